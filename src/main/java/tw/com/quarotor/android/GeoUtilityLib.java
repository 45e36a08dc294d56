package tw.com.quarotor.android;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LongSparseArray;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import tw.com.quarotor.android.myfuture.MyFuture;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.android.bean.UpnpSearchResultBean;
import tw.com.quarotor.android.bean.DeviceAudioInfoBean;
import tw.com.quarotor.android.bean.DeviceConnectResultBean;
import tw.com.quarotor.android.bean.QueryDeviceHddBean;
import tw.com.quarotor.android.bean.QueryDeviceInfoBean;
import tw.com.quarotor.android.bean.QueryDeviceSmbHostsBean;
import tw.com.quarotor.android.bean.QueryDeviceSmbPathHostsBean;
import tw.com.quarotor.android.bean.QueryDeviceSmbSettingBean;
import tw.com.quarotor.android.bean.PlaybackListInfoBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean.PrivacyMaskInfo;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean.TextOverlapInfo;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean.YUV_IMAGE_FORMAT;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean.AV_ORIENTATION;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean.MonitorScheInfo;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean.ResolutionOps;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean.WEEK_DAY;
import tw.com.quarotor.android.bean.MobileNotifyConfig;
import java.io.Serializable;
import tw.com.quarotor.android.bean.CloudDeviceExtraStatusBean;
import tw.com.quarotor.android.bean.CloudDeviceInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import tw.com.quarotor.android.bean.CloudCamGroupInfoBean;
import tw.com.quarotor.android.bean.CloudDeivceRelayServerInfo;
import tw.com.quarotor.android.bean.CloudDeviceOnlineStatusBean;
import android.util.JsonReader;
import android.util.JsonToken;
import java.io.StringReader;
import tw.com.quarotor.android.bean.CloudVsmDeviceInfoBean;
import tw.com.quarotor.android.bean.CloudVsmDeviceInfoLicenseInfoBean;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean;
import java.io.IOException;
import tw.com.quarotor.android.bean.CloudVsmCameraInfoBean;
import tw.com.quarotor.android.bean.CloudVsmPurchasableProductInfoBean;
import tw.com.quarotor.android.bean.CloudVsmReceiptResponseInfoBean;
import tw.com.quarotor.android.bean.MobileDeviceInfo;
import tw.com.quarotor.android.bean.NotificationInfoBean;
import tw.com.quarotor.android.bean.NotificationInfoBean.NotificationMessageText;
import tw.com.quarotor.android.bean.QueryStatisticsDataInfoBean;
import tw.com.quarotor.android.bean.QueryStatisticsDataInfoBean.QueryStatisticsDataType;
import tw.com.quarotor.android.bean.QueryStatisticsDataInfoBean.StatisticsDataInfo;
import tw.com.quarotor.android.bean.QueryStatisticsDataInfoBean.StatisticsDataInfo.StatisticsInfo;
import android.net.Uri;
import tw.com.quarotor.android.bean.CloudVsmHostNotificationStatusInfoBean;
import tw.com.quarotor.android.bean.VerifyAuthTokenResponseInfoBean;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import tw.com.quarotor.android.bean.QueryStatisticDataSelectedDeviceBean;
import tw.com.quarotor.android.bean.QueryStatisticDataSelectedDeviceBean_v2;
import java.util.Arrays;
import java.util.Iterator;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusCameraInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusModulesInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusModulesInfo.CloudVsmHostStatusModuleInputInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusModulesInfo.CloudVsmHostStatusModuleOutputInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusStorageInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusStorageInfo.CloudVsmHostStatusStorageDrivesInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusPosInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusCMSDeviceInfo;
import java.util.concurrent.TimeUnit;

