/*
 * Robolectric tests of ConfigActivity and its ConfigFragment. They cover the about rows, which
 * show this machine's version, core count, memory, GL texture size and density. They also cover
 * the developer-mode group, which opens after enough taps on the version row, and the rows that
 * hand off to a mail chooser or to WebViewActivity. The first test reaches the screen through the
 * signed-in home's drawer; the others launch ConfigActivity directly. In both cases the fragment
 * is found by its class's simple name, and its rows are found through their string-resource keys.
 */
package tw.com.quarotor.mygvcam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.preference.Preference;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.regex.Pattern;

import tw.com.quarotor.mygvcam.fragment.ConfigFragment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    private static ConfigFragment fragment(ConfigActivity a) {
        // A short idle lets pending fragment transactions run before the lookup.
        AppDriver.idleFor(100);
        return (ConfigFragment) a.getSupportFragmentManager().findFragmentByTag(ConfigFragment.class.getSimpleName());
    }

    private static ConfigFragment openDirect() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigActivity.class);
        return fragment(AppDriver.launch(intent));
    }

    private static Preference pref(ConfigFragment f, int key) {
        // Keys are string resources, so the id is turned into its text first. findPreference gives
        // null for a row that is not in the screen, which the developer-mode checks rely on.
        return f.findPreference(f.getString(key));
    }

    /** CPU folders cpuN of this machine, as the app counts them (the processors the VM sees when there are none). */
    private static int coresOfThisDevice() {
        // The filter matches only names that are "cpu" followed by digits, so folders such as
        // cpufreq or cpuidle are not counted. Where the folder is missing, listFiles gives null
        // and the JVM's processor count is used instead; eight folders cpu0 to cpu7 give "8
        // cores".
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles(f -> Pattern.matches("cpu[0-9]+", f.getName()));
        return cpus == null || cpus.length == 0 ? Runtime.getRuntime().availableProcessors() : cpus.length;
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void drawerSettingShowsPreferencesWithThisDevicesValues() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // The memory class is set before the app starts, so the memory row reads it as 192.
        shadowOf(am).setMemoryClass(192);
        MainActivity home = AppDriver.startSignedIn();
        NavigationView nav = home.findViewById(R.id.navigation);
        // performIdentifierAction returns true only when the drawer handled the item.
        assertTrue(nav.getMenu().performIdentifierAction(R.id.navigation_view_setting, 0));
        ConfigActivity settings = AppDriver.follow(5000);
        ConfigFragment f = fragment(settings);

        assertEquals("1.0 (20191014)", pref(f, R.string.config_about_app_version_key).getSummary().toString());
        assertEquals(coresOfThisDevice() + " cores", pref(f, R.string.config_about_cpu_info_key).getSummary().toString());
        assertEquals("192 MB", pref(f, R.string.config_about_app_memory_key).getSummary().toString());
        // no GL context has run on this host yet: the default texture size and no renderer name
        assertEquals("2048*2048 ()", pref(f, R.string.config_about_opengl_max_texturesize_key).getSummary().toString());
        // The xhdpi qualifier gives a density of 320, which the row shows together with its bucket
        // name.
        assertEquals("320 dpi (xhdpi)", pref(f, R.string.config_about_display_dpi_key).getSummary().toString());
        // the developer-mode group (with the push token) starts hidden
        assertNull(pref(f, R.string.config_develope_mode_group_key));
        // The token row sits inside the hidden group, so it is absent as well.
        assertNull(pref(f, R.string.config_mobile_notification_gcm_token_key));
    }

    @Test
    public void developerModeOpensOnTheTwentiethTapAndShowsThePushToken() {
        ConfigFragment f = openDirect();
        Preference version = pref(f, R.string.config_about_app_version_key);
        // Nineteen taps leave one to go, and the toast counts the remaining taps down.
        for (int i = 1; i <= 19; i++) {
            version.performClick();
        }
        assertEquals("1 more clicks to open developer mode.", ShadowToast.getTextOfLatestToast());
        assertNull(pref(f, R.string.config_develope_mode_group_key));

        // The twentieth tap turns developer mode on and adds the group back to the screen.
        version.performClick();
        assertEquals("Developer mode is on.", ShadowToast.getTextOfLatestToast());
        assertNotNull(pref(f, R.string.config_develope_mode_group_key));
        // The expected token comes from the same FirebaseInstanceId call the screen uses, not from
        // a fixed value.
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                pref(f, R.string.config_mobile_notification_gcm_token_key).getSummary().toString());
    }

    @Test
    public void contactUsOffersTheMailToAMailApp() {
        ConfigFragment f = openDirect();
        pref(f, R.string.config_contact_us_key).performClick();

        // The app wraps the mail in a chooser, so the started intent is the chooser, with the mail
        // inside its EXTRA_INTENT.
        Intent chooser = AppDriver.nextStartedActivity(2000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertArrayEquals(new String[]{"support@mygvcam.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void userAgreementAndTermsOfUseOpenTheAppsOwnPages() throws Exception {
        ConfigFragment f = openDirect();
        String[] pages = {"about/user_agreement.html", "about/terms_of_use.html"};
        // Keys are paired with pages by index: the privacy-policy key opens the user agreement and
        // the terms-of-service key opens the terms of use.
        int[] keys = {R.string.app_setting_quarotor_inc_privacy_policy_key, R.string.app_setting_quarotor_inc_terms_of_service_key};
        for (int i = 0; i < pages.length; i++) {
            pref(f, keys[i]).performClick();
            WebViewActivity web = AppDriver.follow(2000);
            WebView view = web.findViewById(R.id.webview);
            // Robolectric does not render pages, so only the URL handed to the WebView is checked.
            assertEquals("file:///android_asset/" + pages[i], shadowOf(view).getLastLoadedUrl());
            // Opening the asset shows that the page ships with the app. read() gives -1 on an
            // empty file, so the check needs a first byte above zero.
            try (InputStream page = web.getAssets().open(pages[i])) {
                assertTrue(page.read() > 0);
            }
        }
    }
}
