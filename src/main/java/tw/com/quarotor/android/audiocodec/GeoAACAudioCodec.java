/*
 * AAC implementation of IGeoAudioCodec: the constructor opens a native encoder for 16000 Hz, one
 * channel, 16-bit input, and its handle gates encode until destory releases it.
 */
package tw.com.quarotor.android.audiocodec;

import tw.com.quarotor.android.GeoAAC;

public class GeoAACAudioCodec implements IGeoAudioCodec{
	
	private GeoAAC aacCodec;
	private long aacCodecHandleId = -1;
	
	public GeoAACAudioCodec() {
		aacCodec = new GeoAAC();
		
		aacCodecHandleId = aacCodec.InitEnc(16000, 1, 16);
	}

	@Override
	public long encode(byte[] inputAudioBuffer, byte[] outputAACBuffer, int dataSize) {
		// A negative handle, as left after destory, makes encode return 0 without touching the
		// buffers.
		if(aacCodecHandleId<0){
			return 0;
		}
		
		// dataSize doubles as the output length given to the encoder.
		return aacCodec.Encode(aacCodecHandleId, inputAudioBuffer, dataSize, outputAACBuffer, dataSize);
	}
	
	@Override
	public void destory() {

		if(aacCodecHandleId<0){
			return;
		}
		
		aacCodec.ReleaseEnc(aacCodecHandleId);
		aacCodecHandleId = -1;
	}
}
