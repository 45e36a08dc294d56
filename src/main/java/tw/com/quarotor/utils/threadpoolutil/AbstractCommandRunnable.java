package tw.com.quarotor.utils.threadpoolutil;

/**
 * A device command queued on a thread pool: it carries the device it is for and the JSON command
 * string, so a pool can find and drop the pending commands of one device.
 */
public abstract class AbstractCommandRunnable implements Runnable {

    protected long deviceId;
    protected String jsonStr;

    public AbstractCommandRunnable(long deviceId, String jsonStr) {
        this.deviceId = deviceId;
        this.jsonStr = jsonStr;
    }

    public long getDeviceId() {
        return deviceId;
    }
}
