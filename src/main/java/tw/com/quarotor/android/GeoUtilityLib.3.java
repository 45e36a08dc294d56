package tw.com.quarotor.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.DeviceAudioInfoBean;
import tw.com.quarotor.android.bean.DeviceConnectResultBean;

/**
 * Forwards native device callbacks to every registered Handler as Messages. Handlers bound to
 * another device are skipped.
 */
public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {
	private static final String TAG;
	protected static boolean SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO;
	protected static boolean SHOW_DEBUG_MSG;
	
	protected static List<Handler> handlerList;


	@Override
	public void deviceAudioInfo_callBack_jni(long deviceId, int data_type, int sample_rate, int bytes_per_sample, int channel_mode, long data_size, byte[] data) {
		if(SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO) {
			Log.d(TAG, String.format("deviceAudioInfo_callBack_jni()--- diviceId=%d ,data_type=%d,sample_rate=%d,bytes_per_sample=%d, channel_mode=%d , data_size=%d", deviceId, data_type, sample_rate, bytes_per_sample, channel_mode, data_size));
		}
		DeviceAudioInfoBean deviceAudioInfoBean= new DeviceAudioInfoBean();
		deviceAudioInfoBean.setBytes_per_sample(bytes_per_sample);
		deviceAudioInfoBean.setData(data);
		deviceAudioInfoBean.setData_size(data_size);
		deviceAudioInfoBean.setData_type(data_type);
		deviceAudioInfoBean.setDeviceId(deviceId);
		deviceAudioInfoBean.setSample_rate(sample_rate);
		deviceAudioInfoBean.setChannel_mode(channel_mode);
		
		// handlerList must be non-null before any callback arrives. It is read without a guard or
		// a lock.
		for(Handler handler :handlerList) {
			// Deliver only to handlers bound to this device or not bound to any device
			boolean msgSend=false;;
			Message msg=Message.obtain(handler);
			Bundle bundle =new Bundle();
			if(handler instanceof GeoHandler) {
				GeoHandler geoHandler=(GeoHandler)handler;
				// The null check has to come before the comparison. An unset deviceId would
				// otherwise be unboxed in the == test below and throw.
				if(geoHandler.deviceId!=null) {
					if(geoHandler.deviceId==deviceId) {
						msgSend=true;
					}
				}else {
					msgSend=true;
				}
			}else {
				msgSend=true;
			}
			if(msgSend) {
				// Every selected handler gets the same bean instance in its bundle. A receiver
				// that changes the bean changes it for the others too.
				bundle.putSerializable("deviceAudioInfoBean", deviceAudioInfoBean);
				// Receivers tell audio frames (what=11) apart from connection results (what=4).
				msg.what=11;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void deviceConnectResult_callBack_jni(long deviceId, String jsonString) {
		if(SHOW_DEBUG_MSG) {
			Log.d(TAG, "deviceConnectResult_callBack_jni_deviceId ="+deviceId+","+jsonString);
		}
		try {
			JSONObject jsonObject =new JSONObject(jsonString);
			if(jsonObject.has("connection_result")) {
				// The raw int is mapped to an enum. Only the OK value takes the branch that builds
				// a bean; every other value goes to the failure branch.
				GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT geo_device_connection_result=GeolibObjectKey.conversion_device_connect_result(jsonObject.getInt("connection_result"));
				if(geo_device_connection_result.equals(GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_OK)) {
					DeviceConnectResultBean deviceConnectResultBean =transferToLoginResultBeanFromJsonString(deviceId,jsonString);
					// On OK with no bean from the JSON, no message is sent at all. Receivers then
					// never learn of the connection.
					if(deviceConnectResultBean!=null) {
						if(SHOW_DEBUG_MSG) {
							Log.d(TAG, "deviceConnectResult_callBack_jni_Login success!!!"+"deviceId ="+deviceId);
						}
						for(Handler handler  :handlerList) {
							boolean msgSend=false;;
							if(handler instanceof GeoHandler) {
								GeoHandler geoHandler=(GeoHandler)handler;
								if(geoHandler.deviceId!=null) {
									if(geoHandler.deviceId==deviceId) {
										msgSend=true;
									}
								}else {
									msgSend=true;
								}
							}else {
								msgSend=true;
							}
							if(msgSend) {
								Message msg = Message.obtain(handler);
								Bundle bundle= new Bundle();
								bundle.putLong("deviceId", deviceId);
								bundle.putInt("deviceConnectResult", geo_device_connection_result.value());
								bundle.putString("jsonString", jsonString);
								// Only successful results carry "deviceConnectResultBean".
								// Receivers must handle the key being absent for failures.
								bundle.putSerializable("deviceConnectResultBean", deviceConnectResultBean);
								msg.what= 4;
								msg.setData(bundle);
								if(handler!=null) {
									handler.sendMessage(msg);
								}
							}
							
						}
					}else {
						if(SHOW_DEBUG_MSG) {
							Log.w(TAG, "deviceConnectResult_callBack_jni_Get Login result not success!!!");
						}
					}
					
				}else {
					if(SHOW_DEBUG_MSG) {
						Log.d(TAG, "deviceConnectResult_callBack_jni_Login failed!!!"+"deviceId ="+deviceId);
					}
					for(Handler handler  :handlerList) {
						boolean msgSend=false;;
						if(handler instanceof GeoHandler) {
							GeoHandler geoHandler=(GeoHandler)handler;
							if(geoHandler.deviceId!=null) {
								if(geoHandler.deviceId==deviceId) {
									msgSend=true;
								}
							}else {
								msgSend=true;
							}
						}else {
							msgSend=true;
						}
						if(msgSend) {
							Message msg = Message.obtain(handler);
							Bundle bundle= new Bundle();
							bundle.putLong("deviceId", deviceId);
							bundle.putInt("deviceConnectResult", geo_device_connection_result.value());
							bundle.putString("jsonString", jsonString);
							// Failures reuse what=4 with the same keys except the bean. Receivers
							// must check "deviceConnectResult" rather than rely on the what code.
							msg.what= 4;
							msg.setData(bundle);
							if(handler!=null) {
								handler.sendMessage(msg);
							}
						}
					}
				}
			}else {
				if(SHOW_DEBUG_MSG) {
					Log.d(TAG, "deviceConnectResult_callBack_jni_This is not loginResult format!!"+ "deviceId ="+deviceId +",json:"+jsonString);
				}
			}
		} catch (JSONException e) {

			if(SHOW_DEBUG_MSG) {
				Log.w(TAG, "loginResult_JSONException!!"+"deviceId ="+deviceId +"json:"+jsonString);
			}
		}
		
	}

	
	
}
