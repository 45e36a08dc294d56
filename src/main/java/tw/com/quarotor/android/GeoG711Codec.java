/*
 * Native G.711 voice encode and decode bindings, loaded from the geo_g711 library when the class
 * initializes.
 */
package tw.com.quarotor.android;

public class GeoG711Codec {

	static {
		System.loadLibrary("geo_g711");
	}

	public native int  voiceEncode(byte[] buf, byte[] byPCMCode, int bufLen);

	public native int  voiceDecode(byte[] buf, byte[] byPCMCode, int bufLen);
}
