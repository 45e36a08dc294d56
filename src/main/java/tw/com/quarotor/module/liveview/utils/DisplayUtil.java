/*
 * Pins or frees the activity's screen orientation through setRequestedOrientation.
 */
package tw.com.quarotor.module.liveview.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Screen orientation helpers for the live view screens.
 */
public class DisplayUtil {

    /**
     * Keeps the screen in the orientation it has now, for example while two-way audio is on.
     */
    public static void lockOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    public static void unlockOrientation(Activity activity) {
        // UNSPECIFIED hands the choice back to the system, which undoes lockOrientation on the
        // same activity.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
