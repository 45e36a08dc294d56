package tw.com.quarotor.android;

/**
 * Holds only constant strings and ints with literal values, so Java copies each value into every
 * class that reads it when that class is compiled. A changed value here takes effect only after
 * every user is rebuilt. Several constants share one value, so a value alone does not tell which
 * constant produced it.
 */
public class GeolibObjectKey {
	
	public static final String GEO_OBJECT_KEY_SEARCH_TYPE 								= "search_type";
	
	//device search server info
	public static final String GEO_OBJECT_KEY_SEARCH_SOURCE_IP 							= "ip";
	public static final String GEO_OBJECT_KEY_SEARCH_SOURCE_PORT 						= "port";
	public static final String GEO_OBJECT_KEY_SEARCH_USERNAME 							= "username";
	public static final String GEO_OBJECT_KEY_SEARCH_PASSWORD 							= "password";
	public static final String GEO_OBJECT_KEY_SEARCH_EXTRA_INFO_TYPE 					= "info_type";
	public static final String GEO_OBJECT_KEY_SEARCH_EXTRA_INFO_STATUS 					= "status";
	public static final String GEO_OBJECT_KEY_SEARCH_EXTRA_INFO_PREVIEW_IMAGE_PATH 		= "image_path";
	public static final String GEO_OBJECT_KEY_SEARCH_EXTRA_INFO_MAC_ADDRESS 			= "mac";	
	
	
	//SMB storage query
	public static final String GEO_OBJECT_KEY_QUERY_SMB_PATH_HOSTS_HOSTNAME 				= "smb_path_hosts_hostname";
	public static final String GEO_OBJECT_KEY_QUERY_SMB_PATH_HOSTS_USERNAME 				= "smb_path_hosts_username";
	public static final String GEO_OBJECT_KEY_QUERY_SMB_PATH_HOSTS_PASSWORD 				= "smb_path_hosts_password";
	public static final String GEO_OBJECT_KEY_QUERY_SET_SMB_ENABLE 							= "set_smb_enable";
	public static final String GEO_OBJECT_KEY_QUERY_SET_SMB_HOSTNAME 						= "set_smb_hostname";
	public static final String GEO_OBJECT_KEY_QUERY_SET_SMB_PATH 							= "set_smb_path";
	public static final String GEO_OBJECT_KEY_QUERY_SET_SMB_USERNAME 						= "set_smb_username";
	public static final String GEO_OBJECT_KEY_QUERY_SET_SMB_PASSWORD 						= "set_smb_password";
	public static final String GEO_OBJECT_KEY_QUERY_MORE_QUERY_FLAGS                        = "more_query_flags";
	public static final String GEO_OBJECT_KEY_QUERY_COMMAND_VERSION                         = "query_command_version";
	
	//state change event center
	public static final String GEO_OBJECT_KEY_USER_COUNTS_EVENT_LIVE 						= "user_counts_event_live";
	public static final String GEO_OBJECT_KEY_USER_COUNTS_EVENT_PLAYBACK 					= "user_counts_event_playback";
	public static final String GEO_OBJECT_KEY_USER_COUNTS_EVENT_VITAL_SIGN_MONITOR 			= "user_counts_event_vital_sign_monitor";
    public static final String GEO_OBJECT_KEY_USER_COUNTS_EVENT_CENTER_V2 					= "user_counts_event_center_v2";
	
	public static final String GEO_OBJECT_KEY_VIDEO_EVENT_EVENT_CAMERA 						= "video_event_camera";
	
	public static final String GEO_OBJECT_KEY_VIDEO_EVENT_VIDEO_LOST_STATUS 				= "video_event_video_lost_status";
	public static final String GEO_OBJECT_KEY_VIDEO_EVENT_VIDEO_RESUME 						= "video_event_video_resume";
	/**
	 * Unlike the other video event keys, this one has no "video_event_" prefix. Code that picks
	 * out video event keys by that prefix will not see it.
	 */
	public static final String GEO_OBJECT_KEY_VIDEO_EVENT_CONNECTION_LOST 					= "connection_lost";
	
