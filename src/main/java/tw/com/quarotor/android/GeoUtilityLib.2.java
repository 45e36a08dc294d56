package tw.com.quarotor.android;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.android.bean.UpnpSearchResultBean;
import tw.com.quarotor.android.myfuture.MyFuture;

public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener
{
    private final static String TAG;
    protected static boolean SHOW_DEBUG_MSG = false;
    protected static boolean IS_USE_STAGING_CLOUD_SERVER = false;
    protected static GeoLib geoLib = null;
    //當真正監聽硬體送出的 H264 h.265和收到的音訊封包時是否要顯示dubug訊息
    protected static boolean SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO = false;


    public static enum PTZ_CONTROL_MOVE_SPEED
    {
        PTZ_CONTROL_MOVE_SPEED_1(0), PTZ_CONTROL_MOVE_SPEED_2(1), PTZ_CONTROL_MOVE_SPEED_3(2), PTZ_CONTROL_MOVE_SPEED_4(3), PTZ_CONTROL_MOVE_SPEED_5(4);

        private int value;

        private PTZ_CONTROL_MOVE_SPEED(int value)
        {
            this.value = value;
        }

        public int value()
        {
            return value;
        }
    }

    /**
     * Holds the library only through a WeakReference so a queued message does not keep a discarded
     * GeoUtilityLib alive; messages that arrive after it is collected are dropped.
     */
    static class MyBlockingHandler extends Handler
    {
        WeakReference<GeoUtilityLib> weakReference;

        MyBlockingHandler(Looper looper, GeoUtilityLib lib)
        {
            super(looper);
            weakReference = new WeakReference<>(lib);
        }

        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            // The referent can be cleared at any time, so it is read once into a local before use.
            GeoUtilityLib lib = weakReference.get();
            if (lib != null)
                lib.myHandleMessage(message);
        }
    }

    /**
     * 將速度範圍 0~4 轉換
     */
    public static PTZ_CONTROL_MOVE_SPEED convert_ptz_control_move_speed(int value)
    {
        PTZ_CONTROL_MOVE_SPEED ptz = null;
        if (value >= 0)
        {
            if (value == 0)
            {
                ptz = PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_1;
            }
            else if (value == 1)
            {
                ptz = PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_2;
            }
            else if (value == 2)
            {
                ptz = PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_3;
            }
            else if (value == 3)
            {
                ptz = PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_4;
            }
            else if (value == 4)
            {
                ptz = PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_5;
            }
        }
        return ptz;
    }

    /**
     * 保存後續的Handler同GeoUtilityLib連動
     */
    protected static List<Handler> handlerList = new ArrayList<>();

    private final int MASK_GRID_LENGTH = 32;
    private final int DEFAULT_PTZ_COMMAND_DO_TIMES = 1;
    private long mLastTimeRpbEventCallback_downloadProgress = 0L;
    /**
     * Minimum spacing in milliseconds between download progress callbacks, used together with
     * mLastTimeRpbEventCallback_downloadProgress.
     */
    private final long DOWNLOAD_RPB_EVEVT_DOWNLOAD_PROGRESS_CALLBACK_MIN_TIME_INTERVAL = 100L;
    private final Object blockingRequestLocker = new Object();
    private final LongSparseArray<MyFuture<Bundle>> blockingFutureSparseArray = new LongSparseArray<>();
    /**
     * Timeout in seconds for a blocking request waiting on its future in
     * blockingFutureSparseArray.
     */
    private final int MY_BLOCKING_CALLBACK_TIMEOUT_SEC = 15;
    private MyBlockingHandler myBlockingHandler;


    public GeoUtilityLib()
    {

        this("", "");
    }

    /**
     * @param writablePath     可寫入的路徑
     * @param onvifLogFileName onvif庫的log檔名
     */
    public GeoUtilityLib(@NonNull String writablePath, @NonNull String onvifLogFileName)
    {
        // geoLib is static and shared by every instance, so libInit runs only once per process;
        // the paths passed to later constructors are ignored.
        if (geoLib == null)
        {
            geoLib = new GeoLib();
            // Both the writable path and the log file name must be non-empty to send a config; if
            // either is empty the library is initialised with an empty string instead.
            if (!TextUtils.isEmpty(writablePath) && !TextUtils.isEmpty(onvifLogFileName))
            {
                JSONObject initData = new JSONObject();
                try
                {
                    initData.put("cfg_writable_path", writablePath);
                    initData.put("cfg_onvif_log_file_name", onvifLogFileName);
                    geoLib.libInit(initData.toString());
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    geoLib.libInit("");
                }
            }
            else
            {
                geoLib.libInit("");
            }
        }
        // The shared geoLib keeps one listener, so each new instance takes over the callbacks from
        // the previous one.
        geoLib.setGeoLibCallbacklistener(this);
        // myBlockingHandler is an instance field, so this is always true in a constructor; every
        // instance starts its own HandlerThread and registers its handler in the shared static
        // list.
        if (myBlockingHandler == null)
        {
            HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
            handlerThread.start();
            myBlockingHandler = new MyBlockingHandler(handlerThread.getLooper(), GeoUtilityLib.this);
            addToHandlerList(myBlockingHandler);
        }
    }

    public void setGeoLibCallbacklistener(GeoLib.GeoLibCallbacklistener libListener)
    {
        geoLib.setGeoLibCallbacklistener(libListener);
    }

    /**
     * Duplicates are ignored so one handler never receives the same callback twice; the debug log
     * reports false for a repeat.
     */
    public void addToHandlerList(Handler handler)
    {
        boolean isNotRepeat = false;
        if (handlerList.contains(handler))
        {
            isNotRepeat = false;
        }
        else
        {
            isNotRepeat = handlerList.add(handler);
        }
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "HandleSet_add_Result: " + isNotRepeat + ",handlerSet Size():" + handlerList.size());
    }

    /**
     * Removing a handler that is not in the list is a no-op and logs false.
     */
    public void removeFromHandlerList(Handler handler)
    {
        boolean isRemoveSuccess = false;
        if (handlerList.contains(handler))
        {
            isRemoveSuccess = handlerList.remove(handler);
        }
        else
        {
            isRemoveSuccess = false;
        }

        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "HandleSet_remove_Result: " + isRemoveSuccess + ",handlerSet Size():" + handlerList.size());
    }

    /**
     * 讓jni會顯示些訊息方便debug
     */
    public void writeDebugLogs()
    {
        SHOW_DEBUG_MSG = true;
        if (geoLib != null)
        {
            geoLib.writeJniDebugLogs();
        }
    }

    /**
     * 當真正連監控時顯示收到 h.264,h.265等訊息
     */
    public void writeDebugLogsForVideoAndAudio()
    {
        SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO = true;
    }

    /**
     * 開啟staging模式
     */
    public void useStagingCloudServerMode()
    {

        Log.d(TAG, "===================================================================");
        Log.d(TAG, "====================注意!!!! 目前被設定為 stage server 模式=======");
        Log.d(TAG, "===================================================================");
        IS_USE_STAGING_CLOUD_SERVER = true;
    }


    private Map<String, Byte[]> map = new HashMap<String, Byte[]>();

    @Override
    public void exampleCallFromJni(int value, String text, tw.com.quarotor.android.bean.UpnpSearchResultBean bean)
    {

        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "exampleCallFromJni() " + text + " " + value + " " + bean.getHostname());
        // Each registered handler gets message what=1 with the bean as obj.
        for (Handler handler : handlerList)
        {
            Message message = Message.obtain(handler);
            handler.sendMessage(handler.obtainMessage(1, bean));
        }
    }

    /**
     * 將收到的資料轉成 Byte[] 存入 map
     */
    @Override
    public void exampleCallFromJni(byte[] data)
    {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "exampleCallFromJni()  length:" + data.length);
        // The stored array is replaced on every call; only the latest payload is kept under key
        // "1".
        if (map.containsKey("1"))
        {
            Byte[] temp = map.get("1");
        }
        // Copies element by element into a boxed Byte[] of the same length; an empty input stores
        // an empty array.
        Byte[] vaild = new Byte[data.length];
        int count = 0;
        for (byte c : data)
        {
            vaild[count] = c;
            count++;
        }
        map.put("1", vaild);
    }

    @Override
    public void showImageDataUsage_callBack_jni(int usedDataLength, int totalDataLength)
    {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "showImageDataUsage_callBack_jni() : usedDataLength/TotalDataLength :" + usedDataLength + "/" + totalDataLength);
    }

    @Override
    public void imageDataUsageIsFull_callBack_jni(long mDeviceId)
    {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "imageDataUsageIsFull_callBack_jni() : deviceId :" + mDeviceId);
    }

    @Override
    public void upnpSearchFoundDevice_callBack_jni(long searchUUID, String GIETP_SEARCH_DEVICE_INFO_string)
    {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "upnpSearchFoundDevice_callBack_jni():searchId" + searchUUID + ",jsonString:" + GIETP_SEARCH_DEVICE_INFO_string);

        UpnpSearchResultBean upnpSearchResultBean = new UpnpSearchResultBean();


        //轉換資料
        try
        {
            // If parsing throws, the bean is still sent to handlers with whatever fields were set
            // before the exception, possibly none.
            JSONObject jsonObject = new JSONObject(GIETP_SEARCH_DEVICE_INFO_string);
            String hostname = jsonObject.optString("name");
            String ip = jsonObject.optString("ip");
            String mac = jsonObject.optString("mac");
            int device_type = jsonObject.optInt("device_type");
            String http_port = jsonObject.optString("http_port");//網頁port
            String command_port = jsonObject.optString("command_port");//cgi port
            // number_camera, support_video_portal and support_nas_record use getInt, so a missing
            // key throws and aborts the rest of the conversion; the other keys use opt* and fall
            // back to empty or zero.
            int number_camera = jsonObject.getInt("number_camera");
            int support_videoPortal = jsonObject.getInt("support_video_portal");
            int support_nas_record = jsonObject.getInt("support_nas_record");
            int support_onvif_search = jsonObject.optInt("support_onvif_search");
            String onvif_device_endpoint = jsonObject.optString("onvif_device_endpoint");
            String onvif_device_uri = jsonObject.optString("onvif_device_uri");
            upnpSearchResultBean.setHostname(hostname);//名稱
            upnpSearchResultBean.setIp(ip);//ip

            upnpSearchResultBean.setMac(mac);//mac
            // device_type is an int in the JSON but stored as a string model ID, for example 5
            // becomes "5".
            upnpSearchResultBean.setModelID("" + device_type);//devicetype
            upnpSearchResultBean.setWebPort(http_port);
            upnpSearchResultBean.setCommandPort(command_port);
            upnpSearchResultBean.setCameraCount(number_camera);//number_camera
            // Only exactly 1 means supported; any other value, including a missing key read as 0,
            // means not supported.
            if (support_videoPortal == 1)
                upnpSearchResultBean.setSupport_video_portal(true);
            else
                upnpSearchResultBean.setSupport_video_portal(false);

            if (support_nas_record == 1)
                upnpSearchResultBean.setSupport_nas_record(true);
            else
                upnpSearchResultBean.setSupport_nas_record(false);

            // When ONVIF search is not supported the endpoint and URI are cleared to empty strings
            // rather than copied from the JSON.
            if (support_onvif_search == 1)
            {
                upnpSearchResultBean.setSupport_onvif_search(true);
                upnpSearchResultBean.setOnvif_device_endpoint(onvif_device_endpoint);
                upnpSearchResultBean.setOnvif_device_uri(onvif_device_uri);
            }
            else
            {
                upnpSearchResultBean.setSupport_onvif_search(false);
                upnpSearchResultBean.setOnvif_device_endpoint("");
                upnpSearchResultBean.setOnvif_device_uri("");
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Every handler gets what=1 with the search id and bean in the Bundle; the same what value
        // is used by the other exampleCallFromJni, which puts the bean in obj instead.
        for (Handler handler : handlerList)
        {
            Message message = Message.obtain(handler);
            Bundle bundle = new Bundle();
            bundle.putLong("searchId", searchUUID);
            bundle.putSerializable("upnpSearchResultBean", upnpSearchResultBean);
            message.what = 1;
            message.setData(bundle);
            if (handler != null)
                handler.sendMessage(message);
        }
    }


    @Override
    public void upnpSearchStopSearch_callBack_jni(long searchId)
    {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "upnpSearchStopSearch_callBack_jni()----");

        // what=2 marks the end of the search identified by searchId.
        for (Handler handler : handlerList)
        {
            Message message = Message.obtain(handler);
            Bundle bundle = new Bundle();
            bundle.putLong("searchId", searchId);

            message.what = 2;
            message.setData(bundle);
            if (handler != null)
                handler.sendMessage(message);
        }
    }

    @Override
    public void deviceVideoInfo_callBack_jni_yuvData(long deviceID, long receiveMilliSecs, long decodeMilliSecs, long waitForDecodeMilliSecs, long waitForRenderMilliSecs, int codecType, int height_y, int width_y, int height_uv, int width_uv, byte[] data_y, byte[] data_u, byte[] data_v, double timestamp, boolean resized, float decode_fps, float drop_fps, float recv_fps, int rotation, String blackPrivacyMaskInfo, String brownPrivacyMaskInfo, String textOverlapInfo, int origin_width, int origin_height, boolean use_hardware_acceleration, int yuv_image_format)
    {
        // The native timestamp is scaled by 1000 before the cast to long, so a value of 12.3456
        // becomes 12345; the fraction below one unit of the new scale is dropped by truncation,
        // not rounded.
        timestamp = (timestamp * 1000);
        if (SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO)
            Log.d(TAG, "deviceVideoInfo_callBack_jni_yuvData:deviceid:" + deviceID + ",timestamp:" + ((long) timestamp) + ",rotation:" + rotation);
        DeviceVideoInfoYUVDataBean bean = new DeviceVideoInfoYUVDataBean();
        bean.setDataType(1);
        bean.setReceive_milli_secs(receiveMilliSecs);
        bean.setWait_for_decode_milli_secs(waitForDecodeMilliSecs);
        bean.setWait_for_render_milli_secs(waitForRenderMilliSecs);
        bean.setDecode_milli_secs(decodeMilliSecs);
        bean.setDeviceId(deviceID);
        bean.setHeight_y(height_y);
        bean.setWidth_y(width_y);
        bean.setHeight_uv(height_uv);
        bean.setWidth_uv(width_uv);
        bean.setData_y(data_y);
        bean.setData_u(data_u);
        bean.setData_v(data_v);
        bean.setDataTimestamp((long) timestamp);
        bean.setSourceType(GeolibObjectKey.conversion_videoSourceCodecType(codecType));
        bean.setResized(resized);
        bean.setRotation(rotation);
        bean.setDrop_fps(drop_fps);
        bean.setDecode_fps(decode_fps);
        bean.setRecv_fps(recv_fps);
        bean.setOrigin_width(origin_width);
        bean.setOrigin_height(origin_height);


        List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> dataPrivacyMaskInfo_black = new ArrayList<>();

        int privacy_black_left;
        int privacy_black_right;
        int privacy_black_top;
        int privacy_black_bottom;
        // Null or empty mask strings leave the list empty; the bean always receives a non-null
        // list.
        if (blackPrivacyMaskInfo != null && !blackPrivacyMaskInfo.equals(""))
        {
            try
            {
                // A malformed entry stops parsing at that point; masks already added before the
                // failure are kept.
                JSONArray jsonArray = new JSONArray(blackPrivacyMaskInfo);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject account = jsonArray.getJSONObject(i);
                    privacy_black_left = account.getInt("privacy_left");
                    privacy_black_right = account.getInt("privacy_right");
                    privacy_black_top = account.getInt("privacy_top");
                    privacy_black_bottom = account.getInt("privacy_bottom");

                    DeviceVideoInfoBaseBean.PrivacyMaskInfo info = new DeviceVideoInfoBaseBean.PrivacyMaskInfo();
                    info.setBottom(privacy_black_bottom);
                    info.setLeft(privacy_black_left);
                    info.setRight(privacy_black_right);
                    info.setTop(privacy_black_top);
                    dataPrivacyMaskInfo_black.add(info);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> dataPrivacyMaskInfo_brown = new ArrayList<>();
        int privacy_brown_left;
        int privacy_brown_right;
        int privacy_brown_top;
        int privacy_brown_bottom;
        if (brownPrivacyMaskInfo != null && !brownPrivacyMaskInfo.equals(""))
        {
            try
            {
                JSONArray jsonArray = new JSONArray(brownPrivacyMaskInfo);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject account = jsonArray.getJSONObject(i);
                    privacy_brown_left = account.getInt("privacy_left");
                    privacy_brown_right = account.getInt("privacy_right");
                    privacy_brown_top = account.getInt("privacy_top");
                    privacy_brown_bottom = account.getInt("privacy_bottom");

                    DeviceVideoInfoBaseBean.PrivacyMaskInfo info = new DeviceVideoInfoBaseBean.PrivacyMaskInfo();
                    info.setBottom(privacy_brown_bottom);
                    info.setLeft(privacy_brown_left);
                    info.setRight(privacy_brown_right);
                    info.setTop(privacy_brown_top);
                    dataPrivacyMaskInfo_brown.add(info);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        List<DeviceVideoInfoBaseBean.TextOverlapInfo> dataTextOverlapMaskInfo_overlap = new ArrayList<>();
        int textoverlap_overlap_left;
        int textoverlap_overlap_right;
        int textoverlap_overlap_top;
        int textoverlap_overlap_bottom;
        String textoverlap_overlap_text;
        if (textOverlapInfo != null && !textOverlapInfo.equals(""))
        {
            try
            {
                JSONArray jsonArray = new JSONArray(textOverlapInfo);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject account = jsonArray.getJSONObject(i);
                    textoverlap_overlap_left = account.getInt("textoverlap_left");
                    textoverlap_overlap_right = account.getInt("textoverlap_right");
                    textoverlap_overlap_top = account.getInt("textoverlap_top");
                    textoverlap_overlap_bottom = account.getInt("textoverlap_bottom");
                    // getString throws when textoverlap_text is missing, which ends the loop and
                    // keeps only the earlier overlaps.
                    textoverlap_overlap_text = account.getString("textoverlap_text");

                    DeviceVideoInfoBaseBean.TextOverlapInfo info = new DeviceVideoInfoBaseBean.TextOverlapInfo();
                    info.setBottom(textoverlap_overlap_bottom);
                    info.setLeft(textoverlap_overlap_left);
                    info.setRight(textoverlap_overlap_right);
                    info.setTop(textoverlap_overlap_top);
                    info.setText(textoverlap_overlap_text);
                    dataTextOverlapMaskInfo_overlap.add(info);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        bean.setBlackPrivacyMaskInfo(dataPrivacyMaskInfo_black);
        bean.setBrownPrivacyMaskInfo(dataPrivacyMaskInfo_brown);
        bean.setTextOverlapInfo(dataTextOverlapMaskInfo_overlap);


        bean.setUseHardwareAcceleration(use_hardware_acceleration);
        // The native format number is passed through the bean's enum lookup; no range check
        // happens here.
        bean.setYuvImageFormatEnum(DeviceVideoInfoYUVDataBean.YUV_IMAGE_FORMAT.getEnumFromFFMpegPixFormat(yuv_image_format));


        // Only GeoHandler instances receive frames; other handlers in the shared list are skipped,
        // and a GeoHandler without a callback gets nothing.
        for (Handler handler : handlerList)
        {
            if (handler instanceof GeoHandler)
            {
                GeoHandler geoHandler = (GeoHandler) handler;
                if (geoHandler.deviceId != null)
                {
                    // geoHandler.deviceId is a boxed Long compared with a primitive long, so it is
                    // unboxed and compared by value; a handler whose deviceId is null receives
                    // frames from every device.
                    if (geoHandler.deviceId != deviceID)
                    {
                        continue;
                    }
                }
                if (geoHandler.mLiveDataCallBackFunction != null)
                    geoHandler.mLiveDataCallBackFunction.liveVideoYuvData_callBack(bean);
            }
        }
    }

    @Override
    public void deviceVideoInfo_callBack_jni_rawData(long deviceId, long receiveMilliSecs, long decodeMilliSecs, long waitForDecodeMilliSecs, long waitForRenderMilliSecs, float fps, int width, int height, int keyframe, int serial_NO, int codecType, long rawdata_size, byte[] raw_data, double timestamp, int rotation, String blackPrivacyMaskInfo, String brownPrivacyMaskInfo, String textOverlapInfo)
    {
        // Scaled by 1000 and later truncated to long, so 7.0009 becomes 7000.
        timestamp = (timestamp * 1000);
        if (SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO)
            Log.d(TAG, "deviceVideoInfo_callBack_jni_rawData:" + deviceId + ",timestamp:" + ((long) timestamp));
        DeviceVideoInfoRawDataBean bean = new DeviceVideoInfoRawDataBean();
        // Data type 2 marks raw encoded frames, as opposed to type 1 for decoded YUV frames.
        bean.setDataType(2);
        bean.setData_raw(raw_data);
        bean.setDecode_milli_secs(decodeMilliSecs);
        bean.setDeviceId(deviceId);
        bean.setHeight(height);
        bean.setWidth(width);
        bean.setKeyframe(keyframe);
        bean.setRawdata_size(rawdata_size);
        bean.setReceive_milli_secs(receiveMilliSecs);
        bean.setSerial_no(serial_NO);
        bean.setWait_for_decode_milli_secs(waitForDecodeMilliSecs);
        bean.setWait_for_render_milli_secs(waitForRenderMilliSecs);
        bean.setDataTimestamp((long) timestamp);
        bean.setRotation(rotation);
        bean.setSourceType(GeolibObjectKey.conversion_videoSourceCodecType(codecType));

        List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> dataPrivacyMaskInfo_black = new ArrayList<>();

        int privacy_black_left;
        int privacy_black_right;
        int privacy_black_top;
        int privacy_black_bottom;
        // Parsing works the same way as in the YUV callback: an empty string gives an empty list
        // and an error keeps the entries parsed so far.
        if (blackPrivacyMaskInfo != null && !blackPrivacyMaskInfo.equals(""))
        {
            try
            {
                JSONArray jsonArray = new JSONArray(blackPrivacyMaskInfo);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject account = jsonArray.getJSONObject(i);
                    privacy_black_left = account.getInt("privacy_left");
                    privacy_black_right = account.getInt("privacy_right");
                    privacy_black_top = account.getInt("privacy_top");
                    privacy_black_bottom = account.getInt("privacy_bottom");

                    DeviceVideoInfoBaseBean.PrivacyMaskInfo info = new DeviceVideoInfoBaseBean.PrivacyMaskInfo();
                    info.setBottom(privacy_black_bottom);
                    info.setLeft(privacy_black_left);
                    info.setRight(privacy_black_right);
                    info.setTop(privacy_black_top);
                    dataPrivacyMaskInfo_black.add(info);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> dataPrivacyMaskInfo_brown = new ArrayList<>();
        int privacy_brown_left;
        int privacy_brown_right;
        int privacy_brown_top;
        int privacy_brown_bottom;
        if (brownPrivacyMaskInfo != null && !brownPrivacyMaskInfo.equals(""))
        {
            try
            {
                JSONArray jsonArray = new JSONArray(brownPrivacyMaskInfo);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject account = jsonArray.getJSONObject(i);
                    privacy_brown_left = account.getInt("privacy_left");
                    privacy_brown_right = account.getInt("privacy_right");
                    privacy_brown_top = account.getInt("privacy_top");
                    privacy_brown_bottom = account.getInt("privacy_bottom");

                    DeviceVideoInfoBaseBean.PrivacyMaskInfo info = new DeviceVideoInfoBaseBean.PrivacyMaskInfo();
                    info.setBottom(privacy_brown_bottom);
                    info.setLeft(privacy_brown_left);
                    info.setRight(privacy_brown_right);
                    info.setTop(privacy_brown_top);
                    dataPrivacyMaskInfo_brown.add(info);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        List<DeviceVideoInfoBaseBean.TextOverlapInfo> dataTextOverlapMaskInfo_overlap = new ArrayList<>();
        int textoverlap_overlap_left;
        int textoverlap_overlap_right;
        int textoverlap_overlap_top;
        int textoverlap_overlap_bottom;
        String textoverlap_overlap_text;
        if (textOverlapInfo != null && !textOverlapInfo.equals(""))
        {
            try
            {
                JSONArray jsonArray = new JSONArray(textOverlapInfo);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject account = jsonArray.getJSONObject(i);
                    textoverlap_overlap_left = account.getInt("textoverlap_left");
                    textoverlap_overlap_right = account.getInt("textoverlap_right");
                    textoverlap_overlap_top = account.getInt("textoverlap_top");
                    textoverlap_overlap_bottom = account.getInt("textoverlap_bottom");
                    textoverlap_overlap_text = account.getString("textoverlap_text");

                    DeviceVideoInfoBaseBean.TextOverlapInfo info = new DeviceVideoInfoBaseBean.TextOverlapInfo();
                    info.setBottom(textoverlap_overlap_bottom);
                    info.setLeft(textoverlap_overlap_left);
                    info.setRight(textoverlap_overlap_right);
                    info.setTop(textoverlap_overlap_top);
                    info.setText(textoverlap_overlap_text);
                    dataTextOverlapMaskInfo_overlap.add(info);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        bean.setBlackPrivacyMaskInfo(dataPrivacyMaskInfo_black);
        bean.setBrownPrivacyMaskInfo(dataPrivacyMaskInfo_brown);
        bean.setTextOverlapInfo(dataTextOverlapMaskInfo_overlap);


        for (Handler handler : handlerList)
        {
            if (handler instanceof GeoHandler)
            {
                GeoHandler geoHandler = (GeoHandler) handler;
                if (geoHandler.deviceId != null)
                {
                    // Same filter as the YUV path: a handler bound to a device id only sees that
                    // device's frames, an unbound handler sees all of them.
                    if (geoHandler.deviceId != deviceId)
                    {
                        continue;
                    }
                }
                if (geoHandler.mLiveDataCallBackFunction != null)
                    geoHandler.mLiveDataCallBackFunction.liveVideoRawData_callBack(bean);
            }
        }
    }

}
