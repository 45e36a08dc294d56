/*
 * onSurfaceCreated, onSurfaceChanged and onDrawFrame run on the GL thread, and every library call
 * that changes the view is posted there with queueEvent; setYUVData and setH264Data only store
 * values for the next draw. On each surface the listener hears geoLibFisheyeInitSuccess after
 * init, geoLibFisheyeSetupSuccess after every resize, geoLibFisheyeCreateSurfaceTextureSuccess
 * once per SurfaceTexture, and geoLibFisheyeOnDrawFirstFrame once after the first drawn image.
 * Mount type, view mode and saved controller info are also kept in fields, so a new surface
 * applies them again right after init.
 */
package tw.com.quarotor.module.liveview.myview.openglview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import tw.com.quarotor.android.GeoLibFisheye;
import tw.com.quarotor.android.GeolibFisheyeObjectKey;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean;
import tw.com.quarotor.module.liveview.common.Constants;
import tw.com.quarotor.module.liveview.utils.ImageUtil;

/**
 * Shows a fisheye camera dewarped by the GeoLibFisheye library, which draws on this view's GL
 * thread. Frames come either as packed YUV (setYUVData) or, for hardware decoding, through the
 * SurfaceTexture made on the library's texture, which is handed out through
 * FisheyeViewCallbacklistener.geoLibFisheyeCreateSurfaceTextureSuccess (setH264Data then gives the
 * picture size). Settings made before the library is initialised are applied once it is.
 */
public class GLView_fisheye extends GLSurfaceView implements GLSurfaceView.Renderer {

    private final String TAG = getClass().getSimpleName();

    /**
     * All four callbacks are called on the GL thread.
     */
    public interface FisheyeViewCallbacklistener {
        void geoLibFisheyeInitSuccess();

        void geoLibFisheyeSetupSuccess();

        void geoLibFisheyeCreateSurfaceTextureSuccess(SurfaceTexture surfaceTexture);

        void geoLibFisheyeOnDrawFirstFrame();
    }

    private FisheyeViewCallbacklistener fisheyeViewCallbacklistener;
    /**
     * True from init in onSurfaceCreated until shutdown; posted tasks check it so they make no
     * library call outside that span.
     */
    private volatile boolean isInit = false;
    private int viewWidth;
    private int viewHeight;
    private SurfaceTexture surfaceTexture;
    /**
     * Set by the SurfaceTexture listener, cleared by the draw that consumes the frame.
     */
    private volatile boolean isFrameAvailable = false;
    /**
     * Never reset, so the first-frame callback fires once per view object, even when the surface
     * is made again.
     */
    private boolean isFirstFrameDrawn = false;
    private volatile boolean isNeedDewrap = true;
    /**
     * Used only on the GL thread; a mode change sets it and the next render consumes it.
     */
    private boolean isResetView = false;

    /**
     * Guards yuvData, imageWidth, imageHeight, imageFormat and isNewYuvData between the producer
     * and the GL thread.
     */
    private final Object frameLock = new Object();
    private byte[] yuvData;
    private int imageWidth;
    private int imageHeight;
    private int imageFormat;
    private boolean isNewYuvData = false;
    /**
     * 0 until setH264Data; while the width is 0, frames from the SurfaceTexture are left waiting.
     */
    private volatile int h264Width;
    private volatile int h264Height;

    private GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE mountType;
    private GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE viewMode;
    private FisheyeControllerInfoBean fisheyeControllerInfoBean;

