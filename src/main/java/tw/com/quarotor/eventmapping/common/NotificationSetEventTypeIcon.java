/*
 * Keeps a static table from event codes to description strings that all instances share, together
 * with named constants for event codes. The table starts empty, and only setEventTypeTable fills
 * it, by replacing it as a whole. getDescription, getTypeSize and getEventTypeTable read whichever
 * table was set last.
 */
package tw.com.quarotor.eventmapping.common;

import java.util.Hashtable;

public class NotificationSetEventTypeIcon {  
	@SuppressWarnings("unused")
	private static final String TAG = "NotificationSetEventTypeIcon";
	
    /**
     * Hashtable synchronizes each call, but setEventTypeTable swaps this reference as a whole for
     * all instances.
     */
    private static Hashtable<Integer,String>eventTypeTable = new Hashtable<Integer, String>(); 
	
	/**
	 * These constants only name codes; nothing in this class puts them into the table.
	 */
	public final static int ET_VIDEO_LOST = 0x03;
	public final static int ET_DISCONNECT = 0x06;
	public final static int ET_QUEUE_IS_OVERFLOW = 0x38;
	public final static int ET_FILE_UPLOAD_FAIL = 0x39;
	public final static int ET_STORAGE_LOST = 0x33;
	public final static int ET_STORAGE_FULL = 0x34;
	public final static int ET_STORAGE_FAIL = 0x35;
	public final static int ET_STORAGE_IS_SLOW = 0x36;
	public final static int ET_LOW_BATTERY = 0x3E;
	
	public final static int ET_PASSIVE_GEO_IPDEVICE_CONNECTION_LOST = 550;
	public final static int ET_CROWD_DETECTION = 104;
	
	public final static int ET_POS_TRANSACTION = 5100;
	// Host 
	public final static int ET_HOST_LOGIN = 0x1388;
	/**
	 * ET_HOST_LOGIN is 0x1388, which is 5000, so these hex codes run from 5001 up to 0x139A
	 * (5018), just below the decimal firmware codes that start at 5019.
	 */
	public final static int ET_HOST_LOGOUT = 0x1389;
	public final static int ET_DISPATCH_TO_GUARD = 0x138A;
	public final static int ET_MOTION_STOP = 0x138B;
	public final static int ET_TRIGGER_STOP = 0x138C;
	public final static int ET_IO_RESUME = 0x138E;
	public final static int ET_SYSTEM_STARTUP = 0x138F;
	public final static int ET_SDCARD_ATTACHED = 0x1390;
	public final static int ET_START_MONITORING = 0x1391;
	public final static int ET_STOP_MONITORING = 0x1392;
	public final static int ET_SDCARD_UNMOUNTIN = 0x1393;
	public final static int ET_SDCARD_UNMOUNTIN_FAIL = 0x1394;
	public final static int ET_ENABLE_CLOUD_BACKUP = 0x1395;
	public final static int ET_DISENABLE_CLOUD_BACKUP = 0x1396;
	public final static int ET_ENABLE_LIVE_STREAM_SHARING = 0x1397;
	public final static int ET_DISENABLE_LIVE_STREAM_SHARING = 0x1398;
	public final static int ET_START_LIVE_STREAM_PUBLISHING = 0x1399;
	public final static int ET_STOP_LIVE_STREAM_PUBLISHING = 0x139A;
	public final static int ET_VIDEO_ALARM = 149;

	public final static int ET_UPGRADE_OTG_FIRMWARE = 5019;
	public final static int ET_UPGRADE_LOCAL_FIRMWARE = 5020;
	public final static int ET_UPGRADE_WEB_FIRMWARE = 5021;
	public final static int ET_UPGRADE_OTG_FIRMWARE_FAIL = 5022;
	public final static int ET_UPGRADE_LOCAL_FIRMWARE_FAIL = 5023;
	public final static int ET_UPGRADE_WEB_FIRMWARE_FAIL = 5024;
	public final static int ET_NETWORK_RESUME = 5025;
	
	public final static int ET_INTRUDER = 100;
	public final static int ET_MISS_OBJECT = 101;
	public final static int ET_UNATTENDED_OBJECT = 102;
	public final static int ET_SCENE_CHANGE = 103;
	
	/**
	 * Returns null for a code that is not in the table; the int key is autoboxed for
	 * Hashtable.get.
	 */
	public String getDescription(int key)
    {
		return eventTypeTable.get(key);
    }
	
	public int getTypeSize()
	{
		return eventTypeTable.size();
	}
	
	/**
	 * Returns the live shared table, not a copy, so any change the caller makes is seen by every
	 * instance.
	 */
	public Hashtable<Integer,String> getEventTypeTable()
	{
		return eventTypeTable;
	}
	
	/**
	 * Replaces the table for all instances; after null is passed here, getDescription and
	 * getTypeSize throw NullPointerException.
	 */
	public void setEventTypeTable(Hashtable<Integer,String>eventTypeTable)
	{
		NotificationSetEventTypeIcon.eventTypeTable = eventTypeTable;
	}
	
}
