/*
 * Base for original-view delegates with touch pan and zoom. setPIPViewAndPanZoomListener builds
 * the working state: a PanAndZoomListener on parentView, and a SmallMapView at child index 1. The
 * listener's change callback keeps the small map's vision zone and the subclass's
 * setZoomSizeAndPosition in step. setOpenCloseBottomToolBarListener, setDeltaPan and setDeltaZoom
 * do nothing until that has run, and setPIPVisible needs smallMapView to exist.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import android.graphics.PointF;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import tw.com.quarotor.module.liveview.myview.SmallMapView;
import tw.com.quarotor.module.liveview.myview.listener.PanAndZoomCallBack;
import tw.com.quarotor.module.liveview.myview.listener.PanAndZoomListener;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyOpenGlBackGroundEnum;

public abstract class AbstractLiveViewDelegateOriginalView extends AbstractLiveViewDelegateBase implements ILiveViewDelegateOriginalView{
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Hides the base field of the same name, which has the same value of 1.
     */
    protected final int VIEW_INDEX_PIP = 1;
    /**
     * Applied to the small map only when setPIPViewAndPanZoomListener creates it; setting it later
     * does not reach a small map that already exists.
     */
    private MyOpenGlBackGroundEnum myOpenGlBackGroundEnum;
    protected SmallMapView smallMapView;

    private PanAndZoomListener panAndZoomListener_for_liveView ;


    public interface SingleClickCallBackFunction{
        public void getSingleClickCallBackFunction();
    }
    private SingleClickCallBackFunction singleClickCallBackFunction;

    /**
     * The callback field is read at tap time, so this may be set before or after
     * setOpenCloseBottomToolBarListener.
     */
    public void setSingleClickCallBack(SingleClickCallBackFunction singleClickCallBackFunction){
        this.singleClickCallBackFunction = singleClickCallBackFunction;
    }


    @Override
    public void setOpenCloseBottomToolBarListener() {
        // Only a listener that already exists gets the tap callback. A later
        // setPIPViewAndPanZoomListener makes a new listener without it, so this must then be
        // called again.
        if (panAndZoomListener_for_liveView != null){
            panAndZoomListener_for_liveView.setSingleTapPanAndZoomListenerCallBack(new PanAndZoomListener.SingleTapCallBackFunction() {
                @Override
                public void getSingleTapCallBackFunction(boolean isTapConfirmed) {
                    Log.d(TAG," getMy360PlayerViewH264SingleTapCallBackFunction  isTap: "+isTapConfirmed);
                    // isTapConfirmed is only logged; every tap report is forwarded.
                    if (singleClickCallBackFunction != null){
                        singleClickCallBackFunction.getSingleClickCallBackFunction();
                    }
                }
            });
        }
    }

    @Override
    public MyOpenGlBackGroundEnum getMyOpenGlBackGroundEnum() {
        return myOpenGlBackGroundEnum;
    }

    @Override
    public void setMyOpenGlBackGroundEnum(MyOpenGlBackGroundEnum myOpenGlBackGroundEnum) {
        this.myOpenGlBackGroundEnum = myOpenGlBackGroundEnum;
    }

    @Override
    public void setPIPViewAndPanZoomListener( int width, int height) {
        // The old listener's change callback is cleared before a new listener takes over the touch
        // events.
        if ( panAndZoomListener_for_liveView != null){
            this.panAndZoomListener_for_liveView.setPanAndZoomCallBack(null);
        }
        this.panAndZoomListener_for_liveView = new PanAndZoomListener(this.activity,parentView);
        this.panAndZoomListener_for_liveView.setMaxZoom(9999);
        this.parentView.setOnTouchListener(panAndZoomListener_for_liveView);
        // Removes every child from index 1 onward and keeps the live view at 0, so repeated calls
        // leave a single small map.
        if (parentView.getChildCount() >1){
            this.parentView.removeViews(VIEW_INDEX_PIP,this.parentView.getChildCount()-VIEW_INDEX_PIP);
        }
        smallMapView = new SmallMapView(activity);
        if (this.myOpenGlBackGroundEnum != null){
            smallMapView.setMyOpenGlBackGroundEnum(myOpenGlBackGroundEnum);
        }
        // The small map is a fifth of the given size, anchored bottom-left; for example, 1000 x
        // 600 gives 200 x 120. setScaleSize gets the same 0.2 factor.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)(width * 0.2f), (int)(height * 0.2f));
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        this.smallMapView.setLayoutParams(layoutParams);
        this.smallMapView.setScaleSize(0.2f);
        /******************************************/
        /******一定要設置在 SetPanZoomReset 以前******/
        /******************************************/
        this.smallMapView.setPanAndZoomListener(this.panAndZoomListener_for_liveView);
        this.parentView.addView(this.smallMapView,VIEW_INDEX_PIP);
        /******************************************/
        // *******  一定要設置在 smallMapView   以後*******//
        /******************************************/
        this.panAndZoomListener_for_liveView.setPanAndZoomCallBack(new PanAndZoomCallBack() {
            @Override
            public void OnChange(float zoom, PointF pointF) {
                smallMapView.setVisionZone(zoom,pointF);
                AbstractLiveViewDelegateOriginalView.this.setZoomSizeAndPosition(zoom,pointF);
            }

            @Override
            public void OnClick() {

            }
        });
        // The reset and the small map's visibility come last, once the listener, small map and
        // callback are all in place.
        this.panAndZoomListener_for_liveView.callPanZoomReset();
        this.setPIPVisible(true);
    }


    //	pip
    @Override
    public void setPIPVisible(boolean visibly) {
        // GONE, unlike INVISIBLE, also frees the small map's layout space.
        if (visibly){
            this.smallMapView.setVisibility(View.VISIBLE);
        }else{
            this.smallMapView.setVisibility(View.GONE);
        }
    }
    /**
     * method name:PanAndZoomListener setDeltaPan
     * description: 修改 panAndZoomListener 為定值，修改完記得呼叫 smallMapView.setVisionZone(0.0f,new PointF(0.0f,0.0f));
     */
    @Override
    public void setDeltaPan(float deltaPosX, float deltaPosY, float deltaAngleRatioX, float deltaAngleRatioY) {
        // Ignored until setPIPViewAndPanZoomListener has created the listener.
        if (this.panAndZoomListener_for_liveView !=null ){
            this.panAndZoomListener_for_liveView.changePanData(deltaPosX,deltaPosY,deltaAngleRatioX,deltaAngleRatioY);
        }
    }
    /**
     * method name:PanAndZoomListener setDeltaZoom
     * description: 修改 panAndZoomListener為定值，修改完記得呼叫 smallMapView.setVisionZone(0.0f,new PointF(0.0f,0.0f));
     */
    @Override
    public void setDeltaZoom(float deltaZoomScale, float initCenterPos_posXRatio, float initCenterPos_posYRatio) {
        if (this.panAndZoomListener_for_liveView != null){
            this.panAndZoomListener_for_liveView.changeZoomData(deltaZoomScale,initCenterPos_posXRatio,initCenterPos_posYRatio);
        }
    }
}//    _______________________ End  AbstractLiveViewDelegateOriginalView  __________________________
