/*
 * Holds one camera host as the app sees it and builds such hosts from a cloud device list.
 * mergeData walks the cloud list in order and looks up an existing host by guid in the given
 * server list. It updates that host in place, or fills a new one, copying connection, firmware,
 * permission and status data into both the host and its device info bean. The caller gets a new
 * list in cloud order. Hosts with no matching cloud device are left out, and matched hosts are the
 * same objects as in the server list.
 */
package tw.com.quarotor.mygvcam.bean;

import java.util.ArrayList;
import java.util.List;

import tw.com.quarotor.android.GeolibObjectKey;
import tw.com.quarotor.android.bean.CloudDeviceInfoBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.utility.common.Constants;

public class OneServerHostBean implements Cloneable {
	private static final long serialVersionUID = 7078154222825783985L;
	/**
	 * Held by reference: clone leaves the copy sharing this object, and mergeData writes into the
	 * one already held by a matched host.
	 */
	private MyDeviceInfoBean deviceInfoBean;
	/**
	 * Most values are kept as text, ports included; mergeData stores the three bAllow flags as "1"
	 * or "0" and ports as decimal strings such as "443".
	 */
	private String modelId,
			bAllowConfig,
			bAllowRPB,
			firmware,
			firmware_type,
			success,
			bAllowLive,
			motionDetect,
			name,
			grid,
			page,
			unread_count,
			host_ddns,
			host_external_httpsPort,
			host_external_rtspPort,
			host_internal_httpsPort,
			host_internal_rtspPort,
			host_guid,
			msg_id,
			host_id;
	/**
	 * Stored and returned by reference, so changing the array elsewhere changes this host's
	 * groups.
	 */
	private int[] groups;
	private boolean is_opal;
	private int wifi_quality,
			power_status,
			battery_cap;
	private boolean isOnline;
	private boolean is_fisheye;
	/**
	 * Backs both getImageStatus/setImageStatus and getServerIcon/setServerIcon, so either pair
	 * reads and writes the same value.
	 */
	private int serverIcon;

	private long hostDB_Id, user_Id;

	@Override
	public OneServerHostBean clone(){
		try{
			return (OneServerHostBean) super.clone();
		} catch(CloneNotSupportedException e){
			e.printStackTrace();
			return null;
		}
	}
	
	public long getHostDB_Id() {
		return hostDB_Id;
	}

	public void setHostDB_Id(long hostDB_Id) {
		this.hostDB_Id = hostDB_Id;
	}

	public int getImageStatus() {
		return serverIcon;
	}

	public long getUser_Id() {
		return user_Id;
	}

	public void setUser_Id(long user_Id) {
		this.user_Id = user_Id;
	}

	public void setImageStatus(int serverIcon) {
		this.serverIcon = serverIcon;
	}

	public String getUnread_count() {
		return unread_count;
	}

	public void setUnread_count(String unread_count) {
		this.unread_count = unread_count;
	}

	public int getServerIcon() {
		return serverIcon;
	}

	public void setServerIcon(int serverIcon) {
		this.serverIcon = serverIcon;
	}

	public String getHost_internal_rtspPort() {
		return host_internal_rtspPort;
	}

	public void setHost_internal_rtspPort(String host_internal_rtspPort) {
		this.host_internal_rtspPort = host_internal_rtspPort;
	}

	public String getHost_internal_httpsPort() {
		return host_internal_httpsPort;
	}

	public void setHost_internal_httpsPort(String host_internal_httpsPort) {
		this.host_internal_httpsPort = host_internal_httpsPort;
	}

	public String getHost_external_rtspPort() {
		return host_external_rtspPort;
	}

	public void setHost_external_rtspPort(String host_external_rtspPort) {
		this.host_external_rtspPort = host_external_rtspPort;
	}

	public String getHost_external_httpsPort() {
		return host_external_httpsPort;
	}

	public void setHost_external_httpsPort(String host_external_httpsPort) {
		this.host_external_httpsPort = host_external_httpsPort;
	}

	public String getHost_ddns() {
		return host_ddns;
	}

