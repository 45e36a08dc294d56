/*
 * The contract for original-view delegates: tap forwarding, background choice, the small-map
 * overlay with pan and zoom, direct pan and zoom offsets, manual rotation, clearing grid cells,
 * and receiving zoom changes.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import android.graphics.PointF;

import tw.com.quarotor.module.liveview.myview.openglview.utils.MyOpenGlBackGroundEnum;

public interface ILiveViewDelegateOriginalView {
    void setOpenCloseBottomToolBarListener();

    MyOpenGlBackGroundEnum getMyOpenGlBackGroundEnum();

    void setMyOpenGlBackGroundEnum(MyOpenGlBackGroundEnum myOpenGlBackGroundEnum);

    void setPIPViewAndPanZoomListener(int width, int height);

    void setPIPVisible(boolean visible);

    /**
     * The implementing base passes all four values to changePanData, as two position deltas and
     * two angle-ratio deltas.
     */
    void setDeltaPan(float deltaPanX, float deltaPanY, float deltaPanZ, float deltaPanW);

    void setDeltaZoom(float deltaZoomScale, float initCenterPos_posXRatio, float initCenterPos_posYRatio);

    void setManualRotate();

    void setEmptyDataToAllGridView();

    void setEmptyDataByGridIndex(int gridIndexInPage);

    void setZoomSizeAndPosition(float zoom, PointF position);


}
