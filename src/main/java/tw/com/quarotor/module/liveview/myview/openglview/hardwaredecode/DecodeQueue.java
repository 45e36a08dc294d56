/*
 * Holds up to five raw frames between a producer calling pushData and a consumer calling popData,
 * both synchronized on the queue. A full queue discards the incoming frame instead of waiting, and
 * an empty queue returns null. notifyAll wakes waiters when the first frame arrives or the stop
 * flag changes. The queue also carries the codec type and frame size, whose accessors are
 * unsynchronized.
 */
package tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode;

import android.util.Log;

import java.util.LinkedList;

import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;

public class DecodeQueue {

    private final String TAG = this.getClass().getSimpleName();
    private final boolean DEBUG_FLG = false;

    private final int MAX_QUEUE_SIZE = 5;
    private final LinkedList<DeviceVideoInfoRawDataBean> dataList = new LinkedList<>();
    private String codecType;
    private boolean forceStopWait = false;

    private int width = 0;
    private int height = 0;

    public synchronized DeviceVideoInfoRawDataBean popData() {
        if (dataList.size() == 0) {
            // Returns at once instead of blocking; any waiting is left to callers.
            return null;
        }

        DeviceVideoInfoRawDataBean tempBean = dataList.removeFirst();

        if(MAX_QUEUE_SIZE == dataList.size()) {
            notifyAll();
        }

        return tempBean;
    }

    /**
     * Serial number of the last accepted frame; because it starts at 0, a first frame numbered 1
     * logs no skip.
     */
    long lastNo = 0;
    public synchronized void pushData(DeviceVideoInfoRawDataBean data) {

        // A dropped frame leaves lastNo unchanged, so the next accepted frame logs a skip.
        // Example: with lastNo 7, frame 8 is dropped and frame 9 logs a skip.
        if (MAX_QUEUE_SIZE == dataList.size()) {
            //將多餘丟棄的frame紀錄下來
            if (forceStopWait) {
                Log.d("TAG", "pushData(gc_drop)_forceStopWait!!" + ",deviceId:" + data.getDeviceId());
                return;
            }

            Log.e("TAG", "pushData(gc_drop)_dataList is full so drop frame! deviceid:" + data.getDeviceId() + ", no:" + data.getSerial_no());
            return;
        }

        dataList.addLast(data);

        /*
            當接收的 serial no == last no + 1，代表沒有 skip frame
         */
        if (lastNo != (data.getSerial_no() - 1)) {
            Log.d(TAG, "pushData(gc_drop)_occur_skip_frame!! lastNo:" + lastNo + ", now:" + data.getSerial_no());
        }

        lastNo = data.getSerial_no();

        /*
            只在 queue 由空變為有資料時喚醒等待的解碼端
         */
        if (dataList.size() == 1) {
            notifyAll();
        }
    }

    public String getCodecType() {
        return codecType;
    }

    public void setCodecType(String codecType) {
        this.codecType = codecType;
    }

    /**
     * While this flag is set, a push to a full queue logs at debug level rather than error.
     */
    public synchronized void setForceStopWait(boolean forceStopWait) {
        this.forceStopWait = forceStopWait;
        notifyAll();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
