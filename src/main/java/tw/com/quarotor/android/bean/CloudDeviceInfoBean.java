/*
 * Holds one cloud-registered device's profile as a plain mutable record: connection endpoints,
 * identity strings, model data, capability flags, group ids and a nested live status. Each
 * accessor reads or writes its field directly, with no validation, conversion or cross-field
 * checks, so callers may fill fields in any order and read back exactly what was stored. Primitive
 * fields stay 0 or false until set. The nested Status uses wrapper types, so its absent values
 * stay null.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

import tw.com.quarotor.android.GeolibObjectKey;

/**
 * Cloud device profile data structure
 */
public class CloudDeviceInfoBean implements Cloneable, Serializable {

	/**
	 * The fixed serial id keeps previously serialized instances readable after edits to the class.
	 * Changing it makes Java serialization reject older serialized forms with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -1372629834024483101L;
	/**
	 * Index and port fields are plain ints, so an unset value reads as 0 and cannot be told apart
	 * from a real 0.
	 */
	private int camindex;
	private int cmdport;
	private String displayname;
	private String em;
	private String eu;//account

	/**
	 * Each ex_ field (command, HTTPS, RTSP and web port, plus ex_ip) is stored beside an
	 * un-prefixed counterpart. The bean keeps both and never picks one, so deciding which to use
	 * is left to callers.
	 */
	private int ex_cmdport;
	private int ex_httpsport;
	private String ex_ip;
	private int ex_rtsp_port;
	private int ex_webport;
	private String firmware;// firmware version, may be empty
	private String firmware_type;
	private String guid;
	private int httpsport;
	private String ip;
	private String mac;// wifi mac address, may be empty
	private String model;
	private int modelId;
	private String name;
	private String relay_server;
	private int rtsp_port;
	private String uid;
	private int webport;
	private String host_id; //HostId from Cloud
	/**
	 * Stays 0 until set; this class attaches no unit or time base to the number.
	 */
	private long license_expire_time; //license expire time of device
	private boolean is_fisheye;
	/**
	 * Null until setStatus is called. getStatus returns the same object, so changes made through
	 * it are seen by every holder of this bean.
	 */
	private Status status;
	/**
	 * The array reference is stored and returned as-is, with no copy, so writing into the array
	 * returned by getGroups changes this bean's groups too.
	 */
	private int[] groups;
	/**
	 * Capability flags default to false, so a device whose data never set a flag reads as not
	 * supporting it.
	 */
	private boolean vp_device_support_alarm;
	private boolean vp_device_support_audio_callback;
	private boolean vp_device_support_rpb;
	private boolean vp_device_support_config;
	private boolean vp_device_support_create_sub_account;
	private boolean vp_device_support_all;
	private boolean vp_device_support_live;


	public int getCamindex() {
		return camindex;
	}

	public void setCamindex(int camindex) {
		this.camindex = camindex;
	}

	public int getCmdport() {
		return cmdport;
	}

	public void setCmdport(int cmdport) {
		this.cmdport = cmdport;
	}

	public String getDisplayname() {
		return displayname;
	}

	public void setDisplayname(String displayname) {
		this.displayname = displayname;
	}

	public String getEm() {
		return em;
	}

	public void setEm(String em) {
		this.em = em;
	}

	public String getEu() {
		return eu;
	}

	public void setEu(String eu) {
		this.eu = eu;
	}

	public int getEx_cmdport() {
		return ex_cmdport;
	}

	public void setEx_cmdport(int ex_cmdport) {
		this.ex_cmdport = ex_cmdport;
	}

	public int getEx_httpsport() {
		return ex_httpsport;
	}

	public void setEx_httpsport(int ex_httpsport) {
		this.ex_httpsport = ex_httpsport;
	}

	public String getEx_ip() {
		return ex_ip;
	}

	public void setEx_ip(String ex_ip) {
		this.ex_ip = ex_ip;
	}

	public int getEx_rtsp_port() {
		return ex_rtsp_port;
	}

	public void setEx_rtsp_port(int ex_rtsp_port) {
		this.ex_rtsp_port = ex_rtsp_port;
	}

	public int getEx_webport() {
		return ex_webport;
	}

	public void setEx_webport(int ex_webport) {
		this.ex_webport = ex_webport;
	}

	public String getFirmware() {
		return firmware;
	}

	public void setFirmware(String firmware) {
		this.firmware = firmware;
	}

	public String getFirmware_type() {
		return firmware_type;
	}

