/*
 * Drives the camera settings screen end to end under Robolectric, with StandInCloud's per-camera
 * records read back to check what each save sent. Each test signs in through AppDriver and opens a
 * CameraConfigPreferenceActivity for a camera picked by uid from GeoDeviceManagement's loaded
 * list. It then works the screen's preferences, dialogs and child screens through helpers that
 * find preferences by their key string resource and find the newest showing AlertDialog. Most
 * tests call StandInCloud.reset() first. Two instead change one camera's record by reflection
 * after sign-in and before opening its settings, so the screen loads the changed values. The
 * motion area and schedule screens are launched from their recorded start intents, and their
 * results are fed back to the settings activity to check that it reloads.
 */
package tw.com.quarotor.mygvcam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInCloud;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.fragment.CameraConfigPreferenceFragment;
import tw.com.quarotor.mygvcam.myview.RectMaskView;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {

    /**
     * Uids of three cameras on the signed-in account; each is looked up both in the app's device
     * list and through StandInCloud.camera.
     */
    private static final String FRONT_DOOR = "QRC00A1B2C3", GARDEN_PTZ = "QRC00D4E5F6", HALL_FISHEYE = "QRC00F7A8B9";

    /** Signs in and opens the settings of one of the account's cameras as the app loaded it. */
    private static CameraConfigPreferenceActivity openSettings(String uid) {
        // Only the sign-in happens here; the lookup and launch are shared with tests that sign in
        // on their own or change cloud data between sign-in and opening.
        AppDriver.startSignedIn();
        return openSettingsAgain(uid);
    }

    private static CameraConfigPreferenceActivity openSettingsAgain(String uid) {
        // Scans the whole list; if several beans had the uid the last would win, and if none
        // matches, bean stays null and the assert fails naming the uid.
        MyDeviceInfoBean bean = null;
        for (Object d : GeoDeviceManagement.getDeviceList()) {
            if (uid.equals(((MyDeviceInfoBean) d).getUid())) bean = (MyDeviceInfoBean) d;
        }
        assertNotNull("camera not loaded: " + uid, bean);
        // The screen is started with the bean from the app's own list; the idle that follows lets
        // the config query finish before callers read summaries.
        CameraConfigPreferenceActivity a = AppDriver.launch(CameraConfigPreferenceActivity.newIntent(RuntimeEnvironment.getApplication(), bean));
        AppDriver.idleFor(600);
        return a;
    }

    private static CameraConfigPreferenceFragment fragment(Activity a) {
        // The activity hosts the fragment under its class's simple name; any other tag makes this
        // null and every pref lookup throws.
        return (CameraConfigPreferenceFragment) ((CameraConfigPreferenceActivity) a).getSupportFragmentManager()
                .findFragmentByTag(CameraConfigPreferenceFragment.class.getSimpleName());
    }

    private static Preference pref(Activity a, int key) {
        CameraConfigPreferenceFragment f = fragment(a);
        // Keys are string resources, so the key text is resolved through the fragment first; null
        // comes back for a preference the screen removed, which the fisheye check in the first
        // test relies on.
        return f.findPreference(f.getString(key));
    }

    private static String summary(Activity a, int key) {
        // String.valueOf turns a null summary into "null" instead of throwing, so a missing
        // summary fails the equality assert with a readable value.
        return String.valueOf(pref(a, key).getSummary());
    }

    private static boolean checked(Activity a, int key) {
        return ((SwitchPreferenceCompat) pref(a, key)).isChecked();
    }

    /** Opens the name preference's dialog, types the name and presses OK. */
    private static void typeName(Activity a, String name) {
        pref(a, R.string.camera_name_key).performClick();
        AppDriver.idleFor(50);
        // The edit dialog is a DialogFragment in the parent fragment manager under the tag the
        // androidx preference library gives it; android.R.id.edit is its text field.
        DialogFragment d = (DialogFragment) fragment(a).getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        ((EditText) d.getDialog().findViewById(android.R.id.edit)).setText(name);
        ((androidx.appcompat.app.AlertDialog) d.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleFor(50);
    }

    /** The newest framework dialog that is still showing (progress dialogs are AlertDialogs too). */
    private static AlertDialog shownDialog() {
        // ShadowAlertDialog keeps returning the latest AlertDialog after it is dismissed, so the
        // isShowing check is what lets callers assertNull when no question appeared.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // The idle lets the work the button starts, such as a save to the cloud, run on the main
        // looper before the caller checks results.
        AppDriver.idleFor(400);
    }

    private static <T extends Activity> T followStarted() {
        return AppDriver.follow(2000);
    }

    private static void collect(View v, Class<?> type, List<View> out) {
        // Pre-order walk that includes the root, so matches come out in layout order;
        // fillScheduleDialog relies on that order to take the first NumberPicker as the start
        // hour.
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and meta state is 0; the event is recycled
        // after dispatch because MotionEvent.obtain hands out pooled objects.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Reaches settings the way a user does, through the Front Door card on the home screen, its
     * live view and the settings button. After checking the loaded values it renames the camera,
     * toggles the IR LED and confirms the save question on leaving. It then checks StandInCloud's
     * record and a freshly opened settings screen.
     */
    @Test
    public void settingsFromLiveViewShowTheCloudValuesAndSaveAChangeWhenLeaving() {
        StandInCloud.reset();
        MainActivity home = AppDriver.startSignedIn();
        List<View> titles = new ArrayList<>();
        collect(home.getWindow().getDecorView(), TextView.class, titles);
        View card = null;
        // Only a TextView with the card title id and exactly this text counts; with several
        // matches the last one is clicked.
        for (View t : titles) if (t.getId() == R.id.imageview_ipcam_title && "Front Door".contentEquals(((TextView) t).getText())) card = t;
        assertNotNull(card);
        card.performClick();
        Activity live = followStarted();
        live.findViewById(R.id.btn_setting).performClick();
        Activity a = followStarted();
        AppDriver.idleFor(600);

        assertEquals("Front Door", summary(a, R.string.camera_name_key));
        assertEquals("0013E2A1B2C3", summary(a, R.string.camera_mac_key));
        // Expected text is read from resources, entry 8 of the time zone names, so the check
        // follows the current locale.
        assertEquals(a.getResources().getStringArray(R.array.time_zone_name_text)[8], summary(a, R.string.camera_time_zone_key));
        assertTrue(checked(a, R.string.camera_ir_led_key));
        assertFalse(checked(a, R.string.camera_alarm_led_key));
        assertEquals("1080P", summary(a, R.string.camera_resolution));
        assertEquals("Normal", summary(a, R.string.camera_orientation_key));
        assertEquals("1.0.3", summary(a, R.string.camera_update_firmware_key));
        assertNull("no fisheye settings for this camera", pref(a, R.string.camera_fisheye_viewmode_key));

        typeName(a, "Porch");
        pref(a, R.string.camera_ir_led_key).performClick();
        // With unsaved changes, back asks first; the later back press, with nothing left to save,
        // closes the screen without asking.
        a.onBackPressed();
        press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        StandInCloud.Camera cam = StandInCloud.camera(FRONT_DOOR);
        assertEquals("Porch", cam.name);
        assertFalse(cam.irLed);
        // The alarm LED was not touched, so it keeps the false value it was loaded with.
        assertFalse(cam.alarmLed);
        a.onBackPressed();
        assertTrue("nothing left to save: the screen closes", a.isFinishing());

        // The screen reopened from the app's list must show the saved name and IR state.
        Activity again = openSettingsAgain(FRONT_DOOR);
        assertEquals("Porch", summary(again, R.string.camera_name_key));
        assertFalse(checked(again, R.string.camera_ir_led_key));
    }

    /**
     * Back without a change finishes directly with no dialog. After a change, answering the
     * question with the negative button still leaves the screen, and the alarm LED toggle is never
     * written.
     */
    @Test
    public void leavingWithoutAChangeDoesNotAskAndCancellingTheQuestionLeavesOnce() {
        StandInCloud.reset();
        Activity a = openSettings(FRONT_DOOR);
        a.onBackPressed();
        assertNull(shownDialog());
        assertTrue(a.isFinishing());

        Activity b = openSettingsAgain(FRONT_DOOR);
        pref(b, R.string.camera_alarm_led_key).performClick();
        b.onBackPressed();
        AlertDialog ask = shownDialog();
        assertNotNull(ask);
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(b.isFinishing());
        assertFalse("cancel keeps the camera as it was", StandInCloud.camera(FRONT_DOOR).alarmLed);
    }

    /**
     * The camera's record is removed from StandInCloud's static cameras map after sign-in, so the
     * camera is still listed but its config query fails. The screen must show the connection
     * failure message and leave the name preference disabled.
     */
    @Test
    public void aConfigQueryTheLibraryRefusesShowsTheFailureAndLocksTheSettings() {
        AppDriver.startSignedIn();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(StandInCloud.class, "cameras")).remove(FRONT_DOOR);
        Activity a = openSettingsAgain(FRONT_DOOR);
        AlertDialog notice = shownDialog();
        assertNotNull(notice);
        assertEquals("Connection failed.. Please try again.", String.valueOf(shadowOf(notice).getMessage()));
        assertFalse(pref(a, R.string.camera_name_key).isEnabled());
    }

    /**
     * An empty resolution_ops list hides the resolution preference. A save made while the camera
     * is offline fails and keeps the change pending, and a second attempt to leave after the
     * camera is back online saves it.
     */
    @Test
    public void aFailedSaveCanBeRepeatedOnACameraWithoutResolutionChoices() throws Exception {
        AppDriver.startSignedIn();
        // The record's JSON data is edited through reflection before the screen opens, so the
        // config query already returns the empty resolution list.
        StandInCloud.Camera cam = StandInCloud.camera(FRONT_DOOR);
        ((JSONObject) ReflectionHelpers.getField(cam, "data")).put("resolution_ops", new JSONArray());
        Activity a = openSettingsAgain(FRONT_DOOR);
        assertFalse(pref(a, R.string.camera_resolution).isVisible());
        pref(a, R.string.camera_ir_led_key).performClick();
        cam.online = false;
        a.onBackPressed();
        // Accepting the question sends the save while online is false; irLed still being true
        // below shows nothing was written.
        press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        press(shownDialog(), DialogInterface.BUTTON_POSITIVE); // the failure notice
        assertTrue(cam.irLed);

        cam.online = true;
        // The screen stays open after the failed save, and the pending change makes back ask
        // again.
        a.onBackPressed();
        press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse("the repeated save still carries the change", cam.irLed);
    }

    @Test
    public void fisheyeCameraShowsItsViewAndMountSettings() {
        StandInCloud.reset();
        Activity a = openSettings(HALL_FISHEYE);
        assertTrue(pref(a, R.string.camera_fisheye_viewmode_key).isVisible());
        assertTrue(pref(a, R.string.camera_fisheye_mounttype_key).isVisible());
        assertFalse("this model has no alarm LED", pref(a, R.string.camera_alarm_led_key).isVisible());
    }

    /**
     * Opens the motion area editor from settings, marks cells by touch and saves. It then passes
     * the editor's result back to settings and reopens the editor to see the area the settings
     * screen now holds.
     */
    @Test
    public void motionAreaIsEditedOnA32By32GridAndSaved() {
        StandInCloud.reset();
        Activity a = openSettings(FRONT_DOOR);
        pref(a, R.string.camera_motion_aera_key).performClick();
        // Robolectric records started activities without creating them, so the editor is launched
        // by hand from this intent, which is kept to route the result back later.
        Intent request = AppDriver.nextStartedActivity(1000);
        MotionAeraActivity m = AppDriver.launch(request);
        // the grid is laid over the snapshot once the snapshot has come
        List<View> grids = new ArrayList<>();
        // Polls up to 200 idle rounds, collecting again each time, until a RectMaskView exists and
        // has a non-zero width; the cell sizes below divide that width.
        for (int i = 0; i < 200 && (grids.isEmpty() || grids.get(0).getWidth() == 0); i++) {
            AppDriver.idleFor(50);
            grids.clear();
            collect(m.getWindow().getDecorView(), RectMaskView.class, grids);
        }
        // If polling ended without a grid, get(0) throws here.
        View grid = grids.get(0);
        assertNotNull("snapshot under the grid", ((android.widget.ImageView) m.findViewById(R.id.iv_snap_shot)).getDrawable());
        // Size of one cell on the 32 by 32 grid; a coordinate of (n + 0.5) cells hits the centre
        // of column or row n.
        float cw = grid.getWidth() / 32f, ch = grid.getHeight() / 32f;
        // drag over cells 0..2 of row 1, then tap cell 1 of row 1 again to clear it
        touch(grid, MotionEvent.ACTION_DOWN, cw * 0.5f, ch * 1.5f);
        touch(grid, MotionEvent.ACTION_MOVE, cw * 1.5f, ch * 1.5f);
        touch(grid, MotionEvent.ACTION_MOVE, cw * 2.5f, ch * 1.5f);
        touch(grid, MotionEvent.ACTION_UP, cw * 2.5f, ch * 1.5f);
        // A separate down and up on the centre of column 1, row 1 toggles that cell back off,
        // leaving columns 0 and 2 of that row set.
        touch(grid, MotionEvent.ACTION_DOWN, cw * 1.5f, ch * 1.5f);
        touch(grid, MotionEvent.ACTION_UP, cw * 1.5f, ch * 1.5f);
        // Menu item id 1 saves and closes the editor, as the finishing check and the saved mask
        // below show.
        shadowOf(m).clickMenuItem(1);
        AppDriver.idleFor(400);
        assertTrue(m.isFinishing());
        long[] mask = StandInCloud.camera(FRONT_DOOR).motionMask;
        // Cell index is row × 32 + column, so row 1 columns 0 and 2 are cells 32 and 34. Each row
        // is one long with column n at bit n, which gives mask[1] = 0b101 = 5 and an empty row 0.
        assertEquals("cells 32 and 34", 0b101L, mask[1]);
        assertEquals(0L, mask[0]);

        // Hands the editor's result to the settings activity under the original request, as the
        // framework would when the editor finishes.
        shadowOf(a).receiveResult(request, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        AppDriver.idleFor(400);
        pref(a, R.string.camera_motion_aera_key).performClick();
        MotionAeraActivity reopened = AppDriver.launch(AppDriver.nextStartedActivity(1000));
        @SuppressWarnings("unchecked")
        ArrayList<Integer> reloaded = (ArrayList<Integer>) reopened.getIntent().getSerializableExtra("cloudDeviceConfigInfoBean");
        // The reopened editor gets the area as a list of cell indices in this extra, so [32, 34]
        // shows that settings reloaded what was saved.
        assertEquals("the settings screen reloaded the area", List.of(32, 34), reloaded);
    }

    /**
     * Lists Garden PTZ's one schedule entry, then adds two entries, edits and disables the first,
     * and deletes the last added before saving through the menu. It checks the saved JSON and that
     * the settings screen hands the new schedule to a reopened list.
     */
    @Test
    public void scheduleIsListedEditedAndSavedToTheCamera() throws Exception {
        StandInCloud.reset();
        Activity a = openSettings(GARDEN_PTZ);
        pref(a, R.string.camera_schedule_key).performClick();
        Intent request = AppDriver.nextStartedActivity(1000);
        ScheduleSettingClockAndListsActivity s = AppDriver.launch(request);
        AppDriver.idleFor(200);
        RecyclerView list = s.findViewById(R.id.rv_schedule_list);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("08:00 > 18:00", ((TextView) row.findViewById(R.id.tv_start_time_to_end_time)).getText().toString());
        assertEquals(s.getString(R.string.schedule_Weekday), ((TextView) row.findViewById(R.id.tv_week_day)).getText().toString());

        // add 20:00 > 23:00 at weekends
        shadowOf(s).clickMenuItem(1);
        // Start hour 20, end hour 23, weekday option at list position 2.
        fillScheduleDialog(20, 23, 2);
        // edit the first row to 07:00 > 18:00 every day, then switch it off
        list.getChildAt(0).findViewById(R.id.gv_sw_schedule).performClick();
        // Tapping the row's clock area opens the same dialog to edit that entry; it becomes 07 to
        // 18 with option 0.
        fillScheduleDialog(7, 18, 0);
        // The switch is flipped only after the edit has been applied and the row rebound.
        AppDriver.idleFor(100);
        ((Switch) list.getChildAt(0).findViewById(R.id.sw_enable_disable)).performClick();
        // add one more and delete it again by swiping its row
        shadowOf(s).clickMenuItem(1);
        fillScheduleDialog(1, 2, 0);
        AppDriver.idleFor(100);
        assertEquals(3, list.getChildCount());
        // The extra entry is the third row, index 2; deleting it only changes the list, and
        // nothing is sent until the save.
        list.getChildAt(2).findViewById(R.id.btn_delete).performClick();
        AppDriver.idleFor(100);
        assertEquals(2, list.getChildCount());

        // Menu item id 2 writes the whole list to the camera and closes the screen.
        shadowOf(s).clickMenuItem(2);
        AppDriver.idleFor(400);
        assertTrue(s.isFinishing());
        JSONArray sche = StandInCloud.camera(GARDEN_PTZ).schedule;
        // Times are half-hour slots from midnight: 07:00 is 7 × 2 = 14, 18:00 is 36, 20:00 is 40
        // and 23:00 is 46. The weekday is a bit mask, 127 with all seven bits set for option 0,
        // and 1 | 64 = 65 for the weekend option.
        assertEquals(2, sche.length());
        JSONObject first = sche.getJSONObject(0), second = sche.getJSONObject(1);
        assertFalse(first.getBoolean("enable"));
        assertEquals(127, first.getInt("weekday"));
        assertEquals(14, first.getInt("start_half_hour"));
        assertEquals(36, first.getInt("end_half_hour"));
        assertTrue(second.getBoolean("enable"));
        assertEquals(1 | 64, second.getInt("weekday"));
        assertEquals(40, second.getInt("start_half_hour"));
        assertEquals(46, second.getInt("end_half_hour"));

        // Same round trip as for the motion area: the result goes back to settings, and the
        // reopened list must show the two saved rows.
        shadowOf(a).receiveResult(request, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        AppDriver.idleFor(400);
        pref(a, R.string.camera_schedule_key).performClick();
        ScheduleSettingClockAndListsActivity reopened = AppDriver.launch(AppDriver.nextStartedActivity(1000));
        AppDriver.idleFor(200);
        assertEquals("the settings screen reloaded the schedule", 2,
                ((RecyclerView) reopened.findViewById(R.id.rv_schedule_list)).getChildCount());
    }

    private static void fillScheduleDialog(int start, int end, int weekChoice) {
        AlertDialog d = shownDialog();
        List<View> pickers = new ArrayList<>();
        // Expects the add or edit dialog to be the newest showing AlertDialog; its first two
        // NumberPickers in layout order are the start and end hour.
        collect(d.getWindow().getDecorView(), NumberPicker.class, pickers);
        ((NumberPicker) pickers.get(0)).setValue(start);
        ((NumberPicker) pickers.get(1)).setValue(end);
        // Position and id are both weekChoice, selecting that weekday option in the dialog's list
        // before OK.
        d.getListView().performItemClick(null, weekChoice, weekChoice);
        press(d, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Accepting the firmware question starts an update that writes its progress into the firmware
     * row's title. The test steps the main looper one task at a time and records each distinct
     * title, so a short-lived "100 %" title is not skipped by a longer idle.
     */
    @Test
    public void firmwareUpdateRunsWithProgressToTheEnd() throws InterruptedException {
        StandInCloud.reset();
        Activity a = openSettings(FRONT_DOOR);
        pref(a, R.string.camera_update_firmware_key).performClick();
        AppDriver.idleFor(300);
        AlertDialog ask = shownDialog();
        assertEquals(a.getString(R.string.setting_camera_need_fw_update), shadowOf(ask).getTitle().toString());
        press(ask, DialogInterface.BUTTON_POSITIVE);
        Preference fw = pref(a, R.string.camera_update_firmware_key);
        List<String> titles = new ArrayList<>();
        // one main-looper task at a time, so that every title the row takes is seen
        long end = System.currentTimeMillis() + 10000;
        // Runs until the summary reads the finished text, or 10 seconds of wall-clock time pass;
        // the assert below then reports a timeout as a mismatch.
        while (System.currentTimeMillis() < end && !a.getString(R.string.setting_camera_fw_is_up_date_finish).contentEquals(fw.getSummary())) {
            // With no task due, a short sleep lets work posted from background threads arrive;
            // otherwise exactly one task runs, so every intermediate title can be seen.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            String t = String.valueOf(fw.getTitle());
            // Only a title that differs from the last recorded one is added, so the list holds the
            // sequence of changes.
            if (titles.isEmpty() || !titles.get(titles.size() - 1).equals(t)) titles.add(t);
        }
        assertEquals(a.getString(R.string.setting_camera_fw_is_up_date_finish), String.valueOf(fw.getSummary()));
        assertTrue(fw.isEnabled());
        assertTrue("progress was shown: " + titles, titles.toString().contains("100 %"));
        assertEquals(105, StandInCloud.camera(FRONT_DOOR).fwVersion);
    }

    /**
     * A wrong password leaves the camera paired. The right account and password clear its owner,
     * send the app back to MainActivity, and the home screen then drops the Garden PTZ card.
     */
    @Test
    public void unpairNeedsTheAccountAndRemovesTheCameraFromHome() {
        StandInCloud.reset();
        MainActivity home = AppDriver.startSignedIn();
        Activity a = openSettingsAgain(GARDEN_PTZ);

        pref(a, R.string.camera_unpair_key).performClick();
        AppDriver.idleFor(50);
        AlertDialog d = shownDialog();
        ((EditText) d.findViewById(R.id.edit_text_unpair_username)).setText(AppDriver.USER);
        ((EditText) d.findViewById(R.id.edit_text_unpair_password)).setText("wrong");
        // Both fields are in the dialog's own layout, found by their ids.
        press(d, DialogInterface.BUTTON_POSITIVE);
        // The failure shows as the title of the same dialog, so the same d is pressed again and
        // the owner must be unchanged.
        assertEquals(a.getString(R.string.unpair_authentication_failed), shadowOf(d).getTitle().toString());
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals(AppDriver.USER, StandInCloud.camera(GARDEN_PTZ).owner);

        pref(a, R.string.camera_unpair_key).performClick();
        AppDriver.idleFor(50);
        d = shownDialog();
        ((EditText) d.findViewById(R.id.edit_text_unpair_username)).setText(AppDriver.USER);
        ((EditText) d.findViewById(R.id.edit_text_unpair_password)).setText(AppDriver.PASSWORD);
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertNull(StandInCloud.camera(GARDEN_PTZ).owner);
        Intent back = AppDriver.nextStartedActivity(1000);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The MainActivity intent is delivered to the running home screen by hand; idling
        // afterwards lets its card list refresh.
        home.onNewIntent(back);
        AppDriver.idleFor(1500);
        List<View> titles = new ArrayList<>();
        collect(home.getWindow().getDecorView(), TextView.class, titles);
        for (View t : titles) {
            assertFalse("card removed", t.getId() == R.id.imageview_ipcam_title && "Garden PTZ".contentEquals(((TextView) t).getText()));
        }
    }
}
