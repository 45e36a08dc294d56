package tw.com.quarotor.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.CloudVsmCameraInfoBean;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean;
import tw.com.quarotor.android.bean.CloudVsmPurchasableProductInfoBean;
import tw.com.quarotor.android.bean.CloudVsmReceiptResponseInfoBean;
import tw.com.quarotor.android.bean.MobileDeviceInfo;

/**
 * Base for the native callback listener. Each *_callBack_jni method parses the server JSON and
 * then posts the outcome to every Handler in handlerList. Each callback uses its own message.what
 * value to identify it.
 */
public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {
    protected static boolean SHOW_DEBUG_MSG;
    private static final String TAG;

    // Handler列表
    protected static List<Handler> handlerList;


    /**
     * 負責把解註冊的操作結果，傳送給註冊在handlerList中的Handler
     *
     * @param requestId    當時發送解註冊訊息出去的requestId
     * @param httpMethod   當時使用的HttpMethod
     * @param responseJson 伺服器回傳的JSON格式字串
     */
    @Override
    public void unregisterMobileDeviceToGvMsgServer_callBack_jni(long requestId, String httpMethod, String responseJson) {
        // The log includes the full response body, so it only runs when SHOW_DEBUG_MSG is set.
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "unregisterMobileDeviceToGvMsgServer_callBack_jni=" + requestId + "," + responseJson);

        // The -1 and false defaults are what handlers receive if the JSON cannot be parsed or has
        // no "code" field.
        int code = -1;
        boolean requestResult = false;
        try {
            JSONObject responseJsonObj = new JSONObject(responseJson);
            code = responseJsonObj.getInt("code");
            // Only 200 counts as success. Any other code is still forwarded so handlers can see
            // it.
            if (code == 200) requestResult = true;
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so handlers are notified on success, on a server error and on
            // a JSONException alike. The iteration reads handlerList directly, so it must not be
            // changed by this thread while the loop runs.
            for (Handler handler : handlerList) {
                // checkIsSkipHandle decides per handler and per requestId whether this result goes
                // to that handler.
                if (checkIsSkipHandle(handler, requestId)) {
                    continue;
                }

                // A Message can be queued only once, so each handler needs its own Message and
                // Bundle.
                Message message = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("requestId", requestId);
                bundle.putInt("code", code);
                bundle.putBoolean("requestResult", requestResult);
                // 42 marks the unregister result. Receivers switch on this value, so it must stay
                // distinct from 43 and 51 to 54.
                message.what = 42;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }
    }

    /**
     * 解析伺服器回傳的已註冊行動裝置清單，
     * 透過handler傳送給註冊在handlerList中的Handler
     *
     * @param requestId    請求的requestId
     * @param httpMethod   當時使用的HttpMethod
     * @param responseJson 伺服器回傳的JSON格式字串
     */
    @Override
    public void getMobileDeviceInfoFromGvMsgServer_callBack_jni(long requestId, String httpMethod, String responseJson) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "getMobileDeviceInfoFromGvMsgServer_callBack_jni=" + requestId + "," + responseJson);

        // This list is created before parsing, so handlers always get a non-null list. It is empty
        // when the request failed.
        ArrayList<MobileDeviceInfo> mobileDeviceInfoBeanList = new ArrayList<MobileDeviceInfo>();
        int code = -1;
        boolean requestResult = false;

        try {
            JSONObject responseJsonObj = new JSONObject(responseJson);
            // "code" is assigned before "data" is read. If "data" is missing or malformed,
            // handlers still get the real code, but requestResult stays false.
            code = responseJsonObj.getInt("code");
            String userinfoArrayString = responseJsonObj.getString("data");
            if (code == 200) {
                // "data" is a string that holds another JSON document, so it is parsed a second
                // time here.
                JSONObject userinfoObject = new JSONObject(userinfoArrayString);
                JSONArray UserInfoArray = userinfoObject.getJSONArray("data_array");
                for (int mulu = 0; mulu < UserInfoArray.length(); mulu++) {
                    JSONObject jobjght = UserInfoArray.getJSONObject(mulu);
                    // optString returns "" for a missing field, so one incomplete entry does not
                    // drop the whole list.
                    String testmobile_model = jobjght.optString("mobile_model");
                    String testmobile_id = jobjght.optString("mobile_id");
                    String testapp_id = jobjght.optString("app_id");
                    String testmobile_name = jobjght.optString("mobile_name");
                    String testmobile_token = jobjght.optString("mobile_token");
                    String testendpoint_arn = jobjght.optString("endpoint_arn");
                    String testuser_id = jobjght.optString("user_id");
                    String testcreate_time = jobjght.optString("create_time");

                    MobileDeviceInfo mobileDeviceInfo = new MobileDeviceInfo();
                    mobileDeviceInfo.setApp_id(testapp_id);
                    mobileDeviceInfo.setCreate_time(testcreate_time);
                    mobileDeviceInfo.setEndpoint_arn(testendpoint_arn);
                    mobileDeviceInfo.setMobile_id(testmobile_id);
                    mobileDeviceInfo.setMobile_model(testmobile_model);
                    mobileDeviceInfo.setMobile_name(testmobile_name);
                    mobileDeviceInfo.setMobile_token(testmobile_token);
                    mobileDeviceInfo.setUser_id(testuser_id);

                    mobileDeviceInfoBeanList.add(mobileDeviceInfo);

                }

                // This is reached only after every entry has parsed. If an entry throws partway
                // through, the entries already added are still sent, but requestResult stays
                // false.
                requestResult = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            for (Handler handler : handlerList) {
                if (checkIsSkipHandle(handler, requestId)) {
                    continue;
                }

                Message message = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("requestId", requestId);
                bundle.putInt("code", code);
                bundle.putBoolean("requestResult", requestResult);
                // The list is passed as Serializable, so MobileDeviceInfo must stay serializable.
                bundle.putSerializable("mobileDeviceInfoBeanList", mobileDeviceInfoBeanList);
                // 43 marks the device-list result.
                message.what = 43;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }

    }

    /**
     * 解析VSM伺服器回傳的host狀態資訊，透過handler傳送給註冊在handlerList中的Handler
     */
    @Override
    public void getHostStatusFromGvVSMServer_callBack_jni(long requestId, String httpMethod, String responseJson) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "getHostStatusFromGvVSMServer_callBack_jni=" + requestId + "," + responseJson);

        int code = -1;
        boolean requestResult = false;
        CloudVsmHostStatusInfoBean cloudVsmHostStatusInfoBean = new CloudVsmHostStatusInfoBean();
        try {
            // A streaming reader is used here instead of JSONObject. Unknown fields at both levels
            // are skipped with skipValue.
            JsonReader reader = new JsonReader(new StringReader(responseJson));

            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // A null "code" or null "data" falls through to skipValue, which leaves the
                // defaults in place.
                if (name.equals("code") && reader.peek() != JsonToken.NULL) {
                    code = reader.nextInt();
                    // requestResult turns true as soon as code 200 is read. A later IOException
                    // while reading "data" does not reset it.
                    if (code == 200) requestResult = true;
                } else if (name.equals("data") && reader.peek() != JsonToken.NULL) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String name2 = reader.nextName();
                        if (name2.equals("host_array") && reader.peek() != JsonToken.NULL) {
                            // transferToCloudVsmHostStatusInfoFromJsonString consumes the
                            // host_array value from the shared reader. It must leave the reader
                            // just past that array, or the enclosing hasNext and endObject calls
                            // lose their place.
                            cloudVsmHostStatusInfoBean.setHostInfo(transferToCloudVsmHostStatusInfoFromJsonString(reader));
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            for (Handler handler : handlerList) {
                if (checkIsSkipHandle(handler, requestId)) {
                    continue;
                }

                Message message = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("requestId", requestId);
                bundle.putInt("code", code);
                bundle.putBoolean("requestResult", requestResult);
                bundle.putSerializable("cloudVsmHostStatusInfoBean", cloudVsmHostStatusInfoBean);
                // The raw response goes along with the parsed bean, so receivers can read fields
                // the bean does not hold.
                bundle.putString("responseRawData", responseJson);
                // 51 marks the host-status result.
                message.what = 51;
                message.setData(bundle);

                handler.sendMessage(message);

            }
        }
    }

    /**
     * 解析VSM伺服器回傳的host camera list與storage資訊，透過handler傳送給註冊在handlerList中的Handler
     */
    @Override
    public void getCameraListFromGvVSMServer_callBack_jni(long requestId, String httpMethod, String responseJson) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "getCameraListFromGvVSMServer_callBack_jni=" + requestId + "," + responseJson);

        int code = -1;
        boolean requestResult = false;
        CloudVsmCameraInfoBean cloudVsmCameraInfoBean = new CloudVsmCameraInfoBean();
        try {
            //先撈出code
            JSONObject cameraDataJson = new JSONObject(responseJson);
            code = cameraDataJson.getInt("code");
            String thisIsCameraDataData = cameraDataJson.getString("data");

            if (code == 200) {
                JSONObject thisIsCameraDataDataObject = new JSONObject(thisIsCameraDataData);
                // online, license_info.p1_expire_time, status.cameras and status.storages are all
                // required. If any is missing, the bean stays empty and requestResult stays false.
                Boolean online = thisIsCameraDataDataObject.getBoolean("online");
                long vipexpiretime = thisIsCameraDataDataObject.getJSONObject("license_info")
                        .getLong("p1_expire_time");
                JSONObject statusobject = thisIsCameraDataDataObject.getJSONObject("status");
                // optLong gives 0 when last_update_time is absent.
                long cameraLastUpdateTime = statusobject.optLong("last_update_time");
                JSONArray cameras = statusobject.getJSONArray("cameras");
                ArrayList<CloudVsmCameraInfoBean.CloudVsmCameraInfo> cameraInfo = new ArrayList<>();
                for (int camerasindex = 0; camerasindex < cameras.length(); camerasindex++) {
                    CloudVsmCameraInfoBean.CloudVsmCameraInfo cloudVsmCameraInfo = new CloudVsmCameraInfoBean.CloudVsmCameraInfo();
                    JSONObject json = cameras.getJSONObject(camerasindex);

                    int cameraIndex = json.getInt("index");
                    String cameraName = json.getString("name");
                    Boolean isConnected = json.getBoolean("connected");
                    Boolean monitorEnabled = json.getBoolean("monitor_enabled");
                    String monitorType = json.getString("monitor_type");

                    cloudVsmCameraInfo.setCameraIndex(cameraIndex);
                    cloudVsmCameraInfo.setCameraName(cameraName);
                    cloudVsmCameraInfo.setIsConnected(isConnected);
                    cloudVsmCameraInfo.setMonitorEnabled(monitorEnabled);
                    cloudVsmCameraInfo.setMonitorType(monitorType);

                    cameraInfo.add(cloudVsmCameraInfo);
                }
                JSONArray storages = statusobject.getJSONArray("storages");
                ArrayList<CloudVsmCameraInfoBean.CloudVsmStorageInfo> cloudVsmStorageInfoList = new ArrayList<>();
                for (int storagesindex = 0; storagesindex < storages.length(); storagesindex++) {
                    CloudVsmCameraInfoBean.CloudVsmStorageInfo cloudVsmStorageInfo = new CloudVsmCameraInfoBean.CloudVsmStorageInfo();
                    JSONObject storagesjson = storages.getJSONObject(storagesindex);
                    int storageIndex = storagesjson.getInt("index");
                    String name = storagesjson.getString("name");
                    Boolean recycle_enabled = storagesjson.getBoolean("recycle_enabled");
                    long recycle_threshold_kb = storagesjson.getLong("recycle_threshold_kb");
                    int recycle_keepday = storagesjson.getInt("recycle_keepday");

                    JSONArray drives = storagesjson.getJSONArray("drives");
                    ArrayList<CloudVsmCameraInfoBean.CloudVsmStorageInfo.CloudVsmStorageDrivesInfo> cloudVsmStorageDrivesInfoList = new ArrayList<>();
                    for (int drivesindex = 0; drivesindex < drives.length(); drivesindex++) {
                        CloudVsmCameraInfoBean.CloudVsmStorageInfo.CloudVsmStorageDrivesInfo cloudVsmStorageDrivesInfo = new CloudVsmCameraInfoBean.CloudVsmStorageInfo.CloudVsmStorageDrivesInfo();
                        JSONObject drivesjson = drives.getJSONObject(drivesindex);
                        String type = drivesjson.optString("type");
                        String path = drivesjson.optString("path");
                        long total_size_kb = drivesjson.optLong("total_size_kb");
                        long free_size_kb = drivesjson.optLong("free_size_kb");
                        cloudVsmStorageDrivesInfoList.add(cloudVsmStorageDrivesInfo);
                    }

                    cloudVsmStorageInfo.setStorageIndex(storageIndex);
                    cloudVsmStorageInfo.setStorageName(name);
                    cloudVsmStorageInfo.setRecycelEnabled(recycle_enabled);
                    cloudVsmStorageInfo.setRecycleThresholdKB(recycle_threshold_kb);
                    cloudVsmStorageInfo.setRecycleKeepday(recycle_keepday);
                    cloudVsmStorageInfo.setDrives(cloudVsmStorageDrivesInfoList);

                    cloudVsmStorageInfoList.add(cloudVsmStorageInfo);
                }
                // The bean is filled only after every camera and storage entry has parsed, so
                // handlers never see a partly filled bean.
                cloudVsmCameraInfoBean.setOnline(online);
                cloudVsmCameraInfoBean.setVipExpireTime(vipexpiretime);
                cloudVsmCameraInfoBean.setCameraLastUpdateTime(cameraLastUpdateTime);
                cloudVsmCameraInfoBean.setCameraInfo(cameraInfo);
                cloudVsmCameraInfoBean.setStorageInfo(cloudVsmStorageInfoList);
                requestResult = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            for (Handler handler : handlerList) {
                if (checkIsSkipHandle(handler, requestId)) {
                    continue;
                }

                Message message = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("requestId", requestId);
                bundle.putInt("code", code);
                bundle.putBoolean("requestResult", requestResult);
                bundle.putSerializable("cloudVsmCameraInfoBean", cloudVsmCameraInfoBean);
                // 52 marks the camera-list result.
                message.what = 52;
                message.setData(bundle);
                handler.sendMessage(message);

            }
        }
    }

    /**
     * 解析VSM伺服器對收據資料的回應（host id、VIP expire time），透過handler傳送給註冊在handlerList中的Handler
     */
    @Override
    public void sendReceiptDataToGvVSMServer_callBack_jni(long requestId, String httpMethod, String responseJson) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendReceiptDataToGvVSMServer_callBack_jni=" + requestId + "," + responseJson);
        int code = -1;
        boolean requestResult = false;
        CloudVsmReceiptResponseInfoBean cloudVsmReceiptResponseInfoBean = new CloudVsmReceiptResponseInfoBean();
        try {
            JSONObject sendReceiptDataToGvVSMServerJson = new JSONObject(responseJson);
            code = sendReceiptDataToGvVSMServerJson.getInt("code");
            String data = sendReceiptDataToGvVSMServerJson.getString("data");
            // host_id is read from the top level of the response, not from "data".
            String host_id = sendReceiptDataToGvVSMServerJson.optString("host_id");
            if (code == 200) {
                JSONObject dataObject = new JSONObject(data);
                String verifyresponse = dataObject.optString("verify_response");
                // license_info is optional. Without it, only hostId is set and the verify response
                // is left unset.
                JSONObject licenseobject = dataObject.optJSONObject("license_info");
                if (licenseobject != null) {
                    // If license_info is present but has no p1_expire_time, this throws.
                    // requestResult then stays false and hostId is not set.
                    long vipexpiretime = licenseobject.getLong("p1_expire_time");
                    cloudVsmReceiptResponseInfoBean.setVerifyResponse(verifyresponse);
                    cloudVsmReceiptResponseInfoBean.setVipExpireTime(vipexpiretime);
                }
                cloudVsmReceiptResponseInfoBean.setHostId(host_id);
                requestResult = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            for (Handler handler : handlerList) {
                if (checkIsSkipHandle(handler, requestId)) {
                    continue;
                }

                Message message = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("requestId", requestId);
                bundle.putInt("code", code);
                bundle.putBoolean("requestResult", requestResult);
                bundle.putSerializable("cloudVsmReceiptResponseInfoBean", cloudVsmReceiptResponseInfoBean);
                // 54 marks the receipt result.
                message.what = 54;
                message.setData(bundle);
                handler.sendMessage(message);

            }
        }
    }

    /**
     * 解析VSM伺服器回傳的各種host可供購買的product清單，透過handler傳送給註冊在handlerList中的Handler
     */
    @Override
    public void getPurchasableProductInfoFromGvVSMServer_callBack_jni(long requestId, String httpMethod, String responseJson) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "getPurchasableProductInfoFromGvVSMServer_callBack_jni=" + requestId + "," + responseJson);
        int code = -1;
        boolean requestResult = false;
        ArrayList<CloudVsmPurchasableProductInfoBean> cloudVsmPurchasableProductInfoBeans = new ArrayList<>();
        try {

            JSONObject getProductlistjson = new JSONObject(responseJson);
            code = getProductlistjson.getInt("code");
            // A non-200 response without "data" throws here. That still leaves the real code in
            // place for the handlers.
            String data = getProductlistjson.getString("data");
            if (code == 200) {
                JSONObject dataObject = new JSONObject(data);
                JSONArray product_id_list_all = dataObject.getJSONArray("product_id_list_all");
                for (int index = 0; index < product_id_list_all.length(); index++) {
                    CloudVsmPurchasableProductInfoBean cloudVsmPurchasableProductInfoBean = new CloudVsmPurchasableProductInfoBean();
                    JSONObject json = product_id_list_all.getJSONObject(index);
                    // Each element pairs one host_type with the product IDs that can be bought for
                    // it.
                    int host_type = json.getInt("host_type");
                    JSONArray product_id_list = json.getJSONArray("product_id_list");
                    ArrayList<String> productsid = new ArrayList<>();
                    for (int index2 = 0; index2 < product_id_list.length(); index2++) {
                        String product_id = product_id_list.getString(index2);
                        productsid.add(product_id);
                    }
                    //把host所有供購買的product透過beanClass來整理
                    cloudVsmPurchasableProductInfoBean.setHost_type(host_type);
                    cloudVsmPurchasableProductInfoBean.setProductIDArray(productsid);
                    cloudVsmPurchasableProductInfoBeans.add(cloudVsmPurchasableProductInfoBean);
                }

                // This is reached only when every element parsed. If one fails, the entries
                // already added are still sent, with requestResult false.
                requestResult = true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            for (Handler handler : handlerList) {
                if (checkIsSkipHandle(handler, requestId)) {
                    continue;
                }

                Message message = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("requestId", requestId);
                bundle.putInt("code", code);
                bundle.putBoolean("requestResult", requestResult);
                // The key name is singular, but the value is the whole list of beans.
                bundle.putSerializable("cloudVsmPurchasableProductInfoBean", cloudVsmPurchasableProductInfoBeans);
                // 53 marks the purchasable-product result.
                message.what = 53;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }
    }

}
