/*
 * Runs a GL drawing loop for a TextureView on a thread of its own. onSurfaceTextureAvailable
 * starts a RenderThread, which sets up EGL and draws the GLRenderer whenever lock is notified or
 * FRAME_INTERVAL_MS passes; onSurfaceTextureDestroyed stops and joins it. Frame setters hand data
 * to the renderer and notify lock, and pause and resume park and wake the loop. The lock guards
 * isPaused and the thread's size and run flags, which the UI side writes and the drawing thread
 * reads. Each new surface gets a new thread and EGL context, and the renderer's onSurfaceCreated
 * runs again for it.
 */
package tw.com.quarotor.module.liveview.myview.openglview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Log;
import android.view.TextureView;

import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.module.liveview.myview.openglview.utils.GLGraphicsUtil;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyOpenGlBackGroundEnum;

/**
 * Draws YUV frames onto a TextureView: once its surface is available, a thread of its own with an
 * EGL context draws a GLRenderer on it, again whenever a frame arrives (at least every
 * FRAME_INTERVAL_MS), until the surface goes away. Frames are kept in the GLGraphicsUtil even
 * without a surface, and snapshots are made from them.
 */
public class MyOriginalGLSurfaceTextureListener implements TextureView.SurfaceTextureListener, ISofewareDecodeLiveViewFunction {

    private final String TAG = getClass().getSimpleName();
    /**
     * Timeout of the loop's wait: with no frames arriving, the picture is still redrawn every 40
     * ms, about 25 times a second.
     */
    private static final long FRAME_INTERVAL_MS = 40;

    public interface CallbackListener {
        void snapShotResult(Bitmap result);
    }

    protected final GLRenderer renderer;
    private CallbackListener callbackListener;
    /**
     * Guards isPaused and RenderThread's width, height, isSizeChanged and isRunning; notifying it
     * wakes the drawing loop.
     */
    private final Object lock = new Object();
    /**
     * Only written in the TextureView callbacks; null while there is no surface.
     */
    private RenderThread renderThread;
    private boolean isPaused = false;

    public MyOriginalGLSurfaceTextureListener(Activity activity, int gridViewNum_x, int gridViewNum_y, boolean showBorderFlag, boolean smallMap, boolean isKeepRatio) {
        this(activity, gridViewNum_x, gridViewNum_y, showBorderFlag, smallMap, isKeepRatio, null);
    }

    public MyOriginalGLSurfaceTextureListener(Activity activity, int gridViewNum_x, int gridViewNum_y, boolean showBorderFlag, boolean smallMap, boolean isKeepRatio, MyOpenGlBackGroundEnum myOpenGlBackGroundEnum) {
        this.renderer = new GLRenderer(activity, gridViewNum_x, gridViewNum_y, showBorderFlag, smallMap, isKeepRatio);
        this.renderer.setMyOpenGlBackGroundEnum(myOpenGlBackGroundEnum);
    }

