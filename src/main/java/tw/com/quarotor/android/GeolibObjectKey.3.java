package tw.com.quarotor.android;

/**
 * String constant keys, including the fisheye parameter keys and the HTTP
 * response keys used for authentication, messaging and VSM server data.
 */
public class GeolibObjectKey {
    // region HTTPResponseInfo

    // region VSMServer

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_DEVICE_ID = "device_id";
    // region * Events

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENTS = "events";
    // region ** Event Content

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_CONTENT = "content";
    /**
     * "count" here is the event count. The statistics transaction count uses the same string (line
     * 184) but is read from a statistics data entry.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_COUNT = "count";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_DEV_NAME = "dev_name";
    /**
     * VSM events name their id "event_id", while message server notifications use "e_id" (line
     * 148).
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_EVENT_ID = "event_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_EVENT_IS_DST_ROLLBACK = "dst_rollback";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_EVENT_LOCAL_TIME = "local_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_EVENT_TIME_ZONE_ID = "timezone_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_EVENT_TYPE = "event_type";
    /**
     * The constant is named for UTC time, but the wire key is "event_time". The message server
     * uses "utc_time" for the same idea (line 153). Always match on the string value, not the
     * constant name.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_EVENT_UTC_TIME = "event_time";
    /**
     * "host_id" is also the value of the host-level, host-status-list and statistics host keys.
     * The constants are equal strings kept apart by the JSON object they are read from. Changing
     * one value does not change the others.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_HOST_ID = "host_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_HOST_NAME = "host_name";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_INDEX = "ex_index";
    // endregion ** Event Content

    // region ** Event Status

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_IS_INITIAL_QUERY = "is_initial_query";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_IS_READ = "read";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_LAST_KEY = "last_key";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_MSG = "msg";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_OBJECT_ID = "object_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_RECV_TIME = "recv_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_STATUS_HOST_STATUS_LIST = "host_status_list";
    /**
     * Inside each element of the "host_status_list" array, the id key equals the plain host id key
     * but is read per element. "unread_count" is per host, and "total_unread_count" sits beside
     * the list.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_STATUS_HOST_STATUS_LIST_HOST_ID = "host_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_STATUS_HOST_STATUS_LIST_UNREAD_COUNT = "unread_count";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_STATUS_TOTAL_UNREAD_COUNT = "total_unread_count";
    // endregion ** Event Status

    // endregion * Events

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_ID = "host_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_LICENSE_INFO = "license_info";
    /**
     * The "p1_" keys sit inside the "license_info" object. "video_duration_sec" sits one level
     * further down, inside "p1_param". The constant names follow that nesting.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_LICENSE_INFO_P1_ACCESS_SCOPE = "p1_access_scope";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_LICENSE_INFO_P1_EXPIRE_TIME = "p1_expire_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_LICENSE_INFO_P1_PARAM = "p1_param";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_LICENSE_INFO_P1_PARAM_VIDEO_DURATION_SEC = "video_duration_sec";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_LIST = "host_list";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_NAME = "host_name";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_ONLINE = "online";

    // region * Host Status

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS = "status";
    /**
     * "host_array" and "host_list" (line 55) are different keys. Keep each one with the response
     * that carries it.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_ARRAY = "host_array";
    // region ** Host Status Camera

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_CONNECTED = "connected";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_COUNTER_START_TIME = "counter_start_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_COUNTER_TOTAL_IN = "counter_total_in";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_COUNTER_TOTAL_OUT = "counter_total_out";
    /**
     * "index" is the value for camera, module, module input, module output and POS entries. Which
     * list is being walked decides its meaning.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_INDEX = "index";
    /**
     * The camera key is "cameras", while modules and POS use "modules" and "pos" as their list
     * keys. Each list key is separate from the per-entry keys that follow it.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_LIST = "cameras";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_MONITOR_ENABLED = "monitor_enabled";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_MONITOR_TYPE = "monitor_type";
    /**
     * "name" is shared the same way by camera, CMS device, module, input, output and POS entries.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_NAME = "name";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_RECYCLE_KEEPDAY = "recycle_keepday";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_REC_STATUS = "rec_status";
    // endregion ** Host Status Camera

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CMS_DEVICE = "cms_device";
    // region ** Host Status CMS Device

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CMS_DEVICE_CONNECTED = "connected";
    /**
     * The CMS device id uses the same "device_id" string as the top-level VSM device id key.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CMS_DEVICE_ID = "device_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CMS_DEVICE_NAME = "name";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CMS_DEVICE_TYPE = "type";
    // endregion ** Host Status CMS Device

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_LAST_UPDATE_TIME = "last_update_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES = "modules";
    // region ** Host Status Module

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_CONNECTED = "connected";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_INDEX = "index";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_INPUT = "input";
    // region *** Host Status Module Input

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_INPUT_INDEX = "index";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_INPUT_NAME = "name";
    // endregion *** Host Status Module Input

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_MONITOR_ENABLED = "monitor_enabled";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_NAME = "name";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_OUTPUT = "output";
    // region *** Host Status Module Output

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_OUTPUT_INDEX = "index";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_OUTPUT_NAME = "name";
    // endregion *** Host Status Module Output

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_TOGGLE_MODE = "toggle_mode";
    // endregion ** Host Status Module

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_POS = "pos";
    // region ** Host Status POS

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_POS_CONNECTED = "connected";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_POS_INDEX = "index";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_POS_MAP_CAM_INDEX = "map_cam_index";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_POS_NAME = "name";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_POS_TRANS_AMOUNT = "trans_amount";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_POS_TRANS_COUNT = "trans_count";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_POS_TRANS_START_TIME = "trans_start_time";
    // endregion ** Host Status POS
    // endregion * Host Status

    // endregion VSMServer

    // region AUTH Server

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_AUTH_SERVER_ACCESS = "access";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_AUTH_SERVER_TOKEN = "token";
    /**
     * TOKEN_ID and USER_TOKEN_ID are both "id". Which one applies depends only on whether the
     * lookup runs on the "token" object or the "user" object. Reading "id" from the wrong level
     * gives the other identifier without any error.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_AUTH_SERVER_TOKEN_ID = "id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_AUTH_SERVER_USER = "user";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_AUTH_SERVER_USER_TOKEN_ID = "id";
    // endregion AUTH Server

    // region MSG Server

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_MOBILE_ID = "mobile_id";
    // region * Notification

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_CREATE_TIME = "create_time";
    /**
     * The notification device name uses "dev_name", the same string as the VSM event device name
     * key.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_DEVICE_NAME = "dev_name";
    // region ** Notification Event

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_DEVICE_INDEX1 = "i1";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_DEVICE_INDEX2 = "i2";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_DEVICE_INDEX3 = "i3";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_ID = "e_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_IS_DST_ROLLBACK = "dst_rollback";
    /**
     * Notification events use short keys: "e_time" holds the local time, while VSM events use
     * "local_time" for the same field. Do not merge the two sets of constants, because each server
     * sends its own spelling.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_LOCAL_TIME = "e_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_TIME_ZONE_ID = "timezone_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_TYPE = "e_type";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_UTC_TIME = "utc_time";
    // endregion ** Notification Event

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_HOST_ID = "h_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_HOST_NAME = "h_name";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_HOST_TYPE = "h_type";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_ID = "notification_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_MESSAGE_TEXT = "message_text";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_OBJECT_ID = "object_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_SERVICE_TYPE = "s_type";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_STATUS = "status";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_USER_ID = "user_id";
    // endregion * Notification

    // region * Response

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_RESPONSE_DATA_ARRAY = "data_array";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_RESPONSE_LOG_END_TIME = "log_end_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_RESPONSE_LOG_START_TIME = "log_start_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_RESPONSE_LOG_TYPE = "log_type";
    // region ** Response Statistics

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_CAM_INDEX = "cam_index";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_COUNTER_IN = "counter_in";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_COUNTER_OUT = "counter_out";
    /**
     * The statistics event time key equals the VSM event key "event_time". The statistics local
     * time likewise equals "local_time".
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_EVENT_TIME = "event_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_HOST_ID = "host_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_LOCAL_TIME = "local_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_POS_INDEX = "pos_index";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_START_TIME = "start_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_TRANSACTION_AMOUNT = "amount";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_TRANSACTION_COUNT = "count";
    // endregion ** Response Statistics

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_RESPONSE_STATUS_CODE = "status_code";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_RESPONSE_SUCCESS = "success";
    // endregion * Response

    // endregion MSG Server

    // endregion HTTPResponseInfo

    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_MOUNT_TYPE = "fisheye_mount_type";
    /**
     * The fisheye keys are not HTTP response keys. Every value starts with "fisheye_" and ends
     * with a suffix matching the constant name.
     */
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_VGA_U = "fisheye_vga_u";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_VGA_V = "fisheye_vga_v";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_VGA_SR = "fisheye_vga_sr";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_VGA_LR = "fisheye_vga_lr";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M2_U = "fisheye_m2_u";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M2_V = "fisheye_m2_v";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M2_SR = "fisheye_m2_sr";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M2_LR = "fisheye_m2_lr";
    /**
     * M10 has only U and V keys, while VGA, M1, M2 and M3 also have SR and LR.
     */
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M10_U = "fisheye_m10_u";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M10_V = "fisheye_m10_v";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M1_U = "fisheye_m1_u";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M1_V = "fisheye_m1_v";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M1_SR = "fisheye_m1_sr";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M1_LR = "fisheye_m1_lr";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M3_U = "fisheye_m3_u";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M3_V = "fisheye_m3_v";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M3_SR = "fisheye_m3_sr";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M3_LR = "fisheye_m3_lr";
}
