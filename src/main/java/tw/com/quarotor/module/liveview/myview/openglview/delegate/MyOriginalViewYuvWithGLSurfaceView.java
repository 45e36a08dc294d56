/*
 * Draws the YUV tile grid with a GLView, sending data, empty-tile, zoom and PIP calls to its
 * renderer and lifecycle calls to the view itself. initAndStartDraw must run first, because it
 * creates the GLView. Snapshots are built from the YUV planes that glGraphicsUtil holds for the
 * requested tile, not from on-screen pixels, and the result goes to the caller's Handler.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import java.util.Map;

import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.module.liveview.myview.openglview.GLView;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyYUVByteBufferMap;
import tw.com.quarotor.module.liveview.utils.ImageUtil;

public class MyOriginalViewYuvWithGLSurfaceView extends AbstractLiveViewDelegateOriginalView {

    private final String TAG = this.getClass().getSimpleName();

    private GLView glSurfaceView;

    @Override
    public void initAndStartDraw(Activity activity, ViewGroup parentView, int gridViewNum_x, int gridViewNum_y , boolean isVideoEncodedByISW, boolean isServerTypeErrorTileVideo, boolean isEagleServer) {
        this.parentView = parentView;
        this.activity = activity;
        parentView.removeAllViews();
        // The base class's glGraphicsUtil is shared with the view, and snapshots later read tile
        // buffers from that same object.
        glSurfaceView = new GLView(activity, gridViewNum_x, gridViewNum_y ,isVideoEncodedByISW,isServerTypeErrorTileVideo,isEagleServer,glGraphicsUtil);
        parentView.addView(glSurfaceView, 0);
    }

    @Override
    public void setPIPVisible(boolean PIPVisible) {
        super.setPIPVisible(PIPVisible);
        glSurfaceView.mRenderer.setSmallMapsVisibility(PIPVisible);
    }

    @Override
    public void onPause() {
        glSurfaceView.onPause();
    }

    @Override
    public void onResume() {
        glSurfaceView.onResume();
    }

    @Override
    public void onDestroy() {
        // View removal is posted to the UI thread, but the buffers are released at once on the
        // calling thread, so the release can come first.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                parentView.removeAllViews();
            }
        });
        glGraphicsUtil.relaseAllBuffer();
    }

    @Override
    public void setData(DeviceVideoInfoBaseBean superBean) {

        if(superBean instanceof DeviceVideoInfoYUVDataBean) {
            DeviceVideoInfoYUVDataBean yuvDataBean = (DeviceVideoInfoYUVDataBean) superBean;
            glSurfaceView.mRenderer.setData(yuvDataBean);
        }

    }

    @Override
    public void setEmptyDataByGridIndex(int gridIndex) {
        glSurfaceView.mRenderer.setEmptyData(gridIndex);
    }

    @Override
    public void setEmptyDataToAllGridView() {
        glSurfaceView.mRenderer.setEmptyDataToAllGridView();
    }

    @Override
    public void setZoomSizeAndPosition(float zoomRatio, PointF currentPosition) {
        glSurfaceView.mRenderer.setZoomSizeAndPosition(zoomRatio,currentPosition);
    }

    @Override
    public void snapShotAndSaveToSdCard(String snapShotFilePath, DeviceVideoInfoBaseBean deviceVideoInfoBaseBean, Handler snapShotCallbackHandler ) {

        // A null or non-YUV bean sends no message, so the Handler hears nothing for that request.
        if(deviceVideoInfoBaseBean !=null && deviceVideoInfoBaseBean instanceof DeviceVideoInfoYUVDataBean) {

            DeviceVideoInfoYUVDataBean deviceVideoInfoYUVDataBean = (DeviceVideoInfoYUVDataBean) deviceVideoInfoBaseBean;
            int currentPosition = deviceVideoInfoYUVDataBean.getGridView();
            // The grid index selects the tile's buffer, and any index at or past the list size
            // takes the failure branch. Example: with 4 buffers, index 3 is used and index 4
            // fails.
            if(glGraphicsUtil.getByteBufferList().size()>currentPosition) {
                MyYUVByteBufferMap tempMap = (MyYUVByteBufferMap) glGraphicsUtil.getByteBufferList().get(currentPosition);
                // The map holds the planes under the keys y, u and v, and the image size comes
                // from the bean's Y-plane width and height.
                Map yuvDataMap = tempMap.transferToByteArray();
                String sdCardFilePath = ImageUtil.snapShotAndSaveToSdCardByYUVData(
                        snapShotFilePath,
                        (byte[]) yuvDataMap.get("y"),
                        (byte[]) yuvDataMap.get("u"),
                        (byte[]) yuvDataMap.get("v"),
                        deviceVideoInfoYUVDataBean.getWidth_y(),
                        deviceVideoInfoYUVDataBean.getHeight_y());

                // Success means a non-null, non-empty path came back; that path is what the
                // message carries.
                boolean hasSave = sdCardFilePath != null && !sdCardFilePath.equals("");

                Message msg = snapShotCallbackHandler.obtainMessage();
                msg.getData().putBoolean("snapShotResult", hasSave);
                msg.getData().putString("snapShotFilePath", sdCardFilePath);
                snapShotCallbackHandler.sendMessage(msg);
            }else{
                Message msg = snapShotCallbackHandler.obtainMessage();
                msg.getData().putBoolean("snapShotResult",false);
                // This failure reports an empty path, whereas the TextureView delegate reports
                // null.
                msg.getData().putString("snapShotFilePath","");
                snapShotCallbackHandler.sendMessage(msg);

                Log.e(TAG,"snapShotAndSaveToSdCard()_super.glGraphicsUtil.getByteBufferList().size() < positionInGridView");
            }
        }
    }

    @Override
    public void setManualRotate() {
        // no-op in this view
    }
}
