/*
 * Holds the capability report for one device query. It covers identity (query id, MAC, name,
 * device type), the connection outcome, user and camera counts, camera and IO mask fields,
 * per-feature support values stored as ints, audio options, and lists of camera and output names.
 * Every field is a plain value with its own getter and setter, with no cross-field checks. Counts,
 * masks and name lists can therefore disagree unless whoever fills the bean keeps them in step.
 * connection_odm is the only boolean and the only field given an explicit initial value.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The type Query device info bean.
 *
 */
public class QueryDeviceInfoBean implements Cloneable , Serializable
{
    private static final long serialVersionUID = 5834762043537207839L;

    private long queryId;
    private String mac;
    private String name; // 設備名稱
    private int device_type;
    private int connection_result;
    private int number_current_user; // 目前使用者在線數量
    private int number_camera; // 攝影機數量
    /**
     * Mask fields are 32-bit ints; if read as one bit per source, 5 (binary 101) marks bits 0 and
     * 2, and at most 32 sources fit.
     */
    private int camera_mask; // 提供攝影機來源
    private int viewlog_port;
    /**
     * The support_* fields are ints, not booleans; this class does not fix which value means
     * supported.
     */
    private int support_playback; // 支援遠端回放
    private int support_ptz; // 支援 PTZ
    private int support_ir_led; // 支援紅外線
    private int support_fisheye; // 支援全景
    private int support_dual_stream; // 支援雙串流
    private int audio_callback;
    private int audio_one_way;
    /**
     * cameras_name and output_name start null, and nothing ties their sizes to number_camera or
     * io_output_mask.
     */
    private List<String> cameras_name;
    private int io_input_mask;
    private int io_output_mask;
    private List<String> output_name;

    /**
     * Explicitly false, which is also Java's default; the setter names its parameter status.
     */
    private boolean connection_odm = false;


    public boolean isConnection_odm() {
        return connection_odm;
    }

    public void setConnection_odm(boolean status) {
        this.connection_odm = status;
    }

    public long getQueryId() {
        return queryId;
    }

    public void setQueryId(long queryId) {
        this.queryId = queryId;
    }

    public int getSupport_playback() {
        return support_playback;
    }

    public void setSupport_playback(int support_playback) {
        this.support_playback = support_playback;
    }

    public int getNumber_current_user() {
        return number_current_user;
    }

    public void setNumber_current_user(int number_current_user) {
        this.number_current_user = number_current_user;
    }

    public List<String> getOutput_name() {
        return output_name;
    }

    public void setOutput_name(List<String> output_name) {
        this.output_name = output_name;
    }

    public int getAudio_one_way() {
        return audio_one_way;
    }

    public void setAudio_one_way(int audio_one_way) {
        this.audio_one_way = audio_one_way;
    }

    public int getConnection_result() {
        return connection_result;
    }

    public void setConnection_result(int connection_result) {
        this.connection_result = connection_result;
    }

    public int getNumber_camera() {
        return number_camera;
    }

    public void setNumber_camera(int number_camera) {
        this.number_camera = number_camera;
    }

    public int getCamera_mask() {
        return camera_mask;
    }

    public void setCamera_mask(int camera_mask) {
        this.camera_mask = camera_mask;
    }

    public int getViewlog_port() {
        return viewlog_port;
    }

    public void setViewlog_port(int viewlog_port) {
        this.viewlog_port = viewlog_port;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public int getSupport_ir_led() {
        return support_ir_led;
    }

    public void setSupport_ir_led(int support_ir_led) {
        this.support_ir_led = support_ir_led;
    }

    public int getSupport_fisheye() {
        return support_fisheye;
    }

    public void setSupport_fisheye(int support_fisheye) {
        this.support_fisheye = support_fisheye;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSupport_ptz() {
        return support_ptz;
    }

    public void setSupport_ptz(int support_ptz) {
        this.support_ptz = support_ptz;
    }

    public int getAudio_callback() {
        return audio_callback;
    }

    public void setAudio_callback(int audio_callback) {
        this.audio_callback = audio_callback;
    }

    public int getIo_input_mask() {
        return io_input_mask;
    }

    public void setIo_input_mask(int io_input_mask) {
        this.io_input_mask = io_input_mask;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getIo_output_mask() {
        return io_output_mask;
    }

    public void setIo_output_mask(int io_output_mask) {
        this.io_output_mask = io_output_mask;
    }

    public List<String> getCameras_name() {
        return cameras_name;
    }

    public void setCameras_name(List<String> cameras_name) {
        this.cameras_name = cameras_name;
    }

    public int getSupport_dual_stream() {
        return support_dual_stream;
    }

    public void setSupport_dual_stream(int support_dual_stream) {
        this.support_dual_stream = support_dual_stream;
    }

}
