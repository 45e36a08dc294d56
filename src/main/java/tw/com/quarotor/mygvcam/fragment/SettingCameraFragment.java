/*
 * Shows and edits one cloud camera's settings: its name, IR LED, alarm LED, motion monitoring and
 * push notifications for this phone. When the fragment attaches, it reads the device at the
 * "position" argument, registers a handler with MyGeoUtilityLib and asks for the camera's config.
 * Replies arrive asynchronously in geoLibCallBackHandler and are matched against resultId. A read
 * reply fills the switches through setDataToUI, which enables the controls. A save reply writes
 * the new name and notify flag to the database and the shared device lists, then tells the host
 * activity to refresh its list. Any failed request ends in a dialog that pops the fragment off the
 * back stack.
 */
package tw.com.quarotor.mygvcam.fragment;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean;
import tw.com.quarotor.android.bean.MobileNotifyConfig;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.myview.listener.LiveViewFunctionListener;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.OneServerHostBean;
import tw.com.quarotor.mygvcam.common.GeoPortalDeviceManage;
import tw.com.quarotor.mygvcam.utils.CheckInputUtil;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;
import tw.com.quarotor.mygvcam.utils.DbUtil;
import tw.com.quarotor.mygvcam.utils.DeviceModelUtil;
import tw.com.quarotor.mygvcam.utils.EncryptionUtil;

/**
 * The host activity must implement LiveViewFunctionListener, and the arguments must carry a
 * "position" that indexes GeoPortalDeviceManage's device list.
 */
public class SettingCameraFragment extends Fragment {
	private final String TAG = getClass().getSimpleName();
	private Switch sw_irLed, sw_alarmLed, sw_notify,sw_monitor;
	private TextView tv_deviceName, tv_mac;

	private Button btn_saveOrModify;
	private ImageButton btn_changeName;

	/**
	 * Baseline values last shown from the server or last sent in a save; the save button compares
	 * each switch against these to decide what changed.
	 */
	private boolean isAlarmLedEnable, isIrLedEnable, isNotifyEnable,isMonitorEnable;

	private String camera_name;
	/**
	 * Camera name last received from the server or last sent, used to detect a rename; setDataToUI
	 * sets it before the save button is enabled.
	 */
	private String getCamera_name;

	private ProgressDialog progressDialog;
	private OneServerHostBean oneServerHostBean;

	private final int ACTIONBAR_MENU_ITEM_RELOAD = 2;

