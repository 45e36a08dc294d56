package tw.com.quarotor.android;

// String key constants used to name fields in device, HTTP request/response, event,
// encryption, and fisheye parameter data.
public class GeolibObjectKey {

    //----------------------------------------------------------------------------------------------
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_NAME = "name"; //string
    /**
     * Every constant here is a compile-time String constant, so Java copies its value into each
     * class that uses it. After changing a value, recompile every user or old classes keep sending
     * and matching the old key. Renaming a constant never changes the key itself.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_USERNAME = "username"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PASSWORD = "password"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IP = "ip"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_MAC = "mac"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_UUID = "uuid"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_RTSP_PATH = "rtsp_path"; //string
    /**
     * Marked bigint while the port keys below are int. Read it as a long so large values are not
     * truncated.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_STREAM_INDEX = "stream_index"; //bigint
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_RTSP_PORT = "rtsp_port"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HTTP_PORT = "http_port"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_DATA_PORT = "data_port"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_COMMAND_PORT = "command_port"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_VIEWLOG_PORT = "viewlog_port"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_MIC_CODEC = "mic_codec"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_MIC_SAMPLE_RATE = "mic_sample_rate"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_MIC_BITS_PER_SAMPLE = "mic_bits_per_sample"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_AUDIO_CODEC_INFO = "audio_codec_info"; //array object
    /**
     * The AUDIO_CODEC_INFO part of the constant name is not in the key string. "mic_format" and
     * the three keys after it are plain keys, so they only stay unique while no other constant
     * reuses these strings.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_AUDIO_CODEC_INFO_MIC_FORMAT = "mic_format"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_AUDIO_CODEC_INFO_MIC_COMPRESS_CODEC = "mic_compress_codec"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_AUDIO_CODEC_INFO_AUD_FORMAT = "aud_format"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_AUDIO_CODEC_INFO_AUD_COMPRESS_CODEC = "aud_compress_codec"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_DEVICE_TYPE = "device_type"; //number
    /**
     * The key is "hw_firm_ver" although the constant says FW_VERSION. Code that matches on the
     * text must use this string, not one built from the constant name.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_FW_VERSION = "hw_firm_ver"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SVR_VERSION = "server_version"; //string
    /**
     * This constant lacks the INFO part that its neighbours have, but its string is used the same
     * way. Search for it by the string "device_language", not by the prefix.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_LANGUAGE = "device_language"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_NUMBER_CAMERA = "number_camera"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CAMERA_LIST = "camera_list";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_INPUT_NAME = "input_name";  //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_NUMBER_OUTPUT = "number_output";  //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_OUTPUT_NAME = "output_name";  //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CAM_INDEX = "camera_index";  //int
    /**
     * This holds the same string as CAM_INDEX above, so both constants name one field and a map
     * can keep only one value under it. The type notes differ (int above, bigint here), so a
     * reader using one constant and a writer using the other must agree on how the number is
     * stored.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CAMERA_INDEX = "camera_index";  //bigint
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
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_GPIO_MODULES = "gpio_modules"; //array object
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_GPIO_MODULE = "gpio_module"; //array object
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IO_MODULE_INDEX = "io_module_index"; //int
    /**
     * The input and output mask keys have no type note. Check the code that fills them before
     * choosing int or long, since a mask with bit 31 set does not fit a non-negative int.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IO_INPUT_MASK = "io_input_mask";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IO_OUTPUT_MASK = "io_output_mask";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IO_INPUT_PIN_NAME_LIST = "input_pin_name_list"; //array
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IO_OUTPUT_PIN_NAME_LIST = "output_pin_name_list"; //array
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_GPIO_INPUT_NAME = "gpio_input_name"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_GPIO_OUTPUT_NAME = "gpio_output_name"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IO_PIN_INDEX = "io_pin_index"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_IO_PIN_NAME = "io_pin_name"; //string
    /**
     * The Java name says relay server but the key string is "use_replay". Only the string is
     * written and matched, so the value must stay exactly as it is even if the constant is
     * renamed.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_USE_RELAY_SERVER = "use_replay"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_RELAY_V3_HOST_NAME = "relay_host_name"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_RELAY_V3_CAMERA_NAME = "relay_camera_name"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_RELAY_V3_PAY_TOKEN = "relay_pay_token"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_UNSYNC_DEVICE_TYPE_QUERY = "device_type_query"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_STREAM_AUDIO = "stream_audio"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_STREAM_TWO_WAY_AUDIO = "stream_two_way_audio"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_EM = "em";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_EU = "eu";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_BUFFERING_TIME = "buffering_time_ms";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_QUERY_ONLY = "query_only"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SUPPORT_ALARM_SPEAKER = "support_alarm_speaker"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SET_ALARM_SPEAKER = "set_alarm_speaker"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_AUDIO_CALLBACK = "audio_callback"; //bool
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_AUDIO_1WAY = "audio_one_way";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CAMERA_MASK = "camera_mask";
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_LOGIN_TYPE = "login_type"; //number

	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICES_NUMBER = "vp_device_number"; //number
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_LIST = "vp_device_list"; //array
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_NAME = "vp_device_name"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_MAC = "vp_device_mac"; //string
	/**
	 * The vp_device_ credentials use their own keys, separate from the top-level "username" and
	 * "password". Filling one pair never fills the other.
	 */
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_USERNAME = "vp_device_username"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_PASSWORD = "vp_device_password"; //string
	/**
	 * This is the one camelCase key among the vp_device_ ones. Exact case is required when
	 * matching.
	 */
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_USE_INTERNAL = "vp_device_useInternal"; //bool
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_MODELTYPE = "vp_device_modeltype"; //number
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_IS_3RDPARTYDEVICE = "vp_device_is_3rdparty_device"; //bool

	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_SUPPORT_ALL = "vp_device_support_all"; //bool
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_SUPPORT_ALARM = "vp_device_support_alarm"; //bool
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_SUPPORT_CONFIG = "vp_device_support_config"; //bool
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_SUPPORT_LIVE = "vp_device_support_live"; //bool
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_SUPPORT_CREATE_SUB_ACCOUNT = "vp_device_support_create_sub_account"; //bool
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_SUPPORT_RPB = "vp_device_support_rpb"; //bool
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_SUPPORT_AUDIO_CALLBACK = "vp_device_support_audio_callback"; //bool
	/**
	 * The vp_device_ port keys are marked string, while the device port keys above are marked int.
	 * Convert between the two forms when copying a port from one group to the other.
	 */
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_EXTERNAL_WEB_PORT = "vp_device_external_web_port"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_WEB_PORT = "vp_device_web_port"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_EXTERNAL_CMD_PORT = "vp_device_external_command_port"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_DEVICE_CMD_PORT = "vp_device_command_port"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_VP_CRT_FILE_PATH = "vp_cert_file_path"; //string

	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_URI = "onvif_device_uri"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_COMPANY = "onvif_device_company"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_HARDWARE = "onvif_device_hardware"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_NAME = "onvif_device_name"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_LOCATION = "onvif_device_location"; //string
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_HTTP_PORT = "onvif_device_http_port"; //int
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_HTTPS_PORT = "onvif_device_https_port"; //int
	public static final String GEO_OBJECT_KEY_DEVICE_INFO_ONVIF_DEVICE_ENDPOINT = "onvif_device_endpoint"; //int

