package tw.com.quarotor.android;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.QueryStatisticDataSelectedDeviceBean;
import tw.com.quarotor.android.bean.QueryStatisticDataSelectedDeviceBean_v2;

/**
 * Each public method builds one JSON command and hands it to the shared static geoLib, returning
 * the command ID it gives back, or -1 when nothing was sent. The static fields are shared by every
 * instance.
 */
abstract public class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {
	protected static boolean IS_USE_STAGING_CLOUD_SERVER;

	protected static GeoLib geoLib;
	protected static boolean SHOW_DEBUG_MSG;
	private final static String TAG;

	/**
	 * The int values 0 to 3 are sent to the server by queryStatisticsDataFromGvMsgServer, so
	 * changing them changes the request on the wire.
	 */
	public enum CLOUD_CENTER_QUERY_STATISTICS_TYPE {
		CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_TRANS_LOG_HOUR(0),
		CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_TRANS_LOG_DAY(1),
		CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_COUNTER_LOG_HOUR(2),
		CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_COUNTER_LOG_DAY(3);

		/**
		 * Holds the number sent in place of the enum name. Every constant above passes its own
		 * fixed number in.
		 */
		private int value; // 定義私有變數

		// 建構子，必須為私有
		CLOUD_CENTER_QUERY_STATISTICS_TYPE(int value) {
			this.value = value;
		}

		// 自定義方法
		public int getValue() {
			return value;
		}
	};

