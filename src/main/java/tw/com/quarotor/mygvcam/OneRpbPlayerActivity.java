/*
 * Reads a device and its event list from the intent extras, connects a OneRpbView to an
 * RpbDataManager and starts the first event. The player controls call into the manager. The
 * manager's streaming, UI and URL callbacks drive the view with frames, audio, download progress,
 * loading state and played time. playIndex is the one piece of state they all share: playEvent
 * sets it, and the time and URL callbacks read the event it points to. Moving between events
 * closes the current stream before the next one is requested.
 */
package tw.com.quarotor.mygvcam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import tw.com.quarotor.android.GeoUtilityLib;
import tw.com.quarotor.android.GeolibObjectKey;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PlaybackListInfoBean;
import tw.com.quarotor.module.liveview.datahandle.RpbDataManager;
import tw.com.quarotor.module.liveview.myview.OneRpbView;

/**
 * Plays a camera's recorded events. The recording is downloaded by RpbDataManager and its frames
 * and sound are handed to OneRpbView, whose player controls are answered here. Events kept as a
 * file are first turned into a play URL.
 */
public class OneRpbPlayerActivity extends OneRpbViewActivity {

    private final String TAG = getClass().getSimpleName();
    private static final String BUNDLE_KEY_DEVICE_INFO_BEAN = "deviceInfoBean";
    private static final String BUNDLE_KEY_EVENT_LIST = "eventList";
    private static final String BUNDLE_KEY_FROM_NOTIFY = "fromNotify";

    private MyDeviceInfoBean deviceInfoBean;
    private ArrayList<PlaybackListInfoBean.RpbEventListData> eventList;
    private boolean isFromNotify;
    private OneRpbView oneRpbView;
    private RpbDataManager rpbDataManager;
    /**
     * Index in eventList of the event being played. It changes only in playEvent, and only after
     * the index has been checked.
     */
    private int playIndex = 0;
    /**
     * Used only inside runnables posted to the UI thread, never on the library's callback thread.
     */
    private final SimpleDateFormat deviceTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Builds the only extras that onCreate reads. The event list travels as a Serializable
     * ArrayList, so its entries must be serializable as well.
     */
    public static Intent newIntent(Context context, MyDeviceInfoBean deviceInfoBean,
                                   ArrayList<PlaybackListInfoBean.RpbEventListData> eventList, boolean isFromNotify) {
        Intent intent = new Intent(context, OneRpbPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_DEVICE_INFO_BEAN, deviceInfoBean);
        bundle.putSerializable(BUNDLE_KEY_EVENT_LIST, eventList);
        bundle.putBoolean(BUNDLE_KEY_FROM_NOTIFY, isFromNotify);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_rpb_player_activity);

        // The extras are expected to come from newIntent. The device bean is used straight away
        // for the title.
        Bundle bundle = getIntent().getExtras();
        deviceInfoBean = (MyDeviceInfoBean) bundle.getSerializable(BUNDLE_KEY_DEVICE_INFO_BEAN);
        eventList = (ArrayList<PlaybackListInfoBean.RpbEventListData>) bundle.getSerializable(BUNDLE_KEY_EVENT_LIST);
        isFromNotify = bundle.getBoolean(BUNDLE_KEY_FROM_NOTIFY);
        Log.d(TAG, "isFromNotify:" + isFromNotify);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(deviceInfoBean.getHostname());

        // The view is set up and its controller callback attached before the manager exists, so
        // the first results the manager reports find a ready view.
        oneRpbView = (OneRpbView) findViewById(R.id.oneRpbView);
        oneRpbView.onCreate(deviceInfoBean);
        oneRpbView.setLiveViewImplement(OneRpbView.LIVE_VIEW_DRAWING_TYPE.ORDINNARY);
        oneRpbView.setLableDeviceName(deviceInfoBean.getHostname());
        oneRpbView.setPlayerController(true);
        oneRpbView.setPlayerControllerCallBackFunction(playerControllerCallBackFunction);

        // All three callbacks are registered before the manager's onCreate and the first
        // playEvent, so no early result is missed.
        rpbDataManager = new RpbDataManager(this);
        rpbDataManager.setRpbStreamingCallBackFunction(rpbStreamingCallBackFunction);
        rpbDataManager.setRpbUiChangeCallBackFunction(rpbUiChangeCallBackFunction);
        rpbDataManager.setRpbVideoUrlCallBackFunction(rpbVideoUrlCallBackFunction);
        rpbDataManager.onCreate(deviceInfoBean);

