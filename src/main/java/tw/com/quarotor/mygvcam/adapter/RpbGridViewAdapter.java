/*
 * Shows recorded playback events as grid cells in a RecyclerView. onBindViewHolder loads each
 * event's preview image with Glide and formats the video length as minutes and seconds. It shows
 * the start time shifted back one hour when the default time zone is in daylight saving time at
 * that moment. Tapping a preview hands the bound RpbEventDataBean to the listener set through
 * setOnItemClickListenerForRpbPlayer, which must be set before any tap.
 */
package tw.com.quarotor.mygvcam.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.utils.DateTimeUtil;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.RpbEventDataBean;

public class RpbGridViewAdapter extends RecyclerView.Adapter<RpbGridViewAdapter.ViewHolder> {
    private final String TAG = this.getClass().getSimpleName();
    private Context context;
    private ArrayList<MyDeviceInfoBean> myDeviceInfoBean = new ArrayList<>();
    private OnRpbItemClickListener onItemClickListenerForRpbPlayer;

    /**
     * Kept by reference, so changes the caller makes to the list appear only after the caller
     * notifies this adapter.
     */
    private List<RpbEventDataBean> rpbEventLists = null;

    // One hour in seconds, subtracted from start times that fall in daylight saving time
    private long dstTime = 60 * 60;

    public interface OnRpbItemClickListener {
        void onItemClick(RpbEventDataBean rpbEventData);
    }

    public RpbGridViewAdapter(Context context, List<RpbEventDataBean> rpbEventLists) {
        this.context = context;
        this.rpbEventLists = rpbEventLists;
    }

    @Override
    public RpbGridViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated against the parent without attaching, so the cell's layout parameters come
            // from the RecyclerView.
            View v = LayoutInflater.from(MainApplication.getAppContext())
                    .inflate(R.layout.rpb_grid_view_adapter, parent, false);

            return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide falls back to the bundled sta_rpb image if the preview fails to load, and caches
        // only the resized result on disk.
        final RpbEventDataBean touchItem = this.rpbEventLists.get(position);

        /* 利用 Glide library 來加快圖檔資源搜尋顯示 */
        Glide.with(context)
                .load(touchItem.getRpbEventData().getPreViewImageUrl())
                .error(R.drawable.sta_rpb)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.iv_rpbGridView);

        /* 影片總長度 */
        int minutes = touchItem.getRpbEventData().getVideoLengthSec() / 60;
        // Example: 125 seconds gives 2 minutes and 5 seconds, shown as 02:05; lengths of 100
        // minutes or more show three minute digits.
        int second = touchItem.getRpbEventData().getVideoLengthSec() % 60;
        holder.tv_rpbLengthTime.setText(String.format("%02d:%02d", minutes, second));

        Long eventTime = (long) touchItem.getRpbEventData().getStartTime();

        /* 修正夏令時間問題 */
        boolean daylightInDate = TimeZone.getDefault().inDaylightTime(new Date((long) touchItem.getRpbEventData().getStartTime() * 1000));
        if (daylightInDate) {
            eventTime = touchItem.getRpbEventData().getStartTime() - dstTime;
        }
        Log.d(TAG, "event start_time: " + touchItem.getRpbEventData().getStartTime() + " eventTime: " + eventTime);
        // The possibly shifted seconds are scaled back to milliseconds for the formatter.
        holder.tv_rpbStartTime.setText(DateTimeUtil.convertMillisecondsTimeToString_hhmmss(eventTime * 1000));

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListenerForRpbPlayer.onItemClick(touchItem);
            }
        };
        // Only the preview image is clickable; a new listener is attached on each bind so it
        // refers to the item now shown.
        holder.iv_rpbGridView.setOnClickListener(onClickListener);

    }

    public OnRpbItemClickListener getOnItemClickListenerForRpbPlayer() {
        return onItemClickListenerForRpbPlayer;
    }

    public void setOnItemClickListenerForRpbPlayer(
            OnRpbItemClickListener onItemClickListenerForRpbPlayer) {
        this.onItemClickListenerForRpbPlayer = onItemClickListenerForRpbPlayer;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_rpbGridView, iv_rpbDownload;
        public TextView tv_rpbLengthTime, tv_rpbStartTime;

        public ViewHolder(View view) {
            super(view);
            tv_rpbStartTime = (TextView) view.findViewById(R.id.tv_rpb_start_time);
            tv_rpbLengthTime = (TextView) view.findViewById(R.id.tv_rpb_length_time);
            iv_rpbGridView = (ImageView) view.findViewById(R.id.iv_rpb_grid_view);
            iv_rpbDownload = (ImageView) view.findViewById(R.id.iv_rpb_download);
        }

    }

    @Override
    public int getItemCount() {
        return rpbEventLists.size();
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

}
