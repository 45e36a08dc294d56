/*
 * Holds a fisheye camera's saved dewarp settings as a serializable tree. It keeps pan, tilt and
 * zoom values for the quad, 360 panorama, 180 panorama and PTZ layouts, a source circle filter,
 * and the selected view mode and mount type. Each nested class is Serializable and fills in its
 * defaults in its own constructor, so a freshly built bean serializes as a complete graph with no
 * null branches. Getters return the live nested objects and arrays, so callers edit settings in
 * place. Setters store the passed reference as it is.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

import tw.com.quarotor.android.GeolibFisheyeObjectKey;

public class FisheyeControllerInfoBean implements Serializable {
    private static final long serialVersionUID = -1493960030317073594L;


    /**
     * Quad keeps four entries per array, while the 360 panorama below keeps three. Code that
     * indexes either one must respect that length unless a setter has swapped in a different
     * array.
     */
    private Quad quad = new Quad();
    private Panorama_360 panorama_360 = new Panorama_360();
    private Panorama_180 panorama_180 = new Panorama_180();
    private Ptz ptz = new Ptz();

    private Source_filter source_filter = new Source_filter();
    /**
     * The defaults come from passing 0 to the library's conversion helpers rather than from a
     * named enum constant. Changing what those helpers map 0 to changes the starting mode and
     * mount of every new bean.
     */
    private GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE view_mode = GeolibFisheyeObjectKey.conversion_viewMode(0);
    private  GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE mount_type = GeolibFisheyeObjectKey.conversion_mountType(0);

    /**
     * Boxed Long that stays null after construction until setKey is called.
     */
    private Long key;
    public FisheyeControllerInfoBean() {
    }

    public Quad getQuad() {
        return quad;
    }

    /**
     * Stores the caller's object itself, so later changes made through either reference show up in
     * both.
     */
    public void setQuad(Quad quad) {
        this.quad = quad;
    }

    public Panorama_360 getPanorama_360() {
        return panorama_360;
    }

    public void setPanorama_360(Panorama_360 panorama_360) {
        this.panorama_360 = panorama_360;
    }

    public Panorama_180 getPanorama_180() {
        return panorama_180;
    }

    public void setPanorama_180(Panorama_180 panorama_180) {
        this.panorama_180 = panorama_180;
    }

    public Ptz getPtz() {
        return ptz;
    }

    public void setPtz(Ptz ptz) {
        this.ptz = ptz;
    }

    public Source_filter getSource_filter() {
        return source_filter;
    }

    public void setSource_filter(Source_filter source_filter) {
        this.source_filter = source_filter;
    }

    public GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE getView_mode() {
        return view_mode;
    }

    public void setView_mode(GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE view_mode) {
        this.view_mode = view_mode;
    }

    public GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE getMount_type() {
        return mount_type;
    }

    public void setMount_type(GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE mount_type) {
        this.mount_type = mount_type;
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    /**
     * Pan and tilt start at 0 and zoom at 100 in all four entries. The arrays are created per
     * instance, so two beans never share them unless a setter passes in the same array.
     */
    public static class Quad implements Serializable {
        private static final long serialVersionUID = -611507632125231679L;

        public Quad() {
            this.pan = new float[]{0f, 0f, 0f, 0f};
            this.tilt = new float[]{0f, 0f, 0f, 0f};
            this.zoom = new float[]{100f, 100f, 100f, 100f};
        }

        private float[] pan;
        private float[] tilt;
        private float[] zoom;

        public float[] getPan() {
            return pan;
        }

        /**
         * Accepts any length, and null as well. Nothing here checks that the array matches the
         * four-entry default.
         */
        public void setPan(float[] pan) {
            this.pan = pan;
        }

        public float[] getTilt() {
            return tilt;
        }

        public void setTilt(float[] tilt) {
            this.tilt = tilt;
        }

        public float[] getZoom() {
            return zoom;
        }

        public void setZoom(float[] zoom) {
            this.zoom = zoom;
        }
    }

    /**
     * Uses the same defaults as Quad (pan and tilt 0, zoom 100), but with three entries per array.
     */
    public static class Panorama_360 implements Serializable {
        private static final long serialVersionUID = -8761465801725186760L;

        public Panorama_360() {
            this.pan = new float[]{0f, 0f, 0f};
            this.tilt = new float[]{0f, 0f, 0f};
            this.zoom = new float[]{100f, 100f, 100f};
        }

        private float[] pan;
        private float[] tilt;
        private float[] zoom;

        public float[] getPan() {
            return pan;
        }

        public void setPan(float[] pan) {
            this.pan = pan;
        }

        public float[] getTilt() {
            return tilt;
        }

        public void setTilt(float[] tilt) {
            this.tilt = tilt;
        }

        public float[] getZoom() {
            return zoom;
        }

        public void setZoom(float[] zoom) {
            this.zoom = zoom;
        }
    }

    /**
     * Only a single pan value is kept for this mode; there is no tilt or zoom.
     */
    public static class Panorama_180 implements Serializable {
        private static final long serialVersionUID = -3674563784041522544L;


        public Panorama_180() {
            this.pan = 0f;
        }

        private float pan;

        public float getPan() {
            return pan;
        }

        public void setPan(float pan) {
            this.pan = pan;
        }
    }

    /**
     * Scalar form of the same pan, tilt and zoom trio, with defaults 0, 0 and 100.
     */
    public static class Ptz implements Serializable {
        private static final long serialVersionUID = -969151081949266839L;

        public Ptz() {
            this.pan = 0f;
            this.tilt = 0f;
            this.zoom = 100f;
        }

        private float pan;
        private float tilt;
        private float zoom;

        public float getPan() {
            return pan;
        }

        public void setPan(float pan) {
            this.pan = pan;
        }

        public float getTilt() {
            return tilt;
        }

        public void setTilt(float tilt) {
            this.tilt = tilt;
        }

        public float getZoom() {
            return zoom;
        }

        public void setZoom(float zoom) {
            this.zoom = zoom;
        }
    }

    /**
     * The defaults place the centre at 0.5, 0.5 with radius 0.48, so the circle spans 0.02 to 0.98
     * on each axis. No range is enforced by the setters below.
     */
    public static class Source_filter implements Serializable {
        private static final long serialVersionUID = 2590295210900777339L;


        public Source_filter() {
            this.center_x = 0.5f;
            this.center_y = 0.5f;
            this.radius = 0.48f;
        }

        private float center_x;
        private float center_y;
        private float radius;



        public float getCenter_x() {
            return center_x;
        }

        public void setCenter_x(float center_x) {
            this.center_x = center_x;
        }

        public float getCenter_y() {
            return center_y;
        }

        public void setCenter_y(float center_y) {
            this.center_y = center_y;
        }

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

    }
}
