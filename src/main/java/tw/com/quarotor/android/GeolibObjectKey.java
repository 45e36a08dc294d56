/*
 * Supplies the fixed vocabulary the program uses to build and read keyed objects. It covers string
 * keys for device commands, device and server info, HTTP replies, playback and events, plus the
 * string or int values some keys carry, and nested enums that tie names to integer codes. There is
 * no state and no call order. The String and int fields are compile-time constants that Java
 * inlines into each class that reads them, so a changed value needs those classes rebuilt. Several
 * keys share one string, such as "action", "type" and "camera_index", so they cannot coexist in
 * one object. The converters and getEnum or valueOf helpers turn an int back into a constant and
 * return null for codes they do not list.
 */
package tw.com.quarotor.android;

/**
 * String constants used as keys for device commands, cloud and HTTP request
 * information, and related settings.
 */
@SuppressWarnings("unused")
public class GeolibObjectKey
{
	
	///////////////////////////////////////////	geo device used below	////////////////////////////////
	public static final String GEO_OBJECT_KEY_DEVICE_COMMAND_MODULE_INDEX = "io_module_index";
	
	////////////////////////////////////////////////	//cloudcam parameter key	//////////////////////////////////
    public static final String GEO_OBJECT_KEY_CLOUDCAM_FILTER_GROUP = "group_id";	
	//////////////////	//camera config save path, onvif log save path	/////////////////////////////////
	public static final String GEO_OBJECT_KEY_CONFIG_WRIABLE_PATH = "cfg_writable_path";
	/**
	 * Key for the onvif log file name, grouped with cfg_writable_path under the save-path section.
	 * The "cfg_" prefix on both strings sets them apart from the command keys below, whose strings
	 * carry no prefix.
	 */
	public static final String GEO_OBJECT_KEY_CONFIG_ONVIF_LOG_FILE_NAME = "cfg_onvif_log_file_name";
	
	//////////////////////////////////////	cloud center device info	/////////////////////////////////////////////
    public static final String GEO_OBJECT_KEY_CLOUD_INFO_DEVICE_REPLY_IP = "relay_ip";
    /**
     * The cloud-center "uuid" and "name" strings equal GEO_OBJECT_KEY_DEVICE_INFO_UUID and
     * GEO_OBJECT_KEY_DEVICE_INFO_NAME. An object can therefore be read through either group of
     * constants and reach the same entry.
     */
    public static final String GEO_OBJECT_KEY_CLOUD_INFO_DEVICE_UUID = "uuid";
    public static final String GEO_OBJECT_KEY_CLOUD_INFO_DEVICE_NAME = "name";
    public static final String GEO_OBJECT_KEY_CLOUD_INFO_DEVICE_OWNER = "owner";
    /**
     * Its int values are the host-type constants declared further down (2, 3 and 4), which
     * GEO_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE also mirrors. The same "host_type" string is reused
     * by the VSM server host-type and product-list response keys.
     */
    public static final String GEO_OBJECT_KEY_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE = "host_type";
    /**
     * The "em" and "eu" strings are repeated as GEO_OBJECT_KEY_DEVICE_INFO_EM and
     * GEO_OBJECT_KEY_DEVICE_INFO_EU, so the cloud-info and device-info constants name the same two
     * entries.
     */
    public static final String GEO_OBJECT_KEY_CLOUD_INFO_DEVICE_EM = "em";
    public static final String GEO_OBJECT_KEY_CLOUD_INFO_DEVICE_EU = "eu";
    
	//////////////////////////////////////	used to connect config	///////////////////////////////////////////////
	public static final String  GEO_OBJECT_KEY_CONNECT_CONFIG_PROCESS_VIDEO_STREAM = "config_process_video_stream";
	/**
	 * Takes GEO_OBJECT_VALUE_CONNECT_CONFIG_STREAMING_VIDEO_START or _STOP ("start" or "stop").
	 * The process-video-stream key above takes the _YES and _NO values ("yes" or "no"). These are
	 * the only value constants this class declares for the two connect-config keys.
	 */
	public static final String  GEO_OBJECT_KEY_CONNECT_CONFIG_STREAMING_VIDEO = "config_streaming_video";
	
	////////////////////////////////////	used to http request,common command	//////////////////////
	public static final String  GEO_OBJECT_KEY_DEVICE_HTTP_REQUEST_INFO_CONTENT = "content";
	/**
	 * The plain "ip" and "port" strings recur in the device-info, search, message and VSM info
	 * groups, for example GEO_OBJECT_KEY_SEARCH_SOURCE_IP and GEO_OBJECT_KEY_MSG_DEVICE_INFO_IP.
	 * HTTP request info and those objects therefore use the same entry names.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_HTTP_REQUEST_INFO_IP = "ip";
	public static final String  GEO_OBJECT_KEY_DEVICE_HTTP_REQUEST_INFO_PORT = "port";
	/**
	 * No value constants for the POST form type are declared in this class, so its accepted values
	 * are not fixed here.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_HTTP_REQUEST_INFO_POST_FORM_TYPE = "post_form_type";
	/**
	 * The bare "type" string is shared with GEO_OBJECT_KEY_DEVICE_COMMAND_STREAMING_CHANGE_TYPE
	 * and GEO_OBJECT_KEY_PLAYBACK_RESPONSE_TYPE. K_HTTP_REQUEST_TYPE near the end of the class
	 * numbers the request kinds 0 to 7.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_HTTP_REQUEST_INFO_TYPE = "type";
	
	//////////////////////////////////////	device behavior	///////////////////////////////////////
	public static final String  GEO_OBJECT_KEY_DEVICE_BEHAVIOR = "behavior";
	/**
	 * Sub-key of "behavior". The behavior name
	 * GEO_OBJECT_VALUE_DEVICE_BEHAVIOR_PROCESS_VIDEO_STREAM and its _ACTION_YES and _ACTION_NO
	 * values are declared near the MODULE constants. The "action" string is shared by ten keys in
	 * this class, so only the surrounding command tells which meaning applies.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_BEHAVIOR_PROCESS_VIDEO_STREAM_ACTION = "action";
	
	////////////////////////////////////// used to get http result	///////////////////////////////////////////
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_RESPONSE = "response";
	///////////////////////////////////	used to send http command	//////////////////////////////////
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND = "command";
	/**
	 * The time-sync fields are split into separate keys for second, minute, hour, day, month and
	 * year, plus timezone, dst and a sub-second field. The matching command name is
	 * GEO_OBJECT_VALUE_DEVICE_COMMAND_TIME_SYNC ("time_sync").
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_SECOND = "second";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_MINUTE = "minute";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_HOUR = "hour";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_DAY = "day";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_MONTH = "month";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_YEAR = "year";
	/**
	 * This "timezone" key is a different entry from
	 * GEO_OBJECT_KEY_DEVICE_COMMAND_TIMEZONE_CHANGE_ACTION ("action_time_zone"), so setting one
	 * does not affect the other.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_TIME_ZONE = "timezone";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_DST = "dst";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_TIME_MILLIONSECONDS = "million_seconds";

	/**
	 * Values for this key are the four MONITORING constants further down: "monitoring_enable",
	 * "monitoring_disable", "monitoring_get_status" and "monitoring".
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_MONITORING = "monitoring_command";
	/**
	 * Takes one of the twenty-one PTZ command strings declared further down, from "right" to
	 * "preset_set". That set covers eight directions, zoom and focus in and out, home, auto focus,
	 * five stop_* values and the two preset commands.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_PTZ_COMMAND = "ptz_command";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_PTZ_DO_TIMES = "ptz_do_times";
	/**
	 * Takes GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_AUTO_STOP_YES or _NO. These are the strings "yes"
	 * and "no", not a boolean.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_PTZ_AUTO_STOP = "ptz_auto_stop";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_PTZ_SPEED = "ptz_speed";
	/**
	 * The preset key is "preset_value", without the "ptz_" prefix its neighbours use. A lookup
	 * built by prefixing "ptz_" to a field name would not reach it.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_PTZ_PRESET_VALUE = "preset_value";
	/**
	 * IO command parameters. "io_command" sits beside "io_status" below, whose values are "1" for
	 * on and "0" for off, and the "io_module_index" key at the top of the class gives the module.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_IO_COMMAND = "io_command";
	/**
	 * Event key strings placed among the command keys. "codec_not_support" corresponds by name to
	 * the CODEC_NOTSUPPORT entry of GEO_DEVICE_EVENT_TYPE.
	 */
	public static final String 	GEO_OBJECT_KEY_CODEC_NOT_SUPPORT = "codec_not_support";
	/**
	 * Values for this key are the ints GEO_OBJECT_VALUE_AUDIO_BC_CONNECT_OK (10) and
	 * GEO_OBJECT_VALUE_AUDIO_BC_CONNECT_FAIL (11), declared further down, not strings.
	 */
	public static final String 	GEO_OBJECT_KEY_AUDIO_BACKCHANNEL_STATUS = "audio_backchannel_status";
	/**
	 * The buffer-overflow and record-event keys correspond by name to the BUFFER_OVERFLOW and
	 * RECORDING_STATUS entries of GEO_DEVICE_EVENT_TYPE. Video and audio record events have
	 * separate strings, so both can be present at once.
	 */
	public static final String 	GEO_OBJECT_KEY_BUFFER_OVERFLOW_EVENT_CAMERA = "buffer_overflow_camera";
	public static final String 	GEO_OBJECT_KEY_CAMERA_RECORD_EVENT_VIDEO = "camera_record_event_video";
	public static final String 	GEO_OBJECT_KEY_CAMERA_RECORD_EVENT_AUDIO = "camera_record_event_audio";
	/**
	 * Uses GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_STATUS_ON ("1") and _OFF ("0"). Both are strings, so
	 * the text "1" and the int 1 are different values.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_IO_STATUS = "io_status";
	/**
	 * Five keys in a row share the string "action": send-audio, CV2, AV-buffering, email and
	 * alarm-speaker. Each has its own value set, for example "start"/"stop" for send audio and
	 * "enable"/"disable" for AV buffering. Only the command name tells which set applies.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_ENABLE_SEND_AUDIO_ACTION = "action";	
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_CV2_ACTION = "action";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_AV_BUFFERING_ACTION = "action";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_EMAIL_ACTION = "action";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_ALARM_SPEAKER_ACTION = "action";
	/**
	 * VSM server query parameters. The event-list keys use the "set_query_" prefix. The
	 * event-count range and host-id array keys on the neighbouring lines use "set_vsm_server_", so
	 * each kind of query has its own start and end entries.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_READ_INFO = "read_info";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_LAST_KEY = "set_query_last_key";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_START_TIME = "set_query_start_time";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_EVENT_COUNT_START_TIME = "set_vsm_server_start_time";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_END_TIME = "set_query_end_time";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_EVENT_COUNT_END_TIME = "set_vsm_server_end_time";
	/**
	 * The reply group declares matching "is_initial_query" and "last_key" keys. By name these
	 * correspond to this flag and to the set_query_last_key key above.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_IS_INITIAL_QUERY = "set_query_is_initial_query";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_EVENT_COUNT_HOST_ID_ARRAY = "set_vsm_server_host_id_array";
	/**
	 * Takes "alarm", "normal" or "all", the three SET_VSM_SERVER_QUERY_EVENT_TYPE values declared
	 * further down.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_EVENT_TYPE = "set_query_event_type";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_LIMIT = "set_query_limit";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_FILTER_TYPE_LIST = "set_query_filter_type_list";
	/**
	 * The single-host and host-list variants have different strings, "set_query_host_id" and
	 * "set_query_host_id_list", so both can be set in one object.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_TARGET_HOST_ID = "set_query_host_id";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_TARGET_HOST_ID_LIST = "set_query_host_id_list";
	
	/**
	 * Shares the string "set_msg_server_host_id" with
	 * GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_HOST_ID. In one keyed object,
	 * setting either constant replaces the value stored under the other.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_NOTIFICATION_HOST_ID = "set_msg_server_host_id";
	/**
	 * Has the same string as GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_MOBILE_ID a few lines
	 * below, so the two constants address one entry.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_NOTIFICATION_MOBILE_ID = "set_msg_server_mobile_id";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_NOTIFICATION_START_DATE = "set_notification_start_date";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_NOTIFICATION_ID = "set_msg_server_notification_id";
	/**
	 * Takes "1", "0" or "2", the MSG_SERVER_MOBILE_STATUS values declared further down and named
	 * logged-in, logged-out and quiet. They are strings, not ints.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_MOBILE_STATUS = "set_msg_server_mobile_status";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_MOBILE_ID = "set_msg_server_mobile_id";

	
	/**
	 * Takes one of the four set_query_statistics_type_pos_* strings declared near the end: counter
	 * or transaction log, by hour or by day.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_TYPE = "set_query_statistics_type";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_START_TIME = "set_query_statistics_start_time";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_END_TIME = "set_query_statistics_end_time";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_HOST_ID = "set_msg_server_host_id";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_EVENT_ID = "set_query_statistics_event_id";
	/**
	 * The list variants of host id and device index use "set_msg_server_" strings, while the
	 * single device index uses "set_query_statistics_". The single and list device-index entries
	 * therefore never collide.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_HOST_ID_LIST = "set_msg_server_host_id_list";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_DEVICE_INDEX = "set_query_statistics_device_index";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_DEVICE_INDEX_LIST = "set_msg_server_device_index_list";

	
	/**
	 * Parameters for the renew_cloudcam_rpb_url request declared near the end.
	 * "is_force_query_sdcard" is also the string of three playback request keys, so the same entry
	 * name recurs in playback request objects.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_REQUEST_GET_DATA_RENEW_CLOUDCAM_RPB_IS_FORCE_QUERY_SDCARD = "is_force_query_sdcard";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_REQUEST_GET_DATA_RENEW_CLOUDCAM_RPB_IS_PREVIEW_IMAGE = "is_preview_image";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_REQUEST_GET_DATA_RENEW_CLOUDCAM_RPB_OLD_URL = "old_url";
	
	////////////////////////////	use in change device name	/////////////////////////////////////
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_CHANGE_CAMERA_INDEX_VALUE = "camera_index";
	/**
	 * New name for the change_device_name command. The camera_index key above it is the same
	 * "camera_index" string used by the device-info and playback keys.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_CHANGE_DEVICE_NAME = "new_device_name";
	/**
	 * The key string "wait_for_available" is identical to
	 * GEO_OBJECT_VALUE_DEVICE_COMMAND_WAIT_FOR_AVAILABLE, so the same text serves as both a
	 * parameter name and a command value.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_WAIT_FOR_AVAILABLE = "wait_for_available";
	
	//////////////////////////	mobile notify register info ///////////////////////
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_REGISTER_INFO_MOBILE_TYPE = "mobile_type";
	/**
	 * Mobile-notify registration fields. "mobile_type" and "mobile_token" are also the strings of
	 * the wifi-setup mobile keys, so both groups read and write the same entries.
	 */
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_REGISTER_INFO_MOBILE_MODEL = "mobile_model";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_REGISTER_INFO_MOBILE_NAME = "mobile_name";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_REGISTER_INFO_MOBILE_TOKEN = "mobile_token";
	/**
	 * The string is camelCase "isAdd", unlike the snake_case strings around it, so it only matches
	 * when written exactly this way.
	 */
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_REGISTER_INFO_ISADD = "isAdd";
	/**
	 * "version" is shared with the camera-list version key just below and with
	 * GEO_OBJECT_KEY_EXPORT_DEVICES_INFO_VERSION, so an object can hold only one of them.
	 */
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_REGISTER_INFO_VERSION = "version";
	
	
	///////////////////////	commmand parameter use below	///////////////////////////////
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_CAMERA_LIST_VERSION = "version";
	/**
	 * Cloud-cam command parameters: a token, firmware query names, and the credentials and MAC key
	 * under the remove-camera names.
	 */
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_GOOGLE_TOKEN = "google_token";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_GET_FW_DEVICE_NAME = "get_fw_device_name";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_GET_FW_DEVICE = "get_fw_device";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_GET_FW_CURRENT_VERSION = "get_fw_current_version";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REMOVE_CAMERA_BY_GOOGLE_ID_TOKEN = "google_id_token";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REMOVE_CAMERA_BY_GVACCOUNT_USERNAME = "gvaccount_username";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REMOVE_CAMERA_BY_GVACCOUNT_PASSWORD = "gvaccount_password";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REMOVE_CAMERA_MAC = "mac";
	/**
	 * Register-account fields. The language key takes "TC", "EN" or "JPN" from the register values
	 * declared further down.
	 */
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_ACCOUNT = "gv_account";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_PASSWORD = "gv_password";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_CONFIRM_PASSWORD = "gv_confirm_password";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_HINT = "hint";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_LANG = "lang";
	
