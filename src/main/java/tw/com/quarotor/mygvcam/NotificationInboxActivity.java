/*
 * Sets up a toolbar with an up arrow, makes sure the shared database is open, and hands the layout
 * to a view delegate chosen once by screen size. Fragments call back through the listener methods:
 * a device choice goes to the delegate, a read notification refreshes the host list fragment found
 * by its tag, and a camera list refresh goes out as a broadcast. The delegate must exist before
 * any of these calls arrive, so it is built in onCreate.
 */
package tw.com.quarotor.mygvcam;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.io.File;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.mygvcam.callback.NotifyListFunctionListener;
import tw.com.quarotor.mygvcam.delegate.NotificationInboxViewDelegateBase;
import tw.com.quarotor.mygvcam.delegate.pad.NotificationInboxActivityViewDelegatePad;
import tw.com.quarotor.mygvcam.fragment.NotifyHostListFragment;
import tw.com.quarotor.mygvcam.utils.DbUtil;

/**
 * The notification inbox opened from the drawer: a list of hosts, and for the chosen host its
 * notifications. How the two are laid out is left to the pad or phone delegate.
 */
public class NotificationInboxActivity extends AppCompatActivity implements NotifyListFunctionListener {

    private final static String TAG = NotificationInboxActivity.class.getSimpleName();
    private NotificationInboxViewDelegateBase viewDelegateBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_inbox_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The database file is opened only when it is not open yet, so returning to this screen
        // does not open it a second time.
        if (!DbUtil.isInit()) {
            DbUtil.init(this, new File(getExternalFilesDir(null), "camApp.db"));
        }

        // Only the size bits of screenLayout are compared. LARGE and XLARGE screens get the pad
        // delegate, and SMALL and NORMAL screens get the base one.
        int screenType = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenType >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            viewDelegateBase = new NotificationInboxActivityViewDelegatePad(this);
        } else {
            viewDelegateBase = new NotificationInboxViewDelegateBase(this);
        }
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            viewDelegateBase.setContentLayoutFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Read notifications change the unread counts shown in the host list.
     */
    @Override
    public void refreshListView() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NotifyHostListFragment.class.getSimpleName());
        // The instanceof test also covers a null result when no host list fragment has been added
        // under that tag.
        if (fragment instanceof NotifyHostListFragment) {
            ((NotifyHostListFragment) fragment).refreshHostList();
        }
    }

    @Override
    public void notifyListViewByDeviceOnClick(int position) {

    }

    @Override
    public void onDeviceSelected(Integer deviceProductID) {
        // The delegate built in onCreate decides where the chosen device's notifications appear.
        viewDelegateBase.onDeviceSelected(deviceProductID);
    }

    @Override
    public void forceRefreshCameraList(MyDeviceInfoBean bean) {
        // Same request as NotifyListActivity: the camera service refreshes its list on this action.
        Intent intent = new Intent();
        intent.setAction("tw.com.quarotor.camapp.service.forceFreshCameraList");
        intent.putExtras(new Bundle());
        sendBroadcast(intent);
    }
}
