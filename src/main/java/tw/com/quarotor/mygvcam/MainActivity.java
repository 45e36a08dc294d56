/*
 * Serves as the signed-in home screen. On create it checks the stored credentials, the app
 * version, Play services availability, the push token and a matching local account record, and
 * sends the user to login if any check fails; otherwise a background task loads the cameras from
 * the local database. When that load succeeds, the card-list fragment is shown and CamAppService
 * is bound, and its binder (myBinder) then takes refresh, camera-list and stop requests.
 * Broadcasts registered between onStart and onStop reopen login after an auth failure, announce
 * removed cameras and toggle the multi-view toolbar item. Logout goes through the native library,
 * whose reply lands in myHandleMessage. onStop writes the merged camera list back to the database.
 */
package tw.com.quarotor.mygvcam;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.CloudCamGroupInfoBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.utils.GpuInfoUtil;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.AccountTableBean;
import tw.com.quarotor.mygvcam.bean.OneServerHostBean;
import tw.com.quarotor.mygvcam.callback.MainActivityFunctionListener;
import tw.com.quarotor.mygvcam.common.GeoPortalDeviceManage;
import tw.com.quarotor.mygvcam.fragment.MultiCameraRecyclerCardViewFragment;
import tw.com.quarotor.mygvcam.fragment.MultiLiveViewFragment;
import tw.com.quarotor.mygvcam.service.CamAppService;
import tw.com.quarotor.mygvcam.utils.AccountDelegate;
import tw.com.quarotor.mygvcam.utils.AppUtil;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;
import tw.com.quarotor.mygvcam.utils.DbUtil;
import tw.com.quarotor.mygvcam.utils.DeviceModelUtil;
import tw.com.quarotor.mygvcam.utils.EncryptionUtil;

