/*
 * Robolectric tests that drive the app's start-up flow: splash to home, upgrade of a version-3
 * database, the login gate, password and Google sign-in, signing in again on a later start, logout
 * and registration. Each test begins in setUp by resetting StandInCloud and calling
 * ShadowHostContextImpl.endProcess. AppDriver.follow hands back the activity just started, so
 * tests chain from splash to main to login. Results are read from started intents, the latest
 * toast, views and the accounts kept by StandInCloud.
 */
package tw.com.quarotor.mygvcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInCloud;
import tw.com.quarotor.eventmapping.database.EventMappingDBManager;
import tw.com.quarotor.mygvcam.dao.DaoMaster;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * StandInCloud is static and tests change it by adding accounts and removing registered
     * tokens, so it is reset here to keep one test's changes out of the next.
     */
    @Before
    public void setUp() {
        StandInCloud.reset();
        ShadowHostContextImpl.endProcess();
    }

    @Test
    public void splashPreparesFilesAndTokenThenOpensMain() {
        // setup() takes the splash through create, start and resume; it must then start
        // MainActivity within the 5000 ms wait and finish itself.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppDriver.nextStartedActivity(5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Checks what the splash left behind: a non-empty certificate bundle, the event mapping
        // XML, a stored FCM token, and an event mapping database whose entry 1 reads "Motion".
        File files = splash.getExternalFilesDir(null);
        assertTrue(new File(files, "ca-certificates.crt").length() > 0);
        assertTrue(new File(files, "eventMapping/EventMapping.xml").exists());
        assertFalse(ConfigSharedPreferencesUtil.getFcmToken().isEmpty());
        assertEquals("Motion", EventMappingDBManager.getInstance(splash, files.getAbsolutePath())
                .getEventTypeEnLanguage().get(1));
    }

    @Test
    public void aVersion3DatabaseIsUpgradedWithTheDefaultPagesOnce() {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // The file is built by hand at version 3 with only Camera and Account tables, so that
        // opening it through DevSDOpenHelper runs the upgrade path up to SCHEMA_VERSION.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(new File(dir, "v3.db"), null);
        old.execSQL("CREATE TABLE Camera (_id INTEGER PRIMARY KEY)");
        old.execSQL("CREATE TABLE Account (_id INTEGER PRIMARY KEY)");
        old.setVersion(3);
        old.close();
        SQLiteDatabase db = new DaoMaster.DevSDOpenHelper(RuntimeEnvironment.getApplication(), dir.getPath(), "v3.db", null)
                .getWritableDatabase();
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        // The upgrade must create PageLayout and Group_Layout and fill each with ten default rows.
        assertEquals(10, DatabaseUtils.queryNumEntries(db, "PageLayout"));
        assertEquals(10, DatabaseUtils.queryNumEntries(db, "Group_Layout"));
    }

    @Test
    public void gateWithoutAccountOpensLogin() {
        // No account is saved after setUp, so MainActivity sends the user on to LoginActivity.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = AppDriver.nextStartedActivity(5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launcherReachesHomeAfterSignIn() {
        MainActivity home = AppDriver.startSignedIn();
        // startSignedIn hands back the home screen for AppDriver.USER; the header shows that user
        // and the hour selector holds three items.
        assertEquals(AppDriver.USER, ((TextView) home.findViewById(R.id.tv_header)).getText().toString());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recycler_view_select_hour)).getAdapter().getItemCount());
        // the phone is registered for the account's push messages
        assertEquals(Boolean.TRUE, StandInCloud.account(AppDriver.USER).mobiles.get(ConfigSharedPreferencesUtil.getFcmToken()));
    }

    @Test
    public void wrongPasswordIsRefused() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppDriver.follow(5000);
        // The first follow yields MainActivity, which passes on to login; the second yields the
        // login screen.
        Activity login = AppDriver.follow(5000);
        // An empty password is refused at once with the empty-account-or-password toast.
        AppDriver.signIn(login, AppDriver.USER, "");
        assertEquals(login.getString(R.string.login_empty_account_or_password), ShadowToast.getTextOfLatestToast());
        AppDriver.signIn(login, AppDriver.USER, "wrong");
        // The 1000 ms idle gives the refused sign-in time to finish; a null from
        // nextStartedActivity(0) then means nothing new was started.
        AppDriver.idleFor(1000);
        assertNull(AppDriver.nextStartedActivity(0));
        assertFalse(login.isFinishing());
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleSignInSaysNotSignedInAndStays() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppDriver.follow(5000);
        Activity login = AppDriver.follow(5000);
        // Here Google sign-in reports not signed in and the login screen stays open.
        login.findViewById(R.id.btn_google_sign_in).performClick();
        AppDriver.idleFor(300);
        assertEquals(login.getString(R.string.login_google_not_signed_in), ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStartedActivity(0));
        assertFalse(login.isFinishing());
    }

    @Test
    public void nextStartSignsInByItself() {
        MainActivity home = AppDriver.startSignedIn();
        // the user leaves the app; its next start opens MainActivity again
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(home);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.idleFor(1500);
        assertNull(AppDriver.nextStartedActivity(0));
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.recycler_view_select_hour)).getAdapter().getItemCount());
    }

    @Test
    public void logoutReturnsToLoginAndClearsAccount() {
        MainActivity home = AppDriver.startSignedIn();
        // The token is read before logout because the check below needs it to confirm that logout
        // removed this phone from the account's mobiles.
        String token = ConfigSharedPreferencesUtil.getFcmToken();
        NavigationView nav = home.findViewById(R.id.navigation);
        // Logout asks first, so the positive button of the latest dialog has to be pressed to go
        // on.
        nav.getMenu().performIdentifierAction(R.id.navigation_view_logout, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = AppDriver.nextStartedActivity(5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        // Logout leaves the stored user name as an empty string, which is why the next start below
        // goes to login again.
        assertEquals("", ConfigSharedPreferencesUtil.getUserName(home, prefs));
        assertFalse(StandInCloud.account(AppDriver.USER).mobiles.containsKey(token));
        // the next start no longer signs in by itself
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStartedActivity(5000).getComponent().getClassName());
    }

    @Test
    public void registeredAccountCanSignIn() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppDriver.follow(5000);
        Activity login = AppDriver.follow(5000);
        login.findViewById(R.id.btn_register).performClick();
        // The third follow yields the register screen opened by btn_register on login.
        Activity register = AppDriver.follow(5000);
        ((EditText) register.findViewById(R.id.et_account_id)).setText("new@example.com");
        ((EditText) register.findViewById(R.id.et_password_id)).setText("new1234");
        ((EditText) register.findViewById(R.id.et_confirm_password_id)).setText("new1234");
        ((EditText) register.findViewById(R.id.et_hint_id)).setText("new");
        // On the register screen the btn_sign_in id is the submit button.
        register.findViewById(R.id.btn_sign_in).performClick();
        AppDriver.idleFor(1000);
        // A successful registration finishes the register screen; the earlier login activity is
        // still live, so the new account signs in there.
        assertTrue(register.isFinishing());
        assertEquals("new1234", StandInCloud.account("new@example.com").password);
        AppDriver.signIn(login, "new@example.com", "new1234");
        // follow is generic, so the next activity comes back already typed as MainActivity.
        MainActivity home = AppDriver.follow(5000);
        AppDriver.idleFor(1500);
        assertEquals("new@example.com", ((TextView) home.findViewById(R.id.tv_header)).getText().toString());
    }

    @Test
    public void registerRefusesExistingAccountAndMismatchedPasswords() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppDriver.follow(5000);
        AppDriver.follow(5000).findViewById(R.id.btn_register).performClick();
        Activity register = AppDriver.follow(5000);
        // AppDriver.USER already exists, so registering it shows the already-exist toast and
        // leaves its password as AppDriver.PASSWORD.
        register(register, AppDriver.USER, "new1234", "new1234");
        AppDriver.idleFor(1000);
        assertEquals(register.getString(R.string.dialog_register_account_already_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(AppDriver.PASSWORD, StandInCloud.account(AppDriver.USER).password);
        // Passwords "new1234" and "new4321" differ, so the request is refused with the
        // check-password toast, no account is created and the screen stays open.
        register(register, "new@example.com", "new1234", "new4321");
        AppDriver.idleFor(300);
        assertEquals(register.getString(R.string.dialog_register_please_check_the_password_and_confirm_password),
                ShadowToast.getTextOfLatestToast());
        assertNull(StandInCloud.account("new@example.com"));
        assertFalse(register.isFinishing());
    }

    /**
     * Fills account, password and confirmation, sets the hint to "new" and presses submit; the
     * caller then idles so that the outcome and toast can arrive.
     */
    private static void register(Activity register, String account, String password, String confirm) {
        ((EditText) register.findViewById(R.id.et_account_id)).setText(account);
        ((EditText) register.findViewById(R.id.et_password_id)).setText(password);
        ((EditText) register.findViewById(R.id.et_confirm_password_id)).setText(confirm);
        ((EditText) register.findViewById(R.id.et_hint_id)).setText("new");
        register.findViewById(R.id.btn_sign_in).performClick();
    }
}
