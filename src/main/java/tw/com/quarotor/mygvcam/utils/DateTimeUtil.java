package tw.com.quarotor.mygvcam.utils;

/**
 * The live-view module's conversions, plus the one for the UTC posix seconds of push messages.
 */
public class DateTimeUtil extends tw.com.quarotor.module.liveview.utils.DateTimeUtil {

    /**
     * UTC posix 時間(秒)轉成本地時間字串 yyyy-MM-dd HH:mm:ss
     */
    public static String convertUTCPosixTimeToString_yyyymmdd_hhmmss(long posixTime) {
        return convertMillisecondsTimeToString_yyyymmdd_hhmmss(posixTime * 1000);
    }
}
