// Stand-in for the maker's closed native fisheye libraries geofisheye and geolib_fisheye_adapter
// behind tw.com.quarotor.android.GeoLibFisheye: a Robolectric shadow that skips the library
// loading. It keeps the dewarp controller state (view mode, mount type, pan/tilt/zoom of the
// views, source circle) and the last source image; it renders nothing (no OpenGL here), and its
// snapshot is the source image's first channel scaled to the view size, as gray RGBA.
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tw.com.quarotor.android.GeoLibFisheye;

@Implements(GeoLibFisheye.class)
public class ShadowGeoLibFisheye {

    private static final int VIEW_QUAD = 0, VIEW_360 = 1, VIEW_180 = 2, FORMAT_RGBA = 0, FORMAT_RGB = 1;
    private static final Object LOCK = new Object();
    private static int viewWidth, viewHeight, imageWidth, imageHeight, imageFormat, textureId, viewMode, mountType;
    private static byte[] image;
    private static float[] quadPan = new float[4], quadTilt = new float[4], quadZoom = {100, 100, 100, 100};
    private static float[] pan360 = new float[3], tilt360 = new float[3], zoom360 = {100, 100, 100};
    private static float pan180, ptzPan, ptzTilt, ptzZoom = 100, centerX, centerY, radius;
    /** Source frames handed to the dewarper so far. */
    public static volatile int imagesReceived;

    /** Replaces the static block: everything but loading the libraries, i.e. the TAG field. */
    @Implementation
    protected static void __staticInitializer__() {
        try {
            java.lang.reflect.Field tag = GeoLibFisheye.class.getDeclaredField("TAG");
            tag.setAccessible(true);
            tag.set(null, GeoLibFisheye.class.getSimpleName());
        } catch (ReflectiveOperationException e) {
            // Robolectric leaves static fields non-final; if not, logs carry a null tag
        }
    }

    @Implementation
    protected static void init() {
        synchronized (LOCK) { textureId = 1; image = null; }
    }

    @Implementation
    protected static void setup(int width, int height) {
        synchronized (LOCK) { viewWidth = width; viewHeight = height; }
    }

    @Implementation
    protected static void render(boolean ptzReset, boolean zoomReset) {
        synchronized (LOCK) {
            if (ptzReset) { quadPan = new float[4]; quadTilt = new float[4]; pan360 = new float[3]; tilt360 = new float[3]; pan180 = ptzPan = ptzTilt = 0; }
            if (zoomReset) { quadZoom = new float[]{100, 100, 100, 100}; zoom360 = new float[]{100, 100, 100}; ptzZoom = 100; }
        }
    }

    @Implementation
    protected static void updateImage(int width, int height, byte[] data, boolean reverse, int format) {
        synchronized (LOCK) {
            if (width != imageWidth || height != imageHeight) { centerX = width / 2f; centerY = height / 2f; radius = Math.min(width, height) / 2f; }
            imageWidth = width; imageHeight = height; imageFormat = format;
            image = data == null ? null : data.clone();
            imagesReceived++;
        }
    }

    /** Moves the view of the current mode by the drag amounts x and y. */
    @Implementation
    protected static void panTilt(float x, float y, float speed, float maxSpeedPan, float maxSpeedTilt, float resistenceTilt) {
        float dp = Math.max(-maxSpeedPan, Math.min(maxSpeedPan, x * speed));
        float dt = Math.max(-maxSpeedTilt, Math.min(maxSpeedTilt, y * speed)) * (1 - Math.max(0, Math.min(1, resistenceTilt)));
        synchronized (LOCK) {
            if (viewMode == VIEW_QUAD) { quadPan[0] = wrap(quadPan[0] + dp); quadTilt[0] = Math.max(0, Math.min(90, quadTilt[0] + dt)); }
            else if (viewMode == VIEW_360) for (int i = 0; i < pan360.length; i++) pan360[i] = wrap(pan360[i] + dp);
            else if (viewMode == VIEW_180) pan180 = Math.max(-90, Math.min(90, pan180 + dp));
            else { ptzPan = wrap(ptzPan + dp); ptzTilt = Math.max(0, Math.min(90, ptzTilt + dt)); }
        }
    }

