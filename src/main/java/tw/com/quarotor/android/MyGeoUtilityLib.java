/*
 * Extends the geo library base class with device connection, streaming and status handling. The
 * native layer reports connection results, disconnections and device events through the overridden
 * *_callBack_jni methods. Each of these parses its JSON, updates the shared GeoDeviceManagement
 * records, then passes the call on to the base class. Outgoing commands are JSON objects built by
 * private helpers and sent either at once on the caller's thread or through background queues.
 * Each queue is a single-thread executor and a given device id always maps to the same one, so
 * that device's commands run in submission order. One shared instance is created on first request.
 */
package tw.com.quarotor.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.quarotor.android.bean.DeviceConnectResultBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PageLayoutBean;
import tw.com.quarotor.module.utility.common.Constants;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.utils.threadpoolutil.AbstractCommandRunnable;

/**
 * Registers itself as the base class's callback listener, so the JNI callbacks below arrive on
 * this object. All status changes go through GeoDeviceManagement keyed by device id.
 */
public class MyGeoUtilityLib extends GeoUtilityLib {

    private final static String TAG = "MyGeoUtilityLib";

    /**
     * Holds the single shared object. Whichever of the two factory methods runs first decides the
     * constructor arguments, and later calls return this same object.
     */
    private static MyGeoUtilityLib instance = null;


    /**
     * 多執行緒
     */
    private List<ThreadPoolExecutor> threadPoolExecutorList = new ArrayList<>();

    /**
     * 取得可用的cpu 數量
     */
    int availableProcessors = Runtime.getRuntime().availableProcessors();

    // region==============================================
    // Constructor
    // ====================================================
    public static class MyCommand extends BaseExecuteCommand {

        /**
         * Sample command that only logs, useful for checking that a background task reached its
         * completion hook.
         */
        @Override
        public void execute() {
            // The tag reads the outer class's private TAG, which a static nested class may access.
            Log.d(TAG, "eee_i'm BaseExecuteCommand");
        }
    }

    /**
     * 命令模式
     */
    public abstract static class BaseExecuteCommand {

        /**
         * The background runnables call this on their pool worker thread after their device
         * command has been sent, so implementations must not assume the UI thread.
         */
        public abstract void execute();
    }

    /**
     * Adds nothing to BaseExecuteCommand, so subclasses still have to implement execute
     * themselves.
     */
    public abstract static class CondimentExecuteCommand extends BaseExecuteCommand {

    }

