/*
 * Shows one camera's live video. The camera is reached through a view intent whose URI carries a
 * MAC address and cloud account credentials. parseDeepLink asks the shared MyGeoUtilityLib
 * singleton for the cloud camera list, and the reply arrives on geolibCallBackHandler, which
 * builds a MyDeviceInfoBean, registers it with GeoDeviceManagement and starts the OneLiveView
 * stream. After that, OneLiveView reports command results, decoder changes and connection state
 * through a callback object, and the activity keeps its dock buttons, capability flags and wait
 * dialog in step with them. Commands that await a reply keep their request ids in
 * mappingCommandRequestIdList, and the wait dialog closes only when that list empties. The device
 * is removed from GeoDeviceManagement in onStop and appended again in onStart.
 */
package tw.com.quarotor.mygvcam;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import tw.com.quarotor.android.GeoUtilityLib;
import tw.com.quarotor.android.GeolibFisheyeObjectKey;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.CloudDeviceInfoBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.myview.OneLiveView;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyOpenGlBackGroundEnum;
import tw.com.quarotor.module.liveview.utils.DisplayUtil;
import tw.com.quarotor.module.liveview.utils.FileUtil;
import tw.com.quarotor.module.liveview.utils.ThreadPoolUtil;
import tw.com.quarotor.module.utility.common.Constants;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.adapter.HorizontalScrollViewAdapter;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.OneServerHostBean;
import tw.com.quarotor.mygvcam.common.GeoPortalDeviceManage;
import tw.com.quarotor.mygvcam.myview.joystick.JoystickMovedListener;
import tw.com.quarotor.mygvcam.myview.joystick.JoystickView;
import tw.com.quarotor.mygvcam.utils.AppUtil;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;
import tw.com.quarotor.mygvcam.utils.DateTimeUtil;

public class DirectOneLiveViewActivity extends AppCompatActivity {


    private final String TAG = DirectOneLiveViewActivity.class.getSimpleName();

    private final boolean DEBUG_FLAG = false;

    private final boolean IS_ENABLE_AV_BUFFING = true;

    /**
     * Shared singleton. geolibCallBackHandler is added to its handler list in onCreate and removed
     * in onDestroy, so cloud replies reach this activity only between those two calls.
     */
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();

    public static final String BUNDLE_DATA_KEY_DEVICE_INFO = "bean";
    public static final String BUNDLE_DATA_KEY_IS_FROM_OTHER_APP = "isFromOtherApp";
    /**
     * A URI is accepted only when its host equals DEEPLINK_HOST and its path equals
     * DEEPLINK_PATH_PREFIX exactly. Because equals is used rather than a prefix test, a path with
     * an extra trailing segment is not accepted.
     */
    private static final String DEEPLINK_PATH_PREFIX = "/direct";
    private static final String DEEPLINK_HOST = "deeplink.example";
    /**
     * These are static, so the values from the last accepted deep link are shared by every
     * instance of this activity in the process. They are overwritten on each accepted link, even
     * with null when a query parameter is absent.
     */
    private static String account = "";
    private static String password = "";
    private static String macAddress = "";
    private static boolean isInvalid = false;

    /**
     * The last size of oneLiveView seen by onGlobalLayoutListener. setLiveViewImplement resets
     * both to 0, so the next layout pass with a non-zero size always counts as a change.
     */
    private int liveViewContainerWidth;
    private int liveViewContainerHeight;
    private boolean isFromOtherApp = false;

    /**
     * The device being shown. It is null until the cloud list reply is handled, and
     * reFreshDockPanelFunction replaces it with the registry copy. Lifecycle methods test it for
     * null before using it.
     */
    private MyDeviceInfoBean deviceInfoBean;

    private JoystickView joystickView;

    private ListPopupWindow listpopupwindowFisheyeViewMode;
    private ListPopupWindow listpopupwindowFisheyeMountType;
    private String hostName;
    private ImageButton btn_ptzAutofoucs;
    /**
     * Holds the zoom in, zoom out, focus in and focus out buttons at indices 0 to 3, in that
     * order. findViews fills it, and onCreate sizes it from btn_ptz_hideHomeVerLength before that
     * call.
     */
    private ImageButton[] btn_ptzHideHomeVesion;
    private final int btn_ptz_hideHomeVerLength = 4;
    private View iv_arrowBackward, iv_arrowForward;

    private boolean mIsShowWifiStatusIcon = false;
    private boolean mIsShowBatteryStatusIcon = false;
    private boolean mIsShowRecStatusIcon = false;
    private boolean mIsShowHumidityStatusIcon = false;
    private boolean mIsShowTemperStatusIcon = false;
    private boolean mIsShowPmStatusIcon = false;
    private SharedPreferences configSharedPreferences;
    private boolean isShowConnectionStatusInfo;
    private boolean isShowDeviceName;
    private boolean isShowDeviceTime;
    private boolean isUseTextureViewRender;
    private boolean isKeepRatio;
    /**
     * True from a snapshot tap until snapshotCallBackHandler runs. While it is set,
     * setDockPanelFunction keeps the snapshot button disabled.
     */
    private boolean isSnapshot = false;
    /**
     * isHDecode chooses the drawing type each time the stream is restarted. isStream1 and
     * isAudioControlPanelOn are passed to OneLiveView.onResume so a restart keeps the last stream
     * and audio choice.
     */
    private boolean isHDecode = false;
    private boolean isStream1 = true;
    private TextView tv_debugPtzX, tv_debugPtzY, tv_debugPtzDegress;
    /**
     * These flags mirror what the dock buttons last switched on. onStop ends the timed analytics
     * events for the audio, fisheye and PTZ panels that are still on.
     */
    private boolean isPtzControlPanelOn = false;
    private boolean isShowPIPControlPanelOn = true;
    private boolean isOuputDontrolPanelOn = false;
    private boolean isAudioControlPanelOn = true;
    private boolean isShowFishEyeControlPanelOn = false;
    private boolean isShowFishEyeFilterSettingControlPanelOn = false;
    private boolean isShowDebugInfo;
    private boolean isTwoWayAudioControlPanelOn = false;
    private boolean isAlarmSpeakerControlPanelOn = false;
    /**
     * The PTZ speed preference, -1 until findViews reads it. Every move, zoom and focus command
     * converts it with GeoUtilityLib.convert_ptz_control_move_speed at send time.
     */
    private int preferencePtzSpeed = -1;

    private OneLiveView oneLiveView;

    /**
     * Capability flags. checkDeviceInfoBean fills them from the device's connect result, and
     * setDockPanelFunction reads them to show or enable dock buttons.
     */
    private boolean isSupportFishEye;
    private boolean isSupportRPB = false;
    private boolean isSupportPTZ;
    private boolean isSupportIO;
    private boolean isSupportOneWayAudio;
    private boolean isSupportNasRecord;
    private boolean isSupportTwoWayAudio;
    private boolean isSupportDualStream;
    private boolean isSupportAlarmSpeaker;

    private View view_disableMaskForLiveView;
    private View dockPanel;
    private ImageButton btn_monitor;
    private ImageButton btn_ptz;
    private ImageButton btn_snapshot;
    private ImageButton btn_setting;
    private ImageButton btn_fisheyeFilterSetting;
    private ImageButton btn_hardwareDecode;
    private ImageButton btn_changeToStream;
    private ImageButton btn_pip;
    private ImageButton btn_audio;
    private ImageButton btn_audioCallback;
    private ImageButton btn_fisheyeDewarp;
    private ImageButton btn_fisheyeViewMode;
    private ImageButton btn_fisheyeMountType;
    private ImageButton btn_alarmSpeaker;
    private ImageButton btn_iotrigger;
    private ViewGroup vg_rootContianer;
    private ViewGroup vg_ioContainer;
    private ViewGroup vg_ptzControlContainer;
    private ViewGroup vg_disableMaskForDockPanel;
    private HorizontalScrollView scrollViewDockPanel;
    private ImageButton btn_rpb;

