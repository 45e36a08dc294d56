/*
 * Holds one notification event. It carries database and user keys; the host server name, MAC, IP,
 * ports and camera index; event ids, type, description and times; snapshot and video locations;
 * firmware details; raw data; and display state such as a background color. The constructor sets
 * nine Integer fields to -1 so that an unset number differs from a real zero, while the Long and
 * String fields start as null. clone gives a field-by-field copy for callers that need to change
 * an event without touching the original.
 */
package tw.com.quarotor.mygvcam.bean;

import java.io.Serializable;

public class NotifyEventInfoBean implements Cloneable, Serializable {
	public Long getEventDB_Id() {
		return eventDB_Id;
	}

	public void setEventDB_Id(Long eventDB_Id) {
		this.eventDB_Id = eventDB_Id;
	}

	public Long getUserKey() {
		return userKey;
	}

	public void setUserKey(Long userKey) {
		this.userKey = userKey;
	}

	public Integer getImageEvent() {
		return imageEvent;
	}

	public void setImageEvent(Integer imageEvent) {
		this.imageEvent = imageEvent;
	}

	/**
	 * Object.clone copies each field, and because every field is a String or a boxed number, none
	 * of which can change, the copy and the original stay independent. The catch would return
	 * null, but that cannot happen here because the class implements Cloneable.
	 */
	public NotifyEventInfoBean clone() {
		NotifyEventInfoBean clone = null;
		try {
			clone = (NotifyEventInfoBean) super.clone();
		} catch (CloneNotSupportedException cnse) {
			cnse.printStackTrace();
		}
		return clone;
	}

	public String getHostServerName() {
		return hostServerName;
	}

	public void setHostServerName(String hostServerName) {
		this.hostServerName = hostServerName;
	}

	/**
	 * The IP and both ports are kept as Strings, so no parsing or range check happens in this
	 * class.
	 */
	public String getHostServerIP() {
		return hostServerIP;
	}

	public void setHostServerIP(String hostServerIP) {
		this.hostServerIP = hostServerIP;
	}

	public String getHostServerCommandPort() {
		return hostServerCommandPort;
	}

	public void setHostServerCommandPort(String hostServerCommandPort) {
		this.hostServerCommandPort = hostServerCommandPort;
	}

	public String getHostServerWebPort() {
		return hostServerWebPort;
	}

	public void setHostServerWebPort(String hostServerWebPort) {
		this.hostServerWebPort = hostServerWebPort;
	}

	public String getHostServerMac() {
		return hostServerMac;
	}

	public void setHostServerMac(String hostServerMac) {
		this.hostServerMac = hostServerMac;
	}

	public String getHostServerCameraIndex() {
		return hostServerCameraIndex;
	}

	public void setHostServerCameraIndex(String hostServerCameraIndex) {
		this.hostServerCameraIndex = hostServerCameraIndex;
	}

	public Integer getIndex2() {
		return index2;
	}

	public void setIndex2(Integer index2) {
		this.index2 = index2;
	}

	public String getEventDescription() {
		return eventDescription;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}

	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public Integer getEventIndex() {
		return eventIndex;
	}

	public void setEventIndex(Integer eventIndex) {
		this.eventIndex = eventIndex;
	}

	public String getVideoStartTime() {
		return videoStartTime;
	}

	public void setVideoStartTime(String videoStartTime) {
		this.videoStartTime = videoStartTime;
	}

	public String getBuseportal() {
		return buseportal;
	}

	public void setBuseportal(String buseportal) {
		this.buseportal = buseportal;
	}

	public String getSnapshot_path() {
		return snapshot_path;
	}

	public void setSnapshot_path(String snapshot_path) {
		this.snapshot_path = snapshot_path;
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

	public Integer getEvent_id() {
		return event_id;
	}

	public void setEvent_id(Integer event_id) {
		this.event_id = event_id;
	}

	public Integer getEvent_type() {
		return event_type;
	}

	public void setEvent_type(Integer event_type) {
		this.event_type = event_type;
	}

	public String getEvent_guid() {
		return event_guid;
	}

	public void setEvent_guid(String event_guid) {
		this.event_guid = event_guid;
	}

	public String getHost_id() {
		return host_id;
	}

	public void setHost_id(String host_id) {
		this.host_id = host_id;
	}

	public Integer getHost_type() {
		return host_type;
	}

	public void setHost_type(Integer host_type) {
		this.host_type = host_type;
	}

	public Integer getStatusShow() {
		return statusShow;
	}

	public void setStatusShow(Integer statusShow) {
		this.statusShow = statusShow;
	}

	public String getRaw_data() {
		return raw_data;
	}

	public void setRaw_data(String raw_data) {
		this.raw_data = raw_data;
	}

	public Integer getSource_type() {
		return source_type;
	}

	public void setSource_type(Integer source_type) {
		this.source_type = source_type;
	}

	public String getReadTime() {
		return readTime;
	}

	public void setReadTime(String readTime) {
		this.readTime = readTime;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	/**
	 * An Integer rather than a boolean; it reads -1 from the constructor until set.
	 */
	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public Integer getListView_backgroundColor() {
		return listView_backgroundColor;
	}

	public void setListView_backgroundColor(Integer listView_backgroundColor) {
		this.listView_backgroundColor = listView_backgroundColor;
	}

	/**
	 * Fixed, so events serialized earlier still deserialize after compatible changes to the class.
	 */
	private static final long serialVersionUID = -1413472383227154365L;
	/**
	 * The Long keys and every String field have no default and read as null until set.
	 */
	private Long eventDB_Id;
	private Long userKey;
	private String host_id;
	private String event_guid;
	private Integer event_type;
	private Integer host_type;
	private String hostServerName;
	private String hostServerMac;
	private String hostServerIP;
	private String hostServerCommandPort;
	private String hostServerWebPort;
	private String hostServerCameraIndex;
	private Integer index2;
	private String eventDescription;
	/**
	 * Event, read and video start times are stored as Strings exactly as given, with no format
	 * check.
	 */
	private String eventTime;
	private String readTime;
	private Integer eventIndex;
	private String videoStartTime;
	private String buseportal;
	/**
	 * Not set by the constructor, so it stays null until assigned, unlike the -1 defaults.
	 */
	private Integer listView_backgroundColor;
	private Integer imageEvent;
	private String snapshot_path;
	private String firmware;
	private String firmware_type;
	private Integer event_id;
	private Integer statusShow;
	private String raw_data;
	private Integer source_type;
	private String video_url;
	private Integer isDelete;

	/**
	 * -1 marks each of these nine Integer fields as unset, so a getter that returns -1 means no
	 * value was assigned.
	 */
	public NotifyEventInfoBean() {
		imageEvent = -1;
		index2 = -1;
		eventIndex = -1;
		event_id = -1;
		event_type = -1;
		host_type = -1;
		statusShow = -1;
		source_type = -1;
		isDelete = -1;
	}
}
