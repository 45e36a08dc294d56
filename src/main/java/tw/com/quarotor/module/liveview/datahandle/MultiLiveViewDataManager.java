/*
 * Drives live video for every camera on one page of a multi-camera grid. It sends connect, resume
 * and pause work to the shared MyGeoUtilityLib instance, and it turns the library's connection
 * messages and decoded video frames into calls on a LiveViewDataManagerCallBackFunction. The page
 * is chosen with setThisPageIndex, and most operations walk
 * GeoDeviceManagement.findDeviceListByPage for that page, choosing connect, resume or a logged
 * skip from each device's connect and relay status. Connect and resume are built as chains of
 * nested command objects that, when run, switch stream, decoder and AV buffering in that order.
 * Messages arrive through MyHandler and frames through the callback installed in the constructor,
 * and both drop devices not laid out on the current page; isConnected pairs
 * startConnectOrResumeAllDevice with pauseAllDevice so that only the first of repeated calls sends
 * commands.
 */
package tw.com.quarotor.module.liveview.datahandle;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import tw.com.quarotor.android.GeoUtilityLib;
import tw.com.quarotor.android.GeolibObjectKey;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PageLayoutBean;
import tw.com.quarotor.module.liveview.utils.GpuInfoUtil;
import tw.com.quarotor.module.liveview.utils.ThreadPoolUtil;
import tw.com.quarotor.module.liveview.utils.threadpoolutil.DeviceCommandRunnable;
import tw.com.quarotor.module.liveview.utils.threadpoolutil.DeviceCommandRunnable.COMMAND_DECODE_TYPE;
import tw.com.quarotor.module.liveview.utils.threadpoolutil.DeviceCommandRunnable.COMMAND_STREAM;
import tw.com.quarotor.module.utility.common.Constants.DEVICE_CONNECT_STATUS;
import tw.com.quarotor.module.utility.common.Constants.RELAY_STATUS_TYPE;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;

/**
 * 多鏡頭 LiveView 的數據管理員
 */
public class MultiLiveViewDataManager {

    /**
     * Runtime simple class name; the inner command classes log with it as well.
     */
    private final String TAG = this.getClass().getSimpleName();

    //官服基本物件
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();

    //當前頁的index
    private int mThisPageIndex = -1;

    //當前頁的物件
    private PageLayoutBean mThisPageLayoutBean;

    /**
     * Last frame timestamp per device id. The YUV frame callback writes it after each frame it
     * handles, and both frame callbacks read it so the device time label is refreshed only when
     * the whole second changes. A device has no entry until its first YUV frame passes through, so
     * that first frame never shows a time.
     */
    private Map<Long, Long> lastDeviceTimeMap = new HashMap<>();

    /**
     * Created and given its frame callback in the constructor. It is added to the library's
     * handler list in startConnectOrResumeAllDevice and removed in pauseAllDevice and onDestroy.
     */
    private MyHandler myHandler;

    /**
     * True between a startConnectOrResumeAllDevice call that wins its compareAndSet and the next
     * pauseAllDevice call that wins its own. Because of these flips, repeated start or pause calls
     * send commands only once per cycle.
     */
    private AtomicBoolean isConnected;

    /**
     * Optional UI receiver. Every call site checks it for null, so with none set the manager still
     * sends commands but shows nothing.
     */
    private LiveViewDataManagerCallBackFunction liveViewDataManagerCallBackFunction;

    /**
     * Copied into each connect and resume chain when the chain is built, and read again when a
     * connection result arrives. Changing it does not affect chains already handed to the library.
     */
    private boolean isNeedEnableAvBuffering;

    //未使用的欄位
    private MyDeviceInfoBean mDeviceInfoBean;
    private long mDeviceId;

    /**
     * The frame callback is attached to the handler here. The handler itself joins the library's
     * handler list only in startConnectOrResumeAllDevice.
     */
    public MultiLiveViewDataManager() {
        isConnected = new AtomicBoolean(false);
        myHandler = new MyHandler(this);
        setGeoHandlerCallback(myHandler);
    }

    /**
     * Only takes the handler off the library's list. It sends no pause command and leaves
     * isConnected unchanged.
     */
    public void onDestroy() {
        lib.removeFromHandlerList(myHandler);
    }


    /**
     * Returns the value given to setThisPageIndex, or -1 before any call; inside this class it is
     * only logged.
     */
    public int getThisPageIndex() {
        return mThisPageIndex;
    }

    /**
     * The layout bean, not the index, decides which devices every page loop touches, so set it
     * before starting, pausing or receiving frames. Until it is set,
     * findCameraLayoutByMyDeviceInfoBean returns null, so every handled message and frame is
     * dropped.
     */
    public void setThisPageIndex(int thisPageIndex, PageLayoutBean thisPageLayoutBean) {
        mThisPageIndex = thisPageIndex;
        mThisPageLayoutBean = thisPageLayoutBean;
    }

    //-----------------------------------------------------------------------------------
    /**
     * 暫停裝置
     */
    public void pauseDeviceById(final long deviceId) {
        // Same as the two-argument form with isNewAdapter false.
        pauseDeviceById(deviceId, false);
    }

    /**
     * Sends a pause only when the device is CONNECTED. License-expired devices are only logged,
     * and every other status sends nothing. The page's JNI map notification runs in all three
     * cases. Unlike pauseAllDevice, this neither clears isConnected nor unregisters the handler.
     */
    public void pauseDeviceById(final long deviceId, boolean isNewAdapter) {

        if(DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED
                ==GeoDeviceManagement.findDeviceByDeviceId(deviceId).getConnectStatus()) {
            //1.1 送出暫停command
            sendPauseProcessCommand(deviceId);
        }else if(DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE
                ==GeoDeviceManagement.findDeviceByDeviceId(deviceId).getConnectStatus()) {
            Log.i(TAG,"[About Connection]\u56e0\u70ba\u72c0\u614b\u662flicense\u904e\u671f,\u6240\u4ee5\u4e0d\u505a\u4efb\u4f55command deviceId:"+deviceId);
        }

        //1.2 刷新JNI資料
        lib.notifyJNIMapChangeByPage(mThisPageLayoutBean);
    }

    //-----------------------------------------------------------------------------------
    /**
     * 暫停刷新
     */

    public void pauseAllDevice() {
        // Delegates with isNewAdapter false.
        pauseAllDevice(false);
    }

    /**
     * Only the call that flips isConnected from true to false sends pause commands; a second call,
     * or one made before any start, skips them. The handler is taken off the library's list in
     * both cases. Per device, LICENSE_EXPIRE, DISCONNECTED and NONE are logged and skipped, and
     * any other status, such as CONNECTED or TRY_TO_CONNECTING, gets a pause command.
     */
    public void pauseAllDevice(boolean isNewAdapter) {

        if (isConnected.compareAndSet(true, false)) {

            //1. 執行Command
            Log.d(TAG, "pauseAllDeviceAllDevic,mThisPageIndex:" + mThisPageIndex);
            // Iterates the page's device list but re-reads each device by id for the status checks
            // below.
            for (MyDeviceInfoBean myDeviceInfoBean : GeoDeviceManagement.findDeviceListByPage(mThisPageLayoutBean)) {
                final Long deviceId = myDeviceInfoBean.getDeviceId();

                if(DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE
                    ==GeoDeviceManagement.findDeviceByDeviceId(deviceId).getConnectStatus()) {
                    Log.i(TAG,"[About Connection]\u56e0\u70ba\u72c0\u614b\u662flicense\u904e\u671f,\u6240\u4ee5\u4e0d\u505a\u4efb\u4f55command deviceId:"+deviceId);
                    // Moves to the next device, so an expired license never reaches the
                    // disconnected check or the pause command.
                    continue;
                }

                if (DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_DISCONNECTED == GeoDeviceManagement.findDeviceByDeviceId(deviceId).getConnectStatus()
                        || DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_NONE == GeoDeviceManagement.findDeviceByDeviceId(deviceId).getConnectStatus()) {
                    Log.i(TAG,"[About Connection]\u56e0\u70ba\u72c0\u614b\u662f\u65b7\u7dda,\u6240\u4ee5\u4e0d\u505a\u4efb\u4f55command deviceId:"+deviceId);

                }else{
                    //1.1 送出暫停command
                    sendPauseProcessCommand(deviceId);
                }
            }
        }
        lib.removeFromHandlerList(myHandler);
    }