	public void setFirmware_type(String firmware_type) {
		this.firmware_type = firmware_type;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public int getHttpsport() {
		return httpsport;
	}

	public void setHttpsport(int httpsport) {
		this.httpsport = httpsport;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRelay_server() {
		return relay_server;
	}

	public void setRelay_server(String relay_server) {
		this.relay_server = relay_server;
	}

	public int getRtsp_port() {
		return rtsp_port;
	}

	public void setRtsp_port(int rtsp_port) {
		this.rtsp_port = rtsp_port;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getWebport() {
		return webport;
	}

	public void setWebport(int webport) {
		this.webport = webport;
	}

	public boolean isVp_device_support_alarm() {
		return vp_device_support_alarm;
	}

	public void setVp_device_support_alarm(boolean vp_device_support_alarm) {
		this.vp_device_support_alarm = vp_device_support_alarm;
	}

	public boolean isVp_device_support_audio_callback() {
		return vp_device_support_audio_callback;
	}

	public void setVp_device_support_audio_callback(boolean vp_device_support_audio_callback) {
		this.vp_device_support_audio_callback = vp_device_support_audio_callback;
	}

	public boolean isVp_device_support_rpb() {
		return vp_device_support_rpb;
	}

	public void setVp_device_support_rpb(boolean vp_device_support_rpb) {
		this.vp_device_support_rpb = vp_device_support_rpb;
	}

	public boolean isVp_device_support_config() {
		return vp_device_support_config;
	}

	public void setVp_device_support_config(boolean vp_device_support_config) {
		this.vp_device_support_config = vp_device_support_config;
	}

	public boolean isVp_device_support_create_sub_account() {
		return vp_device_support_create_sub_account;
	}

	public void setVp_device_support_create_sub_account(boolean vp_device_support_create_sub_account) {
		this.vp_device_support_create_sub_account = vp_device_support_create_sub_account;
	}

	public boolean isVp_device_support_all() {
		return vp_device_support_all;
	}

	public void setVp_device_support_all(boolean vp_device_support_all) {
		this.vp_device_support_all = vp_device_support_all;
	}

	public boolean isVp_device_support_live() {
		return vp_device_support_live;
	}

	public void setVp_device_support_live(boolean vp_device_support_live) {
		this.vp_device_support_live = vp_device_support_live;
	}

	public String getHost_id() {
		return host_id;
	}

	public void setHost_id(String host_id) {
		this.host_id = host_id;
	}

	public long getLicense_expire_time() {
		return license_expire_time;
	}

	public void setLicense_expire_time(long license_expire_time) {
		this.license_expire_time = license_expire_time;
	}

	public boolean is_fisheye() {
		return is_fisheye;
	}

	public void setIs_fisheye(boolean is_fisheye) {
		this.is_fisheye = is_fisheye;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * Returns the stored array itself, or null when setGroups was never called.
	 */
	public int[] getGroups() {
		return groups;
	}

	public void setGroups(int[] groups) {
		this.groups = groups;
	}

	/**
	 * Live-state snapshot held by the device bean; it implements Serializable so the outer bean
	 * can still be serialized with a status attached. Every field is a wrapper or enum reference,
	 * so null means the value was not supplied. Unboxing a null Boolean or Integer, for example in
	 * if (status.getOnline()), throws NullPointerException, so check for null first.
	 */
	public static class Status implements Serializable {
		/**
		 * Written through setOpal and read through getOpal, which assign and return the field
		 * directly.
		 */
		private Boolean isOpal;
		private Integer wifiQuality;
		private Integer batCap;
		private Boolean isOnline;
		/**
		 * Power state taken from the enum in GeolibObjectKey; null when not supplied.
		 */
		private GeolibObjectKey.OPAL_PWR_STATUS pwrStatus;

		public Boolean getOpal() {
			return isOpal;
		}

		public void setOpal(Boolean opal) {
			isOpal = opal;
		}

		public Integer getWifiQuality() {
			return wifiQuality;
		}

		public void setWifiQuality(Integer wifiQuality) {
			this.wifiQuality = wifiQuality;
		}

		public Integer getBatCap() {
			return batCap;
		}

		public void setBatCap(Integer batCap) {
			this.batCap = batCap;
		}

		public GeolibObjectKey.OPAL_PWR_STATUS getPwrStatus() {
			return pwrStatus;
		}

		public void setPwrStatus(GeolibObjectKey.OPAL_PWR_STATUS pwrStatus) {
			this.pwrStatus = pwrStatus;
		}

		public Boolean getOnline() {
			return isOnline;
		}

		public void setOnline(Boolean online) {
			isOnline = online;
		}
	}
}