	/**
	 * Carries a whole configuration as one string, unlike the per-field keys elsewhere in this
	 * class.
	 */
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_SET_TOTAL_CONFIG_INFO_STRING = "set_total_config_string";
	
	/**
	 * Wi-Fi setup parameters. The type and index keys have no value constants in this class.
	 */
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_TYPE = "wifi_setup_type";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_SSID = "wifi_setup_ssid";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_PWD = "wifi_setup_pwd";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_ACCOUNT = "wifi_setup_account";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_INDEX = "wifi_setup_index";
	
	/**
	 * These strings equal the mobile-notify registration keys above ("mobile_type",
	 * "mobile_token"). Only "mobile_ap_name" is unique to the wifi-setup group.
	 */
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_MOBILE_TYPE = "mobile_type";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_MOBILE_TOKEN = "mobile_token";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP_MOBILE_AP_NAME = "mobile_ap_name";
	
	/**
	 * The alarm-LED, IR-LED, monitor and mobile-notify toggles each have their own
	 * "action_enable_*" key. All four take the "on" and "off" strings declared in the GENERAL
	 * group.
	 */
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_ALARM_LED_CHANGE_ACTION = "action_enable_alarm_led";
	
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_IR_LED_CHANGE_ACTION = "action_enable_ir_led";
	
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MONITOR_CHANGE_ACTION = "action_enable_monitor";
	
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_CHANGE_ACTION = "action_enable_mobile_notify";
	
	/**
	 * Mobile-notify config keys use the "mobile_notify_config_" prefix, so they stay separate from
	 * the plain "mobile_type" and "mobile_token" entries. The enable key takes "on" or "off".
	 */
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_CONFIG_MOBILE_TYPE = "mobile_notify_config_type";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_CONFIG_MOBILE_TOKEN = "mobile_notify_config_token";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_CONFIG_MOBILE_AP_NAME = "mobile_notify_config_ap_name";
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_MOBILE_NOTIFY_CONFIG_MOBILE_ENABLE = "mobile_notify_config_enable";
	
	public static final String 	GEO_OBJECT_KEY_DEVICE_COMMAND_TIMEZONE_CHANGE_ACTION = "action_time_zone";
	
	/**
	 * Takes "search_nas_start" or "search_nas_stop", declared further down. The connection keys
	 * below use plain strings such as "username" and "password", the same as the device-info and
	 * search keys.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_SEARCH_NAS_ACTION = "search_nas_action";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NAS_ENABLE_ACTION = "record_to_nas";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NAS_HOSTNAME = "hostname";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NAS_PATH = "path";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NAS_USERNAME = "username";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NAS_PASSWORD = "password";
	
	/**
	 * Reply-side NAS keys carry a "nas_return_" prefix, so they do not collide with the request
	 * hostname and path.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NAS_LIST_HOSTNAME = "nas_return_hostname";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NAS_LIST_PATH = "nas_return_path";
	
	/**
	 * Change keys for stream-1 resolution, camera name and orientation. The orientation value is
	 * one of four ints declared further down: 0 normal, 1 horizontal flip, 2 vertical flip, 3
	 * rotate 180.
	 */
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
	 * "type" collides with the HTTP request type key, and "is_key_frame" with
	 * GEO_OBJECT_KEY_PLAYBACK_RESPONSE_IS_KEY_FRAME, so these need their own object.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_STREAMING_CHANGE_TYPE = "type";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_STREAMING_CHANGE_IS_KEY_FRAME = "is_key_frame";
	
	/**
	 * Network-change fields for the change_ip command. Each has its own "new_" string, so none of
	 * them overlaps the device-info "ip" key.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NEW_IP_ADDR = "new_ip_address";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NEW_DEFAULT_GATEWAY = "new_default_gateway";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NEW_SUBNET_MASK = "new_subnet_mask";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_NEW_DNS_SERVER = "new_dns_server";
	/**
	 * These partition keys share "partition_name" and "partition_total_size" with the HDD
	 * device-info keys. The free size differs: "partition_free_size" here,
	 * "partition_total_free_size" there.
	 */
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_HDD_DISK_NO = "disk_no";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_HDD_PARTITION_NO = "partition_no";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_HDD_PARTITION_NAME = "partition_name";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_HDD_PARTITION_TOTAL_SIZE = "partition_total_size";
	public static final String  GEO_OBJECT_KEY_DEVICE_COMMAND_HDD_PARTITION_FREE_SIZE = "partition_free_size";

// String key constants used to name fields in device, HTTP request/response, event,
// encryption, and fisheye parameter data.


    //----------------------------------------------------------------------------------------------
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_NAME = "name"; //string
    /**
     * Device-info keys. The trailing notes record the expected value type of each entry. Several
     * strings, such as "name", "username", "password", "ip" and "mac", are shared with other
     * groups in this class.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_USERNAME = "username"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PASSWORD = "password"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IP = "ip"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_MAC = "mac"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_UUID = "uuid"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_RTSP_PATH = "rtsp_path"; //string
    /**
     * Noted as bigint, unlike the int ports below. Reading a wider value into an int keeps only
     * the low 32 bits, so 4294967296 would become 0.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_STREAM_INDEX = "stream_index"; //bigint
    /**
     * The device exposes separate RTSP, HTTP, data, command and viewlog ports. Each has its own
     * key, so one port can change without touching the others.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_RTSP_PORT = "rtsp_port"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HTTP_PORT = "http_port"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_DATA_PORT = "data_port"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_COMMAND_PORT = "command_port"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_VIEWLOG_PORT = "viewlog_port"; //int
    /**
     * Microphone codec is a string, while sample rate and bits per sample are ints. A 16-bit 8 kHz
     * source would be stored as 8000 and 16.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_MIC_CODEC = "mic_codec"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_MIC_SAMPLE_RATE = "mic_sample_rate"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_MIC_BITS_PER_SAMPLE = "mic_bits_per_sample"; //int
    /**
     * An array of objects, each read with the four keys below. Numbers under the compress-codec
     * keys can be turned into GEO_DEVICE_AUDIO_COMPRESS_CODEC with its valueOf(int), which returns
     * null outside 0 to 15. Numbers under the format keys can go through
     * GEO_DEVICE_AUDIO_FORMAT_ENUM.valueOf(int), which returns null outside 1 to 25.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_AUDIO_CODEC_INFO = "audio_codec_info"; //array object
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_AUDIO_CODEC_INFO_MIC_FORMAT = "mic_format"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_AUDIO_CODEC_INFO_MIC_COMPRESS_CODEC = "mic_compress_codec"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_AUDIO_CODEC_INFO_AUD_FORMAT = "aud_format"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_AUDIO_CODEC_INFO_AUD_COMPRESS_CODEC = "aud_compress_codec"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_DEVICE_TYPE = "device_type"; //number
    /**
     * The firmware-version key string is "hw_firm_ver"; the server version uses "server_version".
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_FW_VERSION = "hw_firm_ver"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SVR_VERSION = "server_version"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_LANGUAGE = "device_language"; //string
    /**
     * The camera count is an int, while the camera list carries no type note.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_NUMBER_CAMERA = "number_camera"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CAMERA_LIST = "camera_list";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_INPUT_NAME = "input_name";  //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_NUMBER_OUTPUT = "number_output";  //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_OUTPUT_NAME = "output_name";  //string
    /**
     * Two constants name "camera_index", one noted as int and one as bigint. They address the same
     * entry, so the width is decided by whoever reads it.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CAM_INDEX = "camera_index";  //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CAMERA_INDEX = "camera_index";  //bigint
    /**
     * Capability flags, all booleans. Only some carry a type note.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SUPPORT_NAS_RECORD = "support_nas_record"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SUPPORT_IR_LED = "support_ir_led"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SUPPORT_PTZ_ZOOM = "support_ptz_zoom"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SUPPORT_PTZ_PT = "support_ptz_pt"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SUPPORT_PTZ = "support_ptz"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_NUMBER_CURRENT_USER = "number_current_user"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SUPPORT_MONITOR = "support_monitor";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SUPPORT_DUAL_STREAM = "support_dual_stream";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SUPPORT_VIDEO_PORTAL = "support_video_portal";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SUPPORT_PLAYBACK = "support_playback";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SUPPORT_HTTP_PLAYBACK = "support_http_playback";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SUPPORT_FISHEYE = "support_fisheye";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SUPPORT_ONVIF_SEARCH = "support_onvif_search";
    /**
     * "gpio_modules" and "gpio_module" are distinct arrays. Each module entry is read with the
     * io_module_index, mask and pin-name-list keys that follow.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_GPIO_MODULES = "gpio_modules"; //array object
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_GPIO_MODULE = "gpio_module"; //array object
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IO_MODULE_INDEX = "io_module_index"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IO_INPUT_MASK = "io_input_mask";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IO_OUTPUT_MASK = "io_output_mask";
    /**
     * Pin names come as arrays, one per direction. Single entries are read with the "io_pin_index"
     * and "io_pin_name" keys further down.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IO_INPUT_PIN_NAME_LIST = "input_pin_name_list"; //array
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IO_OUTPUT_PIN_NAME_LIST = "output_pin_name_list"; //array
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_GPIO_INPUT_NAME = "gpio_input_name"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_GPIO_OUTPUT_NAME = "gpio_output_name"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IO_PIN_INDEX = "io_pin_index"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IO_PIN_NAME = "io_pin_name"; //string
    /**
     * The key string is "use_replay". Its int values are declared near the end: 1 for the cloud
     * cam relay, 2 for the cloud center relay and 3 for relay only.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_USE_RELAY_SERVER = "use_replay"; //bool
    /**
     * Relay v3 host and camera names are strings, and the pay token is an int.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_RELAY_V3_HOST_NAME = "relay_host_name"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_RELAY_V3_CAMERA_NAME = "relay_camera_name"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_RELAY_V3_PAY_TOKEN = "relay_pay_token"; //int
    /**
     * A string, unlike "device_type" above, which is a number.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_UNSYNC_DEVICE_TYPE_QUERY = "device_type_query"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_STREAM_AUDIO = "stream_audio"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_STREAM_TWO_WAY_AUDIO = "stream_two_way_audio"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_EM = "em";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_EU = "eu";
    /**
     * Buffering time in milliseconds. The int constants further down name 0 and 1500; 1500 is 1.5
     * seconds.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_BUFFERING_TIME = "buffering_time_ms";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_QUERY_ONLY = "query_only"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SUPPORT_ALARM_SPEAKER = "support_alarm_speaker"; //bool
    /**
     * Same text as GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_ALARM_SPEAKER ("set_alarm_speaker").
     * Support and set are separate booleans, so a device can report support while the set flag is
     * false.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SET_ALARM_SPEAKER = "set_alarm_speaker"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_AUDIO_CALLBACK = "audio_callback"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_AUDIO_1WAY = "audio_one_way";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CAMERA_MASK = "camera_mask";
    /**
     * Login type is a number. No value constants for it are declared in this class.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_LOGIN_TYPE = "login_type"; //number

	/**
	 * vp device group. The count and the list sit beside per-device keys, all prefixed
	 * "vp_device_" so they do not collide with the plain device-info keys.
	 */
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICES_NUMBER = "vp_device_number"; //number
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_LIST = "vp_device_list"; //array
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_NAME = "vp_device_name"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_MAC = "vp_device_mac"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_USERNAME = "vp_device_username"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_PASSWORD = "vp_device_password"; //string
	/**
	 * The string "vp_device_useInternal" mixes in camelCase and must be matched as written.
	 */
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_USE_INTERNAL = "vp_device_useInternal"; //bool
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_MODELTYPE = "vp_device_modeltype"; //number
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_IS_3RDPARTYDEVICE = "vp_device_is_3rdparty_device"; //bool

	/**
	 * vp device capability booleans, one key per feature, including one for all features.
	 */
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_SUPPORT_ALL = "vp_device_support_all"; //bool
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_SUPPORT_ALARM = "vp_device_support_alarm"; //bool
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_SUPPORT_CONFIG = "vp_device_support_config"; //bool
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_SUPPORT_LIVE = "vp_device_support_live"; //bool
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_SUPPORT_CREATE_SUB_ACCOUNT = "vp_device_support_create_sub_account"; //bool
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_SUPPORT_RPB = "vp_device_support_rpb"; //bool
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_SUPPORT_AUDIO_CALLBACK = "vp_device_support_audio_callback"; //bool
	/**
	 * These vp port keys are noted as strings, unlike the int device-info ports, so a port such as
	 * 80 would arrive as the text "80".
	 */
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_EXTERNAL_WEB_PORT = "vp_device_external_web_port"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_WEB_PORT = "vp_device_web_port"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_EXTERNAL_CMD_PORT = "vp_device_external_command_port"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_CMD_PORT = "vp_device_command_port"; //string
	/**
	 * Certificate file path for vp devices, stored as a string.
	 */
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_CRT_FILE_PATH = "vp_cert_file_path"; //string

