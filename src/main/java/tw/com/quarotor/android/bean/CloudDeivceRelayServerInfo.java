/*
 * Serializable pair linking a device MAC address to its relay server IP, both kept as plain
 * strings and stored without validation.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

public class CloudDeivceRelayServerInfo implements Serializable{

	private static final long serialVersionUID = -5232833056393538567L;
	
	private String macAddress;
	private String relayServerIp;
	
	public String getMacAddress() {
		return this.macAddress;
	}
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	public String getRelayServerIp() {
		return relayServerIp;
	}
	public void setRelayServerIp(String relayServerIp) {
		this.relayServerIp = relayServerIp;
	}
}
