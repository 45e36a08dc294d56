/*
 * These are the shared live-view controls: small-map visibility and alpha, zoom with a center
 * point, and clearing one grid cell or every cell.
 */
package tw.com.quarotor.module.liveview.myview.openglview;

import android.graphics.PointF;

public interface IBaseLiveViewFunction {

    void setSmallMapsVisibility(boolean visibility);
    void setSmallMapAlpha(float alpha);

    void setZoomSizeAndPosition(float zoom, PointF pointF);

    void setEmptyData(int positionInGridView);
    void setEmptyDataToAllGridView();
}