	//streaming codec info event center
	public static final String GEO_OBJECT_KEY_STREAM_CODEC_EVENT_TYPE 						= "stream_codec_type";
	public static final String GEO_OBJECT_KEY_STREAM_CODEC_EVENT_CAMERA 					= "stream_codec_camera";
	public static final String GEO_OBJECT_KEY_STREAM_CODEC_EVENT_STREAM 					= "stream_codec_stream";
	
	//Camera Info Event Center
	public static final String GEO_OBJECT_KEY_VIDEO_SETTING_EVENT_CAMERAS 					= "video_setting_cameras";
	public static final String GEO_OBJECT_KEY_VIDEO_PRIVACY_MASK_LEFT 						= "privacy_left";
	public static final String GEO_OBJECT_KEY_VIDEO_PRIVACY_MASK_TOP 						= "privacy_top";
	public static final String GEO_OBJECT_KEY_VIDEO_PRIVACY_MASK_RIGHT 						= "privacy_right";
	public static final String GEO_OBJECT_KEY_VIDEO_PRIVACY_MASK_BOTTOM 					= "privacy_bottom";
	
	public static final String GEO_OBJECT_KEY_VIDEO_TEXT_OVERLAP_TEXT 						= "textoverlap_text";
	public static final String GEO_OBJECT_KEY_VIDEO_TEXT_OVERLAP_LEFT 						= "textoverlap_left";
	public static final String GEO_OBJECT_KEY_VIDEO_TEXT_OVERLAP_TOP 						= "textoverlap_top";
	public static final String GEO_OBJECT_KEY_VIDEO_TEXT_OVERLAP_RIGHT 						= "textoverlap_right";
	public static final String GEO_OBJECT_KEY_VIDEO_TEXT_OVERLAP_BOTTOM 					= "textoverlap_bottom";
	
	
	//AudioBackchannel event result
    public static final int GEO_OBJECT_VALUE_AUDIO_BC_CONNECT_OK                          										= 10;
    public static final int GEO_OBJECT_VALUE_AUDIO_BC_CONNECT_FAIL                         										= 11;
	
	//DEVICE-CLOUDCAM
	public static final int GEO_OBJECT_VALUE_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE_VMS                 					= 2;
	public static final int GEO_OBJECT_VALUE_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE_RECORDING_SERVER    					= 3;
	public static final int GEO_OBJECT_VALUE_CLOUD_CENTER_DEVICE_INFO_HOST_TYPE_ACCESS_CONTROL      					= 4;
	
	//myGVCloud - Register
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_LANG_TC			    = "TC";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_LANG_EN			    = "EN";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_REGISTER_PARAM_MYGVCLOUD_LANG_JPN			    = "JPN";
	
	//VSM Info Event Center
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_IS_USE_STAGING_SERVER					                    = "is_use_stage_server";
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_WEBPORT				                                    = "http_port";
	/**
	 * Same string as GEO_OBJECT_KEY_SEARCH_SOURCE_IP. If both go into one map, the later put
	 * replaces the earlier value.
	 */
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_IP				                                        = "ip";
	/**
	 * The only mixed-case key in this class. String comparison is case-sensitive, so
	 * "x-auth-token" does not match it.
	 */
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_AUTH_SERVER_TOKEN_ID                                      = "X-Auth-Token";
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_USER_TOKEN_ID                                             = "user_id";	
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_WITH_HOST_STATUS                                          = "with_host_status";
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_FILTER_HOST_TYPE                                          = "filter_host_type";
	public static final String GEO_OBJECT_KEY_VSM_DEVICE_INFO_URI             							            = "vsm_device_uri";
	
