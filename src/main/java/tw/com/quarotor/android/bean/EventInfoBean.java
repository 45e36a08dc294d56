/*
 * Holds the result of an event query: a count, a last_key string, a flag for whether the query was
 * the initial one, and a list of EventInfo records. Each EventInfo describes one event with ids,
 * several times, host and device names, three indices, a read flag, a CamMap and snapshot fields.
 * All three classes only store and return values. Nothing links them, so event_count and the list
 * size, or EventInfo.host_id and its CamMap.host_id, agree only if callers set them that way.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventInfoBean implements Serializable {

  private static final long serialVersionUID = -4943076233558110571L;
  private int event_count;
  private String last_key;
  /**
   * A boxed Boolean that is null until set. Assigning getIs_initial_query() to a primitive boolean
   * while it is null throws a NullPointerException on unboxing.
   */
  private Boolean is_initial_query;
  /**
   * Null until set, so a caller must check it before iterating.
   */
  private ArrayList<EventInfo> eventInfoList;

  public int getEvent_count() {
    return event_count;
  }

  public void setEvent_count(int event_count) {
    this.event_count = event_count;
  }

  public String getLast_key() {
    return last_key;
  }

  public void setLast_key(String last_key) {
    this.last_key = last_key;
  }

  public Boolean getIs_initial_query() {
    return is_initial_query;
  }

  public void setIs_initial_query(Boolean is_initial_query) {
    this.is_initial_query = is_initial_query;
  }

  public ArrayList<EventInfo> getEventInfoList() {
    return eventInfoList;
  }

  public void setEventInfoList(ArrayList<EventInfo> eventInfoList) {
    this.eventInfoList = eventInfoList;
  }

  public static class EventInfo implements Serializable {

    private static final long serialVersionUID = -2504918146578638369L;
    private long event_id;
    private String object_id;
    /**
     * event_time, event_utc_time and time_zone_id are stored separately, and this class does no
     * time-zone conversion between them.
     */
    private long event_time;
    private String host_id;
    private long recv_time;
    private long event_type;
    private String host_name;
    private String dev_name;
    private long index1;
    private long index2;
    private long index3;
    /**
     * Boxed like is_initial_query, so it may be null. Its getter is named is_read() rather than
     * following the getX pattern, while its setter is setIs_read.
     */
    private Boolean is_read;
    private long event_utc_time;
    private String time_zone_id;
    private boolean is_dst_rollback;
    private CamMap camMap;
    /**
     * Declared as List despite its name, so any List implementation can be stored. That list must
     * be serializable for the event to serialize.
     */
    private List<String> ex_infoArrayList;
    private String ex_snapshot_type;
    private String snapshot_url;

    public long getEvent_id() {
      return event_id;
    }

    public void setEvent_id(long event_id) {
      this.event_id = event_id;
    }

    public String getObject_id() {
      return object_id;
    }

    public void setObject_id(String object_id) {
      this.object_id = object_id;
    }

    public long getEvent_time() {
      return event_time;
    }

    public void setEvent_time(long event_time) {
      this.event_time = event_time;
    }

    public long getEvent_utc_time() {
      return event_utc_time;
    }

    public void setEvent_utc_time(long event_utc_time) {
      this.event_utc_time = event_utc_time;
    }

    public String getTime_zone_id() {
      return time_zone_id;
    }

    public void setTime_zone_id(String time_zone_id) {
      this.time_zone_id = time_zone_id;
    }

    public boolean isIs_dst_rollback() {
      return is_dst_rollback;
    }

    public void setIs_dst_rollback(boolean is_dst_rollback) {
      this.is_dst_rollback = is_dst_rollback;
    }

    public String getHost_id() {
      return host_id;
    }

    public void setHost_id(String host_id) {
      this.host_id = host_id;
    }

    public long getRecv_time() {
      return recv_time;
    }

    public void setRecv_time(long recv_time) {
      this.recv_time = recv_time;
    }

    public long getEvent_type() {
      return event_type;
    }

    public void setEvent_type(long event_type) {
      this.event_type = event_type;
    }

    public String getHost_name() {
      return host_name;
    }

    public void setHost_name(String host_name) {
      this.host_name = host_name;
    }

    public String getDev_name() {
      return dev_name;
    }

    public void setDev_name(String dev_name) {
      this.dev_name = dev_name;
    }

    public long getIndex1() {
      return index1;
    }

    public void setIndex1(long index1) {
      this.index1 = index1;
    }

    public long getIndex2() {
      return index2;
    }

    public void setIndex2(long index2) {
      this.index2 = index2;
    }

    public long getIndex3() {
      return index3;
    }

    public void setIndex3(long index3) {
      this.index3 = index3;
    }

    public Boolean is_read() {
      return is_read;
    }

    public void setIs_read(Boolean is_read) {
      this.is_read = is_read;
    }

    public CamMap getCamMap() {
      return camMap;
    }

    public void setCamMap(CamMap camMap) {
      this.camMap = camMap;
    }

    public List<String> getEx_infoArrayList() {
      return ex_infoArrayList;
    }

    public void setEx_infoArrayList(List<String> ex_infoArrayList) {
      this.ex_infoArrayList = ex_infoArrayList;
    }

    public String getEx_snapshot_type() {
      return ex_snapshot_type;
    }

    public void setEx_snapshot_type(String ex_snapshot_type) {
      this.ex_snapshot_type = ex_snapshot_type;
    }

    public String getSnapshot_url() {
      return snapshot_url;
    }

    public void setSnapshot_url(String snapshot_url) {
      this.snapshot_url = snapshot_url;
    }
  }

  /**
   * Declares no serialVersionUID, so the runtime derives one from the class structure, and adding
   * or changing fields changes that value.
   */
  public static class CamMap implements Serializable {

    /**
     * host_id starts as null, while index is a primitive int starting at 0.
     */
    private String host_id;
    private int index;

    public String getHost_id() {
      return host_id;
    }

    public void setHost_id(String host_id) {
      this.host_id = host_id;
    }

    public int getIndex() {
      return index;
    }

    public void setIndex(int index) {
      this.index = index;
    }
  }
}
