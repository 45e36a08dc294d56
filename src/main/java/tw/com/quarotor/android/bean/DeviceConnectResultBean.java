/*
 * Holds what a device reports after a connection attempt: its id, the login result, capability
 * flags, device type, MAC, server version, audio codec settings, and name lists for cameras,
 * inputs, outputs, presets and I/O modules. Every value comes in through a setter and goes out
 * through a getter, and the class checks or derives nothing itself. The nested AudioCodecInfo and
 * IOModules holders group the audio format pairs and the per-module name lists. All three classes
 * are Serializable, so any object placed in a field must also be serializable for the whole bean
 * to serialize.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tw.com.quarotor.android.GeolibObjectKey;

public class DeviceConnectResultBean implements Serializable {

  /**
   * Changing this value makes instances serialized under the old value fail to deserialize with an
   * InvalidClassException.
   */
  private static final long serialVersionUID = -8460353146755820315L;
  /**
   * Starts at -1 and stays there until setDeviceId is called, so reading -1 means the setter has
   * not run or was given -1.
   */
  private long deviceId = -1;
  /**
   * Every capability flag below starts false, so a device reads as lacking a feature until the
   * matching setter turns it on.
   */
  private boolean device_support_fisheye = false;
  private boolean device_support_ptz = false;

  private boolean device_support_dual_stream = false;
  private boolean device_support_playback = false;
  private boolean device_support_audio_one_way = false;
  private boolean device_support_audio_two_way = false;
  /**
   * Also -1 until set; no value of it is interpreted anywhere in this class.
   */
  private int device_device_type = -1;
  private boolean device_support_nas_record = false;
  private boolean device_support_video_portal = false;
  private boolean device_support_alarm_speaker = false;
  private boolean device_support_monitor = false;
  /**
   * An empty string rather than null until set, so reading it needs no null check unless a caller
   * passes null to the setter.
   */
  private String device_mac = "";
  /**
   * Null until setAudioCodecInfo is called; unlike the lists, it has no default object.
   */
  private AudioCodecInfo audioCodecInfo;
  /**
   * The list fields start as empty lists, not null. Their getters return the stored list itself,
   * so adding to a returned list changes this bean. The setters replace the reference and accept
   * null.
   */
  private List<String> device_cameras_name = new ArrayList<>();
  /**
   * These three are declared as ArrayList, so their setters take only an ArrayList, while
   * device_cameras_name and ioModulesList accept any List.
   */
  private ArrayList<String> outputNameList = new ArrayList<>();
  private ArrayList<String> inputNameList = new ArrayList<>();
  private ArrayList<String> presetNameList = new ArrayList<>();
  private List<IOModules> ioModulesList = new ArrayList<>();
  /**
   * Null until setDevice_login_result is called, so null means no result has been recorded yet.
   */
  private GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT device_login_result = null;
  /**
   * Also -1 until set.
   */
  private int server_version = -1;

  public boolean isDevice_support_alarm_speaker() {
    return device_support_alarm_speaker;
  }

  public void setDevice_support_alarm_speaker(boolean device_support_alarm_speaker) {
    this.device_support_alarm_speaker = device_support_alarm_speaker;
  }

  public long getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(long deviceId) {
    this.deviceId = deviceId;
  }

  public boolean isDevice_support_fisheye() {
    return device_support_fisheye;
  }

  public void setDevice_support_fisheye(boolean device_support_fisheye) {
    this.device_support_fisheye = device_support_fisheye;
  }

  public boolean isDevice_support_ptz() {
    return device_support_ptz;
  }

  public void setDevice_support_ptz(boolean device_support_ptz) {
    this.device_support_ptz = device_support_ptz;
  }

  public String getDevice_mac() {
    return device_mac;
  }

  public void setDevice_mac(String device_mac) {
    this.device_mac = device_mac;
  }

  public List<String> getDevice_cameras_name() {
    return device_cameras_name;
  }

  /**
   * If the list passed in is not serializable, serializing this bean fails.
   */
  public void setDevice_cameras_name(List<String> device_cameras_name) {
    this.device_cameras_name = device_cameras_name;
  }

  public ArrayList<String> getOutputNameList() {
    return outputNameList;
  }

  public void setOutputNameList(ArrayList<String> outputNameList) {
    this.outputNameList = outputNameList;
  }

  public GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT getDevice_login_result() {
    return device_login_result;
  }

  public void setDevice_login_result(GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT device_login_result) {
    this.device_login_result = device_login_result;
  }

  public boolean isDevice_support_dual_stream() {
    return device_support_dual_stream;
  }

  public void setDevice_support_dual_stream(boolean device_support_dual_stream) {
    this.device_support_dual_stream = device_support_dual_stream;
  }

  public boolean isDevice_support_playback() {
    return device_support_playback;
  }

  public void setDevice_support_playback(boolean device_support_playback) {
    this.device_support_playback = device_support_playback;
  }

  public boolean isDevice_support_audio_one_way() {
    return device_support_audio_one_way;
  }

  public void setDevice_support_audio_one_way(boolean device_support_audio_one_way) {
    this.device_support_audio_one_way = device_support_audio_one_way;
  }

  public boolean isDevice_support_audio_two_way() {
    return device_support_audio_two_way;
  }

  public void setDevice_support_audio_two_way(boolean device_support_audio_two_way) {
    this.device_support_audio_two_way = device_support_audio_two_way;
  }

  public int getDevice_device_type() {
    return device_device_type;
  }

  public void setDevice_device_type(int device_device_type) {
    this.device_device_type = device_device_type;
  }

  public boolean isDevice_support_nas_record() {
    return device_support_nas_record;
  }

  public void setDevice_support_nas_record(boolean device_support_nas_record) {
    this.device_support_nas_record = device_support_nas_record;
  }

  public boolean isDevice_support_video_portal() {
    return device_support_video_portal;
  }

  public void setDevice_support_video_portal(boolean device_support_video_portal) {
    this.device_support_video_portal = device_support_video_portal;
  }

  public ArrayList<String> getPresetNameList() {
    return presetNameList;
  }

  public void setPresetNameList(ArrayList<String> presetNameList) {
    this.presetNameList = presetNameList;
  }

  public AudioCodecInfo getAudioCodecInfo() {
    return audioCodecInfo;
  }

  public void setAudioCodecInfo(AudioCodecInfo audioCodecInfo) {
    this.audioCodecInfo = audioCodecInfo;
  }

  public List<IOModules> getIoModulesList() {
    return ioModulesList;
  }

  /**
   * The List passed in and each IOModules in it must be serializable for this bean to serialize.
   */
  public void setIoModulesList(List<IOModules> ioModulesList) {
    this.ioModulesList = ioModulesList;
  }

  public int getServer_version() {
    return server_version;
  }

  public void setServer_version(int server_version) {
    this.server_version = server_version;
  }

  public boolean isDevice_support_monitor() {
    return device_support_monitor;
  }

  public void setDevice_support_monitor(boolean device_support_monitor) {
    this.device_support_monitor = device_support_monitor;
  }

  public ArrayList<String> getInputNameList() {
    return inputNameList;
  }

  public void setInputNameList(ArrayList<String> inputNameList) {
    this.inputNameList = inputNameList;
  }

  /**
   * Holds a format and a compression codec twice, once for the aud fields and once for the mic
   * fields. All four are null until set and are stored as given.
   */
  public static class AudioCodecInfo implements Serializable {
    private static final long serialVersionUID = -2924226393491749914L;
    private GeolibObjectKey.GEO_DEVICE_AUDIO_FORMAT_ENUM audFormat;
    private GeolibObjectKey.GEO_DEVICE_AUDIO_COMPRESS_CODEC audCompressCodec;
    private GeolibObjectKey.GEO_DEVICE_AUDIO_FORMAT_ENUM micFormat;
    private GeolibObjectKey.GEO_DEVICE_AUDIO_COMPRESS_CODEC micCompressCodec;

    public GeolibObjectKey.GEO_DEVICE_AUDIO_FORMAT_ENUM getAudFormat() {
      return audFormat;
    }

    public void setAudFormat(GeolibObjectKey.GEO_DEVICE_AUDIO_FORMAT_ENUM audFormat) {
      this.audFormat = audFormat;
    }

    public GeolibObjectKey.GEO_DEVICE_AUDIO_COMPRESS_CODEC getAudCompressCodec() {
      return audCompressCodec;
    }

    public void setAudCompressCodec(GeolibObjectKey.GEO_DEVICE_AUDIO_COMPRESS_CODEC audCompressCodec) {
      this.audCompressCodec = audCompressCodec;
    }

    public GeolibObjectKey.GEO_DEVICE_AUDIO_FORMAT_ENUM getMicFormat() {
      return micFormat;
    }

    public void setMicFormat(GeolibObjectKey.GEO_DEVICE_AUDIO_FORMAT_ENUM micFormat) {
      this.micFormat = micFormat;
    }

    public GeolibObjectKey.GEO_DEVICE_AUDIO_COMPRESS_CODEC getMicCompressCodec() {
      return micCompressCodec;
    }

    public void setMicCompressCodec(GeolibObjectKey.GEO_DEVICE_AUDIO_COMPRESS_CODEC micCompressCodec) {
      this.micCompressCodec = micCompressCodec;
    }
  }

  /**
   * Carries the output and input name lists for one entry of ioModulesList. Both lists are null
   * until set, unlike the empty lists the outer class starts with. They are also separate from the
   * outer outputNameList and inputNameList, and nothing here keeps the two sets in sync.
   */
  public static class IOModules implements Serializable {
    private static final long serialVersionUID = -1528549337530727377L;
    private List<String> outputNameList;
    private List<String> inputNameList;

    public List<String> getOutputNameList() {
      return outputNameList;
    }

    public void setOutputNameList(List<String> outputNameList) {
      this.outputNameList = outputNameList;
    }

    public List<String> getInputNameList() {
      return inputNameList;
    }

    public void setInputNameList(List<String> inputNameList) {
      this.inputNameList = inputNameList;
    }
  }
}