	/**
	 * Onvif device description fields, prefixed "onvif_device_". The HTTP and HTTPS ports are
	 * ints.
	 */
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_URI = "onvif_device_uri"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_COMPANY = "onvif_device_company"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_HARDWARE = "onvif_device_hardware"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_NAME = "onvif_device_name"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_LOCATION = "onvif_device_location"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_HTTP_PORT = "onvif_device_http_port"; //int
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_HTTPS_PORT = "onvif_device_https_port"; //int
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_ENDPOINT = "onvif_device_endpoint"; //int

    /**
     * The string is mixed-case "cloud_ID_Key_Auth" and is noted as a number.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CLOUD_CAMERA_IDKEY_AUTH = "cloud_ID_Key_Auth"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CAMERAS_NAME = "cameras_name"; //string
    /**
     * The HTTP response body comes as a string with a separate int size, so the size does not have
     * to be recomputed from the string.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_RESPONSE_INFO_DATA = "data"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_RESPONSE_INFO_DATA_SIZE = "data_size"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_RESPONSE_INFO_REASON = "reason"; //string
    /**
     * "device_id" is also the string of the VSM server device-id key and the CMS device id key
     * further down.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_RESPONSE_INFO_DEVICE_ID = "device_id"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_RESPONSE_INFO_MSG = "msg"; //string

    //Device information for event callback
    public static final String GEO_OBJECT_KEY_EVENT_POSIX_TIME = "posix_time"; //num64
    /**
     * "posix_time" is noted as num64, the same string as the playback posix_time keys.
     * "event_type" here is a number.
     */
    public static final String GEO_OBJECT_KEY_EVENT_CAMERA_NUMBER = "camera_number"; //num
    public static final String GEO_OBJECT_KEY_EVENT_TYPE = "event_type"; //number
    //Fisheye
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_CAM_INDEX = "fisheye_cam_index"; //int
    /**
     * First part of the fisheye parameters. The mount type and the vga, m1, m2, m3 and m10 entries
     * are declared further down, all with a "fisheye_" prefix.
     */
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_FE_TYPE = "fisheye_fe_type"; //int
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_CUR_LR = "fisheye_cur_lr";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_CUR_CX = "fisheye_cur_cx";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_CUR_CY = "fisheye_cur_cy";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_CUR_W = "fisheye_cur_w";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_CUR_H = "fisheye_cur_h";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_5M_LR = "fisheye_5m_lr";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_5M_U = "fisheye_5m_u";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_5M_V = "fisheye_5m_v";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M10_LR = "fisheye_m10_lr";

    /**
     * Disk id and sizes are num64, while the disk type is a small number. A disk's partitions
     * array is read with the partition keys that follow.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_ID = "disk_id"; //num64
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_TOTAL_SIZE = "disk_total_size"; //num64
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_TOTAL_FREE_SIZE = "disk_total_free_size"; //num64
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_TYPE = "disk_type"; //num
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_PARTITIONS = "partitions"; //array
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_PARTITION_ID = "partition_id"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_PARTITION_NAME = "partition_name"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_PARTITION_TOTAL_SIZE = "partition_total_size"; //num64
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_PARTITION_TOTAL_FREE_SIZE = "partition_total_free_size"; //num64

    //Device set SMB host full path
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_HOST_PATH = "smb_host_path"; //string
    /**
     * Host path and host name are set together as strings.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_HOST_NAME = "smb_host_name"; //string

    //Device get SMB host full path
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_HOSTS = "smb_hosts"; //array
    /**
     * Each SMB list comes with its own numeric result key, so a reply can carry the list and its
     * status side by side.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_HOSTS_RESULT = "smb_hosts_result"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_PATH_HOSTS = "smb_path_hosts"; //array
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_PATH_HOSTS_RESULT = "smb_path_hosts_result"; //number

    //Device set SMB settings
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_SETTING = "smb_setting"; //object
    /**
     * "smb_setting" is an object whose path, username and password are read with the three keys
     * that follow.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_SETTING_PATH = "smb_setting_path"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_SETTING_USERNAME = "smb_setting_username"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_SETTING_PASSWORD = "smb_setting_password"; //string

    /**
     * The SMB setting read and the SMB set operation each have their own result key.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_SETTING_RESULT = "smb_setting_result"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SET_SMB_RESULT = "set_smb_result"; //number
    /**
     * An int code from 0 to 3 can be turned into GEO_DEVICE_CONNECTION_RESULT by
     * conversion_device_connect_result further down. Any other int gives null.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CONNECTION_RESULT = "connection_result"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CONNECTION_ODM = "connection_odm"; //number
    /**
     * The HDD array has its own numeric result key, like the SMB lists above.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD = "hdd_info"; //array
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_RESULT = "hdd_result"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_STREAMING_VIDEO_ENABLE = "streaming_video_enable";

    /**
     * Encryption key fields. The camera, algorithm and length are numbers, the encrypted flag is a
     * boolean and the key value is a string.
     */
    public static final String GEO_OBJECT_KEY_ENCRYPT_KEY_EVENT_CAMERA = "encrypt_key_camera"; // number
    public static final String GEO_OBJECT_KEY_ENCRYPT_KEY_EVENT_ALGORITHM = "encrypt_key_algorithm"; // number
    public static final String GEO_OBJECT_KEY_ENCRYPT_KEY_EVENT_VIDEO_ENCRYPTED = "encrypt_key_video_encrypted"; // bool
    public static final String GEO_OBJECT_KEY_ENCRYPT_KEY_EVENT_LENGTH = "encrypt_key_length"; // number
    public static final String GEO_OBJECT_KEY_ENCRYPT_KEY_EVENT_VALUE = "encrypt_key_value"; // string

    /**
     * Export wrapper. "devices" holds the list and "version" is a number. The "version" string is
     * shared with two other keys.
     */
    public static final String GEO_OBJECT_KEY_EXPORT_DEVICES_INFO_DEVICES = "devices";
    public static final String GEO_OBJECT_KEY_EXPORT_DEVICES_INFO_VERSION = "version"; // number

    /**
     * PTZ preset v2 result. The counts are a number, the address and the three speeds are strings,
     * and the preset names are an array.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PTZ_PRESET_V2_RESULT = "ptz_preset_v2_result"; // number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PTZ_PRESET_V2_RESULT_INFO_COUNTS = "counts"; // number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PTZ_PRESET_V2_RESULT_INFO_ADDRESS = "address"; // string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PTZ_PRESET_V2_RESULT_INFO_AUTO_SPEED = "auto_speed"; // string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PTZ_PRESET_V2_RESULT_INFO_PTZ_SPEED = "ptz_speed"; // string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PTZ_PRESET_V2_RESULT_INFO_ZOOM_SPEED = "zoom_speed"; // string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PTZ_PRESET_V2_RESULT_INFO_NAME_LIST = "name_list"; // array

    /**
     * QR code text key, without a type note.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_QRCODE = "qrcode";
    /**
     * Request URI is a string, the response code an int and success a boolean.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_REQUEST_INFO_URI = "uri"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_RESPONSE_INFO_CODE = "code"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_RESPONSE_INFO_SUCCESS = "success"; //bool

/*
 * String constant keys, including the fisheye parameter keys and the HTTP
 * response keys used for authentication, messaging and VSM server data.
 */

    // region HTTPResponseInfo

    // region VSMServer

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_DEVICE_ID = "device_id";
    // region * Events

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENTS = "events";
    // region ** Event Content

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_CONTENT = "content";
    /**
     * Fields of one VSM event record.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_COUNT = "count";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_DEV_NAME = "dev_name";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_EVENT_ID = "event_id";
    /**
     * The "dst_rollback" string is shared with the message-server notification event keys.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_EVENT_IS_DST_ROLLBACK = "dst_rollback";
    /**
     * The local time, time zone id and UTC time each have a separate field, so a reader does not
     * have to derive one from another.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_EVENT_LOCAL_TIME = "local_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_EVENT_TIME_ZONE_ID = "timezone_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_EVENT_TYPE = "event_type";
    /**
     * The UTC-time constant reads "event_time", while the local time is "local_time" and the zone
     * is "timezone_id".
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_EVENT_UTC_TIME = "event_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_HOST_ID = "host_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_HOST_NAME = "host_name";
    /**
     * The string is "ex_index".
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_INDEX = "ex_index";
    // endregion ** Event Content

    // region ** Event Status

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_IS_INITIAL_QUERY = "is_initial_query";
    /**
     * Per-event read state and the paging "last_key". "msg" and "object_id" here equal other
     * groups' strings.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_IS_READ = "read";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_LAST_KEY = "last_key";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_MSG = "msg";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_OBJECT_ID = "object_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_RECV_TIME = "recv_time";
    /**
     * Each host-status list entry is read with "host_id" and "unread_count". The overall total has
     * its own "total_unread_count" key.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_STATUS_HOST_STATUS_LIST = "host_status_list";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_STATUS_HOST_STATUS_LIST_HOST_ID = "host_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_STATUS_HOST_STATUS_LIST_UNREAD_COUNT = "unread_count";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_EVENT_STATUS_TOTAL_UNREAD_COUNT = "total_unread_count";
    // endregion ** Event Status

    // endregion * Events

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_ID = "host_id";
    /**
     * License info nests p1 fields. "p1_param" holds the "video_duration_sec" value.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_LICENSE_INFO = "license_info";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_LICENSE_INFO_P1_ACCESS_SCOPE = "p1_access_scope";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_LICENSE_INFO_P1_EXPIRE_TIME = "p1_expire_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_LICENSE_INFO_P1_PARAM = "p1_param";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_LICENSE_INFO_P1_PARAM_VIDEO_DURATION_SEC = "video_duration_sec";
    /**
     * Host list entries are read with "host_id", "host_name" and "online".
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_LIST = "host_list";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_NAME = "host_name";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_ONLINE = "online";

    // region * Host Status

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS = "status";
    /**
     * "status" and "host_array" are separate keys. The camera, CMS, module and POS entries below
     * are nested in a host status.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_ARRAY = "host_array";
    // region ** Host Status Camera

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_CONNECTED = "connected";
    /**
     * Per-camera status fields. "index", "name" and "connected" reuse the same strings as the
     * module, POS and CMS entries.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_COUNTER_START_TIME = "counter_start_time";
    /**
     * People-counter totals are split into in and out, with the counter start time kept in a
     * separate key.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_COUNTER_TOTAL_IN = "counter_total_in";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_COUNTER_TOTAL_OUT = "counter_total_out";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_INDEX = "index";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_LIST = "cameras";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_MONITOR_ENABLED = "monitor_enabled";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_MONITOR_TYPE = "monitor_type";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_NAME = "name";
    /**
     * Recycle keep-day per camera, also reused by the storage status group.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_RECYCLE_KEEPDAY = "recycle_keepday";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CAMERA_REC_STATUS = "rec_status";
    // endregion ** Host Status Camera

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CMS_DEVICE = "cms_device";
    // region ** Host Status CMS Device

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CMS_DEVICE_CONNECTED = "connected";
    /**
     * CMS device entry fields. "device_id" and "type" are shared strings.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CMS_DEVICE_ID = "device_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CMS_DEVICE_NAME = "name";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_CMS_DEVICE_TYPE = "type";
    // endregion ** Host Status CMS Device

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_LAST_UPDATE_TIME = "last_update_time";
    /**
     * Modules array. Each module carries index, name, connected, the input and output sub-arrays,
     * monitor_enabled and toggle_mode.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES = "modules";
    // region ** Host Status Module

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_CONNECTED = "connected";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_INDEX = "index";
    /**
     * Input and output sub-entries use the bare "index" and "name" strings again, nested one level
     * down.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_INPUT = "input";
    // region *** Host Status Module Input

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_INPUT_INDEX = "index";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_INPUT_NAME = "name";
    // endregion *** Host Status Module Input

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_MONITOR_ENABLED = "monitor_enabled";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_MODULES_NAME = "name";
    /**
     * Output sub-array, read the same way as the input sub-array above.
     */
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
    /**
     * POS entry fields. "map_cam_index" is a key of its own, and the transaction count, amount and
     * start time each have separate keys.
     */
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
    /**
     * Auth server reply. Both token and user objects carry an "id", so the two id constants only
     * differ by their parent.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_AUTH_SERVER_TOKEN = "token";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_AUTH_SERVER_TOKEN_ID = "id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_AUTH_SERVER_USER = "user";
    /**
     * Same "id" string as the token id above, read inside the "user" object.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_AUTH_SERVER_USER_TOKEN_ID = "id";
    // endregion AUTH Server

    // region MSG Server

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_MOBILE_ID = "mobile_id";
    // region * Notification

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_CREATE_TIME = "create_time";
    /**
     * Notification fields use short strings such as "dev_name", "h_id" and "s_type".
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_DEVICE_NAME = "dev_name";
    // region ** Notification Event

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_DEVICE_INDEX1 = "i1";
    /**
     * Device indices under the short strings "i1", "i2" and "i3".
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_DEVICE_INDEX2 = "i2";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_DEVICE_INDEX3 = "i3";
    /**
     * Event fields use the "e_" prefix. The local time is stored under "e_time" and the UTC time
     * under "utc_time".
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_ID = "e_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_IS_DST_ROLLBACK = "dst_rollback";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_LOCAL_TIME = "e_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_TIME_ZONE_ID = "timezone_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_TYPE = "e_type";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_EVENT_UTC_TIME = "utc_time";
    // endregion ** Notification Event

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_HOST_ID = "h_id";
    /**
     * Host id, name and type use "h_" strings, and the service type uses "s_type".
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_HOST_NAME = "h_name";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_HOST_TYPE = "h_type";
    /**
     * The notification id here is "notification_id", while the command-side id key is
     * "set_msg_server_notification_id".
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_ID = "notification_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_MESSAGE_TEXT = "message_text";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_OBJECT_ID = "object_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_SERVICE_TYPE = "s_type";
    /**
     * "status" is shared with the VSM host status key and the search extra-info status key.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_STATUS = "status";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_NOTIFICATION_USER_ID = "user_id";
    // endregion * Notification

    // region * Response

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_RESPONSE_DATA_ARRAY = "data_array";
    /**
     * Message-server response with a data array and log type, start and end times.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_RESPONSE_LOG_END_TIME = "log_end_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_RESPONSE_LOG_START_TIME = "log_start_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_RESPONSE_LOG_TYPE = "log_type";
    // region ** Response Statistics

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_CAM_INDEX = "cam_index";
    /**
     * Statistics records: camera or POS index, counter in and out, amount and count, with event,
     * local and start times.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_COUNTER_IN = "counter_in";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_COUNTER_OUT = "counter_out";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_EVENT_TIME = "event_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_HOST_ID = "host_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_LOCAL_TIME = "local_time";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_POS_INDEX = "pos_index";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_START_TIME = "start_time";
    /**
     * The transaction amount and count are stored under the bare "amount" and "count".
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_TRANSACTION_AMOUNT = "amount";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_STATISTICS_DATA_TRANSACTION_COUNT = "count";
    // endregion ** Response Statistics

    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_RESPONSE_STATUS_CODE = "status_code";
    /**
     * Status code and success flag for the message-server reply, the same strings as the VSM REST
     * reply keys.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_MSG_SERVER_RESPONSE_SUCCESS = "success";
    // endregion * Response

    // endregion MSG Server

    // endregion HTTPResponseInfo

    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_MOUNT_TYPE = "fisheye_mount_type";
    /**
     * Second part of the fisheye parameters, continuing the first part near the event keys.
     */
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_VGA_U = "fisheye_vga_u";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_VGA_V = "fisheye_vga_v";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_VGA_SR = "fisheye_vga_sr";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_VGA_LR = "fisheye_vga_lr";
    /**
     * m2 group: u, v, sr and lr.
     */
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M2_U = "fisheye_m2_u";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M2_V = "fisheye_m2_v";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M2_SR = "fisheye_m2_sr";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M2_LR = "fisheye_m2_lr";
    /**
     * m10 u and v. Its lr entry is declared in the first fisheye part.
     */
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M10_U = "fisheye_m10_u";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M10_V = "fisheye_m10_v";
    /**
     * m1 group: u, v, sr and lr.
     */
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M1_U = "fisheye_m1_u";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M1_V = "fisheye_m1_v";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M1_SR = "fisheye_m1_sr";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M1_LR = "fisheye_m1_lr";
    /**
     * m3 group: u, v, sr and lr.
     */
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M3_U = "fisheye_m3_u";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M3_V = "fisheye_m3_v";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M3_SR = "fisheye_m3_sr";
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_M3_LR = "fisheye_m3_lr";