    //-----------------------------------------------------------------------------------
    /**
     * 試著驅動已經有lib內部map的deviceId連線 或 回復播放
     */

    public void startConnectOrResumeDeviceById(final long deviceId) {
        // Goes through the overload chain, which ends with YUV decoding on stream 2.
        startConnectOrResumeDeviceById(deviceId,false);
    }

    /**
     * Delegates with isYuvDecodeType true and isUseStream1 false.
     */
    public void startConnectOrResumeDeviceById(final long deviceId,boolean isNewAdapter) {

        startConnectOrResumeDeviceById(deviceId,isNewAdapter,true,false);
    }

    /**
     * Connects a device whose status is DISCONNECTED or NONE, logs one whose license expired, and
     * resumes it in any other status. For every device that passes the relay gate, the page's JNI
     * map notification follows. Unlike startConnectOrResumeAllDevice, this touches neither
     * isConnected nor the handler list.
     */
    public void startConnectOrResumeDeviceById(final long deviceId,boolean isNewAdapter,boolean isYuvDecodeType,boolean isUseStream1) {

        Log.d(TAG,"startConnectOrResumeDeviceById_"+"isYuvDecodeType:"+isYuvDecodeType+",isUseStream1:"+isUseStream1);

        //0.1 relay狀態為未綁定、無流量或取得流量中時,不做連線
        for(MyDeviceInfoBean myDeviceInfoBeanHardcode : GeoDeviceManagement.findDeviceListByPage(mThisPageLayoutBean)){

            // The relay gate only looks at devices in the current page's list. A matching device
            // in RELAY_BINDING_ACCOUNT_BUT_GET_REMAINING_DATA_ING, RELAY_NOT_BINDING_ACCOUNT or
            // RELAY_BINDING_ACCOUNT_BUT_NEVER_REMAINING_DATA returns before anything is sent. A
            // device id not found on the page passes through unchecked.
            if(myDeviceInfoBeanHardcode.getDeviceId() == deviceId
                    && (myDeviceInfoBeanHardcode.getRelayStatusType().equals(RELAY_STATUS_TYPE.RELAY_BINDING_ACCOUNT_BUT_GET_REMAINING_DATA_ING)
                    || myDeviceInfoBeanHardcode.getRelayStatusType().equals(RELAY_STATUS_TYPE.RELAY_NOT_BINDING_ACCOUNT)
                    || myDeviceInfoBeanHardcode.getRelayStatusType().equals(RELAY_STATUS_TYPE.RELAY_BINDING_ACCOUNT_BUT_NEVER_REMAINING_DATA))){
                Log.d(TAG,"\u672a\u7d81\u5b9a\u5e33\u865f\uff0c\u6c92\u6709\u6d41\u91cf\uff0c\u6216\u53d6\u5f97\u6d41\u91cf\u4e2d\uff0c\u7576\u8655\u65bc\u9019\u4e09\u500b\u72c0\u614b\uff0c\u90fd\u4e0d\u53bb\u505a\u9023\u7dda\u7684\u52d5\u4f5c\uff0c\u76f4\u63a5\u5ffd\u7565\u6389(Return)!!! deviceId: "+ deviceId);
                // Returning here also skips the JNI map notification at the end.
                return;
            }
        }

        // The two flags map onto command enums: true selects YUV decoding or stream 1, and false
        // selects raw decoding or stream 2. For example, the default (true, false) gives YUV on
        // stream 2.
        DeviceCommandRunnable.COMMAND_DECODE_TYPE commandDecodeType;
        if(isYuvDecodeType){
            commandDecodeType = DeviceCommandRunnable.COMMAND_DECODE_TYPE.COMMAND_DECODE_TYPE_YUV;
        }else{
            commandDecodeType = DeviceCommandRunnable.COMMAND_DECODE_TYPE.COMMAND_DECODE_TYPE_RAW;
        }
        // The same flag-to-enum mapping is repeated in startConnectOrResumeAllDevice and
        // reExcuteConnect, so all three paths must agree if it changes.
        COMMAND_STREAM commandStream = (isUseStream1) ? COMMAND_STREAM.COMMAND_STREAM_1 : COMMAND_STREAM.COMMAND_STREAM_2;


        //0.2 取得APP這端看到的device連線狀態
        MyDeviceInfoBean myDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(deviceId);

        //  1. 如果是已經斷線或初始none,才需要做connect的動作
        if(DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_DISCONNECTED == myDeviceInfoBean.getConnectStatus()
               || DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_NONE == myDeviceInfoBean.getConnectStatus()) {

            //(1)直接連線
            sendStartConnectProcessCommand(deviceId,commandStream,commandDecodeType,isNeedEnableAvBuffering);
        //  2. 其餘狀態(license過期除外)做resume的動作
        } else{

            // Expired licenses are only logged. Every other status outside DISCONNECTED and NONE,
            // such as CONNECTED or TRY_TO_CONNECTING, is resumed.
            if (DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE==myDeviceInfoBean.getConnectStatus()) {
                Log.i(TAG,"[About Connection]\u56e0\u70ba\u72c0\u614b\u662flicense\u904e\u671f,\u6240\u4ee5\u4e0d\u505a\u4efb\u4f55command deviceId:"+myDeviceInfoBean.getDeviceId());
            }else{
                //(1)改回resume
                sendResumeProcessCommand(deviceId,commandStream,commandDecodeType,isNeedEnableAvBuffering);
            }
        }

        //3.刷新JNI資料
        lib.notifyJNIMapChangeByPage(mThisPageLayoutBean);
    }

    //----------------------------------------------------------------------------------------
    // AV buffering 的相關狀態設置

    public void setIsNeedEnableAvBuffering(boolean isNeedEnableAvBuffering) {
        // Takes effect for chains built after this call and for later connection-result messages.
        Log.d(TAG,"setIsNeedEnableAvBuffering:"+isNeedEnableAvBuffering);
        this.isNeedEnableAvBuffering = isNeedEnableAvBuffering;
    }

    //----------------------------------------------------------------------------------------

    private boolean sendChangeAvBufferingCommand(long deviceId, boolean isNeedToEnableAvBuffering){

        // Returns false without calling the library when GeoDeviceManagement does not know the
        // device id. Otherwise it returns whatever lib.sendChangeAvBufferingCommand reports, and
        // neither caller in this class reads the result.
        boolean isExecuteCommand = false;

        MyDeviceInfoBean myDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(deviceId);

        if(myDeviceInfoBean!=null){
            isExecuteCommand = lib.sendChangeAvBufferingCommand(deviceId,isNeedToEnableAvBuffering);
        }

        return isExecuteCommand;
    }


    /**
     * 恢復session CAM的功能
     */
    public void onResumeRelayCameraOnCurrentPage() {
        // Runs the single-device start for every device on the page, not only relay ones. That
        // method's relay gate skips relays without data, and each call uses YUV on stream 2 and
        // notifies the JNI map.
        for (MyDeviceInfoBean myDeviceInfoBean : GeoDeviceManagement.findDeviceListByPage(mThisPageLayoutBean)) {
            startConnectOrResumeDeviceById(myDeviceInfoBean.getDeviceId());
        }
    }

