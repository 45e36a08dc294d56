/*
 * Holds one stored notification row: event IDs and type, the sending host's name, address and
 * port, the raw payload, read state, and the preview image path and video link. It has no
 * DaoSession field and no relation getters, so its fields change only through the constructor and
 * setters. Every field is a boxed or reference type, so any column can be null, and callers must
 * check the Integer and Boolean fields before unboxing them.
 */
package tw.com.quarotor.mygvcam.dao;

/**
 * Entity mapped to table "Notification".
 */
public class Notification {

    /**
     * Boxed Long, so a notification built before saving can be without a key.
     */
    private Long id;
    private Long user_id;
    private String host_name;
    private String ip;
    private String mac;
    private Integer port;
    /**
     * Kept as a String, unlike readtime and video_start_time, which are Dates. Its format is
     * whatever the writer supplied, and this class never parses it.
     */
    private String event_time;
    private Integer fw_version;
    private Integer event_id;
    private Integer event_type;
    private String event_guid;
    private String host_id;
    private Integer host_type;
    private Integer i1;
    private Integer i2;
    /**
     * Stored as text exactly as given; this class does no parsing of it.
     */
    private String raw_data;
    private Integer source_type;
    private Integer status;
    /**
     * Null leaves the read moment unset. The getter returns the same mutable Date the entity
     * holds, so changing that object also changes the entity.
     */
    private java.util.Date readtime;
    private String preview_image_path;
    private String video_url;
    private java.util.Date video_start_time;
    /**
     * A boxed Boolean with three states: true, false and null. A check such as if (getIsDelete())
     * throws NullPointerException when the value is null.
     */
    private Boolean isDelete;

    public Notification() {
    }

    /**
     * Arguments follow field declaration order. Many neighbouring parameters share a type, such as
     * the Integer event and host fields or the String host fields, so swapped arguments still
     * compile.
     */
    public Notification(Long id, Long user_id, String host_name, String ip, String mac, Integer port, String event_time, Integer fw_version, Integer event_id, Integer event_type, String event_guid, String host_id, Integer host_type, Integer i1, Integer i2, String raw_data, Integer source_type, Integer status, java.util.Date readtime, String preview_image_path, String video_url, java.util.Date video_start_time, Boolean isDelete) {
        this.id = id;
        this.user_id = user_id;
        this.host_name = host_name;
        this.ip = ip;
        this.mac = mac;
        this.port = port;
        this.event_time = event_time;
        this.fw_version = fw_version;
        this.event_id = event_id;
        this.event_type = event_type;
        this.event_guid = event_guid;
        this.host_id = host_id;
        this.host_type = host_type;
        this.i1 = i1;
        this.i2 = i2;
        this.raw_data = raw_data;
        this.source_type = source_type;
        this.status = status;
        this.readtime = readtime;
        this.preview_image_path = preview_image_path;
        this.video_url = video_url;
        this.video_start_time = video_start_time;
        this.isDelete = isDelete;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getHost_name() {
        return host_name;
    }

    public void setHost_name(String host_name) {
        this.host_name = host_name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public Integer getFw_version() {
        return fw_version;
    }

    public void setFw_version(Integer fw_version) {
        this.fw_version = fw_version;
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

    public Integer getI1() {
        return i1;
    }

    public void setI1(Integer i1) {
        this.i1 = i1;
    }

    public Integer getI2() {
        return i2;
    }

    public void setI2(Integer i2) {
        this.i2 = i2;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public java.util.Date getReadtime() {
        return readtime;
    }

    public void setReadtime(java.util.Date readtime) {
        this.readtime = readtime;
    }

    public String getPreview_image_path() {
        return preview_image_path;
    }

    public void setPreview_image_path(String preview_image_path) {
        this.preview_image_path = preview_image_path;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * Returns the held Date itself, so the same shared-reference rule as getReadtime applies.
     */
    public java.util.Date getVideo_start_time() {
        return video_start_time;
    }

    public void setVideo_start_time(java.util.Date video_start_time) {
        this.video_start_time = video_start_time;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

}
