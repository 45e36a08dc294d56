/*
 * G.711 implementation of IGeoAudioCodec over GeoG711Codec; after destory drops the codec, encode
 * returns 0.
 */
package tw.com.quarotor.android.audiocodec;

import tw.com.quarotor.android.GeoG711Codec;

public class GeoG711uAudioCodec implements IGeoAudioCodec{
	
	GeoG711Codec geoG711Codec = new GeoG711Codec();

	@Override
	public long encode(byte[] inputAudioBuffer, byte[] outputAACBuffer, int dataSize) {
		if(geoG711Codec==null){
			return 0;
		}
		// The native int result is widened to the interface's long.
		return geoG711Codec.voiceEncode(inputAudioBuffer, outputAACBuffer, dataSize);
	}

	@Override
	public void destory() {
		geoG711Codec= null;
	}
}
