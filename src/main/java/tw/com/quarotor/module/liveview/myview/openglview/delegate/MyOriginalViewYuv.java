/*
 * Shows a grid of YUV video tiles on a TextureView whose surface listener does the drawing, and
 * passes data, empty-tile, zoom, PIP, rotation and lifecycle calls on to that listener.
 * initAndStartDraw must run first, since it creates the listener and the view that the other
 * methods use. There are two kinds of snapshot: getSnapShotBitmap crops one tile out of the view's
 * current pixels, while snapShotAndSaveToSdCard asks the listener for a screenshot. The listener's
 * callback later receives that bitmap, saves it and reports the result to the caller's Handler.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.TextureView;
import android.view.ViewGroup;

import java.io.IOException;

import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.module.liveview.myview.openglview.MyOriginalGLSurfaceTextureListener;
import tw.com.quarotor.module.liveview.utils.ImageUtil;

public class MyOriginalViewYuv extends AbstractLiveViewDelegateOriginalView {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Created in initAndStartDraw; the other methods assume it is already set.
     */
    private MyOriginalGLSurfaceTextureListener myOriginalGLSurfaceTextureListener;
    private TextureView textureView;
    /**
     * Tile counts across and down, kept for the crop arithmetic in getSnapShotBitmap.
     */
    private int gridViewNum_x,gridViewNum_y;

    /**
     * Set by snapShotAndSaveToSdCard and read later by the snapshot callback; both must be
     * non-null for a result to be saved and reported.
     */
    private Handler snapShotCallbackHandler;
    private String snapShotFilePath;

    @Override
    public void initAndStartDraw(Activity activity, ViewGroup parentView, int gridViewNum_x, int gridViewNum_y,boolean isVideoEncodedByISW,boolean isServerTypeErrorTileVideo,boolean isEagleServer) {
        this.parentView = parentView;
        this.activity = activity;
        this.gridViewNum_x = gridViewNum_x;
        this.gridViewNum_y = gridViewNum_y;
        // Clears earlier children before the new TextureView is inserted at position 0.
        parentView.removeAllViews();

        // The background setting from the base class is passed in only when one has been chosen.
        if(super.getMyOpenGlBackGroundEnum()==null) {
            myOriginalGLSurfaceTextureListener = new MyOriginalGLSurfaceTextureListener(this.activity, gridViewNum_x, gridViewNum_y,isVideoEncodedByISW,isServerTypeErrorTileVideo,isEagleServer);
        }else{
            myOriginalGLSurfaceTextureListener = new MyOriginalGLSurfaceTextureListener(this.activity, gridViewNum_x, gridViewNum_y,isVideoEncodedByISW,isServerTypeErrorTileVideo,isEagleServer,super.getMyOpenGlBackGroundEnum());
        }
        myOriginalGLSurfaceTextureListener.setGLGraphicsUtil(glGraphicsUtil);
        myOriginalGLSurfaceTextureListener.setCallbackListener(new MyOriginalGLSurfaceTextureListener.CallbackListener(){
            @Override
            public void snapShotResult(Bitmap result) {


                // The path and Handler here come from the most recent snapShotAndSaveToSdCard
                // call.
                if(snapShotFilePath!=null && snapShotCallbackHandler!=null) {
                    // hasSave stays false if writing throws, so the Handler still gets a message
                    // with result false and the requested path.
                    boolean hasSave = false;
                    try {
                        ImageUtil.snapShotAndSaveToSdCardByBitmap(activity, snapShotFilePath, result);
                        hasSave = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The message data uses the keys snapShotResult and snapShotFilePath, the same
                    // keys as the early failure in snapShotAndSaveToSdCard.
                    Message msg = snapShotCallbackHandler.obtainMessage();
                    msg.getData().putBoolean("snapShotResult", hasSave);
                    msg.getData().putString("snapShotFilePath", snapShotFilePath);
                    snapShotCallbackHandler.sendMessage(msg);
                }else{
                    Log.d(TAG,"notifySnapShotResult doesn't callback ,因為 snapShotFilePath==null || snapShotCallbackHandler==null");
                }
            }
        });

        textureView = new TextureView(activity);
        textureView.setSurfaceTextureListener(myOriginalGLSurfaceTextureListener);
        parentView.addView(textureView,0);
    }

    @Override
    public void setPIPVisible(boolean PIPVisible) {
        super.setPIPVisible(PIPVisible);
        myOriginalGLSurfaceTextureListener.setSmallMapsVisibility(PIPVisible);
    }

    @Override
    public void onPause() {
        myOriginalGLSurfaceTextureListener.pause();
    }

    @Override
    public void onResume() {
        myOriginalGLSurfaceTextureListener.resume();
    }

    @Override
    public void onDestroy() {
        // Removal is posted to the UI thread, so it may happen after this returns; the null checks
        // cover a delegate whose initAndStartDraw never ran.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if(parentView!=null && textureView!=null) {
                    parentView.removeView(textureView);
                }
            }
        });
    }

    @Override
    public void setData(DeviceVideoInfoBaseBean superBean) {

        // Only YUV beans are forwarded; any other type, or null, is ignored.
        if(superBean instanceof DeviceVideoInfoYUVDataBean) {
            DeviceVideoInfoYUVDataBean yuvDataBean = (DeviceVideoInfoYUVDataBean) superBean;
            myOriginalGLSurfaceTextureListener.setData(yuvDataBean);
        }

    }

    @Override
    public void setEmptyDataByGridIndex(int gridIndex) {
        myOriginalGLSurfaceTextureListener.setEmptyData(gridIndex);
    }

    @Override
    public void setEmptyDataToAllGridView() {
        myOriginalGLSurfaceTextureListener.setEmptyDataToAllGridView();
    }

    @Override
    public void setZoomSizeAndPosition(float zoomRatio, PointF currentPosition) {
        myOriginalGLSurfaceTextureListener.setZoomSizeAndPosition(zoomRatio,currentPosition);
    }

    @Override
    public Bitmap getSnapShotBitmap(DeviceVideoInfoBaseBean deviceVideoInfoBaseBean) {
        if (deviceVideoInfoBaseBean != null && deviceVideoInfoBaseBean instanceof DeviceVideoInfoYUVDataBean) {

            // The capture is half the view's width and height, and each tile is that size divided
            // by the grid counts. Example: a 1920x1080 view in a 2x2 grid gives a 960x540 capture
            // with 480x270 tiles, and grid index 3 maps to row 1, column 1, so the crop starts at
            // (480, 270).
            int tempOpenGlViewWidth = textureView.getWidth()/2;
            int tempOpenGlViewHeight = textureView.getHeight()/2;
            float tempSubWidth = (float) tempOpenGlViewWidth / gridViewNum_x;
            float tempSubHeight = (float)tempOpenGlViewHeight / gridViewNum_y;

            int tempIndex = deviceVideoInfoBaseBean.getGridView();
            int tempCurrentY = tempIndex / gridViewNum_x;
            int tempCurrentX = tempIndex % gridViewNum_x;
            int startX = (int) (tempCurrentX * tempSubWidth);
            int startY = (int) (tempCurrentY * tempSubHeight);

            Bitmap tempBitmap = Bitmap.createBitmap(tempOpenGlViewWidth,tempOpenGlViewHeight, Bitmap.Config.ARGB_8888);
            tempBitmap = textureView.getBitmap(tempBitmap);

            Bitmap snapShotBitmap = Bitmap.createBitmap(tempBitmap, startX, startY, (int) tempSubWidth, (int) tempSubHeight);

            return snapShotBitmap;

        } else {
            // Null and non-YUV beans produce no bitmap.
            return null;
        }
    }

    @Override
    public void setManualRotate() {
        myOriginalGLSurfaceTextureListener.setManualRotate();
    }

    @Override
    public void snapShotAndSaveToSdCard(String snapShotFilePath, DeviceVideoInfoBaseBean deviceVideoInfoBaseBean, Handler snapShotCallbackHandler) {
        // Stored before screenShot so that the callback, which may run later, sees this request's
        // path and Handler.
        this.snapShotCallbackHandler = snapShotCallbackHandler;
        this.snapShotFilePath = snapShotFilePath;

        boolean isSuccess = myOriginalGLSurfaceTextureListener.screenShot();

        // Only failure is reported here, with a null path; a success is reported by the callback
        // set up in initAndStartDraw.
        if(!isSuccess){
            Message msg = snapShotCallbackHandler.obtainMessage();
            msg.getData().putBoolean("snapShotResult",false);
            msg.getData().putString("snapShotFilePath",null);
            snapShotCallbackHandler.sendMessage(msg);
        }

    }
}