    public void setGLGraphicsUtil(GLGraphicsUtil glGraphicsUtil) {
        renderer.setGLGraphicsUtil(glGraphicsUtil);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Stops drawing until resume; may be called from any thread.
     */
    public void pause() {
        synchronized (lock) {
            isPaused = true;
        }
    }

    public void resume() {
        synchronized (lock) {
            isPaused = false;
            lock.notifyAll();
        }
    }

    @Override
    public void setData(DeviceVideoInfoYUVDataBean deviceVideoInfoBean) {
        renderer.setData(deviceVideoInfoBean);
        // Wakes the loop now instead of waiting for the next timeout.
        requestRender();
    }

    @Override
    public void setEmptyData(int positionInGridView) {
        renderer.setEmptyData(positionInGridView);
        requestRender();
    }

    @Override
    public void setEmptyDataToAllGridView() {
        renderer.setEmptyDataToAllGridView();
        requestRender();
    }

    @Override
    public void setSmallMapsVisibility(boolean visibility) {
        // Changes that don't call requestRender show, at the latest, with the next timed redraw.
        renderer.setSmallMapsVisibility(visibility);
    }

    @Override
    public void setSmallMapAlpha(float alpha) {
        renderer.setSmallMapAlpha(alpha);
    }

    @Override
    public void setZoomSizeAndPosition(float zoom, PointF pointF) {
        renderer.setZoomSizeAndPosition(zoom, pointF);
        requestRender();
    }

    public void setManualRotate() {
        renderer.setManualRotate();
    }

    /**
     * Hands the last frame received, as a bitmap, to CallbackListener.snapShotResult before it
     * returns true; false when there is no frame or no listener, and then no result comes.
     */
    public boolean screenShot() {
        Bitmap bitmap = renderer.getSnapShotBitmap();
        if (bitmap == null || callbackListener == null) {
            return false;
        }
        callbackListener.snapShotResult(bitmap);
        return true;
    }

    private void requestRender() {
        // A notify sent while the loop is drawing finds no waiter, so that frame shows at the next
        // timeout, within FRAME_INTERVAL_MS.
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Called on the UI thread; from here until the surface is destroyed, the new thread does
        // all GL work for this surface.
        renderThread = new RenderThread(surface, width, height);
        renderThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (renderThread != null) {
            // The loop copies the new size under the lock and calls renderer.onSurfaceChanged
            // before its next draw.
            synchronized (lock) {
                renderThread.width = width;
                renderThread.height = height;
                renderThread.isSizeChanged = true;
                lock.notifyAll();
            }
        }
    }

    /**
     * Stops the drawing thread before the TextureView releases the surface.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (renderThread != null) {
            synchronized (lock) {
                // Cleared under the lock and notified so the loop exits even while paused, since
                // the pause wait also checks isRunning.
                renderThread.isRunning = false;
                lock.notifyAll();
            }
            try {
                // Joining guarantees the thread has destroyed its EGL surface and context before
                // true is returned.
                renderThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            renderThread = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Owns the EGL display, context and window surface for one SurfaceTexture; all of them are
     * made and destroyed on this thread only.
     */
    private class RenderThread extends Thread {
        private final SurfaceTexture surfaceTexture;
        private int width;
        private int height;
        /**
         * Starts true so that the first pass sets the viewport size through onSurfaceChanged.
         */
        private boolean isSizeChanged = true;
        private boolean isRunning = true;

        RenderThread(SurfaceTexture surfaceTexture, int width, int height) {
            super("GLTextureViewRender");
            this.surfaceTexture = surfaceTexture;
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            // version receives the major number at index 0 and the minor number at index 1.
            EGL14.eglInitialize(display, version, 0, version, 1);
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            // Asks for one ES 2 capable config with 8 bits per channel; numConfigs tells whether
            // any was found.
            EGL14.eglChooseConfig(display, new int[]{
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_NONE}, 0, configs, 0, 1, numConfigs, 0);
            EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            EGLSurface eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], surfaceTexture, new int[]{EGL14.EGL_NONE}, 0);
            // Any failed step ends the thread before the renderer is touched, so the loop never
            // runs and later notifies wake nothing.
            if (numConfigs[0] == 0 || eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE
                    || !EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
                Log.e(TAG, "EGL setup failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
                EGL14.eglTerminate(display);
                return;
            }
            // The GL10 and config arguments are passed as null; the renderer's GL set-up runs with
            // this thread's context current.
            renderer.onSurfaceCreated(null, null);
            try {
                while (true) {
                    int drawWidth, drawHeight;
                    boolean sizeChanged;
                    synchronized (lock) {
                        // Waits first, so each pass draws at most once per notify or timeout; a
                        // notify for a frame, a size change or a stop ends the wait early.
                        lock.wait(FRAME_INTERVAL_MS);
                        // While paused, waits without a timeout until resume or a stop; a frame
                        // notify wakes it, but it goes back to waiting.
                        while (isRunning && isPaused) {
                            lock.wait();
                        }
                        if (!isRunning) {
                            break;
                        }
                        // The size is copied under the lock and drawing runs outside it, so
                        // setData and the other callers never wait for a whole frame.
                        sizeChanged = isSizeChanged;
                        isSizeChanged = false;
                        drawWidth = width;
                        drawHeight = height;
                    }
                    if (sizeChanged) {
                        renderer.onSurfaceChanged(null, drawWidth, drawHeight);
                    }
                    renderer.onDrawFrame(null);
                    // Presents the drawn frame on the TextureView.
                    EGL14.eglSwapBuffers(display, eglSurface);
                }
            } catch (InterruptedException e) {
                Log.d(TAG, "render thread interrupted");
            } finally {
                // Makes the context non-current before the surface and context are destroyed; this
                // runs on every way out of the loop, including an interrupt.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(display, eglSurface);
                EGL14.eglDestroyContext(display, context);
                EGL14.eglTerminate(display);
            }
        }
    }
}
