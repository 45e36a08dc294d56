/*
 * Feeds every touch to a ScaleGestureDetector and a GestureDetector. It forwards taps, pinches and
 * one-finger drags to the single GestureDetectorCallBack, which may be null or be replaced at any
 * time.
 */
package tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render.player360;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Turns touches on the 360 player into a tap, a pinch scale factor or a drag distance (pixels,
 * as GestureDetector reports them: old position minus new).
 */
public class TouchHelper implements View.OnTouchListener {

    public interface GestureDetectorCallBack {
        void onTapConfirmed();

        void onScale(float scaleFactor);

        void onScroll(float distanceX, float distanceY);
    }

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private GestureDetectorCallBack gestureDetectorCallBack;

    public TouchHelper(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the double-tap time has passed without a second tap.
                if (gestureDetectorCallBack != null) {
                    gestureDetectorCallBack.onTapConfirmed();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags with more than one finger, as during a pinch, are not passed on, so a
                // pinch only zooms.
                if (gestureDetectorCallBack != null && e2.getPointerCount() == 1) {
                    gestureDetectorCallBack.onScroll(distanceX, distanceY);
                }
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (gestureDetectorCallBack != null) {
                    gestureDetectorCallBack.onScale(detector.getScaleFactor());
                }
                return true;
            }
        });
    }

    public void setGestureDetectorCallBack(GestureDetectorCallBack gestureDetectorCallBack) {
        this.gestureDetectorCallBack = gestureDetectorCallBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event, so the pinch and the one-finger filter in onScroll work
        // from the same stream.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true consumes ACTION_DOWN; without it, the view would get none of the later
        // events of the gesture.
        return true;
    }
}
