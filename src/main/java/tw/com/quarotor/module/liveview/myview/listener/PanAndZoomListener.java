/*
 * Turns one-finger drags into pan offsets and two-finger pinches into zoom about the fingers'
 * midpoint, and keeps gliding after a fast drag is released. onTouch feeds every event to a
 * VelocityTracker and a GestureDetector, then dispatches by action to PanZoomCalculator, which
 * owns the zoom and pan, clamps them and reports them through PanAndZoomCallBack. After release,
 * timerRun reposts itself on mHandlerTime every 20 ms, panning by a shrinking share of the last
 * velocity until stopTime reaches zero. The public methods let other code push pans and zooms, set
 * the pan, reset, or change the zoom limit.
 */
package tw.com.quarotor.module.liveview.myview.listener;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public class PanAndZoomListener implements View.OnTouchListener {

	private static final String TAG = "PanAndZoomListener";
	/**
	 * Upper zoom bound, 2 by default; doZoom reads it on every call, so setMaxZoom takes effect on
	 * the next zoom.
	 */
	private float maxZoom;
	// The 3 states (events) which the user is trying to perform
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	/**
	 * DRAG is set on the first finger down and ZOOM when a second finger lands far enough away;
	 * any finger up returns to NONE, so a remaining finger does not pan until a new ACTION_DOWN.
	 */
	private int mode = NONE;

	// these PointF objects are used to record the point(s) the user is touching
	private PointF start = new PointF();
	private PointF mid = new PointF();
	/**
	 * Where the gesture began; ACTION_UP treats an end within 10 px on both axes as a click.
	 */
	private PointF firstActionDownPoint = new PointF();
	/**
	 * Finger spacing at the last zoom step; each move divides the new spacing by it, so factors
	 * compound step by step.
	 */
	private float oldDist = 1f;

	private PanAndZoomCallBack panAndZoomCallBack;

	private VelocityTracker mVelocityTracker;
	private int mMaxVelocity;
	private PanZoomCalculator panZoomCalculator;
	private PanGestureListener panListener;
	private GestureDetector panDetector;
	/**
	 * Id of the first finger down, whose velocity is read while dragging.
	 */
	private int mPointerId;
	
	/**
	 * Reads velocities, stopTime and the calculator on each tick, so changing them mid-glide
	 * alters or stops the glide.
	 */
	private Handler mHandlerTime = new Handler(); ;
	private float mFromVelocityX = 0; 
	private float mFromVelocityY = 0;
	/**
	 * Remaining glide time: set to 1000, decreased by 20 per tick, so a glide lasts 50 ticks.
	 */
	private float stopTime = 0;
	private final float MOVE_INTERVAL_TIME = 1000; 
	
	public PanAndZoomListener(Context context, final View window) {
		maxZoom = 2f;
		panZoomCalculator = new PanZoomCalculator(window);
		mMaxVelocity = ViewConfiguration.get(context)
				.getScaledMaximumFlingVelocity();
		this.panListener = new PanGestureListener();
		this.panDetector = new GestureDetector(context, panListener);
		
	}

	/**
	 * Always returns true, consuming every event; the tracker gets the event before dispatch, so
	 * ACTION_MOVE velocities include it.
	 */
	public boolean onTouch(View v, MotionEvent event) {

		acquireVelocityTracker(event);
		final VelocityTracker verTracker = mVelocityTracker;

		// Pass the touch events to the gesture detector.
		this.panDetector.onTouchEvent(event);

		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_UP:
			releaseVelocityTracker();
			// A release that moved, with last drag velocity above 10 on either axis, starts a
			// glide; a release that barely moved is reported as a click.
			if (Math.abs(event.getX() - firstActionDownPoint.x) > 10 ||  Math.abs(event.getY() - firstActionDownPoint.y) > 10) {
				if (Math.abs(mFromVelocityX) > 10 || Math.abs(mFromVelocityY) > 10) {
					
					stopTime = MOVE_INTERVAL_TIME;
					// Cancels a pending tick first, so only one glide loop runs.
					mHandlerTime.removeCallbacks(timerRun);
					mHandlerTime.postDelayed(timerRun, 0);
				}
			} else {
				if (panAndZoomCallBack != null )
					panAndZoomCallBack.OnClick();
			}
			
			mode = NONE;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_DOWN:
			Log.i(TAG, String.format(" ACTION_DOWN single tap"));
			start.set(event.getX(), event.getY());
			firstActionDownPoint.set(event.getX(), event.getY());
			mode = DRAG;
			mPointerId = event.getPointerId(0);
			
			// Stops a running glide, because its next tick finds stopTime not above zero and does
			// not repost.
			stopTime = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN: {
			// Measured between the first two pointers; spacings of 10 px or less never enter ZOOM.
			oldDist = spacing(event);
			Log.d(TAG, "oldDist=" + oldDist);

			// if the distance is too little don't consider this as a zoom event
			if (oldDist > 10f) {
				midPoint(mid, event);
				mode = ZOOM;
			}
		}
			break;
		case MotionEvent.ACTION_MOVE:

			// Handle zoom
			if (mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					// For example oldDist 200 and newDist 220 give factor 1.1, taking zoom 1.5 to
					// 1.65 before clamping.
					float factor = newDist / oldDist;
					oldDist = newDist;
					this.panZoomCalculator.doZoom(factor, mid);
				}
				// Zero velocities make any running glide pan by 0 and keep a pinch from gliding on
				// release.
				mFromVelocityX = 0;
				mFromVelocityY = 0;
				
			} else if (mode == DRAG) {
				// Handle drag
				this.panZoomCalculator.doPan(event.getX() - start.x,
						event.getY() - start.y);
				// Resetting the start point makes each doPan get only the movement since the
				// previous event.
				start.set(event.getX(), event.getY());
				// Pixels per second, capped at the platform's maximum fling velocity.
				verTracker.computeCurrentVelocity(1000, mMaxVelocity);
				
				float xVelocity = verTracker.getXVelocity(mPointerId);
                        float yVelocity = verTracker.getYVelocity(mPointerId);
                       
               
                
                mFromVelocityX = xVelocity;
                mFromVelocityY = yVelocity;
			}

			break;
		case MotionEvent.ACTION_CANCEL: {
			releaseVelocityTracker();
		}
			break;
		}

		return true;
	}
	
	/**
	 * Obtains a tracker lazily, so a fresh one starts after ACTION_UP or ACTION_CANCEL released
	 * the old one.
	 */
	private void acquireVelocityTracker(final MotionEvent event) {
        if (null == mVelocityTracker) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * Release the VelocityTracker.
     */
    private void releaseVelocityTracker() {
        if (null != mVelocityTracker) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
    
    // Keeps panning after a fling, slowing down until stopTime runs out
    private Runnable timerRun = new Runnable() {

		@Override
		public void run() {
			
			if (stopTime > 0) {
				
				// Velocity share shrinks linearly: at 500 px/s the first tick pans 5 px, the next
				// 4.9 px, about 127.5 px in all.
				float x = mFromVelocityX/MOVE_INTERVAL_TIME*stopTime; 
				float y = mFromVelocityY/MOVE_INTERVAL_TIME*stopTime;
				stopTime -= 20;
				panZoomCalculator.doPan(x/100, y/100);
				mHandlerTime.postDelayed(this, 20);
			}
			
		}
    	
    };

	/** Determine the space between the first two fingers */
	private float spacing(MotionEvent event) {
		// Needs at least two pointers; called only on a second finger down or in ZOOM mode.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** Calculate the mid point of the first two fingers */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	public static class Anchor {
		public static final int CENTER = 0;
		public static final int TOPLEFT = 1;
	}

	/**
	 * Holds zoom, between 1 and maxZoom, and the pan offset in view pixels, measured from the
	 * centered position.
	 */
	class PanZoomCalculator {

		int panJitter = 0;
		public PointF currentPan = new PointF(0, 0);
		float currentZoom = 1.0f;
		View window;
		View child;
		Matrix matrix;
		
        

		PanZoomCalculator(View window) {
			this.window = window;
			matrix = new Matrix();
		}

		/**
		 * Keeps the content under the anchor fixed on screen. Width 100, zoom 1 to 2, pan 0,
		 * anchor x 75: current fraction 75/100 = 0.75, target (50+75)/200 = 0.625, so pan x moves
		 * by -0.125 × 200 = -25.
		 */
		public void doZoom(float factor, PointF mid) {

			float oldZoom = this.currentZoom;
			// Zoom is clamped before the pan math, so a factor past the limits moves the pan only
			// as far as the clamped zoom.
			this.currentZoom *= factor;
			this.currentZoom = Math.max(getMinimumZoom(), this.currentZoom);
			this.currentZoom = Math.min(getMaxmumZoom(), this.currentZoom);

			// Zoom about a specific point
			PointF anchorPoint = mid;

			// Coordinates of anchor point in the pre-zoomed, scrollable image
			float imageW = window.getWidth();
			float imageH = window.getHeight();
			float worldW = imageW * oldZoom;
			float worldH = imageH * oldZoom;
			float targetW = imageW * currentZoom;
			float targetH = imageH * currentZoom;

			float currentFracX = ((worldW - imageW) * 0.5f + anchorPoint.x - this.currentPan.x) / worldW;
			float currentFracY = ((worldH - imageH) * 0.5f + anchorPoint.y - this.currentPan.y)	/ worldH;
			float targetFracX = ((targetW - imageW) * 0.5f + anchorPoint.x - this.currentPan.x) / targetW;
			float targetFracY = ((targetH - imageH) * 0.5f + anchorPoint.y - this.currentPan.y) / targetH;

			float deltaFracX = targetFracX - currentFracX;
			float deltaFracY = targetFracY - currentFracY;
			this.currentPan.x += deltaFracX * targetW;
			this.currentPan.y += deltaFracY * targetH;

			onPanZoomChanged();
		}

		public void doPan(float dx, float dy) {
			this.currentPan.x += dx;
			this.currentPan.y += dy;
			onPanZoomChanged();
		}

		private float getMaxmumZoom() {
			return maxZoom;
		}

		private float getMinimumZoom() {
			return 1.0f;
		}

		/**
		 * Replaces the pan object instead of zeroing it, so a PointF passed to setCurrentPan is no
		 * longer modified after a reset.
		 */
		public void reset() {
			this.currentZoom = getMinimumZoom();
			this.currentPan = new PointF(0, 0);
			onPanZoomChanged();
		}

		/**
		 * This function is called every time any of the zoom variables change.
		 * It ensures that the boundaries are respected, and passes the current
		 * zoom and pan to the callback.
		 */
		public void onPanZoomChanged() {
			float viewW = this.window.getWidth();
			float viewH = this.window.getHeight();
			float imageW = viewW;
			float imageH = viewH;

			// At zoom 1 the pan is forced to zero. Above it, pan is limited to half the extra
			// size, width × (zoom − 1) / 2: width 100 at zoom 2 allows ±50.
			if (this.currentZoom <= getMinimumZoom()) { // Not zoomed in
				// Set panning parameters to zero, because the image will be
				// centered.
				currentPan.x = 0;
				currentPan.y = 0;

			} else {

				// 取得圖片當下中心點與view中心點間的距離
				float maxW = (imageW - imageW / this.currentZoom) * 0.5f * this.currentZoom;
				float maxH = (imageH - imageH / this.currentZoom) * 0.5f * this.currentZoom;

				if (this.currentPan.x > maxW)
					this.currentPan.x = maxW;

				if (this.currentPan.y > maxH)
					this.currentPan.y = maxH;

				if (this.currentPan.x < -maxW)
					this.currentPan.x = -maxW;

				if (this.currentPan.y < -maxH)
					this.currentPan.y = -maxH;
			}

			// Passes the calculator's own PointF, which later pans keep changing.
			if (panAndZoomCallBack != null)
				panAndZoomCallBack.OnChange(this.currentZoom, this.currentPan);
		}
	}

	class PanGestureListener extends GestureDetector.SimpleOnGestureListener {

		private int viewWidth, viewHeight;
		boolean isClick = false;
		
		public void setViewSize(int width, int height) {
			this.viewWidth = width;
			this.viewHeight = height;
		}

		/**
		 * A double tap restores zoom 1 and zero pan.
		 */
		@Override
		public boolean onDoubleTap(MotionEvent event) {
			// Reset zoom and pan
			PanAndZoomListener.this.callPanZoomReset();
			return true;
		}

		/**
		 * Consumes scrolls without acting, since onTouch does the panning.
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
	            float distanceY) {
			
			return true;
		}

		/**
		 * Fires only when no second tap follows, apart from the OnClick that ACTION_UP sends.
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			Log.i(TAG, String.format("single tap"));
			isClick = true;
			if (singleTapCallBackFunction != null) {
				singleTapCallBackFunction.getSingleTapCallBackFunction(isClick);
				}
			isClick = false;
			return true;
		}
	}

	/**
	 * 設置當前圖片位置, 並限制在可平移的範圍內
	 * 
	 * @param currentPan
	 */
	public void setCurrentPan(PointF currentPan) {
		currentPan.x = currentPan.x;
		currentPan.y = currentPan.y;
		// The caller's PointF becomes the pan object, so later pans change it until a reset; it is
		// then clamped and reported.
		this.panZoomCalculator.currentPan = currentPan;
		this.panZoomCalculator.onPanZoomChanged();
		// Stops any glide under way.
		stopTime = 0;
	}

	public float getCurrentZoom() {

		return this.panZoomCalculator.currentZoom;
	}

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}

	public void callPanZoomChanged() {
		this.panZoomCalculator.onPanZoomChanged();
	}

	public void callPanZoomReset() {
		this.panZoomCalculator.reset();
		
	}

	/**
	 * Pans at once, then glides as after a released drag; timerRun scales these velocities the
	 * same way as tracker ones.
	 */
	public void changePanData(float dx, float dy, float velocityX, float velocityY) {
		this.panZoomCalculator.doPan(dx, dy);
		
		mFromVelocityX = velocityX;
		mFromVelocityY = velocityY;
		
		if (Math.abs(mFromVelocityX) > 10 || Math.abs(mFromVelocityY) > 10) {
			
			stopTime = MOVE_INTERVAL_TIME;
			mHandlerTime.removeCallbacks(timerRun);
			mHandlerTime.postDelayed(timerRun, 0);
		}
		
	}
	
	public void changeZoomData(float factor , float x , float y) {
		
		PointF point = new PointF();
		point.set(x, y);
		this.panZoomCalculator.doZoom(factor, point);
		// Zeroing stops any glide under way from panning further.
		mFromVelocityX = 0;
		mFromVelocityY = 0;
	}

	
	public void setPanAndZoomCallBack(PanAndZoomCallBack panAndZoomCallBack) {
		this.panAndZoomCallBack = panAndZoomCallBack;
	}

	/**
	 * May stay null; onSingleTapConfirmed then does nothing.
	 */
	private SingleTapCallBackFunction singleTapCallBackFunction;

	/**
	 * 再封裝一個callBack保留原有的singleClick事件
	 * 
	 */
	public interface SingleTapCallBackFunction {
		public void getSingleTapCallBackFunction(boolean isClick);
	}

	/**
	 * @param singleTapCallBackFunctions
	 *            the singleTapCallBackFunctions to set
	 */
	public void setSingleTapPanAndZoomListenerCallBack(
			SingleTapCallBackFunction singleTapCallBackFunctions) {
		this.singleTapCallBackFunction = singleTapCallBackFunctions;
	}

}
