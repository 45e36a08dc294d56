/*
 * Runs recorded playback for one device through the shared MyGeoUtilityLib instance and passes its
 * replies on to five optional listener interfaces. Most outgoing requests (list queries, download
 * playback, player controls, URL creation) run as tasks on the ThreadPoolUtil executor. They read
 * rpbDeviceId and deviceInfoBean, which onCreate sets, so onCreate must run first. Replies come
 * back through geoLibCallBackHandler, whose handleMessage switches on msg.what, and through a
 * frame callback that the constructor attaches to that handler. List replies are matched against
 * queryListIdQueue, frames are filtered by play window and device id, and isFirstFrame makes
 * returnStartDraw fire once per play.
 */
package tw.com.quarotor.module.liveview.datahandle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.quarotor.android.GeoUtilityLib;
import tw.com.quarotor.android.GeolibObjectKey;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.DeviceAudioInfoBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PlaybackListInfoBean;
import tw.com.quarotor.module.liveview.utils.ThreadPoolUtil;

public class RpbDataManager {

    /**
     * Uses the runtime simple class name, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Used only as an Activity to reach runOnUiThread, in the play-by-download and raw-data tasks.
     * If it is not an Activity, the cast throws inside the worker task and the UI listener is
     * never called.
     */
    private Context context;

    /**
     * Every request goes through this instance. Whether replies reach this object depends on
     * geoLibCallBackHandler being in its handler list (see onCreate, onStart, onStop).
     */
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();

    /**
     * Timestamp of the last frame handled by either frame callback. setDeviceTime fires only when
     * a new frame's timestamp differs from it, so a frame carrying the same time does not push the
     * same value twice.
     */
    private long lastDeviceTime = 0;

    /**
     * Set by onCreate. Until then every task that reads the camera index from it throws
     * NullPointerException on the executor thread, and nothing is sent.
     */
    private MyDeviceInfoBean deviceInfoBean;

    /**
     * Ids of list queries that have been sent and not yet answered. The list is synchronized
     * because ids are added on executor threads and checked and removed in handleMessage. Cases
     * 12, 13 and 14 drop any reply whose id is not in this list.
     */
    private final List<Long> queryListIdQueue = Collections.synchronizedList(new ArrayList<>());

    /**
     * Copied once in onCreate and stays 0 before that. Every request is addressed with it, and
     * every reply, frame and audio block is compared against it before a listener is called.
     */
    private long rpbDeviceId;

    /**
     * Start of the current play, compared with frame timestamps in seconds. While it is null, both
     * frame callbacks drop every frame.
     */
    private Integer thisPlayId;
    /**
     * Exclusive upper bound of the YUV frame window. Null leaves the window open at the top.
     */
    private Integer mNextPlayId;

    /**
     * False from the start of a play until the first matching frame has been drawn. It is reset by
     * each play method and by replay, but not by seek, pause or resume.
     */
    private boolean isFirstFrame = false;

    /**
     * Instance field initializers, including geoLibCallBackHandler, run before this body, so the
     * handler already exists when the frame callback is attached. Registration with lib waits for
     * onCreate.
     */
    public RpbDataManager(Context context) {
        this.context = context;
        setGeoHandlerCallback(geoLibCallBackHandler);
    }

    public void onCreate(MyDeviceInfoBean deviceInfoBean) {
        // A null bean leaves the manager unregistered, with rpbDeviceId still 0 and deviceInfoBean
        // null.
        if (deviceInfoBean == null)
            return;

        this.deviceInfoBean = deviceInfoBean;

        // Registering here lets replies to later requests reach handleMessage. onStart and onStop
        // add and remove the same handler later on.
        lib.addToHandlerList(geoLibCallBackHandler);
        // Read once. queryHeatMapData and getRenewRpbUrl read the bean directly instead of this
        // copy.
        rpbDeviceId = this.deviceInfoBean.getRpbDeviceId();
    }

