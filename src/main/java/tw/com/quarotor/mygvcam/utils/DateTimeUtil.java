package tw.com.quarotor.mygvcam.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    /**
     * 毫秒時間轉成本地時間字串 yyyy-MM-dd HH:mm:ss
     */
    public static String convertMillisecondsTimeToString_yyyymmdd_hhmmss(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(milliseconds));
    }

    /**
     * UTC posix 時間(秒)轉成本地時間字串 yyyy-MM-dd HH:mm:ss
     */
    public static String convertUTCPosixTimeToString_yyyymmdd_hhmmss(long posixTime) {
        return convertMillisecondsTimeToString_yyyymmdd_hhmmss(posixTime * 1000);
    }
}