    private ProgressDialog progressDialog;

    private HorizontalScrollViewAdapter scrollViewAdapter;

    private MySnapshotCallBackHandler mySnapshotCallBackHandler;
    /**
     * Request ids of sent commands whose replies are still pending. Each command callback removes
     * its own id, and the wait dialog is closed once the list is empty.
     */
    private ArrayList<Integer> mappingCommandRequestIdList = new ArrayList<Integer>();
    private Executor threadPoolExecutorSetImageData;

    /**
     * This handler is created on the main thread while the activity is being constructed, so it is
     * bound to the main looper. Its messages, including the cloud list reply, therefore run on the
     * UI thread after onCreate has returned, when findViews has already set oneLiveView.
     */
    private Handler geolibCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    // Message 35 is only logged.
                    case 35:
                        Log.e(TAG, "MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_GET_ONLINE_STATUS");
                        break;
                    // Message 30 carries the cloud camera list reply. A device is built only when
                    // both requestResult and isAuthSuccess are true, and the wait dialog is closed
                    // whatever the outcome.
                    case 30:
                        long requestId = bundle.getLong("requestId");
                        boolean requestResult = bundle.getBoolean("requestResult");
                        boolean isAuthSuccess = bundle.getBoolean("isAuthSuccess");
                        bundle.getLong("CloudCamListVersion");
                        Log.e(TAG, "sendCommandToUpdateCameraList:" + requestResult + ",requestId:" + requestId);
                        if (requestResult && isAuthSuccess) {
                            if (bundle.containsKey("CloudDeviceBean")) {
                                Log.e(TAG, "MESSAGE_BUNDLE_DATA_KEY_GET_CAMERA_LIST_FROM_GVCLOUD_BEAN");
                                ArrayList<CloudDeviceInfoBean> cloudDeviceInfoBeanArrayList = (ArrayList<CloudDeviceInfoBean>) bundle.getSerializable("CloudDeviceBean");
                                if (cloudDeviceInfoBeanArrayList != null && !cloudDeviceInfoBeanArrayList.isEmpty()){
                                    // The request was filtered by one MAC address, so a reply with
                                    // more than one device is marked invalid. The early return
                                    // closes the dialog, starts no stream and skips
                                    // super.handleMessage.
                                    if (cloudDeviceInfoBeanArrayList.size() > 1){
                                        isInvalid = true;
                                        closeProgressBarDialog();
                                        return;
                                    }
                                    // The size check above leaves at most one element, so this
                                    // loop runs at most once.
                                    for (int i = 0; i < cloudDeviceInfoBeanArrayList.size(); i++) {
                                        CloudDeviceInfoBean deviceInfoBeanTemp = cloudDeviceInfoBeanArrayList.get(i);
                                        // A device with an empty or null uid is marked invalid.
                                        // The break leaves before any bean is built or registered.
                                        if(TextUtils.isEmpty(deviceInfoBeanTemp.getUid())){
                                            isInvalid = true;
                                            break;
                                        }
                                        // Copies the cloud record field by field. Numeric values
                                        // such as camera index, ports and model id are stored as
                                        // strings, so a cmdport of 10000 becomes "10000".
                                        deviceInfoBean = new MyDeviceInfoBean();
                                        List<MyDeviceInfoBean> cameraList = new ArrayList<MyDeviceInfoBean>();
                                        deviceInfoBean.setCameraIndex(deviceInfoBeanTemp.getCamindex() + "");
                                        deviceInfoBean.setCommandPort(deviceInfoBeanTemp.getCmdport() + "");
                                        deviceInfoBean.setEm(deviceInfoBeanTemp.getEm());
                                        deviceInfoBean.setEu(deviceInfoBeanTemp.getEu());
                                        deviceInfoBean.setEx_cmdport(deviceInfoBeanTemp.getEx_cmdport());
                                        deviceInfoBean.setEx_ip(deviceInfoBeanTemp.getEx_ip());
                                        deviceInfoBean.setHostname(deviceInfoBeanTemp.getDisplayname());
                                        deviceInfoBean.setMac(deviceInfoBeanTemp.getMac());
                                        deviceInfoBean.setModelID(deviceInfoBeanTemp.getModelId() + "");
                                        deviceInfoBean.setIp(deviceInfoBeanTemp.getIp());
                                        deviceInfoBean.setRelay_server(deviceInfoBeanTemp.getRelay_server());
                                        deviceInfoBean.setUid(deviceInfoBeanTemp.getUid());
                                        deviceInfoBean.setWebPort(deviceInfoBeanTemp.getWebport() + "");
                                        deviceInfoBean.setLicenseExpireTime(deviceInfoBeanTemp.getLicense_expire_time());
                                        deviceInfoBean.setConnectType(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CAM);
                                        // Playback support is taken from the cloud record here.
                                        // checkDeviceInfoBean later overwrites it from the connect
                                        // result.
                                        isSupportRPB = deviceInfoBeanTemp.isVp_device_support_rpb();
                                        cameraList.add(deviceInfoBean);
                                        // Registering the bean lets reFreshDockPanelFunction find
                                        // it again by device id. It also lets onStop locate and
                                        // remove it.
                                        GeoDeviceManagement.appendDeviceListFromMyDeviceInfoBean(cameraList);
                                    }
                                    // The stream is started here because onResume ran earlier with
                                    // a null bean on a deep-link launch. The sequence matches
                                    // onResume, with AV buffering enabled on top.
                                    if (oneLiveView != null) {
                                        Log.d(TAG, "onResume_fisheye");
                                        oneLiveView.setLoadingViewOpen();
                                        oneLiveView.onResume(deviceInfoBean, isStream1, isAudioControlPanelOn);
                                        if (isHDecode)
                                            setLiveViewImplement(OneLiveView.LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE);
                                        else
                                            setLiveViewImplement(OneLiveView.LIVE_VIEW_DRAWING_TYPE.ORDINNARY);
                                        oneLiveView.sendChangeAvBufferingCommand(true);
                                    }
                                }


                            } else if (bundle.containsKey("CloudDeviceStatusBean")) {
                                Log.e(TAG, "MESSAGE_BUNDLE_DATA_KEY_GET_CAMERA_LIST_EXTRA_STATUS_FROM_GVCLOUD_BEAN");
                            }
                        }
                        // Reached for failed, unauthorized and successful replies alike, so the
                        // dialog opened in parseDeepLink never stays up after a reply.
                        closeProgressBarDialog();
                        break;
                }
            }

            super.handleMessage(msg);
        }
    };

    private final BroadcastReceiver cameraHasRemovedBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle data = intent.getExtras();
            // The removed device arrives as a serializable extra under this exact key.
            MyDeviceInfoBean removeDeviceBean = (MyDeviceInfoBean) data.getSerializable("removieDeviceBean");
            if (DirectOneLiveViewActivity.this.deviceInfoBean != null && removeDeviceBean != null) {
                // Devices are matched by getDeviceId, not by object identity, so a copy of the
                // shown device also triggers the dialog.
                if (removeDeviceBean.getDeviceId() == DirectOneLiveViewActivity.this.deviceInfoBean.getDeviceId()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DirectOneLiveViewActivity.this);
                    // The dialog cannot be dismissed without pressing OK, and OK leaves the
                    // activity through onBackPressed.
                    builder.setMessage("[" + removeDeviceBean.getHostname() + "] " + getString(R.string.dialog_server_found_camera_has_been_removed))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.g_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onBackPressed();
                                }
                            })
                            .show();
                }
            }
        }
    };

    private Toolbar toolbar;

    /**
     * Only the playback item is handled. The method returns true for every item, so no other menu
     * handling runs for clicks that reach this listener.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            Log.d(TAG, "onMenuItemClick");
            if (item.getItemId() == R.id.rpb_view) {
                Log.d(TAG, "Intent to rpb event activity.");

                // newIntent builds the intent with the device bean, and setClass then names the
                // target component explicitly.
                Intent intent = RpbEventActivity.newIntent(MainApplication.getAppContext(), deviceInfoBean);
                intent.setClass(MainApplication.getAppContext(), RpbEventActivity.class);
                startActivity(intent);

            }
            return true;
        }
    };

    /**
     * The toolbar must be found and set as the action bar before the options menu callbacks can
     * use it.
     */
    private void setToolbar() {
        // Set up the toolbar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_live_view_activity);

        setToolbar();
        // Created before any snapshot can be requested; snapshotAndSaveToSdCard reports back
        // through it.
        mySnapshotCallBackHandler = new MySnapshotCallBackHandler(this);

        // Registered before parseDeepLink sends its request, so the library has this handler in
        // its list when the reply is posted.
        lib.addToHandlerList(geolibCallBackHandler);

        Intent intent = getIntent();
        parseDeepLink(intent);


        // The array must exist before findViews stores the four zoom and focus buttons into it.
        if (btn_ptzHideHomeVesion == null) {
            btn_ptzHideHomeVesion = new ImageButton[btn_ptz_hideHomeVerLength];
        }
        // findViews runs after parseDeepLink, but the cloud reply can only be handled after
        // onCreate returns, so oneLiveView is ready by then.
        findViews();
    }

    /**
     * Each query parameter read here is null when absent. TextUtils.isEmpty treats null and ""
     * alike, so a link missing any of the three values sends no request and shows no dialog.
     */
    private void parseDeepLink(Intent intent){
        if(intent != null){
            if(Intent.ACTION_MAIN.equals(intent.getAction()) || Intent.ACTION_VIEW.equals(intent.getAction())){
                Uri uri = intent.getData();
                if(uri != null && DEEPLINK_HOST.equals(uri.getHost())){
                    if(DEEPLINK_PATH_PREFIX.equals(uri.getPath())){
                        macAddress = uri.getQueryParameter("macaddress");
                        account = uri.getQueryParameter("account");
                        password = uri.getQueryParameter("password");
                        Log.d(TAG, "account: " + account + " mac address: " + macAddress);
                        if(!TextUtils.isEmpty(macAddress) && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)){
                            // The dialog stays up until geolibCallBackHandler handles message 30
                            // for this request.
                            openProgressBarDialog();
                            lib.getCloudCameraListV2(account, password, "", "", macAddress, null);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);

        // The keep-screen-on flag is set or cleared on every start, so a change in the preference
        // takes effect the next time the activity becomes visible.
        boolean isWakelock = ConfigSharedPreferencesUtil.isWakelock(this, sharedPreferences);
        if (isWakelock) {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else {
            this.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        // Opens a timed event that lasts while the session runs.
        FlurryAgent.logEvent("oneview_stay_time", true);

        /*
         * 清空 fisheye 開關設定
         */
        isShowFishEyeControlPanelOn = false;
        isShowFishEyeFilterSettingControlPanelOn = false;
        // This puts back the registry entry that onStop removed, so reFreshDockPanelFunction can
        // find the device again after the activity returns to the foreground.
        if (deviceInfoBean != null) {
            List<MyDeviceInfoBean> cameraList = new ArrayList<MyDeviceInfoBean>();
            cameraList.add(deviceInfoBean);
            GeoDeviceManagement.appendDeviceListFromMyDeviceInfoBean(cameraList);
        }
        // Dereferences oneLiveView and the dock buttons, so it relies on findViews having run in
        // onCreate.
        setDockPanelFunction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a deep-link launch the bean is still null here. The stream then starts from
        // geolibCallBackHandler instead.
        if (deviceInfoBean != null && oneLiveView != null) {
            oneLiveView.setLoadingViewOpen();
            oneLiveView.onResume(deviceInfoBean, isStream1, isAudioControlPanelOn);
            // The drawing type is applied again after every resume, because OneLiveView.onResume
            // is handed only the bean, stream and audio choice.
            if (isHDecode)
                setLiveViewImplement(OneLiveView.LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE);
            else
                setLiveViewImplement(OneLiveView.LIVE_VIEW_DRAWING_TYPE.ORDINNARY);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (oneLiveView != null) {
            // Pauses the stream so it does not keep running while the activity is hidden; onResume
            // restarts it with the saved choices.
            oneLiveView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Closes the wait dialog so it does not outlive the visible activity. The pending request
        // ids are not cleared here.
        closeProgressBarDialog();

        if (isAudioControlPanelOn) {
            FlurryAgent.endTimedEvent("oneview_audio_stay_time");
        }
        if (isShowFishEyeControlPanelOn) {
            FlurryAgent.endTimedEvent("oneview_fisheye_stay_time");
        }
        if (isPtzControlPanelOn) {
            FlurryAgent.endTimedEvent("oneview_ptz_stay_time");
        }

        // Only the first registry entry with the same device id is removed. The break also ends
        // the iteration right after the removal, before the list is walked further.
        if(deviceInfoBean != null){
            int index = 0;
            for(MyDeviceInfoBean tempDeviceInfoBean : GeoDeviceManagement.getDeviceList()){
                if(tempDeviceInfoBean.getDeviceId() == deviceInfoBean.getDeviceId()){
                    GeoDeviceManagement.removeDeviceByIndex(index);
                    break;
                }
                index++;
            }
        }


        // Releases any orientation lock taken when two-way audio or the alarm speaker was switched
        // on.
        DisplayUtil.unlockOrientation(this);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();

        // Removed first, so the library stops posting replies to a destroyed activity.
        lib.removeFromHandlerList(geolibCallBackHandler);

        if (oneLiveView != null) {
            // The device is disconnected before onDestroy releases the view.
            oneLiveView.disconnectDevice();
            oneLiveView.sendChangeAvBufferingCommand(true);
            oneLiveView.onDestroy();
        }
    }

    /**
     * The license-expiry and device-removal paths leave the activity through here. finish follows
     * super explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from adding the menu items twice. The playback item
        // is inflated but hidden.
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.rpb_view).setVisible(false).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected");
        int id = item.getItemId();
        // The toolbar's up button closes the activity; every item is still passed on to super.
        if (id == android.R.id.home) {
            Log.d(TAG, "Finish oneLiveView activity.");
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-adds the one-shot layout listener. The stored size is not reset here, so the
        // picture-in-picture view is resized only if the new layout really changes the view's
        // size.
        if (oneLiveView != null) {
            oneLiveView.getViewTreeObserver().addOnGlobalLayoutListener(
                    onGlobalLayoutListener);
        }

    }

    /**
     * Recomputes every dock button's visibility, icon and enabled state from the capability flags
     * and the current toggles. Buttons that need a live picture are disabled while OneLiveView's
     * connection status container is visible. It dereferences oneLiveView and the buttons
     * unguarded, so it must not run before findViews.
     */
    private void setDockPanelFunction() {
        if (isSupportFishEye) {
            btn_fisheyeDewarp.setVisibility(View.VISIBLE);
            if (isShowFishEyeControlPanelOn) {
                btn_fisheyeDewarp
                        .setImageResource(R.drawable.btn_fisheye_on_selector);
            } else {
                btn_fisheyeDewarp
                        .setImageResource(R.drawable.btn_fisheye_off_selector);
            }

            // The fisheye button is shown only for fisheye devices, and its icon reflects
            // isShowFishEyeControlPanelOn at the moment of the call.
            if (oneLiveView.getConnection_status_container().getVisibility() == View.VISIBLE) {
                btn_fisheyeDewarp.setEnabled(false);
            } else {
                btn_fisheyeDewarp.setEnabled(true);
            }

        } else {
            btn_fisheyeDewarp.setVisibility(View.GONE);
        }


        // The two-way audio button needs both a visible picture and device support.
        if (oneLiveView.getConnection_status_container().getVisibility() == View.VISIBLE) {
            btn_audioCallback.setEnabled(false);
        } else {
            if (isSupportTwoWayAudio) {
                btn_audioCallback.setEnabled(true);
            } else {
                btn_audioCallback.setEnabled(false);
            }
        }

        if (oneLiveView.getConnection_status_container().getVisibility() == View.VISIBLE) {
            btn_snapshot.setEnabled(false);
        } else {
            if (isSnapshot) {
                btn_snapshot.setEnabled(false);
            } else {
                btn_snapshot.setEnabled(true);
            }
            // While a snapshot is pending, each refresh also sends a monitor status request and
            // tracks its id. If the wait dialog is open, it therefore stays until that reply
            // arrives.
            if (isSnapshot) {
                if (oneLiveView != null) {
                    int getMonitorStatusCommandRequestId = oneLiveView.getMonitorStatus();
                    mappingCommandRequestIdList.add(getMonitorStatusCommandRequestId);
                }
            }
        }

        // One-way audio depends only on the capability flag, not on the connection status
        // container.
        if (isSupportOneWayAudio) {
            btn_audio.setEnabled(true);
        } else {
            btn_audio.setEnabled(false);
        }

    }

    /**
     * This listener is one-shot. When the view's size differs from the stored size, it resizes and
     * hides the picture-in-picture view, stores the new size and removes itself. For example,
     * stored 0x0 and new 1080x608 trigger a resize. If the size is unchanged, the listener stays
     * registered and checks again on the next layout pass.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onGlobalLayout() {
            int newWidth = oneLiveView.getWidth();
            int newHeight = oneLiveView.getHeight();

            if ((liveViewContainerWidth != newWidth)
                    || (liveViewContainerHeight != newHeight)) {
                if (oneLiveView != null) {
                    //設定輔助顯示畫面(PIP)
                    oneLiveView.resetLiveViewPIPViewSize(newWidth, newHeight);
                    oneLiveView.setLiveViewPIPVisible(false);
                }

                liveViewContainerWidth = newWidth;
                liveViewContainerHeight = newHeight;

                // SDK16 才支援 removeOnGlobalLayoutListener
                int currentApiVersion = android.os.Build.VERSION.SDK_INT;
                if (currentApiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    oneLiveView.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                } else {
                    oneLiveView.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                }

            }
        }
    };

    /**
     * Pushes the display parameters into oneLiveView, then switches the drawing type. It is called
     * on every stream start, decoder change and fisheye toggle. It also re-arms the layout
     * listener with a zeroed size, so the picture-in-picture view is resized after the view lays
     * out with its new renderer.
     */
    private void setLiveViewImplement(OneLiveView.LIVE_VIEW_DRAWING_TYPE livewViewDrawingType) {
        /**
         * == liveView 使用參數設定 ==
         */
        MyOpenGlBackGroundEnum background = MyOpenGlBackGroundEnum.WHITE;
        // The second and sixth flags are always false and the background is always white, whatever
        // the preferences hold.
        oneLiveView.setLiveViewParameter(isShowConnectionStatusInfo,
                false, isShowDeviceTime, isShowDebugInfo,
                isKeepRatio,
                false, background);

        /**
         * == 設定 動態檢測(motion) & fps ==
         */
        boolean isEnableMotion = false;
        // Motion detection and the FPS display are always off in this activity.
        boolean isEnableFPS = false;
        oneLiveView.setLiveViewImgMotionAndFpsParameter(isEnableMotion, // 是否enable
                // motion
                isEnableFPS); // 是否enable 顯示FPS

        /**
         * == 設定 Camera WIFI 狀態/電池狀態/Rec狀態/humidity/tamper/pm ==
         */
        mIsShowRecStatusIcon = true;
        oneLiveView.setCameraWifiBatteryRecHumidityTemperSatatusParameter(
                mIsShowWifiStatusIcon,
                mIsShowBatteryStatusIcon, mIsShowRecStatusIcon,
                mIsShowHumidityStatusIcon, mIsShowTemperStatusIcon,
                mIsShowPmStatusIcon);

        // The drawing type is set only after all parameters above, so the new renderer starts with
        // them.
        oneLiveView.setLiveViewImplement(livewViewDrawingType);

        oneLiveView.getViewTreeObserver().addOnGlobalLayoutListener(
                onGlobalLayoutListener);

        // Zeroing the stored size forces the next layout pass to count as a change.
        liveViewContainerWidth = 0;
        liveViewContainerHeight = 0;
    }

    /**
     * Reads the display preferences, wires oneLiveView's callbacks and binds every button
     * listener. It must run once, after the PTZ button array exists and before anything that calls
     * setDockPanelFunction.
     */
    private void findViews() {
        configSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        isShowConnectionStatusInfo = ConfigSharedPreferencesUtil
                .isShowConnectionStatusInfo(this, configSharedPreferences);
        isShowDeviceName = ConfigSharedPreferencesUtil.isShowDeviceName(this,
                configSharedPreferences);
        isShowDeviceTime = ConfigSharedPreferencesUtil.isShowDeviceTime(this,
                configSharedPreferences);
        isUseTextureViewRender = ConfigSharedPreferencesUtil
                .isUseTextureViewRender(this, configSharedPreferences);
        isKeepRatio = ConfigSharedPreferencesUtil.isKeepRatio(this,
                configSharedPreferences);
        isShowDebugInfo = ConfigSharedPreferencesUtil.isShowDebugInfo(this,
                configSharedPreferences);
        preferencePtzSpeed = ConfigSharedPreferencesUtil.getPreference_ptz_speed(this, configSharedPreferences);

        /**
         * == findViews ==
         */
        oneLiveView = (OneLiveView) findViewById(R.id.oneLiveView);
        // OneLiveView reports command replies and state changes through this object. Each command
        // callback removes its request id from mappingCommandRequestIdList and closes the wait
        // dialog once no id is left.
        oneLiveView.setOneViewCallBackFunction(new OneLiveView.OneViewCallBackFunction() {

            @Override
            public void fisheye_changeStatus(GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE fisheye_view,
                                             GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE fisheye_mount) {

            }

            // Replaces the local bean with the registry copy, which may carry a newer connect
            // result. It then recomputes the capability flags before refreshing the dock. If the
            // registry has no such device, the flags are left as they were.
            @Override
            public void reFreshDockPanelFunction() {
                if (deviceInfoBean != null) {
                    MyDeviceInfoBean foundDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(deviceInfoBean.getDeviceId());
                    if (foundDeviceInfoBean != null) {
                        deviceInfoBean = foundDeviceInfoBean;
                        checkDeviceInfoBean();
                    }
                }
                setDockPanelFunction();
            }


            @Override
            public void hdFailed_decodeCreateBufferError() {

            }

            // After the message, clicking the decoder button asks the device to switch decoders,
            // but only when that button has been bound.
            @Override
            public void hdFailed_decodeTimeout() {
                chagehardDecodeTimeOutError();
                if (btn_hardwareDecode != null)
                    btn_hardwareDecode.performClick();
            }

            @Override
            public void hdFailed_decodeError() {
                chagehardDecodeError();
                if (btn_hardwareDecode != null)
                    btn_hardwareDecode.performClick();
            }

            @Override
            public void showTextOverlapInfos(List<DeviceVideoInfoBaseBean.TextOverlapInfo> textOverlapList) {

            }

            // Shows the message and then leaves the activity at once.
            @Override
            public void linceseExpired() {
                String content = getString(R.string.dialog_license_expired);
                Toast.makeText(DirectOneLiveViewActivity.this, content, Toast.LENGTH_LONG).show();
                DirectOneLiveViewActivity.this.onBackPressed();
            }

            // The orientation is locked when the speaker is turned on, whether or not the command
            // succeeded. onStop releases it.
            @Override
            public void alarmSpeakerCommandCallback(int requestId, boolean isOnCommand, boolean isSuccess) {
                if (isOnCommand) {
                    DisplayUtil.lockOrientation(DirectOneLiveViewActivity.this);
                }
            }

            // On success the decoder icon, the debug label and isHDecode are updated, and the
            // drawing type is applied again to match. On failure only a toast is shown and
            // isHDecode keeps its previous value.
            @Override
            public void changeDecoderCommandCallback(int requestId,
                                                     boolean isSetSoftWareDecode, boolean isSuccess) {
                if (isSuccess) {
                    if (isSetSoftWareDecode) {
                        if (btn_hardwareDecode != null)
                            btn_hardwareDecode
                                    .setImageResource(R.drawable.btn_hardware_decode_off_selector);
                        if (isShowDebugInfo) {
                            oneLiveView.setLableDeviceName(hostName + ":"
                                    + deviceInfoBean.getDeviceId()
                                    + " 已連線(showView:software Decode)");
                        }
                    } else {
                        if (btn_hardwareDecode != null)
                            btn_hardwareDecode
                                    .setImageResource(R.drawable.btn_hardware_decode_on_selector);
                        if (isShowDebugInfo) {
                            oneLiveView.setLableDeviceName(hostName + ":"
                                    + deviceInfoBean.getDeviceId()
                                    + " 已連線(showView:hardware Decode)");
                        }
                        FlurryAgent.logEvent("oneview_click_hardware_decode"); // flurry
                    }
                    // A successful switch to software decoding gives isHDecode false, and a switch
                    // to hardware decoding gives true.
                    isHDecode = !isSetSoftWareDecode;
                    setDockPanelFunction();
                    if (isHDecode) {
                        setLiveViewImplement(OneLiveView.LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE);
                    } else {
                        setLiveViewImplement(OneLiveView.LIVE_VIEW_DRAWING_TYPE.ORDINNARY);
                    }
                } else {
                    String content = getString(R.string.dialog_send_command_changehardecode_failed);
                    Toast.makeText(DirectOneLiveViewActivity.this, content,
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void changeMonitorStatusCommandCallback(int requestId,
                                                           boolean isSuccess) {
                if (!isSuccess) {
                    Toast.makeText(
                            DirectOneLiveViewActivity.this,
                            getString(R.string.dialog_change_monitor_status_failed),
                            Toast.LENGTH_LONG).show();
                }

                // Every entry equal to requestId is removed by index. Replies to untracked ids
                // leave the list as it is.
                if (mappingCommandRequestIdList.contains(requestId)) {
                    for (int i = 0; i < mappingCommandRequestIdList.size(); i++) {
                        if (mappingCommandRequestIdList.get(i) == requestId) {
                            mappingCommandRequestIdList.remove(i);
                        }
                    }
                }

                // The dialog closes only when no tracked command is outstanding, including
                // commands unrelated to monitor status.
                if (mappingCommandRequestIdList.isEmpty()) {
                    closeProgressBarDialog();
                }
            }

            @Override
            public void changeStreamCommandCallback(int requestId,
                                                    boolean isSetStream1, boolean isSuccess) {
                if (isSuccess) {
                    if (isSetStream1) {
                        btn_changeToStream
                                .setImageResource(R.drawable.btn_change_stream1_on_selector);
                    } else {
                        btn_changeToStream
                                .setImageResource(R.drawable.btn_change_stream2_off_selector);
                    }
                    // isStream1 is toggled, not copied from isSetStream1. The analytics value
                    // reports the stream after the toggle, so a change away from stream 1 logs
                    // "2".
                    isStream1 = !isStream1;
                    String isStream1Str = isStream1 ? "1" : "2";
                    // flurry
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("stream_value", "" + isStream1Str);
                    FlurryAgent.logEvent("oneview_click_change_stream", params);
                } else {
                    String content = getString(R.string.dialog_send_command_changehardecode_failed);
                    Toast.makeText(DirectOneLiveViewActivity.this, content,
                            Toast.LENGTH_SHORT).show();
                }

                if (mappingCommandRequestIdList.contains(requestId)) {
                    for (int i = 0; i < mappingCommandRequestIdList.size(); i++) {
                        if (mappingCommandRequestIdList.get(i) == requestId) {
                            mappingCommandRequestIdList.remove(i);
                        }
                    }
                }

                if (mappingCommandRequestIdList.isEmpty()) {
                    closeProgressBarDialog();
                }
            }

            // Monitor status replies are used only to settle the tracked request id. This is how a
            // pending snapshot refresh, started in setDockPanelFunction, lets the dialog close.
            @Override
            public void getMonitorStatusCommandCallback(int requestId,
                                                        boolean isMonitor) {
                if (mappingCommandRequestIdList.contains(requestId)) {
                    for (int i = 0; i < mappingCommandRequestIdList.size(); i++) {
                        if (mappingCommandRequestIdList.get(i) == requestId) {
                            mappingCommandRequestIdList.remove(i);
                        }
                    }
                }

                if (mappingCommandRequestIdList.isEmpty()) {
                    closeProgressBarDialog();
                    Log.e(TAG, "getMonitorStatusCommandCallback");
                }

            }

            @Override
            public void getEmailStatusCommandCallback(int requestId,
                                                      boolean isSuccess) {
            }

            @Override
            public void getCV2StatusCommandCallback(int requestId,
                                                    boolean isSuccess) {
            }

            @Override
            public void changeEmailStatusCommandCallback(int requestId,
                                                         boolean isSuccess, boolean isEnable) {
            }

            @Override
            public void changeCV2StatusCommandCallback(int requestId,
                                                       boolean isSuccess, boolean isEnable) {
            }

            @Override
            public void twoWayAudioCommandCallback(int requestId,
                                                   boolean isTriggerTwoWayAudio,
                                                   boolean isSuccess) {
                // On success the icon and the orientation lock follow the requested state, and the
                // panel flag is flipped. A failed command leaves the flag unchanged.
                if (isSuccess) {
                    if (isTriggerTwoWayAudio) {
                        btn_audioCallback
                                .setImageResource(R.drawable.btn_audio_callback_on_selector);

                        DisplayUtil.lockOrientation(DirectOneLiveViewActivity.this);

                        // While the alarm speaker panel is on, the two-way audio button is
                        // disabled right after two-way audio starts.
                        if (isAlarmSpeakerControlPanelOn) {
                            btn_audioCallback.setEnabled(false);
                        }
                    } else {
                        btn_audioCallback
                                .setImageResource(R.drawable.btn_audio_callback_off_selector);
                        DisplayUtil.unlockOrientation(DirectOneLiveViewActivity.this);
                    }
                    isTwoWayAudioControlPanelOn = !isTwoWayAudioControlPanelOn;

                } else {
                    String content = getString(R.string.dialog_send_command_changehardecode_failed);
                    Toast.makeText(DirectOneLiveViewActivity.this, content,
                            Toast.LENGTH_SHORT).show();
                }

                if (mappingCommandRequestIdList.contains(requestId)) {
                    for (int i = 0; i < mappingCommandRequestIdList.size(); i++) {
                        if (mappingCommandRequestIdList.get(i) == requestId) {
                            mappingCommandRequestIdList.remove(i);
                        }
                    }
                }

                if (mappingCommandRequestIdList.isEmpty()) {
                    closeProgressBarDialog();
                }
            }

            @Override
            public void twoWayAudioCommandArcDegreeCallback(int arcDegree) {
            }

            @Override
            public void showConnectResult(Constants.DEVICE_CONNECT_STATUS connectStatus) {
                // A wrong user or password triggers a broadcast with an empty bundle under this
                // action. A successful connection turns AV buffering on.
                if (Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_USER_PSW_ERROR.equals(connectStatus)) {
                    Log.d(TAG, "DEVICE_CONNECT_STATUS_USER_PSW_ERROR");
                    Bundle data = new Bundle();
                    Intent intent = new Intent();
                    intent.setAction("tw.com.quarotor.camapp.service.forceFreshCameraList");
                    intent.putExtras(data);
                    sendBroadcast(intent);
                } else if (Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED.equals(connectStatus)) {
                    if (oneLiveView != null) {
                        oneLiveView.sendChangeAvBufferingCommand(true);
                    }
                }
            }

            @Override
            public void getIoTriggerCallback() {

            }

            // The device time arrives in milliseconds and is formatted into the view's time label.
            @Override
            public void changeDeviceTime(long currentTime) {
                if (oneLiveView != null) {
                    String currentTimeStr = DateTimeUtil.convertMillisecondsTimeToString_yyyymmdd_hhmmss(currentTime);
                    oneLiveView.setDeviceTime(currentTimeStr);
                }
            }


        });


        View vg_debugFlagContainer = findViewById(R.id.vg_debug_flag);
        // The debug flag container is always hidden in this activity.
        vg_debugFlagContainer.setVisibility(View.GONE);


        // The device name label is padded with one space on each side.
        oneLiveView.setLableDeviceName(" " + hostName + " ");

        vg_rootContianer = (ViewGroup) findViewById(R.id.vg_root_container);
        vg_ptzControlContainer = (ViewGroup) findViewById(R.id.vg_ptz_control_container);
        vg_ioContainer = (ViewGroup) findViewById(R.id.vg_io_container);

        // Animates child views as they are added, removed or hidden inside the root container.
        vg_rootContianer.setLayoutTransition(new LayoutTransition());

        dockPanel = findViewById(R.id.dock_panel);
        btn_snapshot = (ImageButton) dockPanel.findViewById(R.id.btn_snapshot);
        btn_audio = (ImageButton) dockPanel.findViewById(R.id.btn_audio);
        btn_audioCallback = (ImageButton) dockPanel
                .findViewById(R.id.btn_audio_callback);
        btn_setting = (ImageButton) dockPanel.findViewById(R.id.btn_setting);
        btn_fisheyeDewarp = (ImageButton) dockPanel
                .findViewById(R.id.btn_fisheye_dewrap_on_off);

        // The first dock refresh runs only after the buttons it touches have been found.
        setDockPanelFunction();

        // The snapshot is taken on a pool thread. The result comes back through
        // mySnapshotCallBackHandler, which clears isSnapshot.
        btn_snapshot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (oneLiveView != null) {
                    // Set before the task starts, so the setDockPanelFunction call below already
                    // disables the button and sends a monitor status request.
                    isSnapshot = true;
                    ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (oneLiveView != null) {
                                try {
                                    // The name uses whole seconds since the epoch; for example,
                                    // 12345678 ms gives "snapshot_12345.jpg".
                                    String snapShotFileName = "snapshot_"
                                            + (Calendar.getInstance()
                                            .getTimeInMillis() / 1000)
                                            + ".jpg";

                                    // When createPictureUri throws an IOException, the trace is
                                    // printed and no snapshot request is made.
                                    Uri fileUri = FileUtil
                                            .createPictureUri(
                                                    DirectOneLiveViewActivity.this,
                                                    "image/jpeg",
                                                    snapShotFileName,
                                                    "GVCloudEyeSnapshot");

                                    oneLiveView
                                            .snapShotAndSaveToSdCard(
                                                    fileUri, mySnapshotCallBackHandler);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });


                }
                setDockPanelFunction();
                FlurryAgent.logEvent("oneview_click_snapshot"); // flurry
            }

        });

        // Toggles between the fisheye and ordinary drawing types, using the flag as it was before
        // the tap. The flag is flipped last, after the drawing type and the dock refresh.
        btn_fisheyeDewarp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences mSettings = getSharedPreferences(
                        "PurchaseList", 0);
                String Unlockcode = mSettings.getString("fish_eye", "");
                if (oneLiveView != null) {
                    oneLiveView.setLoadingViewOpen();
                }


                if (isShowFishEyeControlPanelOn) {
                    setLiveViewImplement(OneLiveView.LIVE_VIEW_DRAWING_TYPE.ORDINNARY);
                    FlurryAgent.endTimedEvent("oneview_fisheye_stay_time");
                } else {
                    setLiveViewImplement(OneLiveView.LIVE_VIEW_DRAWING_TYPE.FISHEYE);
                    FlurryAgent.logEvent("oneview_fisheye_stay_time", true);
                }
                setDockPanelFunction();
                isShowFishEyeControlPanelOn = !isShowFishEyeControlPanelOn;
            }
        });

        // Sends the opposite of the current two-way audio state and tracks the request id. The
        // panel flag flips only later, in twoWayAudioCommandCallback, when the reply reports
        // success.
        btn_audioCallback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isTwoWayAudioControlPanelOn) {
                    int triggerTwoWayAudioCommandRequestId = oneLiveView.triggerTwoWayAudio(false);
                    mappingCommandRequestIdList.add(triggerTwoWayAudioCommandRequestId);
                } else {
                    int triggerTwoWayAudioCommandRequestId = oneLiveView.triggerTwoWayAudio(true);
                    mappingCommandRequestIdList.add(triggerTwoWayAudioCommandRequestId);
                }
                openProgressBarDialog();
            }
        });

        // Unlike two-way audio, this flips its flag and icon at once. The on or off command is
        // sent on a pool thread without tracking a reply.
        btn_audio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isAudioControlPanelOn) {
                    ((ImageView) v)
                            .setImageResource(R.drawable.btn_audio_off_selector);
                    ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (oneLiveView != null) {
                                oneLiveView.sendTriggerAudioCommand_off();
                            }
                        }
                    });

                    FlurryAgent.endTimedEvent("oneview_audio_stay_time");
                } else {
                    ((ImageView) v)
                            .setImageResource(R.drawable.btn_audio_on_selector);
                    ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (oneLiveView != null) {
                                oneLiveView.sendTriggerAudioCommand_on();
                            }
                        }
                    });

                    FlurryAgent.logEvent("oneview_audio_stay_time", true);
                }
                isAudioControlPanelOn = !isAudioControlPanelOn;
            }
        });

        btn_setting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fisheye mode is turned off through its own click handler before the
                // configuration screen opens.
                if (isShowFishEyeControlPanelOn) {
                    btn_fisheyeDewarp.performClick();
                }


                Intent intent = CameraConfigPreferenceActivity.newIntent(MainApplication.getAppContext(), deviceInfoBean);
                intent.setClass(MainApplication.getAppContext(), CameraConfigPreferenceActivity.class);
                startActivity(intent);
            }
        });

        tv_debugPtzX = (TextView) findViewById(R.id.tv_debug_ptz_x);
        tv_debugPtzY = (TextView) findViewById(R.id.tv_debug_ptz_y);
        tv_debugPtzDegress = (TextView) findViewById(R.id.tv_debug_ptz_degree);
        joystickView = (JoystickView) findViewById(R.id.joystickview);

        joystickView.setMovementConstraint(1);
        // Maps joystick positions to eight PTZ directions and sends a move only when the direction
        // changes. move and lastMove persist in this listener between calls.
        joystickView.setOnJostickMovedListener(new JoystickMovedListener() {
            private GeoUtilityLib.PTZ_CONTROL_MOVE move;
            private GeoUtilityLib.PTZ_CONTROL_MOVE lastMove;

            @Override
            public void OnMoved(int pan, int tilt) {
                tv_debugPtzX.setText(Integer.toString(pan));
                tv_debugPtzY.setText(Integer.toString(tilt));
                // Screen tilt grows downward, so it is negated to make up positive.
                double dx = 0 + pan;
                double dy = 0 + (-tilt);
                // The arguments are passed as (x, y), so the angle is measured from straight up
                // and grows clockwise. For example, pan 10 and tilt -10 give dx 10 and dy 10,
                // which is 45 degrees.
                double arcToRadian = Math.atan2(dx, dy);
                double arcToDegress = Math.toDegrees(arcToRadian);

                // Positions on an axis are mapped directly. Pan 0 with tilt -5 gives dy 5, which
                // is UP. Pan 0 with tilt 0 clears both move and lastMove.
                if (pan == 0 || tilt == 0) {
                    if (pan == 0 && dy > 0) {
                        move = GeoUtilityLib.PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_UP;
                    } else if (pan == 0 && dy < 0) {
                        move = GeoUtilityLib.PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_DOWN;
                    } else if (-pan > 0 && tilt == 0) {
                        move = GeoUtilityLib.PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_LEFT;
                    } else if (-pan < 0 && tilt == 0) {
                        move = GeoUtilityLib.PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_RIGHT;
                    } else {
                        lastMove = null;
                        move = null;
                    }


                } else {
                    // The sectors for positions off the axes are UP from -22.5 to 22.5, UP_RIGHT
                    // to 67.5, RIGHT to 131.5 and DOWN_RIGHT to 157.5, and the same in mirror for
                    // negative angles. DOWN covers the rest up to 180. The 45-degree example above
                    // falls in UP_RIGHT.
                    if (arcToDegress < 22.5 && arcToDegress >= -22.5) {
                        move = GeoUtilityLib.PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_UP;
                    } else if (arcToDegress < 67.5 && arcToDegress >= 22.5) {
                        move = GeoUtilityLib.PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_UP_RIGHT;
                    } else if (arcToDegress < 131.5 && arcToDegress >= 67.5) {
                        move = GeoUtilityLib.PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_RIGHT;
                    } else if (arcToDegress < 157.5 && arcToDegress >= 131.5) {
                        move = GeoUtilityLib.PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_DOWN_RIGHT;
                    } else if (arcToDegress < -22.5 && arcToDegress >= -67.5) {
                        move = GeoUtilityLib.PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_UP_LEFT;
                    } else if (arcToDegress < -67.5 && arcToDegress >= -131.5) {
                        move = GeoUtilityLib.PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_LEFT;
                    } else if (arcToDegress < -131.5 && arcToDegress >= -157.5) {
                        move = GeoUtilityLib.PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_DOWN_LEFT;
                    } else if (arcToDegress < -157.5 && arcToDegress >= -180 || arcToDegress < 180 && arcToDegress >= 157.5) {
                        move = GeoUtilityLib.PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_DOWN;
                    }
                }
                tv_debugPtzDegress.setText(move + " " + arcToRadian + " " + arcToDegress);
                // Repeated positions in the same sector send nothing. Dragging through 30, 40 and
                // 50 degrees sends UP_RIGHT only once.
                if (lastMove != move) {
                    lastMove = move;
                    if (oneLiveView != null) {
                        GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED speed = GeoUtilityLib.convert_ptz_control_move_speed(preferencePtzSpeed);
                        oneLiveView.sendPtzCommandMove(move, speed);
                    }
                }


            }

            // Release only updates the debug labels. Stopping the camera is left to
            // OnReturnedToCenter.
            @Override
            public void OnReleased() {
                tv_debugPtzX.setText("released");
                tv_debugPtzY.setText("released");
                Log.d(TAG, "ptz_joystick_released");
            }

            // Sends a stop and clears both fields, so the next move in any direction is sent even
            // if it equals the one before.
            @Override
            public void OnReturnedToCenter() {
                tv_debugPtzX.setText("stopped");
                tv_debugPtzY.setText("stopped");
                Log.d(TAG, "ptz_joystick_StopSlope");
                if (oneLiveView != null) {
                    oneLiveView.sendPtzCommandStopSlope();
                }
                lastMove = null;
                move = null;
                tv_debugPtzDegress.setText("");
            }
        });

        ImageButton btn = (ImageButton) findViewById(R.id.btn_go_home);

        // The go-home command is sent on press. The listener returns false, so the button's own
        // touch handling, such as its pressed state, still runs.
        btn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (oneLiveView != null) {
                        oneLiveView.sendPtzCommandGoHome();
                    }
                    v.setBackgroundResource(R.drawable.btn_home_down);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundResource(R.drawable.btn_home_normal);
                }
                return false;
            }

        });

        // Touching the button opens the preset list; the preset command is sent only when an item
        // is chosen.
        btn = (ImageButton) findViewById(R.id.btn_preset_go);

        btn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    presetGo();
                    v.setBackgroundResource(R.drawable.btn_presetgo_down);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundResource(R.drawable.btn_presetgo_normal);
                }
                return false;

            }
        });

        // This listener returns true for press and release, so it consumes those events. A release
        // sends the stop-zoom command.
        btn = (ImageButton) findViewById(R.id.btn_zoom_in);
        btn_ptzHideHomeVesion[0] = btn;
        btn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (oneLiveView != null) {
                        GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED speed = GeoUtilityLib.convert_ptz_control_move_speed(preferencePtzSpeed);
                        oneLiveView.sendPtzCommandZoomIn(speed);
                    }
                    v.setBackgroundResource(R.drawable.btn_zoomin_down);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (oneLiveView != null) {
                        oneLiveView.sendPtzCommandStopZoom();
                    }
                    v.setBackgroundResource(R.drawable.btn_zoomin_normal);
                    return true;
                }

                return false;
            }

        });

        // This listener returns false, unlike zoom in, so the button's own touch handling also
        // sees each event.
        btn = (ImageButton) findViewById(R.id.btn_zoom_out);
        btn_ptzHideHomeVesion[1] = btn;
        btn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (oneLiveView != null) {
                        GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED speed = GeoUtilityLib.convert_ptz_control_move_speed(preferencePtzSpeed);
                        oneLiveView.sendPtzCommandZoomOut(speed);
                    }
                    v.setBackgroundResource(R.drawable.btn_zoomout_down);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (oneLiveView != null) {
                        oneLiveView.sendPtzCommandStopZoom();
                    }
                    v.setBackgroundResource(R.drawable.btn_zoomout_normal);
                }
                return false;
            }

        });

        // Focus in and focus out share the same stop-focus command on release.
        btn = (ImageButton) findViewById(R.id.btn_focus_in);
        btn_ptzHideHomeVesion[2] = btn;
        btn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (oneLiveView != null) {
                        GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED speed = GeoUtilityLib.convert_ptz_control_move_speed(preferencePtzSpeed);
                        oneLiveView.sendPtzCommandFocusIn(speed);
                    }
                    v.setBackgroundResource(R.drawable.btn_focusin_down);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (oneLiveView != null) {
                        oneLiveView.sendPtzCommandStopFocus();
                    }
                    v.setBackgroundResource(R.drawable.btn_focusin_normal);
                }
                return false;
            }

        });

        btn = (ImageButton) findViewById(R.id.btn_focus_out);
        btn_ptzHideHomeVesion[3] = btn;
        btn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (oneLiveView != null) {
                        GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED speed = GeoUtilityLib.convert_ptz_control_move_speed(preferencePtzSpeed);
                        oneLiveView.sendPtzCommandFocusOut(speed);
                    }
                    v.setBackgroundResource(R.drawable.btn_focusout_down);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (oneLiveView != null) {
                        oneLiveView.sendPtzCommandStopFocus();
                    }
                    v.setBackgroundResource(R.drawable.btn_focusout_normal);
                }
                return false;
            }

        });


    }

    /**
     * The zoom and focus buttons are hidden only when PTZ is supported and btn_ptzAutofoucs has
     * been bound. The loop bound of 4 matches the array length.
     */
    private void hidePtzHomeModelButton() {
        if (isSupportPTZ) {
            if (btn_ptzAutofoucs != null) {
                btn_ptzAutofoucs.setVisibility(View.GONE);
                for (int i = 0; i < 4; i++) {
                    if (btn_ptzHideHomeVesion[i] != null)
                        btn_ptzHideHomeVesion[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only shows and logs the error; the caller then switches the decoder.
     */
    private void chagehardDecodeError() {
        String content = getString(R.string.dialog_changehardecode_error);
        Toast.makeText(DirectOneLiveViewActivity.this, content, Toast.LENGTH_LONG).show();
        Log.e(TAG, "Hardware decode error: chagehardDecodeError");
    }

    private void chagehardDecodeTimeOutError() {
        String content = getString(R.string.dialog_changehardecode_timeout_error);
        Toast.makeText(DirectOneLiveViewActivity.this, content, Toast.LENGTH_LONG).show();
        Log.e(TAG, "Hardware decode error: chagehardDecodeTimeOutError");
    }

    /**
     * Lists presets labeled 1 to 16 but sends the zero-based position. Choosing "3" sends
     * sendPtzCommandPresetGo(2).
     */
    private void presetGo() {
        String[] presetList = new String[16];
        for (int i = 0; i < 16; i++) {
            presetList[i] = String.valueOf(i + 1);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_select_presetgo_index));

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (oneLiveView != null) {
                    oneLiveView.sendPtzCommandPresetGo(which);
                }
            }
        };
        builder.setItems(presetList, listener);

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void saveLayout() {
        List<MyDeviceInfoBean> deviceList = GeoDeviceManagement
                .getDeviceList();
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(this);

    }

    /**
     * Posting to the UI thread lets the cloud and command paths call this from any thread. A
     * dialog is created only when none exists, so repeated calls never stack dialogs.
     */
    private void openProgressBarDialog() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(
                            DirectOneLiveViewActivity.this,
                            "",
                            getResources().getString(
                                    R.string.dialog_please_wait), true);
                    progressDialog.setCancelable(false);
                }
            }
        });
    }

    /**
     * Nulls the field after cancel, so the next openProgressBarDialog creates a new dialog.
     */
    private void closeProgressBarDialog() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog = null;
                }
            }
        });
    }

    /**
     * A popup list adapter whose item count and items come from the given string array. Each row's
     * icon is taken from a typed array resource at the same position.
     */
    private class FishEyeViewListPopupWindowAdapter
            extends ArrayAdapter<String> {
        private Context context;
        private String[] fisheye_view;
        private int fisheye_view_icon;

        public FishEyeViewListPopupWindowAdapter(Context context, int recourse,
                                                 String[] fishEyeviewDropdownListArray, int fisheye_view_icon) {
            super(context, recourse);
            this.context = context;
            this.fisheye_view = fishEyeviewDropdownListArray;
            this.fisheye_view_icon = fisheye_view_icon;
        }

        @Override
        public int getCount() {
            return fisheye_view.length;
        }

        @Override
        public String getItem(int position) {
            return fisheye_view[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView fishEyeview;
            ImageView fishEyeview_icon;
        }

        /**
         * Rows are recycled through a ViewHolder stored as the view tag. The icon is looked up
         * again on every bind.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.fisheye_view_popupwindow_list_item_content, null);
                holder = new ViewHolder();
                holder.fishEyeview = (TextView) convertView
                        .findViewById(R.id.tv_fisheye_description);
                holder.fishEyeview_icon = (ImageView) convertView
                        .findViewById(R.id.iv_fisheye_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The resource id passed to the constructor must be a typed array with at least as
            // many drawables as there are strings, or getDrawable fails for the higher positions.
            TypedArray fischeye_viewIcon = (DirectOneLiveViewActivity.this).getResources()
                    .obtainTypedArray(fisheye_view_icon);
            Drawable img = fischeye_viewIcon.getDrawable(position);
            holder.fishEyeview_icon.setImageDrawable(img);
            return convertView;
        }
    }

    /**
     * Holds the activity through a weak reference, so a pending snapshot reply does not keep a
     * finished activity in memory. Once the activity has been collected, the message is dropped.
     */
    static class MySnapshotCallBackHandler extends Handler {
        private WeakReference<DirectOneLiveViewActivity> weakReference;

        MySnapshotCallBackHandler(DirectOneLiveViewActivity activity) {
            weakReference = new WeakReference<DirectOneLiveViewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            DirectOneLiveViewActivity mActivity = weakReference.get();
            if (mActivity != null) {
                mActivity.snapshotCallBackHandler(msg);
            }
        }
    }

    /**
     * Handles the snapshot result posted by OneLiveView. On success it shows a toast, asks the
     * media scanner to index the saved file and plays the click sound. In every case it clears
     * isSnapshot and refreshes the dock, which enables the snapshot button again.
     */
    public void snapshotCallBackHandler(Message msg) {
        if (!Thread.currentThread().isInterrupted()) {
            Bundle bundle = msg.getData();
            boolean snapShotResult = bundle.getBoolean("snapShotResult");
            if (snapShotResult) {
                Toast.makeText(DirectOneLiveViewActivity.this,
                        getString(R.string.dialog_snapshot_success),
                        Toast.LENGTH_SHORT).show();

                String snapShotFilePath = bundle.getString("snapShotFilePath");

                Log.d(TAG, "snapshot_filePath:" + snapShotFilePath);
                MediaScannerConnection.scanFile(DirectOneLiveViewActivity.this,
                        new String[]{snapShotFilePath}, null, null);

                MediaPlayer.create(getApplicationContext(), R.raw.camera_click).start();
            } else {
                Toast.makeText(DirectOneLiveViewActivity.this,
                        getString(R.string.dialog_snapshot_failed),
                        Toast.LENGTH_SHORT).show();
            }
            isSnapshot = false;
            setDockPanelFunction();
        }

    }

    /**
     * Scans the portal device list for a MAC address equal to the given bean's. The last match
     * wins, and a new empty OneServerHostBean is returned when none matches. The parameter shadows
     * the deviceInfoBean field.
     */
    private OneServerHostBean getOwnerPermission(MyDeviceInfoBean deviceInfoBean) {
        configSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        OneServerHostBean onePermissionBean = new OneServerHostBean();

        List<OneServerHostBean> deviceAllList = GeoPortalDeviceManage
                .getDeviceList();

        for (int i = 0; i < deviceAllList.size(); i++) {
            MyDeviceInfoBean deviceBean = deviceAllList.get(i)
                    .getDeviceInfoBean();
            if (deviceInfoBean.getMac().equals(deviceBean.getMac())) {
                onePermissionBean = deviceAllList.get(i);
            }
        }
        return onePermissionBean;
    }

    /**
     * Without a connect result, every capability flag is set to false except isSupportOneWayAudio,
     * which keeps its previous value. With a result, IO is counted as supported when the device
     * reports at least one output name.
     */
    private void checkDeviceInfoBean() {
        if (deviceInfoBean.getDeviceConnectResultBean() == null) {
            isSupportFishEye = false;
            isSupportPTZ = false;
            isSupportRPB = false;
            isSupportIO = false;
            isSupportNasRecord = false;
            isSupportTwoWayAudio = false;
            isSupportAlarmSpeaker = false;
        } else {
            isSupportFishEye = deviceInfoBean.getDeviceConnectResultBean().isDevice_support_fisheye();
            isSupportPTZ = deviceInfoBean.getDeviceConnectResultBean().isDevice_support_ptz();
            isSupportRPB = deviceInfoBean.getDeviceConnectResultBean().isDevice_support_playback();
            isSupportOneWayAudio = deviceInfoBean.getDeviceConnectResultBean().isDevice_support_audio_one_way();
            isSupportNasRecord = deviceInfoBean.getDeviceConnectResultBean().isDevice_support_nas_record();
            isSupportTwoWayAudio = deviceInfoBean.getDeviceConnectResultBean().isDevice_support_audio_two_way();
            if (deviceInfoBean.getDeviceConnectResultBean().getOutputNameList().size() > 0)
                isSupportIO = true;
            else
                isSupportIO = false;
        }
    }
}
