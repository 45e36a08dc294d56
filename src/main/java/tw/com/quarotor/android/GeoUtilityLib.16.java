package tw.com.quarotor.android;
import android.util.Log;
import java.util.Calendar;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class that turns typed calls into JSON command strings for the native layer. Device
 * commands go through sendDeviceCommmand and playback requests through
 * sendFavorDevicesPlaybackRequest. Each method returns the send result, or false (or -1 for ids)
 * when the JSON cannot be built.
 */
public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener
{
    private static final String TAG = GeoUtilityLib.class.getSimpleName();

    /**
     * Shared by all instances. It gates only the optional log lines, except where errors are
     * logged unconditionally.
     */
    protected static boolean SHOW_DEBUG_MSG = false;

    /**
     * A static field shared by every instance, so it must be assigned before any create, modify or
     * remove playback method runs.
     */
    protected static GeoLib geoLib;

    public  boolean sendChangeStreamingCommand_toStream2(long device_id) {

        if (SHOW_DEBUG_MSG) {
            Log.i(TAG, "changeStreaming2 deviceId: " + device_id);
        }

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "streaming_change");
            jsonObject.put("action", "stream2");
            // Every device command here sets wait_for_available to 1. The value is sent as an
            // integer, not a boolean.
            jsonObject.put("wait_for_available", 1);

            result = sendDeviceCommmand(device_id, jsonObject.toString());

            if (SHOW_DEBUG_MSG) {
                if (result)
                    Log.d(TAG, "changeStreaming2 deviceId: " + device_id + ",result:" + result);
                else
                    Log.e(TAG, "changeStreaming2 deviceId: " + device_id + ",result:" + result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns false both when sending fails and when JSON building throws; the caller cannot
        // tell which happened.
        return result;
    }

    /**
     * 送出開始控制電子開關的指令
     *
     * @param device_id
     * @param ioModuleIndex  申請電子開關的Index，
     * @param ioOutputIndex  電子開關的指令控制Index。
     * @param isOpen false 表示為關閉。
     * @return
     */
    public boolean sendTriggerOutputCommand(long device_id, int ioModuleIndex, int ioOutputIndex, boolean isOpen) {
        // io_output sends io_module_index, io_command and io_status

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "io_output");

            // Both indexes are sent as decimal strings, not JSON numbers, and io_status is "1" or
            // "0".
            String strIOCommand = "5";
            String strIOStatus = isOpen ? "1" : "0";
            String strIOModuleIndex = "5";


            // Only 1..16 are accepted. Any other value logs and returns false before anything is
            // sent, so the initial "5" is never used as a fallback.
            switch (ioOutputIndex) {
                case 1:
                    strIOCommand = "1";
                    break;
                case 2:
                    strIOCommand = "2";
                    break;
                case 3:
                    strIOCommand = "3";
                    break;
                case 4:
                    strIOCommand = "4";
                    break;
                case 5:
                    strIOCommand = "5";
                    break;
                case 6:
                    strIOCommand = "6";
                    break;
                case 7:
                    strIOCommand = "7";
                    break;
                case 8:
                    strIOCommand = "8";
                    break;
                case 9:
                    strIOCommand = "9";
                    break;
                case 10:
                    strIOCommand = "10";
                    break;
                case 11:
                    strIOCommand = "11";
                    break;
                case 12:
                    strIOCommand = "12";
                    break;
                case 13:
                    strIOCommand = "13";
                    break;
                case 14:
                    strIOCommand = "14";
                    break;
                case 15:
                    strIOCommand = "15";
                    break;
                case 16:
                    strIOCommand = "16";
                    break;
                default: {
                    Log.e(TAG, "io_outputIndex is invalid!");
                    return false;
                }
            }

            // Only module indexes 1..9 are accepted. Any other value returns false without
            // sending, and this check runs after the output index has already been checked.
            switch (ioModuleIndex) {
                case 1:
                    strIOModuleIndex = "1";
                    break;
                case 2:
                    strIOModuleIndex = "2";
                    break;
                case 3:
                    strIOModuleIndex = "3";
                    break;
                case 4:
                    strIOModuleIndex = "4";
                    break;
                case 5:
                    strIOModuleIndex = "5";
                    break;
                case 6:
                    strIOModuleIndex = "6";
                    break;
                case 7:
                    strIOModuleIndex = "7";
                    break;
                case 8:
                    strIOModuleIndex = "8";
                    break;
                case 9:
                    strIOModuleIndex = "9";
                    break;
                default: {
                    Log.e(TAG, "io_module_index is invalid!");
                    return false;
                }
            }


            jsonObject.put("io_module_index", strIOModuleIndex);
            jsonObject.put("io_command", strIOCommand);
            jsonObject.put("io_status", strIOStatus);

            // The JSON is sent only after both indexes have passed validation.
            result = sendDeviceCommmand(device_id, jsonObject.toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendTriggerOutputCommand_on deviceId =" + device_id + ",result: " + result);
        return result;
    }

    /**
     * 向Device送出IO Detail的Command。
     *
     * @param device_id
     * @return
     */
    public boolean sendGetIoDetailCommand(long device_id){
        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try{

            jsonObject.put("command", "io_detail");
            jsonObject.put("wait_for_available", 1);

            result =  sendDeviceCommmand(device_id, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendGetIoDetailCommand deviceId =" + device_id + ",result: " + result);
        return result;
    }

    /*
     * send streaming_audio stop command to the device
     * */
    public boolean sendTriggerAudioCommand_off(long device_id) {
        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "streaming_audio");
            jsonObject.put("action", "stop");
            jsonObject.put("wait_for_available", 1);

            result = sendDeviceCommmand(device_id, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendTriggerAudio_off deviceId =" + device_id + ",result: " + result);
        return result;
    }

    public boolean sendTriggerAudioCommand_on(long device_id) {

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "streaming_audio");
            jsonObject.put("action", "start");
            jsonObject.put("wait_for_available", 1);


            result = sendDeviceCommmand(device_id, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendTriggerAudio_on deviceId =" + device_id + ",result: " + result);
        return result;
    }

    /**
     * 更換Decoder type化成YUV格式
     *
     * @param device_id
     * @return Send Command 是否成功
     */
    public  boolean sendChangeDecoderCommand_YUV(long device_id) {

        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "setDecoder_YUV deviceId : " + device_id);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            // The three decoder methods share this command and differ only in the type string:
            // yuv, rawdata or mediacodec_yuv.
            jsonObject.put("command", "streaming_video_output_change");
            jsonObject.put("type", "yuv");
            jsonObject.put("wait_for_available", 1);


            result = sendDeviceCommmand(device_id, jsonObject.toString());

            if (SHOW_DEBUG_MSG) {
                if (result)
                    Log.d(TAG, "sendChangeDecoderCommand_YUV deviceId: " + device_id + ",result:" + result);
                else
                    Log.e(TAG, "sendChangeDecoderCommand_YUV deviceId: " + device_id + ",result:" + result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 更換Decoder type化成RawData格式
     *
     * @param device_id
     * @return Send Command 是否成功
     */
    public  boolean sendChangeDecoderCommand_RawData(long device_id) {

        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "setDecoder_RawData deviceId : " + device_id);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "streaming_video_output_change");
            jsonObject.put("type", "rawdata");
            jsonObject.put("wait_for_available", 1);


            result = sendDeviceCommmand(device_id, jsonObject.toString());

            if (SHOW_DEBUG_MSG) {
                if (result)
                    Log.d(TAG, "sendChangeDecoderCommand_RawData deviceId: " + device_id + ",result:" + result);
                else
                    Log.e(TAG, "sendChangeDecoderCommand_RawData deviceId: " + device_id + ",result:" + result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 更換Decoder type化成Mediacodec輸出YUV
     *
     * @param device_id
     * @return Send Command 是否成功
     */
    public boolean sendChangeDecoderCommand_MediacodecYUV(long device_id) {

        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendChangeDecoderCommand_mediacodecYuv deviceId : " + device_id);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "streaming_video_output_change");
            jsonObject.put("type", "mediacodec_yuv");
            jsonObject.put("wait_for_available", 1);

            result = sendDeviceCommmand(device_id, jsonObject.toString());

            if (SHOW_DEBUG_MSG) {
                if (result)
                    Log.d(TAG, "sendChangeDecoderCommand_mediacodecYuv deviceId: " + device_id + ",result:" + result);
                else
                    Log.e(TAG, "sendChangeDecoderCommand_mediacodecYuv deviceId: " + device_id + ",result:" + result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 設定是否啟用AV Buffering。
     *
     * @param device_id
     * @param isEnable 是否啟用
     * @return
     */
    public boolean sendChangeAvBufferingCommand(long device_id, boolean isEnable) {
        if (SHOW_DEBUG_MSG)
            Log.i(TAG, "sendChangeAvBufferingCommand deviceId: " + device_id + ", isEnable:" + isEnable);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "enable_av_buffering");
            // The flag becomes the string "enable" or "disable" under action, not a boolean.
            if (isEnable)
                jsonObject.put("action", "enable");
            else
                jsonObject.put("action", "disable");
            jsonObject.put("wait_for_available", 1);

            result = sendDeviceCommmand(device_id, jsonObject.toString());
            if (SHOW_DEBUG_MSG) {
                if (result)
                    Log.d(TAG, "sendChangeAvBufferingCommand deviceId: " + device_id + "isEnable" + isEnable + ",result:" + result);
                else
                    Log.e(TAG, "sendChangeAvBufferingCommand deviceId: " + device_id + "isEnable" + isEnable + ",result:" + result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 切換為串流是否只處理KeyFrame
     *
     * @param device_id
     * @return
     */
    public boolean sendChangeOnlyProcessKeyFrameCommand(long device_id, boolean isOnlyKeyFrame) {
        if (SHOW_DEBUG_MSG)
            Log.i(TAG, "sendChangeOnlyProcessKeyFrameCommand deviceId: " + device_id);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "streaming_video_change_only_process_key_frame");
            // Sent as a JSON boolean, unlike the "1"/"0" strings used by io_output.
            jsonObject.put("is_key_frame", isOnlyKeyFrame);
            jsonObject.put("wait_for_available", 1);

            result = sendDeviceCommmand(device_id, jsonObject.toString());
            if (SHOW_DEBUG_MSG) {
                if (result)
                    Log.d(TAG, "sendChangeOnlyProcessKeyFrameCommand deviceId: " + device_id + ",result:" + result);
                else
                    Log.e(TAG, "sendChangeOnlyProcessKeyFrameCommand deviceId: " + device_id + ",result:" + result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
	 * Create a playback device
	 *
	 * @param ip
	 * @param commandPort
	 * @param httpPort
	 * @param cameraIndex
	 * @return playback deviceId, if playback deviceId is -1, it means create
	 *         failed
	 */
    public long createPlaybackDevice(String ip, int commandPort, int httpPort, String username, String password, int cameraIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ip", ip);
            jsonObject.put("command_port", commandPort);
            jsonObject.put("http_port", httpPort);
            jsonObject.put("username", username);
            jsonObject.put("password", password);
            jsonObject.put("camera_index", cameraIndex);
            /** return playback deviceId*/
            return geoLib.createPlaybackDevice(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // -1 means creation failed. It is reached only when building the JSON throws; otherwise
        // the id from geoLib is returned as is.
        return -1;

    }

    /**
     * 建立playbackCloudDevice
     *
     * @param ip
     * @param commandPort
     * @param httpPort
     * @param username
     * @param password
     * @param cameraIndex
     * @param qrcode
     * @param em
     * @param eu
     * @return
     */
    public long createPlaybackCloudDevice(String ip, int commandPort, int httpPort, String username, String password, int cameraIndex, String qrcode,
                                           String em , String eu) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ip", ip);
            jsonObject.put("command_port", commandPort);
            jsonObject.put("http_port", httpPort);
            jsonObject.put("username", username);
            jsonObject.put("password", password);
            jsonObject.put("camera_index", cameraIndex);
            jsonObject.put("use_replay", 1);
            jsonObject.put("qrcode" , qrcode);
            jsonObject.put("em" , em);
            jsonObject.put("eu" , eu);
            jsonObject.put("cloud_ID_Key_Auth", 1);
            // Sent as a boolean false, while the other flags in this request are integers.
            jsonObject.put("device_type_query", false);
		/* return playback deviceId */
            return geoLib.createPlaybackDevice(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // -1 signals failure, the same as createPlaybackDevice; every cloud-specific key must be
        // added before the request is sent.
        return -1;
    }

    public long createPlaybackCloudCenterDevice(boolean useIpDomain, boolean useCCRelay, String ccServerUrl, GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE hostType, String ccAuthToken, int cameraIndex, String devToken, int ccPort, int httpPort) {

        // The relay host name is built by prefixing devToken, which is also sent as "qrcode". When
        // useIpDomain is true this value is replaced by a fixed host, and devToken is then used
        // only as the qrcode.
        String DVRCloudServer = devToken + ".ccrelay.vendor-cloud.example";
        if (useIpDomain) {
            DVRCloudServer = "relay.vsm.vendor-cloud.example";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ip", DVRCloudServer);
            jsonObject.put("command_port", ccPort);
            // The same ccPort is used for both command_port and viewlog_port.
            jsonObject.put("viewlog_port", ccPort);
            jsonObject.put("http_port", httpPort);
            // The cloud-center server URL travels in the username field and the auth token in the
            // password field. createPlaybackDevice receives them under the same keys as a direct
            // device login.
            jsonObject.put("username", ccServerUrl);
            jsonObject.put("password", ccAuthToken);
            jsonObject.put("camera_index", cameraIndex);

            // Only three host types set device_type (605, 600 or 1600). ACCESS_CONTROL_SERVER and
            // a null hostType fall to the else branch, so the request goes out with no device_type
            // key and only a log line.
            if (hostType == CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_VMS_SERVER) {
                jsonObject.put("device_type", 605);
            } else if (hostType == CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_RECORDING_SERVER) {
                jsonObject.put("device_type", 600);
            } else if (hostType == CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_SNVR) {
                jsonObject.put("device_type", 1600);
            } else {
                Log.d(TAG, "no set hostType!! Because hosttype is " + hostType);
            }

            jsonObject.put("qrcode", devToken);

            // useCCRelay picks use_replay 2 or 3. The direct cloud device in
            // createPlaybackCloudDevice uses 1, so these three values must stay distinct.
            if (useCCRelay)
                jsonObject.put("use_replay", 2);
            else
                jsonObject.put("use_replay", 3);

		/* return playback deviceId */
            return geoLib.createPlaybackDevice(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returned only when building the JSON fails.
        return -1;
    }

    /*
     * Remove a playback device
     *
     * @param DeviceId
     *
     * @return true: remove success; false : remove failed
     */
    public boolean removePlaybackDevice(long deviceId) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]removePlaybackDevice!! deviceId:"+deviceId);
        // Returns the library result directly; nothing is logged on failure.
        return geoLib.removePlaybackDevice(deviceId);
    }

    /*
     * Modify Playback Device
     *
     * @param ip
     * @param commandPort
     * @param httpPort
     * @param cameraIndex
     * @return true: modify success; false : modify failed
     */
    public boolean modifyPlaybackDevice(long deviceId, String ip, Integer commandPort, Integer httpPort, String deviceAccount, String devicePwd, int cameraIndex) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]modifyPlaybackDevice!!");

        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject();
            // Null ip or port leaves that key out, so those fields keep their current values.
            // Username, password and camera_index are always sent, even when null.
            if (ip != null) {
                jsonObject.put("ip", ip);
            }

            if (commandPort != null) {
                jsonObject.put("command_port", commandPort);
            }

            if (httpPort != null) {
                jsonObject.put("http_port", httpPort);
            }

            jsonObject.put("username", deviceAccount);
            jsonObject.put("password", devicePwd);
            jsonObject.put("camera_index", cameraIndex);
            result = geoLib.modifyPlaybackDevice(deviceId, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public boolean modifyPlaybackDevice(long deviceId, int deviceType) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]modifyPlaybackDevice!!deviceType:" + deviceType);

        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_type", deviceType);
            result = geoLib.modifyPlaybackDevice(deviceId, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 將 relay host name、relay camera name 與 relay pay token 設定到既有的 cloud device 中。
     * @param deviceId
     * @param account
     * @param room
     * @param poc
     */
    public boolean modifyPlaybackDeviceForRelayPayment(long deviceId, String account, String room, String poc) {
        // All three values are required. A null throws before any request is built, instead of
        // returning false.
        if (account == null || room==null || poc == null){
            throw new RuntimeException("參數不為Null!");
        }
        boolean result = false;
        JSONObject jsonObj = new JSONObject();
        try {

            jsonObj.put("relay_host_name", account);
            jsonObj.put("relay_camera_name", room);
            jsonObj.put("relay_pay_token", poc);
            result = geoLib.modifyPlaybackDevice(deviceId, jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Failure is logged only when debug output is on; the caller still gets false either way.
        if (!result && SHOW_DEBUG_MSG) {
            Log.e(TAG, "modifyPlaybackDeviceForRelayPayment failed, deviceId="+deviceId);
        }
        return result;
    }

    /**
     * close playback device
     *
     * @param deviceId
     * @return true: when request success; false :
     * when request failed
     */
    @Deprecated
    public boolean sendFavorDevicesPlaybackRequest_colse(long deviceId) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_colse!! device Id : " + deviceId);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {
            /** request action */
            jsonObject.put("request", "close_playback");

            // Sends only the request name; the device is identified by deviceId alone.
            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_close(long deviceId) {

        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_close!! device Id : " + deviceId);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {
            /** request action */
            jsonObject.put("request", "playback_download_close");
            // Closes the download playback opened by playback_download_play_by_url for this
            // device.
            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * get playback by term
     *
     * @param deviceId
     * @param cameraIndex
     * @param targetTime
     * @param queryId
     * @return true: when request success; false :
     * when request failed
     */
    public boolean sendFavorDevicesPlaybackRequest_getList(long deviceId, int cameraIndex, Calendar targetTime, long queryId) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_getList!! device Id : " + deviceId);

        // Seconds since the epoch, truncated: a Calendar at 1,700,000,000,999 ms gives posix_time
        // 1,700,000,000. The request carries no sub-second part, and the Calendar's time zone does
        // not change the result.
        long posixTime = targetTime.getTimeInMillis() / 1000;

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {
            /** request action */
            jsonObject.put("request", "playback_list");
            /** startTime */
            jsonObject.put("posix_time", posixTime);
            /** cameraIndex */
            jsonObject.put("camera_index", cameraIndex);
            /** use request query by Streaming layer */
            jsonObject.put("request_query_id", queryId);

            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());
            if (SHOW_DEBUG_MSG)
                Log.d(TAG, "[RPB]jsonObject : " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * get playback by term
     *
     * @param deviceId
     * @param cameraIndex
     * @param posixTimeStart
     * @param posixTimeEnd
     * @param limit
     * @param queryId
     * @return true: when request success; false :
     * when request failed
     */
    public boolean sendFavorDevicesPlaybackRequest_getList(long deviceId, int cameraIndex, long posixTimeStart, long posixTimeEnd, int limit, long queryId) {
        // Delegates with isOnlyQueryHourCount set to false.
        return sendFavorDevicesPlaybackRequest_getList(deviceId, cameraIndex, posixTimeStart, posixTimeEnd, limit, queryId, false);
    }

    /**
     * get playback by term
     *
     * @param deviceId
     * @param cameraIndex
     * @param posixTimeStart
     * @param posixTimeEnd
     * @param limit
     * @param queryId
     * @return true: when request success; false :
     * when request failed
     */
    public boolean sendFavorDevicesPlaybackRequest_getList(long deviceId, int cameraIndex, long posixTimeStart, long posixTimeEnd, int limit, long queryId,boolean isOnlyQueryHourCount) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendFavorDevicesPlaybackRequest_getList!! device Id : " + deviceId);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {
            /** request action */
            jsonObject.put("request", "playback_list");
            /** startTime */
            jsonObject.put("posix_time", posixTimeStart);
            /** stop time */
            jsonObject.put("end_posix_time", posixTimeEnd);
            /** cameraIndex */
            jsonObject.put("camera_index", cameraIndex);
            /** limit */
            jsonObject.put("limit", limit);

            /** use request query by streaming layer */
            jsonObject.put("request_query_id", queryId);

            // When true, the request asks only for per-hour counts rather than the full list,
            // using the same start, end and limit.
            jsonObject.put("is_only_query_hour_count", isOnlyQueryHourCount);

            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * play playback
     *
     * @param deviceId
     * @param cameraIndex
     * @param fileId
     * @return true: when request success; false :
     * when request failed
     */
    @Deprecated
    public boolean sendFavorDevicesPlaybackRequest_play(long deviceId, int cameraIndex, long fileId, boolean isAutoPlayNext) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_play!! device Id : " + deviceId + ", fileid:" + fileId);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {
            /** request action */
            jsonObject.put("request", "playback_play");
            /** file id */
            jsonObject.put("posix_time", fileId);
            /** cameraIndex */
            jsonObject.put("camera_index", cameraIndex);
            /** auto Play Next */
            jsonObject.put("is_detect_auto_play_next_event", isAutoPlayNext);

            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());
            // The device becomes visible only after the request succeeds. On failure the visible
            // set is left unchanged. Both calls replace the visible set with this one device.
            if (result) {
                long[] deviceIdSet = {deviceId};
                setDeviceIdVisibleSet(deviceIdSet);
                setVisibleLiveView(deviceIdSet);
            }// end of : if(result) {

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean sendFavorDevicesPlaybackRequest_getPreviewImage(long deviceId, int cameraIndex, long posixTime) {

        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_getPreviewImage!! device Id : " + deviceId);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {
            /** request action */
            jsonObject.put("request", "playback_play");
            /** posix time */
            jsonObject.put("posix_time", posixTime);
            /** cameraIndex */
            jsonObject.put("camera_index", cameraIndex);
            /** is previewImage */
            jsonObject.put("is_only_one_jpg", true);

            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_playByUrl(long deviceId, long downloadId, String downloadUrl, long timeBase, String tempFilePath) {
        // The five-argument form leaves raw-data saving unchanged and forces hardware acceleration
        // on.
        return sendFavorDevicesPlaybackRequest_downloadRpb_playByUrl(deviceId, downloadId, downloadUrl, timeBase, tempFilePath, null, true);
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_playByUrl(long deviceId, long downloadId, String downloadUrl, long timeBase, String tempFilePath, boolean isEnableHwAcc) {
        // Raw-data saving stays at its current setting; only the hardware acceleration flag is
        // sent explicitly.
        return sendFavorDevicesPlaybackRequest_downloadRpb_playByUrl(deviceId, downloadId, downloadUrl, timeBase, tempFilePath, null, isEnableHwAcc);
    }

    /**
     *
     * @param deviceId
     * @param downloadId
     * @param downloadUrl
     * @param timeBase
     * @param tempFilePath
     * @param isSaveRawData 若傳入NULL表示保持原設定
     * @param isEnableHwAcc 若傳入NULL表示保持原設定
     * @return Send Request 是否成功
     */
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_playByUrl(long deviceId, long downloadId, String downloadUrl, long timeBase, String tempFilePath, Boolean isSaveRawData,Boolean isEnableHwAcc) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_playByUrl!! device Id : " + deviceId
                    +", videoUrl:"+downloadUrl
                    +",startTime:" + timeBase
                    +",storagefilePath:"+tempFilePath
                    +",param_use_raw_data:"+isSaveRawData
                    + ",paramUseMediacodec:"+isEnableHwAcc);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {
            /** request action */
            jsonObject.put("request", "playback_download_play_by_url");
            /** 影片URL */
            jsonObject.put("query_by_url", downloadUrl);
            jsonObject.put("temp_file_path", tempFilePath);
            /** 影片開始時間 */
            jsonObject.put("time_base_posix_time", timeBase);

            /** use download query by Streaming layer */
            jsonObject.put("stream_query_id", downloadId);
            // NULL 表示保持原設定
            if (isSaveRawData != null)
                jsonObject.put("param_opt_raw_data", isSaveRawData);
            if (isEnableHwAcc!=null )
                jsonObject.put("is_use_hardware_acceleration",isEnableHwAcc);
            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());
            // As with playback_play, a successful request narrows the visible set to this single
            // device. A failed or JSON-broken request leaves it unchanged.
            if (result) {
                long[] deviceIdSet = {deviceId};
                setDeviceIdVisibleSet(deviceIdSet);
                setVisibleLiveView(deviceIdSet);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean sendFavorDevicesPlaybackRequest_createPlayUrlByFilePath(long deviceId, long playQueryId, String filePath, String fileLocation, boolean isOnlyOneJpg) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendFavorDevicesPlaybackRequest_createPlayUrlByFilePath!! device Id : " + deviceId);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {


            jsonObject.put("request", "playback_create_play_url");

            jsonObject.put("playback_filepath", filePath);
            jsonObject.put("playback_fileloc", fileLocation);
            jsonObject.put("is_only_one_jpg", isOnlyOneJpg);
            //For StreamQuery
            jsonObject.put("playback_id", playQueryId);
            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each constant carries an int from getValue(). createPlaybackCloudCenterDevice does not use
     * these values; it maps the constants to its own device_type codes.
     */
    public enum CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE {

        CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_VMS_SERVER(2),
        CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_RECORDING_SERVER(3),
        CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_ACCESS_CONTROL_SERVER(4),
        CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_SNVR(5);

        private int value;

        private CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


}
