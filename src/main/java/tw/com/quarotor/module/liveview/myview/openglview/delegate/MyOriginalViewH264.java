/*
 * Plays a hardware-decoded H.264, MPEG4 or H.265 stream on a TextureView placed in a given
 * container. initAndStartDraw adds the view; once its surface is available, a DecodeQueue and a
 * MyHardwareDecoder are created. The decoder's render callbacks build a HardwareDecodeRender on
 * that surface, plus a second SurfaceTexture that receives decoded frames. setData pushes each raw
 * frame into the queue, starts the decoder when it is not yet initialised, and afterwards
 * refreshes the render's orientation, size, mask and display settings. frameSyncObject and
 * frameAvailable hand each decoded frame from the frame-available listener to doAwaitNewImage, and
 * onPause tears everything down through onDestroy.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.TextureView;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;
import tw.com.quarotor.module.liveview.common.ImageOrientationEnum;
import tw.com.quarotor.module.liveview.common.converter.EnumConverter;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.callback.HdDecodeCallbackListener;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.DecodeQueue;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.decorder.MyHardwareDecoder;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render.HardwareDecodeRender;
import tw.com.quarotor.module.liveview.utils.ImageUtil;

public class MyOriginalViewH264 extends AbstractLiveViewDelegateOriginalView implements ILiveViewDelegateHDecode {

    private final String TAG = this.getClass().getSimpleName();

    private MyHardwareDecoder myMediaCodec;
    private DecodeQueue myDataQueue;

    private HardwareDecodeRender render;

    private TextureView textureView;

    private int surfaceViewSizeWidth;
    private int surfaceViewSizeHeight;

    /**
     * surfaceTexture_for_create is the TextureView's own surface, which the render is built on;
     * surfaceTexture_for_render wraps the render's texture handle and is the one returned to the
     * decoder.
     */
    private SurfaceTexture surfaceTexture_for_create;
    private SurfaceTexture surfaceTexture_for_render;

    private int gridViewNum_x = 1;
    private int gridViewNum_y = 1;

    /**
     * May be null, in which case both empty-data methods do nothing.
     */
    private long[] data_now_timestamp;

    private boolean isShowBorderFlag = true;

    private boolean isKeepRatio;
    private boolean isShowSmallMap = false;

    private boolean resumeOrPause = false;

    /**
     * Both are set by snapShotAndSaveToSdCard and read later by the render's asynchronous snapshot
     * callback.
     */
    private Handler snapShotCallbackHandler;
    private String snapShotFilePath;

    @Override
    public void initAndStartDraw(Activity activity, ViewGroup childContainer
            , int gridViewNum_x, int gridViewNum_y
            , boolean isShowBorderFlag
            , boolean isInitReverseEnum
            , boolean isKeepRatio) {

        this.parentView = childContainer;
        this.activity = activity;

        this.gridViewNum_x = gridViewNum_x;
        this.gridViewNum_y = gridViewNum_y;

        this.isKeepRatio = isKeepRatio;

        this.isShowBorderFlag = isShowBorderFlag;

        // Clearing the container first makes the TextureView added at the end its only child.
        this.parentView.removeAllViews();

        textureView = new TextureView(this.activity);

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

                // The size is stored so that the render, which is built later inside doInitRender,
                // starts at the surface's current resolution.
                surfaceViewSizeWidth = width;
                surfaceViewSizeHeight = height;

                surfaceTexture_for_create = surface;

                // The queue and the decoder are created only when missing, so a surface that
                // becomes available again reuses what exists; after onDestroy the decoder is null
                // and gets recreated here.
                if (myDataQueue == null) {
                    myDataQueue = new DecodeQueue();
                }

                if (myMediaCodec == null) {
                    myMediaCodec = new MyHardwareDecoder();
                    myMediaCodec.setDecodeResultCallbackListener(new MyHardwareDecoder.DecodeResultCallbackListener() {
                        // Each decoder outcome reaches the HdDecodeCallbackListener only if one
                        // was set through setHardwareDecodeCallbackListener.
                        @Override
                        public void notifyDecodeError() {
                            if (mHdDecodeCallbacklistener != null) {
                                mHdDecodeCallbacklistener.decodeError();
                            }
                        }

                        @Override
                        public void notifyDecodeTimeOutError() {
                            if (mHdDecodeCallbacklistener != null) {
                                mHdDecodeCallbacklistener.decodeTimeout();
                            }
                        }

                        @Override
                        public void notifyDecodeSuccess() {
                            if (mHdDecodeCallbacklistener != null) {
                                mHdDecodeCallbacklistener.decodeSuccess();
                            }
                        }

                        @Override
                        public void notifyDecodeCreateBufferFailed() {
                            if (mHdDecodeCallbacklistener != null) {
                                mHdDecodeCallbacklistener.decodeCreateBufferFailed();
                            }
                        }
                    });

                    myMediaCodec.setRenderCallbackListener(new MyHardwareDecoder.RenderCallbackListener() {
                        @Override
                        public SurfaceTexture doInitRender() {
                            if (surfaceTexture_for_create == null) {
                                Log.d(TAG, "myMediaCodec_surfaceTexture_for_create == null");
                                return null;
                            } else if (render == null) {
                                Log.d(TAG, "myMediaCodec_initRender()");
                                render = new HardwareDecodeRender(surfaceTexture_for_create);

                                if (getMyOpenGlBackGroundEnum() != null) {
                                    render.setBackgroundColorEnum(getMyOpenGlBackGroundEnum());
                                }

                                render.setCallbackListener(new HardwareDecodeRender.CallbackListener() {
                                    @Override
                                    public void snapShotResult(Bitmap bitmap) {
                                        // Without both a path and a handler, the bitmap is dropped
                                        // and no message is sent.
                                        if (snapShotFilePath == null || snapShotCallbackHandler == null) {
                                            Log.d(TAG, "notifySnapShotResult doesn't callback ,因為 snapShotFilePath==null || snapShotCallbackHandler==null");

                                        } else {

                                            // The message is sent whether or not saving worked;
                                            // snapShotResult stays false when saving throws an
                                            // IOException.
                                            boolean snapShotResult = false;

                                            try {
                                                ImageUtil.snapShotAndSaveToSdCardByBitmap(activity, snapShotFilePath, bitmap);
                                                snapShotResult = true;
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }

                                            Message message = snapShotCallbackHandler.obtainMessage();
                                            Bundle messageBundle = message.getData();
                                            messageBundle.putBoolean("snapShotResult", snapShotResult);
                                            messageBundle.putString("snapShotFilePath", snapShotFilePath);

                                            snapShotCallbackHandler.sendMessage(message);
                                        }
                                    }
                                });

                                render.setResolution(surfaceViewSizeWidth, surfaceViewSizeHeight);
                                render.setIsKeepRatio(isKeepRatio);
                                render.setIsShowPip(isShowSmallMap);

                                render.init_1();
                                render.init_2();

                                // This SurfaceTexture, built on the render's texture handle after
                                // init_1 and init_2, is what doInitRender hands back to the
                                // decoder.
                                surfaceTexture_for_render = new SurfaceTexture(render.getTextureHandle());
                                surfaceTexture_for_render.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                                    @Override
                                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                                        // Sets the flag under the lock and wakes doAwaitNewImage.
                                        // A second frame arriving before the first was consumed
                                        // throws a RuntimeException instead of silently
                                        // overwriting the flag.
                                        synchronized (frameSyncObject) {
                                            if (frameAvailable) {
                                                throw new RuntimeException("frameAvailable already set, frame could be dropped");
                                            }
                                            frameAvailable = true;
                                            frameSyncObject.notifyAll();
                                        }
                                    }
                                });

                                return surfaceTexture_for_render;
                            } else {
                                return null;
                            }
                        }

                        @Override
                        public void doDraw() {
                            if (render != null) {
                                try {
                                    // Any exception from checkCurrent or draw is caught and
                                    // printed, so a failed frame is simply not drawn and the error
                                    // does not reach the decoder.
                                    render.checkCurrent();
                                    render.draw();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    //失敗的話就代表沒有繪畫
                                }
                            }
                        }

                        @Override
                        public void doAwaitNewImage() {
                            // Blocks until onFrameAvailable sets frameAvailable, looping to
                            // survive spurious wakeups. A wait that ends after 2500 ms with no
                            // frame, or an interrupt, becomes a RuntimeException.
                            synchronized (frameSyncObject) {
                                while (!frameAvailable) {
                                    try {
                                        // Wait for onFrameAvailable() to signal us.  Use a timeout to avoid
                                        // stalling if it doesn't arrive.
                                        frameSyncObject.wait(2500);
                                        if (!frameAvailable) {
                                            throw new RuntimeException("frame wait timed out");
                                        }
                                    } catch (InterruptedException ie) {
                                        throw new RuntimeException(ie);
                                    }
                                }

                                // Clearing the flag here lets the next onFrameAvailable proceed
                                // without throwing.
                                frameAvailable = false;
                            }
                            // Latch the data.

                            if (render != null) {
                                render.checkGlError("before updateTexImage");
                            }

                            if (surfaceTexture_for_render != null) {
                                // updateTexImage latches the newest frame into the render's
                                // texture; it runs outside the lock, after the flag has been
                                // consumed.
                                surfaceTexture_for_render.updateTexImage();
                            }
                        }

                        @Override
                        public void doSetImageCropInfoChange(int startHorizontal, int startVertical, int endHorizontal, int endVertical, int width) {
                            if (render != null) {
                                render.setImageCropInfoChange(startHorizontal, startVertical, endHorizontal, endVertical, width);
                            }
                        }

                        @Override
                        public void doRelease() {
                            if (render != null) {
                                // Nulling render lets the next doInitRender build a fresh one.
                                render.release();
                                render = null;
                            }
                        }
                    });
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                // An existing render is resized at once; otherwise the stored size is used when
                // the render is built.
                surfaceViewSizeWidth = width;
                surfaceViewSizeHeight = height;

                if (render != null) {
                    render.setResolution(surfaceViewSizeWidth, surfaceViewSizeHeight);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false tells TextureView not to release the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        // Index 0 places the TextureView before, and so beneath, any children added to the
        // container later.
        this.parentView.addView(textureView, 0);
    }

    @Override
    public void onPause() {
        // Pausing is a full teardown through onDestroy. onResume only records the state and
        // recreates nothing; a new decoder is built only when a TextureView surface becomes
        // available again.
        resumeOrPause = false;
        onDestroy();
    }

    @Override
    public void onResume() {
        resumeOrPause = true;
    }

    @Override
    public void onDestroy() {

        // The removal is posted to the UI thread, so it may happen after the decoder below has
        // already been stopped.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (parentView != null && textureView != null) {
                    Log.e(TAG, "removeView111!!!!!!");
                    parentView.removeView(textureView);
                    Log.e(TAG, "removeView222!!!!!!");
                }
            }
        });

        if (myMediaCodec != null) {
            // Nulling the decoder makes setData return early until onSurfaceTextureAvailable
            // creates a new one.
            myMediaCodec.stop();
            myMediaCodec = null;
        }

        if (myDataQueue != null) {
            // The queue is not nulled, so frames that setData pushes after this still land in it.
            myDataQueue.setForceStopWait(true);
        }
    }

    @Override
    public void setData(DeviceVideoInfoBaseBean deviceVideoInfoBaseBean) {
        //佇列裡裝的物件型態都一樣，不知道型態就無法取資料
        if (deviceVideoInfoBaseBean instanceof DeviceVideoInfoRawDataBean) {
            DeviceVideoInfoRawDataBean deviceVideoInfoRawDataBean = (DeviceVideoInfoRawDataBean) deviceVideoInfoBaseBean;

            deviceVideoInfoRawDataBean.getDeviceId();
            int gridView = deviceVideoInfoRawDataBean.getGridView();

            int width = deviceVideoInfoRawDataBean.getWidth();
            int height = deviceVideoInfoRawDataBean.getHeight();
            int rotation = deviceVideoInfoRawDataBean.getRotation();
            boolean flipImage = deviceVideoInfoRawDataBean.isFlipImage();

            List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> blackPrivacyMaskInfo = deviceVideoInfoRawDataBean.getBlackPrivacyMaskInfo();
            List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> brownPrivacyMaskInfo = deviceVideoInfoRawDataBean.getBrownPrivacyMaskInfo();

            // Rotation and flip are combined into one orientation value, which reaches the render
            // only once the decoder is initialised.
            ImageOrientationEnum.IMAGE_ORIENTATION imgaeOrientation = EnumConverter.transferImgaeOrientation(rotation, flipImage);

            // The queue's width, height and codec type are overwritten from every frame before
            // that frame is pushed.
            if (myDataQueue != null) {
                myDataQueue.setHeight(height);
                myDataQueue.setWidth(width);

                // Source type ordinal 1 selects H.264, 3 selects MPEG4 and 4 selects H.265; any
                // other ordinal leaves the queue's previous codec type unchanged.
                if (deviceVideoInfoRawDataBean.getSourceType().ordinal() == 1) {
                    myDataQueue.setCodecType("H.264");
                } else if (deviceVideoInfoRawDataBean.getSourceType().ordinal() == 3) {
                    myDataQueue.setCodecType("MPEG4");
                } else if (deviceVideoInfoRawDataBean.getSourceType().ordinal() == 4) {
                    myDataQueue.setCodecType("H.265");
                }

                deviceVideoInfoRawDataBean.setData_raw(deviceVideoInfoRawDataBean.getData_raw());
                myDataQueue.pushData(deviceVideoInfoRawDataBean);
            }

            //onPause與onDestroy()時，myMediaCodec會被停止，所以myMediaCodec此時會是null
            if (myMediaCodec == null) {
                Log.e(TAG, "myMediaCodec == null");
                return;
            }

            // A frame that finds the decoder uninitialised starts it with the activity and queue
            // and skips the render settings below. Those settings are applied from the next frame
            // on.
            if (!myMediaCodec.isInit()) {
                Log.d(TAG, "myMediaCodec_start execute init()");
                boolean initResult = myMediaCodec.init(activity, myDataQueue);
                Log.d(TAG, "myMediaCodec_init() 結果為:" + initResult);
            } else {
                // Render settings are refreshed on every frame, so a change in orientation, size,
                // masks, ratio, PiP or flip takes effect on the next frame.
                if (render != null) {
                    render.setImageOrientation(imgaeOrientation);
                    render.setImageSize(width, height);
                    render.setPrivacyMaskInfo(blackPrivacyMaskInfo, brownPrivacyMaskInfo);
                    render.setIsKeepRatio(isKeepRatio);
                    render.setIsShowPip(isShowSmallMap);
                    render.setFlipImage(flipImage);
                }
            }
        }
    }

    @Override
    public void setEmptyDataByGridIndex(int gridIndex) {
        // gridIndex must lie within data_now_timestamp; -1 marks that cell as having no data.
        if (data_now_timestamp != null) {
            data_now_timestamp[gridIndex] = -1;
        }
    }

    @Override
    public void setEmptyDataToAllGridView() {
        // Every cell is reset to -1 even when the buffer list is shorter than the array; that
        // mismatch is only logged.
        if (data_now_timestamp != null && glGraphicsUtil.getByteBufferList() != null) {
            if (glGraphicsUtil.getByteBufferList().size() < data_now_timestamp.length) {
                Log.e(TAG, "GLGraphicsUtil.getByteBufferList().size() < data_now_timestamp.length");
            }
            for (int i = 0; i < data_now_timestamp.length; i++) {
                data_now_timestamp[i] = -1;
            }
        }
    }

    @Override
    public void setZoomSizeAndPosition(float zoomSize, PointF pointF) {
        // Zoom requests are applied only while both the decoder and the render exist; otherwise
        // they are ignored, not stored.
        if (myMediaCodec != null) {
            if (render != null) {
                render.setDigitalPtzInfo(zoomSize, pointF);
            }
        }
    }

    @Override
    public void setManualRotate() {
        // Same rule as setZoomSizeAndPosition: without a decoder and a render, the request is
        // ignored.
        if (myMediaCodec != null) {
            if (render != null) {
                render.setManualRotate();
            }
        }
    }

    @Override
    public Bitmap getSnapShotBitmap(DeviceVideoInfoBaseBean deviceVideoInfoBaseBean) {
        // The snapshot is taken at half the view's size and then cropped to one grid cell. For an
        // 800x600 view in a 2x2 grid, the bitmap is 400x300 and each cell 200x150; grid index 3
        // gives column 3%2=1 and row 3/2=1, so the crop starts at (200,150).
        int textureWidth = textureView.getWidth()/2;
        int textureHeight = textureView.getHeight()/2;

        float shellWidth = (float) textureWidth/gridViewNum_x;
        float shellHeight = (float) textureHeight/gridViewNum_y;

        int gridViewNum = deviceVideoInfoBaseBean.getGridView();
        // gridViewNum_x must be non-zero, because it is the integer divisor for both column and
        // row.
        int gridViewXAxis = gridViewNum%gridViewNum_x;
        int gridViewYAxis = gridViewNum/gridViewNum_x;

        int startXAxis = (int)(shellWidth * gridViewXAxis);
        int startYAxis = (int)(shellHeight * gridViewYAxis);

        int snapShotWidth = (int)shellWidth;
        int snapShotHeight = (int)shellHeight;

        Bitmap newBmp = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
        // getBitmap fills newBmp at its halved size, so the cell offsets computed in halved
        // coordinates line up with it.
        Bitmap subBitmap = Bitmap.createBitmap(textureView.getBitmap(newBmp), startXAxis, startYAxis, snapShotWidth, snapShotHeight);

        return subBitmap;
    }

    @Override
    public void setPIPVisible(boolean isShowSmallMap) {
        super.setPIPVisible(isShowSmallMap);
        // Kept locally so that a render built later in doInitRender, and every frame in setData,
        // pick up the PiP setting.
        this.isShowSmallMap = isShowSmallMap;
    }

    @Override
    public void snapShotAndSaveToSdCard(String snapShotFilePath, DeviceVideoInfoBaseBean deviceVideoInfoBaseBean, Handler snapShotCallbackHandler) {

        boolean snapShotExecutedResult = false;
        this.snapShotCallbackHandler = snapShotCallbackHandler;
        this.snapShotFilePath = snapShotFilePath;

        // screenShot delivers its bitmap later through snapShotResult, which saves it and posts
        // the outcome using the path and handler stored above.
        if (render != null && myMediaCodec != null) {
            render.screenShot();
            snapShotExecutedResult = true;
        }

        // With no render or no decoder, a failure carrying a null path is posted at once; the
        // handler must be non-null, since both paths post to it.
        if (!snapShotExecutedResult) {
            Message message = snapShotCallbackHandler.obtainMessage();
            Bundle messageBundle = message.getData();
            messageBundle.putBoolean("snapShotResult", false);
            messageBundle.putString("snapShotFilePath", null);
            snapShotCallbackHandler.sendMessage(message);
        }
    }


    private Object frameSyncObject = new Object();     // guards frameAvailable
    /**
     * True from onFrameAvailable until doAwaitNewImage consumes the frame; it is touched only
     * while holding frameSyncObject.
     */
    private boolean frameAvailable;


    private HdDecodeCallbackListener mHdDecodeCallbacklistener;

    @Override
    public void setHardwareDecodeCallbackListener(HdDecodeCallbackListener mHdDecodeCallbacklistener) {
        // Decode errors, timeouts, successes and buffer failures reported before a listener is set
        // are dropped.
        this.mHdDecodeCallbacklistener = mHdDecodeCallbacklistener;
    }


}
