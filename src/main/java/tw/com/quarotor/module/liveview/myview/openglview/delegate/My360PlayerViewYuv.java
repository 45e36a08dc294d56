/*
 * Shows 360-degree panoramic YUV video in a TextureView whose GL rendering is done by a
 * My360PlayerGLSurfaceTextureListener, and overlays a picture-in-picture indicator (myPipView)
 * that tracks the viewing angle. initAndStartDraw must run before any other method, because it
 * creates the listener, the TextureView, the touch handling and myPipView, and the other methods
 * dereference them. Frames reach the renderer through setData, and gestures on parentView go
 * through TouchHelper to the listener. A snapshot is a two-step exchange: snapShotAndSaveToSdCard
 * stores the path and Handler, then the listener's snapShotResult callback reads them to save the
 * bitmap and post the result.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.module.liveview.myview.openglview.My360PlayerGLSurfaceTextureListener;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render.player360.PanoMode;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render.player360.TouchHelper;
import tw.com.quarotor.module.liveview.utils.ImageUtil;

/**
 * 此類別是利用 TextureView 再結合 360 模組來實作 Gl 顯示影像
 */
public class My360PlayerViewYuv extends AbstractLiveViewDelegate360View {
    private TextureView textureView;//主要用來顯示 Gl 組合後的影像
    private My360PlayerGLSurfaceTextureListener mySurfaceTextureListener;
    private final String TAG = getClass().getSimpleName();
    /**
     * Grid columns and rows given to initAndStartDraw, used only by getSnapShotBitmap to locate
     * one cell; gridViewNum_x must be nonzero or the modulo there throws ArithmeticException.
     */
    private int gridViewNum_x;
    private int gridViewNum_y;

    /**
     * Only true while the single-tap callback runs, so the callback always receives true and the
     * field is false at every other time.
     */
    private boolean isClick = false;
    private final boolean IS_USE_TOUCH_DEFAULT = true;//true:使用觸控, false:使用自動視角
    private final boolean IS_USE_SINGLE_SCREEN_DEFAULT = true;//true:使用單視角, false:使用雙視角

    public My360PlayerViewYuv() {

    }

