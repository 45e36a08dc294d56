package tw.com.quarotor.mygvcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInCloud;
import tw.com.quarotor.mygvcam.common.LayoutTypeManagement;
import tw.com.quarotor.mygvcam.utils.WifiUtil;

@RunWith(RobolectricTestRunner.class)
public class AddCameraTest {

    private static final String CAMERA_AP = "GVCAM_0013E2C0FFEE";

    private static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    private static ScanResult ap(String ssid, String bssid, int mhz) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.frequency = mhz;
        return r;
    }

    /** The phone is on its home 2.4 GHz network; the scan sees home networks and the waiting camera's access point. */
    private static void deviceWifi() {
        ReflectionHelpers.setStaticField(WifiUtil.class, "sWifiManager", null); // bound to this test's application
        WifiManager wm = wifiManager();
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"HomeNet\"";
        int homeId = wm.addNetwork(home);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setNetworkId(homeId);
        shadowOf(info).setFrequency(2437);
        ShadowWifiManager w = shadowOf(wm);
        w.setConnectionInfo(info);
        w.setScanResults(Arrays.asList(ap("HomeNet", "02:00:00:00:00:01", 2437), ap("HomeNet-5G", "02:00:00:00:00:02", 5180),
                ap("Neighbour", "02:00:00:00:00:03", 2412), ap(CAMERA_AP, "02:13:e2:c0:ff:ee", 2437)));
    }

    private static MainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return AppDriver.startSignedIn();
    }

    private static void drawerAddCamera(MainActivity home) {
        NavigationView nav = home.findViewById(R.id.navigation);
        assertTrue(nav.getMenu().performIdentifierAction(R.id.navigation_view_addcamera, 0));
    }

    private static AddNewCameraActivity openDirect() {
        return AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), AddNewCameraActivity.class));
    }

    private static LayoutTypeManagement.Step step(AddNewCameraActivity a) {
        AppDriver.idleFor(50);
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.vg_fragment_container);
        return ((LayoutTypeManagement) f.getArguments().getSerializable("tw.quarotor.com.addCameraMap")).getStepStatus();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.idleFor(50);
    }

    /** The SSIDs the Wi-Fi list shows (rows of the other mode are hidden). */
    private static List<String> shownNetworks(WifiResultActivity w) {
        ListView lv = w.findViewById(R.id.lv_wifi_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            TextView row = lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_details);
            if (row.getVisibility() == View.VISIBLE) shown.add(row.getText().toString());
        }
        return shown;
    }

    private static void pick(WifiResultActivity w, String ssid) {
        ListView lv = w.findViewById(R.id.lv_wifi_list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getView(i, null, lv).<TextView>findViewById(R.id.tv_details).getText().toString().equals("SSID : " + ssid)) {
                lv.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError(ssid + " is not listed");
    }

    private static Intent listIntent;

    /** Opens the Wi-Fi list that the activity started for a result. */
    private static WifiResultActivity wifiList(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(started);
        listIntent = started.intent;
        WifiResultActivity w = AppDriver.launch(started.intent);
        AppDriver.idleFor(100);
        return w;
    }

    /** Hands the list's result back to the activity that started it. */
    private static void returnResult(Activity from, WifiResultActivity w) {
        assertTrue(w.isFinishing());
        shadowOf(from).receiveResult(listIntent, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
        AppDriver.idleFor(100);
    }

    /** Home Wi-Fi page: the given network and password, then "next" to the pairing page. */
    private static void homeWifiStep(AddNewCameraActivity a, String ssid, String password) {
        click(a, R.id.vg_next);
        assertEquals(LayoutTypeManagement.Step.HOMEWIFI, step(a));
        ((EditText) a.findViewById(R.id.et_ssid)).setText(ssid);
        ((EditText) a.findViewById(R.id.et_enter_wifi_pwd)).setText(password);
        click(a, R.id.vg_next);
        assertEquals(LayoutTypeManagement.Step.PAIRING, step(a));
    }

    private static List<String> cardTitles(MainActivity home) {
        RecyclerView rv = home.findViewById(R.id.recycler_view_select_hour);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            AppDriver.idleFor(50);
            View card = rv.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextView) card.findViewById(R.id.imageview_ipcam_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void drawerAddCameraWithLocationPermissionOpensTheFirstStep() {
        deviceWifi();
        MainActivity home = home();
        drawerAddCamera(home);
        AddNewCameraActivity add = AppDriver.follow(3000);
        assertEquals(LayoutTypeManagement.Step.STARTING, step(add));
        assertEquals("Get ready", text(add, R.id.tv_content_title));
        assertEquals("Next", text(add, R.id.tv_next));
    }

    @Test
    public void drawerAddCameraWithoutLocationPermissionShowsTheRefusal() {
        deviceWifi();
        MainActivity home = AppDriver.startSignedIn();
        drawerAddCamera(home);
        Intent bridge = AppDriver.nextStartedActivity(3000);
        assertNotNull(bridge);
        Activity ask = AppDriver.launch(bridge);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, -1);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AppDriver.idleFor(1000);

        Dialog refusal = ShadowDialog.getLatestDialog();
        assertNotNull(refusal);
        String message = ((TextView) refusal.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("Please allow these permissions in the system settings:"));
        for (Intent next; (next = AppDriver.nextStartedActivity(100)) != null; ) {
            assertFalse(next.toString(), next.getComponent() != null
                    && AddNewCameraActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void homeWifiStepOffersTheScanned24GhzNetworksAndKeepsTheChoice() {
        deviceWifi();
        AddNewCameraActivity add = openDirect();
        click(add, R.id.vg_next);
        assertEquals(LayoutTypeManagement.Step.HOMEWIFI, step(add));
        assertEquals("HomeNet", text(add, R.id.et_ssid)); // the network the phone is on

        click(add, R.id.vg_btn_wifi_other_container);
        WifiResultActivity list = wifiList(add);
        assertEquals(Arrays.asList("SSID : HomeNet", "SSID : Neighbour"), shownNetworks(list));
        pick(list, "Neighbour");
        returnResult(add, list);
        assertEquals("Neighbour", text(add, R.id.et_ssid));

        ((EditText) add.findViewById(R.id.et_enter_wifi_pwd)).setText("garden-42");
        click(add, R.id.vg_next);
        assertEquals(LayoutTypeManagement.Step.PAIRING, step(add));
        SharedPreferences kept = add.getSharedPreferences("installer_sharepreference", Context.MODE_PRIVATE);
        assertEquals("Neighbour", kept.getString("tw.quarotor.cam_app.which.ssid", null));
        assertEquals("garden-42", kept.getString("tw.quarotor.cam_app.which.wifi.password", null));
    }

    @Test
    public void homeWifiStepRefusesAnEmptyNetworkName() {
        deviceWifi();
        AddNewCameraActivity add = openDirect();
        click(add, R.id.vg_next);
        ((EditText) add.findViewById(R.id.et_ssid)).setText("");
        ((EditText) add.findViewById(R.id.et_enter_wifi_pwd)).setText("secret");
        click(add, R.id.vg_next);
        assertEquals("Please enter the Wi-Fi name (SSID).", ShadowToast.getTextOfLatestToast());
        assertEquals(LayoutTypeManagement.Step.HOMEWIFI, step(add));
    }

    /** Lets the list's background work and the cloud run until the list closes. */
    private static void waitUntilFinished(Activity a, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!a.isFinishing() && System.currentTimeMillis() < end) {
            AppDriver.idleFor(100);
        }
        assertTrue("the Wi-Fi list is still open", a.isFinishing());
    }

    private static Intent nextStartedMain() {
        for (Intent next; (next = AppDriver.nextStartedActivity(500)) != null; ) {
            if (next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        throw new AssertionError("MainActivity was not started");
    }

    @Test
    public void pairingJoinsTheCameraSendsTheWifiAndTheNewCameraShowsAtHome() {
        deviceWifi();
        MainActivity home = home();
        assertFalse(cardTitles(home).contains("New Camera"));
        drawerAddCamera(home);
        AddNewCameraActivity add = AppDriver.follow(3000);
        homeWifiStep(add, "HomeNet", "home-pass-1");
        assertEquals("Pairing", text(add, R.id.tv_content_title));
        click(add, R.id.vg_finish); // not ready: the confirmation screen explains the pairing
        PairingConfirmActivity explain = AppDriver.follow(1000);
        assertTrue(text(explain, R.id.tv_content_title).startsWith("Pairing"));
        click(explain, R.id.vg_close);
        assertTrue(explain.isFinishing());

        click(add, R.id.vg_next); // "yes": the camera's light blinks
        WifiResultActivity list = wifiList(add);
        assertEquals(Arrays.asList("SSID : " + CAMERA_AP), shownNetworks(list));
        pick(list, CAMERA_AP);
        waitUntilFinished(list, 30000); // the app gives the phone 15 s to change networks

        WifiManager wm = wifiManager();
        assertEquals("\"" + CAMERA_AP + "\"", wm.getConnectionInfo().getSSID()); // joined the camera's access point
        assertEquals(1, wm.getConfiguredNetworks().size()); // and dropped it after the setup
        StandInCloud.Camera camera = StandInCloud.camera("QRC00C0FFEE");
        assertEquals(AppDriver.USER, camera.owner);
        assertEquals("HomeNet", camera.wifiSsid);
        assertEquals("home-pass-1", camera.wifiPassword);

        returnResult(add, list);
        assertEquals(LayoutTypeManagement.Step.COMPLETE, step(add));
        assertEquals("Done", text(add, R.id.tv_content_title));
        assertEquals("Finish", text(add, R.id.tv_finish));
        click(add, R.id.vg_finish);
        assertTrue(add.isFinishing());
        MainActivity back = AppDriver.launch(nextStartedMain()); // CLEAR_TOP: home comes anew
        AppDriver.idleFor(2000);
        assertTrue(cardTitles(back).toString(), cardTitles(back).contains("New Camera"));
    }

    @Test
    public void aFailedSetupEndsOnTheFailurePageWithItsCode() {
        deviceWifi();
        MainActivity home = home();
        StandInCloud.camera("QRC00C0FFEE").owner = "guest@example.com"; // no camera waits for a setup
        // the phone is already on the camera's access point
        WifiManager wm = wifiManager();
        WifiConfiguration cam = new WifiConfiguration();
        cam.SSID = "\"" + CAMERA_AP + "\"";
        WifiInfo onCamera = ShadowWifiInfo.newInstance();
        shadowOf(onCamera).setSSID(CAMERA_AP);
        shadowOf(onCamera).setNetworkId(wm.addNetwork(cam));
        shadowOf(wm).setConnectionInfo(onCamera);

        drawerAddCamera(home);
        AddNewCameraActivity add = AppDriver.follow(3000);
        homeWifiStep(add, "HomeNet", "home-pass-1");
        click(add, R.id.vg_next);
        WifiResultActivity list = wifiList(add);
        pick(list, CAMERA_AP);
        waitUntilFinished(list, 5000);
        returnResult(add, list);

        assertEquals(LayoutTypeManagement.Step.FAILED, step(add));
        assertEquals("Pairing failed", text(add, R.id.tv_content_title));
        assertEquals("Error 2: the camera could not join the Wi-Fi network.", text(add, R.id.tv_content_error_code));
        assertEquals("guest@example.com", StandInCloud.camera("QRC00C0FFEE").owner);
        boolean homeKept = false;
        for (WifiConfiguration c : wm.getConfiguredNetworks()) homeKept |= c.SSID.equals("\"HomeNet\"");
        assertTrue("the phone's own saved network stays", homeKept);
    }

    @Test
    public void theListShowsTheScanThatEndsAfterItOpens() {
        deviceWifi();
        Context app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)); // the phone's current network state
        ShadowWifiManager w = shadowOf(wifiManager());
        w.setScanResults(Arrays.asList(ap("Neighbour", "02:00:00:00:00:03", 2412)));
        ActivityController<WifiResultActivity> list = Robolectric.buildActivity(WifiResultActivity.class,
                new Intent(app, WifiResultActivity.class)).create().start();
        w.setScanResults(Arrays.asList(ap("HomeNet", "02:00:00:00:00:01", 2437), ap("Neighbour", "02:00:00:00:00:03", 2412)));
        AppDriver.idleFor(100);
        assertEquals(Arrays.asList("SSID : HomeNet", "SSID : Neighbour"), shownNetworks(list.get()));
    }

    @Test
    public void backReturnsToThePreviousPageAndCancelReturnsHome() {
        deviceWifi();
        AddNewCameraActivity add = openDirect();
        click(add, R.id.vg_next);
        assertEquals(LayoutTypeManagement.Step.HOMEWIFI, step(add));
        add.onBackPressed();
        assertEquals(LayoutTypeManagement.Step.STARTING, step(add));
        assertEquals("Get ready", text(add, R.id.tv_content_title));

        Toolbar toolbar = add.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(1, 0)); // cancel
        Intent main = nextStartedMain();
        assertTrue(main.getBooleanExtra("refresh", false));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(add.isFinishing());
    }
}
