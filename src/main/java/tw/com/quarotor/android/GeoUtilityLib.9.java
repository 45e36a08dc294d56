package tw.com.quarotor.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.CloudDeviceExtraStatusBean;
import tw.com.quarotor.android.bean.CloudDeviceInfoBean;

public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {
	private static final String TAG;
	protected static boolean SHOW_DEBUG_MSG= false;
	protected static List<Handler> handlerList;

	@Override
	public void getCloudCameraList_callBack_jni(long requestId,String responseString_RequestTag,
												String responseString){
		if(SHOW_DEBUG_MSG) Log.d(TAG,"getCloudCameraList_callBack_jni:requestId="+requestId+","+responseString);
		boolean result=false;
		boolean isAuthSuccess=false;
		// The version stays 0 unless a code 200 response carries "version", so 0 also stands for a
		// failed or rejected request.
		long CloudCamListVersion=0;
		List<CloudDeviceInfoBean> device_list=null;
		List<CloudDeviceExtraStatusBean> device_status_list;
		JSONObject cloudCameraListOut;
		device_status_list =null;
		try {
			// Any JSONException, from a missing "code" or "data" or a malformed "cameralist"
			// entry, skips the rest of parsing but still reaches the finally block, so handlers
			// get requestResult=false with whatever was built so far.
			JSONObject json_out = new JSONObject(responseString);
			int code= json_out.getInt("code");
			String data= json_out.getString("data");
			if(code== 200){
				cloudCameraListOut=new JSONObject(data);

				int msg_id = cloudCameraListOut.optInt("msg_id");
				CloudCamListVersion = cloudCameraListOut.optLong("version");
				// 100: list unchanged, only the extra status info is returned
				if(msg_id==100){

 if(SHOW_DEBUG_MSG) Log.d(TAG,"因為version code　一樣,所以不回傳 camera list data!msg_id:"+
										msg_id+"version:"+CloudCamListVersion+",但是會回傳extra status info");

					isAuthSuccess=true;
					// In the unchanged-list branch only device_status_list is set, so the bundle
					// has "CloudDeviceStatusBean" but no "CloudDeviceBean"; listeners tell the two
					// cases apart by which key is present.
					device_status_list = new ArrayList<CloudDeviceExtraStatusBean>();
					JSONArray camera_array=cloudCameraListOut.getJSONArray("cameralist");
					for(int index=0;index<camera_array.length();index++){
						JSONObject auth_obj = camera_array.getJSONObject(index);
						String mac = auth_obj.optString("mac");
						JSONObject extra_statusObj = auth_obj.optJSONObject("status");

						// A camera without a "status" object still gets an entry, with a null
						// status, so the list keeps one element per "cameralist" entry.
						CloudDeviceInfoBean.Status extra_status = null;
						if(extra_statusObj!=null){
							extra_status = new CloudDeviceInfoBean.Status();
							boolean is_opal = extra_statusObj.optBoolean("is_opal",false);
							// Missing numeric status fields default to -1 rather than 0, so
							// "unknown" stays distinct from a real zero reading.
							int wifi_quality = extra_statusObj.optInt("wifi_quality",-1);
							int s_bat_cap = extra_statusObj.optInt("bat_cap",-1);
							int s_pwr_status = extra_statusObj.optInt("pwr_status",-1);
							boolean online = extra_statusObj.optBoolean("online",false);

							// A pwr_status of -1 is handed to getEnumByMaskValue as well, so the
							// enum lookup has to cope with the missing-value default.
							GeolibObjectKey.OPAL_PWR_STATUS s_OP_pwr= GeolibObjectKey.OPAL_PWR_STATUS.getEnumByMaskValue(s_pwr_status);
							extra_status.setBatCap(s_bat_cap);
							extra_status.setOpal(is_opal);
							extra_status.setPwrStatus(s_OP_pwr);
							extra_status.setWifiQuality(wifi_quality);
							extra_status.setOnline(online);
						}
						CloudDeviceExtraStatusBean CloudDeviceStatusBean=new CloudDeviceExtraStatusBean();
						CloudDeviceStatusBean.setMac(mac);
						CloudDeviceStatusBean.setStatus(extra_status);
						device_status_list.add(CloudDeviceStatusBean);

					}
				}else if(msg_id== 8){
					// On auth failure neither list is built, so the bundle carries no
					// "CloudDeviceBean" or "CloudDeviceStatusBean" entry at all.
					if(SHOW_DEBUG_MSG) Log.d(TAG,"因為Auth Fail,所以不回傳 camera list data!");
					isAuthSuccess=false;
				}else {
					device_list = new ArrayList<CloudDeviceInfoBean>();
					isAuthSuccess=true;

					JSONArray camera_array=cloudCameraListOut.getJSONArray("cameralist");
					for(int index=0;index<camera_array.length();index++){
						JSONObject camera_obj = camera_array.getJSONObject(index);
						String s_displayname = camera_obj.optString("displayname");
						String s_ip = camera_obj.optString("ip");
						int s_webport = camera_obj.optInt("webport");
						String s_mac = camera_obj.optString("mac");
						int s_cmdport = camera_obj.optInt("cmdport");
						int s_modelId = camera_obj.optInt("modelId");
						int s_camindex = camera_obj.optInt("camindex");
						String s_em = camera_obj.optString("em");
						// Backslashes are stripped from "eu" before it is stored, so an escaped
						// value such as "a\\/b" is kept as "a/b".
						String s_eu = camera_obj.optString("eu").replace("\\","");
						int s_ex_cmdport = camera_obj.optInt("ex_cmdport");
						int s_ex_httpsport = camera_obj.optInt("ex_httpsport");
						String s_ex_ip = camera_obj.optString("ex_ip");
						int s_ex_rtsp_port= camera_obj.optInt("ex_rtsp_port");
						int s_ex_webport = camera_obj.optInt("ex_webport");
						String s_firmware = camera_obj.optString("firmware");
						String s_firmware_type = camera_obj.optString("firmware_type");
						String s_guid = camera_obj.optString("guid");
						int s_httpsport = camera_obj.optInt("httpsport");
						String s_model = camera_obj.optString("model");
						String s_name = camera_obj.optString("name");
						String s_relay_server = camera_obj.optString("relay_server");
						int s_rtsp_port = camera_obj.optInt("rtsp_port");
						String s_uid = camera_obj.optString("uid");
						String s_host_id = camera_obj.optString("host_id");
						// optLong and optInt return 0 when a key is absent, so 0 here can mean
						// either "missing" or a real zero value.
						long s_license_expire_time= camera_obj.optLong("license_expire_time");
						boolean s_is_fisheye= camera_obj.optBoolean("is_fisheye");

						JSONArray s_groups_array = camera_obj.optJSONArray("groups");
						JSONObject s_status_obj = camera_obj.optJSONObject("status");

						CloudDeviceInfoBean.Status s_status=null;
						if(s_status_obj!=null){
							s_status=new CloudDeviceInfoBean.Status();
							boolean s_is_opal = s_status_obj.optBoolean("is_opal",false);
							int s_wifi_quality = s_status_obj.optInt("wifi_quality",-1);
							int s_bat_cap = s_status_obj.optInt("bat_cap",-1);
							int s_pwr_status = s_status_obj.optInt("pwr_status",-1);
							boolean s_online = s_status_obj.optBoolean("online",false);
							GeolibObjectKey.OPAL_PWR_STATUS s_OP_pwr= GeolibObjectKey.OPAL_PWR_STATUS.getEnumByMaskValue(s_pwr_status);
							s_status.setBatCap(s_bat_cap);
							s_status.setOpal(s_is_opal);
							s_status.setPwrStatus(s_OP_pwr);
							s_status.setWifiQuality(s_wifi_quality);
							s_status.setOnline(s_online);
						}
						int[] s_groups=null;
						if(s_groups_array!=null){
							// The array is sized from "groups"; a non-integer element makes getInt
							// throw, which drops the whole list, because the exception is caught
							// outside the loop.
							s_groups = new int[s_groups_array.length()];
							for (int i = 0; i < s_groups_array.length(); ++i) {
								s_groups[i] =s_groups_array.getInt(i);
							}

						}
						boolean s_vp_device_support_alarm = camera_obj.optBoolean("vp_device_support_alarm");
						boolean s_vp_device_support_audio_callback = camera_obj.optBoolean("vp_device_support_audio_callback");
						boolean s_vp_device_support_rpb = camera_obj.optBoolean("vp_device_support_rpb");
						boolean s_vp_device_support_config = camera_obj.optBoolean("vp_device_support_config");
						boolean s_vp_device_support_create_sub_account = camera_obj.optBoolean("vp_device_support_create_sub_account");
						boolean s_vp_device_support_all = camera_obj.optBoolean("vp_device_support_all");
						boolean s_vp_device_support_live = camera_obj.optBoolean("vp_device_support_live");

						CloudDeviceInfoBean camera_item = new CloudDeviceInfoBean();
						camera_item.setDisplayname(s_displayname);
						camera_item.setIp(s_ip);
						camera_item.setWebport(s_webport);
						camera_item.setMac(s_mac);
						camera_item.setCmdport(s_cmdport);
						camera_item.setModelId(s_modelId);
						camera_item.setCamindex(s_camindex);
						camera_item.setVp_device_support_alarm(s_vp_device_support_alarm);
						camera_item.setVp_device_support_audio_callback(s_vp_device_support_audio_callback);
						camera_item.setVp_device_support_rpb(s_vp_device_support_rpb);
						camera_item.setVp_device_support_config(s_vp_device_support_config);
						camera_item.setVp_device_support_create_sub_account(s_vp_device_support_create_sub_account);
						camera_item.setVp_device_support_all(s_vp_device_support_all);
						camera_item.setVp_device_support_live(s_vp_device_support_live);
						camera_item.setEm(s_em);
						camera_item.setEu(s_eu);
						camera_item.setEx_cmdport(s_ex_cmdport);
						camera_item.setEx_httpsport(s_ex_httpsport);
						camera_item.setEx_ip(s_ex_ip);
						camera_item.setEx_rtsp_port(s_ex_rtsp_port);
						camera_item.setEx_webport(s_ex_webport);
						camera_item.setFirmware(s_firmware);
						camera_item.setFirmware_type(s_firmware_type);
						camera_item.setGuid(s_guid);
						camera_item.setHttpsport(s_httpsport);
						camera_item.setModel(s_model);
						camera_item.setName(s_name);
						camera_item.setRelay_server(s_relay_server);
						camera_item.setRtsp_port(s_rtsp_port);
						camera_item.setUid(s_uid);
						camera_item.setHost_id(s_host_id);
						camera_item.setLicense_expire_time(s_license_expire_time);
						camera_item.setIs_fisheye(s_is_fisheye);
						// Status and groups are only set when present, so the bean keeps its own
						// defaults for cameras that lack them.
						if(s_status!=null)
							camera_item.setStatus(s_status);
						if(s_groups!=null)
							camera_item.setGroups(s_groups);

						device_list.add(camera_item);
					}
				}
				// result is true for any code 200 response, including the auth-failure branch, so
				// listeners must check isAuthSuccess as well as requestResult.
				result=true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// handlers are notified even when parsing fails
			for (Handler handler_item : handlerList){
				if (checkIsSkipHandle(handler_item,requestId)) continue;
				Message msg = Message.obtain(handler_item);
				// Each handler gets its own Bundle and Message, because a Message cannot be sent
				// more than once.
				Bundle b = new Bundle();
				b.putLong("requestId",requestId);
				b.putBoolean("requestResult",result);
				b.putBoolean("isAuthSuccess",isAuthSuccess);
				b.putLong("CloudCamListVersion",CloudCamListVersion);
				// device_list is an ArrayList, so the cast to Serializable holds as long as the
				// bean types are serializable too.
				if(device_list!=null)
					b.putSerializable("CloudDeviceBean", (Serializable) device_list);
				if(device_status_list!=null)
					b.putSerializable("CloudDeviceStatusBean", (Serializable) device_status_list);
				msg.what=30;
				msg.setData(b);
				handler_item.sendMessage(msg);
			}
		}
	}

}
