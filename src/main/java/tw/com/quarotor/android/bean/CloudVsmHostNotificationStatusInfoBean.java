/*
 * Holds a total unread count plus per-host counts, each entry pairing a host id with its own
 * count. The constructor starts the list empty rather than null, but the setter may replace it
 * with anything, including null. totalUnreadCount is stored separately and never derived from the
 * entries, so callers must keep the two consistent.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Unread notification counts per host.
 */
public class CloudVsmHostNotificationStatusInfoBean implements Serializable{

	private int totalUnreadCount;
	private ArrayList<HostNotificationStatus> hostNotificationStatusList;
	
	public CloudVsmHostNotificationStatusInfoBean(){
		hostNotificationStatusList = new ArrayList<HostNotificationStatus>();
	}
	
	public int getTotalUnreadCount() {
		return totalUnreadCount;
	}

	public void setTotalUnreadCount(int totalUnreadCount) {
		this.totalUnreadCount = totalUnreadCount;
	}
	
	public ArrayList<HostNotificationStatus> getHostNotificationStatusList() {
		return hostNotificationStatusList;
	}

	public void setHostNotificationStatusList(ArrayList<HostNotificationStatus> hostNotificationStatusList) {
		this.hostNotificationStatusList = hostNotificationStatusList;
	}
	
	/**
	 * Entry keyed by hostId; the ArrayList holding entries accepts duplicate host ids.
	 */
	public static class HostNotificationStatus implements Serializable {
		private String hostId;
		private int unreadCount;
		
		public String getHostId() {
			return hostId;
		}

		public void setHostId(String hostId) {
			this.hostId = hostId;
		}

		public int getUnreadCount() {
			return unreadCount;
		}

		public void setUnreadCount(int unreadCount) {
			this.unreadCount = unreadCount;
		}
	}
}