    /**
     * 暫停session CAM的功能
     */
    public void onPauseRelayCameraOnCurrentPage() {
        // Only devices whose relay status is not NONE_RELAY go through pauseDeviceById. Of those,
        // only CONNECTED ones actually receive a pause command, and isConnected is left unchanged.
        for (MyDeviceInfoBean myDeviceInfoBean : GeoDeviceManagement.findDeviceListByPage(mThisPageLayoutBean)) {

            //只處理relay的cam
            if(!myDeviceInfoBean.getRelayStatusType().equals(RELAY_STATUS_TYPE.NONE_RELAY)) {

                //暫停
                pauseDeviceById(myDeviceInfoBean.getDeviceId());

            }
        }
    }

    public void startConnectOrResumeAllDevice() {
        // Delegates with isNewAdapter false.
        startConnectOrResumeAllDevice(false);
    }


    public void startConnectOrResumeAllDevice(boolean isNewAdapter) {
        // Delegates with YUV decoding on stream 2.
        startConnectOrResumeAllDevice(isNewAdapter,true,false);
    }

    /**
     * Registers the handler first, so even the repeat path below leaves it registered. The call
     * that flips isConnected from false to true clears all views and then walks the page. Each
     * device whose relay status is NONE_RELAY or RELAY_BINDING_ACCOUNT_AND_HAVE_REMAINING_DATA is
     * connected if its status is NONE or DISCONNECTED, skipped if LICENSE_EXPIRE, and resumed
     * otherwise.
     */
    public void startConnectOrResumeAllDevice(boolean isNewAdapter,boolean isYuvDecodeType,boolean isUseStream1) {

        lib.addToHandlerList(myHandler);

        if (isConnected.compareAndSet(false, true)) {

            Log.d(TAG,"startConnectOrResumeAllDevice"+"_isYuvDecodeType:"+isYuvDecodeType+",isUseStream1:"+isUseStream1+",mThisPageIndex:"+mThisPageIndex);

            DeviceCommandRunnable.COMMAND_DECODE_TYPE commandDecodeType;
            if(isYuvDecodeType){
                commandDecodeType = DeviceCommandRunnable.COMMAND_DECODE_TYPE.COMMAND_DECODE_TYPE_YUV;
            }else{
                commandDecodeType = DeviceCommandRunnable.COMMAND_DECODE_TYPE.COMMAND_DECODE_TYPE_RAW;
            }
            COMMAND_STREAM commandStream = (isUseStream1) ? COMMAND_STREAM.COMMAND_STREAM_1 : COMMAND_STREAM.COMMAND_STREAM_2;


            try {
                // Blocks the calling thread for 100 ms before anything is cleared or sent. On
                // interruption it prints the stack trace and carries on.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            //1. 清除所有圖面
            if(liveViewDataManagerCallBackFunction!=null){
                // Clears every view before the per-device loop below fills the status labels
                // again.
                liveViewDataManagerCallBackFunction.clearAllLiveView();
            }

            //2. 逐一處理本頁的device
            for (MyDeviceInfoBean myDeviceInfoBean : GeoDeviceManagement.findDeviceListByPage(mThisPageLayoutBean)) {

                //(1)取得device ID
                long deviceId = myDeviceInfoBean.getDeviceId();

                //(2)顯示該device ID的連線狀態到電視牆的文字上
                if(liveViewDataManagerCallBackFunction!=null){
                    // Shown for every device on the page, including relay devices that the check
                    // below keeps from connecting.
                    liveViewDataManagerCallBackFunction.showConnectionSatus(myDeviceInfoBean);
                }

                //(3)非relay 或 (已綁定 且 具備流量) 才做連線的動作
                if (   myDeviceInfoBean.getRelayStatusType().equals(RELAY_STATUS_TYPE.NONE_RELAY)
                        || myDeviceInfoBean.getRelayStatusType().equals(RELAY_STATUS_TYPE.RELAY_BINDING_ACCOUNT_AND_HAVE_REMAINING_DATA)) {

                    // Both status reads happen before the branch, and the non-short-circuit | over
                    // these two booleans gives the same result as ||.
                    boolean boolean1 = (myDeviceInfoBean.getConnectStatus() == DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_NONE);
                    boolean boolean2 = (myDeviceInfoBean.getConnectStatus() == DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_DISCONNECTED);


                    //(4)如果遇到狀態是[無連線狀態]或[斷線] -> 連線
                    if (boolean1 | boolean2) {

                        // sendStartConnectProcessCommand refreshes this device's status label
                        // again after queuing the connect.
                        sendStartConnectProcessCommand(deviceId,commandStream,commandDecodeType,isNeedEnableAvBuffering);


                        //(5)遇到license過期,不想做任何事情
                    }else if(myDeviceInfoBean.getConnectStatus() == DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE){
                        Log.i(TAG,"[About Connection]\u56e0\u70ba\u72c0\u614b\u662flicense\u904e\u671f,\u6240\u4ee5\u4e0d\u505a\u4efb\u4f55command deviceId:"+myDeviceInfoBean.getDeviceId());
                        //(6)遇到其他狀態 -> resume
                    }else{
                        // Resume covers every remaining status, such as CONNECTED or
                        // TRY_TO_CONNECTING.
                        sendResumeProcessCommand(deviceId,commandStream,commandDecodeType,isNeedEnableAvBuffering);
                    }
                }
            }
        }else{

            try {
                // Repeat path, taken when isConnected was already true. It blocks the caller for
                // one second, sends no commands, and only refreshes each page device's status
                // label.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            for (MyDeviceInfoBean myDeviceInfoBean : GeoDeviceManagement.findDeviceListByPage(mThisPageLayoutBean)) {

                //顯示該device ID的連線狀態到電視牆的文字上
                if(liveViewDataManagerCallBackFunction!=null){
                    liveViewDataManagerCallBackFunction.showConnectionSatus(myDeviceInfoBean);
                }
            }
        }
    }


//-----------------------------------------------------------------------------------
    public void disconnectAllDevice(){
    }

//----------------------------------------------------------------------------------------------------------

    /**
     * 重新連線
     */
    public void reExcuteConnect(final MyDeviceInfoBean myDeviceInfoBean) {

        // Delegates with isNewAdapter false.
        reExcuteConnect(myDeviceInfoBean,false);
    }

    public void reExcuteConnect(final MyDeviceInfoBean myDeviceInfoBean,boolean isNewAdapter) {

        // Delegates with YUV decoding on stream 2.
        reExcuteConnect( myDeviceInfoBean,isNewAdapter,true,false);
    }

    /**
     * Unlike the other start paths, this returns quietly unless the bean has a camera layout on
     * the current page. It reads the status from the passed bean rather than fetching it again by
     * id, and it has no relay gate and no JNI map notification. Statuses map as elsewhere:
     * DISCONNECTED or NONE connects, LICENSE_EXPIRE is logged, and any other status resumes.
     */
    public void reExcuteConnect(final MyDeviceInfoBean myDeviceInfoBean,boolean isNewAdapter,boolean isYuvDecodeType,boolean isUseStream1) {

        final MyDeviceInfoBean.CameraLayoutBean cameraLayoutBean = findCameraLayoutByMyDeviceInfoBean(myDeviceInfoBean);
        if(cameraLayoutBean==null){
            return;
        }

        Log.d(TAG,"reExcuteConnect"+"_isYuvDecodeType:"+isYuvDecodeType+",isUseStream1:"+isUseStream1);

        DeviceCommandRunnable.COMMAND_DECODE_TYPE commandDecodeType;
        if(isYuvDecodeType){
            commandDecodeType = DeviceCommandRunnable.COMMAND_DECODE_TYPE.COMMAND_DECODE_TYPE_YUV;
        }else{
            commandDecodeType = DeviceCommandRunnable.COMMAND_DECODE_TYPE.COMMAND_DECODE_TYPE_RAW;
        }
        COMMAND_STREAM commandStream = (isUseStream1) ? COMMAND_STREAM.COMMAND_STREAM_1 : COMMAND_STREAM.COMMAND_STREAM_2;

        // 1. 如果是已經斷線或初始none,才需要做connect的動作
        if (myDeviceInfoBean.getConnectStatus() == DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_DISCONNECTED
                || myDeviceInfoBean.getConnectStatus() == DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_NONE) {

            // The device id is taken from the passed bean, which need not be the same instance
            // GeoDeviceManagement holds.
            sendStartConnectProcessCommand(myDeviceInfoBean.getDeviceId(),commandStream,commandDecodeType,isNeedEnableAvBuffering);

            // 2. 其餘狀態(license過期除外)做resume的動作
        } else {

            if(myDeviceInfoBean.getConnectStatus() == DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE){
                Log.i(TAG,"[About Connection]\u56e0\u70ba\u72c0\u614b\u662flicense\u904e\u671f,\u6240\u4ee5\u4e0d\u505a\u4efb\u4f55command deviceId:"+myDeviceInfoBean.getDeviceId());
            }else {
                sendResumeProcessCommand(myDeviceInfoBean.getDeviceId(),commandStream,commandDecodeType,isNeedEnableAvBuffering);
            }
        }
    }

    /**
     * Submits one executor task per page device, each setting key-frame-only processing to
     * isEnable. The tasks run off the calling thread, no connect or relay status is checked, and
     * the method does not wait for them to finish.
     */
    public void changeAllDeviceToProcessOnlyKeyFrame(final boolean isEnable){

        for (MyDeviceInfoBean myDeviceInfoBean : GeoDeviceManagement.findDeviceListByPage(mThisPageLayoutBean)) {
            // Captured as a final local so the anonymous Runnable can use it after the loop moves
            // on.
            final Long key_deviceId = myDeviceInfoBean.getDeviceId();

            ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    lib.sendChangeOnlyProcessKeyFrameCommand(key_deviceId,isEnable);
                }
            });
        }
    }


    //----------------------------------------------------------------------------------------------------------
    //Private
