/*
 * Shows and edits one camera's cloud settings. It finds the camera in the shared device list by
 * the id in the launching Intent, asks the geo utility library for its current configuration, and
 * shows the returned flags as switches. Library calls are asynchronous: each returns a request id
 * stored in resultId, and the registered Handler acts only on replies whose id matches, so a newer
 * request replaces an older one. Saving sends only changed values, and a successful reply writes
 * the updated entry back to the database and the global device lists at currentPosition. One
 * progressDialog field is shared by every path and is dismissed and set to null whenever a request
 * ends or cannot start.
 */
package tw.com.quarotor.mygvcam;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean;
import tw.com.quarotor.android.bean.MobileNotifyConfig;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.OneServerHostBean;
import tw.com.quarotor.mygvcam.common.GeoPortalDeviceManage;
import tw.com.quarotor.mygvcam.utils.AppUtil;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;
import tw.com.quarotor.mygvcam.utils.DbUtil;
import tw.com.quarotor.mygvcam.utils.DeviceModelUtil;
import tw.com.quarotor.mygvcam.utils.EncryptionUtil;

/**
 * 顯示攝影機裝置的設定頁面
 * <p>
 * 此Activity可讓使用者檢視或設定攝影機裝置的設定值。利用{@link #newIntent(Context, MyDeviceInfoBean)}建立啟動此
 * Activity所需的{@link Intent}，這時用戶一定要傳入{@link MyDeviceInfoBean}型態值，此一型態說明了所要顯示或設定的攝影機
 * 裝置的資訊。啟用{@link Intent}是用來啟動此Activity，然後此Activity就會顯示所要顯示的攝影機裝置設定的設定資訊，可供設定的
 * 項目包含是否啟用紅外線燈、是否啟用警報燈、是否啟用警報通知、是否接受監控、設定攝影機裝置的名稱等。
 *
 */