    //Server回傳
    //################################################# REST API #################################################
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_RESPONSE_STATUS_CODE = "status_code";
    /**
     * The VSM REST reply uses the same "status_code" and "success" strings as the message-server
     * reply.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_RESPONSE_SUCCESS = "success";

    /**
     * Service id of the VSM reply.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_SERVICE_ID = "service_id";

    //verify_auth_token
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO = "token_info";
    /**
     * Verify-token reply. "token_info" holds "access", which holds "token" with an id and expiry,
     * and "user" with an id and name.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO_ACCESS = "access";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO_ACCESS_TOKEN = "token";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO_ACCESS_TOKEN_ID = "id";
    /**
     * The expiry is stored under "expires".
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO_ACCESS_TOKEN_EXPIRED_TIME = "expires";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO_ACCESS_USER = "user";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO_ACCESS_USER_ID = "id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_VERIFY_AUTH_TOKEN_AUTHKEN_INFO_ACCESS_USER_NAME = "name";

    //Host Status
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE = "storages";
    /**
     * Storage status. Storages carry name, index and recycle settings, and each has a "drives"
     * array with path, type, connected, sizes and full flag.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_NAME = "name";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_INDEX = "index";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_RECYCLE_ENABLED = "recycle_enabled";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_RECYCLE_KEEPDAY = "recycle_keepday";
    /**
     * Sizes in this group are in kilobytes by their key names. A threshold of 1048576 is 1 GiB.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_RECYCLE_THRESHOLD = "recycle_threshold_kb";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_DRIVES = "drives";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_DRIVES_PATH = "path";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_DRIVES_TYPE = "type";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_DRIVES_CONNECTED = "connected";
    /**
     * Total and free drive sizes in kilobytes. For example, 2097152 total and 524288 free means 25
     * percent free.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_DRIVES_TOTAL_SIZE = "total_size_kb";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_DRIVES_FREE_SIZE = "free_size_kb";
    /**
     * The drive-full state has a key of its own, separate from the size values.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_STATUS_STORAGE_DRIVES_FULL = "drive_full";

    //TimeZone
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_TIME_ZONE_INFO = "TimeZoneInfo";
    /**
     * The IANA id and zone name sit inside the camelCase "TimeZoneInfo" object.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_TIME_ZONE_INFO_TIME_IANA_ID = "timezone_iana_id";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_TIME_ZONE_INFO_TIME_ZONE_NAME = "timezone_name";

    //Host Type
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_TYPE = "host_type";

    //Verify Response:
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_VERIFY_RESPONSE = "verify_response";
    /**
     * The verify reply nests a "receipt" object.
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_HOST_VERIFY_RESPONSE_RECEIPT = "receipt";

    //Host Product List
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_PRODUCT_ID_LIST_ALL = "product_id_list_all";
    /**
     * Each product-list entry pairs a "host_type" with a "product_id_list".
     */
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_PRODUCT_ID_LIST_ALL_HOST_TYPE = "host_type";
    public static final String GEO_OBJECT_KEY_HTTP_RESPONSE_INFO_VSM_SERVER_PRODUCT_ID_LIST_ALL_PRODUCT_ID_LIST = "product_id_list";
    //################################################# REST API #################################################

    //################################################# Message #################################################
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_MESSAGE_COMMAND_URI = "msg_message_command_uri";
    /**
     * Message-server URIs for message and mobile commands.
     */
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_MOBILE_COMMAND_URI = "msg_mobile_command_uri";

    /**
     * The "ip" and "http_port" strings are shared with the VSM info keys and the device-info keys.
     */
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_IP = "ip";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_WEBPORT = "http_port";

    /**
     * Header-style strings "X-Auth-Token" and "X-Mobile-Token". The same auth string is reused by
     * the VSM info key.
     */
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_AUTH_SERVER_TOKEN_ID = "X-Auth-Token";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_MOBILE_TOKEN = "X-Mobile-Token";
    /**
     * "user_id" is also the VSM info user token key and the notification user id.
     */
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_USER_TOKEN_ID = "user_id";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_APP_ID = "app_id";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_BAIDU_USER_TOKEN_ID = "baidu_user_token_id";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_APP_TYPE = "app_type";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_MOBILE_NAME = "mobile_name";
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_MOBILE_MODEL = "mobile_model";
    /**
     * Mobile identity fields: name, model and uuid.
     */
    public static final String GEO_OBJECT_KEY_MSG_DEVICE_INFO_MOBILE_UUID = "mobile_uuid";
    //################################################# Message #################################################

    //################################################# OPAL #################################################
    public static final String GEO_OBJECT_KEY_OPAL_STATUS             = "opal_status";

    /**
     * Status keys for OPAL devices, each prefixed "opal_".
     */
    public static final String GEO_OBJECT_KEY_OPAL_WIFI_QUALITY       = "opal_wifi_quality";
    public static final String GEO_OBJECT_KEY_OPAL_PWR_STATUS         = "opal_pwr_status_string";
    /**
     * The int mask here can be reduced to one OPAL_PWR_STATUS by getEnumByMaskValue at the end of
     * the class. The status string is a separate key.
     */
    public static final String GEO_OBJECT_KEY_OPAL_PWR_STATUS_MASK    = "opal_pwr_status_mask";
    /**
     * Battery capacity under "opal_bat_cap".
     */
    public static final String GEO_OBJECT_KEY_OPAL_BAT_CAP            = "opal_bat_cap";
    //################################################# OPAL #################################################

    //################################################# Playback #################################################
    //playback list
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_START_INDEX = "start_index";
    /**
     * A playback list request carries a start index, a limit, a camera index and start and end
     * posix times.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_LIMIT = "limit";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_END_POSIX_TIME = "end_posix_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_CAMERA_INDEX = "camera_index";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_POSIX_TIME = "posix_time";
    /**
     * Hour-count and sdcard flags. "is_force_query_sdcard" is shared with the other playback
     * groups.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_IS_ONLY_QUERY_HOUR_COUNT = "is_only_query_hour_count";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_IS_FORCE_QUERY_SDCARD = "is_force_query_sdcard";
    /**
     * "request_query_id" is also the string of GEO_OBJECT_KEY_PLAYBACK_RESPONSE_QUERY_ID.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_LIST_QUERY_ID = "request_query_id";
    //playback play
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_PLAY_CAMERA_INDEX = "camera_index";
    /**
     * "is_only_one_jpg" is reused by the create-play-url group.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_PLAY_IS_ONLY_ONE_JPG = "is_only_one_jpg";
    //playback
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_IS_DETECT_AUTO_PLAY_NEXT_EVENT = "is_detect_auto_play_next_event";
    /**
     * Playback flags. The time-conversion and dst flags share their strings with the heatmap
     * request keys.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_IS_OUTPUT_RAWDATA = "is_output_rawdata";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_IS_USE_HARDWARE_ACCELERATION = "is_use_hardware_acceleration";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_IS_NEED_TIME_CONVERSION = "is_need_time_conversion";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_IS_DST_ROLLBACK_EVENT = "is_dst_rollback_event";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_IS_FORCE_QUERY_SDCARD = "is_force_query_sdcard";
    /**
     * Temp file path, URL query and stream-use flags for playback.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_TEMP_FILE_PATH = "temp_file_path";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_QUERY_BY_URL = "query_by_url";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_PLAYBACK_USE_STREAM = "use_stream";
    //playback 下載控制
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_DOWNLOAD_PLAYER_ACTION = "download_player_action";
    /**
     * Download player control: action, type, position and speed.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_DOWNLOAD_PLAYER_TYPE = "download_player_type";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_DOWNLOAD_PLAYER_POSITION = "download_player_position";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_DOWNLOAD_PLAYER_SPEED = "download_player_speed";
    //playback 事件時間軸
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_EVENT_DATE_CAMERA_INDEX = "camera_index";

    //獲取影片Heatmap圖片
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_HEATMAP_CAMERA_INDEX = "heatmap_camera_index";
    /**
     * Heatmap keys carry a "heatmap_" prefix, except the conversion and dst flags, which reuse the
     * plain playback strings.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_HEATMAP_START_POSIX_TIME = "heatmap_start_posix_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_HEATMAP_END_POSIX_TIME = "heatmap_end_posix_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_HEATMAP_BMP_PATH = "heatmap_bmp_path";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_HEATMAP_IS_NEED_TIME_CONVERSION = "is_need_time_conversion";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_HEATMAP_IS_DST_ROLLBACK_EVENT = "is_dst_rollback_event";

    //Create PlayBackUrl
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_CREATE_PLAY_URL_FILELOC = "playback_fileloc";
    /**
     * Create-play-url fields, prefixed "playback_" except the two shared flags.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_CREATE_PLAY_URL_FILEPATH = "playback_filepath";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_CREATE_PLAY_URL_ID = "playback_id";
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_CREATE_PLAY_URL_IS_ONLY_ONE_JPG = "is_only_one_jpg";
    /**
     * Same "is_force_query_sdcard" string as the other playback keys.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_CREATE_IS_FORCE_QUERY_SDCARD = "is_force_query_sdcard";
    //PlayBackUrl
    public static final String GEO_OBJECT_KEY_PLAYBACK_REQUEST_STREAM_QUERY_ID = "stream_query_id";
    /**
     * "posix_time" here equals the playback list and event keys. The time base is a separate key.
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
     * The date-info object holds file_based, msg_id and total_count.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_FILE_BASED = "file_based";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_MSG_ID = "msg_id";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_TOTALCOUNT = "total_count";
    //播放檔案資訊
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_PLAY_INFO_FILE_BASED = "file_based";
    /**
     * Play-info fields. "file_based" and "file_loc" also appear in the date-info groups.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_PLAY_INFO_FILE_LOC = "file_loc";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_PLAY_INFO_FILE_URL = "file_url";
    /**
     * The string is "is_only_get_preview_image", different from the cloud-cam "is_preview_image"
     * key.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_PLAY_INFO_IS_PREVIEW_IMAGE = "is_only_get_preview_image";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_PLAY_INFO_INPUT_FILEPATH = "input_file_path";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_PLAY_INFO_INPUT_START_TIME = "input_start_time";

    //日期列表資訊
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST = "list";
    /**
     * Date-info list entries: start, end and dst times, a dst flag, file location and path, and a
     * preview image URL.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST_DST_TIME = "dst_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST_END_TIME = "end_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST_START_TIME = "start_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST_IS_DST_ROLLBACL_TIME = "is_dst_rollback_time";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST_FILE_LOC = "file_loc";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST_FILE_PATH = "file_path";
    /**
     * Preview image URL for a list entry.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_DATE_INFO_LIST_PREVIEW_IMAGE_URL = "preview_image_url";

    /**
     * Video length in seconds by the key name.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_PLAY_INFO_LIST_VIDEO_LENGTH_SEC = "video_length_sec";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_QUERY_ID = "request_query_id";

    //Playback Stream
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_CURRENT_FRAME = "current_frame";
    /**
     * Per-frame stream fields: current frame and key-frame flag.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_IS_KEY_FRAME = "is_key_frame";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_EVENT_TYPE = "stream_event_type";
    /**
     * The MP4 status value can be turned into MUXER_MP4_STATUS by its getEnum, which returns null
     * for anything but 0 to 3.
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_MUXER_AUDIO_CODEC = "stream_muxer_audio_codec";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_MUXER_MP4_STATUS = "stream_muxer_mp4_status";

    //事件時間軸
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_EVENT_INFO = "event_info";
    /**
     * Event-info date list entries are read with "year", "month" and "day".
     */
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_EVENT_INFO_DATE_LIST = "date_list";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_EVENT_INFO_DATE_LIST_YEAR = "year";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_EVENT_INFO_DATE_LIST_MONTH = "month";
    public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_EVENT_INFO_DATE_LIST_DAY = "day";
    //################################################# Playback #################################################


    //Server Event keys
    //################################################### MACRO ###################################################
    //Event
    public static final String GEO_OBJECT_KEY_MONITOR_EVENT_INPUT_MASK = "monitor_event_input_mask";
    /**
     * Monitor event fields: input and camera masks, toggle, mode and status.
     */
    public static final String GEO_OBJECT_KEY_MONITOR_EVENT_CAMERA_MASK = "monitor_event_camera_mask";
    public static final String GEO_OBJECT_KEY_MONITOR_EVENT_TOGGLE = "monitor_event_toggle";
    public static final String GEO_OBJECT_KEY_MONITOR_EVENT_MODE = "monitor_event_mode";
    public static final String GEO_OBJECT_KEY_MONITOR_EVENT_STATUS = "monitor_event_status";

