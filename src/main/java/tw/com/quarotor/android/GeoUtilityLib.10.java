package tw.com.quarotor.android;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.quarotor.android.bean.CloudCamGroupInfoBean;
import tw.com.quarotor.android.bean.CloudDeivceRelayServerInfo;
import tw.com.quarotor.android.bean.CloudDeviceOnlineStatusBean;

/**
 * Base for the native-library callbacks. Each callback parses the JSON reply, then posts one
 * Message per registered Handler, keyed by requestId and identified by a fixed msg.what value.
 */
public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {
	private static final String TAG;
	
	protected static boolean SHOW_DEBUG_MSG;
	/**
	 * Every callback iterates this shared static list, so all instances notify the same handlers.
	 */
	protected static List<Handler> handlerList;


	@Override
	public void getCloudGroupList_callBack_jni(long requestId,
			String requestJsonString, String toJSONObject) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "getCloudGroupList_callBack_jni:requestId="
					+ requestId + "," + toJSONObject);
		}

		// Auth failure still counts as a successful request, so receivers must also check
		// isAuthSuccess. Only a non-200 code or a parse error leaves requestResult false.
		boolean requestResult = false;
		boolean isAuthSuccess = false;
		ArrayList<CloudCamGroupInfoBean> groupInfoLists = null;
		try {
			JSONObject responeJSONObject1 = new JSONObject(toJSONObject);
			int code = responeJSONObject1.getInt("code");
			String data = responeJSONObject1.getString("data");
			if (code == 200) {
				//check if AuthFail or not
				JSONObject dataJsonObject = new JSONObject(data);
				int msgId = dataJsonObject.optInt("msg_id");
				// With msg_id 8 no group list is parsed, and the Bundle carries no "GroupListInfo"
				// key.
				if (msgId == 8) {
					isAuthSuccess = false;
					if (SHOW_DEBUG_MSG) {
						Log.d(TAG,"因為Auth Fail,所以不回傳 camera list data!");
					}
					requestResult = true;
				} else {
					//Getting Groups data from the response
					Gson gson = new Gson();
					JsonParser parser = new JsonParser();
					// The whole response is parsed again with Gson so the groups array maps
					// straight into the bean list. If "groups" is missing, the array is null, and
					// Gson's parse errors are not JSONException, so the catch below does not
					// handle them.
					JsonElement elem = parser.parse(toJSONObject);
					JsonObject jObjectResult = elem.getAsJsonObject();
					JsonObject jObjectResult_data = jObjectResult.getAsJsonObject("data");
					JsonArray jArrayResult_groups = jObjectResult_data.getAsJsonArray("groups");
					Type CamGroupInfoType = new TypeToken<List<CloudCamGroupInfoBean>>(){}.getType();
					groupInfoLists = gson.fromJson(jArrayResult_groups,CamGroupInfoType);
					isAuthSuccess = true;
					requestResult = true;
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}finally{
			//send result to the handlers
			for (Handler mHandler : handlerList) {
				if (checkIsSkipHandle(mHandler, requestId)) {
					continue;
				}
				Message msg = Message.obtain(mHandler);
				Bundle data = new Bundle();
				data.putLong("requestId", requestId);
				data.putBoolean("requestResult", requestResult);
				data.putBoolean("isAuthSuccess", isAuthSuccess);
				if (groupInfoLists != null) {
					data.putSerializable("GroupListInfo", groupInfoLists);
				}
				// Receivers tell callbacks apart by this what value: 90 here, then 33, 34, 35, 37,
				// 38 and 313 in the methods below.
				msg.what = 90;
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
		}
	}

	@Override
	public void mobileNotifyManager_callBack_jni(long requestId,String requestJsonString, String responseJsonString) {
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "mobileNotifyManager_callBack_jni="+requestId+","+responseJsonString);
		}
		
		boolean requestResult = false;
		try {
			JSONObject responeJSONObject1 = new JSONObject(responseJsonString);
			int success = responeJSONObject1.getInt("code");
		    String value = responeJSONObject1.getString("data");
		    // requestResult turns true only when the HTTP code is 200 and the nested "data" object
		    // has success true.
		    if (success == 200) {
		    	JSONObject responseValue_JSONObject = new JSONObject(value);
		    	
		    	boolean success_value =responseValue_JSONObject.getBoolean("success");		    	
		    	if (success_value==true) {
					requestResult = true;
				} else {
					if (SHOW_DEBUG_MSG) {
						Log.e(TAG, "HttpResponse success_value is false!!requestId="+requestId);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			for (Handler mHandler : handlerList) {
				if (checkIsSkipHandle(mHandler, requestId)) {
					continue;
				}
				Message msg = Message.obtain(mHandler);
				Bundle data = new Bundle();								
				data.putLong("requestId", requestId);
				data.putBoolean("requestResult", requestResult);
				msg.what = 33;
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
		}
	}


	@Override
	public void getRelayServerIP_callBack_jni(long requestId,
			String requestJsonString, String responseJsonString) {	
		
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG,"getRelayServerIP_callBack_jni="+requestId+",requestJsonString:"+requestJsonString);
			Log.d(TAG,"getRelayServerIP_callBack_jni="+requestId+",responseJsonString:"+responseJsonString);
		}
		
		boolean requestResult = false;
		// These stay empty when parsing fails, and the bean is still sent with empty strings.
		String macAddress = "";
		String relayServerIp = "";
		
		try {			
		    final JSONObject requestJSON		       = new JSONObject(requestJsonString);
		    final String     contenValue_srt           = requestJSON.getString ("content");
		    // The cut index points just past the first "mac=", so everything after it becomes the
		    // MAC. For "id=1&mac=0011" the index is 5 + 4 = 9 and the result is "0011". If "mac="
		    // is absent, indexOf gives -1 and the cut starts at index 3.
		    int cutIndex= contenValue_srt.indexOf("mac=")+"mac=".length();//4
		    final String     macValue_str              = contenValue_srt.substring(cutIndex);	
		    
		    macAddress=macValue_str;

			JSONObject responsJSONObject = new JSONObject(responseJsonString);
			int success = responsJSONObject.getInt("code");
		    String value = responsJSONObject.getString("data");
		    if (success == 200) {
		    	
		    	final JSONObject responseValue_JSONObject = new JSONObject(value);
		    	
		    	final boolean success_value = responseValue_JSONObject.getBoolean("success");		    	
		    	if (success_value == true) {
			    	final String relayServerIp_value=responseValue_JSONObject.getString("relay");
			    	relayServerIp = relayServerIp_value;
		    		requestResult = true;
				} else {
					if (SHOW_DEBUG_MSG) {
						Log.e(TAG, "HttpResponse success_value is false!!requestId="+requestId);
					}
				}
		    	
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			CloudDeivceRelayServerInfo cloudDeivceRelayServerInfo = new CloudDeivceRelayServerInfo();
			cloudDeivceRelayServerInfo.setMacAddress(macAddress);
			cloudDeivceRelayServerInfo.setRelayServerIp(relayServerIp);
			
			// This loop has no checkIsSkipHandle test, so every handler in the list receives
			// message 34.
			for (Handler mHandler : handlerList) {
				Message msg = Message.obtain(mHandler);
				Bundle data = new Bundle();								
				data.putLong("requestId",requestId);	
				data.putBoolean("requestResult", requestResult);
				data.putSerializable("relayServerBean", cloudDeivceRelayServerInfo);
				msg.what=34;
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
		}
	}
	
	@Override
	public void getOnlineStatus_callBack_jni(long requestId,
			String requestJsonString, String responseJsonString) {	
		
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG,"getOnlineStatus_callBack_jni="+requestId+",requestJsonString:"+requestJsonString);
			Log.d(TAG,"getOnlineStatus_callBack_jni="+requestId+",responseJsonString:"+responseJsonString);
		}		
		
		boolean requestResult = false;
		boolean isOnline = false;
		String qrCode="";

		try {
		    JSONObject requestJSON		       = new JSONObject(requestJsonString);
		    String     uriValue_str              = requestJSON.getString ("uri");
		    // Same cut as for the MAC: for "a?qrcode=XYZ" the index is 2 + 7 = 9, giving "XYZ".
		    // Without "qrcode=" the cut starts at index 6.
		    int cutIndex= uriValue_str.indexOf("qrcode=")+"qrcode=".length();//7
		    qrCode=uriValue_str.substring(cutIndex, uriValue_str.length());	

			JSONObject responsJSONObject = new JSONObject(responseJsonString);
			int code = responsJSONObject.getInt("code");
			
			// Online status comes only from the response code. Any non-200 code is reported as
			// offline with requestResult false.
			if (code == 200) {			
				requestResult=true;
				isOnline = true;
			}else{
				requestResult=false;
				isOnline = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// The bean is built in finally, so a parse failure still delivers an offline status
			// with whatever qrCode was read before the failure.
			CloudDeviceOnlineStatusBean cloudDeivceRelayServerInfo = new CloudDeviceOnlineStatusBean();
			cloudDeivceRelayServerInfo.setOnline(isOnline);
			cloudDeivceRelayServerInfo.setQrcode(qrCode);
			
			for (Handler mHandler : handlerList) {
				if (checkIsSkipHandle(mHandler, requestId)) {
					continue;
				}
				
				Message msg = Message.obtain(mHandler);
				Bundle data = new Bundle();								
				data.putLong("requestId",requestId);	
				data.putBoolean("requestResult", requestResult);
				data.putSerializable("onlineStatusBean", cloudDeivceRelayServerInfo);
				msg.what=35;
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
		}
	}	
	
	@Override
	public void getCloudCamFWVersion_callBack_jni(long requestId, String requestJsonString, String responseJsonString) {

		if (SHOW_DEBUG_MSG) {
			Log.d(TAG,"getCloudCamFWVersion_callBack_jni=" + requestId + ",requestJsonString:" + requestJsonString);
			Log.d(TAG,"getCloudCamFWVersion_callBack_jni=" + requestId + ",responseJsonString:" + responseJsonString);
		}

		boolean requestResult = false;
		// -1 and empty strings mark "not received" when the code is not 200 or "data" is absent.
		int fWVersion = -1;
		String fWVersionStr = "";
		String msgStr = "";

		try {
			JSONObject responsJSONObject = new JSONObject(responseJsonString);
			JSONObject data_obj = responsJSONObject.optJSONObject("data");
			int code = responsJSONObject.optInt("code");
			// optJSONObject and optInt return null or 0 instead of throwing, so a missing "data"
			// skips this branch without an exception.
			if (data_obj != null && code == 200) {				
				JSONObject result_obj = data_obj.optJSONObject("result");
				msgStr = data_obj.optString("msg");
				// result_obj comes from optJSONObject and is null when "result" is missing. A
				// NullPointerException here is not caught by the JSONException handler.
				fWVersion = result_obj.optInt("fw_version", -1);
				fWVersionStr = result_obj.optString("fw_version_str","");
				requestResult = true;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			for (Handler mHandler : handlerList) {
				if (checkIsSkipHandle(mHandler, requestId)) {
					continue;
				}
				
				Message msg = Message.obtain(mHandler);
				Bundle data = new Bundle();
				data.putLong("requestId",requestId);
				data.putBoolean("requestResult", requestResult);
				data.putString("check_fw_callback_msg", msgStr);
				data.putInt("check_fw_callback_version", fWVersion);
				data.putString("check_fw_callback_version_str", fWVersionStr);

				msg.what = 37;
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
		}
	}	
	
	@Override
	public void cloudCamRemoveCamera_callBack_jni(long requestId,
			String requestJsonString, String responseJsonString) {		
		
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG, "cloudCamRemoveCamera_callBack_jni:requestId="
					+ requestId + "," + responseJsonString);
		}
		
		boolean requestResult = false;
		int msgID=-1;
		String msgStr="";
				
		try {
			JSONObject responeJSONObject1 = new JSONObject(responseJsonString);
			int success = responeJSONObject1.getInt("code");
		    // optString yields "" when "data" is missing. The JSONObject below then throws
		    // JSONException on a 200 code, which leaves requestResult false.
		    String value = responeJSONObject1.optString("data");
		    if (success == 200) {
		    	JSONObject responseValue_JSONObject = new JSONObject(value);
		    	
		    	boolean success_value =responseValue_JSONObject.getBoolean("success");		    	
		    	// msg_id and msg are read before the success check, so they are delivered even
		    	// when success is false.
		    	msgID = responseValue_JSONObject.optInt("msg_id", -1);
		    	msgStr = responseValue_JSONObject.optString("msg", "");
		    	if (success_value==true) {
		    		requestResult = true;
				} else {
					if (SHOW_DEBUG_MSG) {
						Log.e(TAG, "HttpResponse success_value is false!!requestId="+requestId);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			for (Handler mHandler : handlerList) {
				if (checkIsSkipHandle(mHandler, requestId)) {
					continue;
				}
				
				Message msg = Message.obtain(mHandler);
				Bundle data = new Bundle();								
				data.putLong("requestId", requestId);
				data.putBoolean("requestResult", requestResult);
				data.putInt("msg_id", msgID);
				data.putString("msg_str", msgStr);
				msg.what = 38;
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
		}
	}	
	
	@Override
	public void cloudCamGetUpdateFwProgress_callBack_jni(long requestId,
			String requestJsonString, String responseJsonString) {
		
		if (SHOW_DEBUG_MSG) {
			Log.d(TAG,"cloudCamGetUpdateFwProgress_callBack_jni:requestId="+ requestId + "," + responseJsonString);
		}
		
		boolean requestResult = false;
		int errorID = -1;
		int state = -1;
		int progressValue = -1;

		try {
			JSONObject responeJSONObject1 = new JSONObject(responseJsonString);
			int success = responeJSONObject1.getInt("code");
			String value = responeJSONObject1.optString("data");
			if (success == 200) {
				JSONObject responseValue_JSONObject = new JSONObject(value);
				boolean success_value = responseValue_JSONObject.getBoolean("success");
				// All three fields are read whenever the code is 200, but only one group is put in
				// the Bundle, depending on requestResult.
				errorID = responseValue_JSONObject.optInt("err_id", -1);
				progressValue = responseValue_JSONObject.optInt("progress_value", -1);
				state = responseValue_JSONObject.optInt("state", -1);
				if (success_value == true) {
					requestResult = true;
				} else {
					if (SHOW_DEBUG_MSG) {
						Log.e(TAG,"HttpResponse success_value is false!!requestId=" + requestId);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			for (Handler mHandler : handlerList) {
				if (checkIsSkipHandle(mHandler, requestId)) {
					continue;
				}

				Message msg = Message.obtain(mHandler);
				Bundle data = new Bundle();
				data.putLong("requestId", requestId);
				data.putBoolean("requestResult", requestResult);
				// On failure only err_id is sent; on success only state and progress_value are
				// sent. Receivers must read the keys that match requestResult.
				if (!requestResult) {
					data.putInt("err_id", errorID);
				} else {
					data.putInt("state", state);
					data.putInt("progress_value", progressValue);
				}

				msg.what = 313;
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
		}
	}	
}
