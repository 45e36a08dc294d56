/*
 * Extends the base device record with the client-side state of one device. That state covers
 * camera page layout, outputs, monitoring and recording flags, connection and relay status,
 * fisheye settings, trigger states, licence expiry, and a nested status block for opal devices.
 * Most lists and nested objects are created up front so a new bean can be read without null
 * checks. The trigger lists, connect type, cloud centre type and UUID stay null until set. Getters
 * hand back live lists and objects, and setters keep the caller's reference.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

import tw.com.quarotor.android.GeolibObjectKey;
import tw.com.quarotor.module.utility.common.Constants;

public class MyDeviceInfoBean extends DeviceInfoBean {

    private static final long serialVersionUID = -1276958093766354586L;
    private Boolean isDemoSite = false;
    /**
     * These initializers run before the constructor body, which then replaces both lists with
     * fresh empty ones. Every new bean therefore starts with its own empty lists.
     */
    private ArrayList<CameraLayoutBean> cameraLayout = new ArrayList<CameraLayoutBean>();
    private ArrayList<OutputBean> outputBeanList = new ArrayList<OutputBean>();
    private boolean isMonitoring;
    private boolean isRecording;
    private Long keyId;
    private Long groupId;
    private Long hostId;
    private boolean isEnableFisheyeDewrap;
    /**
     * New beans start disconnected and with no relay. connectType has no default and is null until
     * set.
     */
    private Constants.DEVICE_CONNECT_STATUS connectStatus = Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_DISCONNECTED;
    private Constants.DEVICE_CONNECT_TYPE connectType ;
    private Constants.RELAY_STATUS_TYPE relayStatusType = Constants.RELAY_STATUS_TYPE.NONE_RELAY;
    private FisheyeControllerInfoBean fisheyeControllerInfo = new FisheyeControllerInfoBean();
    /**
     * The two trigger lists are never created in this class, so they stay null until a setter
     * supplies them.
     */
    private ArrayList<Boolean> outputTriggerValueList;
    private ArrayList<Boolean> inputTriggerValueList;
    /**
     * Starts at -1, not 0. Being a primitive long, it can never be null.
     */
    private long licenseExpireTime = -1;
    private UUID apTempUUID;
    private Constants.CLOUD_CENTER_HOST_TYPE cloudCenter_type;

    private boolean is_opal = false;

    /**
     * Returns mOpalStatus, declared further down. The constructor always creates one, so it is
     * non-null unless setOpalStatus(null) is called.
     */
    public OpalStatus getOpalStatus() {
        return mOpalStatus;
    }

    public void setOpalStatus(OpalStatus mOpalStatus) {
        this.mOpalStatus = mOpalStatus;
    }

    /**
     * keyId, groupId and hostId are set to null and is_opal to false, which matches their field
     * defaults. The opal status object is created only here, since its field has no initializer.
     */
    public MyDeviceInfoBean() {
        cameraLayout = new ArrayList<CameraLayoutBean>();
        outputBeanList = new ArrayList<OutputBean>();
        isDemoSite = false;
        keyId = null;
        groupId = null;
        hostId = null;
        is_opal = false;
        mOpalStatus = new OpalStatus();
    }

    /**
     * Casts the result of the superclass clone. If that throws, the stack trace is printed and
     * null is returned, so callers must check the result. How deep the copy goes is decided by the
     * superclass.
     */
    @Override
    public MyDeviceInfoBean clone() {
        MyDeviceInfoBean o = null;
        try {
            o = (MyDeviceInfoBean) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    public Constants.RELAY_STATUS_TYPE getRelayStatusType() {
        return relayStatusType;
    }

    public void setRelayStatusType(Constants.RELAY_STATUS_TYPE relayStatusType) {
        this.relayStatusType = relayStatusType;
    }


    public Constants.DEVICE_CONNECT_STATUS getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(Constants.DEVICE_CONNECT_STATUS connectStatus) {
        this.connectStatus = connectStatus;
    }


    public Constants.DEVICE_CONNECT_TYPE getConnectType() {
        return connectType;
    }

    public void setConnectType(Constants.DEVICE_CONNECT_TYPE connectType) {
        this.connectType = connectType;
    }

    public FisheyeControllerInfoBean getFisheyeControllerInfo() {
        return fisheyeControllerInfo;
    }

    public void setFisheyeControllerInfo(FisheyeControllerInfoBean fisheyeControllerInfo) {
        this.fisheyeControllerInfo = fisheyeControllerInfo;
    }

    public boolean isMonitoring() {
        return isMonitoring;
    }

    public void setMonitoring(boolean isMonitoring) {
        this.isMonitoring = isMonitoring;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
    }

    public long getLicenseExpireTime() {
        return licenseExpireTime;
    }

    public void setLicenseExpireTime(long licenseExpireTime) {
        this.licenseExpireTime = licenseExpireTime;
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }


    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public ArrayList<CameraLayoutBean> getCameraLayout() {
        return cameraLayout;
    }

    public void setCameraLayout(ArrayList<CameraLayoutBean> cameraLayout) {
        this.cameraLayout = cameraLayout;
    }

    public Boolean getIsDemoSite() {
        return isDemoSite;
    }

    /**
     * Accepts null, and getIsDemoSite then returns null, so callers that unbox it must allow for
     * that.
     */
    public void setIsDemoSite(Boolean isDemoSite) {
        this.isDemoSite = isDemoSite;
    }

    public ArrayList<OutputBean> getOutputBeanList() {
        return outputBeanList;
    }

    public void setOutputBeanList(ArrayList<OutputBean> outputBeanList) {
        this.outputBeanList = outputBeanList;
    }

    /**
     * The getter and setter use a boxed Boolean while the field is a primitive. The getter never
     * returns null, and passing null to the setter throws NullPointerException on unboxing.
     */
    public Boolean isEnableFisheyeDewrap() {
        return isEnableFisheyeDewrap;
    }

    public void setEnableFisheyeDewrap(Boolean isEnableDewrap) {
        this.isEnableFisheyeDewrap = isEnableDewrap;
    }

    public ArrayList<Boolean> getOutputTriggerValueList() {
        return outputTriggerValueList;
    }

    public void setOutputTriggerValueList(ArrayList<Boolean> outputTriggerValueList) {
        this.outputTriggerValueList = outputTriggerValueList;
    }

    public ArrayList<Boolean> getInputTriggerValueList() {
        return inputTriggerValueList;
    }

    public void setInputTriggerValueList(ArrayList<Boolean> inputTriggerValueList) {
        this.inputTriggerValueList = inputTriggerValueList;
    }

    /**
     * Only a flag; the live values for such a device sit in the OpalStatus object reached through
     * getOpalStatus.
     */
    public boolean is_opal() {
        return is_opal;
    }

    public void setIs_opal(boolean is_opal) {
        this.is_opal = is_opal;
    }

    private OpalStatus mOpalStatus;

    /**
     * Starts with wifi quality 0, AC power, battery 0 and offline. The Integer fields are boxed,
     * so setters may store null and the getters then return it.
     */
    public static class OpalStatus implements Serializable {
        private Integer wifi_quality = 0;
        private GeolibObjectKey.OPAL_PWR_STATUS power_status = GeolibObjectKey.OPAL_PWR_STATUS.OPAL_PWR_AC;
        private Integer battery_cap = 0;
        private boolean isOnline = false;

        public Integer getWifi_quality() {
            return wifi_quality;
        }

        public void setWifi_quality(Integer wifi_quality) {
            this.wifi_quality = wifi_quality;
        }

        public GeolibObjectKey.OPAL_PWR_STATUS getPower_status() {
            return power_status;
        }

        public void setPower_status(GeolibObjectKey.OPAL_PWR_STATUS power_status) {
            this.power_status = power_status;
        }

        public Integer getBattery_cap() {
            return battery_cap;
        }

        public void setBattery_cap(Integer battery_cap) {
            this.battery_cap = battery_cap;
        }

        public boolean isOnline() {
            return isOnline;
        }

        public void setOnline(boolean online) {
            isOnline = online;
        }
    }

    public Long getHostId() {
        return hostId;
    }

    public void setHostId(Long hostId) {
        this.hostId = hostId;
    }

    public UUID getApTempUUID() {
        return apTempUUID;
    }

    public void setApTempUUID(UUID apTempUUID) {
        this.apTempUUID = apTempUUID;
    }

    /**
     * One camera's placement: its key, grid slot, page and visibility flag. The int grid_index
     * defaults to 0 and the other references to null.
     */
    public static class CameraLayoutBean implements Cloneable, Serializable {
        private static final long serialVersionUID = 926076993703465037L;

        private Long keyId;
        private int grid_index;

        private PageLayoutBean pageLayoutObject;
        private boolean isVisable;

        /**
         * Because the class implements Cloneable, Object.clone does not throw here. The copy is
         * shallow, so it shares the same PageLayoutBean instance with the original.
         */
        @Override
        public CameraLayoutBean clone() {
            CameraLayoutBean o = null;
            try {
                o = (CameraLayoutBean) super.clone();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return o;
        }

        public Long getKeyId() {
            return keyId;
        }

        public void setKeyId(Long keyId) {
            this.keyId = keyId;
        }

        public int getGrid_index() {
            return grid_index;
        }

        public void setGrid_index(int grid_index) {
            this.grid_index = grid_index;
        }

        public PageLayoutBean getPageLayoutObject() {
            return pageLayoutObject;
        }

        public void setPageLayoutObject(PageLayoutBean pageLayoutObject) {
            this.pageLayoutObject = pageLayoutObject;
        }

        public boolean isVisable() {
            return isVisable;
        }

        public void setVisable(boolean isVisable) {
            this.isVisable = isVisable;
        }
    }

    /**
     * Links an output, by output and module index, to a camera key and a display name. The int
     * indexes default to 0 and the Long and String fields to null.
     */
    public static class OutputBean implements Cloneable, Serializable {
        private static final long serialVersionUID = 2514832853761254230L;

        private Long keyId;

        private int output_index;
        private int module_index;
        private Long cameraId;
        private String displayname;

        public Long getKeyId() {
            return keyId;
        }

        public void setKeyId(Long keyId) {
            this.keyId = keyId;
        }

        public int getOutput_index() {
            return output_index;
        }

        public void setOutput_index(int output_index) {
            this.output_index = output_index;
        }

        public Long getCameraId() {
            return cameraId;
        }

        public void setCameraId(Long cameraId) {
            this.cameraId = cameraId;
        }

        public String getDisplayname() {
            return displayname;
        }

        public void setDisplayname(String displayname) {
            this.displayname = displayname;
        }

        public int getModule_index() {
            return module_index;
        }

        public void setModule_index(int module_index) {
            this.module_index = module_index;
        }


    }

    /**
     * Null until set; no default cloud centre type is chosen here.
     */
    public Constants.CLOUD_CENTER_HOST_TYPE getCloudCenter_type() {
        return cloudCenter_type;
    }

    public void setCloudCenter_type(Constants.CLOUD_CENTER_HOST_TYPE cloudCenter_type) {
        this.cloudCenter_type = cloudCenter_type;
    }
}