    /**
     * 初始化並且開始進行 Gl 繪圖工作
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
        this.gridViewNum_x = gridViewNum_x;
        this.gridViewNum_y = gridViewNum_y;

        // Clears parentView so the TextureView can take index 0 and myPipView index 1, below later
        // views.
        this.parentView.removeAllViews();//移除 parnetView 內的所有 view

        mySurfaceTextureListener = new My360PlayerGLSurfaceTextureListener(
                this.activity,
                gridViewNum_x,
                gridViewNum_y,
                isSelectedGridView,
                isPlaybackMode,
                isUseGlobalHandle);

        mySurfaceTextureListener.setGLGraphicsUtil(glGraphicsUtil);
        mySurfaceTextureListener.setCallbackListener(new My360PlayerGLSurfaceTextureListener.CallbackListener() {
            @Override
            public void snapShotResult(final Bitmap bitmap) {
                // The path and Handler are set by snapShotAndSaveToSdCard, so a screenshot the
                // listener produces without that call is only logged.
                if(snapShotFilePath != null && snapShotCallbackHandler != null){
                    boolean result = false;
                    try {
                        ImageUtil.snapShotAndSaveToSdCardByBitmap(textureView.getContext(), snapShotFilePath, bitmap);
                        result = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A message is posted even when saving throws IOException; it then carries
                    // snapShotResult=false together with the path.
                    Message msg_handler = snapShotCallbackHandler.obtainMessage();
                    msg_handler.getData().putBoolean("snapShotResult", result);
                    msg_handler.getData().putString("snapShotFilePath", snapShotFilePath);
                    snapShotCallbackHandler.sendMessage(msg_handler);
                }else{
                    Log.d(TAG, "notifySnapShotResult doesn't callback ,因為 snapShotFilePath==null || snapShotCallbackHandler==null");
                }
            }

            @Override
            public void updateMagneticHeading(float magneticHeading) {
                if(mySurfaceTextureListener!= null){
                    // The pip indicator follows the heading only in MOTION mode; in TOUCH mode
                    // onScroll drives its position instead.
                    if(PanoMode.MOTION.equals(mySurfaceTextureListener.getPanoInteractiveMode())) {
                       if (myPipView != null){
                           myPipView.updatePositionX(magneticHeading);
                           if(myPipView.getArcAngle() <= 0){//如果沒有機道盲區，應該要隨著馬達轉動
                               float turnedAngle = mySurfaceTextureListener.getCurrentXDegree();//自動視角，往右走的總共角度值（左轉為負數,右轉為正數）
                               // In dual-screen mode the degree is halved before reaching the pip
                               // view, e.g. 90 becomes 45, matching the halving in onScale and
                               // setPanoDisPlayMode.
                               if(PanoMode.DUAL_SCREEN.equals(mySurfaceTextureListener.getPanoDisPlayMode())){
                                   turnedAngle = turnedAngle / 2;
                               }
                               myPipView.updateCurrentXDegree(turnedAngle);
                           }
                       }
                    }
                }
            }

            @Override
            public void setOnSurfaceTextureAvailable() {
                // The external callback is notified first, then the defaults (single screen, touch
                // control) are applied now that the listener's surface exists.
                if(singleTapCallBackFunction!=null){
                    singleTapCallBackFunction.getOnSurfaceTextureAvailable();
                }
                if(mySurfaceTextureListener != null) {
                    //預設先使用為觸控
                    setPanoDisPlayMode(IS_USE_SINGLE_SCREEN_DEFAULT);
                    setPanoInteractiveMode(IS_USE_TOUCH_DEFAULT);
                }
            }
        });

        this.textureView = new TextureView(this.activity);
        this.textureView.setSurfaceTextureListener(mySurfaceTextureListener);
        this.parentView.addView(textureView, 0);//將 TextureView 加到 parentView 的最底層

        //TouchHelper 負責處理單擊、縮放與拖曳手勢
        TouchHelper touchHelper = new TouchHelper(this.activity);
        touchHelper.setGestureDetectorCallBack(new TouchHelper.GestureDetectorCallBack() {
            @Override
            public void onTapConfirmed() {
                Log.d(TAG, "AAA_onTapConfirmed");

                isClick = true;
                if(singleTapCallBackFunction!=null){
                    singleTapCallBackFunction.getMy360PlayerViewYuvSingleTapCallBackFunction(isClick);
                    Log.d(TAG, "AAA_onSingleTapConfirmed");
                }
                isClick = false;
            }

            @Override
            public void onScale(float scale) {
                if(mySurfaceTextureListener != null) {
                    // After zooming, the pip view's current degree is refreshed, halved in
                    // dual-screen mode as in the magnetic-heading path.
                    mySurfaceTextureListener.updateScale(scale);
                    if (myPipView!=null){
                        //觸控，往右走的總共角度值（左轉為負數,右轉為正數）
                        float turnedAngle = mySurfaceTextureListener.getCurrentXDegree();
                        if(PanoMode.DUAL_SCREEN.equals(mySurfaceTextureListener.getPanoDisPlayMode())){
                            turnedAngle = turnedAngle / 2;
                        }
                        myPipView.updateCurrentXDegree(turnedAngle);
                    }
                }
            }

            @Override
            public void onScroll(float deltaX, float deltaY) {
                if (mySurfaceTextureListener != null) {
                    // Drags are ignored outside TOUCH mode, so in MOTION mode only the heading
                    // updates move the view.
                    if(PanoMode.TOUCH.equals(mySurfaceTextureListener.getPanoInteractiveMode())) {
                        mySurfaceTextureListener.updateDeltaX(deltaX);
                        mySurfaceTextureListener.updateDeltaY(deltaY);
                        if (myPipView!=null){
                            //觸控，往右走的總共角度值（左轉為負數,右轉為正數）
                            float turnedAngle = mySurfaceTextureListener.getDeltaX();
                            myPipView.updatePositionX(turnedAngle);
                        }
                    }
                }
            }
        });

        //設定 ParentView 的觸控監聽，只要對 ParentView 進行觸控都會被 onScroll()、onScale() 監聽到
        //因為前面有將 TextureView add 到 parentView 的最底層所以只有 parentView 會有觸控的反應，符合我們的需求
        this.parentView.setOnTouchListener(touchHelper);

        // Added at index 1, above the TextureView at index 0, anchored to the bottom-left corner.
        myPipView = new AbstractLiveViewDelegate360View.MyPipView(this.activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        this.parentView.addView(myPipView, 1,layoutParams);


    }

    /**
     * Activity 生命週期
     */
    @Override
    public void onPause() {
        // These lifecycle methods dereference the listener without a null check and so require
        // initAndStartDraw to have run.
        mySurfaceTextureListener.pause();
    }

    @Override
    public void onResume() {
        mySurfaceTextureListener.resume();
    }

