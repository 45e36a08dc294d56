/*
 * Holds one block of audio for a device: the raw bytes plus format values kept as plain ints and
 * longs, namely sample rate, bytes per sample, channel mode and data type. data_size is a separate
 * field from data.length, and the setters do not keep the two in step.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

public class DeviceAudioInfoBean implements Serializable{

	private static final long serialVersionUID = 5617508318612849607L;

	public long getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}
	public int getData_type() {
		return data_type;
	}
	public void setData_type(int data_type) {
		this.data_type = data_type;
	}
	public int getSample_rate() {
		return sample_rate;
	}
	public void setSample_rate(int sample_rate) {
		this.sample_rate = sample_rate;
	}
	public int getBytes_per_sample() {
		return bytes_per_sample;
	}
	public void setBytes_per_sample(int bytes_per_sample) {
		this.bytes_per_sample = bytes_per_sample;
	}
	public long getData_size() {
		return data_size;
	}
	public void setData_size(long data_size) {
		this.data_size = data_size;
	}
	/**
	 * Returns the stored array itself, so writing into it changes this bean's audio; setData
	 * likewise keeps the caller's array rather than copying it.
	 */
	public byte[] getData() {
		return data;
	}
	public void setData(byte[] data) {
		this.data = data;
	}
	public int getChannel_mode() {
		return channel_mode;
	}
	public void setChannel_mode(int channel_mode) {
		this.channel_mode = channel_mode;
	}

	private long deviceId;
	private int data_type;
	private int sample_rate;
	private int bytes_per_sample;
	private long data_size;
	private  byte[] data;
	private int channel_mode;

}
