/*
 * Extends HardwareDecodeRender with a PanoCamera. init_2 adds a 360 program for the external
 * texture, setResolution and setImageSize keep the sizes draw needs, and draw hands the camera a
 * runnable that draws the full quad once per view. screenShot only sets a flag, which the next
 * draw consumes on the GL thread. The compass is live from construction until release.
 */
package tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicBoolean;

import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render.player360.PanoCamera;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render.player360.PanoMode;
import tw.com.quarotor.module.liveview.myview.openglview.utils.GLGraphicsUtil;

/**
 * HardwareDecodeRender for a 360 camera: the decoder's external texture is drawn as a view into
 * the sphere, steered by gestures or by the compass (see PanoCamera). EGL set-up, texture and
 * release are those of HardwareDecodeRender; draw and screenShot are its own.
 */
public class HardwareDecodeRender360 extends HardwareDecodeRender {

    /**
     * snapShotResult is called on the GL thread, updateMagneticHeading on the main thread.
     */
    public interface CallbackListener extends HardwareDecodeRender.CallbackListener, PanoCamera.HeadingListener {
    }

    private final PanoCamera panoCamera;
    private CallbackListener callbackListener;
    /**
     * Set from any thread in screenShot and cleared by draw; compareAndSet turns several requests
     * made before one draw into a single picture.
     */
    private final AtomicBoolean isExecuteSnapShot = new AtomicBoolean(false);
    /**
     * The quad needs no transform; the view direction reaches the shader through the camera's
     * uniforms.
     */
    private final float[] identityMatrix = new float[16];
    private int panoProgram;
    private int surfaceWidth;
    private int surfaceHeight;
    private int imageWidth;
    private int imageHeight;

    public HardwareDecodeRender360(Activity activity, SurfaceTexture surfaceTexture) {
        super(surfaceTexture);
        panoCamera = new PanoCamera(activity);
        // Resumed at once so MOTION mode gets compass headings without a separate resume; release
        // pauses it again.
        panoCamera.resume();
        Matrix.setIdentityM(identityMatrix, 0);
    }

    public void setSensorCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
        panoCamera.setHeadingListener(callbackListener);
    }

    @Override
    public void init_2() {
        super.init_2();
        // Pano program for one external texture, which is sampled as RGB with no YUV conversion.
        panoProgram = GLGraphicsUtil.createProgram(true, true);
    }

    @Override
    public void setResolution(int surfaceWidth, int surfaceHeight) {
        super.setResolution(surfaceWidth, surfaceHeight);
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
    }

    @Override
    public void setImageSize(int videoWidth, int videoHeight) {
        super.setImageSize(videoWidth, videoHeight);
        this.imageWidth = videoWidth;
        this.imageHeight = videoHeight;
    }

    @Override
    public void draw() {
        // Until setImageSize has given a size, nothing is drawn, not even the clear.
        if (imageWidth == 0 || imageHeight == 0) {
            return;
        }
        // Full-surface viewport for the clear; PanoCamera.draw then sets one viewport per view.
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(panoProgram);
        GLGraphicsUtil.bindExternalTexture(getTextureHandle());
        panoCamera.draw(panoProgram, surfaceWidth, surfaceHeight, new Runnable() {
            @Override
            public void run() {
                GLGraphicsUtil.drawQuad(panoProgram, identityMatrix, 1f);
            }
        });
        // Read back after the views are drawn in the same GL context, so the picture shows this
        // frame.
        if (isExecuteSnapShot.compareAndSet(true, false)) {
            snapShot();
        }
    }

    /**
     * Reads the drawn picture back; GL rows start at the bottom, so the bitmap is mirrored to come
     * out upright.
     */
    private void snapShot() {
        // Four bytes per pixel, so a 1920x1080 surface needs 8,294,400 bytes. glReadPixels writes
        // RGBA bytes, the same byte order ARGB_8888 keeps in memory, so copyPixelsFromBuffer needs
        // no conversion.
        ByteBuffer buffer = ByteBuffer.allocateDirect(surfaceWidth * surfaceHeight * 4).order(ByteOrder.LITTLE_ENDIAN);
        GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        Bitmap bitmap = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        android.graphics.Matrix flip = new android.graphics.Matrix();
        flip.setScale(1, -1);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, surfaceWidth, surfaceHeight, flip, false);
        // Only the flipped copy goes to the listener.
        bitmap.recycle();
        if (callbackListener != null) {
            callbackListener.snapShotResult(result);
        }
    }

    /**
     * The picture is taken at the next draw and arrives through CallbackListener.snapShotResult.
     */
    @Override
    public void screenShot() {
        isExecuteSnapShot.set(true);
    }

    @Override
    public void release() {
        // Unregisters the compass before the GL side is released.
        panoCamera.pause();
        super.release();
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
