package tw.com.quarotor.android;

/**
 * String constants used as keys for device commands, cloud and HTTP request
 * information, and related settings.
 */
public class GeolibObjectKey
{
	
	///////////////////////////////////////////	geo device used below	////////////////////////////////
	public static final String GEO_OBJECT_KEY_DEVICE_COMMAND_MODULE_INDEX = "io_module_index";
	
	////////////////////////////////////////////////	//cloudcam parameter key	//////////////////////////////////
    public static final String GEO_OBJECT_KEY_CLOUDCAM_FILTER_GROUP = "group_id";	
	//////////////////	//camera config save path, onvif log save path	/////////////////////////////////
	public static final String GEO_OBJECT_KEY_CONFIG_WRIABLE_PATH = "cfg_writable_path";
	/**
	 * Both config keys name locations. The writable path and the log file name are separate
	 * values.
	 */
	public static final String GEO_OBJECT_KEY_CONFIG_ONVIF_LOG_FILE_NAME = "cfg_onvif_log_file_name";
	
	//////////////////////////////////////	cloud center device info	/////////////////////////////////////////////
    public static final String GEO_OBJECT_KEY_CLOUD_INFO_DEVICE_REPLY_IP = "relay_ip";
    /**
     * The relay-ip constant above maps to "relay_ip". Lookups go by that string, not by the
     * constant's name.
     */
    public static final String GEO_OBJECT_KEY_CLOUD_INFO_DEVICE_UUID = "uuid";
    public static final String GEO_OBJECT_KEY_CLOUD_INFO_DEVICE_NAME = "name";
    public static final String GEO_OBJECT_KEY_CLOUD_INFO_DEVICE_OWNER = "owner";
    public static final String GEO_OBJECT_KEY_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE = "host_type";
    public static final String GEO_OBJECT_KEY_CLOUD_INFO_DEVICE_EM = "em";
    public static final String GEO_OBJECT_KEY_CLOUD_INFO_DEVICE_EU = "eu";
    
	//////////////////////////////////////	used to connect config	///////////////////////////////////////////////
	public static final String  GEO_OBJECT_KEY_CONNECT_CONFIG_PROCESS_VIDEO_STREAM = "config_process_video_stream";
	public static final String  GEO_OBJECT_KEY_CONNECT_CONFIG_STREAMING_VIDEO = "config_streaming_video";
	
