/*
 * Binds a list of camera card items to RecyclerView rows. Each row shows a title, optional wifi
 * and battery icons, and either a cached JPEG snapshot or a live view. A play/pause button on each
 * row flips the item's pre-player flag, which is stored on the shared list items. That flag then
 * decides, in bind, attach and detach, whether the row's live view is resumed, paused or hidden
 * behind the snapshot. Resuming a live view also gathers the device IDs of every item whose flag
 * is set and hands them, on a background thread, to the shared utility library. Taps on the image,
 * title or card go to one listener, and taps on the other button go to a second listener, so the
 * caller must set both before rows are tapped.
 */
package tw.com.quarotor.mygvcam.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import tw.com.quarotor.android.GeolibObjectKey;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.myview.OneLiveView;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyOpenGlBackGroundEnum;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.CameraCardViewItem;

public class MultiCameraRecyclerViewAdapter extends RecyclerView.Adapter<MultiCameraRecyclerViewAdapter.CustomViewHolder> {

    private final String TAG = getClass().getSimpleName();

    private Context context;
    /**
     * The caller's list is held by reference. The adapter changes each item's pre-player flag in
     * place, so those changes are visible to the caller too.
     */
    private List<CameraCardViewItem> multiCameraList;
    private OnCameraItemClickListener onItemClickListenerForOneLiveView;
    private OnCameraItemClickListener onItemClickListenerForRpb;

    /**
     * Shared library instance. Only its device ID array call is used here, from the thread started
     * in oneLiveViewOnResume.
     */
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();

    /**
     * Both flags are constant false and are passed unchanged to every OneLiveView.onResume call.
     */
    private final boolean isStream1 = false;
    private final boolean isAudioControlPanelOn = false;

    public MultiCameraRecyclerViewAdapter(Context context, List<CameraCardViewItem> multiCameraList){
        this.multiCameraList = multiCameraList;
        this.context = context;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_card_view, null);
        // The click listener is attached once per holder. It does not capture a position; it looks
        // up the current adapter position when clicked, so it stays correct after the holder is
        // rebound to other items.
        final CustomViewHolder viewHolder = new CustomViewHolder(view);

