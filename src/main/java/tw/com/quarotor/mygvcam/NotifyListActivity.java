/*
 * Shows the notification list for one event: the launching intent's extras supply a serialized
 * event bean, a download URL and a notify flag, which are copied into fields and then handed to a
 * newly built NotifyListFragment placed in the fragment container. onCreate and onNewIntent both
 * follow that path, so a new intent delivered to a running instance replaces the fragment on
 * screen. The same fields give the toolbar its title. Analytics sessions bracket onStart and
 * onStop. The database helper and image loader singletons are each set up only when not already
 * initialised.
 */
package tw.com.quarotor.mygvcam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.mygvcam.bean.NotifyEventInfoBean;
import tw.com.quarotor.mygvcam.callback.NotifyListFunctionListener;
import tw.com.quarotor.mygvcam.fragment.NotifyListFragment;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;
import tw.com.quarotor.mygvcam.utils.DbUtil;

public class NotifyListActivity extends AppCompatActivity implements NotifyListFunctionListener {

    private static final String TAG = NotifyListActivity.class.getSimpleName();
    /**
     * Extra key for the serialized NotifyEventInfoBean; setFragmentInfo reuses the same key inside
     * the fragment's arguments.
     */
    public static final String BUNDLE_DATA_KEY_DEVICE_INFO = "bean";
    public static final String BUNDLE_RPB_DOWNLOAD_URL = "download";
    public static final String BUNDLE_NOTIFY_FLAG = "isNotifyBundle";
    private String rpbUrlBundle;
    private boolean isNotifyBundle;
    private NotifyEventInfoBean notifyEventInfoBean;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_list_activity);

        // These fields must be filled before setToolbar and setFragmentInfo run, because both read
        // notifyEventInfoBean and the fragment arguments are built from these fields.
        Bundle bundle = getIntent().getExtras();
        rpbUrlBundle = bundle.getString(BUNDLE_RPB_DOWNLOAD_URL);
        notifyEventInfoBean = (NotifyEventInfoBean) bundle.getSerializable(BUNDLE_DATA_KEY_DEVICE_INFO);
        isNotifyBundle = bundle.getBoolean(BUNDLE_NOTIFY_FLAG);
        setToolbar();
        setFragmentInfo();
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");

        // Skipped when DbUtil already reports itself initialised; otherwise the database file is
        // placed under the app's external files directory.
        if (!DbUtil.isInit()) {
            File dbFile = new File(this.getExternalFilesDir(null), "camApp.db");
            DbUtil.init(this, dbFile);
        }
    }

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(notifyEventInfoBean.getHostServerName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

        //設定螢幕常亮
        SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(this);
        // Checked again on every start, so a change to the wakelock preference takes effect when
        // the screen becomes visible again; clearing the flag undoes a keep-on set on an earlier
        // start.
        if (ConfigSharedPreferencesUtil.isWakelock(this, share) == true) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the new intent's extras the way onCreate does, so the list shows the event just
        // tapped.
        Bundle bundle = intent.getExtras();
        rpbUrlBundle = bundle.getString(BUNDLE_RPB_DOWNLOAD_URL);
        notifyEventInfoBean = (NotifyEventInfoBean) bundle.getSerializable(BUNDLE_DATA_KEY_DEVICE_INFO);
        isNotifyBundle = bundle.getBoolean(BUNDLE_NOTIFY_FLAG);
        toolbar.setTitle(notifyEventInfoBean.getHostServerName());
        setFragmentInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the analytics session opened in onStart, keeping starts and ends paired.
        FlurryAgent.onEndSession(this);
    }

    /**
     * Builds a new fragment on each call and uses replace, so any fragment already in
     * vg_fragment_container is removed. The argument keys "notify" and "download_url" differ from
     * the activity's extra keys, while the bean keeps BUNDLE_DATA_KEY_DEVICE_INFO.
     */
    private void setFragmentInfo() {
        Fragment fragment = new NotifyListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("notify", isNotifyBundle);
        bundle.putString("download_url", rpbUrlBundle);
        bundle.putSerializable(BUNDLE_DATA_KEY_DEVICE_INFO, notifyEventInfoBean);
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.vg_fragment_container, fragment, fragment.getClass().getSimpleName());
        ft.commit();

        initImageLoader(this);

        Log.d(TAG, "notifyEventInfoBean__2:" + notifyEventInfoBean.getHostServerName() + "," + notifyEventInfoBean.getEventTime());
    }

    private void initImageLoader(Context context) {

        // Worker threads run at NORM_PRIORITY - 2, that is 5 - 2 = 3. 31457280 bytes is 30 x 1024
        // x 1024. LIFO order starts the most recently requested image loads first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(31457280)// 30 MB
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // setFragmentInfo calls this on every new intent, so the guard keeps the singleton from
        // being configured twice; a config built on later calls is discarded.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(config);
    }

    @Override
    public void refreshListView() {

    }

    @Override
    public void notifyListViewByDeviceOnClick(int position) {

    }

    @Override
    public void onDeviceSelected(Integer deviceProductID) {

    }

    @Override
    public void forceRefreshCameraList(MyDeviceInfoBean bean) {
        // Sends a broadcast whose only payload is the action string, since the attached bundle is
        // empty.
        Bundle mBundle = new Bundle();
        Intent intent = new Intent();
        intent.setAction("tw.com.quarotor.camapp.service.forceFreshCameraList");
        intent.putExtras(mBundle);
        sendBroadcast(intent);
    }
}