    /**
     * The dewarped picture always fills the view; isKeepRatio is not used by the library.
     */
    public GLView_fisheye(Context context, boolean isKeepRatio) {
        super(context);
        // The GLES 2 context must be requested before setRenderer.
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Continuous mode draws every frame even without new images, so posted pan and zoom
        // changes show without requestRender.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    public void setFisheyeViewCallbacklistener(FisheyeViewCallbacklistener fisheyeViewCallbacklistener) {
        this.fisheyeViewCallbacklistener = fisheyeViewCallbacklistener;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new surface means a freshly initialised library, so the old SurfaceTexture is released
        // and onSurfaceChanged builds one on the new texture.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        GeoLibFisheye.init();
        isInit = true;
        // The saved info is applied before mount type and view mode, so values set after the bean
        // win.
        if (fisheyeControllerInfoBean != null) {
            applyFisheyeControllerInfo(fisheyeControllerInfoBean);
        }
        if (mountType != null) {
            // The ordinal is passed, so the enum's order must match the library's numbering.
            GeoLibFisheye.changeMountType(mountType.ordinal());
        }
        if (viewMode != null) {
            GeoLibFisheye.changeViewMode(viewMode.ordinal());
        }
        if (fisheyeViewCallbacklistener != null) {
            fisheyeViewCallbacklistener.geoLibFisheyeInitSuccess();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // Runs on every resize, so the library always draws to the current view size.
        GeoLibFisheye.setup(width, height);
        if (fisheyeViewCallbacklistener != null) {
            fisheyeViewCallbacklistener.geoLibFisheyeSetupSuccess();
        }
        // Made once per surface; later resizes keep the same SurfaceTexture and do not call the
        // listener again.
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(GeoLibFisheye.getTextureId());
            surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture texture) {
                    // Only a flag is set here; updateTexImage must run on the GL thread that owns
                    // the texture, which onDrawFrame does.
                    isFrameAvailable = true;
                }
            });
            if (fisheyeViewCallbacklistener != null) {
                fisheyeViewCallbacklistener.geoLibFisheyeCreateSurfaceTextureSuccess(surfaceTexture);
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        boolean hasImage = false;
        // The lock is held while the library reads yuvData, so setYUVData blocks rather than
        // overwrite the array mid-upload.
        synchronized (frameLock) {
            if (isNewYuvData) {
                // Only the latest frame is uploaded: several setYUVData calls between two draws
                // overwrite each other.
                GeoLibFisheye.updateImage(imageWidth, imageHeight, yuvData, false, imageFormat);
                isNewYuvData = false;
                hasImage = true;
            }
        }
        // surfaceTexture is set here, since only its listener sets isFrameAvailable.
        if (isFrameAvailable && h264Width > 0) {
            isFrameAvailable = false;
            surfaceTexture.updateTexImage();
            // Null data: the library takes the picture from its own texture, which updateTexImage
            // just filled.
            GeoLibFisheye.updateImage(h264Width, h264Height, null, false,
                    GeolibFisheyeObjectKey.GEO_FISHEYE_SOURCE_IMAGE_FORMAT.K_GEO_FISHEYE_SOURCE_IMAGE_FORMAT_ANDROID_H264.getValue());
            hasImage = true;
        }
        // Images are still consumed above when dewarping is off, so nothing piles up, but the
        // first-frame callback does not fire.
        if (!isNeedDewrap) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            return;
        }
        // The reset flag is passed for both arguments and then cleared, so one mode change resets
        // the view once.
        GeoLibFisheye.render(isResetView, isResetView);
        isResetView = false;
        // hasImage counts only images uploaded in this pass.
        if (hasImage && !isFirstFrameDrawn) {
            isFirstFrameDrawn = true;
            if (fisheyeViewCallbacklistener != null) {
                fisheyeViewCallbacklistener.geoLibFisheyeOnDrawFirstFrame();
            }
        }
    }

    /**
     * packedYUV holds the planes back to back; it is copied, since the caller reuses the array.
     */
    public void setYUVData(byte[] packedYUV, int width, int height, DeviceVideoInfoYUVDataBean.YUV_IMAGE_FORMAT format) {
        synchronized (frameLock) {
            // The array is reused while the length stays the same, as for frames of one
            // resolution.
            if (yuvData == null || yuvData.length != packedYUV.length) {
                yuvData = new byte[packedYUV.length];
            }
            System.arraycopy(packedYUV, 0, yuvData, 0, packedYUV.length);
            imageWidth = width;
            imageHeight = height;
            // NV12.equals is false for null, so a missing format is sent as YUV420.
            imageFormat = (DeviceVideoInfoYUVDataBean.YUV_IMAGE_FORMAT.NV12.equals(format)
                    ? GeolibFisheyeObjectKey.GEO_FISHEYE_SOURCE_IMAGE_FORMAT.K_GEO_FISHEYE_SOURCE_IMAGE_FORMAT_NV12
                    : GeolibFisheyeObjectKey.GEO_FISHEYE_SOURCE_IMAGE_FORMAT.K_GEO_FISHEYE_SOURCE_IMAGE_FORMAT_YUV420).getValue();
            isNewYuvData = true;
        }
    }

    /**
     * Size of the hardware decoded picture that arrives through the SurfaceTexture.
     */
    public void setH264Data(int width, int height) {
        // Volatile writes, read by the next draw on the GL thread.
        h264Width = width;
        h264Height = height;
    }

    public void doPanTilt(final float distanceX, final float distanceY, final float initCenter_posX, final float initCenter_posY,
                          final float curAngleRatioX, final float curAngleRatioY, float scaleFactor, float cameraDistance) {
        // Posted so the library call runs on the GL thread, in order with the draws.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                GeoLibFisheye.panTilt(distanceX, distanceY, initCenter_posX, initCenter_posY, curAngleRatioX, curAngleRatioY);
            }
        });
    }

    public void doZoom(final float distanceScale, final float initCenterPos_posXRatio, final float initCenterPos_posYRatio,
                       float curCenterPos_posXRatio, float curCenterPos_posYRatio) {
        // Posted to the GL thread like the pan and tilt.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                GeoLibFisheye.zoom(distanceScale, initCenterPos_posXRatio, initCenterPos_posYRatio);
            }
        });
    }

    /**
     * With false the library draws nothing and the view stays cleared.
     */
    public void setNeedDewrap(boolean isNeedDewrap) {
        this.isNeedDewrap = isNeedDewrap;
    }

    public void changeFishEyeMountType(final GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE mountType) {
        // Stored before posting, so a later surface applies it after init even when the posted
        // task finds the library not yet initialised and does nothing.
        this.mountType = mountType;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (isInit) {
                    GeoLibFisheye.changeMountType(mountType.ordinal());
                    // Makes the next render reset the view for the new mount type.
                    isResetView = true;
                }
            }
        });
    }

    public void changeFishEyeViewMode(final GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE viewMode) {
        this.viewMode = viewMode;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (isInit) {
                    GeoLibFisheye.changeViewMode(viewMode.ordinal());
                    // Makes the next render reset the view for the new mode.
                    isResetView = true;
                }
            }
        });
    }

    /**
     * Restores a saved dewarp state (views, circle, mount type and view mode).
     */
    public void setFisheyeFilterCirlceInfo(final FisheyeControllerInfoBean fisheyeControllerInfoBean) {
        this.fisheyeControllerInfoBean = fisheyeControllerInfoBean;
        // The bean's mount type and view mode become the remembered ones, so a later changeFishEye
        // call overrides them.
        this.mountType = fisheyeControllerInfoBean.getMount_type();
        this.viewMode = fisheyeControllerInfoBean.getView_mode();
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (isInit) {
                    applyFisheyeControllerInfo(fisheyeControllerInfoBean);
                }
            }
        });
    }

    /**
     * Every part of the bean, including its mount type and view mode, must be non-null, or this
     * throws a NullPointerException on the GL thread.
     */
    private void applyFisheyeControllerInfo(FisheyeControllerInfoBean bean) {
        GeoLibFisheye.setFisheyeControllerInfo(
                bean.getQuad().getPan(), bean.getQuad().getTilt(), bean.getQuad().getZoom(),
                bean.getPanorama_360().getPan(), bean.getPanorama_360().getTilt(), bean.getPanorama_360().getZoom(),
                bean.getPanorama_180().getPan(),
                bean.getPtz().getPan(), bean.getPtz().getTilt(), bean.getPtz().getZoom(),
                bean.getSource_filter().getCenter_x(), bean.getSource_filter().getCenter_y(), bean.getSource_filter().getRadius(),
                bean.getMount_type().ordinal(), bean.getView_mode().ordinal());
    }

    /**
     * The library answers through the handler: what 1, the bean under "fisheyeControllerInfo".
     */
    public void getFisheyeControllerInfo(Handler callBack) {
        // A new GeoLibFisheye bound to the handler is made for each request.
        new GeoLibFisheye(callBack).getFisheyeControllerInfo();
    }

    /**
     * Saves what the view shows as a JPEG at filePath (a path or a content uri) and tells the
     * handler "snapShotResult" and "snapShotFilePath". Before the library is set up nothing is
     * shown, and the failure is reported at once.
     */
    public void snapshot_copyFromSurfaceView(final Handler callBack, final String filePath) {
        // Checked on the caller's thread; the failure message is sent before returning.
        if (!isInit || viewWidth == 0 || viewHeight == 0) {
            sendSnapshotResult(callBack, false, null);
            return;
        }
        queueEvent(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                // Runs on the GL thread, where the library's context is current.
                byte[] rgba = GeoLibFisheye.snapshot();
                // Example: a 1080x1920 view needs at least 8294400 bytes; a shorter or null result
                // reports failure.
                if (rgba != null && rgba.length >= viewWidth * viewHeight * 4) {
                    // RGBA rows as GL reads them, bottom row first.
                    Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                    // ARGB_8888 keeps its pixels in memory as R, G, B, A bytes, the order GL
                    // returns them in.
                    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgba, 0, viewWidth * viewHeight * 4));
                    android.graphics.Matrix flip = new android.graphics.Matrix();
                    // A scale of -1 on y flips the rows, putting the top row first.
                    flip.setScale(1, -1);
                    try {
                        ImageUtil.snapShotAndSaveToSdCardByBitmap(getContext(), filePath,
                                Bitmap.createBitmap(bitmap, 0, 0, viewWidth, viewHeight, flip, false));
                        isSuccess = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Sent from the GL thread; the handler delivers it on its own looper.
                sendSnapshotResult(callBack, isSuccess, filePath);
            }
        });
    }

    private void sendSnapshotResult(Handler callBack, boolean isSuccess, String filePath) {
        // callBack must be non-null; the message keeps what 0 and carries its values in its
        // Bundle.
        Message msg = callBack.obtainMessage();
        msg.getData().putBoolean(Constants.HANDLER_MSG_WHAT_KEY_SNAPSHOT_RESUTL, isSuccess);
        msg.getData().putString(Constants.HANDLER_MSG_WHAT_KEY_SNAPSHOT_FILE_PATH, filePath);
        callBack.sendMessage(msg);
    }

    /**
     * Frees the library and the SurfaceTexture on the GL thread.
     */
    public void shutdown() {
        // Queued behind earlier posted tasks, so they run before the library is freed.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (isInit) {
                    GeoLibFisheye.shutdown();
                    // Cleared so later posted tasks skip their library calls.
                    isInit = false;
                }
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                    surfaceTexture = null;
                }
            }
        });
        // Logged at once, before the posted shutdown has run.
        Log.d(TAG, "shutdown");
    }
}
