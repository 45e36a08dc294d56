/*
 * Receives Firebase Cloud Messaging data messages, turns each one into a NotifyEventInfoBean and
 * posts a system notification for it. onMessageReceived first loads the event-type description
 * table and the local database if needed, then finds the logged-in account from stored
 * preferences; if no account matches, the message is dropped. The payload is parsed in one of two
 * ways: a JSON m_body field marks a VSM message, and otherwise flat keys describe an IPCam
 * message. Once a matching device is found among the account's cameras, the bean is saved unless
 * its event type is 1, and createNotification posts the notification and broadcasts the bean and
 * the unread-count change. onNewToken stores each refreshed token in preferences.
 */
package tw.com.quarotor.mygvcam.fcm;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.eventmapping.common.NotificationSetEventTypeIcon;
import tw.com.quarotor.eventmapping.database.EventMappingDBManager;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.NotifyListActivity;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.bean.AccountTableBean;
import tw.com.quarotor.mygvcam.bean.NotifyEventInfoBean;
import tw.com.quarotor.mygvcam.bean.OneServerHostBean;
import tw.com.quarotor.mygvcam.common.GeoPortalDeviceManage;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;
import tw.com.quarotor.mygvcam.utils.DateTimeUtil;
import tw.com.quarotor.mygvcam.utils.DbUtil;
import tw.com.quarotor.mygvcam.utils.EncryptionUtil;
import tw.com.quarotor.mygvcam.utils.NotifyAlertUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
	private final String TAG = this.getClass().getSimpleName();
	/**
	 * Source of the most recently parsed payload: -1 for the flat IPCam keys, 1 for a VSM m_body;
	 * it is written only when parsing reaches its last step and is kept on the service instance
	 * between messages.
	 */
	private int data_source;
	/**
	 * Starts at -1 and is set to 0 when a payload parses fully; it is copied into the bean as its
	 * status-show value.
	 */
	private int status = -1;

	/**
	 * Maps numeric ids to description text; its table is filled on the first message and reused
	 * afterwards.
	 */
	private final NotificationSetEventTypeIcon eventType = new NotificationSetEventTypeIcon();
	/**
	 * Description text for the current message, used as the notification's event text; it becomes
	 * "UnknownType" when the lookup returns null.
	 */
	private String evenType = "";
	private int eventIcon = 0;

	/**
	 * Set in onCreate and used by sendNewNotifyResultToNotifyList, so onCreate must run before any
	 * message is handled.
	 */
	private LocalBroadcastManager broadcaster;

	/**
	 * True when the message carried m_body; it selects device matching by host id instead of by
	 * MAC.
	 */
	private boolean isVSMNotify;

	/**
	 * Called when the service is first created.
	 */
	public void onCreate()
	{
		Log.d(TAG,"onCreate");
		super.onCreate();
		broadcaster = LocalBroadcastManager.getInstance(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.d(TAG, "onDestroy [fcm]MyFirebaseMessagingService(" + Thread.currentThread().getId() + ")");
	}

	/**
	 * Called when message is received.
	 *
	 * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
        // The table is read from the event mapping database under the external files directory
        // only while it is null or empty, so later messages skip the database read.
        if(eventType.getEventTypeTable() == null || eventType.getEventTypeTable().isEmpty()){
            EventMappingDBManager eventMappingDBManager = EventMappingDBManager.getInstance(this, this.getExternalFilesDir(null).getAbsolutePath());
            Hashtable<Integer, String> eventTypeTable = eventMappingDBManager.getEventTypeTwoEnTcJpLanguage();
            eventType.setEventTypeTable(eventTypeTable);
        }
		Log.d(TAG, "From: " + remoteMessage.getFrom());

		// Check if message contains a data payload.
		if (remoteMessage.getData().size() > 0) {
			Log.d(TAG, "Message data payload: " + remoteMessage.getData());

			// Opens camApp.db on demand so the account and camera queries below have a database
			// even when nothing else has initialised it.
			if(!DbUtil.isInit()) {
				Log.d(TAG, "onMessageReceived_DbUtil.init()");
				DbUtil.init(this, new File(getExternalFilesDir(null), "camApp.db"));
			}

			SharedPreferences sharedPreferences	= PreferenceManager.getDefaultSharedPreferences(this);
			String accountLoginToServer_account = ConfigSharedPreferencesUtil.getUserName(this, sharedPreferences); // USERNAME
			String accountLoginToServer_password = ConfigSharedPreferencesUtil.getPassword(this, sharedPreferences); // PASSWORD
			int accountLoginToServer_loginTpe = ConfigSharedPreferencesUtil.getLoginType(this, sharedPreferences);
			// A missing password becomes "" before encryption; if encryption throws, null is
			// passed to the account lookup instead.
			if(accountLoginToServer_password == null) {
				accountLoginToServer_password = "";
			}
			try {
				accountLoginToServer_password = EncryptionUtil.encrypt(accountLoginToServer_password);
			} catch (Exception e) {
				e.printStackTrace();
				accountLoginToServer_password = null;
			}
			//找出那一個 account :
			AccountTableBean accountTableBean = DbUtil.getAccountDataByAccountAndPasswordSelector(accountLoginToServer_account, accountLoginToServer_password, accountLoginToServer_loginTpe);

			// The lookup matches the stored user name, the encrypted password and the login type;
			// with no match, nothing is parsed or shown.
			if (accountTableBean == null)
			{
				Log.e(TAG,"從db中,找不到account 資料!!,會導致沒有收到訊息!!訊息來源!!" );
				return;
			}

			// The presence of the m_body key decides the format below; m_guid is read in both
			// cases and stored on the bean.
			Map data = remoteMessage.getData();
			String m_guid = (String) data.get("m_guid");
			String port = "", m_trigger_time = "";
			String svr_IP = "";
			String mac = "";
			String m_device_name = "", m_video_start_time = "";
			String firmware = "";
			String heartbeat_Index = "";
			String raw_data = "";
			String m_body = (String) data.get("m_body");
			int event_id = -1;
			int event_type = -1;
			String m_host_id = "";
			int m_host_type = -1;
			// Stays -1 for IPCam messages; the VSM path uses optInt, which gives 0 when i2 is
			// absent.
			int ind2 = -1;


			if (m_body == null)
			{
				isVSMNotify = false;
				try
				{
					svr_IP = (String) data.get("ip");
					Log.v("m_svr_IP:", svr_IP);
					port = (String) data.get("port");
					heartbeat_Index = (String) data.get("camera_index");
					m_trigger_time = (String) data.get("trigger_time");
					// Drops the last four characters of trigger_time; for example, a 23-character
					// value keeps its first 19. An exception at any step ends this block, so the
					// later fields keep their initial values.
					m_trigger_time = m_trigger_time.substring(0, m_trigger_time.length() - 4);
					Log.v("m_trigger_time", m_trigger_time);
					m_video_start_time = (String) data.get("video_start_time");
					Log.v("m_video_start_time", m_video_start_time);
					String event_type_str = (String) data.get("event_type");
					event_type = Integer.valueOf(event_type_str);

					firmware = (String)data.get("FW_Version");
					mac = (String) data.get("mac");
					m_device_name = (String) data.get("device_name");
					raw_data = remoteMessage.getData().toString();
					status = 0;
					// -1 marks the IPCam source for the bean and for the description lookup below.
					data_source = -1;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				JSONObject json = null;
				try
				{
					isVSMNotify = true;
					json = new JSONObject(m_body);
					// i1 is required and is kept as text here; it is parsed back to an int as the
					// event index further down.
					heartbeat_Index = "" + json.getInt("i1");
					ind2 = json.optInt("i2");
					m_host_id = json.getString("h_id");
					String type = json.getString("h_type");
					m_host_type = Integer.valueOf(type);
					long convert = json.getLong("e_time");
					// e_time is read as a long and formatted by DateTimeUtil into the trigger time
					// string.
					m_trigger_time = DateTimeUtil.convertUTCPosixTimeToString_yyyymmdd_hhmmss(convert);

					Log.v("m_trigger_time", m_trigger_time);
					event_type = json.getInt("e_type");
					event_id = json.getInt("e_id");
					// Both fields start as "", so after this they hold exactly h_name and mac.
					m_device_name = m_device_name + json.getString("h_name");
					mac = mac + json.getString("mac");
					raw_data = remoteMessage.getData().toString();
					status = 0;
					data_source = 1;
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			Log.d(TAG, "AAA_raw_data :" + raw_data + " userid " + accountTableBean.getUser_id());

			// VSM messages look up the description by event_id and IPCam messages by event_type;
			// an IPCam type of 0 is rewritten to 1 before the lookup, and that also keeps the
			// event out of the database below.
			if (data_source == 1) { //VSM來的
				evenType = eventType.getDescription(event_id);
				Log.d(TAG, "AAA_e_id :" + event_id + " evenType " + evenType);
			} else if (event_type == 0) {
				event_type = 1;
				evenType = eventType.getDescription(event_type);
			} else {
				evenType = eventType.getDescription(event_type);
			}

			try {
				if (evenType == null) {
					evenType = "UnknownType";
				}
			} catch (Exception e) {
				Log.e(TAG, "evenType=UnknownType bindService Error:" + e.toString());
			}
			eventIcon = R.drawable.ic_launcher;

			NotifyEventInfoBean notifyEventInfoBean = new NotifyEventInfoBean();
			notifyEventInfoBean.setHostServerName(m_device_name);
			notifyEventInfoBean.setHostServerIP(svr_IP);
			notifyEventInfoBean.setHostServerMac(mac);
			notifyEventInfoBean.setHostServerCommandPort(port);
			notifyEventInfoBean.setEventTime(m_trigger_time);
			notifyEventInfoBean.setFirmware(firmware);
			notifyEventInfoBean.setEvent_id(event_id);
			notifyEventInfoBean.setEvent_type(event_type);
			notifyEventInfoBean.setEvent_guid(m_guid);
			notifyEventInfoBean.setHost_id(m_host_id);
			notifyEventInfoBean.setHost_type(m_host_type);
			int index;
			try
			{
				// For example, "3" gives index 3, while a missing camera_index is null, throws
				// NumberFormatException and gives -1.
				index = Integer.valueOf(heartbeat_Index);
			}
			catch (Exception e)
			{
				index = -1;
				e.printStackTrace();
			}
			notifyEventInfoBean.setEventIndex(index);
			notifyEventInfoBean.setIndex2(ind2);
			notifyEventInfoBean.setRaw_data(raw_data);
			notifyEventInfoBean.setSource_type(data_source);
			notifyEventInfoBean.setStatusShow(status);
			notifyEventInfoBean.setVideoStartTime(m_video_start_time);
			notifyEventInfoBean.setIsDelete(0);
			notifyEventInfoBean.setUserKey(accountTableBean.getUser_id());


			// Matches the message's host id against the account's cameras; an empty host id means
			// no notification is shown.
			if (isVSMNotify) {//表示這筆通知訊息是從VSM過來的
				List<OneServerHostBean> oneServerHostBeans = DbUtil.getCamerasData(accountTableBean.getUser_id());
				OneServerHostBean deviceInfo = null;
				if (!m_host_id.isEmpty()) {
					for (int i = 0; i < oneServerHostBeans.size(); i++) {
						if (oneServerHostBeans.get(i).getHost_id().equals(m_host_id)) {
							deviceInfo = oneServerHostBeans.get(i);
							Log.d(TAG, "aaa_deviceInfo " + oneServerHostBeans.get(i).getHost_id());
							break;
						}
					}
					if (deviceInfo == null) {
						Log.e(TAG,"VSM來的通知～注意!!從db中,沒有找到對應的device!!,會導致沒有收到訊息!!訊息來源:" + m_device_name );
					} else {
						try{
							if(notifyEventInfoBean.getEvent_type() != 1){ //event_type為1的通知不存入db
								DbUtil.saveNotifyInfo(notifyEventInfoBean);
							}

							// The counter is reset before the notification is posted and the
							// unread change is broadcast.
							GeoPortalDeviceManage.reSetUnreadCounter();
							createNotification(notifyEventInfoBean, notifyEventInfoBean.getHostServerName(), evenType, m_trigger_time);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else {//此處表示這筆通知訊息是從IPCam過來的～

				List<OneServerHostBean> oneServerHostBeans = DbUtil.getCamerasData(accountTableBean.getUser_id());
				List<MyDeviceInfoBean> deviceList = GeoDeviceManagement.getDeviceList();
				OneServerHostBean deviceInfo = null;

				// An IPCam message with no MAC produces no notification.
				if (mac != null && !mac.equals("")) {
					if (!deviceList.isEmpty()) {//根據 deviceList 是否為空來判斷是選擇新版還是舊版的訊息處理邏輯
						Log.d(TAG,"AAA_oldDevice");
						// Matches the MAC in the GeoDeviceManagement list and then takes the
						// database camera at the same position i, so both lists must list devices
						// in the same order.
						for (int i = 0; i < deviceList.size(); i++) {
							MyDeviceInfoBean ipCamDeviceInfoTmp = deviceList.get(i);
							if (ipCamDeviceInfoTmp.getMac().equals(mac)) {
								deviceInfo = oneServerHostBeans.get(i);
								deviceInfo.setDeviceInfoBean(ipCamDeviceInfoTmp);
								break;
							}
						}
					} else {
						Log.d(TAG,"AAA_oldDevice else");
						// With no device list, the account's first stored camera is used; an
						// account with no cameras leaves deviceInfo null.
						List<OneServerHostBean> IPcamDevice = DbUtil.getCamerasData(accountTableBean.getUser_id());
						OneServerHostBean ipcam = null;
						if (!IPcamDevice.isEmpty()) {
							ipcam = IPcamDevice.get(0);
						}
						deviceInfo = ipcam;
					}

					if (deviceInfo == null) {//沒有找到對應的 device，所以沒有收到訊息～
						Log.e(TAG,"IPCam來的通知～注意!!從db中,沒有找到對應的device!!,會導致沒有收到訊息!!訊息來源:" +m_device_name );
					} else {
						Log.d(TAG,"AAA_deviceInfo " + deviceInfo.getHost_id());
						try{
							//event_type為1的通知不存入db
							if(notifyEventInfoBean.getEvent_type() != 1){
								DbUtil.saveNotifyInfo(notifyEventInfoBean);
							}

							GeoPortalDeviceManage.reSetUnreadCounter();
							// getEventTime returns m_trigger_time, so both branches pass the same
							// time string.
							createNotification(notifyEventInfoBean, notifyEventInfoBean.getHostServerName(), evenType, notifyEventInfoBean.getEventTime());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		// Check if message contains a notification payload.
		if (remoteMessage.getNotification() != null)
		{
			Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
		}
	}

	@Override
	public void onNewToken(String refreshedToken)
	{
		// Runs whenever Firebase issues a new registration token; the token is forwarded and then
		// saved with ConfigSharedPreferencesUtil.
		Log.d(TAG, "GetToken_Refreshed token: " + refreshedToken);

		// If you want to send messages to this application instance or
		// manage this apps subscriptions on the server side, send the
		// Instance ID token to your app server.
		sendRegistrationToServer(refreshedToken);
		ConfigSharedPreferencesUtil.setFcmToken(refreshedToken);
	}

	/**
	 * The body is empty, so the token currently only reaches local preferences.
	 */
	private void sendRegistrationToServer(String token) { //發送註冊token到服務器,如果有必要的話根據需求調整

	}

	/**
	 * Builds a tap intent that opens NotifyListActivity with the bean, posts the system
	 * notification through NotifyAlertUtil, and then sends the in-process and app-wide broadcasts
	 * in that order.
	 */
	private void createNotification(NotifyEventInfoBean bean, String hostServerName, String eventTypeStr, String eventTime)
	{
		// Prepare intent which is triggered if the
		// notification is selected
		Intent intent = new Intent(this, NotifyListActivity.class);

		Bundle bundle = new Bundle();
		bundle.putBoolean("isNotifyBundle", true);
		bundle.putSerializable("bean", bean);
		intent.putExtras(bundle);
		// Use the uptime in milliseconds as the request code of the pending intent
		int i = (int) SystemClock.uptimeMillis();

		Log.d(TAG, "notifyEventInfoBean__1:" + bean.getHostServerName() + ","+bean.getEventTime());
		// Because each call uses its own uptime-based request code, FLAG_UPDATE_CURRENT does not
		// overwrite the extras of earlier notifications; two calls in the same millisecond would
		// share one PendingIntent. FLAG_IMMUTABLE supplies the mutability flag that Android 12 and
		// later require.
		PendingIntent pIntent = PendingIntent.getActivity(this, i, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotifyAlertUtil.sendNotification(this, pIntent, hostServerName, eventTypeStr, eventTime);

		sendNewNotifyResultToNotifyList(bean);
		sendUnReadMsgChange();
	}

	// Send an Intent with an action named "NotifyList".
	public void sendNewNotifyResultToNotifyList(NotifyEventInfoBean infoBean) {
		// Uses the same bundle keys as the tap intent, so receivers read isNotifyBundle and bean
		// the same way.
		Intent intent = new Intent("NotifyList");
		// add data

		Bundle bundle = new Bundle();
		bundle.putBoolean("isNotifyBundle", true);
		bundle.putSerializable("bean", infoBean);
		intent.putExtras(bundle);

		// LocalBroadcastManager delivers only to receivers registered with it in this process.
		broadcaster.sendBroadcast(intent);
	}

	public void sendUnReadMsgChange() { //通知未讀訊息數量已變動
		final String APP_PACKAGE_NAME = "tw.com.quarotor.camapp";
		final String CLASS_NAME = ".service.unreadMsgChange";

		Intent intent = new Intent();
		// The action string is built from the fixed package name plus the suffix, giving
		// "tw.com.quarotor.camapp.service.unreadMsgChange".
		intent.setAction(APP_PACKAGE_NAME + CLASS_NAME);

		// Context.sendBroadcast goes through the system and carries no extras, so receivers learn
		// only that the unread count changed.
		sendBroadcast(intent);
	}
}
