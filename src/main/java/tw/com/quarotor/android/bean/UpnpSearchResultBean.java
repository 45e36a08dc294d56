/*
 * Describes one device found by a network search: hostname, IP, credentials, MAC, ports, camera
 * index and count, device id, model id, feature flags, and an ONVIF URI and endpoint. Every String
 * starts empty, every number at 0 and every flag false, so a fresh bean has no null fields.
 * clone() makes a field-by-field copy through Object.clone; since every field is a String or a
 * primitive, the copy shares only immutable values. No serialVersionUID is declared, so Java
 * derives one from the class structure, and edits to the class change it.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

/**
 * The type Upnp search result bean.
 *
 */
public class UpnpSearchResultBean implements Cloneable,Serializable
{
    private String hostname = "";
    private String ip = "";
    private String username = "";
    private String password = "";
    private String mac = "";
    /**
     * Ports are kept as strings, so callers must parse them before use; the empty default parses
     * to nothing.
     */
    private String commandPort = "";
    private String webPort = "";
    /**
     * The camera index is a String, while cameraCount is an int.
     */
    private String cameraIndex="";
    private long deviceId=0;
    private int cameraCount = 0;
    private String modelID = "";
    private boolean support_video_portal=false;
    private boolean support_nas_record=false;
    // ONVIF PARAM
    private String onvif_device_uri = "";
    private String onvif_device_endpoint = "";
    /**
     * Defaults to false both here and in the constructor, and changes only through its setter.
     */
    private boolean support_onvif_search = false;

    /**
     * Instantiates a new Upnp search result bean.
     */
    public UpnpSearchResultBean() {
        // Sets false again, the same value the field initializer already gave it.
        support_onvif_search = false;
    }


    /**
     * The covariant return type spares callers a cast. Because the class implements Cloneable,
     * Object.clone does not throw here, so the branch that prints the trace and returns null is
     * not reached.
     */
    @Override
    public UpnpSearchResultBean clone() {
        try {
            return (UpnpSearchResultBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }


    public String getHostname() {
        return hostname;
    }

    /**
     * Setters store whatever they receive, including null, so the empty-string defaults hold only
     * until a caller passes null.
     */
    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getWebPort() {
        return webPort;
    }

    public void setWebPort(String webPort) {
        this.webPort = webPort;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCommandPort() {
        return commandPort;
    }

    public void setCommandPort(String commandPort) {
        this.commandPort = commandPort;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public boolean isSupport_video_portal() {
        return support_video_portal;
    }

    public void setSupport_video_portal(boolean support_video_portal) {
        this.support_video_portal = support_video_portal;
    }

    public String getCameraIndex() {
        return cameraIndex;
    }

    public void setCameraIndex(String cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long id) {
        this.deviceId = id;
    }

    public int getCameraCount() {
        return cameraCount;
    }

    public void setCameraCount(int cameraCount) {
        this.cameraCount = cameraCount;
    }

    public boolean isSupport_nas_record() {
        return support_nas_record;
    }

    public void setSupport_nas_record(boolean support_nas_record) {
        this.support_nas_record = support_nas_record;
    }

    public String getOnvif_device_uri() {
        return onvif_device_uri;
    }

    public void setOnvif_device_uri(String device_uri) {
        this.onvif_device_uri = device_uri;
    }

    public String getOnvif_device_endpoint() {
        return onvif_device_endpoint;
    }

    public void setOnvif_device_endpoint(String device_endpoint) {
        this.onvif_device_endpoint = device_endpoint;
    }

    public boolean isSupport_onvif_search() {
        return support_onvif_search;
    }

    public void setSupport_onvif_search(boolean support_onvif_search) {
        this.support_onvif_search = support_onvif_search;
    }
}
