/*
 * Holds one cell's latest frame as three reusable direct buffers keyed "y", "u" and "v", with the
 * frame's sizes and a change counter. setYUVData and release are the writers, while hasData,
 * transferToByteArray and the getters serve readers. Every change to the map and the counter
 * happens under the object's lock, so a reader using the synchronized methods sees one whole frame
 * and never planes mixed from two frames.
 */
package tw.com.quarotor.module.liveview.myview.openglview.utils;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * The Y, U and V planes of the last frame of one grid cell, under the keys "y", "u" and "v", kept
 * in direct buffers so GL can upload them. Frames are copied in, because the senders free their
 * arrays right after handing a frame over. Every change raises the version, so a renderer knows
 * when to upload again.
 */
public class MyYUVByteBufferMap extends HashMap<String, ByteBuffer> {

    private int width, height, heightUV;
    /**
     * Raised by every setYUVData and release; a reader compares it with the last value it saw to
     * notice a new frame or a release.
     */
    private int version;

    public synchronized void setYUVData(byte[] y, byte[] u, byte[] v, int width, int height, int heightUV) {
        copy("y", y);
        copy("u", u);
        copy("v", v);
        this.width = width;
        this.height = height;
        this.heightUV = heightUV;
        version++;
    }

    private void copy(String key, byte[] data) {
        ByteBuffer buffer = get(key);
        // A buffer is reused while the plane length stays the same. Every 640x480 frame has a
        // 307200-byte Y plane, so only a change of resolution allocates new memory.
        if (buffer == null || buffer.capacity() != data.length) {
            buffer = ByteBuffer.allocateDirect(data.length);
            put(key, buffer);
        }
        // Together, clear, put and flip leave position 0 and the limit at the plane length, ready
        // to be read from the start.
        buffer.clear();
        buffer.put(data);
        buffer.flip();
    }

    /**
     * Drops the planes, so the cell shows no picture any more.
     */
    public synchronized void release() {
        clear();
        // The sizes are zeroed too, so after release hasData is false and the getters report 0.
        width = height = heightUV = 0;
        version++;
    }

    public synchronized boolean hasData() {
        return get("y") != null;
    }

    /**
     * Copies of the planes as arrays; a key maps to null when no frame is kept.
     */
    public synchronized Map<String, byte[]> transferToByteArray() {
        Map<String, byte[]> result = new HashMap<>();
        for (String key : new String[]{"y", "u", "v"}) {
            ByteBuffer buffer = get(key);
            byte[] data = null;
            if (buffer != null) {
                data = new byte[buffer.remaining()];
                // Reading through duplicate() leaves the stored buffer's position untouched, so
                // repeated calls return the same bytes.
                buffer.duplicate().get(data);
            }
            result.put(key, data);
        }
        return result;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getHeightUV() {
        return heightUV;
    }

    public int getVersion() {
        return version;
    }
}