public class MainActivity extends AppCompatActivity
        implements MainActivityFunctionListener {

    private final static String TAG = MainActivity.class.getSimpleName();
    /**
     * Default shared preferences, set in onCreate and read later by the change-group action and by
     * onResume's demo-account check.
     */
    private SharedPreferences configSharedPreferences;
    /**
     * Built in onCreate from the stored login type; used for the blocking group-list and
     * camera-list requests and for token sign-out during logout.
     */
    private AccountDelegate accountDelegate;
    /**
     * Shared wait dialog shown at startup, on a refresh intent and during logout. It is closed by
     * onPostExecute, the list-change receiver, connectFailed or the logout callback, whichever
     * runs first.
     */
    private ProgressDialog progressDialog;
    /**
     * Separate wait dialog for the change-group request; if the user cancels it, onNext sees it
     * hidden and drops the result, so no group chooser appears.
     */
    private ProgressDialog progressDialogForGetGroupInfo;
    private NavigationView navView;
    private DrawerLayout drawerLayout;
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
    /**
     * Target for native library replies; it is added to the library's handler list only when
     * logout starts and removed again after a successful logout message.
     */
    private MyHandler myHandler;
    /**
     * Holds the single startup load task so onCreate never starts a second one and onDestroy can
     * cancel it.
     */
    private LoadDeviceDataAsyncTask loadDeviceDataAsyncTask;
    /**
     * Saved to preferences in onStop as the last watched page index.
     */
    private int lastWatchPageIndex = 0; // 紀錄移動到的頁面

    /**
     * Null until CamAppService connects after a successful device load; every use in this class
     * checks it for null first.
     */
    private CamAppService myBinder;
    /**
     * Created only when the device load succeeds, so onDestroy unbinds only if a bind was actually
     * attempted.
     */
    private ServiceConnection myLocalServiceConnection;
    private Toolbar toolbar;
    /**
     * Captured in onCreateOptionsMenu; the list-change receiver skips menu updates until it is
     * set.
     */
    private Menu toolbarMenu;
    private TextView tv_header;
    /**
     * Extra key written by newIntent and read in onNewIntent to request a manual camera-list
     * refresh.
     */
    private final static String INTENT_BUNDLE_KEY_REFRESH = "refresh";

    /**
     * Reacts to a login-failure broadcast by clearing all stored login data and returning to
     * LoginActivity.
     */
    private final BroadcastReceiver refreshCameraListLoginFailBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(MainActivity.this);

            Integer type = ConfigSharedPreferencesUtil.getLoginType(MainActivity.this, sp);
            ConfigSharedPreferencesUtil.resetAllLoginData();

            Intent direct = new Intent();
            direct.setClass(MainActivity.this, LoginActivity.class);

            // CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity in the task instead of
            // stacking a new one, and finish() removes this screen.
            direct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(direct);
            finish();

        }
    };

    /**
     * Handles the camera-removed broadcast by telling the user which host lost a camera and then
     * refreshing the multi live view.
     */
    private final BroadcastReceiver refreshMultiViewBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The extra key must match the sender's key exactly as spelled here; a missing bean
            // means no dialog is shown.
            final MyDeviceInfoBean oldDevice = (MyDeviceInfoBean) intent.getExtras().getSerializable("removieDeviceBean");
            if (oldDevice != null) {
                // The dialog can't be dismissed by back or an outside tap, so the multi-view
                // refresh runs only after the user presses OK.
                new AlertDialog.Builder(MainActivity.this)
                        .setMessage("[" + oldDevice.getHostname() + "] " +
                                getString(R.string.dialog_server_found_camera_has_been_removed))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.g_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                refreshMultiLiveView(oldDevice);
                            }
                        })
                        .show();
            }

        }
    };


    /**
     * Listens to six camera-list actions; each closes the shared wait dialog and recomputes
     * whether the multi live view toolbar item is visible.
     */
    private final BroadcastReceiver manualRefreshDeviceListFinishBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (progressDialog != null) {
                progressDialog.cancel();
                progressDialog = null;
            }

            if (toolbarMenu != null) {

                boolean showMultiLivViewMenu = false;
                // With a group selected, the item is shown if any host's group list contains that
                // id; with no group, it is shown if any device is known. Example: group 5 with
                // hosts listing [1,2] and [5] shows the item, while hosts listing only [1,2] hide
                // it.
                if (MainApplication.getGroupId() != null) {
                    for (OneServerHostBean oneServerHostBean : GeoPortalDeviceManage.getDeviceList()) {
                        if (oneServerHostBean.getGroups() != null) {
                            for (int groups : oneServerHostBean.getGroups()) {
                                if (groups == MainApplication.getGroupId()) {
                                    showMultiLivViewMenu = true;
                                    break;
                                }
                            }
                        }
                    }

                } else {
                    showMultiLivViewMenu = !GeoDeviceManagement.getDeviceList().isEmpty();
                }

                if (showMultiLivViewMenu) {
                    toolbarMenu
                            .findItem(R.id.multi_live_view)
                            .setVisible(true);
                } else {
                    toolbarMenu
                            .findItem(R.id.multi_live_view)
                            .setVisible(false);
                }
            }
        }
    };

    /**
     * Keeps only a weak reference to the activity, so queued messages don't keep a destroyed
     * activity alive; a message that arrives after collection is dropped.
     */
    static class MyHandler extends Handler {

        WeakReference<MainActivity> weakReference;

        MyHandler(MainActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity activity = weakReference.get();
            if (activity != null) {
                activity.myHandleMessage(msg);
            }
        }
    }

    /**
     * Toolbar action handler for opening the multi live view and for switching the camera group.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();
            Log.d(TAG, "onMenuItemClick");
            switch (id) {
                case R.id.multi_live_view:
                    Intent intent = MultiLiveViewActivity.newIntent(MainApplication.getAppContext());
                    startActivity(intent);
                    break;
                // Switching group needs a fresh group list and a refreshed camera list together;
                // zip emits the group list only after both requests have produced a value.
                case R.id.change_group: {

                    final String username = ConfigSharedPreferencesUtil.getUserName(MainActivity.this, configSharedPreferences);
                    final String password = ConfigSharedPreferencesUtil.getPassword(MainActivity.this, configSharedPreferences);
                    final String loginToken = ConfigSharedPreferencesUtil.getGoogleIdToken(MainActivity.this, configSharedPreferences);

                    // subscribeOn puts both sources on one io thread, where they run in order,
                    // group list first, because each source emits synchronously. An error from
                    // either one skips onNext and goes to onError.
                    Observable.zip(
                            Observable.just(new Object()).flatMap(new Function<Object, ObservableSource<Bundle>>() {
                                @Override
                                public ObservableSource<Bundle> apply(Object o) throws InterruptedException, ExecutionException, TimeoutException {
                                    Bundle resultBundle = accountDelegate.getGroupListWithBlocking(username, password, loginToken);
                                    if (resultBundle != null) {
                                        return Observable.just(resultBundle);
                                    } else {
                                        // A null group-list result becomes an error so that zip
                                        // fails and the user sees the connection toast.
                                        return Observable.error(new Exception());
                                    }
                                }
                            }),
                            Observable.just(new Object()).flatMap(new Function<Object, ObservableSource<Object>>() {
                                @Override
                                public ObservableSource<Object> apply(Object o) throws InterruptedException, ExecutionException, TimeoutException {
                                    // This local preferences instance shadows the field and is
                                    // read from the application context for the camera-list
                                    // request.
                                    SharedPreferences configSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());
                                    Bundle resultBundle = accountDelegate.sendCommandToUpdateCameraListWithBlocking(true, configSharedPreferences, MainApplication.getAppContext());

                                    // The camera-list result is passed to the bound service; if
                                    // the service isn't bound yet, or the request returned null,
                                    // the whole change-group flow fails.
                                    if (myBinder != null && resultBundle != null) {
                                        myBinder.handleGetCameraListResult(resultBundle);
                                        return Observable.just(new Object());
                                    } else {
                                        return Observable.error(new Exception());
                                    }
                                }
                            }),
                            new BiFunction<Bundle, Object, Bundle>() {
                                @Override
                                public Bundle apply(Bundle getGroupListBundle, Object getCameraListBundle) throws Exception {
                                    return getGroupListBundle;
                                }
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Bundle>() {
                                // Runs on the subscribing (main) thread before any work starts, so
                                // the cancelable wait dialog is up while the blocking requests
                                // run.
                                @Override
                                public void onSubscribe(Disposable d) {
                                    progressDialogForGetGroupInfo = ProgressDialog.show(MainActivity.this, "",
                                            getString(R.string.dialog_please_wait));
                                    progressDialogForGetGroupInfo.setCancelable(true);
                                }

                                @Override
                                public void onNext(Bundle result) {

                                    if (progressDialogForGetGroupInfo == null || !progressDialogForGetGroupInfo.isShowing()) {
                                        return;
                                    }

                                    long requestId = result.getLong("requestId");
                                    boolean requetstResult = result.getBoolean("requestResult");
                                    boolean isAuthSuccess = result.getBoolean("isAuthSuccess");
                                    final ArrayList<CloudCamGroupInfoBean> cloudCamGroupInfoList = (ArrayList<CloudCamGroupInfoBean>) result.getSerializable("GroupListInfo");

                                    // The chooser is shown only when authentication succeeded, the
                                    // request succeeded and a group list came back; any other
                                    // outcome goes to connectFailed.
                                    if (isAuthSuccess && requetstResult && cloudCamGroupInfoList != null) {

                                        List<String> groupNameList = new ArrayList<>();
                                        for (CloudCamGroupInfoBean cloudCamGroupInfoBean : cloudCamGroupInfoList) {
                                            // Group id 0 is relabelled with the all-devices
                                            // string, and the bean itself is renamed so the
                                            // toolbar title set on selection matches the label.
                                            if (cloudCamGroupInfoBean.getId() == 0) {
                                                cloudCamGroupInfoBean.setName(getString(R.string.notify_list_all_device));
                                            }
                                            groupNameList.add(cloudCamGroupInfoBean.getName());
                                        }

                                        new AlertDialog.Builder(MainActivity.this)
                                                .setTitle(R.string.actionbar_title_choose_host)
                                                .setItems(groupNameList.toArray(new String[groupNameList.size()]),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // The list items were built in the same order as
                                                                // cloudCamGroupInfoList, so the tapped position
                                                                // indexes the matching group bean.
                                                                String groupName = cloudCamGroupInfoList.get(which).getName();
                                                                Integer groupId = cloudCamGroupInfoList.get(which).getId();
                                                                if (toolbar != null) {
                                                                    toolbar.setTitle(groupName);
                                                                }
                                                                // The chosen id is stored globally before the
                                                                // service data is rebuilt and the fragment arguments
                                                                // change, so everything that reads the group id sees
                                                                // the new value.
                                                                MainApplication.setGroupId(groupId);
                                                                CamAppService.createFakeData();

                                                                Fragment fragment = MainActivity.this.getSupportFragmentManager().findFragmentByTag(MultiCameraRecyclerCardViewFragment.class.getSimpleName());
                                                                // The lookup uses the class-name tag given in
                                                                // setContentLayoutFragment; if the fragment isn't
                                                                // present, only the global group id changes.
                                                                if (fragment instanceof MultiCameraRecyclerCardViewFragment) {
                                                                    Bundle fragmentBundle = new Bundle();
                                                                    fragmentBundle.putInt("BUNDLE_DATA_GROUP_ID", groupId);
                                                                    fragment.setArguments(fragmentBundle);
                                                                }

                                                                // Asks the service to report the manual list refresh
                                                                // as finished, which the service is expected to
                                                                // relay as a list broadcast.
                                                                if (myBinder != null) {
                                                                    myBinder.sendManualGetCameraListFinish();
                                                                }
                                                            }
                                                        })
                                                .show();


                                    } else {
                                        connectFailed();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    connectFailed();
                                }

                                // Both zipped sources emit one item each, so completion follows
                                // onNext and closes the group wait dialog; on error, connectFailed
                                // closes it instead.
                                @Override
                                public void onComplete() {
                                    if (progressDialogForGetGroupInfo != null) {
                                        progressDialogForGetGroupInfo.cancel();
                                        progressDialogForGetGroupInfo = null;
                                    }
                                }
                            });


                }
                break;
            }
            // Every toolbar item counts as handled, including ids not listed in the switch.
            return true;
        }
    };

    /**
     * Receives native library replies through MyHandler; only message type 33, the logout result,
     * is acted on and any other type is ignored.
     */
    public void myHandleMessage(Message msg) {
        Bundle resultBundle = msg.getData();
        // A message handled on an interrupted thread is dropped without any action.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        switch (msg.what) {

            case 33: {

                boolean loginResult = resultBundle
                        .getBoolean("requestResult");

                // On success the dialog closes, the handler leaves the library's list, the app
                // notification is cancelled and stored credentials are blanked. Token sign-out
                // then decides whether login opens or a failure toast shows.
                if (loginResult) {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }

                    lib.removeFromHandlerList(myHandler);
                    Log.d(TAG, "登出成功");

                    NotificationManager manager = (NotificationManager) MainActivity.this.getSystemService(NOTIFICATION_SERVICE);
                    manager.cancel(123456789);

                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                    // 刪除所有登入帳號資訊
                    sp.edit().putString(getString(R.string.config_login_username_key), "").commit();
                    // commit() writes synchronously on the main thread; each key is blanked in its
                    // own edit.
                    sp.edit().putString(getString(R.string.config_login_password_key), "").commit();
                    sp.edit().putString(getString(R.string.config_login_google_token_key), "").commit();
                    // Clearing the demo flag makes the next session show the add-camera item again
                    // unless it signs in as demo.
                    ConfigSharedPreferencesUtil.setIsDemoAccount(this, sp, false);

                    accountDelegate.setLogoutCallBackFunction(new AccountDelegate.LogoutCallBackFunction() {
                        @Override
                        public void getLogoutState(boolean isLoginoutSuccess) {
                            if (isLoginoutSuccess) {
                                if (progressDialog != null) {
                                    progressDialog.cancel();
                                    progressDialog = null;
                                }

                                Intent intent = new Intent();
                                intent.setClass(MainActivity.this, LoginActivity.class);
                                // NEW_TASK with CLEAR_TASK empties the whole task, so back can't
                                // return to this signed-in screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                MainActivity.this.connectFailed();
                            }
                        }
                    });
                    accountDelegate.signOutToken();
                } else {
                    // A failed logout reply shows the connection toast and leaves the user signed
                    // in.
                    connectFailed();
                    Log.d(TAG, "[logout]登出失敗_loginResult is false!");
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Decides between auto-login and LoginActivity before any layout is inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");

        // The handler has to exist before logout can add it to the library's handler list.
        myHandler = new MyHandler(this);
        configSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        int loginType = ConfigSharedPreferencesUtil.getLoginType(MainActivity.this, configSharedPreferences);
        // The stored login type picks the mode the account delegate works in for this session.
        accountDelegate = new AccountDelegate(loginType);
        MainApplication.setMainActivity(this);
        // The database lives in the app's external files directory and must be initialised before
        // the layout transfer and the account lookup below.
        DbUtil.init(this, new File(getExternalFilesDir(null), "camApp.db"));
        DbUtil.transferCamerasLayout();

        initImageLoader(getApplicationContext());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String username = ConfigSharedPreferencesUtil.getUserName(this, prefs);
        String password = ConfigSharedPreferencesUtil.getPassword(this, prefs);
        String regid = ConfigSharedPreferencesUtil.getFcmToken();
        // Must be true to continue; a false result is logged as a version mismatch and sends the
        // user to login.
        boolean natachk = ConfigSharedPreferencesUtil.compareAppVersionCode(this, prefs);

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        boolean googlePlayApiCheck = googleApiAvailability.isGooglePlayServicesAvailable(MainActivity.this) == ConnectionResult.SUCCESS;

        // The database is queried with the encrypted password; if the password is empty or
        // encryption throws, null is passed instead.
        String passwordTemp = null;
        if (!TextUtils.isEmpty(password)) {
            try {
                passwordTemp = EncryptionUtil.encrypt(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AccountTableBean accountData = DbUtil.getAccountDataByAccountAndPasswordSelector(username, passwordTemp, loginType);

        Log.d(TAG, "loginType : " + loginType);
        // All five checks must pass for auto-login; otherwise the else branch logs every failing
        // reason and opens login.
        if (natachk && googlePlayApiCheck && accountData != null
                && !TextUtils.isEmpty(regid) && !TextUtils.isEmpty(username)) {

            setContentView(R.layout.main_activity);
            setToolbarAndNavigationDrawer();

            //設定OpenGLMaxSize
            int maxTextureSize = ConfigSharedPreferencesUtil.getPreference_openGMaxTextureSize(this, PreferenceManager.getDefaultSharedPreferences(this));
            // On that GPU the stored texture size is replaced by the fixed value 9999.
            boolean isTegra2 = GpuInfoUtil.isTegra2();
            if (isTegra2) {
                maxTextureSize = 9999;
            }

            // Zero means no size was recorded, so the library keeps its own default as the log
            // message says.
            if (maxTextureSize != 0) {
                lib.setOpenglMaxTextureSize(maxTextureSize);
            } else {
                Log.e(TAG, "getOpenGlMaxTextureSize() failed!!!" +
                        "DisplayUtil.getOpengelMaxTextureSize() is 0! , so JNI will use default : 2048  ");
            }

            // This dialog stays up until the load task's onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.dialog_please_wait));

            // Guards against starting a second load task for the same activity.
            if (loadDeviceDataAsyncTask == null) {
                loadDeviceDataAsyncTask = new LoadDeviceDataAsyncTask();
                loadDeviceDataAsyncTask.execute();
            }
        } else {
            if (TextUtils.isEmpty(username)) {
                Log.d(TAG, "autoExecuteLogin_帳號密碼有誤!! 所以強制導到loginActivity!! ");
            }
            if (TextUtils.isEmpty(regid)) {
                Log.d(TAG, "autoExecuteLogin_regid is empty!!!,所以強制導到loginActivity!!");
            }
            if (!googlePlayApiCheck) {
                Log.d(TAG, "autoExecuteLogin_google play service 有問題!!,所以強制導到loginActivity!!");
            }
            if (!natachk) {
                Log.d(TAG, "autoExecuteLogin_版本不一樣!!,所以強制導到loginActivity!!");
            }
            if (accountData == null) {
                Log.d(TAG, "autoExecuteLogin_db內 找不到這個使用者!!,所以強制導到loginActivity!!");
            }

            // On this path no layout is set and navView stays null, which onResume checks for;
            // CLEAR_TASK removes this activity from the task.
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Must run after setContentView, because it looks up the toolbar, drawer and navigation view
     * in the inflated layout.
     */
    private void setToolbarAndNavigationDrawer() {
        //the toolbar action
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navView = (NavigationView) findViewById(R.id.navigation);
        tv_header = (TextView) navView.getHeaderView(0).findViewById(R.id.tv_header);

        toolbar.setTitle(R.string.notify_list_all_device);

        //navigation = the hidden bar
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String username = ConfigSharedPreferencesUtil.getUserName(this, prefs);
        String passwd = ConfigSharedPreferencesUtil.getPassword(this, prefs);
        String googleIdToken = ConfigSharedPreferencesUtil.getGoogleIdToken(this, prefs);
        // The drawer header shows the stored username.
        tv_header.setText(username);

        //toolbar hid on the top
        setSupportActionBar(toolbar);

        //navigationbar
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // The live item needs no action but still closes the drawer; unknown items return
                // false and leave the drawer open.
                switch (item.getItemId()) {
                    case R.id.navigation_view_live:
                        break;
                    case R.id.navigation_view_addcamera:

                        // Adding a camera is gated on location permission; see
                        // requestLocationPermission.
                        requestLocationPermission();

                        break;
                    case R.id.navigation_view_message:
                        Intent inboxIntent = new Intent();
                        inboxIntent.setClass(MainActivity.this, NotificationInboxActivity.class);
                        startActivity(inboxIntent);
                        break;
                    case R.id.navigation_view_setting:

                        Intent configIntent = new Intent();
                        configIntent.setClass(MainActivity.this, ConfigActivity.class);
                        startActivity(configIntent);
                        break;
                    // Logout asks for confirmation, then registers myHandler so the library's
                    // reply reaches myHandleMessage.
                    case R.id.navigation_view_logout: {

                        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
                                .setMessage(getString(R.string.dialog_are_your_sure_logout))
                                .setPositiveButton(getString(R.string.g_yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                                        String username = ConfigSharedPreferencesUtil.getUserName(MainActivity.this, prefs);
                                        String passwd = ConfigSharedPreferencesUtil.getPassword(MainActivity.this, prefs);
                                        String regid = ConfigSharedPreferencesUtil.getFcmToken();
                                        lib.addToHandlerList(myHandler);
                                        long gvCloudDeviceId = lib.logoutMyGVcloud(username,
                                                passwd);
                                        // A non-positive id means the logout request wasn't
                                        // issued, so the user gets the failure toast and stays
                                        // signed in.
                                        if (gvCloudDeviceId <= 0) {
                                            connectFailed();
                                            Log.d(TAG, "[logout]登出失敗_gvCloudDeviceId ： " + gvCloudDeviceId);
                                        } else {
                                            Log.d(TAG, "logout progressDialog...");
                                            progressDialog = ProgressDialog.show(MainActivity.this, "",
                                                    getString(R.string.dialog_please_wait), true);
                                            // Sends this device's push token, device UUID and
                                            // device name with the notification flag set to false;
                                            // a non-positive request id is treated as failure.
                                            long mobileNotifyManagerRequestId = lib.mobileNotifyManager(gvCloudDeviceId,
                                                    regid, // regId
                                                    DeviceModelUtil.getDeviceUUID(MainApplication.getAppContext()),// fake imei,
                                                    DeviceModelUtil.getDeviceName(),// mobileid
                                                    false); // notification
                                            if (mobileNotifyManagerRequestId <= 0) {
                                                connectFailed();
                                                Log.d(TAG, "[logout]登出失敗_mobileNotifyManagerRequestId<=0 ,fcmToken:" + regid +
                                                        ",deviceName:" + DeviceModelUtil.getDeviceName() + ",username:" + username);
                                            }
                                        }
                                    }
                                }).setNegativeButton(getString(R.string.g_no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();


                        break;
                    }
                    default:
                        return false;
                }
                // Closes the drawer without animation once a listed item has been handled.
                drawerLayout.closeDrawer(GravityCompat.START, false);
                return true;
            }
        });

        //hamburger menu
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                Log.d(TAG, "Drawer is open!");
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                Log.d(TAG, "Drawer is close!");
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                Log.d(TAG, "Drawer state change!");
            }
        });
        actionBarDrawerToggle.syncState();
        toolbar.setNavigationIcon(R.drawable.nav_menu);
        // Routes toolbar item taps to onMenuItemClick.
        toolbar.setOnMenuItemClickListener(onMenuItemClick);

        //config color of the status bar of the app, match the color of the app primary color
        int color = getResources().getColor(R.color.colorPrimaryDark);
        // Tints the status bar with the app's dark primary colour.
        AppUtil.setStatusBarColor(this, color);
    }

    /**
     * Common failure path: closes whichever wait dialogs are open, checking each for null, then
     * shows a short connection-error toast.
     */
    private void connectFailed() {

        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }

        if (progressDialogForGetGroupInfo != null) {
            progressDialogForGetGroupInfo.cancel();
            progressDialogForGetGroupInfo = null;
        }

        Toast.makeText(MainActivity.this, getString(R.string.dialog_connection_msg) + " "
                + getString(R.string.dialog_please_try_again), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds an intent back to this screen. CLEAR_TOP removes activities above an existing
     * instance, and the refresh flag tells onNewIntent to trigger a manual camera-list fetch.
     */
    public static Intent newIntent(Activity activity, boolean refreshCameraList) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle newBundle = new Bundle();
        newBundle.putBoolean(INTENT_BUNDLE_KEY_REFRESH, refreshCameraList);
        intent.putExtras(newBundle);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle bundle = intent.getExtras();
        if (bundle != null){
            // A missing flag reads as false, so plain relaunches don't start a refresh.
            boolean refreshCameraList = bundle.getBoolean(INTENT_BUNDLE_KEY_REFRESH, false);
            if (refreshCameraList) {
                notifyCamAppServiceToManualGetCameraList();
                // The dialog opened here is closed by the list-change receiver when the service
                // reports back.
                progressDialog = ProgressDialog.show(this, "", getString(R.string.dialog_please_wait));
            }
        }
        // Every new intent is also checked for a single-camera deep link, without the history
        // check used after the card list loads.
        setUpIntentToOneLiveView(false, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Receivers are not exported, so other apps can't deliver these actions; each registration
        // here is paired with an unregister in onStop.
        ContextCompat.registerReceiver(this, this.refreshCameraListLoginFailBroadcastReceiver,
                new IntentFilter(
                        "tw.com.quarotor.camapp.service.AccountLoginFail"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        ContextCompat.registerReceiver(this, this.refreshMultiViewBroadcastReceiver,
                new IntentFilter(
                        "tw.com.quarotor.camapp.service.CameraHasRemovedFromPage"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter filter = new IntentFilter();
        filter.addAction("tw.com.quarotor.camapp.service.cameraListChange");
        filter.addAction("tw.com.quarotor.camapp.service.getCameraListFail");
        filter.addAction("tw.com.quarotor.camapp.service.getCameraListIsEmpty");
        filter.addAction("tw.com.quarotor.camapp.service.cameraListExtraStatusChange");
        filter.addAction("tw.com.quarotor.camapp.service.cameraHasChange");
        filter.addAction("tw.com.quarotor.camapp.service.cameraManualRefreshListFinish");
        ContextCompat.registerReceiver(this, manualRefreshDeviceListFinishBroadcastReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);

        // Keeps screen on
        if (ConfigSharedPreferencesUtil.isWakelock(
                MainActivity.this, PreferenceManager
                        .getDefaultSharedPreferences(MainActivity.this))) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Starts the analytics session; onStop ends it.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    /**
     * Marks the first drawer item as current and hides the add-camera item for demo accounts while
     * keeping it enabled in both cases.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (navView != null) {
            navView.getMenu().getItem(0).setChecked(true);

            for (int i = 0; i < navView.getMenu().size(); i++) {
                if (navView.getMenu().getItem(i).getItemId() == R.id.navigation_view_addcamera) {
                    boolean isDemoAccount = ConfigSharedPreferencesUtil
                            .isDemoAccount(this, configSharedPreferences);

                    if (isDemoAccount) {
                        // 示範帳號
                        navView.getMenu().getItem(i).setEnabled(true);
                        navView.getMenu().getItem(i).setVisible(false);
                    } else {
                        navView.getMenu().getItem(i).setEnabled(true);
                        navView.getMenu().getItem(i).setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * Unregisters the three receivers added in onStart, merges device data and persists it. An
     * empty or null list isn't written, so the stored cameras are left as they were.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver((BroadcastReceiver) refreshCameraListLoginFailBroadcastReceiver);
        unregisterReceiver((BroadcastReceiver) refreshMultiViewBroadcastReceiver);
        unregisterReceiver((BroadcastReceiver) manualRefreshDeviceListFinishBroadcastReceiver);
        FlurryAgent.onEndSession(this);
        GeoPortalDeviceManage.reMergeGeoDevice();

        List<OneServerHostBean> dataList = GeoPortalDeviceManage.getDeviceList();
        if (dataList == null || dataList.isEmpty()) {
            Log.e(TAG, "db_不做寫入db的動作,因為 dataList 莫名其妙為空陣列");
        } else {
            if (!DbUtil.saveCameraInfo(dataList)) {
                Log.e(TAG, "db_saveCameraInfo寫入失敗!!");
            }
        }

        ConfigSharedPreferencesUtil.setLastWatchPageIndex(this, PreferenceManager.getDefaultSharedPreferences(this), lastWatchPageIndex);
    }

    /**
     * Cancels the load task with interruption, stops the service's background jobs and unbinds
     * only if a binding was set up, then clears the shared device list.
     */
    @Override
    protected void onDestroy() {
        Log.i(TAG, "MainActivity.onDestroy");
        super.onDestroy();

        if (loadDeviceDataAsyncTask != null) {
            loadDeviceDataAsyncTask.cancel(true);
            loadDeviceDataAsyncTask = null;
        }

        if (myBinder != null) {
            myBinder.stopToRunGetCameraConnectionStatus();
            myBinder.stopToRunGetCameraList();
            myBinder.stopToRunGetAllDeviceSnapshotDrawable();
        }

        if (myLocalServiceConnection != null) {
            unbindService(myLocalServiceConnection);
        }

        if (lib != null) {
            GeoDeviceManagement.clearDeviceList();
        }
    }

    /**
     * Both toolbar items start visible; the saved menu lets the list-change receiver hide multi
     * view later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.multi_live_view).setVisible(true)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(R.id.change_group).setVisible(true)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);


        toolbarMenu = menu;
        return true;
    }

    /**
     * Pops a fragment first; the exit confirmation appears only when the back stack is empty.
     */
    @Override
    public void onBackPressed() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.dialog_title_exit));
            builder.setMessage(getString(R.string.dialog_info_confirm_exit));
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.g_yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialog, int which) {
                            MainActivity.this.finish();
                        }
                    });

            builder.setNegativeButton(getString(R.string.g_no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialog, int which) {
                        }
                    });

            builder.show();
        }
    }

    /**
     * Forwards a removed device to the multi live view fragment found under its fixed tag; does
     * nothing if that fragment isn't attached.
     */
    public void refreshMultiLiveView(MyDeviceInfoBean myDeviceInfoBeanTemp) {
        Log.d(TAG, "refreshMultiLiveView");
        MultiLiveViewFragment multiLiveViewFragment = (MultiLiveViewFragment)
                getSupportFragmentManager().findFragmentByTag("ParentFragmentTag0102030405");
        if (multiLiveViewFragment != null) {
            multiLiveViewFragment.refreshMultiLiveView(myDeviceInfoBeanTemp);
        }
    }

    /**
     * Returns true only when the service is bound and the manual refresh was requested; otherwise
     * nothing is sent.
     */
    @Override
    public boolean notifyCamAppServiceToManualGetCameraList() {
        Log.d(TAG, "notifyCamAppServiceToManualGetCameraList");
        boolean isSuccess = false;
        if (myBinder != null) {
            myBinder.manualUpdateCameraList();
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Called once the card list is ready, so the launch intent's deep link can match against the
     * loaded devices.
     */
    @Override
    public void cardViewTaskDone() {
        setUpIntentToOneLiveView(true, getIntent());
    }

    private static final String DEEPLINK_PATH_PREFIX = "/mac";
    private static final String DEEPLINK_HOST = "camapp.com";

    /**
     * Returns the macaddress query value only when both host and path equal the constants exactly,
     * and "" otherwise. Example: path "/mac/" gives "", and a matching link without the parameter
     * gives null.
     */
    private String parseDeepLink(Uri data) {
        String deepLinkToMac = "";
        if (data != null && DEEPLINK_HOST.equals(data.getHost())
                && DEEPLINK_PATH_PREFIX.equals(data.getPath())) {
            deepLinkToMac = data.getQueryParameter("macaddress");
            Log.d(TAG, "AAA OK  mac : " + deepLinkToMac);
        }

        return deepLinkToMac;
    }

    /**
     * Scratch state for intentToOneLiveViewActivity; it is reset at the end of every call.
     */
    private boolean isCameraExist = false;
    private MyDeviceInfoBean deviceInfoBeanTemp = null;

    /**
     * After the card list loads, the launch intent is ignored if the activity was started from
     * recents, so an old deep link is not replayed. Only MAIN or VIEW actions are considered in
     * either branch.
     */
    private void setUpIntentToOneLiveView(boolean fromCardViewTaskDone, Intent intent) {

        if (fromCardViewTaskDone) {
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
                Log.d(TAG, "fromHistory is true. ignore this job");
            } else {
                if (intent != null
                        && (Intent.ACTION_MAIN.equals(intent.getAction()) || Intent.ACTION_VIEW.equals(intent.getAction()))) {
                    String deepLinkToMac = parseDeepLink(intent.getData());
                    intentToOneLiveViewActivity(deepLinkToMac);
                }
            }
        } else {
            if (intent != null
                    && (Intent.ACTION_MAIN.equals(intent.getAction()) || Intent.ACTION_VIEW.equals(intent.getAction()))) {
                String deepLinkToMac = parseDeepLink(intent.getData());
                intentToOneLiveViewActivity(deepLinkToMac);
            }
        }
    }

    /**
     * Loads the current user's cameras from the database off the main thread and publishes them to
     * both device managers.
     */
    private class LoadDeviceDataAsyncTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean isLoadDataSuccess = false;
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                String username = ConfigSharedPreferencesUtil.getUserName(MainActivity.this, prefs);

                AccountTableBean userInfo = DbUtil.getCurrentAccountData(username);
                // With no account row for the stored username, nothing is loaded and the task
                // reports failure.
                if (userInfo != null) {
                    // Old notifications for this user are pruned before the camera rows are read.
                    DbUtil.deleteNotifyOver30Day(userInfo.getUser_id());

                    List<OneServerHostBean> dataList = DbUtil.getCamerasData(Long.valueOf(userInfo.getUser_id()));
                    Log.e(TAG, "aa__get_Db cameralist.size():" + dataList.size());
                    List<MyDeviceInfoBean> myDeviceInfoBeans = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        myDeviceInfoBeans.add(dataList.get(i).getDeviceInfoBean());
                    }

                    // Clearing first keeps devices from a previous load from mixing with this
                    // user's list.
                    GeoDeviceManagement.clearDeviceList();

                    GeoDeviceManagement.setDeviceList(myDeviceInfoBeans); // 設定這次要跑的device
                    // List
                    GeoDeviceManagement.setGridViewMaxPage(10); // 設定最多能跑的頁數
                    GeoPortalDeviceManage.setDeviceList(dataList);
                    CamAppService.createFakeData();
                    isLoadDataSuccess = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return isLoadDataSuccess;
        }

        /**
         * Runs on the main thread. It dismisses the startup dialog, and only on success installs
         * the card-list fragment and binds the service.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (result) {
                LinearLayout rootContainer = (LinearLayout) findViewById(R.id.vg_root_container);
                // Animates child changes inside the root container.
                rootContainer.setLayoutTransition(new LayoutTransition());
                setContentLayoutFragment();

                myLocalServiceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        Log.d(TAG, "CamAppServiceBinder_onServiceDisconnected");
                    }

                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        Log.d(TAG, "CamAppServiceBinder_onServiceConnected");
                        myBinder = ((CamAppService.CamAppServiceBinder) binder).getService();
                        myBinder.startToRunUpdateCameraList();
                        myBinder.eventSystemTypeXMLDownload();
                    }
                };

                Intent intent = new Intent(MainActivity.this, CamAppService.class);
                // BIND_AUTO_CREATE creates the service if it is not running; the connection is
                // released in onDestroy.
                bindService(intent, myLocalServiceConnection, Context.BIND_AUTO_CREATE);
            } else {
                Toast.makeText(MainActivity.this, R.string.dialog_occur_error, Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Scans the loaded devices for a MAC equal to the deep-link value. The loop doesn't break, so
     * with duplicate MACs the last match opens; empty values on either side never match.
     */
    private void intentToOneLiveViewActivity(String deepLinkTomac) {
        List<MyDeviceInfoBean> myDeviceInfoBeanList = GeoDeviceManagement.getDeviceList();
        for (int i = 0; i < myDeviceInfoBeanList.size(); i++) {
            String deviceMac = myDeviceInfoBeanList.get(i).getMac();
            Log.d(TAG, "DEVICE MAC : " + deviceMac);

            if (!TextUtils.isEmpty(deviceMac) && !TextUtils.isEmpty(deepLinkTomac)) {
                if (deviceMac.equals(deepLinkTomac)) {
                    isCameraExist = true;
                    deviceInfoBeanTemp = myDeviceInfoBeanList.get(i);
                }
            }
        }

        // CameraList存在此MAC
        if (isCameraExist && deviceInfoBeanTemp != null) {
            Intent intent = OneLiveViewActivity.newIntent(this, deviceInfoBeanTemp);
            // A null intent from OneLiveViewActivity.newIntent means nothing is started, and no
            // toast is shown either.
            if (intent != null) {
                startActivity(intent);
            }
        } else {
            Toast.makeText(this, R.string.can_not_find_camera, Toast.LENGTH_SHORT).show();
        }

        isCameraExist = false;
        deviceInfoBeanTemp = null;
    }

    /**
     * Global image loader setup: lower thread priority, one cached size per image in memory,
     * MD5-named disk files, a 30 MB disk cache and LIFO ordering so the newest requests load
     * first.
     */
    private void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(30 * 1024 * 1024) // 30 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // Initialize ImageLoader with configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(config);
        }

    }

    /**
     * Uses the class simple name as the tag, which the change-group handler relies on to find this
     * fragment.
     */
    private void setContentLayoutFragment() {

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.vg_main_fragment_container,
                        MultiCameraRecyclerCardViewFragment.newInstance(),
                        MultiCameraRecyclerCardViewFragment.class.getSimpleName())
                .commit();

    }

    /**
     * Requests coarse and fine location at runtime; granting opens AddNewCameraActivity and denial
     * shows the settings dialog.
     */
    private void requestLocationPermission() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                        Intent cameIntent = new Intent();
                        cameIntent.setClass(MainActivity.this, AddNewCameraActivity.class);
                        startActivity(cameIntent);

                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // Location permissions are not allowed.
                        MainActivity.this.showSettingDialog(MainActivity.this, permissions);
                    }
                }).start();
    }

    /**
     * Lists the denied permissions by readable name, one per line, in a dialog that can't be
     * dismissed by back; the positive button opens this app's system details page.
     */
    public void showSettingDialog(Context context, List<String> permissions) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.config_system_setting_title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", MainActivity.this.getPackageName(), null);
                        intent.setData(uri);
                        MainActivity.this.startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.g_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }


}