	////////////////////////////////////	used to http request,common command	//////////////////////
	public static final String  GEO_OBJECT_KEY_DEVICE_HTTP_REQUEST_INFO_CONTENT = "content";
	/**
	 * "ip" and "port" are plain, unprefixed names. Any other constant given the same value would
	 * read and overwrite them.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_HTTP_REQUEST_INFO_IP = "ip";
	public static final String  GEO_OBJECT_KEY_DEVICE_HTTP_REQUEST_INFO_PORT = "port";
	public static final String  GEO_OBJECT_KEY_DEVICE_HTTP_REQUEST_INFO_POST_FORM_TYPE = "post_form_type";
	/**
	 * This generic "type" key is reused by the streaming change type key. Changing it here does
	 * not change that one.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_HTTP_REQUEST_INFO_TYPE = "type";
	
	//////////////////////////////////////	device behavior	///////////////////////////////////////
	public static final String  GEO_OBJECT_KEY_DEVICE_BEHAVIOR = "behavior";
	/**
	 * "action" is also the value of the send-audio, CV2, AV-buffering, email, alarm-speaker and
	 * streaming action keys. A map that receives two of these holds only the one put last.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_BEHAVIOR_PROCESS_VIDEO_STREAM_ACTION = "action";
	
	////////////////////////////////////// used to get http result	///////////////////////////////////////////
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_RESPONSE = "response";
	///////////////////////////////////	used to send http command	//////////////////////////////////
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND = "command";
	/**
	 * Each time part has its own key, so a time is sent as separate fields, from seconds up to
	 * year, plus timezone and dst. Leaving one out leaves that field unset rather than defaulted
	 * here.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_SECOND = "second";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_MINUTE = "minute";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_HOUR = "hour";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_DAY = "day";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_MONTH = "month";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_YEAR = "year";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_TIME_ZONE = "timezone";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_DST = "dst";
	/**
	 * The value is "million_seconds". Readers must match this exact spelling.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_MILLIONSECONDS = "million_seconds";

	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_MONITORING = "monitoring_command";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_PTZ_COMMAND = "ptz_command";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_PTZ_DO_TIMES = "ptz_do_times";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_PTZ_AUTO_STOP = "ptz_auto_stop";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_PTZ_SPEED = "ptz_speed";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_PTZ_PRESET_VALUE = "preset_value";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_IO_COMMAND = "io_command";
	public static final String 	GEO_OBJECT_KEY_CODEC_NOT_SUPPORT = "codec_not_support";
	public static final String 	GEO_OBJECT_KEY_AUDIO_BACKCHANNEL_STATUS = "audio_backchannel_status";
	public static final String 	GEO_OBJECT_KEY_BUFFER_OVERFLOW_EVENT_CAMERA = "buffer_overflow_camera";
	public static final String 	GEO_OBJECT_KEY_CAMERA_RECORD_EVENT_VIDEO = "camera_record_event_video";
	public static final String 	GEO_OBJECT_KEY_CAMERA_RECORD_EVENT_AUDIO = "camera_record_event_audio";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_IO_STATUS = "io_status";
	/**
	 * From here to the alarm-speaker key, all five constants equal "action". Any one of them reads
	 * a value stored under any other, so one map carries only one of these actions.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_ENABLE_SEND_AUDIO_ACTION = "action";	
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_CV2_ACTION = "action";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_AV_BUFFERING_ACTION = "action";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_EMAIL_ACTION = "action";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_ALARM_SPEAKER_ACTION = "action";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_READ_INFO = "read_info";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_LAST_KEY = "set_query_last_key";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_START_TIME = "set_query_start_time";
	/**
	 * The event-count start and end keys use the "set_vsm_server_" prefix, while the plain query
	 * start and end keys use "set_query_". Both time ranges can therefore sit in one map without
	 * clashing.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_EVENT_COUNT_START_TIME = "set_vsm_server_start_time";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_END_TIME = "set_query_end_time";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_EVENT_COUNT_END_TIME = "set_vsm_server_end_time";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_IS_INITIAL_QUERY = "set_query_is_initial_query";
	/**
	 * Differs from the target host-id list key ("set_query_host_id_list"). The event-count and
	 * plain queries keep separate host lists.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_EVENT_COUNT_HOST_ID_ARRAY = "set_vsm_server_host_id_array";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_EVENT_TYPE = "set_query_event_type";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_LIMIT = "set_query_limit";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_FILTER_TYPE_LIST = "set_query_filter_type_list";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_TARGET_HOST_ID = "set_query_host_id";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_TARGET_HOST_ID_LIST = "set_query_host_id_list";
	
	/**
	 * Same string as the statistics host-id key further down. Setting either in a shared map
	 * replaces the other.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_NOTIFICATION_HOST_ID = "set_msg_server_host_id";
	/**
	 * Same string as the mobile-status group's mobile-id key below. A notification request and a
	 * mobile-status request in one map share this slot.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_NOTIFICATION_MOBILE_ID = "set_msg_server_mobile_id";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_NOTIFICATION_START_DATE = "set_notification_start_date";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_NOTIFICATION_ID = "set_msg_server_notification_id";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_MOBILE_STATUS = "set_msg_server_mobile_status";
	/**
	 * Equal to the notification mobile-id key above. Renaming one of them alone splits lookups
	 * that now match.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_MOBILE_ID = "set_msg_server_mobile_id";

	
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_TYPE = "set_query_statistics_type";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_START_TIME = "set_query_statistics_start_time";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_END_TIME = "set_query_statistics_end_time";
	/**
	 * Equal to the notification host-id key, "set_msg_server_host_id". Its list counterpart below
	 * has a different value ("..._list"), so the single id and the list can coexist.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_HOST_ID = "set_msg_server_host_id";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_EVENT_ID = "set_query_statistics_event_id";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_HOST_ID_LIST = "set_msg_server_host_id_list";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_DEVICE_INDEX = "set_query_statistics_device_index";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_DEVICE_INDEX_LIST = "set_msg_server_device_index_list";

	
	/**
	 * These three keys are read together for the cloudcam renew request. Each one is unique within
	 * this class.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_REQUEST_GET_DATA_RENEW_CLOUDCAM_RPB_IS_FORCE_QUERY_SDCARD = "is_force_query_sdcard";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_REQUEST_GET_DATA_RENEW_CLOUDCAM_RPB_IS_PREVIEW_IMAGE = "is_preview_image";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_REQUEST_GET_DATA_RENEW_CLOUDCAM_RPB_OLD_URL = "old_url";
	
	////////////////////////////	use in change device name	/////////////////////////////////////
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_CHANGE_CAMERA_INDEX_VALUE = "camera_index";
	/**
	 * The new name travels under "new_device_name". The camera index key above it selects the
	 * target camera.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_CHANGE_DEVICE_NAME = "new_device_name";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_WAIT_FOR_AVAILABLE = "wait_for_available";
	
	//////////////////////////	mobile notify register info ///////////////////////
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_REGISTER_INFO_MOBILE_TYPE = "mobile_type";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_REGISTER_INFO_MOBILE_MODEL = "mobile_model";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_REGISTER_INFO_MOBILE_NAME = "mobile_name";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_REGISTER_INFO_MOBILE_TOKEN = "mobile_token";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_REGISTER_INFO_ISADD = "isAdd";
	/**
	 * "version" is also the value of the camera-list version key below. A register request and a
	 * camera-list request cannot keep separate versions in one map.
	 */
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_REGISTER_INFO_VERSION = "version";
	
	
	///////////////////////	commmand parameter use below	///////////////////////////////
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_CAMERA_LIST_VERSION = "version";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_GOOGLE_TOKEN = "google_token";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_GET_FW_DEVICE_NAME = "get_fw_device_name";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_GET_FW_DEVICE = "get_fw_device";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_GET_FW_CURRENT_VERSION = "get_fw_current_version";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REMOVE_CAMERA_BY_GOOGLE_ID_TOKEN = "google_id_token";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REMOVE_CAMERA_BY_GVACCOUNT_USERNAME = "gvaccount_username";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REMOVE_CAMERA_BY_GVACCOUNT_PASSWORD = "gvaccount_password";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REMOVE_CAMERA_MAC = "mac";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_ACCOUNT = "gv_account";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_PASSWORD = "gv_password";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_CONFIRM_PASSWORD = "gv_confirm_password";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_HINT = "hint";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_LANG = "lang";
	
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_SET_TOTAL_CONFIG_INFO_STRING = "set_total_config_string";
	
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_TYPE = "wifi_setup_type";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_SSID = "wifi_setup_ssid";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_PWD = "wifi_setup_pwd";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_ACCOUNT = "wifi_setup_account";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_INDEX = "wifi_setup_index";
	