	//Playback
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_TYPE                                                   = "type";
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_TOTAL_FRAME                                            = "total_frame";
	
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_SPEED                                            = "stream_speed";
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_MUXER_START                                      = "stream_muxer_start";
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_MUXER_VIDEO_CODEC                                = "stream_muxer_video_codec";
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_NEW_TOTAL_FRMAE                                  = "stream_new_total_frame";
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_PROGRESS                                      = "stream_progress";
	public static final String GEO_OBJECT_KEY_PLAYBACK_RESPONSE_STRAM_STOP                                           = "stream_stop";
	
	public static final String GEO_OBJECT_PLAYBACK_REQUEST_SAVE_MP4_PATH                                           = "save_mp4_path";
	
	public static final String GEO_OBJECT_KEY_STREAM_PLAYER_PARAM_OUTPUT_RAWDATA_OPEN 							    = "param_opt_raw_data";	
	public static final String GEO_OBJECT_KEY_STREAM_PLAYER_PARAM_TIME_BASE_MECHANISM                               = "param_time_base_mechansim";
	
	//API Command
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_GET_EMAIL_STATUS                                        = "get_status";

	//HDD - Command
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_GET_HDD_INFO                                             = "get_hdd_info";
	
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_HDD_TYPE_SD_CARD                                         = "sd_card";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_HDD_TYPE_HARD_DRIVE                                      = "hard_drive";
	/**
	 * The SMB storage type string is "samba_drive", not "smb", and must match exactly.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_HDD_TYPE_SMB                                             = "samba_drive";
	
	//Mobile Notify - Command
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MOBILE_NOTIFY_CONFIG_MOBILE_ENABLE_ON                   = "on";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MOBILE_NOTIFY_CONFIG_MOBILE_ENABLE_OFF                  = "off";
	
	//GET CV2 STATUS
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_GET_CV2_STATUS                                           = "get_status";
	
	//AUTHENTICATION SERVER
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_AUTH_SERVER_GET_TOKEN                                    = "get_auth_token";
	
	//MSG SERVER
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_GET_MOBILEDEVICE_INFO                        = "get_mobile_device_info_from_msg_server";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_GET_NOTIFICATION_INFO                         = "get_notification_info_from_msg_server";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_GET_NOTIFICATION_UNREAD_INFO                  = "get_notification_unread_info_from_msg_server";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_REGISTER_MOBILEDEVICE                         = "register_mobile_device_to_msg_server";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_UNREGISTER_MOBILEDEVICE                       = "unregister_mobile_device_to_msg_server";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_QUERY_STATISTICS_DATA                         = "query_statistics_data";
	/**
	 * Mobile status codes are strings, not ints: logged in is "1", logged out "0", quiet "2".
	 * Compare with equals; the numbers do not rank the states.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_MOBILE_STATUS_LOGGED_IN                       = "1";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_MOBILE_STATUS_LOGGED_OUT                      = "0";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MSG_SERVER_MOBILE_STATUS_QUIET                           = "2";	
	
	//MONITORING
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MONITORING_ENABLE										= "monitoring_enable";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MONITORING_DISABLE										= "monitoring_disable";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MONITORING_GET_STATUS									= "monitoring_get_status";
	/**
	 * The three monitoring command strings above all begin with "monitoring", so a startsWith
	 * check on this value matches all four; compare with equals.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MONITORING											= "monitoring";
	
	
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_ENABLE_SEND_AUDIO                                        = "send_audio";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_ENABLE_SEND_AUDIO_ACTION_START                           = "start";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_ENABLE_SEND_AUDIO_ACTION_STOP                            = "stop";
	
	//GENERAL
	public static final String GEO_OBJECT_VALUE_CONNECT_CONFIG_PROCESS_VIDEO_STREAM_YES                                = "yes";
	public static final String GEO_OBJECT_VALUE_CONNECT_CONFIG_PROCESS_VIDEO_STREAM_NO                                 = "no";
	
	/**
	 * Same "start" and "stop" strings as the send-audio actions, so the value alone does not say
	 * which of the two it belongs to.
	 */
	public static final String GEO_OBJECT_VALUE_CONNECT_CONFIG_STREAMING_VIDEO_START                                   = "start";
	public static final String GEO_OBJECT_VALUE_CONNECT_CONFIG_STREAMING_VIDEO_STOP                                    = "stop";
	
