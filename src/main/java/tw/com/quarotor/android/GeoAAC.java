/*
 * Native AAC encoder bindings from the geoAAC library: InitEnc returns a handle that Encode and
 * ReleaseEnc take.
 */
package tw.com.quarotor.android;

public class GeoAAC {
	
	static {
		System.loadLibrary("geoAAC");
	}

	public native long InitEnc(long samplerate, long channel, long bitwide);

	public native long Encode(long EncChnId, byte[] intput, long inputLength, byte[] output, long outputLength);

	public native void ReleaseEnc(long EncChnId);
}