    //IR Alarm Event
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_CAMERA = "ir_alarm_camera";
    /**
     * IR alarm event fields: camera, IR mode and level, LED mode, flash seconds, speaker mode and
     * level, voice type and alarm seconds.
     */
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_IR_MODE = "ir_alarm_ir_mode";
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_IR_LEVEL = "ir_alarm_ir_level";
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_LED_MODE = "ir_alarm_led_mode";
    /**
     * Flash duration in seconds by the key name.
     */
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_FLASH_SECS = "ir_alarm_flash_secs";
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_SPEAKER_MODE = "ir_alarm_speaker_mode";
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_SPEAKER_LEVEL = "ir_alarm_speaker_level";
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_VOICE_TYPE = "ir_alarm_voice_type";
    public static final String GEO_OBJECT_KEY_IR_ALARM_EVENT_ALARM_SECS = "ir_alarm_alarm_secs";

    //pir
    public static final String GEO_OBJECT_KEY_PIR_EVENT_CAMERA        =  "pir_camera";
    /**
     * PIR event camera and toggle.
     */
    public static final String GEO_OBJECT_KEY_PIR_EVENT_TOGGLE        =  "pir_toggle";

    //IO
    public static final String GEO_OBJECT_KEY_IO_EVENT_INPUT            =  "io_event_input";
    /**
     * IO event input and output.
     */
    public static final String GEO_OBJECT_KEY_IO_EVENT_OUTPUT           =  "io_event_output";

    //Motion Event Key
    public static final String GEO_OBJECT_KEY_MOTION_EVENT_DETECTED       =   "motion_event_detected";
    /**
     * Motion event detected flag and cameras.
     */
    public static final String GEO_OBJECT_KEY_MOTION_EVENT_CAMERAS        =   "motion_event_cameras";
    //################################################### MACRO ###################################################


	
	public static final String GEO_OBJECT_KEY_SEARCH_TYPE 								= "search_type";
	
	//device search server info
	public static final String GEO_OBJECT_KEY_SEARCH_SOURCE_IP 							= "ip";
	/**
	 * Search source fields. "ip", "port", "username" and "password" equal the plain device and NAS
	 * strings.
	 */
	public static final String GEO_OBJECT_KEY_SEARCH_SOURCE_PORT 						= "port";
	public static final String GEO_OBJECT_KEY_SEARCH_USERNAME 							= "username";
	public static final String GEO_OBJECT_KEY_SEARCH_PASSWORD 							= "password";
	/**
	 * Extra-info type takes "preview_image" or "status", declared near the end. The status and
	 * image path have their own keys.
	 */
	public static final String GEO_OBJECT_KEY_SEARCH_EXTRA_INFO_TYPE 					= "info_type";
	public static final String GEO_OBJECT_KEY_SEARCH_EXTRA_INFO_STATUS 					= "status";
	public static final String GEO_OBJECT_KEY_SEARCH_EXTRA_INFO_PREVIEW_IMAGE_PATH 		= "image_path";
	/**
	 * "mac" is shared with the device-info and remove-camera keys.
	 */
	public static final String GEO_OBJECT_KEY_SEARCH_EXTRA_INFO_MAC_ADDRESS 			= "mac";	
	
	
	//SMB storage query
	public static final String GEO_OBJECT_KEY_QUERY_SMB_PATH_HOSTS_HOSTNAME 				= "smb_path_hosts_hostname";
	/**
	 * SMB query and set fields, prefixed "smb_path_hosts_" and "set_smb_" respectively.
	 */
	public static final String GEO_OBJECT_KEY_QUERY_SMB_PATH_HOSTS_USERNAME 				= "smb_path_hosts_username";
	public static final String GEO_OBJECT_KEY_QUERY_SMB_PATH_HOSTS_PASSWORD 				= "smb_path_hosts_password";
	public static final String GEO_OBJECT_KEY_QUERY_SET_SMB_ENABLE 							= "set_smb_enable";
	public static final String GEO_OBJECT_KEY_QUERY_SET_SMB_HOSTNAME 						= "set_smb_hostname";
	public static final String GEO_OBJECT_KEY_QUERY_SET_SMB_PATH 							= "set_smb_path";
	public static final String GEO_OBJECT_KEY_QUERY_SET_SMB_USERNAME 						= "set_smb_username";
	public static final String GEO_OBJECT_KEY_QUERY_SET_SMB_PASSWORD 						= "set_smb_password";
	/**
	 * Takes an int built from GEO_QUERY_MORE_QUERY_FLAGS bits. For example, HDD (1) with
	 * SMB_SETTING (8) is 9.
	 */
	public static final String GEO_OBJECT_KEY_QUERY_MORE_QUERY_FLAGS                        = "more_query_flags";
	/**
	 * Query command version, without a type note.
	 */
	public static final String GEO_OBJECT_KEY_QUERY_COMMAND_VERSION                         = "query_command_version";
	
	//state change event center
	public static final String GEO_OBJECT_KEY_USER_COUNTS_EVENT_LIVE 						= "user_counts_event_live";
	/**
	 * User-count events for live, playback, vital sign monitor and center v2.
	 */
	public static final String GEO_OBJECT_KEY_USER_COUNTS_EVENT_PLAYBACK 					= "user_counts_event_playback";
	public static final String GEO_OBJECT_KEY_USER_COUNTS_EVENT_VITAL_SIGN_MONITOR 			= "user_counts_event_vital_sign_monitor";
    public static final String GEO_OBJECT_KEY_USER_COUNTS_EVENT_CENTER_V2 					= "user_counts_event_center_v2";
	
	/**
	 * Video event camera, lost status and resume.
	 */
	public static final String GEO_OBJECT_KEY_VIDEO_EVENT_EVENT_CAMERA 						= "video_event_camera";
	
	public static final String GEO_OBJECT_KEY_VIDEO_EVENT_VIDEO_LOST_STATUS 				= "video_event_video_lost_status";
	public static final String GEO_OBJECT_KEY_VIDEO_EVENT_VIDEO_RESUME 						= "video_event_video_resume";
	/**
	 * The string is plain "connection_lost", without the "video_event_" prefix of its neighbours.
	 */
	public static final String GEO_OBJECT_KEY_VIDEO_EVENT_CONNECTION_LOST 					= "connection_lost";
	
	//streaming codec info event center
	public static final String GEO_OBJECT_KEY_STREAM_CODEC_EVENT_TYPE 						= "stream_codec_type";
	/**
	 * Stream codec event fields. A codec number from 0 to 4 can be turned into
	 * GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE by conversion_videoSourceCodecType.
	 */
	public static final String GEO_OBJECT_KEY_STREAM_CODEC_EVENT_CAMERA 					= "stream_codec_camera";
	public static final String GEO_OBJECT_KEY_STREAM_CODEC_EVENT_STREAM 					= "stream_codec_stream";
	
	//Camera Info Event Center
	public static final String GEO_OBJECT_KEY_VIDEO_SETTING_EVENT_CAMERAS 					= "video_setting_cameras";
	/**
	 * The privacy mask is given as four edges, not a size. Left 10 and right 110 span 100 units.
	 */
	public static final String GEO_OBJECT_KEY_VIDEO_PRIVACY_MASK_LEFT 						= "privacy_left";
	public static final String GEO_OBJECT_KEY_VIDEO_PRIVACY_MASK_TOP 						= "privacy_top";
	public static final String GEO_OBJECT_KEY_VIDEO_PRIVACY_MASK_RIGHT 						= "privacy_right";
	public static final String GEO_OBJECT_KEY_VIDEO_PRIVACY_MASK_BOTTOM 					= "privacy_bottom";
	
	/**
	 * Text overlay string plus a four-edge rectangle, like the privacy mask.
	 */
	public static final String GEO_OBJECT_KEY_VIDEO_TEXT_OVERLAP_TEXT 						= "textoverlap_text";
	public static final String GEO_OBJECT_KEY_VIDEO_TEXT_OVERLAP_LEFT 						= "textoverlap_left";
	public static final String GEO_OBJECT_KEY_VIDEO_TEXT_OVERLAP_TOP 						= "textoverlap_top";
	public static final String GEO_OBJECT_KEY_VIDEO_TEXT_OVERLAP_RIGHT 						= "textoverlap_right";
	public static final String GEO_OBJECT_KEY_VIDEO_TEXT_OVERLAP_BOTTOM 					= "textoverlap_bottom";
	
	
	//AudioBackchannel event result
    public static final int GEO_OBJECT_VALUE_AUDIO_BC_CONNECT_OK                          										= 10;
    /**
     * The back-channel results are 10 for connect OK and 11 for connect fail.
     */
    public static final int GEO_OBJECT_VALUE_AUDIO_BC_CONNECT_FAIL                         										= 11;
	
	//DEVICE-CLOUDCAM
	public static final int GEO_OBJECT_VALUE_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE_VMS                 					= 2;
	/**
	 * The host-type ints 2, 3 and 4 equal the getType() values of
	 * GEO_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE.
	 */
	public static final int GEO_OBJECT_VALUE_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE_RECORDING_SERVER    					= 3;
	public static final int GEO_OBJECT_VALUE_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE_ACCESS_CONTROL      					= 4;
	
	//myGVCloud - Register
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_LANG_TC			    = "TC";
	/**
	 * Register language codes "TC", "EN" and "JPN".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_LANG_EN			    = "EN";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_LANG_JPN			    = "JPN";
	
	//VSM Info Event Center
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_IS_USE_STAGING_SERVER					                    = "is_use_stage_server";
	/**
	 * VSM info keys reuse "http_port" and "ip".
	 */
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_WEBPORT				                                    = "http_port";
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_IP				                                        = "ip";
	/**
	 * Same "X-Auth-Token" and "user_id" strings as the message-server info keys.
	 */
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_AUTH_SERVER_TOKEN_ID                                      = "X-Auth-Token";
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_USER_TOKEN_ID                                             = "user_id";	
	/**
	 * Flags for including host status and filtering by host type.
	 */
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_WITH_HOST_STATUS                                          = "with_host_status";
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_FILTER_HOST_TYPE                                          = "filter_host_type";
	/**
	 * VSM device URI under "vsm_device_uri".
	 */
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_URI             							            = "vsm_device_uri";
	
	//Playback
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_TYPE                                                   = "type";
	/**
	 * "type" takes the response type names declared further down, such as "play_info" or
	 * "date_info". "total_frame" is separate.
	 */
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_TOTAL_FRAME                                            = "total_frame";
	
	/**
	 * Stream event fields: speed, muxer start, video codec, new total frame, progress and stop.
	 */
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_SPEED                                            = "stream_speed";
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_MUXER_START                                      = "stream_muxer_start";
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_MUXER_VIDEO_CODEC                                = "stream_muxer_video_codec";
	/**
	 * New total frame under "stream_new_total_frame".
	 */
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_NEW_TOTAL_FRMAE                                  = "stream_new_total_frame";
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_PROGRESS                                      = "stream_progress";
	/**
	 * Stream stop flag.
	 */
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_STOP                                           = "stream_stop";
	
	/**
	 * Save path for MP4 output. The constant name lacks the "KEY" part the other key names have.
	 */
	public static final String GEO_OBJECT_PLAYBACK_REQUEST_SAVE_MP4_PATH                                           = "save_mp4_path";
	
	/**
	 * Stream player params: raw-data output and time base.
	 */
	public static final String GEO_OBJECT_KEY_STREAM_PLAYER_PARAM_OUTPUT_RAWDATA_OPEN 							    = "param_opt_raw_data";	
	public static final String GEO_OBJECT_KEY_STREAM_PLAYER_PARAM_TIME_BASE_MECHANISM                               = "param_time_base_mechansim";
	
	//API Command
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_GET_EMAIL_STATUS                                        = "get_status";

	//HDD - Command
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_GET_HDD_INFO                                             = "get_hdd_info";
	
	/**
	 * HDD type values: "sd_card", "hard_drive" and "samba_drive".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_HDD_TYPE_SD_CARD                                         = "sd_card";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_HDD_TYPE_HARD_DRIVE                                      = "hard_drive";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_HDD_TYPE_SMB                                             = "samba_drive";
	
	//Mobile Notify - Command
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MOBILE_NOTIFY_CONFIG_MOBILE_ENABLE_ON                   = "on";
	/**
	 * Mobile-notify config enable values "on" and "off".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MOBILE_NOTIFY_CONFIG_MOBILE_ENABLE_OFF                  = "off";
	
	//GET CV2 STATUS
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_GET_CV2_STATUS                                           = "get_status";
	
	//AUTHENTICATION SERVER
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_AUTH_SERVER_GET_TOKEN                                    = "get_auth_token";
	
	//MSG SERVER
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_GET_MOBILEDEVICE_INFO                        = "get_mobile_device_info_from_msg_server";
	/**
	 * Message-server command names, one string per operation.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_GET_NOTIFICATION_INFO                         = "get_notification_info_from_msg_server";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_GET_NOTIFICATION_UNREAD_INFO                  = "get_notification_unread_info_from_msg_server";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_REGISTER_MOBILEDEVICE                         = "register_mobile_device_to_msg_server";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_UNREGISTER_MOBILEDEVICE                       = "unregister_mobile_device_to_msg_server";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_QUERY_STATISTICS_DATA                         = "query_statistics_data";
	/**
	 * Mobile status strings "1" logged in, "0" logged out and "2" quiet.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_MOBILE_STATUS_LOGGED_IN                       = "1";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_MOBILE_STATUS_LOGGED_OUT                      = "0";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_MOBILE_STATUS_QUIET                           = "2";	
	
	//MONITORING
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MONITORING_ENABLE										= "monitoring_enable";
	/**
	 * Monitoring values for the monitoring_command key.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MONITORING_DISABLE										= "monitoring_disable";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MONITORING_GET_STATUS									= "monitoring_get_status";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MONITORING											= "monitoring";
	
	
	/**
	 * Send-audio command with "start" and "stop" actions.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_ENABLE_SEND_AUDIO                                        = "send_audio";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_ENABLE_SEND_AUDIO_ACTION_START                           = "start";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_ENABLE_SEND_AUDIO_ACTION_STOP                            = "stop";
	
	//GENERAL
	public static final String GEO_OBJECT_VALUE_CONNECT_CONFIG_PROCESS_VIDEO_STREAM_YES                                = "yes";
	/**
	 * The process-video-stream config takes "yes" or "no".
	 */
	public static final String GEO_OBJECT_VALUE_CONNECT_CONFIG_PROCESS_VIDEO_STREAM_NO                                 = "no";
	
	/**
	 * The streaming-video config takes "start" or "stop".
	 */
	public static final String GEO_OBJECT_VALUE_CONNECT_CONFIG_STREAMING_VIDEO_START                                   = "start";
	public static final String GEO_OBJECT_VALUE_CONNECT_CONFIG_STREAMING_VIDEO_STOP                                    = "stop";
	
