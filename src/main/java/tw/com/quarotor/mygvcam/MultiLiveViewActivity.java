/*
 * Adds MultiLiveViewFragment on first creation, listens for removed-camera broadcasts only between
 * onStart and onStop, and answers the grid's callbacks. A click on an occupied cell is turned into
 * a page and grid position and looked up in GeoDeviceManagement; the camera is then either
 * connected again or shown in its single live view. A removal notice is confirmed in a dialog and
 * then passed to the fragment, which rebuilds the grid without that camera.
 */
package tw.com.quarotor.mygvcam;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.UUID;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PageLayoutBean;
import tw.com.quarotor.module.liveview.myview.MultiLiveView;
import tw.com.quarotor.module.liveview.myview.listener.LiveViewFunctionListener;
import tw.com.quarotor.module.utility.common.Constants;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.fragment.MultiLiveViewFragment;

/**
 * Hosts the multi-camera grid. The fragment is tagged MultiLiveView.PARENT_FRAGMENT_TAG_ID,
 * which the MultiLiveView inside it looks up, and the grid's pages report their clicks here
 * through LiveViewFunctionListener.
 */
public class MultiLiveViewActivity extends AppCompatActivity implements LiveViewFunctionListener {

    private final static String TAG = MultiLiveViewActivity.class.getSimpleName();

    // The service reports a camera the server no longer lists; the grid is rebuilt without it.
    private final BroadcastReceiver cameraHasRemovedBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The removed camera arrives as a serialized bean under this extra key; without it the
            // broadcast is ignored.
            final MyDeviceInfoBean oldDevice = (MyDeviceInfoBean) intent.getExtras().getSerializable("removieDeviceBean");
            if (oldDevice != null) {
                new AlertDialog.Builder(MultiLiveViewActivity.this)
                        .setMessage("[" + oldDevice.getHostname() + "] " +
                                getString(R.string.dialog_server_found_camera_has_been_removed))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.g_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Goes through the same method the grid uses, which finds the
                                // fragment by its tag.
                                refresMultiLiveView(oldDevice);
                            }
                        })
                        .show();
            }
        }
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, MultiLiveViewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_live_view_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A recreated activity gets its fragment back from the saved state under the same tag.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.vg_main_fragment_container, new MultiLiveViewFragment(),
                            MultiLiveView.PARENT_FRAGMENT_TAG_ID)
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so a broadcast sent while the screen is
        // hidden is not received. RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        ContextCompat.registerReceiver(this, cameraHasRemovedBroadcastReceiver,
                new IntentFilter("tw.com.quarotor.camapp.service.CameraHasRemovedFromPage"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Must stay paired with onStart, because unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(cameraHasRemovedBroadcastReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back and returns to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the single live view of the camera placed at this page and grid cell, or retries a
     * camera that is not connected.
     */
    @Override
    public void gridViewItemOnClick_connected(int activityResult, int selectedPosition) {
        // The page is matched by its page index rather than by its position in the list. With no
        // match or no list, the click is logged and dropped.
        PageLayoutBean pageLayoutBean = null;
        if (MultiLiveView.mPageLayoutBeanList != null) {
            for (PageLayoutBean page : MultiLiveView.mPageLayoutBeanList) {
                if (page.getPage_index() == activityResult) {
                    pageLayoutBean = page;
                    break;
                }
            }
        }
        if (pageLayoutBean == null) {
            Log.e(TAG, "page not found:" + activityResult);
            return;
        }

        // A bean filled only with page, grid index and visibility, used as the key for the device
        // lookup below.
        MyDeviceInfoBean.CameraLayoutBean cameraLayoutBean = new MyDeviceInfoBean.CameraLayoutBean();
        cameraLayoutBean.setGrid_index(selectedPosition);
        cameraLayoutBean.setPageLayoutObject(pageLayoutBean);
        cameraLayoutBean.setVisable(true);
        MyDeviceInfoBean deviceInfoBean = GeoDeviceManagement.findDeviceByPageAndGridIndex(cameraLayoutBean);
        // A camera that is not connected is connected again instead.
        if (deviceInfoBean != null && deviceInfoBean.getConnectStatus() != Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED) {
            ((MultiLiveView) findViewById(R.id.multiLiveView)).reExcuteConnection(deviceInfoBean.getDeviceId());
            return;
        }

        // Also reached when the lookup found no device; the activity starts only if newIntent
        // returns an intent.
        Intent intent = OneLiveViewActivity.newIntent(this, deviceInfoBean);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * An empty cell: this screen offers nothing for it.
     */
    @Override
    public void gridViewItemOnClick_notConnected(int activityResult, int selectedPosition) {
        // Only logged, so tapping an empty cell has no effect here.
        Log.d(TAG, "empty grid item page:" + activityResult + ",position:" + selectedPosition);
    }

    /**
     * This screen has no device list beside the grid, so there is nothing to refresh or
     * highlight.
     */
    @Override
    public void refreshListView() {

    }

    @Override
    public void refresMultiLiveView(MyDeviceInfoBean selectedMyDeviceInfoBean) {
        // Uses the same tag as onCreate; before the fragment is attached the lookup gives null and
        // the call is skipped.
        MultiLiveViewFragment multiLiveViewFragment = (MultiLiveViewFragment)
                getSupportFragmentManager().findFragmentByTag(MultiLiveView.PARENT_FRAGMENT_TAG_ID);
        if (multiLiveViewFragment != null) {
            multiLiveViewFragment.refreshMultiLiveView(selectedMyDeviceInfoBean);
        }
    }

    @Override
    public void highLightAddressbookItemByDeviceId(long mDeviceId, UUID mUuid) {

    }
}
