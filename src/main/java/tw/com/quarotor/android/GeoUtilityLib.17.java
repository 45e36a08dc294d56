package tw.com.quarotor.android;
import android.text.TextUtils;
import android.util.Log;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {
    private static final String TAG = GeoUtilityLib.class.getSimpleName();
    /**
     * Shared across every instance. shutdown() nulls it, so search and device-creation calls made
     * after shutdown will fail on the null reference until it is set again.
     */
    protected static GeoLib geoLib;
    /**
     * Gates only the extra debug logs; the parameter log at the top of the full download-start
     * overload is always written.
     */
    protected static boolean SHOW_DEBUG_MSG = false;
    /**
     * The synchronized wrapper makes each add and remove atomic, but iterating the set still needs
     * an external lock on it. Insertion order is kept, so callers see devices in the order they
     * were added.
     */
    private static final Set<Long> mDeviceIdVisibleSet = Collections.synchronizedSet(new LinkedHashSet<Long>());
    public enum RPB_VIDEO_TYPE {
        RPB_VIDEO_TYPE_BY_FRAME,
        RPB_VIDEO_TYPE_FILE_BASE
    }
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_startOnlyForSdk(long deviceId,
                                                                               long streamQueryId,
                                                                               int cameraIndex,
                                                                               long timePosixTime,
                                                                               RPB_VIDEO_TYPE videoFormat,
                                                                               String tempFilePath,
                                                                               boolean isDstRollbackEvent,
                                                                               boolean isDetectAutoPlayNextEvent) {
        // The SDK entry point fixes hardware acceleration on and time base to true, which is sent
        // as param_time_base_mechansim 0, and leaves DST conversion unset.
        return sendFavorDevicesPlaybackRequest_downloadRpb_start(deviceId, streamQueryId, cameraIndex, timePosixTime, videoFormat, tempFilePath, isDstRollbackEvent, isDetectAutoPlayNextEvent, null, true,false,null);
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_start(long deviceId,
                                                                     long streamQueryId,
                                                                     int cameraIndex,
                                                                     long timePosixTime,
                                                                     RPB_VIDEO_TYPE videoFormat,
                                                                     String tempFilePath,
                                                                     boolean isDstRollbackEvent,
                                                                     boolean isDetectAutoPlayNextEvent) {
        // Hardware acceleration is on by default; raw data, time base and DST conversion are left
        // unset, so those keys are omitted.
        return sendFavorDevicesPlaybackRequest_downloadRpb_start(deviceId, streamQueryId, cameraIndex, timePosixTime, videoFormat, tempFilePath, isDstRollbackEvent, isDetectAutoPlayNextEvent, null, true,null,null);
    }
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_start(long deviceId,
                                                                     long streamQueryId,
                                                                     int cameraIndex,
                                                                     long timePosixTime,
                                                                     RPB_VIDEO_TYPE videoFormat,
                                                                     String tempFilePath,
                                                                     boolean isDstRollbackEvent,
                                                                     boolean isDetectAutoPlayNextEvent,
                                                                     boolean paramUseMediacodec) {
    // Same as the default overload except the caller chooses hardware acceleration.
    return sendFavorDevicesPlaybackRequest_downloadRpb_start(deviceId, streamQueryId, cameraIndex, timePosixTime, videoFormat, tempFilePath, isDstRollbackEvent, isDetectAutoPlayNextEvent, null, paramUseMediacodec,null,null);
    }
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_start(long deviceId,
                                                                     long streamQueryId,
                                                                     int cameraIndex,
                                                                     long timePosixTime,
                                                                     RPB_VIDEO_TYPE videoFormat,
                                                                     String tempFilePath,
                                                                     boolean isDstRollbackEvent,
                                                                     boolean isDetectAutoPlayNextEvent,
                                                                     boolean paramUseMediacodec,
                                                                     boolean paramIsUseTimeConvertDST){
        // Lets the caller choose both hardware acceleration and DST conversion, leaving raw data
        // and time base unset.
        return sendFavorDevicesPlaybackRequest_downloadRpb_start(deviceId, streamQueryId, cameraIndex, timePosixTime, videoFormat, tempFilePath, isDstRollbackEvent, isDetectAutoPlayNextEvent,
                null, paramUseMediacodec,null,paramIsUseTimeConvertDST);
    }

    /**
     * Full form that the other overloads delegate to. It maps the video format to a player type,
     * builds the playback_download_play request and returns true only when the send is accepted; a
     * JSONException is logged and yields false.
     */
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_start(long deviceId,
                                                                     long streamQueryId,
                                                                     int cameraIndex,
                                                                     long timePosixTime,
                                                                     RPB_VIDEO_TYPE videoFormat,
                                                                     String tempFilePath,
                                                                     boolean isDstRollbackEvent,
                                                                     boolean isDetectAutoPlayNextEvent,
                                                                     Boolean paramUseRawData,
                                                                     Boolean paramUseMediacodec,
                                                                     Boolean paramIsUseTimeBase,
                                                                     Boolean paramIsUseTimeConvertDST) {
        Log.d(TAG,"sendFavorDevicesPlaybackRequest_downloadRpb_start:param_use_raw_data:"+paramUseRawData+",paramUseMediacodec:"+paramUseMediacodec+",paramIsUseTimeBase:"+paramIsUseTimeBase);
        boolean requestSuccess = false;
        String downloadPlayerType = null;
        // A null format and an empty or null temp path both return false before any JSON is built
        // or sent, so nothing reaches the device for invalid input.
        if (videoFormat != null) {
            if (SHOW_DEBUG_MSG) {
                Log.d(TAG, "[RPB]getVideoFormatEnum,device Id:" + deviceId + ",videoFormat:" + videoFormat);
            }
            switch (videoFormat) {
                case RPB_VIDEO_TYPE_BY_FRAME:
                    downloadPlayerType = "playback_download_player_frame";
                    break;
                case RPB_VIDEO_TYPE_FILE_BASE:
                    downloadPlayerType = "playback_download_player_mp4";
                    break;
                default:
                    return requestSuccess;
            }
        } else {
            if (SHOW_DEBUG_MSG) {
                Log.d(TAG, "[RPB]videoTypeEnum is invalid. videoTypeEnum:" + videoFormat);
            }
            return requestSuccess;
        }
        // An empty string counts as missing, the same as null.
        if (tempFilePath == null || tempFilePath.equals("")) {
            if (SHOW_DEBUG_MSG) {
                Log.d(TAG, "[RPB]tempFilePath is invalid. tempFilePath:" + tempFilePath);
            }
            return requestSuccess;
        }
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_download_play");
            JSON.put("posix_time", timePosixTime);
            JSON.put("camera_index", cameraIndex);
            JSON.put("stream_query_id", streamQueryId);
            JSON.put("download_player_type", downloadPlayerType);
            // Raw output is always requested here, whatever paramUseRawData says; that parameter
            // travels separately as param_opt_raw_data and only when it is non-null.
            JSON.put("is_output_rawdata", true);
            JSON.put("temp_file_path", tempFilePath);
            JSON.put("is_dst_rollback_event", isDstRollbackEvent);
            JSON.put("is_detect_auto_play_next_event", isDetectAutoPlayNextEvent);
            // Each optional Boolean adds its key only when non-null, so a null leaves the choice
            // to the receiving side rather than sending false.
            if(paramUseRawData!=null)
                JSON.put("param_opt_raw_data", paramUseRawData);
            if (paramUseMediacodec!=null)
                JSON.put("is_use_hardware_acceleration", paramUseMediacodec);
            if(paramIsUseTimeConvertDST!=null)
                JSON.put("is_need_time_conversion", paramIsUseTimeConvertDST);
            if(paramIsUseTimeBase!=null)
                JSON.put("param_time_base_mechansim",paramIsUseTimeBase==true?0:1);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
            // The device is marked visible and its live view enabled only after the request is
            // accepted, so a refused start leaves the visible set untouched.
            if (requestSuccess) {
                final long[] playbackDeviceIdArray = {deviceId};
                setDeviceIdVisibleSet(playbackDeviceIdArray);
                setVisibleLiveView(playbackDeviceIdArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    /**
     * The percent is a fraction of the recording sent as download_player_position.
     */
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_seek(long deviceId, int cameraIndex, double percent) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_seek!! device Id : " + deviceId + ", position:" + percent);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_position");
            // Nudges the position slightly above the requested fraction so a seek to exactly 0 is
            // sent as 0.00001 and a seek to 0.5 as 0.50001; the value is not clamped, so a percent
            // of 1.0 is sent as 1.00001.
            percent += 0.00001;
            JSON.put("download_player_position", percent);
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_pause(long deviceId, int cameraIndex) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_pause!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_pause");
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_stop(long deviceId, int cameraIndex) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_stop!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_stop");
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_replay(long deviceId, int cameraIndex) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_replay!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_replay");
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_resume(long deviceId, int cameraIndex) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_resume!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_resume");
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_changeSpeed(long deviceId, int cameraIndex, double paramSpeed) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_changeSpeed!! device Id : " + deviceId + ",speed:" + paramSpeed);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_speed");
            JSON.put("download_player_speed", paramSpeed);
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_getPreFrame(long deviceId, int cameraIndex) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_getPreFrame!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_pre_frame");
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_getNextFrame(long deviceId, int cameraIndex) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_getNextFrame!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_next_frame");
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    /**
     * Unlike the other playback controls, this request carries no camera index and so targets the
     * device as a whole.
     */
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_processAudio(long deviceId, boolean isAuioEnable) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_processAudio!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            if (isAuioEnable) {
                JSON.put("download_player_action", "playback_open_audio");
            } else {
                JSON.put("download_player_action", "playback_close_audio");
            }
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_muxerMp4(long deviceId, long taskId, String savePath) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_muxerMp4!! device Id : " + deviceId);
        }
        // Returns false for a null or empty save path without sending anything.
        if (TextUtils.isEmpty(savePath)) {
            return false;
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_download_av_file_to_muxer");
            JSON.put("stream_query_id", taskId);
            JSON.put("save_mp4_path", savePath);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    /**
     * true asks the player for raw_data and false for yuv_data.
     */
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_outputRawData(long deviceId, boolean isRawData) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_outputRawData!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            if (isRawData) {
                JSON.put("download_player_action", "raw_data");
            } else {
                JSON.put("download_player_action", "yuv_data");
            }
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_queryHeatMapData(final long playbackDeviceId,
                                                                    final String savePathString,
                                                                    long TimeStart,
                                                                    long TimeEnd,
                                                                    int channel,
                                                                    Boolean isDstRollbackEvent)
    {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "queryHeatMapData playbackDeviceId:" + playbackDeviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("heatmap_start_posix_time",TimeStart);
            JSON.put("heatmap_end_posix_time",TimeEnd);
            JSON.put("heatmap_bmp_path",savePathString);
            JSON.put("heatmap_camera_index",channel);
            // A null isDstRollbackEvent is passed to JSONObject.put, which leaves the key out
            // rather than sending false.
            JSON.put("is_dst_rollback_event",isDstRollbackEvent);
            // DST conversion is always turned off for heatmap queries, regardless of the caller.
            JSON.put("is_need_time_conversion", false);
            JSON.put("request", "playback_get_heatmap_bmp");
            requestSuccess = sendFavorDevicesPlaybackRequest(playbackDeviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    /**
     * channelIndex 2 picks stream2; 1 and any other value fall back to stream1.
     */
    public void connectDevice(final long targetDeviceId, int cameraIndex, int channelIndex) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "fisrt Connect! deviceId:" + targetDeviceId);
        }
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("change_camera_index", cameraIndex);
            if (channelIndex == 1) {
                JSON.put("streaming_change", "stream1");
            } else if (channelIndex == 2) {
                JSON.put("streaming_change", "stream2");
            } else {
                JSON.put("streaming_change", "stream1");
            }
            JSON.put("streaming_video", "start");
            // The device is added to the visible set and the native side is notified only after
            // connect returns. A JSONException skips both steps, so no visibility change is
            // recorded.
            connect(targetDeviceId, JSON.toString());
            mDeviceIdVisibleSet.add(targetDeviceId);
            notifyJNIMapChange();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean sendCommandMonitorEnable(long deviceId) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandMonitorEnable_device Id : " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "monitoring");
            JSON.put("monitoring_command", "monitoring_enable");
            isSuccess = sendDeviceCommmand(deviceId ,JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public boolean sendCommandMonitorDisable(long deviceId) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandMonitorDisable_device Id : " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "monitoring");
            JSON.put("monitoring_command", "monitoring_disable");
            isSuccess = sendDeviceCommmand(deviceId ,JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public boolean sendCommandGetMonitorStatus(long deviceId) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandGetMonitorStatus_device Id : " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "monitoring");
            JSON.put("monitoring_command", "monitoring_get_status");
            // Asks the device to wait until it is available before answering. The setters and
            // getters for CV2 and email send the same flag, while the monitor enable and disable
            // commands and the alarm speaker command do not.
            JSON.put("wait_for_available", 1);
            isSuccess = sendDeviceCommmand(deviceId ,JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public boolean sendCommandSetCV2Enable(long deviceId, boolean isEnable) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandSetCV2Enable deviceId: " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "set_CV2");
            if (isEnable) {
                JSON.put("action", "on");
            } else {
                JSON.put("action", "off");
            }
            JSON.put("wait_for_available", 1);
            isSuccess = sendDeviceCommmand(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public boolean sendCommandSetEmailEnable(long deviceId, boolean isEnable) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandSetEmailEnable deviceId: " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "set_email");
            if (isEnable) {
                JSON.put("action", "on");
            } else {
                JSON.put("action", "off");
            }
            JSON.put("wait_for_available", 1);
            isSuccess = sendDeviceCommmand(deviceId ,JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public boolean sendCommandGetCV2status(long deviceId) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandGetCV2status deviceId: " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "set_CV2");
            JSON.put("action", "get_status");
            JSON.put("wait_for_available", 1);
            isSuccess = sendDeviceCommmand(deviceId ,JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public boolean sendCommandGetEmailStatus(long deviceId) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandGetEmailStatus deviceId: " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "set_email");
            JSON.put("action", "get_status");
            JSON.put("wait_for_available", 1);
            isSuccess = sendDeviceCommmand(deviceId ,JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public boolean sendCommandSetAlarmSpeakerEnable(long deviceId, boolean isEnable) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandSetAlarmSpeakerEnable deviceId: " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "set_alarm_speaker");
            if (isEnable) {
                JSON.put("action", "on");
            } else {
                JSON.put("action", "off");
            }
            isSuccess = sendDeviceCommmand(deviceId ,JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Safe to call more than once; the second call finds geoLib null and does nothing.
     */
    public void shutdown() {
        if (geoLib != null) {
            geoLib.shutdown();
            geoLib = null;
        }
    }

    public long startSearch(String ip, int port, String username, String password) {
        // A timeout of 0 is passed when none is given.
        return startSearch(ip, port, username, password, 0);
    }

    public long startSearch(String ip, int port, String username, String password, int time_out_ms) {
        // The locale is sent as language-country, e.g. "en-US"; an empty country gives a trailing
        // dash such as "en-".
        String deviceLanguage = Locale.getDefault().getLanguage() + "-" +Locale.getDefault().getCountry();
        return geoLib.startSearch(ip, port, username, password, time_out_ms, deviceLanguage);
    }

    public void stopSearch(long searchId) {
        geoLib.stopSearch(searchId);
    }

    /**
     * The device is removed from the visible set and the native side notified whatever disconnect
     * returns, so the result only reports the disconnect itself.
     */
    public boolean disconnectDevice(final long deviceId) {
        boolean sdkClosed = disconnect(deviceId);
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[About Connection]disconnectDevice deviceId:" + deviceId);
        }
        mDeviceIdVisibleSet.remove(deviceId);
        notifyJNIMapChange();
        return sdkClosed;
    }

    public long createFavorDevice(String ip,
                                  int port,
                                  int httpPort,
                                  String username,
                                  String password,
                                  int cameraIndex) {
        return createFavorDevice(ip, port, httpPort, username, password, cameraIndex, null);
    }

    public long createFavorDevice(String ip,
                                  int port,
                                  int httpPort,
                                  String username,
                                  String password,
                                  int cameraIndex,
                                  String onvifDeviceUri) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[About Connection]createFavorDevice,ip:"
                    + ip + ":" + port
                    + ", camera_index:" + cameraIndex
                    + ", web_port:" + httpPort
            );
        }
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("ip", ip);
            JSON.put("command_port", port);
            JSON.put("http_port", httpPort);
            JSON.put("username", username);
            JSON.put("password", password);
            JSON.put("camera_index", cameraIndex);
            // Plain favor devices use no buffering; only cloud devices with isBuffering set use
            // 1500 ms.
            JSON.put("buffering_time_ms", 0);
            // The ONVIF URI is sent only when non-null and non-empty.
            if (onvifDeviceUri !=null && !onvifDeviceUri.equals("")) {
                JSON.put("onvif_device_uri", onvifDeviceUri);
            }
            JSON.put("device_language", Locale.getDefault().getLanguage()+"-"+ Locale.getDefault().getCountry());
            // A new random UUID is generated on every call, so creating the same device twice
            // yields two different identities.
            JSON.put("uuid", UUID.randomUUID().toString());
            return geoLib.createFavorDevice(JSON.toString());
        } catch (JSONException e) {
            Log.e(TAG, "createFavorDevice失敗!!");
            e.printStackTrace();
        }
        // -1 is returned only when building the JSON throws; otherwise the value comes straight
        // from geoLib.createFavorDevice.
        return -1;
    }

    public long createFavorRtspDevice(String ip,
                                      int port,
                                      int httpPort,
                                      int rtspPort,
                                      String username,
                                      String password,
                                      int cameraIndex,
                                      String rtspPath) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[About Connection]createFavorRtspDevice,ip:"
                    + ip + ":" + port
                    + ", camera_index:" + cameraIndex
                    + ", web_port:" + httpPort
            );
        }
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("ip", ip);
            JSON.put("command_port", port);
            JSON.put("http_port", httpPort);
            JSON.put("rtsp_port", rtspPort);
            JSON.put("username", username);
            JSON.put("password", password);
            JSON.put("camera_index", cameraIndex);
            JSON.put("rtsp_path", rtspPath);
            JSON.put("buffering_time_ms", 0);
            JSON.put("uuid", UUID.randomUUID().toString());
            // Unlike createFavorDevice, no device_language is sent for RTSP devices.
            return geoLib.createFavorDevice(JSON.toString());
        } catch (JSONException e) {
            Log.e(TAG, "createFavorDevice失敗!!");
            e.printStackTrace();
        }
        return -1;
    }

    public long createFavorCloudDevice(String ip,
                                       int port,
                                       int httpPort,
                                       int cameraIndex,
                                       String degreeDeviceQrcode,
                                       String degreeDeviceEm,
                                       String degreeDeviceEu,
                                       boolean isBuffering) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[About Connection]createFavorCloudDevice,ip:"+ip+":"+port);
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("ip", ip);
            JSON.put("command_port", port);
            JSON.put("http_port", httpPort);
            JSON.put("camera_index", cameraIndex);
            JSON.put("qrcode", degreeDeviceQrcode);
            JSON.put("em", degreeDeviceEm);
            JSON.put("eu", degreeDeviceEu);
            JSON.put("use_replay", 1);
            JSON.put("cloud_ID_Key_Auth", 1);
            // Cloud devices carry empty credentials and use cloud_ID_Key_Auth instead, with
            // use_replay set to 1.
            JSON.put("username", "");
            JSON.put("password", "");
            if (isBuffering) {
                JSON.put("buffering_time_ms", 1500);
            } else {
                JSON.put("buffering_time_ms", 0);
            }
            JSON.put("uuid", UUID.randomUUID().toString());
            return geoLib.createFavorDevice(JSON.toString());
        } catch (JSONException e) {
            Log.e(TAG, "createFavorCloudDevice失敗!!");
            e.printStackTrace();
        }
        return -1;
    }

    public long createFavorCloudCenterDevice(boolean isPreview,
                                             String degreeDeviceQrcode,
                                             String degreeDeviceEm,
                                             int cameraIndex,
                                             String degreeDeviceEu,
                                             boolean isBuffering,
                                             int streamId) {
        // Delegates with a null first argument to the fuller overload.
        return createFavorCloudCenterDevice(null,isPreview,degreeDeviceQrcode,degreeDeviceEm,cameraIndex,degreeDeviceEu,isBuffering,streamId);
    }

}
