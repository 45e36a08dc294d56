/*
 * Serializable snapshot of a cloud camera's settings: name, firmware and model (each as a number
 * and as text), LED, monitoring and notification switches, motion-area and privacy-mask index
 * lists, monitoring schedules, OTA state, image orientation and resolution options. Nested types
 * hold one schedule entry, one resolution choice, weekdays as bit values and orientations with
 * their numeric codes. The bean only stores what the setters give it; each getter returns the
 * stored reference or value without copying or checking.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

import tw.com.quarotor.android.GeolibObjectKey;

public class CloudDeviceConfigInfoBean implements Serializable{

	private static final long serialVersionUID = -2188976761497533330L;
	
	private String camera_name;
	private String fw_version_str;
	/**
	 * Numeric model code kept beside device_model_str; nothing here keeps the two in step, and the
	 * same holds for fw_version and fw_version_str.
	 */
	private int device_model;
	/**
	 * The switches are boxed Booleans, so they can be null, which is distinct from false; unboxing
	 * a null into a boolean throws NullPointerException.
	 */
	private Boolean enable_ir_led;
	private Boolean enable_alarm_led;
	private Boolean enable_monitor;
	private Boolean enable_mobile_notify;
	private ArrayList<MobileNotifyConfig> mobilesList;
	private int fw_version;
	private int time_zone;
	
	/**
	 * The index lists hold boxed Integers, so removing an entry by value needs
	 * remove(Integer.valueOf(i)), because remove(int) removes by position.
	 */
	private ArrayList<Integer> motionAreaUnDetectIndexList;
	private ArrayList<Integer> privacyMaskIndexList;
	private Boolean enable_monitor_sche;
	private ArrayList<MonitorScheInfo> monitorScheList;
	private GeolibObjectKey.OTA_STATUS otaStateEnum;
	private AV_ORIENTATION orientation;
	/**
	 * Orientations the device accepts, kept apart from the orientation currently set; nothing here
	 * checks that the current one is in this list.
	 */
	private ArrayList<AV_ORIENTATION> supportOrientationList;
	private String device_model_str;
	private ArrayList<ResolutionOps> resolutionOpsList;
	private int stream1Resolution;
	
	public String getCamera_name() {
		return camera_name;
	}
	public void setCamera_name(String camera_name) {
		this.camera_name = camera_name;
	}
	public String getFw_version_str() {
		return fw_version_str;
	}
	public void setFw_version_str(String fw_version_str) {
		this.fw_version_str = fw_version_str;
	}
	public int getDevice_model() {
		return device_model;
	}
	public void setDevice_model(int device_model) {
		this.device_model = device_model;
	}
	public Boolean getEnable_ir_led() {
		return enable_ir_led;
	}
	public void setEnable_ir_led(Boolean enable_ir_led) {
		this.enable_ir_led = enable_ir_led;
	}
	public Boolean getEnable_alarm_led() {
		return enable_alarm_led;
	}
	public void setEnable_alarm_led(Boolean enable_alarm_led) {
		this.enable_alarm_led = enable_alarm_led;
	}
	public Boolean getEnable_monitor() {
		return enable_monitor;
	}
	public void setEnable_monitor(Boolean enable_monitor) {
		this.enable_monitor = enable_monitor;
	}
	public Boolean getEnable_mobile_notify() {
		return enable_mobile_notify;
	}
	public void setEnable_mobile_notify(Boolean enable_mobile_notify) {
		this.enable_mobile_notify = enable_mobile_notify;
	}
	/**
	 * Hands back the stored list itself, so a caller's additions or removals change this bean.
	 */
	public ArrayList<MobileNotifyConfig> getMobilesList() {
		return mobilesList;
	}
	public void setMobilesList(ArrayList<MobileNotifyConfig> mobilesList) {
		this.mobilesList = mobilesList;
	}
	public int getFw_version() {
		return fw_version;
	}
	public void setFw_version(int fw_version) {
		this.fw_version = fw_version;
	}
	public int getTime_zone() {
		return time_zone;
	}
	public void setTime_zone(int time_zone) {
		this.time_zone = time_zone;
	}
	public ArrayList<Integer> getMotionAreaUnDetectIndexList() {
		return motionAreaUnDetectIndexList;
	}
	public void setMotionAreaUnDetectIndexList(ArrayList<Integer> motionAreaUnDetectIndexList) {
		this.motionAreaUnDetectIndexList = motionAreaUnDetectIndexList;
	}
	public ArrayList<Integer> getPrivacyMaskIndexList() {
		return privacyMaskIndexList;
	}
	public void setPrivacyMaskIndexList(ArrayList<Integer> privacyMaskIndexList) {
		this.privacyMaskIndexList = privacyMaskIndexList;
	}
	public Boolean getEnable_monitor_sche() {
		return enable_monitor_sche;
	}
	public void setEnable_monitor_sche(Boolean enable_monitor_sche) {
		this.enable_monitor_sche = enable_monitor_sche;
	}
	public ArrayList<MonitorScheInfo> getMonitorScheList() {
		return this.monitorScheList;
	}
	public void setMonitorScheList(ArrayList<MonitorScheInfo> monitorScheList) {
		this.monitorScheList = monitorScheList;
	}
	public GeolibObjectKey.OTA_STATUS getOtaStateEnum() {
		return otaStateEnum;
	}
	public void setOtaStateEnum(GeolibObjectKey.OTA_STATUS otaStateEnum) {
		this.otaStateEnum = otaStateEnum;
	}
	public AV_ORIENTATION getOrientation() {
		return orientation;
	}
	public void setOrientation(AV_ORIENTATION orientation) {
		this.orientation = orientation;
	}
	public ArrayList<AV_ORIENTATION> getSupportOrientationList() {
		return supportOrientationList;
	}
	public void setSupportOrientationList(ArrayList<AV_ORIENTATION> supportOrientationList) {
		this.supportOrientationList = supportOrientationList;
	}
	public String getDevice_model_str() {
		return device_model_str;
	}
	public void setDevice_model_str(String device_model_str) {
		this.device_model_str = device_model_str;
	}
	public ArrayList<ResolutionOps> getResolutionOpsList() {
		return resolutionOpsList;
	}
	public void setResolutionOpsList(ArrayList<ResolutionOps> resolutionOpsList) {
		this.resolutionOpsList = resolutionOpsList;
	}
	public int getStream1Resolution() {
		return stream1Resolution;
	}
	public void setStream1Resolution(int stream1Resolution) {
		this.stream1Resolution = stream1Resolution;
	}
	/**
	 * One monitoring schedule entry. startHalfHour and endHalfHour are plain ints with no range
	 * check, and rawStringData is stored separately, so it is not regenerated when the other
	 * fields change.
	 */
	public static class MonitorScheInfo implements Serializable{
		
		/**
		 * Primitive boolean, so a new entry starts disabled, unlike the nullable Boolean switches
		 * of the outer bean.
		 */
		private boolean enable;
		private ArrayList<WEEK_DAY> weekDayList;
		private int startHalfHour;
		private int endHalfHour;
		private String rawStringData;
		
		public boolean isEnable() {
			return enable;
		}
		public void setEnable(boolean enable) {
			this.enable = enable;
		}
		public ArrayList<WEEK_DAY> getWeekDayList() {
			return weekDayList;
		}
		public void setWeekDayList(ArrayList<WEEK_DAY> weekDayList) {
			this.weekDayList = weekDayList;
		}
		public int getStartHalfHour() {
			return startHalfHour;
		}
		public void setStartHalfHour(int startHalfHour) {
			this.startHalfHour = startHalfHour;
		}
		public int getEndHalfHour() {
			return endHalfHour;
		}
		public void setEndHalfHour(int endHalfHour) {
			this.endHalfHour = endHalfHour;
		}
		public String getRawStringData() {
			return rawStringData;
		}
		public void setRawStringData(String rawStringData) {
			this.rawStringData = rawStringData;
		}
	}
	
	/**
	 * One selectable resolution: the numeric value paired with the text shown for it.
	 */
	public static class ResolutionOps implements Serializable{

		private int resolutionValue;
		private String displayText;
		
		public int getResolutionValue() {
			return resolutionValue;
		}
		public void setResolutionValue(int resolutionValue) {
			this.resolutionValue = resolutionValue;
		}
		public String getDisplayText() {
			return displayText;
		}
		public void setDisplayText(String displayText) {
			this.displayText = displayText;
		}
	}
	
	/**
	 * Day values are single bits (SUN 1 up to SAT 64), so several days can be OR-ed into one mask,
	 * for example MON|WED = 10; ERR (9999) marks any input that maps to no day.
	 */
	public enum WEEK_DAY {
	
		SUN(1),
		MON(2),
		TUE(4),
		WED(8),
		THU(16),
		FRI(32),
		SAT(64),
		ERR(9999);

		private final int value;

		WEEK_DAY(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}

		/**
		 * Accepts exactly one bit, so 8 gives WED, but a combined mask such as 3 or 0 gives ERR
		 * rather than null.
		 */
		public static WEEK_DAY valueOf(int value) {
			switch (value) {
			case 64:
				return SAT;
			case 32:
				return FRI;
			case 16:
				return THU;
			case 8:
				return WED;
			case 4:
				return TUE;
			case 2:
				return MON;
			case 1:
				return SUN;
			}
	
			return ERR;
		}
		
		/**
		 * Maps positions 0..6 to SUN through SAT, so indexOf(3) is WED; any other index gives ERR.
		 */
		public static WEEK_DAY indexOf(int index) {
			switch(index){
				case 0:
					return SUN;
				case 1:
					return MON;
				case 2:
					return TUE;
				case 3:
					return WED;
				case 4:
					return THU;
				case 5:
					return FRI;
				case 6:
					return SAT;
				default:
					return ERR;
			}
		}
	}
	
	/**
	 * Each value equals its declaration position, so valueOf and indexOf agree for 0..3, and both
	 * return null outside that range.
	 */
	public enum AV_ORIENTATION {
		
		NORMAL(0),
		HORIZ_FLIP(1),
		VERTI_FLIP(2),
		ROTATION_180(3);
	
		private final int value;
	
		AV_ORIENTATION(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return this.value;
		}
	
		public static AV_ORIENTATION valueOf(int value) {
			for(AV_ORIENTATION averageType : values()){
				if(value==averageType.getValue()){
					return averageType;
				}
			}
	
			return null;
		}
		
		public static AV_ORIENTATION indexOf(int index) {
			for(AV_ORIENTATION averageType : values()){
				if(averageType.ordinal()==index){
					return averageType;
				}
			}
			return null;
		}
		
		/**
		 * For every constant, valueOf(getValue()) yields that same constant, so the loop returns
		 * the value of the constant equal to the argument, for example 2 for VERTI_FLIP; a null
		 * argument matches none and gives -1.
		 */
		public static int getIndexEnum(AV_ORIENTATION averageType){
			for(AV_ORIENTATION eachAverageType : values()){
				if(AV_ORIENTATION.valueOf(eachAverageType.getValue()).equals(averageType)){
					return eachAverageType.getValue();
				}
			}
			return -1;
		}
	}
}