    /**
     * 預設的建構子
     */
    private MyGeoUtilityLib(String rsaFilePath, String gvTokenFilePath) {

        // The constructor loop sizes the pool list by the processor count at construction time.
        // With 4 processors, four executors are created and device ids spread over indexes 0 to 3.
        super(rsaFilePath, gvTokenFilePath);

        // Registration happens before any caller can obtain the instance, so JNI results reach the
        // overrides below from the first connect onward.
        super.setGeoLibCallbacklistener(this);

        //多執行緒池,每個cpu一個
        for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {

            //固定大小(可reuse),單一執行緒
            ThreadPoolExecutor threadExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);

            //加入執行緒池
            threadPoolExecutorList.add(threadExecutor);

        }

    }

    // 取第一次建立，之後就不給建立
    public static MyGeoUtilityLib getInstance() {

        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (MyGeoUtilityLib.class) {
                if (instance == null) {
                    // Built with no key or log file path. If this runs before
                    // getInstanceAndSetRSAFilePath, the path given later is ignored.
                    instance = new MyGeoUtilityLib(null, null);
                }
            }
        }
        return instance;


    }

    /**
     * singleton
     *
     * @param rsaRealPath
     * @return instance
     */
    public static MyGeoUtilityLib getInstanceAndSetRSAFilePath(String rsaRealPath) {

        // Same double-checked creation as getInstance, but here the RSA path and a fixed log file
        // name reach the base constructor. They only take effect if no instance exists yet.
        if (instance == null) {

            synchronized (MyGeoUtilityLib.class) {

                if (instance == null) {

                    instance = new MyGeoUtilityLib(rsaRealPath, "GVLogTest.txt");
                }

            }

        }

        return instance;
    }

    // endregion

    // region==============================================
    // Override Methods called by JNI
    // ====================================================
    @Override
    public void deviceConnectResult_callBack_jni(long deviceId, String value) {

        // The JSON string is logged only when debug output is on.
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "deviceConnectResult_callBack_jni:deviceId:" + deviceId + ",jsonString:" + value);
        }

        // Stays -1 if the key is absent or parsing fails.
        int result = -1;

        try {
            // A malformed string throws here and skips every status update. The base class is
            // still called at the end.
            JSONObject jobj = new JSONObject(value);

            // Payloads without a connection_result field change nothing here.
            if (jobj.has("connection_result")) {

                result = jobj.getInt("connection_result");

                // Maps the raw integer to the enum. A null result means the number is not a known
                // result and is only logged below.
                GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT connectResult = GeolibObjectKey.conversion_device_connect_result(result);

                if (connectResult != null) {

                    //處理BEAN
                    DeviceConnectResultBean deviceConnectResultBean = transferToLoginResultBeanFromJsonString(deviceId, value);

                    if (deviceConnectResultBean != null) {

                        // The bean's login result is set from the converted code before the bean
                        // is stored, so readers of the stored bean see the same result that drives
                        // the status below.
                        deviceConnectResultBean.setDevice_login_result(GeolibObjectKey.conversion_device_connect_result(result));

                        //編輯auth fail bean 進去GeoDeviceManagement
                        GeoDeviceManagement.UpdateDeviceConnectResultBeanByDeviceId(deviceId, deviceConnectResultBean);

                    }

                    //client call back 指定連線狀態
                    boolean isConnectionLost = false;

                    // Reads the status as it stood before this callback. A device already marked
                    // CONNECTION_LOST keeps that status when a plain failure or too-many-users
                    // result follows.
                    if (GeoDeviceManagement.findDeviceByDeviceId(deviceId) != null && Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTION_LOST == GeoDeviceManagement.findDeviceByDeviceId(deviceId).getConnectStatus()) {
                        isConnectionLost = true;
                    }


                    // OK always sets CONNECTED, even after a lost connection.
                    if (connectResult.equals(GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_OK)) {

                        GeoDeviceManagement.UpdateDeviceConnectStatusByDeviceId(deviceId, Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED);

                    } else if (connectResult.equals(GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_FAIL) && !isConnectionLost) {

                        // Only reached when the device was not in CONNECTION_LOST. A FAIL during a
                        // lost connection falls through to the final else and only logs.
                        GeoDeviceManagement.UpdateDeviceConnectStatusByDeviceId(deviceId, Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECT_FAILS);

                        if (SHOW_DEBUG_MSG) {
                            Log.d(TAG, "device_login_result==1,連線失敗!!");
                        }

                    } else if (connectResult.equals(GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_INVALID_USER_PASSWD)) {

                        // A wrong user or password overrides any status, including
                        // CONNECTION_LOST, because this branch has no isConnectionLost check.
                        GeoDeviceManagement.UpdateDeviceConnectStatusByDeviceId(deviceId, Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_USER_PSW_ERROR);

                        if (SHOW_DEBUG_MSG) {
                            Log.d(TAG, "device_login_result==2,帳號密碼錯誤!!");
                        }

                    } else if (connectResult.equals(GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_TOO_MANY_USER) && !isConnectionLost) {

                        // Like FAIL, this status is skipped for a device already in
                        // CONNECTION_LOST.
                        GeoDeviceManagement.UpdateDeviceConnectStatusByDeviceId(deviceId, Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_TOO_MANY_USER_ERROR);

                        if (SHOW_DEBUG_MSG) {
                            Log.d(TAG, "device_login_result==3,太多使用者登入了!!");
                        }

                    } else {
                        // Reached for any other enum value and for FAIL or TOO_MANY_USER while the
                        // connection is lost.
                        if (SHOW_DEBUG_MSG) {
                            Log.e(TAG, "device_login_result 值 未知, value:" + result + "@@@@@@@@@@@@@@@@");
                        }

                    }
                } else {
                    if (SHOW_DEBUG_MSG) {
                        Log.d(TAG, "connectResult == null!! deviceId =" + deviceId + "," + value);
                    }
                }
            }

        } catch (JSONException e) {
            // The exception is only printed. No status is changed, and control goes on to the base
            // class call.
            e.printStackTrace();

        }

        // Runs on every path, including parse failures, so base class listeners are always told.
        super.deviceConnectResult_callBack_jni(deviceId, value);

    }


    @Override
    public void deviceDisconnectResult_callBack_jni(long deviceId, boolean result) {

        // A failed disconnect leaves the stored status untouched and only logs.
        if (result) {

            // Returns null when the device has been removed from the stored list.
            MyDeviceInfoBean myDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(deviceId);

            if (myDeviceInfoBean != null) {

                //如果是 license 到期,先不改變status
                if (Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE.equals(myDeviceInfoBean.getConnectStatus())) {

                    if (SHOW_DEBUG_MSG) {
                        // Keeping LICENSE_EXPIRE lets the expiry reason survive the disconnect it
                        // caused instead of being replaced by DISCONNECTED.
                        Log.d(TAG, "斷線成功!!,但是不改狀態,因為斷線原因是 過期!! deviceId:" + deviceId);
                    }

                } else {

                    //update DeviceConnectStatus
                    GeoDeviceManagement.UpdateDeviceConnectStatusByDeviceId(deviceId, Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_DISCONNECTED);

                }

            } else {

                // This log ignores SHOW_DEBUG_MSG and is always written.
                Log.d(TAG, "斷線成功!!,但是因為這台device已經被從addressbook中刪除了,所以不用變更狀態!! deviceId:" + deviceId);

            }

        } else {

            if (SHOW_DEBUG_MSG) {
                Log.d(TAG, "斷線失敗!! deviceId:" + deviceId);
            }

        }

        // Called whether or not the disconnect succeeded.
        super.deviceDisconnectResult_callBack_jni(deviceId, result);
    }


    @Override
    public void deviceEventInfoCallback_callBack_jni(long deviceId, String jsonString) {

        // These -1 values stay only if the JSON cannot be parsed. With event_type still -1, none
        // of the enum ordinals below match and only the base class is called.
        int wk_event_type = -1;
        int wk_monitor_event_toggle = -1;
        long wk_io_event_input = -1;
        long wk_io_event_output = -1;
        int wk_camera_record_event_video = -1;


        try {

            JSONObject jobj = new JSONObject(jsonString);

            // optInt and optLong return 0 for an absent key. A field missing from the payload
            // therefore reads as 0, not -1.
            wk_event_type = jobj.optInt("event_type");

            wk_camera_record_event_video = jobj.optInt("camera_record_event_video");

            wk_monitor_event_toggle = jobj.optInt("monitor_event_toggle");

            wk_io_event_output = jobj.optLong("io_event_output");

            wk_io_event_input = jobj.optLong("io_event_input");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        /*
         * 回傳 影片無法取得的狀態
         * K_GEO_DEVICE_EVENT_TYPE_CONNECTION_LOST : 失去連線
         * K_GEO_DEVICE_EVENT_TYPE_VIDEO_LOST : 失去video
         * K_GEO_DEVICE_EVENT_TYPE_VIDEO_RESUME : 影片恢復正常
         */
        if (wk_event_type == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_CONNECTION_LOST.ordinal()) {

            // event_type is matched against enum ordinals, so the numbers sent from the native
            // side must follow that enum's declaration order.
            GeoDeviceManagement.UpdateDeviceConnectStatusByDeviceId(deviceId, Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTION_LOST);

        } else if (wk_event_type == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_VIDEO_LOST.ordinal()) {

            GeoDeviceManagement.UpdateDeviceConnectStatusByDeviceId(deviceId, Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_VIDEO_LOST);

            Log.d(TAG, "[bbb]device Id_" + deviceId + ",K_GEO_DEVICE_EVENT_TYPE_VIDEO_LOST");

        } else if (wk_event_type == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_VIDEO_RESUME.ordinal()) {

            // VIDEO_RESUME restores CONNECTED and replaces a VIDEO_LOST status.
            GeoDeviceManagement.UpdateDeviceConnectStatusByDeviceId(deviceId, Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED);

            Log.d(TAG, "[bbb]device Id_" + deviceId + ",K_GEO_DEVICE_EVENT_TYPE_VIDEO_RESUME ");

        }

        //監控狀態
        if (wk_event_type == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_MONITORING_CHANGED.ordinal()) {

            if (SHOW_DEBUG_MSG) {
                Log.d(TAG, "[aaa]device Id_" + deviceId + ",event_type：" + wk_event_type + ",jsonString:" + jsonString);
            }

            // A toggle of 0, including an absent field read as 0, stops monitoring. Any other
            // value starts it.
            if (wk_monitor_event_toggle != -1) {

                if (wk_monitor_event_toggle == 0) {

                    // Monitoring and recording are updated as a pair here: stopping monitoring
                    // also clears the recording flag. Starting monitoring leaves recording
                    // unchanged.
                    GeoDeviceManagement.updateDeviceMonitorStatusByDeviceId(deviceId, false);

                    //監控停止時,錄影也一併視為停止
                    GeoDeviceManagement.updateDeviceRocordStatusByDeviceId(deviceId, false);

                } else {

                    GeoDeviceManagement.updateDeviceMonitorStatusByDeviceId(deviceId, true);
                }

            }

        }

        //錄影狀態
        if (wk_event_type == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_RECORDING_STATUS.ordinal()) {

            if (SHOW_DEBUG_MSG) {
                Log.d(TAG, "[aaa]device Id_" + deviceId + ",event_type：" + wk_event_type + ",jsonString:" + jsonString);
            }

            // Same rule as monitoring: 0 stops recording and any other value starts it.
            if (wk_camera_record_event_video != -1) {

                if (wk_camera_record_event_video == 0) {

                    GeoDeviceManagement.updateDeviceRocordStatusByDeviceId(deviceId, false);
                } else {

                    GeoDeviceManagement.updateDeviceRocordStatusByDeviceId(deviceId, true);
                }
            }

        }

        //電池狀態
        if (wk_event_type == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_OPAL_STATUS.ordinal()) {

            if (SHOW_DEBUG_MSG) {
                Log.d(TAG, "[aaa]device Id_" + deviceId + ",event_type：" + wk_event_type + ",jsonString:" + jsonString);
            }

            int wk_opal_wifi_quality = -1;
            int wk_opal_battery_percentage = -1;
            int wk_opal_pwr_status_mask = -1;

            try {

                // Parsed a second time because only this event type needs these fields. A failure
                // here skips just this update.
                JSONObject jobj = new JSONObject(jsonString);

                //region WiFi quality
                wk_opal_wifi_quality = jobj.optInt("opal_wifi_quality");

                //endregion

                //region 電池百分比
                wk_opal_battery_percentage = jobj.optInt("opal_bat_cap");

                //endregion

                //region 電池電量狀態
                wk_opal_pwr_status_mask = jobj.optInt("opal_pwr_status_mask");

                //endregion

                GeoDeviceManagement.updateDeviceWifiBatteryPowerMaskStatusByDeviceId(deviceId, wk_opal_wifi_quality, wk_opal_battery_percentage, wk_opal_pwr_status_mask);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if (wk_event_type == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_IO.ordinal()) {


            // Both lists stay empty when their mask was not read, so the update below can receive
            // empty lists.
            ArrayList<Boolean> inputs = new ArrayList<>();
            ArrayList<Boolean> outputs = new ArrayList<>();

            if (wk_io_event_output != -1) {

                //16bit output

                for (int i = 0; i < 16; i++) {

                    // Shifting binds tighter than &, so bit i is tested and becomes list index i.
                    // An output mask of 5 (binary 101) gives true, false, true, then thirteen
                    // false. Bits above 15 are ignored.
                    if ((1 << i & wk_io_event_output) > 0) {

                        outputs.add(true);

                    } else {

                        outputs.add(false);
                    }

                }

            }


            if (wk_io_event_input != -1) {

                //16bit input

                for (int i = 0; i < 16; i++) {

                    // Same 16-bit decoding for the inputs. An input mask of 2 gives false, true,
                    // then fourteen false.
                    if ((1 << i & wk_io_event_input) > 0) {

                        inputs.add(true);

                    } else {

                        inputs.add(false);
                    }

                }
            }

            // Inputs and outputs are always sent together, even when only one mask was present.
            GeoDeviceManagement.updateDeviceIOStatusByDeviceId(deviceId, inputs, outputs);


        }



        // The base class receives every event, including unrecognised types.
        super.deviceEventInfoCallback_callBack_jni(deviceId, jsonString);


    }
    // endregion

    // region==============================================
    // Monitor&Record
    // ====================================================

    /**
     * 查詢錄影 監控狀態
     *
     * @param deviceId
     */
    @Override
    public boolean sendCommandGetMonitorStatus(long deviceId) {
        // Only delegates; the base class sends the query.
        return super.sendCommandGetMonitorStatus(deviceId);
    }

    /**
     * 通知 JNI 目前頁面中可見的 device
     *
     * @param pageLayoutBean
     */
    public void notifyJNIMapChangeByPage(PageLayoutBean pageLayoutBean) {

        // Only devices the management layer places on the given page are included.
        List<MyDeviceInfoBean> deviceList = GeoDeviceManagement.findDeviceListByPage(pageLayoutBean);

        // An empty page sends nothing, so the native side keeps the previous visible set.
        if (!deviceList.isEmpty()) {

            long[] deviceIds = new long[deviceList.size()];

            for (int i = 0; i < deviceList.size(); i++) {

                deviceIds[i] = deviceList.get(i).getDeviceId();

            }

            // The same id array feeds both calls, so the visible set and the live-view set always
            // match.
            super.setDeviceIdVisibleSet(deviceIds);
            super.setVisibleLiveView(deviceIds);

            if (SHOW_DEBUG_MSG) {
                Log.d(TAG, "[notifyJNIDisplay]notifyJNIMapChangeByPage : " + Arrays.toString(deviceIds));
            }
        }
    }

    /**
     * 通知 JNI 目前可見的 device
     * @param deviceIds
     */
    public void notifyJNIMapChangeByDeviceIdArray(long[] deviceIds) {

        // Unlike the page version, this sends the array even when empty.
        super.setDeviceIdVisibleSet(deviceIds);
        super.setVisibleLiveView(deviceIds);

        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[notifyJNIDisplay]notifyJNIMapChangeByDeviceIdArray : " + Arrays.toString(deviceIds));
        }


    }

    // endregion

    // region==============================================
    // Resume&Pause
    // ====================================================
    //取得 指定device 畫面
    @Override
    public boolean resumeDevice(long deviceId) {

        // Builds a streaming_video start command with wait_for_available set to 1. The command is
        // null only if JSON building fails.
        JSONObject cmdJSON = createResumeVideoCommand();

        boolean result = false;

        if (cmdJSON != null) {

            String sendCmd1 = cmdJSON.toString();

            // Sent on the caller's thread, so the call blocks for as long as the base send takes.
            result = super.sendDeviceCommmand(deviceId, sendCmd1);
        }

        if (SHOW_DEBUG_MSG) {

            if (result) {

                Log.d(TAG, "[About Connection]resume deviceId:" + deviceId + ",result: true");

            } else {

                Log.e(TAG, "[About Connection]resume deviceId:" + deviceId + ",result: false");
            }

        }


        // False both when the command could not be built and when the send failed.
        return result;
    }

    /**
     * Queues the send on the device's executor and returns at once. Any queued, not yet run
     * command for the same device other than a connect is dropped first.
     */
    public boolean resumeDeviceInBackGround(long deviceId, BaseExecuteCommand executeCommand) {

        JSONObject cmdJSON = createResumeVideoCommand();

        boolean result = false;

        if (cmdJSON != null) {

            String sendCmd1 = cmdJSON.toString();

            //多執行緒----------------
            sendCommandToThreadPool(new ResumeDeviceRunnable(deviceId, sendCmd1, executeCommand));
            //--------------------

            result = true;

        }

        // True means queued, not sent. The real send result is only logged by the runnable, and
        // executeCommand runs after the send whether it succeeded or not.
        return result;
    }


    /**
     * 停止 取得 指定device 畫面
     *
     * @param deviceId
     * @return isSend
     */
    @Override
    public boolean pauseDevice(long deviceId) {

        // Same shape as the resume command but with action set to stop.
        JSONObject cmdJSON = createPauseVideoCommand();

        boolean result = false;

        if (cmdJSON != null) {

            String sendCmd1 = cmdJSON.toString();

            // Synchronous send, with the same false cases as resumeDevice.
            result = super.sendDeviceCommmand(deviceId, sendCmd1);
        }

        if (SHOW_DEBUG_MSG) {
            if (result) {
                Log.d(TAG, "[About Connection]pause deviceId:" + deviceId + ",result:true");
            } else {
                Log.e(TAG, "[About Connection]pause deviceId:" + deviceId + ",result:false");
            }
        }

        return result;
    }

    /**
     * Background pause that follows the same queue rules as resumeDeviceInBackGround. Queuing it
     * cancels a waiting resume for the same device.
     */
    public boolean pauseDeviceInBackGround(long deviceId, BaseExecuteCommand executeCommand) {

        JSONObject cmdJSON = createPauseVideoCommand();

        boolean result = false;

        if (cmdJSON != null) {

            String sendCmd1 = cmdJSON.toString();

            //多執行緒----------------
            sendCommandToThreadPool(new PauseDeviceRunnable(deviceId, sendCmd1, executeCommand));
            //--------------------

            result = true;

        }

        // True only means the pause was queued.
        return result;
    }


    // endregion

    // region==============================================
    // Connect&Disconnect
    // ====================================================

    /**
     * connect device
     *
     * @param deviceId
     * @param selectedIndex
     * @param streamingChange
     */
    @Override
    public void connectDevice(long deviceId, int selectedIndex, int streamingChange) {

        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[About Connection]first Connect! deviceId:" + deviceId);
        }

        // Builds the connect JSON from the camera index and stream choice. A null result skips the
        // connect and every later step.
        JSONObject cnnJSON = createStartConnectionCommand(selectedIndex, streamingChange);

        // 連接指定裝置
        if (cnnJSON != null) {

            String sendCnn = cnnJSON.toString();

            // Connects on the caller's thread before the status is touched.
            super.connect(
                    deviceId, // deviceID
                    sendCnn);       // json format

            // TRY_TO_CONNECTING is set right after connect is called. The JNI connection callback
            // later replaces it with the real result.
            GeoDeviceManagement.UpdateDeviceConnectStatusByDeviceId(deviceId, Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_TRY_TO_CONNECTING);

            // Video streaming is requested right after connecting, and its send waits via
            // wait_for_available.
            resumeDevice(deviceId);


        }

    }

    /**
     * 背景連接
     *
     * @param deviceId
     * @param selectedIndex
     * @param streamingChange
     * @param executeCommand
     */
    public void connectDeviceInBackGround(long deviceId, int selectedIndex, int streamingChange, BaseExecuteCommand executeCommand) {

        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[About Connection]first Connect! deviceId:" + deviceId);
        }

        // The command is built on the caller's thread, while the connect itself runs on the pool.
        JSONObject cnnJSON = createStartConnectionCommand(selectedIndex, streamingChange);

        // 連接指定裝置
        if (cnnJSON != null) {

            // If the command cannot be built, nothing is queued and executeCommand never runs.
            String sendCnn = cnnJSON.toString();

            //多執行緒----------------
            sendCommandToThreadPool(new StartConnectDeviceRunnable(deviceId, sendCnn, executeCommand));
            //--------------------


        }


    }

    /**
     * 主動斷線,更新狀態,傳來deviceInfoBean
     *
     * @param deviceInfoBean
     * @return 斷線結果,deviceInfoBean 為 null 時是false
     */

    public boolean disconnectDevice(MyDeviceInfoBean deviceInfoBean) {

        // Lets a null bean return false without touching the native layer.
        boolean result;

        if (deviceInfoBean == null) {
            result = false;
        } else {
            // Delegates with status updating on, so the device ends in status NONE.
            result = disconnectDevice(deviceInfoBean, true);
        }

        return result;
    }

    /**
     * 主動斷線,更新狀態,傳來device status
     *
     * @param deviceInfoBean
     * @param isUpdateDeviceConnectStatus
     * @return 斷線結果,deviceInfoBean 為 null 時是false
     */
    public boolean disconnectDevice(MyDeviceInfoBean deviceInfoBean, boolean isUpdateDeviceConnectStatus) {

        boolean result;

        // A null bean returns before anything is sent.
        if (deviceInfoBean == null) {

            return false;

        } else {

            long deviceId = deviceInfoBean.getDeviceId();

            // The result is returned to the caller but does not decide the status change below.
            result = super.disconnect(deviceId);

            if (SHOW_DEBUG_MSG) {

                if (result) {

                    Log.d(TAG, "[About Connection]disconnectDevice_success deviceId:" + deviceId);
                } else {

                    Log.e(TAG, "[About Connection]disconnectDevice_failed deviceId:" + deviceId);

                }

            }

            //斷線後,改為無連線狀態
            if (isUpdateDeviceConnectStatus) {

                // Status becomes NONE even when the disconnect call failed.
                GeoDeviceManagement.UpdateDeviceConnectStatusByDeviceId(deviceId, Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_NONE);

                //同時更新傳入的 bean 狀態
                deviceInfoBean.setConnectStatus(Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_NONE);

                if (SHOW_DEBUG_MSG) {
                    Log.d(TAG, "[About Connection]已斷線,把status改回NONE ,deviceid:" + deviceInfoBean.getDeviceId() + "目前狀態:" + deviceInfoBean.getConnectStatus());
                }

            } else {
                if (SHOW_DEBUG_MSG) {
                    Log.d(TAG, "[About Connection]已斷線,但是不把status改回NONE ,deviceid:" + deviceInfoBean.getDeviceId() + "目前狀態:" + deviceInfoBean.getConnectStatus());
                }

            }

        }

        // The result comes straight from the base disconnect call.
        return result;
    }

    // endregion


    /**
     * 解除 暫停 JSONObject
     *
     * @return jsonobj,失敗時為 null
     */
    private JSONObject createResumeVideoCommand() {

        // Produces {"command":"streaming_video","action":"start","wait_for_available":1}, or null
        // on a JSON error.
        JSONObject cmdJSON = null;

        try {

            cmdJSON = new JSONObject();
            cmdJSON.put("command", "streaming_video");
            cmdJSON.put("action", "start");

            cmdJSON.put("wait_for_available", 1); //等待 status ready 時,再下指令

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return cmdJSON;
    }


    /**
     * 暫停 JSONObject
     *
     * @return jsonobj,失敗時為 null
     */
    private JSONObject createPauseVideoCommand() {

        // Produces the same object as the resume command with action set to stop.
        JSONObject cmdJSON = null;

        try {

            cmdJSON = new JSONObject();
            cmdJSON.put("command", "streaming_video");
            cmdJSON.put("action", "stop");

            cmdJSON.put("wait_for_available", 1); //等待 status ready 時,再下指令

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return cmdJSON;

    }

    // 連接指令建立
    private JSONObject createStartConnectionCommand(int selectedIndex, int streamingChange) {

        // Null is returned on a JSON error, and callers then skip the connect.
        JSONObject cnnJSON = null;

        try {
            // 設定連接必要的Json format
            cnnJSON = new JSONObject();
            // The selected index is written as given, with no range check here.
            cnnJSON.put("change_camera_index", selectedIndex);


            //設定要播放的視訊串流
            if (streamingChange == 1) {

                // A value of 1 picks stream1 and 2 picks stream2. Any other value, such as 0 or 3,
                // falls to stream1.
                cnnJSON.put("streaming_change", "stream1");

            } else if (streamingChange == 2) {

                cnnJSON.put("streaming_change", "stream2");

            } else {

                cnnJSON.put("streaming_change", "stream1"); //default stream1

            }

            // Streaming starts as part of the connect request itself.
            cnnJSON.put("streaming_video", "start");


        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return cnnJSON;
    }

    /**
     * 暫存 執行緒 runnable
     */
    private class ResumeDeviceRunnable extends AbstractCommandRunnable {

        /**
         * May be null. The runnable then just sends and logs.
         */
        private BaseExecuteCommand executeCommand;

        ResumeDeviceRunnable(long deviceId, String jsonStr, BaseExecuteCommand executeCommand) {

            // The base runnable keeps deviceId and jsonStr, and the pool uses deviceId to find and
            // drop stale commands.
            super(deviceId, jsonStr);

            this.executeCommand = executeCommand;

        }

        @Override
        public void run() {

            // Qualified super reaches the base class's sendDeviceCommmand directly from this inner
            // class.
            boolean result = MyGeoUtilityLib.super.sendDeviceCommmand(deviceId, jsonStr);

            if (SHOW_DEBUG_MSG) {

                if (result) {

                    Log.d(TAG, "[About Connection]resume deviceId:" + deviceId + ",result: true");

                } else {

                    Log.e(TAG, "[About Connection]resume deviceId:" + deviceId + ",result: false");

                }
            }


            // Runs after the send, whatever its result, on the pool thread.
            if (executeCommand != null) {
                executeCommand.execute();
            }

        }
    }

    /**
     * 暫存 執行緒 runnable
     */
    private class PauseDeviceRunnable extends AbstractCommandRunnable {

        /**
         * Optional completion hook, null allowed.
         */
        private BaseExecuteCommand executeCommand;

        PauseDeviceRunnable(long deviceId, String jsonStr, BaseExecuteCommand executeCommand) {

            super(deviceId, jsonStr);

            this.executeCommand = executeCommand;

        }

        @Override
        public void run() {

            // Direct base class send for the stop command.
            boolean result = MyGeoUtilityLib.super.sendDeviceCommmand(deviceId, jsonStr);

            if (SHOW_DEBUG_MSG) {

                if (result) {

                    Log.d(TAG, "[About Connection]pause deviceId:" + deviceId + ",result:true");

                } else {

                    Log.e(TAG, "[About Connection]pause deviceId:" + deviceId + ",result:false");

                }
            }


            // Runs after the pause send on the same worker thread.
            if (executeCommand != null) {
                executeCommand.execute();
            }
        }
    }

    /**
     * 暫存 執行緒 runnable
     */
    private class StartConnectDeviceRunnable extends AbstractCommandRunnable {

        /**
         * Passed through to the resume task, not run by this runnable.
         */
        BaseExecuteCommand executeCommand;

        StartConnectDeviceRunnable(long deviceId, String jsonStr, BaseExecuteCommand executeCommand) {

            super(deviceId, jsonStr);

            this.executeCommand = executeCommand;

        }

        @Override
        public void run() {

            // Connects on the worker thread, so a slow connect blocks only this executor and the
            // devices mapped to it.
            MyGeoUtilityLib.super.connect(deviceId, jsonStr);

            // Same status step as the foreground connectDevice.
            GeoDeviceManagement.UpdateDeviceConnectStatusByDeviceId(deviceId, Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_TRY_TO_CONNECTING);

            // Queues a resume on the same executor, because the device id is unchanged, so it runs
            // after this task. The callback fires after that resume is sent, and a later command
            // for this device can drop the waiting resume.
            MyGeoUtilityLib.this.resumeDeviceInBackGround(deviceId, executeCommand);


        }
    }


    /**
     * 發送命令，加進執行緒
     *
     * @param abstractCommandRunnable
     */

    private void sendCommandToThreadPool(AbstractCommandRunnable abstractCommandRunnable) {

        //device_id 取餘數threadPool
        int devId = (int) (abstractCommandRunnable.getDeviceId() % threadPoolExecutorList.size());

        //要加入pool
        ThreadPoolExecutor threadPoolExecutor = threadPoolExecutorList.get(devId);

        /**
         * 取得 pool的基本數據
         */
        int activeCount = threadPoolExecutor.getActiveCount();
        // Pool statistics are read here but used nowhere below.
        long completedTaskCount = threadPoolExecutor.getCompletedTaskCount();
        int corePoolSize = threadPoolExecutor.getCorePoolSize();
        int largestPoolSize = threadPoolExecutor.getLargestPoolSize();
        int maximumPoolSize = threadPoolExecutor.getMaximumPoolSize();
        int poolSize = threadPoolExecutor.getPoolSize();
        long taskCount = threadPoolExecutor.getTaskCount();

        //阻塞佇列
        BlockingQueue<Runnable> queue = threadPoolExecutor.getQueue();

        // The executor was chosen as deviceId modulo the pool count. With 4 executors, device 10
        // uses index 2. Only tasks still waiting in the queue are checked; a running task is not
        // in it.
        for (Runnable obj : queue) {

            // Every queued task came in through this method, so each one is an
            // AbstractCommandRunnable.
            long id = ((AbstractCommandRunnable) obj).getDeviceId();
            long newId = abstractCommandRunnable.getDeviceId();

            // 連線指令無條件留在pool,其他同 device 的舊指令移除
            if (obj instanceof StartConnectDeviceRunnable) {

                // A waiting connect is kept even for the same device, so a connect cannot be
                // cancelled by a later resume or pause.
                Log.d(TAG, "threadPool_(" + newId + ") 連線command,所以無條件塞入pool");

            } else if (id == newId) {

                // Drops the older waiting resume or pause for this device, leaving only the newest
                // command. The fixed pool's LinkedBlockingQueue iterator is weakly consistent, so
                // removing during the loop does not throw.
                queue.remove(obj);

                Log.d(TAG, "threadPool_(" + newId + ") 移除command.");

            }
        }

        //塞入佇列
        threadPoolExecutor.execute(abstractCommandRunnable);


    }

}