	/**
	 * Index into both GeoPortalDeviceManage and GeoDeviceManagement device lists; -1 means no
	 * position has been read yet.
	 */
	public int currentPosition = -1;
	private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
	/**
	 * Id of the most recent library request; callbacks whose requestId differs are ignored, so a
	 * reply to an earlier request can't overwrite newer state.
	 */
	private long resultId = -1;
	private long deviceId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		getActivity().getActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE
						| ActionBar.DISPLAY_SHOW_HOME);
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// 宿主activity須實作LiveViewFunctionListener，以便同步module中的listview
		try{
			liveViewFunctionListener = (LiveViewFunctionListener) activity;
		}catch(ClassCastException ce){
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
		Bundle bundle = getArguments();
		// The progress dialog stays up until setDataToUI or a failure path dismisses it.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(getActivity(), "",
					getString(R.string.dialog_please_wait));
		}
		currentPosition = bundle.getInt("position");
		oneServerHostBean = GeoPortalDeviceManage.getDeviceList().get(
				currentPosition);
		deviceId = oneServerHostBean.getDeviceInfoBean().getDeviceId();
		// Only a bAllowConfig value of exactly "1" allows reading the config; any other value
		// shows the no-permission dialog instead.
		if (oneServerHostBean.getbAllowConfig().equals("1")) {
			// The handler must be registered before the request is sent so the completion message
			// (what 31) reaches it.
			lib.addToHandlerList(geoLibCallBackHandler);
			resultId = lib.getCloudCamConfigInfo(deviceId);
			// A non-positive id means the request could not be started, so no callback will come
			// and the wait dialog is closed here.
			if (resultId <= 0) {
				progressDialog.dismiss();
				progressDialog = null;
				connectFailed();
			}
		} else {
			progressDialog.dismiss();
			progressDialog = null;
			noPremission();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.setting_camera_fragment, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// findViews disables every control until the config reply arrives.
		findViews();
		setListeners();

		// Shows the MAC from GeoDeviceManagement's list early, before the server reply; an index
		// past the list end leaves the field untouched and a null MAC shows as empty text.
		if (currentPosition != -1) {
			List<MyDeviceInfoBean> deviceBeanList = GeoDeviceManagement
					.getDeviceList();
			MyDeviceInfoBean deviceInfoBean = new MyDeviceInfoBean();
			if (currentPosition < deviceBeanList.size()) {
				deviceInfoBean = deviceBeanList.get(currentPosition);

				String mac = deviceInfoBean.getMac();
				mac = mac == null ? "" : mac;
				tv_mac.setText(mac);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (lib != null) {
			// Unregisters the handler so later library messages no longer reach this fragment.
			lib.removeFromHandlerList(geoLibCallBackHandler);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Closes any wait dialog when the fragment leaves the screen; a reply arriving later skips
		// its dismiss because the field is null.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Shown when the new name contains a forbidden character; OK only closes the dialog.
	 */
	private void enterError() {
		new AlertDialog.Builder(getActivity())
				.setMessage(getString(R.string.dialog_error_input))
				.setPositiveButton(getString(R.string.g_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	private void findViews() {
		tv_deviceName = (TextView) getView().findViewById(R.id.tv_camera_name);
		tv_mac = (TextView) getView().findViewById(R.id.tv_mac);
		sw_irLed = (Switch) getView().findViewById(R.id.sw_ir_led);
		sw_alarmLed = (Switch) getView().findViewById(R.id.sw_alarm_led);
		sw_notify = (Switch) getView().findViewById(R.id.sw_camera_notify);
		sw_monitor = (Switch)getView().findViewById(R.id.sw_camera_monitor);
		btn_changeName = (ImageButton) getView().findViewById(R.id.btn_rename);
		btn_saveOrModify = (Button) getView().findViewById(R.id.btn_save);

		loading(false);
	}

	/**
	 * true enables all six editable controls, false disables them; the MAC and name text views are
	 * not affected.
	 */
	private void loading(boolean flag) {
		sw_irLed.setEnabled(flag);
		sw_alarmLed.setEnabled(flag);
		sw_notify.setEnabled(flag);
		sw_monitor.setEnabled(flag);
		btn_changeName.setEnabled(flag);
		btn_saveOrModify.setEnabled(flag);
	}

	private void setListeners() {
		btn_changeName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder nameDialog = new AlertDialog.Builder(getActivity());

				nameDialog.setTitle(getString(R.string.str_change_name));

				final EditText input = new EditText(getActivity());
				String deviceName = tv_deviceName.getText().toString();
				input.setText(deviceName);
				input.setHint(R.string.str_change_name_input);

				nameDialog.setView(input);

				nameDialog.setPositiveButton(getString(R.string.g_ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								String inputTxt = input.getText().toString();

								// When the byte count in the default charset equals the character
								// count, the text is passed through CheckInputUtil.doubleByte
								// before checking.
								if (inputTxt.getBytes().length == inputTxt
										.length()) {
									inputTxt = CheckInputUtil
											.doubleByte(inputTxt);
								}
								// Rejects any of < > : " / \ | ? *; on rejection the shown name
								// stays as it was.
								if (inputTxt.contains("<")
										|| inputTxt.contains(">")
										|| inputTxt.contains(":")
										|| inputTxt.contains("\"")
										|| inputTxt.contains("/")
										|| inputTxt.contains("\\")
										|| inputTxt.contains("|")
										|| inputTxt.contains("?")
										|| inputTxt.contains("*")) {
									enterError();
									return;
								}
								// Black text marks a locally edited name, while setDataToUI shows
								// the server's name in gray.
								tv_deviceName.setTextColor(Color.BLACK);

								tv_deviceName.setVisibility(View.VISIBLE);
								tv_deviceName.setText(inputTxt);

							}
						});
				nameDialog.setNegativeButton(getString(R.string.g_cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				nameDialog.show();
			}
		});

		// Nothing is sent to the camera until this button is pressed; the rename dialog only
		// changes the text view.
		btn_saveOrModify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Kept so the success callback (what 32) can write this name to the view and the
				// device bean.
				camera_name = tv_deviceName.getText().toString();

				if (progressDialog == null) {
					progressDialog = ProgressDialog.show(getActivity(), "",
							getString(R.string.dialog_please_wait));
				}

				MobileNotifyConfig mobileNotifyConfig = new MobileNotifyConfig();
				// Five slots in fixed order: name, IR LED, alarm LED, monitor, notify. A slot
				// holds the new value when it differs from the baseline, otherwise null; e.g. only
				// toggling IR on gives [null, true, null, null, null]. Each changed baseline is
				// updated right away, so a second tap sends only newer changes.
				List<Object> configList = new ArrayList<Object>();
				// modify camera name
				if (!getCamera_name.equals(tv_deviceName.getText().toString())) {
					String name = tv_deviceName.getText().toString();
					getCamera_name = name;
					configList.add(name);
				} else {
					configList.add(null);
				}
				// modify ir enable
				if (isIrLedEnable != sw_irLed.isChecked()) {
					boolean isChecked = sw_irLed.isChecked();
					isIrLedEnable = isChecked;
					configList.add(isChecked);
				} else {
					configList.add(null);
				}
				// modify alarm enable
				if (isAlarmLedEnable != sw_alarmLed.isChecked()) {
					boolean isChecked = sw_alarmLed.isChecked();
					isAlarmLedEnable = isChecked;
					configList.add(isChecked);
				} else {
					configList.add(null);
				}
				// modify viedo monitor enable
				if (isMonitorEnable != sw_monitor.isChecked()) {
					boolean isChecked = sw_monitor.isChecked();
					isMonitorEnable = isChecked;
					configList.add(isChecked);
				} else {
					configList.add(null);
				}
				// modify mobile notification enable
				if (isNotifyEnable != sw_notify.isChecked()) {
					boolean isChecked = sw_notify.isChecked();
					isNotifyEnable = isChecked;
					configList.add(isChecked);
					// The notify change is tied to this phone, using the device UUID, the current
					// Firebase token and the type "android", so the server can match this phone's
					// entry.
					mobileNotifyConfig.setMobile_ap_name(DeviceModelUtil
							.getDeviceUUID(MainApplication.getAppContext()));
					mobileNotifyConfig.setMobile_enable(isChecked);
					mobileNotifyConfig.setMobile_token(FirebaseInstanceId
							.getInstance().getToken());
					mobileNotifyConfig.setMobile_type("android");
				} else {
					configList.add(null);
				}
				// mobileNotifyConfig is sent only when the notify slot changed; otherwise its
				// argument is null.
				if (configList.get(4) == null) {
					resultId = lib.modifyCloudCamConfigInfo(deviceId,
							(String) configList.get(0),
							(Boolean) configList.get(1),
							(Boolean) configList.get(2),
							(Boolean) configList.get(3), null, null, null, null,
							null);
				} else {
					resultId = lib.modifyCloudCamConfigInfo(deviceId,
							(String) configList.get(0),
							(Boolean) configList.get(1),
							(Boolean) configList.get(2),
							(Boolean) configList.get(3), null,
							mobileNotifyConfig, null, null, null);
				}

				// A non-positive id means the save request never started, so the wait dialog is
				// closed and the failure dialog shown.
				if (resultId <= 0) {
					progressDialog.dismiss();
					progressDialog = null;
					connectFailed();
				}

			}

		});
	}

	// actionbar setting
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		// Adds a refresh action whose id ACTIONBAR_MENU_ITEM_RELOAD is checked in
		// onOptionsItemSelected.
		MenuItem itemReload = menu.add(0, ACTIONBAR_MENU_ITEM_RELOAD, 0,
				getString(R.string.actionbar_item_search_again));
		itemReload.setIcon(R.drawable.ic_refresh);
		itemReload.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	// 處理出來的結果選項是哪一個
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case ACTIONBAR_MENU_ITEM_RELOAD:
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(getActivity(), "",
						getString(R.string.dialog_please_wait));
			}

			// Reloading replaces resultId, so a pending reply to an older request is ignored
			// afterwards.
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

	// when need to update config ui
	private void setDataToUI(CloudDeviceConfigInfoBean cloudDeviceConfigInfoBean) {
		Boolean enableAlarmLed = cloudDeviceConfigInfoBean
				.getEnable_alarm_led();
		Boolean enableIrLed = cloudDeviceConfigInfoBean.getEnable_ir_led();
		Boolean enableNotify = cloudDeviceConfigInfoBean
				.getEnable_mobile_notify();
		Boolean enableVideoMonitor = cloudDeviceConfigInfoBean.getEnable_monitor();
		List<MobileNotifyConfig> mobileNotifyConfigList = cloudDeviceConfigInfoBean
				.getMobilesList();
		String mobiletoken = FirebaseInstanceId.getInstance().getToken();
		// The notify switch is on only if the camera-wide flag is true and this phone's token
		// appears in the mobiles list with mobile_enable set. If the token appears more than once,
		// the last match wins; if it is absent, the switch is off.
		boolean isMobileEnable = false;
		for (int i = 0; i < mobileNotifyConfigList.size(); i++) {
			if (mobileNotifyConfigList.get(i).getMobile_token()
					.equals(mobiletoken)) {
				isMobileEnable = mobileNotifyConfigList.get(i).isMobile_enable();
			}
		}
		// Gray text marks a name that matches the server.
		tv_deviceName.setTextColor(getResources().getColor(R.color.gray));
		tv_deviceName.setText(cloudDeviceConfigInfoBean.getCamera_name());
		getCamera_name = cloudDeviceConfigInfoBean.getCamera_name();

		// 不讓使用者更改MAC
		MyDeviceInfoBean deviceInfoBean = oneServerHostBean.getDeviceInfoBean();
		tv_mac.setText(deviceInfoBean.getMac());
		tv_mac.setTextColor(getResources().getColor(R.color.gray));

		// if ir_led and alarm_led all of them are null in json object ,set the
		// visibility to gone.
		if (enableAlarmLed == null && enableIrLed == null) {
			sw_irLed.setVisibility(View.GONE);
			sw_alarmLed.setVisibility(View.GONE);
		}

		// modify alarm
		if (enableAlarmLed != null) {
			if (enableAlarmLed == true) {
				sw_alarmLed.setChecked(true);
				sw_alarmLed.setVisibility(View.VISIBLE);
			} else {
				sw_alarmLed.setChecked(false);
			}
			// The baseline is read back from the switch so later comparisons in the save button
			// start from what is displayed.
			isAlarmLedEnable = sw_alarmLed.isChecked();
		} else {
			sw_alarmLed.setVisibility(View.GONE);
		}

		// modify IR
		if (enableIrLed != null) {
			if (enableIrLed == true) {
				sw_irLed.setChecked(true);
				sw_irLed.setVisibility(View.VISIBLE);
			} else {
				sw_irLed.setChecked(false);
			}
			isIrLedEnable = sw_irLed.isChecked();
		} else {
			sw_irLed.setVisibility(View.GONE);
		}

		// modify mobile
		if (enableNotify != null) {
			if (enableNotify == true && isMobileEnable == true) {
				sw_notify.setChecked(true);
				sw_notify.setVisibility(View.VISIBLE);
			} else {
				sw_notify.setChecked(false);
			}
			isNotifyEnable = sw_notify.isChecked();
		} else {
			sw_notify.setVisibility(View.GONE);
		}

		// modify viedo monitor
		if(enableVideoMonitor != null){
			if(enableVideoMonitor == true){
				sw_monitor.setChecked(true);
				sw_monitor.setVisibility(View.VISIBLE);
			}else{
				sw_monitor.setChecked(false);
			}
			isMonitorEnable = sw_monitor.isChecked();
		}else{
			sw_monitor.setVisibility(View.GONE);
		}
		// Controls are enabled only after the server's values are in place, so the save button
		// always has baselines to compare against.
		loading(true);

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Created with the no-argument constructor, so messages are handled on the looper of the
	 * thread that builds the fragment; it receives completion messages from MyGeoUtilityLib once
	 * registered in onAttach.
	 */
	private Handler geoLibCallBackHandler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			// Messages are skipped entirely if the handling thread has been interrupted.
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 31: // get cloud camera config completed
					long requestId = bundle.getLong("requestId");
					boolean requestResult = bundle.getBoolean("requestResult");
					// A failed read shows the failure dialog only while a wait dialog is still
					// open; after onStop has cleared it, the failure is silent.
					if (resultId == requestId) {
						if (requestResult) {
							CloudDeviceConfigInfoBean cloudDeviceConfigInfoBean = (CloudDeviceConfigInfoBean) bundle
									.getSerializable("CloudDeviceConfigBean");
							setDataToUI(cloudDeviceConfigInfoBean);

						} else {
							if (progressDialog != null) {
								progressDialog.dismiss();
								progressDialog = null;
								connectFailed();
							}
						}
					}
					break;
				case 32: // modify cloud camera config completed
					requestId = bundle.getLong("requestId");
					requestResult = bundle.getBoolean("requestResult");

					if (resultId == requestId) {
						if (requestResult) {
							if (progressDialog != null) {
								progressDialog.dismiss();
								progressDialog = null;
							}
							Toast.makeText(getActivity(),
									R.string.dialog_message_success_change_info,
									Toast.LENGTH_SHORT).show();
							// The device list entry is read again by position, and its hostname
							// and motion-detect flag are updated. The flag is "1" when the notify
							// switch is on and "0" when it is off. The entry is then saved to the
							// database and written back to the list before the host is refreshed.
							tv_deviceName.setText(camera_name);

							// set data
							oneServerHostBean = GeoPortalDeviceManage
									.getDeviceList().get(currentPosition);
							MyDeviceInfoBean deviceInfoBean = oneServerHostBean
									.getDeviceInfoBean();
							deviceInfoBean.setHostname(camera_name);
							oneServerHostBean
									.setDeviceInfoBean(deviceInfoBean);
							int isNotify = sw_notify.isChecked() ? 1 : 0;
							oneServerHostBean
									.setMotionDetect(isNotify + "");
							// 更新資料到DB
							DbUtil.saveCamaeraInfo(oneServerHostBean);
							// 更新資料到GeoPortalSettings
							GeoPortalDeviceManage.modifyCloudDeviceListByIndex(
									currentPosition, oneServerHostBean);
							refreshListView();
						} else {
							if (progressDialog != null) {
								progressDialog.dismiss();
								progressDialog = null;
							}
							// Unlike a failed read, a failed save always shows the failure dialog.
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

	// 通知listener更新listview
	public void refreshListView() {
		// Refreshes the cached device entry and the live-view list after a successful save. It
		// persists oneServerHostBean, copies its hostname into GeoDeviceManagement's entry at the
		// same index, and then calls the host listener.
		String userName = null;
		int bLoginType =0 ;
		String userPassword = null;
		List<OneServerHostBean> oneServerHostBeanList = null;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// get login type and username and password from preferences
		userName =  ConfigSharedPreferencesUtil.getUserName(getActivity(), prefs);
		bLoginType = ConfigSharedPreferencesUtil.getLoginType(getActivity(), prefs);
		// fall back to the database when no cached device list exists
		if (GeoPortalDeviceManage.getDeviceList() != null) {
			oneServerHostBeanList = GeoPortalDeviceManage.getDeviceList();
		}else {
			userPassword = ConfigSharedPreferencesUtil.getPassword(getActivity(), prefs) != null
					? ConfigSharedPreferencesUtil.getPassword(getActivity(), prefs) : "";
			String encryptionPW = null;
						try {
							encryptionPW = EncryptionUtil.encrypt(userPassword);
						} catch (Exception e) {
							e.printStackTrace();
						}
			oneServerHostBeanList = DbUtil.getCamerasData(DbUtil
					.getAccountDataByAccountAndPasswordSelector(userName, encryptionPW,bLoginType)
					.getUser_id());
		}
		
		OneServerHostBean tempBean = oneServerHostBeanList.get(currentPosition);
		
		// 更新資料到DB
		DbUtil.saveCamaeraInfo(oneServerHostBean);
		//將database變動更新到GeoPortalSetting裏面
		GeoPortalDeviceManage.modifyCloudDeviceListByIndex(currentPosition, oneServerHostBean);
		// 为了更新DeviceManagement的DeviceListBean 所以把 hostname title
		// set回去
		List<MyDeviceInfoBean> myDeviceInfoBeanList = GeoDeviceManagement
				.getDeviceList();
		MyDeviceInfoBean modifyMyDeviceInfoBean = myDeviceInfoBeanList
				.get(currentPosition);
		modifyMyDeviceInfoBean.setHostname(oneServerHostBean
				.getDeviceInfoBean().getHostname());
		// Syncs the hostname into GeoDeviceManagement's list so the live-view module shows the new
		// name.
		GeoDeviceManagement.modifyDeviceListByIndex(currentPosition,
				modifyMyDeviceInfoBean);
		liveViewFunctionListener.refreshListView();
	}
	private LiveViewFunctionListener liveViewFunctionListener;
	/**
	 * Shows a non-cancelable connection-error dialog; its OK button pops the back stack and leaves
	 * this screen.
	 */
	private void connectFailed() {

		String alertMsg = getActivity().getString(
				R.string.dialog_connection_msg)
				+ ". "
				+ getActivity()
						.getString(R.string.dialog_please_try_again);

		new AlertDialog.Builder(getActivity()).setMessage(alertMsg).setCancelable(false)
				.setPositiveButton(getString(R.string.g_ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						getActivity().getSupportFragmentManager().popBackStack();
					}

				}).show();
	}

	/**
	 * Shown when the device does not allow config access; OK pops the back stack, and only does so
	 * while the fragment is still attached to an activity.
	 */
	private void noPremission() {
		new AlertDialog.Builder(getActivity())
				.setMessage(
						getString(R.string.dialog_setting_configuration_error))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.g_ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(getActivity() != null) {
							getActivity().getSupportFragmentManager().popBackStack();
						}
					}

				}).show();
	}
}
