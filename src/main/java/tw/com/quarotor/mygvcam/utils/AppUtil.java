package tw.com.quarotor.mygvcam.utils;

import android.app.Activity;

public class AppUtil {

    /**
     * 設定狀態列顏色 (color 為顏色值, 非資源 id)
     */
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
