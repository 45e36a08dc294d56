package tw.com.quarotor.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LongSparseArray;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.android.bean.PlaybackListInfoBean;
import tw.com.quarotor.android.myfuture.MyFuture;

public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {

    /**
     * Handler bound to a given Looper that forwards every message to the owning GeoUtilityLib
     * through myHandleMessage.
     */
    static class MyBlockingHandler extends Handler{
        WeakReference<GeoUtilityLib> weakReference;
        MyBlockingHandler(Looper looper, GeoUtilityLib obj) {
            super(looper);
            weakReference = new WeakReference<>(obj);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The weak reference lets the GeoUtilityLib be collected while messages are queued;
            // get() returns null after that, and this call would then throw.
            weakReference.get().myHandleMessage(msg);
        }
    }
    private final Object blockingRequestLocker;
    private final LongSparseArray<MyFuture<Bundle>> blockingFutureSparseArray;

    /**
     * Holds the live-view and playback frame callbacks plus the device id they belong to; deviceId
     * stays null until setDeviceId is called.
     */
    public static class GeoHandler extends Handler {
        private LiveDataCallBackFunction mLiveDataCallBackFunction;
        private RpbDataCallBackFunction mRpbDataCallBackFunction;
        private Long deviceId = null;

        public void setLiveDataCallBackFunction(LiveDataCallBackFunction function) {
            mLiveDataCallBackFunction = function;
        }

        public void setRpbDataCallBackFunction(RpbDataCallBackFunction function) {
            mRpbDataCallBackFunction = function;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }


        public interface LiveDataCallBackFunction {
            /**
             * 即時播放影像時的資料回調
             * @param bean 影像資料 YUV
             */
            void liveVideoYuvData_callBack(DeviceVideoInfoYUVDataBean bean);

            /**
             * 即時播放影像時的資料回調
             * @param bean 影像資料 RawData
             */
            void liveVideoRawData_callBack(DeviceVideoInfoRawDataBean bean);

        }

        public interface RpbDataCallBackFunction {
            /**
             * 錄影回播時的資料回調
             * @param bean 資料內容
             */
            void rpbVideoYuvData_callBack(PlaybackListInfoBean bean, double frame_rate, double play_time);

            /**
             * 錄影回播時的資料回調
             * @param bean 影像資料 RawData
             */
            void rpbVideoRawData_callBack(DeviceVideoInfoRawDataBean bean, double frame_rate, double play_time);

        }
    }

    // Reinterprets the int as an unsigned 32-bit value.
    protected long getUnsignedIntt(int x) {
        return x & 0xFFFFFFFFL;
    }

    /**
     * 取得此GeoUtilityLib版本號。
     *
     * @return The Build Version of GeoUtilityLib.
     */
    public String getVersion(){
        return "1.0.0.201910141635";
    }

    // ================= login feature =================== //
    public static class LoginResultBean implements Serializable {
        private static final long serialVersionUID = -6867906546489965996L;
        private long deviceId;
        private long httpRequestId;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public long getHttpRequestId() {
            return httpRequestId;
        }

        public void setHttpRequestId(long httpRequestId) {
            this.httpRequestId = httpRequestId;
        }
    }

    // ================= login feature =================== //

    // ================== Do the request by blocking way. ====================

    private boolean checkIsSkipHandle(Handler handler, long requestId) {
        MyFuture<Bundle> future = blockingFutureSparseArray.get(requestId);
        break_point_4check:
        if(future != null) {
            if(handler instanceof GeoUtilityLib.MyBlockingHandler) {
                break break_point_4check;
            } else {
                return true;
            }
        } else {
            if(handler instanceof GeoUtilityLib.MyBlockingHandler) {
                return true;
            } else {
                break break_point_4check;
            }
        }
        return false;
    }

    /**
     * Blocks the caller for up to 15 seconds until myHandleMessage completes the future registered
     * under requestId. A negative requestId returns null at once and registers nothing. On failure
     * the future is cancelled and the exception rethrown; the finally block always removes the
     * entry so later replies for this id find no future.
     */
    private Bundle waitBlockingRequest(long requestId) throws InterruptedException, ExecutionException, TimeoutException {
        if(requestId < 0 ) return null;
        MyFuture<Bundle> future = new MyFuture<>();
        // The future must be in the array before any reply can arrive, otherwise myHandleMessage
        // finds null and the result is dropped until the timeout.
        blockingFutureSparseArray.put(requestId, future);
        try {
            Bundle data = future.get(15, TimeUnit.SECONDS);
            return data;
        } catch (ExecutionException e) {
            e.printStackTrace();
            future.cancel(true);
            throw e;
        } catch (InterruptedException e) {
            e.printStackTrace();
            future.cancel(true);
            throw e;
        } catch (TimeoutException e) {
            e.printStackTrace();
            future.cancel(true);
            throw e;
        } finally {
            // Removal is guarded by blockingRequestLocker, but put and get on the LongSparseArray
            // are not, so this lock alone does not serialize all access to the array.
            synchronized (blockingRequestLocker) {
                blockingFutureSparseArray.remove(requestId);
            }
        }
    }

    /**
     * Completes the pending future whose id matches the Bundle's "requestId". Messages with no
     * such key, or whose id has no registered future (already timed out or never blocking), are
     * dropped.
     */
    public void myHandleMessage(Message msg) {
        Bundle data = msg.getData();
        if( data == null) return;
        if(data.containsKey("requestId")) {
            long requestId = data.getLong("requestId");
            // An interrupted handler thread throws instead of completing the future, so the
            // waiting caller then ends by timeout.
            if(Thread.currentThread().isInterrupted()) {
                throw new RuntimeException("???????");
            }
            MyFuture<Bundle> future;
            future =  blockingFutureSparseArray.get(requestId);
            if(future != null) future.done(data);
        }
    }

    // ================= CLOUD CENTER =================== //
    public enum CLOUD_CENTER_QUERY_STATISTICS_TYPE {
        CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_TRANS_LOG_HOUR(0),
        CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_TRANS_LOG_DAY(1),
        CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_COUNTER_LOG_HOUR(2),
        CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_COUNTER_LOG_DAY(3),
        ;
        private int value;

        CLOUD_CENTER_QUERY_STATISTICS_TYPE(int v) {
            value = v;
        }


        public int getValue() { return value; }
    }

    public enum CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE {
        /**
         * The codes start at 2, so getValue() cannot be replaced with ordinal().
         */
        CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_VMS_SERVER(2),
        CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_RECORDING_SERVER(3),
        CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_ACCESS_CONTROL_SERVER(4),
        CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_SNVR(5);;

        private int value;

        CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE(int v) {
            value = v;
        }


        public int getValue() { return value; }
    }
    // ================= CLOUD CENTER =================== //

    public long updateNotificationStatusToReadInGvMsgServer(long deviceid, int alertId){
        return 0;
    }

    /**
     * Returns 0 without doing anything, and ip is ignored here.
     */
    public long batchUpdateNotificationStatusToReadInGvMsgServer(long deviceid, int alertId, String  ip){
        return 0;
    }

    // ================= Playback =================== //
    static public enum RPB_VIDEO_TYPE {
        RPB_VIDEO_TYPE_BY_FRAME,
        RPB_VIDEO_TYPE_FILE_BASE;
        RPB_VIDEO_TYPE() { }
        }
    // ================= Playback =================== //

    // ================= PTZ ================== //
    static public enum PTZ_CONTROL_MOVE {
        PTZ_CONTROL_MOVE_UP(0),
        PTZ_CONTROL_MOVE_DOWN(1),
        PTZ_CONTROL_MOVE_LEFT(2),
        PTZ_CONTROL_MOVE_RIGHT(3),
        PTZ_CONTROL_MOVE_UP_RIGHT(4),
        PTZ_CONTROL_MOVE_DOWN_RIGHT(5),
        PTZ_CONTROL_MOVE_UP_LEFT(6),
        PTZ_CONTROL_MOVE_DOWN_LEFT(7);

        private int value;
        PTZ_CONTROL_MOVE(int v) {
            this.value = v;
        }
        public int value() { return this.value; }

        /**
         * Maps a raw code 0 to 7 back to its direction; any other value returns null, so callers
         * must check for it.
         */
        public static PTZ_CONTROL_MOVE valueOf(int type) {
            switch (type) {
                case 0:
                    return PTZ_CONTROL_MOVE_UP;
                case 1:
                    return PTZ_CONTROL_MOVE_DOWN;
                case 2:
                    return PTZ_CONTROL_MOVE_LEFT;
                case 3:
                    return PTZ_CONTROL_MOVE_RIGHT;
                case 4:
                    return PTZ_CONTROL_MOVE_UP_RIGHT;
                case 5:
                    return PTZ_CONTROL_MOVE_DOWN_RIGHT;
                case 6:
                    return PTZ_CONTROL_MOVE_UP_LEFT;
                case 7:
                    return PTZ_CONTROL_MOVE_DOWN_LEFT;
                default:
                    return null;
            }
        }
    }

    static public enum PTZ_CONTROL_MOVE_SPEED {
        /**
         * Each stored value is one less than the speed in the name, so SPEED_1 sends 0 and SPEED_5
         * sends 4.
         */
        PTZ_CONTROL_MOVE_SPEED_1(0),
        PTZ_CONTROL_MOVE_SPEED_2(1),
        PTZ_CONTROL_MOVE_SPEED_3(2),
        PTZ_CONTROL_MOVE_SPEED_4(3),
        PTZ_CONTROL_MOVE_SPEED_5(4); // 移動速度 MAX

        private int value;
        PTZ_CONTROL_MOVE_SPEED(int v) {
            this.value = v;
        }
        public int value() { return this.value; }
    }
    // ================= PTZ ================== //

}
