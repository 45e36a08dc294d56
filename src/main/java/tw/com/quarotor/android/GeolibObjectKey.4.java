package tw.com.quarotor.android;

/**
 * Keys for the JSON bodies from the server and for the request and response maps. Several
 * constants below hold the same string. A map keeps one value per key, so two such constants used
 * in the same map share one entry. Keys match case-sensitively, so each value must stay exactly as
 * written.
 */
public class GeolibObjectKey {
    //Server回傳
    //################################################# REST API #################################################
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_RESPONSE_STATUS_CODE = "status_code";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_RESPONSE_SUCCESS = "success";

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_SERVICE_ID = "service_id";

    //verify_auth_token
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO = "token_info";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO_ACCESS = "access";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO_ACCESS_TOKEN = "token";
    /**
     * This is the same "id" string as the user id key on line 19. The two stay apart only because
     * one sits under the token object and the other under the user object. Reading both from one
     * flat map would return a single value for both.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO_ACCESS_TOKEN_ID = "id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO_ACCESS_TOKEN_EXPIRED_TIME = "expires";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO_ACCESS_USER = "user";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO_ACCESS_USER_ID = "id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO_ACCESS_USER_NAME = "name";

    //Host Status
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE = "storages";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_NAME = "name";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_INDEX = "index";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_RECYCLE_ENABLED = "recycle_enabled";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_RECYCLE_KEEPDAY = "recycle_keepday";
    /**
     * The key strings carry the unit. The threshold and the drive total and free sizes are all in
     * kilobytes.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_RECYCLE_THRESHOLD = "recycle_threshold_kb";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_DRIVES = "drives";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_DRIVES_PATH = "path";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_DRIVES_TYPE = "type";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_DRIVES_CONNECTED = "connected";
    /**
     * For example, total_size_kb 1048576 is 1 GiB, counting 1024 KB per MB and 1024 MB per GB.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_DRIVES_TOTAL_SIZE = "total_size_kb";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_DRIVES_FREE_SIZE = "free_size_kb";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_DRIVES_FULL = "drive_full";

    //TimeZone
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_TIME_ZONE_INFO = "TimeZoneInfo";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_TIME_ZONE_INFO_TIME_IANA_ID = "timezone_iana_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_TIME_ZONE_INFO_TIME_ZONE_NAME = "timezone_name";

    //Host Type
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_TYPE = "host_type";

    //Verify Response:
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_VERIFY_RESPONSE = "verify_response";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_VERIFY_RESPONSE_RECEIPT = "receipt";

    //Host Product List
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_PRODUCT_ID_LIST_ALL = "product_id_list_all";
    /**
     * "host_type" is also the top-level host type key on line 43. This one is told apart only by
     * sitting inside the product_id_list_all object.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_PRODUCT_ID_LIST_ALL_HOST_TYPE = "host_type";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_PRODUCT_ID_LIST_ALL_PRODUCT_ID_LIST = "product_id_list";
    //################################################# REST API #################################################

    //################################################# Message #################################################
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_MESSAGE_COMMAND_URI = "msg_message_command_uri";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_MOBILE_COMMAND_URI = "msg_mobile_command_uri";

    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_IP = "ip";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_WEBPORT = "http_port";

    /**
     * These two values are hyphenated and capitalised in HTTP header style, unlike the other
     * message keys. As map keys they match only this exact form.
     */
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_AUTH_SERVER_TOKEN_ID = "X-Auth-Token";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_MOBILE_TOKEN = "X-Mobile-Token";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_USER_TOKEN_ID = "user_id";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_APP_ID = "app_id";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_BAIDU_USER_TOKEN_ID = "baidu_user_token_id";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_APP_TYPE = "app_type";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_MOBILE_NAME = "mobile_name";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_MOBILE_MODEL = "mobile_model";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_MOBILE_UUID = "mobile_uuid";
    //################################################# Message #################################################

    //################################################# OPAL #################################################
    public static final String GEO_OBJECT_KEY_OPAL_STATUS             = "opal_status";

