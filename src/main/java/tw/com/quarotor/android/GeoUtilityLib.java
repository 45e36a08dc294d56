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

public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {

    /**
     * Static and mutable, so changing it affects every instance and should happen before any
     * request is built.
     */
    protected static boolean IS_USE_STAGING_CLOUD_SERVER = false;

    private final int DEFAULT_PTZ_COMMAND_DO_TIMES;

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
    protected static GeoLib geoLib;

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
    private final long DOWNLOAD_RPB_EVEVT_DOWNLOAD_PROGRESS_CALLBACK_MIN_TIME_INTERVAL;
    /**
     * The time of the last forwarded download-progress callback, compared against the minimum
     * interval above. Zero means none has been sent yet, so the first event always passes.
     */
    private long mLastTimeRpbEventCallback_downloadProgress = 0;


    /**
     * Final but not static, so it is set per instance in the constructor.
     */
    private final int MASK_GRID_LENGTH;
    /**
     * The values are boxed Byte arrays rather than byte[], so each element can be null and takes
     * an object reference.
     */
    private Map<String, Byte[]> map;

    /**
     * The monitor that guards blockingFutureSparseArray and the matching of a callback to its
     * waiting future.
     */
    private final Object blockingRequestLocker;
    /**
     * Keyed by a long request id. A LongSparseArray is not thread-safe, so every read and write
     * should hold blockingRequestLocker.
     */
    private final LongSparseArray<MyFuture<Bundle>> blockingFutureSparseArray;

    /**
     * The number of seconds a blocking request waits for its callback.
     */
    private final int MY_BLOCKING_CALLBACK_TIMEOUT_SEC;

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

}