        // Playback starts on the first event. An empty list only shows the list error toast.
        playEvent(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        oneRpbView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        oneRpbView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The stream is closed before the manager is torn down, and the view goes last because
        // manager callbacks write to it.
        super.onDestroy();
        rpbDataManager.closeRpb();
        rpbDataManager.onDestroy();
        oneRpbView.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads and plays event index of the list. The event buttons are enabled only where the
     * list has a neighbour.
     */
    private void playEvent(int index) {
        // An out-of-range index leaves playIndex unchanged. With three events, index 2 enables
        // only the previous-event button and index 0 only the next-event button.
        if (eventList == null || index < 0 || index >= eventList.size()) {
            Toast.makeText(this, R.string.dialog_rpb_getlist_error, Toast.LENGTH_LONG).show();
            return;
        }
        playIndex = index;
        oneRpbView.resetPlayerController();
        oneRpbView.setPlayerController_preEventIsEnable(index > 0);
        oneRpbView.setPlayerController_nextEventIsEnable(index < eventList.size() - 1);
        // The loading view stays up until returnStartDraw reports that drawing has begun, or until
        // an error callback hides it.
        oneRpbView.setLoadingView_for_imageLoading(true);

        PlaybackListInfoBean.RpbEventListData event = eventList.get(index);
        // The current time serves as the query id. On the file path, returnPlayUrl hands it back
        // as playId.
        long queryId = System.currentTimeMillis();
        // An event kept as a file needs a play URL first, and that URL arrives later through
        // rpbVideoUrlCallBackFunction.
        if (!TextUtils.isEmpty(event.getFilePath())) {
            rpbDataManager.createRpbPlayUrlByFilePath(queryId, event.getFilePath(), String.valueOf(event.getStartTime()));
        } else {
            // Frames from the start of this event up to its end are shown; without a length the
            // bound is left open as in the URL download path.
            int nextPlayId = event.getStartTime() + (event.getVideoLengthSec() != null ? event.getVideoLengthSec() : 999999);
            // Example: an event starting at 1000 with a length of 30 asks for 1000 to 1030. With
            // no length it asks for 1000 to 1000999.
            rpbDataManager.playRpbByDownload(queryId, event.getStartTime(), nextPlayId,
                    GeoUtilityLib.RPB_VIDEO_TYPE.RPB_VIDEO_TYPE_BY_FRAME, getDownloadDirPath(), false, false);
        }
        // The controller shows playing as soon as the request is made, not when the first frame
        // arrives.
        oneRpbView.setPlayerStatusToPlaying();
    }

    /**
     * SplashActivity empties this folder at every start.
     */
    private String getDownloadDirPath() {
        // The folder is recreated on demand because it may have been emptied since the last call.
        File dir = new File(getExternalFilesDir(null), "temp/rpb_download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Passes the view's player controls on to the manager. Stop and the event buttons also update
     * the view or close the stream here.
     */
    private final OneRpbView.PlayerControllerCallBackFunction playerControllerCallBackFunction = new OneRpbView.PlayerControllerCallBackFunction() {
        @Override
        public void resume() {
            rpbDataManager.changePlayerAction_resume();
        }

        @Override
        public void pause() {
            rpbDataManager.changePlayerAction_pause();
        }

        @Override
        public void stop() {
            // Stopping also switches the view to its paused state at once.
            rpbDataManager.changePlayerAction_stop();
            oneRpbView.setPlayerStatusToPause();
        }

        @Override
        public void changeSpeed(float speed) {
            rpbDataManager.changePlayerAction_changeSpeed(speed);
        }

        @Override
        public void playPreEvent() {
            // The current stream is closed before the neighbouring event is requested, so the old
            // download ends before the next one starts.
            rpbDataManager.closeRpb();
            playEvent(playIndex - 1);
        }

        @Override
        public void playNextEvent() {
            rpbDataManager.closeRpb();
            playEvent(playIndex + 1);
        }

        @Override
        public void playPreFrame() {
            rpbDataManager.changePlayerAction_getPreFrame();
        }

        @Override
        public void playNextFrame() {
            rpbDataManager.changePlayerAction_getNextFrame();
        }

        @Override
        public void seek(double totalTime) {
            rpbDataManager.changePlayerAction_seek(totalTime);
        }
    };

    private final RpbDataManager.RpbStreamingCallBackFunction rpbStreamingCallBackFunction = new RpbDataManager.RpbStreamingCallBackFunction() {
        @Override
        public void setImageDate(DeviceVideoInfoBaseBean deviceVideoInfoBean, double change_height_ratio, double change_width_ratio) {
            // The two ratio values are not used; the view receives the frame as it is.
            oneRpbView.setImageDate(deviceVideoInfoBean);
        }

        @Override
        public void returnStartDraw(long deviceid, final boolean isStartDraw) {
            // The change is posted to the UI thread. The loading view stays while isStartDraw is
            // false.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    oneRpbView.setLoadingView_for_imageLoading(!isStartDraw);
                }
            });
        }

        @Override
        public void getImageError() {
            // A failed frame fetch hides the loading view and tells the user. playIndex is kept,
            // so the event buttons still work.
            oneRpbView.setLoadingView_for_imageLoading(false);
            Toast.makeText(OneRpbPlayerActivity.this, R.string.dialog_rpb_getimage_error, Toast.LENGTH_LONG).show();
        }

        @Override
        public void audioPlayer(byte[] data, long data_size, int sample_rate, int bytes_per_sample, int channel_mode) {
            oneRpbView.audioPlayer(data, data_size, sample_rate, bytes_per_sample, channel_mode);
        }

        @Override
        public void eventCallbackDownloadProgress(double stream_progress_value) {
            oneRpbView.setDownloadProgress(stream_progress_value);
        }

        @Override
        public void eventCallbackNewTotalFrame(double stream_new_total_frame_value) {

        }

        @Override
        public void eventCallbackStop(boolean isSuccess) {
            // The end of a stream, whether it succeeded or not, leaves the controller showing
            // paused.
            oneRpbView.setPlayerStatusToPause();
        }

        @Override
        public void eventCallbackMuxerFinalResult(GeolibObjectKey.MUXER_MP4_STATUS muxerResult) {

        }

        @Override
        public void eventCallbackMuxerStartResult(int startResult, String videoCodec, String audioCodec) {

        }
    };

