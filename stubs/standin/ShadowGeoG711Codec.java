// Stand-in for the maker's closed native library geo_g711 behind
// tw.com.quarotor.android.GeoG711Codec: a Robolectric shadow that skips the library loading and
// encodes G.711 mu-law in Java (ITU-T G.711, 16-bit little-endian PCM in, one byte per sample out).
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tw.com.quarotor.android.GeoG711Codec;

@Implements(GeoG711Codec.class)
public class ShadowGeoG711Codec {

    private static final int BIAS = 0x84, CLIP = 32635;

    @Implementation
    protected static void __staticInitializer__() {
    }

    /** buf: PCM input of bufLen bytes; byPCMCode: mu-law output. Returns the bytes written. */
    @Implementation
    protected int voiceEncode(byte[] buf, byte[] byPCMCode, int bufLen) {
        int n = Math.min(Math.min(bufLen, buf.length) / 2, byPCMCode.length);
        for (int i = 0; i < n; i++) {
            byPCMCode[i] = linearToUlaw((short) ((buf[2 * i] & 0xff) | (buf[2 * i + 1] << 8)));
        }
        return n;
    }

    static byte linearToUlaw(int sample) {
        int sign = (sample >> 8) & 0x80;
        if (sign != 0) sample = -sample;
        if (sample > CLIP) sample = CLIP;
        sample += BIAS;
        int exponent = 7;
        for (int mask = 0x4000; (sample & mask) == 0 && exponent > 0; mask >>= 1) exponent--;
        int mantissa = (sample >> (exponent + 3)) & 0x0f;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }
}
