/*
 * Shows fisheye video from H.264, H.265 or MPEG4 packets by hardware-decoding into the
 * SurfaceTexture that a GLView_fisheye provides. Once the view reports its SurfaceTexture, a
 * MyHardwareDecoder is created that renders into that surface and forwards its status to
 * hdDecodeCallbackListener. setData pushes each packet into a DecodeQueue, sets frame size and
 * codec type, and starts the decoder on that queue the first time a packet arrives after the
 * decoder exists. Pausing tears down the decoder through onDestroy, and a new decoder is created
 * only in the surface-created callback.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.ViewGroup;

import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;
import tw.com.quarotor.module.liveview.myview.openglview.GLView_fisheye;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.callback.HdDecodeCallbackListener;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.DecodeQueue;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.decorder.MyHardwareDecoder;

/**
 * 此類別是利用 Geolib 模組來實作 Gl 顯示影像
 */
public class MyFishEyeDeWrapViewH264 extends AbstractLiveViewDelegateFishEyeDeWrapView implements ILiveViewDelegateHDecode{
    /**
     * Set by the surface-created callback and handed to the decoder through doInitRender.
     */
    private SurfaceTexture surfaceTexture;
    private MyHardwareDecoder myMediaCodec;
    private DecodeQueue myDataQueue;

    private HdDecodeCallbackListener hdDecodeCallbackListener;

    /**
     *  該 TAG 可以用來取得執行這 code 的地方的 class 名稱
     */
    private final String TAG = getClass().getSimpleName();

    public MyFishEyeDeWrapViewH264() {

    }

