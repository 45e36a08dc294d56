/*
 * Both fields have setters and no getters, so their values are read back only through
 * serialisation or reflection.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

/**
 * Whether the cloud camera with the given qrcode (uid) is online.
 */
public class CloudDeviceOnlineStatusBean implements Serializable{

	private boolean online;
	private String qrcode;

	public void setOnline(boolean online) {
		this.online = online;
	}
	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
}
