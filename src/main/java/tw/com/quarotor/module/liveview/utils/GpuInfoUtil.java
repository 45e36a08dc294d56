/*
 * Caches the GL renderer name and maximum texture size in static fields. saveGpuInfo fills them
 * from a GL thread, and the getters answer with fallbacks until then.
 */
package tw.com.quarotor.module.liveview.utils;

import android.content.Context;
import android.opengl.GLES20;
import android.preference.PreferenceManager;

import tw.com.quarotor.module.liveview.common.Constants;

/**
 * What is known about the GPU. The values are read by the live view renderers once they have a GL
 * context (saveGpuInfo); until then the renderer is unknown, the texture size is the default 2048
 * and the GPU is not taken for a Tegra 2.
 */
public class GpuInfoUtil {

    private static String gpuRender;
    /**
     * 0 means not read yet, and the getter then reports Constants.DEFAULT_GL_MAX_TEXTURE_SIZE.
     */
    private static int maxTextureSize;

    /**
     * Must run on a thread with a current GL context. Keeps GL_RENDERER and GL_MAX_TEXTURE_SIZE and
     * stores them under the preference keys of Constants, where the app reads the texture size at
     * its next start.
     */
    public static void saveGpuInfo(Context context) {
        int[] size = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
        String renderer = GLES20.glGetString(GLES20.GL_RENDERER);
        // Without a current context these queries give null or 0. Returning here keeps any values
        // stored before and writes nothing to preferences.
        if (renderer == null || size[0] <= 0) {
            return;
        }
        gpuRender = renderer;
        maxTextureSize = size[0];
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(Constants.SHARED_PREFERENCES_KEY_GL_MAX_TEXTURE_SIZE, maxTextureSize)
                .putString(Constants.SHARED_PREFERENCES_KEY_GL_RENDERER, gpuRender)
                .apply();
    }

    public static String getGpuRender() {
        // Empty string, not null, until saveGpuInfo has succeeded.
        return gpuRender != null ? gpuRender : "";
    }

    public static int getOpengelMaxTextureSize() {
        return maxTextureSize > 0 ? maxTextureSize : Constants.DEFAULT_GL_MAX_TEXTURE_SIZE;
    }

    /**
     * A Tegra 2 reports its renderer as plain "NVIDIA Tegra"; later Tegra chips add their number.
     */
    public static boolean isTegra2() {
        // trim lets a renderer name with trailing spaces still end in "Tegra". A name followed by
        // a chip number ends in that number and does not match.
        return gpuRender != null && (gpuRender.trim().endsWith("Tegra") || gpuRender.contains("Tegra 2"));
    }
}