	/**
	 * cloudCamRemoveCamera - 移除雲端攝影機
	 * @param cloudCamMac 		- [必須] 雲端攝影機 Mac
	 * @param gvAccountUserName - [必須] GV-ACCOUNT 帳號
	 * @param gvAccountPassword - [必須] GV-ACCOUNT 密碼
	 * @return command ID
	 */
	public long cloudCamRemoveCameraV2(String cloudCamMac, String gvAccountUserName,
							 String gvAccountPassword)
	{
		// -1 is the value returned whenever nothing was sent. Callers treat it as "no command ID",
		// and the same rule is kept throughout this class.
		long longCallbackID = -1;

		try
		{
			JSONObject jObjMobileSetting = new JSONObject();
			jObjMobileSetting.put("command", "remove_camera");

			jObjMobileSetting.put("gvaccount_username", gvAccountUserName);
			jObjMobileSetting.put("gvaccount_password", gvAccountPassword);

			jObjMobileSetting.put("mac", cloudCamMac);

			// The command ID returned here is what ties the later callback result back to this
			// request.
			longCallbackID = geoLib.sendDeviceHttpCommmandV2(jObjMobileSetting
					.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return longCallbackID;
	}

	/**
	 * cloudCamRemoveCamera - 移除雲端攝影機　ONLY使用於Google認證
	 * @param cloudCamMac 		- [必須] 雲端攝影機 Mac
	 * @param googleAccountIdToken - [必須] Google authentication Id token
	 *
	 * @return command ID
	 */
	public long cloudCamRemoveCameraV2(String cloudCamMac, String googleAccountIdToken)
	{
		long longCallbackID = -1;

		try
		{
			JSONObject jObjMobileSetting = new JSONObject();
			jObjMobileSetting.put("command", "remove_camera");
			jObjMobileSetting.put("google_id_token", googleAccountIdToken);
			jObjMobileSetting.put("mac", cloudCamMac);

			// The Google token replaces the account name and password; no GV-ACCOUNT fields are
			// sent in this form.
			longCallbackID = geoLib.sendDeviceHttpCommmandV2(jObjMobileSetting.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return longCallbackID;
	}

	//更新
	/**
	 * cloudCamUpdateFw - 雲端攝影機更新韌體
	 * @param qrCode 		- [必須] 量子碼
	 * @param em 			- [必須] email
	 * @param eu 			- [必須] 密碼
	 * @return command ID
	 */
	public long cloudCamUpdateFwV2(String qrCode, String em, String eu)
	{
		long longCallbackID = -1;

		// Unlike the methods that return -1 on bad input, these three throw RuntimeException, so
		// callers must check the values first or catch it.
		if (TextUtils.isEmpty(qrCode) || TextUtils.isEmpty(em)
				|| TextUtils.isEmpty(eu)) {

			throw new RuntimeException("帳密資訊有誤!!!");
		}

		try
		{
			JSONObject jObjMobileSetting = new JSONObject();
			jObjMobileSetting.put("command", "update_fw");

			jObjMobileSetting.put("qrcode", qrCode);
			jObjMobileSetting.put("em", em);
			jObjMobileSetting.put("eu", eu);

			longCallbackID = geoLib.sendDeviceHttpCommmandV2(jObjMobileSetting.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return longCallbackID;
	}

	/**
	 * cloudCamGetUpdateFwProgress - 取得雲端攝影機更新韌體進度
	 * @param qrCode 		- [必須] 量子碼
	 * @param em 			- [必須] email
	 * @param eu 			- [必須] 密碼
	 * @return command ID
	 */
	public long cloudCamGetUpdateFwProgressV2(String qrCode, String em, String eu)
	{
		long longCallbackID = -1;

		if (TextUtils.isEmpty(qrCode) || TextUtils.isEmpty(em)
				|| TextUtils.isEmpty(eu)) {

			throw new RuntimeException("帳密資訊有誤!!!");
		}


		try
		{
			JSONObject jObjMobileSetting = new JSONObject();
			jObjMobileSetting.put("command", "get_update_fw_progress");

			jObjMobileSetting.put("qrcode", qrCode);
			jObjMobileSetting.put("em", em);
			jObjMobileSetting.put("eu", eu);

			longCallbackID = geoLib.sendDeviceHttpCommmandV2(jObjMobileSetting.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return longCallbackID;
	}

	/**
	 * getOnlineStatus - 取得上線狀態
	 * @param qrCode 		- [必須] 量子碼
	 * @param em 			- [必須] email
	 * @param eu 			- [必須] 密碼
	 * @return command ID
	 */
	public long getOnlineStatusV2(String qrCode, String em, String eu)
	{
		long longCallbackID = -1;

		if (TextUtils.isEmpty(qrCode) || TextUtils.isEmpty(em)
				|| TextUtils.isEmpty(eu)) {

			throw new RuntimeException("帳密資訊有誤!!!");
		}


		try
		{
			JSONObject jObjMobileSetting = new JSONObject();
			jObjMobileSetting.put("command", "get_cloudcam_status");

			jObjMobileSetting.put("qrcode", qrCode);
			jObjMobileSetting.put("em", em);
			jObjMobileSetting.put("eu", eu);

			longCallbackID = geoLib.sendDeviceHttpCommmandV2(jObjMobileSetting.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return longCallbackID;
	}

	/**
	 * getCloudCamFWVersion - 取得雲端攝影機 韌體版本
	 * @param deviceName 		- [必須] 攝影機名稱
	 * @param currentVersion 	- [必須] 現在的韌體版本
	 * @return command ID
	 */
	public long getCloudCamFWVersionV2(String deviceName, String currentVersion)
	{
		long longCallbackID = -1;

		// The early return happens only when both deviceName and currentVersion are empty; if
		// either one is set, the request is sent and the empty one goes out as an empty value or
		// is left out.
		if (TextUtils.isEmpty(deviceName) && TextUtils.isEmpty(currentVersion))
		{
			if (SHOW_DEBUG_MSG)
			{
				Log.e(TAG, "getCloudCamFWVersion_deviceName is not set");
			}

			return longCallbackID;
		}

		try
		{
			JSONObject jObjMobileSetting = new JSONObject();
			jObjMobileSetting.put("command", "get_fw_version");

			jObjMobileSetting.put("get_fw_device_name", deviceName);
			jObjMobileSetting.put("get_fw_current_version", currentVersion);

			longCallbackID = geoLib.sendDeviceHttpCommmandV2(jObjMobileSetting.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return longCallbackID;
	}

	/**
	 * cloudCamWifiSetup - 透過手機APP設定雲端攝影機wifi
	 * @param wifi_ssid 		- [必須] SSID
	 * @param wifi_pwd 			- [必須] WIFI 密碼
	 * @param wifi_account 		- [可略過] WIFI 帳號
	 * @param mobile_token 		- [必須] 手機product keys
	 * @param mobile_type		- [必須] 手機型態
	 * @param mobile_ap_name	- [必須] 攝影機熱點的名稱
	 * @return command ID
	 */
	public long cloudCamWifiSetupV2(String wifi_ssid, String wifi_pwd,
							  String wifi_account, String mobile_token,
							  String mobile_type, String mobile_ap_name)
	{
		long longCallbackID = -1;

		// Only the SSID is checked here. A null wifi_pwd is left out of the request, but an empty
		// one is still sent, so an open network can be set up with an empty password.
		if (TextUtils.isEmpty(wifi_ssid))
		{
			if (SHOW_DEBUG_MSG)
			{
				Log.e(TAG, "cloudCamWifiSetup_wifiSsid is not set");
			}

			return longCallbackID;
		}

		try
		{
			JSONObject jObjMobileSetting = new JSONObject();
			jObjMobileSetting.put("command", "cloudcam_wifi_setup");

			jObjMobileSetting.put("wifi_setup_ssid", wifi_ssid);

			if (wifi_pwd != null) {
				jObjMobileSetting.put("wifi_setup_pwd", wifi_pwd);
			}

			// The account is sent only when it is non-empty, and wifi_pwd is checked for null
			// alone, so the two optional fields follow different rules.
			if (!TextUtils.isEmpty(wifi_account)) {
				jObjMobileSetting.put("wifi_setup_account", wifi_account);
			}

			// wifi_setup_type 已被固定
			jObjMobileSetting.put("wifi_setup_type", 0);
			// Type and index are always sent as 0, whatever the caller passes.
			jObjMobileSetting.put("wifi_setup_index", 0);

			jObjMobileSetting.put("mobile_token", mobile_token);
			jObjMobileSetting.put("mobile_type", mobile_type);

			jObjMobileSetting.put("mobile_ap_name", mobile_ap_name);

			longCallbackID = geoLib.sendDeviceHttpCommmandV2(jObjMobileSetting.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return longCallbackID;

	}

	/**
	 * registerMyGVcloudAccount - 透過手機註冊Mygvcloud帳號
	 * @param new_account_userName 			- [必須] 預註冊的帳號
	 * @param new_account_password 			- [必須] 預註冊的帳號的密碼
	 * @param new_account_confirm_password 	- [必須] 預註冊密碼的驗證(一定要跟上面的一樣)
	 * @param email 						- [必須] 信箱
	 * @return command ID
	 */
	public long registerMyGVcloudAccountV2(String new_account_userName,
								 String new_account_password,
								 String new_account_confirm_password,
								 String email)
	{
		long longCallbackID = -1;

		// All four fields must be non-empty. The password and its confirmation are not compared
		// here, so a mismatch is left for the server to reject.
		if(TextUtils.isEmpty(new_account_userName) ||
				TextUtils.isEmpty(new_account_password) ||
				TextUtils.isEmpty(new_account_confirm_password) ||
				TextUtils.isEmpty(email))
		{
			if (SHOW_DEBUG_MSG)
				Log.e(TAG, "registerMyGVcloudAccount params is invaild");

			return longCallbackID;
		}

		try
		{
			JSONObject jObjMobileSetting = new JSONObject();
			jObjMobileSetting.put("command", "register_mygvcloud_account");

			jObjMobileSetting.put("gv_account", new_account_userName);
			jObjMobileSetting.put("gv_password", new_account_password);
			jObjMobileSetting.put("gv_confirm_password", new_account_confirm_password);
			// The email is sent under the key "hint", not "email".
			jObjMobileSetting.put("hint", email);

			// 語系切換（中文/日文/英文）
			String lang = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
			// Only a default locale of exactly zh-TW (any case) maps to TC; zh-CN, zh-HK and every
			// other non-Japanese locale fall back to EN. Japanese is matched on language alone, so
			// both ja-JP and a bare ja map to JPN.
			if("zh-TW".equalsIgnoreCase(lang)){
				lang = "TC";
			}else{
				lang = "EN";
				if("ja".equalsIgnoreCase(Locale.getDefault().getLanguage())){
					lang = "JPN";
				}
			}
			jObjMobileSetting.put("lang", lang);

			longCallbackID = geoLib.sendDeviceHttpCommmandV2(jObjMobileSetting.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return longCallbackID;

	}

	/**
	 * Step1:
	 * 取得 MobileDevice 要註冊到雲端server 的 token 資訊
	 * @param device_session - [必須] 攝影機的 Login 會回傳此資訊
	 * @return
	 */
	public long getAuthServerAccountToken(long device_session) {
		return geoLib.getAuthServerAccountToken(device_session);
	}

	public long createGvMsgFavorDevice(String user_id, String name, String mac, String aud, String jwt, int favor_type, String favor_extra)
	{
		return geoLib.createGvMsgFavorDevice(user_id, name, mac, aud, jwt, favor_type, favor_extra);
	}

	/**
	 * Step2:
	 * 註冊 MobileDevice 到雲端，接受此MobileDevice 從 FCM server 的推撥資訊
	 * @param device_session - [必須] 攝影機的 mobile 會回傳此資訊
	 */
	public long registerMobileDeviceToGvMsgServer(long device_session) {
		return geoLib.registerMobileDeviceToGvMsgServer(device_session);
	}

	/**
	 * Step3:
	 * 註銷到雲端，讓此 MobileDevice 不會接受 FCM server 的推撥資訊
	 * @param device_session - [必須] 攝影機的 mobile 會回傳此資訊
	 */
	public long unregisterMobileDeviceToGvMsgServer(long device_session, int mobile_id) {
		return geoLib.unregisterMobileDeviceToGvMsgServer(device_session, mobile_id);
	}

	/**
	 * getMobileDeviceInfoFromGvMsgServer
	 * - 取得所有在Server註冊此帳號下的其他手機資訊
	 * 		1. 目前註冊此帳號的其他手機 mobile_id
	 * 		2. 目前註冊此帳號的其他手機 current_app_id
	 *
	 * @param device_session - [必須] 攝影機的 mobile 會回傳此資訊
	 */
	public long getMobileDeviceInfoFromGvMsgServer(long device_session) {
		return geoLib.getMobileDeviceInfoFromGvMsgServer(device_session);
	}

	/**
	 * 取得使用者帳號下尚未讀取的訊息
	 */
	public long getNotificationUnreadInfoFromGvMsgServer(long authServerSessionId)
	{
		return geoLib.getNotificationUnreadInfoFromGvMsgServer(authServerSessionId);
	}

	public long queryStatisticsDataFromGvMsgServer(
			long authServerSessionId,
			QueryStatisticDataSelectedDeviceBean selectedDeviceList,
			long queryOfQueryStartTime,
			long queryOfQueryEndTime,
			int queryOfQueryEventId,
			CLOUD_CENTER_QUERY_STATISTICS_TYPE type
	) {
		// The enum is sent as its int value, 0 to 3, in declaration order.
		return geoLib.queryStatisticsDataFromGvMsgServer(
				authServerSessionId,
				selectedDeviceList,
				queryOfQueryStartTime,
				queryOfQueryEndTime,
				queryOfQueryEventId,
				type.getValue()
		);
	}

	public long queryStatisticsDataFromGvMsgServer_v2(
			long authServerSessionId,
			List<QueryStatisticDataSelectedDeviceBean_v2> selectedDeviceList,
			int queryOfQueryEventId,
			CLOUD_CENTER_QUERY_STATISTICS_TYPE type
	) {

		// A null or empty device list returns -1 before any JSON is built, so the server never
		// receives an empty host list.
		if (selectedDeviceList == null || selectedDeviceList.isEmpty())
			return -1;

		JSONObject jsonQueryObj = new JSONObject();
		try {

			// Step1:開始
			jsonQueryObj.put("command", "query_statistics_data");
			// Step2:確認模式
			if(CLOUD_CENTER_QUERY_STATISTICS_TYPE.CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_TRANS_LOG_HOUR.equals(type))
					jsonQueryObj.put("set_query_statistics_type", "set_query_statistics_type_pos_trans_log_hour");
			else if (CLOUD_CENTER_QUERY_STATISTICS_TYPE.CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_TRANS_LOG_DAY.equals(type))
					jsonQueryObj.put("set_query_statistics_type", "set_query_statistics_type_pos_trans_log_day");
			else if (CLOUD_CENTER_QUERY_STATISTICS_TYPE.CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_COUNTER_LOG_HOUR.equals(type))
					jsonQueryObj.put("set_query_statistics_type", "set_query_statistics_type_pos_counter_log_hour");
			else if (CLOUD_CENTER_QUERY_STATISTICS_TYPE.CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_COUNTER_LOG_DAY.equals(type))
					jsonQueryObj.put("set_query_statistics_type", "set_query_statistics_type_pos_counter_log_day");
			else {
				// This branch is reached only when type is null, because the four constants above
				// cover every enum value. equals is called on the constant, so a null type gets
				// here without throwing.
				Log.d(TAG, "queryStatisticsDataFromGvMsgServer_v2_queryEventType 有錯誤");
				return -1;
			}

			// Step3:設定要查詢的host argv
			JSONArray jsonDeviceIdListArray = new JSONArray();

			for (QueryStatisticDataSelectedDeviceBean_v2 deviceBean : selectedDeviceList)
			{
				String hostId = deviceBean.getHostId();
				long queryOfQueryStartTime = deviceBean.getQueryStartTime();
				long queryOfQueryEndTime = deviceBean.getQueryEndTime();
				List<Integer> indexArray = deviceBean.getIndexArray();

				JSONArray jsonChannelIdArray = new JSONArray();
				// Each device bean must return a non-null index array; a null one throws inside
				// the loop and the whole query returns -1.
				for (Integer channelId : indexArray)
				{
					jsonChannelIdArray.put(channelId);
				}

				JSONObject jsonSelectedDeviceObj = new JSONObject();
				jsonSelectedDeviceObj.put("host_id", hostId);
				jsonSelectedDeviceObj.put("index_array", jsonChannelIdArray);
				// Start and end come from each device bean, so every host in one query can have
				// its own time range.
				jsonSelectedDeviceObj.put("start", queryOfQueryStartTime);
				jsonSelectedDeviceObj.put("end", queryOfQueryEndTime);

				jsonDeviceIdListArray.put(jsonSelectedDeviceObj);
			}

			jsonQueryObj.put("set_msg_server_host_id_list", jsonDeviceIdListArray);

			jsonQueryObj.put("set_query_statistics_event_id", queryOfQueryEventId);

			if (SHOW_DEBUG_MSG)
				Log.d(TAG, "queryStatisticsDataFromGvMsgServer_v2, queryJsonString=" + jsonQueryObj.toString());

			return geoLib.queryStatisticsDataFromGvMsgServer_v2(
					authServerSessionId,
					jsonQueryObj.toString()
			);

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}


	/**
	 * createGvVSMFavorDevice
	 * 1> hostId - 遠端的Host Device Id
	 * 2> hostNickName - 可以為空
	 */
	public long createGvVSMFavorDevice(String hostId, String hostNickName)
	{
		return geoLib.createGvVSMFavorDevice(hostId, hostNickName);
	}

	/**
	 * getHostListFromGvVSMServer
	 * 1> device_session 從 getAuthServerAccountToken() 取得
	 * 2> filterRemoteHostType - 要選 Hosts or cloudcams
	 */
	public long getHostListFromGvVSMServer(long device_session, int filterRemoteHostType) {
		// The static staging flag is passed along here, so its value when this is called picks the
		// server.
		return geoLib.getHostListFromGvVSMServer(device_session, IS_USE_STAGING_CLOUD_SERVER, filterRemoteHostType);
	}

	/**
	 * getHostStatusFromGvVSMServer
	 * 1> device_session 從 getAuthServerAccountToken() 取得
	 * 2> remoteHostIdList - 可以選1組或很多組Remote Hosts 的 ID (String)
	 */
	public long getHostStatusFromGvVSMServer(long device_session, String[] remoteHostIdList) {
		return geoLib.getHostStatusFromGvVSMServer(device_session, remoteHostIdList);
	}

	/**
	 * getCameraListFromGvVSMServer
	 * 1> device_session 從 getAuthServerAccountToken() 取得
	 * 2> hostId - 遠端的Host Device Id
	 *
	 */
	public long getCameraListFromGvVSMServer(long device_session, String hostId) {
		return geoLib.getCameraListFromGvVSMServer(device_session, hostId);
	}

	/**
	 * sendReceiptDataToGvVSMServer
	 * 1> device_session 從 getAuthServerAccountToken() 取得
	 */
	public long sendReceiptDataToGvVSMServer(long device_session, String user_email, String user_password, String receiptData, String receiptSignature, Boolean isTestBuild) {
		return geoLib.sendReceiptDataToGvVSMServer(device_session, user_email, user_password, receiptData, receiptSignature, isTestBuild);
	}

	/**
	 * getPurchasableProductInfoFromGvVSMServer
	 * 1> device_session 從 getAuthServerAccountToken() 取得
	 */
	public long getPurchasableProductInfoFromGvVSMServer(long device_session)
	{
		return geoLib.getPurchasableProductInfoFromGvVSMServer(device_session);
	}

	/**
	 * queryEventListFromGvVSMServer
	 *
	 * 1> device_session 從 getAuthServerAccountToken() 取得
	 * 2> hostIds
	 * 3> filterType
	 * 		pir, gvipad, motion, foo, other, cloudcam_upg, cloudcam_cms_upg_opt,
	 *	    cloudcam_cms_upg_fw, cloudcam_del, cloudcam_pir_trig, cloudcam_motion_det,
	 *	    cloudcam_stg_erase, cloudcam_sd_removed, cloudcam_tmpr_alarm,
	 *	    cloudcam_reboot, cloudcam_wifi_change, cloudcam_wifi_reconn, cloudcam_wifi_disc,
	 *	    cloudcam_update_cam, cloudcam_cms_alarm
	 * 4> startTime - 0 means no limit
	 * 5> endTime - 0 means no limit
	 * 6> eventType - 0=Alarm, 1=Event, other=All
	 * 7> limit - 0 means no limit
	 * 8> lastKey (optional) - default null
	 * 9> initialQuery - 第一次的時候 是true, 之後是false
	 */
	public long queryEventListFromGvVSMServer(
			long device_session,
			String[] hostIds,
			String[] filterTypes,
			Long startTime,
			Long endTime,
			int eventType,
			int limit,
			String lastKey,
			Boolean initialQuery
	) {
		// Delegates with readInfo set to null, so read_info is left out of the request.
		return queryEventListFromGvVSMServer(
				device_session,
				hostIds,
				filterTypes,
				startTime,
				endTime,
				eventType,
				limit,
				lastKey,
				initialQuery,
				null);
	}

	public long queryEventListFromGvVSMServer(
			long device_session,
			String[] hostIds,
			String[] filterTypes,
			Long startTime,
			Long endTime,
			int eventType,
			int limit,
			String lastKey,
			Boolean initialQuery,
			Boolean readInfo
	) {
		JSONObject jsonQueryObj = new JSONObject();
		try {

			// Step1:開始
			jsonQueryObj.put("command", "query_event_list_from_vsm_server");

			// Step2:設定要查詢的host argv
			if(hostIds != null){
				// An empty array is handled the same as null: the key is left out, so the query
				// covers every host rather than none.
				if(hostIds.length > 0){
					JSONArray json_set_query_host_id_list = new JSONArray();
					for (String str: hostIds){
						json_set_query_host_id_list.put(str);
					}
					if(json_set_query_host_id_list.length()>0){
						jsonQueryObj.put("set_query_host_id_list", json_set_query_host_id_list);
					}
				}
			}

			// Step3:指定查詢的 filter type
			if(filterTypes != null){
				// An empty filter array is also left out, which means no filter type restriction
				// rather than matching nothing.
				if(filterTypes.length > 0){
					JSONArray json_set_query_filter_type_list = new JSONArray();
					for (String str: filterTypes){
						json_set_query_filter_type_list.put(str);
					}
					if(json_set_query_filter_type_list.length()>0){
						jsonQueryObj.put("set_query_filter_type_list", json_set_query_filter_type_list);
					}
				}
			}

			// Step4:指定查詢的後覽起始時間
			if(startTime != null)
				jsonQueryObj.put("set_query_start_time", startTime);

			// Step5:指定查詢的後覽結束時間
			if(endTime != null)
				jsonQueryObj.put("set_query_end_time", endTime);

			// Step6:指定查詢的事件類型
			if( eventType == 0)
				jsonQueryObj.put("set_query_event_type", "alarm");
			else if( eventType == 1)
				jsonQueryObj.put("set_query_event_type", "normal");
			else
				jsonQueryObj.put("set_query_event_type", "all");

			// Step7:設定查詢的次數限制
			if(limit > 0)
				jsonQueryObj.put("set_query_limit", limit);

			// Step8:設定指定最後一個查詢結果的key
			if(lastKey != null)
				jsonQueryObj.put("set_query_last_key", lastKey);

			// Step9:指定為第一次查詢
			jsonQueryObj.put("set_query_is_initial_query", initialQuery);

			// readInfo is only sent when it is set, so the overload above that passes null sends
			// no read_info key.
			if(readInfo != null)
				jsonQueryObj.put("read_info", readInfo);

			return geoLib.queryEventListFromGvVSMServer(device_session, jsonQueryObj.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception while building or sending returns 0 here, not -1 as most other methods in
		// this class do, so callers that check for -1 alone will not see this failure.
		return 0;
	}

	/**
	 * verifyAuthTokenToGvVSMServer
	 * 1> device_session 從 getAuthServerAccountToken() 取得
	 * 2> authToken String
	 */
	public long verifyAuthTokenToGvVSMServer(long device_session, String authToken)
	{
		return geoLib.verifyAuthTokenToGvVSMServer(device_session, authToken);
	}


	/**
	 * updateNotificationStatusToGvVSMServer
	 * 1> device_session 從 getAuthServerAccountToken() 取得
	 * 2> notificationIDs String[]
	 */
	public long updateNotificationStatusToGvVSMServer(long device_session, String[] notificationIDs)
	{
		// A null or empty ID array returns -1 without calling geoLib, so no empty update is sent.
		if(notificationIDs != null)
			if(notificationIDs.length > 0)
				return geoLib.updateNotificationStatusToReadToGvVSMServer(device_session, notificationIDs);

		return -1;
	}


	/**
	 * getNotificationStatusToGvVSMServer
	 * 1> device_session 從 getAuthServerAccountToken() 取得
	 */
	public long getNotificationStatusToGvVSMServer(long device_session){
		return geoLib.getNotificationStatusToGvVSMServer(device_session);
	}


	/**
	 * 取得 MobileDevice 要註冊到雲端server 的 token 資訊
	 * @param register_server_account_name - 要註冊的account
	 * @param register_server_account_password - 此account 的password
	 * @return 取得 MobileDevice 要註冊到雲端server 的 token 資訊
	 */
	public long getAuthServerAccountTokenV2(String register_server_account_name, String register_server_account_password)
	{
		long longCallbackID = -1;

		// Only null is checked here; empty strings are still sent to the server.
		if(register_server_account_name == null || register_server_account_password == null){

			return longCallbackID;
		}else{

			JSONObject jObjMobileSetting = new JSONObject();
			try {
				jObjMobileSetting.put("command", "get_auth_token");
				jObjMobileSetting.put("username", register_server_account_name);
				jObjMobileSetting.put("password", register_server_account_password);

				longCallbackID = geoLib.sendDeviceHttpCommmandV2(jObjMobileSetting.toString());

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return longCallbackID;
	}

	public Bundle getAuthServerAccountTokenV2WithBlocking(String register_server_account_name, String register_server_account_password)
			throws InterruptedException, ExecutionException, TimeoutException{
		// If the inner call returns -1 because a name or password is null, that -1 is what gets
		// passed on to the blocking wait.
		return waitBlockingRequest(getAuthServerAccountTokenV2(register_server_account_name, register_server_account_password));
	}

	/**
	 * 註別到雲端，接受此MobileDevice 從 FCM server 的推撥資訊
	 */
	public long registerMobileDeviceToGvMsgServerV2(String authorization_token,
											   String mobile_model,
											   String mobile_name,
											   String userId,
											   String authToken)
	{
		return this.registerMobileDeviceToGvMsgServerV2(authorization_token, mobile_model, mobile_name, userId, authToken, null);
	}

	/**
	 * 註別到雲端，接受此MobileDevice 從 FCM server 的推撥資訊
	 */
	public long registerMobileDeviceToGvMsgServerV2(String authorization_token,
											   String mobile_model,
											   String mobile_name,
											   String userId,
											   String authToken,
											   String baidu_user_token_id)
	{
		long longCallbackID = -1;

		// All five values must be non-null. baidu_user_token_id is optional and only changes
		// app_id below.
		if(authorization_token == null || mobile_model == null || mobile_name == null || userId == null || authToken == null){
			return longCallbackID;
		}else{

			JSONObject jObjMobileSetting = new JSONObject();
			try {
				jObjMobileSetting.put("command", "register_mobile_device_to_msg_server");
				jObjMobileSetting.put("X-Mobile-Token", authorization_token);
				jObjMobileSetting.put("mobile_model", mobile_model);
				jObjMobileSetting.put("mobile_name", mobile_name);
				// app_type is always 1 for this request.
				jObjMobileSetting.put("app_type", 1);
				jObjMobileSetting.put("user_id", userId);
				jObjMobileSetting.put("X-Auth-Token", authToken);
				// The staging flag travels with each request, so the static flag must be set
				// before the first call to reach the intended server.
				jObjMobileSetting.put("is_use_stage_server", IS_USE_STAGING_CLOUD_SERVER);

				// 有 baidu token 時改用 app_id 10 並一併送出
				if(TextUtils.isEmpty(baidu_user_token_id)) {
					jObjMobileSetting.put("app_id", 1);
				}
				else
				{
					jObjMobileSetting.put("app_id", 10);
					jObjMobileSetting.put("baidu_user_token_id", baidu_user_token_id);
				}

				longCallbackID = geoLib.sendDeviceHttpCommmandV2(jObjMobileSetting.toString());

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return longCallbackID;
	}

	public Bundle registerMobileDeviceToGvMsgServerV2WithBlocking(String authorization_token,
														  String mobile_model,
														  String mobile_name,
														  String userId,
														  String authToken)
			throws InterruptedException, ExecutionException, TimeoutException{
		return registerMobileDeviceToGvMsgServerV2WithBlocking(authorization_token, mobile_model, mobile_name, userId, authToken, null);
	}

	public Bundle registerMobileDeviceToGvMsgServerV2WithBlocking(String authorization_token,
														  String mobile_model,
														  String mobile_name,
														  String userId,
														  String authToken,
														  String baidu_user_token_id)
			throws InterruptedException, ExecutionException, TimeoutException{
		// Blocks the calling thread until a result arrives or the wait fails, so this must not run
		// on the main thread.
		return waitBlockingRequest(registerMobileDeviceToGvMsgServerV2(authorization_token, mobile_model, mobile_name, userId, authToken, baidu_user_token_id));
	}

	/**
	 * 註銷到雲端，讓此 MobileDevice 不會接受 FCM server 的推撥資訊
	 */
	public long unregisterMobileDeviceToGvMsgServerV2(String authorization_token,
												 int mobile_id)
	{
		long longCallbackID = -1;

		if(authorization_token == null){
			return longCallbackID;
		}else{

			JSONObject jObjMobileSetting = new JSONObject();
			try {
				jObjMobileSetting.put("command", "unregister_mobile_device_to_msg_server");
				jObjMobileSetting.put("X-Mobile-Token", authorization_token);
				// The mobile_id is sent as given; the method checks only the token.
				jObjMobileSetting.put("set_msg_server_mobile_id", mobile_id);
				jObjMobileSetting.put("is_use_stage_server", IS_USE_STAGING_CLOUD_SERVER);

				longCallbackID = geoLib.sendDeviceHttpCommmandV2(jObjMobileSetting.toString());

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return longCallbackID;
	}

	public Bundle unregisterMobileDeviceToGvMsgServerV2WithBlocking(String authorization_token,
														  int mobile_id)
			throws InterruptedException, ExecutionException, TimeoutException{
		return waitBlockingRequest(unregisterMobileDeviceToGvMsgServerV2(authorization_token, mobile_id));
	}

	/**
	 * getHostListFromGvVSMServerV2
	 * 需要 userId, AuthToken，可以透過 getAuthServerAccountTokenV2 取得 userId，AuthToken
	 * @param userId - [必須] 取得帳號的 Uuid 會回傳此資訊
	 * @param authToken - [必須] 此 Token 是在登入時取得
	 * @param filterRemoteHostType - hosts or cloudcams
	 * @param with_host_status - 拉取host 清單時，是否拉host on/off資訊
	 */
	public long getHostListFromGvVSMServerV2(String userId, String authToken, Integer filterRemoteHostType, boolean with_host_status)
	{
		long longCallbackID = -1;

		if(userId == null || authToken == null){
			return longCallbackID;
		}else{

			JSONObject jObjMobileSetting = new JSONObject();
			try {
				jObjMobileSetting.put("command", "get_host_list_from_vsm_server");
				jObjMobileSetting.put("user_id", userId);
				jObjMobileSetting.put("X-Auth-Token", authToken);
				jObjMobileSetting.put("is_use_stage_server", IS_USE_STAGING_CLOUD_SERVER);

				// A null type leaves the key out, so the server gets no host type filter.
				if(filterRemoteHostType != null)
					jObjMobileSetting.put("filter_host_type", filterRemoteHostType);

				// Host on/off status is asked for only when true; false sends no key at all rather
				// than 0.
				if(with_host_status)
					jObjMobileSetting.put("with_host_status", 1);

				longCallbackID = geoLib.sendDeviceHttpCommmandV2(jObjMobileSetting.toString());

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return longCallbackID;
	}

	public Bundle getHostListFromGvVSMServerV2WithBlocking(String userId, String authToken, Integer filterRemoteHostType, boolean with_host_status)
			throws InterruptedException, ExecutionException, TimeoutException {
		// Blocks until the host list result arrives or the wait times out.
		return waitBlockingRequest(getHostListFromGvVSMServerV2(userId, authToken, filterRemoteHostType, with_host_status));
	}

	/**
	 * getHostStatusFromGvVSMServerV2
	 * 1> userId - [必須] 透過 getAuthServerAccountTokenV2 取得 userId
	 * 2> authToken - [必須] 透過 getAuthServerAccountTokenV2 取得 AuthToken
	 * 3> remoteHostIdList - 可以選1組或很多組Remote Hosts 的 ID (String[])
	 */
	public long getHostStatusFromGvVSMServerV2(String userId, String authToken, String[] remoteHostIdList)
	{
		long longCallbackID = -1;

		// A null or empty host ID list returns -1 before any request is built.
		if(userId == null || authToken == null || remoteHostIdList == null || remoteHostIdList.length <=0){
			return longCallbackID;
		}else{


			try {
				JSONArray json_set_query_host_id_list = new JSONArray();
				for (String str: remoteHostIdList){
					json_set_query_host_id_list.put(str);
				}

				JSONObject jObjMobileSetting = new JSONObject();
				jObjMobileSetting.put("command", "get_host_status_from_vsm_server");
				jObjMobileSetting.put("user_id", userId);
				jObjMobileSetting.put("X-Auth-Token", authToken);
				jObjMobileSetting.put("set_query_host_id_list", json_set_query_host_id_list);
				jObjMobileSetting.put("is_use_stage_server", IS_USE_STAGING_CLOUD_SERVER);

				longCallbackID = geoLib.sendDeviceHttpCommmandV2(jObjMobileSetting.toString());

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return longCallbackID;
	}

	public Bundle getHostStatusFromGvVSMServerV2WithBlocking(String userId, String authToken, String[] remoteHostIdList)
			throws InterruptedException, ExecutionException, TimeoutException {
		// Blocks until the status result arrives; bad input reaches the wait as -1.
		return waitBlockingRequest(getHostStatusFromGvVSMServerV2(userId, authToken, remoteHostIdList));
	}

	/**
	 * getCameraListFromGvVSMServerV2
	 * 需要 userId, AuthToken，可以透過 getAuthServerAccountTokenV2 取得 userId，AuthToken
	 * hostId - 遠端的Host Device Id
	 */
	public long getCameraListFromGvVSMServerV2(String userId, String authToken, String hostId)
	{
		long longCallbackID = -1;

		// hostId must be non-null as well as the user ID and token; an empty hostId is still sent.
		if(userId == null || authToken == null || hostId == null){
			return longCallbackID;
		}else{

			try {

				JSONObject jObjMobileSetting = new JSONObject();
				jObjMobileSetting.put("command", "get_camera_list_from_vsm_server");
				jObjMobileSetting.put("user_id", userId);
				jObjMobileSetting.put("X-Auth-Token", authToken);
				jObjMobileSetting.put("set_query_host_id", hostId);
				jObjMobileSetting.put("is_use_stage_server", IS_USE_STAGING_CLOUD_SERVER);

				longCallbackID = geoLib.sendDeviceHttpCommmandV2(jObjMobileSetting.toString());

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return longCallbackID;
	}


	/**
	 * queryEventListFromGvVSMServerV2
	 *
	 * 1> userId - [必須] 透過 getAuthServerAccountTokenV2 取得 userId
	 * 2> authToken - [必須] 透過 getAuthServerAccountTokenV2 取得 authToken
	 * 3> hostIds
	 * 4> filterType
	 * 		pir, gvipad, motion, foo, other, cloudcam_upg, cloudcam_cms_upg_opt,
	 *	    cloudcam_cms_upg_fw, cloudcam_del, cloudcam_pir_trig, cloudcam_motion_det,
	 *	    cloudcam_stg_erase, cloudcam_sd_removed, cloudcam_tmpr_alarm,
	 *	    cloudcam_reboot, cloudcam_wifi_change, cloudcam_wifi_reconn, cloudcam_wifi_disc,
	 *	    cloudcam_update_cam, cloudcam_cms_alarm
	 * 5> startTime - 0 means no limit
	 * 6> endTime - 0 means no limit
	 * 7> eventType - 0=Alarm, 1=Event, other=All
	 * 8> limit - 0 means no limit
	 * 9> lastKey (optional) - default null
	 */
	public long queryEventListFromGvVSMServerV2(
			String userId,
			String authToken,
			String[] hostIds,
			String[] filterTypes,
			Long startTime,
			Long endTime,
			int eventType,
			int limit,
			String lastKey
	) {
		// Delegates with a null last argument, keeping this shorter overload's request the same as
		// passing every field.
		return queryEventListFromGvVSMServerV2(
				userId,
				authToken,
				hostIds,
				filterTypes,
				startTime,
				endTime,
				eventType,
				limit,
				lastKey,
				null);
	}


}
