package tw.com.quarotor.android;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean;
import tw.com.quarotor.android.bean.MobileNotifyConfig;

/**
 * <p>GeoUtility SDK 的抽象層</p>
 * <p>內容有部分是可以提供使用者使用的</p>
 */
public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {
    private static final String TAG = GeoUtilityLib.class.getSimpleName();

    /**
     * <p>Debug Log Switch </p>
     * <p>default value:false</p>
     */
    protected static boolean SHOW_DEBUG_MSG = false;

    /**
     * Static and shared by every subclass instance. It must be assigned before any method here is
     * used; many methods dereference it without checking.
     */
    protected static GeoLib geoLib;


    /**
     * ****************************************************************************************************************************************************
     * ******************************************************|  Camera Control  Service  |***********************************************************
     * ****************************************************************************************************************************************************
     */

    /**
     * <p>FW update get progress</p>
     * <p>取得IPC fw update進度資訊</p>
     *
     * @param handle change device status value
     * @return result of the send request, or -1 on error
     */
    public long cloudCamGetUpdateFwProgress(long handle) {
        JSONObject rootJsonObject = new JSONObject();

        try {
            rootJsonObject.put("command", "get_update_fw_progress");
        } catch (JSONException e) {
            e.printStackTrace();
            rootJsonObject = null;
        }


        if (rootJsonObject != null) {


            // There is no geoLib null check here, unlike getOnlineStatus. Calling before the
            // library is set throws NullPointerException instead of returning -1.
            long ret = geoLib.sendDeviceHttpCommmand(handle, rootJsonObject.toString());

            return ret;
        } else {
            if (SHOW_DEBUG_MSG)
                Log.d(TAG, "cloudCamGetUpdateFwProgress()_rootJsonObject!=null");
        }

        return -1;
    }


    /**
     * <p>Mobile Register Manager Services</p>
     * <p>註冊Mobile token到IPC</p>
     *
     * @param handle           device
     * @param mobileToken      mobile token
     * @param mobileApName     mobile app name
     * @param mobileIp         mobile ip
     * @param isMobileRegigser true/register;false/unregister
     * @return result
     */
    public long mobileNotifyManager(long handle,
                                    String mobileToken,
                                    String mobileApName,
                                    String mobileIp,
                                    boolean isMobileRegigser) {
        long result = geoLib.mobileNotifyManager(handle, mobileToken, mobileApName, mobileIp, isMobileRegigser);
        return result;
    }


    /**
     * <p>Get Relay Server IP</p>
     * <p>取得Relay Server Ip</p>
     *
     * @param handle Relay Server handle
     * @return result, 0 if the library is not ready
     */
    public long getRelayServerIP(long handle, String ip) {
        long result = 0;
        // Returns 0 rather than -1 when the library is not set, so 0 cannot be told apart from a
        // library result of 0.
        if (geoLib != null) {
            result = geoLib.getRelayServerIP(handle, ip);
        }
        return result;
    }


    /**
     * <p>Get online state</p>
     * <p>取得IPC在線狀態</p>
     *
     * @param handle change device status
     * @return result, 0 if the library is not ready
     */
    public long getOnlineStatus(long handle) {
        long result = 0;
        if (geoLib != null) {
            result = geoLib.getOnlineStatus(handle);
        }
        return result;
    }


    /**
     * <p>Get Cloud Camera List by General</p>
     * <p>取得cloud Camera list</p>
     *
     * @param handle  Cloud device handle
     * @param version ver
     * @return result, 0 if the library is not ready
     */
    public long getCloudCameraList(long handle, String version) {
        long result = 0;
        if (geoLib != null) {
            // A null version is sent as an empty string, not "0" as in the token-based list
            // methods.
            if (version == null) version = "";
            result = geoLib.getCameraList(handle, version);
        }
        return result;
    }


    /**
     * <p>Get Cloud Camera List by google token</p>
     * <p>以google token取得cloud Camera list</p>
     *
     * @param handle      Cloud device handle
     * @param googleToken google token
     * @param version     ver
     * @return result of the send request, or -1 on error
     */
    public long getCloudCameraListByGoogleToken(long handle, String googleToken, String version) {
        if (TextUtils.isEmpty(googleToken)) {
            if (SHOW_DEBUG_MSG)
                Log.e(TAG, "getCloudCamListByGoogleToken()_googleToken is not set");
            return -1;
        }

        JSONObject rootJsonObject = new JSONObject();

        try {
            rootJsonObject.put("command", "cloudcam_list_by_google_token");
            rootJsonObject.put("google_token", googleToken);

            // An empty or null version is sent as "0", the same default the V2 list methods use.
            if (!TextUtils.isEmpty(version))
                rootJsonObject.put("version", version);
            else
                rootJsonObject.put("version", "0");

        } catch (JSONException e) {
            e.printStackTrace();
            rootJsonObject = null;
        }

        if (rootJsonObject != null) {
            long ret = geoLib.sendDeviceHttpCommmand(handle, rootJsonObject.toString());
            return ret;
        } else {
            if (SHOW_DEBUG_MSG)
                Log.d(TAG, "getCloudCamListByGoogleToken()_rootJsonObject!=null");
        }

        return -1;
    }


    public String sendFavorDevicesGetDataRequest_getSnapshotUrl(long handle) {
        JSONObject rootJsonObject = new JSONObject();
        String resultJson = null;

        try {
            rootJsonObject.put("command", "get_cloudcam_snapshot_url");

            // The call is inside the try block, so only JSON errors are caught. A null geoLib
            // throws NullPointerException to the caller.
            String jsonResultData = geoLib.sendFavorDevicesGetDataRequest(handle, rootJsonObject.toString());

            if (jsonResultData != null) {
                JSONObject jObjResponse = new JSONObject(jsonResultData);
                // getString throws when "response" is missing. The JSONException is caught, so
                // this method then returns null, the same as when the library returned nothing.
                resultJson = jObjResponse.getString("response");
            }

            if (SHOW_DEBUG_MSG) {
                if (resultJson != null)
                    Log.d(TAG, "sendFavorDevicesGetDataRequest_getSnapshotUrl deviceId: " + handle + ",result:" + resultJson);
                else
                    Log.e(TAG, "sendFavorDevicesGetDataRequest_getSnapshotUrl deviceId: " + handle + ",result:" + jsonResultData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultJson;
    }

    public String sendFavorDevicesGetDataRequest_renewRpbUrl(long handle, String oldUrl, boolean isPrePreviewImage) {
        JSONObject rootJsonObject = new JSONObject();
        String resultJson = null;

        try {
            rootJsonObject.put("command", "renew_cloudcam_rpb_url");
            rootJsonObject.put("old_url", oldUrl);
            rootJsonObject.put("is_preview_image", isPrePreviewImage);

            String jsonResultData = geoLib.sendFavorDevicesGetDataRequest(handle, rootJsonObject.toString());

            if (jsonResultData != null) {
                // A non-JSON reply, or one without "response", ends in the catch block and returns
                // null.
                JSONObject jObjResponse = new JSONObject(jsonResultData);
                resultJson = jObjResponse.getString("response");
            }

            if (SHOW_DEBUG_MSG) {
                if (resultJson != null)
                    Log.d(TAG, "sendFavorDevicesGetDataRequest_renewRpbUrl deviceId: " + handle + ",result:" + resultJson);
                else
                    Log.e(TAG, "sendFavorDevicesGetDataRequest_renewRpbUrl deviceId: " + handle + ",result:" + jsonResultData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            resultJson = null;
        }

        return resultJson;
    }

    public long getCloudCamFWVersion(long handle, String deviceName, String currentVersion) {
        // The request is rejected only when both the device name and the current version are
        // empty. If one is empty, it is still sent, and a null value omits that key.
        if (TextUtils.isEmpty(deviceName) && TextUtils.isEmpty(currentVersion)) {
            if (SHOW_DEBUG_MSG)
                Log.e(TAG, "getCloudCamFWVersion_deviceName is not set");
            return -1;
        }

        JSONObject rootJsonObject = new JSONObject();

        try {
            rootJsonObject.put("command", "get_fw_version");
            rootJsonObject.put("get_fw_device_name", deviceName);
            rootJsonObject.put("get_fw_current_version", currentVersion);
        } catch (JSONException e) {
            e.printStackTrace();
            rootJsonObject = null;
        }


        if (rootJsonObject != null) {


            long ret = geoLib.sendDeviceHttpCommmand(handle, rootJsonObject.toString());

            return ret;
        } else {
            if (SHOW_DEBUG_MSG)
                Log.d(TAG, "getCloudCamFWVersion()_rootJsonObject!=null");
        }

        return -1;
    }

    public long cloudCamWifiSetup(String ssid, String pwd,
                                  String account, String token,
                                  String androidType, String apName) {
        if (TextUtils.isEmpty(ssid)) {
            if (SHOW_DEBUG_MSG)
                Log.e(TAG, "cloudCamWifiSetup_wifiSsid is not set");
            return -1;
        }

        // Wi-Fi setup does not use a caller handle. It opens its own favor cloud device session
        // with port 80 and 10000, and sends the command on that session. The session is not closed
        // here.
        long ddnsSession = createFavorCloudDevice("", 10000, 80, 0, "", "", "", false);

        JSONObject rootJsonObject = new JSONObject();

        try {
            rootJsonObject.put("command", "cloudcam_wifi_setup");
            rootJsonObject.put("wifi_setup_ssid", ssid);

            // An empty password is still sent, for open networks; only null omits the key. The
            // account, by contrast, is left out when it is empty.
            if (pwd != null)
                rootJsonObject.put("wifi_setup_pwd", pwd);

            if (!TextUtils.isEmpty(account))
                rootJsonObject.put("wifi_setup_account", account);

            rootJsonObject.put("wifi_setup_type", 0);
            rootJsonObject.put("wifi_setup_index", 0);
            rootJsonObject.put("mobile_token", token);
            rootJsonObject.put("mobile_type", androidType);
            rootJsonObject.put("mobile_ap_name", apName);

        } catch (JSONException e) {
            e.printStackTrace();
            rootJsonObject = null;
        }

        if (rootJsonObject != null) {
            long ret = geoLib.sendDeviceHttpCommmand(ddnsSession, rootJsonObject.toString());
            return ret;
        } else {
            if (SHOW_DEBUG_MSG)
                Log.d(TAG, "cloudCamWifiSetup()_rootJsonObject!=null");
        }

        return -1;
    }

    public long registerMyGVcloudAccount(String account, String password, String confirm, String hint) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(confirm) || TextUtils.isEmpty(hint)) {
            if (SHOW_DEBUG_MSG)
                Log.e(TAG, "registerMyGVcloudAccount params is invaild");
            return -1;
        }

        // Account registration uses a fresh favor cloud device session in the same way as Wi-Fi
        // setup. The return value is the send result on that session, not the session itself.
        long ddnsSession = createFavorCloudDevice("", 10000, 80, 0, "", "", "", false);

        JSONObject rootJsonObject = new JSONObject();

        try {
            rootJsonObject.put("command", "register_mygvcloud_account");
            rootJsonObject.put("gv_account", account);
            rootJsonObject.put("gv_password", password);
            rootJsonObject.put("gv_confirm_password", confirm);
            rootJsonObject.put("hint", hint);
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            // The mail language is picked from the default locale. Only zh-TW maps to TC; other
            // Chinese locales such as zh-CN fall through to EN. Any Japanese locale maps to JPN,
            // whatever the country.
            String languageCountry = language + "-" + country;
            String mail_lang = "EN";
            if ("zh-TW".equalsIgnoreCase(languageCountry)) {
                mail_lang = "TC";
            } else if ("ja".equalsIgnoreCase(language)) {
                mail_lang = "JPN";
            }
            rootJsonObject.put("lang", mail_lang);

        } catch (JSONException e) {
            e.printStackTrace();
            rootJsonObject = null;
        }

        if (rootJsonObject != null) {
            long ret = geoLib.sendDeviceHttpCommmand(ddnsSession, rootJsonObject.toString());
            return ret;
        } else {
            if (SHOW_DEBUG_MSG)
                Log.d(TAG, "registerMyGVcloudAccount()_rootJsonObject!=null");
        }

        return -1;
    }


    public boolean startHttpServer(String ip, int port) {
        // No null check, so calling this before geoLib is set throws NullPointerException.
        return geoLib.startHttpServer(ip, port);
    }

    public void stopHttpServer() {
        geoLib.stopHttpServer();
    }


    public long getCloudCameraListV2(String account, String pwd, String version, String clientCertFilePath, String mac, Integer groupId) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            if (SHOW_DEBUG_MSG)
                Log.e(TAG, "getCloudCameraListV2()_account or password is not set");
            return -1;
        }

        if (TextUtils.isEmpty(clientCertFilePath)) {
            // An empty cert path is still sent as an empty string, so the request is not blocked.
            // The warning is logged even when SHOW_DEBUG_MSG is false.
            Log.w(TAG, "getCloudCameraListV2_小心喔~ 因為沒塞certFilePath for openssl~~可能會有問題");
            clientCertFilePath = "";
        }

        if (TextUtils.isEmpty(version)) {
            version = "0";
        }

        JSONObject jsonObj = new JSONObject();
        String jsonStr = null;
        try {
            jsonObj.put("command", "cloudcam_camera_list");
            jsonObj.put("version", version);
            jsonObj.put("username", account);
            jsonObj.put("password", pwd);
            jsonObj.put("vp_cert_file_path", clientCertFilePath);
            if (!TextUtils.isEmpty(mac)) {
                jsonObj.put("mac", mac);
            }
            if (groupId != null) {
                // The group id is sent as a decimal string, not as a JSON number.
                jsonObj.put("group_id", "" + groupId);
            }
            jsonStr = jsonObj.toString();

            return geoLib.sendDeviceHttpCommmandV2(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public Bundle getCloudCameraListV2WithBlocking(String account, String pwd, String version, String clientCertFilePath, String mac, Integer groupId) throws InterruptedException, ExecutionException, TimeoutException {
        // The long returned by the request method is passed straight to waitBlockingRequest. The
        // -1 returned on missing account or password is passed as well, so the blocking call must
        // treat -1 as a failed request.
        return waitBlockingRequest(getCloudCameraListV2(account, pwd, version, clientCertFilePath, mac, groupId));
    }

    public long getCloudCameraListV2(String googleToken, String version, String clientCertFilePath, String mac) {
        if (TextUtils.isEmpty(googleToken)) {
            if (SHOW_DEBUG_MSG)
                Log.e(TAG, "getCloudCameraListV2()_google token is not set");
            return -1;
        }

        if (TextUtils.isEmpty(clientCertFilePath)) {
            Log.w(TAG, "getCloudCameraListV2_小心喔~ 因為沒塞certFilePath for openssl~~可能會有問題");
            clientCertFilePath = "";
        }

        if (TextUtils.isEmpty(version)) {
            version = "0";
        }

        JSONObject jsonObj = new JSONObject();
        String jsonStr = null;
        try {
            jsonObj.put("command", "cloudcam_list_by_google_token");
            jsonObj.put("version", version);
            jsonObj.put("google_token", googleToken);
            jsonObj.put("vp_cert_file_path", clientCertFilePath);
            if (!TextUtils.isEmpty(mac)) {
                jsonObj.put("mac", mac);
            }
            jsonStr = jsonObj.toString();
            return geoLib.sendDeviceHttpCommmandV2(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public Bundle getCloudCameraListV2WithBlocking(String googleToken, String version, String clientCertFilePath, String mac) throws InterruptedException, ExecutionException, TimeoutException {
        return waitBlockingRequest(getCloudCameraListV2(googleToken, version, clientCertFilePath, mac));
    }


    public long getCloudGroupList(String account, String pwd, String clientCertFilePath) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            if (SHOW_DEBUG_MSG)
                Log.e(TAG, "getCloudGroupList()_account or password is not set");
            return -1;
        }

        if (TextUtils.isEmpty(clientCertFilePath)) {
            Log.w(TAG, "getCloudGroupList()_小心喔~ 因為沒塞certFilePath for openssl~~可能會有問題");
            clientCertFilePath = "";
        }

        JSONObject jsonObj = new JSONObject();
        String jsonStr = null;
        try {
            jsonObj.put("command", "cloudcam_get_group_list");
            jsonObj.put("username", account);
            jsonObj.put("password", pwd);
            jsonObj.put("vp_cert_file_path", clientCertFilePath);

            jsonStr = jsonObj.toString();
            return geoLib.sendDeviceHttpCommmandV2(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public Bundle getCloudGroupListWithBlocking(String account, String pwd, String clientCertFilePath) throws InterruptedException, ExecutionException, TimeoutException {
        return waitBlockingRequest(getCloudGroupList(account, pwd, clientCertFilePath));
    }


    public long getCloudGroupList(String googleToken, String clientCertFilePath) {
        if (TextUtils.isEmpty(googleToken)) {
            if (SHOW_DEBUG_MSG)
                Log.e(TAG, "getCloudGroupList()_google token is not set");
            return -1;
        }

        if (TextUtils.isEmpty(clientCertFilePath)) {
            Log.w(TAG, "getCloudGroupList()_小心喔~ 因為沒塞certFilePath for openssl~~可能會有問題");
            clientCertFilePath = "";
        }

        JSONObject jsonObj = new JSONObject();
        String jsonStr = null;
        try {
            jsonObj.put("command", "cloudcam_get_group_list_by_google_token");
            jsonObj.put("google_token", googleToken);
            jsonObj.put("vp_cert_file_path", clientCertFilePath);

            jsonStr = jsonObj.toString();
            return geoLib.sendDeviceHttpCommmandV2(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public Bundle getCloudGroupListWithBlocking(String googleToken, String clientCertFilePath) throws InterruptedException, ExecutionException, TimeoutException {
        return waitBlockingRequest(getCloudGroupList(googleToken, clientCertFilePath));
    }


    public long mobileNotifyManagerV2(String account, String mobileToken, String mobileModel, String mobileName, boolean isAdd) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(mobileToken) || TextUtils.isEmpty(mobileModel) || TextUtils.isEmpty(mobileName)) {
            if (SHOW_DEBUG_MSG)
                Log.e(TAG, "mobileNotifyManagerV2 參數不完整");
            return -1;
        }

        JSONObject jsonObj = new JSONObject();
        String jsonStr = null;
        try {
            jsonObj.put("command", "mobile_notify_register_manager");
            jsonObj.put("mobile_type", "android");
            // Version "2" and mobile type "android" are fixed. Only add or remove is chosen by
            // isAdd, and all four strings must be non-empty.
            jsonObj.put("version", "2");
            jsonObj.put("username", account);
            jsonObj.put("mobile_token", mobileToken);
            jsonObj.put("mobile_model", mobileModel);
            jsonObj.put("mobile_name", mobileName);
            jsonObj.put("isAdd", isAdd);
            jsonStr = jsonObj.toString();
            return geoLib.sendDeviceHttpCommmandV2(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * <p>Modify cloud camera config</p>
     * <p>null 的參數不會被送出</p>
     */
    public long modifyCloudCamConfigInfoV2(String qrcode, String em, String eu, String cameraName,
                                           Boolean enableIrLed, Boolean enableAlarmLed, Boolean enableMonitor,
                                           Boolean enableMobileNotify, MobileNotifyConfig mobileNotifyConfig,
                                           Integer timeZone, Integer videoOrientation, Integer videoStream1Resolution) {
        // Unlike the other send methods, which return -1, a missing qrcode, em or eu throws here.
        // Callers must validate these first or catch RuntimeException.
        if (TextUtils.isEmpty(qrcode) || TextUtils.isEmpty(em) || TextUtils.isEmpty(eu)) {
            throw new RuntimeException("帳密資訊有誤!!!");
        }

        JSONObject jsonObj = new JSONObject();
        String jsonStr = null;
        try {
            jsonObj.put("command", "modify_cloudcam_config");
            jsonObj.put("qrcode", qrcode);
            jsonObj.put("em", em);
            jsonObj.put("eu", eu);
            if (cameraName != null) {
                jsonObj.put("action_camera_name", cameraName);
            }
            if (enableIrLed != null) {
                jsonObj.put("action_enable_ir_led", enableIrLed ? "on" : "off");
            }
            if (enableAlarmLed != null) {
                jsonObj.put("action_enable_alarm_led", enableAlarmLed ? "on" : "off");
            }
            if (enableMonitor != null) {
                jsonObj.put("action_enable_monitor", enableMonitor ? "on" : "off");
            }
            if (enableMobileNotify != null) {
                jsonObj.put("action_enable_mobile_notify", enableMobileNotify ? "on" : "off");
            }
            // All four mobile notify fields are sent together whenever a config object is given.
            // Null getters become absent keys, because JSONObject.put with a null value removes
            // the key.
            if (mobileNotifyConfig != null) {
                String mobileType = mobileNotifyConfig.getMobile_type();
                String mobileToken = mobileNotifyConfig.getMobile_token();
                String mobileApName = mobileNotifyConfig.getMobile_ap_name();
                boolean mobileEnable = mobileNotifyConfig.isMobile_enable();
                jsonObj.put("mobile_notify_config_type", mobileType);
                jsonObj.put("mobile_notify_config_token", mobileToken);
                jsonObj.put("mobile_notify_config_ap_name", mobileApName);
                jsonObj.put("mobile_notify_config_enable", mobileEnable ? "on" : "off");
            }
            // A negative time zone is dropped silently, so it cannot be sent to the device. Zero
            // is still sent.
            if (timeZone != null && timeZone.intValue() >= 0) {
                jsonObj.put("action_time_zone", timeZone);
            }
            if (videoOrientation != null) {
                // accepted orientations are 0..3
                if (videoOrientation.intValue() != 0 && videoOrientation.intValue() != 1
                        && videoOrientation.intValue() != 2 && videoOrientation.intValue() != 3) {
                    Log.e(TAG, "video_orientation value is invaild. Value is :" + videoOrientation);
                } else {
                    jsonObj.put("action_video_orientation", videoOrientation);
                }
            }
            if (videoStream1Resolution != null) {
                // A resolution of zero or less is logged and left out, while the rest of the
                // config is still sent.
                if (videoStream1Resolution.intValue() > 0) {
                    jsonObj.put("action_video_stream1_resolution", videoStream1Resolution);
                } else {
                    Log.e(TAG, "video_stream1_resolution value is invaild. Value is :" + videoStream1Resolution);
                }
            }
            jsonStr = jsonObj.toString();
            return geoLib.sendDeviceHttpCommmandV2(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * <p>Set motion area mask</p>
     * <p>每個區塊編號轉成 32 個 32-bit 遮罩中的一個位元</p>
     */
    public long modifyCloudCamConfigInfoForMotionAreaV2(String qrcode, String em, String eu, List<Integer> areaList) {
        if (TextUtils.isEmpty(qrcode) || TextUtils.isEmpty(em) || TextUtils.isEmpty(eu)) {
            throw new RuntimeException("帳密資訊有誤!!!");
        }

        // Area numbers map to one bit each across 32 words of 32 bits, so valid areas are 0..1023.
        // Area 37 gives index 1 and bit 5, so masks[1] gains 32. An area of 1024 or more, or a
        // negative one, makes index fall outside 0..31 and throws ArrayIndexOutOfBoundsException.
        // A null list or a null element throws NullPointerException before anything is sent.
        long[] masks = new long[32];
        for (Integer area : areaList) {
            int index = area.intValue() / 32;
            // The bit is added, not OR-ed, so the same area listed twice adds its bit twice and
            // carries into the next bit. For example, area 0 listed twice sets bit 1 instead of
            // bit 0. Callers must pass each area once.
            masks[index] = (1L << area.intValue() % 32) + masks[index];
        }

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("command", "set_cloudcam_config");
            jsonObj.put("qrcode", qrcode);
            jsonObj.put("em", em);
            jsonObj.put("eu", eu);
            JSONArray maskArray = new JSONArray();
            // All 32 words are always sent, including zeros. An empty area list therefore sends a
            // mask of 32 zeros, which clears every area rather than leaving the mask unchanged.
            for (int i = 0; i < masks.length; i++) {
                maskArray.put(i, masks[i]);
            }
            JSONObject contentJsonObject = new JSONObject();
            JSONObject monitorJsonObject = new JSONObject();
            contentJsonObject.put("monitor", monitorJsonObject);
            monitorJsonObject.put("motion_mask", maskArray);
            // This logs the full mask payload even when SHOW_DEBUG_MSG is false.
            Log.d(TAG, "contentJsonObject:" + contentJsonObject.toString());
            // The monitor settings are nested as a JSON string, not as an object, under
            // set_total_config_string. The device side must parse that string a second time.
            jsonObj.put("set_total_config_string", contentJsonObject.toString());
            return geoLib.sendDeviceHttpCommmandV2(jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * <p>Set privacy mask</p>
     * <p>每個區塊編號轉成 32 個 32-bit 遮罩中的一個位元</p>
     */
    public long modifyCloudCamConfigInfoForPrivacyMaskV2(String qrcode, String em, String eu, List<Integer> areaList) {
        if (TextUtils.isEmpty(qrcode) || TextUtils.isEmpty(em) || TextUtils.isEmpty(eu)) {
            throw new RuntimeException("帳密資訊有誤!!!");
        }

        // Same packing as the motion-area method: areas 0..1023 map to masks[area / 32], bit area
        // % 32. Anything outside that range throws before the request is built.
        long[] masks = new long[32];
        for (Integer area : areaList) {
            int index = area.intValue() / 32;
            // Addition, not OR, so a repeated area carries into the next bit instead of being
            // ignored. Duplicates must be removed by the caller.
            masks[index] = (1L << area.intValue() % 32) + masks[index];
        }

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("command", "set_cloudcam_config");
            jsonObj.put("qrcode", qrcode);
            jsonObj.put("em", em);
            jsonObj.put("eu", eu);
            JSONArray maskArray = new JSONArray();
            for (int i = 0; i < masks.length; i++) {
                maskArray.put(i, masks[i]);
            }
            JSONObject contentJsonObject = new JSONObject();
            JSONObject monitorJsonObject = new JSONObject();
            contentJsonObject.put("monitor", monitorJsonObject);
            monitorJsonObject.put("privacy_mask", maskArray);
            jsonObj.put("set_total_config_string", contentJsonObject.toString());
            return geoLib.sendDeviceHttpCommmandV2(jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * <p>Set monitor schedule</p>
     * <p>weekday 為所選星期值的總和</p>
     */
    public long modifyCloudCamConfigInfoForMonitorScheduleV2(String qrcode, String em, String eu,
                                                             ArrayList<CloudDeviceConfigInfoBean.MonitorScheInfo> scheduleList) {
        if (TextUtils.isEmpty(qrcode) || TextUtils.isEmpty(em) || TextUtils.isEmpty(eu)) {
            throw new RuntimeException("帳密資訊有誤!!!");
        }

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("command", "set_cloudcam_config");
            jsonObj.put("qrcode", qrcode);
            jsonObj.put("em", em);
            jsonObj.put("eu", eu);
            JSONArray scheduleArray = new JSONArray();
            for (CloudDeviceConfigInfoBean.MonitorScheInfo info : scheduleList) {
                JSONObject scheduleJsonObject = new JSONObject();
                int endHalfHour = info.getEndHalfHour();
                int startHalfHour = info.getStartHalfHour();
                List<CloudDeviceConfigInfoBean.WEEK_DAY> weekDayList = info.getWeekDayList();
                boolean enable = info.isEnable();
                int weekday = 0;
                // The weekday field is the sum of the WEEK_DAY values of the chosen days. It is
                // only a usable bit set if each value is a distinct bit and no day repeats. A
                // repeated day adds its value twice.
                for (CloudDeviceConfigInfoBean.WEEK_DAY day : weekDayList) {
                    weekday += day.getValue();
                }
                scheduleJsonObject.put("enable", enable);
                scheduleJsonObject.put("weekday", weekday);
                scheduleJsonObject.put("start_half_hour", startHalfHour);
                scheduleJsonObject.put("end_half_hour", endHalfHour);
                scheduleArray.put(scheduleJsonObject);
            }
            JSONObject contentJsonObject = new JSONObject();
            JSONObject monitorJsonObject = new JSONObject();
            contentJsonObject.put("monitor", monitorJsonObject);
            monitorJsonObject.put("monitor_sche", scheduleArray);
            // Sending a schedule always turns the monitor schedule on, even when scheduleList is
            // empty or every entry is disabled.
            monitorJsonObject.put("enable_monitor_sche", true);
            jsonObj.put("set_total_config_string", contentJsonObject.toString());
            return geoLib.sendDeviceHttpCommmandV2(jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public long getCloudCamConfigInfoV2(String qrcode, String em, String eu) {
        if (TextUtils.isEmpty(qrcode) || TextUtils.isEmpty(em) || TextUtils.isEmpty(eu)) {
            throw new RuntimeException("帳密資訊有誤!!!");
        }


        JSONObject jsonObj = new JSONObject();
        String jsonStr = null;
        try {
            jsonObj.put("command", "query_cloudcam_config");
            jsonObj.put("qrcode", qrcode);
            jsonObj.put("em", em);
            jsonObj.put("eu", eu);
            jsonStr = jsonObj.toString();
            return geoLib.sendDeviceHttpCommmandV2(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
