/*
 * Shows one camera's live video and wires a dock panel, a PTZ joystick and zoom, focus, home and
 * preset buttons to commands sent through the OneLiveView widget. The device bean arrives in the
 * launching Intent. It is fetched again from GeoDeviceManagement in onStart, in onStop and on each
 * dock refresh. checkDeviceInfoBean turns its connect result plus the owner's server permissions
 * into the isSupport flags that setDockPanelFunction reads to show and enable buttons. Some
 * asynchronous commands return request ids kept in mappingCommandRequestIdList; OneLiveView
 * callbacks remove them and close the shared progress dialog once the list is empty. Snapshots run
 * on a pool thread and report back through a weak-reference Handler.
 */
package tw.com.quarotor.mygvcam;

import android.Manifest;
import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.provider.Settings;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.flurry.android.FlurryAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import tw.com.quarotor.android.GeoUtilityLib;
import tw.com.quarotor.android.GeoUtilityLib.PTZ_CONTROL_MOVE;
import tw.com.quarotor.android.GeolibFisheyeObjectKey;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.myview.OneLiveView;
import tw.com.quarotor.module.liveview.myview.OneLiveView.LIVE_VIEW_DRAWING_TYPE;
import tw.com.quarotor.module.liveview.myview.OneLiveView.OneViewCallBackFunction;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyOpenGlBackGroundEnum;
import tw.com.quarotor.module.liveview.utils.DisplayUtil;
import tw.com.quarotor.module.liveview.utils.FileUtil;
import tw.com.quarotor.module.liveview.utils.ThreadPoolUtil;
import tw.com.quarotor.module.utility.common.Constants.DEVICE_CONNECT_STATUS;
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
import tw.com.quarotor.mygvcam.utils.DbUtil;

/**
 * UI toggle state lives in boolean fields that click handlers flip at once or that OneLiveView
 * callbacks flip after the device answers; several of the same flags also decide which Flurry
 * timed events onStop must end.
 */
public class OneLiveViewActivity extends AppCompatActivity {

  private final String TAG = OneLiveViewActivity.class.getSimpleName();

  /**
   * When false, findViews hides the vg_debug_flag view that holds the joystick debug texts.
   */
  private final boolean DEBUG_FLAG = false;

  private final boolean IS_ENABLE_AV_BUFFING = true;// 測試(true)
  /**
   * Extra key under which newIntent stores the Serializable device bean that onCreate reads back.
   */
  public final static String BUNDLE_DATA_KEY_DEVICE_INFO = "bean";
  /**
   * Read in onCreate with getBoolean, so a launch without this extra counts as false.
   */
  public final static String BUNDLE_DATA_KEY_IS_FROM_OTHER_APP = "isFromOtherApp";
  /**
   * Passed as the second argument of setLiveViewImgMotionAndFpsParameter each time the drawing
   * type is applied.
   */
  private final boolean DEFAULT_IS_SHOW_STATUS = false;
  /**
   * Size of btn_ptzHideHomeVesion; findViews fills slots 0 to 3 with zoom in, zoom out, focus in
   * and focus out, and hidePtzHomeModelButton skips any slot left null.
   */
  private final int btn_ptz_hideHomeVerLength = 4;
  /**
   * When true, onStop leaves the Flurry session and stay-time event open and onDestroy disconnects
   * the device.
   */
  private boolean isFromOtherApp = false;
  private ImageButton[] btn_ptzHideHomeVesion;
  private ImageButton btn_ptzAutofoucs;

  // 螢幕上方顯示狀態icon
  private boolean mIsShowWifiStatusIcon = false;
  /**
   * Wifi and battery icons are switched on in onStart only when the matching portal entry reports
   * getIs_opal; the recording icon is forced on in setLiveViewImplement; the humidity, temperature
   * and PM flags stay false in this class.
   */
  private boolean mIsShowBatteryStatusIcon = false;
  private boolean mIsShowRecStatusIcon = false;
  private boolean mIsShowHumidityStatusIcon = false;
  private boolean mIsShowTemperStatusIcon = false;
  private boolean mIsShowPmStatusIcon = false;

  // new dock panel
  private View dockPanel;
  private ImageButton btn_snapshot;
  private ImageButton btn_monitor;
  private ImageButton btn_hardwareDecode;
  private ImageButton btn_changeToStream;
  private ImageButton btn_audio;
  private ImageButton btn_audioCallback;
  private ImageButton btn_ptz;
  private ImageButton btn_rpb;
  private ImageButton btn_setting;
  private ImageButton btn_fisheyeDewarp;
  private ImageButton btn_fisheyeViewMode;
  private ImageButton btn_fisheyeMountType;
  private ImageButton btn_fisheyeFilterSetting;
  private ImageButton btn_iotrigger;
  private ImageButton btn_alarmSpeaker;
  private ImageButton btn_pip;

  private ListPopupWindow listpopupwindowFisheyeViewMode;
  private ListPopupWindow listpopupwindowFisheyeMountType;

  private HorizontalScrollView scrollViewDockPanel;
  private HorizontalScrollViewAdapter scrollViewAdapter;
  private View iv_arrowForward, iv_arrowBackward;

  private Executor threadPoolExecutorSetImageData;

  private OneLiveView oneLiveView;
  private boolean isSupportFishEye;
  private boolean isSupportPTZ;
  private boolean isSupportRPB;
  private boolean isSupportIO;
  private boolean isSupportNasRecord;
  private boolean isSupportOneWayAudio;
  private boolean isSupportTwoWayAudio;
  /**
   * Set true when the snapshot button is tapped and back to false in snapshotCallBackHandler;
   * while true the snapshot button stays disabled.
   */
  private boolean isSnapshot = false;// 連續啟動debug
  /**
   * Chooses HARD_WARE_DECODE over ORDINNARY in onResume and after a decoder change; a successful
   * changeDecoderCommandCallback sets it to the inverse of its isOn argument.
   */
  private boolean isHDecode = false;// 連續改變解碼debug
  /**
   * Passed to OneLiveView.onResume to pick the stream; flipped on each successful stream-change
   * callback.
   */
  private boolean isStream1 = true;// 連續改變串流debug
  private boolean isPtzControlPanelOn = false;// 連續開關ptz
  private boolean isShowPIPControlPanelOn = true;// 連續開關圖中圖

  private boolean isOuputDontrolPanelOn = false;// 連續開關IO trigger
  /**
   * Starts true and is passed to OneLiveView.onResume; each tap on the audio button flips it and
   * starts or ends the audio stay-time event.
   */
  private boolean isAudioControlPanelOn = true;// 連續開關audio
  private boolean isShowFishEyeControlPanelOn = false;// 連續開關fisheye control
  private boolean isShowFishEyeFilterSettingControlPanelOn = false;// 連續開關fisheye
  // filter setting
  private boolean isShowConnectionStatusInfo;
  private boolean isShowDeviceName;
  private boolean isShowDeviceTime;
  private boolean isShowDebugInfo;
  private boolean isUseTextureViewRender;
  private boolean isKeepRatio;

  /**
   * Last size seen by onGlobalLayoutListener; setLiveViewImplement zeroes both so the next layout
   * pass counts as a change unless the view measures 0 by 0.
   */
  private int liveViewContainerWidth, liveViewContainerHeight;

