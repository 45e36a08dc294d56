/*
 * Encoder contract: encode fills the output buffer from dataSize input bytes, and destory frees
 * the codec.
 */
package tw.com.quarotor.android.audiocodec;

public interface IGeoAudioCodec{
	public long encode(byte[] inputAudioBuffer, byte[] outputAACBuffer, int dataSize);
	public void destory();
}