	/**
	 * Every on/off action below uses the same "on" and "off" strings as the mobile notify enable
	 * values above. Only the command, not the action value, says which feature is switched.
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
	 * This value starts with "get_", not "cloudcam_". Several other commands in this group also
	 * lack that prefix, so the group cannot be recognised by a "cloudcam_" prefix.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_ONLINE_STATUS					                = "get_cloudcam_status";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_CAMERA_LIST                                     = "cloudcam_camera_list";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_LIST_GTOKEN                                     = "cloudcam_list_by_google_token";  //GOOGLE_TOKEN
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_GET_BATTERY_WIFI					            = "cloudcam_list_get_battery_wifi";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_GROUP_LIST					                    = "cloudcam_get_group_list";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_GROUP_LIST_BY_GOOGLE_TOKEN                      = "cloudcam_get_group_list_by_google_token";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_MOBILE_NOITIFY_REGISTER_MANAGER                 = "mobile_notify_register_manager";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_CONFIG_INFO                                     = "cloudcam_config";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_GET_FW_VERSION                                  = "get_fw_version";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_GET_UPDATE_FW_PROGRESS                          = "get_update_fw_progress";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_QUERY_CONFIG_INFO                               = "query_cloudcam_config";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_GET_PICTURE_CATCH_URL                          = "get_picture_catch_url";
	
	//CLOUDCAM [SET]
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_REGISTER_MYGVCLOUD_ACCOUNT_ACTION              = "register_mygvcloud_account"; //myGVCloud Account
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_SET_CONFIG_INFO                                 = "set_cloudcam_config";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_MODIFY_CONFIG_INFO                              = "modify_cloudcam_config";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_UPDATE_FW									    = "update_fw";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_RELAY_SERVER                                    = "cloudcam_relay_server";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CLOUDCAM_REMOVE_CAMERA									= "remove_camera";
	
	//DEVICE
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CHANGE_CAMERA_INDEX					                    = "change_camera_index";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CHANGE_IP					                            = "change_ip";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CHANGE_DEVICE_NAME									    = "change_device_name";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_CHANGE_USERNAME_PASSWORD                                 = "change_username_password";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO                                                       = "io_output";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_DETAIL                                                = "io_detail";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_SET_PIN_NAME							                = "set_io_pin_name";
	
	/**
	 * IO status is a string, "1" for on and "0" for off, and must be compared with equals rather
	 * than parsed as a boolean.
	 */
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_STATUS_ON                                             = "1";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_IO_STATUS_OFF                                            = "0";
	
	/**
	 * IO pin numbers are one-based strings from "1" to "16". Sorted as strings, "10" through "16"
	 * come before "2", so sort by the parsed int where order matters. "1" here is the same string
	 * as IO_STATUS_ON, so a pin number and a status can only be told apart by the key they sit
	 * under.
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
	
	public static final String GEO_OBJECT_VALUE_DEVICE_BEHAVIOR_PROCESS_VIDEO_STREAM                                    = "process_video_stream";
	public static final String GEO_OBJECT_VALUE_DEVICE_BEHAVIOR_PROCESS_VIDEO_STREAM_ACTION_YES	                        = "yes";
	public static final String GEO_OBJECT_VALUE_DEVICE_BEHAVIOR_PROCESS_VIDEO_STREAM_ACTION_NO						    = "no";
	
	//MODULE
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_1                                              = "1";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_2                                              = "2";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_3                                              = "3";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_4                                              = "4";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_5                                              = "5";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_6                                              = "6";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_7                                              = "7";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_8                                              = "8";
	public static final String GEO_OBJECT_VALUE_DEVICE_COMMAND_MODULE_NO_9                                              = "9";
}
