/*
 * Describes the status of a list of hosts as a tree of plain holders. The outer bean keeps a list
 * of host entries. Each host entry keeps its own lists of camera, module, storage, POS and CMS
 * device entries; storage entries nest a list of drives, and module entries nest input and output
 * lists. No method computes or validates anything: every accessor reads or replaces one field, so
 * whoever fills the tree decides its contents, and readers walk it top-down through the getters.
 * Every class here implements Serializable, so the whole structure, ArrayLists included, can be
 * written and read back with Java object serialization.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CloudVsmHostStatusInfoBean implements Serializable{

	/**
	 * Fixed so that a stream written by one build can be read by another build with compatible
	 * fields; changing it makes reading streams written with the old value fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -7699839188014885742L;

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * changes this bean; it is null until setHostInfo is called.
	 */
	public ArrayList<CloudVsmHostStatusInfo> getHostInfo() {
		return hostInfo;
	}

	public void setHostInfo(ArrayList<CloudVsmHostStatusInfo> hostInfo) {
		this.hostInfo = hostInfo;
	}

	/**
	 * One entry per host, in whatever order the setter's caller supplied; nothing here sorts the
	 * entries or checks that hostID values are unique.
	 */
	private ArrayList<CloudVsmHostStatusInfo> hostInfo;


	/**
	 * Status of a single host: scalar status values plus one list per kind of attached item. Each
	 * list getter hands back the stored list directly, so an unset list reads as null rather than
	 * as empty, and callers must check before iterating.
	 */
	public static class CloudVsmHostStatusInfo implements Serializable{

	private static final long serialVersionUID = 8705757537663368379L;

		public String getHostID() {
			return hostID;
		}

		public void setHostID(String hostID) {
			this.hostID = hostID;
		}

		/**
		 * Returns the Boolean wrapper as stored, so an unset value comes back as null; assigning
		 * the result straight to a boolean unboxes it and throws NullPointerException in that
		 * case.
		 */
		public Boolean getOnline() {
			return online;
		}

		public void setOnline(Boolean online) {
			this.online = online;
		}

		public long getVipExpireTime() {
			return vipExpireTime;
		}

		public void setVipExpireTime(long vipExpireTime) {
			this.vipExpireTime = vipExpireTime;
		}

		public long getVideoDurationSec() {
			return videoDurationSec;
		}

		public void setVideoDurationSec(long videoDurationSec) {
			this.videoDurationSec = videoDurationSec;
		}

		public long getCameraLastUpdateTime() {
			return cameraLastUpdateTime;
		}

		public void setCameraLastUpdateTime(long cameraLastUpdateTime) {
			this.cameraLastUpdateTime = cameraLastUpdateTime;
		}

		public String getTimeZoneIanaID() {
			return timeZoneIanaID;
		}

		public void setTimeZoneIanaID(String timeZoneIanaID) {
			this.timeZoneIanaID = timeZoneIanaID;
		}

		public String getTimeZoneName() {
			return timeZoneName;
		}

		public void setTimeZoneName(String timeZoneName) {
			this.timeZoneName = timeZoneName;
		}

		public ArrayList<CloudVsmHostStatusCameraInfo> getCameraInfo() {
			return cameraInfo;
		}

		public void setCameraInfo(ArrayList<CloudVsmHostStatusCameraInfo> cameraInfo) {
			this.cameraInfo = cameraInfo;
		}

		public ArrayList<CloudVsmHostStatusModulesInfo> getModuleInfo() {
			return moduleInfo;
		}

		public void setModuleInfo(ArrayList<CloudVsmHostStatusModulesInfo> moduleInfo) {
			this.moduleInfo = moduleInfo;
		}

		public ArrayList<CloudVsmHostStatusStorageInfo> getStorageInfo() {
			return storageInfo;
		}

		public void setStorageInfo(ArrayList<CloudVsmHostStatusStorageInfo> storageInfo) {
			this.storageInfo = storageInfo;
		}

		public ArrayList<CloudVsmHostStatusPosInfo> getPostInfo() {
			return postInfo;
		}

		public void setPostInfo(ArrayList<CloudVsmHostStatusPosInfo> postInfo) {
			this.postInfo = postInfo;
		}

		public ArrayList<CloudVsmHostStatusCMSDeviceInfo> getCmsDeviceInfo() {
			return cmsDeviceInfo;
		}

		public void setCmsDeviceInfo(
				ArrayList<CloudVsmHostStatusCMSDeviceInfo> cmsDeviceInfo) {
			this.cmsDeviceInfo = cmsDeviceInfo;
		}

		private String hostID;
		/**
		 * The Boolean flags in all the holders here can be true, false or null, and null is the
		 * value until a setter runs.
		 */
		private Boolean online;
		/**
		 * The long fields default to 0 when never set, so a stored 0 cannot be told apart from a
		 * missing value by reading these fields alone.
		 */
		private long vipExpireTime;
	    private long videoDurationSec;
	    private long cameraLastUpdateTime;
	    private String timeZoneIanaID;
	    private String timeZoneName;
	    /**
	     * Each list below is replaced whole by its setter; the previous list is dropped, not
	     * merged.
	     */
	    private ArrayList<CloudVsmHostStatusCameraInfo> cameraInfo;
	    private ArrayList<CloudVsmHostStatusModulesInfo> moduleInfo;
	    private ArrayList<CloudVsmHostStatusStorageInfo> storageInfo;
	    private ArrayList<CloudVsmHostStatusPosInfo> postInfo;
	    private ArrayList<CloudVsmHostStatusCMSDeviceInfo> cmsDeviceInfo;

	    /**
	     * One POS entry of a host, with a connection flag and transaction figures. Values are
	     * stored exactly as set, without range checks, so negative indexes or counts pass through
	     * unchanged.
	     */
	    public static class CloudVsmHostStatusPosInfo implements Serializable{


			private static final long serialVersionUID = 5220431068875649580L;
			public int getPosIndex() {
				return posIndex;
			}
			public void setPosIndex(int posIndex) {
				this.posIndex = posIndex;
			}
			/**
			 * mapCamIndex is a plain int, and nothing in this class checks it against the
			 * cameraIndex values in the host's camera list.
			 */
			public int getMapCamIndex() {
				return mapCamIndex;
			}
			public void setMapCamIndex(int mapCamIndex) {
				this.mapCamIndex = mapCamIndex;
			}
			public String getPosName() {
				return posName;
			}
			public void setPosName(String posName) {
				this.posName = posName;
			}
			public Boolean getIsConnected() {
				return isConnected;
			}
			public void setIsConnected(Boolean isConnected) {
				this.isConnected = isConnected;
			}
			public long getTransStartTime() {
				return transStartTime;
			}
			public void setTransStartTime(long transStartTime) {
				this.transStartTime = transStartTime;
			}
			/**
			 * transAmount is a double, so adding amounts across entries can carry binary rounding;
			 * for example, 0.1 + 0.2 gives 0.30000000000000004, and nothing here rounds the
			 * result.
			 */
			public double getTransAmount() {
				return transAmount;
			}
			public void setTransAmount(double transAmount) {
				this.transAmount = transAmount;
			}
			public int getTransCount() {
				return transCount;
			}
			public void setTransCount(int transCount) {
				this.transCount = transCount;
			}

			private int posIndex;
			private int mapCamIndex;
			private String posName;
			private Boolean isConnected;
			private long transStartTime;
			private double transAmount;
			private int transCount;


	    }


	    /**
	     * One CMS device attached to a host, identified by the deviceID string and described by
	     * name and type strings, with the usual nullable connected flag.
	     */
	    public static class CloudVsmHostStatusCMSDeviceInfo implements Serializable{


			private static final long serialVersionUID = 1931999050874835327L;

			public String getDeviceName() {
				return deviceName;
			}

			public void setDeviceName(String deviceName) {
				this.deviceName = deviceName;
			}

			public Boolean getConnected() {
				return connected;
			}

			public void setConnected(Boolean connected) {
				this.connected = connected;
			}

			public String getDeviceType() {
				return deviceType;
			}

			public void setDeviceType(String deviceType) {
				this.deviceType = deviceType;
			}

			public String getDeviceID() {
				return deviceID;
			}

			public void setDeviceID(String deviceID) {
				this.deviceID = deviceID;
			}

			private String deviceName;

			private Boolean connected;

			private String deviceType;

			private String deviceID;

	    }

	    /**
	     * Holds CMS connection details: a nullable isConnected flag plus type, name and device id
	     * strings. Its fields are declared before its accessors, but it otherwise follows the same
	     * get and set pattern as the other holders.
	     */
	    public static class CloudVsmHostStatusCMSInfo implements Serializable{


			private static final long serialVersionUID = 5220431068875649580L;

			private Boolean isConnected;
			private String cmsType;
			private String cmsName;
			private String deviceId;
			public Boolean getIsConnected() {
				return isConnected;
			}

			public void setIsConnected(Boolean isConnected) {
				this.isConnected = isConnected;
			}

			public String getCmsType() {
				return cmsType;
			}

			public void setCmsType(String cmsType) {
				this.cmsType = cmsType;
			}

			public String getCmsName() {
				return cmsName;
			}

			public void setCmsName(String cmsName) {
				this.cmsName = cmsName;
			}

			public String getDeviceId() {
				return deviceId;
			}

			public void setDeviceId(String deviceId) {
				this.deviceId = deviceId;
			}

	    }

	    /**
	     * One storage group of a host, holding its recycle settings and the list of drives in it.
	     * This is the only host list that nests a further list beneath it.
	     */
	    public static class CloudVsmHostStatusStorageInfo implements Serializable{

			private static final long serialVersionUID = 834717301023131066L;

			public int getStorageIndex() {
				return storageIndex;
			}

			public void setStorageIndex(int storageIndex) {
				this.storageIndex = storageIndex;
			}

			public String getStorageName() {
				return storageName;
			}

			public void setStorageName(String storageName) {
				this.storageName = storageName;
			}

			/**
			 * As with the other Boolean getters, null here means never set and has to be handled
			 * separately from false.
			 */
			public Boolean getRecycelEnabled() {
				return recycelEnabled;
			}

			public void setRecycelEnabled(Boolean recycelEnabled) {
				this.recycelEnabled = recycelEnabled;
			}

			public long getRecycleThresholdKB() {
				return recycleThresholdKB;
			}

			public void setRecycleThresholdKB(long recycleThresholdKB) {
				this.recycleThresholdKB = recycleThresholdKB;
			}

			public int getRecycleKeepday() {
				return recycleKeepday;
			}

			public void setRecycleKeepday(int recycleKeepday) {
				this.recycleKeepday = recycleKeepday;
			}

			/**
			 * Returns the live drives list, null until setDrives is called; changes made through
			 * it are visible to anyone else holding this storage entry.
			 */
			public ArrayList<CloudVsmHostStatusStorageDrivesInfo> getDrives() {
				return drives;
			}

			public void setDrives(ArrayList<CloudVsmHostStatusStorageDrivesInfo> drives) {
				this.drives = drives;
			}

			private int storageIndex;
			private String storageName;
			private Boolean recycelEnabled;
			private long recycleThresholdKB;
			private int recycleKeepday;
			private ArrayList<CloudVsmHostStatusStorageDrivesInfo> drives;


			/**
			 * One drive of a storage group, with its path, sizes and state flags. totalSizeKB and
			 * freeSizeKb are independent fields, so a reader that takes used space as total minus
			 * free gets 500 from 2000 and 1500, and gets a negative result if free was set above
			 * total.
			 */
			public static class CloudVsmHostStatusStorageDrivesInfo implements Serializable{

				private static final long serialVersionUID = -7256309196226719091L;
				public String getDrivesType() {
					return drivesType;
				}

				public void setDrivesType(String drivesType) {
					this.drivesType = drivesType;
				}

				public String getPath() {
					return path;
				}

				public void setPath(String path) {
					this.path = path;
				}

				public long getTotalSizeKB() {
					return totalSizeKB;
				}

				public void setTotalSizeKB(long totalSizeKB) {
					this.totalSizeKB = totalSizeKB;
				}

				public long getFreeSizeKb() {
					return freeSizeKb;
				}

				public void setFreeSizeKb(long freeSizeKb) {
					this.freeSizeKb = freeSizeKb;
				}

				public Boolean getConnected() {
					return connected;
				}

				public void setConnected(Boolean connected) {
					this.connected = connected;
				}

				/**
				 * driveFull is stored on its own rather than computed from the sizes, so it can
				 * disagree with freeSizeKb.
				 */
				public Boolean getDriveFull() {
					return driveFull;
				}

				public void setDriveFull(Boolean driveFull) {
					this.driveFull = driveFull;
				}

				private String drivesType;
				private String path;
				private long totalSizeKB;
				private long freeSizeKb;
				private Boolean connected;
				private Boolean driveFull;
			}
	    }


	    /**
	     * One module of a host, with its connection and monitor flags, a raw toggleMode int, and
	     * lists of its named inputs and outputs.
	     */
	    public static class CloudVsmHostStatusModulesInfo implements Serializable{


			private static final long serialVersionUID = -4393443620647103778L;

			public int getModuleIndex() {
				return moduleIndex;
			}

			public void setModuleIndex(int moduleIndex) {
				this.moduleIndex = moduleIndex;
			}

			public String getModuleName() {
				return moduleName;
			}

			public void setModuleName(String moduleName) {
				this.moduleName = moduleName;
			}

			public Boolean getConnected() {
				return connected;
			}

			public void setConnected(Boolean connected) {
				this.connected = connected;
			}

			public Boolean getMonitorEnabled() {
				return monitorEnabled;
			}

			public void setMonitorEnabled(Boolean monitorEnabled) {
				this.monitorEnabled = monitorEnabled;
			}

			/**
			 * No mapping from toggleMode numbers to meanings is defined here, so the value is only
			 * as meaningful as whatever set it.
			 */
			public int getToggleMode() {
				return toggleMode;
			}

			public void setToggleMode(int toggleMode) {
				this.toggleMode = toggleMode;
			}

			/**
			 * Returns the stored inputs list directly; null until setInputList is called.
			 */
			public ArrayList<CloudVsmHostStatusModuleInputInfo> getInputList() {
				return inputList;
			}

			public void setInputList(
					ArrayList<CloudVsmHostStatusModuleInputInfo> inputList) {
				this.inputList = inputList;
			}

			public ArrayList<CloudVsmHostStatusModuleOutputInfo> getOutputList() {
				return outputList;
			}

			public void setOutputList(
					ArrayList<CloudVsmHostStatusModuleOutputInfo> outputList) {
				this.outputList = outputList;
			}

			private int moduleIndex;
			private String moduleName;
			private Boolean connected;
			private Boolean monitorEnabled;
			private int toggleMode;
			private ArrayList<CloudVsmHostStatusModuleInputInfo> inputList;
			private ArrayList<CloudVsmHostStatusModuleOutputInfo> outputList;

			/**
			 * One input of a module: an index paired with a name.
			 */
			public static class CloudVsmHostStatusModuleInputInfo implements Serializable{

				private static final long serialVersionUID = 5033792875273147693L;

				public int getInputIndex() {
					return inputIndex;
				}

				public void setInputIndex(int inputIndex) {
					this.inputIndex = inputIndex;
				}

				public String getInputName() {
					return inputName;
				}

				public void setInputName(String inputName) {
					this.inputName = inputName;
				}

				private int inputIndex;
				private String inputName;
			}


			/**
			 * One output of a module, shaped like the input holder: an index paired with a name.
			 */
			public static class CloudVsmHostStatusModuleOutputInfo implements Serializable{

				private static final long serialVersionUID = -5847265205978772842L;

				public int getOutputIndex() {
					return outputIndex;
				}

				public void setOutputIndex(int outputIndex) {
					this.outputIndex = outputIndex;
				}

				public String getOutputName() {
					return outputName;
				}

				public void setOutputName(String outputName) {
					this.outputName = outputName;
				}

				private int outputIndex;
				private String outputName;
			}
	    }


	    /**
	     * One camera of a host, with its connection, monitor, recording and people-counter values
	     * plus its CAMERA_TYPE.
	     */
	    public static class CloudVsmHostStatusCameraInfo implements Serializable{

			private static final long serialVersionUID = 9178699577094606640L;

			public int getCameraIndex() {
				return cameraIndex;
			}

			public void setCameraIndex(int cameraIndex) {
				this.cameraIndex = cameraIndex;
			}

			public String getCameraName() {
				return cameraName;
			}

			public void setCameraName(String cameraName) {
				this.cameraName = cameraName;
			}

			public Boolean getIsConnected() {
				return isConnected;
			}

			public void setIsConnected(Boolean isConnected) {
				this.isConnected = isConnected;
			}

			public Boolean getMonitorEnabled() {
				return monitorEnabled;
			}

			public void setMonitorEnabled(Boolean monitorEnabled) {
				this.monitorEnabled = monitorEnabled;
			}

			public String getMonitorType() {
				return monitorType;
			}

			public void setMonitorType(String monitorType) {
				this.monitorType = monitorType;
			}

			/**
			 * recStatus is a raw int with no mapping defined in this class.
			 */
			public int getRecStatus() {
				return recStatus;
			}

			public void setRecStatus(int recStatus) {
				this.recStatus = recStatus;
			}

			public int getRecycleKeepDays() {
				return recycleKeepDays;
			}

			public void setRecycleKeepDays(int recycleKeepDays) {
				this.recycleKeepDays = recycleKeepDays;
			}

			/**
			 * counterTotalOut and counterTotalIn are separate ints with no link between them; an
			 * int wraps to a negative number if a caller pushes it past Integer.MAX_VALUE.
			 */
			public int getCounterTotalOut() {
				return counterTotalOut;
			}

			public void setCounterTotalOut(int counterTotalOut) {
				this.counterTotalOut = counterTotalOut;
			}

			public int getCounterTotalIn() {
				return counterTotalIn;
			}

			public void setCounterTotalIn(int counterTotalIn) {
				this.counterTotalIn = counterTotalIn;
			}

			public long getCounterStartTime() {
				return counterStartTime;
			}

			public void setCounterStartTime(long counterStartTime) {
				this.counterStartTime = counterStartTime;
			}

			/**
			 * Returns null when no type was set, which also happens when the value was produced by
			 * CAMERA_TYPE.getEnum from an unknown number.
			 */
			public CAMERA_TYPE getCameraTypeEnum() {
				return cameraTypeEnum;
			}

			public void setCameraTypeEnum(CAMERA_TYPE value) {
				this.cameraTypeEnum = value;
			}

			private int cameraIndex;
			private String cameraName;
			private Boolean isConnected;
			private Boolean monitorEnabled;
			private String monitorType;
			private int recStatus;
			private int recycleKeepDays;
			private int counterTotalOut;
			private int counterTotalIn;
			private long counterStartTime;
			private CAMERA_TYPE cameraTypeEnum;

			/**
			 * Pairs each camera type with a fixed int, so a type can be carried as a number and
			 * mapped back through getEnum.
			 */
			public enum CAMERA_TYPE {
				CAMERA_TYPE_DEFAULT(0), CAMERA_TYPE_360(1);

				private final  int value;



				CAMERA_TYPE(int value) {
					this.value = value;

				}
				public int getValue() {
					return this.value;
				}
				/**
				 * Scans values() in declaration order and returns the first constant whose value
				 * equals typeValue. For example, getEnum(0) gives CAMERA_TYPE_DEFAULT and
				 * getEnum(1) gives CAMERA_TYPE_360. Any other number, such as 2 or -1, falls
				 * through the loop.
				 */
				public static CAMERA_TYPE getEnum (int typeValue) {
					for (CAMERA_TYPE type : CAMERA_TYPE.values()) {
						if (typeValue == type.getValue()) {
							return type;
						}
					}
					// Unknown numbers get null rather than a default type, so callers must check
					// the result before calling getValue on it.
					return null;
				}
			}
	    }




	}

}
