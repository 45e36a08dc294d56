package tw.com.quarotor.android;

/**
 * the key value for geo libary, about geo object
 */
public class GeolibObjectKey {
	// set alarm speaker
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_ALARM_SPEAKER = "set_alarm_speaker";
	/**
	 * These action values are plain "on" and "off" strings that several other commands reuse. An
	 * action value alone never tells which command it belongs to, so the command string has to be
	 * matched first.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_ALARM_SPEAKER_ACTION_ON = "on";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_ALARM_SPEAKER_ACTION_OFF = "off";

	// set email
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_EMAIL = "set_email";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_EMAIL_ON = "on";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_EMAIL_OFF = "off";

	// streaming video
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO = "streaming_video";
	/**
	 * "start" and "stop" are also the action values for audio and two-way audio. An equal string
	 * here does not by itself mean video streaming.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_ACTION_START = "start";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_ACTION_STOP = "stop";
	// Video output format(yuv,rawdata,mediacodec_yuv,vda_2vuy)
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_OUTPUT_CHANGE = "streaming_video_output_change";
	/**
	 * These live stream output types differ from the playback output formats "yuv_data" and
	 * "raw_data", so a value from one set never equals one from the other.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_OUTPUT_CHANGE_TYPE_YUV = "yuv";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_OUTPUT_CHANGE_TYPE_RAWDATA = "rawdata";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_OUTPUT_CHANGE_TYPE_MEDIACODEC_YUV = "mediacodec_yuv";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_OUTPUT_CHANGE_TYPE_VDA_2VUY = "vda_2vuy";
	// streaming change (stream1,stream2)
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_CHANGE = "streaming_change";
	/**
	 * Stream selection takes "stream1" or "stream2", and these are the only two values given.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_CHANGE_ACTION_1 = "stream1";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_CHANGE_ACTION_2 = "stream2";
	// change only process key frame
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_VIDEO_CHANGE_ONLY_PROCESS_KEY_FRAME = "streaming_video_change_only_process_key_frame";

	// streaming audio
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_AUDIO = "streaming_audio";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_AUDIO_ACTION_START = "start";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_AUDIO_ACTION_STOP = "stop";

	// two way audio
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_TWO_WAY_AUDIO = "streaming_two_way_audio";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_TWO_WAY_AUDIO_ACTION_START = "start";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_STREAMING_TWO_WAY_AUDIO_ACTION_STOP = "stop";

	// av buffering
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_AV_BUFFERING = "enable_av_buffering";
	/**
	 * This toggle takes "enable" and "disable", not the "on" and "off" used by the alarm speaker,
	 * email and CV2 toggles, so those values are not interchangeable.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_AV_BUFFERING_ENABLE = "enable";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_AV_BUFFERING_DISABLE = "disable";

	// enable PTZ control
	// pan,tilt,zoom,focus
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ = "ptz";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_RIGHT = "right";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_LEFT = "left";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_UP = "up";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_DOWN = "down";
	/**
	 * Diagonal values put the vertical part first, "down_left" and not "left_down", so the order
	 * must be kept.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_DOWN_LEFT = "down_left";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_DOWN_RIGHT = "down_right";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_UP_LEFT = "up_left";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_UP_RIGHT = "up_right";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_ZOOM_IN = "zoom_in";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_ZOOM_OUT = "zoom_out";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_FOCUS_IN = "focus_in";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_FOCUS_OUT = "focus_out";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_HOME = "home";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_AUTO_FOCUS_ON = "auto_focus_on";
	/**
	 * There is one stop value per movement kind (tilt, pan, zoom, focus and slope) and no single
	 * value that stands for all of them.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_STOP_TILT = "stop_tilt";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_STOP_PAN = "stop_pan";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_STOP_ZOOM = "stop_zoom";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_STOP_FOCUS = "stop_focus";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_STOP_SLOPE = "stop_slope";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_PRESET_GO = "preset_go";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_COMMAND_PRESET_SET = "preset_set";
	/**
	 * Auto-stop takes the strings "yes" and "no", not a boolean and not the "on"/"off" of other
	 * toggles.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_AUTO_STOP_YES = "yes";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_PTZ_AUTO_STOP_NO = "no";

	// time sync
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_TIME_SYNC = "time_sync";

	// change video orientation
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_CV2 = "set_CV2";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_CV2_ON = "on";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_CV2_OFF = "off";
	/**
	 * Orientation actions are ints 0 to 3, unlike the string on/off values of the CV2 command
	 * above. A number outside 0..3 matches none of them.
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
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_PLAYBACK_LIST = "playback_list";

	// response stream event name
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_STRAM_EVENT_MUXER_INFO = "muxer_info";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_STRAM_EVENT_PROGRESS_INFO = "progress_info";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_STRAM_EVENT_NEW_TOTAL_FRAME_INFO = "new_total_frame_info";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_STRAM_EVENT_SPEED_INFO = "speed_info";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_STRAM_EVENT_STATUS_INFO = "status_info";
	/**
	 * This is the only stream event name here that does not end in "_info", so a test by that
	 * suffix would skip this error.
	 */
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_STRAM_EVENT_SET_URL_TO_FFMPEG_ERROR = "set_url_to_ffmpeg_error";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_STRAM_EVENT_STOP_INFO = "stop_info";

