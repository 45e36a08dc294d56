/*
 * Wraps the YUV drawer with a PanoCamera that holds the 360 view state. The camera is handed to
 * the renderer at construction, and gestures and mode switches from the view are passed straight
 * to it. pause and resume park and wake the drawing loop and also stop and restart the compass.
 * The listener set here receives snapshots, compass headings and a signal once the surface exists.
 */
package tw.com.quarotor.module.liveview.myview.openglview;

import android.app.Activity;
import android.graphics.SurfaceTexture;

import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render.player360.PanoCamera;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render.player360.PanoMode;

/**
 * Draws the YUV frames of a 360 camera onto a TextureView as a view into the sphere, steered by
 * gestures or by the compass (see PanoCamera); drawing and snapshots work as in
 * MyOriginalGLSurfaceTextureListener.
 */
public class My360PlayerGLSurfaceTextureListener extends MyOriginalGLSurfaceTextureListener {

    public interface CallbackListener extends MyOriginalGLSurfaceTextureListener.CallbackListener, PanoCamera.HeadingListener {
        void setOnSurfaceTextureAvailable();
    }

    private final PanoCamera panoCamera;
    private CallbackListener callbackListener;

    public My360PlayerGLSurfaceTextureListener(Activity activity, int gridViewNum_x, int gridViewNum_y, boolean showBorderFlag, boolean smallMap, boolean isKeepRatio) {
        super(activity, gridViewNum_x, gridViewNum_y, showBorderFlag, smallMap, isKeepRatio);
        // The renderer gets this same camera, so view state changed through the methods below is
        // the state it is given.
        panoCamera = new PanoCamera(activity);
        renderer.setPanoCamera(panoCamera);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        // One listener serves three roles: super keeps it for snapshots, this class uses it for
        // the surface signal, and the camera uses it for headings.
        super.setCallbackListener(callbackListener);
        this.callbackListener = callbackListener;
        panoCamera.setHeadingListener(callbackListener);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureAvailable(surface, width, height);
        if (callbackListener != null) {
            // Runs after super has started the drawing thread for this surface.
            callbackListener.setOnSurfaceTextureAvailable();
        }
    }

    @Override
    public void pause() {
        super.pause();
        // The camera starts paused, so the compass is only listened to after resume has been
        // called at least once.
        panoCamera.pause();
    }

    @Override
    public void resume() {
        super.resume();
        panoCamera.resume();
    }

    public PanoMode getPanoInteractiveMode() {
        return panoCamera.getPanoInteractiveMode();
    }

    public PanoMode getPanoDisPlayMode() {
        return panoCamera.getPanoDisPlayMode();
    }

    public void setPanoDisPlayMode(boolean isSingleScreen) {
        panoCamera.setPanoDisPlayMode(isSingleScreen);
    }

    public void setPanoInteractiveMode(boolean isTouch) {
        panoCamera.setPanoInteractiveMode(isTouch);
    }

    public float getCurrentXDegree() {
        return panoCamera.getCurrentXDegree();
    }

    public float getDeltaX() {
        return panoCamera.getDeltaX();
    }

    public void updateScale(float scaleFactor) {
        panoCamera.updateScale(scaleFactor);
    }

    public void updateDeltaX(float distanceX) {
        panoCamera.updateDeltaX(distanceX);
    }

    public void updateDeltaY(float distanceY) {
        panoCamera.updateDeltaY(distanceY);
    }
}