    @Implementation
    protected static void zoom(float change, float maxZoom, float speed) {
        synchronized (LOCK) {
            float max = Math.max(100, maxZoom);
            if (viewMode == VIEW_QUAD) quadZoom[0] = Math.max(100, Math.min(max, quadZoom[0] + change * speed));
            else if (viewMode == VIEW_360) zoom360[0] = Math.max(100, Math.min(max, zoom360[0] + change * speed));
            else ptzZoom = Math.max(100, Math.min(max, ptzZoom + change * speed));
        }
    }

    private static float wrap(float degrees) {
        return ((degrees % 360) + 360) % 360;
    }

    @Implementation
    protected static int getTextureId() {
        // A fixed id comes back: 1 after init and 0 after shutdown. No OpenGL texture exists
        // behind it, because this class renders nothing, so a caller that binds it gets no
        // picture.
        return textureId;
    }

    @Implementation
    protected static void shutdown() {
        synchronized (LOCK) { textureId = 0; image = null; }
    }

    @Implementation
    protected static byte[] snapshot() {
        synchronized (LOCK) {
            if (image == null || imageWidth <= 0 || imageHeight <= 0) return null;
            int w = viewWidth > 0 ? viewWidth : imageWidth, h = viewHeight > 0 ? viewHeight : imageHeight;
            int step = imageFormat == FORMAT_RGBA ? 4 : imageFormat == FORMAT_RGB ? 3 : 1;
            byte[] rgba = new byte[w * h * 4];
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    int src = ((row * imageHeight / h) * imageWidth + col * imageWidth / w) * step, o = (row * w + col) * 4;
                    rgba[o] = rgba[o + 1] = rgba[o + 2] = src < image.length ? image[src] : 0;
                    rgba[o + 3] = (byte) 0xff;
                }
            }
            return rgba;
        }
    }

    @Implementation
    protected static void changeViewMode(int viewModeEnumValue) {
        synchronized (LOCK) { viewMode = viewModeEnumValue; }
    }

    @Implementation
    protected static void changeMountType(int mountTypeEnumValue) {
        synchronized (LOCK) { mountType = mountTypeEnumValue; }
    }

    /** Answers through the static callback, as the native library does. */
    @Implementation
    protected void getFisheyeControllerInfo() {
        float[] qp, qt, qz, p3, t3, z3;
        float[] v;
        int mount, view;
        synchronized (LOCK) {
            qp = quadPan.clone(); qt = quadTilt.clone(); qz = quadZoom.clone(); p3 = pan360.clone(); t3 = tilt360.clone(); z3 = zoom360.clone();
            v = new float[]{pan180, ptzPan, ptzTilt, ptzZoom, centerX, centerY, radius};
            mount = mountType;
            view = viewMode;
        }
        GeoLibFisheye.getFisheyeControllerInfo_callBack_jni(qp, qt, qz, p3, t3, z3, v[0], v[1], v[2], v[3], v[4], v[5], v[6], mount, view);
    }

    @Implementation
    protected static void setFisheyeControllerInfo(float[] quadPanRaw, float[] quadTiltRaw, float[] quadZoomRaw,
                                                   float[] panorama360PanRaw, float[] panorama360TiltRaw, float[] panorama360ZoomRaw,
                                                   float panorama180Pan, float ptzPanValue, float ptzTiltValue, float ptzZoomValue,
                                                   float circleCenterX, float circleCenterY, float circleRadius,
                                                   int mountTypeEnumValue, int viewModeEnumValue) {
        synchronized (LOCK) {
            if (quadPanRaw != null) quadPan = quadPanRaw.clone();
            if (quadTiltRaw != null) quadTilt = quadTiltRaw.clone();
            if (quadZoomRaw != null) quadZoom = quadZoomRaw.clone();
            if (panorama360PanRaw != null) pan360 = panorama360PanRaw.clone();
            if (panorama360TiltRaw != null) tilt360 = panorama360TiltRaw.clone();
            if (panorama360ZoomRaw != null) zoom360 = panorama360ZoomRaw.clone();
            pan180 = panorama180Pan; ptzPan = ptzPanValue; ptzTilt = ptzTiltValue; ptzZoom = ptzZoomValue;
            centerX = circleCenterX; centerY = circleCenterY; radius = circleRadius;
            mountType = mountTypeEnumValue; viewMode = viewModeEnumValue;
        }
    }
}
