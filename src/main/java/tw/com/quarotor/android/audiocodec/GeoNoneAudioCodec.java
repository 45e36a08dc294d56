/*
 * Pass-through codec: encode copies dataSize bytes unchanged and returns that count, and destory
 * has nothing to free.
 */
package tw.com.quarotor.android.audiocodec;

public class GeoNoneAudioCodec implements IGeoAudioCodec{


	@Override
	public long encode(byte[] inputAudioBuffer, byte[] outputAACBuffer, int dataSize) {
		System.arraycopy(inputAudioBuffer, 0, outputAACBuffer, 0, dataSize);
		return dataSize;
	}

	@Override
	public void destory() {
		
	}
}