	// response type name
	public static final String GEO_OBJECT_VALUE_PLAYBACK_RESPONSE_TYPE_CLOSE_INFO = "close_info";
	/**
	 * Response type names are a separate set from the stream event names above, and no value
	 * repeats between the two sets.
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
	 * Control values carry the "playback_control_" prefix. That keeps "playback_control_stop"
	 * distinct from the plain "stop" of the streaming actions and from "close_playback".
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
	 * All download values share the "playback_download_" prefix. The AV file to muxer request
	 * below has that prefix too, so a prefix test also matches it.
	 */
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_DOWNLOAD_PLAY = "playback_download_play";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_DOWNLOAD_PLAYER_FRAME = "playback_download_player_frame";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_DOWNLOAD_PLAYER_MP4 = "playback_download_player_mp4";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_DOWNLOAD_CLOSE = "playback_download_close";

	// request playback av file to muxer
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_AV_FILE_TO_MUXER = "playback_download_av_file_to_muxer";

	// request playback open audio, close audio
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_OPEN_AUDIO = "playback_open_audio";
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_CLOSE_AUDIO = "playback_close_audio";

	// request playback output data format
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_OUTPUT_YUV_DATA = "yuv_data";
	/**
	 * Pairs with "yuv_data" above. These are different strings from "yuv" and "rawdata", which the
	 * live stream output change uses.
	 */
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_OUTPUT_RAW_DATA = "raw_data";

	// request playback by event date
	public static final String GEO_OBJECT_VALUE_PLAYBACK_REQUEST_EVENT_DATE = "event_date";

	// search cmd port default value
	public static final int GEO_OBJECT_VALUE_SEARCH_DEFAULT_CMD_PORT = 10000;

	// device language
	public static final String GEO_OBJECT_VALUE_DEVICE_LANGUAGE_ZH_CN = "zh-CN";
	/**
	 * Language values use the language-region form with a hyphen. The region part is two letters
	 * even where the constant name has three, so ES_ESP holds "es-ES".
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_LANGUAGE_ZH_TW = "zh-TW";
	public static final String GEO_OBJECT_VALUE_DEVICE_LANGUAGE_ES_ESP = "es-ES";
	public static final String GEO_OBJECT_VALUE_DEVICE_LANGUAGE_DA_DNK = "da-DK";
	public static final String GEO_OBJECT_VALUE_DEVICE_LANGUAGE_JA_JPN = "ja-JP";

	// wait for the device process is available
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_WAIT_FOR_AVAILABLE = "wait_for_available";

	// search extra type key value
	public static final String GEO_OBJECT_VALUE_SEARCH_EXTRA_INFO_TYPE_PREVIEW_IMAGE = "preview_image";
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
	 * Most VSM server commands end in "_from_vsm_server". The receipt send ends in
	 * "_to_vsm_server", and the notification status get and update carry no server suffix, so
	 * routing by suffix would miss them.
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
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_VSM_SERVER_QUERY_EVENT_LIST = "query_event_list_from_vsm_server";

	// set query event type(alarm, normal, all)
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_EVENT_TYPE_ALARM = "alarm";
	/**
	 * Event type filter values. "all" is a literal value here, not an empty or null filter.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_EVENT_TYPE_NORMAL = "normal";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_QUERY_EVENT_TYPE_ALL = "all";

	// set verify authtoken tokeinid
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_VERIFY_AUTHTOKEN_TOKENID = "set_verify_authtoken_id";

	// set send receipt data information(host id, data, product id, origianl data, mobile type, use sandbox, app bundle id)
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_SET_VSM_SERVER_SEND_RECEIPT_HOST_ID = "set_receipt_host_id";
	/**
	 * The command that sets this field is "set_receipt_data", while the one that sends the receipt
	 * is "send_receipt_data_to_vsm_server". Their constant names differ only by SET_.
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
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_REQUEST_GET_DATA_RENEW_CLOUDCAM_RPB_URL = "renew_cloudcam_rpb_url";

}