    /**
     * Only the stop is sent on the executor. Handler removal and the queue clear happen at once on
     * the caller's thread, so no reply that arrives after this call reaches this object's
     * listeners.
     */
    public void onDestroy() {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null)
                    lib.sendFavorDevicesPlaybackRequest_downloadRpb_stop(rpbDeviceId, Integer.valueOf(deviceInfoBean.getCameraIndex()));
            }
        });
        if (lib != null)
            lib.removeFromHandlerList(geoLibCallBackHandler);

        // Clearing the queue makes any list reply that still arrives be ignored even if the
        // handler were registered again.
        queryListIdQueue.clear();
    }

    /**
     * Pairs with onStop so replies are received only while the screen is started. The null checks
     * cannot fail for the final lib field set at construction, or for the handler set by its
     * initializer.
     */
    public void onStart() {
        if (lib != null && geoLibCallBackHandler != null)
            lib.addToHandlerList(geoLibCallBackHandler);
    }

    public void onStop() {
        if (lib != null && geoLibCallBackHandler != null)
            lib.removeFromHandlerList(geoLibCallBackHandler);
    }

    /**
     * Lists events around one point in time. The reply arrives in handleMessage case 12, 13 or 14,
     * keyed by requestQueruId.
     */
    public void getRpbPlayList(long requestQueruId, Calendar requestTime) {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null) {
                    String cidx = deviceInfoBean.getCameraIndex();

                    // Stays at -1 for a null or empty index or a non-numeric one such as "abc",
                    // while "2" gives 2. The swallowed NumberFormatException just leaves -1 in
                    // place.
                    int iCidx = -1;
                    if (cidx != null && !cidx.equals("")) {
                        try {
                            iCidx = Integer.valueOf(cidx);
                        } catch (NumberFormatException ignored) {

                        }
                    }
                    // A negative result, whether parsed or the -1 default, sends nothing and
                    // queues no id, so the caller gets no callback for this id at all.
                    if (iCidx >= 0) {
                        // The id is queued before the request is sent, so a fast reply still
                        // finds its id.
                        queryListIdQueue.add(requestQueruId);
                        lib.sendFavorDevicesPlaybackRequest_getList(rpbDeviceId, iCidx, requestTime, requestQueruId);
                    } else {
                        Log.e(TAG, "camera_index 錯誤!!!故sendFavorDevicesPlaybackRequest_getList() 失敗!!!");
                    }
                }
            }
        });
    }

    /**
     * Delegates with wantHourCountOnly false.
     */
    public void getRpbPlayList(long requestQueruId, long fromTimepositionSeconds, long toTimepositionSeconds, int timeInterval) {
        getRpbPlayList(requestQueruId, fromTimepositionSeconds, toTimepositionSeconds, timeInterval, false);
    }

    /**
     * Lists events between two positions in seconds, grouped by timeInterval. The camera index is
     * validated the same way as in the Calendar overload, and lib receives wantHourCountOnly as
     * given.
     */
    public void getRpbPlayList(long requestQueruId, long fromTimepositionSeconds, long toTimepositionSeconds, int timeInterval, boolean wantHourCountOnly) {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null) {
                    String cidx = deviceInfoBean.getCameraIndex();

                    int iCidx = -1;
                    if (cidx != null && !cidx.equals("")) {
                        try {
                            iCidx = Integer.valueOf(cidx);
                        } catch (NumberFormatException ignored) {

                        }
                    }
                    if (iCidx >= 0) {
                        // The id is queued before the send, as in the Calendar overload, so a fast
                        // reply still finds its id.
                        queryListIdQueue.add(requestQueruId);
                        lib.sendFavorDevicesPlaybackRequest_getList(rpbDeviceId, iCidx, fromTimepositionSeconds, toTimepositionSeconds, timeInterval,  requestQueruId, wantHourCountOnly);
                    } else {
                        Log.e(TAG, "camera_index 錯誤!!!故sendFavorDevicesPlaybackRequest_getList() 失敗!!!");
                    }
                }
            }
        });
    }

    /**
     * Delegates with isDetectBoundary false.
     */
    @Deprecated
    public void playRpb(Integer thisPlayId, Integer mNextPlayId) {
        playRpb(thisPlayId, mNextPlayId, false);
    }

    @Deprecated
    public void playRpb(Integer thisPlayId, Integer mNextPlayId, boolean isDetectBoundary) {
        // Resetting before the task is queued means a frame of the old play that arrives in
        // between can still set isFirstFrame, and returnStartDraw would then not fire for the new
        // play.
        this.isFirstFrame = false;

        // The fields change at once on the caller's thread, so the frame window moves before the
        // play request is even sent.
        this.thisPlayId = thisPlayId;
        this.mNextPlayId = mNextPlayId;
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Inside the task, thisPlayId is the method parameter, which shadows the field. A
                // null argument therefore skips the send, but the field is still set to null, and
                // that drops all frames.
                if (lib != null && thisPlayId != null)
                    lib.sendFavorDevicesPlaybackRequest_play(rpbDeviceId, Integer.valueOf(deviceInfoBean.getCameraIndex()), thisPlayId, isDetectBoundary);
            }
        });
    }

    /**
     * Delegates to the eight-argument overload with useDetection false, which in turn passes
     * is_need_time_conversion true.
     */
    public void playRpbByDownload(
            long requestQueruId,
            Integer thisPlayId, Integer mNextPlayId,
            GeoUtilityLib.RPB_VIDEO_TYPE videoType,
            String storageDirPath,
            boolean wantGetMappingDataPerEvent,
            boolean use_media_codec) {
        playRpbByDownload(
                requestQueruId,
                thisPlayId, mNextPlayId,
                videoType,
                storageDirPath,
                wantGetMappingDataPerEvent,
                false,
                use_media_codec);
    }

    /**
     * Plays from a URL. record_time_seconds becomes both the window start and the base of the
     * upper bound.
     */
    public void playRpbByDownload(long requestQueruId, String video_url, String output_dir, long record_time_seconds, boolean use_media_codec) {
        this.isFirstFrame = false;

        this.thisPlayId = (int) record_time_seconds;
        // Example: record_time_seconds 1000 gives thisPlayId 1000 and mNextPlayId 1000999, so
        // frames from 990 s up to 1000998 s pass the YUV window check.
        this.mNextPlayId = this.thisPlayId + 999999;
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // No parameter is named thisPlayId here, so this reads the field when the task
                // runs. A play call made in between changes what it sees.
                if (lib != null && thisPlayId != null) {
                    final boolean result = lib.sendFavorDevicesPlaybackRequest_downloadRpb_playByUrl(rpbDeviceId, requestQueruId, video_url, record_time_seconds, output_dir, use_media_codec);

                    // Logged at error level whatever the outcome.
                    Log.e(TAG, "result:" + result);

                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is read when the UI runnable runs, so one set or
                            // cleared in the meantime is the one that counts.
                            if (rpbUiChangeCallBackFunction != null) {
                                rpbUiChangeCallBackFunction.sendPlayRpbByDownloadCommandCallback(result);
                            }

                        }
                    });
                }

            }
        });
    }

    /**
     * Delegates with is_need_time_conversion true.
     */
    public void playRpbByDownload(
            long requestQueruId,
            Integer thisPlayId, Integer mNextPlayId,
            GeoUtilityLib.RPB_VIDEO_TYPE videoType,
            String file_output_path,
            boolean wantGetMappingDataPerEvent,
            boolean useDetection,
            boolean use_media_codec) {

        playRpbByDownload(
                requestQueruId,
                thisPlayId, mNextPlayId,
                videoType,
                file_output_path,
                wantGetMappingDataPerEvent, useDetection,
                use_media_codec,
                true);
    }

    /**
     * Starts download playback for one play id. Like the other play paths, this one resets
     * isFirstFrame, so returnStartDraw fires for the first frame of the new play.
     */
    public void playRpbByDownload(
            long requestQueruId,
            Integer thisPlayId, Integer mNextPlayId,
            GeoUtilityLib.RPB_VIDEO_TYPE videoType,
            String file_output_path,
            boolean wantGetMappingDataPerEvent,
            boolean useDetection,
            boolean use_media_codec,
            boolean is_need_time_conversion) {

        // Reset together with the window fields, before the request is queued.
        this.isFirstFrame = false;

        this.thisPlayId = thisPlayId;
        this.mNextPlayId = mNextPlayId;
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // thisPlayId is the parameter here. A null argument skips the send, and the UI
                // listener then gets no result callback.
                if (lib != null && thisPlayId != null) {
                    // The camera index is parsed with no guard, so a non-numeric index throws
                    // NumberFormatException inside the task, and then neither the request nor the
                    // UI callback happens.
                    final boolean result = lib.sendFavorDevicesPlaybackRequest_downloadRpb_start(rpbDeviceId, requestQueruId, Integer.valueOf(deviceInfoBean.getCameraIndex()), thisPlayId, videoType, file_output_path, wantGetMappingDataPerEvent, useDetection, use_media_codec, is_need_time_conversion);

                    Log.e(TAG, "result:" + result);

                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rpbUiChangeCallBackFunction != null) {
                                rpbUiChangeCallBackFunction.sendPlayRpbByDownloadCommandCallback(result);
                            }

                        }
                    });
                }
            }
        });
    }


    public void changePlayerAction_replay() {
        // Replay restarts the same play, so the next drawn frame fires returnStartDraw again. The
        // window fields are left unchanged.
        this.isFirstFrame = false;

        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null)
                    lib.sendFavorDevicesPlaybackRequest_downloadRpb_replay(rpbDeviceId, Integer.valueOf(deviceInfoBean.getCameraIndex()));
            }
        });
    }

    /**
     * Resume, pause, stop, speed, seek and frame stepping all keep the current window and
     * isFirstFrame. Each parses the camera index without a guard and sends fire-and-forget, with
     * no result returned to the caller.
     */
    public void changePlayerAction_resume() {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null)
                    lib.sendFavorDevicesPlaybackRequest_downloadRpb_resume(rpbDeviceId, Integer.valueOf(deviceInfoBean.getCameraIndex()));

            }
        });
    }

    public void changePlayerAction_pause() {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null)
                    lib.sendFavorDevicesPlaybackRequest_downloadRpb_pause(rpbDeviceId, Integer.valueOf(deviceInfoBean.getCameraIndex()));
            }
        });
    }

    public void changePlayerAction_stop() {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null)
                    lib.sendFavorDevicesPlaybackRequest_downloadRpb_stop(rpbDeviceId, Integer.valueOf(deviceInfoBean.getCameraIndex()));
            }
        });
    }

    /**
     * speed is passed through unchecked. Any range limits are left to lib.
     */
    public void changePlayerAction_changeSpeed(float speed) {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null)
                    lib.sendFavorDevicesPlaybackRequest_downloadRpb_changeSpeed(rpbDeviceId, Integer.valueOf(deviceInfoBean.getCameraIndex()), speed);
            }
        });
    }

    /**
     * position is passed through unchanged. The frame window is not updated, so frames from a seek
     * outside [thisPlayId-10, mNextPlayId) are dropped by the YUV callback.
     */
    public void changePlayerAction_seek(double position) {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null)
                    lib.sendFavorDevicesPlaybackRequest_downloadRpb_seek(rpbDeviceId, Integer.valueOf(deviceInfoBean.getCameraIndex()), position);
            }
        });
    }

    public void changePlayerAction_getPreFrame()
    {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null)
                    lib.sendFavorDevicesPlaybackRequest_downloadRpb_getPreFrame(rpbDeviceId, Integer.valueOf(deviceInfoBean.getCameraIndex()));
            }
        });
    }

    public void changePlayerAction_getNextFrame()
    {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null)
                    lib.sendFavorDevicesPlaybackRequest_downloadRpb_getNextFrame(rpbDeviceId, Integer.valueOf(deviceInfoBean.getCameraIndex()));
            }
        });
    }

    /**
     * Addressed by rpbDeviceId and queryId only, with no camera index. Muxer start and final
     * results, when they arrive as muxer_info events, go to the streaming listener in case 5.
     */
    public void changePlayerAction_exportMp4(long queryId, String exportMp4Path) {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null)
                    lib.sendFavorDevicesPlaybackRequest_downloadRpb_muxerMp4(rpbDeviceId, queryId, exportMp4Path);
            }
        });
    }

    /**
     * Switches output between decoded and raw frames. The UI listener gets back both the requested
     * mode and lib's result, on the UI thread.
     */
    public void changePlayerAction_outputRawData(boolean isOutput) {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null){
                    final boolean result = lib.sendFavorDevicesPlaybackRequest_downloadRpb_outputRawData(rpbDeviceId, isOutput);
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rpbUiChangeCallBackFunction != null) {
                                rpbUiChangeCallBackFunction.sendChangeDecodeTypeCommandCallback(isOutput, result);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fire-and-forget. Audio blocks arrive in case 11.
     */
    public void changePlayerAction_processAudio(boolean isEnabled) {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null) {
                    lib.sendFavorDevicesPlaybackRequest_downloadRpb_processAudio(rpbDeviceId, isEnabled);
                }
            }
        });
    }


    /**
     * The close is queued, but the query list is cleared at once on the caller's thread, so a list
     * reply still in flight is ignored.
     */
    public void closeRpb() {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null)
                    lib.sendFavorDevicesPlaybackRequest_colse(rpbDeviceId);
            }
        });
        queryListIdQueue.clear();
    }

    /**
     * The boolean sent to lib is false here and true in createRpbPreviewImageUrlByFilePath. The
     * only other difference between them is the method name.
     */
    public void createRpbPlayUrlByFilePath(final long queryId, final String storagePath, final String startPlayPosSeconds) {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null)
                    lib.sendFavorDevicesPlaybackRequest_createPlayUrlByFilePath(rpbDeviceId, queryId, storagePath, startPlayPosSeconds, false);
            }
        });
    }

    /**
     * Shares its request with createRpbPlayUrlByFilePath, differing only in the final boolean,
     * true here.
     */
    public void createRpbPreviewImageUrlByFilePath(final long queryId, final String storagePath, final String startPlayPosSeconds) {
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null)
                    lib.sendFavorDevicesPlaybackRequest_createPlayUrlByFilePath(rpbDeviceId, queryId, storagePath, startPlayPosSeconds, true);
            }
        });
    }

    /**
     * Moves the frame window like a play call, but leaves isFirstFrame as it is, so
     * returnStartDraw does not fire again for this image.
     */
    public void getPreviewImage(Integer thisPlayId, Integer mNextPlayId) {
        this.thisPlayId = thisPlayId;
        this.mNextPlayId = mNextPlayId;

        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (lib != null && thisPlayId != null) {
                    // The result is only logged. The image itself is not returned here.
                    boolean result = lib.sendFavorDevicesPlaybackRequest_getPreviewImage(rpbDeviceId, Integer.valueOf(deviceInfoBean.getCameraIndex()), thisPlayId);
                    Log.d(TAG, "getPreviewImage_result:" + result + " , thisPlayId:" + String.valueOf(thisPlayId));
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and blocks until lib returns, so it should not be called where
     * blocking matters. It returns null only when lib is null, otherwise whatever lib returns.
     */
    public String getRenewRpbUrl(String url, boolean reloadUrl) {
        String result = null;
        if (lib != null) {
            Log.d(TAG, "RpbDeviceId: " + deviceInfoBean.getDeviceId());
            // Uses getDeviceId rather than rpbDeviceId, unlike the playback requests.
            result = lib.sendFavorDevicesGetDataRequest_renewRpbUrl(deviceInfoBean.getDeviceId(), url, reloadUrl);
        }
        return result;
    }

    /**
     * Synchronous. The boolean is lib's send result, and the query outcome arrives later in
     * handleMessage case 20. There is no null check on lib here.
     */
    public boolean queryHeatMapData(String fileUrl, long videoRecordAbsoluteRecordTimeSeconds, long totalVideoDurationSeconds, int asSeconds, Boolean useForce) {
        return lib.sendFavorDevicesPlaybackRequest_queryHeatMapData(deviceInfoBean.getRpbDeviceId(), fileUrl, videoRecordAbsoluteRecordTimeSeconds, totalVideoDurationSeconds, asSeconds, useForce);
    }

    /**
     * Any reply for an id cleared here is logged and dropped by cases 12, 13 and 14.
     */
    public void clearQueryListIdQueue() {
        queryListIdQueue.clear();
    }

    /**
     * Attaches the frame callbacks to the handler. A null handler attaches nothing, and then no
     * frames are delivered.
     */
    private void setGeoHandlerCallback(GeoUtilityLib.GeoHandler myHandler) {
        if (myHandler != null){
            myHandler.setRpbDataCallBackFunction(new GeoUtilityLib.GeoHandler.RpbDataCallBackFunction() {
                @Override
                public void rpbVideoYuvData_callBack(PlaybackListInfoBean playbackListInfoBean, double change_width_ratio, double change_height_ratio) {

                    // Frames arriving before any play method has set thisPlayId are discarded.
                    if( thisPlayId == null ){
                        return;
                    }

                    DeviceVideoInfoYUVDataBean deviceVideoInfoYUVDataBean = playbackListInfoBean.getDeviceVideoInfoYUVDataBean();
                    // Only data type 1 is handled as YUV here. Other types fall through with no
                    // effect, not even on lastDeviceTime.
                    if (deviceVideoInfoYUVDataBean.getDataType() == 1) {
                        long wait_for_decode_milli_secs = deviceVideoInfoYUVDataBean.getWait_for_decode_milli_secs();
                        long decode_milli_secs = deviceVideoInfoYUVDataBean.getDecode_milli_secs();
                        long receive_milli_secs = deviceVideoInfoYUVDataBean.getReceive_milli_secs();
                        long wait_for_render_milli_secs = deviceVideoInfoYUVDataBean.getWait_for_render_milli_secs();
                        long deviceId = deviceVideoInfoYUVDataBean.getDeviceId();
                        int height_y = deviceVideoInfoYUVDataBean.getHeight_y();
                        int width_y = deviceVideoInfoYUVDataBean.getWidth_y();
                        deviceVideoInfoYUVDataBean.getHeight_uv();
                        deviceVideoInfoYUVDataBean.getWidth_uv();
                        int type = deviceVideoInfoYUVDataBean.getDataType();
                        deviceVideoInfoYUVDataBean.getData_y();
                        deviceVideoInfoYUVDataBean.getData_u();
                        deviceVideoInfoYUVDataBean.getData_v();
                        long timestamp = deviceVideoInfoYUVDataBean.getDataTimestamp();

                        GeolibObjectKey.GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE codecType = deviceVideoInfoYUVDataBean.getSourceType();
                        boolean isUseMediacodec = deviceVideoInfoYUVDataBean.isUseHardwareAcceleration();


                        if (type != 1) return;

                        // Frames of other devices skip drawing and UI text, but still update
                        // lastDeviceTime at the end.
                        if (rpbDeviceId == deviceId) {
                            // Without a next play id there is no upper bound for the frame time
                            long dummyNextPlayId = 9999999999999L;
                            if(mNextPlayId!=null) dummyNextPlayId = mNextPlayId;
                            // Integer division to seconds, for example 990999 ms gives 990 s.
                            long deviceTime_sec = (timestamp / 1000);
                            // Window is [thisPlayId-10, dummyNextPlayId). With thisPlayId 1000 and
                            // mNextPlayId 1060: 989 s is dropped, 990 s passes, 1059 s passes,
                            // 1060 s is dropped. A dropped frame returns before lastDeviceTime is
                            // updated.
                            if(deviceTime_sec < (thisPlayId-10) || deviceTime_sec >= dummyNextPlayId){
                                Log.e(TAG, "aaa_不在所選的區間內!! thisPlayId:" + (thisPlayId - 10) + ", nextPlayId:" + dummyNextPlayId + ",timestamp:" + deviceTime_sec);
                                return;
                            }

                            try {
                                String strCodecType = "";
                                if (codecType != null) {
                                    // Labels come from the enum ordinal. An ordinal above 4 leaves
                                    // the empty string, and a null type gives the literal
                                    // "Unknow".
                                    if (codecType.ordinal() == 0) {
                                        strCodecType = "ERR";
                                    } else if (codecType.ordinal() == 1) {
                                        strCodecType = "H264";
                                    } else if (codecType.ordinal() == 2) {
                                        strCodecType = "MJPG";
                                    } else if (codecType.ordinal() == 3) {
                                        strCodecType = "MP4";
                                    } else if (codecType.ordinal() == 4) {
                                        strCodecType = "H265";
                                    }
                                } else {
                                    strCodecType = "Unknow";
                                }

                                // The debug text is rebuilt for every accepted frame. The first
                                // try block means an exception from the UI listener cannot stop
                                // the frame from being drawn.
                                if( rpbUiChangeCallBackFunction!=null ) rpbUiChangeCallBackFunction.setConnectionInfoText("deviceId:" + deviceId + "\n" + "h:" + height_y + " w:" + width_y + "\n" + "receive:" + receive_milli_secs + "\n" + "wait_for_decode:" + wait_for_decode_milli_secs + "\n" + "decode:" + decode_milli_secs + "\n" + "wait_for_render:" + wait_for_render_milli_secs + "\n" + "codecType:" + strCodecType + "\n" + "isUseMediacodec:" + isUseMediacodec + "\n");
                                // Skips zero or negative timestamps and a repeat of the previous
                                // frame's timestamp.
                                if (timestamp > 0 && lastDeviceTime != timestamp && rpbUiChangeCallBackFunction != null)
                                    rpbUiChangeCallBackFunction.setDeviceTime(timestamp);


                            } catch (Exception e) {
                                Log.w(TAG, " 哈哈~~被我包起來啦~~~~~拉拉拉拉ㄌ");
                            }

                            try {
                                // The grid view value is fixed to 0 on the bean before the bean is
                                // handed to the listener.
                                deviceVideoInfoYUVDataBean.setGridView((int) 0);
                                if (rpbStreamingCallBackFunction != null) {
                                    // The listener takes the height ratio before the width ratio,
                                    // the reverse of this callback's parameters, so the two are
                                    // swapped here to match.
                                    rpbStreamingCallBackFunction.setImageDate(deviceVideoInfoYUVDataBean, change_height_ratio, change_width_ratio);
                                    // Fires once per play. Without a streaming listener,
                                    // isFirstFrame stays false, so it fires on the first frame
                                    // after a listener is set.
                                    if (!isFirstFrame) {
                                        if (rpbDeviceId == deviceId)
                                            rpbStreamingCallBackFunction.returnStartDraw(rpbDeviceId, true);
                                        isFirstFrame = true;
                                    }
                                }
                            } catch (Exception e) {
                                Log.w(TAG, " 哈哈~~被我包起來啦~~~~~拉拉拉拉ㄌ");
                            }
                        }

                        // Shared with the raw path, so a YUV frame and a raw frame carrying the
                        // same timestamp update the device time only once.
                        lastDeviceTime = timestamp;
                    }
                }

                @Override
                public void rpbVideoRawData_callBack(DeviceVideoInfoRawDataBean deviceVideoInfoRawDataBean, double change_width_ratio, double change_height_ratio) {

                    // As in the YUV path, no play means no frames.
                    if( thisPlayId == null ){
                        return;
                    }

                    // Raw frames are data type 2. Unlike the YUV path, there is no time-window
                    // check, so any timestamp from the matching device is drawn.
                    if (deviceVideoInfoRawDataBean.getDataType() == 2) {
                        deviceVideoInfoRawDataBean.getWait_for_decode_milli_secs();
                        deviceVideoInfoRawDataBean.getDecode_milli_secs();
                        long receive_milli_secs = deviceVideoInfoRawDataBean.getReceive_milli_secs();
                        deviceVideoInfoRawDataBean.getWait_for_render_milli_secs();
                        long deviceId = deviceVideoInfoRawDataBean.getDeviceId();
                        int height = deviceVideoInfoRawDataBean.getHeight();
                        int width = deviceVideoInfoRawDataBean.getWidth();
                        int keyframe = deviceVideoInfoRawDataBean.getKeyframe();
                        int serial_no = deviceVideoInfoRawDataBean.getSerial_no();
                        long rawdata_size = deviceVideoInfoRawDataBean.getRawdata_size();

                        deviceVideoInfoRawDataBean.getDataType();
                        deviceVideoInfoRawDataBean.getData_raw();
                        long timestamp = deviceVideoInfoRawDataBean.getDataTimestamp();

                        int rotation_value = deviceVideoInfoRawDataBean.getRotation();

                        GeolibObjectKey.GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE codecType = deviceVideoInfoRawDataBean.getSourceType();


                        // The debug text and device time are pushed for raw frames of any device
                        // id. Only drawing below is limited to rpbDeviceId.
                        try {
                            String strCodecType = "";
                            if (codecType != null) {
                                if( codecType.ordinal()==0 )
                                    strCodecType = "ERR";
                                else if( codecType.ordinal()==1 )
                                    strCodecType = "H264";
                                else if( codecType.ordinal()==2 )
                                    strCodecType = "MJPG";
                                else if( codecType.ordinal()==3 )
                                    strCodecType = "MP4";
                                else if( codecType.ordinal()==4 )
                                    strCodecType = "H265";
                            } else {
                                strCodecType = "Unknow";
                            }

                            String strDebugInfo = "deviceId:" + deviceId + "\n" +
                                    "h:" + height + " w:" + width + "\n" +
                                    "keyframe:" + keyframe + "\n" +
                                    "rotation:" + rotation_value + "\n" +
                                    "serial_no:" + serial_no + "\n" +
                                    "rawdata_size:" + rawdata_size + "\n" +
                                    "codecType:" + strCodecType + "\n" +
                                    "receive:" + receive_milli_secs + "\n";
                            // The text includes keyframe, rotation, serial number and size, fields
                            // that the YUV text does not carry.
                            if( rpbUiChangeCallBackFunction!=null ) rpbUiChangeCallBackFunction.setConnectionInfoText(strDebugInfo);
                            if (timestamp > 0 && lastDeviceTime != timestamp && rpbUiChangeCallBackFunction != null)
                                rpbUiChangeCallBackFunction.setDeviceTime(timestamp);
                        }
                        catch (Exception e) {
                            Log.w(TAG, " 哈哈~~被我包起來啦~~~~~拉拉拉拉ㄌ");
                        }

                        try {
                            deviceVideoInfoRawDataBean.setGridView(0);
                            // Without a streaming listener or for another device, the frame is not
                            // drawn and isFirstFrame is left unchanged.
                            if (rpbStreamingCallBackFunction != null && rpbDeviceId == deviceId) {
                                rpbStreamingCallBackFunction.setImageDate(deviceVideoInfoRawDataBean, change_height_ratio, change_width_ratio);
                                // As in the YUV path, only this device's raw frames are drawn and
                                // can set isFirstFrame.
                                if (!isFirstFrame) {
                                    if (rpbDeviceId == deviceId)
                                        rpbStreamingCallBackFunction.returnStartDraw(rpbDeviceId, true);
                                    isFirstFrame = true;
                                }
                            }
                        } catch (Exception e) {
                            Log.w(TAG, " 哈哈~~被我包起來啦~~~~~拉拉拉拉ㄌ");
                        }

                        // Updated for every type-2 frame that got past the null checks, whatever
                        // its device.
                        lastDeviceTime = timestamp;
                    }
                }
            });
        }
    }


    /*
     *  Lib callback - Interface
     * */
    private GeoUtilityLib.GeoHandler geoLibCallBackHandler = new GeoUtilityLib.GeoHandler() {
        @Override
        public void handleMessage(Message msg) {
            // An interrupted handler thread skips all dispatch but still calls super.handleMessage
            // below.
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {

                    // 影像出現錯誤
                    case 15:
                    {
                        // Errors go to both the streaming and URL listeners when they match this
                        // device, so one error can reach two listeners.
                        Bundle b = msg.getData();
                        long deviceId = b.getLong("deviceId");
                        if (rpbStreamingCallBackFunction != null && rpbDeviceId == deviceId) {
                            rpbStreamingCallBackFunction.getImageError();
                        }

                        if (rpbVideoUrlCallBackFunction != null && rpbDeviceId == deviceId) {
                            rpbVideoUrlCallBackFunction.returnUrlError();
                        }
                    }
                    break;

                    // getList() 回傳的事件列表
                    case 12:
                    {
                        // A missing id reads as 0 from the Bundle, which matches only if a query
                        // was sent with id 0.
                        long requestQueruId = msg.getData().getLong("request_query_id");
                        PlaybackListInfoBean playbackListInfoBean = (PlaybackListInfoBean) msg.getData().getSerializable("playbackListInfoBean");

                        if (queryListIdQueue.contains(requestQueruId)) {
                            // -1 tells the listener that lib sent no total count.
                            int totalCountInQueryInterval = -1;
                            if( msg.getData().containsKey("totalCountInQueryInterval")){
                                totalCountInQueryInterval = msg.getData().getInt("totalCountInQueryInterval");
                            }

                            boolean isFileBase = playbackListInfoBean.isFileBase();
                            long deviceId = playbackListInfoBean.getDeviceId();
                            //排序
                            List<PlaybackListInfoBean.RpbEventListData> rpbEventListData = playbackListInfoBean.getEventListData();
                            // A null or empty list is passed on to the listener unsorted, as it
                            // came.
                            if(rpbEventListData != null && rpbEventListData.size() != 0) {
                                Collections.sort(rpbEventListData, new Comparator<PlaybackListInfoBean.RpbEventListData>() {
                                    @Override
                                    public int compare(PlaybackListInfoBean.RpbEventListData a, PlaybackListInfoBean.RpbEventListData b) {
                                        // Null handling: both null gives 0, only a null gives -1,
                                        // only b null gives 1. For example [10:05, null, 10:00]
                                        // sorts to [null, 10:00, 10:05] and reverses to [10:05,
                                        // 10:00, null].
                                        if (a.getStartTime() == null || b.getStartTime() == null)
                                            return a.getStartTime() == null ? (b.getStartTime() == null ? 0 : -1) : 1;
                                        return a.getStartTime().compareTo(b.getStartTime());
                                    }
                                });
                                // The sort is ascending by start time and the reverse then makes
                                // it newest first. Entries with a null start time sort before all
                                // others, so they end up last.
                                Collections.reverse(rpbEventListData);
                            }

                            // A reply for another device, or with no listener set, is consumed
                            // silently, but its id is still removed below.
                            if (null != rpbGetEventListCallBackFunction && rpbDeviceId == deviceId)
                                rpbGetEventListCallBackFunction.getEventListSuccess(
                                        requestQueruId,
                                        isFileBase,
                                        rpbEventListData,
                                        totalCountInQueryInterval);

                            // The argument is a long, which cannot narrow to int, so this resolves
                            // to remove(Object) and removes one matching id. If the id was queued
                            // twice, a second reply with it is still accepted.
                            queryListIdQueue.remove(requestQueruId);
                        } else {
                            Log.d(TAG, "requestQueryId找不到,不處理此事件:" + requestQueruId);
                            // This break leaves the switch early, so only the not-found line is
                            // logged.
                            break;
                        }
                        Log.i(TAG, "requestQueryId有找到,並且處理完畢:" + requestQueruId);
                    }
                    break;

                    // getList() 請求時間區間列表失敗
                    case 13:
                    {
                        Bundle b = msg.getData();
                        long deviceId = b.getLong("deviceId");
                        long requestQueruId = b.getLong("request_query_id");
                        String errorMsg = "";

                        // session_failed only adds an error log. The listener gets just the id,
                        // with no reason.
                        if (b.containsKey("session_failed"))
                            if (b.getBoolean("session_failed", false)) errorMsg = "Session failed!";
                        if (queryListIdQueue.contains(requestQueruId)) {
                            if (rpbGetEventListCallBackFunction != null) {
                                if (!errorMsg.equals(""))
                                    Log.e(TAG, "Session failed!,deviceId:" + deviceId);
                                // The id is removed even when the device does not match or there
                                // is no listener, so the query counts as finished either way.
                                if (rpbDeviceId == deviceId)
                                    rpbGetEventListCallBackFunction.getEventListFailed(
                                            requestQueruId);
                            }
                            queryListIdQueue.remove(requestQueruId);
                        } else {
                            Log.e(TAG, "requestQueryId找不到,不處理此事件:" + requestQueruId);
                            break;
                        }
                        Log.i(TAG, "requestQueryId有找到,並且處理完畢:" + requestQueruId);
                    }
                    break;

                    // getList()  結束直接回傳時間軸上的時間列表
                    case 14:
                    {
                        Bundle b = msg.getData();
                        long deviceId = b.getLong("deviceId");
                        long requestQueruId = b.getLong("request_query_id");
                        // The hour-count result is handed over as the raw JSON string, with lib's
                        // request flag, and is not parsed here.
                        String playbackData = b.getString("playBackJsonString");
                        boolean isStartPlayRequestSuccess = b.getBoolean("requestResult");
                        if (queryListIdQueue.contains(requestQueruId)) {
                            if (null != rpbGetEventListCallBackFunction && rpbDeviceId == deviceId)
                                rpbGetEventListCallBackFunction.getEventHourCountList(requestQueruId, isStartPlayRequestSuccess, playbackData);
                            queryListIdQueue.remove(requestQueruId);
                        } else {
                            Log.e(TAG, "requestQueryId找不到,不處理此事件:" + requestQueruId);
                            break;
                        }
                        Log.i(TAG, "requestQueryId有找到,並且處理完畢:" + requestQueruId);
                    }
                    break;

                    // 下載模式回傳回來的各種event
                    case 5:
                    {
                        final Bundle b = msg.getData();
                        final long deviceId = b.getLong("deviceId");
                        final String playbackData = b.getString("playBackJsonString");
                        // Playback events arrive as one JSON string whose stream_event_type field
                        // selects the branch.
                        Log.d(TAG, "rpb_event_callback(" + deviceId + "): jsonString:" + playbackData);

                        if (rpbStreamingCallBackFunction != null && rpbDeviceId == deviceId) {
                            try {
                                JSONObject jsonPlaybackData = new JSONObject(playbackData);
                                // optString returns an empty string for a missing type, which
                                // matches no branch, so the event is ignored.
                                String streamEventType = jsonPlaybackData.optString("stream_event_type");
                                if (streamEventType != null) {
                                    if ("progress_info".equals(streamEventType)) { //下載進度
                                        // optDouble gives NaN for a missing or non-numeric value,
                                        // and NaN > 0 is false, so no progress is reported. Zero
                                        // is skipped too.
                                        double stream_progress = jsonPlaybackData.optDouble("stream_progress");
                                        if (stream_progress > 0 && rpbStreamingCallBackFunction != null)
                                            rpbStreamingCallBackFunction.eventCallbackDownloadProgress(stream_progress);
                                    } else if ("new_total_frame_info".equals(streamEventType)) { //重置進度百分比的依據
                                        double stream_new_total_frame = jsonPlaybackData.optDouble("stream_new_total_frame");
                                        if (stream_new_total_frame > 0 && rpbStreamingCallBackFunction != null)
                                            rpbStreamingCallBackFunction.eventCallbackNewTotalFrame(stream_new_total_frame);
                                    } else if ("status_info".equals(streamEventType)) {
                                        //ignore
                                    } else if ("speed_info".equals(streamEventType)) {
                                        //ignore
                                    } else if ("stop_info".equals(streamEventType)) {
                                        // A missing stream_stop reads as 0 and is reported as
                                        // false. Only exactly 1 reports true.
                                        int stream_stop = jsonPlaybackData.optInt("stream_stop");

                                        if (rpbStreamingCallBackFunction != null) {
                                            if (stream_stop == 1)
                                                rpbStreamingCallBackFunction.eventCallbackStop(true);
                                            else
                                                rpbStreamingCallBackFunction.eventCallbackStop(false);
                                        }
                                    } else if("muxer_info".equals(streamEventType)){
                                        if(rpbStreamingCallBackFunction!=null){

                                            // A muxer_info event can carry the final status, the
                                            // start result, or both. Each is reported on its own,
                                            // final status first.
                                            if(jsonPlaybackData.has("stream_muxer_mp4_status")){
                                                int mp4Status = jsonPlaybackData.optInt("stream_muxer_mp4_status");
                                                GeolibObjectKey.MUXER_MP4_STATUS final_result = GeolibObjectKey.MUXER_MP4_STATUS.getEnum(mp4Status);
                                                rpbStreamingCallBackFunction.eventCallbackMuxerFinalResult(final_result);
                                            }

                                            // Missing codec names come through as empty strings
                                            // from optString.
                                            if(jsonPlaybackData.has("stream_muxer_start")){
                                                int muxer_start_action_result = jsonPlaybackData.optInt("stream_muxer_start");
                                                String stream_muxer_video_codec = jsonPlaybackData.optString("stream_muxer_video_codec");
                                                String stream_muxer_audio_codec = jsonPlaybackData.optString("stream_muxer_audio_codec");
                                                rpbStreamingCallBackFunction.eventCallbackMuxerStartResult(muxer_start_action_result, stream_muxer_video_codec, stream_muxer_audio_codec);
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed JSON string is only printed, and the event is lost
                                // with no listener call.
                                e.printStackTrace();
                            }
                        }
                    }
                    break;

                    //取得重整過後的影像
                    case 18:
                    {
                        final Bundle b = msg.getData();
                        final String playBackFileUrl = b.getString("playBackFileUrl");
                        final long deviceId = b.getLong("deviceId");

                        // The play id and file path echo the request, so the listener can match
                        // the URL to what it asked for. Missing keys read as 0 and null.
                        final long input_playId = b.getLong("input_playId");
                        final String input_filepath = b.getString("input_filepath");

                        if (rpbVideoUrlCallBackFunction != null && rpbDeviceId == deviceId)
                            rpbVideoUrlCallBackFunction.returnPlayUrl(input_playId, input_filepath, playBackFileUrl);
                    }
                    break;

                    //取得重整過後的預覽圖
                    case 19:
                    {
                        final Bundle b = msg.getData();

                        final String playBackFileUrl = b.getString("playBackFileUrl");
                        final long deviceId = b.getLong("deviceId");

                        final long input_playId = b.getLong("input_playId");
                        final String input_filepath = b.getString("input_filepath");

                        // Same payload as case 18, routed to returnPreviewImageUrl.
                        if (rpbVideoUrlCallBackFunction != null && rpbDeviceId == deviceId)
                            rpbVideoUrlCallBackFunction.returnPreviewImageUrl(input_playId, input_filepath, playBackFileUrl);
                    }
                    break;

                    //取得音訊
                    case 11:
                    {
                        // The audio bean is cast from the Bundle and read before the device check,
                        // so a message without it throws here.
                        DeviceAudioInfoBean deviceAudioInfoBean = (DeviceAudioInfoBean) msg.getData().getSerializable("deviceAudioInfoBean");
                        byte[] data = deviceAudioInfoBean.getData();
                        long data_size = deviceAudioInfoBean.getData_size();
                        deviceAudioInfoBean.getData_type();
                        long deviceId = deviceAudioInfoBean.getDeviceId();
                        int bytes_per_sample = deviceAudioInfoBean.getBytes_per_sample();
                        int sample_rate = deviceAudioInfoBean.getSample_rate();
                        int channel_mode = deviceAudioInfoBean.getChannel_mode();

                        // Audio is passed on only for this device, with its sample format taken
                        // from the bean.
                        if (rpbStreamingCallBackFunction != null && rpbDeviceId == deviceId)
                            rpbStreamingCallBackFunction.audioPlayer(data, data_size, sample_rate, bytes_per_sample, channel_mode);
                    }
                    break;

                    // 熱度圖查詢結果
                    case 20:
                    {
                        final Bundle b = msg.getData();
                        int responseCode = b.getInt("playBackHeatMapResponseCode");
                        final long deviceId = b.getLong("deviceId");
                        if (rpbHeapMapCallBackFunction != null && rpbDeviceId == deviceId) {
                            // Success is an exact match with the success constant. Every other
                            // code, including unknown ones, reports false, with the raw code
                            // passed along.
                            boolean isSuccess = GeolibObjectKey.GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_GET_HEATMAP_SUCCESS.value() == responseCode;
                            rpbHeapMapCallBackFunction.queryHeatMapDataCallback(isSuccess, responseCode);
                        }
                    }
                    break;

                }
            }
            // Reached after every case and also when the thread is interrupted.
            super.handleMessage(msg);
        }
    };

    /**
     * One listener per kind. Setting replaces the previous one, and null silences it, since every
     * call site checks for null.
     */
    private RpbGetEventListCallBackFunction rpbGetEventListCallBackFunction;

    /**
     * Gets the replies to getRpbPlayList, routed by requestQueruId, and only for replies still in
     * queryListIdQueue and for this device.
     */
    public interface RpbGetEventListCallBackFunction {
        // getList()  結束直接回傳時間軸上的時間列表
        void getEventListSuccess(long requestQueruId, boolean fileBase, List<PlaybackListInfoBean.RpbEventListData> list, int totalCountInQueryInterval);
        /**
         * The hour-count reply, from case 14.
         */
        void getEventHourCountList(long requestQueruId,boolean isStartPlayRequestSuccess, String playbackData);

        // getList() 請求時間區間列表失敗
        void getEventListFailed(long requestQueruId);
    }

    public void setRpbGetEventListCallBackFunction(RpbGetEventListCallBackFunction rpbGetEventListCallBackFunction) {
        this.rpbGetEventListCallBackFunction = rpbGetEventListCallBackFunction;
    }

    /**
     * Called from cases 15, 18 and 19 for this device only.
     */
    private RpbVideoUrlCallBackFunction rpbVideoUrlCallBackFunction;

    public interface RpbVideoUrlCallBackFunction {
        // 重整過後的影像
        void returnPlayUrl(long playId, String filePath, String url);

        // 重整過後的預覽圖
        void returnPreviewImageUrl(long playId, String filePath, String url);

        // 重整過程中發生錯誤
        void returnUrlError();
    }

    public void setRpbVideoUrlCallBackFunction(RpbVideoUrlCallBackFunction rpbVideoUrlCallBackFunction) {
        this.rpbVideoUrlCallBackFunction = rpbVideoUrlCallBackFunction;
    }

    /**
     * Gets frames, the first-draw signal, image errors, audio and download playback events, all
     * filtered to rpbDeviceId except the raw-path debug info.
     */
    private RpbStreamingCallBackFunction rpbStreamingCallBackFunction;

    /**
     * Frame and event methods are called from the frame callback or from handleMessage, not from
     * the UI thread hop used in the play methods.
     */
    public interface RpbStreamingCallBackFunction {
        // 顯示影像
        void setImageDate(DeviceVideoInfoBaseBean deviceVideoInfoBean, double change_height_ratio, double change_width_ratio);

        // 顯示影像
        void returnStartDraw(long deviceid, boolean isStartDraw);

        // 影像出現錯誤
        void getImageError();

        /**
         * data_size is passed alongside the array, and this class does not check it against the
         * array length.
         */
        void audioPlayer(byte[] data, long data_size, int sample_rate, int bytes_per_sample, int channel_mode);

        void eventCallbackDownloadProgress(double stream_progress_value);

        void eventCallbackNewTotalFrame(double stream_new_total_frame_value);

        void eventCallbackStop(boolean isSuccess);

        void eventCallbackMuxerFinalResult(GeolibObjectKey.MUXER_MP4_STATUS muxerResult);

        void eventCallbackMuxerStartResult(int startResult, String videoCodec, String audioCodec);
    }

    public void setRpbStreamingCallBackFunction(RpbStreamingCallBackFunction rpbStreamingCallBackFunction) {
        this.rpbStreamingCallBackFunction = rpbStreamingCallBackFunction;
    }

    /**
     * Used from the frame callbacks for time and debug text, and on the UI thread for command
     * results.
     */
    private RpbUiChangeCallBackFunction rpbUiChangeCallBackFunction;

    /**
     * The two command-result methods are always posted through runOnUiThread. The time and text
     * methods are called directly from the frame callbacks.
     */
    public interface RpbUiChangeCallBackFunction {
        // 顯示影像DeviceTimeText
        void setDeviceTime(long timeStampMills);

        // 顯示影像DebugInfo
        void setConnectionInfoText(String connectionInfoStr);

        // 設定離線影像解碼方式
        void sendChangeDecodeTypeCommandCallback(boolean isOutputRawData, boolean result);

        // 發送呼叫下載回放指令的結果
        void sendPlayRpbByDownloadCommandCallback(boolean result);
    }

    public void setRpbUiChangeCallBackFunction(RpbUiChangeCallBackFunction rpbUiChangeCallBackFunction) {
        this.rpbUiChangeCallBackFunction = rpbUiChangeCallBackFunction;
    }

    /**
     * Only case 20 calls it, for this device.
     */
    private RpbHeapMapCallBackFunction rpbHeapMapCallBackFunction;
    public interface RpbHeapMapCallBackFunction{
        void queryHeatMapDataCallback(boolean isSuccess, int responseCode);
    }
    public void setRpbHeapMapCallBackFunction(RpbHeapMapCallBackFunction rpbHeapMapCallBackFunction){
        this.rpbHeapMapCallBackFunction = rpbHeapMapCallBackFunction;
    }
}
