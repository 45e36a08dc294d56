/*
 * Two unrelated jobs share this class: per-instance storage of the last frame for each grid cell,
 * and static GL helpers. Once a context is current, a renderer builds a program with
 * createProgram. Then, for each cell, it binds textures with bindYUVTextures or
 * bindExternalTexture, sets any pano uniforms and calls drawQuad. bindYUVTextures compares a
 * per-slot version kept by the caller with the map's version, so an unchanged frame is not
 * uploaded again.
 */
package tw.com.quarotor.module.liveview.myview.openglview.utils;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the last YUV frame of every grid cell of one live view (slot = grid index), and holds the
 * GL pieces the YUV and 360 renderers share: the shader programs, the plane upload and a
 * full-viewport quad. The GL methods must run on a thread with a current GL context.
 */
public class GLGraphicsUtil {
    private static final String TAG = "GLGraphicsUtil";

    /**
     * Fixed at construction with one slot per grid index; slots are never added or removed, and a
     * maxGridInPage of 0 gives an empty list.
     */
    private final List<MyYUVByteBufferMap> byteBufferList;

    /**
     * One empty slot per cell; the plane buffers are only made when a frame arrives.
     */
    public GLGraphicsUtil(int maxGridInPage) {
        List<MyYUVByteBufferMap> list = new ArrayList<>();
        for (int i = 0; i < maxGridInPage; i++) {
            list.add(new MyYUVByteBufferMap());
        }
        byteBufferList = Collections.unmodifiableList(list);
    }

    public List<MyYUVByteBufferMap> getByteBufferList() {
        return byteBufferList;
    }

    public void relaseAllBuffer() {
        // Releases the plane buffers of every slot; the slots themselves stay in the list.
        for (MyYUVByteBufferMap map : byteBufferList) {
            map.release();
        }
    }

    //----- GL part

    private static final FloatBuffer QUAD_POSITION = floatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    /** Row 0 of a plane is the top of the picture, so v runs from 1 at the bottom to 0 at the top. */
    private static final FloatBuffer QUAD_TEXTURE = floatBuffer(new float[]{0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f});

    /**
     * vPosition carries the clip-space position, -1 to 1 across the viewport, which the 360 path
     * uses as the pixel's place on the view plane.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "varying vec2 vPosition;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTexCoord = aTexCoord;\n" +
            "    vPosition = aPosition.xy;\n" +
            "}\n";

    /**
     * For a 360 picture (equirectangular) the texture point is found from the viewing ray of the
     * pixel: uTan holds the tangents of half the view angles, uYaw and uPitch the view direction.
     */
    private static final String PANO_TEXCOORD =
            "    vec3 d = normalize(vec3(vPosition.x * uTan.x, vPosition.y * uTan.y, 1.0));\n" +
            "    d = vec3(d.x, d.y * cos(uPitch) + d.z * sin(uPitch), d.z * cos(uPitch) - d.y * sin(uPitch));\n" +
            "    d = vec3(d.x * cos(uYaw) + d.z * sin(uYaw), d.y, d.z * cos(uYaw) - d.x * sin(uYaw));\n" +
            "    t = vec2(0.5 + atan(d.x, d.z) / 6.2831853, 0.5 - asin(clamp(d.y, -1.0, 1.0)) / 3.1415927);\n";

    /** BT.601 video range YUV to RGB. */
    private static final String YUV_TO_RGB =
            "    float y = 1.164 * (texture2D(sTextureY, t).r - 0.0625);\n" +
            "    float u = texture2D(sTextureU, t).r - 0.5;\n" +
            "    float v = texture2D(sTextureV, t).r - 0.5;\n" +
            "    vec3 rgb = vec3(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u);\n";

