/*
 * Wraps the app's SharedPreferences. Most readers take their key and default value from string,
 * bool or integer resources, so changing a default means editing resources, not this class. Login
 * data is written as a group through setAccountInfoSelector: the user name in lower case, the
 * password or Google token, the login type and the installed app version code.
 * compareAppVersionCode later checks that saved code against the installed one, and
 * resetAllLoginData removes the login keys in one edit. Most methods use whatever
 * SharedPreferences instance the caller passes, while the FCM and reset methods always use the
 * default preferences of MainApplication's context.
 */
package tw.com.quarotor.mygvcam.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.AccountTableBean;

/**
 * <ul>
 * <li> 使用SharedPreferences的一些封裝 </li>
 * </ul>
 */
public class ConfigSharedPreferencesUtil {
    private static final String TAG = "ConfigSharedPreferencesUtil";
    /**
     * Key for the version code saved at each login. It is a literal rather than a resource, and
     * resetAllLoginData does not remove it.
     */
    private static final String KEY_PROPERTY_APP_VERSION = "appVersion";

    /**
     * Each boolean reader follows the same pattern: the key and default come from resources, and a
     * key that was never written yields the resource default.
     */
    public static boolean isShowConnectionStatusInfo(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_liveview_show_connection_statusinfo_key);
        boolean defaultValue = context.getResources().getBoolean(R.bool.config_liveview_show_connection_statusinfo_default_value);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean isShowDeviceName(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_liveview_show_device_name_key);
        boolean defaultValue = context.getResources().getBoolean(R.bool.config_liveview_show_device_name_default_value);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean isShowDeviceTime(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_liveview_show_device_datetime_key);
        boolean defaultValue = context.getResources().getBoolean(R.bool.config_liveview_show_device_datetime_default_value);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean isShowDebugInfo(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_liveview_show_device_debug_key);
        boolean defaultValue = context.getResources().getBoolean(R.bool.config_liveview_show_device_debug_default_value);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean isUseTextureViewRender(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_liveview_render_type_key);
        boolean defaultValue = context.getResources().getBoolean(R.bool.config_liveview_render_type_default_value);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean isKeepRatio(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_liveview_keep_ratio_key);
        boolean defaultValue = context.getResources().getBoolean(R.bool.config_liveview_keep_ratio_default_value);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean isEnableAvBuffering(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_liveview_av_buffering_key);
        boolean defaultValue = context.getResources().getBoolean(R.bool.config_liveview_keep_ratio_default_value);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * The PTZ speed is stored as a string, with a string default, and parsed here. A value that
     * doesn't parse as an int is logged and -1 is returned, so callers must handle -1.
     */
    public static int getPreference_ptz_speed(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_liveview_setting_ptz_speed_key);
        String defaultValue = context.getString(R.string.config_liveview_setting_ptz_speed_default_value);
        String str = sharedPreferences.getString(key, defaultValue);
        int result = -1;

