/*
 * The contract every live-view delegate shares: activity lifecycle hooks, a setup that attaches
 * drawing to a parent view group, frame delivery, and two snapshot paths. One snapshot saves to a
 * directory and reports through a Handler; the other returns a Bitmap.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.ViewGroup;

import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;

public interface ILiveViewDelegateBase {
    //  onResume
    void onResume();
    //  onPause
    void onPause();
    //  onDestroy
    void onDestroy();

    void initAndStartDraw(final Activity activity, final ViewGroup liveViewParent, int girdLayoutWidth, int gridLayoutHeight, boolean showBorderFlag, boolean smallMap, boolean isKeepRatio);
    void setData(final DeviceVideoInfoBaseBean deviceVideoInfoBean);

    void snapShotAndSaveToSdCard(String directory, DeviceVideoInfoBaseBean dataBean, Handler saveFinishCallBack);
    Bitmap getSnapShotBitmap(DeviceVideoInfoBaseBean dataBean);

}