	public void setHost_ddns(String host_ddns) {
		this.host_ddns = host_ddns;
	}

	public String getHost_id() {
		return host_id;
	}

	public void setHost_id(String host_id) {
		this.host_id = host_id;
	}

	public String getHost_guid() {
		return host_guid;
	}

	public void setHost_guid(String host_guid) {
		this.host_guid = host_guid;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public String getbAllowConfig() {
		return bAllowConfig;
	}

	public void setbAllowConfig(String bAllowConfig) {
		this.bAllowConfig = bAllowConfig;
	}

	public String getbAllowRPB() {
		return bAllowRPB;
	}

	public void setbAllowRPB(String bAllowRPB) {
		this.bAllowRPB = bAllowRPB;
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

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getbAllowLive() {
		return bAllowLive;
	}

	public void setbAllowLive(String bAllowLive) {
		this.bAllowLive = bAllowLive;
	}

	public String getMotionDetect() {
		return motionDetect;
	}

	public void setMotionDetect(String motionDetect) {
		this.motionDetect = motionDetect;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGrid() {
		return grid;
	}

	public void setGrid(String grid) {
		this.grid = grid;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public boolean is_fisheye() {
		return is_fisheye;
	}

	public void setIs_fisheye(boolean is_fisheye) {
		this.is_fisheye = is_fisheye;
	}

	public boolean getIs_opal() {
		return is_opal;
	}

	public void setIs_opal(boolean is_opal) {
		this.is_opal = is_opal;
	}

	public int getWifi_quality() {
		return wifi_quality;
	}

	public void setWifi_quality(int wifi_quality) {
		this.wifi_quality = wifi_quality;
	}

	public int getPower_status() {
		return power_status;
	}

	public void setPower_status(int power_status) {
		this.power_status = power_status;
	}

	public int getBattery_cap() {
		return battery_cap;
	}

	public void setBattery_cap(int battery_cap) {
		this.battery_cap = battery_cap;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	public int[] getGroups() {
		return groups;
	}

	public void setGroups(int[] groups) {
		this.groups = groups;
	}

	public MyDeviceInfoBean getDeviceInfoBean() {
		return deviceInfoBean;
	}

	public void setDeviceInfoBean(MyDeviceInfoBean deviceInfoBean) {
		this.deviceInfoBean = deviceInfoBean;
	}

	/**
	 * Needs a non-null cloudList, and each cloud device must have a non-null status; an empty
	 * cloudList gives an empty result. A null serverList means every host is built new. Example:
	 * cloud guids A and B against a server list holding guids B and C returns [new host for A, the
	 * existing B instance updated], and C is dropped.
	 */
	public static ArrayList<OneServerHostBean> mergeData(ArrayList<CloudDeviceInfoBean> cloudList, List<OneServerHostBean> serverList,
			long user_id) {
		ArrayList<OneServerHostBean> rsultList = new ArrayList<OneServerHostBean>();
		for (CloudDeviceInfoBean cloudDevice : cloudList) {
			// These fresh objects are used only when no server host has a matching guid; on a
			// match both are replaced by the existing host and its device info bean.
			OneServerHostBean oneServerHostBean = new OneServerHostBean();
			MyDeviceInfoBean deviceInfoBean = new MyDeviceInfoBean();
			// reuse the existing host with the same guid, if any
			OUTER: if (serverList != null) {
				for (OneServerHostBean oneServerHost : serverList) {
					if (oneServerHost.getHost_guid().equals(cloudDevice.getGuid())) {
						oneServerHostBean = oneServerHost;
						deviceInfoBean = oneServerHost.getDeviceInfoBean();
						break OUTER;
					}
				}
			}

			deviceInfoBean.setHostname(cloudDevice.getDisplayname());
			deviceInfoBean.setIp(cloudDevice.getIp());
			deviceInfoBean.setMac(cloudDevice.getMac());
			// Appending "" turns the cloud values into text, for example a camera index of 2
			// becomes "2".
			deviceInfoBean.setModelID(cloudDevice.getModelId() + "");
			deviceInfoBean.setCameraIndex(cloudDevice.getCamindex() + "");
			deviceInfoBean.setWebPort(cloudDevice.getWebport() + "");
			deviceInfoBean.setCommandPort(cloudDevice.getCmdport() + "");
			deviceInfoBean.setEm(cloudDevice.getEm() + "");
			deviceInfoBean.setEu(cloudDevice.getEu() + "");
			deviceInfoBean.setUid(cloudDevice.getUid() + "");

			deviceInfoBean.setEx_cmdport(cloudDevice.getEx_cmdport());
			deviceInfoBean.setEx_ip(cloudDevice.getEx_ip());
			deviceInfoBean.setEx_webport(cloudDevice.getEx_webport());
			deviceInfoBean.setRelay_server(cloudDevice.getRelay_server());
			deviceInfoBean.setUid(cloudDevice.getUid());
			deviceInfoBean.setConnectType(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CAM);

			deviceInfoBean.setCloudCenter_type(Constants.CLOUD_CENTER_HOST_TYPE.HTYPE_CLOUD_CAM);
			deviceInfoBean.getOpalStatus().setOnline(cloudDevice.getStatus().getOnline());

			oneServerHostBean.setHost_id(cloudDevice.getHost_id());
			oneServerHostBean.setName(cloudDevice.getName());
			oneServerHostBean.setHost_external_httpsPort(cloudDevice.getEx_httpsport() + "");
			oneServerHostBean.setHost_external_rtspPort(cloudDevice.getEx_rtsp_port() + "");
			// Firmware is only overwritten when the cloud gives one; a reused host then keeps its
			// earlier firmware, while a new host leaves it null.
			if (cloudDevice.getFirmware() != null) {
				oneServerHostBean.setFirmware(cloudDevice.getFirmware().trim());
			}
			oneServerHostBean.setHost_guid(cloudDevice.getGuid());
			oneServerHostBean.setFirmware_type(cloudDevice.getFirmware_type());
			oneServerHostBean.setHost_internal_httpsPort(cloudDevice.getHttpsport() + "");
			oneServerHostBean.setHost_internal_rtspPort(cloudDevice.getRtsp_port() + "");

			oneServerHostBean.setHost_guid(cloudDevice.getGuid());
			oneServerHostBean.setUser_Id(user_id);

			// Each support flag becomes "1" when true and "0" when false.
			oneServerHostBean.setbAllowConfig(cloudDevice.isVp_device_support_config() ? "1" : "0");
			oneServerHostBean.setbAllowLive(cloudDevice.isVp_device_support_live() ? "1" : "0");
			oneServerHostBean.setbAllowRPB(cloudDevice.isVp_device_support_rpb() ? "1" : "0");
			

			oneServerHostBean.setIs_fisheye(cloudDevice.is_fisheye());
			oneServerHostBean.setDeviceInfoBean(deviceInfoBean);
			oneServerHostBean.setGroups(cloudDevice.getGroups());

			// Battery, Wi-Fi and power data are copied only for opal devices. The else branch
			// zeroes them, so a reused host that was opal in an earlier merge does not keep stale
			// readings.
			if (cloudDevice.getStatus().getOpal()) {
				oneServerHostBean.setIs_opal(true);
				oneServerHostBean.setWifi_quality(cloudDevice.getStatus().getWifiQuality());
				oneServerHostBean.setBattery_cap(cloudDevice.getStatus().getBatCap());
				oneServerHostBean.setPower_status(GeolibObjectKey.OPAL_PWR_STATUS.getIndexEnum(cloudDevice.getStatus().getPwrStatus()));
			} else {
				oneServerHostBean.setIs_opal(false);
				oneServerHostBean.setWifi_quality(0);
				oneServerHostBean.setBattery_cap(0);
				oneServerHostBean.setPower_status(0);
			}
			
				// The online flag goes both here and into the device info bean's opal status a few
				// lines above, so both views agree after a merge.
				oneServerHostBean.setOnline(cloudDevice.getStatus().getOnline());
				
			

			// A matched host is added as the same instance held in serverList, so callers of
			// either list see the updated values.
			rsultList.add(oneServerHostBean);

		}
		return rsultList;
	}

}