//----------------------------------------------------------------------------------------------------------
    private MyDeviceInfoBean.CameraLayoutBean findCameraLayoutByMyDeviceInfoBean(MyDeviceInfoBean myDeviceInfoBean){

        // Returns null when no page is set, when the device has no layout list, or when none of
        // its layouts belongs to this page; otherwise it returns the first layout whose page
        // key_id equals the current page's. Callers treat null as "device not on this page" and
        // drop the work.
        if(mThisPageLayoutBean!=null){
            List<MyDeviceInfoBean.CameraLayoutBean> cameraLayout = myDeviceInfoBean.getCameraLayout();
            if(cameraLayout!=null){
                for (MyDeviceInfoBean.CameraLayoutBean cameraLayoutBean : cameraLayout) {

                    // Compares unboxed long values, because == on two Long objects checks identity
                    // and could fail for equal ids outside the small boxed-value cache.
                    if ( cameraLayoutBean.getPageLayoutObject().getKey_id().longValue() == mThisPageLayoutBean.getKey_id().longValue() ) {
                        return cameraLayoutBean;
                    }
                }
            }
        }

        // Null tells the callers to skip the device.
        return null;
    }

    /**
     * Refreshes the status label of every page device without sending any command.
     */
    public void resetAllGridViewTtile() {

        for (MyDeviceInfoBean myDeviceInfoBean : GeoDeviceManagement.findDeviceListByPage(mThisPageLayoutBean)) {

            if(liveViewDataManagerCallBackFunction!=null){
                liveViewDataManagerCallBackFunction.showConnectionSatus(myDeviceInfoBean);
            }
        }
    }

    //----------------------------------------------------------------------------------------
    //connect 相關

    private void sendPauseProcessCommand(final long deviceId){

        //最後執行的command
        MyGeoUtilityLib.MyCommand finishCommand = new MyGeoUtilityLib.MyCommand();
        // The pause chain has a single link with a null key-frame flag, so when it runs it only
        // forwards to finishCommand; no key-frame change is sent on pause.
        ChangeOnlyKeyFrameCommand lastChainElement = new ChangeOnlyKeyFrameCommand(deviceId,null,finishCommand);

        lib.pauseDeviceInBackGround(deviceId, lastChainElement);

    }

    /**
     * Builds the chain from the inside out, so when the library runs it the order is: switch
     * stream, switch decoder, the key-frame step (null flag, forward only), AV buffering set to
     * isNeedToEnableAVBuffering, then finishCommand. Each link calls the next one after finishing
     * its own work.
     */
    private void sendResumeProcessCommand(final long deviceId,COMMAND_STREAM commandStream,COMMAND_DECODE_TYPE commandDecodeType,boolean isNeedToEnableAVBuffering){

        //最後執行的command
        MyGeoUtilityLib.MyCommand finishCommand = new MyGeoUtilityLib.MyCommand();
        // Each link wraps the one built before it, so links are built in the reverse of their run
        // order: the first built is the last to run before finishCommand.
        ChangeAvBufferCommand changeAvBufferCommand = new ChangeAvBufferCommand(deviceId,isNeedToEnableAVBuffering,finishCommand);
        ChangeOnlyKeyFrameCommand onlyKeyFrameCommand = new ChangeOnlyKeyFrameCommand(deviceId,null,changeAvBufferCommand);
        ChangeDecoderCommand changeDecoderCommand = new ChangeDecoderCommand(deviceId,commandDecodeType,onlyKeyFrameCommand);
        ChangeStreamCommand lastChainElement = new ChangeStreamCommand(deviceId,commandStream,changeDecoderCommand);

        lib.resumeDeviceInBackGround(deviceId, lastChainElement);
    }

    private void sendStartConnectProcessCommand(final long deviceId,COMMAND_STREAM commandStream,COMMAND_DECODE_TYPE commandDecodeType,boolean isNeedToEnableAVBuffering){

        //最後執行的command
        MyGeoUtilityLib.MyCommand finishCommand = new MyGeoUtilityLib.MyCommand();
        ChangeAvBufferCommand changeAvBufferCommand = new ChangeAvBufferCommand(deviceId,isNeedToEnableAVBuffering,finishCommand);
        ChangeOnlyKeyFrameCommand onlyKeyFrameCommand = new ChangeOnlyKeyFrameCommand(deviceId,null,changeAvBufferCommand);
        ChangeDecoderCommand changeDecoderCommand = new ChangeDecoderCommand(deviceId,commandDecodeType,onlyKeyFrameCommand);
        ChangeStreamCommand lastChainElement = new ChangeStreamCommand(deviceId,commandStream,changeDecoderCommand);

        // Maps the stream enum to the numeric id the connect call takes. COMMAND_STREAM_1 gives 1,
        // and anything else, including null, gives 2.
        int streamId = (COMMAND_STREAM.COMMAND_STREAM_1==commandStream) ? 1 : 2 ;
        // The chain, the same shape as the resume chain, is handed over together with the connect
        // request.
        lib.connectDeviceInBackGround(deviceId,0,streamId,lastChainElement);

        //顯示連線狀態
        MyDeviceInfoBean myDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
        // The label shows whatever status GeoDeviceManagement holds right after the connect was
        // queued.
        if(liveViewDataManagerCallBackFunction!=null){
            liveViewDataManagerCallBackFunction.showConnectionSatus(myDeviceInfoBean);
        }

    }


    /**
     * Entry point for messages from MyHandler. Nothing is handled while the current thread is
     * flagged interrupted, and only what values 4, 7 and 8 are acted on. Every case returns early
     * for device ids unknown to GeoDeviceManagement.
     */
    public void myHandleMessage(Message msg) {

        if (!Thread.currentThread().isInterrupted()) {

            switch (msg.what) {

                //裝置連線結果
                case 4:
                    // The device id travels in the message Bundle under "deviceId".
                    long logDeviceId = msg.getData().getLong("deviceId");
                    MyDeviceInfoBean connectionLogDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(logDeviceId);

                    if(connectionLogDeviceInfoBean==null){
                        // Returning leaves the switch and the method, the same as break would
                        // here.
                        return;
                    }

                    //已連線時,依設定開啟AV buffering
                    if( !connectionLogDeviceInfoBean.getConnectStatus().equals(DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_USER_PSW_ERROR)
                            && connectionLogDeviceInfoBean.getConnectStatus().equals(DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED)) {

                        // Sent only when the flag is on, so a device that connects while it is off
                        // gets no explicit disable here. The surrounding condition reduces to
                        // status CONNECTED.
                        if(isNeedEnableAvBuffering){
                            sendChangeAvBufferingCommand(logDeviceId,isNeedEnableAvBuffering);
                        }
                    }

                    // The AV buffering step above runs for any known device, but the rest of this
                    // case runs only for devices on the current page.
                    if(findCameraLayoutByMyDeviceInfoBean(connectionLogDeviceInfoBean)==null){
                        return;
                    }

                    try {
                        // Forces a disconnect when the uid is empty (not null) and the connect
                        // result reports video portal support. Any exception from these getters is
                        // swallowed, and the status label below is refreshed either way.
                        if(connectionLogDeviceInfoBean.getUid() != null
                                && connectionLogDeviceInfoBean.getUid().equals("")
                                && connectionLogDeviceInfoBean.getDeviceConnectResultBean() != null
                                && connectionLogDeviceInfoBean.getDeviceConnectResultBean().isDevice_support_video_portal()){
                            lib.disconnectDevice(connectionLogDeviceInfoBean);
                            Log.d(TAG, "force_disconnect:\u9023\u7dda\u6642,\u767c\u73fe\u662f home\u7248\u8a2d\u5099!!\u65b7\u7dda!!!");

                        }
                    } catch (Exception ignored) {
                    }

                    if(liveViewDataManagerCallBackFunction!=null){
                        liveViewDataManagerCallBackFunction.showConnectionSatus(connectionLogDeviceInfoBean);
                    }

                    break;

                //裝置斷線
                case 7:

                    // The Bundle also carries "deviceDisconnectResult", but only the device id
                    // decides what happens here.
                    long disconnectedDeviceId = msg.getData().getLong("deviceId");
                    boolean disconnectResult = msg.getData().getBoolean("deviceDisconnectResult");

                    MyDeviceInfoBean disconnectMyDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(disconnectedDeviceId);
                    if(disconnectMyDeviceInfoBean==null){
                        return;
                    }

                    // Disconnects of devices on other pages are ignored entirely, including the
                    // timer cancel below.
                    MyDeviceInfoBean.CameraLayoutBean disconnectCameraLayoutBean = findCameraLayoutByMyDeviceInfoBean(disconnectMyDeviceInfoBean);
                    if (disconnectCameraLayoutBean == null) {
                        return;
                    }

                    if(liveViewDataManagerCallBackFunction!=null){
                        liveViewDataManagerCallBackFunction.showConnectionSatus(disconnectMyDeviceInfoBean);
                    }

                    // For a license-expired device, its countdown timer in GeoDeviceManagement is
                    // cancelled after the label refresh.
                    if(disconnectMyDeviceInfoBean.getConnectStatus()== DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE){
                        GeoDeviceManagement.cancelCountDownTimerByDeviceId(disconnectMyDeviceInfoBean.getDeviceId());
                    }

                    break;

                //裝置事件
                case 8:

                    Bundle bundleDeviceEvent = msg.getData();

                    long deviceId_deviceEvent = bundleDeviceEvent.getLong("deviceId");
                    // The event type is an int compared against GEO_DEVICE_EVENT_TYPE ordinals, so
                    // reordering that enum would change which branch an event takes.
                    int eventType = bundleDeviceEvent.getInt("deviceEventInfoEventType");

                    MyDeviceInfoBean myDeviceInfoBean_deviceEvent = GeoDeviceManagement.findDeviceByDeviceId(deviceId_deviceEvent);
                    if(myDeviceInfoBean_deviceEvent==null){
                        return;
                    }

                    MyDeviceInfoBean.CameraLayoutBean cameraLayoutBean_deviceEvent = findCameraLayoutByMyDeviceInfoBean(myDeviceInfoBean_deviceEvent);
                    if (cameraLayoutBean_deviceEvent == null) {
                        return;
                    }

                    // Video lost, connection lost and video resume refresh the status label.
                    // Recording status and monitoring changes go to their own callbacks, and other
                    // event types do nothing. Each branch fetches the bean again by id.
                    if (eventType == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_VIDEO_LOST.ordinal()
                            || eventType == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_CONNECTION_LOST.ordinal()
                            || eventType == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_VIDEO_RESUME.ordinal()) {

                        MyDeviceInfoBean eventTypemyDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(deviceId_deviceEvent);

                        if (liveViewDataManagerCallBackFunction != null) {
                            liveViewDataManagerCallBackFunction.showConnectionSatus(eventTypemyDeviceInfoBean);
                        }

                    } else if (eventType == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_RECORDING_STATUS.ordinal()) {

                        MyDeviceInfoBean eventTypeMyDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(deviceId_deviceEvent);

                        if (liveViewDataManagerCallBackFunction != null) {
                            liveViewDataManagerCallBackFunction.showRecordStatus(eventTypeMyDeviceInfoBean);
                        }

                    } else if (eventType == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_MONITORING_CHANGED.ordinal()) {

                        MyDeviceInfoBean eventTypeMyDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(deviceId_deviceEvent);

                        if (liveViewDataManagerCallBackFunction != null) {
                            liveViewDataManagerCallBackFunction.showMonitorStatus(eventTypeMyDeviceInfoBean);
                        }

                    }

                    break;
            }
        }
    }

    /**
     * Installs the frame callback on the given handler; a null handler gets none. YUV frames (data
     * type 1) and raw frames (data type 2) share the same checks: drop unknown devices and devices
     * not on this page, force-disconnect an empty-uid video-portal device, and drop frames whose
     * status is not CONNECTED. A TRY_TO_CONNECTING device is promoted to CONNECTED, but that frame
     * is still dropped. Frames that pass update the name, info and time labels, get the grid
     * index, and go to setImageDate.
     */
    private void setGeoHandlerCallback(GeoUtilityLib.GeoHandler geoHandler){
        if(geoHandler!=null) {
            geoHandler.setLiveDataCallBackFunction(new GeoUtilityLib.GeoHandler.LiveDataCallBackFunction() {
                @Override
                public void liveVideoYuvData_callBack(DeviceVideoInfoYUVDataBean videoYUVDataBean) {

                    // A null bean or any other data type only writes a debug log.
                    if (videoYUVDataBean != null
                            && videoYUVDataBean.getDataType() == 1) {

                        // performance only
                        long wait_for_decode_milli_secs = videoYUVDataBean.getWait_for_decode_milli_secs();
                        // The four timing values feed only the connection info text below.
                        long decode_milli_secs = videoYUVDataBean.getDecode_milli_secs();
                        long receive_milli_secs = videoYUVDataBean.getReceive_milli_secs();
                        long wait_for_render_milli_secs = videoYUVDataBean.getWait_for_render_milli_secs();

                        long deviceId = videoYUVDataBean.getDeviceId();
                        int h = videoYUVDataBean.getHeight_y();
                        // h and w are the Y-plane size, used by the texture-size check and the
                        // info text.
                        int w = videoYUVDataBean.getWidth_y();
                        int view_h = videoYUVDataBean.getHeight_uv();
                        int view_w = videoYUVDataBean.getWidth_uv();
                        long dataType = videoYUVDataBean.getDataType();
                        long timeStamp = videoYUVDataBean.getDataTimestamp();
                        boolean isResized = videoYUVDataBean.isResized();

                        //取得device info bean
                        MyDeviceInfoBean myDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
                        // This early return, and the ones below, skip the plane clearing and the
                        // timestamp record at the end of this callback.
                        if (myDeviceInfoBean == null) {
                            return;
                        }

                        //取得device info bean —— camera layout bean
                        MyDeviceInfoBean.CameraLayoutBean cameraLayoutBean = findCameraLayoutByMyDeviceInfoBean(myDeviceInfoBean);
                        if (cameraLayoutBean == null) {
                            return;
                        }

                        try {

                            // Grid cell of this device on the current page; it is stamped onto the
                            // frame bean before the bean goes to setImageDate.
                            int index = cameraLayoutBean.getGrid_index();

                            boolean isTegra2 = GpuInfoUtil.isTegra2();

                            // On a Tegra 2 GPU, a frame larger than the maximum OpenGL texture
                            // size in either dimension cannot be drawn. For example, with a
                            // maximum of 2048, a 2560x1440 frame fails on width, so the view is
                            // marked undrawable and the device is disconnected. The check runs on
                            // every frame.
                            if(isTegra2){

                                int openglTextureSize = GpuInfoUtil.getOpengelMaxTextureSize();

                                if(h>openglTextureSize || w>openglTextureSize){
                                    Log.e(TAG,"Can't not drawing!! Because isTegra2:"+isTegra2+" ,height_y="+h+", width_y="+w+",openglMaxTextureSize:"+openglTextureSize);
                                    if(liveViewDataManagerCallBackFunction!=null){
                                        liveViewDataManagerCallBackFunction.showCanNotDraw(myDeviceInfoBean);
                                    }
                                    lib.disconnectDevice(deviceId);
                                    return;
                                }
                            }

                            if (liveViewDataManagerCallBackFunction != null) {
                                liveViewDataManagerCallBackFunction.setDeviceName(myDeviceInfoBean,myDeviceInfoBean.getHostname());
                            }

                            // Same empty-uid and video-portal rule as the connection-result
                            // handler, applied to every frame that arrives. The frame is dropped.
                            if (myDeviceInfoBean.getDeviceConnectResultBean() != null
                                    && myDeviceInfoBean.getUid() != null
                                    && myDeviceInfoBean.getUid().equals("")
                                    && myDeviceInfoBean.getDeviceConnectResultBean().isDevice_support_video_portal()){
                                lib.disconnectDevice(myDeviceInfoBean);
                                Log.d(TAG, "force_disconnect_\u63a5\u6536\u5f71\u50cf\u6642,\u56e0\u70ba\u9019\u53f0device\u662f\u96f2\u7aef\u7684cam,\u65b7\u7dda!!");

                                return;

                            }else if(!DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED.equals(myDeviceInfoBean.getConnectStatus())){

                                //2.已收到影像但狀態是try_to_connecting時,強制改為已連線
                                if(DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_TRY_TO_CONNECTING.equals(myDeviceInfoBean.getConnectStatus())){

                                    // A frame arriving while the status is TRY_TO_CONNECTING
                                    // counts as a live connection, so the stored status becomes
                                    // CONNECTED and the label is refreshed. The return below still
                                    // drops this frame, and drawing starts with the next one.
                                    GeoDeviceManagement.UpdateDeviceConnectStatusByDeviceId(myDeviceInfoBean.getDeviceId(),DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED);

                                    Log.d(TAG, "force_drop_image_\u767c\u73fe\u5df2\u7d93\u6709\u5f71\u50cf,\u53ef\u662f\u72c0\u614b\u5c45\u7136\u662f try_to_connection...\u6240\u4ee5\u5f37\u5236\u6539\u56deCONNECTED ," +
                                            "deviceid = " + myDeviceInfoBean.getDeviceId()+"getConnectStatus:"+myDeviceInfoBean.getConnectStatus());

                                    //3.刷新圖示
                                    if(liveViewDataManagerCallBackFunction!=null){
                                        liveViewDataManagerCallBackFunction.showConnectionSatus(myDeviceInfoBean);
                                    }

                                }else{
                                    // Any other status that is not CONNECTED, such as DISCONNECTED
                                    // or LICENSE_EXPIRE, drops the frame with only this log line.
                                    Log.i(TAG, "force_drop_image_!\u56e0\u70ba\u9023\u7dda\u72c0\u614b\u4e0d\u662f[\u9023\u7dda\u4e2d],deviceid = " + myDeviceInfoBean.getDeviceId()+"getConnectStatus:"+myDeviceInfoBean.getConnectStatus());
                                }

                                return;
                            }

                            //顯示連線資訊
                            String connectionInfoText = "deviceId:" + deviceId
                                    + ", resized:" + isResized
                                    + "\nh:" + h
                                    + " w:" + w
                                    + "\nreceive:" + receive_milli_secs
                                    + "\nwait_for_decode:" + wait_for_decode_milli_secs
                                    + "\ndecode:" + decode_milli_secs
                                    + "\nwait_for_render:" + wait_for_render_milli_secs;
                            // Rebuilt and sent for every frame that passes the checks.
                            if (liveViewDataManagerCallBackFunction != null) {
                                liveViewDataManagerCallBackFunction.setConnectionInfoText(myDeviceInfoBean,connectionInfoText);
                            }

                            //顯示時間
                            // 呼叫前，要做防呆 “last update and video date 不能一直被刷新”
                            if (timeStamp > 0 && lastDeviceTimeMap.get(deviceId) != null) {
                                // Timestamps are treated as milliseconds and compared by whole
                                // second. With a stored 12,345,600 and a new 12,345,900, both give
                                // second 12345 and nothing is sent; a new 12,346,100 gives 12346
                                // and the time is updated. A zero or negative timestamp never
                                // updates the label.
                                long videoDateSecond = (timeStamp / 1000);
                                long lastVideoDateSecond = (lastDeviceTimeMap.get(deviceId) / 1000);
                                // 秒數不同才更新
                                if (videoDateSecond != lastVideoDateSecond) {
                                    if (liveViewDataManagerCallBackFunction != null) {
                                        liveViewDataManagerCallBackFunction.setDeviceTime(myDeviceInfoBean,timeStamp);
                                    }
                                }
                            }

                            // The receiver gets the cell index on the frame bean itself rather
                            // than as a separate argument.
                            videoYUVDataBean.setGridView(index);

                            //刷新圖面
                            if (liveViewDataManagerCallBackFunction != null) {
                                liveViewDataManagerCallBackFunction.setImageDate(myDeviceInfoBean,videoYUVDataBean);
                                // The license check runs on every delivered frame, right after the
                                // image.
                                liveViewDataManagerCallBackFunction.checkIsLicenseExpire(myDeviceInfoBean);
                            }

                        } catch (Exception e) {
                        }

                        // Exceptions inside the try are swallowed, so this clearing and the
                        // timestamp record also happen for frames that failed partway. Clearing
                        // removes the Y, U and V arrays from the bean already passed to
                        // setImageDate, so a receiver that keeps the bean sees null planes
                        // afterwards.
                        videoYUVDataBean.setData_y(null);
                        videoYUVDataBean.setData_u(null);
                        videoYUVDataBean.setData_v(null);

                        // Stored even when the timestamp is zero or negative, and the next
                        // positive frame is compared with that value.
                        lastDeviceTimeMap.put(deviceId, timeStamp);
                    } else {
                        Log.d(TAG,"liveVideoRawData_callBack()_error!!");
                    }
                }

                @Override
                public void liveVideoRawData_callBack(DeviceVideoInfoRawDataBean videoRawDataBean) {

                    // Raw frames follow the same checks as the YUV path, minus the Tegra 2
                    // texture-size test.
                    if (videoRawDataBean != null
                            && videoRawDataBean.getDataType() == 2) {

                        // performance only
                        long wait_for_decode_milli_secs = videoRawDataBean.getWait_for_decode_milli_secs();
                        long decode_milli_secs = videoRawDataBean.getDecode_milli_secs();
                        long receive_milli_secs = videoRawDataBean.getReceive_milli_secs();
                        long wait_for_render_milli_secs = videoRawDataBean.getWait_for_render_milli_secs();

                        //deviceId
                        long deviceId = videoRawDataBean.getDeviceId();
                        // Boxed values used only in the info text, where a null prints as "null".
                        Integer h = videoRawDataBean.getHeight();
                        Integer w = videoRawDataBean.getWidth();
                        Integer keyframe = videoRawDataBean.getKeyframe();
                        Integer serial_no = videoRawDataBean.getSerial_no();
                        Long rawdata_size = videoRawDataBean.getRawdata_size();
                        long dataType = videoRawDataBean.getDataType();
                        byte[] rawData = videoRawDataBean.getData_raw();
                        long timeStamp = videoRawDataBean.getDataTimestamp();
                        // The codec ordinal is turned into a label below: 0 is ERR, 1 H264, 2
                        // MJPG, 3 MP4, and any other ordinal gives an empty string.
                        GeolibObjectKey.GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE codecType = videoRawDataBean.getSourceType();

                        //取得device info bean
                        MyDeviceInfoBean myDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
                        if (myDeviceInfoBean == null) {
                            return;
                        }

                        //取得device info bean —— camera layout bean
                        MyDeviceInfoBean.CameraLayoutBean cameraLayoutBean = findCameraLayoutByMyDeviceInfoBean(myDeviceInfoBean);
                        if (cameraLayoutBean == null) {
                            return;
                        }

                        try {

                            // Grid cell index, as in the YUV path.
                            int index = cameraLayoutBean.getGrid_index();

                            if (liveViewDataManagerCallBackFunction != null) {
                                liveViewDataManagerCallBackFunction.setDeviceName(myDeviceInfoBean,myDeviceInfoBean.getHostname());
                            }
                            // Same empty-uid and video-portal rule as the YUV path; the frame is
                            // dropped.
                            if (myDeviceInfoBean.getDeviceConnectResultBean() != null
                                    && myDeviceInfoBean.getUid() != null
                                    && myDeviceInfoBean.getUid().equals("")
                                    && myDeviceInfoBean.getDeviceConnectResultBean().isDevice_support_video_portal()){
                                lib.disconnectDevice(myDeviceInfoBean);
                                Log.d(TAG, "force_disconnect_\u63a5\u6536\u5f71\u50cf\u6642,\u56e0\u70ba\u9019\u53f0device\u662f\u96f2\u7aef\u7684cam,\u65b7\u7dda!!");

                                return;

                            }else if(!DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED.equals(myDeviceInfoBean.getConnectStatus())){

                                //2.已收到影像但狀態是try_to_connecting時,強制改為已連線
                                if(DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_TRY_TO_CONNECTING.equals(myDeviceInfoBean.getConnectStatus())){

                                    // Same promotion from TRY_TO_CONNECTING to CONNECTED as the
                                    // YUV path, and this frame is dropped too.
                                    GeoDeviceManagement.UpdateDeviceConnectStatusByDeviceId(myDeviceInfoBean.getDeviceId(),DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED);

                                    Log.d(TAG, "force_drop_image_\u767c\u73fe\u5df2\u7d93\u6709\u5f71\u50cf,\u53ef\u662f\u72c0\u614b\u5c45\u7136\u662f try_to_connection...\u6240\u4ee5\u5f37\u5236\u6539\u56deCONNECTED ," +
                                            "deviceid = " + myDeviceInfoBean.getDeviceId()+"getConnectStatus:"+myDeviceInfoBean.getConnectStatus());

                                    //3.刷新圖示
                                    if(liveViewDataManagerCallBackFunction!=null){
                                        liveViewDataManagerCallBackFunction.showConnectionSatus(myDeviceInfoBean);
                                    }

                                }else{
                                    Log.i(TAG, "force_drop_image_!\u56e0\u70ba\u9023\u7dda\u72c0\u614b\u4e0d\u662f[\u9023\u7dda\u4e2d],deviceid = " + myDeviceInfoBean.getDeviceId()+"getConnectStatus:"+myDeviceInfoBean.getConnectStatus());
                                }

                                return;
                            }

                            //顯示連線資訊
                            String infoText = "deviceId:" + deviceId
                                    + "\nh:" + h
                                    + " w:" + w
                                    + "\nkeyframe:" + keyframe
                                    + "\nserial_no:" + serial_no
                                    + "\nrawdata_size:" + rawdata_size
                                    + "\ncodecType:" + ( (codecType.ordinal()==0) ? "ERR" :
                                                          (codecType.ordinal()==1) ? "H264" :
                                                          (codecType.ordinal()==2) ? "MJPG" :
                                                          (codecType.ordinal()==3) ? "MP4" : "");
                            // Unlike the YUV path, only the receive time is appended to the info
                            // text.
                            if (liveViewDataManagerCallBackFunction != null) {
                                liveViewDataManagerCallBackFunction.setConnectionInfoText(myDeviceInfoBean, infoText
                                        + "\nreceive:" + receive_milli_secs
                                        + "\n");
                            }

                            //顯示時間
                            // 呼叫前，要做防呆 “last update and video date 不能一直被刷新”
                            if (timeStamp > 0 && lastDeviceTimeMap.get(deviceId) != null) {
                                // Same whole-second check as the YUV path, but this callback never
                                // writes lastDeviceTimeMap. For a device that has only ever sent
                                // raw frames, the map has no entry and the time label is not
                                // updated here.
                                final long videoDateSecond = (timeStamp / 1000);
                                final long lastVideoDateSecond = (lastDeviceTimeMap.get(deviceId) / 1000);
                                // 秒數不同才更新
                                if (videoDateSecond != lastVideoDateSecond) {
                                    if (liveViewDataManagerCallBackFunction != null) {
                                        liveViewDataManagerCallBackFunction.setDeviceTime(myDeviceInfoBean,timeStamp);
                                    }
                                }
                            }

                            // Unlike the YUV path, the raw byte array stays on the bean after
                            // delivery.
                            videoRawDataBean.setGridView(index);

                            //刷新圖面
                            if (liveViewDataManagerCallBackFunction != null) {
                                liveViewDataManagerCallBackFunction.setImageDate(myDeviceInfoBean,videoRawDataBean);
                                liveViewDataManagerCallBackFunction.checkIsLicenseExpire(myDeviceInfoBean);
                            }

                        } catch (Exception e) {
                        }

                    } else {
                        // A null bean or any other data type only writes a debug log.
                        Log.d(TAG,"liveVideoRawData_callBack()_error!!");
                    }
                }

            });
        }
    }
    /**
     * Replaces the receiver for all later calls, including those from the frame callback; null
     * turns off all UI output.
     */
    public void setLiveViewDataManagerCallBackFunction(LiveViewDataManagerCallBackFunction liveViewDataManagerCallBackFunction) {
        this.liveViewDataManagerCallBackFunction = liveViewDataManagerCallBackFunction;
    }

    /**
     * UI contract for the screen that shows the grid. Each device call names the cell by its
     * MyDeviceInfoBean, and setImageDate also gets the grid index on the frame bean.
     */
    public interface LiveViewDataManagerCallBackFunction{

        void audioPlayer(byte[] data , long dataTimestamp, int sample_rate, int channel_count, int bitsPerSample);

        /**
         * Receives a YUV or raw frame bean. For YUV, the plane arrays are set to null right after
         * this returns.
         */
        void setImageDate(MyDeviceInfoBean deviceInfoBean, DeviceVideoInfoBaseBean videoInfo);

        void showConnectionSatus(MyDeviceInfoBean myDeviceInfoBean);

        void showRecordStatus(MyDeviceInfoBean eventTypemyDeviceInfoBean);

        void showMonitorStatus(MyDeviceInfoBean eventTypeMyDeviceInfoBean);

        /**
         * Called after every delivered frame.
         */
        void checkIsLicenseExpire(MyDeviceInfoBean deviceInfoBean);

        void setDeviceName(final MyDeviceInfoBean myDeviceInfoBean, final String hostName);

        void setConnectionInfoText(final MyDeviceInfoBean myDeviceInfoBean, final String text);

        /**
         * Called only when the frame's whole second differs from the one stored for that device.
         */
        void setDeviceTime(final MyDeviceInfoBean myDeviceInfoBean, final long time);

        /**
         * Called only by the Tegra 2 texture-size check, just before that device is disconnected.
         */
        void showCanNotDraw(final MyDeviceInfoBean myDeviceInfoBean);

        /**
         * Called only by a start that flips isConnected, before any status labels are refreshed.
         */
        void clearAllLiveView();

    }

    /**
     * Holds the manager through a WeakReference, so the handler alone does not keep it reachable.
     * Once the manager is collected, messages get only the base handling.
     */
    static class MyHandler extends GeoUtilityLib.GeoHandler {
        private WeakReference<MultiLiveViewDataManager> weakReference;

        MyHandler(MultiLiveViewDataManager multiLiveViewDataManager) {
            weakReference = new WeakReference<>(multiLiveViewDataManager);
        }

        @Override
        public void handleMessage(Message msg) {
            // Base handling runs for every message, even when the manager is gone.
            super.handleMessage(msg);

            MultiLiveViewDataManager multiLiveViewDataManager = weakReference.get();
            if (multiLiveViewDataManager != null) {
                multiLiveViewDataManager.myHandleMessage(msg);
            }
        }
    }

    //----------------------------------------------------------------------------------------
    class ChangeDecoderCommand extends MyGeoUtilityLib.CondimentExecuteCommand {

        private DeviceCommandRunnable.COMMAND_DECODE_TYPE commandDecodeType;
        /**
         * Next link, or null at the end of a chain.
         */
        MyGeoUtilityLib.BaseExecuteCommand nextCommand;
        private long deviceId;

        ChangeDecoderCommand(long deviceId,DeviceCommandRunnable.COMMAND_DECODE_TYPE commandDecodeType, MyGeoUtilityLib.BaseExecuteCommand nextCommand) {
            this.nextCommand = nextCommand;
            this.commandDecodeType = commandDecodeType;
            this.deviceId = deviceId;
        }

        /**
         * A null decode type skips the switch but still forwards. YUV sends the YUV decoder
         * command, and any other type sends the raw-data one. The next link runs after this call
         * returns, so links run strictly in chain order on one thread.
         */
        @Override
        public void execute() {
            if(commandDecodeType!=null){
                Log.d(TAG,"eee_"+deviceId+" ChangeDecoder");
                if(DeviceCommandRunnable.COMMAND_DECODE_TYPE.COMMAND_DECODE_TYPE_YUV==commandDecodeType){
                    lib.sendChangeDecoderCommand_YUV(deviceId);
                }else{
                    lib.sendChangeDecoderCommand_RawData(deviceId);
                }
            }
            if(nextCommand!=null){
                nextCommand.execute();
            }
        }

    }

    //----------------------------------------------------------------------------------------

    class ChangeAvBufferCommand extends MyGeoUtilityLib.CondimentExecuteCommand {

        /**
         * Always set from a primitive, so it is never null; unlike the other links, this step
         * always sends its command.
         */
        private Boolean isUseAvBuffer;
        MyGeoUtilityLib.BaseExecuteCommand nextCommand;
        private long deviceId;

        ChangeAvBufferCommand(long deviceId,boolean isUseAvBuffer, MyGeoUtilityLib.BaseExecuteCommand nextCommand) {
            this.nextCommand = nextCommand;
            this.isUseAvBuffer = isUseAvBuffer;
            this.deviceId = deviceId;
        }

        @Override
        public void execute() {
            // Goes through the outer sendChangeAvBufferingCommand, so an unknown device id skips
            // the library call; the chain continues either way.
            Log.d(TAG,"eee_"+deviceId+" sendChangeAvBufferingCommand");
            sendChangeAvBufferingCommand(deviceId,isUseAvBuffer);
            if(nextCommand!=null){
                nextCommand.execute();
            }
        }

    }

    //----------------------------------------------------------------------------------------

    class ChangeOnlyKeyFrameCommand extends MyGeoUtilityLib.CondimentExecuteCommand {

        /**
         * Null means "leave the setting unchanged": both chains built in this class pass null, so
         * the step only forwards. A Boolean value would send the key-frame command.
         */
        private Boolean isProcessOnlyKeyFrame;
        MyGeoUtilityLib.BaseExecuteCommand nextCommand;
        private long deviceId;

        ChangeOnlyKeyFrameCommand(long deviceId,Boolean isProcessOnlyKeyFrame, MyGeoUtilityLib.BaseExecuteCommand nextCommand) {
            this.nextCommand = nextCommand;
            this.isProcessOnlyKeyFrame = isProcessOnlyKeyFrame;
            this.deviceId = deviceId;
        }

        @Override
        public void execute() {
            if(isProcessOnlyKeyFrame!=null) {
                Log.d(TAG, "eee_" + deviceId + " ChangeOnlyKeyFrame");
                lib.sendChangeOnlyProcessKeyFrameCommand(deviceId, isProcessOnlyKeyFrame);
            }
            if(nextCommand!=null){
                nextCommand.execute();
            }
        }

    }

    //----------------------------------------------------------------------------------------

    class ChangeStreamCommand extends MyGeoUtilityLib.CondimentExecuteCommand {

        private DeviceCommandRunnable.COMMAND_STREAM commandStream;
        MyGeoUtilityLib.BaseExecuteCommand nextCommand;
        private long deviceId;

        ChangeStreamCommand(long deviceId,DeviceCommandRunnable.COMMAND_STREAM commandStream, MyGeoUtilityLib.BaseExecuteCommand nextCommand) {
            this.nextCommand = nextCommand;
            this.commandStream = commandStream;
            this.deviceId= deviceId;
        }

        @Override
        public void execute() {

            // A null stream skips the switch. COMMAND_STREAM_1 switches to stream 1, and any other
            // value to stream 2, matching the numeric id chosen in sendStartConnectProcessCommand.
            // As the outermost link, this switch is the first action of both the connect and
            // resume chains.
            if(commandStream!=null){
                Log.d(TAG,"eee_"+deviceId+" ChangeStream");
                if(DeviceCommandRunnable.COMMAND_STREAM.COMMAND_STREAM_1==commandStream){
                    lib.sendChangeStreamingCommand_toStream1(deviceId);

                }else{
                    lib.sendChangeStreamingCommand_toStream2(deviceId);
                }
            }
            if(nextCommand!=null){
                nextCommand.execute();
            }
        }

    }
}