	/**
	 * On and off pairs for the alarm LED, mobile notify, monitor and IR LED change actions.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_ALARM_LED_CHANGE_ACTION_ON                              = "on";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_ALARM_LED_CHANGE_ACTION_OFF                             = "off";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MOBILE_NOTIFY_CHANGE_ACTION_ON                          = "on";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MOBILE_NOTIFY_CHANGE_ACTION_OFF                         = "off";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MONITOR_CHANGE_ACTION_ON                                 = "on";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MONITOR_CHANGE_ACTION_OFF                                = "off";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IR_LED_CHANGE_ACTION_ON                                  = "on";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IR_LED_CHANGE_ACTION_OFF                                 = "off";
	
	//CLOUDCAM [GET]
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_WIFI_SETUP					                    = "cloudcam_wifi_setup";
	/**
	 * Cloud-cam get commands: status, camera list, battery and Wi-Fi, group lists, config and
	 * firmware queries.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_ONLINE_STATUS					                = "get_cloudcam_status";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_CAMERA_LIST                                     = "cloudcam_camera_list";
	/**
	 * Camera list fetched by token.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_LIST_GTOKEN                                     = "cloudcam_list_by_google_token";  //GOOGLE_TOKEN
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_GET_BATTERY_WIFI					            = "cloudcam_list_get_battery_wifi";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_GROUP_LIST					                    = "cloudcam_get_group_list";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_GROUP_LIST_BY_GOOGLE_TOKEN                      = "cloudcam_get_group_list_by_google_token";
	/**
	 * Mobile-notify register manager command string.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_MOBILE_NOITIFY_REGISTER_MANAGER                 = "mobile_notify_register_manager";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_CONFIG_INFO                                     = "cloudcam_config";
	/**
	 * Firmware version and update progress commands.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_GET_FW_VERSION                                  = "get_fw_version";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_GET_UPDATE_FW_PROGRESS                          = "get_update_fw_progress";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_QUERY_CONFIG_INFO                               = "query_cloudcam_config";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_GET_PICTURE_CATCH_URL                          = "get_picture_catch_url";
	
	//CLOUDCAM [SET]
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_REGISTER_MYGVCLOUD_ACCOUNT_ACTION              = "register_mygvcloud_account"; //myGVCloud Account
	/**
	 * Cloud-cam set commands: config set and modify, firmware update, relay server and camera
	 * removal.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_SET_CONFIG_INFO                                 = "set_cloudcam_config";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_MODIFY_CONFIG_INFO                              = "modify_cloudcam_config";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_UPDATE_FW									    = "update_fw";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_RELAY_SERVER                                    = "cloudcam_relay_server";
	/**
	 * Remove-camera command.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_REMOVE_CAMERA									= "remove_camera";
	
	//DEVICE
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CHANGE_CAMERA_INDEX					                    = "change_camera_index";
	/**
	 * Device commands: change IP, device name and username/password, plus the IO operations.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CHANGE_IP					                            = "change_ip";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CHANGE_DEVICE_NAME									    = "change_device_name";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CHANGE_USERNAME_PASSWORD                                 = "change_username_password";
	/**
	 * IO output, detail and set-pin-name commands.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO                                                       = "io_output";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_DETAIL                                                = "io_detail";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_SET_PIN_NAME							                = "set_io_pin_name";
	
	/**
	 * IO status "1" on and "0" off.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_STATUS_ON                                             = "1";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_STATUS_OFF                                            = "0";
	
	/**
	 * IO number values are the decimal strings "1" to "16", so pin n is String.valueOf(n) for n
	 * from 1 to 16.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_1                                                  = "1";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_2                                                  = "2";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_3                                                  = "3";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_4                                                  = "4";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_5                                                  = "5";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_6                                                  = "6";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_7                                                  = "7";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_8                                                  = "8";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_9                                                  = "9";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_10                                                 = "10";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_11                                                 = "11";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_12                                                 = "12";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_13                                                 = "13";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_14                                                 = "14";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_15                                                 = "15";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_NO_16                                                 = "16";
	
	/**
	 * The behavior name comes with "yes" and "no" action values.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_BEHAVIOR_PROCESS_VIDEO_STREAM                                    = "process_video_stream";
	public static final String GEO_OBJECT_VALUE_DEVICE_BEHAVIOR_PROCESS_VIDEO_STREAM_ACTION_YES	                        = "yes";
	public static final String GEO_OBJECT_VALUE_DEVICE_BEHAVIOR_PROCESS_VIDEO_STREAM_ACTION_NO						    = "no";
	
	//MODULE
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_1                                              = "1";
	/**
	 * Module numbers are the strings "1" to "9".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_2                                              = "2";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_3                                              = "3";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_4                                              = "4";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_5                                              = "5";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_6                                              = "6";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_7                                              = "7";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_8                                              = "8";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_9                                              = "9";

/*
 * the key value for geo libary, about geo object
 */

	// set alarm speaker
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_ALARM_SPEAKER = "set_alarm_speaker";
	/**
	 * Alarm speaker "on" and "off".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_ALARM_SPEAKER_ACTION_ON = "on";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_ALARM_SPEAKER_ACTION_OFF = "off";

	// set email
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_EMAIL = "set_email";
	/**
	 * Email "on" and "off".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_EMAIL_ON = "on";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_EMAIL_OFF = "off";

	// streaming video
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO = "streaming_video";
	/**
	 * Streaming video "start" and "stop".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_ACTION_START = "start";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_ACTION_STOP = "stop";
	// Video output format(yuv,rawdata,mediacodec_yuv,vda_2vuy)
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_OUTPUT_CHANGE = "streaming_video_output_change";
	/**
	 * Output type values "yuv", "rawdata", "mediacodec_yuv" and "vda_2vuy".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_OUTPUT_CHANGE_TYPE_YUV = "yuv";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_OUTPUT_CHANGE_TYPE_RAWDATA = "rawdata";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_OUTPUT_CHANGE_TYPE_MEDIACODEC_YUV = "mediacodec_yuv";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_OUTPUT_CHANGE_TYPE_VDA_2VUY = "vda_2vuy";
	// streaming change (stream1,stream2)
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_CHANGE = "streaming_change";
	/**
	 * Stream switch values "stream1" and "stream2".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_CHANGE_ACTION_1 = "stream1";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_CHANGE_ACTION_2 = "stream2";
	// change only process key frame
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_CHANGE_ONLY_PROCESS_KEY_FRAME = "streaming_video_change_only_process_key_frame";

	// streaming audio
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_AUDIO = "streaming_audio";
	/**
	 * Streaming audio "start" and "stop".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_AUDIO_ACTION_START = "start";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_AUDIO_ACTION_STOP = "stop";

	// two way audio
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_TWO_WAY_AUDIO = "streaming_two_way_audio";
	/**
	 * Two-way audio "start" and "stop".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_TWO_WAY_AUDIO_ACTION_START = "start";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_TWO_WAY_AUDIO_ACTION_STOP = "stop";

	// av buffering
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_AV_BUFFERING = "enable_av_buffering";
	/**
	 * The command string starts with "enable_", while its values are "enable" and "disable".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_AV_BUFFERING_ENABLE = "enable";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_AV_BUFFERING_DISABLE = "disable";

	// enable PTZ control
	// pan,tilt,zoom,focus
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ = "ptz";
	/**
	 * PTZ direction values, including the four diagonals.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_RIGHT = "right";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_LEFT = "left";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_UP = "up";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_DOWN = "down";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_DOWN_LEFT = "down_left";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_DOWN_RIGHT = "down_right";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_UP_LEFT = "up_left";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_UP_RIGHT = "up_right";
	/**
	 * Zoom and focus in and out.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_ZOOM_IN = "zoom_in";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_ZOOM_OUT = "zoom_out";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_FOCUS_IN = "focus_in";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_FOCUS_OUT = "focus_out";
	/**
	 * Home and auto focus.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_HOME = "home";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_AUTO_FOCUS_ON = "auto_focus_on";
	/**
	 * Stop values, one per axis.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_STOP_TILT = "stop_tilt";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_STOP_PAN = "stop_pan";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_STOP_ZOOM = "stop_zoom";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_STOP_FOCUS = "stop_focus";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_STOP_SLOPE = "stop_slope";
	/**
	 * Preset go and set.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_PRESET_GO = "preset_go";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_PRESET_SET = "preset_set";
	/**
	 * Auto-stop "yes" and "no".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_AUTO_STOP_YES = "yes";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_AUTO_STOP_NO = "no";

	// time sync
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_TIME_SYNC = "time_sync";

	// change video orientation
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_CV2 = "set_CV2";
	/**
	 * CV2 "on" and "off".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_CV2_ON = "on";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_CV2_OFF = "off";
	/**
	 * Orientation ints: 0 normal, 1 horizontal flip, 2 vertical flip, 3 rotate 180.
	 */
	public final static int GEO_OBJECT_VALUE_DEVICE_COMMAND_VIDEO_ORIENTATION_CHANGE_ACTION_NORMAL = 0;
	public final static int GEO_OBJECT_VALUE_DEVICE_COMMAND_VIDEO_ORIENTATION_CHANGE_ACTION_HORIZ_FLIP = 1;
	public final static int GEO_OBJECT_VALUE_DEVICE_COMMAND_VIDEO_ORIENTATION_CHANGE_ACTION_VERTI_FLIP = 2;
	public final static int GEO_OBJECT_VALUE_DEVICE_COMMAND_VIDEO_ORIENTATION_CHANGE_ACTION_ROTAION_180 = 3;

	// search NAS
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SEARCH_NAS = "search_nas";

	// start search NAS
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_NAS_START_SEARCH = "search_nas_start";

	// stop search NAS
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_NAS_STOP_SEARCH = "search_nas_stop";

	// set NAS
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_NAS = "set_nas";

	// request create play url, playback list
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_CREATE_PLAY_URL = "playback_create_play_url";
	/**
	 * Playback list request name.
	 */
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_PLAYBACK_LIST = "playback_list";

	// response stream event name
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_STRAM_EVENT_MUXER_INFO = "muxer_info";
	/**
	 * Stream event names for the stream_event_type key.
	 */
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_STRAM_EVENT_PROGRESS_INFO = "progress_info";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_STRAM_EVENT_NEW_TOTAL_FRAME_INFO = "new_total_frame_info";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_STRAM_EVENT_SPEED_INFO = "speed_info";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_STRAM_EVENT_STATUS_INFO = "status_info";
	/**
	 * The error event name for a failure to set the URL.
	 */
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_STRAM_EVENT_SET_URL_TO_FFMPEG_ERROR = "set_url_to_ffmpeg_error";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_STRAM_EVENT_STOP_INFO = "stop_info";

	// response type name
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_TYPE_CLOSE_INFO = "close_info";
	/**
	 * Response type names for the playback "type" key.
	 */
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_TYPE_PLAY_INFO = "play_info";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_TYPE_PLAY_AUDIO_INFO = "play_audio_info";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_TYPE_DATE_INFO = "date_info";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_TYPE_EVENT_INFO = "event_info";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_TYPE_HEATMAP_INFO = "heatmap_info";

	// request playback play
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_PLAY = "playback_play";

	// request playback control action(stop, position, speed, pause resume, replay, pre frame, next frame)
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_CONTROL_ACTION = "playback_control_action";
	/**
	 * Playback control action names.
	 */
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_CONTROL_STOP = "playback_control_stop";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_CONTROL_POSITION = "playback_control_position";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_CONTROL_SPEED = "playback_control_speed";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_CONTROL_PAUSE = "playback_control_pause";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_CONTROL_RESUME = "playback_control_resume";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_CONTROL_REPLAY = "playback_control_replay";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_CONTROL_PRE_FRAME = "playback_control_pre_frame";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_CONTROL_NEXT_FRAME = "playback_control_next_frame";

	// request playback close
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_CLOSE = "close_playback";

	// request playback get heatmap bmp
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_HEATMAP_DATA = "playback_get_heatmap_bmp";

	// request playback by download
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_DOWNLOAD_PLAY_BY_URL = "playback_download_play_by_url";
	/**
	 * Download play, frame, MP4 and close requests.
	 */
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_DOWNLOAD_PLAY = "playback_download_play";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_DOWNLOAD_PLAYER_FRAME = "playback_download_player_frame";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_DOWNLOAD_PLAYER_MP4 = "playback_download_player_mp4";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_DOWNLOAD_CLOSE = "playback_download_close";

	// request playback av file to muxer
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_AV_FILE_TO_MUXER = "playback_download_av_file_to_muxer";

	// request playback open audio, close audio
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_OPEN_AUDIO = "playback_open_audio";
	/**
	 * Playback audio close.
	 */
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_CLOSE_AUDIO = "playback_close_audio";

	// request playback output data format
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_OUTPUT_YUV_DATA = "yuv_data";
	/**
	 * The two output formats are "yuv_data" and "raw_data".
	 */
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_OUTPUT_RAW_DATA = "raw_data";

	// request playback by event date
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_EVENT_DATE = "event_date";

	// search cmd port default value
	public static final int GEO_OBJECT_VALUE_SEARCH_DEFAULT_CMD_PORT = 10000;

	// device language
	public static final String GEO_OBJECT_VALUE_DEVICE_LANGUAGE_ZH_CN = "zh-CN";
	/**
	 * Device language tags.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_LANGUAGE_ZH_TW = "zh-TW";
	public static final String GEO_OBJECT_VALUE_DEVICE_LANGUAGE_ES_ESP = "es-ES";
	public static final String GEO_OBJECT_VALUE_DEVICE_LANGUAGE_DA_DNK = "da-DK";
	public static final String GEO_OBJECT_VALUE_DEVICE_LANGUAGE_JA_JPN = "ja-JP";

	// wait for the device process is available
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_WAIT_FOR_AVAILABLE = "wait_for_available";

	// search extra type key value
	public static final String GEO_OBJECT_VALUE_SEARCH_EXTRA_INFO_TYPE_PREVIEW_IMAGE = "preview_image";
	/**
	 * Extra-info types "preview_image" and "status".
	 */
	public static final String GEO_OBJECT_VALUE_SEARCH_EXTRA_INFO_TYPE_STATUS = "status";

	// CV buffering time(buffering_time)
	public static final int GEO_OBJECT_VALUE_DEVICE_INFO_BUFFERING_TIME = 0;

	// CV buffering time, 1500ms
	public static final int GEO_OBJECT_VALUE_DEVICE_INFO_BUFFERING_1500_MS = 1500;

	// use the cloud cam relay server
	public static final int GEO_OBJECT_VALUE_DEVICE_INFO_USE_RELAY_SERVER_CLOUD_CAM = 1;

	// use the cloud center relay server
	public static final int GEO_OBJECT_VALUE_DEVICE_INFO_USE_RELAY_SERVER_CLOUD_CENTER = 2;

	// only use the relay server
	public static final int GEO_OBJECT_VALUE_DEVICE_INFO_USE_RELAY_SERVER_ONLY = 3;

