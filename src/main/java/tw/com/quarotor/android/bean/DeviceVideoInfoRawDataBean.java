/*
 * Carries one video frame's raw bytes and their metadata (size, key-frame value, serial number,
 * device id, byte count, timings and drop count) on top of whatever DeviceVideoInfoBaseBean holds.
 * Every field is set and read back as stored, with no checks or conversions.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

public class DeviceVideoInfoRawDataBean extends DeviceVideoInfoBaseBean implements Serializable {

  private static final long serialVersionUID = -3876897742977825813L;
  /**
   * The four timing fields are plain longs stored as given and start at 0. Nothing in this class
   * measures, converts or sums them.
   */
  private long receive_milli_secs;
  private long wait_for_decode_milli_secs;
  private long decode_milli_secs;
  private long wait_for_render_milli_secs;
  private long drop_frame;
  private long deviceId;
  private int width;
  private int height;
  /**
   * Held as an int rather than a boolean, so whatever value the caller stores is kept unchanged.
   */
  private int keyframe;
  private int serial_no;
  /**
   * Set on its own and not derived from data_raw, so it can differ from data_raw.length when
   * callers set the two separately.
   */
  private long rawdata_size;
  private byte[] data_raw;

  public long getReceive_milli_secs() {
    return receive_milli_secs;
  }

  public void setReceive_milli_secs(long receive_milli_secs) {
    this.receive_milli_secs = receive_milli_secs;
  }

  public long getWait_for_decode_milli_secs() {
    return wait_for_decode_milli_secs;
  }

  public void setWait_for_decode_milli_secs(long wait_for_decode_milli_secs) {
    this.wait_for_decode_milli_secs = wait_for_decode_milli_secs;
  }

  public long getDecode_milli_secs() {
    return decode_milli_secs;
  }

  public void setDecode_milli_secs(long decode_milli_secs) {
    this.decode_milli_secs = decode_milli_secs;
  }

  public long getWait_for_render_milli_secs() {
    return wait_for_render_milli_secs;
  }

  public void setWait_for_render_milli_secs(long wait_for_render_milli_secs) {
    this.wait_for_render_milli_secs = wait_for_render_milli_secs;
  }

  public long getDrop_frame() {
    return drop_frame;
  }

  public void setDrop_frame(long drop_frame) {
    this.drop_frame = drop_frame;
  }

  public long getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(long deviceId) {
    this.deviceId = deviceId;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getKeyframe() {
    return keyframe;
  }

  public void setKeyframe(int keyframe) {
    this.keyframe = keyframe;
  }

  public int getSerial_no() {
    return serial_no;
  }

  public void setSerial_no(int serial_no) {
    this.serial_no = serial_no;
  }

  public long getRawdata_size() {
    return rawdata_size;
  }

  public void setRawdata_size(long rawdata_size) {
    this.rawdata_size = rawdata_size;
  }

  /**
   * Returns the stored array itself, so writes into it change this bean's frame data. The setter
   * likewise keeps the caller's array without copying it.
   */
  public byte[] getData_raw() {
    return data_raw;
  }

  public void setData_raw(byte[] data_raw) {
    this.data_raw = data_raw;
  }
}
