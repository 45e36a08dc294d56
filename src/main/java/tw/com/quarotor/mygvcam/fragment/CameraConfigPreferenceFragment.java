/*
 * Shows one cloud camera's settings as a preference screen and sends the user's edits back to the
 * camera. It asks the shared library for the camera's config, fills the preferences from the
 * reply, and lets the user change the name, the switches, time zone, orientation, resolution and
 * fisheye modes. Each request returns a request id, and its result later arrives as a message on
 * geoLibCallBackHandler; a handler case acts only when the message's requestId equals the id
 * stored here, in unPairCameraResultId or, for firmware progress, in otaResultId. Every editable
 * value keeps a baseline beside its current choice; a difference adds " * " to the title and makes
 * checkIsNeedSaveToServer report unsaved work. The handler must be in the library's list before
 * any request is made, and the arguments must carry the device bean.
 */
package tw.com.quarotor.mygvcam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import tw.com.quarotor.android.GeolibFisheyeObjectKey;
import tw.com.quarotor.android.GeolibObjectKey;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean;
import tw.com.quarotor.android.bean.MobileNotifyConfig;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.MainActivity;
import tw.com.quarotor.mygvcam.MotionAeraActivity;
import tw.com.quarotor.mygvcam.PrivateMaskActivity;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.ScheduleSettingClockAndListsActivity;
import tw.com.quarotor.mygvcam.adapter.CameraConfigAdapter;
import tw.com.quarotor.mygvcam.adapter.CameraFisheyeConfigAdapter;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.CameraConfigListItem;
import tw.com.quarotor.mygvcam.bean.CameraFisheyeConfigListItem;
import tw.com.quarotor.mygvcam.bean.OneServerHostBean;
import tw.com.quarotor.mygvcam.bean.RemoveCameraBean;
import tw.com.quarotor.mygvcam.common.GeoPortalDeviceManage;
import tw.com.quarotor.mygvcam.utils.AccountDelegate;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;
import tw.com.quarotor.mygvcam.utils.DbUtil;
import tw.com.quarotor.mygvcam.utils.DeviceModelUtil;

/**
 * Also listens to its own SharedPreferences file, so edits that the preference library stores for
 * the name field and the switches re-mark their titles; the listener is registered only between
 * onResume and onPause.
 */
