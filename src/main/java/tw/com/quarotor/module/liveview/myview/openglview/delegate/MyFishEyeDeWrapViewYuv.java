/*
 * Shows a fisheye video stream from decoded YUV frames inside a given container. initAndStartDraw
 * must run first: it clears the container, adds a GLView_fisheye, and routes touches on that view
 * through a GestureDetector whose listener reports confirmed single taps to an optional callback.
 * setData then packs each frame's three planes into one reused array and hands it to the view.
 * onPause and onResume forward to the view, and onDestroy also removes the view and releases the
 * shared buffers.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.module.liveview.myview.openglview.GLView_fisheye;

public class MyFishEyeDeWrapViewYuv extends AbstractLiveViewDelegateFishEyeDeWrapView {

    private final String TAG = this.getClass().getSimpleName();

    private PanGestureListener panListener;
    private GestureDetector panDetector;
    /**
     * Optional; when null, single taps are still detected but nobody is told about them.
     */
    private SingleTapCallBackFunction singleTapCallBackFunction;

    @Override
    public void initAndStartDraw(final Activity activity
            , ViewGroup childContainer
            , int gridViewNum_x
            , int gridViewNum_y
            , boolean isShowBorderFlag
            , boolean isInitReverseEnum
            , boolean isKeepRatio) {

        this.parentView = childContainer;
        this.activity = activity;

        // Clearing first leaves the fisheye view as the only child, so calling this again replaces
        // the previous view instead of stacking another one on top.
        this.parentView.removeAllViews();
        glFishEyeView = new GLView_fisheye(this.activity, isKeepRatio);
        Log.d(TAG, "GLView_fisheye: new GLView_fisheye");

        this.parentView.addView(glFishEyeView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // All four callbacks are empty, so the view's init, setup, surface-created and first-frame
        // notices trigger nothing here.
        glFishEyeView.setFisheyeViewCallbacklistener(new GLView_fisheye.FisheyeViewCallbacklistener() {
            @Override
            public void geoLibFisheyeInitSuccess() {

            }

            @Override
            public void geoLibFisheyeSetupSuccess() {

            }

            @Override
            public void geoLibFisheyeCreateSurfaceTextureSuccess(SurfaceTexture surfaceTexture) {

            }

            @Override
            public void geoLibFisheyeOnDrawFirstFrame() {

            }
        });

        panListener = new PanGestureListener();
        panDetector = new GestureDetector(activity, panListener);

        // The detector sees every event, and returning false lets the view's own touch handling
        // still run afterwards.
        glFishEyeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                panDetector.onTouchEvent(e);
                return false;
            }
        });

    }

    @Override
    public void onPause() {
        glFishEyeView.onPause();
    }

    @Override
    public void onResume() {
        glFishEyeView.onResume();
    }

    @Override
    public void onDestroy() {
        // The view is shut down on the calling thread, but its removal is posted to the UI thread
        // because view hierarchy changes must happen there, so the buffer release below may run
        // before the removal does.
        glFishEyeView.shutdown();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (parentView != null && glFishEyeView != null) {
                    parentView.removeView(glFishEyeView);
                }
            }
        });

        glGraphicsUtil.relaseAllBuffer();
    }

    @Override
    public void setData(DeviceVideoInfoBaseBean deviceVideoInfoBaseBean) {
        //佇列裡裝的物件型態都一樣，不知道型態就無法取資料
        if (deviceVideoInfoBaseBean instanceof DeviceVideoInfoYUVDataBean) {
            DeviceVideoInfoYUVDataBean deviceVideoInfoYUVDataBean = (DeviceVideoInfoYUVDataBean) deviceVideoInfoBaseBean;

            int wait_for_decode_milli_secs = deviceVideoInfoYUVDataBean.getWait_for_decode_milli_secs();
            int decode_milli_secs = deviceVideoInfoYUVDataBean.getDecode_milli_secs();
            int receive_milli_secs = deviceVideoInfoYUVDataBean.getReceive_milli_secs();
            int wait_for_render_milli_secs = deviceVideoInfoYUVDataBean.getWait_for_render_milli_secs();

            long nowDeviceId = deviceVideoInfoYUVDataBean.getDeviceId();

            int height_y = deviceVideoInfoYUVDataBean.getHeight_y();

            int width_y = deviceVideoInfoYUVDataBean.getWidth_y();
            int height_uv = deviceVideoInfoYUVDataBean.getHeight_uv();
            int width_uv = deviceVideoInfoYUVDataBean.getWidth_uv();

            int dataType = deviceVideoInfoYUVDataBean.getDataType();

            byte[] data_y = deviceVideoInfoYUVDataBean.getData_y();
            byte[] data_u = deviceVideoInfoYUVDataBean.getData_u();
            byte[] data_v = deviceVideoInfoYUVDataBean.getData_v();

            DeviceVideoInfoYUVDataBean.YUV_IMAGE_FORMAT frameFormat = deviceVideoInfoYUVDataBean.getYuvImageFormatEnum();
            if(yuvData == null)
            {
              Log.i(TAG, "[Fisheye]First init Byte-array");
              // The combined buffer is sized as the sum of the three planes; for planes of
              // 2073600, 518400 and 518400 bytes it holds 3110400 bytes.
              yuvData = new byte[data_y.length + data_u.length + data_v.length];
            }
            else
            {
              // The array is reallocated only when the total length changes, so a run of
              // same-sized frames refills one array instead of allocating a new one per frame.
              int dataLen = data_y.length + data_u.length + data_v.length;
              if(yuvData.length != dataLen)
              {
                Log.i(TAG, "[Fisheye]Re-init Byte-array, size is not the same!");
                yuvData = new byte[dataLen];
              }
            }
            // Planes are packed back to back in Y, U, V order; with the sizes above, U starts at
            // offset 2073600 and V at 2592000.
            System.arraycopy(data_y, 0, yuvData, 0, data_y.length);
            System.arraycopy(data_u, 0, yuvData, data_y.length , data_u.length);
            System.arraycopy(data_v, 0, yuvData, data_y.length + data_u.length, data_v.length);

            // Only the Y-plane width and height are passed, together with the frame's format enum;
            // the same array is overwritten on the next call.
            glFishEyeView.setYUVData(yuvData, width_y, height_y, frameFormat);
        }
    }

    /**
     * Receives true when a confirmed single tap happens on the fisheye view.
     */
    public interface SingleTapCallBackFunction {
        void getSingleTapCallBackFunction(boolean isClick);
    }

    public void setSingleTapPanAndZoomListenerCallBack(SingleTapCallBackFunction singleTapCallBackFunction) {
        this.singleTapCallBackFunction = singleTapCallBackFunction;
    }

    class PanGestureListener extends GestureDetector.SimpleOnGestureListener {
        private int viewWidth, viewHeight;
        boolean isClick = false;

        public void setViewSize(int width, int height) {
            viewWidth = width;
            viewHeight = height;
        }

        /**
         * Double taps are consumed and only logged; nothing is reset here.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.i(TAG, "onDoubleTap :to callPanZoomReset();");

            return true;
        }

        /**
         * GestureDetector calls this only after the double-tap window passes without a second tap,
         * so a double tap never reaches the callback. isClick is true only while the callback runs
         * and is cleared right after.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.i(TAG, String.format("single tap"));
            isClick = true;

            if (singleTapCallBackFunction != null) {
                singleTapCallBackFunction.getSingleTapCallBackFunction(isClick);
                Log.d(TAG, "AAA_onSingleTapConfirmed");
            }

            isClick = false;
            return true;
        }

        /**
         * Scrolls are consumed without moving the image.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float deltaX, float deltaY) {
            return true;
        }
    }

}
