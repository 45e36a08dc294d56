/*
 * Common base for live-view delegates. It holds the host activity and the parent view group, both
 * starting null here, plus a GLGraphicsUtil sized by GeoDeviceManagement.getMaxGridInPage(). It
 * builds snapshot bitmaps from the Y, U and V planes that the util keeps for each grid cell.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;

import java.util.Map;

import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.module.liveview.myview.openglview.utils.GLGraphicsUtil;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyYUVByteBufferMap;
import tw.com.quarotor.module.liveview.utils.ImageUtil;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;

public abstract class AbstractLiveViewDelegateBase implements ILiveViewDelegateBase {
    private final String TAG = this.getClass().getSimpleName();
    protected ViewGroup parentView;
    protected Activity activity;
    /**
     * These are child indexes inside parentView: the live view sits at 0 and the
     * picture-in-picture overlay from 1 on.
     */
    protected final int VIEW_INDEX_LIVEVIEW = 0;
    protected final int VIEW_INDEX_PIP = 1;

    protected final GLGraphicsUtil glGraphicsUtil = new GLGraphicsUtil(GeoDeviceManagement.getMaxGridInPage());



    @Override
    public Bitmap getSnapShotBitmap(DeviceVideoInfoBaseBean dataBean) {
        Bitmap result = null;
        // Only YUV beans can be snapshotted here; a null or other bean returns null.
        if (dataBean != null && dataBean instanceof DeviceVideoInfoYUVDataBean) {
            DeviceVideoInfoYUVDataBean deviceVideoInfoBean = (DeviceVideoInfoYUVDataBean) dataBean;
            int positionInGridView = deviceVideoInfoBean.getGridView();
            //  取得對應的byteBuffer
            if (this.glGraphicsUtil.getByteBufferList().size() > positionInGridView) {
                MyYUVByteBufferMap byteBufferMap = this.glGraphicsUtil.getByteBufferList().get(positionInGridView);
                Map<String, byte[]> map = byteBufferMap.transferToByteArray();
                byte[] yData = map.get("y");
                byte[] uData = map.get("u");
                byte[] vData = map.get("v");

                // The width and height come from the bean's Y plane and are passed with all three
                // planes to ImageUtil.
                int height = deviceVideoInfoBean.getHeight_y();
                int width = deviceVideoInfoBean.getWidth_y();
                result = ImageUtil.snapShotByYUVData(yData, uData, vData, width, height);
            }else{
                Log.e(TAG, "getSnapShotBitmap)_super.glGraphicsUtil.getByteBufferList().size() < positionInGridView");
            }
        }
        return result;
    }
}
