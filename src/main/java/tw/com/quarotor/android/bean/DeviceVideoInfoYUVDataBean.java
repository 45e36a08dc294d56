/*
 * Carries one decoded frame from the native decoder to the views: the three plane arrays with
 * their sizes, per-stage timings and rates, and flags for resizing, hardware decoding and trial
 * mode. GLRenderer.setData reads the grid index, the three planes, the Y width and height and the
 * UV height from it. The nested enum turns an FFmpeg pixel format number into one of three plane
 * layouts, falling back to separate planes for anything else. The plane arrays are held by
 * reference, so a reader that keeps them must copy them before the producer reuses them.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

/**
 * One decoded video frame: the Y, U and V planes with their sizes, and the timings of the frame.
 * The timings are set as long, as the native library gives them, and read as int.
 */
public class DeviceVideoInfoYUVDataBean extends DeviceVideoInfoBaseBean implements Serializable {

  /**
   * Fixed so a bean written into a Bundle reads back with the same class version.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Each timing is cut to int when set: the (int) cast keeps the low 32 bits, so a value above
   * 2147483647 ms comes back negative.
   */
  private int receive_milli_secs;
  private int wait_for_decode_milli_secs;
  private int decode_milli_secs;
  private int wait_for_render_milli_secs;
  private long deviceId;
  /**
   * Plane sizes come from the decoder as given; nothing here ties them to the lengths of the byte
   * arrays.
   */
  private int height_y;
  private int width_y;
  private int height_uv;
  private int width_uv;
  private int origin_width;
  private int origin_height;
  /**
   * Plane buffers, stored by reference; GLRenderer.setData rejects a frame when any of the three
   * is null.
   */
  private byte[] data_y;
  private byte[] data_u;
  private byte[] data_v;
  private boolean resized;
  private float decode_fps;
  private float drop_fps;
  private float recv_fps;
  private boolean useHardwareAcceleration;
  private boolean trialVersion;
  /**
   * Null until set; readers such as GLView_fisheye.setYUVData treat anything other than NV12 as
   * the three-plane layout.
   */
  private YUV_IMAGE_FORMAT yuvImageFormatEnum;

  /**
   * The layout of the planes, named after the FFmpeg pixel formats (AVPixelFormat numbers).
   */
  public enum YUV_IMAGE_FORMAT {
    YUV420P(0),
    NV12(23),
    NV21(24);

    /**
     * The FFmpeg pixel format number each layout matches, used only by the reverse lookup below.
     */
    private final int ffmpegPixFormat;

    YUV_IMAGE_FORMAT(int ffmpegPixFormat) {
      this.ffmpegPixFormat = ffmpegPixFormat;
    }

    /**
     * Any other format comes as YUV420P, the three separate planes this bean holds.
     */
    public static YUV_IMAGE_FORMAT getEnumFromFFMpegPixFormat(int ffmpegPixFormat) {
      // Linear search over the three values; for example 23 returns NV12 and 24 returns NV21.
      for (YUV_IMAGE_FORMAT item : values()) {
        if (item.ffmpegPixFormat == ffmpegPixFormat) {
          return item;
        }
      }
      // An unknown number, such as 5, ends here and is reported as YUV420P, never as null.
      return YUV420P;
    }
  }

  public int getReceive_milli_secs() {
    return receive_milli_secs;
  }

  public void setReceive_milli_secs(long receive_milli_secs) {
    // Example: 3000L stays 3000, while 4294967296L (2^32) becomes 0 after the cast.
    this.receive_milli_secs = (int) receive_milli_secs;
  }

  public int getWait_for_decode_milli_secs() {
    return wait_for_decode_milli_secs;
  }

  public void setWait_for_decode_milli_secs(long wait_for_decode_milli_secs) {
    this.wait_for_decode_milli_secs = (int) wait_for_decode_milli_secs;
  }

  public int getDecode_milli_secs() {
    return decode_milli_secs;
  }

  public void setDecode_milli_secs(long decode_milli_secs) {
    this.decode_milli_secs = (int) decode_milli_secs;
  }

  public int getWait_for_render_milli_secs() {
    return wait_for_render_milli_secs;
  }

  public void setWait_for_render_milli_secs(long wait_for_render_milli_secs) {
    this.wait_for_render_milli_secs = (int) wait_for_render_milli_secs;
  }

  public long getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(long deviceId) {
    this.deviceId = deviceId;
  }

  public int getHeight_y() {
    return height_y;
  }

  public void setHeight_y(int height_y) {
    this.height_y = height_y;
  }

  public int getWidth_y() {
    return width_y;
  }

  public void setWidth_y(int width_y) {
    this.width_y = width_y;
  }

  public int getHeight_uv() {
    return height_uv;
  }

  public void setHeight_uv(int height_uv) {
    this.height_uv = height_uv;
  }

  public int getWidth_uv() {
    return width_uv;
  }

  public void setWidth_uv(int width_uv) {
    this.width_uv = width_uv;
  }

  public void setOrigin_width(int origin_width) {
    this.origin_width = origin_width;
  }

  public void setOrigin_height(int origin_height) {
    this.origin_height = origin_height;
  }

  public byte[] getData_y() {
    return data_y;
  }

  /**
   * The array is kept, not copied.
   */
  public void setData_y(byte[] data_y) {
    this.data_y = data_y;
  }

  public byte[] getData_u() {
    return data_u;
  }

  public void setData_u(byte[] data_u) {
    this.data_u = data_u;
  }

  public byte[] getData_v() {
    return data_v;
  }

  public void setData_v(byte[] data_v) {
    this.data_v = data_v;
  }

  public boolean isResized() {
    return resized;
  }

  public void setResized(boolean resized) {
    this.resized = resized;
  }

  public void setDecode_fps(float decode_fps) {
    this.decode_fps = decode_fps;
  }

  public void setDrop_fps(float drop_fps) {
    this.drop_fps = drop_fps;
  }

  public void setRecv_fps(float recv_fps) {
    this.recv_fps = recv_fps;
  }

  public boolean isUseHardwareAcceleration() {
    return useHardwareAcceleration;
  }

  public void setUseHardwareAcceleration(boolean useHardwareAcceleration) {
    this.useHardwareAcceleration = useHardwareAcceleration;
  }

  public void setTrialVersion(boolean trialVersion) {
    this.trialVersion = trialVersion;
  }

  public YUV_IMAGE_FORMAT getYuvImageFormatEnum() {
    return yuvImageFormatEnum;
  }

  public void setYuvImageFormatEnum(YUV_IMAGE_FORMAT yuvImageFormatEnum) {
    this.yuvImageFormatEnum = yuvImageFormatEnum;
  }
}