  /**
   * Created in onCreate on the main thread, so snapshot results posted to it are handled on the UI
   * thread.
   */
  private MySnapshotCallBackHandler mySnapshotCallBackHandler;
  private MyDeviceInfoBean deviceInfoBean;
  private SharedPreferences configSharedPreferences;
  private ViewGroup vg_rootContianer;
  private ViewGroup vg_ioContainer;
  /**
   * Flipped only on a successful twoWayAudioCommandCallback; the permission handlers read it to
   * decide whether to start or stop two-way audio.
   */
  private boolean isTwoWayAudioControlPanelOn = false;
  private boolean isAlarmSpeakerControlPanelOn = false;
  private boolean isSupportAlarmSpeaker;
  private JoystickView joyStickView;

  // joystick control
  private TextView tv_debugPtzX, tv_debugPtzY, tv_debugPtzDegress;

  /**
   * Stays -1 until findViews reads the PTZ speed preference; each PTZ press converts it with
   * GeoUtilityLib.convert_ptz_control_move_speed.
   */
  private int preferencePtzSpeed = -1;

  private ViewGroup vg_ptzControlContainer;

  /**
   * {@link OneLiveViewActivity} 物件實體建立並
   * <p>
   * 建立關連內容後回傳此範例物件
   *
   * @param context        內容
   * @param deviceInfoBean 設備資訊
   */
  public static Intent newIntent(Context context, MyDeviceInfoBean deviceInfoBean) {
    // Returns null when either argument is null, so callers must check before starting it.
    Intent intent = null;
    if ((context != null) && (deviceInfoBean != null)) {
      intent = new Intent();
      intent.setClass(context, OneLiveViewActivity.class);
      // NEW_TASK lets a non-activity context such as the application context start it, and
      // CLEAR_TOP closes any activities above an existing instance in that task.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

      Bundle bundle = new Bundle();
      bundle.putSerializable(BUNDLE_DATA_KEY_DEVICE_INFO, deviceInfoBean);
      intent.putExtras(bundle);
      // The bean is also stored in MainApplication; onPause sets that copy back to null.
      MainApplication.setDeviceInfoBean(deviceInfoBean);
    }
    return intent;
  }

  /**
   * Filled in onStart from the matching portal entry, so it is still null when findViews sets the
   * device name label during onCreate.
   */
  private String hostName;// 測試

  private Toolbar toolbar;

  /**
   * Installs the toolbar as the action bar, sends its menu item clicks to onMenuItemClick and
   * shows the up arrow that onOptionsItemSelected handles as android.R.id.home.
   */
  private void setToolbar() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    toolbar.setOnMenuItemClickListener(onMenuItemClick);

