/*
 * String constants: the event-mapping XML file name, the remote address of that XML, and the base
 * address for event icons.
 */
package tw.com.quarotor.eventmapping.common;

public final class Constants {
	
	//SDCard root path
	public static final String SDCARD_DIR_APP_ROOT_EVENT_MAPPING = "EventMapping.xml";
	//Message URL
	public static final String  MESSAGE_EVENT_MAPPING = "https://cloudcenter.example/resource/EventMapping.xml";
	public static final String MESSAGE_EVENT_ICON_DOWNLOAD = "https://cloudcenter.example/resource/event_icon/";


}
