package tw.com.quarotor.android;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.CloudVsmDeviceInfoBean;
import tw.com.quarotor.android.bean.CloudVsmDeviceInfoLicenseInfoBean;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean;

public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {
    private static final String TAG;
    protected static boolean SHOW_DEBUG_MSG;
    protected static List<Handler> handlerList;

    private final Object blockingRequestLocker;

    @Override
    public void cloudCamUpdateFw_callBack_jni(long requestId, String domain, String responseData) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "cloudCamUpdateFw_callBack_jni:requestId=" + requestId + "," + responseData);
        }
        // These defaults are what every handler receives when the reply is not code 200 or fails
        // to parse. For example, a 500 reply yields requestResult false and err_id -1.
        boolean isSuccess = false;
        int errId = -1;
        try {
            JSONObject obj = new JSONObject(responseData);
            int code = obj.getInt("code");
            // optString returns "" when "data" is missing. On a 200 reply, the JSONObject built
            // from it then throws and the request is reported as failed.
            String data = obj.optString("data");
            if (code == 200) {
                JSONObject objData = new JSONObject(data);
                boolean success_value = objData.getBoolean("success");
                errId = objData.optInt("err_id", -1);
                if (success_value) {
                    isSuccess = true;
                } else {   //success value is false
                    if (SHOW_DEBUG_MSG) {
                        Log.e(TAG, "HttpResponse success_value is false!!requestId=" + requestId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            for (Handler h : handlerList) {
                // checkIsSkipHandle filters handlers per request, so only the chosen handlers are
                // notified.
                if (checkIsSkipHandle(h, requestId)) {
                    continue;
                }
                // Message.obtain(h) binds the message to this handler as its target. One fresh
                // Message and Bundle are built per handler, because a Message must not be sent
                // twice.
                Message eventMsg = Message.obtain(h);
                Bundle msgData = new Bundle();
                msgData.putLong("requestId", requestId);
                msgData.putBoolean("requestResult", isSuccess);
                msgData.putInt("err_id", errId);
                // The "what" code is the event id that handlers switch on. Each callback uses its
                // own value, so it must stay in step with the receiving handlers.
                eventMsg.what = 312;
                eventMsg.setData(msgData);
                h.sendMessage(eventMsg);
            }
        }
    }

    @Override
    public void registerMyGVcloudAccount_callBack_jni(long requestId, String domain, String responseData) {
        String msg_str = "";
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "registerMyGVcloudAccount_callBack_jni:requestId=" + requestId + "," + responseData);
        }
        boolean isSuccess = false;
        int msg_id = -1;
        GeolibObjectKey.REGISTER_ACCOUNT_MSG_ID msgId_enum = null;
        try {
            JSONObject obj = new JSONObject(responseData);
            int code = obj.getInt("code");
            String data = obj.optString("data");
            if (code == 200) {
                JSONObject objData = new JSONObject(data);
                boolean success_value = objData.getBoolean("success");
                msg_id = objData.optInt("msg_id", -1);
                msg_str = objData.optString("msg", "");
                // The enum is worked out even when success is false, so a handler can tell apart
                // the reasons for a failed registration. It stays null if the reply is not 200 or
                // fails to parse.
                msgId_enum = GeolibObjectKey.REGISTER_ACCOUNT_MSG_ID.getEnum(msg_id);
                if (success_value) {
                    isSuccess = true;
                } else {   //success value is false
                    if (SHOW_DEBUG_MSG) {
                        Log.e(TAG, "HttpResponse success_value is false!!requestId=" + requestId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            for (Handler h : handlerList) {
                if (checkIsSkipHandle(h, requestId)) {
                    continue;
                }
                Message eventMsg = Message.obtain(h);
                Bundle msgData = new Bundle();
                msgData.putLong("requestId", requestId);
                msgData.putBoolean("requestResult", isSuccess);
                msgData.putInt("msg_id", msg_id);
                msgData.putString("msg_str", msg_str);
                // msg_id_enum can be null here, and handlers must check for that before using it.
                msgData.putSerializable("msg_id_enum", msgId_enum);
                eventMsg.what = 39;
                eventMsg.setData(msgData);
                h.sendMessage(eventMsg);
            }
        }
    }

    @Override
    public void getAuthServerAccountToken_callBack_jni(long requestId, String domain, String responseData) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "getAuthServerAccountToken_callBack_jni=" + requestId + "," + responseData);
        }
        boolean isSuccess = false;
        int code = -1;
        String auth_server_tokenId = "";
        String user_tokenId = "";
        try {
            JSONObject obj = new JSONObject(responseData);
            code = obj.getInt("code");
            // Unlike the update and register callbacks, this uses getString, so a missing "data"
            // throws even when the code is not 200. The parsed code is still sent on.
            String data = obj.getString("data");
            if (code == 200) {
                JSONObject objData = new JSONObject(data);
                // A token id or user id that is missing throws here, before isSuccess is set. The
                // handlers then get code 200 with requestResult false and empty id strings.
                auth_server_tokenId = objData.getJSONObject("access").getJSONObject("token").getString("id");
                user_tokenId = objData.getJSONObject("access").getJSONObject("user").getString("id");
                isSuccess = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This is the only callback that posts its results while holding
            // blockingRequestLocker. That keeps it in order with any code that syncs on the same
            // lock while waiting on a token request.
            synchronized (blockingRequestLocker) {
                for (Handler h : handlerList) {
                    if (checkIsSkipHandle(h, requestId)) {
                        continue;
                    }
                    Message eventMsg = Message.obtain(h);
                    Bundle msgData = new Bundle();
                    msgData.putLong("requestId", requestId);
                    msgData.putInt("code", code);
                    msgData.putBoolean("requestResult", isSuccess);
                    msgData.putString("auth_server_tokenId", auth_server_tokenId);
                    msgData.putString("user_tokenId", user_tokenId);
                    eventMsg.what = 40;
                    eventMsg.setData(msgData);
                    h.sendMessage(eventMsg);
                }
            }
        }
    }

    @Override
    public void registerMobileDeviceToGvMsgServer_callBack_jni(long requestId, String domain, String responseData) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "registerMobileDeviceToGvMsgServer_callBack_jni=" + requestId + "," + responseData);
            Log.d(TAG, "registerMobileDeviceToGvMsgServer_callBack_jni=" + requestId + "," + domain);
        }
        boolean isSuccess = false;
        int code = -1;
        int mobile_id = -1;
        try {
            JSONObject obj = new JSONObject(responseData);
            code = obj.getInt("code");
            String data = obj.getString("data");
            if (code == 200) {
                JSONObject objData = new JSONObject(data);
                JSONObject objDataArray = objData.getJSONObject("data_array");
                // optInt yields 0, not -1, when "mobile_id" is absent. So a 200 reply without it
                // still counts as success with mobile_id 0.
                mobile_id = objDataArray.optInt("mobile_id");
                isSuccess = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            for (Handler h : handlerList) {
                if (checkIsSkipHandle(h, requestId)) {
                    continue;
                }
                Message eventMsg = Message.obtain(h);
                Bundle msgData = new Bundle();
                msgData.putLong("requestId", requestId);
                msgData.putInt("code", code);
                msgData.putBoolean("requestResult", isSuccess);
                msgData.putInt("mobile_id", mobile_id);
                eventMsg.what = 41;
                eventMsg.setData(msgData);
                h.sendMessage(eventMsg);
            }
        }
    }

    @Override
    public void getHostListFromGvVSMServer_callBack_jni(long requestId, String domain, String responseData) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "getHostListFromGvVSMServer_callBack_jni=" + requestId + "," + responseData);
        }
        boolean isSuccess = false;
        int code = -1;
        ArrayList<CloudVsmDeviceInfoBean> cloudVsmDeviceInfoBeanList = new ArrayList<>();
        CloudVsmDeviceInfoLicenseInfoBean cloudVsmDeviceInfoLicenseInfoBean = null;
        String jsonRawData = null;
        try {
            JSONObject obj = new JSONObject(responseData);
            code = obj.getInt("code");
            // The raw "data" text is sent as responseRawData even when the code is not 200. It is
            // null only when the outer reply fails to parse.
            jsonRawData = obj.getString("data");
            if (code == 200) {
                ArrayList<CloudVsmDeviceInfoBean> hostList = transferToHostListFromJsonString(jsonRawData);
                cloudVsmDeviceInfoLicenseInfoBean = transferToLicenseInfoFromJsonString(jsonRawData);
                // A null host list leaves the empty default list in place and the request counts
                // as failed. The license bean may still be filled in.
                if (hostList != null) {
                    cloudVsmDeviceInfoBeanList = hostList;
                    isSuccess = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            for (Handler h : handlerList) {
                if (checkIsSkipHandle(h, requestId)) {
                    continue;
                }
                Message eventMsg = Message.obtain(h);
                Bundle msgData = new Bundle();
                msgData.putLong("requestId", requestId);
                msgData.putInt("code", code);
                msgData.putBoolean("requestResult", isSuccess);
                msgData.putSerializable("cloudVsmDeviceInfoBeanList", cloudVsmDeviceInfoBeanList);
                msgData.putSerializable("CloudVsmDeviceInfoLicenseInfoBean", cloudVsmDeviceInfoLicenseInfoBean);
                msgData.putString("responseRawData", jsonRawData);
                eventMsg.what = 50;
                eventMsg.setData(msgData);
                h.sendMessage(eventMsg);
            }
        }
    }

    @Override
    public void getHostListWithDetailFromGvVSMServer_callBack_jni(long requestId, String domain, String responseData) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "getHostListFromGvVSMServer_callBack_jni=" + requestId + "," + responseData);
        }
        boolean isSuccess = false;
        int code = -1;
        ArrayList<CloudVsmDeviceInfoBean> cloudVsmDeviceInfoBeanList = new ArrayList<>();
        CloudVsmDeviceInfoLicenseInfoBean cloudVsmDeviceInfoLicenseInfoBean = null;
        // The status bean is created up front, so handlers always receive a bean. Only its host
        // info may be null.
        CloudVsmHostStatusInfoBean cloudVsmHostStatusInfoBean = new CloudVsmHostStatusInfoBean();
        String jsonRawData = null;
        try {
            JSONObject obj = new JSONObject(responseData);
            code = obj.getInt("code");
            jsonRawData = obj.getString("data");
            if (code == 200) {
                ArrayList<CloudVsmDeviceInfoBean> hostList = transferToHostListFromJsonString(jsonRawData);
                cloudVsmDeviceInfoLicenseInfoBean = transferToLicenseInfoFromJsonString(jsonRawData);
                //==resolve Host info  ==//
                JsonReader reader = new JsonReader(new StringReader(jsonRawData));
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name.equals("host_list") && reader.peek() != JsonToken.NULL) {
                        cloudVsmHostStatusInfoBean.setHostInfo(transferToCloudVsmHostStatusInfoFromJsonString(reader));
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                //==resolve Host info  ==//
                if (hostList != null && cloudVsmHostStatusInfoBean.getHostInfo() != null) {
                    cloudVsmDeviceInfoBeanList = hostList;
                    isSuccess = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            for (Handler h : handlerList) {
                if (checkIsSkipHandle(h, requestId)) {
                    continue;
                }
                Message eventMsg = Message.obtain(h);
                Bundle msgData = new Bundle();
                msgData.putLong("requestId", requestId);
                msgData.putInt("code", code);
                msgData.putBoolean("requestResult", isSuccess);
                msgData.putSerializable("CloudVsmDeviceInfoLicenseInfoBean", cloudVsmDeviceInfoLicenseInfoBean);
                msgData.putSerializable("cloudVsmDeviceInfoBeanList", cloudVsmDeviceInfoBeanList);
                msgData.putSerializable("cloudVsmHostStatusInfoBean", cloudVsmHostStatusInfoBean);
                msgData.putString("responseRawData", jsonRawData);
                eventMsg.what = 59;
                eventMsg.setData(msgData);
                h.sendMessage(eventMsg);
            }
        }
    }

}
