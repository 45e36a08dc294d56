/*
 * Adds no state and no run body of its own; each subclass supplies run and picks values from the
 * two nested enums.
 */
package tw.com.quarotor.module.liveview.utils.threadpoolutil;

/**
 * Base of a command sent to one device; the command chains themselves live in MyGeoUtilityLib.
 * The enums name the decoder output and the stream a command asks for.
 */
public abstract class DeviceCommandRunnable implements Runnable {

    public enum COMMAND_DECODE_TYPE {
        COMMAND_DECODE_TYPE_YUV,
        COMMAND_DECODE_TYPE_RAW,
        COMMAND_DECODE_TYPE_MEDIACODEC_YUV
    }

    /**
     * Only a first and a second stream can be named.
     */
    public enum COMMAND_STREAM {
        COMMAND_STREAM_1,
        COMMAND_STREAM_2
    }
}