    @Override
    public void onDestroy() {
        // Posted to the UI thread because removeView touches the view hierarchy and onDestroy may
        // be called from another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(parentView!=null && textureView!=null){
                    parentView.removeView(textureView);
                }
            }
        });
    }

    @Override
    public void setData(DeviceVideoInfoBaseBean bean) {

        // Beans of any other type are silently ignored.
        if(bean instanceof  DeviceVideoInfoYUVDataBean){//是否是 YUV 類型

            DeviceVideoInfoYUVDataBean bean_yuv = (DeviceVideoInfoYUVDataBean)bean;

            //設定 YUV 的 Data
            mySurfaceTextureListener.setData(bean_yuv);
        }
    }

    @Override
    public Bitmap getSnapShotBitmap(DeviceVideoInfoBaseBean bean) {
        if(bean != null) {
            if (bean instanceof DeviceVideoInfoYUVDataBean) {//是否是 YUV 類型

                // Captures a bitmap half the TextureView's size in each dimension and crops one
                // grid cell from it. Example: a 1920x1080 view with a 2x2 grid and getGridView() 3
                // gives a 960x540 capture, cells of 480x270, column 3%2=1 and row 3/2=1, so the
                // crop is 480x270 at (480,270).
                int parentViewWidth = textureView.getWidth()/2;//因為該 captureWidth 是真實要顯示影像的大小，所以要再除以 2(parentView 應該只有顯示的 1/2 區塊)
                int parentViewHeight = textureView.getHeight()/2;//因為該 captureHeight 是真實要顯示影像的大小，所以要再除以 2(parentView 應該只有顯示的 1/2 區塊)

                float minWidth = (float) parentViewWidth / gridViewNum_x; //錄製時最小 Width 的單位長度
                float minHeight = (float) parentViewHeight / gridViewNum_y; //錄製時最小 Height 的單位長度

                int srcX = (int) (((bean.getGridView() % gridViewNum_x) * minWidth));
                int srcY = (int) (((bean.getGridView() / gridViewNum_x) * minHeight));

                int width = (int)minWidth;
                int height = (int)minHeight;

                final Bitmap bitmap_MSL = Bitmap.createBitmap(parentViewWidth, parentViewHeight, Bitmap.Config.ARGB_8888);
                // textureView.getBitmap draws the current frame scaled into the preallocated
                // bitmap_MSL, which createBitmap then crops.
                return Bitmap.createBitmap(textureView.getBitmap(bitmap_MSL), srcX, srcY, width, height);
            }
        }

        // Null for a null bean or a non-YUV bean.
        return null;
    }

    private String snapShotFilePath;
    private Handler snapShotCallbackHandler;
    /**
     * 進行截圖時呼叫此方法
     * @param snapShotFilePath 截圖儲存路徑
     * @param snapShotCallbackHandler 截完圖後的回傳結果給予 defender 的 Handler
     */
    @Override
    public void snapShotAndSaveToSdCard(String snapShotFilePath, DeviceVideoInfoBaseBean bean, Handler snapShotCallbackHandler) {
        // Stored before requesting the screenshot so the asynchronous snapShotResult callback
        // finds them.
        this.snapShotCallbackHandler = snapShotCallbackHandler;
        this.snapShotFilePath = snapShotFilePath;

        // When the listener refuses the request, failure is reported at once with a null path, and
        // the callback never runs for this request.
        if(!mySurfaceTextureListener.screenShot()){
            Message msg_handler = snapShotCallbackHandler.obtainMessage();
            msg_handler.getData().putBoolean("snapShotResult", false);
            msg_handler.getData().putString("snapShotFilePath", null);
            snapShotCallbackHandler.sendMessage(msg_handler);
        }
    }

    @Override
    public void setPanoDisPlayMode(boolean isSingleScreen){
        if (mySurfaceTextureListener != null) {
            mySurfaceTextureListener.setPanoDisPlayMode(isSingleScreen);
            // Both branches differ only in halving the current degree for dual-screen mode; both
            // rely on myPipView from initAndStartDraw, with no null check.
            if (isSingleScreen){//全景
                float turnedAngle = mySurfaceTextureListener.getCurrentXDegree();
                float nextAngle = mySurfaceTextureListener.getDeltaX();
                myPipView.updateCurrentXDegree(turnedAngle);
                myPipView.updatePositionX(nextAngle);
            } else {//雙鏡頭
                float turnedAngle = mySurfaceTextureListener.getCurrentXDegree() / 2;
                float nextAngle = mySurfaceTextureListener.getDeltaX();
                myPipView.updateCurrentXDegree(turnedAngle);
                myPipView.updatePositionX(nextAngle);
            }
        }
    }

    @Override
    public void setPanoInteractiveMode(boolean isTouchMode){
        if (mySurfaceTextureListener != null) {
            mySurfaceTextureListener.setPanoInteractiveMode(isTouchMode);
        }
    }

    /**
     * getOnSurfaceTextureAvailable fires when the listener reports its surface ready, and the
     * other method fires on a confirmed single tap, always with true.
     */
    public interface SingleTapCallBackFunction{
        void getOnSurfaceTextureAvailable();
        void getMy360PlayerViewYuvSingleTapCallBackFunction(boolean isClick);
    }
    private SingleTapCallBackFunction singleTapCallBackFunction;
    public void setMy360PlayerViewYuvSingleTapPanAndZoomListenerCallBack(SingleTapCallBackFunction singleTapCallBackFunction){
        this.singleTapCallBackFunction = singleTapCallBackFunction;
    }

}