	// get host list or camera list or host status
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_VSM_SERVER_GET_HOST_LIST = "get_host_list_from_vsm_server";
	/**
	 * VSM host, camera and status commands.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_VSM_SERVER_GET_CAMERA_LIST = "get_camera_list_from_vsm_server";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_VSM_SERVER_GET_HOST_STATUS = "get_host_status_from_vsm_server";

	// verify authtoken
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_VSM_SERVER_VERIFY_AUTHTOKEN_INFO = "verify_authtoken_info_from_vsm_server";

	// get purcahseable product infomation
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_VSM_SERVER_GET_PURCAHSEABLE_PRODUCT_INFO = "get_purchaseable_product_info_from_vsm_server";

	// send receipt data
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_VSM_SERVER_SEND_RECEIPT_DATA = "send_receipt_data_to_vsm_server";

	// event query(event count, event list)
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_VSM_SERVER_QUERY_EVENT_COUNT = "query_event_count_from_vsm_server";
	/**
	 * VSM event count and list queries.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_VSM_SERVER_QUERY_EVENT_LIST = "query_event_list_from_vsm_server";

	// set query event type(alarm, normal, all)
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_EVENT_TYPE_ALARM = "alarm";
	/**
	 * Event type values "normal" and "all", next to "alarm".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_EVENT_TYPE_NORMAL = "normal";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_EVENT_TYPE_ALL = "all";

	// set verify authtoken tokeinid
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_VERIFY_AUTHTOKEN_TOKENID = "set_verify_authtoken_id";

	// set send receipt data information(host id, data, product id, origianl data, mobile type, use sandbox, app bundle id)
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_SEND_RECEIPT_HOST_ID = "set_receipt_host_id";
	/**
	 * Receipt set keys, one per receipt field.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_SEND_RECEIPT_DATA = "set_receipt_data";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_SEND_RECEIPT_PRODUCT_ID = "set_receipt_product_id";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_SEND_RECEIPT_ORIGINAL_DATA = "set_receipt_original_data";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_SEND_RECEIPT_MOBILE_TYPE = "set_receipt_mobile_type";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_SEND_RECEIPT_USE_SANDBOX = "set_receipt_use_sandbox";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_SEND_RECEIPT_APP_BUNDLE_ID = "set_receipt_app_bundle_id";

	// get notification status
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_VSM_SERVER_GET_NOTIFICATION_STATUS = "get_notification_status";

	// update mobile device status to message server
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_UPDATE_MOBILEDEVICE_STATUS = "update_mobile_device_status_to_msg_server";

	// vsm server update notification status
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_VSM_SERVER_UPDATE_NOTIFICATION_STATUS = "update_notification_status";

	// msg server set statistics type pos_counter_log_hour
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_TYPE_POS_COUNTER_LOG_HOUR = "set_query_statistics_type_pos_counter_log_hour";

	// msg server set statistics type pos_counter_log_day
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_TYPE_POS_COUNTER_LOG_DAY = "set_query_statistics_type_pos_counter_log_day";

	// msg server set statistics type pos_trans_log_hour
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_TYPE_POS_TRANS_LOG_HOUR = "set_query_statistics_type_pos_trans_log_hour";

	// msg server set statistics type pos_trans_log_day
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_MSG_SERVER_QUERY_STATISTICS_TYPE_POS_TRANS_LOG_DAY = "set_query_statistics_type_pos_trans_log_day";

	// get cloud cam snapshot url, renew cloud cam rpb url
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_REQUEST_GET_DATA_CLOUDCAM_SNAPSHOT_URL = "get_cloudcam_snapshot_url";
	/**
	 * Cloud-cam snapshot and renew requests.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_REQUEST_GET_DATA_RENEW_CLOUDCAM_RPB_URL = "renew_cloudcam_rpb_url";



	/**
	 * Search types: -1 unknown, 0 geoupnp, 1 onvif all, 2 geoupnp odm.
	 */
	final public static int GEO_OBJECT_VALUE_SEARCH_TYPE_UNKNOWN = -1;
	final public static int GEO_OBJECT_VALUE_SEARCH_TYPE_GEOUPNP = 0;
	final public static int GEO_OBJECT_VALUE_SEARCH_TYPE_ONVIF_ALL = 1;
	final public static int GEO_OBJECT_VALUE_SEARCH_TYPE_GEOUPNP_ODM = 2;

	/**
	 * Each flag is a distinct power of two, so flags can be OR-ed into one int and tested with &.
	 * For example, 6 has SMB_HOSTS (2) and SMB_PATH_HOSTS (4) set.
	 */
	public enum GEO_QUERY_MORE_QUERY_FLAGS
	{
		K_GEO_QUERY_MORE_QUERY_FLAGS_HDD(1),
		K_GEO_QUERY_MORE_QUERY_FLAGS_SMB_HOSTS(2),
		K_GEO_QUERY_MORE_QUERY_FLAGS_SMB_PATH_HOSTS(4),
		K_GEO_QUERY_MORE_QUERY_FLAGS_GET_SMB_SETTING(8),
		K_GEO_QUERY_MORE_QUERY_FLAGS_SET_SMB_SETTING(16);
		private int value;
		GEO_QUERY_MORE_QUERY_FLAGS(int value)
		{
			this.value = value;
		}

		public int value() {
			return this.value;
		}
	};

	/**
	 * Connection result codes 0 to 3, converted from ints by conversion_device_connect_result.
	 */
	public enum GEO_DEVICE_CONNECTION_RESULT
	{
		K_GEO_DEVICE_CONNECTION_RESULT_OK(0),
		K_GEO_DEVICE_CONNECTION_RESULT_FAIL(1),
		K_GEO_DEVICE_CONNECTION_RESULT_INVALID_USER_PASSWD(2),
		K_GEO_DEVICE_CONNECTION_RESULT_TOO_MANY_USER(3);
		private int value;
		GEO_DEVICE_CONNECTION_RESULT(int value)
		{
			this.value = value;
		}

		public int value() {
			return this.value;
		}
	};

	/**
	 * Maps result_code 0 to 3 to the matching constant by explicit comparison. For example, 2
	 * returns INVALID_USER_PASSWD and 4 returns null.
	 */
	public static GEO_DEVICE_CONNECTION_RESULT conversion_device_connect_result(int result_code)
	{
		// A negative code returns null early, before any comparison.
		if(result_code < 0){
			return null;
		}
		
		// The hex literals 0x0000 to 0x0003 are 0 to 3.
		if(result_code == 0x0000){ // K_GEO_DEVICE_CONNECTION_RESULT_OK
			return GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_OK;
		}else if(result_code == 0x0001){ // K_GEO_DEVICE_CONNECTION_RESULT_FAIL
			return GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_FAIL;
		}else if(result_code == 0x0002){ // K_GEO_DEVICE_CONNECTION_RESULT_INVALID_USER_PASSWD
			return GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_INVALID_USER_PASSWD;
		}else if(result_code == 0x0003){ // K_GEO_DEVICE_CONNECTION_RESULT_TOO_MANY_USER
			return GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_TOO_MANY_USER;
		}else{
			// Any unlisted code gives null, so callers must check for it.
			return null;
		}
	}

	/**
	 * Playback response codes 0 to 8, including three heatmap outcomes.
	 */
	public enum GEO_PLAYBACK_RESPONSE_CODE
	{
		K_GEO_PLAYBACK_RESPONSE_CODE_UNKNOWN(0),
		K_GEO_PLAYBACK_RESPONSE_CODE_OK(1),
		K_GEO_PLAYBACK_RESPONSE_CODE_INTERNAL_ERROR(2),
		K_GEO_PLAYBACK_RESPONSE_CODE_BUSY(3),
		K_GEO_PLAYBACK_RESPONSE_CODE_NOT_AVAILABLE(4),
		K_GEO_PLAYBACK_RESPONSE_CODE_PARAMETERS_ERROR(5),
		K_GEO_PLAYBACK_RESPONSE_CODE_GET_HEATMAP_SUCCESS(6),
		K_GEO_PLAYBACK_RESPONSE_CODE_GET_HEATMAP_FAIL_NO_HEATMAP_DATA(7),
		K_GEO_PLAYBACK_RESPONSE_CODE_GET_HEATMAP_FAIL_NO_HEATMAP_VIDEO(8);
		private int value;
		GEO_PLAYBACK_RESPONSE_CODE(int value)
		{
			this.value = value;
		}

		public int value() {
			return this.value;
		}
	};

	/**
	 * Codes 0 to 8 are mapped, including the heatmap codes 6, 7 and 8. Negative codes and codes
	 * above 8 come back as null.
	 */
	public static GEO_PLAYBACK_RESPONSE_CODE conversion_playbackResponseCode(int response_code)
	{
		// The negative check returns null first, and the chain then handles 0 to 8.
		if(response_code < 0){
			return null;
		}

		if(response_code == 0){ // K_GEO_PLAYBACK_RESPONSE_CODE_UNKNOWN
			return GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_UNKNOWN;
		}else if(response_code == 1){ // K_GEO_PLAYBACK_RESPONSE_CODE_OK
			return GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_OK;
		}else if(response_code == 2){ // K_GEO_PLAYBACK_RESPONSE_CODE_INTERNAL_ERROR
			return GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_INTERNAL_ERROR;
		}else if(response_code == 3){ // K_GEO_PLAYBACK_RESPONSE_CODE_BUSY
			return GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_BUSY;
		}else if(response_code == 4){ // K_GEO_PLAYBACK_RESPONSE_CODE_NOT_AVAILABLE
			return GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_NOT_AVAILABLE;
		}else if(response_code == 5){ // K_GEO_PLAYBACK_RESPONSE_CODE_PARAMETERS_ERROR
			return GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_PARAMETERS_ERROR;
		}else if(response_code == 6){ // K_GEO_PLAYBACK_RESPONSE_CODE_GET_HEATMAP_SUCCESS
			return GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_GET_HEATMAP_SUCCESS;
		}else if(response_code == 7){ // K_GEO_PLAYBACK_RESPONSE_CODE_GET_HEATMAP_FAIL_NO_HEATMAP_DATA
			return GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_GET_HEATMAP_FAIL_NO_HEATMAP_DATA;
		}else if(response_code == 8){ // K_GEO_PLAYBACK_RESPONSE_CODE_GET_HEATMAP_FAIL_NO_HEATMAP_VIDEO
			return GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_GET_HEATMAP_FAIL_NO_HEATMAP_VIDEO;
		}else{
			// Codes above 8 return null.
			return null;
		}
	}

	/**
	 * Video codec codes 0 to 4.
	 */
	public enum GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE
	{
		K_GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE_ERR(0),
		K_GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE_H264(1),
		K_GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE_MJPG(2),
		K_GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE_MP4(3),
		K_GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE_H265(4);
		private int value;
		GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE(int value)
		{
			this.value = value;
		}
		public int value() {
			return this.value;
		}
	};

	/**
	 * Maps 0 to 4 to the codec constant. For example, 4 returns H265, and 5 or -1 return null.
	 */
	public static GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE conversion_videoSourceCodecType(int videoCodecType){
		if(videoCodecType < 0){
			return null;
		}

		if(videoCodecType == 0){
			return GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE.K_GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE_ERR;
		}else if(videoCodecType == 1){
			return GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE.K_GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE_H264;
		}else if(videoCodecType == 2){
			return GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE.K_GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE_MJPG;
		}else if(videoCodecType == 3){
			return GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE.K_GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE_MP4;
		}else if(videoCodecType == 4){
			return GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE.K_GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE_H265;
		}else{
			return null;
		}
	}

	/**
	 * Audio data types 0 to 4. This class has no int converter for them.
	 */
	public enum GEO_DEVICE_AUDIO_DATA_TYPE
	{
		K_GEO_EVICE_AUDIO_DATA_TYPE_ERR(0),
		K_GEO_EVICE_AUDIO_DATA_TYPE_LPCM(1),
		K_GEO_EVICE_AUDIO_DATA_TYPE_AAC(2),
		K_GEO_EVICE_AUDIO_DATA_TYPE_ULAW(3),
		K_GEO_EVICE_AUDIO_DATA_TYPE_LPCM_TO_ULAW(4);
		private int value;
		GEO_DEVICE_AUDIO_DATA_TYPE(int value)
		{
			this.value = value;
		}
		public int value() {
			return this.value;
		}
	};

	/**
	 * Compression codecs 0 to 15.
	 */
	public enum GEO_DEVICE_AUDIO_COMPRESS_CODEC
	{
		K_GEO_DEVICE_EN_AC_PCM(0),
		K_GEO_DEVICE_EN_AC_MS_ADPCM(1),
		K_GEO_DEVICE_EN_AC_INTEL_ADPCM(2),
		K_GEO_DEVICE_EN_AC_MP1(3),
		K_GEO_DEVICE_EN_AC_MP2(4),
		K_GEO_DEVICE_EN_AC_MP3(5),
		K_GEO_DEVICE_EN_AC_MP4_AAC(6),
		K_GEO_DEVICE_EN_AC_G711(7),
		K_GEO_DEVICE_EN_AC_G723(8),
		K_GEO_DEVICE_EN_AC_G726(9),
		K_GEO_DEVICE_EN_AC_G721(10),
		K_GEO_DEVICE_EN_AC_G723_1(11),
		K_GEO_DEVICE_EN_RTSP_MEDIA_AMR_WB(12),
		K_GEO_DEVICE_EN_RTSP_MEDIA_AMR(13),
		K_GEO_DEVICE_EN_AC_G711_ALAW(14),
		K_GEO_DEVICE_EN_AC_MP4_AAC_2CH(15);
		private int value;
		GEO_DEVICE_AUDIO_COMPRESS_CODEC(int value)
		{
			this.value = value;
		}
		public int value() {
			return this.value;
		}

		/**
		 * Overloads the enum's generated valueOf(String), which looks up by name and throws for
		 * unknown names. This int version returns null for an unmatched value.
		 */
		public static GEO_DEVICE_AUDIO_COMPRESS_CODEC valueOf(int value) {
			GEO_DEVICE_AUDIO_COMPRESS_CODEC v = null;
			// The switch has no default, so v stays null outside 0 to 15. For example, 16 returns
			// null.
			switch (value) {
				case 0: v = K_GEO_DEVICE_EN_AC_PCM; break;
				case 1: v = K_GEO_DEVICE_EN_AC_MS_ADPCM; break;
				case 2: v = K_GEO_DEVICE_EN_AC_INTEL_ADPCM; break;
				case 3: v = K_GEO_DEVICE_EN_AC_MP1; break;
				case 4: v = K_GEO_DEVICE_EN_AC_MP2; break;
				case 5: v = K_GEO_DEVICE_EN_AC_MP3; break;
				case 6: v = K_GEO_DEVICE_EN_AC_MP4_AAC; break;
				case 7: v = K_GEO_DEVICE_EN_AC_G711; break;
				case 8: v = K_GEO_DEVICE_EN_AC_G723; break;
				case 9: v = K_GEO_DEVICE_EN_AC_G726; break;
				case 10: v = K_GEO_DEVICE_EN_AC_G721; break;
				case 11: v = K_GEO_DEVICE_EN_AC_G723_1; break;
				case 12: v = K_GEO_DEVICE_EN_RTSP_MEDIA_AMR_WB; break;
				case 13: v = K_GEO_DEVICE_EN_RTSP_MEDIA_AMR; break;
				case 14: v = K_GEO_DEVICE_EN_AC_G711_ALAW; break;
				case 15: v = K_GEO_DEVICE_EN_AC_MP4_AAC_2CH; break;
			}
			return v;
		}
	};