	/**
	 * "mobile_type" and "mobile_token" (next line) equal the keys in the notify-register group
	 * above. Wi-Fi setup and notify registration share these two fields when they go through one
	 * map.
	 */
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_MOBILE_TYPE = "mobile_type";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_MOBILE_TOKEN = "mobile_token";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_MOBILE_AP_NAME = "mobile_ap_name";
	
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_ALARM_LED_CHANGE_ACTION = "action_enable_alarm_led";
	
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_IR_LED_CHANGE_ACTION = "action_enable_ir_led";
	
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MONITOR_CHANGE_ACTION = "action_enable_monitor";
	
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_CHANGE_ACTION = "action_enable_mobile_notify";
	
	/**
	 * These config keys have their own "mobile_notify_config_" prefix. They stay apart from the
	 * shared "mobile_type" and "mobile_token" keys.
	 */
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_CONFIG_MOBILE_TYPE = "mobile_notify_config_type";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_CONFIG_MOBILE_TOKEN = "mobile_notify_config_token";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_CONFIG_MOBILE_AP_NAME = "mobile_notify_config_ap_name";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_CONFIG_MOBILE_ENABLE = "mobile_notify_config_enable";
	
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_TIMEZONE_CHANGE_ACTION = "action_time_zone";
	
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SEARCH_NAS_ACTION = "search_nas_action";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NAS_ENABLE_ACTION = "record_to_nas";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NAS_HOSTNAME = "hostname";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NAS_PATH = "path";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NAS_USERNAME = "username";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NAS_PASSWORD = "password";
	
	/**
	 * The returned-list keys are prefixed "nas_return_", so they never collide with the request's
	 * "hostname" and "path".
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NAS_LIST_HOSTNAME = "nas_return_hostname";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NAS_LIST_PATH = "nas_return_path";
	
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_VIDEO_STREAM1_RESOLUTION_CHANGE_ACTION = "action_video_stream1_resolution";
	
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_CAMERA_NAME_CHANGE_ACTION = "action_camera_name";
	
	public static final String GEO_OBJECT_KEY_DEVICE_COMMAND_VIDEO_ORIENTATION_CHANGE_ACTION = "action_video_orientation";
	
	//////////////////////	audio streaming	////////////////////
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_STREAMING_AUDIO_ACTION = "action";
	
	///////////////////////	video streaming	////////////////////
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_STREAMING_VIDEO_ACTION = "action";
	
	///////////////////////	 two way audio streaming	/////////////////////
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_STREAMING_TWO_WAY_AUDIO_ACTION = "action";
	
	////////////////////	change type	and key_frame	//////////////////////////////////
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_STREAMING_CHANGE_ACTION = "action";
	/**
	 * "type" is also the value of the HTTP request info type key. A streaming change and an HTTP
	 * request description in the same map share one type value.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_STREAMING_CHANGE_TYPE = "type";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_STREAMING_CHANGE_IS_KEY_FRAME = "is_key_frame";
	
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NEW_IP_ADDR = "new_ip_address";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NEW_DEFAULT_GATEWAY = "new_default_gateway";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NEW_SUBNET_MASK = "new_subnet_mask";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NEW_DNS_SERVER = "new_dns_server";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_HDD_DISK_NO = "disk_no";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_HDD_PARTITION_NO = "partition_no";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_HDD_PARTITION_NAME = "partition_name";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_HDD_PARTITION_TOTAL_SIZE = "partition_total_size";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_HDD_PARTITION_FREE_SIZE = "partition_free_size";

				
}