        try {
            result = Integer.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Returns "" when nothing is stored. A name saved by the login setters is already lower case.
     */
    public static String getUserName(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_login_username_key);
        String defaultValue = "";
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Each write is its own edit()/apply(), so the values are committed one by one and
     * asynchronously, not as one atomic change.
     */
    private static void setUsernameAndPassword(Context context, SharedPreferences sharedPreferences, String userName, String password) {
        // Storing null with putString removes the key, so getUserName then falls back to "".
        if (userName != null) {
            sharedPreferences.edit().putString(context.getString(R.string.config_login_username_key), userName.toLowerCase()).apply();
        } else {
            sharedPreferences.edit().putString(context.getString(R.string.config_login_username_key), null).apply();
        }
        sharedPreferences.edit().putString(context.getString(R.string.config_login_password_key), password).apply();
        // Blanks any Google token and marks the type ORIGINAL, so getGoogleIdToken and
        // getLoginType reflect only this password login.
        sharedPreferences.edit().putString(context.getString(R.string.config_login_google_token_key), "").apply();
        sharedPreferences.edit().putInt(context.getString(R.string.config_login_type_key), AccountTableBean.LoginTypeValue.ORIGINAL.getValue()).apply();
        //存版本號
        int versionCode = getAppVersionCode(context);
        sharedPreferences.edit().putInt(KEY_PROPERTY_APP_VERSION, versionCode).apply();
        Log.i(TAG, "versionCode_App 變更 account,password,versionCode:" + userName + "(" + versionCode + ")");
    }

    /**
     * Google counterpart of setUsernameAndPassword: the password key is removed by storing null,
     * so getPassword returns "", and the token and GOOGLE type are stored.
     */
    private static void setUsernameAndToken(Context context, SharedPreferences sharedPreferences, String userName, String token) {
        if (userName != null) {
            sharedPreferences.edit().putString(context.getString(R.string.config_login_username_key), userName.toLowerCase()).apply();
        } else {
            sharedPreferences.edit().putString(context.getString(R.string.config_login_username_key), null).apply();
        }
        sharedPreferences.edit().putString(context.getString(R.string.config_login_password_key), null).apply();
        sharedPreferences.edit().putString(context.getString(R.string.config_login_google_token_key), token).apply();
        sharedPreferences.edit().putInt(context.getString(R.string.config_login_type_key), AccountTableBean.LoginTypeValue.GOOGLE.getValue()).apply();
        //存版本號
        int versionCode = getAppVersionCode(context);
        sharedPreferences.edit().putInt(KEY_PROPERTY_APP_VERSION, versionCode).apply();
        Log.i(TAG, "versionCode_App 變更 account,password,versionCode:" + userName + "(" + versionCode + ")");
    }

    /**
     * Dispatches on the login type; for GOOGLE the password argument is stored as the Google
     * token. Any other type, including null, writes nothing and only logs an error.
     */
    public static void setAccountInfoSelector(Context context, SharedPreferences sharedPreferences, String userName, String password, AccountTableBean.LoginTypeValue loginType) {
        if (loginType == AccountTableBean.LoginTypeValue.ORIGINAL) {
            setUsernameAndPassword(context, sharedPreferences, userName, password);
        } else if (loginType == AccountTableBean.LoginTypeValue.GOOGLE) {
            setUsernameAndToken(context, sharedPreferences, userName, password);
        } else {
            Log.e(TAG, "AAA_Login type can not recognize : " + loginType);
        }
    }

    /**
     * Returns "" when absent, which includes the state after a Google login removed the password.
     */
    public static String getPassword(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_login_password_key);
        String defaultValue = "";
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * A key that was never written yields 0. The value -1 is returned only if the read throws, for
     * example when the key holds a value that isn't an int. Compare the result with
     * LoginTypeValue.getValue().
     */
    public static int getLoginType(Context context, SharedPreferences sharedPreferences) {
        int value = -1;
        try {
            value = sharedPreferences.getInt(context.getString(R.string.config_login_type_key), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean isWakelock(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_system_setting_title_wakelock_key);
        boolean defaultValue = context.getResources().getBoolean(R.bool.config_system_setting_wakelock_default_value);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean isDemoMode(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_demo_mode_key);
        boolean defaultValue = context.getResources().getBoolean(R.bool.config_demo_mode_default_value);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Unlike the other readers, the default here is a literal false. resetAllLoginData clears this
     * flag.
     */
    public static boolean isDemoAccount(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_demo_account_key);
        boolean defaultValue = false;
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void setIsDemoAccount(Context context, SharedPreferences sharedPreferences, boolean isDemoAccount) {
        sharedPreferences.edit().putBoolean(context.getString(R.string.config_demo_account_key), isDemoAccount).apply();
    }

    /**
     * The key is a literal and the context isn't read. When nothing is stored, the method only
     * logs and falls back to 2048.
     */
    public static int getPreference_openGMaxTextureSize(Context context, SharedPreferences sharedPreferences) {
        int result;
        String key = "GL_MAX_TEXTURE_SIZE";
        if (!sharedPreferences.contains(key)) {
            Log.d(TAG, "SharedPreferences 中 尚未存放max texture size!,故用預設值:2048");
        }
        result = sharedPreferences.getInt(key, 2048);
        return result;
    }

    /**
     * The int is autoboxed, so the returned Integer is never null.
     */
    public static Integer getLastWatchPageIndex(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_page_index_key);
        int defaultValue = context.getResources().getInteger(R.integer.config_page_index_default_value);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void setLastWatchPageIndex(Context context, SharedPreferences sharedPreferences, int newValue) {
        Log.d(TAG, "setLastWatchPageIndex_newValue:" + newValue);
        sharedPreferences.edit().putInt(context.getString(R.string.config_page_index_key), newValue).apply();

    }

    /**
     * Returns "" when absent, which is also the value a password login writes.
     */
    public static String getGoogleIdToken(Context context, SharedPreferences sharedPreferences) {
        String key = context.getString(R.string.config_login_google_token_key);
        String defaultValue = "";
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Reads the default preferences of the application context instead of a caller-supplied
     * instance, so no Context argument is needed.
     */
    public static void setFcmToken(String token) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());
        sharedPreferences.edit().putString(MainApplication.getAppContext().getString(R.string.config_login_fcm_token_key), token).apply();

    }

    public static String getFcmToken() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());
        return sharedPreferences.getString(MainApplication.getAppContext().getString(R.string.config_login_fcm_token_key), "");
    }

    /**
     * Reads the versionCode of the app's own package. NameNotFoundException is rethrown unchecked,
     * so callers have nothing to catch.
     */
    private static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * 比較apk版本號
     *
     * @return true = 版本號一樣，false = 版本號不一樣
     */
    public static boolean compareAppVersionCode(Context context, SharedPreferences sharedPreferences) {
        // -1 means no version has been saved yet, for example before the first login, so that case
        // reports a change.
        int appVersionCode_saved = sharedPreferences.getInt(KEY_PROPERTY_APP_VERSION, -1);
        int appVersionCode_current = getAppVersionCode(context);
        boolean result = false;
        // For example, saved 12 and installed 13 gives false, while saved 13 and installed 13
        // gives true.
        if (appVersionCode_current != appVersionCode_saved) {
            Log.i(TAG, "versionCode_App version changed." + appVersionCode_saved + "->" + appVersionCode_current);
        } else {
            Log.i(TAG, "versionCode_App version not change.");
            result = true;
        }
        return result;
    }

    /**
     * 將所有登入訊息全都重設
     */
    public static void resetAllLoginData() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());

        // All five login keys go in one edit. The FCM token, the saved version code and the
        // display settings are kept.
        sharedPreferences.edit()
                .remove(MainApplication.getAppContext().getString(R.string.config_login_google_token_key))
                .remove(MainApplication.getAppContext().getString(R.string.config_demo_account_key))
                .remove(MainApplication.getAppContext().getString(R.string.config_login_password_key))
                .remove(MainApplication.getAppContext().getString(R.string.config_login_username_key))
                .remove(MainApplication.getAppContext().getString(R.string.config_login_type_key))
                .apply();
    }
}
