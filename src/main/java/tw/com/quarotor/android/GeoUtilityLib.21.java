package tw.com.quarotor.android;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.CloudVsmDeviceInfoBean;
import tw.com.quarotor.android.bean.DeviceConnectResultBean;
import tw.com.quarotor.android.bean.QueryStatisticDataSelectedDeviceBean_v2;

public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {
    private static final String TAG;
    protected static GeoLib geoLib;
    /**是否顯示測試的訊息. */
    protected static boolean SHOW_DEBUG_MSG;
    /**  是否要使用測試雲端 */
    protected static boolean IS_USE_STAGING_CLOUD_SERVER;

    /**
     * 此變數會用來快取現在顯示的 device id, 要來當成key值.
     */
    private static final Set<Long> mDeviceIdVisibleSet;

    protected void setDeviceIdVisibleSet(long[] deviceIdArray) {
        // The set is static, so this replaces the visible ids for every instance. Duplicate ids in
        // the array collapse to one entry, and an empty array clears the set.
        mDeviceIdVisibleSet.clear();
        for (long deviceIdTemp : deviceIdArray) {
            mDeviceIdVisibleSet.add(deviceIdTemp);
        }
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[setVisibleLiveView]重新設定mDeviceIdVisibleSet, setDeviceIdVisibleSet : " + Arrays.toString(deviceIdArray));
    }

    /**
     * 這是用來set要顯示的 device id
     *
     * @param deviceIdArray 要顯示的device id陣列
     */
    protected void setVisibleLiveView(long[] deviceIdArray) {
        // All of the device wrappers quietly do nothing, or return false, while the shared geoLib
        // is null.
        if (geoLib != null) {
            if (SHOW_DEBUG_MSG)
                Log.d(TAG, "[setVisibleLiveView]deviceIdArray : " + Arrays.toString(deviceIdArray));
            geoLib.setVisibleLiveView(deviceIdArray);
        }
    }

    /**
     * 發送device command.
     *
     * @param deviceId device id.
     * @param command  要傳送出去的message
     * @return 根據執行結果回傳true or false.
     */
    protected boolean sendDeviceCommmand(long deviceId, String command) {
        if (geoLib != null) {
            return geoLib.sendDeviceCommmand(deviceId, command);
        }
        return false;
    }

    /**
     * 連接某一台裝置
     *
     * @param deviceId       device id
     * @param deviceJsonInfo 裝置連線資訊的json字串
     */
    protected void connect(long deviceId, String deviceJsonInfo) {
        if (geoLib != null) {
            geoLib.connect(deviceId, deviceJsonInfo);
        }
    }

    /**
     * 離線某device.
     *
     * @param deviceId 指定要離線的device id.
     * @return 根據執行結果, 回傳true or false.
     */
    protected boolean disconnect(long deviceId) {
        if (geoLib != null) {
            return geoLib.disconnect(deviceId);
        }
        return false;
    }

    /**
     * 透過這個方法來將登入結果的json字串,轉換成DeviceConnectResultBean格式物件.
     *
     * @param device_id        裝置的device id
     * @param deviceJsonResult 登入結果的json字串
     * @return DeviceConnectResultBean物件,json字串的內容就是DeviceConnectResultBean物件所有屬性對應值; 解析失敗時回傳null
     */
    protected DeviceConnectResultBean transferToLoginResultBeanFromJsonString(long device_id, String deviceJsonResult) {
        List<String> names = new ArrayList<String>();
        ArrayList<String> outputList = new ArrayList<String>();
        ArrayList<String> inputList = new ArrayList<String>();
        ArrayList<String> presetList = new ArrayList<String>();
        DeviceConnectResultBean.AudioCodecInfo audioCodecInfo = null;
        DeviceConnectResultBean deviceLoginResultBean = null;
        try {
            JSONObject result = new JSONObject(deviceJsonResult);

			/* 連接結果 */
            GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT device_connect_result = GeolibObjectKey.conversion_device_connect_result(result.getInt("connection_result"));
			/* 是否支援fishEye */
            int support_fisheye = result.getInt("support_fisheye");
			/* 是否支援PTZ */
            int ptz = result.getInt("support_ptz");
			/* 是否支援雙碼流 */
            int dual_stream = result.getInt("support_dual_stream");
			/* 是否支援遠端播放或http播放 */
            int playback = result.getInt("support_playback");
            int http_playback = result.getInt("support_http_playback");
			/* 是否支援單向聲音 */
            long audio_one_way = getUnsignedIntt(result.getInt("audio_one_way"));
			/* 是否支援雙向聲音 */
            long audio_callback = getUnsignedIntt(result.getInt("audio_callback"));
            /* 嵌入式裝置的type */
            int device_type = result.getInt("device_type");
			/* 是否支援Video Portal */
            int support_video_portal = result.getInt("support_video_portal");
			/* 是否支援NAS record */
            int support_nas_record = result.getInt("support_nas_record");
            /* DVS裝置是否有alarm speaker的需求 */
            int support_alarm_speaker = result.getInt("support_alarm_speaker");
            /* 裝置的MAC */
            String device_mac = result.optString("mac");
            /* 裝置server版本 */
            int server_version = result.optInt("server_version", 0);
            /*是否支援監控模式*/
            int support_monitor = result.optInt("support_monitor", 0);

            JSONArray output_names_array = result.optJSONArray("output_name");
            if (output_names_array != null) {
                for (int i = 0; i < output_names_array.length(); i++) {
                    outputList.add(output_names_array.getString(i));
                }
            }
            JSONArray input_names_array = result.optJSONArray("input_name");
            if (input_names_array != null) {
                for (int i = 0; i < input_names_array.length(); i++) {
                    inputList.add(input_names_array.getString(i));
                }
            }

            /* IO模組 端子組的名稱 */
            List<DeviceConnectResultBean.IOModules> ioModulesList = new ArrayList<DeviceConnectResultBean.IOModules>();

            boolean support_gpio_output = false;
            JSONArray gpio_modules = result.optJSONArray("gpio_modules");
            if (gpio_modules != null) {
                for (int ii = 0; ii < gpio_modules.length(); ii++) {
                    DeviceConnectResultBean.IOModules ioModules = new DeviceConnectResultBean.IOModules();
                    JSONObject ioModule = gpio_modules.getJSONObject(ii);
                    JSONArray gpio_output_names_array = ioModule.optJSONArray("gpio_output_name");
                    JSONArray gpio_input_names_array = ioModule.optJSONArray("gpio_input_name");
                    if (gpio_output_names_array != null) {
                        List<String> gpioOutputList = new ArrayList<String>();
                        // This inner null check repeats the outer one and is always true here; an
                        // absent "gpio_output_name" array leaves the module's output list unset
                        // rather than empty.
                        if (gpio_output_names_array != null) {
                            for (int i = 0; i < gpio_output_names_array.length(); i++) {
                                gpioOutputList.add(gpio_output_names_array.getString(i));
                                // The flag is set per name, so a module whose output array is
                                // present but empty does not turn it on.
                                support_gpio_output = true;
                            }
                        }
                        ioModules.setOutputNameList(gpioOutputList);
                    }
                    if (gpio_input_names_array != null) {
                        List<String> gpioInputList = new ArrayList<String>();
                        // Same as the output branch: this repeats the outer check, and an absent
                        // "gpio_input_name" array leaves the module's input list unset.
                        if (gpio_input_names_array != null) {
                            for (int i = 0; i < gpio_input_names_array.length(); i++) {
                                gpioInputList.add(gpio_input_names_array.getString(i));
                            }
                        }
                        ioModules.setInputNameList(gpioInputList);
                    }
                    // Once any earlier module listed an output name, every later module is also
                    // kept, even one with no outputs, because support_gpio_output is never reset
                    // inside the loop. A module is dropped only while no module so far has had an
                    // output name.
                    if (support_gpio_output) {
                        ioModulesList.add(ioModules);
                    }
                }
            }

			/* 用來抓出此台VS有幾支鏡頭 */
            JSONArray names_array = result.optJSONArray("cameras_name");
            if (names_array != null) {
                for (int i = 0; i < names_array.length(); i++) {
                    names.add(names_array.getString(i));
                }
            }

            //預設點名稱
            JSONObject ptzPresetV2Result = result.optJSONObject("ptz_preset_v2_result");
            JSONArray ptzPresetArray = null;
            if (ptzPresetV2Result != null) {
                ptzPresetArray = ptzPresetV2Result.optJSONArray("name_list");
            }

            if (ptzPresetArray != null) {
                for (int i = 0; i < ptzPresetArray.length(); i++) {
                    presetList.add(ptzPresetArray.getString(i));
                }
            }

            /* 音訊支援的編碼及格式 */
            JSONObject audioCodecInfoResult = result.optJSONObject("audio_codec_info");
            // The audio codec block is optional, and audioCodecInfo stays null when it is absent.
            // If the block is present, all four of its keys are required.
            if (audioCodecInfoResult != null) {
                int audio_compress_codec_value = audioCodecInfoResult.getInt("aud_compress_codec");
                int audio_format_value = audioCodecInfoResult.getInt("aud_format");
                int mic_compress_codec_value = audioCodecInfoResult.getInt("mic_compress_codec");
                int mic_format_value = audioCodecInfoResult.getInt("mic_format");
                GeolibObjectKey.GEO_DEVICE_AUDIO_COMPRESS_CODEC audio_compress_codec = GeolibObjectKey.GEO_DEVICE_AUDIO_COMPRESS_CODEC.valueOf(audio_compress_codec_value);
                GeolibObjectKey.GEO_DEVICE_AUDIO_FORMAT_ENUM audio_format = GeolibObjectKey.GEO_DEVICE_AUDIO_FORMAT_ENUM.valueOf(audio_format_value);
                GeolibObjectKey.GEO_DEVICE_AUDIO_COMPRESS_CODEC mic_compress_codec = GeolibObjectKey.GEO_DEVICE_AUDIO_COMPRESS_CODEC.valueOf(mic_compress_codec_value);
                GeolibObjectKey.GEO_DEVICE_AUDIO_FORMAT_ENUM mic_format = GeolibObjectKey.GEO_DEVICE_AUDIO_FORMAT_ENUM.valueOf(mic_format_value);

                audioCodecInfo = new DeviceConnectResultBean.AudioCodecInfo();
                audioCodecInfo.setAudCompressCodec(audio_compress_codec);
                audioCodecInfo.setAudFormat(audio_format);
                audioCodecInfo.setMicCompressCodec(mic_compress_codec);
                audioCodecInfo.setMicFormat(mic_format);
            }

            // The bean is only built after every required field has parsed, so a JSONException
            // never yields a half-filled bean.
            deviceLoginResultBean = new DeviceConnectResultBean();
			/* 將連接結果設給DeviceLoginResultBean物件 */
            deviceLoginResultBean.setDevice_login_result(device_connect_result);
            /*把cameras_name設給 DeviceConnectResultBean物件*/
            deviceLoginResultBean.setDevice_cameras_name(names);
            /* 紀錄MAC給DeviceConnectResultBean物件*/
            deviceLoginResultBean.setDevice_mac(device_mac);
            /* 把此裝置的type設給DeviceLoginResultBean物件 */
            deviceLoginResultBean.setDevice_device_type(device_type);
            /*設定預設點名稱列表*/
            deviceLoginResultBean.setPresetNameList(presetList);
            /*把此裝置的audio codec的資訊存到 DeviceConnectResultBean物件*/
            deviceLoginResultBean.setAudioCodecInfo(audioCodecInfo);
            /* IO模組 端子組的名稱 */
            deviceLoginResultBean.setIoModulesList(ioModulesList);
			/* 把裝置的server版本設給DeviceConnectResultBean物件 */
            deviceLoginResultBean.setServer_version(server_version);
            // Capability flags count as supported only when equal to exactly 1; any other value,
            // such as 2 or -1, is treated as unsupported.
            if (support_fisheye == 1) {
                deviceLoginResultBean.setDevice_support_fisheye(true);
            } else {
                deviceLoginResultBean.setDevice_support_fisheye(false);
            }

            if (ptz == 1) {
                deviceLoginResultBean.setDevice_support_ptz(true);
            } else {
                deviceLoginResultBean.setDevice_support_ptz(false);
            }

            if (dual_stream == 1) {
                deviceLoginResultBean.setDevice_support_dual_stream(true);
            } else {
                deviceLoginResultBean.setDevice_support_dual_stream(false);
            }

            // Playback counts as supported if either remote playback or HTTP playback equals 1.
            if (playback == 1 || http_playback == 1) {
                deviceLoginResultBean.setDevice_support_playback(true);
            } else {
                deviceLoginResultBean.setDevice_support_playback(false);
            }

            // Audio flags use a different rule from the others: anything other than 0 means
            // supported.
            if (audio_one_way == 0) {
                deviceLoginResultBean.setDevice_support_audio_one_way(false);
            } else {
                deviceLoginResultBean.setDevice_support_audio_one_way(true);
            }

            if (audio_callback == 0) {
                deviceLoginResultBean.setDevice_support_audio_two_way(false);
            } else {
                deviceLoginResultBean.setDevice_support_audio_two_way(true);
            }

            if (support_nas_record == 1) {
                deviceLoginResultBean.setDevice_support_nas_record(true);
            } else {
                deviceLoginResultBean.setDevice_support_nas_record(false);
            }

            if (support_video_portal == 1) {
                deviceLoginResultBean.setDevice_support_video_portal(true);
            } else {
                deviceLoginResultBean.setDevice_support_video_portal(false);
            }

            if (support_alarm_speaker == 1) {
                deviceLoginResultBean.setDevice_support_alarm_speaker(true);
            } else {
                deviceLoginResultBean.setDevice_support_alarm_speaker(false);
            }

            if (support_monitor == 1) {
                deviceLoginResultBean.setDevice_support_monitor(true);
            } else {
                deviceLoginResultBean.setDevice_support_monitor(false);
            }

            deviceLoginResultBean.setDeviceId(device_id);
            deviceLoginResultBean.setOutputNameList(outputList);
            deviceLoginResultBean.setInputNameList(inputList);
        } catch (JSONException e) {
            e.printStackTrace();
            deviceLoginResultBean = null;
        }
        return deviceLoginResultBean;
    }

    /**
     * 將含有host_list及share_list的json string, 轉成CloudVsmDeviceInfoBean list.
     *
     * @param deviceListInfoJson 要被轉換成CloudVsmDeviceInfoBean list的json string.
     * @return 返回的結果是CloudVsmDeviceInfoBean list.
     */
    private ArrayList<CloudVsmDeviceInfoBean> transferToHostListFromJsonString(String deviceListInfoJson) throws JSONException {
        ArrayList<CloudVsmDeviceInfoBean> resultList = new ArrayList<CloudVsmDeviceInfoBean>();
        JSONObject deviceListInfoObj = new JSONObject(deviceListInfoJson);
        // "host_list" and its five string fields are required: any one missing throws
        // JSONException out of this method, and no partial list is returned.
        JSONArray deviceListArray = deviceListInfoObj.getJSONArray("host_list");
        for (int i = 0; i < deviceListArray.length(); i++) {
            CloudVsmDeviceInfoBean tempData = new CloudVsmDeviceInfoBean();
            JSONObject item = deviceListArray.getJSONObject(i);
            String host_id = item.getString("host_id");
            String host_name = item.getString("host_name");
            String host_type = item.getString("host_type");
            String service_id = item.getString("service_id");

            tempData.setDevice_id(item.getString("device_id"));
            tempData.setHost_id(host_id);
            tempData.setHost_name(host_name);
            tempData.setHost_type(host_type);
            tempData.setService_id(service_id);
            resultList.add(tempData);
        }

        /*解析share_list*/
        JSONArray shareListArray = deviceListInfoObj.optJSONArray("share_list");
        // Shared entries are appended after all host_list entries, so owned hosts always come
        // first in the result. A missing or empty share_list adds nothing.
        if (shareListArray != null && shareListArray.length() > 0) {
            for (int i = 0; i < shareListArray.length(); i++) {
                CloudVsmDeviceInfoBean tempData = new CloudVsmDeviceInfoBean();
                JSONObject item = shareListArray.getJSONObject(i);
                // Unlike host_list, share_list fields use optString, so a missing field becomes an
                // empty string instead of aborting the whole parse.
                String host_id = item.optString("host_id");
                String host_name = item.optString("host_name");
                String host_type = item.optString("host_type");
                String service_id = item.optString("service_id");

                tempData.setDevice_id(item.optString("device_id"));
                tempData.setHost_id(host_id);
                tempData.setHost_name(host_name);
                tempData.setHost_type(host_type);
                tempData.setService_id(service_id);

                String original_user_name = item.optString("share_original_user_name");
                String original_uid = item.optString("share_original_uid");
                String original_hid = item.optString("share_original_hid");
                String original_user_email = item.optString("share_original_user_email");
                long share_start_time = item.optLong("share_start_time");

                tempData.setShare_original_hid(original_hid);
                tempData.setShare_original_uid(original_uid);
                tempData.setShare_original_user_email(original_user_email);
                tempData.setShare_original_user_name(original_user_name);
                tempData.setShare_start_time(share_start_time);
                // optBoolean returns a primitive that is boxed here, so the null test never fires;
                // a missing or non-boolean "permission_disable" reads as false and the shared
                // entry is skipped.
                Boolean permission_disable = item.optBoolean("permission_disable");
                /**只有當permission_disable = true 時，才加入清單中。 */
                if (permission_disable != null && permission_disable == true)
                    resultList.add(tempData);
                else
                    Log.w(TAG, "host_name:" + host_name + " 為share, 但是 它的permission_disable value = false, 所以 不加入清單中...");

            }
        }
        return resultList;
    }

    /**
     * GV-VSM server only<br>
     * - 查詢伺服器上的事件清單<br>
     * - query event list from VSM server<br>
     *
     * @param userId        - 使用者的ID.
     * @param authTokenId   - 該使用者ID對應的authToken.
     * @param hostIdArray   - 要查詢的vsm host id.
     * @param filterType    - Event filter type.
     * @param startUtcTime  - 查詢alarm/normal event開始的utc時間(秒)
     * @param endUtcTime    - 查詢alarm/normal event結束的utc時間(秒)
     * @param alarmType     - 0:查alarm event  1:查normal event  其他:查全部
     * @param limit         - 限制要查多少event
     * @param lastTimestamp - 如果這次有查完, 會有下次要繼續查的起始值
     * @param readInfo      - 有值時放入read_info
     */
    public long queryEventListFromGvVSMServerV2(String userId, String authTokenId, String hostIdArray[], String filterType[], Long startUtcTime, Long endUtcTime, int alarmType, int limit, String lastTimestamp, Boolean readInfo) {
        JSONObject queryJsonObj = new JSONObject();
        try {
            queryJsonObj.put("command", "query_event_list_from_vsm_server");
            queryJsonObj.put("user_id", userId);
            queryJsonObj.put("X-Auth-Token", authTokenId);
            queryJsonObj.put("is_use_stage_server", IS_USE_STAGING_CLOUD_SERVER);

            // Empty arrays are omitted entirely rather than sent as empty lists.
            if (hostIdArray != null && hostIdArray.length > 0) {
                JSONArray queryHostIdArray = new JSONArray();
                for (int i = 0; i < hostIdArray.length; i++) {
                    queryHostIdArray.put(hostIdArray[i]);
                }

                if (queryHostIdArray.length() > 0) {
                    queryJsonObj.put("set_query_host_id_list", queryHostIdArray);
                }
            }

            if (filterType != null && filterType.length > 0) {
                JSONArray queryFilterTypeArray = new JSONArray();
                for (int i = 0; i < filterType.length; i++) {
                    queryFilterTypeArray.put(filterType[i]);
                }

                if (queryFilterTypeArray.length() > 0) {
                    queryJsonObj.put("set_query_filter_type_list", queryFilterTypeArray);
                }
            }

            if (startUtcTime != null)
                queryJsonObj.put("set_query_start_time", startUtcTime);

            if (endUtcTime != null)
                queryJsonObj.put("set_query_end_time", endUtcTime);

            // alarmType maps 0 to alarm and 1 to normal; every other value, negatives included,
            // asks for all events.
            if (alarmType == 0)
                queryJsonObj.put("set_query_event_type", "alarm");
            else if (alarmType == 1)
                queryJsonObj.put("set_query_event_type", "normal");
            else
                queryJsonObj.put("set_query_event_type", "all");

            // A limit of zero or below leaves the limit out, so the server default applies.
            if (limit > 0)
                queryJsonObj.put("set_query_limit", limit);

            if (lastTimestamp != null)
                queryJsonObj.put("set_query_last_key", lastTimestamp);

            if (readInfo != null)
                queryJsonObj.put("read_info", readInfo);

            // Unlike the other request builders, this one has no null guard for geoLib or the
            // credentials. Any failure, including a null geoLib, is caught below and yields 0
            // rather than -1.
            return this.geoLib.sendDeviceHttpCommmandV2(queryJsonObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This path returns 0 on failure where its sibling requests return -1, so callers checking
        // for -1 will miss it.
        return 0;
    }

    public Bundle queryEventListFromGvVSMServerV2WithBlocking(String userId, String authTokenId, String hostIdArray[], String filterType[], Long startUtcTime, Long endUtcTime, int alarmType, int limit, String lastTimestamp) throws InterruptedException, ExecutionException, TimeoutException {
        return queryEventListFromGvVSMServerV2WithBlocking(userId, authTokenId, hostIdArray, filterType, startUtcTime, endUtcTime, alarmType, limit, lastTimestamp, null);
    }

    public Bundle queryEventListFromGvVSMServerV2WithBlocking(String userId, String authTokenId, String hostIdArray[], String filterType[], Long startUtcTime, Long endUtcTime, int alarmType, int limit, String lastTimestamp, Boolean readInfo) throws InterruptedException, ExecutionException, TimeoutException {
        // The id returned here is passed on without checking it, so a failed build (0) still goes
        // to waitBlockingRequest.
        long futureId = this.queryEventListFromGvVSMServerV2(userId, authTokenId, hostIdArray, filterType, startUtcTime, endUtcTime, alarmType, limit, lastTimestamp, readInfo);
        return waitBlockingRequest(futureId);
    }

    public long updateNotificationStatusToGvVSMServerV2(String userId, String authTokenId, String hostIdArray[]) {
        // Returns -1 without sending anything when any argument is null. An empty hostIdArray is
        // still sent as an empty list.
        if (userId == null || authTokenId == null || hostIdArray == null)
            return -1;

        JSONObject queryJsonObj = new JSONObject();
        JSONArray hostIdJsonArray = null;

        try {
            hostIdJsonArray = new JSONArray(Arrays.asList(hostIdArray));
            queryJsonObj.put("command", "update_notification_status");
            queryJsonObj.put("user_id", userId);
            queryJsonObj.put("X-Auth-Token", authTokenId);
            queryJsonObj.put("set_query_host_id_list", hostIdJsonArray);
            queryJsonObj.put("is_use_stage_server", IS_USE_STAGING_CLOUD_SERVER);
            // Here geoLib is not null-checked, and only JSONException is caught, so a null geoLib
            // throws NullPointerException to the caller.
            return this.geoLib.sendDeviceHttpCommmandV2(queryJsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public Bundle updateNotificationStatusToGvVSMServerV2WithBlocking(String userId, String authTokenId, String hostIdArray[]) throws InterruptedException, ExecutionException, TimeoutException {
        long futureId = this.updateNotificationStatusToGvVSMServerV2(userId, authTokenId, hostIdArray);
        return waitBlockingRequest(futureId);
    }

    public long getNotificationStatusToGvVSMServerV2(String userId, String authTokenId) {
        if (userId == null || authTokenId == null)
            return -1;

        JSONObject queryJsonObj = new JSONObject();

        try {
            queryJsonObj.put("command", "get_notification_status");
            queryJsonObj.put("user_id", userId);
            queryJsonObj.put("X-Auth-Token", authTokenId);
            queryJsonObj.put("is_use_stage_server", IS_USE_STAGING_CLOUD_SERVER);
            return this.geoLib.sendDeviceHttpCommmandV2(queryJsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public Bundle getNotificationStatusToGvVSMServerV2WithBlocking(String userId, String authTokenId) throws InterruptedException, ExecutionException, TimeoutException {
        long futureId = this.getNotificationStatusToGvVSMServerV2(userId, authTokenId);
        return waitBlockingRequest(futureId);
    }

    /**
     * GV-VSM server only<br>
     * - 驗證authtoken是否過期<br>
     * - verify authToken from VSM server<br>
     *
     * @param authtokenId - 將要驗證的authtoken.
     */
    public long verifyAuthTokenToGvVSMServerV2(String authtokenId) {
        if (authtokenId == null)
            return -1;

        JSONObject queryJsonObj = new JSONObject();

        try {
            queryJsonObj.put("command", "verify_authtoken_info_from_vsm_server");
            queryJsonObj.put("set_verify_authtoken_id", authtokenId);
            queryJsonObj.put("is_use_stage_server", IS_USE_STAGING_CLOUD_SERVER);
            return this.geoLib.sendDeviceHttpCommmandV2(queryJsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public Bundle verifyAuthTokenToGvVSMServerV2WithBlocking(String authtokenId) throws InterruptedException, ExecutionException, TimeoutException {
        long futureId = this.verifyAuthTokenToGvVSMServerV2(authtokenId);
        return waitBlockingRequest(futureId);
    }

    public long getMobileDeviceInfoFromGvMsgServerV2(String userId, String mobileToken) {
        if (userId == null || mobileToken == null)
            return -1;

        JSONObject queryJsonObj = new JSONObject();

        try {
            queryJsonObj.put("command", "get_mobile_device_info_from_msg_server");
            // The userId argument is sent under the X-Auth-Token key, while the mobile token goes
            // under X-Mobile-Token.
            queryJsonObj.put("X-Auth-Token", userId);
            queryJsonObj.put("X-Mobile-Token", mobileToken);
            queryJsonObj.put("is_use_stage_server", IS_USE_STAGING_CLOUD_SERVER);
            // GV-MSG Server
            return this.geoLib.sendDeviceHttpCommmandV2(queryJsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public Bundle getMobileDeviceInfoFromGvMsgServerV2WithBlocking(String userId, String mobileToken) throws InterruptedException, ExecutionException, TimeoutException {
        long futureId = this.getMobileDeviceInfoFromGvMsgServerV2(userId, mobileToken);
        return waitBlockingRequest(futureId);
    }

    /**
     * request to query statistics data from GV Msg Server .<br>
     * - 向cloud server查詢統計資料<br>
     *
     * @param userId        - 使用者的ID.
     * @param authTokenId   - 該使用者ID對應的authToken.
     * @param deviceList    - 要查詢的QueryStatisticDataSelectedDeviceBean_v2物件清單
     * @param queryEventType - 要查詢的Event類型
     * @param cloudCenterStatisticsTypeEnum - 要查詢的統計資料類型
     */
    public long queryStatisticsDataFromGvMsgServerV2(String userId, String authTokenId, List<QueryStatisticDataSelectedDeviceBean_v2> deviceList, int queryEventType, CLOUD_CENTER_QUERY_STATISTICS_TYPE cloudCenterStatisticsTypeEnum) {
        // An empty device list is rejected the same way as a null one, with -1.
        if (authTokenId == null || userId == null || null == deviceList || deviceList.isEmpty())
            return -1;

        JSONObject queryJsonObj = new JSONObject();
        JSONArray msgServerHostIdList = null;
        JSONObject listObj = null;
        JSONArray indexArrayJsonArray = null;

        try {
            queryJsonObj.put("command", "query_statistics_data");
            queryJsonObj.put("user_id", userId);
            queryJsonObj.put("X-Auth-Token", authTokenId);
            queryJsonObj.put("is_use_stage_server", IS_USE_STAGING_CLOUD_SERVER);

            // An unmatched statistics type, including null, logs an error and returns -1 before
            // anything is sent.
            if (CLOUD_CENTER_QUERY_STATISTICS_TYPE.CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_TRANS_LOG_HOUR.equals(cloudCenterStatisticsTypeEnum)) {
                queryJsonObj.put("set_query_statistics_type", "set_query_statistics_type_pos_trans_log_hour");
            } else if (CLOUD_CENTER_QUERY_STATISTICS_TYPE.CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_TRANS_LOG_DAY.equals(cloudCenterStatisticsTypeEnum)) {
                queryJsonObj.put("set_query_statistics_type", "set_query_statistics_type_pos_trans_log_day");
            } else if (CLOUD_CENTER_QUERY_STATISTICS_TYPE.CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_COUNTER_LOG_HOUR.equals(cloudCenterStatisticsTypeEnum)) {
                queryJsonObj.put("set_query_statistics_type", "set_query_statistics_type_pos_counter_log_hour");
            } else if (CLOUD_CENTER_QUERY_STATISTICS_TYPE.CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_COUNTER_LOG_DAY.equals(cloudCenterStatisticsTypeEnum)) {
                queryJsonObj.put("set_query_statistics_type", "set_query_statistics_type_pos_counter_log_day");
            } else {
                Log.d(TAG, "queryStatisticsDataFromGvMsgServerV2_queryEventType 有錯誤");
                return -1;
            }

            msgServerHostIdList = new JSONArray();
            for (QueryStatisticDataSelectedDeviceBean_v2 tempData : deviceList) {
                String hostId = tempData.getHostId();
                long startTime = tempData.getQueryStartTime();
                long endTime = tempData.getQueryEndTime();
                /* 這是要查詢host底下哪些index array */
                List<Integer> indexArrayList = tempData.getIndexArray();
                indexArrayJsonArray = new JSONArray();
                // getIndexArray must not be null; if it is, the resulting NullPointerException is
                // caught below and the method returns -1.
                for (Integer indexId : indexArrayList) {
                    indexArrayJsonArray.put(indexId);
                }

                listObj = new JSONObject();
                listObj.put("host_id", hostId);
                listObj.put("index_array", indexArrayJsonArray);
                // The start and end times are sent per host exactly as the bean holds them; no
                // unit conversion is done here.
                listObj.put("start", startTime);
                listObj.put("end", endTime);
                msgServerHostIdList.put(listObj);
            }

            queryJsonObj.put("set_msg_server_host_id_list", msgServerHostIdList);
            // queryEventType is sent as a raw integer and is not validated here.
            queryJsonObj.put("set_query_statistics_event_id", queryEventType);
            if (SHOW_DEBUG_MSG)
                Log.d(TAG, "queryStatisticsDataFromGvMsgServer_v2, queryJsonString=" + queryJsonObj.toString());
            // GV-MSG Server
            return this.geoLib.sendDeviceHttpCommmandV2(queryJsonObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    public Bundle queryStatisticsDataFromGvMsgServerV2WithBlocking(String userId, String authTokenId, List<QueryStatisticDataSelectedDeviceBean_v2> deviceList, int queryEventType, CLOUD_CENTER_QUERY_STATISTICS_TYPE cloudCenterStatisticsTypeEnum) throws InterruptedException, ExecutionException, TimeoutException {
        long futureId = this.queryStatisticsDataFromGvMsgServerV2(userId, authTokenId, deviceList, queryEventType, cloudCenterStatisticsTypeEnum);
        return waitBlockingRequest(futureId);
    }
    /**
     * The string sent to the server comes from the if-chain above, not from getValue(), so a new
     * constant also needs a new branch there or requests with it are rejected.
     */
    public enum CLOUD_CENTER_QUERY_STATISTICS_TYPE {
        //POS要去cloud_center取出的統計資料.
        CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_TRANS_LOG_HOUR(0),
        CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_TRANS_LOG_DAY(1),
        CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_COUNTER_LOG_HOUR(2),
        CLOUD_CENTER_QUERY_STATISTICS_TYPE_POS_COUNTER_LOG_DAY(3);

        private int value = 0;

        private CLOUD_CENTER_QUERY_STATISTICS_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    };

    /**
     * 設定OpenGL支援的最大texture尺寸.
     *
     * @param drawLineMaxCount OpenGL支援的最大texture尺寸
     */
    public void setOpenglMaxTextureSize(int drawLineMaxCount) {
        // These pass-through methods do not null-check geoLib, so calling them before it is set
        // throws NullPointerException.
        geoLib.setOpenglMaxTextureSize(drawLineMaxCount);
    }

    /**
     * 設定MAX_TOTAL_IMAGE_LENGTH.
     * 注意！! 這組數字的單位是 bytes, 請小心使用
     *
     * @param value 重新設定的長度 (單位bytes)
     */
    public void setMaxTotalImageLength(int value) {
        // The value is in bytes, as the method comment warns, and is passed on unchanged.
        geoLib.setMaxTotalImageLength(value);
    }

    /**
     * 取得native的buffer.
     *
     * @param deviceBuffer alloc區域的長度
     * @return 配置出來的buffer物件.
     */
    public Object allocNativeBuffer(long deviceBuffer) {
        return geoLib.allocNativeBuffer(deviceBuffer);
    }

    /**
     * 釋放Java層的直接buffer.
     *
     * @param buffer 要被釋放的記憶體物件.
     */
    public void freeNativeBuffer(Object buffer) {
        // Only a buffer obtained from allocNativeBuffer should be passed here.
        geoLib.freeNativeBuffer(buffer);
    }
}