        viewHolder.btn_imagePrePlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION means the holder no longer maps to an item, for example while it is
                // being removed, so the click is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                CameraCardViewItem viewItem = multiCameraList.get(position);
                // Playing goes to paused: show the snapshot, hide the live view, clear the flag,
                // pause the stream, then reload the snapshot.
                if(viewItem.getIsPrePlayerRun()) {
                    Log.d(TAG, "preplayerListener pause");
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    viewHolder.oneLiveView.setVisibility(View.INVISIBLE);
                    viewItem.setPrePlayerRun(false);
                    oneLiveViewOnPause(viewHolder);

                    // The snapshot path is the app's external files dir "screen_cache" plus uid +
                    // ".jpg". For example, uid ABC gives .../screen_cache/ABC.jpg.
                    String fileName = viewItem.getDeviceInfoBean().getUid() + ".jpg";
                    String savePath = context.getExternalFilesDir("screen_cache").getAbsolutePath();

                    if(viewItem.getAddressbookListItem().deviceInfoBean.isOnline()) {
                        // NO_CACHE skips Picasso's memory cache, so a snapshot rewritten under the
                        // same path is read again from disk. A missing file falls back to
                        // sta_noimg.
                        Picasso.with(context)
                                .load(Uri.fromFile(new File(savePath+"/"+fileName)))
                                .error(R.drawable.sta_noimg)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(viewHolder.imageView);
                    }
                    else
                    {
                        // For an offline device the disconnect drawable is shown instead of a
                        // snapshot file.
                        Picasso.with(context)
                                .load(R.drawable.sta_disconnect)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(viewHolder.imageView);
                    }
                }
                else
                {
                    Log.d(TAG, "preplayerListener player");
                    // The flag is set before the resume call so that the ID scan inside
                    // oneLiveViewOnResume already counts this item.
                    viewItem.setPrePlayerRun(true);
                    viewHolder.imageView.setVisibility(View.INVISIBLE);
                    viewHolder.oneLiveView.setVisibility(View.VISIBLE);
                    try {
                        oneLiveViewOnResume(viewHolder, viewItem.getDeviceInfoBean());
                    } catch (InterruptedException e) {
                        // An interruption is only logged. The flag and the view visibility have
                        // already been switched by then.
                        e.printStackTrace();
                    }
                }

            }
        });

        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull final CustomViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Log.d(TAG, "ddd_onViewAttachedToWindow position: " + holder.getAdapterPosition());
        // A position of -1 (NO_POSITION) or an empty list would make the get() below throw, so
        // both cases return early.
        if (holder.getAdapterPosition() < 0 || multiCameraList.isEmpty()) {
            return;
        }

        // When a row scrolls back into view while its item is still flagged as playing, its live
        // view is restarted here, not in onBindViewHolder.
        if(multiCameraList.get(holder.getAdapterPosition()).getIsPrePlayerRun()) {
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.oneLiveView.setVisibility(View.VISIBLE);

            try {
                oneLiveViewOnResume(holder, multiCameraList.get(holder.getAdapterPosition()).getDeviceInfoBean());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CustomViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Log.d(TAG, "ddd_onViewDetachedFromWindow position: " + holder.getAdapterPosition());
        if(holder.getAdapterPosition() < 0 || multiCameraList.isEmpty()){
            return;
        }

        // A playing row that scrolls off screen is paused, but its flag is kept, so the next
        // attach resumes it.
        if(multiCameraList.get(holder.getAdapterPosition()).getIsPrePlayerRun()) {
            oneLiveViewOnPause(holder);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, final int position) {
        // Recycled holders keep the state of their last item, so every visibility, icon and
        // listener below is set again for each bind.
        final CameraCardViewItem viewItem = multiCameraList.get(position);
        Log.d(TAG, "ddd_onBindViewHolder position: " + position);

        holder.textView.setText(viewItem.getTitle());

        // The replace-battery group starts hidden on every bind and is shown only in the
        // battery-power branch at low capacity.
        holder.vg_replaceBattery.setVisibility(View.GONE);

        // Wifi and battery icons are shown only when getIs_opal() is true; otherwise both are made
        // invisible below.
        if(viewItem.getAddressbookListItem().deviceInfoBean.getIs_opal())
        {
            holder.iv_wifiStatus.setVisibility(View.VISIBLE);
            holder.iv_batteryCap.setVisibility(View.VISIBLE);
            if(viewItem.getAddressbookListItem().deviceInfoBean.isOnline())
            {
                // Wifi thresholds: above 75 shows level 4, above 50 level 3, above 25 level 2,
                // otherwise level 1. For example, 60 gives sta_wifi_3, and exactly 75 also gives
                // sta_wifi_3.
                if(viewItem.getAddressbookListItem().deviceInfoBean.getWifi_quality()>75)
                {
                    holder.iv_wifiStatus.setImageDrawable(
                            MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_wifi_4));
                }
                else if(viewItem.getAddressbookListItem().deviceInfoBean.getWifi_quality()>50)
                {
                    holder.iv_wifiStatus.setImageDrawable(
                            MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_wifi_3));
                }
                else if(viewItem.getAddressbookListItem().deviceInfoBean.getWifi_quality()>25)
                {
                    holder.iv_wifiStatus.setImageDrawable(
                            MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_wifi_2));
                }
                else
                {
                    holder.iv_wifiStatus.setImageDrawable(
                            MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_wifi_1));
                }

                // The raw power status is mapped to an enum and compared against three states. If
                // it matches none of them, the battery icon keeps whatever drawable the holder
                // already had.
                if(GeolibObjectKey.OPAL_PWR_STATUS.OPAL_PWR_AC.equals(GeolibObjectKey.OPAL_PWR_STATUS.getEnum(viewItem.getAddressbookListItem().deviceInfoBean.getPower_status()))) {
                    holder.vg_replaceBattery.setVisibility(View.GONE);
                    // AC power uses the "c" battery icons with the same thresholds, and the
                    // replace-battery group stays hidden at every level. For example, capacity 30
                    // gives sta_battery_3c.
                    if(viewItem.getAddressbookListItem().deviceInfoBean.getBattery_cap()>75)
                    {
                        holder.iv_batteryCap.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_battery_1c));
                    }
                    else if(viewItem.getAddressbookListItem().deviceInfoBean.getBattery_cap()>50)
                    {
                        holder.iv_batteryCap.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_battery_2c));
                    }
                    else if(viewItem.getAddressbookListItem().deviceInfoBean.getBattery_cap()>25)
                    {
                        holder.iv_batteryCap.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_battery_3c));
                    }
                    else
                    {
                        holder.iv_batteryCap.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_battery_4c));
                        holder.vg_replaceBattery.setVisibility(View.GONE);
                    }
                }else if(GeolibObjectKey.OPAL_PWR_STATUS.OPAL_PWR_BAT.equals(GeolibObjectKey.OPAL_PWR_STATUS.getEnum(viewItem.getAddressbookListItem().deviceInfoBean.getPower_status()))){
                    // On battery power, capacity 25 or below shows sta_battery_4 and reveals the
                    // replace-battery group. For example, 20 shows both, while 26 shows
                    // sta_battery_3 only.
                    holder.vg_replaceBattery.setVisibility(View.GONE);
                    if(viewItem.getAddressbookListItem().deviceInfoBean.getBattery_cap()>75)
                    {
                        holder.iv_batteryCap.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_battery_1));
                    }
                    else if(viewItem.getAddressbookListItem().deviceInfoBean.getBattery_cap()>50)
                    {
                        holder.iv_batteryCap.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_battery_2));
                    }
                    else if(viewItem.getAddressbookListItem().deviceInfoBean.getBattery_cap()>25)
                    {
                        holder.iv_batteryCap.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_battery_3));
                    }
                    else
                    {
                        holder.iv_batteryCap.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_battery_4));
                        holder.vg_replaceBattery.setVisibility(View.VISIBLE);
                    }
                }else if(GeolibObjectKey.OPAL_PWR_STATUS.OPAL_PWR_DC.equals(GeolibObjectKey.OPAL_PWR_STATUS.getEnum(viewItem.getAddressbookListItem().deviceInfoBean.getPower_status()))){
                    // DC power shows a single fixed icon and ignores the capacity value.
                    holder.iv_batteryCap.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_ac_only));
                    holder.vg_replaceBattery.setVisibility(View.GONE);
                }
            }
            else
            {
                // An offline device shows the unknown wifi and battery icons, and the
                // replace-battery group stays hidden.
                holder.iv_wifiStatus.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_wifi_unknow));
                holder.iv_batteryCap.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.sta_battery_unknow));
            }
        }
        else
        {
            // INVISIBLE rather than GONE keeps the space these icons take in the layout.
            holder.iv_wifiStatus.setVisibility(View.INVISIBLE);
            holder.iv_batteryCap.setVisibility(View.INVISIBLE);
            Log.d(TAG, "onBindViewHolder iv_wifiStatus and iv_batteryCap INVISIBLE!!!");
        }
        // An item that is not playing shows its snapshot and a play icon, loaded the same way as
        // in the pause branch of the click handler.
        if(!viewItem.getIsPrePlayerRun()) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.oneLiveView.setVisibility(View.INVISIBLE);
            holder.btn_imagePrePlayer.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.ic_card_play));
            String fileName = viewItem.getDeviceInfoBean().getUid() + ".jpg";
            String savePath = context.getExternalFilesDir("screen_cache").getAbsolutePath();
            Log.d(TAG, "savePath: " + savePath +" fileName: " + fileName);
            if(viewItem.getAddressbookListItem().deviceInfoBean.isOnline()) {
                Picasso.with(context)
                        .load(Uri.fromFile(new File(savePath+"/"+fileName)))
                        .error(R.drawable.sta_noimg)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.imageView);
            }
            else
            {
                Picasso.with(context)
                        .load(R.drawable.sta_disconnect)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.imageView);
            }
        }
        else {
            // An item that is playing only gets its visibility and pause icon set here; the stream
            // itself is started by onViewAttachedToWindow.
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.oneLiveView.setVisibility(View.VISIBLE);
            holder.btn_imagePrePlayer.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.ic_card_pause));
        }

        //連結至OneLiveView
        View.OnClickListener onImageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each bind captures the item it was bound to, and a later bind replaces the
                // listener. The call is made without a null check, so setOnItemClickListener must
                // have been called first.
                onItemClickListenerForOneLiveView.onItemClick(viewItem);
            }
        };

        holder.imageView.setOnClickListener(onImageClickListener);
        holder.textView.setOnClickListener(onImageClickListener);
        holder.vg_parentViewContainer.setOnClickListener(onImageClickListener);

        //連結至RPB
        View.OnClickListener onRpbClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This also runs without a null check, so setOnItemClickListenerForRpb must have
                // been called first.
                onItemClickListenerForRpb.onItemClick(viewItem);
            }
        };

        holder.btn_imageRpb.setOnClickListener(onRpbClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return multiCameraList != null ? multiCameraList.size() : 0;
    }

    public void setOnItemClickListener(OnCameraItemClickListener listener) {
        this.onItemClickListenerForOneLiveView = listener;
    }

    public void setOnItemClickListenerForRpb(OnCameraItemClickListener listener) {
        this.onItemClickListenerForRpb = listener;
    }

    /**
     * Starts the holder's live view for the given device, then reports the IDs of all flagged
     * items to the library. It is called from the click handler and from onViewAttachedToWindow.
     */
    private void oneLiveViewOnResume(final CustomViewHolder holder, final MyDeviceInfoBean deviceInfoBean) throws InterruptedException {
        if(holder.oneLiveView != null) {
            // Blocks the calling thread for 100 ms before any view work. When called from the
            // adapter's callbacks, that is the thread running those callbacks.
            Thread.sleep(100);
            Log.d(TAG, "oneLiveViewOnResume");
            holder.btn_imagePrePlayer.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.ic_card_pause));

            // The live view is set up in this order: loading view, resume with the device and the
            // two constant flags, buffering command, display parameters, then drawing type.
            holder.oneLiveView.setLoadingViewOpen();
            holder.oneLiveView.onResume(deviceInfoBean, isStream1, isAudioControlPanelOn);
            holder.oneLiveView.sendChangeAvBufferingCommand(true);
            holder.oneLiveView.setLiveViewParameter(false, false, false,
                    false, true, false, MyOpenGlBackGroundEnum.WHITE);
            holder.oneLiveView.setLiveViewImgMotionAndFpsParameter(false, false);
            holder.oneLiveView.setLiveViewImplement(OneLiveView.LIVE_VIEW_DRAWING_TYPE.ORDINNARY);

            // Two passes over the list, first counting flagged items and then filling an array of
            // that exact size. For example, flags [true, false, true] give length 2, holding the
            // IDs of items 0 and 2.
            boolean playing = false;
            int playingCount = 0;
            for(int i = 0; i < multiCameraList.size(); i++)
            {
                if(multiCameraList.get(i).getIsPrePlayerRun())
                {
                    playingCount++;
                    playing = true;
                }
            }

            final long deviceIdList[] = new long[playingCount];
            Log.d(TAG, "deviceIdList length: " + deviceIdList.length);
            playingCount = 0;
            for(int i = 0; i < multiCameraList.size(); i++)
            {
                if(multiCameraList.get(i).getIsPrePlayerRun())
                {
                    deviceIdList[playingCount] = multiCameraList.get(i).getDeviceInfoBean().getDeviceId();
                    playingCount++;
                }
            }

            // A worker thread is started only if at least one item is flagged. It waits 500 ms and
            // then passes the array, which is not changed after the thread starts.
            if(playing) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try
                        {
                                for(long tmp : deviceIdList)
                                {
                                    Log.d(TAG, "Device Id: " + tmp);
                                }
                                Thread.sleep(500);
                                Log.d(TAG, "ccc_resume1 deviceId: " + deviceIdList.toString());
                                lib.notifyJNIMapChangeByDeviceIdArray(deviceIdList);
                        }
                        catch(InterruptedException ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Switches the button to the play icon and pauses the stream. The item's flag is left to the
     * caller.
     */
    private void oneLiveViewOnPause(@NonNull final CustomViewHolder holder) {
        if(holder.oneLiveView != null) {
            Log.d(TAG, "oneLiveViewOnPause");
            holder.btn_imagePrePlayer.setImageDrawable(MainApplication.getAppContext().getResources().getDrawable(R.drawable.ic_card_play));
            holder.oneLiveView.onPause();
        }
    }

    /**
     * Disconnects the holder's live view from its device, rather than pausing it.
     */
    private void oneLiveViewOnDestroy(@NonNull final CustomViewHolder holder) {
        if(holder.oneLiveView != null) {
            Log.d(TAG, "oneLiveViewOnDestroy");
            holder.oneLiveView.disconnectDevice();
        }
    }



    /**
     * Looks up each child view of the card layout once, when the holder is created, so binds reuse
     * the stored references.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup vg_parentViewContainer;
        private ImageView imageView;
        private TextView textView;
        private ImageButton btn_imageRpb;
        private ImageButton btn_imagePrePlayer;
        private OneLiveView oneLiveView;
        private ImageView iv_wifiStatus;
        private ImageView iv_batteryCap;
        private ViewGroup vg_replaceBattery;

        CustomViewHolder(View view) {
            super(view);
            // The parentView layout element is cast to RelativeLayout but stored as a ViewGroup.
            vg_parentViewContainer = (RelativeLayout) view.findViewById(R.id.parentView);
            imageView = (ImageView) view.findViewById(R.id.imageview_ipcam_thumbnail);
            textView = (TextView) view.findViewById(R.id.imageview_ipcam_title);
            btn_imageRpb = (ImageButton) view.findViewById(R.id.imageview_ipcam_rpb);
            btn_imagePrePlayer = (ImageButton) view.findViewById(R.id.imageview_ipcam_pre_player);
            oneLiveView = (OneLiveView) view.findViewById(R.id.oneLiveView);
            iv_wifiStatus = (ImageView) view.findViewById(R.id.imageview_ipcam_wifi_status);
            iv_batteryCap = (ImageView) view.findViewById(R.id.imageview_ipcam_battery);
            vg_replaceBattery = (ViewGroup) view.findViewById(R.id.vg_replace_battery);
        }
    }

    /**
     * Used for both tap targets; it receives the item bound to the tapped row.
     */
    public interface OnCameraItemClickListener {
        void onItemClick(CameraCardViewItem multiCameraListItem);
    }

}
