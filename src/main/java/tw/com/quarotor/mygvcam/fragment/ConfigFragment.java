/*
 * Builds the settings screen from the config_preference XML and fills its about entries with
 * device facts read once at creation: CPU core count, the app's memory class, the stored OpenGL
 * maximum texture size with the GPU renderer, display density, version name and the Firebase
 * instance token. Click listeners send mail, open the policy pages through WebViewActivity, and
 * count taps on the version entry to reveal a developer group that onCreate removes from the
 * screen. The fragment listens for shared preference changes only between onResume and onPause. A
 * helper dumps logcat to app storage each time the contact mail is about to open.
 */
package tw.com.quarotor.mygvcam.fragment;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.io.IOException;

import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.utils.CpuInfoUtil;
import tw.com.quarotor.module.liveview.utils.FileUtil;
import tw.com.quarotor.module.liveview.utils.GpuInfoUtil;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.WebViewActivity;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;

/**
 * 此類別之主要功用為提供基本設定
 */
public class ConfigFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener{
    private final String TAG = getClass().getSimpleName();

    private PreferenceScreen preference_configChangeMultiLiveViewGrid;
    private Preference preference_username;
    private Preference preference_logout;
    private PreferenceCategory preference_developeModeGroup;
    private Preference preference_aboutCpuInfo;
    private Preference preference_aboutAppMemory;
    private Preference preference_aboutOpenglMaxTexturesize;
    private Preference preference_aboutAppVersion;
    private Preference preference_aboutDisplayDpi;
    private Preference preference_contactUs;
    private Preference preference_mobileToken;
    private Preference preference_aboutPrivacyPolicy;
    private Preference preference_aboutTermsOfService;

    private MyGeoUtilityLib lib;
    private final int MAX_CLICK_COUNT_FOR_CHEAT = 20;//為了點選"關於之應用程式版本"超過特定次數
    /**
     * Taps left before the developer group appears; it counts down from 20 and is never reset, so
     * the group can be revealed only once per fragment instance.
     */
    private int clickCountForCheat = MAX_CLICK_COUNT_FOR_CHEAT;//超過特定次數開啟開發者模式

    /**
     * connectFailed cancels it when non-null and sets it back to null, so a second call skips the
     * cancel.
     */
    private ProgressDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findPreference calls below, which look entries up by key in the
        // hierarchy this inflates.
        addPreferencesFromResource(R.xml.config_preference);

