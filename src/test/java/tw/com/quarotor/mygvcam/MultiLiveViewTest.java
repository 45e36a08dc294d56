/*
 * Robolectric tests of MultiLiveViewActivity, opened from the home menu as the "wall" account.
 * openGrid signs in through the splash and login screens, opens the grid and stores both
 * activities in fields; every test calls it first, and it resets StandInCloud. cell() finds a
 * page's child fragment of the ViewPager parent fragment and takes a cell from its rows of two. In
 * each cell, child 0 holds the name, child 2 the device time, and child 5 is shown only for an
 * empty cell. Tests compare the StandInCloud frame and command records before and after idles to
 * tell which cameras are streaming.
 */
package tw.com.quarotor.mygvcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.TimerTask;

import standin.StandInCloud;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.myview.MultiLiveView;
import tw.com.quarotor.module.utility.common.Constants;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;

/**
 * The multi live view: the home menu opens the grid of the service's pages (account "wall" has 7
 * cameras: Wall 1..6 on page 0, Wall 7 on page 1), swiping, tapping, removal and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiLiveViewTest {

    /**
     * Sign-in for the account whose seven cameras fill the grid.
     */
    private static final String USER = "wall@example.com", PASSWORD = "wall1234";
    /**
     * Device time: a four-digit year followed by two-digit month, day, hour, minute and second
     * fields.
     */
    private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

    /**
     * Both fields are set by openGrid; they stay null in a test that has not called it.
     */
    private MainActivity home;
    private ActivityController<MultiLiveViewActivity> grid;

    @Test
    public void menuOpensGridWhoseVisibleCellsShowTheirCameras() {
        openGrid();
        for (int i = 0; i < 6; i++) {
            ViewGroup cell = cell(0, i);
            assertEquals("Wall " + (i + 1), name(cell));
            // Child 5, the empty-cell view, stays hidden in every cell that holds a camera.
            assertEquals(View.GONE, cell.getChildAt(5).getVisibility());
            assertTrue(((TextView) cell.getChildAt(2)).getText().toString().matches(TIME));
            assertTrue(cam(i + 1).framesSent > 0);
        }
        // The camera on page 1 is never streamed while page 0 is the one shown.
        assertEquals(0, cam(7).framesSent);
    }

    @Test
    public void swipingConnectsTheNewPageAndPausesTheOld() {
        openGrid();
        ViewPager pager = grid.get().findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // The long idle covers the page change, then connecting and starting the new page's
        // camera.
        AppDriver.idleFor(3000);

        ViewGroup wall7 = cell(1, 0);
        assertEquals("Wall 7", name(wall7));
        assertEquals(View.GONE, wall7.getChildAt(5).getVisibility());
        assertTrue(cam(7).framesSent > 0);
        // The indicator keeps its page in a private field, read here by reflection; it must now
        // point at page 1.
        assertEquals(1, (int) ReflectionHelpers.getField(grid.get().findViewById(R.id.indicator), "mCurrentPage"));
        List<String> commands = cam(1).commands;
        // The last command sent to a camera on the old page must be a stop; after it, that
        // camera's frame count stays the same.
        assertTrue(commands.get(commands.size() - 1).contains("\"stop\""));
        long sent = cam(1).framesSent;
        AppDriver.idleFor(800);
        assertEquals(sent, cam(1).framesSent);
    }

    @Test
    public void tappingCellOpensItsCameraRetriesALostOneAndEmptyCellOpensNothing() {
        openGrid();
        cell(0, 1).performClick();
        Intent intent = AppDriver.nextStartedActivity(2000);
        assertEquals(OneLiveViewActivity.class.getName(), intent.getComponent().getClassName());
        MyDeviceInfoBean bean = (MyDeviceInfoBean) intent.getSerializableExtra(OneLiveViewActivity.BUNDLE_DATA_KEY_DEVICE_INFO);
        assertEquals("Wall 2", bean.getHostname());

        // Wall 3 is disconnected first. Tapping its cell must then reconnect it in place (its
        // frames grow again) and start no activity.
        MyGeoUtilityLib.getInstance().disconnectDevice(device("Wall 3"));
        AppDriver.idleFor(500);
        long sent = cam(3).framesSent;
        cell(0, 2).performClick();
        AppDriver.idleFor(2000);
        assertNull(AppDriver.nextStartedActivity(100));
        assertTrue(cam(3).framesSent > sent);

        // Page 1 holds only Wall 7, so cell 1 there is empty, and tapping it must start nothing.
        grid.get().<ViewPager>findViewById(R.id.viewpager).setCurrentItem(1);
        AppDriver.idleFor(1500);
        cell(1, 1).performClick();
        assertNull(AppDriver.nextStartedActivity(500));
    }

    @Test
    public void cameraRemovedFromItsPageLeavesTheGrid() {
        openGrid();
        MyDeviceInfoBean wall6 = device("Wall 6");
        // The camera is removed on the cloud by device id and mac. The app learns of it only when
        // home asks the service to fetch the camera list.
        MyGeoUtilityLib.getInstance().cloudCamRemoveCamera(wall6.getDeviceId(), cam(6).mac, USER, PASSWORD);
        AppDriver.idleFor(500);
        home.notifyCamAppServiceToManualGetCameraList();
        AppDriver.idleFor(2500);

        // The app shows a dialog naming the removed camera. Once it is confirmed, that camera's
        // cell becomes empty (blank name, empty view shown) while the cells before it keep their
        // cameras.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Wall 6"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleFor(1000);

        ViewGroup cell = cell(0, 5);
        assertEquals("", name(cell));
        assertEquals(View.VISIBLE, cell.getChildAt(5).getVisibility());
        assertEquals("Wall 5", name(cell(0, 4)));
    }

    @Test
    public void leavingDisconnectsAfterTheDelayAndComingBackInTimeKeepsConnections() {
        openGrid();
        // Pausing the grid arms the delayed disconnect. Resuming before it runs clears the task,
        // and the cameras stay connected and keep streaming.
        grid.pause();
        AppDriver.idleFor(800);
        assertNotNull(timerTask());
        grid.resume();
        AppDriver.idleFor(2500);
        assertNull(timerTask());
        assertEquals(Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED, device("Wall 1").getConnectStatus());
        long sent = cam(1).framesSent;
        AppDriver.idleFor(800);
        assertTrue(cam(1).framesSent > sent);

        // Pausing again arms a new task. Running it by hand disconnects the cameras, clears the
        // field and stops the frames.
        grid.pause();
        AppDriver.idleFor(500);
        timerTask().run(); // what the app's Timer runs 15 s after the pause
        AppDriver.idleFor(500);
        assertNull(timerTask());
        assertEquals(Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_DISCONNECTED, device("Wall 1").getConnectStatus());
        sent = cam(1).framesSent;
        AppDriver.idleFor(800);
        assertEquals(sent, cam(1).framesSent);
    }

    // ---------------------------------------------------------------------------------------

    /** Signs in as the wall account, then opens the multi live view from the home menu. */
    private void openGrid() {
        // The reset is done here because the class has no @Before and every test starts with
        // openGrid.
        StandInCloud.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The waits are longer than in the other tests to give this seven-camera account time to
        // load.
        AppDriver.follow(10000);
        Activity login = AppDriver.follow(10000);
        AppDriver.signIn(login, USER, PASSWORD);
        home = AppDriver.follow(20000);
        AppDriver.idleFor(2000);

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.multi_live_view, 0));
        Intent intent = AppDriver.nextStartedActivity(2000);
        assertEquals(MultiLiveViewActivity.class.getName(), intent.getComponent().getClassName());
        grid = Robolectric.buildActivity(MultiLiveViewActivity.class, intent).setup();
        AppDriver.idleFor(3000);
    }

    /**
     * Each page is a child fragment whose "thisFragmentPageNum" argument holds its page number.
     * The gridview's first child holds rows of two cells, so index/2 picks the row and index%2 the
     * column; for example, index 5 is row 2, column 1. It throws if that page's fragment has not
     * been created.
     */
    private ViewGroup cell(int page, int index) {
        Fragment parent = grid.get().getSupportFragmentManager().findFragmentByTag(MultiLiveView.PARENT_FRAGMENT_TAG_ID);
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (child.getArguments().getInt("thisFragmentPageNum") == page) {
                ViewGroup rows = (ViewGroup) ((ViewGroup) child.getView().findViewById(R.id.gridview)).getChildAt(0);
                return (ViewGroup) ((ViewGroup) rows.getChildAt(index / 2)).getChildAt(index % 2);
            }
        }
        throw new AssertionError("no page " + page);
    }

    private static String name(ViewGroup cell) {
        // The name is trimmed, so an empty cell reads as "".
        return ((TextView) cell.getChildAt(0)).getText().toString().trim();
    }

    private static StandInCloud.Camera cam(int n) {
        // The tests pair cam(n) with the camera shown as "Wall n"; the UID is the prefix with n
        // appended.
        return StandInCloud.camera("QRC00AA000" + n);
    }

    private static MyDeviceInfoBean device(String name) {
        // Looks the bean up by hostname and throws if no camera has that name, so a missing camera
        // fails the test right away.
        for (MyDeviceInfoBean bean : GeoDeviceManagement.getDeviceList()) {
            if (name.equals(bean.getHostname())) {
                return bean;
            }
        }
        throw new AssertionError("no device " + name);
    }

    private static TimerTask timerTask() {
        // The task is read by reflection from MainApplication; null means no delayed disconnect is
        // armed.
        return ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mTimerInitDataTask");
    }
}
