package tw.com.quarotor.android;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean.AV_ORIENTATION;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean.MonitorScheInfo;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean.ResolutionOps;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean.WEEK_DAY;
import tw.com.quarotor.android.bean.MobileNotifyConfig;

/**
 * Turns native library callbacks into Android Messages for each Handler in handlerList. Each
 * callback kind uses its own message.what code (5, 20, 31, 32) so handlers can tell them apart.
 */
public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {

    protected static boolean SHOW_DEBUG_MSG;
    private static final String TAG;
    /**
     * Shared by all instances. Every callback walks this list, so it must be set before the first
     * callback arrives.
     */
    protected static List<Handler> handlerList;

    @Override
    public void playbackRequest_callBack_jni_eventCallback(long deviceId, String strJSonEventInfo) {

        try {
            JSONObject decodedEventInfo = new JSONObject(strJSonEventInfo);

            String eventType = decodedEventInfo.optString("stream_event_type");

            if (eventType != null && "progress_info".equals(eventType)) {
                double percentage = decodedEventInfo.optDouble("stream_progress");

                // Only events below 90% are rate limited. At 90% or more every event goes through,
                // so the last steps of a download are never dropped.
                if (percentage < 90)
                {
                    //100ms之內, 只報一次事件
                    long nowTime = System.currentTimeMillis();
                    // One timestamp is shared by all devices, so progress events from different
                    // devices limit each other. For example, events at 1000, 1050 and 1120 ms: the
                    // one at 1050 is dropped (delta 50) and the one at 1120 is sent (delta 120).
                    long delta = nowTime - mLastTimeRpbEventCallback_downloadProgress;
                    if (delta <= 100)
                    {
                        return;
                    }
                    else
                    {
                        mLastTimeRpbEventCallback_downloadProgress = nowTime;
                    }
                }
            }

            // A GeoHandler whose deviceId is null gets events from every device. A GeoHandler with
            // a deviceId gets only that device's events. Any other Handler gets every event.
            for (Handler handler : handlerList) {
                boolean isSendMessage = true;
                if( handler instanceof GeoHandler ) {
                    GeoHandler geoHandler = (GeoHandler) handler;
                    // deviceId is unboxed here because the other side of != is a primitive long,
                    // so this compares values, not references.
                    if( geoHandler.deviceId != null && geoHandler.deviceId != deviceId ) {
                        isSendMessage = false;
                    }
                }
                if( isSendMessage ) {
                    Message message = Message.obtain(handler);
                    Bundle data = new Bundle();
                    data.putLong("deviceId", deviceId);
                    data.putString("playBackJsonString", strJSonEventInfo);
                    message.what = 5;
                    message.setData(data);
                    handler.sendMessage(message);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Time in ms of the last download progress event sent below 90%. Zero at start, so the first
     * event always passes.
     */
    private long mLastTimeRpbEventCallback_downloadProgress;

    @Override
    //熱點圖ready!!
    public void playbackRequest_callBack_jni_queryHeatMapResponse(long deviceId, String strJSonInfo) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "playbackRequest_callBack_jni_queryHeatMapResponse : " + strJSonInfo);
        }

        try {
            JSONObject decodedResponseInfo = new JSONObject(strJSonInfo);

            String eventType = decodedResponseInfo.optString("type");

            // Only "heatmap_info" responses are sent on. Any other type is dropped without notice.
            if (eventType != null && "heatmap_info".equals(eventType)) {

                // Becomes 0 when "code" is missing.
                int responseCode = decodedResponseInfo.optInt("code");

                for (Handler handler : handlerList) {
                    boolean isSendMessage = true;
                    if( handler instanceof GeoHandler ) {
                        GeoHandler geoHandler = (GeoHandler) handler;
                        if( geoHandler.deviceId != null && geoHandler.deviceId != deviceId ) {
                            isSendMessage = false;
                        }
                    }
                    if( isSendMessage ) {
                        Message message = Message.obtain(handler);
                        Bundle data = new Bundle();
                        data.putLong("deviceId", deviceId);
                        data.putInt("playBackHeatMapResponseCode", responseCode);
                        message.what = 20;
                        message.setData(data);
                        handler.sendMessage(message);
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpResponse_callBack_jni(long requestId, String request_type, String strJsonInfo) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "httpResponse_callBack_jni : " + strJsonInfo);
        }

    }

    @Override
    public void getCloudDeviceConfig_callBack_jni(long requestId, String request_type, String strJsonInfo) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "getCloudDeviceConfig_callBack_jni:requestId=" + requestId + "," + strJsonInfo);
        }

        boolean success = false;
        CloudDeviceConfigInfoBean cloudDeviceConfigInfoBean = new CloudDeviceConfigInfoBean();
        try {
            JSONObject responseObj = new JSONObject(strJsonInfo);
            // getInt and getString throw when the key is missing. That jumps to the JSONException
            // branch below, which reports failure.
            int code = responseObj.getInt("code");
            String bodyData = responseObj.getString("data");
            // Any other code throws nothing. success stays false, and the empty bean is sent by
            // the final loop.
            if (code == 200) {
                JSONObject dataObj = new JSONObject(bodyData);
                Boolean success_value = dataObj.getBoolean("success");
                if (success_value) {
                    success = true;
                    // basic, monitor, mobile and av are required. If any one is missing, the whole
                    // parse stops with a JSONException.
                    JSONObject basicObj = dataObj.getJSONObject("basic");
                    JSONObject monitorObj = dataObj.getJSONObject("monitor");
                    JSONArray mobileArray = dataObj.getJSONArray("mobile");

                    JSONObject jsonObj_av = dataObj.getJSONObject("av");

                    String fw_version_str, device_model_str, camera_name;
                    int fw_version, ota_state, device_model, time_zone;

                    Boolean enable_ir_led, enable_alarm_led;
                    Boolean enable_monitor, enable_monitor_sche, enable_mobile_notify;

                    camera_name = basicObj.optString("camera_name"); //摄像机名称
                    device_model_str = basicObj.optString("device_model_str"); //硬件型号
                    fw_version_str = basicObj.optString("fw_version_str"); //固件版本
                    // -1 marks a missing number, so the receiver can tell it apart from a real 0.
                    fw_version = basicObj.optInt("fw_version", -1);
                    ota_state = basicObj.optInt("ota_state", -1);
                    device_model = basicObj.optInt("device_model", -1);
                    time_zone = basicObj.optInt("time_zone", -1);

                    // These flags are three-state: true, false, or null when the key is missing or
                    // not a boolean. One bad flag does not stop the rest of the parse.
                    try {
                        enable_ir_led = basicObj.getBoolean("enable_ir_led");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        enable_ir_led = null;
                    }
                    try {
                        enable_alarm_led = basicObj.getBoolean("enable_alarm_led");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        enable_alarm_led = null;
                    }
                    try {
                        enable_monitor = monitorObj.getBoolean("enable_monitor");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        enable_monitor = null;
                    }
                    try {
                        enable_mobile_notify = monitorObj.getBoolean("enable_mobile_notify");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        enable_mobile_notify = null;
                    }
                    try {
                        enable_monitor_sche = monitorObj.getBoolean("enable_monitor_sche");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        enable_monitor_sche = null;
                    }

                    List<Integer> motionAreaUnDetectIndexList = null;

                    //每個元素為32格的bit mask, bit為1者記下其格子index
                    try {
                        JSONArray motion_mask = monitorObj.getJSONArray("motion_mask");

                        // Exactly 32 entries of 32 bits each, 1024 cells. With any other length
                        // the list stays null and the error is only logged.
                        if (motion_mask.length() != 32) {
                            Log.e(TAG, "motion mask 陣列數,不是32!!!這有問題~~");
                        } else {
                            motionAreaUnDetectIndexList = new ArrayList<Integer>();
                            for (int i = 0; i < motion_mask.length(); i++) {
                                long motion_mask_int = motion_mask.getLong(i);

                                for (int bitIndex = 0; bitIndex < 32; bitIndex++) {

                                    long bit = (1 << bitIndex);

                                    // Entry i holds cells 32*i to 32*i+31. For example, entry 1
                                    // with value 5 has bits 0 and 2 set, which gives cells 32 and
                                    // 34.
                                    int realIndex = 32*i + bitIndex;

                                    if( (motion_mask_int & bit) > 0) {
                                        motionAreaUnDetectIndexList.add(realIndex);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        motionAreaUnDetectIndexList = null;
                    }

                    List<Integer> privacyMaskIndexList = null;

                    try {
                        JSONArray privacy_mask = monitorObj.getJSONArray("privacy_mask");

                        // Same 32-entry rule and cell numbering as motion_mask. A wrong length
                        // leaves the list null.
                        if (privacy_mask.length() != 32) {
                            Log.e(TAG, "privacy mask 陣列數,不是32!!!這有問題~~");
                        } else {
                            privacyMaskIndexList = new ArrayList<Integer>();
                            for (int i = 0; i < privacy_mask.length(); i++) {
                                long privacy_mask_int = privacy_mask.getLong(i);

                                for (int bitIndex = 0; bitIndex < 32; bitIndex++) {

                                    long bit = (1 << bitIndex);

                                    int realIndex = 32*i + bitIndex;

                                    if( (privacy_mask_int & bit) > 0) {
                                        privacyMaskIndexList.add(realIndex);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        privacyMaskIndexList = null;
                    }

                    List<MonitorScheInfo> monitorScheList = null;


                    try {
                        JSONArray monitor_sche = monitorObj.getJSONArray("monitor_sche");

                        // One bad schedule entry throws, and the catch below sets the whole list
                        // to null. Partial schedules are never kept.
                        monitorScheList = new ArrayList<MonitorScheInfo>();

                        for (int i = 0; i < monitor_sche.length(); i++) {

                            JSONObject monitorScheObj = monitor_sche.getJSONObject(i);
                            boolean monitorSchedule_Enale =  monitorScheObj.getBoolean("enable");
                            int monitorSchedule_weekday =  monitorScheObj.getInt("weekday");
                            // Times are given in half-hour steps, as the key names say, and are
                            // stored unchanged.
                            int start_half_hour =  monitorScheObj.getInt("start_half_hour");
                            int end_half_hour =  monitorScheObj.getInt("end_half_hour");

                            ArrayList<WEEK_DAY> weekDayList = new ArrayList<>();

                            // "weekday" is a bit mask where bit i maps to WEEK_DAY.indexOf(i). For
                            // example, 5 (binary 101) gives days 0 and 2.
                            for (int weekDayIndex = 0; weekDayIndex < 7; weekDayIndex++) {

                                long bit = (1 << weekDayIndex);

                                if( (monitorSchedule_weekday & bit) > 0) {
                                    WEEK_DAY week_day = WEEK_DAY.indexOf(weekDayIndex);
                                    weekDayList.add(week_day);

                                }
                            }

                            MonitorScheInfo monitorScheInfo = new MonitorScheInfo();
                            monitorScheInfo.setEnable(monitorSchedule_Enale);
                            monitorScheInfo.setWeekDayList(weekDayList);
                            monitorScheInfo.setStartHalfHour(start_half_hour);
                            monitorScheInfo.setEndHalfHour(end_half_hour);
                            monitorScheList.add(monitorScheInfo);


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        monitorScheList = null;
                    }


                    //av 參數
                    int orientation = -1,  resolution= -1, orientation_limit = -1;
                    JSONArray resolution_ops = null;
                    List< CloudDeviceConfigInfoBean.AV_ORIENTATION> resDeviceSupportOrientations = null;
                    List<CloudDeviceConfigInfoBean.ResolutionOps> resDeviceSupportResolution = null;
                    // -1 when missing, and it is still passed to AV_ORIENTATION.valueOf.
                    orientation = jsonObj_av.optInt("orientation", -1);
                    orientation_limit = jsonObj_av.optInt("orientation_limit", -1);
                    resolution_ops = jsonObj_av.optJSONArray("resolution_ops");
                    // No fallback is given, so a missing "resolution" becomes 0.
                    resolution = jsonObj_av.optInt("resolution"); //主码流refer index

                    AV_ORIENTATION orientation_enum = AV_ORIENTATION.valueOf(orientation);

                    resDeviceSupportOrientations = new ArrayList<>();

                    //orientation_limit :使用 bit mask for AV_ORIENTATION parser
                    //<0 ,沒有限制,代表全支援
                    if (orientation_limit < 0 )
                    {
                        AV_ORIENTATION[] eAvOrientations =  AV_ORIENTATION.values();

                        for (AV_ORIENTATION eOrientation : eAvOrientations)
                        {
                            resDeviceSupportOrientations.add(eOrientation);
                        }
                    }
                    else
                    {
                        AV_ORIENTATION[] eAvOrientations =  AV_ORIENTATION.values();

                        for (int orientaionIndex = 0; orientaionIndex < eAvOrientations.length; orientaionIndex++) {

                            long bit = (1 << orientaionIndex);

                            if( (orientation_limit & bit) > 0) {

                                AV_ORIENTATION eOrientation = AV_ORIENTATION.indexOf(orientaionIndex);

                                resDeviceSupportOrientations.add(eOrientation);
                            }
                        }
                    }

                    // A missing resolution_ops leaves the list null. If it is present but empty,
                    // the list is empty, so the receiver can tell the two cases apart.
                    if (resolution_ops != null) {
                        resDeviceSupportResolution = new ArrayList<>();
                    }

                    for (int resolution_index = 0; resolution_ops != null && resolution_index < resolution_ops.length(); resolution_index++) {

                        // Each entry is a [displayText, value] pair, with the value given as a
                        // numeric string, for example ["1080P","0"]. A bad entry is logged and
                        // skipped, and the other entries are kept.
                        try {
                            JSONArray resolutionObjs = resolution_ops.getJSONArray(resolution_index);
                            String displayStr = resolutionObjs.getString(0);
                            int resolutionValue = Integer.valueOf(resolutionObjs.getString(1));

                            ResolutionOps resolutionOps = new ResolutionOps();
                            resolutionOps.setDisplayText(displayStr);
                            resolutionOps.setResolutionValue(resolutionValue);

                            resDeviceSupportResolution.add(resolutionOps);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(TAG, "ResolutionOps 資料有誤!! 原始資料為: " + resolution_ops.toString());
                        }
                    }

                    cloudDeviceConfigInfoBean.setCamera_name(camera_name);
                    cloudDeviceConfigInfoBean.setDevice_model_str(device_model_str);
                    cloudDeviceConfigInfoBean.setDevice_model(device_model) ;
                    cloudDeviceConfigInfoBean.setEnable_alarm_led(enable_alarm_led);
                    cloudDeviceConfigInfoBean.setEnable_ir_led(enable_ir_led);
                    cloudDeviceConfigInfoBean.setFw_version_str(fw_version_str);
                    cloudDeviceConfigInfoBean.setFw_version(fw_version);
                    cloudDeviceConfigInfoBean.setOtaStateEnum(GeolibObjectKey.OTA_STATUS.getEnum(ota_state));
                    cloudDeviceConfigInfoBean.setTime_zone(time_zone);

                    cloudDeviceConfigInfoBean.setEnable_mobile_notify(enable_mobile_notify);
                    cloudDeviceConfigInfoBean.setEnable_monitor(enable_monitor);
                    cloudDeviceConfigInfoBean.setEnable_monitor_sche(enable_monitor_sche);
                    cloudDeviceConfigInfoBean.setMonitorScheList(monitorScheList);
                    cloudDeviceConfigInfoBean.setMotionAreaUnDetectIndexList(motionAreaUnDetectIndexList);
                    cloudDeviceConfigInfoBean.setPrivacyMaskIndexList(privacyMaskIndexList);
                    // The list is handed to the bean here and filled by the loop below.
                    List<MobileNotifyConfig> mobilesList = new ArrayList<>();
                    cloudDeviceConfigInfoBean.setMobilesList(mobilesList);

                    //av 參數
                    cloudDeviceConfigInfoBean.setOrientation(orientation_enum);
                    cloudDeviceConfigInfoBean.setSupportOrientationList(resDeviceSupportOrientations);
                    cloudDeviceConfigInfoBean.setResolutionOpsList(resDeviceSupportResolution);
                    cloudDeviceConfigInfoBean.setStream1Resolution(resolution);

                    // mobileArray is non-null here, because getJSONArray above throws rather than
                    // returning null.
                    for (int j = 0; mobileArray != null && j < mobileArray.length(); j++) {
                        MobileNotifyConfig mobileNotifyConfig = new MobileNotifyConfig();
                        JSONObject mobileObj = mobileArray.optJSONObject(j);
                        // An entry that is not an object still adds an empty MobileNotifyConfig.
                        // This keeps the list the same length and order as the JSON array.
                        if (mobileObj != null) {
                            String mobile_type = mobileObj.optString("mobile_type");
                            String mobile_token = mobileObj.optString("mobile_token");
                            String mobile_ap_name = mobileObj.optString("mobile_ap_name");
                            int mobile_enable_int = mobileObj.optInt("enable");
                            // "enable" is an integer flag. Only 1 counts as enabled, and a missing
                            // value or any other number is false.
                            boolean mobile_enable = mobile_enable_int == 1;

                            mobileNotifyConfig.setMobile_ap_name(mobile_ap_name);
                            mobileNotifyConfig.setMobile_enable(mobile_enable);
                            mobileNotifyConfig.setMobile_type(mobile_type);
                            mobileNotifyConfig.setMobile_token(mobile_token);
                        }
                        mobilesList.add(mobileNotifyConfig);
                    }


                } else {
                    // The server said success false, so the bean is sent with no fields set.
                    success = false;
                    if (SHOW_DEBUG_MSG) {
                        Log.e(TAG, "HttpResponse success_value is false!!requestId=" + requestId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Reports failure with whatever the bean holds at the time of the error. The return
            // stops the final loop from sending a second message for the same request.
            for (Handler handler : handlerList) {
                // Handlers that checkIsSkipHandle flags for this requestId get nothing.
                if( checkIsSkipHandle(handler, requestId) ) {
                    continue;
                }
                Message message = Message.obtain(handler);
                Bundle data = new Bundle();
                data.putLong("requestId", requestId);
                data.putBoolean("requestResult", false);
                data.putSerializable("CloudDeviceConfigBean", cloudDeviceConfigInfoBean);
                message.what = 31;
                message.setData(data);
                handler.sendMessage(message);
            }
            return;
        } catch (Throwable e) {
            // Any other Throwable still reports failure to the handlers first. It is then rethrown
            // so the native caller sees it.
            for (Handler handler : handlerList) {
                if( checkIsSkipHandle(handler, requestId) ) {
                    continue;
                }
                Message message = Message.obtain(handler);
                Bundle data = new Bundle();
                data.putLong("requestId", requestId);
                data.putBoolean("requestResult", false);
                data.putSerializable("CloudDeviceConfigBean", cloudDeviceConfigInfoBean);
                message.what = 31;
                message.setData(data);
                handler.sendMessage(message);
            }
            throw e;
        }

        // Reached on a full parse, on a non-200 code, and on success false. requestResult tells
        // these cases apart.
        for (Handler handler : handlerList) {
            if( checkIsSkipHandle(handler, requestId) ) {
                continue;
            }
            Message message = Message.obtain(handler);
            Bundle data = new Bundle();
            data.putLong("requestId", requestId);
            data.putBoolean("requestResult", success);
            data.putSerializable("CloudDeviceConfigBean", cloudDeviceConfigInfoBean);
            message.what = 31;
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    @Override
    public void modifyCloudDeviceConfig_callBack_jni(long requestId, String request_type, String strJsonInfo) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "modifyCloudDeviceConfig_callBack_jni:requestId=" + requestId + "," + strJsonInfo);
        }

        boolean success = false;
        try {
            JSONObject responseObj = new JSONObject(strJsonInfo);
            int code = responseObj.getInt("code");
            String bodyData = responseObj.getString("data");
            // A non-200 code leaves success false and is reported by the final loop, not as an
            // exception.
            if (code == 200) {
                JSONObject dataObj = new JSONObject(bodyData);
                Boolean success_value = dataObj.getBoolean("success");
                if (success_value) {
                    success = true;
                } else {
                    if (SHOW_DEBUG_MSG) {
                        Log.e(TAG, "HttpResponse success_value is false!!requestId=" + requestId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failure: send false once, then return so the final loop does not send again.
            for (Handler handler : handlerList) {
                if( checkIsSkipHandle(handler, requestId) ) {
                    continue;
                }
                Message message = Message.obtain(handler);
                Bundle data = new Bundle();
                data.putLong("requestId", requestId);
                data.putBoolean("requestResult", false);
                message.what = 32;
                message.setData(data);
                handler.sendMessage(message);
            }
            return;
        } catch (Throwable e) {
            // Report failure to the handlers, then rethrow to the native caller.
            for (Handler handler : handlerList) {
                if( checkIsSkipHandle(handler, requestId) ) {
                    continue;
                }
                Message message = Message.obtain(handler);
                Bundle data = new Bundle();
                data.putLong("requestId", requestId);
                data.putBoolean("requestResult", false);
                message.what = 32;
                message.setData(data);
                handler.sendMessage(message);
            }
            throw e;
        }

        for (Handler handler : handlerList) {
            if( checkIsSkipHandle(handler, requestId) ) {
                continue;
            }
            Message message = Message.obtain(handler);
            Bundle data = new Bundle();
            data.putLong("requestId", requestId);
            data.putBoolean("requestResult", success);
            message.what = 32;
            message.setData(data);
            handler.sendMessage(message);
        }
    }
}