    public static final String GEO_OBJECT_KEY_OPAL_WIFI_QUALITY       = "opal_wifi_quality";
    public static final String GEO_OBJECT_KEY_OPAL_PWR_STATUS         = "opal_pwr_status_string";
    /**
     * Power status has two keys, a string form and a mask form. Each is a separate entry, so
     * writing one leaves the other unchanged.
     */
    public static final String GEO_OBJECT_KEY_OPAL_PWR_STATUS_MASK    = "opal_pwr_status_mask";
    public static final String GEO_OBJECT_KEY_OPAL_BAT_CAP            = "opal_bat_cap";
    //################################################# OPAL #################################################

    //################################################# Playback #################################################
    //playback list
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_START_INDEX = "start_index";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_LIMIT = "limit";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_END_POSIX_TIME = "end_posix_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_CAMERA_INDEX = "camera_index";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_POSIX_TIME = "posix_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_IS_ONLY_QUERY_HOUR_COUNT = "is_only_query_hour_count";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_IS_FORCE_QUERY_SDCARD = "is_force_query_sdcard";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_QUERY_ID = "request_query_id";
    //playback play
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_PLAY_CAMERA_INDEX = "camera_index";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_PLAY_IS_ONLY_ONE_JPG = "is_only_one_jpg";
    //playback
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_IS_DETECT_AUTO_PLAY_NEXT_EVENT = "is_detect_auto_play_next_event";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_IS_OUTPUT_RAWDATA = "is_output_rawdata";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_IS_USE_HARDWARE_ACCELERATION = "is_use_hardware_acceleration";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_IS_NEED_TIME_CONVERSION = "is_need_time_conversion";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_IS_DST_ROLLBACK_EVENT = "is_dst_rollback_event";
    /**
     * "is_force_query_sdcard" is also the value on lines 90 and 126. Setting any one of the three
     * sets the same entry for all of them.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_IS_FORCE_QUERY_SDCARD = "is_force_query_sdcard";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_TEMP_FILE_PATH = "temp_file_path";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_QUERY_BY_URL = "query_by_url";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_USE_STREAM = "use_stream";
    //playback 下載控制
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_DOWNLOAD_PLAYER_ACTION = "download_player_action";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_DOWNLOAD_PLAYER_TYPE = "download_player_type";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_DOWNLOAD_PLAYER_POSITION = "download_player_position";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_DOWNLOAD_PLAYER_SPEED = "download_player_speed";
    //playback 事件時間軸
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_EVENT_DATE_CAMERA_INDEX = "camera_index";

    //獲取影片Heatmap圖片
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_HEATMAP_CAMERA_INDEX = "heatmap_camera_index";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_HEATMAP_START_POSIX_TIME = "heatmap_start_posix_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_HEATMAP_END_POSIX_TIME = "heatmap_end_posix_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_HEATMAP_BMP_PATH = "heatmap_bmp_path";
    /**
     * These two share their strings with lines 99 and 100. Heatmap and playback requests therefore
     * read time conversion and DST rollback from one entry each.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_HEATMAP_IS_NEED_TIME_CONVERSION = "is_need_time_conversion";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_HEATMAP_IS_DST_ROLLBACK_EVENT = "is_dst_rollback_event";

    //Create PlayBackUrl
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_CREATE_PLAY_URL_FILELOC = "playback_fileloc";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_CREATE_PLAY_URL_FILEPATH = "playback_filepath";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_CREATE_PLAY_URL_ID = "playback_id";
    /**
     * This is the same "is_only_one_jpg" string as the play request key on line 94.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_CREATE_PLAY_URL_IS_ONLY_ONE_JPG = "is_only_one_jpg";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_CREATE_IS_FORCE_QUERY_SDCARD = "is_force_query_sdcard";
    //PlayBackUrl
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_STREAM_QUERY_ID = "stream_query_id";
    /**
     * "posix_time" is also the list request key on line 88. A map carrying both kinds of request
     * holds one time value.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAY_POSIX_TIME = "posix_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAY_TIME_BASE_POSIX_TIME = "time_base_posix_time";

    //Playback Request KeyWords:
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST = "request";

    //Playback Response KeyWords:
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_CODE = "code";
    //總筆數資料
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO = "date_info";
    /**
     * "file_based", "msg_id" and "total_count" are read from inside the "date_info" object, not
     * from the top level.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_FILE_BASED = "file_based";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_MSG_ID = "msg_id";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_TOTALCOUNT = "total_count";
    //播放檔案資訊
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_PLAY_INFO_FILE_BASED = "file_based";
    /**
     * "file_loc" is also the date list key on line 156.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_PLAY_INFO_FILE_LOC = "file_loc";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_PLAY_INFO_FILE_URL = "file_url";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_PLAY_INFO_IS_PREVIEW_IMAGE = "is_only_get_preview_image";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_PLAY_INFO_INPUT_FILEPATH = "input_file_path";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_PLAY_INFO_INPUT_START_TIME = "input_start_time";

    //日期列表資訊
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST = "list";
    /**
     * These keys name fields of each entry in the "list" array of date info.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST_DST_TIME = "dst_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST_END_TIME = "end_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST_START_TIME = "start_time";
    /**
     * In the date list response the flag is "is_dst_rollback_time". The request flags use
     * "is_dst_rollback_event", so the two never collide in a map.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST_IS_DST_ROLLBACL_TIME = "is_dst_rollback_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST_FILE_LOC = "file_loc";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST_FILE_PATH = "file_path";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST_PREVIEW_IMAGE_URL = "preview_image_url";

    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_PLAY_INFO_LIST_VIDEO_LENGTH_SEC = "video_length_sec";
    /**
     * This is the same "request_query_id" string as the list request key on line 91. The request
     * and the response use one key name for the query id.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_QUERY_ID = "request_query_id";

    //Playback Stream
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_CURRENT_FRAME = "current_frame";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_IS_KEY_FRAME = "is_key_frame";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_EVENT_TYPE = "stream_event_type";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_MUXER_AUDIO_CODEC = "stream_muxer_audio_codec";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_MUXER_MP4_STATUS = "stream_muxer_mp4_status";

    //事件時間軸
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_EVENT_INFO = "event_info";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_EVENT_INFO_DATE_LIST = "date_list";
    /**
     * Year, month and day are fields of each entry in "date_list", which sits under "event_info".
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_EVENT_INFO_DATE_LIST_YEAR = "year";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_EVENT_INFO_DATE_LIST_MONTH = "month";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_EVENT_INFO_DATE_LIST_DAY = "day";
    //################################################# Playback #################################################


    //Server Event keys
    //################################################### MACRO ###################################################
    //Event
    public static final String GEO_OBJECT_KEY_MONITOR_EVENT_INPUT_MASK = "monitor_event_input_mask";
    public static final String GEO_OBJECT_KEY_MONITOR_EVENT_CAMERA_MASK = "monitor_event_camera_mask";
    public static final String GEO_OBJECT_KEY_MONITOR_EVENT_TOGGLE = "monitor_event_toggle";
    public static final String GEO_OBJECT_KEY_MONITOR_EVENT_MODE = "monitor_event_mode";
    public static final String GEO_OBJECT_KEY_MONITOR_EVENT_STATUS = "monitor_event_status";

    //IR Alarm Event
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_CAMERA = "ir_alarm_camera";
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_IR_MODE = "ir_alarm_ir_mode";
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_IR_LEVEL = "ir_alarm_ir_level";
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_LED_MODE = "ir_alarm_led_mode";
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_FLASH_SECS = "ir_alarm_flash_secs";
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_SPEAKER_MODE = "ir_alarm_speaker_mode";
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_SPEAKER_LEVEL = "ir_alarm_speaker_level";
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_VOICE_TYPE = "ir_alarm_voice_type";
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_ALARM_SECS = "ir_alarm_alarm_secs";

    //pir
    public static final String GEO_OBJECT_KEY_PIR_EVENT_CAMERA        =  "pir_camera";
    public static final String GEO_OBJECT_KEY_PIR_EVENT_TOGGLE        =  "pir_toggle";

    //IO
    public static final String GEO_OBJECT_KEY_IO_EVENT_INPUT            =  "io_event_input";
    public static final String GEO_OBJECT_KEY_IO_EVENT_OUTPUT           =  "io_event_output";

    //Motion Event Key
    public static final String GEO_OBJECT_KEY_MOTION_EVENT_DETECTED       =   "motion_event_detected";
    public static final String GEO_OBJECT_KEY_MOTION_EVENT_CAMERAS        =   "motion_event_cameras";
    //################################################### MACRO ###################################################
}
