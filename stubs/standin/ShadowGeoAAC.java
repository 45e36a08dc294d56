// Stand-in for the maker's closed native AAC encoder geoAAC behind tw.com.quarotor.android.GeoAAC:
// a Robolectric shadow that skips the library loading. It keeps the encoder handles and takes the
// PCM it is given, but has no AAC encoder, so it produces no output (0 bytes written).
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import tw.com.quarotor.android.GeoAAC;

@Implements(GeoAAC.class)
public class ShadowGeoAAC {

    private static final AtomicLong IDS = new AtomicLong();
    /** Open encoders: handle -> PCM bytes taken so far. */
    public static final Map<Long, Long> ENCODERS = new ConcurrentHashMap<>();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long InitEnc(long samplerate, long channel, long bitwide) {
        if (samplerate <= 0 || channel < 1 || channel > 2 || bitwide != 16) return -1;
        long id = IDS.incrementAndGet();
        ENCODERS.put(id, 0L);
        return id;
    }

    @Implementation
    protected long Encode(long encChnId, byte[] input, long inputLength, byte[] output, long outputLength) {
        Long taken = ENCODERS.get(encChnId);
        if (taken == null || input == null) return -1;
        ENCODERS.put(encChnId, taken + Math.min(inputLength, input.length));
        return 0;
    }

    @Implementation
    protected void ReleaseEnc(long encChnId) {
        ENCODERS.remove(encChnId);
    }
}
