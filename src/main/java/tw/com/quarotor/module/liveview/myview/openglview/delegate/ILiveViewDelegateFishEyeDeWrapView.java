/*
 * The contract for fisheye dewarp control: pan-tilt and zoom gestures given as distances and
 * position ratios, a dewarp toggle, mount type, view mode, and the controller settings. The
 * settings are written directly but read back through a Handler.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import android.os.Handler;

import tw.com.quarotor.android.GeolibFisheyeObjectKey;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean;

public interface ILiveViewDelegateFishEyeDeWrapView {

    void doPanTilt(float distanceX,
                   float distanceY,
                   float initCenter_posX,
                   float initCenter_posY,
                   float curAngleRatioX,
                   float curAngleRatioY,
                   float scaleFactor,
                   float cameraDistance
    );
    void doZoom(float distanceScale,
                float initCenterPos_posXRatio,
                float initCenterPos_posYRatio,
                float curCenterPos_posXRatio,
                float curCenterPos_posYRatio);

    /**
     * The implementing base passes this flag straight to the fisheye view's setNeedDewrap.
     */
    void setDeWrapToggle(boolean dewrap);

    void setMountType(GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE geo_fisheye_mount_type);

    void setViewMode(GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE geo_fisheye_view_mode);

    void setFishEyeControllerInfo(FisheyeControllerInfoBean fisheyeControllerInfoBean);

    void getFishEyeControllerInfo(Handler callBack);

}