public class SettingCameraActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();
    /**
     * 建立啟動本Activity所需要的{@link Intent} Key 值
     */
    public static final String DEVISION_INFO_BEAN = "deviceInfoBean";

    private Toolbar toolbar;
    /**
     * Item id of the reload action added in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private final int ACTIONBAR_MENU_ITEM_RELOAD = 2;
    /**
     * Receives the library's replies. onStart registers it only when the camera allows
     * configuration, and onDestroy unregisters it.
     */
    private Handler geoLibCallBackHandler;
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
    /**
     * Stays -1 until onStart reads it from the extras. Every fetch and modify request is sent with
     * this id.
     */
    private long deviceId = -1;
    /**
     * Entry matched by deviceId in onStart. If no entry matches, it stays null and the permission
     * error dialog is shown.
     */
    private OneServerHostBean oneServerHostBean;

    private Switch sw_irLed,sw_alarmLed,sw_notify,sw_monitor;
    private TextView tv_mac,tv_deviceName;
    private ImageButton btn_changeName;
    private Button btn_saveOrModify;
    private View v_ir_led;

    /**
     * Index of oneServerHostBean in GeoPortalDeviceManage's list. The same index is also used on
     * GeoDeviceManagement's list in refreshListView, so both lists must be in the same order.
     */
    public int currentPosition = -1;

    /**
     * Values last known to be on the camera. The save handler compares each switch with these to
     * decide what to send.
     */
    private boolean isIrLedEnable,isAlarmLedEnable,isMonitorEnable,isNotifyEnable;

    private ProgressDialog progressDialog;
    /**
     * Name being saved. It is captured from tv_deviceName on save and shown again after a
     * successful modify reply.
     */
    private String camera_name;
    /**
     * Name as last loaded from the camera or last sent to it. A save includes the name only when
     * the text differs from this value.
     */
    private String getCamera_name;

    /**
     * Id of the newest request. A value of zero or less means the library did not start the
     * request, and every caller treats that as a connection failure.
     */
    private long resultId = -1;

    /**
     * 回傳一個{@link Intent}用來啟動此Activity與提供啟動此Activity所需的資訊
     * @param context 需要呼叫Activity的{@link Context}物件
     * @param deviceInfoBean 此攝影機裝置的資訊
     * @return 啟動此Activity所需的{@link Intent}物件，當未提供必需的資訊時，回傳值可能會是 {@code null}。
     * @see #DEVISION_INFO_BEAN
     */
    public static Intent newIntent(Context context, MyDeviceInfoBean deviceInfoBean) {
        // Returns null instead of an Intent without the bean, because onStart would then only show
        // the configuration error.
        if (context == null || deviceInfoBean == null) return null;
        Intent intent = new Intent(context, SettingCameraActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DEVISION_INFO_BEAN,deviceInfoBean);
        intent.putExtras(bundle);
        return intent;
    }

    public SettingCameraActivity() {
        // The Handler is built with no Looper argument, so it runs on the looper of the thread
        // that constructs the Activity.
        this.geoLibCallBackHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle bundle = msg.getData();
                //處理取得設定(31)與修改設定(32)的回傳結果 -- success 與 fail
                if (!Thread.currentThread().isInterrupted()) {
                    // Replies whose requestId differs from resultId are dropped. For example, a
                    // late reply to a fetch that arrives after the user pressed reload is ignored.
                    switch (msg.what) {
                        case 31:
                            long requestId = bundle.getLong("requestId");  //這是 function 執行時，回傳的唯一 id
                            boolean requestResult = bundle.getBoolean("requestResult");
                            if (resultId == requestId) {
                                if (requestResult) {
                                    CloudDeviceConfigInfoBean cloudDeviceConfigInfoBean = (CloudDeviceConfigInfoBean)bundle.getSerializable("CloudDeviceConfigBean");
                                    // setDataToUI also dismisses the progress dialog once the
                                    // switches are filled in.
                                    setDataToUI(cloudDeviceConfigInfoBean);
                                }else {
                                    // The failure dialog appears here only while a progress dialog
                                    // is still open. If onStop has already dismissed it, a failed
                                    // fetch ends without a message.
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                        connectFailed();
                                    }
                                }
                            }
                            break;
                        case 32:
                            long requestId2 = bundle.getLong("requestId");  //這是 function 執行時，回傳的唯一 id
                            boolean result2 = bundle.getBoolean("requestResult");
                            if (resultId == requestId2) {
                                if (result2) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                    Toast.makeText(SettingCameraActivity.this,R.string.dialog_message_success_change_info, Toast.LENGTH_SHORT).show();
                                    // camera_name holds the text captured when save was pressed,
                                    // so the label shows exactly what was sent.
                                    tv_deviceName.setText(camera_name);
                                    //修改主要的 oneServerHostBean
                                    List<OneServerHostBean> cloudDeviceList = GeoPortalDeviceManage.getDeviceList();;
                                    // Reads the entry again from the shared list at
                                    // currentPosition instead of using the entry found in onStart.
                                    oneServerHostBean = cloudDeviceList.get(currentPosition);
                                    MyDeviceInfoBean myDeviceInfoBean = oneServerHostBean.getDeviceInfoBean();
                                    myDeviceInfoBean.setHostname(camera_name);
                                    oneServerHostBean.setDeviceInfoBean(myDeviceInfoBean);
                                    boolean isProvideService = sw_notify.isChecked();
                                    // The notify switch is stored as a string flag, for example
                                    // checked gives "1" and unchecked gives "0".
                                    int motionDetect = isProvideService ? 1 : 0;
                                    oneServerHostBean.setMotionDetect(""+motionDetect);

                                    //save to DB
                                    DbUtil.saveCamaeraInfo(oneServerHostBean);
                                    //修改裝置清單
                                    GeoPortalDeviceManage.modifyCloudDeviceListByIndex(currentPosition,oneServerHostBean);

                                    // refreshListView writes this entry again and also copies the
                                    // new host name into GeoDeviceManagement's list.
                                    refreshListView();
                                }else {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }

                                    // Unlike a failed fetch, a failed modify always shows the
                                    // failure dialog, and closing it finishes the Activity.
                                    connectFailed();
                                }
                            }

                            break;
                        default:
                            break;
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Colours the status bar to match the toolbar theme.
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews looks up the views, and findViews must run
        // before setListeners, which attaches to btn_saveOrModify.
        setContentView(R.layout.setting_camera_activity);
        findViews();
        setListeners();

        setToolbar();
    }

    @Override
    public void onStart() {
        // Runs on every start, including a return from the background, so the configuration is
        // fetched again each time. The progress dialog is shown first, and every branch that sends
        // no request dismisses it.
        super.onStart();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.dialog_please_wait));
        }
        if (bundle == null) {
            noPremission();
        }else {
            MyDeviceInfoBean myDeviceInfoBean = null;
            myDeviceInfoBean = (MyDeviceInfoBean) bundle.getSerializable(DEVISION_INFO_BEAN);
            if (myDeviceInfoBean != null) {
                deviceId = myDeviceInfoBean.getDeviceId();

                List<OneServerHostBean> cloudDevicesList = GeoPortalDeviceManage.getDeviceList();
                // Linear search in which the first matching id wins. If nothing matches,
                // oneServerHostBean keeps its earlier value, which is null on the first start.
                for (int i = 0; i < cloudDevicesList.size(); i++) {
                    if (cloudDevicesList.get(i).getDeviceInfoBean().getDeviceId() == deviceId) {
                        this.oneServerHostBean = cloudDevicesList.get(i);
                        currentPosition = i;
                        break;
                    }
                }
                // Configuration is requested only when the entry's allow flag is exactly "1". Any
                // other value gives the configuration error.
                if (oneServerHostBean != null && oneServerHostBean.getbAllowConfig().equals("1")) {
                    // The handler is registered before the request is sent, so the reply has a
                    // receiver when it arrives.
                    lib.addToHandlerList(geoLibCallBackHandler);
                    resultId = lib.getCloudCamConfigInfo(deviceId);
                    // A request id of zero or less means no reply will come, so the dialog is
                    // closed at once.
                    if (resultId <= 0) {
                        progressDialog.dismiss();
                        progressDialog = null;
                        connectFailed();
                    }
                }else{
                    progressDialog.dismiss();
                    progressDialog = null;
                    noPremission();
                }

            }else {
                progressDialog.dismiss();
                progressDialog = null;
                noPremission();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here keeps the dialog from outliving the visible Activity. A reply that
        // arrives later then finds progressDialog null.
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lib != null) {
            // Unregistering stops the library from delivering replies to a destroyed Activity.
            lib.removeFromHandlerList(geoLibCallBackHandler);
        }
    }

    private void enterError(){
        // Input error dialog whose OK button only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_error_input))
                .setPositiveButton(getString(R.string.g_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .show();
    }

    private void findViews() {
        tv_deviceName = (TextView) findViewById(R.id.tv_camera_name);
        tv_mac = (TextView) findViewById(R.id.tv_mac);
        sw_irLed = (Switch) findViewById(R.id.sw_ir_led);
        v_ir_led = findViewById(R.id.v_ir_led);
        sw_alarmLed = (Switch) findViewById(R.id.sw_alarm_led);
        sw_notify = (Switch) findViewById(R.id.sw_camera_notify);
        sw_monitor = (Switch) findViewById(R.id.sw_camera_monitor);
        btn_saveOrModify = (Button) findViewById(R.id.btn_save);
        // Switches stay disabled until setDataToUI calls loading(true), so they cannot be toggled
        // before the real values arrive.
        loading(false);
    }

    /**
     * Enables the four switches when passed true and disables them when passed false.
     */
    private void loading(boolean isLoadingFinished){
        sw_irLed.setEnabled(isLoadingFinished);
        sw_alarmLed.setEnabled(isLoadingFinished);
        sw_notify.setEnabled(isLoadingFinished);
        sw_monitor.setEnabled(isLoadingFinished);
    }

    private void setListeners() {
        btn_saveOrModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captured before the comparisons below, so the success handler can show the name
                // that was sent.
                camera_name = tv_deviceName.getText().toString();
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(SettingCameraActivity.this, "", getString(R.string.dialog_please_wait));
                }
                // Filled in only when the notify switch changed; otherwise it is not sent.
                MobileNotifyConfig mobileNotifyConfig = new MobileNotifyConfig();
                // 只傳送有變更的設定值，未變更者為 null
                Object[] parmsArray = new Object[5];
                // For example, if "Door" was loaded and the text still reads "Door", the name slot
                // stays null and the name is not resent.
                if (!getCamera_name.equals(tv_deviceName.getText().toString())) {    //change camera name
                    camera_name = tv_deviceName.getText().toString();
                    getCamera_name = camera_name;
                    parmsArray[0] =camera_name;
                } else {
                    parmsArray[0] = null;
                }
                // Each tracked flag is updated to the switch value as it is queued, so the next
                // save compares against what was last sent.
                if (isIrLedEnable != sw_irLed.isChecked()) {
                    isIrLedEnable = sw_irLed.isChecked();
                    parmsArray[1] = isIrLedEnable;
                }else {
                    parmsArray[1] = null;
                }
                if (isAlarmLedEnable != sw_alarmLed.isChecked()) {
                    isAlarmLedEnable = sw_alarmLed.isChecked();
                    parmsArray[2] =isAlarmLedEnable;
                }else {
                    parmsArray[2] = null;
                }
                if (isMonitorEnable != sw_monitor.isChecked()) {
                    isMonitorEnable = sw_monitor.isChecked();
                    parmsArray[3] = isMonitorEnable;
                }else {
                    parmsArray[3] = null;
                }
                if (isNotifyEnable != sw_notify.isChecked()) {
                    isNotifyEnable = sw_notify.isChecked();
                    parmsArray[4] = isNotifyEnable;

                    // Registers this phone with the camera by device UUID and push token, so the
                    // camera knows which handset to notify or stop notifying.
                    mobileNotifyConfig.setMobile_ap_name(DeviceModelUtil.getDeviceUUID(MainApplication.getAppContext()));
                    mobileNotifyConfig.setMobile_enable(isNotifyEnable);
                    mobileNotifyConfig.setMobile_token(FirebaseInstanceId.getInstance().getToken());       //Token
                    mobileNotifyConfig.setMobile_type("android");
                }else {
                    parmsArray[4] = null;
                }
                // Null arguments mean unchanged. For example, turning only the IR LED on sends
                // (deviceId, null, true, null, null, null, null, …). The notify registration goes
                // in the seventh argument only when notify changed.
                if (parmsArray[4] == null) {
                    resultId = lib.modifyCloudCamConfigInfo(deviceId,(String)parmsArray[0],(Boolean)parmsArray[1],(Boolean)parmsArray[2],(Boolean)parmsArray[3],null,null,null,null,null);
                }else {
                    resultId = lib.modifyCloudCamConfigInfo(deviceId,(String)parmsArray[0],(Boolean)parmsArray[1],(Boolean)parmsArray[2],(Boolean)parmsArray[3],null,mobileNotifyConfig,null,null,null);
                }
                // The library refused to start the save, so the progress dialog is closed and the
                // failure dialog is shown.
                if (resultId <= 0) {
                    progressDialog.dismiss();
                    progressDialog = null;
                    connectFailed();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The reload action is always shown in the toolbar with the refresh icon.
        MenuItem menuItem_reload = menu.add(0, ACTIONBAR_MENU_ITEM_RELOAD, 0, getString(R.string.actionbar_item_search_again));
        menuItem_reload.setIcon(R.drawable.ic_refresh);
        menuItem_reload.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case ACTIONBAR_MENU_ITEM_RELOAD:
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(SettingCameraActivity.this, "", getString(R.string.dialog_please_wait));
                }
                // Overwrites resultId, so any reply to an earlier fetch or save is ignored from
                // then on.
                resultId = lib.getCloudCamConfigInfo(deviceId);
                if (resultId <= 0) {
                    progressDialog.dismiss();
                    progressDialog = null;
                    connectFailed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fills the screen from a fetched configuration. A null flag hides the switch for that
     * setting, and each switch's value becomes the baseline the save handler compares with.
     */
    private void setDataToUI(CloudDeviceConfigInfoBean cloudDeviceConfigInfoBean){

        Boolean enable_alarm_led = cloudDeviceConfigInfoBean.getEnable_alarm_led();
        Boolean enable_ir_led = cloudDeviceConfigInfoBean.getEnable_ir_led();
        Boolean enable_mobile_notify = cloudDeviceConfigInfoBean.getEnable_mobile_notify();
        Boolean enable_monitor = cloudDeviceConfigInfoBean.getEnable_monitor();
        List<MobileNotifyConfig> mobileNotifyConfigList = cloudDeviceConfigInfoBean.getMobilesList();
        String localDeviceTokenId = FirebaseInstanceId.getInstance().getToken();
        boolean isSetupThisMobileDevice = false;
        // The notify switch reflects only this phone's entry. When several entries carry this
        // token, the flag of the last one wins.
        for (int i = 0; i < mobileNotifyConfigList.size(); i++) {
            if (mobileNotifyConfigList.get(i).getMobile_token().equals(localDeviceTokenId)) {
                isSetupThisMobileDevice = mobileNotifyConfigList.get(i).isMobile_enable();
            }
        }

        tv_deviceName.setTextColor(getResources().getColor(R.color.gray));
        tv_deviceName.setText(cloudDeviceConfigInfoBean.getCamera_name());
        // Baseline for detecting a rename on save.
        getCamera_name = cloudDeviceConfigInfoBean.getCamera_name();

        MyDeviceInfoBean myDeviceInfoBean = oneServerHostBean.getDeviceInfoBean();
        String mac = myDeviceInfoBean.getMac();
        tv_mac.setText(mac);
        tv_mac.setTextColor(getResources().getColor(R.color.gray));

        // When both LED flags are absent, the divider v_ir_led is hidden along with both LED
        // switches.
        if (enable_alarm_led == null && enable_ir_led == null) {
            sw_irLed.setVisibility(View.GONE);
            v_ir_led.setVisibility(View.GONE);
            sw_alarmLed.setVisibility(View.GONE);
        }
        if (enable_alarm_led != null) {
            // A false value leaves the switch's visibility as it was, so it keeps its layout
            // setting or the state from an earlier load.
            if(enable_alarm_led){
                sw_alarmLed.setChecked(true);
                sw_alarmLed.setVisibility(View.VISIBLE);
            }else {
                sw_alarmLed.setChecked(false);
            }
            // The tracked value is read back from the switch, so it always matches what the user
            // sees.
            isAlarmLedEnable = sw_alarmLed.isChecked();
        }else {
            sw_alarmLed.setVisibility(View.GONE);
        }
        if (enable_ir_led != null) {
            if(enable_ir_led){
                sw_irLed.setChecked(true);
                sw_irLed.setVisibility(View.VISIBLE);
            }else{
                sw_irLed.setChecked(false);
            }
            isIrLedEnable = sw_irLed.isChecked();
        }else {
            sw_irLed.setVisibility(View.GONE);
            v_ir_led.setVisibility(View.GONE);
        }
        if (enable_mobile_notify != null) {
            // For example, if notifications are on for the camera but this phone's entry is
            // disabled or missing, the switch shows off. Turning it on then sends a registration
            // for this phone.
            if(enable_mobile_notify && isSetupThisMobileDevice == true){
                sw_notify.setChecked(true);
                sw_notify.setVisibility(View.VISIBLE);
            }else {
                sw_notify.setChecked(false);
            }
            isNotifyEnable = sw_notify.isChecked();
        }else {
            sw_notify.setVisibility(View.GONE);
        }
        if (enable_monitor != null) {
            if(enable_monitor){
                sw_monitor.setChecked(true);
                sw_monitor.setVisibility(View.VISIBLE);
            }else{
                sw_monitor.setChecked(false);
            }
            isMonitorEnable = sw_monitor.isChecked();
        }else {
            sw_monitor.setVisibility(View.GONE);
        }

        // Values are now in place, so the switches may be changed.
        loading(true);

        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Gets the camera list from memory, or else from the database using the account found by the
     * stored user name, encrypted password and login type. It then writes this.oneServerHostBean
     * to the database and the portal list, and copies its host name into GeoDeviceManagement's
     * list, all at currentPosition.
     */
    public void refreshListView() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String account_name = ConfigSharedPreferencesUtil.getUserName(this,preferences);
        int loginType =  ConfigSharedPreferencesUtil.getLoginType(this,preferences);
        List<OneServerHostBean> cameraList = null;
        if (GeoPortalDeviceManage.getDeviceList() != null) {
            cameraList = GeoPortalDeviceManage.getDeviceList();
        }else {
            // A missing stored password is treated as an empty string before encryption.
            String account_password_old = ConfigSharedPreferencesUtil.getPassword(this, preferences) != null ? ConfigSharedPreferencesUtil.getPassword(this,preferences) : "";
            String account_password = null;
            try {
                // If encryption throws, the exception is printed and account_password stays null
                // for the account lookup.
                account_password = EncryptionUtil.encrypt(account_password_old);
            }catch (Exception e) {
                e.printStackTrace();
            }
            long accountUserId = DbUtil.getAccountDataByAccountAndPasswordSelector(account_name,account_password,loginType).getUser_id();
            cameraList = DbUtil.getCamerasData(Long.valueOf(accountUserId));
        }
        OneServerHostBean oneServerHostBean = cameraList.get(currentPosition);
        DbUtil.saveCamaeraInfo(this.oneServerHostBean);
        GeoPortalDeviceManage.modifyCloudDeviceListByIndex(currentPosition,this.oneServerHostBean);

        // The GeoDeviceManagement list is cast per element to MyDeviceInfoBean and indexed with
        // the same position as the portal list.
        MyDeviceInfoBean myDeviceInfoBean = (MyDeviceInfoBean) GeoDeviceManagement.getDeviceList().get(currentPosition);
        myDeviceInfoBean.setHostname(this.oneServerHostBean.getDeviceInfoBean().getHostname());
        GeoDeviceManagement.modifyDeviceListByIndex(currentPosition,myDeviceInfoBean);
    }

    /**
     * The dialog cannot be cancelled, and its OK button finishes the Activity, so a failed request
     * always ends this screen.
     */
    private void connectFailed(){
        String connectionFailed = getString(R.string.dialog_connection_msg)+ ". " + getString(R.string.dialog_please_try_again);
        new AlertDialog.Builder(this)
                .setMessage(connectionFailed)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.g_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Shown when the Intent has no extras or no bean, when no device entry matches, or when
     * configuration is not allowed. It cannot be cancelled, and OK finishes the Activity.
     */
    private void noPremission(){
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_setting_configuration_error))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.g_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .show();
    }
}