        preference_aboutCpuInfo                 = findPreference(getString(R.string.config_about_cpu_info_key));
        preference_aboutAppMemory               = findPreference(getString(R.string.config_about_app_memory_key));
        preference_aboutOpenglMaxTexturesize    = findPreference(getString(R.string.config_about_opengl_max_texturesize_key));
        preference_aboutAppVersion              = findPreference(getString(R.string.config_about_app_version_key));
        preference_aboutPrivacyPolicy           = findPreference(getString(R.string.app_setting_quarotor_inc_privacy_policy_key));
        preference_aboutTermsOfService           = findPreference(getString(R.string.app_setting_quarotor_inc_terms_of_service_key));
        preference_aboutPrivacyPolicy.setEnabled(true);
        preference_aboutTermsOfService.setEnabled(true);
        preference_aboutDisplayDpi              = findPreference(getString(R.string.config_about_display_dpi_key));
        //聯絡我們
        preference_contactUs                    = findPreference(getString(R.string.config_contact_us_key));
        //裝置手機之預設token for GCM
        preference_mobileToken                  = findPreference(getString(R.string.config_mobile_notification_gcm_token_key));
        //開發者模式
        preference_developeModeGroup            = (PreferenceCategory)findPreference(getString(R.string.config_develope_mode_group_key));
        // The developer category is detached at once but kept in the field, so the version-tap
        // listener can add it back when the countdown reaches zero.
        getPreferenceScreen().removePreference(preference_developeModeGroup);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The texture size comes from stored preferences rather than a live OpenGL query, and is
        // shown as N*N in the texture summary.
        int preference_openGMaxTextureSize = ConfigSharedPreferencesUtil.getPreference_openGMaxTextureSize(getActivity(), sharedPreferences);
        //app 所看到的 CPU 核心數
        int coreNum = CpuInfoUtil.getNumCores();
        //app 所看到的 GPU 型號
        String gpuRender = GpuInfoUtil.getGpuRender();
        //app 所看到的 Memory 大小
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // The memory class is the per-app heap limit in megabytes, shown as for example "256 MB".
        int maxMemory = am.getMemoryClass();
        //取得版本號碼
        String versionName = "";
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails the name stays empty and the summary shows only the
            // fixed label in parentheses.
            e.printStackTrace();
        }
        //取得螢幕dpi
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int densityDpi = displayMetrics.densityDpi;
        // Densities outside the six named buckets, such as 420 or 560, keep "??"; for example 480
        // maps to xxhdpi and the summary reads "480 dpi (xxhdpi)".
        String dpiString = "??";
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                dpiString = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                dpiString = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                dpiString = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                dpiString = "xhdpi";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                dpiString = "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                dpiString = "xxxhdpi";
                break;
        }

        preference_aboutCpuInfo.setSummary(coreNum + " " + getActivity().getString(R.string.config_about_app_device_core));
        preference_aboutAppMemory.setSummary(maxMemory + " MB");
        // For example a stored 4096 shows as "4096*4096 (renderer name)".
        preference_aboutOpenglMaxTexturesize.setSummary(preference_openGMaxTextureSize + "*" + preference_openGMaxTextureSize + " (" + gpuRender + ")");
        preference_aboutDisplayDpi.setSummary(displayMetrics.densityDpi + " dpi" + " (" + dpiString + ")");
        preference_aboutAppVersion.setSummary(versionName + " (20191014)");


        preference_aboutAppVersion.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Worked count: starting at 20, the 18th tap leaves 2 and the 19th leaves 1, each
                // showing a remaining-taps toast; the 20th reaches 0 and re-adds the developer
                // group. Later taps push the count negative, which matches neither branch, so
                // nothing more happens.
                clickCountForCheat--;
                String displayString = "";
                if (clickCountForCheat < 3 && clickCountForCheat > 0) {
                    displayString = getString(R.string.dialog_click_count_for_cheat, clickCountForCheat + "");
                    Toast.makeText(getActivity(), displayString, Toast.LENGTH_SHORT).show();
                }
                else if (clickCountForCheat == 0) {
                    Toast.makeText(getActivity(), getString(R.string.dialog_open_develope_mode), Toast.LENGTH_SHORT).show();
                    getPreferenceScreen().addPreference(preference_developeModeGroup);
                }
                // Returning false leaves the click unconsumed, so the preference's own default
                // click handling still runs.
                return false;
            }
        });
        preference_contactUs.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Runs first so a fresh log file is written on each contact tap; the mail built
                // below carries no attachment.
                dumpLogToSdcard();
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.config_contact_us_mail)});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, "");

                email.setType("text/plain");
                // The chooser lets the user pick any app that handles ACTION_SEND for plain text,
                // with the recipient filled in and an empty subject and body.
                startActivity(Intent.createChooser(email, "Choose Email Client"));
                return false;
            }
        });
        preference_aboutPrivacyPolicy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = WebViewActivity.newIntent(ConfigFragment.this.getActivity(), WebViewActivity.WebViewTypeValue.PRIVACYPOLICY);
                // newIntent can give null, in which case the tap does nothing.
                if (intent != null) {
                    startActivity(intent);
                }
                return false;
            }
        });
        preference_aboutTermsOfService.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = WebViewActivity.newIntent(ConfigFragment.this.getActivity(), WebViewActivity.WebViewTypeValue.TERMSOFSERVICE);
                if (intent != null) {
                    startActivity(intent);
                }
                return false;
            }
        });

        // Read once in onCreate; the summary is not updated later while the fragment stays open.
        String gcmToken = FirebaseInstanceId.getInstance().getToken();
        preference_mobileToken.setSummary(gcmToken);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onResume() {
        super.onResume();

        PreferenceScreen screen = getPreferenceScreen();
        // Registered here and removed in onPause, so change callbacks arrive only while the
        // fragment is in the foreground.
        screen.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        PreferenceScreen screen = getPreferenceScreen();
        // Must pair with the registration in onResume; otherwise the preferences would keep this
        // fragment as a listener after it pauses.
        screen.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    private void connectFailed() {
        // Cancels and clears any open progress dialog, then toasts the connection message and the
        // retry prompt joined by one space.
        if (progressDialog != null)
        {
            progressDialog.cancel();
            progressDialog = null;
        }

        String errorMessage = getActivity().getString(R.string.dialog_connection_msg);
        errorMessage += " ";
        errorMessage += getActivity().getString(R.string.dialog_please_try_again);
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Target that onDestroy removes from lib's handler list; it reads each message's data and what
     * code and passes the message on to the base Handler.
     */
    private Handler geoLibCallBackHandler = new Handler() {
        public void handleMessage(Message message)
        {
            Bundle data = message.getData();
            if (!Thread.currentThread().isInterrupted()) {
                int what = message.what;
            }
            super.handleMessage(message);
        }
    };

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // lib may still be null here; the handler is deregistered only when a lib instance exists.
        if (lib != null) {
            lib.removeFromHandlerList(geoLibCallBackHandler);
        }
    }

    private void dumpLogToSdcard()
    {
        // The log path lies under the app's external files directory; FileUtil.checkSdCard decides
        // whether any dump is attempted.
        String filePatch = getActivity().getExternalFilesDir("logcat/logcat.txt").getAbsolutePath();
        if (FileUtil.checkSdCard(filePatch)) {
            try {
                File file = new File(filePatch);
                // The dump runs only when delete reports success; if delete fails, only a debug
                // line is logged and no new log is written.
                if (file.delete()) {
                    Log.d(TAG, "[Dump_Log]Delete log file: " + file.getName() + " is deleted!");
                    // logcat -d writes the current buffer to the file and exits, and -v time
                    // prefixes each line with its timestamp.
                    Runtime.getRuntime().exec("logcat -d -f " + filePatch + " -v time");
                    Log.d(TAG, "[Dump_Log]Dump log to sdcard success!! File: " + filePatch);

                    // After a 5 second wait on a background thread the logcat buffer is cleared
                    // with logcat -c, so the next dump starts from a fresh buffer without blocking
                    // the UI thread.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(5 * 1000);
                                Runtime.getRuntime().exec("logcat -c");
                                Log.d(TAG, "[Dump_Log]clear log success");
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else
                    Log.d(TAG, "[Dump_Log]Delete operation is failed.");
            } catch (Exception e) {
                // Any failure, including an IOException from exec, is only printed, and the caller
                // goes on to open the mail chooser.
                e.printStackTrace();
            }
        }
    }

    /**
     * 判斷是否要把此物件顯示出來
     * (1)若所選則的設定為demo模式,則只顯示demo site的postion item;
     * (2)若所選則的設定並非demo模式,則幫我去掉demo site的item;
     * @param myDeviceInfoBean  要被判斷的device info
     * @return 是否要顯示
     */
    private boolean isShow(MyDeviceInfoBean myDeviceInfoBean)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean isDemoMode = ConfigSharedPreferencesUtil.isDemoMode(getActivity(), sharedPreferences);

        boolean isDemoSite = false;
        try {
            // If the bean's flag cannot be read, the device is treated as a non-demo site.
            isDemoSite = myDeviceInfoBean.getIsDemoSite();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //當啟動demo模式時則顯示demo site
        if (isDemoMode) {
            boolean show = true;
            if (isDemoSite == false)
            {
                show = false;
            }

            //難道有人用後門改了db問題??
            String ip = myDeviceInfoBean.getIp();
            // In demo mode a device is shown only when it is flagged as a demo site and its IP
            // equals this fixed host; a flagged device with any other IP is hidden and logged as
            // an error.
            if (!ip.equals("demo.camera.example"))
            {
                show = false;

                Log.e(TAG, "有人亂改db內的demo flag,被我發現瞜~~HAHA!!!");
            }
            return show;
        }//if
        else {
            boolean show = true;
            // Outside demo mode any flagged demo site is hidden: a demo device returns false and a
            // normal device returns true.
            if (isDemoSite == true)
            {
                show = false;
            }
            return show;
        }
    }
}
