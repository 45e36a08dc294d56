/*
 * Carries the result of a receipt check: the verifyResponse string as given, the host id it
 * applies to, and a VIP expiry time that stays 0 when never set. Nothing here parses or checks the
 * response.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

public class CloudVsmReceiptResponseInfoBean implements Serializable{

	private static final long serialVersionUID = 840675307281347727L;

	public String getVerifyResponse() {
		return verifyResponse;
	}

	public void setVerifyResponse(String verifyResponse) {
		this.verifyResponse = verifyResponse;
	}

	private String verifyResponse;

	public long getVipExpireTime() {
		return vipExpireTime;
	}

	public void setVipExpireTime(long vipExpireTime) {
		this.vipExpireTime = vipExpireTime;
	}

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	private long vipExpireTime;
	private String hostId;

}
