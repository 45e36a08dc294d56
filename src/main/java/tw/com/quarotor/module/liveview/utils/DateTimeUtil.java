/*
 * Formats and parses with fixed patterns, in the device's default time zone.
 */
package tw.com.quarotor.module.liveview.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Converts between milliseconds and the local-time strings the app shows and stores
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class DateTimeUtil {

    private static final String FORMAT_YYYYMMDD_HHMMSS = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_HHMMSS = "HH:mm:ss";

    public static String convertMillisecondsTimeToString_yyyymmdd_hhmmss(long timeMillis) {
        // A new SimpleDateFormat is made on every call, because an instance keeps internal state
        // and cannot be shared between threads.
        return new SimpleDateFormat(FORMAT_YYYYMMDD_HHMMSS).format(new Date(timeMillis));
    }

    public static String convertMillisecondsTimeToString_hhmmss(long timeMillis) {
        return new SimpleDateFormat(FORMAT_HHMMSS).format(new Date(timeMillis));
    }

    /**
     * Returns 0 when the text is not in "yyyy-MM-dd HH:mm:ss" form.
     */
    public static long convertString_yyyymmddToMillisecondsTime(String time) {
        try {
            // parse reads from the start of the text and ignores anything after the seconds; a
            // failure is logged before 0 is returned.
            return new SimpleDateFormat(FORMAT_YYYYMMDD_HHMMSS).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