public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {

    /**
     * Static and mutable, so changing it affects every instance and should happen before any
     * request is built.
     */
    protected static boolean IS_USE_STAGING_CLOUD_SERVER = false;

    private final int DEFAULT_PTZ_COMMAND_DO_TIMES = 1;

    private static final String TAG = GeoUtilityLib.class.getSimpleName();

    /**
     * Bundle keys that senders and handlers must agree on. The string value, not the constant
     * name, is what is stored, so renaming a constant is safe but changing its string is not.
     */
    public static final String MESSAGE_BUNDLE_DATA_KEY_DEVICEID = "deviceId";
    public static final String MESSAGE_BUNDLE_DATA_KEY_JSON_STRING = "jsonString";

    // image data type
    public static final int IMAGE_DATA_TYPE_YUV = 1;
    public static final int IMAGE_DATA_TYPE_RAW_DATA = 2;

    // call back
    // call back: upnp search result
    public static final String MESSAGE_BUNDLE_DATA_KEY_UPNPSEARCH = "upnpSearchResultBean";
    public static final String MESSAGE_BUNDLE_DATA_KEY_SEARCHID = "searchId";
    // call back: device connection result
    public static final String MESSAGE_BUNDLE_DATA_KEY_DEVICE_CONNECT_RESULT = "deviceConnectResult";
    public static final String MESSAGE_BUNDLE_DATA_KEY_DEVICE_CONNECT_RESULT_INFO = "deviceConnectResultBean";
    // call back: image
    public static final String MESSAGE_BUNDLE_DATA_KEY_IMAGE = "deviceVideoInfoBean";
    public static final String MESSAGE_BUNDLE_DATA_KEY_PLAYBACK_PLAY_ID = "input_playId";
    public static final String MESSAGE_BUNDLE_DATA_KEY_PLAYBACK_PLAY_TOTAL_FRAME = "totalFrame";
    /**
     * The value is spelled "currentFramge". Senders and receivers both use this constant, so
     * changing the string breaks any code that reads the key by its literal text.
     */
    public static final String MESSAGE_BUNDLE_DATA_KEY_PLAYBACK_PLAY_CURRENT_FRAME = "currentFramge";
    public static final String MESSAGE_BUNDLE_DATA_KEY_PLAYBACK_PLAY_FILE_PATH = "input_filepath";
    // call back: audio
    public static final String MESSAGE_BUNDLE_DATA_KEY_AUDIO = "deviceAudioInfoBean";
    // call back: device disconnect
    public static final String MESSAGE_BUNDLE_DATA_KEY_DEVICE_DISCONNECT_RESULT = "deviceDisconnectResult";
    // call back: event
    public static final String MESSAGE_BUNDLE_DATA_KEY_DEVICE_EVENTINFO_EVENT_TYPE = "deviceEventInfoEventType";
    public static final String MESSAGE_BUNDLE_DATA_KEY_DEVICE_EVENTINFO_TIME_UTC = "deviceEventInfoTimeUTC";
    // call back: query device information result
    public static final String MESSAGE_BUNDLE_DATA_KEY_QUERY_DEVICE_INFO_LOGIN_RESULT = "queryLoginResult";
    public static final String MESSAGE_BUNDLE_DATA_KEY_QUERY_DEVICE_INFO_BEAN = "QueryDeviceInfoBean";
    // call back: query device hdd
    public static final String MESSAGE_BUNDLE_DATA_KEY_QUERY_DEVICE_HDD_BEAN = "QueryDeviceHddBean";
    // call back: query smb hosts
    public static final String MESSAGE_BUNDLE_DATA_KEY_QUERY_DEVICE_SMB_HOSTS_BEAN = "QueryDeviceSmbHostsBean";
    // call back: query smb path hosts
    public static final String MESSAGE_BUNDLE_DATA_KEY_QUERY_DEVICE_SMB_PATH_HOSTS_BEAN = "QueryDeviceSmbPathHostsBean";
    // call back: query smb setting
    public static final String MESSAGE_BUNDLE_DATA_KEY_QUERY_DEVICE_SMB_SETTING_BEAN = "QueryDeviceSmbSettingBean";
    public static final String MESSAGE_BUNDLE_DATA_KEY_QUERY_DEVICE_RESULT = "queryResult";
    public static final String MESSAGE_BUNDLE_DATA_KEY_QUERYID = "queryId";
    // call back: get history list from device
    public static final String MESSAGE_BUNDLE_DATA_KEY_PLAYBACK_LIST_INFO = "playbackListInfoBean";
    public static final String MESSAGE_BUNDLE_DATA_KEY_PLAYBACK_LIST_TOTAL_COUNT_IN_QUERY_INTERVAL = "totalCountInQueryInterval";
    public static final String MESSAGE_BUNDLE_DATA_KEY_PLAYBACK_LIST_SESSION_FAILED = "session_failed";
    public static final String MESSAGE_BUNDLE_DATA_KEY_PLAYBACK_LIST_REQUEST_QUERY_ID = "request_query_id";
    // call back: get file url from device
    public static final String MESSAGE_BUNDLE_DATA_KEY_PLAYBACK_FILE_URL = "playBackFileUrl";
    public static final String MESSAGE_BUNDLE_DATA_KEY_PLAYBACK_FILE_LOC = "playBackFileLoc";
    // call back: get preview image from device
    public static final String MESSAGE_BUNDLE_DATA_KEY_PLAYBACK_JSON_STRING = "playBackJsonString";
    // call back: query heat map from device
    public static final String MESSAGE_BUNDLE_DATA_KEY_PLAYBACK_QUERY_HEATMAP_RESPONSE_CODE = "playBackHeatMapResponseCode";
    // call back: gvcloud
    public static final String MESSAGE_BUNDLE_DATA_KEY_GET_CAMERA_LIST_FROM_GVCLOUD_BEAN = "CloudDeviceBean";
    public static final String MESSAGE_BUNDLE_DATA_KEY_GET_CAMERA_LIST_EXTRA_STATUS_FROM_GVCLOUD_BEAN = "CloudDeviceStatusBean";
    // call back: query device config
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_CONFIG_INFO_BEAN = "CloudDeviceConfigBean";
    // call back: event info
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_EVENT_INFO_BEAN = "EventInfoBean";
    // call back: udpate mobile and notification info
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_MOBILE_INFO_BEAN = "mobileDeviceInfoBeanList";
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_NOTIFICATION_INFO_LIST_BEAN = "NotificationInfoBeanList";
    // call back: get online status
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_ONLINE_STATUS_BEAN = "onlineStatusBean";
    // call back: get relay server ip
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_RELAY_IP_BEAN = "relayServerBean";
    // call back: common cloud device response
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_STATISTICS_INFO_LIST_BEAN = "StatisticsInfoBeanList";
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_MOBILE_ID = "mobile_id";
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_USER_TOKEN_ID = "user_tokenId";
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_AUTH_SERVER_TOKEN_ID = "auth_server_tokenId";
    // call back: host notification status list
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_HOST_NOTIFICATION_STATUS_LIST = "hostNotificationStatusList";
    // call back: verify auth token from gv-vsm-service
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_VERIFY_AUTHTOKEN_RESPONSE_INFO_BEAN = "VerifyAuthTokenResponseInfoBean";
    // call back: get device product information from gv-vsm service
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_GET_HOSTLIST_INFO_BEAN = "cloudVsmDeviceInfoBeanList";
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_PURCHASABLE_PRODUCT_INFO_BEAN = "cloudVsmPurchasableProductInfoBean";
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_RECEIPT_RESPONSE_INFO_BEAN = "cloudVsmReceiptResponseInfoBean";
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_CAMERALIST_INFO_BEAN = "cloudVsmCameraInfoBean";
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_HOST_STATUS_INFO_BEAN = "cloudVsmHostStatusInfoBean";
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_GET_HOSTLIST_INFO_LICENSE_INFO_BEAN = "CloudVsmDeviceInfoLicenseInfoBean";
    // call back: return cloud camera list version
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_CAMERA_LIST_VERSION = "CloudCamListVersion";
    // call back: return cloud camera setup wifi result code
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_CAMERA_SETUP_WIFI_RESULT_CODE = "setup_wifi_result_code";
    // call back: return cloud camera get update fw progress state
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_CAMERA_GET_UPDATE_FW_PROGRESS_STATE = "state";
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_CAMERA_GET_UPDATE_FW_PROGRESS_VALUE = "progress_value";
    // call back: return cloud camera get check fw
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_CAMERA_CHECK_FW_VERSION_STR = "check_fw_callback_version_str";
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_CAMERA_CHECK_FW_VERSION = "check_fw_callback_version";
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_CAMERA_CHECK_FW_MSG = "check_fw_callback_msg";
    // call back: return cloud group list
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_GROUP_LIST_INFO = "GroupListInfo";
    // call back: return json string of batch update notification status
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_BATCH_UPDATE_NOTIFICATION_STATUS_BEAN = "BatchUpdateNotificationStatusBean";
    // call back: return auth result
    public static final String MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_IS_AUTH_SUCCESS = "isAuthSuccess";
    // call back: http request and response
    public static final String MESSAGE_BUNDLE_DATA_KEY_HTTP_REQUEST_RESULT_IS_SUCCESS = "requestResult";
    public static final String MESSAGE_BUNDLE_DATA_KEY_HTTP_REQUEST_ID = "requestId";
    public static final String MESSAGE_BUNDLE_DATA_KEY_HTTP_RESPONSE_ERR_ID = "err_id";
    public static final String MESSAGE_BUNDLE_DATA_KEY_HTTP_RESPONSE_MSG_ID = "msg_id";
    public static final String MESSAGE_BUNDLE_DATA_KEY_HTTP_RESPONSE_MSG_STRING = "msg_str";
    public static final String MESSAGE_BUNDLE_DATA_KEY_HTTP_RESPONSE_MSG_ID_ENUM = "msg_id_enum";
    /**
     * "code" is also generic. Within one Bundle it has to stay unambiguous next to the other
     * response keys.
     */
    public static final String MESSAGE_BUNDLE_DATA_KEY_HTTP_RESPONSE_CODE = "code";
    public static final String MESSAGE_BUNDLE_DATA_KEY_HTTP_RESPONSE_RAWDATA = "responseRawData";
    public static final String MESSAGE_BUNDLE_DATA_KEY_HTTP_SERVER_REQUEST_SEND_LOGIN_INFO_USERNAME = "http_server_request_login_info_username";
    /**
     * This key carries a password in a Bundle. Bundles can be logged or parcelled, so its values
     * should be kept out of debug output.
     */
    public static final String MESSAGE_BUNDLE_DATA_KEY_HTTP_SERVER_REQUEST_SEND_LOGIN_INFO_PASSWORD = "http_server_request_login_info_password";
    public static final String MESSAGE_BUNDLE_DATA_KEY_HTTP_SERVER_REQUEST_SEND_LOGIN_INFO_TIMESTAMP_MILLISECONDS = "http_server_request_login_info_timemilliseconds";
    // call back: message what codes
    public static final int MESSAGE_WHAT_CALL_BACK_UPNPSEARCH_FOUND_DEVICE = 0x0001;
    public static final int MESSAGE_WHAT_CALL_BACK_UPNPSEARCH_STOP_SEARCH = 0x0002;
    public static final int MESSAGE_WHAT_CALL_BACK_DEVICE_CONNECT_RESULT = 0x0004;
    public static final int MESSAGE_WHAT_CALL_BACK_PLAYBACK_DOWNLOAD_RPB_EVENT = 0x0005;
    public static final int MESSAGE_WHAT_CALL_BACK_DEVICE_DISCONNECT_RESULT = 0x0007;
    public static final int MESSAGE_WHAT_CALL_BACK_DEVICE_EVENTINFO = 0x0008;
    public static final int MESSAGE_WHAT_CALL_BACK_SHOW_IMAGE_DATA_USAGE = 0x0009;
    public static final int MESSAGE_WHAT_CALL_BACK_IMAGE_DATA_USAGE_IS_FULL = 0x000A;
    public static final int MESSAGE_WHAT_CALL_BACK_DEVICE_AUDIO_INFO = 0x000B;
    public static final int MESSAGE_WHAT_CALL_BACK_PLAYBACK_GET_LIST_INFO_SUCCESS = 0x000C;
    public static final int MESSAGE_WHAT_CALL_BACK_PLAYBACK_GET_LIST_INFO_FAILED = 0x000D;
    public static final int MESSAGE_WHAT_CALL_BACK_PLAYBACK_GET_LIST_HOUR_COUNT_INFO = 0x000E;
    public static final int MESSAGE_WHAT_CALL_BACK_PLAYBACK_GET_IMAGE_INFO_FAILED = 0x000F;
    public static final int MESSAGE_WHAT_CALL_BACK_PLAYBACK_CLOSEPLAYBACK = 0x0010;
    public static final int MESSAGE_WHAT_CALL_BACK_PLAYBACK_ERROR_RESPONSE = 0x0011;
    public static final int MESSAGE_WHAT_CALL_BACK_PLAYBACK_RETURN_FILE_URL = 0x0012;
    public static final int MESSAGE_WHAT_CALL_BACK_PLAYBACK_RETURN_PREVIEW_IMAGE_URL = 0x0013;
    public static final int MESSAGE_WHAT_CALL_BACK_PLAYBACK_QUERY_HEATMAP_RESPONSE = 0x0014;
    public static final int MESSAGE_WHAT_CALL_BACK_QUERY_DEVICE_INFO_RESULT = 0x0015;
    public static final int MESSAGE_WHAT_CALL_BACK_QUERY_DEVICE_HDD_RESULT = 0x0016;
    public static final int MESSAGE_WHAT_CALL_BACK_QUERY_DEVICE_SMB_HOSTS_RESULT = 0x0017;
    public static final int MESSAGE_WHAT_CALL_BACK_QUERY_DEVICE_SMB_PATH_HOSTS_RESULT = 0x0018;
    public static final int MESSAGE_WHAT_CALL_BACK_QUERY_DEVICE_GET_SMB_SETTING_RESULT = 0x0019;
    public static final int MESSAGE_WHAT_CALL_BACK_QUERY_DEVICE_SET_SMB_SETTING_RESULT = 0x001A;
    public static final int MESSAGE_WHAT_CALL_BACK_GET_CAMERALIST_FROM_MYGVCLOUD = 0x001E;
    public static final int MESSAGE_WHAT_CALL_BACK_QUERY_CLOUD_DEVICE_CONFIG_INFO = 0x001F;
    public static final int MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_CONFIG_INFO = 0x0020;
    public static final int MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_MOBILE_NOTIFY_MANAGER = 0x0021;
    public static final int MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_GET_RELAYSERVER_IP = 0x0022;
    public static final int MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_GET_ONLINE_STATUS = 0x0023;
    public static final int MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_CLOUD_CAM_WIFI_SETUP = 0x0024;
    public static final int MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_GET_CLOUDCAM_FW_VERSION = 0x0025;
    public static final int MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_REMOVE_CAMERA = 0x0026;
    public static final int MESSAGE_WHAT_CALL_BACK_REGISTER_MYGVCLOUD = 0x0027;
    public static final int MESSAGE_WHAT_CALL_BACK_GET_AUTHSERVER_TOKEN = 0x0028;
    public static final int MESSAGE_WHAT_CALL_BACK_REGISTER_MOBILE_DEVICE_TO_GVMESSAGE_SERVER = 0x0029;
    public static final int MESSAGE_WHAT_CALL_BACK_UNREGISTER_MOBILE_DEVICE_TO_GVMESSAGE_SERVER = 0x002A;
    public static final int MESSAGE_WHAT_CALL_BACK_GET_MOBILE_DEVICE_INFO_FROM_MSG_SERVER = 0x002B;
    public static final int MESSAGE_WHAT_CALL_BACK_GET_NOTIFICATION_UNREAD_INFO_FROM_MSG_SERVER = 0x002C;
    public static final int MESSAGE_WHAT_CALL_BACK_UPDATE_NOTIFICATION_STATUS_TO_READ_FROM_MSG_SERVER = 0x002D;
    public static final int MESSAGE_WHAT_CALL_BACK_BATCH_UPDATE_NOTIFICATION_STATUS_TO_READ_FROM_MSG_SERVER = 0x002E;
    public static final int MESSAGE_WHAT_CALL_BACK_QUERY_STATISTICS_DATA_FROM_GVMSG_SERVER = 0x002F;
    public static final int MESSAGE_WHAT_CALL_BACK_HTTP_SERVER_REQUEST_SEND_LOGIN_INFO = 0x0046;
    public static final int MESSAGE_WHAT_CALL_BACK_GET_HOST_LIST_FROM_VSM_SERVER = 0x0032;
    public static final int MESSAGE_WHAT_CALL_BACK_GET_HOST_STATUS_FROM_VSM_SERVER = 0x0033;
    public static final int MESSAGE_WHAT_CALL_BACK_GET_CAMERA_LIST_FROM_VSM_SERVER = 0x0034;
    // call back: get device product information from gv-vsm server
    public static final int MESSAGE_WHAT_CALL_BACK_GET_PURCHASEABLE_PRODUCT_INFO_FROM_VSM_SERVER = 0x0035;
    // call back: send receipt data to gv-vsm server
    public static final int MESSAGE_WHAT_CALL_BACK_SEND_RECEIPT_DATA_TO_VSM_SERVER = 0x0036;
    // call back: query event list from gv-vsm server
    public static final int MESSAGE_WHAT_CALL_BACK_QUERY_EVENT_LIST_FROM_VSM_SERVER = 0x0037;
    // call back: verify auth-token to gv-vsm server
    public static final int MESSAGE_WHAT_CALL_BACK_VERIFY_AUTH_TOKEN_TO_VSM_SERVER = 0x0038;
    // call back: update notification status (in gv-message-service)
    public static final int MESSAGE_WHAT_CALL_BACK_UPDATE_NOTIFICATION_STATUS = 0x0039;
    public static final int MESSAGE_WHAT_CALL_BACK_GET_NOTIFICATION_STATUS = 0x003A;
    public static final int MESSAGE_WHAT_CALL_BACK_GET_HOST_LIST_WITH_DETAIL_FROM_VSM_SERVER = 0x003B;
    /**
     * These values are far above the rest of the list, so a new code placed in 0x0040 to 0x005F
     * cannot clash with them. It still has to avoid 0x0046 and 0x005A.
     */
    public static final int MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_UPDATE_FW = 0x0138;
    public static final int MESSAGE_WHAT_CALL_BACK_MODIFY_CLOUD_DEVICE_GET_UPDATE_FW_PROGRESS = 0x0139;
    // call back: return cloud group list
    public static final int MESSAGE_WHAT_CALL_BACK_GET_GROUPLIST_FROM_MYGVCLOUD = 0x005A;


    /**
     * Static switches that turn on extra logging. The video and audio flag is kept separate
     * because those callbacks fire per frame.
     */
    protected static boolean SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO = false;

    /**
     * The PTZ speed used when a caller gives none.
     */
    public static final int DEFAULT_PTZ_SPEED = 3;

    /**
     * Static, so every instance shares one GeoLib. Assigning it from one instance replaces it for
     * all the others.
     */
    protected static GeoLib geoLib = null;

    /**
     * Static and shared across instances. The copy-on-write list lets callbacks walk the
     * registered handlers while another thread adds or removes one, without a
     * ConcurrentModificationException. Each change copies the list, so it suits few writes and
     * many reads.
     */
    protected static List<Handler> handlerList = new CopyOnWriteArrayList<>();

    protected static boolean SHOW_DEBUG_MSG = false;

    /**
     * Zero for the video wait, the audio wait and the skip-frame threshold are the defaults passed
     * to the stream player when no other value is given.
     */
    private final static int DEFAULT_STREAM_PLAYER_PARAM_VIDEO_WAIT_MSEC = 0;
    private final static int DEFAULT_STREAM_PLAYER_PARAM_AUDIO_WAIT_MSEC = 0;
    private final static int DEFAULT_STREAM_PLAYER_PARAM_SKIP_FRAME_THRESHOLD = 0;
    /**
     * The shortest gap allowed between two download-progress callbacks. Progress events that
     * arrive sooner than this after the last forwarded one are not passed on.
     */
    /**
     * Minimum spacing in milliseconds between download progress callbacks, used together with
     * mLastTimeRpbEventCallback_downloadProgress.
     */
    private final long DOWNLOAD_RPB_EVEVT_DOWNLOAD_PROGRESS_CALLBACK_MIN_TIME_INTERVAL = 100L;
    /**
     * The time of the last forwarded download-progress callback, compared against the minimum
     * interval above. Zero means none has been sent yet, so the first event always passes.
     */
    private long mLastTimeRpbEventCallback_downloadProgress = 0;


    /**
     * Final but not static, so it is set per instance in the constructor.
     */
    private final int MASK_GRID_LENGTH = 32;
    /**
     * The values are boxed Byte arrays rather than byte[], so each element can be null and takes
     * an object reference.
     */
    private Map<String, Byte[]> map = new HashMap<String, Byte[]>();

    /**
     * The monitor that guards blockingFutureSparseArray and the matching of a callback to its
     * waiting future.
     */
    private final Object blockingRequestLocker = new Object();
    /**
     * Keyed by a long request id. A LongSparseArray is not thread-safe, so every read and write
     * should hold blockingRequestLocker.
     */
    private final LongSparseArray<MyFuture<Bundle>> blockingFutureSparseArray = new LongSparseArray<>();

    /**
     * The number of seconds a blocking request waits for its callback.
     */
    /**
     * Timeout in seconds for a blocking request waiting on its future in
     * blockingFutureSparseArray.
     */
    private final int MY_BLOCKING_CALLBACK_TIMEOUT_SEC = 15;

    private MyBlockingHandler myBlockingHandler;


    /**
     * Static, so membership is shared by every instance. The copy-on-write set lets it be read
     * while another thread changes it without locking, at the cost of copying the whole set on
     * each add or remove.
     */
    private static final Set<Long> mDeviceIdVisibleSet = new CopyOnWriteArraySet<>();

    // Forwards messages to the library's myHandleMessage while the library is still alive.
    static class MyBlockingHandler extends Handler {
        /**
         * Held weakly so a message still queued on the looper does not keep a discarded library
         * instance reachable. Once the instance is collected, later messages are dropped.
         */
        WeakReference<GeoUtilityLib> weakReference;

        /**
         * The looper decides which thread runs myHandleMessage, so callers choose the thread that
         * blocking callbacks are handled on.
         */
        MyBlockingHandler(Looper looper, GeoUtilityLib which) {
            super(looper);
            weakReference = new WeakReference<>(which);
        }

        @Override
        public void handleMessage(Message msg) {
            // The base Handler.handleMessage does nothing, so this call has no effect on dispatch.
            super.handleMessage(msg);
            // The referent can be cleared between posting and handling, so it must be read once
            // into a local and checked for null before use.
            GeoUtilityLib lib = weakReference.get();
            if (lib != null) {
                lib.myHandleMessage(msg);
            }
        }
    }


    public static enum PTZ_CONTROL_MOVE_SPEED
    {
        PTZ_CONTROL_MOVE_SPEED_1(0), PTZ_CONTROL_MOVE_SPEED_2(1), PTZ_CONTROL_MOVE_SPEED_3(2), PTZ_CONTROL_MOVE_SPEED_4(3), PTZ_CONTROL_MOVE_SPEED_5(4);

        private int value;

        private PTZ_CONTROL_MOVE_SPEED(int value)
        {
            this.value = value;
        }

        public int value()
        {
            return value;
        }
    }

    /**
     * 將速度範圍 0~4 轉換
     */
    public static PTZ_CONTROL_MOVE_SPEED convert_ptz_control_move_speed(int value)
    {
        PTZ_CONTROL_MOVE_SPEED ptz = null;
        if (value >= 0)
        {
            if (value == 0)
            {
                ptz = PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_1;
            }
            else if (value == 1)
            {
                ptz = PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_2;
            }
            else if (value == 2)
            {
                ptz = PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_3;
            }
            else if (value == 3)
            {
                ptz = PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_4;
            }
            else if (value == 4)
            {
                ptz = PTZ_CONTROL_MOVE_SPEED.PTZ_CONTROL_MOVE_SPEED_5;
            }
        }
        return ptz;
    }


    public GeoUtilityLib()
    {

        this("", "");
    }

    /**
     * @param writablePath     可寫入的路徑
     * @param onvifLogFileName onvif庫的log檔名
     */
    public GeoUtilityLib(@NonNull String writablePath, @NonNull String onvifLogFileName)
    {
        // geoLib is static and shared by every instance, so libInit runs only once per process;
        // the paths passed to later constructors are ignored.
        if (geoLib == null)
        {
            geoLib = new GeoLib();
            // Both the writable path and the log file name must be non-empty to send a config; if
            // either is empty the library is initialised with an empty string instead.
            if (!TextUtils.isEmpty(writablePath) && !TextUtils.isEmpty(onvifLogFileName))
            {
                JSONObject initData = new JSONObject();
                try
                {
                    initData.put("cfg_writable_path", writablePath);
                    initData.put("cfg_onvif_log_file_name", onvifLogFileName);
                    geoLib.libInit(initData.toString());
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    geoLib.libInit("");
                }
            }
            else
            {
                geoLib.libInit("");
            }
        }
        // The shared geoLib keeps one listener, so each new instance takes over the callbacks from
        // the previous one.
        geoLib.setGeoLibCallbacklistener(this);
        // myBlockingHandler is an instance field, so this is always true in a constructor; every
        // instance starts its own HandlerThread and registers its handler in the shared static
        // list.
        if (myBlockingHandler == null)
        {
            HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
            handlerThread.start();
            myBlockingHandler = new MyBlockingHandler(handlerThread.getLooper(), GeoUtilityLib.this);
            addToHandlerList(myBlockingHandler);
        }
    }

    public void setGeoLibCallbacklistener(GeoLib.GeoLibCallbacklistener libListener)
    {
        geoLib.setGeoLibCallbacklistener(libListener);
    }

    /**
     * Duplicates are ignored so one handler never receives the same callback twice; the debug log
     * reports false for a repeat.
     */
    public void addToHandlerList(Handler handler)
    {
        boolean isNotRepeat = false;
        if (handlerList.contains(handler))
        {
            isNotRepeat = false;
        }
        else
        {
            isNotRepeat = handlerList.add(handler);
        }
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "HandleSet_add_Result: " + isNotRepeat + ",handlerSet Size():" + handlerList.size());
    }

    /**
     * Removing a handler that is not in the list is a no-op and logs false.
     */
    public void removeFromHandlerList(Handler handler)
    {
        boolean isRemoveSuccess = false;
        if (handlerList.contains(handler))
        {
            isRemoveSuccess = handlerList.remove(handler);
        }
        else
        {
            isRemoveSuccess = false;
        }

        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "HandleSet_remove_Result: " + isRemoveSuccess + ",handlerSet Size():" + handlerList.size());
    }

    /**
     * 讓jni會顯示些訊息方便debug
     */
    public void writeDebugLogs()
    {
        SHOW_DEBUG_MSG = true;
        if (geoLib != null)
        {
            geoLib.writeJniDebugLogs();
        }
    }

    /**
     * 當真正連監控時顯示收到 h.264,h.265等訊息
     */
    public void writeDebugLogsForVideoAndAudio()
    {
        SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO = true;
    }

    /**
     * 開啟staging模式
     */
    public void useStagingCloudServerMode()
    {

        Log.d(TAG, "===================================================================");
        Log.d(TAG, "====================注意!!!! 目前被設定為 stage server 模式=======");
        Log.d(TAG, "===================================================================");
        IS_USE_STAGING_CLOUD_SERVER = true;
    }

    @Override
    public void exampleCallFromJni(int value, String text, tw.com.quarotor.android.bean.UpnpSearchResultBean bean)
    {

        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "exampleCallFromJni() " + text + " " + value + " " + bean.getHostname());
        // Each registered handler gets message what=1 with the bean as obj.
        for (Handler handler : handlerList)
        {
            Message message = Message.obtain(handler);
            handler.sendMessage(handler.obtainMessage(1, bean));
        }
    }

    /**
     * 將收到的資料轉成 Byte[] 存入 map
     */
    @Override
    public void exampleCallFromJni(byte[] data)
    {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "exampleCallFromJni()  length:" + data.length);
        // The stored array is replaced on every call; only the latest payload is kept under key
        // "1".
        if (map.containsKey("1"))
        {
            Byte[] temp = map.get("1");
        }
        // Copies element by element into a boxed Byte[] of the same length; an empty input stores
        // an empty array.
        Byte[] vaild = new Byte[data.length];
        int count = 0;
        for (byte c : data)
        {
            vaild[count] = c;
            count++;
        }
        map.put("1", vaild);
    }

    @Override
    public void showImageDataUsage_callBack_jni(int usedDataLength, int totalDataLength)
    {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "showImageDataUsage_callBack_jni() : usedDataLength/TotalDataLength :" + usedDataLength + "/" + totalDataLength);
    }

    @Override
    public void imageDataUsageIsFull_callBack_jni(long mDeviceId)
    {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "imageDataUsageIsFull_callBack_jni() : deviceId :" + mDeviceId);
    }

    @Override
    public void upnpSearchFoundDevice_callBack_jni(long searchUUID, String GIETP_SEARCH_DEVICE_INFO_string)
    {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "upnpSearchFoundDevice_callBack_jni():searchId" + searchUUID + ",jsonString:" + GIETP_SEARCH_DEVICE_INFO_string);

        UpnpSearchResultBean upnpSearchResultBean = new UpnpSearchResultBean();


        //轉換資料
        try
        {
            // If parsing throws, the bean is still sent to handlers with whatever fields were set
            // before the exception, possibly none.
            JSONObject jsonObject = new JSONObject(GIETP_SEARCH_DEVICE_INFO_string);
            String hostname = jsonObject.optString("name");
            String ip = jsonObject.optString("ip");
            String mac = jsonObject.optString("mac");
            int device_type = jsonObject.optInt("device_type");
            String http_port = jsonObject.optString("http_port");//網頁port
            String command_port = jsonObject.optString("command_port");//cgi port
            // number_camera, support_video_portal and support_nas_record use getInt, so a missing
            // key throws and aborts the rest of the conversion; the other keys use opt* and fall
            // back to empty or zero.
            int number_camera = jsonObject.getInt("number_camera");
            int support_videoPortal = jsonObject.getInt("support_video_portal");
            int support_nas_record = jsonObject.getInt("support_nas_record");
            int support_onvif_search = jsonObject.optInt("support_onvif_search");
            String onvif_device_endpoint = jsonObject.optString("onvif_device_endpoint");
            String onvif_device_uri = jsonObject.optString("onvif_device_uri");
            upnpSearchResultBean.setHostname(hostname);//名稱
            upnpSearchResultBean.setIp(ip);//ip

            upnpSearchResultBean.setMac(mac);//mac
            // device_type is an int in the JSON but stored as a string model ID, for example 5
            // becomes "5".
            upnpSearchResultBean.setModelID("" + device_type);//devicetype
            upnpSearchResultBean.setWebPort(http_port);
            upnpSearchResultBean.setCommandPort(command_port);
            upnpSearchResultBean.setCameraCount(number_camera);//number_camera
            // Only exactly 1 means supported; any other value, including a missing key read as 0,
            // means not supported.
            if (support_videoPortal == 1)
                upnpSearchResultBean.setSupport_video_portal(true);
            else
                upnpSearchResultBean.setSupport_video_portal(false);

            if (support_nas_record == 1)
                upnpSearchResultBean.setSupport_nas_record(true);
            else
                upnpSearchResultBean.setSupport_nas_record(false);

            // When ONVIF search is not supported the endpoint and URI are cleared to empty strings
            // rather than copied from the JSON.
            if (support_onvif_search == 1)
            {
                upnpSearchResultBean.setSupport_onvif_search(true);
                upnpSearchResultBean.setOnvif_device_endpoint(onvif_device_endpoint);
                upnpSearchResultBean.setOnvif_device_uri(onvif_device_uri);
            }
            else
            {
                upnpSearchResultBean.setSupport_onvif_search(false);
                upnpSearchResultBean.setOnvif_device_endpoint("");
                upnpSearchResultBean.setOnvif_device_uri("");
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Every handler gets what=1 with the search id and bean in the Bundle; the same what value
        // is used by the other exampleCallFromJni, which puts the bean in obj instead.
        for (Handler handler : handlerList)
        {
            Message message = Message.obtain(handler);
            Bundle bundle = new Bundle();
            bundle.putLong("searchId", searchUUID);
            bundle.putSerializable("upnpSearchResultBean", upnpSearchResultBean);
            message.what = 1;
            message.setData(bundle);
            if (handler != null)
                handler.sendMessage(message);
        }
    }


    @Override
    public void upnpSearchStopSearch_callBack_jni(long searchId)
    {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "upnpSearchStopSearch_callBack_jni()----");

        // what=2 marks the end of the search identified by searchId.
        for (Handler handler : handlerList)
        {
            Message message = Message.obtain(handler);
            Bundle bundle = new Bundle();
            bundle.putLong("searchId", searchId);

            message.what = 2;
            message.setData(bundle);
            if (handler != null)
                handler.sendMessage(message);
        }
    }

    @Override
    public void deviceVideoInfo_callBack_jni_yuvData(long deviceID, long receiveMilliSecs, long decodeMilliSecs, long waitForDecodeMilliSecs, long waitForRenderMilliSecs, int codecType, int height_y, int width_y, int height_uv, int width_uv, byte[] data_y, byte[] data_u, byte[] data_v, double timestamp, boolean resized, float decode_fps, float drop_fps, float recv_fps, int rotation, String blackPrivacyMaskInfo, String brownPrivacyMaskInfo, String textOverlapInfo, int origin_width, int origin_height, boolean use_hardware_acceleration, int yuv_image_format)
    {
        // The native timestamp is scaled by 1000 before the cast to long, so a value of 12.3456
        // becomes 12345; the fraction below one unit of the new scale is dropped by truncation,
        // not rounded.
        timestamp = (timestamp * 1000);
        if (SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO)
            Log.d(TAG, "deviceVideoInfo_callBack_jni_yuvData:deviceid:" + deviceID + ",timestamp:" + ((long) timestamp) + ",rotation:" + rotation);
        DeviceVideoInfoYUVDataBean bean = new DeviceVideoInfoYUVDataBean();
        bean.setDataType(1);
        bean.setReceive_milli_secs(receiveMilliSecs);
        bean.setWait_for_decode_milli_secs(waitForDecodeMilliSecs);
        bean.setWait_for_render_milli_secs(waitForRenderMilliSecs);
        bean.setDecode_milli_secs(decodeMilliSecs);
        bean.setDeviceId(deviceID);
        bean.setHeight_y(height_y);
        bean.setWidth_y(width_y);
        bean.setHeight_uv(height_uv);
        bean.setWidth_uv(width_uv);
        bean.setData_y(data_y);
        bean.setData_u(data_u);
        bean.setData_v(data_v);
        bean.setDataTimestamp((long) timestamp);
        bean.setSourceType(GeolibObjectKey.conversion_videoSourceCodecType(codecType));
        bean.setResized(resized);
        bean.setRotation(rotation);
        bean.setDrop_fps(drop_fps);
        bean.setDecode_fps(decode_fps);
        bean.setRecv_fps(recv_fps);
        bean.setOrigin_width(origin_width);
        bean.setOrigin_height(origin_height);


        List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> dataPrivacyMaskInfo_black = new ArrayList<>();

        int privacy_black_left;
        int privacy_black_right;
        int privacy_black_top;
        int privacy_black_bottom;
        // Null or empty mask strings leave the list empty; the bean always receives a non-null
        // list.
        if (blackPrivacyMaskInfo != null && !blackPrivacyMaskInfo.equals(""))
        {
            try
            {
                // A malformed entry stops parsing at that point; masks already added before the
                // failure are kept.
                JSONArray jsonArray = new JSONArray(blackPrivacyMaskInfo);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject account = jsonArray.getJSONObject(i);
                    privacy_black_left = account.getInt("privacy_left");
                    privacy_black_right = account.getInt("privacy_right");
                    privacy_black_top = account.getInt("privacy_top");
                    privacy_black_bottom = account.getInt("privacy_bottom");

                    DeviceVideoInfoBaseBean.PrivacyMaskInfo info = new DeviceVideoInfoBaseBean.PrivacyMaskInfo();
                    info.setBottom(privacy_black_bottom);
                    info.setLeft(privacy_black_left);
                    info.setRight(privacy_black_right);
                    info.setTop(privacy_black_top);
                    dataPrivacyMaskInfo_black.add(info);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> dataPrivacyMaskInfo_brown = new ArrayList<>();
        int privacy_brown_left;
        int privacy_brown_right;
        int privacy_brown_top;
        int privacy_brown_bottom;
        if (brownPrivacyMaskInfo != null && !brownPrivacyMaskInfo.equals(""))
        {
            try
            {
                JSONArray jsonArray = new JSONArray(brownPrivacyMaskInfo);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject account = jsonArray.getJSONObject(i);
                    privacy_brown_left = account.getInt("privacy_left");
                    privacy_brown_right = account.getInt("privacy_right");
                    privacy_brown_top = account.getInt("privacy_top");
                    privacy_brown_bottom = account.getInt("privacy_bottom");

                    DeviceVideoInfoBaseBean.PrivacyMaskInfo info = new DeviceVideoInfoBaseBean.PrivacyMaskInfo();
                    info.setBottom(privacy_brown_bottom);
                    info.setLeft(privacy_brown_left);
                    info.setRight(privacy_brown_right);
                    info.setTop(privacy_brown_top);
                    dataPrivacyMaskInfo_brown.add(info);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        List<DeviceVideoInfoBaseBean.TextOverlapInfo> dataTextOverlapMaskInfo_overlap = new ArrayList<>();
        int textoverlap_overlap_left;
        int textoverlap_overlap_right;
        int textoverlap_overlap_top;
        int textoverlap_overlap_bottom;
        String textoverlap_overlap_text;
        if (textOverlapInfo != null && !textOverlapInfo.equals(""))
        {
            try
            {
                JSONArray jsonArray = new JSONArray(textOverlapInfo);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject account = jsonArray.getJSONObject(i);
                    textoverlap_overlap_left = account.getInt("textoverlap_left");
                    textoverlap_overlap_right = account.getInt("textoverlap_right");
                    textoverlap_overlap_top = account.getInt("textoverlap_top");
                    textoverlap_overlap_bottom = account.getInt("textoverlap_bottom");
                    // getString throws when textoverlap_text is missing, which ends the loop and
                    // keeps only the earlier overlaps.
                    textoverlap_overlap_text = account.getString("textoverlap_text");

                    DeviceVideoInfoBaseBean.TextOverlapInfo info = new DeviceVideoInfoBaseBean.TextOverlapInfo();
                    info.setBottom(textoverlap_overlap_bottom);
                    info.setLeft(textoverlap_overlap_left);
                    info.setRight(textoverlap_overlap_right);
                    info.setTop(textoverlap_overlap_top);
                    info.setText(textoverlap_overlap_text);
                    dataTextOverlapMaskInfo_overlap.add(info);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        bean.setBlackPrivacyMaskInfo(dataPrivacyMaskInfo_black);
        bean.setBrownPrivacyMaskInfo(dataPrivacyMaskInfo_brown);
        bean.setTextOverlapInfo(dataTextOverlapMaskInfo_overlap);


        bean.setUseHardwareAcceleration(use_hardware_acceleration);
        // The native format number is passed through the bean's enum lookup; no range check
        // happens here.
        bean.setYuvImageFormatEnum(DeviceVideoInfoYUVDataBean.YUV_IMAGE_FORMAT.getEnumFromFFMpegPixFormat(yuv_image_format));


        // Only GeoHandler instances receive frames; other handlers in the shared list are skipped,
        // and a GeoHandler without a callback gets nothing.
        for (Handler handler : handlerList)
        {
            if (handler instanceof GeoHandler)
            {
                GeoHandler geoHandler = (GeoHandler) handler;
                if (geoHandler.deviceId != null)
                {
                    // geoHandler.deviceId is a boxed Long compared with a primitive long, so it is
                    // unboxed and compared by value; a handler whose deviceId is null receives
                    // frames from every device.
                    if (geoHandler.deviceId != deviceID)
                    {
                        continue;
                    }
                }
                if (geoHandler.mLiveDataCallBackFunction != null)
                    geoHandler.mLiveDataCallBackFunction.liveVideoYuvData_callBack(bean);
            }
        }
    }

    @Override
    public void deviceVideoInfo_callBack_jni_rawData(long deviceId, long receiveMilliSecs, long decodeMilliSecs, long waitForDecodeMilliSecs, long waitForRenderMilliSecs, float fps, int width, int height, int keyframe, int serial_NO, int codecType, long rawdata_size, byte[] raw_data, double timestamp, int rotation, String blackPrivacyMaskInfo, String brownPrivacyMaskInfo, String textOverlapInfo)
    {
        // Scaled by 1000 and later truncated to long, so 7.0009 becomes 7000.
        timestamp = (timestamp * 1000);
        if (SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO)
            Log.d(TAG, "deviceVideoInfo_callBack_jni_rawData:" + deviceId + ",timestamp:" + ((long) timestamp));
        DeviceVideoInfoRawDataBean bean = new DeviceVideoInfoRawDataBean();
        // Data type 2 marks raw encoded frames, as opposed to type 1 for decoded YUV frames.
        bean.setDataType(2);
        bean.setData_raw(raw_data);
        bean.setDecode_milli_secs(decodeMilliSecs);
        bean.setDeviceId(deviceId);
        bean.setHeight(height);
        bean.setWidth(width);
        bean.setKeyframe(keyframe);
        bean.setRawdata_size(rawdata_size);
        bean.setReceive_milli_secs(receiveMilliSecs);
        bean.setSerial_no(serial_NO);
        bean.setWait_for_decode_milli_secs(waitForDecodeMilliSecs);
        bean.setWait_for_render_milli_secs(waitForRenderMilliSecs);
        bean.setDataTimestamp((long) timestamp);
        bean.setRotation(rotation);
        bean.setSourceType(GeolibObjectKey.conversion_videoSourceCodecType(codecType));

        List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> dataPrivacyMaskInfo_black = new ArrayList<>();

        int privacy_black_left;
        int privacy_black_right;
        int privacy_black_top;
        int privacy_black_bottom;
        // Parsing works the same way as in the YUV callback: an empty string gives an empty list
        // and an error keeps the entries parsed so far.
        if (blackPrivacyMaskInfo != null && !blackPrivacyMaskInfo.equals(""))
        {
            try
            {
                JSONArray jsonArray = new JSONArray(blackPrivacyMaskInfo);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject account = jsonArray.getJSONObject(i);
                    privacy_black_left = account.getInt("privacy_left");
                    privacy_black_right = account.getInt("privacy_right");
                    privacy_black_top = account.getInt("privacy_top");
                    privacy_black_bottom = account.getInt("privacy_bottom");

                    DeviceVideoInfoBaseBean.PrivacyMaskInfo info = new DeviceVideoInfoBaseBean.PrivacyMaskInfo();
                    info.setBottom(privacy_black_bottom);
                    info.setLeft(privacy_black_left);
                    info.setRight(privacy_black_right);
                    info.setTop(privacy_black_top);
                    dataPrivacyMaskInfo_black.add(info);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> dataPrivacyMaskInfo_brown = new ArrayList<>();
        int privacy_brown_left;
        int privacy_brown_right;
        int privacy_brown_top;
        int privacy_brown_bottom;
        if (brownPrivacyMaskInfo != null && !brownPrivacyMaskInfo.equals(""))
        {
            try
            {
                JSONArray jsonArray = new JSONArray(brownPrivacyMaskInfo);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject account = jsonArray.getJSONObject(i);
                    privacy_brown_left = account.getInt("privacy_left");
                    privacy_brown_right = account.getInt("privacy_right");
                    privacy_brown_top = account.getInt("privacy_top");
                    privacy_brown_bottom = account.getInt("privacy_bottom");

                    DeviceVideoInfoBaseBean.PrivacyMaskInfo info = new DeviceVideoInfoBaseBean.PrivacyMaskInfo();
                    info.setBottom(privacy_brown_bottom);
                    info.setLeft(privacy_brown_left);
                    info.setRight(privacy_brown_right);
                    info.setTop(privacy_brown_top);
                    dataPrivacyMaskInfo_brown.add(info);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        List<DeviceVideoInfoBaseBean.TextOverlapInfo> dataTextOverlapMaskInfo_overlap = new ArrayList<>();
        int textoverlap_overlap_left;
        int textoverlap_overlap_right;
        int textoverlap_overlap_top;
        int textoverlap_overlap_bottom;
        String textoverlap_overlap_text;
        if (textOverlapInfo != null && !textOverlapInfo.equals(""))
        {
            try
            {
                JSONArray jsonArray = new JSONArray(textOverlapInfo);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject account = jsonArray.getJSONObject(i);
                    textoverlap_overlap_left = account.getInt("textoverlap_left");
                    textoverlap_overlap_right = account.getInt("textoverlap_right");
                    textoverlap_overlap_top = account.getInt("textoverlap_top");
                    textoverlap_overlap_bottom = account.getInt("textoverlap_bottom");
                    textoverlap_overlap_text = account.getString("textoverlap_text");

                    DeviceVideoInfoBaseBean.TextOverlapInfo info = new DeviceVideoInfoBaseBean.TextOverlapInfo();
                    info.setBottom(textoverlap_overlap_bottom);
                    info.setLeft(textoverlap_overlap_left);
                    info.setRight(textoverlap_overlap_right);
                    info.setTop(textoverlap_overlap_top);
                    info.setText(textoverlap_overlap_text);
                    dataTextOverlapMaskInfo_overlap.add(info);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        bean.setBlackPrivacyMaskInfo(dataPrivacyMaskInfo_black);
        bean.setBrownPrivacyMaskInfo(dataPrivacyMaskInfo_brown);
        bean.setTextOverlapInfo(dataTextOverlapMaskInfo_overlap);


        for (Handler handler : handlerList)
        {
            if (handler instanceof GeoHandler)
            {
                GeoHandler geoHandler = (GeoHandler) handler;
                if (geoHandler.deviceId != null)
                {
                    // Same filter as the YUV path: a handler bound to a device id only sees that
                    // device's frames, an unbound handler sees all of them.
                    if (geoHandler.deviceId != deviceId)
                    {
                        continue;
                    }
                }
                if (geoHandler.mLiveDataCallBackFunction != null)
                    geoHandler.mLiveDataCallBackFunction.liveVideoRawData_callBack(bean);
            }
        }
    }

/*
 * Forwards native device callbacks to every registered Handler as Messages. Handlers bound to
 * another device are skipped.
 */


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

/*
 * Turns the JSON replies from the native query callback into Handler messages. Every registered
 * handler gets one message per reply. The "what" code tells the query kinds apart: 21 login/device
 * info, 22 HDD, 23 SMB hosts, 24 SMB path hosts, 25 get SMB setting, 26 set SMB setting.
 */

    @Override
    public void queryDevice_callBack_jni(GeoLib.QUERY_DEVICE_METHOD_TYPE queryType, long queryId, String jsonValues) {
        if(SHOW_DEBUG_MSG) {
            Log.d(TAG, "queryDevice_callBack_jni()---- queryId:" + queryId + " jsonString:" + jsonValues);

            // Logging only. The query type has no effect on processing until the device-info step
            // has decided whether to return.
            switch (queryType) {
                case QUERY_NORMAL: {
                    Log.d(TAG, "[queryDevice_callBack_jni]QUERY_NORMAL");
                    break;
                }
                case QUERY_HDD: {
                    Log.d(TAG, "[queryDevice_callBack_jni]QUERY_HDD");
                    break;
                }
                case QUERY_SMB_HOSTS: {
                    Log.d(TAG, "[queryDevice_callBack_jni]QUERY_SMB_HOSTS");
                    break;
                }
                case QUERY_SMB_PATH_HOSTS: {
                    Log.d(TAG, "[queryDevice_callBack_jni]QUERY_SMB_PATH_HOSTS");
                    break;
                }
                case QUERY_GET_SMB_SETTING: {
                    Log.d(TAG, "[queryDevice_callBack_jni]QUERY_GET_SMB_SETTING");
                    break;
                }
                case QUERY_SET_SMB_SETTING: {
                    Log.d(TAG, "[queryDevice_callBack_jni]QUERY_SET_SMB_SETTING");
                    break;
                }
            }
        }

        // The -1 and empty-string defaults below are what the bean carries for any field that was
        // not reached. A JSONException after "connection_result" stops parsing, and the remaining
        // fields keep these values even on the OK path.
        QueryDeviceInfoBean queryDeviceInfoBean = new QueryDeviceInfoBean();
        queryDeviceInfoBean.setQueryId(queryId);
        List<String> camerasName = new ArrayList<String>();
        List<String> outputName = new ArrayList<String>();
        boolean bCanGetInfo = false;

        //Connection
        int connection_result = -1;
        int connection_odm = -1;
        //Support feature
        int support_playback = -1;
        int number_current_user = -1;
        int audio_one_way = -1;
        //Device info
        int number_camera = -1;
        int camera_mask = -1;
        int viewlog_port = -1;
        int device_type = -1;
        int support_ir_led = -1;
        int support_fisheye = -1;
        String name = "";
        int support_ptz = -1;
        int audio_callback = -1;
        int io_input_mask = -1;
        int io_output_mask = -1;
        String mac = "";
        int support_dual_stream = -1;

        try {
            JSONObject jObject = new JSONObject(jsonValues);
            connection_result = jObject.getInt("connection_result");
            // optInt yields 0 when the key is missing, so a reply without "connection_odm" ends up
            // as setConnection_odm(false).
            connection_odm = jObject.optInt("connection_odm");
            // once the connection result is known it is reported, even if later fields are missing
            bCanGetInfo = true;

            support_playback = jObject.getInt("support_playback");
            number_current_user = jObject.getInt("number_current_user");
            audio_one_way = jObject.getInt("audio_one_way");

            number_camera = jObject.getInt("number_camera");
            camera_mask = jObject.getInt("camera_mask");
            viewlog_port = jObject.getInt("viewlog_port");
            device_type = jObject.getInt("device_type");
            support_ir_led = jObject.getInt("support_ir_led");
            support_fisheye = jObject.getInt("support_fisheye");
            name = jObject.getString("name");
            support_ptz = jObject.getInt("support_ptz");
            audio_callback = jObject.getInt("audio_callback");
            // "mac" and the two io masks are optional. A missing key gives "" or 0 rather than an
            // exception, so they do not cut the parse short the way the getInt fields do.
            mac = jObject.optString("mac");
            io_output_mask = jObject.optInt("io_output_mask");
            support_dual_stream = jObject.getInt("support_dual_stream");
            io_input_mask = jObject.optInt("io_input_mask");

            // The name arrays are optional. When absent, the bean receives empty lists rather than
            // null.
            JSONArray cameras_name =  jObject.optJSONArray("cameras_name");
            if(cameras_name != null) {
                for (int i = 0; i < cameras_name.length(); i++) {
                    camerasName.add(cameras_name.getString(i));
                }
            }

            JSONArray output_name =  jObject.optJSONArray("output_name");
            if(output_name != null) {
                for (int i = 0; i < output_name.length(); i++) {
                    outputName.add(output_name.getString(i));
                }
            }
        }catch (JSONException ex){
            ex.printStackTrace();
        } finally {
            // Because the whole device-info result is decided here, the return below stops the
            // method even when a JSONException was thrown. That exception is swallowed, and the
            // type-specific parsing never runs for this reply.
            if(bCanGetInfo) {
                // Only an OK result fills and attaches the QueryDeviceInfoBean. The
                // invalid-password, too-many-users and fail branches send just the result code,
                // the queryId and the raw JSON.
                if(GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_OK.value() == connection_result){
                    queryDeviceInfoBean.setSupport_playback(support_playback);
                    queryDeviceInfoBean.setNumber_current_user(number_current_user);
                    queryDeviceInfoBean.setAudio_one_way(audio_one_way);
                    queryDeviceInfoBean.setConnection_result(connection_result);
                    queryDeviceInfoBean.setNumber_camera(number_camera);
                    queryDeviceInfoBean.setCamera_mask(camera_mask);
                    queryDeviceInfoBean.setViewlog_port(viewlog_port);
                    queryDeviceInfoBean.setDevice_type(device_type);
                    queryDeviceInfoBean.setSupport_ir_led(support_ir_led);
                    queryDeviceInfoBean.setSupport_fisheye(support_fisheye);
                    queryDeviceInfoBean.setName(name);
                    queryDeviceInfoBean.setSupport_ptz(support_ptz);
                    queryDeviceInfoBean.setAudio_callback(audio_callback);
                    queryDeviceInfoBean.setIo_input_mask(io_input_mask);
                    queryDeviceInfoBean.setMac(mac);
                    queryDeviceInfoBean.setIo_output_mask(io_output_mask);
                    queryDeviceInfoBean.setSupport_dual_stream(support_dual_stream);
                    queryDeviceInfoBean.setCameras_name(camerasName);
                    queryDeviceInfoBean.setOutput_name(outputName);
                    // Only the exact value 1 counts as true. 0, -1 or any other number gives
                    // false.
                    if(connection_odm == 1){
                        queryDeviceInfoBean.setConnection_odm(true);
                    }else{
                        queryDeviceInfoBean.setConnection_odm(false);
                    }

                    // A separate Message and Bundle is obtained for each handler, because a
                    // Message targets one handler and is handed over once it is sent. All of these
                    // bundles hold the same bean object.
                    for(Handler handler : handlerList){
                        Message message = Message.obtain(handler);
                        Bundle bundle = new Bundle();
                        bundle.putLong("queryId", queryId);
                        bundle.putInt("queryLoginResult",
                                GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_OK.value());
                        bundle.putSerializable("QueryDeviceInfoBean", queryDeviceInfoBean);
                        // The raw JSON travels with every message, so receivers can read keys that
                        // the beans do not expose.
                        bundle.putString("jsonString", jsonValues);
                        message.what = 21;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }

                }else if(GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_INVALID_USER_PASSWD.value() == connection_result){
                    for(Handler handler : handlerList){
                        Message message = Message.obtain(handler);
                        Bundle bundle = new Bundle();
                        bundle.putLong("queryId", queryId);
                        bundle.putInt("queryLoginResult",
                                GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_INVALID_USER_PASSWD.value());
                        bundle.putString("jsonString", jsonValues);
                        message.what = 21;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }else if(GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_TOO_MANY_USER.value() == connection_result){
                    for(Handler handler : handlerList){
                        Message message = Message.obtain(handler);
                        Bundle bundle = new Bundle();
                        bundle.putLong("queryId", queryId);
                        bundle.putInt("queryLoginResult",
                                GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_TOO_MANY_USER.value());
                        bundle.putString("jsonString", jsonValues);
                        message.what = 21;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }else{
                    for(Handler handler : handlerList){
                        Message message = Message.obtain(handler);
                        Bundle bundle = new Bundle();
                        bundle.putLong("queryId", queryId);
                        bundle.putInt("queryLoginResult",
                                GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_FAIL.value());
                        bundle.putString("jsonString", jsonValues);
                        message.what = 21;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }
                // Returning from inside finally ends the method whether or not parsing threw.
                return;
            }
        }

        // Reached only when the device-info step found no "connection_result". From here on the
        // reply is parsed according to the query type.
        if(GeoLib.QUERY_DEVICE_METHOD_TYPE.QUERY_HDD == queryType){
            //get hdd info
            boolean bCanGetHdd = false;
            int hdd_result = 0;
            QueryDeviceHddBean queryDeviceHddBean = new QueryDeviceHddBean();
            queryDeviceHddBean.setQueryId(queryId);
            List<QueryDeviceHddBean.HddInfo> hddInfoList = new ArrayList<QueryDeviceHddBean.HddInfo>();
            try{
                JSONObject jHddObject = new JSONObject(jsonValues);
                // A missing "hdd_result" reads as 0 and is reported as a failure. bCanGetHdd is
                // still set, so any reply that parses as JSON produces a what=22 message.
                hdd_result = jHddObject.optInt("hdd_result");
                bCanGetHdd = true;

                // getJSONArray throws when "hdd_info" is missing. Control then goes to finally
                // with an empty or partial disk list.
                JSONArray hddInfo = jHddObject.getJSONArray("hdd_info");
                if(hddInfo != null){
                    for(int i = 0 ; i < hddInfo.length() ; i++){
                        List<QueryDeviceHddBean.HddPartitions> hddPartitionsList = new ArrayList<QueryDeviceHddBean.HddPartitions>();
                        JSONObject jsonObject = hddInfo.getJSONObject(i);

                        // disk_id, disk_type and both sizes are required for each disk. If any one
                        // is missing, that disk and all later disks are dropped.
                        int disk_id = jsonObject.getInt("disk_id");
                        String disk_type = jsonObject.getString("disk_type");
                        int disk_total_size = jsonObject.getInt("disk_total_size");
                        int disk_total_free_size = jsonObject.getInt("disk_total_free_size");

                        JSONArray partitions = jsonObject.optJSONArray("partitions");
                        for(int j = 0 ; j < partitions.length() ; j++){
                            JSONObject jsonObject_p = partitions.getJSONObject(j);
                            int partition_total_size = jsonObject_p.getInt("partition_total_size");
                            String partition_name = jsonObject_p.getString("partition_name");
                            int partition_total_free_size = jsonObject_p.getInt("partition_total_free_size");
                            int partition_id = jsonObject_p.getInt("partition_id");

                            QueryDeviceHddBean.HddPartitions hddPartitions = new QueryDeviceHddBean.HddPartitions();
                            hddPartitions.setPartition_id(partition_id);
                            hddPartitions.setPartition_name(partition_name);
                            hddPartitions.setPartition_total_free_size(partition_total_free_size);
                            hddPartitions.setPartition_total_size(partition_total_size);
                            hddPartitionsList.add(hddPartitions);
                        }
                        // A disk is added only after all of its partitions were read. The list
                        // therefore never contains a disk with a partially filled partition list.
                        QueryDeviceHddBean.HddInfo hddInfo_p = new QueryDeviceHddBean.HddInfo();
                        hddInfo_p.setDisk_id(disk_id);
                        hddInfo_p.setDisk_total_free_size(disk_total_free_size);
                        hddInfo_p.setDisk_total_size(disk_total_size);
                        hddInfo_p.setDisk_type(disk_type);
                        hddInfo_p.setPartitions(hddPartitionsList);
                        hddInfoList.add(hddInfo_p);
                    }
                }
            }catch(JSONException e){
                // whatever was parsed is reported in finally
            }finally {
                if(bCanGetHdd){
                    // Only hdd_result == 1 attaches the HDD bean. Any other value sends
                    // queryResult=false, and whatever was parsed is discarded.
                    if(hdd_result == 1){
                        queryDeviceHddBean.setHdd_info_list(hddInfoList);
                        queryDeviceHddBean.setHdd_result(hdd_result);
                        for(Handler handler : handlerList){
                            Message message = Message.obtain(handler);
                            Bundle bundle = new Bundle();
                            bundle.putLong("queryId", queryId);
                            bundle.putBoolean("queryResult", true);
                            bundle.putSerializable("QueryDeviceHddBean", queryDeviceHddBean);
                            bundle.putString("jsonString", jsonValues);
                            message.what = 22;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    }else{
                        for(Handler handler : handlerList){
                            Message message = Message.obtain(handler);
                            Bundle bundle = new Bundle();
                            bundle.putLong("queryId", queryId);
                            bundle.putBoolean("queryResult", false);
                            bundle.putString("jsonString", jsonValues);
                            message.what = 22;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    }
                    // When the JSON could not be parsed at all, bCanGetHdd stays false. No message
                    // is sent, and the method ends without notifying anyone.
                    return;
                }
            }

        }else if(GeoLib.QUERY_DEVICE_METHOD_TYPE.QUERY_SMB_HOSTS == queryType){
            //get smb hosts list
            QueryDeviceSmbHostsBean queryDeviceSmbHosts = new QueryDeviceSmbHostsBean();
            queryDeviceSmbHosts.setQueryId(queryId);
            List<QueryDeviceSmbHostsBean.SmbHosts> smbHostsList = new ArrayList<QueryDeviceSmbHostsBean.SmbHosts>();
            try {

                // Unlike the other branches, this one has no result key. Any JSONException,
                // including a single bad host entry, aborts with no message at all.
                JSONObject jObject2 = new JSONObject(jsonValues);
                JSONArray smbHosts =  jObject2.getJSONArray("smb_hosts");
                if(smbHosts != null){
                    for(int i = 0 ; i < smbHosts.length() ; i++) {
                        JSONObject jsonObject = smbHosts.getJSONObject(i);
                        String smbHostsName = jsonObject.getString("smb_host_name");
                        String smbHostsPath = jsonObject.getString("smb_host_path");
                        QueryDeviceSmbHostsBean.SmbHosts smbHost = new QueryDeviceSmbHostsBean.SmbHosts();
                        smbHost.setSmb_host_name(smbHostsName);
                        smbHost.setSmb_host_path(smbHostsPath);
                        smbHostsList.add(smbHost);
                    }
                }

            } catch (JSONException ex) {
                return;
            }
            // Reaching this point always reports success, even when "smb_hosts" was an empty
            // array.
            queryDeviceSmbHosts.setSmb_hosts_list(smbHostsList);
            for(Handler handler : handlerList){
                Message message = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("queryId", queryId);
                bundle.putBoolean("queryResult", true);
                bundle.putSerializable("QueryDeviceSmbHostsBean", queryDeviceSmbHosts);
                bundle.putString("jsonString", jsonValues);
                message.what = 23;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }else if(GeoLib.QUERY_DEVICE_METHOD_TYPE.QUERY_SMB_PATH_HOSTS == queryType){
            boolean bCanGetPathHosts = false;
            QueryDeviceSmbPathHostsBean queryDeviceSmbPathHosts = new QueryDeviceSmbPathHostsBean();
            queryDeviceSmbPathHosts.setQueryId(queryId);
            List<QueryDeviceSmbPathHostsBean.SmbPathHosts> smbPathHostsList = new ArrayList<QueryDeviceSmbPathHostsBean.SmbPathHosts>();
            int smbPathHostsResult = 0;
            try {

                JSONObject jObject2 = new JSONObject(jsonValues);
                // The result key is required here. If it is missing, bCanGetPathHosts stays false
                // and nothing is sent.
                smbPathHostsResult =  jObject2.getInt("smb_path_hosts_result");
                bCanGetPathHosts = true;

                JSONArray smbSettingSmbPathHosts =  jObject2.getJSONArray("smb_path_hosts");
                if(smbSettingSmbPathHosts != null){
                    for(int i = 0 ; i < smbSettingSmbPathHosts.length() ; i++) {
                        JSONObject jsonObject = smbSettingSmbPathHosts.getJSONObject(i);
                        String smbHostsName = jsonObject.getString("smb_host_name");
                        String smbHostsPath = jsonObject.getString("smb_host_path");
                        QueryDeviceSmbPathHostsBean.SmbPathHosts smbHost = new QueryDeviceSmbPathHostsBean.SmbPathHosts();
                        smbHost.setSmb_host_name(smbHostsName);
                        smbHost.setSmb_host_path(smbHostsPath);
                        smbPathHostsList.add(smbHost);
                    }
                }
            } catch (JSONException e) {
                // whatever was parsed is reported in finally
            }finally {
                if(bCanGetPathHosts){
                    // Success needs the value 1. The host list may still be partial if a later
                    // entry threw.
                    if(smbPathHostsResult == 1){
                        queryDeviceSmbPathHosts.setSmb_path_hosts_result(smbPathHostsResult);
                        queryDeviceSmbPathHosts.setSmbPathHostsList(smbPathHostsList);
                        for(Handler handler : handlerList){
                            Message message = Message.obtain(handler);
                            Bundle bundle = new Bundle();
                            bundle.putLong("queryId", queryId);
                            bundle.putBoolean("queryResult", true);
                            bundle.putSerializable("QueryDeviceSmbPathHostsBean", queryDeviceSmbPathHosts);
                            bundle.putString("jsonString", jsonValues);
                            message.what = 24;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    }else{
                        for(Handler handler : handlerList){
                            Message message = Message.obtain(handler);
                            Bundle bundle = new Bundle();
                            bundle.putLong("queryId", queryId);
                            bundle.putBoolean("queryResult", false);
                            bundle.putString("jsonString", jsonValues);
                            message.what = 24;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    }
                }
            }

        }else if(GeoLib.QUERY_DEVICE_METHOD_TYPE.QUERY_GET_SMB_SETTING == queryType){
            boolean bCanGetSmbSetting = false;
            QueryDeviceSmbSettingBean queryDeviceSmbSettingBean = new QueryDeviceSmbSettingBean();
            queryDeviceSmbSettingBean.setQueryId(queryId);
            int smb_setting_result = 0;
            String smb_setting_path = "";
            String smb_setting_username = "";
            String smb_setting_password = "";
            try {
                JSONObject jObject = new JSONObject(jsonValues);
                // The result is read before the nested "smb_setting" object. A reply with a result
                // but no settings is therefore still reported, with empty path and credentials.
                smb_setting_result = jObject.getInt("smb_setting_result");
                bCanGetSmbSetting = true;

                JSONObject smb_setting = jObject.getJSONObject("smb_setting");
                smb_setting_path = smb_setting.getString("smb_setting_path");
                smb_setting_username = smb_setting.getString("smb_setting_username");
                smb_setting_password = smb_setting.getString("smb_setting_password");
            } catch (JSONException ex) {
                // whatever was parsed is reported in finally
            }finally {
                if(bCanGetSmbSetting){
                    // Only result 1 attaches the settings bean, including the credentials. Other
                    // values send queryResult=false without the bean.
                    if(smb_setting_result == 1){
                        queryDeviceSmbSettingBean.setSmb_setting_result(smb_setting_result);
                        queryDeviceSmbSettingBean.setSmb_setting_path(smb_setting_path);
                        queryDeviceSmbSettingBean.setSmb_setting_username(smb_setting_username);
                        queryDeviceSmbSettingBean.setSmb_setting_password(smb_setting_password);
                        for(Handler handler : handlerList){
                            Message message = Message.obtain(handler);
                            Bundle bundle = new Bundle();
                            bundle.putLong("queryId", queryId);
                            bundle.putBoolean("queryResult", true);
                            bundle.putSerializable("QueryDeviceSmbSettingBean", queryDeviceSmbSettingBean);
                            bundle.putString("jsonString", jsonValues);
                            message.what = 25;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                    }else{
                        for(Handler handler : handlerList){
                            Message message = Message.obtain(handler);
                            Bundle bundle = new Bundle();
                            bundle.putLong("queryId", queryId);
                            bundle.putBoolean("queryResult", false);
                            bundle.putString("jsonString", jsonValues);
                            message.what = 25;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                    }
                }
            }
        }else if(GeoLib.QUERY_DEVICE_METHOD_TYPE.QUERY_SET_SMB_SETTING == queryType){
            int set_smb_result = 0;
            try {
                JSONObject jObject = new JSONObject(jsonValues);
                // A missing or non-integer "set_smb_result" returns without notifying any handler.
                // Any integer other than 1 is reported as false.
                set_smb_result = jObject.getInt("set_smb_result");
            } catch (JSONException ex) {
                return;
            }
            if(set_smb_result == 1){
                for(Handler handler : handlerList){
                    Message message = Message.obtain(handler);
                    Bundle bundle = new Bundle();
                    bundle.putLong("queryId", queryId);
                    bundle.putBoolean("queryResult", true);
                    bundle.putString("jsonString", jsonValues);
                    message.what = 26;
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            }else{
                for(Handler handler : handlerList){
                    Message message = Message.obtain(handler);
                    Bundle bundle = new Bundle();
                    bundle.putLong("queryId", queryId);
                    bundle.putBoolean("queryResult", false);
                    bundle.putString("jsonString", jsonValues);
                    message.what = 26;
                    message.setData(bundle);
                    handler.sendMessage(message);
                }

            }
        }
    }

/*
 * Turns native callbacks into Android Message objects and sends them to every registered Handler.
 * One rule picks the receivers. A Handler that is not a GeoHandler always receives. A GeoHandler
 * with a null deviceId receives events for every device. A GeoHandler with a deviceId receives
 * only events for that device. The receiver tells events apart by msg.what and the Bundle keys.
 */



    @Override
    public void deviceDisconnectResult_callBack_jni(long deviceId,boolean result){
        for(Handler nowHandler : handlerList){
            boolean showHandler = false;
            if(nowHandler instanceof GeoHandler){
                GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                if(nowGeoHandler.deviceId != null){
                    // deviceId on the right is a primitive long, so the boxed value is unboxed and
                    // compared by number, not by reference.
                    if(nowGeoHandler.deviceId==deviceId){
                        showHandler = true;
                    }
                }
                else{
                    showHandler = true;
                }
            }
            else{
                showHandler = true;
            }

            if(showHandler){
                // obtain(nowHandler) sets the target, so the message is handled on that Handler's
                // own looper thread.
                Message msg = Message.obtain(nowHandler);
                Bundle b = new Bundle();
                b.putBoolean("deviceDisconnectResult",result);
                b.putLong("deviceId",deviceId);
                msg.what = 7;
                msg.setData(b);
                if(nowHandler!=null){
                    nowHandler.sendMessage(msg);
                }
            }
        }
    }

    @Override
    public void deviceEventInfoCallback_callBack_jni(long deviceId,String jsonString){
        if(SHOW_DEBUG_MSG) Log.d(TAG,"[deviceEventInfoCallback_callBack_jni]device Id_"+deviceId+",jsonString:"+jsonString);
        // The -1 defaults stay only if the string fails to parse. A missing key gives 0 through
        // optInt instead.
        int deviceEventInfoEventType = -1;
        long deviceEventInfoTimeUTC = -1;

        try{
            JSONObject deviceEventInfoResult = new JSONObject(jsonString);
            deviceEventInfoEventType = deviceEventInfoResult.optInt("event_type");
            // Read as an int, then widened to long for the Bundle.
            deviceEventInfoTimeUTC = deviceEventInfoResult.optInt("posix_time");
            deviceEventInfoResult.optLong("io_event_output");
            deviceEventInfoResult.optInt("camera_record_event_video");
            deviceEventInfoResult.optInt("monitor_event_status");
            deviceEventInfoResult.optInt("monitor_event_toggle");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for(Handler nowHandler : handlerList){
            boolean showHandler = false;
            if(nowHandler instanceof GeoHandler){
                GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                if(nowGeoHandler.deviceId != null){
                    if(nowGeoHandler.deviceId==deviceId){
                        showHandler = true;
                    }
                }
                else{
                    showHandler = true;
                }
            }
            else{
                showHandler = true;
            }

            if(showHandler){
                Message msg = Message.obtain(nowHandler);
                Bundle b = new Bundle();
                b.putLong("deviceId",deviceId);
                b.putInt("deviceEventInfoEventType",deviceEventInfoEventType);
                b.putLong("deviceEventInfoTimeUTC",deviceEventInfoTimeUTC);
                b.putString("jsonString",jsonString);
                msg.what = 8;
                msg.setData(b);
                if(nowHandler!=null){
                    nowHandler.sendMessage(msg);
                }
            }
        }
    }

    @Override
    public void playbackRequest_callBack_jni_playList(long deviceId,String jsonString){
        if(SHOW_DEBUG_MSG) Log.d(TAG,"playbackRequest_callBack_jni_playList : "+jsonString);

        JSONObject jsonObject = null;
        JSONException parseError = null;
        // Stays 0 if parsing fails before "request_query_id" is read. A what 13 sent from the
        // catch path may then carry 0.
        long request_query_id = 0;

        try {
            jsonObject = new JSONObject(jsonString);

            // getInt and getString throw when "code" or "type" is missing. That jumps to the
            // catch, and the catch reports what 13.
            int code = jsonObject.getInt("code");
            String type = jsonObject.getString("type");
            request_query_id = jsonObject.optLong("request_query_id");
            GeolibObjectKey.GEO_PLAYBACK_RESPONSE_CODE nowCode =
                    GeolibObjectKey.conversion_playbackResponseCode(code);
            GeolibObjectKey.GEO_PLAYBACK_RESPONSE_CODE targetCode =
                    GeolibObjectKey.GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_OK;

            // A code that is not OK ends processing here. The list data is never read.
            if(! nowCode.equals(targetCode)){
                if(SHOW_DEBUG_MSG) Log.e(TAG,"playbackRequest_callBack_jni_playList :"+"[code] is not OK, [code] value is "+nowCode);
                for(Handler nowHandler : handlerList){
                    boolean showHandler = false;
                    if(nowHandler instanceof GeoHandler){
                        GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                        if(nowGeoHandler.deviceId != null){
                            if(nowGeoHandler.deviceId==deviceId){
                                showHandler = true;
                            }
                        }
                        else{
                            showHandler = true;
                        }
                    }
                    else{
                        showHandler = true;
                    }

                    if(showHandler){
                        Message msg = Message.obtain(nowHandler);
                        Bundle b = new Bundle();
                        b.putLong("deviceId",deviceId);
                        b.putLong("request_query_id",request_query_id);
                        b.putString("playBackJsonString",jsonString);
                        // What 13 here has no "session_failed" key. That is how it differs from
                        // the session-expired case below.
                        msg.what = 13;
                        msg.setData(b);
                        nowHandler.sendMessage(msg);
                    }
                }
                return;
            }

            if("date_info".equals(type)){
                // 先看是否為 hour count data
                JSONObject dateInfo = jsonObject.optJSONObject("date_info");
                // An hour-count reply has no event list. It is reported on its own as what 14 with
                // the "success" flag.
                if(dateInfo.has("hour_count_data")){

                    JSONObject hourCountData = dateInfo.getJSONObject("hour_count_data");
                    // getBoolean throws if "success" is missing. The reply then becomes what 13
                    // instead of what 14.
                    boolean requestResult = hourCountData.getBoolean("success");

                    for(Handler nowHandler : handlerList){
                        boolean showHandler = false;
                        if(nowHandler instanceof GeoHandler){
                            GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                            if(nowGeoHandler.deviceId != null){
                                if(nowGeoHandler.deviceId==deviceId){
                                    showHandler = true;
                                }
                            }
                            else{
                                showHandler = true;
                            }
                        }
                        else{
                            showHandler = true;
                        }

                        if(showHandler){
                            Message msg = Message.obtain(nowHandler);
                            Bundle b = new Bundle();
                            b.putLong("deviceId",deviceId);
                            b.putLong("request_query_id",request_query_id);
                            b.putString("playBackJsonString",jsonString);
                            b.putBoolean("requestResult",requestResult);
                            msg.what = 14;
                            msg.setData(b);
                            nowHandler.sendMessage(msg);
                        }
                    }
                }else{
                    // 一般操作下的 event_list

                    PlaybackListInfoBean playbackListInfoBean = new PlaybackListInfoBean();

                    playbackListInfoBean.setCode(code);
                    playbackListInfoBean.setDeviceId(deviceId);
                    playbackListInfoBean.setType(type);

                    int totalCountInQueryInterval = -1;
                    if(dateInfo!=null){
                        try{
                            // A missing or non-numeric "total_count" becomes -1. Only this key is
                            // allowed to be absent without failing the whole reply.
                            totalCountInQueryInterval = dateInfo.getInt("total_count");
                        } catch(JSONException e){
                            totalCountInQueryInterval = -1;
                        }
                        // getInt throws when "file_based" is missing, so the whole reply becomes
                        // what 13. Only the value 1 counts as file based.
                        int is_fileBase = dateInfo.getInt("file_based");
                        if(is_fileBase==1){
                            playbackListInfoBean.setFileBase(true);
                        }else{
                            playbackListInfoBean.setFileBase(false);
                        }

                        // optInt gives 0 when "msg_id" is absent, so a missing msg_id leads to the
                        // normal list path.
                        int msgType = dateInfo.optInt("msg_id");

                        JSONArray listArray = dateInfo.getJSONArray("list");

                        if(listArray != null){
                            List<PlaybackListInfoBean.RpbEventListData> listData = new ArrayList<>();
                            for(int j=0;j<listArray.length();j++){
                                JSONObject nowObject = listArray.getJSONObject(j);
                                if(nowObject != null){
                                    // getInt throws for an entry without "start_time". One bad
                                    // entry turns the whole reply into what 13, and the entries
                                    // before it are dropped.
                                    Integer startTime = nowObject.getInt("start_time");
                                    String preViewImageUrl = nowObject.optString("preview_image_url");
                                    String filePath = nowObject.optString("file_path");
                                    String fileLoc = nowObject.optString("file_loc");
                                    Integer videoLengthSec = nowObject.optInt("video_length_sec");
                                    // isDstRollbackEvent stays null when the key is absent
                                    Boolean isDstRollbackEvent = nowObject.has("is_dst_rollback_time")? Boolean.valueOf(nowObject.optBoolean("is_dst_rollback_time")) : null;
                                    PlaybackListInfoBean.RpbEventListData nowEvtData = new PlaybackListInfoBean.RpbEventListData();
                                    nowEvtData.setPreViewImageUrl(preViewImageUrl);
                                    nowEvtData.setStartTime(startTime);
                                    nowEvtData.setIsDstRollbackEvent(isDstRollbackEvent);
                                    // optString gives "" for a missing key. Empty strings are
                                    // skipped, so the bean keeps whatever default it has for these
                                    // fields.
                                    if(fileLoc != null){if(! fileLoc.equals("")) nowEvtData.setFileLoc(fileLoc);}
                                    if(filePath != null){if(! filePath.equals("")) nowEvtData.setFilePath(filePath);}
                                    if(videoLengthSec != null) nowEvtData.setVideoLengthSec(videoLengthSec);
                                    listData.add(nowEvtData);
                                }
                            }
                            playbackListInfoBean.setEventListData(listData);
                        }//END data parse

                        // The list is already parsed by this point, but on this path it is not
                        // sent. Only the session_failed flag goes to the receivers.
                        if(msgType == 3)
                        {
                            //  msg_id 為 3表示 session需要更新
                            if(SHOW_DEBUG_MSG)
                                Log.e(TAG, "playbackRequest_callBack_jni_playList :session invaild!! [msg_id] is " + msgType);

                            //  通知 ui session 已失效
                            for (Handler nowHandler : handlerList) {
                                boolean showHandler = false;
                                if (nowHandler instanceof GeoHandler) {
                                    GeoHandler nowGeoHandler = (GeoHandler) nowHandler;
                                    if (nowGeoHandler.deviceId != null) {
                                        if (nowGeoHandler.deviceId == deviceId) {
                                            showHandler = true;
                                        }
                                    } else {
                                        showHandler = true;
                                    }
                                } else {
                                    showHandler = true;
                                }

                                if (showHandler) {
                                    Message msg = Message.obtain(nowHandler);
                                    Bundle b = new Bundle();
                                    b.putLong("deviceId", deviceId);
                                    b.putLong("request_query_id", request_query_id);
                                    // This key is how receivers tell an expired session from the
                                    // other what 13 failures.
                                    b.putBoolean("session_failed", true);
                                    b.putString("playBackJsonString", jsonString);
                                    msg.setData(b);
                                    msg.what = 13;
                                    nowHandler.sendMessage(msg);
                                }
                            }
                        }
                        else
                        {
                            for(Handler nowHandler : handlerList){
                                boolean showHandler = false;
                                if(nowHandler instanceof GeoHandler){
                                    GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                                    if(nowGeoHandler.deviceId != null){
                                        if(nowGeoHandler.deviceId==deviceId){
                                            showHandler = true;
                                        }
                                    }
                                    else{
                                        showHandler = true;
                                    }
                                }
                                else{
                                    showHandler = true;
                                }

                                if(showHandler){
                                    Message msg = Message.obtain(nowHandler);
                                    Bundle b = new Bundle();
                                    b.putLong("deviceId",deviceId);
                                    b.putLong("request_query_id",request_query_id);
                                    b.putString("playBackJsonString",jsonString);
                                    // The bean is sent as a Serializable in the Bundle, so its
                                    // event-list type must stay serializable.
                                    b.putSerializable("playbackListInfoBean",playbackListInfoBean);
                                    // The key is left out when the count is unknown. Receivers
                                    // must check containsKey rather than read a default of 0.
                                    if(totalCountInQueryInterval>=0){
                                        b.putInt("totalCountInQueryInterval", totalCountInQueryInterval);
                                    }
                                    msg.what = 12;
                                    msg.setData(b);
                                    nowHandler.sendMessage(msg);
                                }
                            }
                        }
                    }
                }// END "date_info"
            }else{
                if(SHOW_DEBUG_MSG) Log.e(TAG,"playbackRequest_callBack_jni_playList :"+"[type] is invalid, [type] value is "+type);
                for(Handler nowHandler : handlerList){
                    boolean showHandler = false;
                    if(nowHandler instanceof GeoHandler){
                        GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                        if(nowGeoHandler.deviceId != null){
                            if(nowGeoHandler.deviceId==deviceId){
                                showHandler = true;
                            }
                        }
                        else{
                            showHandler = true;
                        }
                    }
                    else{
                        showHandler = true;
                    }

                    if(showHandler){
                        // This null check skips a null entry. Without it, Message.obtain would get
                        // a null target and sendMessage would be called on null.
                        if(nowHandler==null) continue;
                        Message msg = Message.obtain(nowHandler);
                        Bundle b = new Bundle();
                        b.putLong("deviceId",deviceId);
                        b.putLong("request_query_id",request_query_id);
                        b.putString("playBackJsonString",jsonString);
                        msg.what = 13;
                        msg.setData(b);
                        nowHandler.sendMessage(msg);
                    }
                }
                return;
            }

        } catch (JSONException e) {
            // The exception is kept and reported after the try block, so the what 13 fan-out is
            // written once for all parse failures.
            parseError = e;
        }

        if(parseError != null){
            for(Handler nowHandler : handlerList){
                boolean showHandler = false;
                if(nowHandler instanceof GeoHandler){
                    GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                    if(nowGeoHandler.deviceId != null){
                        if(nowGeoHandler.deviceId==deviceId){
                            showHandler = true;
                        }
                    }
                    else{
                        showHandler = true;
                    }
                }
                else{
                    showHandler = true;
                }

                if(showHandler){
                    if(nowHandler==null) continue;
                    Message msg = Message.obtain(nowHandler);
                    Bundle b = new Bundle();
                    b.putLong("deviceId",deviceId);
                    b.putLong("request_query_id",request_query_id);
                    b.putString("playBackJsonString",jsonString);
                    msg.what = 13;
                    msg.setData(b);
                    nowHandler.sendMessage(msg);
                }
            }
            parseError.printStackTrace();
        }
    }

    @Override
    public void playbackRequest_callBack_jni_returnHttpUrl(long deviceId,String jsonString){
        if(SHOW_DEBUG_MSG) Log.d(TAG,"playbackRequest_callBack_jni_returnHttpUrl : "+jsonString);

        try {
            //  Parse Json String
            JSONObject jsonObject = new JSONObject(jsonString);
            // getInt and getString throw when "file_based" or "file_url" is missing. That sends
            // what 15, not a silent return.
            int isFileBased = jsonObject.getInt("file_based");
            String rpbUrlString = jsonObject.getString("file_url");
            // Read from "input_start_time" but sent as "input_playId". optLong gives 0 when the
            // key is absent.
            long inputPlayId = jsonObject.optLong("input_start_time");
            String inputFilepath = jsonObject.optString("input_file_path");
            // optBoolean gives false when the key is absent, so a reply without the flag is
            // treated as a full playback URL (what 18).
            boolean is_only_get_preview_image = jsonObject.optBoolean("is_only_get_preview_image");
            String file_loc =	jsonObject.optString("file_loc");


            if(isFileBased==1
                    // File Based
                    && rpbUrlString !=null && !"".equals(rpbUrlString)){

                if(is_only_get_preview_image){
                    for(Handler nowHandler : handlerList){
                        boolean showHandler = false;
                        if(nowHandler instanceof GeoHandler){
                            GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                            if(nowGeoHandler.deviceId != null){
                                if(nowGeoHandler.deviceId==deviceId){
                                    showHandler = true;
                                }
                            }
                            else{
                                showHandler = true;
                            }
                        }
                        else{
                            showHandler = true;
                        }
                        if(showHandler){
                            Message msg = Message.obtain(nowHandler);
                            Bundle b = new Bundle();
                            b.putLong("deviceId",deviceId);
                            b.putString("playBackFileUrl",rpbUrlString);
                            b.putLong("input_playId", inputPlayId);
                            b.putString("input_filepath", inputFilepath);
                            b.putString("playBackFileLoc", file_loc);

                            msg.what = 19;
                            msg.setData(b);
                            nowHandler.sendMessage(msg);
                        }
                    }
                }
                else
                {
                    for(Handler nowHandler : handlerList){
                        boolean showHandler = false;
                        if(nowHandler instanceof GeoHandler){
                            GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                            if(nowGeoHandler.deviceId != null){
                                if(nowGeoHandler.deviceId==deviceId){
                                    showHandler = true;
                                }
                            }
                            else{
                                showHandler = true;
                            }
                        }
                        else{
                            showHandler = true;
                        }
                        if(showHandler){
                            Message msg = Message.obtain(nowHandler);
                            Bundle b = new Bundle();
                            b.putLong("deviceId",deviceId);
                            b.putString("playBackFileUrl",rpbUrlString);
                            b.putLong("input_playId", inputPlayId);
                            b.putString("input_filepath", inputFilepath);
                            b.putString("playBackFileLoc", file_loc);

                            msg.what = 18;
                            msg.setData(b);
                            nowHandler.sendMessage(msg);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            for(Handler nowHandler : handlerList){
                boolean showHandler = false;
                if(nowHandler instanceof GeoHandler){
                    GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                    if(nowGeoHandler.deviceId != null){
                        if(nowGeoHandler.deviceId==deviceId){
                            showHandler = true;
                        }
                    }
                    else{
                        showHandler = true;
                    }
                }
                else{
                    showHandler = true;
                }

                if(showHandler){
                    if(nowHandler==null) continue;
                    Message msg = Message.obtain(nowHandler);
                    Bundle b = new Bundle();
                    b.putLong("deviceId",deviceId);
                    // Only "deviceId" is sent here. Receivers of what 15 get no URL, file path or
                    // start time to match against a request.
                    msg.what = 15;        //failed to get playback file url
                    msg.setData(b);
                    nowHandler.sendMessage(msg);
                }
            }
            e.printStackTrace();
        }
    }

/*
 * Receives playback callbacks from native code and fans each result out to every registered
 * Handler. A GeoHandler with a non-null deviceId only hears about that device. Any other handler,
 * or a GeoHandler whose deviceId is null, hears about every device.
 */

	@Override
	public void playbackRequest_callBack_jni_yuvData(long deviceId,
			String jsonChar, long receive_milli_secs, long decode_milli_secs,
			long wait_for_decode_milli_secs, long wait_for_render_milli_secs,
			int source_codec_type, int height_y, int width_y, int height_uv,
			int width_uv, byte[] data_y, byte[] data_u, byte[] data_v,
			double data_timestamp, boolean resized, float width_ratio,
			float height_ratio, float angle, int dewarp_mode,
			boolean is_trial_version, boolean is_flip_image,
			String privacy_mask_black, String privacy_mask_brown,
			String textoverlap,int originWidth,int originHeight,boolean useHardwareAcceleration,int align) {

		// The native timestamp is in seconds as a double and is truncated to whole milliseconds.
		// For example, 12.3456 becomes 12345.
		long dataTimestamp = (long) (data_timestamp * 1000);

		if (SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO)
			Log.d(TAG,
					"playbackRequest_callBack_jni_yuvData : source_codec_type:"
							+ source_codec_type + ",data_timestamp:"
							+ dataTimestamp + ":is_flip_image:" + is_flip_image
							+ ", privacy_mask_brown:"+privacy_mask_brown+", privacy_mask_black:"+privacy_mask_black);
		try {
			double current_frame = 0f;
			double total_frame = 0f;
			JSONObject jsonObj = new JSONObject(jsonChar);
			int code = jsonObj.getInt("code");
			String type = jsonObj.getString("type");

			// optDouble yields NaN, not 0, when the key is absent, so the zero initialisers above
			// never survive the parse. Callbacks may receive NaN for frame position.
			current_frame = jsonObj.optDouble("current_frame");
			total_frame = jsonObj.optDouble("total_frame");

			// A non-OK code is only logged here, then falls through to the what=15 broadcast
			// below. Every non-play_info outcome reaches handlers the same way.
			if (GeolibObjectKey.conversion_playbackResponseCode(code).equals(
					GeolibObjectKey.GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_OK) == false) {
				if (SHOW_DEBUG_MSG)
					Log.e(TAG,
							"playbackRequest_callBack_jni_yuvData :[code] is not OK, [code] value is "
									+ GeolibObjectKey
											.conversion_playbackResponseCode(code));
			} else if ("play_info".equals(type)) {
				List<PrivacyMaskInfo> listPrivacyMaskBlack = new ArrayList<DeviceVideoInfoBaseBean.PrivacyMaskInfo>();
				// Null or empty means no masks, so an empty list is passed on rather than null.
				// Malformed mask JSON is printed and the list keeps whatever entries were parsed
				// before the failure.
				if (privacy_mask_black != null
						&& !privacy_mask_black.equals("")) {
					try {
						JSONArray jsonMaskArray = new JSONArray(
								privacy_mask_black);
						for (int j = 0; j < jsonMaskArray.length(); j++) {
							JSONObject jsoMask = jsonMaskArray.getJSONObject(j);
							int privacy_left = jsoMask.getInt("privacy_left");
							int privacy_right = jsoMask.getInt("privacy_right");
							int privacy_top = jsoMask.getInt("privacy_top");
							int privacy_bottom = jsoMask
									.getInt("privacy_bottom");
							PrivacyMaskInfo privacyMaskInfo = new PrivacyMaskInfo();
							privacyMaskInfo.setBottom(privacy_bottom);
							privacyMaskInfo.setLeft(privacy_left);
							privacyMaskInfo.setRight(privacy_right);
							privacyMaskInfo.setTop(privacy_top);
							listPrivacyMaskBlack.add(privacyMaskInfo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				List<PrivacyMaskInfo> listPrivacyMaskBrown = new ArrayList<DeviceVideoInfoBaseBean.PrivacyMaskInfo>();
				// Same contract as the black masks: null or empty gives an empty list, and a parse
				// failure keeps the partial list without aborting the frame.
				if (privacy_mask_brown != null) {
					if (!privacy_mask_brown.equals("")) {
						try {
							JSONArray jsonMaskArray = new JSONArray(
									privacy_mask_brown);
							for (int j = 0; j < jsonMaskArray.length(); j++) {
								JSONObject jsoMask = jsonMaskArray
										.getJSONObject(j);
								int privacy_left = jsoMask.getInt("privacy_left");
								int privacy_right = jsoMask
										.getInt("privacy_right");
								int privacy_top = jsoMask.getInt("privacy_top");
								int privacy_bottom = jsoMask
										.getInt("privacy_bottom");
								PrivacyMaskInfo privacyMaskInfo = new PrivacyMaskInfo();
								privacyMaskInfo.setBottom(privacy_bottom);
								privacyMaskInfo.setLeft(privacy_left);
								privacyMaskInfo.setRight(privacy_right);
								privacyMaskInfo.setTop(privacy_top);
								listPrivacyMaskBrown.add(privacyMaskInfo);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				List<TextOverlapInfo> listTextOverlap = new ArrayList<DeviceVideoInfoBaseBean.TextOverlapInfo>();
				// Each text entry needs all four edges plus the text. A missing key throws, which
				// stops the loop at that entry.
				if(textoverlap!=null){
					if (!textoverlap.equals("")) {
						try {
							JSONArray jsonMaskArray = new JSONArray(
									textoverlap);
							for (int j = 0; j < jsonMaskArray.length(); j++) {
								JSONObject jsoMask = jsonMaskArray
										.getJSONObject(j);
								int panel_left = jsoMask.getInt("textoverlap_left");
								int panel_right = jsoMask.getInt("textoverlap_right");
								int panel_top = jsoMask.getInt("textoverlap_top");
								int panel_bottom = jsoMask
										.getInt("textoverlap_bottom");
								String panel_text = jsoMask.getString("textoverlap_text");
								TextOverlapInfo textOverlapInfo = new TextOverlapInfo();
								textOverlapInfo.setBottom(panel_bottom);
								textOverlapInfo.setLeft(panel_left);
								textOverlapInfo.setRight(panel_right);
								textOverlapInfo.setTop(panel_top);
								textOverlapInfo.setText(panel_text);
								listTextOverlap.add(textOverlapInfo);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				PlaybackListInfoBean deviceVideoInfoBean = new PlaybackListInfoBean();
				deviceVideoInfoBean.setCode(code);
				deviceVideoInfoBean.setDeviceId(deviceId);
				deviceVideoInfoBean.setType(type);

				DeviceVideoInfoYUVDataBean videoInfo_yuv = new DeviceVideoInfoYUVDataBean();
				// Data type 1 marks decoded YUV planes. The raw callback uses 2, and consumers may
				// branch on this value.
				videoInfo_yuv.setDataType(1);
				videoInfo_yuv.setReceive_milli_secs(receive_milli_secs);
				videoInfo_yuv
						.setWait_for_decode_milli_secs(wait_for_decode_milli_secs);
				videoInfo_yuv
						.setWait_for_render_milli_secs(wait_for_render_milli_secs);
				videoInfo_yuv.setDecode_milli_secs(decode_milli_secs);
				videoInfo_yuv.setDeviceId(deviceId);
				videoInfo_yuv.setHeight_y(height_y);
				videoInfo_yuv.setWidth_y(width_y);
				videoInfo_yuv.setWidth_uv(width_uv);
				videoInfo_yuv.setHeight_uv(height_uv);
				videoInfo_yuv.setData_y(data_y);
				videoInfo_yuv.setData_u(data_u);
				videoInfo_yuv.setData_v(data_v);
				videoInfo_yuv.setDataTimestamp(dataTimestamp);
				videoInfo_yuv.setResized(resized);
				// dewarp_mode, not angle, is what gets stored as the rotation for YUV frames. The
				// angle and the width and height ratios are accepted but not forwarded.
				videoInfo_yuv.setRotation(dewarp_mode);
				videoInfo_yuv.setSourceType(GeolibObjectKey
						.conversion_videoSourceCodecType(source_codec_type));
				videoInfo_yuv.setTrialVersion(is_trial_version);
				videoInfo_yuv.setFlipImage(is_flip_image);
				videoInfo_yuv.setBlackPrivacyMaskInfo(listPrivacyMaskBlack);
				videoInfo_yuv.setBrownPrivacyMaskInfo(listPrivacyMaskBrown);
				videoInfo_yuv.setTextOverlapInfo(listTextOverlap);
				videoInfo_yuv.setOrigin_width(originWidth);
				videoInfo_yuv.setOrigin_height(originHeight);
				videoInfo_yuv.setUseHardwareAcceleration(useHardwareAcceleration);
				// The native align argument is interpreted as an FFmpeg pixel format to pick the
				// YUV layout.
				videoInfo_yuv.setYuvImageFormatEnum(YUV_IMAGE_FORMAT
						.getEnumFromFFMpegPixFormat(align));

				deviceVideoInfoBean.setDeviceVideoInfoYUVDataBean(videoInfo_yuv);

				// YUV frames go to every GeoHandler with a data callback, with no deviceId
				// filtering, unlike the raw path. Plain Handlers get nothing for a successful
				// frame.
				for (Handler handler : handlerList) {
					if (handler instanceof GeoHandler) {
						GeoHandler geoHandler = (GeoHandler) handler;
						if (geoHandler.mRpbDataCallBackFunction != null) {
							geoHandler.mRpbDataCallBackFunction.rpbVideoYuvData_callBack(
									deviceVideoInfoBean, current_frame,
									total_frame);
						}
					}

				}

				// The early return keeps a successful frame from also triggering the what=15
				// broadcast below.
				return;
			} else {
				if (SHOW_DEBUG_MSG)
					Log.d(TAG,
							"playbackRequest_callBack_jni_yuvData :[type] is invalid, [type] value is "
									+ type);
			}
			// Reached for a non-OK code or an unknown type. It notifies matching handlers with
			// what=15, carrying only the deviceId.
			for (Handler handler : handlerList) {
				boolean hasCurrentHandler = true;
				if (handler instanceof GeoHandler) {
					if (((GeoHandler) handler).deviceId != null
							&& ((GeoHandler) handler).deviceId.longValue() != deviceId)
						hasCurrentHandler = false;
				}
				if (hasCurrentHandler) {
					// The null check guards Message.obtain and sendMessage against null entries in
					// handlerList.
					if (handler != null) {
						Message msg = Message.obtain(handler);
						Bundle data = new Bundle();
						data.putLong("deviceId", deviceId);
						msg.what = 15;
						msg.setData(data);
						handler.sendMessage(msg);
					}
				}
			}

		} catch (JSONException e) {

			// A malformed top-level JSON, or a missing code or type, is reported to handlers
			// exactly like a non-OK response.
			for (Handler handler : handlerList) {
				boolean hasCurrentHandler = true;
				if (handler instanceof GeoHandler) {
					if (((GeoHandler) handler).deviceId != null
							&& ((GeoHandler) handler).deviceId.longValue() != deviceId)
						hasCurrentHandler = false;
				}
				if (hasCurrentHandler) {
					if (handler != null) {
						Message msg = Message.obtain(handler);
						Bundle data = new Bundle();
						data.putLong("deviceId", deviceId);
						msg.what = 15;
						msg.setData(data);
						handler.sendMessage(msg);
					}
				}
			}

			e.printStackTrace();
		}
	}

	/**
	 * Delivers an undecoded frame. Unlike the YUV path, code and type are parsed but not checked,
	 * so every parsable payload is forwarded.
	 */
	@Override
	public void playbackRequest_callBack_jni_rawData(long deviceId,
			String jsonChar, int width_ratio, int height_ratio,
			int is_key_frame, int serial_no, long rawdata_size,
			byte[] rawdata, double data_timestamp, int source_codec_type,
			int angle, String privacy_mask_black, String privacy_mask_brown,
			String textoverlap) {
		long dataTimestamp = (long) (data_timestamp * 1000);

		if (SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO)
			Log.d(TAG, "deviceVideoInfo_callBack_jni_rawData:" + deviceId
					+ ",timestamp:" + dataTimestamp + ",source_codec_type:"
					+ source_codec_type);
		try {
			double current_frame = 0f;
			double total_frame = 0f;
			JSONObject jsonObj = new JSONObject(jsonChar);
			int code = jsonObj.getInt("code");
			String type = jsonObj.getString("type");
			current_frame = jsonObj.optDouble("current_frame");
			total_frame = jsonObj.optDouble("total_frame");
			
			DeviceVideoInfoRawDataBean deviceVideoInfoBean = new DeviceVideoInfoRawDataBean();
			// Data type 2 marks raw, undecoded data.
			deviceVideoInfoBean.setDataType(2);
			deviceVideoInfoBean.setData_raw(rawdata);
			deviceVideoInfoBean.setDeviceId(deviceId);
			// The fields named width_ratio and height_ratio arrive as ints and are stored as the
			// frame's width and height.
			deviceVideoInfoBean.setHeight(height_ratio);
			deviceVideoInfoBean.setWidth(width_ratio);
			deviceVideoInfoBean.setKeyframe(is_key_frame);
			deviceVideoInfoBean.setRawdata_size(rawdata_size);
			deviceVideoInfoBean.setSerial_no(serial_no);
			deviceVideoInfoBean.setDataTimestamp(dataTimestamp);
			deviceVideoInfoBean.setRotation((int) angle);
			deviceVideoInfoBean.setSourceType(GeolibObjectKey
					.conversion_videoSourceCodecType(source_codec_type));
			
			List<PrivacyMaskInfo> listPrivacyMaskBlack = new ArrayList<DeviceVideoInfoBaseBean.PrivacyMaskInfo>();
			if (privacy_mask_black != null
					&& !privacy_mask_black.equals("")) {
				try {
					JSONArray jsonMaskArray = new JSONArray(
							privacy_mask_black);
					for (int j = 0; j < jsonMaskArray.length(); j++) {
						JSONObject jsoMask = jsonMaskArray.getJSONObject(j);
						int privacy_left = jsoMask.getInt("privacy_left");
						int privacy_right = jsoMask.getInt("privacy_right");
						int privacy_top = jsoMask.getInt("privacy_top");
						int privacy_bottom = jsoMask
								.getInt("privacy_bottom");
						PrivacyMaskInfo privacyMaskInfo = new PrivacyMaskInfo();
						privacyMaskInfo.setBottom(privacy_bottom);
						privacyMaskInfo.setLeft(privacy_left);
						privacyMaskInfo.setRight(privacy_right);
						privacyMaskInfo.setTop(privacy_top);
						listPrivacyMaskBlack.add(privacyMaskInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			List<PrivacyMaskInfo> listPrivacyMaskBrown = new ArrayList<DeviceVideoInfoBaseBean.PrivacyMaskInfo>();
			if (privacy_mask_brown != null) {
				if (!privacy_mask_brown.equals("")) {
					try {
						JSONArray jsonMaskArray = new JSONArray(
								privacy_mask_brown);
						for (int j = 0; j < jsonMaskArray.length(); j++) {
							JSONObject jsoMask = jsonMaskArray
									.getJSONObject(j);
							int privacy_left = jsoMask.getInt("privacy_left");
							int privacy_right = jsoMask
									.getInt("privacy_right");
							int privacy_top = jsoMask.getInt("privacy_top");
							int privacy_bottom = jsoMask
									.getInt("privacy_bottom");
							PrivacyMaskInfo privacyMaskInfo = new PrivacyMaskInfo();
							privacyMaskInfo.setBottom(privacy_bottom);
							privacyMaskInfo.setLeft(privacy_left);
							privacyMaskInfo.setRight(privacy_right);
							privacyMaskInfo.setTop(privacy_top);
							listPrivacyMaskBrown.add(privacyMaskInfo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			List<TextOverlapInfo> listTextOverlap = new ArrayList<DeviceVideoInfoBaseBean.TextOverlapInfo>();
			if(textoverlap!=null){
				if (!textoverlap.equals("")) {
					try {
						JSONArray jsonMaskArray = new JSONArray(
								textoverlap);
						for (int j = 0; j < jsonMaskArray.length(); j++) {
							JSONObject jsoMask = jsonMaskArray
									.getJSONObject(j);
							int panel_left = jsoMask.getInt("textoverlap_left");
							int panel_right = jsoMask.getInt("textoverlap_right");
							int panel_top = jsoMask.getInt("textoverlap_top");
							int panel_bottom = jsoMask
									.getInt("textoverlap_bottom");
							String panel_text = jsoMask.getString("textoverlap_text");
							TextOverlapInfo textOverlapInfo = new TextOverlapInfo();
							textOverlapInfo.setBottom(panel_bottom);
							textOverlapInfo.setLeft(panel_left);
							textOverlapInfo.setRight(panel_right);
							textOverlapInfo.setTop(panel_top);
							textOverlapInfo.setText(panel_text);
							listTextOverlap.add(textOverlapInfo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			deviceVideoInfoBean.setBlackPrivacyMaskInfo(listPrivacyMaskBlack);
			deviceVideoInfoBean.setBrownPrivacyMaskInfo(listPrivacyMaskBrown);
			deviceVideoInfoBean.setTextOverlapInfo(listTextOverlap);
			

			// Raw frames respect the per-device filter. GeoHandlers bound to another device are
			// skipped, and plain Handlers are ignored.
			for (Handler handler : handlerList) {
				if (handler instanceof GeoHandler) {
					GeoHandler geoHandler = (GeoHandler) handler;
					if (geoHandler.deviceId != null
							&& geoHandler.deviceId.longValue() != deviceId)
						continue;
					if (geoHandler.mRpbDataCallBackFunction != null) {
						geoHandler.mRpbDataCallBackFunction.rpbVideoRawData_callBack(deviceVideoInfoBean,
								current_frame, total_frame);
					}

				}
			}

		} catch (JSONException e) {

			for (Handler handler : handlerList) {
				boolean hasCurrentHandler = true;
				if (handler instanceof GeoHandler) {
					if (((GeoHandler) handler).deviceId != null
							&& ((GeoHandler) handler).deviceId.longValue() != deviceId)
						hasCurrentHandler = false;
				}
				// Unlike the YUV error path, there is no null check on the handler here, so a null
				// entry in handlerList would throw from inside the catch block.
				if (hasCurrentHandler) {

					Message msg = Message.obtain(handler);
					Bundle data = new Bundle();
					data.putLong("deviceId", deviceId);
					msg.what = 15;
					msg.setData(data);
					handler.sendMessage(msg);

				}
			}

			e.printStackTrace();
		}
	}

	/**
	 * Only an OK code with type close_info produces a what=16 message, which carries the original
	 * JSON string. Anything else is just logged, and handlers are not told.
	 */
	@Override
	public void playbackRequest_callBack_jni_closePlayback(long deviceId,
			String jsonChar) {
		if (SHOW_DEBUG_MSG)
			Log.d(TAG,
					"playbackRequest_callBack_jni_closePlayback : "
							+ jsonChar);
		try {
			JSONObject jsonObj;
			jsonObj = new JSONObject(jsonChar);
			int code = jsonObj.getInt("code");
			String type = jsonObj.getString("type");
			
			if (GeolibObjectKey.conversion_playbackResponseCode(code).equals(
					GeolibObjectKey.GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_OK)) {
				// The JSON is forwarded unchanged so receivers can read any fields beyond code and
				// type.
				if ("close_info".equals(type)) {
					for (Handler handler : handlerList) {
						boolean hasCurrentHandler = true;
						if (handler instanceof GeoHandler) {
							if (((GeoHandler) handler).deviceId != null
									&& ((GeoHandler) handler).deviceId
											.longValue() != deviceId)
								hasCurrentHandler = false;
						}
						if (hasCurrentHandler) {
							Message msg = Message.obtain(handler);
							Bundle data = new Bundle();
							data.putLong("deviceId", deviceId);
							data.putString("jsonString", jsonChar);
							msg.what = 16;
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}
				} else {
					if (SHOW_DEBUG_MSG)
						Log.e(TAG,
								"playbackRequest_callBack_jni_closePlayback :[type] is invalid, [type] value is "
										+ type);
				}
			} else {
				if (SHOW_DEBUG_MSG)
					Log.e(TAG,
							"playbackRequest_callBack_jni_closePlayback :[code] is not OK, [code] value is "
									+ GeolibObjectKey
											.conversion_playbackResponseCode(code));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any error response that parses as a JSON object is turned into what=15 for the matching
	 * handlers. Its contents are never inspected. Text that is not valid JSON sends nothing.
	 */
	@Override
	public void playbackRequest_callBack_jni_errorResponse(long deviceId,
			String jsonChar) {
		if (SHOW_DEBUG_MSG)
			Log.d(TAG,
					"playbackRequest_callBack_jni_errorResponse : "
							+ jsonChar);
		try {
			// The object is built only to validate the text. A JSONException here skips every
			// notification.
			JSONObject jsonObj = new JSONObject(jsonChar);

			for (Handler handler : handlerList) {
				boolean hasCurrentHandler = true;
				if (handler instanceof GeoHandler) {
					if (((GeoHandler) handler).deviceId != null
							&& ((GeoHandler) handler).deviceId.longValue() != deviceId)
						hasCurrentHandler = false;
				}

				if (hasCurrentHandler) {
					Message msg = Message.obtain(handler);
					Bundle data = new Bundle();
					data.putLong("deviceId", deviceId);
					msg.what = 15;
					msg.setData(data);
					handler.sendMessage(msg);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

/*
 * Turns native library callbacks into Android Messages for each Handler in handlerList. Each
 * callback kind uses its own message.what code (5, 20, 31, 32) so handlers can tell them apart.
 */

    @Override
    public void playbackRequest_callBack_jni_eventCallback(long deviceId, String strJSonEventInfo) {

        try {
            JSONObject decodedEventInfo = new JSONObject(strJSonEventInfo);

            String eventType = decodedEventInfo.optString("stream_event_type");

            if (eventType != null && "progress_info".equals(eventType)) {
                double percentage = decodedEventInfo.optDouble("stream_progress");

                // Only events below 90% are rate limited. At 90% or more every event goes through,
                // so the last steps of a download are never dropped.
                if (percentage < 90)
                {
                    //100ms之內, 只報一次事件
                    long nowTime = System.currentTimeMillis();
                    // One timestamp is shared by all devices, so progress events from different
                    // devices limit each other. For example, events at 1000, 1050 and 1120 ms: the
                    // one at 1050 is dropped (delta 50) and the one at 1120 is sent (delta 120).
                    long delta = nowTime - mLastTimeRpbEventCallback_downloadProgress;
                    if (delta <= 100)
                    {
                        return;
                    }
                    else
                    {
                        mLastTimeRpbEventCallback_downloadProgress = nowTime;
                    }
                }
            }

            // A GeoHandler whose deviceId is null gets events from every device. A GeoHandler with
            // a deviceId gets only that device's events. Any other Handler gets every event.
            for (Handler handler : handlerList) {
                boolean isSendMessage = true;
                if( handler instanceof GeoHandler ) {
                    GeoHandler geoHandler = (GeoHandler) handler;
                    // deviceId is unboxed here because the other side of != is a primitive long,
                    // so this compares values, not references.
                    if( geoHandler.deviceId != null && geoHandler.deviceId != deviceId ) {
                        isSendMessage = false;
                    }
                }
                if( isSendMessage ) {
                    Message message = Message.obtain(handler);
                    Bundle data = new Bundle();
                    data.putLong("deviceId", deviceId);
                    data.putString("playBackJsonString", strJSonEventInfo);
                    message.what = 5;
                    message.setData(data);
                    handler.sendMessage(message);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    //熱點圖ready!!
    public void playbackRequest_callBack_jni_queryHeatMapResponse(long deviceId, String strJSonInfo) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "playbackRequest_callBack_jni_queryHeatMapResponse : " + strJSonInfo);
        }

        try {
            JSONObject decodedResponseInfo = new JSONObject(strJSonInfo);

            String eventType = decodedResponseInfo.optString("type");

            // Only "heatmap_info" responses are sent on. Any other type is dropped without notice.
            if (eventType != null && "heatmap_info".equals(eventType)) {

                // Becomes 0 when "code" is missing.
                int responseCode = decodedResponseInfo.optInt("code");

                for (Handler handler : handlerList) {
                    boolean isSendMessage = true;
                    if( handler instanceof GeoHandler ) {
                        GeoHandler geoHandler = (GeoHandler) handler;
                        if( geoHandler.deviceId != null && geoHandler.deviceId != deviceId ) {
                            isSendMessage = false;
                        }
                    }
                    if( isSendMessage ) {
                        Message message = Message.obtain(handler);
                        Bundle data = new Bundle();
                        data.putLong("deviceId", deviceId);
                        data.putInt("playBackHeatMapResponseCode", responseCode);
                        message.what = 20;
                        message.setData(data);
                        handler.sendMessage(message);
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpResponse_callBack_jni(long requestId, String request_type, String strJsonInfo) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "httpResponse_callBack_jni : " + strJsonInfo);
        }

    }

    @Override
    public void getCloudDeviceConfig_callBack_jni(long requestId, String request_type, String strJsonInfo) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "getCloudDeviceConfig_callBack_jni:requestId=" + requestId + "," + strJsonInfo);
        }

        boolean success = false;
        CloudDeviceConfigInfoBean cloudDeviceConfigInfoBean = new CloudDeviceConfigInfoBean();
        try {
            JSONObject responseObj = new JSONObject(strJsonInfo);
            // getInt and getString throw when the key is missing. That jumps to the JSONException
            // branch below, which reports failure.
            int code = responseObj.getInt("code");
            String bodyData = responseObj.getString("data");
            // Any other code throws nothing. success stays false, and the empty bean is sent by
            // the final loop.
            if (code == 200) {
                JSONObject dataObj = new JSONObject(bodyData);
                Boolean success_value = dataObj.getBoolean("success");
                if (success_value) {
                    success = true;
                    // basic, monitor, mobile and av are required. If any one is missing, the whole
                    // parse stops with a JSONException.
                    JSONObject basicObj = dataObj.getJSONObject("basic");
                    JSONObject monitorObj = dataObj.getJSONObject("monitor");
                    JSONArray mobileArray = dataObj.getJSONArray("mobile");

                    JSONObject jsonObj_av = dataObj.getJSONObject("av");

                    String fw_version_str, device_model_str, camera_name;
                    int fw_version, ota_state, device_model, time_zone;

                    Boolean enable_ir_led, enable_alarm_led;
                    Boolean enable_monitor, enable_monitor_sche, enable_mobile_notify;

                    camera_name = basicObj.optString("camera_name"); //摄像机名称
                    device_model_str = basicObj.optString("device_model_str"); //硬件型号
                    fw_version_str = basicObj.optString("fw_version_str"); //固件版本
                    // -1 marks a missing number, so the receiver can tell it apart from a real 0.
                    fw_version = basicObj.optInt("fw_version", -1);
                    ota_state = basicObj.optInt("ota_state", -1);
                    device_model = basicObj.optInt("device_model", -1);
                    time_zone = basicObj.optInt("time_zone", -1);

                    // These flags are three-state: true, false, or null when the key is missing or
                    // not a boolean. One bad flag does not stop the rest of the parse.
                    try {
                        enable_ir_led = basicObj.getBoolean("enable_ir_led");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        enable_ir_led = null;
                    }
                    try {
                        enable_alarm_led = basicObj.getBoolean("enable_alarm_led");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        enable_alarm_led = null;
                    }
                    try {
                        enable_monitor = monitorObj.getBoolean("enable_monitor");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        enable_monitor = null;
                    }
                    try {
                        enable_mobile_notify = monitorObj.getBoolean("enable_mobile_notify");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        enable_mobile_notify = null;
                    }
                    try {
                        enable_monitor_sche = monitorObj.getBoolean("enable_monitor_sche");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        enable_monitor_sche = null;
                    }

                    ArrayList<Integer> motionAreaUnDetectIndexList = null;

                    //每個元素為32格的bit mask, bit為1者記下其格子index
                    try {
                        JSONArray motion_mask = monitorObj.getJSONArray("motion_mask");

                        // Exactly 32 entries of 32 bits each, 1024 cells. With any other length
                        // the list stays null and the error is only logged.
                        if (motion_mask.length() != 32) {
                            Log.e(TAG, "motion mask 陣列數,不是32!!!這有問題~~");
                        } else {
                            motionAreaUnDetectIndexList = new ArrayList<Integer>();
                            for (int i = 0; i < motion_mask.length(); i++) {
                                long motion_mask_int = motion_mask.getLong(i);

                                for (int bitIndex = 0; bitIndex < 32; bitIndex++) {

                                    long bit = (1 << bitIndex);

                                    // Entry i holds cells 32*i to 32*i+31. For example, entry 1
                                    // with value 5 has bits 0 and 2 set, which gives cells 32 and
                                    // 34.
                                    int realIndex = 32*i + bitIndex;

                                    if( (motion_mask_int & bit) > 0) {
                                        motionAreaUnDetectIndexList.add(realIndex);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        motionAreaUnDetectIndexList = null;
                    }

                    ArrayList<Integer> privacyMaskIndexList = null;

                    try {
                        JSONArray privacy_mask = monitorObj.getJSONArray("privacy_mask");

                        // Same 32-entry rule and cell numbering as motion_mask. A wrong length
                        // leaves the list null.
                        if (privacy_mask.length() != 32) {
                            Log.e(TAG, "privacy mask 陣列數,不是32!!!這有問題~~");
                        } else {
                            privacyMaskIndexList = new ArrayList<Integer>();
                            for (int i = 0; i < privacy_mask.length(); i++) {
                                long privacy_mask_int = privacy_mask.getLong(i);

                                for (int bitIndex = 0; bitIndex < 32; bitIndex++) {

                                    long bit = (1 << bitIndex);

                                    int realIndex = 32*i + bitIndex;

                                    if( (privacy_mask_int & bit) > 0) {
                                        privacyMaskIndexList.add(realIndex);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        privacyMaskIndexList = null;
                    }

                    ArrayList<MonitorScheInfo> monitorScheList = null;


                    try {
                        JSONArray monitor_sche = monitorObj.getJSONArray("monitor_sche");

                        // One bad schedule entry throws, and the catch below sets the whole list
                        // to null. Partial schedules are never kept.
                        monitorScheList = new ArrayList<MonitorScheInfo>();

                        for (int i = 0; i < monitor_sche.length(); i++) {

                            JSONObject monitorScheObj = monitor_sche.getJSONObject(i);
                            boolean monitorSchedule_Enale =  monitorScheObj.getBoolean("enable");
                            int monitorSchedule_weekday =  monitorScheObj.getInt("weekday");
                            // Times are given in half-hour steps, as the key names say, and are
                            // stored unchanged.
                            int start_half_hour =  monitorScheObj.getInt("start_half_hour");
                            int end_half_hour =  monitorScheObj.getInt("end_half_hour");

                            ArrayList<WEEK_DAY> weekDayList = new ArrayList<>();

                            // "weekday" is a bit mask where bit i maps to WEEK_DAY.indexOf(i). For
                            // example, 5 (binary 101) gives days 0 and 2.
                            for (int weekDayIndex = 0; weekDayIndex < 7; weekDayIndex++) {

                                long bit = (1 << weekDayIndex);

                                if( (monitorSchedule_weekday & bit) > 0) {
                                    WEEK_DAY week_day = WEEK_DAY.indexOf(weekDayIndex);
                                    weekDayList.add(week_day);

                                }
                            }

                            MonitorScheInfo monitorScheInfo = new MonitorScheInfo();
                            monitorScheInfo.setEnable(monitorSchedule_Enale);
                            monitorScheInfo.setWeekDayList(weekDayList);
                            monitorScheInfo.setStartHalfHour(start_half_hour);
                            monitorScheInfo.setEndHalfHour(end_half_hour);
                            monitorScheList.add(monitorScheInfo);


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        monitorScheList = null;
                    }


                    //av 參數
                    int orientation = -1,  resolution= -1, orientation_limit = -1;
                    JSONArray resolution_ops = null;
                    ArrayList< CloudDeviceConfigInfoBean.AV_ORIENTATION> resDeviceSupportOrientations = null;
                    ArrayList<CloudDeviceConfigInfoBean.ResolutionOps> resDeviceSupportResolution = null;
                    // -1 when missing, and it is still passed to AV_ORIENTATION.valueOf.
                    orientation = jsonObj_av.optInt("orientation", -1);
                    orientation_limit = jsonObj_av.optInt("orientation_limit", -1);
                    resolution_ops = jsonObj_av.optJSONArray("resolution_ops");
                    // No fallback is given, so a missing "resolution" becomes 0.
                    resolution = jsonObj_av.optInt("resolution"); //主码流refer index

                    AV_ORIENTATION orientation_enum = AV_ORIENTATION.valueOf(orientation);

                    resDeviceSupportOrientations = new ArrayList<>();

                    //orientation_limit :使用 bit mask for AV_ORIENTATION parser
                    //<0 ,沒有限制,代表全支援
                    if (orientation_limit < 0 )
                    {
                        AV_ORIENTATION[] eAvOrientations =  AV_ORIENTATION.values();

                        for (AV_ORIENTATION eOrientation : eAvOrientations)
                        {
                            resDeviceSupportOrientations.add(eOrientation);
                        }
                    }
                    else
                    {
                        AV_ORIENTATION[] eAvOrientations =  AV_ORIENTATION.values();

                        for (int orientaionIndex = 0; orientaionIndex < eAvOrientations.length; orientaionIndex++) {

                            long bit = (1 << orientaionIndex);

                            if( (orientation_limit & bit) > 0) {

                                AV_ORIENTATION eOrientation = AV_ORIENTATION.indexOf(orientaionIndex);

                                resDeviceSupportOrientations.add(eOrientation);
                            }
                        }
                    }

                    // A missing resolution_ops leaves the list null. If it is present but empty,
                    // the list is empty, so the receiver can tell the two cases apart.
                    if (resolution_ops != null) {
                        resDeviceSupportResolution = new ArrayList<>();
                    }

                    for (int resolution_index = 0; resolution_ops != null && resolution_index < resolution_ops.length(); resolution_index++) {

                        // Each entry is a [displayText, value] pair, with the value given as a
                        // numeric string, for example ["1080P","0"]. A bad entry is logged and
                        // skipped, and the other entries are kept.
                        try {
                            JSONArray resolutionObjs = resolution_ops.getJSONArray(resolution_index);
                            String displayStr = resolutionObjs.getString(0);
                            int resolutionValue = Integer.valueOf(resolutionObjs.getString(1));

                            ResolutionOps resolutionOps = new ResolutionOps();
                            resolutionOps.setDisplayText(displayStr);
                            resolutionOps.setResolutionValue(resolutionValue);

                            resDeviceSupportResolution.add(resolutionOps);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(TAG, "ResolutionOps 資料有誤!! 原始資料為: " + resolution_ops.toString());
                        }
                    }

                    cloudDeviceConfigInfoBean.setCamera_name(camera_name);
                    cloudDeviceConfigInfoBean.setDevice_model_str(device_model_str);
                    cloudDeviceConfigInfoBean.setDevice_model(device_model) ;
                    cloudDeviceConfigInfoBean.setEnable_alarm_led(enable_alarm_led);
                    cloudDeviceConfigInfoBean.setEnable_ir_led(enable_ir_led);
                    cloudDeviceConfigInfoBean.setFw_version_str(fw_version_str);
                    cloudDeviceConfigInfoBean.setFw_version(fw_version);
                    cloudDeviceConfigInfoBean.setOtaStateEnum(GeolibObjectKey.OTA_STATUS.getEnum(ota_state));
                    cloudDeviceConfigInfoBean.setTime_zone(time_zone);

                    cloudDeviceConfigInfoBean.setEnable_mobile_notify(enable_mobile_notify);
                    cloudDeviceConfigInfoBean.setEnable_monitor(enable_monitor);
                    cloudDeviceConfigInfoBean.setEnable_monitor_sche(enable_monitor_sche);
                    cloudDeviceConfigInfoBean.setMonitorScheList(monitorScheList);
                    cloudDeviceConfigInfoBean.setMotionAreaUnDetectIndexList(motionAreaUnDetectIndexList);
                    cloudDeviceConfigInfoBean.setPrivacyMaskIndexList(privacyMaskIndexList);
                    // The list is handed to the bean here and filled by the loop below.
                    ArrayList<MobileNotifyConfig> mobilesList = new ArrayList<>();
                    cloudDeviceConfigInfoBean.setMobilesList(mobilesList);

                    //av 參數
                    cloudDeviceConfigInfoBean.setOrientation(orientation_enum);
                    cloudDeviceConfigInfoBean.setSupportOrientationList(resDeviceSupportOrientations);
                    cloudDeviceConfigInfoBean.setResolutionOpsList(resDeviceSupportResolution);
                    cloudDeviceConfigInfoBean.setStream1Resolution(resolution);

                    // mobileArray is non-null here, because getJSONArray above throws rather than
                    // returning null.
                    for (int j = 0; mobileArray != null && j < mobileArray.length(); j++) {
                        MobileNotifyConfig mobileNotifyConfig = new MobileNotifyConfig();
                        JSONObject mobileObj = mobileArray.optJSONObject(j);
                        // An entry that is not an object still adds an empty MobileNotifyConfig.
                        // This keeps the list the same length and order as the JSON array.
                        if (mobileObj != null) {
                            String mobile_type = mobileObj.optString("mobile_type");
                            String mobile_token = mobileObj.optString("mobile_token");
                            String mobile_ap_name = mobileObj.optString("mobile_ap_name");
                            int mobile_enable_int = mobileObj.optInt("enable");
                            // "enable" is an integer flag. Only 1 counts as enabled, and a missing
                            // value or any other number is false.
                            boolean mobile_enable = mobile_enable_int == 1;

                            mobileNotifyConfig.setMobile_ap_name(mobile_ap_name);
                            mobileNotifyConfig.setMobile_enable(mobile_enable);
                            mobileNotifyConfig.setMobile_type(mobile_type);
                            mobileNotifyConfig.setMobile_token(mobile_token);
                        }
                        mobilesList.add(mobileNotifyConfig);
                    }


                } else {
                    // The server said success false, so the bean is sent with no fields set.
                    success = false;
                    if (SHOW_DEBUG_MSG) {
                        Log.e(TAG, "HttpResponse success_value is false!!requestId=" + requestId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Reports failure with whatever the bean holds at the time of the error. The return
            // stops the final loop from sending a second message for the same request.
            for (Handler handler : handlerList) {
                // Handlers that checkIsSkipHandle flags for this requestId get nothing.
                if( checkIsSkipHandle(handler, requestId) ) {
                    continue;
                }
                Message message = Message.obtain(handler);
                Bundle data = new Bundle();
                data.putLong("requestId", requestId);
                data.putBoolean("requestResult", false);
                data.putSerializable("CloudDeviceConfigBean", cloudDeviceConfigInfoBean);
                message.what = 31;
                message.setData(data);
                handler.sendMessage(message);
            }
            return;
        } catch (Throwable e) {
            // Any other Throwable still reports failure to the handlers first. It is then rethrown
            // so the native caller sees it.
            for (Handler handler : handlerList) {
                if( checkIsSkipHandle(handler, requestId) ) {
                    continue;
                }
                Message message = Message.obtain(handler);
                Bundle data = new Bundle();
                data.putLong("requestId", requestId);
                data.putBoolean("requestResult", false);
                data.putSerializable("CloudDeviceConfigBean", cloudDeviceConfigInfoBean);
                message.what = 31;
                message.setData(data);
                handler.sendMessage(message);
            }
            throw e;
        }

        // Reached on a full parse, on a non-200 code, and on success false. requestResult tells
        // these cases apart.
        for (Handler handler : handlerList) {
            if( checkIsSkipHandle(handler, requestId) ) {
                continue;
            }
            Message message = Message.obtain(handler);
            Bundle data = new Bundle();
            data.putLong("requestId", requestId);
            data.putBoolean("requestResult", success);
            data.putSerializable("CloudDeviceConfigBean", cloudDeviceConfigInfoBean);
            message.what = 31;
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    @Override
    public void modifyCloudDeviceConfig_callBack_jni(long requestId, String request_type, String strJsonInfo) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "modifyCloudDeviceConfig_callBack_jni:requestId=" + requestId + "," + strJsonInfo);
        }

        boolean success = false;
        try {
            JSONObject responseObj = new JSONObject(strJsonInfo);
            int code = responseObj.getInt("code");
            String bodyData = responseObj.getString("data");
            // A non-200 code leaves success false and is reported by the final loop, not as an
            // exception.
            if (code == 200) {
                JSONObject dataObj = new JSONObject(bodyData);
                Boolean success_value = dataObj.getBoolean("success");
                if (success_value) {
                    success = true;
                } else {
                    if (SHOW_DEBUG_MSG) {
                        Log.e(TAG, "HttpResponse success_value is false!!requestId=" + requestId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failure: send false once, then return so the final loop does not send again.
            for (Handler handler : handlerList) {
                if( checkIsSkipHandle(handler, requestId) ) {
                    continue;
                }
                Message message = Message.obtain(handler);
                Bundle data = new Bundle();
                data.putLong("requestId", requestId);
                data.putBoolean("requestResult", false);
                message.what = 32;
                message.setData(data);
                handler.sendMessage(message);
            }
            return;
        } catch (Throwable e) {
            // Report failure to the handlers, then rethrow to the native caller.
            for (Handler handler : handlerList) {
                if( checkIsSkipHandle(handler, requestId) ) {
                    continue;
                }
                Message message = Message.obtain(handler);
                Bundle data = new Bundle();
                data.putLong("requestId", requestId);
                data.putBoolean("requestResult", false);
                message.what = 32;
                message.setData(data);
                handler.sendMessage(message);
            }
            throw e;
        }

        for (Handler handler : handlerList) {
            if( checkIsSkipHandle(handler, requestId) ) {
                continue;
            }
            Message message = Message.obtain(handler);
            Bundle data = new Bundle();
            data.putLong("requestId", requestId);
            data.putBoolean("requestResult", success);
            message.what = 32;
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    @Override
    public void cloudCamWifiSetup_callBack_jni(long requestId, String uuid, String retStr) {
        int result_code = -1;
        boolean mIsSuccess = false;
        if (SHOW_DEBUG_MSG) Log.d(TAG,"cloudCamWifiSetup_callBack_jni:requestId="+requestId+","+retStr);

        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(retStr);
            int code = jsonObject.getInt("code");
            String dataStr = jsonObject.optString("data");
            if (code == 200) {
                // The data field is itself a JSON string and is parsed a second time; a missing
                // msg_id gives 0 through optInt.
                jsonObject = new JSONObject(dataStr);
                result_code = jsonObject.optInt("msg_id");

                // getBoolean throws when success is absent, which lands in the catch and reports
                // failure.
                if (jsonObject.getBoolean("success")) {
                    mIsSuccess = true;
                }else{
                    mIsSuccess = false;
                    if (SHOW_DEBUG_MSG) Log.e(TAG,"HttpResponse success_value is false!!requestId="+requestId);
                }
            } else {
                mIsSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            mIsSuccess = false;
        }finally {
            // The finally block runs even after a JSONException, so every handler not skipped
            // still gets a reply; on parse failure it carries requestResult false and
            // setup_wifi_result_code -1, or the msg_id read before the failure.
            for (Handler handler : handlerList) {
                if (checkIsSkipHandle(handler,requestId)) continue;

                Message msg = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("requestId", requestId);
                bundle.putBoolean("requestResult", mIsSuccess);
                bundle.putInt("setup_wifi_result_code", result_code);
                // Receivers tell this reply apart by what 36.
                msg.what = 36;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }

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

/*
 * Base for the native-library callbacks. Each callback parses the JSON reply, then posts one
 * Message per registered Handler, keyed by requestId and identified by a fixed msg.what value.
 */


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

/*
 * Base for the native callback listener. Each *_callBack_jni method parses the server JSON and
 * then posts the outcome to every Handler in handlerList. Each callback uses its own message.what
 * value to identify it.
 */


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


    /**
     * 解析VSM伺服器回傳的event list，透過handler傳送給註冊在handlerList中的Handler
     */
    @Override
    public void queryEventListFromGvVSMServer_callBack_jni(long requestId, String httpMethod, String responseJson) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "queryEventListFromGvVSMServer_callBack_jni=" + requestId + "," + responseJson);
        int code = -1;
        boolean requestResult = false;
        String jsonRawData = null;
        try {
            JSONObject obj = new JSONObject(responseJson);
            code = obj.getInt("code");
            jsonRawData = obj.getString("data");
            requestResult = (code == 200);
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
                bundle.putString("responseRawData", jsonRawData);
                // 55 marks the event-list result.
                message.what = 55;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }
    }


    //-----------------------------------------Method for notification JNI interface
    //////////////////////////////////////////////////
    // Method: getNotificationUnreadInfoFromGvMsgServer
    private static final int MSG_GET_NOTIFICATION_UNREAD_INFO_FROM_GVMSGSERVER = 0x2C;

    /**
     * Called from native code with a JSON reply; it turns that reply into a list of
     * NotificationInfoBean and posts it to each interested handler under
     * MSG_GET_NOTIFICATION_UNREAD_INFO_FROM_GVMSGSERVER.
     */
    @Override
    public void getNotificationUnreadInfoFromGvMsgServer_callBack_jni(long requestId, String userData, String jsonNotificationResultData) {
        if(SHOW_DEBUG_MSG)
            Log.d(TAG, "getNotificationUnreadInfoFromGvMsgServer_callBack_jni=" +requestId+","+ jsonNotificationResultData);

        // Starts at -1 and false so handlers can tell a reply that never got a usable code apart
        // from a server error code.
        int code =  -1;
        boolean requestResult = false;
        // Sent to handlers even when empty, so receivers never see a missing list for this
        // message.
        ArrayList<NotificationInfoBean> NotificationInfoBeanList = new ArrayList<NotificationInfoBean>();
        try{
            // JsonReader reads as a stream, so the begin/end calls must match the nesting exactly;
            // a mismatch throws an IOException that is caught below.
            JsonReader jsonReader = new JsonReader(new StringReader(jsonNotificationResultData));
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String tagName = jsonReader.nextName();
                // A "code" of 200 is the only value that marks success; any other number leaves
                // requestResult false, and a missing or null "code" leaves it at -1.
                if (tagName.equals("code") && (jsonReader.peek() != JsonToken.NULL) ) {
                    {
                        code = jsonReader.nextInt();

                        if(code==200) {
                            requestResult = true;

                        }
                    }
                }else if (tagName.equals("data") && (jsonReader.peek() != JsonToken.NULL)) {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        tagName = jsonReader.nextName();
                        // Only data_array inside data is read; any other member of data is
                        // skipped.
                        if (tagName.equals("data_array") && (jsonReader.peek() != JsonToken.NULL)) {
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                NotificationInfoBean NotificationInfoBean = new NotificationInfoBean();
                                jsonReader.beginObject();
                                while (jsonReader.hasNext()) {
                                    tagName = jsonReader.nextName();
                                    if (tagName.equals("notification_id") && (jsonReader.peek() != JsonToken.NULL)) {
                                        {
                                            NotificationInfoBean.setNotification_id(jsonReader.nextInt());
                                        }
                                    }else if (tagName.equals("user_id") && (jsonReader.peek() != JsonToken.NULL)) {
                                        {
                                            NotificationInfoBean.setUser_id(jsonReader.nextString());
                                        }
                                    }else if (tagName.equals("status") && (jsonReader.peek() != JsonToken.NULL)) {
                                        {
                                            NotificationInfoBean.setStatus(jsonReader.nextString());
                                        }
                                    }else if (tagName.equals("create_time") && (jsonReader.peek() != JsonToken.NULL)) {
                                        {
                                            NotificationInfoBean.setCreate_time(jsonReader.nextString());
                                        }
                                    }else if (tagName.equals("message_text") && (jsonReader.peek() != JsonToken.NULL)) {
                                        {
                                            // message_text carries a nested JSON document as a string
                                            String tmpMessageText = jsonReader.nextString();
                                            long StypeNumber = 0;
                                            // The nested document is parsed on its own so a
                                            // malformed message_text is logged and skipped without
                                            // aborting the outer parse; that bean is still added,
                                            // just without a message text.
                                            try {
                                                JSONObject jsonObject = new JSONObject(tmpMessageText);

                                                // opt* getters never throw on a missing key: absent
                                                // numbers become 0, absent booleans false and absent
                                                // strings empty, so a bean can hold defaults rather
                                                // than real values.
                                                StypeNumber = jsonObject.optLong("s_type");

                                                long HtypeNumber = jsonObject.optLong("h_type");

                                                String Hid = jsonObject.optString("h_id");

                                                String object_id = jsonObject.optString("object_id");

                                                String Hname = jsonObject.optString("h_name");

                                                long i1 = jsonObject.optLong("i1");

                                                long i2 = jsonObject.optLong("i2");
                                                long i3 = jsonObject.optLong("i3");
                                                long e_time = jsonObject.optLong("e_time");
                                                long utc_time = jsonObject.optLong("utc_time");
                                                boolean dst_rollback = jsonObject.optBoolean("dst_rollback");
                                                String time_zone_id = jsonObject.optString("timezone_id");
                                                long e_type = jsonObject.optLong("e_type");
                                                long e_id = jsonObject.optLong("e_id");
                                                String dev_name = jsonObject.optString("dev_name");

                                                NotificationMessageText NotificationMessageText = new NotificationMessageText();
                                                NotificationMessageText.setH_type(HtypeNumber);
                                                NotificationMessageText.setS_type(StypeNumber);
                                                NotificationMessageText.setH_id(Hid);
                                                NotificationMessageText.setObject_id(object_id);
                                                NotificationMessageText.setH_name(Hname);
                                                NotificationMessageText.setI1(i1);
                                                NotificationMessageText.setI2(i2);
                                                NotificationMessageText.setI3(i3);
                                                NotificationMessageText.setE_time(e_time);
                                                NotificationMessageText.setUtc_time(utc_time);
                                                NotificationMessageText.setIs_dst_rollback(dst_rollback);
                                                NotificationMessageText.setTime_zone_id(time_zone_id);
                                                NotificationMessageText.setE_type(e_type);
                                                NotificationMessageText.setE_id(e_id);
                                                NotificationMessageText.setDev_name(dev_name);

                                                NotificationInfoBean.setMessage_text(NotificationMessageText);
                                            }catch (Throwable t) {
                                                Log.e("My App", "Could not parse malformed JSON:" + tmpMessageText);
                                            }

                                        }
                                    }else
                                        jsonReader.skipValue();
                                }
                                // The bean is added even when it had no recognised fields, so the
                                // list length always matches the number of objects in data_array.
                                NotificationInfoBeanList.add(NotificationInfoBean);
                                jsonReader.endObject();
                            }
                            jsonReader.endArray();
                        }else
                            jsonReader.skipValue();
                    }
                    jsonReader.endObject();
                }else
                    jsonReader.skipValue();
            }
            jsonReader.endObject();
            jsonReader.close();

        }catch(IOException e){
            e.printStackTrace();
        }finally {
            // Runs in finally so every registered handler still gets a reply when parsing throws
            // an IOException; it then carries whatever code, flag and partial list were gathered
            // before the failure.
            for (Handler handler : handlerList) {
                // checkIsSkipHandle decides, per handler and requestId, which handlers should not
                // get this reply.
                if (checkIsSkipHandle(handler,requestId))
                    continue;

                // Message.obtain(handler) sets the target, so sendMessage delivers the message on
                // that handler's own thread.
                Message msg = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("requestId", requestId);
                bundle.putInt("code", code);
                bundle.putBoolean("requestResult", requestResult);
                // The list goes into the Bundle as a Serializable, so NotificationInfoBean has to
                // stay serializable for the receivers.
                bundle.putSerializable("NotificationInfoBeanList", NotificationInfoBeanList);
                msg.what = MSG_GET_NOTIFICATION_UNREAD_INFO_FROM_GVMSGSERVER;
                msg.setData(bundle);

                handler.sendMessage(msg);
            }

        }
    }

    //////////////////////////////////////////////////
    // Method: UpdateNotification was Read In GvMsgServer
    private static final int MSG_UPDATE_NOTIFICATION_STATUS_TO_READ_IN_GVMSGSERVER = 0x2D;

    /**
     * Native callback for a single mark-as-read request; it reports only the code and a success
     * flag, with no payload.
     */
    @Override
    public void updateNotificationStatusToReadInGvMsgServer_callBack_jni(long requestId, String userData, String jsonNotificationUpdateResultData) {
        if(SHOW_DEBUG_MSG)
            Log.d(TAG, "updateNotificationStatusToReadInGvMsgServer_callBack_jni=" +requestId+","+ jsonNotificationUpdateResultData);


        int code = -1;
        boolean requestResult = false;

        try {
            JSONObject obj = new JSONObject(jsonNotificationUpdateResultData);
            // getInt throws when "code" is missing or is not a number; the catch then leaves code
            // at -1 and requestResult false.
            code = obj.getInt("code");

            if(code==200)
            {
                requestResult = true;

            }else
            {
                requestResult = false;
            }


        } catch (JSONException e) {
            // Only JSONException is caught; the finally block still notifies the handlers whatever
            // happens.
            e.printStackTrace();
        }finally {
            for (Handler handler : handlerList) {
                if (checkIsSkipHandle(handler,requestId))
                    continue;

                Message msg = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("requestId", requestId);
                bundle.putInt("code", code);
                bundle.putBoolean("requestResult", requestResult);
                msg.what = MSG_UPDATE_NOTIFICATION_STATUS_TO_READ_IN_GVMSGSERVER;
                msg.setData(bundle);

                handler.sendMessage(msg);
            }
        }
    }

    //////////////////////////////////////////////////
    // Method: BatchUpdateNotificationStatusToReadInGvMsgServer
    private static final int MSG_BATCH_UPDATE_NOTIFICATION_STATUS_TO_READ_IN_GVMSGSERVER = 0x2E;

    /**
     * Same reply handling as the single update, but posted under its own message id so receivers
     * can tell batch replies apart.
     */
    @Override
    public void batchUpdateNotificationStatusToReadInGvMsgServer_callBack_jni(long requestId, String userData, String jsonNotificationUpdateResultData) {
        if(SHOW_DEBUG_MSG)
            Log.d(TAG, "batchUpdateNotificationStatusToReadInGvMsgServer_callBack_jni=" +requestId+","+ jsonNotificationUpdateResultData);


        int code = -1;
        boolean requestResult = false;

        try {
            // A null or malformed reply string lands in the catch, leaving code at -1 and the flag
            // false.
            JSONObject obj = new JSONObject(jsonNotificationUpdateResultData);
            code = obj.getInt("code");

            if(code==200)
            {
                requestResult = true;

            }else
            {
                requestResult = false;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // Every handler not skipped for this requestId is notified, including on a parse
            // failure, so callers waiting on the batch always get an answer.
            for (Handler handler : handlerList) {
                if (checkIsSkipHandle(handler,requestId))
                    continue;

                Message msg = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("requestId", requestId);
                bundle.putInt("code", code);
                bundle.putBoolean("requestResult", requestResult);
                msg.what = MSG_BATCH_UPDATE_NOTIFICATION_STATUS_TO_READ_IN_GVMSGSERVER;
                msg.setData(bundle);

                handler.sendMessage(msg);
            }
        }
    }

	@Override
	public void queryStatisticsDataFromGvMsgServer_callBack_jni(
			long requestID, String getStatisticsData, String requestBody) {
		if(SHOW_DEBUG_MSG) Log.d(TAG, "queryStatisticsDataFromGvMsgServer_callBack_jni=" + requestID + "," + requestBody);
		ArrayList<QueryStatisticsDataInfoBean> statisticsInfobeanList = new ArrayList<QueryStatisticsDataInfoBean>();
		int code = -1;
		boolean requestResult = false;
		try {
			JSONObject jsonobject = new JSONObject(getStatisticsData);
			String uri = jsonobject.getString("uri");

			QueryStatisticsDataType queryType;
			// Order matters only if one path contained another; these four are distinct, so any
			// uri matching none of them is rejected before the body is read.
			if(uri.contains("/v1/pos-trans-logs")) {
				queryType = QueryStatisticsDataType.QueryStatisticsDataTypePosTransLogHour;
			}
			else if(uri.contains("/v1/pos-trans-by-day-logs")) {
				queryType = QueryStatisticsDataType.QueryStatisticsDataTypePosTransLogDay;
			}
			else if(uri.contains("/v1/counter-logs")) {
				queryType = QueryStatisticsDataType.QueryStatisticsDataTypeCounterLogHour;
			}
			else if(uri.contains("/v1/counter-by-day-logs")) {
				queryType = QueryStatisticsDataType.QueryStatisticsDataTypeCounterLogDay;
			}
			else throw new Exception("not supported data type");

			// requestBody is read as a stream while getStatisticsData only supplies the uri; a
			// malformed body stops parsing midway, yet beans already added still reach the
			// handlers.
			JsonReader reader = new JsonReader(new StringReader(requestBody));
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				if (name.equals("code") && reader.peek() != JsonToken.NULL) {
					code = reader.nextInt();
					// Only 200 counts as success; any other code leaves requestResult false even
					// when data parses.
					if(code == 200)
						requestResult = true;
				} 
				else if (name.equals("data") && reader.peek() != JsonToken.NULL) {
					reader.beginObject();
					while (reader.hasNext()) {
						String name1 = reader.nextName();
						// Only an object-shaped data_array is walked; an array or scalar is
						// skipped, leaving the bean list empty.
						if(name1.equals("data_array") && reader.peek() != JsonToken.NULL
								&& reader.peek() == JsonToken.BEGIN_OBJECT) {
							reader.beginObject();
							while(reader.hasNext()) {
								// Each key of data_array is a host id and its value is an object
								// of device entries, giving one bean per host.
								QueryStatisticsDataInfoBean bean = new QueryStatisticsDataInfoBean();
								bean.setHost_id(reader.nextName());
								bean.setStatistics_data_type(queryType);

								ArrayList<StatisticsDataInfo> statisticsDataListInfobeanList = new ArrayList<StatisticsDataInfo>();
								reader.beginObject();
								while(reader.hasNext()) {
									// device keys look like "#<index>"
									int device_index = Integer.parseInt(reader.nextName().replace("#", ""));
									StatisticsDataInfo statisticsDataListInfobean = new StatisticsDataInfo();
									statisticsDataListInfobean.setDevice_index(device_index);

									ArrayList<StatisticsInfo> statisticsInfoList = new ArrayList<StatisticsInfo>();
									// A null device entry leaves its info list unset yet the
									// device is still added; the null token itself is not
									// consumed, so the next nextName call fails.
									if(reader.peek() != JsonToken.NULL) { 
										reader.beginArray();
										while(reader.hasNext()) {
											StatisticsInfo statisticsInfobean = new StatisticsInfo();
											reader.beginObject();
											while(reader.hasNext()) {
												String name2 = reader.nextName();
												if(name2.equals("event_time"))
													statisticsInfobean.setEvent_time(reader.nextLong());
												else if(name2.equals("local_time"))
													statisticsInfobean.setLocal_time(reader.nextLong());
												else if(name2.equals("start_time"))
													statisticsInfobean.setStart_time(reader.nextLong());
												else if(name2.equals("counter_in"))
													statisticsInfobean.setCounter_in(reader.nextLong());
												else if(name2.equals("counter_out"))
													statisticsInfobean.setCounter_out(reader.nextLong());
												else if(name2.equals("count"))
													statisticsInfobean.setTrans_count(reader.nextLong());
												else if(name2.equals("amount"))
													statisticsInfobean.setTrans_amount(reader.nextDouble());
												else reader.skipValue();															
											}
											reader.endObject();
											statisticsInfoList.add(statisticsInfobean);
										}
										reader.endArray();
										statisticsDataListInfobean.setStatistics_info_list(statisticsInfoList);
									}
									statisticsDataListInfobeanList.add(statisticsDataListInfobean);
								}
								bean.setStatistics_data_list(statisticsDataListInfobeanList);
								statisticsInfobeanList.add(bean);
								reader.endObject();
							}
							reader.endObject();
						}
						else reader.skipValue();
					}
					reader.endObject();
				}
				else {
					reader.skipValue();
				}
			}
			reader.endObject();
			reader.close();

		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// This runs on success and on every failure, so handlers always get a reply; after a
			// parse error, code stays -1 or the last value read and requestResult stays false.
			for (Handler handler : handlerList){

				// Handlers picked out by checkIsSkipHandle for this requestID get no message;
				// every other handler in handlerList receives its own Message and Bundle.
				if(checkIsSkipHandle(handler, requestID)) continue;

				Message mesg = Message.obtain(handler);
				Bundle bData = new Bundle();
				bData.putLong("requestId", requestID);
				bData.putInt("code", code);
				bData.putBoolean("requestResult", requestResult);
				bData.putSerializable("StatisticsInfoBeanList", statisticsInfobeanList);

				// Handlers identify this reply by what 47.
				mesg.what = 47;
				mesg.setData(bData);
				handler.sendMessage(mesg);
			}
		}
	}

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

/*
 * Base class that turns typed calls into JSON command strings for the native layer. Device
 * commands go through sendDeviceCommmand and playback requests through
 * sendFavorDevicesPlaybackRequest. Each method returns the send result, or false (or -1 for ids)
 * when the JSON cannot be built.
 */

    public  boolean sendChangeStreamingCommand_toStream2(long device_id) {

        if (SHOW_DEBUG_MSG) {
            Log.i(TAG, "changeStreaming2 deviceId: " + device_id);
        }

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "streaming_change");
            jsonObject.put("action", "stream2");
            // Every device command here sets wait_for_available to 1. The value is sent as an
            // integer, not a boolean.
            jsonObject.put("wait_for_available", 1);

            result = sendDeviceCommmand(device_id, jsonObject.toString());

            if (SHOW_DEBUG_MSG) {
                if (result)
                    Log.d(TAG, "changeStreaming2 deviceId: " + device_id + ",result:" + result);
                else
                    Log.e(TAG, "changeStreaming2 deviceId: " + device_id + ",result:" + result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns false both when sending fails and when JSON building throws; the caller cannot
        // tell which happened.
        return result;
    }

    /**
     * 送出開始控制電子開關的指令
     *
     * @param device_id
     * @param ioModuleIndex  申請電子開關的Index，
     * @param ioOutputIndex  電子開關的指令控制Index。
     * @param isOpen false 表示為關閉。
     * @return
     */
    public boolean sendTriggerOutputCommand(long device_id, int ioModuleIndex, int ioOutputIndex, boolean isOpen) {
        // io_output sends io_module_index, io_command and io_status

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "io_output");

            // Both indexes are sent as decimal strings, not JSON numbers, and io_status is "1" or
            // "0".
            String strIOCommand = "5";
            String strIOStatus = isOpen ? "1" : "0";
            String strIOModuleIndex = "5";


            // Only 1..16 are accepted. Any other value logs and returns false before anything is
            // sent, so the initial "5" is never used as a fallback.
            switch (ioOutputIndex) {
                case 1:
                    strIOCommand = "1";
                    break;
                case 2:
                    strIOCommand = "2";
                    break;
                case 3:
                    strIOCommand = "3";
                    break;
                case 4:
                    strIOCommand = "4";
                    break;
                case 5:
                    strIOCommand = "5";
                    break;
                case 6:
                    strIOCommand = "6";
                    break;
                case 7:
                    strIOCommand = "7";
                    break;
                case 8:
                    strIOCommand = "8";
                    break;
                case 9:
                    strIOCommand = "9";
                    break;
                case 10:
                    strIOCommand = "10";
                    break;
                case 11:
                    strIOCommand = "11";
                    break;
                case 12:
                    strIOCommand = "12";
                    break;
                case 13:
                    strIOCommand = "13";
                    break;
                case 14:
                    strIOCommand = "14";
                    break;
                case 15:
                    strIOCommand = "15";
                    break;
                case 16:
                    strIOCommand = "16";
                    break;
                default: {
                    Log.e(TAG, "io_outputIndex is invalid!");
                    return false;
                }
            }

            // Only module indexes 1..9 are accepted. Any other value returns false without
            // sending, and this check runs after the output index has already been checked.
            switch (ioModuleIndex) {
                case 1:
                    strIOModuleIndex = "1";
                    break;
                case 2:
                    strIOModuleIndex = "2";
                    break;
                case 3:
                    strIOModuleIndex = "3";
                    break;
                case 4:
                    strIOModuleIndex = "4";
                    break;
                case 5:
                    strIOModuleIndex = "5";
                    break;
                case 6:
                    strIOModuleIndex = "6";
                    break;
                case 7:
                    strIOModuleIndex = "7";
                    break;
                case 8:
                    strIOModuleIndex = "8";
                    break;
                case 9:
                    strIOModuleIndex = "9";
                    break;
                default: {
                    Log.e(TAG, "io_module_index is invalid!");
                    return false;
                }
            }


            jsonObject.put("io_module_index", strIOModuleIndex);
            jsonObject.put("io_command", strIOCommand);
            jsonObject.put("io_status", strIOStatus);

            // The JSON is sent only after both indexes have passed validation.
            result = sendDeviceCommmand(device_id, jsonObject.toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendTriggerOutputCommand_on deviceId =" + device_id + ",result: " + result);
        return result;
    }

    /**
     * 向Device送出IO Detail的Command。
     *
     * @param device_id
     * @return
     */
    public boolean sendGetIoDetailCommand(long device_id){
        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try{

            jsonObject.put("command", "io_detail");
            jsonObject.put("wait_for_available", 1);

            result =  sendDeviceCommmand(device_id, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendGetIoDetailCommand deviceId =" + device_id + ",result: " + result);
        return result;
    }

    /*
     * send streaming_audio stop command to the device
     * */
    public boolean sendTriggerAudioCommand_off(long device_id) {
        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "streaming_audio");
            jsonObject.put("action", "stop");
            jsonObject.put("wait_for_available", 1);

            result = sendDeviceCommmand(device_id, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendTriggerAudio_off deviceId =" + device_id + ",result: " + result);
        return result;
    }

    public boolean sendTriggerAudioCommand_on(long device_id) {

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "streaming_audio");
            jsonObject.put("action", "start");
            jsonObject.put("wait_for_available", 1);


            result = sendDeviceCommmand(device_id, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendTriggerAudio_on deviceId =" + device_id + ",result: " + result);
        return result;
    }

    /**
     * 更換Decoder type化成YUV格式
     *
     * @param device_id
     * @return Send Command 是否成功
     */
    public  boolean sendChangeDecoderCommand_YUV(long device_id) {

        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "setDecoder_YUV deviceId : " + device_id);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            // The three decoder methods share this command and differ only in the type string:
            // yuv, rawdata or mediacodec_yuv.
            jsonObject.put("command", "streaming_video_output_change");
            jsonObject.put("type", "yuv");
            jsonObject.put("wait_for_available", 1);


            result = sendDeviceCommmand(device_id, jsonObject.toString());

            if (SHOW_DEBUG_MSG) {
                if (result)
                    Log.d(TAG, "sendChangeDecoderCommand_YUV deviceId: " + device_id + ",result:" + result);
                else
                    Log.e(TAG, "sendChangeDecoderCommand_YUV deviceId: " + device_id + ",result:" + result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 更換Decoder type化成RawData格式
     *
     * @param device_id
     * @return Send Command 是否成功
     */
    public  boolean sendChangeDecoderCommand_RawData(long device_id) {

        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "setDecoder_RawData deviceId : " + device_id);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "streaming_video_output_change");
            jsonObject.put("type", "rawdata");
            jsonObject.put("wait_for_available", 1);


            result = sendDeviceCommmand(device_id, jsonObject.toString());

            if (SHOW_DEBUG_MSG) {
                if (result)
                    Log.d(TAG, "sendChangeDecoderCommand_RawData deviceId: " + device_id + ",result:" + result);
                else
                    Log.e(TAG, "sendChangeDecoderCommand_RawData deviceId: " + device_id + ",result:" + result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 更換Decoder type化成Mediacodec輸出YUV
     *
     * @param device_id
     * @return Send Command 是否成功
     */
    public boolean sendChangeDecoderCommand_MediacodecYUV(long device_id) {

        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendChangeDecoderCommand_mediacodecYuv deviceId : " + device_id);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "streaming_video_output_change");
            jsonObject.put("type", "mediacodec_yuv");
            jsonObject.put("wait_for_available", 1);

            result = sendDeviceCommmand(device_id, jsonObject.toString());

            if (SHOW_DEBUG_MSG) {
                if (result)
                    Log.d(TAG, "sendChangeDecoderCommand_mediacodecYuv deviceId: " + device_id + ",result:" + result);
                else
                    Log.e(TAG, "sendChangeDecoderCommand_mediacodecYuv deviceId: " + device_id + ",result:" + result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 設定是否啟用AV Buffering。
     *
     * @param device_id
     * @param isEnable 是否啟用
     * @return
     */
    public boolean sendChangeAvBufferingCommand(long device_id, boolean isEnable) {
        if (SHOW_DEBUG_MSG)
            Log.i(TAG, "sendChangeAvBufferingCommand deviceId: " + device_id + ", isEnable:" + isEnable);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "enable_av_buffering");
            // The flag becomes the string "enable" or "disable" under action, not a boolean.
            if (isEnable)
                jsonObject.put("action", "enable");
            else
                jsonObject.put("action", "disable");
            jsonObject.put("wait_for_available", 1);

            result = sendDeviceCommmand(device_id, jsonObject.toString());
            if (SHOW_DEBUG_MSG) {
                if (result)
                    Log.d(TAG, "sendChangeAvBufferingCommand deviceId: " + device_id + "isEnable" + isEnable + ",result:" + result);
                else
                    Log.e(TAG, "sendChangeAvBufferingCommand deviceId: " + device_id + "isEnable" + isEnable + ",result:" + result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 切換為串流是否只處理KeyFrame
     *
     * @param device_id
     * @return
     */
    public boolean sendChangeOnlyProcessKeyFrameCommand(long device_id, boolean isOnlyKeyFrame) {
        if (SHOW_DEBUG_MSG)
            Log.i(TAG, "sendChangeOnlyProcessKeyFrameCommand deviceId: " + device_id);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {

            jsonObject.put("command", "streaming_video_change_only_process_key_frame");
            // Sent as a JSON boolean, unlike the "1"/"0" strings used by io_output.
            jsonObject.put("is_key_frame", isOnlyKeyFrame);
            jsonObject.put("wait_for_available", 1);

            result = sendDeviceCommmand(device_id, jsonObject.toString());
            if (SHOW_DEBUG_MSG) {
                if (result)
                    Log.d(TAG, "sendChangeOnlyProcessKeyFrameCommand deviceId: " + device_id + ",result:" + result);
                else
                    Log.e(TAG, "sendChangeOnlyProcessKeyFrameCommand deviceId: " + device_id + ",result:" + result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
	 * Create a playback device
	 *
	 * @param ip
	 * @param commandPort
	 * @param httpPort
	 * @param cameraIndex
	 * @return playback deviceId, if playback deviceId is -1, it means create
	 *         failed
	 */
    public long createPlaybackDevice(String ip, int commandPort, int httpPort, String username, String password, int cameraIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ip", ip);
            jsonObject.put("command_port", commandPort);
            jsonObject.put("http_port", httpPort);
            jsonObject.put("username", username);
            jsonObject.put("password", password);
            jsonObject.put("camera_index", cameraIndex);
            /** return playback deviceId*/
            return geoLib.createPlaybackDevice(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // -1 means creation failed. It is reached only when building the JSON throws; otherwise
        // the id from geoLib is returned as is.
        return -1;

    }

    /**
     * 建立playbackCloudDevice
     *
     * @param ip
     * @param commandPort
     * @param httpPort
     * @param username
     * @param password
     * @param cameraIndex
     * @param qrcode
     * @param em
     * @param eu
     * @return
     */
    public long createPlaybackCloudDevice(String ip, int commandPort, int httpPort, String username, String password, int cameraIndex, String qrcode,
                                           String em , String eu) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ip", ip);
            jsonObject.put("command_port", commandPort);
            jsonObject.put("http_port", httpPort);
            jsonObject.put("username", username);
            jsonObject.put("password", password);
            jsonObject.put("camera_index", cameraIndex);
            jsonObject.put("use_replay", 1);
            jsonObject.put("qrcode" , qrcode);
            jsonObject.put("em" , em);
            jsonObject.put("eu" , eu);
            jsonObject.put("cloud_ID_Key_Auth", 1);
            // Sent as a boolean false, while the other flags in this request are integers.
            jsonObject.put("device_type_query", false);
		/* return playback deviceId */
            return geoLib.createPlaybackDevice(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // -1 signals failure, the same as createPlaybackDevice; every cloud-specific key must be
        // added before the request is sent.
        return -1;
    }

    public long createPlaybackCloudCenterDevice(boolean useIpDomain, boolean useCCRelay, String ccServerUrl, GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE hostType, String ccAuthToken, int cameraIndex, String devToken, int ccPort, int httpPort) {

        // The relay host name is built by prefixing devToken, which is also sent as "qrcode". When
        // useIpDomain is true this value is replaced by a fixed host, and devToken is then used
        // only as the qrcode.
        String DVRCloudServer = devToken + ".ccrelay.vendor-cloud.example";
        if (useIpDomain) {
            DVRCloudServer = "relay.vsm.vendor-cloud.example";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ip", DVRCloudServer);
            jsonObject.put("command_port", ccPort);
            // The same ccPort is used for both command_port and viewlog_port.
            jsonObject.put("viewlog_port", ccPort);
            jsonObject.put("http_port", httpPort);
            // The cloud-center server URL travels in the username field and the auth token in the
            // password field. createPlaybackDevice receives them under the same keys as a direct
            // device login.
            jsonObject.put("username", ccServerUrl);
            jsonObject.put("password", ccAuthToken);
            jsonObject.put("camera_index", cameraIndex);

            // Only three host types set device_type (605, 600 or 1600). ACCESS_CONTROL_SERVER and
            // a null hostType fall to the else branch, so the request goes out with no device_type
            // key and only a log line.
            if (hostType == CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_VMS_SERVER) {
                jsonObject.put("device_type", 605);
            } else if (hostType == CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_RECORDING_SERVER) {
                jsonObject.put("device_type", 600);
            } else if (hostType == CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_SNVR) {
                jsonObject.put("device_type", 1600);
            } else {
                Log.d(TAG, "no set hostType!! Because hosttype is " + hostType);
            }

            jsonObject.put("qrcode", devToken);

            // useCCRelay picks use_replay 2 or 3. The direct cloud device in
            // createPlaybackCloudDevice uses 1, so these three values must stay distinct.
            if (useCCRelay)
                jsonObject.put("use_replay", 2);
            else
                jsonObject.put("use_replay", 3);

		/* return playback deviceId */
            return geoLib.createPlaybackDevice(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returned only when building the JSON fails.
        return -1;
    }

    /*
     * Remove a playback device
     *
     * @param DeviceId
     *
     * @return true: remove success; false : remove failed
     */
    public boolean removePlaybackDevice(long deviceId) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]removePlaybackDevice!! deviceId:"+deviceId);
        // Returns the library result directly; nothing is logged on failure.
        return geoLib.removePlaybackDevice(deviceId);
    }

    /*
     * Modify Playback Device
     *
     * @param ip
     * @param commandPort
     * @param httpPort
     * @param cameraIndex
     * @return true: modify success; false : modify failed
     */
    public boolean modifyPlaybackDevice(long deviceId, String ip, Integer commandPort, Integer httpPort, String deviceAccount, String devicePwd, int cameraIndex) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]modifyPlaybackDevice!!");

        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject();
            // Null ip or port leaves that key out, so those fields keep their current values.
            // Username, password and camera_index are always sent, even when null.
            if (ip != null) {
                jsonObject.put("ip", ip);
            }

            if (commandPort != null) {
                jsonObject.put("command_port", commandPort);
            }

            if (httpPort != null) {
                jsonObject.put("http_port", httpPort);
            }

            jsonObject.put("username", deviceAccount);
            jsonObject.put("password", devicePwd);
            jsonObject.put("camera_index", cameraIndex);
            result = geoLib.modifyPlaybackDevice(deviceId, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public boolean modifyPlaybackDevice(long deviceId, int deviceType) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]modifyPlaybackDevice!!deviceType:" + deviceType);

        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_type", deviceType);
            result = geoLib.modifyPlaybackDevice(deviceId, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 將 relay host name、relay camera name 與 relay pay token 設定到既有的 cloud device 中。
     * @param deviceId
     * @param account
     * @param room
     * @param poc
     */
    public boolean modifyPlaybackDeviceForRelayPayment(long deviceId, String account, String room, String poc) {
        // All three values are required. A null throws before any request is built, instead of
        // returning false.
        if (account == null || room==null || poc == null){
            throw new RuntimeException("參數不為Null!");
        }
        boolean result = false;
        JSONObject jsonObj = new JSONObject();
        try {

            jsonObj.put("relay_host_name", account);
            jsonObj.put("relay_camera_name", room);
            jsonObj.put("relay_pay_token", poc);
            result = geoLib.modifyPlaybackDevice(deviceId, jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Failure is logged only when debug output is on; the caller still gets false either way.
        if (!result && SHOW_DEBUG_MSG) {
            Log.e(TAG, "modifyPlaybackDeviceForRelayPayment failed, deviceId="+deviceId);
        }
        return result;
    }

    /**
     * close playback device
     *
     * @param deviceId
     * @return true: when request success; false :
     * when request failed
     */
    @Deprecated
    public boolean sendFavorDevicesPlaybackRequest_colse(long deviceId) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_colse!! device Id : " + deviceId);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {
            /** request action */
            jsonObject.put("request", "close_playback");

            // Sends only the request name; the device is identified by deviceId alone.
            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_close(long deviceId) {

        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_close!! device Id : " + deviceId);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {
            /** request action */
            jsonObject.put("request", "playback_download_close");
            // Closes the download playback opened by playback_download_play_by_url for this
            // device.
            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * get playback by term
     *
     * @param deviceId
     * @param cameraIndex
     * @param targetTime
     * @param queryId
     * @return true: when request success; false :
     * when request failed
     */
    public boolean sendFavorDevicesPlaybackRequest_getList(long deviceId, int cameraIndex, Calendar targetTime, long queryId) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_getList!! device Id : " + deviceId);

        // Seconds since the epoch, truncated: a Calendar at 1,700,000,000,999 ms gives posix_time
        // 1,700,000,000. The request carries no sub-second part, and the Calendar's time zone does
        // not change the result.
        long posixTime = targetTime.getTimeInMillis() / 1000;

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {
            /** request action */
            jsonObject.put("request", "playback_list");
            /** startTime */
            jsonObject.put("posix_time", posixTime);
            /** cameraIndex */
            jsonObject.put("camera_index", cameraIndex);
            /** use request query by Streaming layer */
            jsonObject.put("request_query_id", queryId);

            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());
            if (SHOW_DEBUG_MSG)
                Log.d(TAG, "[RPB]jsonObject : " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * get playback by term
     *
     * @param deviceId
     * @param cameraIndex
     * @param posixTimeStart
     * @param posixTimeEnd
     * @param limit
     * @param queryId
     * @return true: when request success; false :
     * when request failed
     */
    public boolean sendFavorDevicesPlaybackRequest_getList(long deviceId, int cameraIndex, long posixTimeStart, long posixTimeEnd, int limit, long queryId) {
        // Delegates with isOnlyQueryHourCount set to false.
        return sendFavorDevicesPlaybackRequest_getList(deviceId, cameraIndex, posixTimeStart, posixTimeEnd, limit, queryId, false);
    }

    /**
     * get playback by term
     *
     * @param deviceId
     * @param cameraIndex
     * @param posixTimeStart
     * @param posixTimeEnd
     * @param limit
     * @param queryId
     * @return true: when request success; false :
     * when request failed
     */
    public boolean sendFavorDevicesPlaybackRequest_getList(long deviceId, int cameraIndex, long posixTimeStart, long posixTimeEnd, int limit, long queryId,boolean isOnlyQueryHourCount) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendFavorDevicesPlaybackRequest_getList!! device Id : " + deviceId);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {
            /** request action */
            jsonObject.put("request", "playback_list");
            /** startTime */
            jsonObject.put("posix_time", posixTimeStart);
            /** stop time */
            jsonObject.put("end_posix_time", posixTimeEnd);
            /** cameraIndex */
            jsonObject.put("camera_index", cameraIndex);
            /** limit */
            jsonObject.put("limit", limit);

            /** use request query by streaming layer */
            jsonObject.put("request_query_id", queryId);

            // When true, the request asks only for per-hour counts rather than the full list,
            // using the same start, end and limit.
            jsonObject.put("is_only_query_hour_count", isOnlyQueryHourCount);

            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * play playback
     *
     * @param deviceId
     * @param cameraIndex
     * @param fileId
     * @return true: when request success; false :
     * when request failed
     */
    @Deprecated
    public boolean sendFavorDevicesPlaybackRequest_play(long deviceId, int cameraIndex, long fileId, boolean isAutoPlayNext) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_play!! device Id : " + deviceId + ", fileid:" + fileId);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {
            /** request action */
            jsonObject.put("request", "playback_play");
            /** file id */
            jsonObject.put("posix_time", fileId);
            /** cameraIndex */
            jsonObject.put("camera_index", cameraIndex);
            /** auto Play Next */
            jsonObject.put("is_detect_auto_play_next_event", isAutoPlayNext);

            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());
            // The device becomes visible only after the request succeeds. On failure the visible
            // set is left unchanged. Both calls replace the visible set with this one device.
            if (result) {
                long[] deviceIdSet = {deviceId};
                setDeviceIdVisibleSet(deviceIdSet);
                setVisibleLiveView(deviceIdSet);
            }// end of : if(result) {

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean sendFavorDevicesPlaybackRequest_getPreviewImage(long deviceId, int cameraIndex, long posixTime) {

        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_getPreviewImage!! device Id : " + deviceId);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {
            /** request action */
            jsonObject.put("request", "playback_play");
            /** posix time */
            jsonObject.put("posix_time", posixTime);
            /** cameraIndex */
            jsonObject.put("camera_index", cameraIndex);
            /** is previewImage */
            jsonObject.put("is_only_one_jpg", true);

            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_playByUrl(long deviceId, long downloadId, String downloadUrl, long timeBase, String tempFilePath) {
        // The five-argument form leaves raw-data saving unchanged and forces hardware acceleration
        // on.
        return sendFavorDevicesPlaybackRequest_downloadRpb_playByUrl(deviceId, downloadId, downloadUrl, timeBase, tempFilePath, null, true);
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_playByUrl(long deviceId, long downloadId, String downloadUrl, long timeBase, String tempFilePath, boolean isEnableHwAcc) {
        // Raw-data saving stays at its current setting; only the hardware acceleration flag is
        // sent explicitly.
        return sendFavorDevicesPlaybackRequest_downloadRpb_playByUrl(deviceId, downloadId, downloadUrl, timeBase, tempFilePath, null, isEnableHwAcc);
    }

    /**
     *
     * @param deviceId
     * @param downloadId
     * @param downloadUrl
     * @param timeBase
     * @param tempFilePath
     * @param isSaveRawData 若傳入NULL表示保持原設定
     * @param isEnableHwAcc 若傳入NULL表示保持原設定
     * @return Send Request 是否成功
     */
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_playByUrl(long deviceId, long downloadId, String downloadUrl, long timeBase, String tempFilePath, Boolean isSaveRawData,Boolean isEnableHwAcc) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_playByUrl!! device Id : " + deviceId
                    +", videoUrl:"+downloadUrl
                    +",startTime:" + timeBase
                    +",storagefilePath:"+tempFilePath
                    +",param_use_raw_data:"+isSaveRawData
                    + ",paramUseMediacodec:"+isEnableHwAcc);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {
            /** request action */
            jsonObject.put("request", "playback_download_play_by_url");
            /** 影片URL */
            jsonObject.put("query_by_url", downloadUrl);
            jsonObject.put("temp_file_path", tempFilePath);
            /** 影片開始時間 */
            jsonObject.put("time_base_posix_time", timeBase);

            /** use download query by Streaming layer */
            jsonObject.put("stream_query_id", downloadId);
            // NULL 表示保持原設定
            if (isSaveRawData != null)
                jsonObject.put("param_opt_raw_data", isSaveRawData);
            if (isEnableHwAcc!=null )
                jsonObject.put("is_use_hardware_acceleration",isEnableHwAcc);
            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());
            // As with playback_play, a successful request narrows the visible set to this single
            // device. A failed or JSON-broken request leaves it unchanged.
            if (result) {
                long[] deviceIdSet = {deviceId};
                setDeviceIdVisibleSet(deviceIdSet);
                setVisibleLiveView(deviceIdSet);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean sendFavorDevicesPlaybackRequest_createPlayUrlByFilePath(long deviceId, long playQueryId, String filePath, String fileLocation, boolean isOnlyOneJpg) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "sendFavorDevicesPlaybackRequest_createPlayUrlByFilePath!! device Id : " + deviceId);

        JSONObject jsonObject = new JSONObject();
        boolean result = false;
        try {


            jsonObject.put("request", "playback_create_play_url");

            jsonObject.put("playback_filepath", filePath);
            jsonObject.put("playback_fileloc", fileLocation);
            jsonObject.put("is_only_one_jpg", isOnlyOneJpg);
            //For StreamQuery
            jsonObject.put("playback_id", playQueryId);
            result = sendFavorDevicesPlaybackRequest(deviceId, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each constant carries an int from getValue(). createPlaybackCloudCenterDevice does not use
     * these values; it maps the constants to its own device_type codes.
     */
    public enum CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE {

        CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_VMS_SERVER(2),
        CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_RECORDING_SERVER(3),
        CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_ACCESS_CONTROL_SERVER(4),
        CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_SNVR(5);

        private int value;

        private CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    public enum RPB_VIDEO_TYPE {
        RPB_VIDEO_TYPE_BY_FRAME,
        RPB_VIDEO_TYPE_FILE_BASE
    }
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_startOnlyForSdk(long deviceId,
                                                                               long streamQueryId,
                                                                               int cameraIndex,
                                                                               long timePosixTime,
                                                                               RPB_VIDEO_TYPE videoFormat,
                                                                               String tempFilePath,
                                                                               boolean isDstRollbackEvent,
                                                                               boolean isDetectAutoPlayNextEvent) {
        // The SDK entry point fixes hardware acceleration on and time base to true, which is sent
        // as param_time_base_mechansim 0, and leaves DST conversion unset.
        return sendFavorDevicesPlaybackRequest_downloadRpb_start(deviceId, streamQueryId, cameraIndex, timePosixTime, videoFormat, tempFilePath, isDstRollbackEvent, isDetectAutoPlayNextEvent, null, true,false,null);
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_start(long deviceId,
                                                                     long streamQueryId,
                                                                     int cameraIndex,
                                                                     long timePosixTime,
                                                                     RPB_VIDEO_TYPE videoFormat,
                                                                     String tempFilePath,
                                                                     boolean isDstRollbackEvent,
                                                                     boolean isDetectAutoPlayNextEvent) {
        // Hardware acceleration is on by default; raw data, time base and DST conversion are left
        // unset, so those keys are omitted.
        return sendFavorDevicesPlaybackRequest_downloadRpb_start(deviceId, streamQueryId, cameraIndex, timePosixTime, videoFormat, tempFilePath, isDstRollbackEvent, isDetectAutoPlayNextEvent, null, true,null,null);
    }
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_start(long deviceId,
                                                                     long streamQueryId,
                                                                     int cameraIndex,
                                                                     long timePosixTime,
                                                                     RPB_VIDEO_TYPE videoFormat,
                                                                     String tempFilePath,
                                                                     boolean isDstRollbackEvent,
                                                                     boolean isDetectAutoPlayNextEvent,
                                                                     boolean paramUseMediacodec) {
    // Same as the default overload except the caller chooses hardware acceleration.
    return sendFavorDevicesPlaybackRequest_downloadRpb_start(deviceId, streamQueryId, cameraIndex, timePosixTime, videoFormat, tempFilePath, isDstRollbackEvent, isDetectAutoPlayNextEvent, null, paramUseMediacodec,null,null);
    }
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_start(long deviceId,
                                                                     long streamQueryId,
                                                                     int cameraIndex,
                                                                     long timePosixTime,
                                                                     RPB_VIDEO_TYPE videoFormat,
                                                                     String tempFilePath,
                                                                     boolean isDstRollbackEvent,
                                                                     boolean isDetectAutoPlayNextEvent,
                                                                     boolean paramUseMediacodec,
                                                                     boolean paramIsUseTimeConvertDST){
        // Lets the caller choose both hardware acceleration and DST conversion, leaving raw data
        // and time base unset.
        return sendFavorDevicesPlaybackRequest_downloadRpb_start(deviceId, streamQueryId, cameraIndex, timePosixTime, videoFormat, tempFilePath, isDstRollbackEvent, isDetectAutoPlayNextEvent,
                null, paramUseMediacodec,null,paramIsUseTimeConvertDST);
    }

    /**
     * Full form that the other overloads delegate to. It maps the video format to a player type,
     * builds the playback_download_play request and returns true only when the send is accepted; a
     * JSONException is logged and yields false.
     */
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_start(long deviceId,
                                                                     long streamQueryId,
                                                                     int cameraIndex,
                                                                     long timePosixTime,
                                                                     RPB_VIDEO_TYPE videoFormat,
                                                                     String tempFilePath,
                                                                     boolean isDstRollbackEvent,
                                                                     boolean isDetectAutoPlayNextEvent,
                                                                     Boolean paramUseRawData,
                                                                     Boolean paramUseMediacodec,
                                                                     Boolean paramIsUseTimeBase,
                                                                     Boolean paramIsUseTimeConvertDST) {
        Log.d(TAG,"sendFavorDevicesPlaybackRequest_downloadRpb_start:param_use_raw_data:"+paramUseRawData+",paramUseMediacodec:"+paramUseMediacodec+",paramIsUseTimeBase:"+paramIsUseTimeBase);
        boolean requestSuccess = false;
        String downloadPlayerType = null;
        // A null format and an empty or null temp path both return false before any JSON is built
        // or sent, so nothing reaches the device for invalid input.
        if (videoFormat != null) {
            if (SHOW_DEBUG_MSG) {
                Log.d(TAG, "[RPB]getVideoFormatEnum,device Id:" + deviceId + ",videoFormat:" + videoFormat);
            }
            switch (videoFormat) {
                case RPB_VIDEO_TYPE_BY_FRAME:
                    downloadPlayerType = "playback_download_player_frame";
                    break;
                case RPB_VIDEO_TYPE_FILE_BASE:
                    downloadPlayerType = "playback_download_player_mp4";
                    break;
                default:
                    return requestSuccess;
            }
        } else {
            if (SHOW_DEBUG_MSG) {
                Log.d(TAG, "[RPB]videoTypeEnum is invalid. videoTypeEnum:" + videoFormat);
            }
            return requestSuccess;
        }
        // An empty string counts as missing, the same as null.
        if (tempFilePath == null || tempFilePath.equals("")) {
            if (SHOW_DEBUG_MSG) {
                Log.d(TAG, "[RPB]tempFilePath is invalid. tempFilePath:" + tempFilePath);
            }
            return requestSuccess;
        }
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_download_play");
            JSON.put("posix_time", timePosixTime);
            JSON.put("camera_index", cameraIndex);
            JSON.put("stream_query_id", streamQueryId);
            JSON.put("download_player_type", downloadPlayerType);
            // Raw output is always requested here, whatever paramUseRawData says; that parameter
            // travels separately as param_opt_raw_data and only when it is non-null.
            JSON.put("is_output_rawdata", true);
            JSON.put("temp_file_path", tempFilePath);
            JSON.put("is_dst_rollback_event", isDstRollbackEvent);
            JSON.put("is_detect_auto_play_next_event", isDetectAutoPlayNextEvent);
            // Each optional Boolean adds its key only when non-null, so a null leaves the choice
            // to the receiving side rather than sending false.
            if(paramUseRawData!=null)
                JSON.put("param_opt_raw_data", paramUseRawData);
            if (paramUseMediacodec!=null)
                JSON.put("is_use_hardware_acceleration", paramUseMediacodec);
            if(paramIsUseTimeConvertDST!=null)
                JSON.put("is_need_time_conversion", paramIsUseTimeConvertDST);
            if(paramIsUseTimeBase!=null)
                JSON.put("param_time_base_mechansim",paramIsUseTimeBase==true?0:1);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
            // The device is marked visible and its live view enabled only after the request is
            // accepted, so a refused start leaves the visible set untouched.
            if (requestSuccess) {
                final long[] playbackDeviceIdArray = {deviceId};
                setDeviceIdVisibleSet(playbackDeviceIdArray);
                setVisibleLiveView(playbackDeviceIdArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    /**
     * The percent is a fraction of the recording sent as download_player_position.
     */
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_seek(long deviceId, int cameraIndex, double percent) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_seek!! device Id : " + deviceId + ", position:" + percent);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_position");
            // Nudges the position slightly above the requested fraction so a seek to exactly 0 is
            // sent as 0.00001 and a seek to 0.5 as 0.50001; the value is not clamped, so a percent
            // of 1.0 is sent as 1.00001.
            percent += 0.00001;
            JSON.put("download_player_position", percent);
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_pause(long deviceId, int cameraIndex) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_pause!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_pause");
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_stop(long deviceId, int cameraIndex) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_stop!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_stop");
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_replay(long deviceId, int cameraIndex) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_replay!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_replay");
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_resume(long deviceId, int cameraIndex) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_resume!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_resume");
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_changeSpeed(long deviceId, int cameraIndex, double paramSpeed) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_changeSpeed!! device Id : " + deviceId + ",speed:" + paramSpeed);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_speed");
            JSON.put("download_player_speed", paramSpeed);
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_getPreFrame(long deviceId, int cameraIndex) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_getPreFrame!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_pre_frame");
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_getNextFrame(long deviceId, int cameraIndex) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_getNextFrame!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            JSON.put("download_player_action", "playback_control_next_frame");
            JSON.put("camera_index", cameraIndex);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    /**
     * Unlike the other playback controls, this request carries no camera index and so targets the
     * device as a whole.
     */
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_processAudio(long deviceId, boolean isAuioEnable) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_processAudio!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            if (isAuioEnable) {
                JSON.put("download_player_action", "playback_open_audio");
            } else {
                JSON.put("download_player_action", "playback_close_audio");
            }
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_muxerMp4(long deviceId, long taskId, String savePath) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_muxerMp4!! device Id : " + deviceId);
        }
        // Returns false for a null or empty save path without sending anything.
        if (TextUtils.isEmpty(savePath)) {
            return false;
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_download_av_file_to_muxer");
            JSON.put("stream_query_id", taskId);
            JSON.put("save_mp4_path", savePath);
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    /**
     * true asks the player for raw_data and false for yuv_data.
     */
    public boolean sendFavorDevicesPlaybackRequest_downloadRpb_outputRawData(long deviceId, boolean isRawData) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[RPB]sendFavorDevicesPlaybackRequest_downloadRpb_outputRawData!! device Id : " + deviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("request", "playback_control_action");
            if (isRawData) {
                JSON.put("download_player_action", "raw_data");
            } else {
                JSON.put("download_player_action", "yuv_data");
            }
            requestSuccess = sendFavorDevicesPlaybackRequest(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    public boolean sendFavorDevicesPlaybackRequest_queryHeatMapData(final long playbackDeviceId,
                                                                    final String savePathString,
                                                                    long TimeStart,
                                                                    long TimeEnd,
                                                                    int channel,
                                                                    Boolean isDstRollbackEvent)
    {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "queryHeatMapData playbackDeviceId:" + playbackDeviceId);
        }
        boolean requestSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("heatmap_start_posix_time",TimeStart);
            JSON.put("heatmap_end_posix_time",TimeEnd);
            JSON.put("heatmap_bmp_path",savePathString);
            JSON.put("heatmap_camera_index",channel);
            // A null isDstRollbackEvent is passed to JSONObject.put, which leaves the key out
            // rather than sending false.
            JSON.put("is_dst_rollback_event",isDstRollbackEvent);
            // DST conversion is always turned off for heatmap queries, regardless of the caller.
            JSON.put("is_need_time_conversion", false);
            JSON.put("request", "playback_get_heatmap_bmp");
            requestSuccess = sendFavorDevicesPlaybackRequest(playbackDeviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestSuccess;
    }

    /**
     * channelIndex 2 picks stream2; 1 and any other value fall back to stream1.
     */
    public void connectDevice(final long targetDeviceId, int cameraIndex, int channelIndex) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "fisrt Connect! deviceId:" + targetDeviceId);
        }
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("change_camera_index", cameraIndex);
            if (channelIndex == 1) {
                JSON.put("streaming_change", "stream1");
            } else if (channelIndex == 2) {
                JSON.put("streaming_change", "stream2");
            } else {
                JSON.put("streaming_change", "stream1");
            }
            JSON.put("streaming_video", "start");
            // The device is added to the visible set and the native side is notified only after
            // connect returns. A JSONException skips both steps, so no visibility change is
            // recorded.
            connect(targetDeviceId, JSON.toString());
            mDeviceIdVisibleSet.add(targetDeviceId);
            notifyJNIMapChange();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean sendCommandMonitorEnable(long deviceId) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandMonitorEnable_device Id : " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "monitoring");
            JSON.put("monitoring_command", "monitoring_enable");
            isSuccess = sendDeviceCommmand(deviceId ,JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public boolean sendCommandMonitorDisable(long deviceId) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandMonitorDisable_device Id : " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "monitoring");
            JSON.put("monitoring_command", "monitoring_disable");
            isSuccess = sendDeviceCommmand(deviceId ,JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public boolean sendCommandGetMonitorStatus(long deviceId) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandGetMonitorStatus_device Id : " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "monitoring");
            JSON.put("monitoring_command", "monitoring_get_status");
            // Asks the device to wait until it is available before answering. The setters and
            // getters for CV2 and email send the same flag, while the monitor enable and disable
            // commands and the alarm speaker command do not.
            JSON.put("wait_for_available", 1);
            isSuccess = sendDeviceCommmand(deviceId ,JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public boolean sendCommandSetCV2Enable(long deviceId, boolean isEnable) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandSetCV2Enable deviceId: " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "set_CV2");
            if (isEnable) {
                JSON.put("action", "on");
            } else {
                JSON.put("action", "off");
            }
            JSON.put("wait_for_available", 1);
            isSuccess = sendDeviceCommmand(deviceId, JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public boolean sendCommandSetEmailEnable(long deviceId, boolean isEnable) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandSetEmailEnable deviceId: " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "set_email");
            if (isEnable) {
                JSON.put("action", "on");
            } else {
                JSON.put("action", "off");
            }
            JSON.put("wait_for_available", 1);
            isSuccess = sendDeviceCommmand(deviceId ,JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public boolean sendCommandGetCV2status(long deviceId) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandGetCV2status deviceId: " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "set_CV2");
            JSON.put("action", "get_status");
            JSON.put("wait_for_available", 1);
            isSuccess = sendDeviceCommmand(deviceId ,JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public boolean sendCommandGetEmailStatus(long deviceId) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandGetEmailStatus deviceId: " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "set_email");
            JSON.put("action", "get_status");
            JSON.put("wait_for_available", 1);
            isSuccess = sendDeviceCommmand(deviceId ,JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public boolean sendCommandSetAlarmSpeakerEnable(long deviceId, boolean isEnable) {
        if (SHOW_DEBUG_MSG) Log.d(TAG, "sendCommandSetAlarmSpeakerEnable deviceId: " + deviceId);
        boolean isSuccess = false;
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("command", "set_alarm_speaker");
            if (isEnable) {
                JSON.put("action", "on");
            } else {
                JSON.put("action", "off");
            }
            isSuccess = sendDeviceCommmand(deviceId ,JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Safe to call more than once; the second call finds geoLib null and does nothing.
     */
    public void shutdown() {
        if (geoLib != null) {
            geoLib.shutdown();
            geoLib = null;
        }
    }

    public long startSearch(String ip, int port, String username, String password) {
        // A timeout of 0 is passed when none is given.
        return startSearch(ip, port, username, password, 0);
    }

    public long startSearch(String ip, int port, String username, String password, int time_out_ms) {
        // The locale is sent as language-country, e.g. "en-US"; an empty country gives a trailing
        // dash such as "en-".
        String deviceLanguage = Locale.getDefault().getLanguage() + "-" +Locale.getDefault().getCountry();
        return geoLib.startSearch(ip, port, username, password, time_out_ms, deviceLanguage);
    }

    public void stopSearch(long searchId) {
        geoLib.stopSearch(searchId);
    }

    /**
     * The device is removed from the visible set and the native side notified whatever disconnect
     * returns, so the result only reports the disconnect itself.
     */
    public boolean disconnectDevice(final long deviceId) {
        boolean sdkClosed = disconnect(deviceId);
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[About Connection]disconnectDevice deviceId:" + deviceId);
        }
        mDeviceIdVisibleSet.remove(deviceId);
        notifyJNIMapChange();
        return sdkClosed;
    }

    public long createFavorDevice(String ip,
                                  int port,
                                  int httpPort,
                                  String username,
                                  String password,
                                  int cameraIndex) {
        return createFavorDevice(ip, port, httpPort, username, password, cameraIndex, null);
    }

    public long createFavorDevice(String ip,
                                  int port,
                                  int httpPort,
                                  String username,
                                  String password,
                                  int cameraIndex,
                                  String onvifDeviceUri) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[About Connection]createFavorDevice,ip:"
                    + ip + ":" + port
                    + ", camera_index:" + cameraIndex
                    + ", web_port:" + httpPort
            );
        }
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("ip", ip);
            JSON.put("command_port", port);
            JSON.put("http_port", httpPort);
            JSON.put("username", username);
            JSON.put("password", password);
            JSON.put("camera_index", cameraIndex);
            // Plain favor devices use no buffering; only cloud devices with isBuffering set use
            // 1500 ms.
            JSON.put("buffering_time_ms", 0);
            // The ONVIF URI is sent only when non-null and non-empty.
            if (onvifDeviceUri !=null && !onvifDeviceUri.equals("")) {
                JSON.put("onvif_device_uri", onvifDeviceUri);
            }
            JSON.put("device_language", Locale.getDefault().getLanguage()+"-"+ Locale.getDefault().getCountry());
            // A new random UUID is generated on every call, so creating the same device twice
            // yields two different identities.
            JSON.put("uuid", UUID.randomUUID().toString());
            return geoLib.createFavorDevice(JSON.toString());
        } catch (JSONException e) {
            Log.e(TAG, "createFavorDevice失敗!!");
            e.printStackTrace();
        }
        // -1 is returned only when building the JSON throws; otherwise the value comes straight
        // from geoLib.createFavorDevice.
        return -1;
    }

    public long createFavorRtspDevice(String ip,
                                      int port,
                                      int httpPort,
                                      int rtspPort,
                                      String username,
                                      String password,
                                      int cameraIndex,
                                      String rtspPath) {
        if (SHOW_DEBUG_MSG) {
            Log.d(TAG, "[About Connection]createFavorRtspDevice,ip:"
                    + ip + ":" + port
                    + ", camera_index:" + cameraIndex
                    + ", web_port:" + httpPort
            );
        }
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("ip", ip);
            JSON.put("command_port", port);
            JSON.put("http_port", httpPort);
            JSON.put("rtsp_port", rtspPort);
            JSON.put("username", username);
            JSON.put("password", password);
            JSON.put("camera_index", cameraIndex);
            JSON.put("rtsp_path", rtspPath);
            JSON.put("buffering_time_ms", 0);
            JSON.put("uuid", UUID.randomUUID().toString());
            // Unlike createFavorDevice, no device_language is sent for RTSP devices.
            return geoLib.createFavorDevice(JSON.toString());
        } catch (JSONException e) {
            Log.e(TAG, "createFavorDevice失敗!!");
            e.printStackTrace();
        }
        return -1;
    }

    public long createFavorCloudDevice(String ip,
                                       int port,
                                       int httpPort,
                                       int cameraIndex,
                                       String degreeDeviceQrcode,
                                       String degreeDeviceEm,
                                       String degreeDeviceEu,
                                       boolean isBuffering) {
        if (SHOW_DEBUG_MSG)
            Log.d(TAG, "[About Connection]createFavorCloudDevice,ip:"+ip+":"+port);
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("ip", ip);
            JSON.put("command_port", port);
            JSON.put("http_port", httpPort);
            JSON.put("camera_index", cameraIndex);
            JSON.put("qrcode", degreeDeviceQrcode);
            JSON.put("em", degreeDeviceEm);
            JSON.put("eu", degreeDeviceEu);
            JSON.put("use_replay", 1);
            JSON.put("cloud_ID_Key_Auth", 1);
            // Cloud devices carry empty credentials and use cloud_ID_Key_Auth instead, with
            // use_replay set to 1.
            JSON.put("username", "");
            JSON.put("password", "");
            if (isBuffering) {
                JSON.put("buffering_time_ms", 1500);
            } else {
                JSON.put("buffering_time_ms", 0);
            }
            JSON.put("uuid", UUID.randomUUID().toString());
            return geoLib.createFavorDevice(JSON.toString());
        } catch (JSONException e) {
            Log.e(TAG, "createFavorCloudDevice失敗!!");
            e.printStackTrace();
        }
        return -1;
    }

    public long createFavorCloudCenterDevice(boolean isPreview,
                                             String degreeDeviceQrcode,
                                             String degreeDeviceEm,
                                             int cameraIndex,
                                             String degreeDeviceEu,
                                             boolean isBuffering,
                                             int streamId) {
        // Delegates with a null first argument to the fuller overload.
        return createFavorCloudCenterDevice(null,isPreview,degreeDeviceQrcode,degreeDeviceEm,cameraIndex,degreeDeviceEu,isBuffering,streamId);
    }

	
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

/*
 * <p>GeoUtility SDK 的抽象層</p>
 * <p>內容有部分是可以提供使用者使用的</p>
 */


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

/*
 * Each public method builds one JSON command and hands it to the shared static geoLib, returning
 * the command ID it gives back, or -1 when nothing was sent. The static fields are shared by every
 * instance.
 */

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

/*
 * The main class for Geo utility library.
 * 
 * This class will inherit GeoLib.GeoLibCallbacklistener, 
 * user must implement all its methods before using it. 
 */

    /**
     * Parses a JSON string and builds the license bean from its license_info object. It returns
     * null when the string is not valid JSON, since the JSONException is caught and only printed,
     * and also when license_info is absent or not an object.
     */
    private CloudVsmDeviceInfoLicenseInfoBean transferToLicenseInfoFromJsonString(String jSonString) {
    	CloudVsmDeviceInfoLicenseInfoBean resultObject = null;
		try {
			/*
			 * example
			 * "license_info": {
			        "p2_demo": 0,
			        "p2_subscribed": 0,
			        "p2_expire_time": 1526871151,
			        "p2_display_time": 1518377440,
			        "p2_access_scope": {
			            "heatmap_query": 0,
			            "dashboard_retail": 0,
			            "statistic_query": 0,
			            "pos_status": 0
			        }
			    },
			  */
			JSONObject object = new JSONObject(jSonString);
			// new JSONObject either returns an object or throws, so this check always passes.
			if (object != null) {
				JSONObject objectLicenseInfo = object.optJSONObject("license_info");
				if (objectLicenseInfo != null) {
					resultObject = new CloudVsmDeviceInfoLicenseInfoBean();
					// optInt and optLong return 0 for a missing or non-numeric field, so an absent
					// p2_demo reads as not demo and an absent time reads as 0. These values are
					// boxed and never null.
					Integer p2Demo = objectLicenseInfo.optInt("p2_demo");
					Integer p2Subscribed = objectLicenseInfo.optInt("p2_subscribed");
					Long p2ExpireTime = objectLicenseInfo.optLong("p2_expire_time");
					Long p2DisplayTime = objectLicenseInfo.optLong("p2_display_time");
					CloudVsmDeviceInfoLicenseInfoBean.AccessScope accessScope = null;
					// When p2_access_scope is missing, the bean receives a null AccessScope rather
					// than one with every flag false.
					JSONObject objectAccessScope = objectLicenseInfo.optJSONObject("p2_access_scope");		
					if (objectAccessScope != null) {
						// A flag is true only for exactly 1. Any other number, including 2, reads
						// as false.
						Boolean heatmapQuery = objectAccessScope.optInt("heatmap_query") == 1;
						Boolean dashboardRetail = objectAccessScope.optInt("dashboard_retail") == 1;
						Boolean statisticQuery = objectAccessScope.optInt("statistic_query") == 1;
						Boolean posStatus = objectAccessScope.optInt("pos_status") == 1;
						accessScope = new CloudVsmDeviceInfoLicenseInfoBean.AccessScope();
						accessScope.setHeatmapQuery(heatmapQuery);
						accessScope.setDashboardRetail(dashboardRetail);
						accessScope.setStatisticQuery(statisticQuery);
						accessScope.setPosStatus(posStatus);
					}
					Boolean isDemo = false;
					// p2Demo comes from optInt and is never null, so the check and the inner try
					// always run without effect.
					if (p2Demo != null) {					
						try {
							isDemo = p2Demo == 1;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The subscription code goes through SUBSCRIBED_STATUS.getEnum. A missing
					// field gives getEnum the value 0.
					CloudVsmDeviceInfoLicenseInfoBean.SUBSCRIBED_STATUS subscribedEnum = CloudVsmDeviceInfoLicenseInfoBean.SUBSCRIBED_STATUS.getEnum(p2Subscribed);					
					resultObject.setDemoAccount(isDemo);
					resultObject.setExpireTime(p2ExpireTime);
					resultObject.setDisplayTime(p2DisplayTime);
					resultObject.setSubscribedStatusEnum(subscribedEnum);
					resultObject.setAccessScope(accessScope);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    	return resultObject;
    }

    /**
     * Streams a JSON array of host objects into one CloudVsmHostStatusInfo per element, in array
     * order. The reader must be positioned just before the opening bracket. Every begin call must
     * be matched by the end call at the same depth, or the next read throws IOException.
     */
    private ArrayList<CloudVsmHostStatusInfo> transferToCloudVsmHostStatusInfoFromJsonString(JsonReader reader) throws IOException {
        reader.beginArray();
        ArrayList<CloudVsmHostStatusInfo> hostStatusMessageList = new ArrayList<>();
        while (reader.hasNext()) {
            reader.beginObject();
            CloudVsmHostStatusInfo cloudVsmHostStatusInfo = new CloudVsmHostStatusInfo();
            while (reader.hasNext()) {
                String hostKey = reader.nextName();
                // Each known key is read only when its value is not JSON null. A null or unknown
                // key falls through to skipValue, so every name is always followed by exactly one
                // consumed value. Dropping that else branch leaves the reader on a value and the
                // next nextName call throws.
                if (hostKey.equals("host_id") && reader.peek() != JsonToken.NULL) {
                    cloudVsmHostStatusInfo.setHostID(reader.nextString());
                } else if (hostKey.equals("online") && reader.peek() != JsonToken.NULL) {
                    // nextBoolean, nextLong and nextInt throw IOException or NumberFormatException
                    // if the server sends a different type. The exception escapes the whole method
                    // and no partial list is returned.
                    cloudVsmHostStatusInfo.setOnline(reader.nextBoolean());
                } else if (hostKey.equals("license_info") && reader.peek() != JsonToken.NULL) {
                    // license_info is walked field by field; only p1_expire_time and
                    // p1_param.video_duration_sec are kept. Any other license field, including the
                    // p2_* ones read by transferToLicenseInfoFromJsonString, is skipped here.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String liceseKey = reader.nextName();
                        if (liceseKey.equals("p1_expire_time") && reader.peek() != JsonToken.NULL) {
                            cloudVsmHostStatusInfo.setVipExpireTime(reader.nextLong());
                        } else if (liceseKey.equals("p1_param") && reader.peek() != JsonToken.NULL) {
                            reader.beginObject();
                            while (reader.hasNext()) {
                                String cloudStoragekey = reader.nextName();
                                if (cloudStoragekey.equals("video_duration_sec") && reader.peek() != JsonToken.NULL) {
                                    cloudVsmHostStatusInfo.setVideoDurationSec(reader.nextLong());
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
                } else if (hostKey.equals("TimeZoneInfo") && reader.peek() != JsonToken.NULL) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String timeZoneKey = reader.nextName();
                        if (timeZoneKey.equals("timezone_name") && reader.peek() != JsonToken.NULL) {
                            cloudVsmHostStatusInfo.setTimeZoneName(reader.nextString());
                        }else if (timeZoneKey.equals("timezone_iana_id") && reader.peek() != JsonToken.NULL) {
                            cloudVsmHostStatusInfo.setTimeZoneIanaID(reader.nextString());
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else if (hostKey.equals("status") && reader.peek() != JsonToken.NULL) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String statusKey = reader.nextName();
                        if (statusKey.equals("cameras") && reader.peek() != JsonToken.NULL) {
                            reader.beginArray();
                            ArrayList<CloudVsmHostStatusCameraInfo> cameraInfoList = new ArrayList<>();
                            while (reader.hasNext()) {
                                reader.beginObject();
                                CloudVsmHostStatusCameraInfo cloudVsmHostStatusCameraInfo = new CloudVsmHostStatusCameraInfo();
                                while (reader.hasNext()) {
                                    String cameraKey = reader.nextName();
                                    if (cameraKey.equals("monitor_type") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setMonitorType(reader.nextString());
                                    } else if (cameraKey.equals("index") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setCameraIndex(reader.nextInt());
                                    } else if (cameraKey.equals("name") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setCameraName(reader.nextString());
                                    } else if (cameraKey.equals("connected") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setIsConnected(reader.nextBoolean());
                                    } else if (cameraKey.equals("monitor_enabled") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setMonitorEnabled(reader.nextBoolean());
                                    } else if (cameraKey.equals("rec_status") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setRecStatus(reader.nextInt());
                                    } else if (cameraKey.equals("recycle_keepday") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setRecycleKeepDays(reader.nextInt());
                                    } else if (cameraKey.equals("counter_total_out") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setCounterTotalOut(reader.nextInt());
                                    } else if (cameraKey.equals("counter_total_in") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setCounterTotalIn(reader.nextInt());

                                    } else if (cameraKey.equals("counter_start_time") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setCounterStartTime(reader.nextLong());

                                    } else if (cameraKey.equals("camera_type") && reader.peek() != JsonToken.NULL) {
                                        // The raw integer is mapped through CAMERA_TYPE.getEnum.
                                        // What an unmapped value turns into depends on getEnum.
                                        cloudVsmHostStatusCameraInfo.setCameraTypeEnum(CloudVsmHostStatusCameraInfo.CAMERA_TYPE.getEnum(reader.nextInt()));
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                // Each item is added to its list before endObject is called. Only
                                // the order of the reader calls matters here, because adding to
                                // the list does not touch the reader.
                                cameraInfoList.add(cloudVsmHostStatusCameraInfo);
                                reader.endObject();
                            }
                            cloudVsmHostStatusInfo.setCameraInfo(cameraInfoList);
                            reader.endArray();
                        } else if (statusKey.equals("modules") && reader.peek() != JsonToken.NULL) {
                            reader.beginArray();
                            ArrayList<CloudVsmHostStatusModulesInfo> moduleInfoList = new ArrayList<>();
                            while (reader.hasNext()) {
                                reader.beginObject();
                                CloudVsmHostStatusModulesInfo cloudVsmHostStatusModulesInfo = new CloudVsmHostStatusModulesInfo();
                                while (reader.hasNext()) {
                                    String modulesKey = reader.nextName();
                                    if (modulesKey.equals("index") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusModulesInfo.setModuleIndex(reader.nextInt());

                                    } else if (modulesKey.equals("name") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusModulesInfo.setModuleName(reader.nextString());

                                    } else if (modulesKey.equals("connected") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusModulesInfo.setConnected(reader.nextBoolean());

                                    } else if (modulesKey.equals("monitor_enabled") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusModulesInfo.setMonitorEnabled(reader.nextBoolean());

                                    } else if (modulesKey.equals("toggle_mode") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusModulesInfo.setToggleMode(reader.nextInt());
                                    } else if (modulesKey.equals("input") && reader.peek() != JsonToken.NULL) {
                                        reader.beginArray();
                                        ArrayList<CloudVsmHostStatusModuleInputInfo> moduleInputInfoList = new ArrayList<>();
                                        while (reader.hasNext()) {
                                            reader.beginObject();
                                            CloudVsmHostStatusModuleInputInfo cloudVsmHostStatusModuleInputInfo = new CloudVsmHostStatusModuleInputInfo();
                                            while (reader.hasNext()) {
                                                String inputKey = reader.nextName();
                                                if (inputKey.equals("index") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusModuleInputInfo.setInputIndex(reader.nextInt());
                                                } else if (inputKey.equals("name") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusModuleInputInfo.setInputName(reader.nextString());
                                                } else {
                                                    reader.skipValue();
                                                }
                                            }
                                            reader.endObject();
                                            moduleInputInfoList.add(cloudVsmHostStatusModuleInputInfo);
                                        }
                                        reader.endArray();
                                        cloudVsmHostStatusModulesInfo.setInputList(moduleInputInfoList);
                                    } else if (modulesKey.equals("output") && reader.peek() != JsonToken.NULL) {
                                        reader.beginArray();
                                        ArrayList<CloudVsmHostStatusModuleOutputInfo> moduleOutputInfoList = new ArrayList<>();
                                        while (reader.hasNext()) {
                                            reader.beginObject();
                                            CloudVsmHostStatusModuleOutputInfo cloudVsmHostStatusModuleOutputInfo = new CloudVsmHostStatusModuleOutputInfo();
                                            while (reader.hasNext()) {
                                                String outputKey = reader.nextName();
                                                if (outputKey.equals("index") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusModuleOutputInfo.setOutputIndex(reader.nextInt());
                                                } else if (outputKey.equals("name") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusModuleOutputInfo.setOutputName(reader.nextString());
                                                } else {
                                                    reader.skipValue();
                                                }
                                            }
                                            reader.endObject();
                                            moduleOutputInfoList.add(cloudVsmHostStatusModuleOutputInfo);
                                        }
                                        reader.endArray();
                                        cloudVsmHostStatusModulesInfo.setOutputList(moduleOutputInfoList);

                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                moduleInfoList.add(cloudVsmHostStatusModulesInfo);
                                reader.endObject();
                            }
                            cloudVsmHostStatusInfo.setModuleInfo(moduleInfoList);
                            reader.endArray();
                        } else if (statusKey.equals("storages") && reader.peek() != JsonToken.NULL) {
                            reader.beginArray();
                            ArrayList<CloudVsmHostStatusStorageInfo> storageInfoList = new ArrayList<>();
                            while (reader.hasNext()) {
                                reader.beginObject();
                                CloudVsmHostStatusStorageInfo cloudVsmHostStatusStorageInfo = new CloudVsmHostStatusStorageInfo();
                                while (reader.hasNext()) {
                                    String storagesKey = reader.nextName();
                                    if (storagesKey.equals("drives") && reader.peek() != JsonToken.NULL) {
                                        reader.beginArray();
                                        ArrayList<CloudVsmHostStatusStorageDrivesInfo> storageDrivesInfoList = new ArrayList<>();
                                        while (reader.hasNext()) {
                                            reader.beginObject();
                                            CloudVsmHostStatusStorageDrivesInfo cloudVsmHostStatusStorageDrivesInfo = new CloudVsmHostStatusStorageDrivesInfo();
                                            while (reader.hasNext()) {
                                                String drivesKey = reader.nextName();
                                                if (drivesKey.equals("type") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusStorageDrivesInfo.setDrivesType(reader.nextString());
                                                } else if (drivesKey.equals("path") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusStorageDrivesInfo.setPath(reader.nextString());
                                                } else if (drivesKey.equals("total_size_kb") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusStorageDrivesInfo.setTotalSizeKB(reader.nextLong());
                                                } else if (drivesKey.equals("free_size_kb") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusStorageDrivesInfo.setFreeSizeKb(reader.nextLong());
                                                } else if (drivesKey.equals("connected") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusStorageDrivesInfo.setConnected(reader.nextBoolean());
                                                } else if (drivesKey.equals("drive_full") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusStorageDrivesInfo.setDriveFull(reader.nextBoolean());
                                                } else {
                                                    reader.skipValue();
                                                }
                                            }
                                            reader.endObject();
                                            storageDrivesInfoList.add(cloudVsmHostStatusStorageDrivesInfo);
                                        }
                                        reader.endArray();
                                        cloudVsmHostStatusStorageInfo.setDrives(storageDrivesInfoList);
                                    } else if (storagesKey.equals("index") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusStorageInfo.setStorageIndex(reader.nextInt());
                                    } else if (storagesKey.equals("name") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusStorageInfo.setStorageName(reader.nextString());
                                    } else if (storagesKey.equals("recycle_enabled") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusStorageInfo.setRecycelEnabled(reader.nextBoolean());
                                    } else if (storagesKey.equals("recycle_threshold_kb") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusStorageInfo.setRecycleThresholdKB(reader.nextLong());
                                    } else if (storagesKey.equals("recycle_keepday") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusStorageInfo.setRecycleKeepday(reader.nextInt());
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                storageInfoList.add(cloudVsmHostStatusStorageInfo);
                                reader.endObject();
                            }
                            cloudVsmHostStatusInfo.setStorageInfo(storageInfoList);
                            reader.endArray();
                        } else if (statusKey.equals("pos") && reader.peek() != JsonToken.NULL) {
                            reader.beginArray();
                            ArrayList<CloudVsmHostStatusPosInfo> posInfoList = new ArrayList<>();
                            while (reader.hasNext()) {
                                reader.beginObject();
                                CloudVsmHostStatusPosInfo cloudVsmHostStatusPosInfo = new CloudVsmHostStatusPosInfo();
                                while (reader.hasNext()) {
                                    String posKey = reader.nextName();
                                    if (posKey.equals("index") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusPosInfo.setPosIndex(reader.nextInt());

                                    } else if (posKey.equals("map_cam_index") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusPosInfo.setMapCamIndex(reader.nextInt());

                                    } else if (posKey.equals("name") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusPosInfo.setPosName(reader.nextString());

                                    } else if (posKey.equals("connected") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusPosInfo.setIsConnected(reader.nextBoolean());

                                    } else if (posKey.equals("trans_start_time") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusPosInfo.setTransStartTime(reader.nextLong());

                                    } else if (posKey.equals("trans_amount") && reader.peek() != JsonToken.NULL) {
                                        // trans_amount is the only double in this payload.
                                        // nextDouble also accepts numeric strings.
                                        cloudVsmHostStatusPosInfo.setTransAmount(reader.nextDouble());

                                    } else if (posKey.equals("trans_count") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusPosInfo.setTransCount(reader.nextInt());

                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                posInfoList.add(cloudVsmHostStatusPosInfo);
                                reader.endObject();
                            }
                            cloudVsmHostStatusInfo.setPostInfo(posInfoList);
                            reader.endArray();
                        }else if (statusKey.equals("cms_device") && reader.peek() != JsonToken.NULL) {
                            reader.beginArray();
                            ArrayList<CloudVsmHostStatusCMSDeviceInfo> cmsDeviceInfoList = new ArrayList<>();
                            while (reader.hasNext()) {
                                reader.beginObject();
                                CloudVsmHostStatusCMSDeviceInfo cloudVsmHostStatusCMSDeviceInfo = new CloudVsmHostStatusCMSDeviceInfo();
                                while (reader.hasNext()) {
                                    String cmsDeviceKey = reader.nextName();
                                    if (cmsDeviceKey.equals("name") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCMSDeviceInfo.setDeviceName(reader.nextString());
                                    } else if (cmsDeviceKey.equals("connected") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCMSDeviceInfo.setConnected(reader.nextBoolean());
                                    } else if (cmsDeviceKey.equals("type") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCMSDeviceInfo.setDeviceType(reader.nextString());
                                    } else if (cmsDeviceKey.equals("device_id") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCMSDeviceInfo.setDeviceID(reader.nextString());
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                cmsDeviceInfoList.add(cloudVsmHostStatusCMSDeviceInfo);
                                reader.endObject();
                            }
                            cloudVsmHostStatusInfo.setCmsDeviceInfo(cmsDeviceInfoList);
                            reader.endArray();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }
            // A host object with none of the known keys still adds an empty
            // CloudVsmHostStatusInfo, so the list length always equals the number of array
            // elements.
            hostStatusMessageList.add(cloudVsmHostStatusInfo);
            reader.endObject();
        }
        reader.endArray();
        return hostStatusMessageList;
    }

    private static String convertStringFromASCIIByteData(byte[] byteData) {
        // Capacity is only a size hint; the loop may stop early, so the result can be shorter than
        // the array. An empty array gives an empty string.
        StringBuilder stringBuffer = new StringBuilder(byteData.length);
        // Copies one byte per char until the first byte that is zero or negative, so the result
        // stops at a C-style terminator. For example {0x41, 0x42, 0x00, 0x43} gives "AB". Bytes
        // with the high bit set are negative in Java and also end the string, so only 7-bit ASCII
        // text survives.
        for (int i = 0; i < byteData.length && byteData[i] > 0; i++) {
            stringBuffer.append((char) byteData[i]);
        }

        return stringBuffer.toString();
    }

    /**
     * Modify device attributes by specific device id.
     * 
     * <p>Here is the example of <b>aJsonString</b>
     * 
     * <pre> {@code
     * [
     *   "Device Name",
     *   "Device Info",
     *   Online Notification Boolean,
     *   Motion Notification Boolean,
     *   Audio Mute Boolean,
     *   playback,
     *   NVR,
     *   "Location Address",
     *   "Location Longitude",
     *   "Location Latitude",
     *   record status
     * ]
     * }</pre>
     * 
     * @param aDeviceId     The specific pre-connected device id 
     *                      that will be modified attributes.
     * @param aJsonString   The json string that describe device's new att-
     *                      ributes.
     *                      
     * @return bolean       True or False.
     */
    private boolean modifyDeviceAttributes(long aDeviceId, String aJsonString)
    {
        // This has no null guard on geoLib, unlike its siblings, so it throws NullPointerException
        // when geoLib is unset.
        return geoLib.modifyDeviceAttributes(aDeviceId, aJsonString);
    }

    /**
     * Modify device behavior by specific device id.
     * 
     * @param aDeviceId     The specific pre-connected device id
     *                      whose behavior will be modified.
     * @param aJsonString   The json string that describes the new behavior.
     *
     * @return bolean       True or False; false when no GeoLib is set.
     */
    private boolean modifyDeviceBehavior(long aDeviceId, String aJsonString)
    {
        // Returns false instead of throwing when geoLib is not set.
        return (geoLib != null) ? geoLib.modifyDeviceBehavior(aDeviceId, aJsonString) : false;
    }

    /**
     * Send a playback request for favorite devices.
     *
     * @param aDeviceId     The specific pre-connected device id
     * @param aJsonString   The json string that describes the request.
     *
     * @return bolean       True or False; false when no GeoLib is set.
     */
    private boolean sendFavorDevicesPlaybackRequest(long aDeviceId, String aJsonString)
    {
        // Returns false instead of throwing when geoLib is not set.
        return (geoLib != null) ? geoLib.sendFavorDevicesPlaybackRequest(aDeviceId, aJsonString) : false;
    }


    /**
     * Copies the visible device ids into a primitive array and hands it to setVisibleLiveView. The
     * array is sized from the set first, so the set must not change during the copy. A shorter set
     * would leave trailing zeros, and a longer one would overflow the array. The order follows the
     * set's iterator.
     */
    private void notifyJNIMapChange() {
        long deviceArray[] = new long[mDeviceIdVisibleSet.size()];
        Iterator<Long> iterator = mDeviceIdVisibleSet.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            deviceArray[i] = iterator.next();
            i++;
        }

        // An empty set is still passed on as a zero-length array; the warning below only fires
        // when debug output is on.
        setVisibleLiveView(deviceArray);

        if (SHOW_DEBUG_MSG) {
            if (mDeviceIdVisibleSet.isEmpty()) {
                Log.w(TAG, "[notifyJNIMapChange]mDeviceIdVisibleSet is empty!!care~~");
            } else {
                Log.d(TAG, "[notifyJNIMapChange]mDeviceIdVisibleSet: " + Arrays.toString(deviceArray));
            }
        }
    }


    /**
     * Matches only these five tags, ignoring case. A bare tag such as "zh" or an underscore form
     * such as "zh_TW" does not match, and null gives false.
     */
    private boolean isNeedToSetLanguage(String languageTag) {
        return "zh-TW".equalsIgnoreCase(languageTag) ||
                "es-ES".equalsIgnoreCase(languageTag) ||
                "ja-JP".equalsIgnoreCase(languageTag) ||
                "da-DK".equalsIgnoreCase(languageTag) ||
                "zh-CN".equalsIgnoreCase(languageTag);
    }

    /**
     * Holds the live-view and playback frame callbacks plus the device id they belong to; deviceId
     * stays null until setDeviceId is called.
     */
    public static class GeoHandler extends Handler {
        private LiveDataCallBackFunction mLiveDataCallBackFunction;
        private RpbDataCallBackFunction mRpbDataCallBackFunction;
        private Long deviceId = null;

        public void setLiveDataCallBackFunction(LiveDataCallBackFunction function) {
            mLiveDataCallBackFunction = function;
        }

        public void setRpbDataCallBackFunction(RpbDataCallBackFunction function) {
            mRpbDataCallBackFunction = function;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }


        public interface LiveDataCallBackFunction {
            /**
             * 即時播放影像時的資料回調
             * @param bean 影像資料 YUV
             */
            void liveVideoYuvData_callBack(DeviceVideoInfoYUVDataBean bean);

            /**
             * 即時播放影像時的資料回調
             * @param bean 影像資料 RawData
             */
            void liveVideoRawData_callBack(DeviceVideoInfoRawDataBean bean);

        }

        public interface RpbDataCallBackFunction {
            /**
             * 錄影回播時的資料回調
             * @param bean 資料內容
             */
            void rpbVideoYuvData_callBack(PlaybackListInfoBean bean, double frame_rate, double play_time);

            /**
             * 錄影回播時的資料回調
             * @param bean 影像資料 RawData
             */
            void rpbVideoRawData_callBack(DeviceVideoInfoRawDataBean bean, double frame_rate, double play_time);

        }
    }

    // Reinterprets the int as an unsigned 32-bit value.
    protected long getUnsignedIntt(int x) {
        return x & 0xFFFFFFFFL;
    }

    /**
     * 取得此GeoUtilityLib版本號。
     *
     * @return The Build Version of GeoUtilityLib.
     */
    public String getVersion(){
        return "1.0.0.201910141635";
    }

    // ================= login feature =================== //

    // ================== Do the request by blocking way. ====================

    private boolean checkIsSkipHandle(Handler handler, long requestId) {
        MyFuture<Bundle> future = blockingFutureSparseArray.get(requestId);
        break_point_4check:
        if(future != null) {
            if(handler instanceof GeoUtilityLib.MyBlockingHandler) {
                break break_point_4check;
            } else {
                return true;
            }
        } else {
            if(handler instanceof GeoUtilityLib.MyBlockingHandler) {
                return true;
            } else {
                break break_point_4check;
            }
        }
        return false;
    }

    /**
     * Blocks the caller for up to 15 seconds until myHandleMessage completes the future registered
     * under requestId. A negative requestId returns null at once and registers nothing. On failure
     * the future is cancelled and the exception rethrown; the finally block always removes the
     * entry so later replies for this id find no future.
     */
    private Bundle waitBlockingRequest(long requestId) throws InterruptedException, ExecutionException, TimeoutException {
        if(requestId < 0 ) return null;
        MyFuture<Bundle> future = new MyFuture<>();
        // The future must be in the array before any reply can arrive, otherwise myHandleMessage
        // finds null and the result is dropped until the timeout.
        blockingFutureSparseArray.put(requestId, future);
        try {
            Bundle data = future.get(15, TimeUnit.SECONDS);
            return data;
        } catch (ExecutionException e) {
            e.printStackTrace();
            future.cancel(true);
            throw e;
        } catch (InterruptedException e) {
            e.printStackTrace();
            future.cancel(true);
            throw e;
        } catch (TimeoutException e) {
            e.printStackTrace();
            future.cancel(true);
            throw e;
        } finally {
            // Removal is guarded by blockingRequestLocker, but put and get on the LongSparseArray
            // are not, so this lock alone does not serialize all access to the array.
            synchronized (blockingRequestLocker) {
                blockingFutureSparseArray.remove(requestId);
            }
        }
    }

    /**
     * Completes the pending future whose id matches the Bundle's "requestId". Messages with no
     * such key, or whose id has no registered future (already timed out or never blocking), are
     * dropped.
     */
    public void myHandleMessage(Message msg) {
        Bundle data = msg.getData();
        if( data == null) return;
        if(data.containsKey("requestId")) {
            long requestId = data.getLong("requestId");
            // An interrupted handler thread throws instead of completing the future, so the
            // waiting caller then ends by timeout.
            if(Thread.currentThread().isInterrupted()) {
                throw new RuntimeException("???????");
            }
            MyFuture<Bundle> future;
            future =  blockingFutureSparseArray.get(requestId);
            if(future != null) future.done(data);
        }
    }
    // ================= CLOUD CENTER =================== //

    public long updateNotificationStatusToReadInGvMsgServer(long deviceid, int alertId){
        return 0;
    }

    /**
     * Returns 0 without doing anything, and ip is ignored here.
     */
    public long batchUpdateNotificationStatusToReadInGvMsgServer(long deviceid, int alertId, String  ip){
        return 0;
    }
    // ================= Playback =================== //

    // ================= PTZ ================== //
    static public enum PTZ_CONTROL_MOVE {
        PTZ_CONTROL_MOVE_UP(0),
        PTZ_CONTROL_MOVE_DOWN(1),
        PTZ_CONTROL_MOVE_LEFT(2),
        PTZ_CONTROL_MOVE_RIGHT(3),
        PTZ_CONTROL_MOVE_UP_RIGHT(4),
        PTZ_CONTROL_MOVE_DOWN_RIGHT(5),
        PTZ_CONTROL_MOVE_UP_LEFT(6),
        PTZ_CONTROL_MOVE_DOWN_LEFT(7);

        private int value;
        PTZ_CONTROL_MOVE(int v) {
            this.value = v;
        }
        public int value() { return this.value; }

        /**
         * Maps a raw code 0 to 7 back to its direction; any other value returns null, so callers
         * must check for it.
         */
        public static PTZ_CONTROL_MOVE valueOf(int type) {
            switch (type) {
                case 0:
                    return PTZ_CONTROL_MOVE_UP;
                case 1:
                    return PTZ_CONTROL_MOVE_DOWN;
                case 2:
                    return PTZ_CONTROL_MOVE_LEFT;
                case 3:
                    return PTZ_CONTROL_MOVE_RIGHT;
                case 4:
                    return PTZ_CONTROL_MOVE_UP_RIGHT;
                case 5:
                    return PTZ_CONTROL_MOVE_DOWN_RIGHT;
                case 6:
                    return PTZ_CONTROL_MOVE_UP_LEFT;
                case 7:
                    return PTZ_CONTROL_MOVE_DOWN_LEFT;
                default:
                    return null;
            }
        }
    }
    // ================= PTZ ================== //

}