    // 顯示 Home 按鈕
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    AppUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.one_live_view_activity);
    setToolbar();

    // Must exist before any snapshot tap, since the snapshot task hands this handler to
    // OneLiveView.
    mySnapshotCallBackHandler = new MySnapshotCallBackHandler(this);

    Bundle bundle = getIntent().getExtras();
    // Reads the bean that newIntent put under BUNDLE_DATA_KEY_DEVICE_INFO.
    deviceInfoBean = (MyDeviceInfoBean) bundle.getSerializable(BUNDLE_DATA_KEY_DEVICE_INFO);

    isFromOtherApp = bundle.getBoolean(BUNDLE_DATA_KEY_IS_FROM_OTHER_APP);

    // Support flags have to be set before findViews, because findViews calls setDockPanelFunction,
    // which reads them.
    checkDeviceInfoBean();

    Log.d(TAG, "isSupportFishEye: " + isSupportFishEye + " isSupportOneWayAudio: " + isSupportOneWayAudio + " isSupportTwoWayAudio: " + isSupportTwoWayAudio);

    // The array is created before findViews, which stores the four zoom and focus buttons into it.
    if (btn_ptzHideHomeVesion == null) {
      btn_ptzHideHomeVesion = new ImageButton[btn_ptz_hideHomeVerLength];
    }
    findViews();

    if (isSupportPTZ) {
      hidePtzHomeModelButton();
    }

  }

  /**
   * Hides btn_ptzAutofoucs and the four stored zoom and focus buttons, but only for PTZ cameras
   * and only when btn_ptzAutofoucs is not null.
   */
  private void hidePtzHomeModelButton() {
    if (isSupportPTZ) {
      if (btn_ptzAutofoucs != null) {
        btn_ptzAutofoucs.setVisibility(View.GONE);
        for (int i = 0; i < btn_ptz_hideHomeVerLength; i++) {
          if (btn_ptzHideHomeVesion[i] != null) {
            btn_ptzHideHomeVesion[i].setVisibility(View.GONE);
          }
        }
      }
    }
  }

  // Leaves this view when the shown camera has been removed from the server
  private final BroadcastReceiver cameraHasRemovedBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Reads the removed device from the "removieDeviceBean" extra and acts only when its device
      // id matches the camera shown here.
      MyDeviceInfoBean removedDeviceBean = (MyDeviceInfoBean) intent.getExtras().getSerializable("removieDeviceBean");
      if (deviceInfoBean != null && removedDeviceBean != null && removedDeviceBean.getDeviceId() == deviceInfoBean.getDeviceId()) {
        // The dialog cannot be cancelled, so OK is the only way out, and it leaves through
        // onBackPressed.
        new AlertDialog.Builder(OneLiveViewActivity.this)
                .setMessage("[" + removedDeviceBean.getHostname() + "] " + getString(R.string.dialog_server_found_camera_has_been_removed))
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
  };

  @Override
  protected void onStart() {
    super.onStart();
    // 建立監聽事件
    IntentFilter intentFilter = new IntentFilter("tw.com.quarotor.camapp.service.CameraHasRemovedFromPage");
    // Registered here and unregistered in onStop, so the two calls stay paired across every start
    // and stop; RECEIVER_NOT_EXPORTED keeps other apps from delivering this action.
    ContextCompat.registerReceiver(this, cameraHasRemovedBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

    // The keep-screen-on preference is read on every start, so a change applies the next time the
    // screen becomes visible.
    if (ConfigSharedPreferencesUtil.isWakelock(this, PreferenceManager.getDefaultSharedPreferences(this))) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    // Timed event ended in onStop, but only when the activity was not opened from another app.
    FlurryAgent.logEvent("oneview_stay_time", true);

    if (this.deviceInfoBean != null) {
      // Replaces the bean with the current one from GeoDeviceManagement; a null result skips the
      // title block below.
      this.deviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(this.deviceInfoBean.getDeviceId());
    }
    if (this.deviceInfoBean != null){
      // Linear search of the portal list by device id; the first match supplies the host name and,
      // for opal entries, turns on the wifi and battery icons. With no match, hostName keeps its
      // previous value and that becomes the title.
      for (int i=0 ; i< GeoPortalDeviceManage.getDeviceList().size() ; i++){
        if (GeoPortalDeviceManage.getDeviceList().get(i).getDeviceInfoBean().getDeviceId() == this.deviceInfoBean.getDeviceId()){
          this.hostName = GeoPortalDeviceManage.getDeviceList().get(i).getDeviceInfoBean().getHostname();
          if(GeoPortalDeviceManage.getDeviceList().get(i).getIs_opal()){
            this.mIsShowWifiStatusIcon = true;
            this.mIsShowBatteryStatusIcon = true;
          }
          break;
        }
      }
      getSupportActionBar().setTitle(this.hostName);

      Log.d(TAG, "Camera name: " + this.deviceInfoBean.getHostname());
    }

    // Fisheye panels start off on each start, matching onResume, which reapplies a non-fisheye
    // drawing type.
    isShowFishEyeControlPanelOn = false;
    isShowFishEyeFilterSettingControlPanelOn = false;

    setDockPanelFunction();
  }

  @Override
  protected void onResume() {
    // oneLiveView is assigned in findViews during onCreate, so the null check guards only against
    // a failed lookup.
    super.onResume();
    if (this.oneLiveView != null) {
      Log.d(TAG, "onResume_fisheye");

      this.oneLiveView.setLoadingViewOpen();
      // Reconnects with the current stream and audio state, then reapplies the drawing type chosen
      // by isHDecode.
      oneLiveView.onResume(deviceInfoBean, isStream1, isAudioControlPanelOn);

      if (isHDecode) {
        setLiveViewImplement(LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE);
      } else {
        setLiveViewImplement(LIVE_VIEW_DRAWING_TYPE.ORDINNARY);
      }

      // The same buffering command is also sent when a connection succeeds and in onDestroy.
      this.oneLiveView.sendChangeAvBufferingCommand(true);

    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (this.oneLiveView != null) {

      this.oneLiveView.onPause();
      // Clears the copy stored by newIntent while the view is paused.
      MainApplication.setDeviceInfoBean(null);
    }

  }

  @Override
  protected void onStop() {
    super.onStop();
    // Matches the registration in onStart.
    unregisterReceiver(cameraHasRemovedBroadcastReceiver);
    // Each panel flag still on marks a timed event started with logEvent(name, true), so the event
    // is ended here.
    if (isAudioControlPanelOn) {
      FlurryAgent.endTimedEvent("oneview_audio_stay_time");
    }
    if (isShowFishEyeControlPanelOn) {
      FlurryAgent.endTimedEvent("oneview_fisheye_stay_time");
    }
    if (isPtzControlPanelOn) {
      FlurryAgent.endTimedEvent("oneview_ptz_stay_time");
    }
    if (isFromOtherApp == false) {
      FlurryAgent.endTimedEvent("oneview_stay_time");
      FlurryAgent.onEndSession(this);
      saveLayout();
    }
    if (this.deviceInfoBean != null) {
      // Refreshes the bean before saving, then stores its fisheye settings in DbUtil keyed by the
      // device key id.
      this.deviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(this.deviceInfoBean.getDeviceId());
    }
    Log.d(TAG, "[About connection]singleView ConnectStatus():" + (deviceInfoBean != null ? deviceInfoBean.getConnectStatus() : null));
    if (deviceInfoBean != null && deviceInfoBean.getFisheyeControllerInfo() != null) {
      FisheyeControllerInfoBean fisheyeControllerInfoBean = deviceInfoBean.getFisheyeControllerInfo();
      Log.d(TAG, "save_fisheye(before):" + fisheyeControllerInfoBean.getKey());
      fisheyeControllerInfoBean.setKey(deviceInfoBean.getKeyId());
      Log.d(TAG, "save_fisheye(after):" + fisheyeControllerInfoBean.getKey());
      DbUtil.saveFishEyeInfo(fisheyeControllerInfoBean);
    }

    // Releases any orientation lock taken by two-way audio or the alarm speaker callback.
    DisplayUtil.unlockOrientation(this);
  }

  @Override
  protected void onDestroy() {
    Log.d(TAG, "onDestroy");
    super.onDestroy();

    // A device opened from another app is disconnected here, unlike one opened from inside this
    // app.
    if (isFromOtherApp) {
      if (this.oneLiveView != null) {
        this.oneLiveView.disconnectDevice();

        Log.d(TAG, "isFromOtherApp = true , so need to disconnect this device!! deviceId:" + deviceInfoBean.getDeviceId());
      }
    }

    if (this.oneLiveView != null) {

      this.oneLiveView.sendChangeAvBufferingCommand(true);
      this.oneLiveView.onDestroy();
    }

  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Clearing first keeps items from being added twice when the menu is rebuilt.
    menu.clear();
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.main, menu);
    MenuItem menuItemRpb = menu.findItem(R.id.rpb_view);
    // The playback item is forced visible and always shown as an action; onMenuItemClick opens the
    // playback screen when it is tapped.
    menuItemRpb.setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Log.d(TAG, "onOptionsItemSelected");
    switch (item.getItemId()) {

      // The up arrow closes this screen.
      case android.R.id.home:
        // app icon in action bar clicked; goto parent activity.
        Log.d(TAG, "Finish oneLiveView activity.");
        finish();
        break;

      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // PIP畫面需要重新設定大小
    if (this.oneLiveView != null) {
      // The layout listener removes itself after one size change, so it is added again for each
      // configuration change to resize the PIP view once more.
      this.oneLiveView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }
  }

  private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
    @Override
    public boolean onMenuItemClick(MenuItem item) {

      Log.d(TAG, "onMenuItemClick");
      int id = item.getItemId();
      // Opens RpbEventActivity for the current bean; every item returns true.
      if (id == R.id.rpb_view) {
        Log.d(TAG, "Intent to rpb event activity.");
        Intent intent = RpbEventActivity.newIntent(MainApplication.getAppContext(), deviceInfoBean);
        intent.setClass(MainApplication.getAppContext(), RpbEventActivity.class);
        startActivity(intent);
      }
      return true;
    }
  };

  /**********************************************************
   * 拆分OneLiveViewActivity
   **********************************************************/
  private void setDockPanelFunction() {

    // Recomputes dock button state from the support flags and from whether OneLiveView's
    // connection status overlay is visible. It dereferences oneLiveView and the dock buttons, so
    // it may run only after findViews has found them.
    if (isSupportFishEye) {
      btn_fisheyeDewarp.setVisibility(View.VISIBLE);
      if (isShowFishEyeControlPanelOn) {
        btn_fisheyeDewarp.setImageResource(R.drawable.btn_fisheye_on_selector);
      } else {
        btn_fisheyeDewarp.setImageResource(R.drawable.btn_fisheye_off_selector);
      }
      // While the status overlay is visible the fisheye button is shown but disabled.
      if (this.oneLiveView.getConnection_status_container().getVisibility() == View.VISIBLE) {
        btn_fisheyeDewarp.setEnabled(false);
      } else {
        btn_fisheyeDewarp.setEnabled(true);
      }
    } else {
      btn_fisheyeDewarp.setVisibility(View.GONE);
    }

    // Two-way audio is enabled only when the overlay is hidden and isSupportTwoWayAudio is true.
    if (this.oneLiveView.getConnection_status_container().getVisibility() == View.VISIBLE) {
      btn_audioCallback.setEnabled(false);
    } else {
      if (isSupportTwoWayAudio) {
        btn_audioCallback.setEnabled(true);
      } else {
        btn_audioCallback.setEnabled(false);
      }
    }

    if (this.oneLiveView.getConnection_status_container().getVisibility() == View.VISIBLE) {
      btn_snapshot.setEnabled(false);
    } else {
      // A pending snapshot keeps the button disabled until snapshotCallBackHandler clears
      // isSnapshot.
      if (isSnapshot) {
        btn_snapshot.setEnabled(false);
      } else {
        btn_snapshot.setEnabled(true);
      }

      // While a snapshot is pending and the overlay is hidden, each refresh asks for the monitor
      // status and queues the request id for getMonitorStatusCommandCallback to remove.
      if (isSnapshot) {
        if (this.oneLiveView != null) {
          int tmp_trigger_check_id = this.oneLiveView.getMonitorStatus();

          mappingCommandRequestIdList.add(tmp_trigger_check_id);
        }

      }
    }

    // One-way audio depends only on the support flag, not on the overlay.
    if (isSupportOneWayAudio) {
      btn_audio.setEnabled(true);
    } else {
      btn_audio.setEnabled(false);
    }

  }

  /*****************************************************
   * private instance method: 設定LiveView繪圖模式(普通繪圖模式、fisheye繪圖模式)
   */
  private void setLiveViewImplement(LIVE_VIEW_DRAWING_TYPE type) {

    final boolean IS_SUPPORT_AUDIO_IN = false;
    final MyOpenGlBackGroundEnum backGroundColorInfo = MyOpenGlBackGroundEnum.WHITE;
    final boolean IS_FULL_SCREEN_VIEW = false;// 同setContentView方式

    // Passes the preference flags read in findViews together with fixed choices: no audio in,
    // white background and no full-screen view.
    this.oneLiveView.setLiveViewParameter(isShowConnectionStatusInfo, IS_SUPPORT_AUDIO_IN, isShowDeviceTime, isShowDebugInfo, isKeepRatio, IS_FULL_SCREEN_VIEW, backGroundColorInfo);
    this.oneLiveView.setLiveViewImgMotionAndFpsParameter(false, DEFAULT_IS_SHOW_STATUS);

    // 螢幕上方顯示狀態icon
    mIsShowRecStatusIcon = true;
    this.oneLiveView.setCameraWifiBatteryRecHumidityTemperSatatusParameter(
            mIsShowWifiStatusIcon, mIsShowBatteryStatusIcon, mIsShowRecStatusIcon,
            mIsShowHumidityStatusIcon, mIsShowTemperStatusIcon, mIsShowPmStatusIcon);

    this.oneLiveView.setLiveViewImplement(type);
    // Lets onGlobalLayoutListener resize the PIP view after the new drawing type is laid out.
    this.oneLiveView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

    // 觸發畫面是否恢復1:1
    this.liveViewContainerHeight = this.liveViewContainerWidth = 0;
  }

  /**********************************************************
   * 拆分OneLiveViewActivity
   **********************************************************/
  private void findViews() {
    // 取得設定資訊
    this.configSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

    isShowConnectionStatusInfo = ConfigSharedPreferencesUtil.isShowConnectionStatusInfo(this, this.configSharedPreferences);
    isShowDeviceName = ConfigSharedPreferencesUtil.isShowDeviceName(this, this.configSharedPreferences);
    isShowDeviceTime = ConfigSharedPreferencesUtil.isShowDeviceTime(this, this.configSharedPreferences);
    isUseTextureViewRender = ConfigSharedPreferencesUtil.isUseTextureViewRender(this, this.configSharedPreferences);
    isKeepRatio = ConfigSharedPreferencesUtil.isKeepRatio(this, this.configSharedPreferences);
    isShowDebugInfo = ConfigSharedPreferencesUtil.isShowDebugInfo(this, this.configSharedPreferences);

    preferencePtzSpeed = ConfigSharedPreferencesUtil.getPreference_ptz_speed(this, configSharedPreferences);

    // viewGrop
    this.oneLiveView = (OneLiveView) findViewById(R.id.oneLiveView);
    this.oneLiveView.setOneViewCallBackFunction(new OneViewCallBackFunction() {
      @Override
      public void fisheye_changeStatus(GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE viewMode, GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE mountType) {
      }

      @Override
      public void reFreshDockPanelFunction() {
        // Fetches the bean again, recomputes the support flags and redraws the dock; when the
        // fetch returns null, the old flags are kept.
        if (deviceInfoBean != null) {
          deviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(deviceInfoBean.getDeviceId());
        }
        if (deviceInfoBean != null) {
          checkDeviceInfoBean();
        }
        setDockPanelFunction();
      }

      @Override
      public void hdFailed_decodeCreateBufferError() {
      }

      @Override
      public void hdFailed_decodeTimeout() {
        // Shows the timeout toast, then taps the hardware-decode button if one has been assigned,
        // so the change goes through that button's handler.
        chagehardDecodeTimeOutError();
        if (btn_hardwareDecode != null) {
          btn_hardwareDecode.performClick();
        }
      }

      @Override
      public void hdFailed_decodeError() {
        chagehardDecodeError();
        if (btn_hardwareDecode != null) {
          btn_hardwareDecode.performClick();
        }
      }

      @Override
      public void linceseExpired() {

        // Shows the licence message and leaves the screen.
        String message = getString(R.string.dialog_license_expired);
        Toast.makeText(OneLiveViewActivity.this, message, Toast.LENGTH_LONG).show();
        onBackPressed();
      }

      @Override
      public void showTextOverlapInfos(List<DeviceVideoInfoBaseBean.TextOverlapInfo> textOverlapInfos) {
      }

      @Override
      public void getIoTriggerCallback() {
      }

      @Override
      public void getEmailStatusCommandCallback(int requestId, boolean isOn) {
      }

      @Override
      public void changeEmailStatusCommandCallback(int requestId, boolean isOn, boolean isSuccess) {
      }

      @Override
      public void alarmSpeakerCommandCallback(int requestId, boolean isOn, boolean isSuccess) {
        // Turning the alarm speaker on locks orientation; onStop unlocks it.
        if (isOn) {
          DisplayUtil.lockOrientation(OneLiveViewActivity.this);
        }
      }

      @Override
      public void changeCV2StatusCommandCallback(int requestId, boolean isOn, boolean isSuccess) {
      }

      @Override
      public void getCV2StatusCommandCallback(int requestId, boolean isOn) {
      }

      @Override
      public void changeDecoderCommandCallback(int requestId, boolean isOn, boolean isSuccess) {
        // On success, isOn true shows the off icon and sets isHDecode false, giving ORDINNARY;
        // isOn false gives isHDecode true and HARD_WARE_DECODE. On failure only a toast appears
        // and the state is unchanged.
        if (isSuccess) {
          if (isOn) {
            if (btn_hardwareDecode != null) {
              btn_hardwareDecode.setImageResource(R.drawable.btn_hardware_decode_off_selector);
            }
            if (isShowDebugInfo) {
              // The debug label dereferences deviceInfoBean, but only when debug info is enabled.
              oneLiveView.setLableDeviceName(hostName + ":" + deviceInfoBean.getDeviceId() + " 已連線" + "(showView:" + "software" + " Decode)");
            }
          } else {
            if (btn_hardwareDecode != null) {
              btn_hardwareDecode.setImageResource(R.drawable.btn_hardware_decode_on_selector);
            }
            if (isShowDebugInfo) {
              oneLiveView.setLableDeviceName(hostName + ":" + deviceInfoBean.getDeviceId() + " 已連線" + "(showView:" + "hardware" + " Decode)");
            }
            FlurryAgent.logEvent("oneview_click_hardware_decode");
          }
          isHDecode = !isOn;
          setDockPanelFunction();

          if (isHDecode) {
            setLiveViewImplement(LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE);
          } else {
            setLiveViewImplement(LIVE_VIEW_DRAWING_TYPE.ORDINNARY);
          }
        } else {

          String message = getString(R.string.dialog_send_command_changehardecode_failed);
          Toast.makeText(OneLiveViewActivity.this, message, Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void changeMonitorStatusCommandCallback(int requestId, boolean isSuccess) {
        // A failed monitor change shows a toast, but the request id is still removed so the
        // progress dialog can close.
        if (isSuccess == false) {
          Toast.makeText(OneLiveViewActivity.this, getString(R.string.dialog_change_monitor_status_failed), Toast.LENGTH_LONG).show();
        }
        if (mappingCommandRequestIdList.contains(Integer.valueOf(requestId))) {
          // Compares each queued Integer with requestId by unboxing and removes it by index.
          for (int i = 0; i < mappingCommandRequestIdList.size(); i++) {
            if (mappingCommandRequestIdList.get(i) == requestId) {
              mappingCommandRequestIdList.remove(i);
            }
          }
        }

        // The dialog closes only after every queued command has answered.
        if (mappingCommandRequestIdList.isEmpty()) {
          closeProgressBarDialog();

        }
      }

      @Override
      public void getMonitorStatusCommandCallback(int requestId, boolean isSuccess) {

        if (mappingCommandRequestIdList.contains(Integer.valueOf(requestId))) {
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
      public void changeStreamCommandCallback(int requestId, boolean isStream1Now, boolean isSuccess) {
        // On success the icon follows isStream1Now, while isStream1 is flipped rather than copied
        // from it. For example, isStream1 true before the call becomes false and is logged as "2".
        if (isSuccess) {
          if (isStream1Now) {
            btn_changeToStream.setImageResource(R.drawable.btn_change_stream1_on_selector);
          } else {
            btn_changeToStream.setImageResource(R.drawable.btn_change_stream2_off_selector);
          }
          isStream1 = !isStream1;

          String str_stream1 = isStream1 ? "1" : "2";
          Map<String, String> articleParams = new HashMap<String, String>();
          articleParams.put("stream_value", "" + str_stream1);
          FlurryAgent.logEvent("oneview_click_change_stream", articleParams);
        } else {
          String message = getString(R.string.dialog_send_command_changehardecode_failed);
          Toast.makeText(OneLiveViewActivity.this, message, Toast.LENGTH_SHORT).show();
        }
        if (mappingCommandRequestIdList.contains(Integer.valueOf(requestId))) {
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
      public void twoWayAudioCommandCallback(int requestId, boolean isStart, boolean isSuccess) {
        if (isSuccess) {
          // Starting two-way audio locks orientation and stopping it unlocks; the state flag flips
          // only on success.
          if (isStart) {
            btn_audioCallback.setImageResource(R.drawable.btn_audio_callback_on_selector);
            // Disable unnecessary rotation of screen.
            DisplayUtil.lockOrientation(OneLiveViewActivity.this);
            if (isAlarmSpeakerControlPanelOn) {
              btn_audioCallback.setEnabled(false);
            }
          } else {
            btn_audioCallback.setImageResource(R.drawable.btn_audio_callback_off_selector);
            // Enable rotation of screen.
            DisplayUtil.unlockOrientation(OneLiveViewActivity.this);
          }
          isTwoWayAudioControlPanelOn = !isTwoWayAudioControlPanelOn;
        } else {
          String message = getString(R.string.dialog_send_command_changehardecode_failed);
          Toast.makeText(OneLiveViewActivity.this, message, Toast.LENGTH_SHORT).show();
        }
        if (mappingCommandRequestIdList.contains(Integer.valueOf(requestId))) {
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
      public void twoWayAudioCommandArcDegreeCallback(int degree) {
      }

      @Override
      public void changeDeviceTime(long timeMillis) {
        if (oneLiveView != null) {
          // Formats the device clock with DateTimeUtil and shows it on the live view.
          String deviceTime = DateTimeUtil.convertMillisecondsTimeToString_yyyymmdd_hhmmss(timeMillis);
          oneLiveView.setDeviceTime(deviceTime);
        }
      }

      @Override
      public void showConnectResult(DEVICE_CONNECT_STATUS status) {
        // A user or password error broadcasts forceFreshCameraList with an empty bundle; a
        // successful connection turns AV buffering on.
        if (DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_USER_PSW_ERROR.equals(status)) {
          Log.d(TAG, "DEVICE_CONNECT_STATUS_USER_PSW_ERROR");

          Bundle message_bundle = new Bundle();
          Intent intent = new Intent();
          intent.setAction("tw.com.quarotor.camapp.service.forceFreshCameraList");
          intent.putExtras(message_bundle);

          sendBroadcast(intent);

        } else if (DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED.equals(status)) {
          if (oneLiveView != null) {
            oneLiveView.sendChangeAvBufferingCommand(true);
          }
        }
      }
    });

    findViewById(R.id.vg_debug_flag).setVisibility(this.DEBUG_FLAG ? View.VISIBLE : View.GONE);
    this.oneLiveView.setLableDeviceName(" " + hostName + " ");

    // viewGrop
    this.vg_rootContianer = (ViewGroup) findViewById(R.id.vg_root_container);
    this.vg_ptzControlContainer = (ViewGroup) findViewById(R.id.vg_ptz_control_container);
    this.vg_ioContainer = (ViewGroup) findViewById(R.id.vg_io_container);

    // Animates child visibility changes in the root container, such as panels being shown or
    // hidden.
    this.vg_rootContianer.setLayoutTransition(new LayoutTransition());

    // dock panel
    this.dockPanel = findViewById(R.id.dock_panel);

    /****
     * New dock panel part
     ****/

    // dock panel buttons
    this.btn_snapshot = (ImageButton) this.dockPanel.findViewById(R.id.btn_snapshot);
    this.btn_audio = (ImageButton) this.dockPanel.findViewById(R.id.btn_audio);
    this.btn_audioCallback = (ImageButton) this.dockPanel.findViewById(R.id.btn_audio_callback);

    this.btn_setting = (ImageButton) this.dockPanel.findViewById(R.id.btn_setting);
    this.btn_fisheyeDewarp = (ImageButton) this.dockPanel.findViewById(R.id.btn_fisheye_dewrap_on_off);

    setDockPanelFunction();
    btn_snapshot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (oneLiveView != null) {
          // isSnapshot is set before the work is queued, so the setDockPanelFunction call after it
          // already disables the button.
          isSnapshot = true;
          ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
              if (oneLiveView != null) {
                String fileName = null;
                Uri uri = null;

                try {
                  String mimeType = "image/jpeg";
                  // The name uses whole seconds since the epoch: a time of 123456789 ms gives
                  // "snapshot_123456.jpg".
                  fileName = "snapshot_" + (Calendar.getInstance().getTimeInMillis() / 1000) + ".jpg";

                  // Creates the picture URI under the GVCloudEyeSnapshot folder; the capture
                  // result comes back through mySnapshotCallBackHandler, while an IOException only
                  // prints a stack trace.
                  uri = FileUtil.createPictureUri(OneLiveViewActivity.this, mimeType, fileName, "GVCloudEyeSnapshot");
                  oneLiveView.snapShotAndSaveToSdCard(uri, mySnapshotCallBackHandler);
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }

            }
          });
        }
        setDockPanelFunction();
        FlurryAgent.logEvent("oneview_click_snapshot");
      }
    });

    btn_fisheyeDewarp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SharedPreferences sp = getSharedPreferences("PurchaseList", MODE_PRIVATE);
        String str_password = sp.getString("fish_eye", "");
        boolean isPurchaseFishEye = !str_password.equals("") ? true : false;
        if (oneLiveView != null) {
          oneLiveView.setLoadingViewOpen();
        }
        // With the fisheye panel on, a tap returns to ordinary drawing and ends the fisheye timed
        // event; otherwise it switches to fisheye drawing and starts that event.
        if (isShowFishEyeControlPanelOn) {
          setLiveViewImplement(LIVE_VIEW_DRAWING_TYPE.ORDINNARY);
          FlurryAgent.endTimedEvent("oneview_fisheye_stay_time");
        } else {
          setLiveViewImplement(LIVE_VIEW_DRAWING_TYPE.FISHEYE);
          FlurryAgent.logEvent("oneview_fisheye_stay_time", true);
        }

        setDockPanelFunction();
        // The flag flips after the dock refresh and the drawing type change.
        isShowFishEyeControlPanelOn = !isShowFishEyeControlPanelOn;
      }
    });

    btn_audioCallback.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Two-way audio starts or stops only after the microphone permission is granted.
        requestRxPermission();
      }
    });
    btn_audio.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The icon changes at once and the command is sent on a pool thread; the flag flips
        // whether or not the device accepts the command.
        if (isAudioControlPanelOn) {
          ((ImageView) v).setImageResource(R.drawable.btn_audio_off_selector);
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
          ((ImageView) v).setImageResource(R.drawable.btn_audio_on_selector);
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
        // Fisheye drawing is turned off through its own handler before the camera settings screen
        // opens.
        if (isShowFishEyeControlPanelOn) {
          btn_fisheyeDewarp.performClick();
        }
        Intent intent = CameraConfigPreferenceActivity.newIntent(MainApplication.getAppContext(), deviceInfoBean);
        intent.setClass(MainApplication.getAppContext(), CameraConfigPreferenceActivity.class);
        startActivity(intent);
      }
    });

    // PTZ control
    this.tv_debugPtzX = (TextView) findViewById(R.id.tv_debug_ptz_x);
    this.tv_debugPtzY = (TextView) findViewById(R.id.tv_debug_ptz_y);
    this.tv_debugPtzDegress = (TextView) findViewById(R.id.tv_debug_ptz_degree);

    this.joyStickView = (JoystickView) findViewById(R.id.joystickview);
    this.joyStickView.setMovementConstraint(1);
    this.joyStickView.setOnJostickMovedListener(new JoystickMovedListener() {
      private PTZ_CONTROL_MOVE lastMove, move;

      @Override
      public void OnMoved(int x, int y) {
        OneLiveViewActivity.this.tv_debugPtzX.setText(Integer.toString(x));
        OneLiveViewActivity.this.tv_debugPtzY.setText(Integer.toString(y));
        // atan2(x, -y) gives the angle clockwise from straight up, since screen y grows downward.
        // For example, x=10, y=-10 gives 45 degrees and UP_RIGHT, while x=-10, y=10 gives -135
        // degrees, which falls in the -131.5 to -157.5 band, so DOWN_LEFT.
        double radian = Math.atan2(x + 0, (-y) + 0);
        double degress = Math.toDegrees(radian);
        // The angle bands apply only when both axes are non-zero; a zero on one axis picks a pure
        // direction, and zero on both clears both moves.
        if (x != 0 && y != 0) {
          if (degress < 22.5 && degress >= -22.5) {
            move = PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_UP;
          } else if (degress < 67.5 && degress >= 22.5) {
            move = PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_UP_RIGHT;
          } else if (degress < 131.5 && degress >= 67.5) {
            move = PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_RIGHT;
          } else if (degress < 157.5 && degress >= 131.5) {
            move = PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_DOWN_RIGHT;
          } else if (degress < -22.5 && degress >= -67.5) {
            move = PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_UP_LEFT;
          } else if (degress < -67.5 && degress >= -131.5) {
            move = PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_LEFT;
          } else if (degress < -131.5 && degress >= -157.5) {
            move = PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_DOWN_LEFT;
          } else if (degress < -157.5 && degress >= -180 || degress < 180 && degress >= 157.5) {
            move = PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_DOWN;
          }
        } else if (x == 0 && -y > 0) {
          move = PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_UP;
        } else if (x == 0 && -y < 0) {
          move = PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_DOWN;
        } else if (-x > 0 && y == 0) {
          move = PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_LEFT;
        } else if (-x < 0 && y == 0) {
          move = PTZ_CONTROL_MOVE.PTZ_CONTROL_MOVE_RIGHT;
        } else {
          lastMove = null;
          move = null;
        }

        OneLiveViewActivity.this.tv_debugPtzDegress.setText(move + " " + Double.toString(radian) + " " + Double.toString(degress));

        // A command is sent only when the direction changes, so holding the stick in one band
        // sends one move. A centred stick gives null for both values and sends nothing.
        if (lastMove != move) {
          lastMove = move;
          if (OneLiveViewActivity.this.oneLiveView != null) {// 測試
            GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED speed = GeoUtilityLib.convert_ptz_control_move_speed(preferencePtzSpeed);
            OneLiveViewActivity.this.oneLiveView.sendPtzCommandMove(move, speed);
          }
        }
      }

      @Override
      public void OnReleased() {
        // Release only updates the debug texts; stopping is done in OnReturnedToCenter.
        OneLiveViewActivity.this.tv_debugPtzX.setText("released");
        OneLiveViewActivity.this.tv_debugPtzY.setText("released");
        Log.d(TAG, "ptz_joystick_released");

      }

      @Override
      public void OnReturnedToCenter() {
        OneLiveViewActivity.this.tv_debugPtzX.setText("stopped");
        OneLiveViewActivity.this.tv_debugPtzY.setText("stopped");
        // Clearing lastMove makes the next move in any direction send a new command.
        lastMove = null;
        move = null;
        Log.d(TAG, "ptz_joystick_StopSlope");
        if (OneLiveViewActivity.this.oneLiveView != null) {// 測試
          OneLiveViewActivity.this.oneLiveView.sendPtzCommandStopSlope();
        }

        tv_debugPtzDegress.setText("");
      }
    });

    // go home control
    ImageButton btn_goHome = (ImageButton) findViewById(R.id.btn_go_home);
    btn_goHome.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Home is sent on press; returning false lets the button's own touch handling still run.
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
    ImageButton btn_prese_tgo = (ImageButton) findViewById(R.id.btn_preset_go);
    btn_prese_tgo.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          // Pressing opens the preset picker dialog.
          presetGo();
          v.setBackgroundResource(R.drawable.btn_presetgo_down);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
          v.setBackgroundResource(R.drawable.btn_presetgo_normal);
        }
        return false;
      }
    });

    // zoom in out control
    ImageButton btn_zoomIn = (ImageButton) findViewById(R.id.btn_zoom_in);
    // Slot 0 of the array hidePtzHomeModelButton walks.
    btn_ptzHideHomeVesion[0] = btn_zoomIn;
    btn_zoomIn.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Press starts zooming at the preference speed and release stops it; these two events are
        // consumed, and other actions return false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (oneLiveView != null) {
            GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED speed = GeoUtilityLib.convert_ptz_control_move_speed(preferencePtzSpeed);
            oneLiveView.sendPtzCommandZoomIn(speed);
          }
          v.setBackgroundResource(R.drawable.btn_zoomin_down);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
          if (oneLiveView != null) {
            oneLiveView.sendPtzCommandStopZoom();
          }
          v.setBackgroundResource(R.drawable.btn_zoomin_normal);
        } else {
          return false;
        }
        return true;
      }
    });

    ImageButton btn_zoomOut = (ImageButton) findViewById(R.id.btn_zoom_out);
    // Slot 1; press zooms out and release stops the zoom.
    btn_ptzHideHomeVesion[1] = btn_zoomOut;
    btn_zoomOut.setOnTouchListener(new View.OnTouchListener() {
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

    // focusing in out control
    ImageButton btn_focusIn = (ImageButton) findViewById(R.id.btn_focus_in);
    // Slot 2; press focuses in and release stops the focus.
    btn_ptzHideHomeVesion[2] = btn_focusIn;
    btn_focusIn.setOnTouchListener(new View.OnTouchListener() {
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

    ImageButton btn_focusOut = (ImageButton) findViewById(R.id.btn_focus_out);
    // Slot 3; press focuses out and release stops the focus.
    btn_ptzHideHomeVesion[3] = btn_focusOut;
    btn_focusOut.setOnTouchListener(new View.OnTouchListener() {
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

  private void chagehardDecodeError() {
    String message = getString(R.string.dialog_changehardecode_error);
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    Log.e(TAG, "Hardware decode error: chagehardDecodeError");
  }

  private void chagehardDecodeTimeOutError() {
    String message = getString(R.string.dialog_changehardecode_timeout_error);
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    Log.e(TAG, "Hardware decode error: chagehardDecodeTimeOutError");
  }

  private void presetGo() {
    // Builds the labels "1" to "16" for the picker.
    final String presetGoNum[] = new String[16];
    for (int i = 0; i < presetGoNum.length; i++) {
      presetGoNum[i] = String.valueOf(i + 1);
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.dialog_select_presetgo_index));
    builder.setItems(presetGoNum, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, final int which) {
        if (oneLiveView != null) {
          // which is zero-based, so tapping "1" sends preset index 0.
          oneLiveView.sendPtzCommandPresetGo(which);
        }
      }
    });
    AlertDialog newFragment = builder.create();
    newFragment.show();
  }

  private void saveLayout() {
    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
    GeoDeviceManagement.getDeviceList();
  }

  private ProgressDialog progressDialog;

  private void openProgressBarDialog() {
    // Posted to the UI thread because callbacks may arrive on other threads; the null check keeps
    // one dialog at a time, and it cannot be cancelled, so only closeProgressBarDialog removes it.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (progressDialog == null) {
          progressDialog = ProgressDialog.show(OneLiveViewActivity.this, "", getResources().getString(R.string.dialog_please_wait), true);
          progressDialog.setCancelable(false);
        }
      }
    });
  }

  private void closeProgressBarDialog() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Nulling the field lets the next open create a fresh dialog.
        if (progressDialog != null) {
          progressDialog.cancel();
          progressDialog = null;
        }
      }
    });
  }

  /**
   * Request ids of commands still awaiting an answer; the command callbacks remove ids and close
   * the progress dialog when the list becomes empty.
   */
  private ArrayList<Integer> mappingCommandRequestIdList = new ArrayList<Integer>();

  public void snapshotCallBackHandler(Message msg) {
    if (Thread.currentThread().isInterrupted()) {
      return;
    }
    // Reads the "snapShotResult" and "snapShotFilePath" entries from the message bundle.
    boolean snapShotResult = (boolean) msg.getData().getBoolean("snapShotResult");

    if (snapShotResult) {
      Toast.makeText(this, getString(R.string.dialog_snapshot_success), Toast.LENGTH_SHORT).show();
      String msgText = (String) msg.getData().getString("snapShotFilePath");
      Log.d(TAG, "snapshot_filePath:" + msgText);
      String[] path = new String[1];
      path[0] = msgText;
      // Scanning the saved file makes it visible to media apps, and the click sound confirms the
      // capture.
      MediaScannerConnection.scanFile(this, path, null, null);
      MediaPlayer shootMP = MediaPlayer.create(getApplicationContext(), R.raw.camera_click);
      shootMP.start();

    } else {
      Toast.makeText(this, getString(R.string.dialog_snapshot_failed), Toast.LENGTH_SHORT).show();
    }
    // Clearing the flag and refreshing the dock enables the snapshot button again after either
    // outcome.
    isSnapshot = false;
    setDockPanelFunction();
  }

  private class FishEyeViewListPopupWindowAdapter extends ArrayAdapter {
    class ViewHolder {
      TextView fishEyeview;
      ImageView fishEyeview_icon;
    }

    private Context context;
    private String[] fisheye_view;
    private int fisheye_view_icon;

    public FishEyeViewListPopupWindowAdapter(Context context, int resource, String[] objects, int icon) {
      super(context, resource);
      this.context = context;
      this.fisheye_view = objects;
      this.fisheye_view_icon = icon;
    }

    @Override
    public int getCount() {
      // Item count and items come from the string array passed to the constructor.
      return this.fisheye_view.length;
    }

    @Override
    public String getItem(int position) {
      return this.fisheye_view[position];
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder viewHolder;
      // Rows are inflated once and reused through the ViewHolder stored in the tag.
      if (convertView == null) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        convertView = inflater.inflate(R.layout.fisheye_view_popupwindow_list_item_content, null);

        viewHolder = new ViewHolder();
        viewHolder.fishEyeview = (TextView) convertView.findViewById(R.id.tv_fisheye_description);
        viewHolder.fishEyeview_icon = (ImageView) convertView.findViewById(R.id.iv_fisheye_view);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (ViewHolder) convertView.getTag();
      }

      // fisheye_view_icon is an array resource of drawables indexed by row position, so it needs
      // at least as many entries as the string array.
      TypedArray ta = getResources().obtainTypedArray(fisheye_view_icon);
      Drawable drawable = ta.getDrawable(position);

      viewHolder.fishEyeview_icon.setImageDrawable(drawable);
      return convertView;
    }
  }

  /**********************************************************
   * 拆分OneLiveViewActivity
   **********************************************************/
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {

      int width = oneLiveView.getWidth();
      int height = oneLiveView.getHeight();

      // Acts only when the view size differs from the last one seen: it resizes and hides the PIP
      // view, stores the new size and removes itself. An unchanged size leaves the listener
      // registered for later layouts.
      if ((liveViewContainerWidth != width) || (liveViewContainerHeight != height)) {

        if (oneLiveView != null) {
          oneLiveView.resetLiveViewPIPViewSize(width, height);
          oneLiveView.setLiveViewPIPVisible(false);

        }

        liveViewContainerWidth = width;
        liveViewContainerHeight = height;

        // removeOnGlobalLayoutListener exists only from API 16; older devices use the older method
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          oneLiveView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
          oneLiveView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
      }
    }
  };

  /**********************************************************
   * snapshot
   **********************************************************/
  static class MySnapshotCallBackHandler extends Handler {
    /**
     * A weak reference keeps a queued snapshot message from holding a finished activity in memory;
     * messages arriving after it is collected are dropped.
     */
    private WeakReference<OneLiveViewActivity> weakReference;

    MySnapshotCallBackHandler(OneLiveViewActivity activity) {
      weakReference = new WeakReference<OneLiveViewActivity>(activity);
    }

    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      OneLiveViewActivity activity = weakReference.get();
      if (activity != null) {
        activity.snapshotCallBackHandler(msg);
      }
    }
  }

  private OneServerHostBean getOwnerPermission(MyDeviceInfoBean oneDeviceInfoBean) {
    // Get server list
    this.configSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    OneServerHostBean oneOwnerHostBean = new OneServerHostBean();

    // Scans every portal entry by MAC without stopping, so the last match wins; with no match, the
    // new empty OneServerHostBean is returned.
    List<OneServerHostBean> oneServerHostList = GeoPortalDeviceManage.getDeviceList();

    for (int i = 0; i < oneServerHostList.size(); i++) {
      MyDeviceInfoBean DeviceInfoBean = oneServerHostList.get(i).getDeviceInfoBean();
      if (oneDeviceInfoBean.getMac().equals(DeviceInfoBean.getMac())) {
        // get the permission
        oneOwnerHostBean = oneServerHostList.get(i);
      }
    }
    return oneOwnerHostBean;
  }

  private void checkDeviceInfoBean() {
    // Without a connect result every support flag is cleared except isSupportOneWayAudio, which
    // keeps its previous value.
    if (deviceInfoBean.getDeviceConnectResultBean() == null) {
      this.isSupportFishEye = false;
      this.isSupportPTZ = false;
      this.isSupportRPB = false;
      this.isSupportIO = false;
      this.isSupportNasRecord = false;
      this.isSupportTwoWayAudio = false;
      this.isSupportAlarmSpeaker = false;
    } else {
      this.isSupportFishEye = deviceInfoBean.getDeviceConnectResultBean().isDevice_support_fisheye();
      this.isSupportPTZ = deviceInfoBean.getDeviceConnectResultBean().isDevice_support_ptz();
      this.isSupportRPB = deviceInfoBean.getDeviceConnectResultBean().isDevice_support_playback();
      this.isSupportOneWayAudio = deviceInfoBean.getDeviceConnectResultBean().isDevice_support_audio_one_way();
      this.isSupportNasRecord = deviceInfoBean.getDeviceConnectResultBean().isDevice_support_nas_record();
      this.isSupportTwoWayAudio = deviceInfoBean.getDeviceConnectResultBean().isDevice_support_audio_two_way();

      // IO counts as supported when the device lists at least one output name.
      if (deviceInfoBean.getDeviceConnectResultBean().getOutputNameList().size() > 0) {
        this.isSupportIO = true;
      } else {
        this.isSupportIO = false;
      }

      // check mAllowRPB permission
      if (getOwnerPermission(deviceInfoBean).getbAllowRPB().equals("1")) {
        this.isSupportRPB = true;
      } else {
        this.isSupportRPB = false;
      }
      // check mAllowConfig permission
      if (getOwnerPermission(deviceInfoBean).getbAllowConfig().equals("1")) {
        this.isSupportTwoWayAudio = true;
        this.isSupportAlarmSpeaker = true;
        if (deviceInfoBean.getDeviceConnectResultBean().isDevice_support_alarm_speaker()) {
          this.isSupportAlarmSpeaker = true;
        } else {
          this.isSupportAlarmSpeaker = false;
        }
        if (deviceInfoBean.getDeviceConnectResultBean().isDevice_support_audio_two_way()) {
          this.isSupportTwoWayAudio = true;
        } else {
          this.isSupportTwoWayAudio = false;
        }
      } else {
        this.isSupportTwoWayAudio = false;
        this.isSupportAlarmSpeaker = false;
      }

    }
  }

  private void requestMicPermission() {
    // On grant, starts or stops two-way audio, queues the returned request id and opens the
    // progress dialog; on denial, offers the settings page.
    AndPermission.with(this)
            .runtime()
            .permission(Manifest.permission.RECORD_AUDIO)
            .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
              @Override
              public void onAction(List<String> data) {
                //granted
                if (isTwoWayAudioControlPanelOn) {
                  int tmp_trigger_check_id = OneLiveViewActivity.this.oneLiveView.triggerTwoWayAudio(false);
                  mappingCommandRequestIdList.add(tmp_trigger_check_id);
                } else {
                  int tmp_trigger_check_id = OneLiveViewActivity.this.oneLiveView.triggerTwoWayAudio(true);
                  mappingCommandRequestIdList.add(tmp_trigger_check_id);
                }
                openProgressBarDialog();
              }
            })
            .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
              @Override
              public void onAction(@NonNull List<String> permissions) {
                //denied
                showSettingDialog(OneLiveViewActivity.this, permissions);
              }
            })
            .start();
  }

  @SuppressLint("CheckResult")
  private void requestRxPermission() {
    RxPermissions rxPermissions = new RxPermissions(this);
    // requestEachCombined emits one combined result. Here the returned request id is not queued,
    // so twoWayAudioCommandCallback closes the dialog as soon as the list is empty.
    rxPermissions
            .requestEachCombined(Manifest.permission.RECORD_AUDIO)
            .subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
              @Override
              public void accept(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                if (permission.granted) {
                  if (isTwoWayAudioControlPanelOn) {
                    oneLiveView.triggerTwoWayAudio(false);
                  } else {
                    oneLiveView.triggerTwoWayAudio(true);
                  }
                  openProgressBarDialog();
                } else {
                  // Denied: offer the app settings page
                  List<String> deniedPermissions = Arrays.asList(permission.name.split(","));
                  showSettingDialog(OneLiveViewActivity.this, deniedPermissions);
                }
              }
            });
  }

  public void showSettingDialog(Context context, final List<String> permissions) {
    // Converts permission names to readable text and joins them one per line into the message.
    final List<String> permissionNames = com.yanzhenjie.permission.Permission.transformText(context, permissions);
    String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));
    new androidx.appcompat.app.AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(R.string.config_system_setting_title, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                // Opens this app's system details page, where the user can grant the permission by
                // hand.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", OneLiveViewActivity.this.getPackageName(), null);
                intent.setData(uri);
                OneLiveViewActivity.this.startActivity(intent);
              }
            })
            .setNegativeButton(getString(R.string.g_cancel), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
            .show();
  }
}
