/*
 * Serializable pairing of a device MAC with a CloudDeviceInfoBean.Status, both stored exactly as
 * given.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

public class CloudDeviceExtraStatusBean implements Serializable{

	private String mac;
	private CloudDeviceInfoBean.Status status;
	
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public CloudDeviceInfoBean.Status getStatus() {
		return status;
	}
	public void setStatus(CloudDeviceInfoBean.Status status) {
		this.status = status;
	}
}