    private final RpbDataManager.RpbUiChangeCallBackFunction rpbUiChangeCallBackFunction = new RpbDataManager.RpbUiChangeCallBackFunction() {
        /**
         * Called on the library's thread. The position in the event gives the played share when
         * the event's length is known, and the played time is shown beside the bar.
         */
        @Override
        public void setDeviceTime(final long timeStampMills) {
            // The event is looked up on every call, so after a switch the time is measured from
            // the new event's start.
            PlaybackListInfoBean.RpbEventListData event = eventList.get(playIndex);
            if (event.getVideoLengthSec() != null && event.getVideoLengthSec() > 0) {
                // Start times are in seconds and the timestamp is in milliseconds. Example: start
                // 1000, length 60 and timestamp 1030000 give (1030 - 1000) / 60 = 0.5. With no
                // length, or a length of zero, no progress is set.
                final double progress = (timeStampMills / 1000.0 - event.getStartTime()) / event.getVideoLengthSec();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        oneRpbView.setPlayerProgress(progress);
                    }
                });
            }
            // Multiplying by 1000L keeps the product in long arithmetic; an int start time in
            // seconds would overflow otherwise. A timestamp before the start shows zero.
            final long played = Math.max(0, timeStampMills - event.getStartTime() * 1000L);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    oneRpbView.setDeviceTime(deviceTimeFormat.format(new Date(timeStampMills)));
                    // Example: 3723456 ms splits into 1 h, 62 % 60 = 2 min, 3723 % 60 = 3 s and
                    // 456 ms, shown as 01:02:03.456.
                    oneRpbView.setPlayerControllerTime(String.format(Locale.getDefault(), "%02d:%02d:%02d.%03d",
                            played / 3600000, played / 60000 % 60, played / 1000 % 60, played % 1000));
                }
            });
        }

        @Override
        public void setConnectionInfoText(final String connectionInfoStr) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    oneRpbView.setConnectionInfoText(connectionInfoStr);
                }
            });
        }

        @Override
        public void sendChangeDecodeTypeCommandCallback(boolean isOutputRawData, boolean result) {

        }

        @Override
        public void sendPlayRpbByDownloadCommandCallback(boolean result) {
            // Only a refused download request is reported here. A request that succeeds is
            // followed by the streaming callbacks.
            if (!result) {
                oneRpbView.setLoadingView_for_imageLoading(false);
                Toast.makeText(OneRpbPlayerActivity.this, R.string.dialog_rpb_getimage_error, Toast.LENGTH_LONG).show();
            }
        }
    };

    private final RpbDataManager.RpbVideoUrlCallBackFunction rpbVideoUrlCallBackFunction = new RpbDataManager.RpbVideoUrlCallBackFunction() {
        @Override
        public void returnPlayUrl(long playId, String filePath, String url) {
            // The URL is played from the start time of the event at playIndex, using the playId
            // that playEvent chose as the query id.
            rpbDataManager.playRpbByDownload(playId, url, getDownloadDirPath(), eventList.get(playIndex).getStartTime(), false);
        }

        @Override
        public void returnPreviewImageUrl(long playId, String filePath, String url) {

        }

        @Override
        public void returnUrlError() {
            // Without a URL the event cannot play, so the loading view is hidden and the user is
            // told.
            oneRpbView.setLoadingView_for_imageLoading(false);
            Toast.makeText(OneRpbPlayerActivity.this, R.string.dialog_rpb_getimage_error, Toast.LENGTH_LONG).show();
        }
    };
}
