/*
 * Holds the connection details for one device: host name, address, ports, credentials, MAC, model,
 * camera index, ids, an ONVIF device URI, relay and ex_ fields, and the DeviceConnectResultBean
 * from connecting to it. String fields start as empty strings and numeric ones as 0. clone returns
 * a field-by-field copy that shares any referenced objects with the original.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

public class DeviceInfoBean implements Cloneable, Serializable {
  private static final long serialVersionUID = -42844513993404399L;
  private String hostname = "";
  private String ip = "";
  /**
   * Ports are held as strings here, while ex_cmdport and ex_webport below are ints starting at 0;
   * the class converts nothing between the two forms.
   */
  private String webPort = "";
  private String username = "";
  private String password = "";
  private String mac = "";
  private String commandPort = "";
  private String modelID = "";
  private String cameraIndex = "";
  /**
   * Defaults to 0, unlike DeviceConnectResultBean, whose deviceId starts at -1. The two ids are
   * separate fields, and nothing here copies one into the other.
   */
  private long deviceId = 0;
  private long rpbDeviceId = 0;
  private String onvifDeviceUri = "";
  /**
   * Null until setDeviceConnectResultBean is called.
   */
  private DeviceConnectResultBean deviceConnectResultBean;

  private String relay_server = "";
  private String em = "";
  private String eu = "";
  private int ex_cmdport = 0;
  private int ex_webport = 0;
  private String ex_ip = "";
  private String uid = "";


  /**
   * Uses Object.clone, which makes a shallow copy. Strings and numbers carry over as they are, but
   * the copy and the original refer to the same DeviceConnectResultBean, so a change made to that
   * bean through one shows in the other.
   */
  @Override
  public DeviceInfoBean clone() {

    // The class implements Cloneable, so super.clone does not throw here and the null return below
    // is not reached in practice.
    try {
      return (DeviceInfoBean) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }

    return null;
  }

  public String getHostname() {
    return hostname;
  }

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

  public String getCameraIndex() {
    return cameraIndex;
  }

  public void setCameraIndex(String cameraIndex) {
    this.cameraIndex = cameraIndex;
  }

  public long getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(long deviceId) {
    this.deviceId = deviceId;
  }

  public DeviceConnectResultBean getDeviceConnectResultBean() {
    return deviceConnectResultBean;
  }

  public void setDeviceConnectResultBean(DeviceConnectResultBean deviceConnectResultBean) {
    this.deviceConnectResultBean = deviceConnectResultBean;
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

  public int getEx_webport() {
    return ex_webport;
  }

  public void setEx_webport(int ex_webport) {
    this.ex_webport = ex_webport;
  }

  public String getEx_ip() {
    return ex_ip;
  }

  public void setEx_ip(String ex_ip) {
    this.ex_ip = ex_ip;
  }

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getRelay_server() {
    return relay_server;
  }

  public void setRelay_server(String relay_server) {
    this.relay_server = relay_server;
  }

  public long getRpbDeviceId() {
    return rpbDeviceId;
  }

  public void setRpbDeviceId(long rpbDeviceId) {
    this.rpbDeviceId = rpbDeviceId;
  }

  public String getOnvifDeviceUri() {
    return onvifDeviceUri;
  }

  public void setOnvifDeviceUri(String onvifDeviceUri) {
    this.onvifDeviceUri = onvifDeviceUri;
  }
}
