package tw.com.quarotor.android;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.CloudVsmHostNotificationStatusInfoBean;
import tw.com.quarotor.android.bean.VerifyAuthTokenResponseInfoBean;

public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener{

	private static final String TAG;

	protected static boolean SHOW_DEBUG_MSG;

	protected static List<Handler> handlerList;

	private static final Set<Long> mDeviceIdVisibleSet;

	/** @see GeoLib.GeoLibCallbacklistener#verifyAuthTokenToGvVSMServer_callBack_jni */
	@Override
	public void verifyAuthTokenToGvVSMServer_callBack_jni(
			long requestId,
			String tokenId,
			String requestcontent) {

		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "verifyAuthTokenToGvVSMServer_callBack_jni="
					+ requestId
					+ "," + requestcontent);
		}

		VerifyAuthTokenResponseInfoBean verifyAuthTokenResponseInfoBean
				= new VerifyAuthTokenResponseInfoBean();
		boolean requestResult = false;
		int code = -1;

		// If "code" is missing or the text is not JSON, code stays -1 and requestResult false;
		// handlers are still notified from the finally block with an empty bean.
		try {
			JSONObject rootObject = new JSONObject(requestcontent);
			code = rootObject.getInt("code");
			// getJSONObject throws when "data" is absent even for a non-200 code, so such
			// responses end in the catch with code already set but requestResult false.
			JSONObject dataObject = rootObject.getJSONObject("data");

			// Only code 200 fills the bean. A 200 response whose token_info, access, user or token
			// object is absent makes optJSONObject return null and the next access throws
			// NullPointerException, which the JSONException catch does not handle.
			if (code == 200) {
				requestResult = true;
				JSONObject tokenInfoObject
						= dataObject.optJSONObject("token_info");
				JSONObject accessObject
						= tokenInfoObject.optJSONObject("access");
				JSONObject userObject
						= accessObject.optJSONObject("user");
				String user_account
						= userObject.optString("name");
				String user_token_id
						= userObject.optString("id");
				JSONObject auth_token_object
						= accessObject.optJSONObject("token");
				String auth_token_id
						= auth_token_object.optString("id");
				long auth_token_expired_time
						= auth_token_object.optLong("expires");

				verifyAuthTokenResponseInfoBean
						.setUser_account(user_account);
				verifyAuthTokenResponseInfoBean
						.setUser_token_id(user_token_id);
				verifyAuthTokenResponseInfoBean
						.setAuth_token_id(auth_token_id);
				verifyAuthTokenResponseInfoBean
						.setAuth_token_expired_time(auth_token_expired_time);
			} else {
				requestResult = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Every registered handler gets its own Message, except those checkIsSkipHandle
			// excludes for this requestId; receivers match on what == 56 and the requestId key.
			for (Handler handler : handlerList) {
				if (checkIsSkipHandle(
						handler,
						requestId)) {
					continue;
				}
				Message msg = Message.obtain(handler);
				Bundle data = new Bundle();
				data.putLong("requestId", requestId);
				data.putInt("code", code);
				data.putBoolean(
						"requestResult",
						requestResult);
				data.putSerializable(
						"VerifyAuthTokenResponseInfoBean",
						verifyAuthTokenResponseInfoBean);
				msg.what = 56;
				msg.setData(data);
				handler.sendMessage(msg);
			}
		}
	}

	/** @see GeoLib.GeoLibCallbacklistener#updateNotificationStatusToReadToGvVSMServer_callBack_jni */
	@Override
	public void updateNotificationStatusToReadToGvVSMServer_callBack_jni(
			long requestId,
			String tokenId,
			String requestcontent) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "updateNotificationStatusToReadToGvVSMServer_callBack_jni="
					+ requestId
					+ "," + requestcontent);
		}

		boolean requestResult = false;
		int code = -1;

		// Only the numeric "code" matters here; 200 means success and anything else, including
		// unparsable content (code -1), is reported as failure with what == 57.
		try {
			JSONObject rootObject = new JSONObject(requestcontent);
			code = rootObject.getInt("code");

			if (code == 200) {
				requestResult = true;
			} else {
				requestResult = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			for (Handler handler : handlerList) {
				if (checkIsSkipHandle(
						handler,
						requestId)) {
					continue;
				}

				Message msg = Message.obtain(handler);

				Bundle data = new Bundle();
				data.putLong("requestId", requestId);
				data.putInt("code", code);
				data.putBoolean(
						"requestResult",
						requestResult);

				msg.what = 57;
				msg.setData(data);
				handler.sendMessage(msg);
			}
		}
	}

	/** @see GeoLib.GeoLibCallbacklistener#getNotificationStatusToGvVSMServer_callBack_jni */
	@Override
	public void getNotificationStatusToGvVSMServer_callBack_jni(
			long requestId, String tokenId,
			String requestcontent) {

		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "getNotificationStatusToGvVSMServer_callBack_jni="
					+ requestId
					+ "," + requestcontent);
		}

		boolean requestResult = false;
		int code = -1;

		CloudVsmHostNotificationStatusInfoBean hostNotificationStatusList
				= new CloudVsmHostNotificationStatusInfoBean();

		try {
			JSONObject rootObject = new JSONObject(requestcontent);
			code = rootObject.getInt("code");
			// As in the token callback, a missing "data" object fails parsing regardless of code,
			// so failure responses need a "data" field to report their real code with
			// requestResult false.
			JSONObject dataObject = rootObject.getJSONObject("data");

			if (code == 200) {
				requestResult = true;
				int totalUnreadCount = dataObject
						.optInt("total_unread_count");
				ArrayList<CloudVsmHostNotificationStatusInfoBean.HostNotificationStatus> hostNotificationStatusList_1
						= new ArrayList<CloudVsmHostNotificationStatusInfoBean.HostNotificationStatus>();
				// optJSONArray returns null when "host_status_list" is absent, and the loop would
				// then throw NullPointerException; an empty array yields an empty list and
				// totalUnreadCount alone.
				JSONArray jsonArray = dataObject
						.optJSONArray("host_status_list");

				// A record lacking "host_id" or "unread_count" throws JSONException, discarding
				// the entries already read; the bean is then sent with no list set.
				for (int i = 0; i < jsonArray.length(); ++i) {
					JSONObject rec = jsonArray.getJSONObject(i);
					String host_id = rec.getString("host_id");
					int unread_count = rec.getInt("unread_count");

					CloudVsmHostNotificationStatusInfoBean.HostNotificationStatus
							hostNotificationStatus
							= new CloudVsmHostNotificationStatusInfoBean
							.HostNotificationStatus();
					hostNotificationStatus.setHostId(host_id);
					hostNotificationStatus.setUnreadCount(unread_count);
					hostNotificationStatusList_1.add(hostNotificationStatus);
				}

				hostNotificationStatusList.setTotalUnreadCount(
						totalUnreadCount);
				hostNotificationStatusList.setHostNotificationStatusList(
						hostNotificationStatusList_1);
			} else {
				requestResult = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			requestResult = false;
		} finally {
			// Handlers receive what == 58 with the bean under "hostNotificationStatusList", filled
			// only when the whole response parsed.
			for (Handler handler : handlerList) {
				if (checkIsSkipHandle(
						handler,
						requestId)) {
					continue;
				}

				Message msg = Message.obtain(handler);

				Bundle data = new Bundle();
				data.putLong("requestId", requestId);
				data.putInt("code", code);
				data.putBoolean(
						"requestResult",
						requestResult);
				data.putSerializable("hostNotificationStatusList",
						hostNotificationStatusList);
				msg.what = 58;
				msg.setData(data);
				handler.sendMessage(msg);
			}
		}
	}

	/** @see GeoLib.GeoLibCallbacklistener#httpServerEequest_callBack_jni */
	@Override
	public void httpServerEequest_callBack_jni(
			String request_uri,
			String request_data) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "httpServerResponse_callBack_jni_request_uri:"
					+ request_uri + ",request_data:" + request_data);
		}

		// Only the last path segment selects the action, so any path ending in "sendLoginInfo" is
		// accepted; other segments are ignored without notifying handlers.
		Uri uri = Uri.parse(request_uri);
		String pathSegment = uri.getLastPathSegment();

		if ("sendLoginInfo".equals(pathSegment)) {
			//取得帳號
			String httpServerRequestLoginInfoUsername
					= uri.getQueryParameter("username");

			//取得密碼
			String httpServerRequestLoginInfoPassword
					= uri.getQueryParameter("password");

			//取得時間戳
			String httpServerRequestLoginInfoTimemilliseconds
					= uri.getQueryParameter("timemilliseconds");

			// A request without username or password is dropped silently, with no message to any
			// handler.
			if (TextUtils.isEmpty(
					httpServerRequestLoginInfoUsername)) {
				return;
			}

			if (TextUtils.isEmpty(
					httpServerRequestLoginInfoPassword)) {
				return;
			}

			// The '+' restoration runs inside the loop, so it repeats once per handler; it is
			// idempotent, but a null timestamp (no "timemilliseconds" parameter) throws
			// NullPointerException here, while username and password are guarded above.
			for (Handler handler : handlerList) {
				// query decoding turns '+' into spaces; restore them
				httpServerRequestLoginInfoUsername
						= httpServerRequestLoginInfoUsername.replaceAll(" ", "+");
				httpServerRequestLoginInfoPassword
						= httpServerRequestLoginInfoPassword.replaceAll(" ", "+");
				httpServerRequestLoginInfoTimemilliseconds
						= httpServerRequestLoginInfoTimemilliseconds.replaceAll(" ", "+");
				Message msg = Message.obtain(handler);

				Bundle data = new Bundle();
				data.putString("http_server_request_login_info_username",
						httpServerRequestLoginInfoUsername);
				data.putString("http_server_request_login_info_password",
						httpServerRequestLoginInfoPassword);
				data.putString("http_server_request_login_info_timemilliseconds",
						httpServerRequestLoginInfoTimemilliseconds);

				msg.what = 70;
				msg.setData(data);
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * value() is the number written as "ptz_speed"; it is zero-based, so PTZ_CONTROL_MOVE_SPEED_3
	 * sends 2. Callers passing null get PTZ_CONTROL_MOVE_SPEED_3.
	 */
	public enum PTZ_CONTROL_MOVE_SPEED {
		PTZ_CONTROL_MOVE_SPEED_1(0),
		PTZ_CONTROL_MOVE_SPEED_2(1),
		PTZ_CONTROL_MOVE_SPEED_3(2),
		PTZ_CONTROL_MOVE_SPEED_4(3),
		PTZ_CONTROL_MOVE_SPEED_5(4);

		private PTZ_CONTROL_MOVE_SPEED(int value) {
			this.value = value;
		}

		private int value;

		public int value() {
			return value;
		}
	}

	/**
	 * @see PTZ_CONTROL_MOVE
	 */
	public boolean sendPtzCommandMove(
			long deviceId,
			PTZ_CONTROL_MOVE ptzControlMove,
			PTZ_CONTROL_MOVE_SPEED ptzControlMove_speed) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "sendPtzCommandMove"
					+ " deviceId : " + deviceId
					+ " move:" + ptzControlMove);
		}
		if (ptzControlMove == null) {
			return false;
		}

		if (ptzControlMove_speed == null) {
			ptzControlMove_speed
					= PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_3;
		}

		boolean isSend = false;
		String sendCommand = "";

		// A move value not listed here leaves sendCommand empty, and the command is still sent
		// with "ptz_command" set to "".
		switch (ptzControlMove) {
			case PTZ_CONTROL_MOVE_UP:
				sendCommand = "up";
				break;
			case PTZ_CONTROL_MOVE_DOWN:
				sendCommand = "down";
				break;
			case PTZ_CONTROL_MOVE_LEFT:
				sendCommand = "left";
				break;
			case PTZ_CONTROL_MOVE_RIGHT:
				sendCommand = "right";
				break;
			case PTZ_CONTROL_MOVE_UP_RIGHT:
				sendCommand = "up_right";
				break;
			case PTZ_CONTROL_MOVE_DOWN_RIGHT:
				sendCommand = "down_right";
				break;
			case PTZ_CONTROL_MOVE_UP_LEFT:
				sendCommand = "up_left";
				break;
			case PTZ_CONTROL_MOVE_DOWN_LEFT:
				sendCommand = "down_left";
				break;
		}

		// Continuous moves send "ptz_auto_stop" as "no" and "ptz_do_times" 1, so movement
		// continues until a matching stop command, such as sendPtzCommandStopPan or
		// sendPtzCommandStopTilt, is sent.
		JSONObject json = new JSONObject();
		try {
			json.put("command", "ptz");
			json.put("ptz_command", sendCommand);
			json.put("ptz_speed", ptzControlMove_speed.value());
			json.put("ptz_auto_stop", "no");
			json.put("ptz_do_times", 1);
			// The return value is whatever sendDeviceCommmand reports; a JSONException leaves it
			// false.
			isSend = sendDeviceCommmand(deviceId, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isSend;
	}

	public boolean sendPtzCommandGoHome(
			long deviceId) {

		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "sendPtzCommandGoHome"
					+ " deviceId ! " + deviceId);
		}

		boolean isSend = false;
		String sendCommand = "home";

		// Home, preset, auto focus and stop commands carry no speed or auto-stop fields, only
		// "command" and "ptz_command".
		JSONObject json = new JSONObject();
		try {
			json.put("command", "ptz");
			json.put("ptz_command", sendCommand);
			isSend = sendDeviceCommmand(deviceId, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isSend;
	}

	public boolean sendPtzCommandPresetGo(
			long deviceId, int presetValue) {

		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "sendPtzCommandGoPreset"
					+ " deviceId ! " + deviceId);
		}

		boolean isSend = false;
		String sendCommand = "preset_go";

		JSONObject json = new JSONObject();
		try {
			json.put("command", "ptz");
			json.put("ptz_command", sendCommand);
			// presetValue is passed through without range checking.
			json.put("preset_value", presetValue);
			isSend = sendDeviceCommmand(deviceId, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isSend;
	}

	public boolean sendPtzCommandZoomIn(
			long deviceId,
			PTZ_CONTROL_MOVE_SPEED ptzControlMove_speed) {

		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "sendPtzCommandZoomIn"
					+ " deviceId : " + deviceId);
		}
		if (ptzControlMove_speed == null) {
			ptzControlMove_speed
					= PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_3;
		}

		boolean isSend = false;
		String sendCommand = "zoom_in";

		JSONObject json = new JSONObject();
		try {
			json.put("command", "ptz");
			json.put("ptz_command", sendCommand);
			json.put("ptz_speed", ptzControlMove_speed.value());
			json.put("ptz_auto_stop", "no");
			json.put("ptz_do_times", 1);
			isSend = sendDeviceCommmand(deviceId, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isSend;
	}

	public boolean sendPtzCommandZoomOut(
			long deviceId,
			PTZ_CONTROL_MOVE_SPEED ptzControlMove_speed) {

		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "sendPtzCommandZoomOut"
					+ " deviceId ! " + deviceId);
		}

		if (ptzControlMove_speed == null) {
			ptzControlMove_speed
					= PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_3;
		}

		boolean isSend = false;
		String sendCommand = "zoom_out";

		JSONObject json = new JSONObject();
		try {
			json.put("command", "ptz");
			json.put("ptz_command", sendCommand);
			json.put("ptz_speed", ptzControlMove_speed.value());
			json.put("ptz_auto_stop", "no");
			json.put("ptz_do_times", 1);
			isSend = sendDeviceCommmand(deviceId, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isSend;
	}

	public boolean sendPtzCommandAutoFocus(
			long deviceId) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "sendPtzCommandAutoFocus_device Id : " + deviceId);
		}

		boolean isSend = false;
		String sendCommand = "auto_focus_on";

		JSONObject json = new JSONObject();
		try {
			json.put("command", "ptz");
			json.put("ptz_command", sendCommand);
			isSend = sendDeviceCommmand(deviceId,
					json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isSend;
	}

	public boolean sendPtzCommandFocusIn(
			long deviceId,
			PTZ_CONTROL_MOVE_SPEED ptzControlMove_speed) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "sendPtzCommandFocusIn deviceId : " + deviceId);
		}

		if (ptzControlMove_speed == null) {
			ptzControlMove_speed
					= PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_3;
		}

		boolean isSend = false;
		String sendCommand = "focus_in";

		JSONObject json = new JSONObject();
		try {
			json.put("command", "ptz");
			json.put("ptz_command", sendCommand);
			json.put("ptz_speed", ptzControlMove_speed.value());
			json.put("ptz_auto_stop", "no");
			json.put("ptz_do_times", 1);
			isSend = sendDeviceCommmand(deviceId,
					json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isSend;
	}

	public boolean sendPtzCommandFocusOut(
			long deviceId,
			PTZ_CONTROL_MOVE_SPEED ptzControlMove_speed) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "sendPtzCommandFocusOut device Id : " + deviceId);
		}

		if (ptzControlMove_speed == null) {
			ptzControlMove_speed
					= PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_3;
		}

		boolean isSend = false;
		String sendCommand = "focus_out";

		JSONObject json = new JSONObject();
		try {
			json.put("command", "ptz");
			json.put("ptz_command", sendCommand);
			json.put("ptz_speed", ptzControlMove_speed.value());
			json.put("ptz_auto_stop", "no");
			json.put("ptz_do_times", 1);
			isSend = sendDeviceCommmand(deviceId,
					json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isSend;
	}

	public boolean sendPtzCommandStopPan(
			long deviceId) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "sendPtzCommandStopPan deviceId : " + deviceId);
		}

		boolean isSend = false;
		String sendCommand = "stop_pan";

		JSONObject json = new JSONObject();
		try {
			json.put("command", "ptz");
			json.put("ptz_command", sendCommand);
			isSend = sendDeviceCommmand(deviceId,
					json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isSend;
	}

	public boolean sendPtzCommandStopTilt(
			long deviceId) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "sendPtzCommandStopTilt deviceId : " + deviceId);
		}

		boolean isSend = false;
		String sendCommand = "stop_tilt";

		JSONObject json = new JSONObject();
		try {
			json.put("command", "ptz");
			json.put("ptz_command", sendCommand);
			isSend = sendDeviceCommmand(deviceId,
					json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isSend;
	}

	public boolean sendPtzCommandStopSlope(
			long deviceId) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "sendPtzCommandStopSlope deviceId : " + deviceId);
		}

		boolean isSend = false;
		String sendCommand = "stop_slope";

		JSONObject json = new JSONObject();
		try {
			json.put("command", "ptz");
			json.put("ptz_command", sendCommand);
			isSend = sendDeviceCommmand(deviceId,
					json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isSend;
	}

	public boolean sendPtzCommandStopZoom(
			long deviceId) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "sendPtzCommandStopZoom deviceId : " + deviceId);
		}

		boolean isSend = false;
		String sendCommand = "stop_zoom";

		JSONObject json = new JSONObject();
		try {
			json.put("command", "ptz");
			json.put("ptz_command", sendCommand);
			isSend = sendDeviceCommmand(deviceId,
					json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isSend;
	}

	public boolean sendPtzCommandStopFocus(
			long deviceId) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "sendPtzCommandStopFocus deviceId : " + deviceId);
		}

		boolean isSend = false;
		String sendCommand = "stop_focus";

		JSONObject json = new JSONObject();
		try {
			json.put("command", "ptz");
			json.put("ptz_command", sendCommand);
			isSend = sendDeviceCommmand(deviceId,
					json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isSend;

	}

	public boolean pauseDevice(long deviceId) {
		JSONObject json = new JSONObject();
		boolean result = false;
		try {
			json.put("command", "streaming_video");
			json.put("action", "stop");
			result = sendDeviceCommmand(deviceId,
					json.toString());
			if (SHOW_DEBUG_MSG) {
				if (result) {
					Log.d(TAG, "sendCommand is pause,deviceId:" + deviceId + ",result:" + result);
				} else {
					Log.e(TAG, "sendCommand is pause,deviceId:" + deviceId + ",result:" + result);
				}
			}
			// The visible set is updated even when the send fails, so it records the requested
			// state rather than the device's; notifyJNIMapChange must follow each change to keep
			// the native side in step.
			mDeviceIdVisibleSet.remove(deviceId);
			notifyJNIMapChange();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public boolean resumeDevice(long deviceId) {
		JSONObject json = new JSONObject();
		boolean result = false;
		try {
			json.put("command", "streaming_video");
			json.put("action", "start");
			// "wait_for_available" 1 is sent with start and stream change requests but not with
			// stop.
			json.put("wait_for_available", 1);
			result = sendDeviceCommmand(
					deviceId, json.toString());
			if (SHOW_DEBUG_MSG) {
				if (result) {
					Log.d(TAG, "sendCommand is resume,deviceId:" + deviceId + ",result:" + result);
				} else {
					Log.e(TAG, "sendCommand is resume,deviceId:" + deviceId + ",result:" + result);
				}
			}
			// Adding an id already present leaves the set unchanged, but notifyJNIMapChange is
			// still called.
			mDeviceIdVisibleSet.add(deviceId);
			notifyJNIMapChange();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Switches the device to "stream1"; the result reports only whether the command was sent.
	 */
	public boolean sendChangeStreamingCommand_toStream1(
			long deviceId) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "changeStreaming1 deviceId: " + deviceId);
		}

		boolean result = false;
		JSONObject json = new JSONObject();
		try {
			json.put("command", "streaming_change");
			json.put("action", "stream1");
			json.put("wait_for_available", 1);
			result = sendDeviceCommmand(deviceId,
					json.toString());

			if (SHOW_DEBUG_MSG) {
				if (result) {
					Log.d(TAG, "changeStreaming1 deviceId: " + deviceId + ",result:" + result);
				} else {
					Log.e(TAG, "changeStreaming1 deviceId: " + deviceId + ",result:" + result);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

}