    /**
     * Keys are compared as exact strings, so the mixed case in "cloud_ID_Key_Auth" must be kept. A
     * lower-cased variant is a different key.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CLOUD_CAMERA_IDKEY_AUTH = "cloud_ID_Key_Auth"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CAMERAS_NAME = "cameras_name"; //string
    /**
     * "data", "msg", "reason" and "code" are short, unprefixed keys. Any other constant given the
     * same string would read or overwrite the same field.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_RESPONSE_INFO_DATA = "data"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_RESPONSE_INFO_DATA_SIZE = "data_size"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_RESPONSE_INFO_REASON = "reason"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_RESPONSE_INFO_DEVICE_ID = "device_id"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_RESPONSE_INFO_MSG = "msg"; //string

    //Device information for event callback
    public static final String GEO_OBJECT_KEY_EVENT_POSIX_TIME = "posix_time"; //num64
    public static final String GEO_OBJECT_KEY_EVENT_CAMERA_NUMBER = "camera_number"; //num
    public static final String GEO_OBJECT_KEY_EVENT_TYPE = "event_type"; //number
    //Fisheye
    public static final String GEO_OBJECT_KEY_FISHEYE_PARAM_CAM_INDEX = "fisheye_cam_index"; //int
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
     * The size keys are marked num64. Reading them into an int would truncate sizes of 2^31 or
     * more, for example 4294967296 for a 4 GiB disk.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_ID = "disk_id"; //num64
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_TOTAL_SIZE = "disk_total_size"; //num64
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_TOTAL_FREE_SIZE = "disk_total_free_size"; //num64
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_TYPE = "disk_type"; //num
    /**
     * "partitions" is not prefixed with disk_, unlike the disk keys around it. The partition_ keys
     * below carry their own prefix, so their strings differ from the disk_ ones even where the
     * meaning runs parallel, for example disk_total_size and partition_total_size.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_PARTITIONS = "partitions"; //array
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_PARTITION_ID = "partition_id"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_PARTITION_NAME = "partition_name"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_PARTITION_TOTAL_SIZE = "partition_total_size"; //num64
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_DISK_PARTITION_TOTAL_FREE_SIZE = "partition_total_free_size"; //num64

    //Device set SMB host full path
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_HOST_PATH = "smb_host_path"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_HOST_NAME = "smb_host_name"; //string

    //Device get SMB host full path
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_HOSTS = "smb_hosts"; //array
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_HOSTS_RESULT = "smb_hosts_result"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_PATH_HOSTS = "smb_path_hosts"; //array
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_PATH_HOSTS_RESULT = "smb_path_hosts_result"; //number

    //Device set SMB settings
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_SETTING = "smb_setting"; //object
    /**
     * The username and password for the SMB setting are kept under their own smb_setting_ keys.
     * They never share the device-level "username" and "password" keys at lines 10 and 11.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_SETTING_PATH = "smb_setting_path"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_SETTING_USERNAME = "smb_setting_username"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_SETTING_PASSWORD = "smb_setting_password"; //string

    /**
     * Four result keys follow: smb_setting_result, set_smb_result, connection_result and
     * connection_odm. Their strings are all distinct, so each result is read under its own key and
     * the four cannot be swapped.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SMB_SETTING_RESULT = "smb_setting_result"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_SET_SMB_RESULT = "set_smb_result"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CONNECTION_RESULT = "connection_result"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_CONNECTION_ODM = "connection_odm"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD = "hdd_info"; //array
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_HDD_RESULT = "hdd_result"; //number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_STREAMING_VIDEO_ENABLE = "streaming_video_enable";

    public static final String GEO_OBJECT_KEY_ENCRYPT_KEY_EVENT_CAMERA = "encrypt_key_camera"; // number
    public static final String GEO_OBJECT_KEY_ENCRYPT_KEY_EVENT_ALGORITHM = "encrypt_key_algorithm"; // number
    public static final String GEO_OBJECT_KEY_ENCRYPT_KEY_EVENT_VIDEO_ENCRYPTED = "encrypt_key_video_encrypted"; // bool
    public static final String GEO_OBJECT_KEY_ENCRYPT_KEY_EVENT_LENGTH = "encrypt_key_length"; // number
    public static final String GEO_OBJECT_KEY_ENCRYPT_KEY_EVENT_VALUE = "encrypt_key_value"; // string

    /**
     * "devices" and "version" are generic names. Keep them distinct from every other key string in
     * this class.
     */
    public static final String GEO_OBJECT_KEY_EXPORT_DEVICES_INFO_DEVICES = "devices";
    public static final String GEO_OBJECT_KEY_EXPORT_DEVICES_INFO_VERSION = "version"; // number

    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PTZ_PRESET_V2_RESULT = "ptz_preset_v2_result"; // number
    /**
     * These PTZ preset keys ("counts", "address", "auto_speed", "ptz_speed", "zoom_speed",
     * "name_list") carry none of the ptz_preset_v2 prefix. Adding another constant with one of
     * these strings makes the two indistinguishable.
     */
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PTZ_PRESET_V2_RESULT_INFO_COUNTS = "counts"; // number
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PTZ_PRESET_V2_RESULT_INFO_ADDRESS = "address"; // string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PTZ_PRESET_V2_RESULT_INFO_AUTO_SPEED = "auto_speed"; // string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PTZ_PRESET_V2_RESULT_INFO_PTZ_SPEED = "ptz_speed"; // string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PTZ_PRESET_V2_RESULT_INFO_ZOOM_SPEED = "zoom_speed"; // string
    public static final String GEO_OBJECT_KEY_DEVICE_INFO_PTZ_PRESET_V2_RESULT_INFO_NAME_LIST = "name_list"; // array

    public static final String GEO_OBJECT_KEY_DEVICE_INFO_QRCODE = "qrcode";
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_REQUEST_INFO_URI = "uri"; //string
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_RESPONSE_INFO_CODE = "code"; //int
    public static final String GEO_OBJECT_KEY_DEVICE_HTTP_RESPONSE_INFO_SUCCESS = "success"; //bool
}
