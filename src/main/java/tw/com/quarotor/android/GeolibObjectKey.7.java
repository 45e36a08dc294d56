package tw.com.quarotor.android;

/**
 * Holds integer code tables and converters from raw codes to enum constants. Each converter
 * returns null for a code it does not list.
 */
@SuppressWarnings("unused")
public class GeolibObjectKey {

	/**
	 * Search type codes, with -1 marking an unknown type.
	 */
	final public static int GEO_OBJECT_VALUE_SEARCH_TYPE_UNKNOWN = -1;
	final public static int GEO_OBJECT_VALUE_SEARCH_TYPE_GEOUPNP = 0;
	final public static int GEO_OBJECT_VALUE_SEARCH_TYPE_ONVIF_ALL = 1;
	final public static int GEO_OBJECT_VALUE_SEARCH_TYPE_GEOUPNP_ODM = 2;

	/**
	 * Values are distinct powers of two so flags can be OR-ed into one mask. For example, HDD with
	 * SMB_HOSTS gives 1 | 2 = 3.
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
	 * Negative codes and codes above 3 give null, so the result must be checked before use.
	 */
	public static GEO_DEVICE_CONNECTION_RESULT conversion_device_connect_result(int result_code)
	{
		if(result_code < 0){
			return null;
		}
		
		if(result_code == 0x0000){ // K_GEO_DEVICE_CONNECTION_RESULT_OK
			return GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_OK;
		}else if(result_code == 0x0001){ // K_GEO_DEVICE_CONNECTION_RESULT_FAIL
			return GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_FAIL;
		}else if(result_code == 0x0002){ // K_GEO_DEVICE_CONNECTION_RESULT_INVALID_USER_PASSWD
			return GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_INVALID_USER_PASSWD;
		}else if(result_code == 0x0003){ // K_GEO_DEVICE_CONNECTION_RESULT_TOO_MANY_USER
			return GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_TOO_MANY_USER;
		}else{
			return null;
		}
	}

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
	 * Only codes 0 to 5 are mapped. The heatmap codes 6, 7 and 8 declared in the enum come back as
	 * null, as do negative codes and codes above 8.
	 */
	public static GEO_PLAYBACK_RESPONSE_CODE conversion_playbackResponseCode(int response_code)
	{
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
		}else{
			return null;
		}
	}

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
	 * Code 0 maps to the ERR constant rather than to null. Null comes only from negative codes and
	 * codes above 4.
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
		 * Codes 0 to 15 are contiguous, and any other value gives null.
		 */
		public static GEO_DEVICE_AUDIO_COMPRESS_CODEC valueOf(int value) {
			GEO_DEVICE_AUDIO_COMPRESS_CODEC v = null;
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
		 * Codes start at 1, so 0, negative values and anything above 25 give null. This int
		 * overload sits beside the built-in valueOf(String).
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
	 * These constants have no explicit codes, so their only number is ordinal(). That follows
	 * declaration order, and inserting or reordering constants shifts it.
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
	 * Each secure variant is its plain method plus 4, e.g. GET is 0 and SECURE_GET is 4.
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
	 * Codes start at 2, and no constant has 0 or 1.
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
	 * Codes are sparse (0, 8, 1000 to 1003), so lookup goes through getEnum rather than ordinal()
	 * or an array index.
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
		 * Returns null for any code not listed.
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
		 * Returns the constant's own code by scanning all constants, or -1 when the argument is
		 * null.
		 */
		public static int getIndexEnum(REGISTER_ACCOUNT_MSG_ID index_enum)
		{
			REGISTER_ACCOUNT_MSG_ID[] enum_list = REGISTER_ACCOUNT_MSG_ID.values();
			for (REGISTER_ACCOUNT_MSG_ID key : enum_list)
			{
				if (getEnum(key.getValue()).equals(index_enum))
				{
					return key.getValue();
				}
			}
			return -1;
		}
	};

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
		 * Returns null for any code outside 0 to 3.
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
	 * Codes fall into two bands, 0 to 3 and 100 to 106.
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
		 * Linear scan over all constants. Codes in the gap between the two bands, such as 4 to 99,
		 * give null.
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
		 * Same scan as the other getIndexEnum methods. It returns the constant's own code, or -1
		 * for null.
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
	 * Values are single bits 1, 2 and 4 so they can be tested against a combined mask in
	 * getEnumByMaskValue.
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
		 * Returns the code of the given constant by scanning all constants. Codes are unique, so
		 * getEnum on each code returns that same constant. A null argument matches nothing and
		 * gives -1.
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
		 * Collapses a power bitmask to one constant. BAT set together with AC gives AC, BAT alone
		 * gives BAT, and anything without the BAT bit gives DC, including 0 and the AC bit alone.
		 * For example, 3 gives AC, 2 gives BAT, and 1, 4 and 0 give DC.
		 */
		public static OPAL_PWR_STATUS getEnumByMaskValue(int value)
		{
			int is_ac, is_bat, is_dc;
			is_ac = ((OPAL_PWR_STATUS.OPAL_PWR_AC.value & value) >= 1) ? 1 : 0;
			is_bat = ((OPAL_PWR_STATUS.OPAL_PWR_BAT.value & value) >= 1) ? 1 : 0;
			is_dc = OPAL_PWR_STATUS.OPAL_PWR_DC.value & value;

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
