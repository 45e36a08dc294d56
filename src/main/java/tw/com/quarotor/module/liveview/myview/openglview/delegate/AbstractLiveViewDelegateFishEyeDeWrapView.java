/*
 * Base for fisheye dewarp delegates; it forwards gestures and settings to the GLView_fisheye held
 * in glFishEyeView. Pan-tilt, zoom and snapshot calls do nothing while that view is null. The
 * dewarp, mount, view-mode and controller-info calls dereference it directly, so it must be set
 * before they are used. Controller info comes back through a Handler rather than a return value.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import android.os.Handler;
import android.util.Log;

import tw.com.quarotor.android.GeolibFisheyeObjectKey;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean;
import tw.com.quarotor.module.liveview.myview.openglview.GLView_fisheye;

public abstract class AbstractLiveViewDelegateFishEyeDeWrapView extends AbstractLiveViewDelegateBase implements ILiveViewDelegateFishEyeDeWrapView {
    private final String TAG = this.getClass().getSimpleName();

    protected GLView_fisheye glFishEyeView;
    protected byte[] yuvData;

    @Override
    public void doPanTilt(float distanceX, float distanceY, float initCenter_posX,float initCenter_posY, float curAngleRatioX,float curAngleRatioY, float scaleFactor, float cameraDistance) {
        // The null check drops gestures that arrive before the fisheye view exists.
        if (glFishEyeView != null){
            this.glFishEyeView.doPanTilt(distanceX,distanceY,initCenter_posX,initCenter_posY,curAngleRatioX,curAngleRatioY,scaleFactor,cameraDistance);
        }
    }
    @Override
    public void doZoom(float distanceScale, float initCenterPos_posXRatio, float initCenterPos_posYRatio, float curCenterPos_posXRatio, float curCenterPos_posYRatio) {
        if (glFishEyeView != null){
            this.glFishEyeView.doZoom(distanceScale,initCenterPos_posXRatio,initCenterPos_posYRatio,curCenterPos_posXRatio,curCenterPos_posYRatio);
        }
    }

    @Override
    public void snapShotAndSaveToSdCard(String directory, DeviceVideoInfoBaseBean dataBean, Handler saveFinishCallBack) {
        if (glFishEyeView != null){
            // dataBean is not used here. The fisheye view captures from its own surface, taking
            // the callback before the directory.
            this.glFishEyeView.snapshot_copyFromSurfaceView(saveFinishCallBack,directory);
        }
    }

    @Override
    public void setDeWrapToggle(boolean nowImageIsOldImage) {
        // The flag is passed straight to setNeedDewrap.
        this.glFishEyeView.setNeedDewrap(nowImageIsOldImage);
    }

    @Override
    public void setMountType(GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE mountType) {
        this.glFishEyeView.changeFishEyeMountType(mountType);
    }

    @Override
    public void setViewMode(GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE viewMode) {
        this.glFishEyeView.changeFishEyeViewMode(viewMode);
    }

    @Override
    public void setFishEyeControllerInfo(FisheyeControllerInfoBean fisheyeControllerInfoBean) {
        // A null bean is logged as an error, and the current controller settings stay as they
        // were.
        if (fisheyeControllerInfoBean != null){
            this.glFishEyeView.setFisheyeFilterCirlceInfo(fisheyeControllerInfoBean);
            Log.i(TAG,"setFishEyeControllerInfo() success");
        }else{
            Log.e(TAG,"setFishEyeControllerInfo() failed , fisheyeControllerInfoBean is null!");
        }
    }

    @Override
    public void getFishEyeControllerInfo(Handler callBack) {
        // The result is delivered to callBack, not returned.
        this.glFishEyeView.getFisheyeControllerInfo(callBack);
    }
}