	/**
	 * Formats start at 1, not 0, so valueOf(0) returns null.
	 */
	public enum GEO_DEVICE_AUDIO_FORMAT_ENUM
	{
		K_GEO_DEVICE_AF_8K_8B(1),
		K_GEO_DEVICE_AF_32K_8B(2),
		K_GEO_DEVICE_AF_44K1_8B(3),
		K_GEO_DEVICE_AF_48K_8B(4),
		K_GEO_DEVICE_AF_8K_3B(5),
		K_GEO_DEVICE_AF_32K_16B(6),
		K_GEO_DEVICE_AF_44K1_16B(7),
		K_GEO_DEVICE_AF_48K_16B(8),
		K_GEO_DEVICE_AF_8K_4B(9),
		K_GEO_DEVICE_AF_8K_5B(10),
		K_GEO_DEVICE_AF_8K_6B(11),
		K_GEO_DEVICE_AF_8K_7B(12),
		K_GEO_DEVICE_AF_8K_2B(13),
		K_GEO_DEVICE_AF_8K_16B(14),
		K_GEO_DEVICE_AF_16K_8B(15),
		K_GEO_DEVICE_AF_16K_16B(16),
		K_GEO_DEVICE_AF_44K1_8B_2H(17),
		K_GEO_DEVICE_AF_44K1_16B_2H(18),
		K_GEO_DEVICE_AF_16K_8B_2H(19),
		K_GEO_DEVICE_AF_16K_16B_2H(20),
		K_GEO_DEVICE_AF_8K_8B_2H(21),
		K_GEO_DEVICE_AF_8K_16B_2H(22),
		K_GEO_DEVICE_AF_8K_3B_2H(23),
		K_GEO_DEVICE_AF_32K_16B_2H(24),
		K_GEO_DEVICE_AF_24K_16B(25);
		private int value;

		GEO_DEVICE_AUDIO_FORMAT_ENUM(int value)
		{
			this.value = value;
		}


		public int value() {
			return this.value;
		}

		/**
		 * Maps 1 to 25 to the format constant. For example, 25 returns K_GEO_DEVICE_AF_24K_16B,
		 * and 26 returns null.
		 */
		public static GEO_DEVICE_AUDIO_FORMAT_ENUM valueOf(int value) {
			GEO_DEVICE_AUDIO_FORMAT_ENUM v = null;
			switch (value) {
				case  1: v = K_GEO_DEVICE_AF_8K_8B; break;
				case  2: v = K_GEO_DEVICE_AF_32K_8B; break;
				case  3: v = K_GEO_DEVICE_AF_44K1_8B; break;
				case  4: v = K_GEO_DEVICE_AF_48K_8B; break;
				case  5: v = K_GEO_DEVICE_AF_8K_3B; break;
				case  6: v = K_GEO_DEVICE_AF_32K_16B; break;
				case  7: v = K_GEO_DEVICE_AF_44K1_16B; break;
				case  8: v = K_GEO_DEVICE_AF_48K_16B; break;
				case  9: v = K_GEO_DEVICE_AF_8K_4B; break;
				case 10: v = K_GEO_DEVICE_AF_8K_5B; break;
				case 11: v = K_GEO_DEVICE_AF_8K_6B; break;
				case 12: v = K_GEO_DEVICE_AF_8K_7B; break;
				case 13: v = K_GEO_DEVICE_AF_8K_2B; break;
				case 14: v = K_GEO_DEVICE_AF_8K_16B; break;
				case 15: v = K_GEO_DEVICE_AF_16K_8B; break;
				case 16: v = K_GEO_DEVICE_AF_16K_16B; break;
				case 17: v = K_GEO_DEVICE_AF_44K1_8B_2H; break;
				case 18: v = K_GEO_DEVICE_AF_44K1_16B_2H; break;
				case 19: v = K_GEO_DEVICE_AF_16K_8B_2H; break;
				case 20: v = K_GEO_DEVICE_AF_16K_16B_2H; break;
				case 21: v = K_GEO_DEVICE_AF_8K_8B_2H; break;
				case 22: v = K_GEO_DEVICE_AF_8K_16B_2H; break;
				case 23: v = K_GEO_DEVICE_AF_8K_3B_2H; break;
				case 24: v = K_GEO_DEVICE_AF_32K_16B_2H; break;
				case 25: v = K_GEO_DEVICE_AF_24K_16B; break;
			}
			return v;
		}
	};

	/**
	 * No explicit values are given, so ordinal() follows the declaration order: IO is 0 and
	 * OPAL_STATUS is 16. Inserting a constant shifts every ordinal after it.
	 */
	public enum GEO_DEVICE_EVENT_TYPE
	{
		K_GEO_DEVICE_EVENT_TYPE_IO,
		K_GEO_DEVICE_EVENT_TYPE_USER_COUNTS,
		K_GEO_DEVICE_EVENT_TYPE_MOTION_DETECTED,
		K_GEO_DEVICE_EVENT_TYPE_MONITORING_CHANGED,
		K_GEO_DEVICE_EVENT_TYPE_VIDEO_LOST,
		K_GEO_DEVICE_EVENT_TYPE_VIDEO_RESUME,
		K_GEO_DEVICE_EVENT_TYPE_CONNECTION_LOST,
		K_GEO_DEVICE_EVENT_TYPE_RECORDING_STATUS,
		K_GEO_DEVICE_EVENT_TYPE_IR_ALARM,
		K_GEO_DEVICE_EVENT_TYPE_BUFFER_OVERFLOW,
		K_GEO_DEVICE_EVENT_TYPE_PIR_TRIGGERED,
		K_GEO_DEVICE_EVENT_TYPE_VIDEO_SETTING_CHANGED,
		K_GEO_DEVICE_EVENT_TYPE_STREAM_CODEC_CHANGED,
		K_GEO_DEVICE_EVENT_TYPE_ENCRYPT_PACKET,
		K_GEO_DEVICE_EVENT_TYPE_UPDATE_ENCRYPT_KEY,
		K_GEO_DEVICE_EVENT_TYPE_CODEC_NOTSUPPORT,
		K_GEO_DEVICE_EVENT_TYPE_OPAL_STATUS
	}

	/**
	 * The secure variants are the plain kinds plus 4. For example, POST 1 gives SECURE_POST 5.
	 */
	public enum K_HTTP_REQUEST_TYPE
	{
		K_HTTP_REQUEST_TYPE_GET(0),
		K_HTTP_REQUEST_TYPE_POST(1),
		K_HTTP_REQUEST_TYPE_PUT(2),
		K_HTTP_REQUEST_TYPE_DELETE(3),
		K_HTTP_REQUEST_TYPE_SECURE_GET(4),
		K_HTTP_REQUEST_TYPE_SECURE_POST(5),
		K_HTTP_REQUEST_TYPE_SECURE_PUT(6),
		K_HTTP_REQUEST_TYPE_SECURE_DELETE(7);
		private int value;
		K_HTTP_REQUEST_TYPE(int value)
		{
			this.value = value;
		}
		public int value() {
			return this.value;
		}
	};

	/**
	 * Uses getType() rather than value(). The values 2 to 4 equal the int host-type constants
	 * declared earlier.
	 */
	public enum GEO_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE
	{
		K_GEO_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE_VMS(2),
		K_GEO_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE_RECORDING_SERVER(3),
		K_GEO_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE_ACCESS_CONTROL(4);
		private int type;
		GEO_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE(int type){
			this.type = type;
		}
		public int getType(){
			return this.type;
		}
	};

	/**
	 * Register account result codes.
	 */
	public enum REGISTER_ACCOUNT_MSG_ID
	{
		ACCOUNT_ERR_OK(0),
		ACCOUNT_ERR_INVALID_PARAM(8),
		ACCOUNT_ERR_ALREADY_EXIST(1000),
		ACCOUNT_ERR_CREATE_FAIL(1001),
		ACCOUNT_ERR_SND_MAIL_FAIL(1002),
		ACCOUNT_ERR_UNKNOWN(1003);
		private final int value;

		private REGISTER_ACCOUNT_MSG_ID(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return this.value;
		}

		/**
		 * A linear scan returns the first constant with the given value. For example, 8 returns
		 * INVALID_PARAM and 999 returns null.
		 */
		public static REGISTER_ACCOUNT_MSG_ID getEnum(int value)
		{
			REGISTER_ACCOUNT_MSG_ID[] enum_list = REGISTER_ACCOUNT_MSG_ID.values();
			for (REGISTER_ACCOUNT_MSG_ID key : enum_list)
			{
				if (value == key.getValue())
				{
					return key;
				}
			}

			return null;
		}

		/**
		 * Because the values are unique, getEnum returns each key itself, so this returns the
		 * value of index_enum. A null argument returns -1.
		 */
		public static int getIndexEnum(REGISTER_ACCOUNT_MSG_ID index_enum)
		{
			REGISTER_ACCOUNT_MSG_ID[] enum_list = REGISTER_ACCOUNT_MSG_ID.values();
			for (REGISTER_ACCOUNT_MSG_ID key : enum_list)
			{
				// equals on a null argument is false, so a null index_enum never matches.
				if (getEnum(key.getValue()).equals(index_enum))
				{
					return key.getValue();
				}
			}
			// The fallback when no constant matches.
			return -1;
		}
	};

	/**
	 * MUX status codes 0 to 3.
	 */
	public enum MUXER_MP4_STATUS
	{
		MUXER_MP4_STATUS_MUXER_SUCCESS(0),
		MUXER_MP4_STATUS_OPEN_FILE_FAIL(1),
		MUXER_MP4_STATUS_CREATE_FILE_FAIL(2),
		MUXER_MP4_STATUS_MUXER_FAIL(3);
		private final int value;
		MUXER_MP4_STATUS(int value)
		{
			this.value = value;
		}
		public int getValue()
		{
			return this.value;
		}
		/**
		 * Scans for an exact value. For example, 3 returns MUXER_FAIL and 4 returns null.
		 */
		public static MUXER_MP4_STATUS getEnum(int value)
		{
			MUXER_MP4_STATUS[] enum_list = MUXER_MP4_STATUS.values();
			for (MUXER_MP4_STATUS key : enum_list)
			{
				if (value == key.getValue())
				{
					return key;
				}
			}
			return null;
		}
	};

	/**
	 * OTA values fall in two ranges, 0 to 3 and 100 to 106.
	 */
	public enum OTA_STATUS
	{
		OTA_IDLE(0),
		OTA_CHECKING(1),
		OTA_DL_FW(2),
		OTA_BURN_IN(3),
		OTA_CHECK_FAIL(100),
		OTA_RESOURCE_NO_ENOUGH(101),
		OTA_DL_FW_FAIL(102),
		OTA_BURN_IN_FAIL(103),
		OTA_NO_NEW_FW(104),
		OTA_BURN_IN_SUCCESS(105),
		OTA_NO_EXTERNAL_STORAGE(106);

		private final int value;

		private OTA_STATUS(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return this.value;
		}

		/**
		 * Exact-value scan. For example, 104 returns OTA_NO_NEW_FW and 4 returns null.
		 */
		public static OTA_STATUS getEnum(int value)
		{
			OTA_STATUS[] enum_list = OTA_STATUS.values();
			for (OTA_STATUS key : enum_list)
			{
				if (value == key.getValue())
				{
					return key;
				}
			}
			return null;
		}

		/**
		 * Returns the value of the argument. For example, OTA_BURN_IN_SUCCESS returns 105, and
		 * null returns -1.
		 */
		public static int getIndexEnum(OTA_STATUS index_enum)
		{
			OTA_STATUS[] enum_list = OTA_STATUS.values();
			for (OTA_STATUS key : enum_list)
			{
				if (getEnum(key.getValue()).equals(index_enum))
				{
					return key.getValue();
				}
			}
			return -1;
		}
	};

	/**
	 * Power states 1, 2 and 4, one bit each.
	 */
	public enum OPAL_PWR_STATUS
	{
		OPAL_PWR_AC(1),
		OPAL_PWR_BAT(2),
		OPAL_PWR_DC(4);

		private final int value;

		private OPAL_PWR_STATUS(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return this.value;
		}

		/**
		 * Matches only a single exact value, so a combined mask such as 3 returns null. Use
		 * getEnumByMaskValue for masks.
		 */
		public static OPAL_PWR_STATUS getEnum(int value)
		{
			OPAL_PWR_STATUS[] enum_list = OPAL_PWR_STATUS.values();
			for (OPAL_PWR_STATUS key : enum_list)
			{
				if (value == key.getValue())
				{
					return key;
				}
			}
			return null;
		}

		/**
		 * Returns the value of the argument. A null argument returns -1.
		 */
		public static int getIndexEnum(OPAL_PWR_STATUS index_enum)
		{
			OPAL_PWR_STATUS[] enum_list = OPAL_PWR_STATUS.values();
			for (OPAL_PWR_STATUS key : enum_list)
			{
				if (getEnum(key.getValue()).equals(index_enum))
				{
					return key.getValue();
				}
			}
			return -1;
		}

		/**
		 * Reduces a power mask to one state and never returns null.
		 */
		public static OPAL_PWR_STATUS getEnumByMaskValue(int value)
		{
			int is_ac, is_bat, is_dc;
			// Each bit test yields 1 or 0. For example, mask 6 gives is_ac 0 and is_bat 1.
			is_ac = ((OPAL_PWR_STATUS.OPAL_PWR_AC.value & value) >= 1) ? 1 : 0;
			is_bat = ((OPAL_PWR_STATUS.OPAL_PWR_BAT.value & value) >= 1) ? 1 : 0;
			is_dc = OPAL_PWR_STATUS.OPAL_PWR_DC.value & value;

			// Only the battery bit, and then the AC bit, decide the result: mask 3 returns AC, 2
			// or 6 returns BAT, and a mask with the battery bit clear, such as 4, returns DC.
			if(is_bat == 1){
				if(is_ac == 1){
					return OPAL_PWR_STATUS.OPAL_PWR_AC;
				}else{
					return OPAL_PWR_STATUS.OPAL_PWR_BAT;
				}
			}else{
				return OPAL_PWR_STATUS.OPAL_PWR_DC;
			}
		}
	};

}
