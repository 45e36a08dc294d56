/*
 * Lays out an hour picker as RecyclerView rows built from a list of RpbByHourInfoItem. Each bind
 * shows the hour number and a mark when that hour has playback events. The item flagged as
 * selected gets a selector image and white text, and every other item gets black text. Taps on a
 * row pass its item to the listener registered with setOnItemClickListener; the adapter changes no
 * selection itself, so callers update the flags and refresh.
 */
package tw.com.quarotor.mygvcam.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.RpbByHourInfoItem;

public class RpbSelectHourAdapter extends RecyclerView.Adapter<RpbSelectHourAdapter.ViewHolder> {
    private final String TAG = this.getClass().getSimpleName();
    private OnItemClickListenerForSelectHour onItemClickListenerForSelectHour;
    private List<RpbByHourInfoItem> rpbByHourInfoList;

    public RpbSelectHourAdapter(List<RpbByHourInfoItem> rpbByHourInfoList) {
        if (this.rpbByHourInfoList != null) {
            this.rpbByHourInfoList.clear();
        }
        // The list is held by reference and its size is read at once, so it must not be null.
        this.rpbByHourInfoList = rpbByHourInfoList;
        Log.d(TAG, "rpbByHourInfoList size: " + this.rpbByHourInfoList.size());
    }

    public interface OnItemClickListenerForSelectHour {
        void onItemClick(RpbByHourInfoItem rpbByHourInfoItem);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout vg_hourContainer;
        public TextView tv_hourSelector;
        public ImageView iv_rpbEventMark, iv_hourSelector;

        public ViewHolder(View view) {
            super(view);
            vg_hourContainer = (RelativeLayout) view.findViewById(R.id.vg_hour_container);
            tv_hourSelector = (TextView) view.findViewById(R.id.tv_hour_selector);
            iv_rpbEventMark = (ImageView) view.findViewById(R.id.iv_rpb_event_mark);
            iv_hourSelector = (ImageView) view.findViewById(R.id.iv_hour_selector);
            // Hidden until onBindViewHolder shows it for a selected hour.
            iv_hourSelector.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(MainApplication.getAppContext())
                .inflate(R.layout.rpb_select_hour_adapter, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final RpbByHourInfoItem touchItem = this.rpbByHourInfoList.get(position);
        holder.tv_hourSelector.setText("" + touchItem.getHour());
        if (touchItem.getIsHaveRpbEvent()) {
            holder.iv_rpbEventMark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so rows line up whether or not
            // their hour has events.
            holder.iv_rpbEventMark.setVisibility(View.INVISIBLE);
        }
        // Both branches set visibility and color, since a recycled holder may still carry the
        // styling of a previously selected hour.
        if (touchItem.getIsSelectPosition()) {
            holder.iv_hourSelector.setVisibility(View.VISIBLE);
            holder.tv_hourSelector.setTextColor(Color.WHITE);
        } else {
            holder.iv_hourSelector.setVisibility(View.INVISIBLE);
            holder.tv_hourSelector.setTextColor(Color.BLACK);
        }

        holder.vg_hourContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps are ignored; the click handler is replaced on each bind
                // so it captures the current item.
                if (onItemClickListenerForSelectHour != null) {
                    onItemClickListenerForSelectHour.onItemClick(touchItem);
                }
            }
        });

    }

    public void setOnItemClickListener(
            OnItemClickListenerForSelectHour onItemClickListenerForSelectHour) {
        this.onItemClickListenerForSelectHour = onItemClickListenerForSelectHour;
    }

    @Override
    public int getItemCount() {
        return rpbByHourInfoList.size();
    }

}
