/*
 * Maps event-type codes to drawable resource ids for notification icons, using one static table
 * that every instance shares. The first instance constructed fills the table by looking up
 * drawables by name in the given Context's package. Later instances leave the table as it is, so
 * their Context is not used. Lookups go through getNotifyDrawable, so an instance must be built
 * before any lookup can return a mapped id.
 */
package tw.com.quarotor.eventmapping.common;

import android.content.Context;
import android.util.SparseIntArray;

public class NotificationDefineEventType {
	
	/**
	 * Static flag, set once under the table's lock, so that only the first constructor call fills
	 * the table.
	 */
	private static boolean isInitialized = false;
	private final String TAG = this.getClass().getSimpleName();
	
	/**
	 * Keys are event-type codes and values are resource ids; an id is 0 where getIdentifier found
	 * no drawable of that name.
	 */
	private static final SparseIntArray eventImageNotifyTable =  new SparseIntArray();;
	
	/**
	 * The codes have gaps: 3, 4, 13 and 15 have no constant. ET_UNKNOWN is given a fallback icon.
	 */
	public final static int ET_UNKNOWN = -1;
    public final static int ET_MOTION = 1;
    public final static int ET_LOG_OUT = 2;
    public final static int ET_IO_TRIGGER = 5;
    public final static int ET_CAMERA_CONNECT = 6;
    public final static int ET_IO_CONNECTION = 7;
    public final static int ET_SYSTEM = 8;
    public final static int ET_VIDEO_ANALYTICS = 9;
    public final static int ET_POS = 10;
    public final static int ET_IO_ALERT = 11;
    public final static int ET_STATUS = 12;
    public final static int ET_HOST_CONNECTION = 14;
    public final static int ET_ACCESS_CONTROL = 16;
    public final static int ET_STORAGE = 17;
    public final static int ET_POS_TRANSACTION = 18;
    public final static int ET_SIGNAGE = 19;
    public final static int ET_FACE_EVENT = 20;
    
	public NotificationDefineEventType(Context context){
		
		boolean isNotYetInit;
		// The check and the set happen together under the lock, so two threads constructing at
		// once cannot both fill the table.
		synchronized(eventImageNotifyTable){
			isNotYetInit = !isInitialized;
			isInitialized = true;
		}

        if (isNotYetInit) {
            // Several types share one icon: ET_IO_CONNECTION and ET_IO_ALERT share one, ET_POS,
            // ET_POS_TRANSACTION and ET_SIGNAGE share another, and ET_MOTION and ET_FACE_EVENT
            // share a third.
            eventImageNotifyTable.put(ET_LOG_OUT, context.getResources().getIdentifier("ic_notify_startrecycle", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_MOTION, context.getResources().getIdentifier("ic_motion_active", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_IO_TRIGGER, context.getResources().getIdentifier("ic_ioalert_white", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_CAMERA_CONNECT, context.getResources().getIdentifier("ic_notify_hdremove", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_IO_CONNECTION, context.getResources().getIdentifier("ic_ioevent_white", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_SYSTEM, context.getResources().getIdentifier("ic_config_white", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_VIDEO_ANALYTICS, context.getResources().getIdentifier("ic_cameraevent_white", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_POS, context.getResources().getIdentifier("ic_pos_white", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_IO_ALERT, context.getResources().getIdentifier("ic_ioevent_white", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_STATUS, context.getResources().getIdentifier("ic_tool_white", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_HOST_CONNECTION, context.getResources().getIdentifier("ic_connect_white", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_ACCESS_CONTROL, context.getResources().getIdentifier("ic_accesscontrol_white", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_STORAGE, context.getResources().getIdentifier("ic_storage_white", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_POS_TRANSACTION, context.getResources().getIdentifier("ic_pos_white", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_SIGNAGE, context.getResources().getIdentifier("ic_pos_white", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_FACE_EVENT, context.getResources().getIdentifier("ic_motion_active", "drawable", context.getPackageName()));
            eventImageNotifyTable.put(ET_UNKNOWN, context.getResources().getIdentifier("ic_undefined_white", "drawable", context.getPackageName()));
        }
	}
	
	/**
	 * SparseIntArray.get returns 0 for a key that was never put, so getNotifyDrawable(3) gives 0,
	 * not null; a missing key cannot be detected with a null check.
	 */
	public Integer getNotifyDrawable(int key){
		return eventImageNotifyTable.get(key);
	}

	 
}
