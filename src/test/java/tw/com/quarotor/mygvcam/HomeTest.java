/*
 * Robolectric tests that drive the home screen (MainActivity) through AppDriver against
 * StandInCloud. They check the camera cards and cached thumbnails, the empty view, how cameras
 * added or removed on the cloud reach the list (by pull-to-refresh and by the CamAppService poll),
 * and switching camera groups from the toolbar menu. Cards are read by scrolling the RecyclerView
 * to each position and taking the bound view holder, because only positions that have been laid
 * out have a holder.
 */
package tw.com.quarotor.mygvcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.StandInCloud;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.service.CamAppService;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * UID of the camera that cloudCamWifiSetup adds to the account in these tests. It is used to
     * find that camera's mac so it can be removed again, and to find its bean in the device list.
     */
    private static final String NEW_UID = "QRC00C0FFEE";

    @Before
    public void setUp() {
        // Both resets run before every test, so cameras, commands and process state left by an
        // earlier test never carry over into the next one.
        StandInCloud.reset();
        ShadowHostContextImpl.endProcess();
    }

    @Test
    public void homeShowsOneCardPerCameraWithCachedThumbnail() {
        MainActivity home = AppDriver.startSignedIn();
        // Lets the list load and the thumbnail cache be written on the looper before any card is
        // read.
        AppDriver.idleFor(1000);
        assertEquals(List.of("Front Door", "Garden PTZ", "Hall Fisheye"), titles(home));
        View card = card(home, 0);
        // these cameras report no battery, so the Wi-Fi and battery icons stay hidden
        assertEquals(View.INVISIBLE, card.findViewById(R.id.imageview_ipcam_wifi_status).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.imageview_ipcam_battery).getVisibility());
        // Thumbnails are cached in the external "screen_cache" directory, in a file named after
        // the camera UID plus ".jpg". Decoding the file proves it holds a real image, and 160 is
        // the width it must have.
        File thumbnail = new File(home.getExternalFilesDir("screen_cache"), "QRC00A1B2C3.jpg");
        assertEquals(160, BitmapFactory.decodeFile(thumbnail.getPath()).getWidth());
    }

    @Test
    public void accountWithoutCameraShowsEmptyView() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // follow(ms) waits up to ms for the activity the current one starts and returns it: here
        // the splash leads to login, and signing in leads to home.
        AppDriver.follow(5000);
        AppDriver.signIn(AppDriver.follow(5000), "guest@example.com", "guest1234");
        MainActivity home = AppDriver.follow(10000);
        AppDriver.idleFor(1500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.vg_no_camera).getVisibility());
        // For an account with no cameras the card list is removed entirely (GONE, not just empty)
        // and the no-camera view takes its place.
        assertEquals(View.GONE, home.findViewById(R.id.recycler_view_select_hour).getVisibility());
    }

    @Test
    public void pullToRefreshShowsCamerasAddedAndRemovedOnTheCloud() throws Exception {
        MainActivity home = AppDriver.startSignedIn();
        MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
        // Adds a camera to the signed-in account on StandInCloud only; home does not see it until
        // the list is fetched again.
        lib.cloudCamWifiSetup("HomeNet", "wifi-pw", AppDriver.USER, "", "android", "phone");
        AppDriver.idleFor(300);
        pullToRefresh(home);
        assertTrue(titles(home).contains("New Camera"));
        // The spinner must be cleared once the refreshed list has arrived, or the screen would
        // look busy forever.
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.layout_swipe_refresh)).isRefreshing());
        // Removal goes by the new camera's mac; after the next refresh only the account's original
        // three cards remain.
        lib.cloudCamRemoveCameraV2(StandInCloud.camera(NEW_UID).mac, AppDriver.USER, AppDriver.PASSWORD);
        AppDriver.idleFor(300);
        pullToRefresh(home);
        assertEquals(3, titles(home).size());
    }

    @Test
    public void servicePollMergesNewCameraAndPlacesItOnAPage() throws Exception {
        MainActivity home = AppDriver.startSignedIn();
        MyGeoUtilityLib.getInstance().cloudCamWifiSetup("HomeNet", "wifi-pw", AppDriver.USER, "", "android", "phone");
        AppDriver.idleFor(300);
        // the poll loop sleeps 30 s between two list requests; wake it, as its timer would
        Field field = CamAppService.class.getDeclaredField("getCameraList_Thread");
        field.setAccessible(true);
        ((Thread) field.get(ShadowHostContextImpl.service(CamAppService.class))).interrupt();
        AppDriver.idleFor(2000);
        assertTrue(titles(home).contains("New Camera"));
        // findIndexInDeviceListByUid returns -1 for an unknown UID, in which case get throws; this
        // doubles as a check that the poll merged the camera.
        MyDeviceInfoBean added = GeoDeviceManagement.getDeviceList().get(GeoDeviceManagement.findIndexInDeviceListByUid(NEW_UID));
        // createFakeData gives it the slot after the account's three cameras
        assertEquals(3L, (long) added.getCameraLayout().get(0).getKeyId());
    }

    @Test
    public void changeGroupShowsTheChosenGroupsCameras() {
        MainActivity home = AppDriver.startSignedIn();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.change_group, 0));
        AppDriver.idleFor(1500);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog groups = shadowOf(dialog);
        assertEquals("Home", groups.getItems()[0].toString());
        assertEquals("Yard", groups.getItems()[1].toString());
        groups.clickOnItem(1);
        AppDriver.idleFor(1000);
        assertEquals("Yard", toolbar.getTitle().toString());
        assertEquals(List.of("Garden PTZ"), titles(home));
    }

    /**
     * setRefreshing(true) called from code shows the spinner but does not notify the listener, so
     * the private mListener is read by reflection and onRefresh is called the way a pull gesture
     * would. The spinner is set first because a real pull shows it before the listener runs. The 2
     * s idle covers the list request and the rebind.
     */
    private static void pullToRefresh(Activity home) throws Exception {
        SwipeRefreshLayout layout = home.findViewById(R.id.layout_swipe_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        AppDriver.idleFor(2000);
    }

    /** The card views' titles, in order, scrolling the list as a user would. */
    private static List<String> titles(Activity home) {
        RecyclerView list = home.findViewById(R.id.recycler_view_select_hour);
        List<String> titles = new ArrayList<>();
        // The count is read from the adapter each time, and every position is scrolled to in turn,
        // so cards beyond the first screen are read as well.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) card(home, i).findViewById(R.id.imageview_ipcam_title)).getText().toString());
        }
        return titles;
    }

    private static View card(Activity home, int position) {
        RecyclerView list = home.findViewById(R.id.recycler_view_select_hour);
        // Scrolling alone does not lay out the row; the short idle lets layout run, because
        // findViewHolderForAdapterPosition returns null for a position that is not laid out. The
        // assertion message names the position that failed.
        list.scrollToPosition(position);
        AppDriver.idleFor(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("card " + position, holder);
        return holder.itemView;
    }
}