    /**
     * 初始化並且開始進行 Gl 繪圖工作
     * @param activity
     * @param parentView
     */
    @Override
    public void initAndStartDraw(final Activity activity, ViewGroup parentView,
                                 int gridViewNum_x,
                                 int gridViewNum_y,
                                 boolean isSelectedGridView,
                                 boolean isPlaybackMode,
                                 boolean isUseGlobalHandle) {
        this.parentView = parentView;
        this.activity = activity;
        // Clears parentView so the fisheye view is the bottom child, filling the parent.
        parentView.removeAllViews();

        glFishEyeView = new GLView_fisheye(activity, isUseGlobalHandle);
        Log.d(TAG, "GLView_fisheye: new GLView_fisheye");

        this.parentView.addView(glFishEyeView,0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        glFishEyeView.setFisheyeViewCallbacklistener(new GLView_fisheye.FisheyeViewCallbacklistener() {
            @Override
            public void geoLibFisheyeCreateSurfaceTextureSuccess(SurfaceTexture surfaceTexture) {

                // Stored on the outer instance because doInitRender below reads the field rather
                // than this parameter.
                MyFishEyeDeWrapViewH264.this.surfaceTexture = surfaceTexture;

                // The decoder exists only after this callback fires, so setData before then queues
                // packets without starting decoding.
                myMediaCodec = new MyHardwareDecoder();

                // 初始化硬體解碼錯誤狀態資料
                myMediaCodec.setDecodeResultCallbackListener(new MyHardwareDecoder.DecodeResultCallbackListener(){

                    @Override
                    public void notifyDecodeError() {
                        if(hdDecodeCallbackListener!=null){
                            hdDecodeCallbackListener.decodeError();//處理硬體解碼錯誤的狀態
                        }
                    }

                    @Override
                    public void notifyDecodeTimeOutError() {
                        if(hdDecodeCallbackListener!=null) {
                            hdDecodeCallbackListener.decodeTimeout();//處理硬體解碼錯誤的狀態
                        }
                    }

                    @Override
                    public void notifyDecodeSuccess() {
                        if(hdDecodeCallbackListener!=null) {
                            hdDecodeCallbackListener.decodeSuccess();//有解碼成功時回復
                        }
                    }

                    @Override
                    public void notifyDecodeCreateBufferFailed() {
                        if(hdDecodeCallbackListener!=null) {
                            hdDecodeCallbackListener.decodeCreateBufferFailed();//要求 defender 重新開啟設備的解碼功能
                        }
                    }
                });

                // 初始化解碼完成後的資料回傳，這邊是將 YUV 回傳並保存
                myMediaCodec.setDecodedCallbackListener(new MyHardwareDecoder.DecodedCallbackListener() {
                    @Override
                    public void returnDecodedData(byte[] yuvData, int width, int height) {

                        // Only non-null frames replace the stored yuvData, so the last decoded
                        // frame stays after a null return.
                        if(yuvData != null){
                            MyFishEyeDeWrapViewH264.this.yuvData = yuvData;
                        }
                    }
                });

                // 設定繪圖方式及繪圖資料來源
                myMediaCodec.setRenderCallbackListener(new MyHardwareDecoder.RenderCallbackListener() {
                    // Of the render hooks, only doInitRender has a body; it gives the decoder the
                    // view's SurfaceTexture as its output target.
                    @Override
                    public SurfaceTexture doInitRender() {
                        return MyFishEyeDeWrapViewH264.this.surfaceTexture;
                    }

                    @Override
                    public void doAwaitNewImage() {

                    }

                    @Override
                    public void doSetImageCropInfoChange(int i, int i2, int i3, int i4, int i5) {

                    }

                    @Override
                    public void doDraw() {

                    }

                    @Override
                    public void doRelease() {

                    }
                });
            }

            @Override
            public void geoLibFisheyeSetupSuccess()
            {

            }

            @Override
            public void geoLibFisheyeInitSuccess() {

            }

            @Override
            public void geoLibFisheyeOnDrawFirstFrame() {

            }
        });

        // 初始化硬體解碼資料輸入 Queue
        myDataQueue = new DecodeQueue();

    }

    /**
     * Activity 生命週期
     */
    @Override
    public void onPause() {
        glFishEyeView.onPause();

        // 暫停時同時釋放硬體解碼資源
        onDestroy();
    }

    @Override
    public void onResume() {
        glFishEyeView.onResume();
    }

    @Override
    public void onDestroy() {
        // 永遠釋放 硬體解碼資源
        if (myMediaCodec != null) {
            myMediaCodec.stop();
            // Nulled so setData skips decoder initialisation until a new decoder is created.
            myMediaCodec = null;
        }
        // 停止等待解碼
        if (myDataQueue != null) {
            // Releases any wait on the queue so the decoding side can stop.
            myDataQueue.setForceStopWait(true);
        }
        glFishEyeView.shutdown();

        // View removal is posted to the UI thread because onDestroy may run on another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(parentView!=null && glFishEyeView!=null){
                    parentView.removeView(glFishEyeView);// 將 glFishEyeView 從 parentView 移除
                }
            }
        });

        if(glFishEyeView != null)
        {
            glFishEyeView.shutdown();
        }

        // glGraphicsUtil comes from the base class; its buffers are released on every pause as
        // well as on destroy.
        glGraphicsUtil.relaseAllBuffer();
    }

    /**
     * 原始資料
     * @param bean 原始資料 bean
     */
    @Override
    public void setData(DeviceVideoInfoBaseBean bean) {

        // Packets of any other bean type are ignored.
        if(bean instanceof  DeviceVideoInfoRawDataBean){//是否是 h264/h265 類型

            DeviceVideoInfoRawDataBean bean_h264_h265 = (DeviceVideoInfoRawDataBean) bean;
            bean_h264_h265.getDeviceId();
            bean_h264_h265.getGridView();
            int width = bean_h264_h265.getWidth();
            int height = bean_h264_h265.getHeight();
            bean_h264_h265.getRotation();
            bean_h264_h265.isFlipImage();
            bean_h264_h265.getBlackPrivacyMaskInfo();
            bean_h264_h265.getBrownPrivacyMaskInfo();

            // 將編碼後的資料放進解碼 Queue
            if (myDataQueue != null) {

                // Queue size is overwritten with each packet's dimensions before the packet is
                // pushed.
                myDataQueue.setHeight(height);
                myDataQueue.setWidth(width);

                // Source-type ordinal 1 selects H.264, 3 selects MPEG4 and 4 selects H.265; any
                // other ordinal keeps the codec type already set on the queue.
                if (bean_h264_h265.getSourceType().ordinal() == 1) {
                    myDataQueue.setCodecType("H.264");//packet 的解碼格式是 H.264
                } else if (bean_h264_h265.getSourceType().ordinal() == 3) {
                    myDataQueue.setCodecType("MPEG4");
                } else if (bean_h264_h265.getSourceType().ordinal() == 4) {
                    myDataQueue.setCodecType("H.265");//packet 的解碼格式是 H.265
                }

                //將 packet 資料 複製進 DecodeQueue 中進行解碼
                bean_h264_h265.setData_raw(bean_h264_h265.getData_raw());

                myDataQueue.pushData(bean_h264_h265);
            }

            //開始解碼
            if (myMediaCodec != null && !myMediaCodec.isInit()) {
                Log.d(TAG, "myMediaCodec_start execute init()");
                //初始化模組
                boolean initResult = myMediaCodec.init(
                        activity,
                        myDataQueue //這裡面的資料就是要提供給模組來解碼的
                );

                Log.d(TAG, "myMediaCodec_init() 結果為:" + initResult);
            }

            if (glFishEyeView != null) {
                // Passes each packet's frame size to the fisheye view so its drawing matches the
                // decoded frames.
                glFishEyeView.setH264Data(width, height);

            }
        }
    }

    /**
     * 用來設定硬體解碼的回傳狀態
     * @param listener defender 用來處理解碼狀態的 listener
     */
    @Override
    public void setHardwareDecodeCallbackListener(HdDecodeCallbackListener listener) {
        // Used by the decoder's status callbacks; until it is set, those events are dropped.
        this.hdDecodeCallbackListener = listener;
    }


}
