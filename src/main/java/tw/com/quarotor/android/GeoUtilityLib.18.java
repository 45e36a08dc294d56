package tw.com.quarotor.android;

import android.util.Log;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean;
import tw.com.quarotor.android.bean.MobileNotifyConfig;

public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {
	private final static String TAG;

	protected static boolean SHOW_DEBUG_MSG;

	protected static GeoLib geoLib;

	
	/**
	 * Pairs the device id used for a cloud login with the id of its HTTP request, so the later
	 * response can be matched to that request.
	 */
	public static class LoginResultBean implements Serializable {
		private static final long serialVersionUID = -6867906546489965996L;
		private long deviceId;
		private long httpRequestId;

		public long getDeviceId() {
			return deviceId;
		}

		public void setDeviceId(long deviceId) {
			this.deviceId = deviceId;
		}

		public long getHttpRequestId() {
			return httpRequestId;
		}

		public void setHttpRequestId(long requestId) {
			this.httpRequestId = requestId;
		}
	}

	/** Creates a favor device that connects to a cloud center by its qrcode.
	 * 
	 * @return the device id, or -1 on failure */

	public long createFavorCloudCenterDevice(String host, boolean isRelay, String user, String pass, int cameraIndex,
			String qrcode, boolean isShowOnDeviceList, int cloudVersionIndex) {
		final int CommandPort = 10000;
		final int HttpPort = 80;
		String ip = "";
		// A non-empty host is appended after the qrcode to form a per-device name; only when host
		// is null or empty does the relay flag choose between the default center host and the
		// shared platform host.
		if(host != null && !host.equals("")){
			ip = qrcode + "." + host;
		}else{
			ip = qrcode + (".center-hub.example");  //預設的
			
			
			if (isRelay) { //上Relay平台
				ip = "platform-hub.example";
			}
		}

		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "[About Connection]createFavorCloudCenterDevice,ip:" + ip + ":" + CommandPort);
		}
		// The host name is built and logged before this check, so a null qrcode may already show
		// up as "null." in the debug log.
		if (user == null || pass == null || qrcode == null) {
			return -1;
		}

		// 呼叫函數,生成 favor_xxxx
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("ip", ip);
			jobj.put("command_port", CommandPort);
			jobj.put("http_port", HttpPort);
			jobj.put("username", user);
			jobj.put("password", pass);
			jobj.put("camera_index", cameraIndex);
			jobj.put("use_replay", cloudVersionIndex);
			jobj.put("qrcode", qrcode);
			// Devices shown in the device list get a 1500 ms buffer; all others get no buffering.
			if (isShowOnDeviceList) {
				jobj.put("buffering_time_ms", 1500);
			} else {
				jobj.put("buffering_time_ms", 0);
			}
			// The language is sent as language-country from the default locale, for example
			// "en-US".
			jobj.put("device_language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
			UUID uuid = UUID.randomUUID();
			jobj.put("uuid", uuid.toString());
		} catch (JSONException e) {
			Log.e(TAG, "createFavorCloudDevice失敗!!");
			e.printStackTrace();
			return -1;
		}
		// Returns the id from createFavorDevice, or -1 if the JSON could not be built.
		return geoLib.createFavorDevice(jobj.toString());
	}
	
	public long createFavorMyGVcloudDevice(String accountName, String password) {
		return geoLib.createFavorMyGVcloudDevice(accountName, password);
	}
	
	public boolean modifyDeviceAttributesForRelayPayment(long deviceId, String hostName, String camName, String payToken) {
		// Unlike the other modify methods, null arguments throw instead of returning false.
		if (hostName == null || camName == null || payToken == null) {
			throw new RuntimeException("參數不為Null!");
		}
		boolean isSuccess = false;
		
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("relay_host_name", hostName);
			jobj.put("relay_camera_name", camName);
			jobj.put("relay_pay_token", payToken);
			isSuccess = modifyDeviceAttributes(deviceId, jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if (!isSuccess && SHOW_DEBUG_MSG) {
			Log.e(TAG, "modifyDeviceAttributesForRelayPayment failed, deviceId=" + deviceId);
		}
		return isSuccess;
	}
	
	public boolean modifyDeviceAttributes(long deviceId, String ip, int cmdPort, int httpPort,
			String account, String pwd, int camIndex) {
		return modifyDeviceAttributes(deviceId, ip, cmdPort, httpPort, account, pwd, camIndex, null);
	}

	public boolean modifyDeviceAttributes(long deviceId, String ip, int cmdPort, int httpPort,
			String account, String pwd, int camIndex, String onvifDeviceUri) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "[About Connection]modifyDeviceAttributes,deviceId:"
					+ deviceId );
		}
		boolean status = false;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("ip", ip);
			jobj.put("command_port", cmdPort);
			jobj.put("http_port", httpPort);
			jobj.put("username", account);
			jobj.put("password", pwd);
			jobj.put("camera_index", camIndex);
			// A null ONVIF URI is sent as an empty string, so the key is always present in the
			// request.
			jobj.put("onvif_device_uri", onvifDeviceUri == null ? "" : onvifDeviceUri);
			status = modifyDeviceAttributes(deviceId, jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (!status && SHOW_DEBUG_MSG) {
			Log.e(TAG, "modifyDeviceAttributes failed, deviceId=" + deviceId);
		}
		return status;
	}

	/**
	 * 可以將IP改成 Qrcode.relay xxx; 參數為 null 的屬性不會修改
	 */
	public boolean modifyCloudDeviceAttributes(long deviceId, String ip,
			Integer cmdPort, Integer httpPort, String account, String pwd,
			int camIndex, String emQrcode, String euQrcode) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "[About Connection]modifyDeviceAttributes,deviceId:"
					+ deviceId);
		}
		boolean status = false;
		JSONObject jobj = new JSONObject();
		
		try {
			// Null arguments are left out of the JSON so those attributes keep their current
			// values; camera_index is always sent because it is a primitive.
			if (ip != null)
				jobj.put("ip", ip);
			if (cmdPort != null)
				jobj.put("command_port", cmdPort);
			if (httpPort != null)
				jobj.put("http_port", httpPort);
			if (account != null)
				jobj.put("username", account);
			if (pwd != null){
				jobj.put("password", pwd);
			}
			if(emQrcode != null){
				jobj.put("em", emQrcode);
			}
			if(euQrcode != null){
				jobj.put("eu", euQrcode);
			}
			jobj.put("camera_index", camIndex);

			status = modifyDeviceAttributes(deviceId, jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (!status && SHOW_DEBUG_MSG) {
			Log.e(TAG, "modifyDeviceAttributes failed, deviceId=" + deviceId);
		}
		return status;
	}

	public long queryDeviceInfo(String ip, int command_port, String username,
			String pwd) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("ip", ip);
			jobj.put("command_port", command_port);
			// HTTP port and camera index are sent as 0 because this query uses only the command
			// port.
			jobj.put("http_port", 0);
			jobj.put("username", username);
			jobj.put("password", pwd);
			jobj.put("camera_index", 0);
			jobj.put("device_language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
			final UUID uuid = UUID.randomUUID();
			jobj.put("uuid", uuid.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return geoLib.queryDevice(jobj.toString(), null);
	}

	public long queryDeviceInfoV2(String ip, int command_port, int httpPort,
			String username, String pwd, int cameraIndex) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("ip", ip);
			jobj.put("command_port", command_port);
			jobj.put("http_port", httpPort);
			jobj.put("username", username);
			jobj.put("password", pwd);
			jobj.put("camera_index", cameraIndex);
			// query_command_version 2 is what sets this query apart from queryDeviceInfo.
			jobj.put("query_command_version", 2);
			jobj.put("device_language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
			final UUID uuid = UUID.randomUUID();
			jobj.put("uuid", uuid.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return geoLib.queryDevice(jobj.toString(), null);
	}

	public long queryDeviceInfoV2WithRelay(String qrcode, String user, String pass){
		// Always goes through the default center host with fixed ports 10000 and 80 and use_replay
		// 3, whatever the device's own settings are.
		String ccRelayHost = qrcode + (".center-hub.example");
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("ip", ccRelayHost);
			jobj.put("command_port", 10000);
			jobj.put("http_port", 80);
			jobj.put("username", user);
			jobj.put("password", pass);
			jobj.put("camera_index", 0);
			jobj.put("use_replay", 3);
			jobj.put("qrcode", qrcode);
			jobj.put("device_language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
			final UUID uuid = UUID.randomUUID();
			jobj.put("uuid", uuid.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return geoLib.queryDevice(jobj.toString(), null);
	}

	public long queryCloudCenterDeviceInfo(String qrcode, String user, String pass){
		// Always throws; queryDeviceInfoV2WithRelay is the method to use instead.
		throw new RuntimeException("哈哈~ 這方法不要再用摟,有bug!!! 請改用 queryDeviceInfoV2WithRelay() ");

	}

	public long queryDeviceHdd(String ip, int command_port,	String username, String pwd) {
		// Stays -1 when either JSON object fails to build, so -1 means no query was sent.
		long result = -1;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("ip", ip);
			jobj.put("command_port", command_port);
			jobj.put("http_port", 0);
			jobj.put("username", username);
			jobj.put("password", pwd);
			jobj.put("camera_index", 0);
			final UUID uuid = UUID.randomUUID();
			jobj.put("uuid", uuid.toString());
			
			JSONObject jobjMore = new JSONObject();
			try {
				jobjMore.put("more_query_flags",
						GeolibObjectKey.GEO_QUERY_MORE_QUERY_FLAGS.K_GEO_QUERY_MORE_QUERY_FLAGS_HDD.value());
				result = geoLib.queryDevice(jobj.toString(), jobjMore.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}	
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public long queryDeviceSmbHosts(String ip, int command_port, String username, String password) {
		long result = -1;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("ip", ip);
			jobj.put("command_port", command_port);
			jobj.put("http_port", 0);
			jobj.put("username", username);
			jobj.put("password", password);
			jobj.put("camera_index", 0);
			final UUID uuid = UUID.randomUUID();
			jobj.put("uuid", uuid.toString());
			
			JSONObject jobjMore = new JSONObject();
			try {
				jobjMore.put("more_query_flags", GeolibObjectKey.GEO_QUERY_MORE_QUERY_FLAGS.K_GEO_QUERY_MORE_QUERY_FLAGS_SMB_HOSTS.value());
				result = geoLib.queryDevice(jobj.toString(), jobjMore.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public long queryDeviceSmbPathHosts(String ip, int command_port, String user, String password,
		String hostName, String smbUsername, String smbPassword) {
		long result = -1;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("ip", ip);
			jobj.put("command_port", command_port);
			jobj.put("http_port", 0);
			jobj.put("username", user);
			jobj.put("password", password);
			jobj.put("camera_index", 0);
			final UUID uuid = UUID.randomUUID();
			jobj.put("uuid", uuid.toString());
			
			JSONObject jobjMore = new JSONObject();
			try {
				jobjMore.put("more_query_flags", GeolibObjectKey.GEO_QUERY_MORE_QUERY_FLAGS.K_GEO_QUERY_MORE_QUERY_FLAGS_SMB_PATH_HOSTS.value());
				jobjMore.put("smb_path_hosts_hostname", hostName);
				jobjMore.put("smb_path_hosts_username", smbUsername);
				jobjMore.put("smb_path_hosts_password", smbPassword);
				result = geoLib.queryDevice(jobj.toString(), jobjMore.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public long queryDeviceSetSmbSetting(String deviceIp, int devicePort,
			String deviceUsername, String devicePassword, String smbHostName,
			String smbPath, String smbUsername, String smbPassword) {
		long result = -1;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("ip", deviceIp);
			jobj.put("command_port", devicePort);
			jobj.put("http_port", 0);
			jobj.put("username", deviceUsername);
			jobj.put("password", devicePassword);
			jobj.put("camera_index", 0);
			final UUID uuid = UUID.randomUUID();
			jobj.put("uuid", uuid.toString());
			
			JSONObject jobjMore = new JSONObject();
			try {
				jobjMore.put("more_query_flags", GeolibObjectKey.GEO_QUERY_MORE_QUERY_FLAGS.K_GEO_QUERY_MORE_QUERY_FLAGS_SET_SMB_SETTING.value());
				// The SMB setting is always sent as enabled; this method cannot turn it off.
				jobjMore.put("set_smb_enable", 1);
				
				jobjMore.put("set_smb_hostname", smbHostName);
				jobjMore.put("set_smb_path", smbPath);
				jobjMore.put("set_smb_username", smbUsername);
				jobjMore.put("set_smb_password", smbPassword);
				result = geoLib.queryDevice(jobj.toString(), jobjMore.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public long queryDeviceGetSmbSetting(String deviceIp, int devicePort, String username, String password) {
		long result = -1;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("ip", deviceIp);
			jobj.put("command_port", devicePort);
			jobj.put("http_port", 0);
			jobj.put("username", username);
			jobj.put("password", password);
			jobj.put("camera_index", 0);
			final UUID uuid = UUID.randomUUID();
			jobj.put("uuid", uuid.toString());
			
			JSONObject jobjMore = new JSONObject();
			try {
				jobjMore.put("more_query_flags", GeolibObjectKey.GEO_QUERY_MORE_QUERY_FLAGS.K_GEO_QUERY_MORE_QUERY_FLAGS_GET_SMB_SETTING.value());
				result = geoLib.queryDevice(jobj.toString(), jobjMore.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean changeDeviceHostName(String ip, int command_port,
			String username, String pwd, String hostName, String newHostName) {
		return geoLib.changeDeviceHostName(ip, command_port, username, pwd, hostName, newHostName);
	}

	public boolean changeDeviceIp(String ip, int command_port, String username,
			String pwd, String hostName, String newIp, String netMask,
			String gateway, String dns) {
		return geoLib.changeDeviceIp(ip, command_port, username, pwd,
				hostName, newIp, netMask, gateway, dns);
	}

	public boolean sendCommandStartTwoWayAudio(long deviceId, boolean isStart) {
		if (SHOW_DEBUG_MSG)
			Log.d(TAG, "device Id : " + deviceId + ", isStart:" + isStart);
		boolean result = false;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("command", "streaming_two_way_audio");
			if (isStart) {
				jobj.put("action", "start");
			} else {
				jobj.put("action", "stop");
			}
			jobj.put("wait_for_available", 1);
			result = sendDeviceCommmand(deviceId, jobj.toString());
			if (SHOW_DEBUG_MSG) {
				if (result) {
					Log.d(TAG, "sendCommandStartTwoWayAudio deviceId: "
							+ deviceId + ",result:" + result);
				} else {
					Log.e(TAG, "sendCommandStartTwoWayAudio deviceId: "
							+ deviceId + ",result:" + result);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	};

	public void sendAudioData(long deviceId,
			GeolibObjectKey.GEO_DEVICE_AUDIO_DATA_TYPE dataType, byte[] data, long timestamp) {
		if (geoLib != null)
			geoLib.sendAudioData(deviceId, dataType.value(), data, timestamp);
	}

	public LoginResultBean loginMyGVcloud(String uerAcount, String userPwd,
			String filePath) {
		
		// An empty certificate path is allowed but only logged as a warning; null is turned into
		// "" before it reaches the native call.
		if(filePath == null || filePath.equals("")){
			Log.w(TAG, "loginMyGVcloud_小心喔~ 因為沒塞certFilePath for openssl~~可能會有問題");
			filePath = "";
		}
		
		
		LoginResultBean bean = null;
		String jsonStr = geoLib.loginMyGVcloud(uerAcount, userPwd, filePath);
		try {
			// Returns null if the login response is not valid JSON or is missing device_id or
			// http_request_id.
			JSONObject jobj = new JSONObject(jsonStr);
			long httpId = jobj.getLong("http_request_id");
			long deviceId = jobj.getLong("device_id");
			bean = new LoginResultBean();
			bean.setDeviceId(deviceId);
			bean.setHttpRequestId(httpId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	public LoginResultBean loginMyGVcloudWithGoogleToken(String gid_token, String filePath) {
		
		// Here the path is only checked for the warning; it is not used anywhere else in this
		// method.
		if(filePath == null || filePath.equals("")){
			Log.w(TAG, "loginMyGVcloud_小心喔~ 因為沒塞certFilePath for openssl~~可能會有問題");
		}
		
		// A new favor device is created for the fixed cloud host on every call, and its id is
		// returned as the bean's deviceId.
		long cloudcenter_id = createFavorCloudDevice("service-hub.example", 10000, 80, 0, "", "", "", false);

		JSONObject rootJsonObject = new JSONObject();
		try {
			rootJsonObject.put("command", "cloudcam_list_by_google_token");
			rootJsonObject.put("google_token", gid_token);
			rootJsonObject.put("version", "0");
		} catch (JSONException e) {
			e.printStackTrace();
			rootJsonObject = null;
		}

		long taskID = -1;
		if (rootJsonObject != null) {
			String jsonstr_mygv = rootJsonObject.toString();
			taskID = geoLib.sendDeviceHttpCommmand(cloudcenter_id, jsonstr_mygv);
		} else {
			if (SHOW_DEBUG_MSG) {
				Log.d(TAG, "getCloudCamListByGoogleToken()_rootJsonObject!=null");
			}
		}
		// A bean is always returned; httpRequestId is -1 when the command JSON could not be built.
		LoginResultBean bean = new LoginResultBean();
		bean.setDeviceId(cloudcenter_id);
		bean.setHttpRequestId(taskID);

		return bean;
	}

	public long logoutMyGVcloud(String uerAcount, String userPwd) {
		// Returns 0 when the logout response cannot be parsed.
		long deviceId = 0;
		String jsonStr = geoLib.logoutMyGVcloud(uerAcount, userPwd);
		try {
			JSONObject jobj = new JSONObject(jsonStr);
			deviceId = jobj.getLong("device_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return deviceId;
	}

	public long modifyCloudCamConfigInfo(long deviceId, String token,
			Boolean onDemandLog, Boolean containerRecorder,
			Boolean uploadImage, Boolean motionEventLog,
			MobileNotifyConfig mobileNotifyConfig,
			Integer maxDailyLogItemCountLimit, Integer startHalfHour,
			Integer endHalfHour) {
		return geoLib.modifyCloudCamConfigInfo(deviceId, token,
				onDemandLog, containerRecorder, uploadImage, motionEventLog,
				mobileNotifyConfig, maxDailyLogItemCountLimit, startHalfHour,
				endHalfHour);
	}

	public long modifyCloudCamConfigInfoForMotionArea(long deviceId,
			List<Integer> motionArea) {
		// Each area index i sets bit (i % 32) of word i / 32, so the 32 words hold indexes 0 to
		// 1023; index 33 sets bit 1 of word 1, giving word 1 the value 2.
		long[] arrayArea = new long[32];
		for (Integer integer : motionArea) {
			int pos = integer / 32;
			// The bit is added, not OR-ed, so a repeated index in motionArea carries into the next
			// bit instead of being ignored; a negative index or one of 1024 or more throws
			// ArrayIndexOutOfBoundsException.
			arrayArea[pos] += (1L << (integer % 32));
		}
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("command", "set_cloudcam_config");
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < arrayArea.length; i++) {
				jsonArray.put(i, arrayArea[i]);
			}
			JSONObject contentJsonObject = new JSONObject();
			JSONObject monitorObject = new JSONObject();
			contentJsonObject.put("monitor", monitorObject);
			monitorObject.put("motion_mask", jsonArray);
			Log.d(TAG, "contentJsonObject:" + contentJsonObject.toString());
			jobj.put("set_total_config_string", contentJsonObject.toString());

		} catch (JSONException e) {
			e.printStackTrace();
			jobj = null;
		}
		String jsonstr = null;
		if (jobj != null) {
			jsonstr = jobj.toString();
		}
		Log.d(TAG, "requestJsonStr:" + jsonstr);
		// If building the JSON failed, jsonstr is null and that null is still passed to
		// sendDeviceHttpCommmand.
		return geoLib.sendDeviceHttpCommmand(deviceId, jsonstr);
	}

	public long modifyCloudCamConfigInfoForPrivacyMask(long deviceId,
			List<Integer> privacyArea) {
		// Same packing as the motion mask: index i goes to bit (i % 32) of word i / 32, giving 32
		// words that cover indexes 0 to 1023.
		long[] arrayArea = new long[32];
		for (Integer integer : privacyArea) {
			int pos = integer / 32;
			// Adding rather than OR-ing means a duplicate index in privacyArea changes a higher
			// bit; an index outside 0 to 1023 throws before any request is built.
			arrayArea[pos] += (1L << (integer % 32));
		}
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("command", "set_cloudcam_config");
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < arrayArea.length; i++) {
				jsonArray.put(i, arrayArea[i]);
			}
			JSONObject contentJsonObject = new JSONObject();
			JSONObject monitorObject = new JSONObject();
			contentJsonObject.put("monitor", monitorObject);
			monitorObject.put("privacy_mask", jsonArray);
			jobj.put("set_total_config_string", contentJsonObject.toString());
			Log.d(TAG, "contentJsonObject:" + contentJsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			jobj = null;
		}
		String jsonstr = null;
		if (jobj != null) {
			jsonstr = jobj.toString();
		}
		Log.d(TAG, "requestJsonStr:" + jsonstr);
		return geoLib.sendDeviceHttpCommmand(deviceId, jsonstr);
	}

	public long modifyCloudCamConfigInfoForMonitorSchedule(long deviceId,
			ArrayList<CloudDeviceConfigInfoBean.MonitorScheInfo> monitorScheInfos) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("command", "set_cloudcam_config");
			JSONArray jsonArray = new JSONArray();
			for (CloudDeviceConfigInfoBean.MonitorScheInfo monitorScheInfo : monitorScheInfos) {
				JSONObject jsonObject = new JSONObject();
				int endHalfHour = monitorScheInfo.getEndHalfHour();
				int startHalfHour = monitorScheInfo.getStartHalfHour();
				int weekdays = 0;
				List<CloudDeviceConfigInfoBean.WEEK_DAY> weekList = monitorScheInfo.getWeekDayList();
				boolean enable = monitorScheInfo.isEnable();
				// The weekday values are summed into one number, so a day listed twice in weekList
				// adds its value twice.
				for (CloudDeviceConfigInfoBean.WEEK_DAY week_DAY : weekList) {
					weekdays += week_DAY.getValue();
				}
				jsonObject.put("enable", enable);
				jsonObject.put("weekday", weekdays);
				jsonObject.put("start_half_hour", startHalfHour);
				jsonObject.put("end_half_hour", endHalfHour);
				jsonArray.put(jsonObject);
			}
			JSONObject contentJsonObject = new JSONObject();
			JSONObject monitorObject = new JSONObject();
			contentJsonObject.put("monitor", monitorObject);
			monitorObject.put("monitor_sche", jsonArray);
			// Sending a schedule always turns schedule mode on, even when every entry in the list
			// is disabled.
			monitorObject.put("enable_monitor_sche", true);
			// The config is sent as a JSON string inside the outer command object, not as a nested
			// object, so it is serialised twice.
			jobj.put("set_total_config_string", contentJsonObject.toString());
			Log.d(TAG, "contentJsonObject:" + contentJsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			jobj = null;
		}
		String jsonstr = null;
		if (jobj != null) {
			jsonstr = jobj.toString();
		}
		Log.d(TAG, "requestJsonStr:" + jsonstr);
		return geoLib.sendDeviceHttpCommmand(deviceId, jsonstr);
	}

	public long getCloudCamConfigInfo(long deviceId) {
		return geoLib.getCloudCamConfigInfo(deviceId);
	}

	public long cloudCamRemoveCamera(long deviceId, String mac,
			String gvaccountUsername, String gvaccountPassword) {

		JSONObject rootJsonObject = new JSONObject();
		try {
			rootJsonObject.put("command", "remove_camera");
			rootJsonObject.put("gvaccount_username", gvaccountUsername);
			rootJsonObject.put("gvaccount_password", gvaccountPassword);
			rootJsonObject.put("mac", mac);
		} catch (JSONException e) {
			e.printStackTrace();
			rootJsonObject = null;
		}

		// -1 means the request JSON could not be built and nothing was sent.
		long taskID = -1;
		if (rootJsonObject != null) {
			taskID = geoLib.sendDeviceHttpCommmand(deviceId, rootJsonObject.toString());
		} else {
			if (SHOW_DEBUG_MSG) {
				Log.d(TAG, "cloudCamRemoveCameraByGvAccount()_rootJsonObject!=null");
			}
		}
		return taskID;
	}

	public long cloudCamRemoveCamera(long deviceId, String mac, String googleIdToken) {
		JSONObject rootJsonObject = new JSONObject();
		try {
			rootJsonObject.put("command", "remove_camera");
			rootJsonObject.put("google_id_token", googleIdToken);
			rootJsonObject.put("mac", mac);

		} catch (JSONException e) {
			e.printStackTrace();
			rootJsonObject = null;
		}
		long taskID = -1;
		if (rootJsonObject != null) {
			taskID = geoLib.sendDeviceHttpCommmand(deviceId, rootJsonObject.toString());
		} else {
			if (SHOW_DEBUG_MSG) {
				Log.d(TAG, "cloudCamRemoveCamera()_rootJsonObject!=null");
			}
		}
		return taskID;
	}

	public long cloudCamUpdateFw(long deviceId) {

		JSONObject rootJsonObject = new JSONObject();
		try {
			rootJsonObject.put("command", "update_fw");
		} catch (JSONException e) {
			e.printStackTrace();
			rootJsonObject = null;
		}
		long taskID = -1;
		if (rootJsonObject != null) {
			taskID = geoLib.sendDeviceHttpCommmand(deviceId, rootJsonObject.toString());
		} else {
			if (SHOW_DEBUG_MSG) {
				Log.d(TAG, "cloudCamUpdateFw()_rootJsonObject!=null");
			}
		}
		return taskID;
	}

}