    /**
     * Builds the program for three YUV plane textures (units 0, 1, 2) or for one external (OES)
     * texture on unit 0, drawing the picture flat or as a 360 view. Returns 0 when it fails.
     */
    public static int createProgram(boolean isPano, boolean isExternalTexture) {
        // One source is assembled from the flags. Example for isPano: at the view centre vPosition
        // is (0,0), so d is (0,0,1). With yaw 0 and pitch 0, atan gives 0 and t is (0.5,0.5), the
        // middle of the picture. With a yaw of a quarter turn, d becomes (1,0,0) and t.x becomes
        // 0.75.
        String fragmentShader = (isExternalTexture ? "#extension GL_OES_EGL_image_external : require\n" : "") +
                "#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\n" +
                (isExternalTexture ? "uniform samplerExternalOES sTextureY;\n" : "uniform sampler2D sTextureY;\nuniform sampler2D sTextureU;\nuniform sampler2D sTextureV;\n") +
                (isPano ? "uniform float uYaw;\nuniform float uPitch;\nuniform vec2 uTan;\n" : "") +
                "uniform float uAlpha;\n" +
                "varying vec2 vTexCoord;\n" +
                "varying vec2 vPosition;\n" +
                "void main() {\n" +
                "    vec2 t = vTexCoord;\n" +
                (isPano ? PANO_TEXCOORD : "") +
                (isExternalTexture ? "    vec3 rgb = texture2D(sTextureY, t).rgb;\n" : YUV_TO_RGB) +
                "    gl_FragColor = vec4(rgb, uAlpha);\n" +
                "}\n";
        // A shader that failed to compile is logged in loadShader and shows up here as a failed
        // link.
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        // glUniform1i only acts on the program in use, so the program is made current to fix the
        // sampler units once; they hold for the program's lifetime.
        GLES20.glUseProgram(program);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTextureY"), 0);
        if (!isExternalTexture) {
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTextureU"), 1);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTextureV"), 2);
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * Binds the three plane textures of a cell (textures[offset..offset+2]) to units 0, 1, 2 and
     * uploads the kept planes when they changed since uploadedVersion[slot]. Returns false when
     * the cell has no frame.
     */
    public static boolean bindYUVTextures(MyYUVByteBufferMap map, int[] textures, int offset, int[] uploadedVersion, int slot) {
        synchronized (map) {
            if (!map.hasData()) {
                return false;
            }
            // Uploads only when the map's version differs from the one this caller last uploaded
            // to this slot; otherwise the textures already hold the frame and are only bound.
            boolean upload = uploadedVersion[slot] != map.getVersion();
            // The key order matches texture units 0, 1 and 2, which are sampled as sTextureY,
            // sTextureU and sTextureV.
            String[] keys = {"y", "u", "v"};
            for (int i = 0; i < 3; i++) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[offset + i]);
                if (upload) {
                    ByteBuffer plane = map.get(keys[i]);
                    // Example with 1280x720 and 1280-byte rows: Y is 921600 / 720 = 1280 wide, and
                    // a U plane of 230400 bytes over 360 rows is 640 wide.
                    int height = i == 0 ? map.getHeight() : map.getHeightUV();
                    // The row length comes from the plane size, so rows with padding are read whole.
                    int width = plane.remaining() / Math.max(height, 1);
                    // Rows whose width is not a multiple of four are not padded in the buffer, so
                    // unpacking must read them byte-aligned.
                    GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                    // GL_LUMINANCE puts each byte into r, g and b, and the shader reads .r.
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                            GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
                    // Linear filtering without mipmaps, together with clamping, is what ES 2.0
                    // allows for textures whose sizes are not powers of two; these settings stay
                    // with the texture.
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                }
            }
            // Recorded even when nothing was uploaded, in which case the value is unchanged.
            uploadedVersion[slot] = map.getVersion();
            return true;
        }
    }

    /**
     * Binds an external (OES) texture, e.g. a decoder output, to unit 0.
     */
    public static void bindExternalTexture(int texture) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
    }

    /**
     * Draws the quad with the program in use, transformed by mvpMatrix, into the current viewport.
     */
    public static void drawQuad(int program, float[] mvpMatrix, float alpha) {
        // Locations are looked up on every call, so any program that uses these names works.
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, QUAD_POSITION);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, QUAD_TEXTURE);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uAlpha"), alpha);
        // The four vertices form a strip (bottom-left, bottom-right, top-left, top-right), making
        // two triangles that cover the viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // A direct buffer in native order, as glVertexAttribPointer reads it; position(0) rewinds
        // after put so drawing starts at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