@SuppressWarnings("deprecation")
public class CameraConfigPreferenceFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Also serves as the SharedPreferences file name, so the values stored for this screen are
     * kept apart from the default preferences that hold the account data.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * One request code serves both the motion-area and the schedule activity; onActivityResult
     * does not check it and re-fetches the config on any RESULT_OK.
     */
    public static final int REQUEST_CODE_FROM_CAMERA_CONFIG_VIEW_PAGE = 0;
    /**
     * Argument key under which the caller must pass the MyDeviceInfoBean; without it no config
     * query is made and the screen stays in its default state.
     */
    public static final String DEVISION_INFO_BEAN = "deviceInfoBean";
    /**
     * Extra key for the motion-area undetect index list handed to MotionAeraActivity.
     */
    public static final String CLOUD_DEVICE_CONFIG_INFO_BEAN_FOR_MOTION_AREA_PAGE = "cloudDeviceConfigInfoBean";
    /**
     * Extra key for the device id handed to MotionAeraActivity together with the list above.
     */
    public static final String CLOUD_DEVICE_DEVICE_ID = "deviceId";
    /**
     * Only this id is added to the menu in onCreateOptionsMenu; the reload id has a case in
     * onOptionsItemSelected that does nothing but consume the click.
     */
    private final int ACTIONBAR_MENU_ITEM_SAVE = Menu.FIRST;
    private final int ACTIONBAR_MENU_ITEM_RELOAD = Menu.FIRST + 1;
    /**
     * Index of this camera in GeoPortalDeviceManage's list, found in onCreatePreferences; the save
     * callback and refreshListView write the updated entry back at this index, and also index
     * GeoDeviceManagement's list with it.
     */
    public int currentPosition = -1;
    /**
     * Single library instance; requests go through it and its handler list delivers their results
     * to geoLibCallBackHandler.
     */
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
    /**
     * Holds the id of the latest request of any kind except firmware progress polls: config query,
     * config change, camera removal, version check and update start. Each of those handler cases
     * compares against it, so issuing a new request makes the reply to an older one be ignored.
     */
    private long unPairCameraResultId = -1;
    /**
     * Id of the latest firmware progress poll, compared only in the progress case of the handler.
     */
    private long otaResultId = -1;
    /**
     * Copied from the bean only when the camera is found in the device list; otherwise it stays -1
     * and that value is what the library receives.
     */
    private long deviceId = -1;
    /**
     * Nullable on purpose: null means the camera did not report the feature, so its switch is
     * hidden, its slot is sent as null and change checks skip it. A non-null value is the baseline
     * the switch is compared with, updated after a confirmed save.
     */
    private Boolean isMonitorEnable = null;
    private Boolean isIrLedEnable = null;
    private Boolean isAlarmLedEnable = null;
    /**
     * Baseline for this phone's notification switch, read from the camera's mobile list entry
     * whose token matches this phone's Firebase token; false when no entry matches.
     */
    private boolean isNotifyEnable = false;

    /**
     * Baseline camera name; the save and checkIsNeedSaveToServer compare it with the
     * EditTextPreference text, and the save callback replaces it with the text just sent.
     */
    private String getCamera_name;
    /**
     * At most one wait dialog: each show site checks for null first, and each dismiss sets the
     * field back to null so the next request can show a fresh one.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only when the config query succeeds; the save, the firmware paths, the motion-area and
     * schedule entries and onSharedPreferenceChanged read it, so they rely on the query having
     * returned.
     */
    private CloudDeviceConfigInfoBean cloudDeviceConfigInfoBean = null;
    /**
     * Device bean from the arguments; source of the device id, and holder of the fisheye
     * controller info that the fisheye choosers read and write.
     */
    private MyDeviceInfoBean MyDeviceInfoBeanData;
    /**
     * This camera's entry in the global device list; getbAllowConfig "1" sends edits to the
     * camera, any other value keeps only the local fisheye settings, and is_fisheye decides
     * whether the fisheye section exists.
     */
    private OneServerHostBean oneServerHostBean;
    private Toolbar toolbarFrag;


    private EditTextPreference preference_cameraName;
    private Preference preference_cameraTimeZone;
    private Preference preference_cameraMac;
    private Preference preference_camera_motion_area;
    private Preference preference_camera_privacy_mask;
    private Preference preference_camera_schedule;
    private Preference preference_camera_update_firmware;
    private Preference preference_camera_unpair;
    private Preference preferenceList_camera_resolution_key;
    private Preference preference_camera_orientation_key;

    private SwitchPreferenceCompat switchPreference_camera_motion_key;
    private SwitchPreferenceCompat switchPreference_camera_notification_key;
    private SwitchPreferenceCompat switchPreference_camera_alarm_led_key;
    private SwitchPreferenceCompat switchPreference_camera_ir_led_key;
    private PreferenceCategory preferenceCategory_cameraFishEyeSetting;
    private Preference preferenceList_camera_fisheye_viewmode_key;
    private Preference preferenceList_camera_fisheye_mounttype_key;

    /**
     * Parallel arrays: the entry at index k of the values array is the number sent to the camera
     * for the name at index k of the text array.
     */
    private String[] timeZoneValuesLists;
    private String[] timeZoneNameTextLists;
    /**
     * Indexed directly by the orientation enum value, both for summaries and for chooser rows.
     */
    private String[] orientationNameTextLists;
    /**
     * Options as reported by the camera; the orientation and resolution choosers list exactly
     * these entries.
     */
    private ArrayList<CloudDeviceConfigInfoBean.AV_ORIENTATION> avOrientationList;
    private ArrayList<CloudDeviceConfigInfoBean.ResolutionOps> resolutionOpsList;
    /**
     * Current and baseline pairs follow. Orientation holds the enum value; time zone and
     * resolution hold indexes into their lists. All stay -1 until the config arrives.
     */
    private int orientationValue = -1;
    private int originalOrientationValue = -1;
    private int timeZoneValue = -1;
    private int originalTimeZoneValue = -1;
    private int resolutionOpsValue = -1;
    private int originalResolutionOpsValue = -1;
    /**
     * The order of these decoded images fixes each row's index in the view-mode chooser, and that
     * index is what conversion_viewMode turns into the stored value; the list size also bounds the
     * match in checkIsSupportFishEye.
     */
    private List<Bitmap> viewModeBitmaps = new ArrayList<>();
    /**
     * Current view-mode row and its baseline, both from checkIsSupportFishEye; -1 when no stored
     * mode matched.
     */
    private int cameraFisheyeViewMode = -1;
    private int originalCameraFisheyeViewMode = -1;
    /**
     * Same role as viewModeBitmaps for the mount-type chooser and conversion_mountType.
     */
    private List<Bitmap> mountTypeBitmaps = new ArrayList<>();
    private int cameraFisheyeMountType = -1;
    private int originalCameraFisheyeMountType = -1;
    /**
     * Version string from the latest version check; shown as the summary once the camera accepts
     * an update.
     */
    private String currentFWVersionStr = "";
    /**
     * Version string from the loaded config; restored as the summary when an update ends idle or
     * fails.
     */
    private String oldFWVersionStr = "";
    /**
     * Model string from the config, passed with the current firmware number to the version check.
     */
    private String cameraModelNameStr = "";
    /**
     * Set when the user acknowledges a connection-failure alert; from then on
     * checkIsNeedSaveToServer returns true, so leaving goes through the save path again.
     */
    public boolean isCancelUpdateToServer = false;
    /**
     * True once the config query has succeeded; until then checkIsNeedSaveToServer returns false
     * and back simply leaves.
     */
    public boolean isCallbackDeviceConfigInfo = false;

    /**
     * Builds the screen and starts the config query. The file name must be set before the XML is
     * loaded so the preferences persist to that file; findViews must run before setListener, which
     * attaches to the found preferences; and the handler must join the library's list before the
     * query so the reply reaches it. The query result is handled in the query case of
     * geoLibCallBackHandler.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Log.d(TAG, "onCreatePreferences");
        getPreferenceManager().setSharedPreferencesName(TAG);
        addPreferencesFromResource(R.xml.camera_config_preference);
        setToolBar();

        Bundle bundle = getArguments();
        // Reads the device bean from the arguments; a missing entry gives null, which skips the
        // whole query branch below.
        MyDeviceInfoBeanData = (MyDeviceInfoBean) bundle.getSerializable(DEVISION_INFO_BEAN);

        // Seven images are decoded up front, four view modes then three mount types, so the
        // choosers can build their rows without decoding again on each click.
        viewModeBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.setting_vm_quad));
        viewModeBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.setting_vm_pan360));
        viewModeBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.setting_vm_pan180));
        viewModeBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.setting_vm_ptz));
        mountTypeBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.setting_mt_ground));
        mountTypeBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.setting_mt_wall));
        mountTypeBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.setting_mt_ceiling));

        findViews();
        setListener();

        // A null bean leaves every preference in the state findViews set and shows no wait dialog.
        if (MyDeviceInfoBeanData == null) {
            Log.d(TAG, "MyDeviceInfoBean is null!!!");
        } else {
            timeZoneValuesLists = getResources().getStringArray(R.array.time_zone_values);
            timeZoneNameTextLists = getResources().getStringArray(R.array.time_zone_name_text);
            orientationNameTextLists = getResources().getStringArray(R.array.camera_orientation_text);
            // The wait dialog stays up until the query case dismisses it, or the failure path
            // below does.
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.dialog_please_wait));
            }
            // Linear scan without a break, so if several entries share the device id the last
            // match wins; with no match, oneServerHostBean stays null and deviceId stays -1.
            List<OneServerHostBean> deviceList = GeoPortalDeviceManage.getDeviceList();
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i).getDeviceInfoBean().getDeviceId() == (MyDeviceInfoBeanData.getDeviceId())) {
                    oneServerHostBean = deviceList.get(i);
                    deviceId = MyDeviceInfoBeanData.getDeviceId();
                    currentPosition = i;
                }
            }
            // Registered before the request so its reply is not missed; removal happens in
            // onDestroy.
            lib.addToHandlerList(geoLibCallBackHandler);
            // The config query runs off the UI thread. The failure path below is posted back to
            // the UI thread, which owns the dialogs and preferences.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // An id of zero or below means the request was not issued and no reply will
                    // come; a positive id is matched later in the query case.
                    unPairCameraResultId = lib.getCloudCamConfigInfo(deviceId);
                    if (unPairCameraResultId <= 0) {
                        geoLibCallBackHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Both failure steps run: the editors are disabled, unpair stays
                                // available for non-demo accounts, the fisheye section is set up,
                                // and the retry alert is shown.
                                progressDialog.dismiss();
                                progressDialog = null;
                                connectCameraConfigFailed();
                                connectFailed();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * After the motion-area or schedule activity returns RESULT_OK, the config is fetched again so
     * the screen shows what changed there. Unlike onCreatePreferences, the request is made on the
     * calling thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult resultCode: " + resultCode);
        // Any other result, including a cancel, leaves the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.dialog_please_wait));
            }
            lib.addToHandlerList(geoLibCallBackHandler);
            // Overwrites the stored id, so a reply to any earlier pending request is ignored from
            // here on.
            unPairCameraResultId = lib.getCloudCamConfigInfo(deviceId);
            if (unPairCameraResultId <= 0) {
                progressDialog.dismiss();
                progressDialog = null;
                connectFailed();
            }
        }
    }

    /**
     * On a later start, once the config is loaded, the firmware title is refreshed from the last
     * reported OTA state; on the first start the bean is still null and setDataToUI does this
     * instead.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (cloudDeviceConfigInfoBean != null) {
            checkFWShowStatus();
        }
    }

    /**
     * Listening only while resumed means stored changes made while paused do not re-mark titles.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * The wait dialog is dropped with the window; a reply arriving later still calls
     * dismissProgressDialog, which does nothing when the field is null.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Removed in onDestroy rather than onStop, so replies still reach the handler while another
     * activity covers this screen, such as the motion-area page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lib != null) {
            lib.removeFromHandlerList(geoLibCallBackHandler);
        }
    }

    /**
     * Re-marks the title of the edited preference: " * " when the stored value differs from its
     * baseline, plain when it matches. For example, with the name "Door" loaded, typing "Gate"
     * gives a starred title and the summary "Gate"; typing "Door" again removes the star. The
     * choosers are not stored preferences and mark their titles in their own click handlers.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d(TAG, "onSharedPreferenceChanged: " + key);
        // The name is compared with the camera name in the loaded config, and the summary always
        // shows the stored text, falling back to that name.
        if (key.equals(getString(R.string.camera_name_key))) {
            if (cloudDeviceConfigInfoBean.getCamera_name().equals(sharedPreferences.getString(key, cloudDeviceConfigInfoBean.getCamera_name()))) {
                preference_cameraName.setTitle(getResources().getString(R.string.setting_camera_name));
            } else {
                preference_cameraName.setTitle(getResources().getString(R.string.setting_camera_name) + " * ");
            }
            preference_cameraName.setSummary(sharedPreferences.getString(key, cloudDeviceConfigInfoBean.getCamera_name()));
        } else if (key.equals(getString(R.string.camera_motion_key))) {
            // The comparison unboxes the Boolean baseline against the switch's state; the same
            // pattern follows for notification, alarm LED and IR LED.
            if (isMonitorEnable == switchPreference_camera_motion_key.isChecked()) {
                switchPreference_camera_motion_key.setTitle(getResources().getString(R.string.device_info_record_title));
            } else {
                switchPreference_camera_motion_key.setTitle(getResources().getString(R.string.device_info_record_title) + " * ");
            }
        } else if (key.equals(getString(R.string.camera_notification_key))) {
            if (isNotifyEnable == switchPreference_camera_notification_key.isChecked()) {
                switchPreference_camera_notification_key.setTitle(getResources().getString(R.string.device_info_notification_title));
            } else {
                switchPreference_camera_notification_key.setTitle(getResources().getString(R.string.device_info_notification_title) + " * ");
            }
        } else if (key.equals(getString(R.string.camera_alarm_led_key))) {
            if (isAlarmLedEnable == switchPreference_camera_alarm_led_key.isChecked()) {
                switchPreference_camera_alarm_led_key.setTitle(getResources().getString(R.string.setting_camera_alarm_led));
            } else {
                switchPreference_camera_alarm_led_key.setTitle(getResources().getString(R.string.setting_camera_alarm_led) + " * ");
            }
        } else if (key.equals(getString(R.string.camera_ir_led_key))) {
            if (isIrLedEnable == switchPreference_camera_ir_led_key.isChecked()) {
                switchPreference_camera_ir_led_key.setTitle(getResources().getString(R.string.setting_camera_ir_led));
            } else {
                switchPreference_camera_ir_led_key.setTitle(getResources().getString(R.string.setting_camera_ir_led) + " * ");
            }
        }
    }

    /**
     * Fills the preferences from a successful config reply and records every baseline. It needs
     * the string arrays and oneServerHostBean set by onCreatePreferences, and ends by setting the
     * firmware title and closing the wait dialog.
     */
    private void setDataToUI(CloudDeviceConfigInfoBean bean) {

        cameraModelNameStr = bean.getDevice_model_str();
        isAlarmLedEnable = bean.getEnable_alarm_led();
        isIrLedEnable = bean.getEnable_ir_led();
        isMonitorEnable = bean.getEnable_monitor();
        Log.d(TAG, "alertledvalue: " + isAlarmLedEnable + " irledvalue: " + isIrLedEnable + " notifyvalue: " + isNotifyEnable + " monitorvalue: " + isMonitorEnable);

        List<MobileNotifyConfig> mobileList = bean.getMobilesList();
        // The Firebase token picks this phone out of the camera's mobile list; the first matching
        // entry gives the switch state, and without a match the previous value, false at first, is
        // kept.
        String token = FirebaseInstanceId.getInstance().getToken();
        for (int i = 0; i < mobileList.size(); i++) {
            if (mobileList.get(i).getMobile_token().equals(token)) {
                isNotifyEnable = mobileList.get(i).isMobile_enable();
                break;
            }
        }
        // Baseline for name change detection in the save and in checkIsNeedSaveToServer.
        getCamera_name = bean.getCamera_name();

        MyDeviceInfoBean myDeviceInfoBean = oneServerHostBean.getDeviceInfoBean();
        preference_cameraName.setSummary(bean.getCamera_name());
        preference_cameraName.setText(bean.getCamera_name());

        int iIndex = 0;
        // Maps the camera's numeric time zone to the index of the equal entry in the values array;
        // the index, not the number, goes into timeZoneValue, and the save converts it back
        // through the same array.
        for (iIndex = 0; iIndex < timeZoneValuesLists.length; iIndex++) {
            if (Integer.valueOf(timeZoneValuesLists[iIndex]) == bean.getTime_zone()) {
                break;
            }
        }
        preference_cameraTimeZone.setSummary(timeZoneNameTextLists[iIndex]);
        timeZoneValue = iIndex;
        originalTimeZoneValue = iIndex;

        preference_cameraMac.setSummary(myDeviceInfoBean.getMac());
        switchPreference_camera_notification_key.setChecked(isNotifyEnable);
        // The motion switch is hidden in both branches; only its checked state follows the camera.
        if (isMonitorEnable != null) {
            switchPreference_camera_motion_key.setChecked(isMonitorEnable);
            switchPreference_camera_motion_key.setVisible(false);
        } else {
            Log.d(TAG, "monitorvalue not show");
            switchPreference_camera_motion_key.setVisible(false);
        }
        // A feature the camera did not report is hidden, and the save sends its slot as null.
        if (isAlarmLedEnable != null) {
            switchPreference_camera_alarm_led_key.setChecked(isAlarmLedEnable);
        } else {
            Log.d(TAG, "alertledvalue not show");
            switchPreference_camera_alarm_led_key.setVisible(false);
        }
        if (isIrLedEnable != null) {
            switchPreference_camera_ir_led_key.setChecked(isIrLedEnable);
        } else {
            Log.d(TAG, "irledvalue not show");
            switchPreference_camera_ir_led_key.setVisible(false);
        }

        avOrientationList = bean.getSupportOrientationList();
        resolutionOpsList = bean.getResolutionOpsList();
        // Finds the row whose value equals the camera's stream1 resolution; that index becomes
        // both current value and baseline. With an empty list the values stay -1 and the entry is
        // hidden.
        if (resolutionOpsList.size() > 0) {
            for (iIndex = 0; iIndex < resolutionOpsList.size(); iIndex++) {
                if (resolutionOpsList.get(iIndex).getResolutionValue() == bean.getStream1Resolution()) {
                    break;
                }
            }
            resolutionOpsValue = iIndex;
            originalResolutionOpsValue = iIndex;
            preferenceList_camera_resolution_key.setSummary(resolutionOpsList.get(iIndex).getDisplayText());
        } else {
            Log.e(TAG, "No support set camera resolution.");
            preferenceList_camera_resolution_key.setVisible(false);
        }

        // The orientation enum value is used both as the stored value and as the index into the
        // orientation text array.
        if (bean.getOrientation() != null) {
            Log.d(TAG, "Orientation getValue: " + bean.getOrientation().getValue());
            orientationValue = bean.getOrientation().getValue();
            originalOrientationValue = bean.getOrientation().getValue();
            preference_camera_orientation_key.setSummary(orientationNameTextLists[bean.getOrientation().getValue()]);
        } else {
            preference_camera_orientation_key.setVisible(false);
        }

        // The same version string is kept as oldFWVersionStr, the summary restored when an update
        // ends without success.
        preference_camera_update_firmware.setSummary(bean.getFw_version_str());
        oldFWVersionStr = bean.getFw_version_str();

        // The schedule and motion-area pages need these lists, so their entries are hidden when
        // the camera sent none.
        if (bean.getMonitorScheList() == null) {
            preference_camera_schedule.setVisible(false);
        }
        if (bean.getMotionAreaUnDetectIndexList() == null) {
            preference_camera_motion_area.setVisible(false);
        }
        // The title reflects any update already in progress before the wait dialog is closed.
        checkFWShowStatus();
        dismissProgressDialog();
    }

    /**
     * Sets the firmware entry from the OTA state in the loaded config. Checking, downloading and
     * burn-in start a progress poll and disable the entry, so no second update can be requested;
     * idle gives the plain title; each failure state appends its reason in parentheses. Any other
     * state leaves the title as it was.
     */
    private void checkFWShowStatus() {
        if ((GeolibObjectKey.OTA_STATUS.OTA_DL_FW.equals(cloudDeviceConfigInfoBean.getOtaStateEnum())) ||
                (GeolibObjectKey.OTA_STATUS.OTA_BURN_IN.equals(cloudDeviceConfigInfoBean.getOtaStateEnum())) ||
                (GeolibObjectKey.OTA_STATUS.OTA_CHECKING.equals(cloudDeviceConfigInfoBean.getOtaStateEnum()))) {
            otaResultId = lib.cloudCamGetUpdateFwProgress(deviceId);
            preference_camera_update_firmware.setEnabled(false);
        } else if (GeolibObjectKey.OTA_STATUS.OTA_IDLE.equals(cloudDeviceConfigInfoBean.getOtaStateEnum())) {
            preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware));
        } else if (GeolibObjectKey.OTA_STATUS.OTA_DL_FW_FAIL.equals(cloudDeviceConfigInfoBean.getOtaStateEnum())) {
            preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware) + " (" +
                    getResources().getString(R.string.setting_camera_fw_ota_downloading_firmware_fail) + ")");
        } else if (GeolibObjectKey.OTA_STATUS.OTA_BURN_IN_FAIL.equals(cloudDeviceConfigInfoBean.getOtaStateEnum())) {
            preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware) + " (" +
                    getResources().getString(R.string.setting_camera_fw_ota_burn_in_fail) + ")");
        } else if (GeolibObjectKey.OTA_STATUS.OTA_RESOURCE_NO_ENOUGH.equals(cloudDeviceConfigInfoBean.getOtaStateEnum())) {
            preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware) + " (" +
                    getResources().getString(R.string.setting_camera_fw_ota_resource_no_enough) + ")");
        } else if (GeolibObjectKey.OTA_STATUS.OTA_NO_EXTERNAL_STORAGE.equals(cloudDeviceConfigInfoBean.getOtaStateEnum())) {
            preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware) + " (" +
                    getResources().getString(R.string.setting_camera_fw_ota_no_external_storage) + ")");
        }
    }

    /**
     * Adds one always-shown action whose id routes to the save branch of onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        MenuItem menuItem;
        menuItem = menu.add(Menu.NONE, ACTIONBAR_MENU_ITEM_SAVE, Menu.NONE, getString(R.string.actionbar_item_search_again));
        menuItem.setIcon(R.drawable.nav_save);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Save sends the changes when the camera allows config and the config has loaded; otherwise
     * only the local fisheye settings are saved. Home asks before leaving when something changed,
     * otherwise goes straight back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case ACTIONBAR_MENU_ITEM_SAVE:
                // The flag is a string; only "1" takes the camera path, and any other value takes
                // the local fisheye path.
                if (oneServerHostBean.getbAllowConfig().equals("1")) {
                    if (cloudDeviceConfigInfoBean != null) {
                        saveAndCommandCameraConfigData();
                    }
                } else {
                    isNeedUpdateFisheyeConfigValues();
                }
                return true;
            // Never added to the menu in this class; it only consumes the click.
            case ACTIONBAR_MENU_ITEM_RELOAD:

                return true;
            // The up arrow enabled in setToolBar arrives here.
            case android.R.id.home:
                Log.d(TAG, "onOptionsItemSelected home.");
                // Same decision as isCameraAllowConfig.
                if (checkIsNeedSaveToServer()) {
                    if (oneServerHostBean.getbAllowConfig().equals("1")) {
                        sendCommandToServerAlertDialog();
                    } else {
                        isNeedUpdateFisheyeConfigValues();
                    }
                } else {
                    getActivity().onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Sends only what changed. Slots 0..4 of cameraConfigDataArray hold name, IR LED, alarm LED,
     * monitor and mobile notify, in that order. null means "leave unchanged". Time zone,
     * orientation and resolution are always sent with their current values, except a resolution
     * the camera offers no options for, which is sent as null. The baselines are
     * updated only when the camera confirms the change (case 32), so a failed save can be
     * repeated with the same changes.
     */
    private void saveAndCommandCameraConfigData() {
        // The dialog is dismissed by the change case of the handler, or below when the request is
        // not issued.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.dialog_please_wait));
        }
        MobileNotifyConfig mobileNotifyConfig = new MobileNotifyConfig();
        ArrayList<Object> cameraConfigDataArray = new ArrayList<>();
        // Slot 0, the name. With the baseline "Door" and the text "Gate", "Gate" is sent; with an
        // unchanged name the slot is null.
        if (!getCamera_name.equals(preference_cameraName.getText())) {
            cameraConfigDataArray.add(preference_cameraName.getText());
        } else {
            cameraConfigDataArray.add(null);
        }
        // Slots 1 to 3 follow one pattern: null when the camera did not report the feature, the
        // switch state when it differs from the baseline, otherwise null.
        if (cloudDeviceConfigInfoBean.getEnable_ir_led() != null) {
            if (isIrLedEnable != switchPreference_camera_ir_led_key.isChecked()) {
                cameraConfigDataArray.add(switchPreference_camera_ir_led_key.isChecked());
            } else {
                cameraConfigDataArray.add(null);
            }
        } else {
            cameraConfigDataArray.add(null);
        }
        if (cloudDeviceConfigInfoBean.getEnable_alarm_led() != null) {
            if (isAlarmLedEnable != switchPreference_camera_alarm_led_key.isChecked()) {
                cameraConfigDataArray.add(switchPreference_camera_alarm_led_key.isChecked());
            } else {
                cameraConfigDataArray.add(null);
            }
        } else {
            cameraConfigDataArray.add(null);
        }
        if (cloudDeviceConfigInfoBean.getEnable_monitor() != null) {
            if (isMonitorEnable != switchPreference_camera_motion_key.isChecked()) {
                cameraConfigDataArray.add(switchPreference_camera_motion_key.isChecked());
            } else {
                cameraConfigDataArray.add(null);
            }
        } else {
            cameraConfigDataArray.add(null);
        }

        // Converts the chosen row back to its numeric value; row k sends the number parsed from
        // the values array at index k.
        int strTimeZone = Integer.valueOf(timeZoneValuesLists[timeZoneValue]);
        Log.d(TAG, "strTimeZone: " + strTimeZone);

        // When the camera reported no orientation, the entry is hidden and -1 is passed.
        int strOrientation = orientationValue;
        Log.d(TAG, "strOrientation: " + strOrientation);

        // If the camera reported no resolution options, resolutionOpsValue is -1 and null is sent,
        // which leaves the resolution unchanged.
        Integer resolution = resolutionOpsValue < 0 ? null : resolutionOpsList.get(resolutionOpsValue).getResolutionValue();
        Log.d(TAG, "resolution: " + resolution);

        // Slot 4, notifications. Besides the flag, a MobileNotifyConfig is built holding this
        // phone's UUID, the new state, the current Firebase token and the type "android".
        if (cloudDeviceConfigInfoBean.getEnable_mobile_notify() != null) {
            if (isNotifyEnable != switchPreference_camera_notification_key.isChecked()) {
                cameraConfigDataArray.add(switchPreference_camera_notification_key.isChecked());
                mobileNotifyConfig.setMobile_ap_name(DeviceModelUtil.getDeviceUUID(MainApplication.getAppContext()));
                mobileNotifyConfig.setMobile_enable(switchPreference_camera_notification_key.isChecked());
                mobileNotifyConfig.setMobile_token(FirebaseInstanceId.getInstance().getToken());
                mobileNotifyConfig.setMobile_type("android");
            } else {
                cameraConfigDataArray.add(null);
            }
        } else {
            cameraConfigDataArray.add(null);
        }
        // Logs each slot, null for unchanged entries.
        for (int i = 0; i < cameraConfigDataArray.size(); i++) {
            Log.d(TAG, "" + cameraConfigDataArray.get(i));
        }
        // Without a notification change, null is passed in place of the notify config, leaving
        // this phone's registration as it is; otherwise the built config goes with the other
        // changes.
        if (cameraConfigDataArray.get(4) == null) {
            unPairCameraResultId = lib.modifyCloudCamConfigInfo(deviceId, (String) cameraConfigDataArray.get(0), (Boolean) cameraConfigDataArray.get(1),
                    (Boolean) cameraConfigDataArray.get(2), (Boolean) cameraConfigDataArray.get(3), null, null, strTimeZone, strOrientation, resolution);
        } else {
            unPairCameraResultId = lib.modifyCloudCamConfigInfo(deviceId, (String) cameraConfigDataArray.get(0), (Boolean) cameraConfigDataArray.get(1),
                    (Boolean) cameraConfigDataArray.get(2), (Boolean) cameraConfigDataArray.get(3), null, mobileNotifyConfig, strTimeZone, strOrientation, resolution);
        }
        // With no request issued no reply will come, so the dialog is closed and the retry alert
        // shown here; a positive id waits for the change case.
        if (unPairCameraResultId <= 0) {
            progressDialog.dismiss();
            progressDialog = null;
            connectFailed();
        }
    }

    /**
     * Makes the activity's toolbar the action bar and shows the up arrow; setHasOptionsMenu is
     * what makes onCreateOptionsMenu and onOptionsItemSelected run for this fragment.
     */
    private void setToolBar() {
        setHasOptionsMenu(true);
        toolbarFrag = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarFrag);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarFrag);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Looks up every preference by its key string; the casts hold only while the XML declares the
     * matching types.
     */
    private void findViews() {
        preference_cameraName = (EditTextPreference) findPreference(getString(R.string.camera_name_key));
        preference_cameraTimeZone = findPreference(getString(R.string.camera_time_zone_key));
        preference_cameraMac = findPreference(getString(R.string.camera_mac_key));
        preference_camera_motion_area = findPreference(getString(R.string.camera_motion_aera_key));
        preference_camera_privacy_mask = findPreference(getString(R.string.camera_privacy_mask_key));
        preference_camera_schedule = findPreference(getString(R.string.camera_schedule_key));
        preference_camera_update_firmware = findPreference(getString(R.string.camera_update_firmware_key));
        preference_camera_unpair = findPreference(getString(R.string.camera_unpair_key));
        preferenceList_camera_resolution_key = getPreferenceManager().findPreference(getString(R.string.camera_resolution));
        preference_camera_orientation_key = getPreferenceManager().findPreference(getString(R.string.camera_orientation_key));

        switchPreference_camera_motion_key = (SwitchPreferenceCompat) findPreference(getString(R.string.camera_motion_key));
        switchPreference_camera_notification_key = (SwitchPreferenceCompat) findPreference(getString(R.string.camera_notification_key));
        switchPreference_camera_alarm_led_key = (SwitchPreferenceCompat) findPreference(getString(R.string.camera_alarm_led_key));
        switchPreference_camera_ir_led_key = (SwitchPreferenceCompat) findPreference(getString(R.string.camera_ir_led_key));
        preferenceCategory_cameraFishEyeSetting = (PreferenceCategory) findPreference(getString(R.string.gv_camera_fish_eye_setting_key));
        preferenceList_camera_fisheye_viewmode_key = getPreferenceManager().findPreference(getString(R.string.camera_fisheye_viewmode_key));
        preferenceList_camera_fisheye_mounttype_key = getPreferenceManager().findPreference(getString(R.string.camera_fisheye_mounttype_key));

        // Privacy mask starts disabled and hidden; the others start enabled, then setDataToUI
        // hides unsupported entries and connectCameraConfigFailed disables them when the camera
        // cannot be configured.
        preference_camera_privacy_mask.setEnabled(false);
        preference_camera_privacy_mask.setVisible(false);
        preferenceList_camera_resolution_key.setEnabled(true);
        preferenceList_camera_resolution_key.setVisible(true);
        preference_camera_motion_area.setEnabled(true);
        preference_camera_schedule.setEnabled(true);
        preference_camera_update_firmware.setEnabled(true);
        preference_camera_unpair.setEnabled(true);
        preference_camera_orientation_key.setEnabled(true);
        preferenceList_camera_fisheye_viewmode_key.setEnabled(true);
        preferenceList_camera_fisheye_mounttype_key.setEnabled(true);
    }

    /**
     * Wires the five choosers and the entries that open other screens or start requests. The
     * choosers share one layout: a list whose rows mark the current choice, a cancel button that
     * changes nothing, and a row click that stores the choice, updates the summary or title star
     * against the baseline, and closes the dialog.
     */
    private void setListener() {
        preference_cameraTimeZone.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                View layoutView = layoutInflater.inflate(R.layout.list_result_templelate, null);
                ListView lvListView = layoutView.findViewById(R.id.lv_fisheye_view_mount_list);
                List<CameraConfigListItem> cameraConfigListItemList = new ArrayList<>();
                for (int iIndex = 0; iIndex < timeZoneNameTextLists.length; iIndex++) {
                    CameraConfigListItem coneraConfigListItem = new CameraConfigListItem();
                    coneraConfigListItem.type_description = timeZoneNameTextLists[iIndex];
                    // The current choice is an index into the text array, so the row with the same
                    // index is checked.
                    if (iIndex == timeZoneValue) {
                        coneraConfigListItem.isTypeCheck = true;
                    } else {
                        coneraConfigListItem.isTypeCheck = false;
                    }
                    cameraConfigListItemList.add(coneraConfigListItem);
                }
                CameraConfigAdapter cameraConfigAdapter = new CameraConfigAdapter(getActivity(), 0, cameraConfigListItemList);
                lvListView.setAdapter(cameraConfigAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAppCompatAlertDialogCustom)
                        .setTitle(getString(R.string.setting_camera_time_zone))
                        .setView(layoutView)
                        .setNegativeButton(R.string.g_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                AlertDialog viewTimeZoneDialog = builder.create();
                viewTimeZoneDialog.show();

                // Attached after show; clicks can only arrive later, and the listener reaches the
                // dialog through the captured local.
                lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        timeZoneValue = position;
                        preference_cameraTimeZone.setSummary(timeZoneNameTextLists[position]);
                        if (originalTimeZoneValue == timeZoneValue) {
                            preference_cameraTimeZone.setTitle(getResources().getString(R.string.setting_camera_time_zone));
                        } else {
                            preference_cameraTimeZone.setTitle(getResources().getString(R.string.setting_camera_time_zone) + " * ");
                        }
                        viewTimeZoneDialog.dismiss();
                    }
                });
                // Returning false leaves any further click handling to the preference itself.
                return false;
            }
        });
        // Unlike time zone and resolution, this chooser stores an enum value, not a row index.
        preference_camera_orientation_key.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                View layoutView = layoutInflater.inflate(R.layout.list_result_templelate, null);
                ListView lvListView = layoutView.findViewById(R.id.lv_fisheye_view_mount_list);
                List<CameraConfigListItem> cameraConfigListItemList = new ArrayList<>();
                // Only orientations the camera supports get rows; getIndexEnum picks each row's
                // text, and a row is checked when its enum value equals the current one.
                for (int iIndex = 0; iIndex < avOrientationList.size(); iIndex++) {
                    CameraConfigListItem coneraConfigListItem = new CameraConfigListItem();
                    coneraConfigListItem.type_description =
                            orientationNameTextLists[CloudDeviceConfigInfoBean.AV_ORIENTATION.getIndexEnum(avOrientationList.get(iIndex))];
                    if (avOrientationList.get(iIndex).getValue() == orientationValue) {
                        coneraConfigListItem.isTypeCheck = true;
                    } else {
                        coneraConfigListItem.isTypeCheck = false;
                    }
                    cameraConfigListItemList.add(coneraConfigListItem);
                }
                CameraConfigAdapter cameraConfigAdapter = new CameraConfigAdapter(getActivity(), 0, cameraConfigListItemList);
                lvListView.setAdapter(cameraConfigAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAppCompatAlertDialogCustom)
                        .setTitle(getString(R.string.setting_camera_orientation))
                        .setView(layoutView)
                        .setNegativeButton(R.string.g_cancel, null);
                AlertDialog viewOrientationDialog = builder.create();
                viewOrientationDialog.show();

                lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // With supported orientations [A, B], clicking row 1 stores B's enum
                        // value, which then indexes the text array for the summary.
                        orientationValue = avOrientationList.get(position).getValue();
                        preference_camera_orientation_key.setSummary(orientationNameTextLists[orientationValue]);
                        if (originalOrientationValue == orientationValue) {
                            preference_camera_orientation_key.setTitle(getResources().getString(R.string.setting_camera_orientation));
                        } else {
                            preference_camera_orientation_key.setTitle(getResources().getString(R.string.setting_camera_orientation) + " * ");
                        }
                        viewOrientationDialog.dismiss();
                    }
                });
                return false;
            }
        });
        // View-mode chooser; a row's index is its position in viewModeBitmaps and in the view-mode
        // string array, so that array needs at least as many entries as there are images.
        preferenceList_camera_fisheye_viewmode_key.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Log.d(TAG, "preferenceList_camera_fisheye_viewmode_key");
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                View layoutView = layoutInflater.inflate(R.layout.list_result_templelate, null);
                ListView lvListView = layoutView.findViewById(R.id.lv_fisheye_view_mount_list);
                List<CameraFisheyeConfigListItem> fisheyeConfigListItemList = new ArrayList<>();
                // Only the title star changes here; this preference's summary is left alone.
                String[] info = getResources().getStringArray(R.array.one_view_fun_fisheye_viewmode);
                for (int iViewModeIndex = 0; iViewModeIndex < viewModeBitmaps.size(); iViewModeIndex++) {
                    CameraFisheyeConfigListItem fisheyeConfigListItem = new CameraFisheyeConfigListItem();
                    fisheyeConfigListItem.type_icon_Visibility = View.VISIBLE;
                    fisheyeConfigListItem.type_icon = viewModeBitmaps.get(iViewModeIndex);
                    fisheyeConfigListItem.type_description = info[iViewModeIndex];
                    if (cameraFisheyeViewMode == iViewModeIndex) {
                        fisheyeConfigListItem.isTypeCheck = true;
                    } else {
                        fisheyeConfigListItem.isTypeCheck = false;
                    }
                    fisheyeConfigListItemList.add(fisheyeConfigListItem);
                }
                CameraFisheyeConfigAdapter cameraFisheyeConfigAdapter = new CameraFisheyeConfigAdapter(getActivity(), 0, fisheyeConfigListItemList);
                lvListView.setAdapter(cameraFisheyeConfigAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAppCompatAlertDialogCustom)
                        .setTitle(getString(R.string.setting_camera_fisheye_viewmode))
                        .setView(layoutView)
                        .setNegativeButton(R.string.g_cancel, null);
                AlertDialog viewModeDialog = builder.create();
                viewModeDialog.show();

                lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The row position is stored as is; conversion_viewMode turns it into the
                        // saved value later.
                        cameraFisheyeViewMode = position;
                        if (cameraFisheyeViewMode == originalCameraFisheyeViewMode) {
                            preferenceList_camera_fisheye_viewmode_key.setTitle(getResources().getString(R.string.setting_camera_fisheye_viewmode));
                        } else {
                            preferenceList_camera_fisheye_viewmode_key.setTitle(getResources().getString(R.string.setting_camera_fisheye_viewmode) + " * ");
                        }
                        Log.d(TAG, "cameraFisheyeViewMode: " + cameraFisheyeViewMode + " originalCameraFisheyeViewMode: " + originalCameraFisheyeViewMode);
                        viewModeDialog.dismiss();
                    }
                });
                return false;
            }
        });
        // Mount-type chooser, built the same way from mountTypeBitmaps and its own string array.
        preferenceList_camera_fisheye_mounttype_key.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Log.d(TAG, "preferenceList_camera_fisheye_mounttype_key");
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                View layoutView = layoutInflater.inflate(R.layout.list_result_templelate, null);
                ListView lvListView = layoutView.findViewById(R.id.lv_fisheye_view_mount_list);
                List<CameraFisheyeConfigListItem> fisheyeConfigListItemList = new ArrayList<>();
                String[] info = getResources().getStringArray(R.array.one_view_fun_fisheye_mounttype);
                for (int iMountTypeIndex = 0; iMountTypeIndex < mountTypeBitmaps.size(); iMountTypeIndex++) {
                    CameraFisheyeConfigListItem fisheyeConfigListItem = new CameraFisheyeConfigListItem();
                    fisheyeConfigListItem.type_icon_Visibility = View.VISIBLE;
                    fisheyeConfigListItem.type_icon = mountTypeBitmaps.get(iMountTypeIndex);
                    fisheyeConfigListItem.type_description = info[iMountTypeIndex];
                    if (cameraFisheyeMountType == iMountTypeIndex) {
                        fisheyeConfigListItem.isTypeCheck = true;
                    } else {
                        fisheyeConfigListItem.isTypeCheck = false;
                    }
                    fisheyeConfigListItemList.add(fisheyeConfigListItem);
                }
                CameraFisheyeConfigAdapter cameraFisheyeConfigAdapter = new CameraFisheyeConfigAdapter(getActivity(), 0, fisheyeConfigListItemList);
                lvListView.setAdapter(cameraFisheyeConfigAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAppCompatAlertDialogCustom)
                        .setTitle(getString(R.string.setting_camera_fisheye_mounttype))
                        .setView(layoutView)
                        .setNegativeButton(R.string.g_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                AlertDialog mountTypeDialog = builder.create();
                mountTypeDialog.show();

                lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The position becomes the mount-type index later passed to
                        // conversion_mountType.
                        cameraFisheyeMountType = position;
                        if (cameraFisheyeMountType == originalCameraFisheyeMountType) {
                            preferenceList_camera_fisheye_mounttype_key.setTitle(getResources().getString(R.string.setting_camera_fisheye_mounttype));
                        } else {
                            preferenceList_camera_fisheye_mounttype_key.setTitle(getResources().getString(R.string.setting_camera_fisheye_mounttype) + " * ");
                        }
                        mountTypeDialog.dismiss();
                    }
                });
                return false;
            }
        });
        // Opens the motion-area page with the camera's undetect list and device id; a RESULT_OK
        // return re-fetches the config in onActivityResult. The entry is hidden when the list is
        // null.
        preference_camera_motion_area.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MotionAeraActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable(CLOUD_DEVICE_CONFIG_INFO_BEAN_FOR_MOTION_AREA_PAGE, cloudDeviceConfigInfoBean.getMotionAreaUnDetectIndexList());
                bundle.putLong(CLOUD_DEVICE_DEVICE_ID, deviceId);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_FROM_CAMERA_CONFIG_VIEW_PAGE);
                return false;
            }
        });
        preference_camera_privacy_mask.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PrivateMaskActivity.class);
                startActivity(intent);
                return false;
            }
        });
        // newIntent may return null, in which case nothing opens and an error is logged.
        preference_camera_schedule.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = ScheduleSettingClockAndListsActivity.newIntent(getActivity(),
                        MyDeviceInfoBeanData.getDeviceId(),
                        cloudDeviceConfigInfoBean.getMonitorScheList());
                if (intent != null) {
                    startActivityForResult(intent, REQUEST_CODE_FROM_CAMERA_CONFIG_VIEW_PAGE);
                } else {
                    Log.e(TAG, "Intent scheduleSettingActivity error");
                }
                return false;
            }
        });
        preference_camera_unpair.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                unpairAlertDialog();
                return false;
            }
        });
        // Starts the firmware version check; the reply is handled in the version case of the
        // handler, which offers an update or reports the firmware as current.
        preference_camera_update_firmware.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.dialog_please_wait));
                }
                Log.d(TAG, "device model id ModelName: " + cameraModelNameStr + " currentFWVersionStr: " + cloudDeviceConfigInfoBean.getFw_version());
                // The current firmware number goes as text and the returned id replaces the stored
                // one.
                unPairCameraResultId = lib.getCloudCamFWVersion(deviceId, cameraModelNameStr, "" + cloudDeviceConfigInfoBean.getFw_version());
                return false;
            }
        });
        // Resolution chooser; rows are the camera's options and the choice is a row index, the
        // same form the save reads.
        preferenceList_camera_resolution_key.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                View layoutView = layoutInflater.inflate(R.layout.list_result_templelate, null);
                ListView lvListView = layoutView.findViewById(R.id.lv_fisheye_view_mount_list);
                List<CameraConfigListItem> cameraConfigListItemList = new ArrayList<>();
                for (int iIndex = 0; iIndex < resolutionOpsList.size(); iIndex++) {
                    CameraConfigListItem coneraConfigListItem = new CameraConfigListItem();
                    coneraConfigListItem.type_description = resolutionOpsList.get(iIndex).getDisplayText();
                    if (iIndex == resolutionOpsValue) {
                        coneraConfigListItem.isTypeCheck = true;
                    } else {
                        coneraConfigListItem.isTypeCheck = false;
                    }
                    cameraConfigListItemList.add(coneraConfigListItem);
                }
                CameraConfigAdapter cameraConfigAdapter = new CameraConfigAdapter(getActivity(), 0, cameraConfigListItemList);
                lvListView.setAdapter(cameraConfigAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAppCompatAlertDialogCustom)
                        .setTitle(getString(R.string.setting_camera_resolution))
                        .setView(layoutView)
                        .setNegativeButton(R.string.g_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                AlertDialog viewOrientationDialog = builder.create();
                viewOrientationDialog.show();

                lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The summary shows the chosen option's display text at once, before
                        // anything is sent.
                        resolutionOpsValue = position;
                        preferenceList_camera_resolution_key.setSummary(resolutionOpsList.get(resolutionOpsValue).getDisplayText());
                        if (originalResolutionOpsValue == resolutionOpsValue) {
                            preferenceList_camera_resolution_key.setTitle(getResources().getString(R.string.setting_camera_resolution));
                        } else {
                            preferenceList_camera_resolution_key.setTitle(getResources().getString(R.string.setting_camera_resolution) + " * ");
                        }
                        viewOrientationDialog.dismiss();
                    }
                });
                return false;
            }
        });
    }

    /**
     * Runs after a confirmed save. It persists the host entry and writes it back to the global
     * list, copies the hostname into GeoDeviceManagement's list at the same position, clears every
     * title star, and makes the current chooser values the new baselines. For fisheye cameras it
     * also stores the view mode and mount type locally.
     */
    public void refreshListView() {
        DbUtil.saveCamaeraInfo(oneServerHostBean);
        GeoPortalDeviceManage.modifyCloudDeviceListByIndex(currentPosition, oneServerHostBean);
        ((MyDeviceInfoBean) GeoDeviceManagement.getDeviceList().get(currentPosition)).setHostname(oneServerHostBean.getDeviceInfoBean().getHostname());
        preference_cameraName.setTitle(getResources().getString(R.string.setting_camera_name));
        switchPreference_camera_motion_key.setTitle(getResources().getString(R.string.device_info_record_title));
        switchPreference_camera_notification_key.setTitle(getResources().getString(R.string.device_info_notification_title));
        switchPreference_camera_alarm_led_key.setTitle(getResources().getString(R.string.setting_camera_alarm_led));
        switchPreference_camera_ir_led_key.setTitle(getResources().getString(R.string.setting_camera_ir_led));
        preference_cameraTimeZone.setTitle(getResources().getString(R.string.setting_camera_time_zone));
        // Chooser baselines move here, while the switch baselines and the name move in the change
        // case just before this call.
        originalTimeZoneValue = timeZoneValue;
        preference_camera_orientation_key.setTitle(getResources().getString(R.string.setting_camera_orientation));
        preferenceList_camera_resolution_key.setTitle(getResources().getString(R.string.setting_camera_resolution));
        originalOrientationValue = orientationValue;
        originalResolutionOpsValue = resolutionOpsValue;

        // Fisheye settings are not part of the request to the camera; they are stored only in the
        // database and in GeoDeviceManagement.
        if (oneServerHostBean.is_fisheye()) {
            Log.d(TAG, "cameraFisheyeViewMode: " + cameraFisheyeViewMode + " cameraFisheyeMountType: " + cameraFisheyeMountType);
            // Chooser indexes are converted to the library's values before saving.
            MyDeviceInfoBeanData.getFisheyeControllerInfo().setView_mode(GeolibFisheyeObjectKey.conversion_viewMode(cameraFisheyeViewMode));
            MyDeviceInfoBeanData.getFisheyeControllerInfo().setMount_type(GeolibFisheyeObjectKey.conversion_mountType(cameraFisheyeMountType));
            if (MyDeviceInfoBeanData != null) {
                FisheyeControllerInfoBean fisheyeControllerInfoBean = MyDeviceInfoBeanData.getFisheyeControllerInfo();
                if (fisheyeControllerInfoBean != null) {
                    fisheyeControllerInfoBean.setKey(MyDeviceInfoBeanData.getKeyId());
                    Log.d(TAG, "save_fisheye(after): " + fisheyeControllerInfoBean.getKey() + " View_mode: " + fisheyeControllerInfoBean.getView_mode());
                    DbUtil.saveFishEyeInfo(fisheyeControllerInfoBean);
                    GeoDeviceManagement.updateFisheyeControllerInfoBeanByDeviceId(MyDeviceInfoBeanData.getDeviceId(), fisheyeControllerInfoBean);
                }
            }
            originalCameraFisheyeViewMode = cameraFisheyeViewMode;
            originalCameraFisheyeMountType = cameraFisheyeMountType;
            preferenceList_camera_fisheye_viewmode_key.setTitle(getResources().getString(R.string.setting_camera_fisheye_viewmode));
            preferenceList_camera_fisheye_mounttype_key.setTitle(getResources().getString(R.string.setting_camera_fisheye_mounttype));
        }
    }

    /**
     * Reports whether leaving should offer a save. Before the config loads it returns false.
     * Afterwards, an acknowledged failure alert, or any editable value differing from its
     * baseline, returns true at the first difference; features the camera did not report are
     * skipped. For example, with only the time zone changed, the time zone check returns true.
     */
    public boolean checkIsNeedSaveToServer() {
        if (isCallbackDeviceConfigInfo) {
            // No code here clears this flag, so once a failure alert has been acknowledged, every
            // later check returns true.
            if (isCancelUpdateToServer) {
                return true;
            } else if (!getCamera_name.equals(preference_cameraName.getText())) {
                return true;
            } else if (cloudDeviceConfigInfoBean.getEnable_ir_led() != null
                    && isIrLedEnable != switchPreference_camera_ir_led_key.isChecked()) {
                return true;
            } else if (cloudDeviceConfigInfoBean.getEnable_alarm_led() != null
                    && isAlarmLedEnable != switchPreference_camera_alarm_led_key.isChecked()) {
                return true;
            } else if (cloudDeviceConfigInfoBean.getEnable_monitor() != null
                    && isMonitorEnable != switchPreference_camera_motion_key.isChecked()) {
                return true;
            } else if (originalTimeZoneValue != timeZoneValue) {
                return true;
            } else if (originalOrientationValue != orientationValue) {
                return true;
            } else if (cloudDeviceConfigInfoBean.getEnable_mobile_notify() != null
                    && isNotifyEnable != switchPreference_camera_notification_key.isChecked()) {
                return true;
            } else if (resolutionOpsValue != originalResolutionOpsValue) {
                return true;
            } else if (oneServerHostBean.is_fisheye()) {
                if (originalCameraFisheyeViewMode != cameraFisheyeViewMode) {
                    return true;
                }
                if (originalCameraFisheyeMountType != cameraFisheyeMountType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same decision as the home case in onOptionsItemSelected: offer a save when something
     * changed, store fisheye settings locally when the camera disallows config, otherwise go back.
     */
    public void isCameraAllowConfig() {
        if (checkIsNeedSaveToServer()) {
            if (oneServerHostBean.getbAllowConfig().equals("1")) {
                sendCommandToServerAlertDialog();
            } else {
                isNeedUpdateFisheyeConfigValues();
            }
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Asks before leaving with unsaved changes. Confirming sends them and keeps the screen open
     * until the change case replies; cancelling discards them and leaves.
     */
    public void sendCommandToServerAlertDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.setting_view)
                .setMessage(R.string.setting_whether_update_to_server)
                .setPositiveButton(R.string.schedule_update_to_server, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The screen stays; the change case confirms or shows the retry alert.
                        saveAndCommandCameraConfigData();
                    }
                })
                .setNegativeButton(R.string.g_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Makes checkIsNeedSaveToServer return false from here on, so the back
                        // press that follows is not asked again.
                        isCallbackDeviceConfigInfo = false;
                        getActivity().onBackPressed();
                    }
                })
                .show();
    }

    /**
     * Shown after the local fisheye save; its only button leaves the screen.
     */
    public void setFisheyeConfigFinishAlertDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.setting_view)
                .setMessage(R.string.dialog_test_login_success)
                .setPositiveButton(R.string.g_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().onBackPressed();
                    }
                })
                .show();
    }

    /**
     * Confirms an unpair by asking for the account's username and password. The positive button
     * gets its own listener in onShow, which keeps the dialog open after a wrong entry. A match
     * starts the removal through AccountDelegate for the stored login type, handled by the remove
     * case; a mismatch turns the dialog into an error notice.
     */
    public void unpairAlertDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams")
        View layoutui = layoutInflater.inflate(R.layout.dialog_unpair, null);
        final EditText usernameEditText = layoutui.findViewById(R.id.edit_text_unpair_username);
        final EditText passwordEditText = layoutui.findViewById(R.id.edit_text_unpair_password);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.setting_camera_unpair)
                .setMessage(R.string.dialog_are_you_sure)
                .setView(layoutui)
                .setPositiveButton(R.string.g_ok, null)
                .setNegativeButton(R.string.g_cancel, null)
                .create();

        // Buttons exist only once the dialog is shown, so the listener is attached here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {

                Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Hidden fields mark the error state set below; OK then just closes the
                        // dialog.
                        if (usernameEditText.getVisibility() == View.INVISIBLE) {
                            dialogInterface.dismiss();
                        } else {
                            FragmentActivity mContext = getActivity();
                            SharedPreferences sPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                            int loginType = ConfigSharedPreferencesUtil.getLoginType(mContext, sPreferences);
                            String dbUserName = ConfigSharedPreferencesUtil.getUserName(mContext, sPreferences);
                            String dbPassword = ConfigSharedPreferencesUtil.getPassword(mContext, sPreferences);
                            // The typed values must equal the stored username and password
                            // exactly.
                            if (usernameEditText.getText().toString().equals(dbUserName) && passwordEditText.getText().toString().equals(dbPassword)) {
                                AccountDelegate delegate = new AccountDelegate(loginType);
                                RemoveCameraBean bean = delegate.removeCamera(mContext, sPreferences, lib, deviceId, oneServerHostBean.getDeviceInfoBean().getMac(), dbUserName, dbPassword);
                                if (bean != null) {
                                    unPairCameraResultId = bean.getRequestId();
                                }
                                // A negative id shows a toast; otherwise the wait dialog stays up
                                // until the remove case replies.
                                if (unPairCameraResultId < 0) {
                                    Toast.makeText(mContext, getString(R.string.dialog_connection_msg), Toast.LENGTH_SHORT).show();
                                } else if (progressDialog == null) {
                                    progressDialog = ProgressDialog.show(mContext, "", getString(R.string.dialog_please_wait));
                                }
                                dialogInterface.dismiss();
                            } else {
                                ((AlertDialog) dialogInterface).setTitle(getResources().getString(R.string.unpair_authentication_failed));
                                ((AlertDialog) dialogInterface).setMessage(getResources().getString(R.string.unpair_incorrect));
                                usernameEditText.setVisibility(View.INVISIBLE);
                                passwordEditText.setVisibility(View.INVISIBLE);
                                (((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_NEGATIVE)).setVisibility(View.GONE);
                            }

                        }
                    }
                });
            }
        });
        dialog.show();
    }

    public void needFwUpdateAlertDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.setting_camera_need_fw_update)
                .setMessage(R.string.dialog_are_you_sure)
                .setPositiveButton(R.string.g_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unPairCameraResultId = lib.cloudCamUpdateFw(deviceId);
                        if (progressDialog == null) {
                            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.dialog_please_wait));
                        }
                        preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware));
                    }
                })
                .setNegativeButton(R.string.g_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    public void noNeedFwUpdateAlertDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.setting_camera_fw_is_up_date)
                .setMessage(cloudDeviceConfigInfoBean.getFw_version_str())
                .setPositiveButton(R.string.g_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Disables the editors when the config query fails or the camera disallows config. Unpair
     * stays usable except for demo accounts, and the fisheye section is set up last because its
     * settings are stored locally.
     */
    private void connectCameraConfigFailed() {
        preference_cameraName.setEnabled(false);
        preference_cameraTimeZone.setEnabled(false);
        preference_cameraMac.setEnabled(false);
        preference_camera_motion_area.setEnabled(false);
        preference_camera_privacy_mask.setEnabled(false);
        preference_camera_schedule.setEnabled(false);
        preference_camera_update_firmware.setEnabled(false);
        SharedPreferences sPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean demoAccount = ConfigSharedPreferencesUtil.isDemoAccount(getActivity(), sPreferences);
        // The demo flag is read from the default preferences, not from this screen's file.
        if (demoAccount) {
            preference_camera_unpair.setEnabled(false);
        } else {
            preference_camera_unpair.setEnabled(true);
            preference_camera_unpair.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    unpairAlertDialog();
                    return false;
                }
            });
        }
        preferenceList_camera_resolution_key.setEnabled(false);
        preference_camera_orientation_key.setEnabled(false);
        switchPreference_camera_motion_key.setEnabled(false);
        switchPreference_camera_notification_key.setEnabled(false);
        switchPreference_camera_alarm_led_key.setEnabled(false);
        switchPreference_camera_ir_led_key.setEnabled(false);
        // Also runs for cameras that allow config, through the query case.
        checkIsSupportFishEye();
    }

    /**
     * For fisheye cameras, finds the chooser rows whose converted values equal the stored view
     * mode and mount type and sets both current and baseline to them; a mode with no matching row
     * leaves -1. For other cameras the whole section is removed from the screen.
     */
    private void checkIsSupportFishEye() {
        if (oneServerHostBean.is_fisheye()) {
            Log.d(TAG, "getFisheyeControllerInfo: " + MyDeviceInfoBeanData.getFisheyeControllerInfo());
            for (int iViewModeIndex = 0; iViewModeIndex < viewModeBitmaps.size(); iViewModeIndex++) {
                // Reads the fisheye controller info on every row of the loop; the first match
                // wins.
                if (GeolibFisheyeObjectKey.conversion_viewMode(iViewModeIndex).equals(MyDeviceInfoBeanData.getFisheyeControllerInfo().getView_mode())) {
                    originalCameraFisheyeViewMode = iViewModeIndex;
                    cameraFisheyeViewMode = iViewModeIndex;
                    break;
                }
            }
            for (int iMountTypeIndex = 0; iMountTypeIndex < mountTypeBitmaps.size(); iMountTypeIndex++) {
                if (GeolibFisheyeObjectKey.conversion_mountType(iMountTypeIndex).equals(MyDeviceInfoBeanData.getFisheyeControllerInfo().getMount_type())) {
                    originalCameraFisheyeMountType = iMountTypeIndex;
                    cameraFisheyeMountType = iMountTypeIndex;
                    break;
                }
            }
            preferenceCategory_cameraFishEyeSetting.setEnabled(true);
            preferenceList_camera_fisheye_viewmode_key.setEnabled(true);
            preferenceList_camera_fisheye_mounttype_key.setEnabled(true);
        } else {
            // Removed rather than hidden; the fields still refer to these preferences, and the
            // code that uses them checks is_fisheye first.
            getPreferenceScreen().removePreference(preferenceCategory_cameraFishEyeSetting);
        }
    }

    /**
     * Shows a connection-failure message that cannot be cancelled; its button is the only way to
     * close it.
     */
    private void connectFailed() {
        String str;
        str = getActivity().getString(R.string.dialog_connection_msg);
        str = str + ". " + getActivity().getString(R.string.dialog_please_try_again);
        new AlertDialog.Builder(getActivity())
                .setMessage(str)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.g_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Log.d(TAG, "noPremission onClick!!!");
                        // Marks that a request failed, which makes checkIsNeedSaveToServer report
                        // unsaved work from now on.
                        isCancelUpdateToServer = true;
                    }
                })
                .show();
    }

    /**
     * Safe to call repeatedly; each handler case calls it when its id matches.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Requests the next progress reading and keeps the entry disabled. The progress case calls
     * this again for each in-progress state, so polling repeats, with no delay here, until a
     * terminal state arrives.
     */
    private void countineCommandGetUpdateFWProgress() {
        preference_camera_update_firmware.setEnabled(false);
        otaResultId = lib.cloudCamGetUpdateFwProgress(deviceId);
    }

    /**
     * Save path for cameras that disallow config. Only fisheye cameras have anything to save: the
     * view mode and mount type are stored as in refreshListView, the baselines and titles are
     * reset, and a finish dialog leads back. For other cameras nothing happens.
     */
    private void isNeedUpdateFisheyeConfigValues() {
        if (oneServerHostBean.is_fisheye()) {
            Log.d(TAG, "cameraFisheyeViewMode: " + cameraFisheyeViewMode + " cameraFisheyeMountType: " + cameraFisheyeMountType);
            MyDeviceInfoBeanData.getFisheyeControllerInfo().setView_mode(GeolibFisheyeObjectKey.conversion_viewMode(cameraFisheyeViewMode));
            MyDeviceInfoBeanData.getFisheyeControllerInfo().setMount_type(GeolibFisheyeObjectKey.conversion_mountType(cameraFisheyeMountType));
            if (MyDeviceInfoBeanData != null) {
                FisheyeControllerInfoBean fisheyeControllerInfoBean = MyDeviceInfoBeanData.getFisheyeControllerInfo();
                if (fisheyeControllerInfoBean != null) {
                    fisheyeControllerInfoBean.setKey(MyDeviceInfoBeanData.getKeyId());
                    Log.d(TAG, "save_fisheye(after): " + fisheyeControllerInfoBean.getKey() + " View_mode: " + fisheyeControllerInfoBean.getView_mode());
                    DbUtil.saveFishEyeInfo(fisheyeControllerInfoBean);
                    GeoDeviceManagement.updateFisheyeControllerInfoBeanByDeviceId(MyDeviceInfoBeanData.getDeviceId(), fisheyeControllerInfoBean);
                }
            }
            originalCameraFisheyeViewMode = cameraFisheyeViewMode;
            originalCameraFisheyeMountType = cameraFisheyeMountType;
            preferenceList_camera_fisheye_viewmode_key.setTitle(getResources().getString(R.string.setting_camera_fisheye_viewmode));
            preferenceList_camera_fisheye_mounttype_key.setTitle(getResources().getString(R.string.setting_camera_fisheye_mounttype));
            setFisheyeConfigFinishAlertDialog();
        }
    }

    /**
     * Receives every library reply as a message. Each case reads requestId and requestResult, acts
     * only when the id matches the stored one, closes the wait dialog, then handles success or
     * shows the retry alert. Created with the no-argument constructor, it is bound to the looper
     * of the thread that builds the fragment.
     */
    private Handler geoLibCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message handleMsg) {
            Bundle mBundle = handleMsg.getData();
            // An interrupted thread passes the message to the base class without handling it.
            if (Thread.currentThread().isInterrupted()) {
                super.handleMessage(handleMsg);
                return;
            }
            int what = handleMsg.what;
            switch (what) {
                // Config query reply. Success stores the config, fills the screen and enables save
                // checks; then the camera is locked when it disallows config, or the fisheye
                // section is set up.
                case 31: // query cloud device config info
                    Log.d(TAG, "MESSAGE_WHAT_CALL_BACK_QUERY_CLOUD_DEVICE_CONFIG_INFO");
                    long resultIdCallBackQuery = mBundle.getLong("requestId");
                    boolean jsonCallBackQuery = mBundle.getBoolean("requestResult");
                    if (unPairCameraResultId == resultIdCallBackQuery) {
                        dismissProgressDialog();
                        if (jsonCallBackQuery) {
                            cloudDeviceConfigInfoBean = (CloudDeviceConfigInfoBean) mBundle.getSerializable("CloudDeviceConfigBean");
                            setDataToUI(cloudDeviceConfigInfoBean);
                            isCallbackDeviceConfigInfo = true;
                            // The config is shown even when editing is then disabled.
                            if (oneServerHostBean.getbAllowConfig().equals("0")) {
                                connectCameraConfigFailed();
                            } else {
                                checkIsSupportFishEye();
                            }

                        } else {
                            connectCameraConfigFailed();
                            connectFailed();
                        }
                    }
                    break;
                // Config change reply. On success the baselines move, the host entry is reloaded
                // from the global list, given the new name, persisted, and refreshListView clears
                // the stars.
                case 32: // modify cloud device config info
                    long resultIdCallBack = mBundle.getLong("requestId");
                    boolean jsonCallBack = mBundle.getBoolean("requestResult");
                    Log.d(TAG, "MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_CONFIG_INFO _resultId: " + resultIdCallBack + " result: " + jsonCallBack);
                    if (unPairCameraResultId == resultIdCallBack) {
                        dismissProgressDialog();
                        if (jsonCallBack) {
                            Toast.makeText(getActivity(), R.string.dialog_message_success_change_info, Toast.LENGTH_SHORT).show();
                            // The baselines take the values just sent now that the camera has them.
                            getCamera_name = preference_cameraName.getText();
                            // Null baselines stay null, so features the camera did not report keep
                            // being skipped.
                            if (isIrLedEnable != null) isIrLedEnable = switchPreference_camera_ir_led_key.isChecked();
                            if (isAlarmLedEnable != null) isAlarmLedEnable = switchPreference_camera_alarm_led_key.isChecked();
                            if (isMonitorEnable != null) isMonitorEnable = switchPreference_camera_motion_key.isChecked();
                            if (cloudDeviceConfigInfoBean.getEnable_mobile_notify() != null) isNotifyEnable = switchPreference_camera_notification_key.isChecked();
                            List<OneServerHostBean> beanList = GeoPortalDeviceManage.getDeviceList();
                            oneServerHostBean = beanList.get(currentPosition);
                            MyDeviceInfoBean bean = oneServerHostBean.getDeviceInfoBean();
                            bean.setHostname(getCamera_name);
                            Log.d(TAG, "Camera name: : " + getCamera_name);
                            oneServerHostBean.setDeviceInfoBean(bean);
                            // The motion-detect field takes the notification switch: checked gives
                            // "1", unchecked "0".
                            int enableNotifyConfig = switchPreference_camera_notification_key.isChecked() ? 1 : 0;
                            oneServerHostBean.setMotionDetect("" + enableNotifyConfig);
                            DbUtil.saveCamaeraInfo(oneServerHostBean);
                            GeoPortalDeviceManage.modifyCloudDeviceListByIndex(currentPosition, oneServerHostBean);
                            refreshListView();
                        } else {
                            connectFailed();
                        }
                    }
                    break;
                // Camera removal reply; success opens the main screen.
                case 38: // remove camera
                    long resultIdCallBackRemoveCamera = mBundle.getLong("requestId");
                    boolean jsonCallBackRemoveCamera = mBundle.getBoolean("requestResult");
                    Log.d(TAG, "MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_REMOVE_CAMERA _resultId: " + resultIdCallBackRemoveCamera + " result: " + jsonCallBackRemoveCamera);
                    if (unPairCameraResultId == resultIdCallBackRemoveCamera) {
                        dismissProgressDialog();
                        if (jsonCallBackRemoveCamera) {
                            // The flag passed to MainActivity.newIntent is true.
                            startActivity(MainActivity.newIntent(getActivity(), true));
                        } else {
                            connectFailed();
                        }
                    }
                    break;
                // Update start reply; success shows the version found by the check, disables the
                // entry and starts polling progress.
                case 312: // start firmware update
                    long resultIdUpdateFw = mBundle.getLong("requestId");
                    boolean jsonUpdateFw = mBundle.getBoolean("requestResult");
                    Log.d(TAG, "MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_UPDATE_FW _resultId: " + resultIdUpdateFw + " result: " + jsonUpdateFw);
                    if (unPairCameraResultId == resultIdUpdateFw) {
                        dismissProgressDialog();
                        if (jsonUpdateFw) {
                            preference_camera_update_firmware.setSummary(currentFWVersionStr);
                            preference_camera_update_firmware.setEnabled(false);
                            otaResultId = lib.cloudCamGetUpdateFwProgress(deviceId);
                        } else {
                            connectFailed();
                        }
                    }
                    break;
                // Version check reply; keeps the latest version string for later display and
                // compares the numbers.
                case 37: // latest firmware version
                    long resultIdCallBackGetCloudCamFwVersion = mBundle.getLong("requestId");
                    boolean jsonCallBackGetCloudCamFwVersion = mBundle.getBoolean("requestResult");
                    Log.d(TAG, "MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_GET_CLOUDCAM_FW_VERSION _resultId: " + resultIdCallBackGetCloudCamFwVersion + " result: " + jsonCallBackGetCloudCamFwVersion);
                    if (unPairCameraResultId == resultIdCallBackGetCloudCamFwVersion) {
                        dismissProgressDialog();
                        if (jsonCallBackGetCloudCamFwVersion) {
                            int fwVersion = mBundle.getInt("check_fw_callback_version");
                            currentFWVersionStr = mBundle.getString("check_fw_callback_version_str");
                            Log.d(TAG, "getFw_version: " + cloudDeviceConfigInfoBean.getFw_version() + " fwVersion: " + fwVersion);
                            // Compared as decimal strings, so any difference offers an update; for
                            // example 105 against 106 opens the update dialog.
                            if (!String.valueOf(cloudDeviceConfigInfoBean.getFw_version()).equals(String.valueOf(fwVersion))) {
                                needFwUpdateAlertDialog();
                            } else {
                                noNeedFwUpdateAlertDialog();
                            }
                        } else {
                            connectFailed();
                        }
                    }
                    break;
                // Progress reply, matched against otaResultId, not the shared id. In-progress
                // states update the title and poll again; terminal states re-enable the entry and
                // set the summary. A failed reading triggers another poll.
                case 313: // firmware update progress
                    long resultIdUpdateGetClouducFwProgress = mBundle.getLong("requestId");
                    boolean jsonUpdateGetCloudcamFwProgress = mBundle.getBoolean("requestResult");
                    Log.d(TAG, "MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_GET_UPDATE_FW_PROGRESS _resultId: " + resultIdUpdateGetClouducFwProgress + " otaResultId: " + otaResultId + " result: " + jsonUpdateGetCloudcamFwProgress);
                    // For example, a downloading state with progress 40 appends the downloading
                    // text with " : 40 % " and polls again.
                    if (otaResultId == resultIdUpdateGetClouducFwProgress) {
                        dismissProgressDialog();
                        if (jsonUpdateGetCloudcamFwProgress) {
                            int fwUpdateStatus = mBundle.getInt("state");
                            int fwUpdateProgressValue = mBundle.getInt("progress_value");
                            Log.d(TAG, "fwUpdateStatus: " + fwUpdateStatus + " fwUpdateProgressValue: " + fwUpdateProgressValue);
                            Log.d(TAG, "OTA_STATUS: " + GeolibObjectKey.OTA_STATUS.getEnum(fwUpdateStatus));
                            Log.d(TAG, "currentFWVersionStr: " + currentFWVersionStr);
                            // Each state is compared through getEnum of the raw status number.
                            if (GeolibObjectKey.OTA_STATUS.OTA_IDLE.equals(GeolibObjectKey.OTA_STATUS.getEnum(fwUpdateStatus))) {
                                preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware));
                                preference_camera_update_firmware.setSummary(oldFWVersionStr);
                                preference_camera_update_firmware.setEnabled(true);
                            } else if (GeolibObjectKey.OTA_STATUS.OTA_CHECKING.equals(GeolibObjectKey.OTA_STATUS.getEnum(fwUpdateStatus))) {
                                preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware) + " (" +
                                        getResources().getString(R.string.setting_camera_fw_ota_checking) + " : " + fwUpdateProgressValue + " % )");
                                countineCommandGetUpdateFWProgress();
                            } else if (GeolibObjectKey.OTA_STATUS.OTA_DL_FW.equals(GeolibObjectKey.OTA_STATUS.getEnum(fwUpdateStatus))) {
                                preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware) + " (" +
                                        getResources().getString(R.string.setting_camera_fw_ota_downloading) + " : " + fwUpdateProgressValue + " % )");
                                countineCommandGetUpdateFWProgress();
                            } else if (GeolibObjectKey.OTA_STATUS.OTA_DL_FW_FAIL.equals(GeolibObjectKey.OTA_STATUS.getEnum(fwUpdateStatus))) {
                                preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware) + " (" +
                                        getResources().getString(R.string.setting_camera_fw_ota_downloading_firmware_fail) + ")");
                                preference_camera_update_firmware.setEnabled(true);
                                preference_camera_update_firmware.setSummary(oldFWVersionStr);
                            } else if (GeolibObjectKey.OTA_STATUS.OTA_BURN_IN.equals(GeolibObjectKey.OTA_STATUS.getEnum(fwUpdateStatus))) {
                                preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware) + " (" + getResources().getString(R.string.setting_camera_fw_ota_burn_in) + ")");
                                countineCommandGetUpdateFWProgress();
                            } else if (GeolibObjectKey.OTA_STATUS.OTA_BURN_IN_FAIL.equals(GeolibObjectKey.OTA_STATUS.getEnum(fwUpdateStatus))) {
                                preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware) + " (" +
                                        getResources().getString(R.string.setting_camera_fw_ota_burn_in_fail) + ")");
                                preference_camera_update_firmware.setEnabled(true);
                                preference_camera_update_firmware.setSummary(oldFWVersionStr);
                            } else if (GeolibObjectKey.OTA_STATUS.OTA_RESOURCE_NO_ENOUGH.equals(GeolibObjectKey.OTA_STATUS.getEnum(fwUpdateStatus))) {
                                preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware) + " (" +
                                        getResources().getString(R.string.setting_camera_fw_ota_resource_no_enough) + ")");
                                preference_camera_update_firmware.setEnabled(true);
                                // Resource shortage restores the summary from the loaded config;
                                // the other failure states use oldFWVersionStr, set from the same
                                // value.
                                preference_camera_update_firmware.setSummary(cloudDeviceConfigInfoBean.getFw_version_str());
                            } else if (GeolibObjectKey.OTA_STATUS.OTA_BURN_IN_SUCCESS.equals(GeolibObjectKey.OTA_STATUS.getEnum(fwUpdateStatus))) {
                                preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware));
                                preference_camera_update_firmware.setEnabled(true);
                                // Success re-enables the entry and shows the finished text instead
                                // of a version.
                                preference_camera_update_firmware.setSummary(getResources().getString(R.string.setting_camera_fw_is_up_date_finish));
                            } else if (GeolibObjectKey.OTA_STATUS.OTA_NO_EXTERNAL_STORAGE.equals(GeolibObjectKey.OTA_STATUS.getEnum(fwUpdateStatus))) {
                                preference_camera_update_firmware.setTitle(getResources().getString(R.string.setting_camera_update_firmware) + " (" +
                                        getResources().getString(R.string.setting_camera_fw_ota_no_external_storage) + ")");
                                preference_camera_update_firmware.setEnabled(true);
                                preference_camera_update_firmware.setSummary(oldFWVersionStr);
                            }
                        } else {
                            Log.e(TAG, "MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_GET_UPDATE_FW_PROGRESS callback fail");
                            // A failed reading does not stop polling.
                            otaResultId = lib.cloudCamGetUpdateFwProgress(deviceId);
                        }
                    }
                    break;
            }
            // Every message, handled or not, also reaches the base class.
            super.handleMessage(handleMsg);
        }
    };
}
