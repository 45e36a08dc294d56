/*
 * Draws a mini-map of a zoomable large view and lets a drag inside it move the large view.
 * setVisionZone takes the large view's zoom and pan, turns them into the offset of an inner box
 * and redraws. onDraw then strokes the outer border and that box, whose size is the view size
 * divided by the zoom. A one-finger drag turns the touch point into a new pan and hands it to the
 * PanAndZoomListener. scaleSize converts between large-view pan units and small-map pixels in both
 * directions.
 */
package tw.com.quarotor.module.liveview.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import tw.com.quarotor.module.liveview.myview.listener.PanAndZoomListener;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyOpenGlBackGroundEnum;

//實作smallmap view功能，smallmap view區域為整個小地圖區域，
//移動smallmap區域內的小方格，會將此位置資訊帶到大地圖
public class SmallMapView extends AppCompatImageView {
	private static final String TAG = "smallMapView";
	private MyOpenGlBackGroundEnum myOpenGlBackGroundEnum;
	private float currentZoom = 1.0f;
	/**
	 * Top-left offset of the inner box in small-map pixels, set by setVisionZone.
	 */
	private float move_x = 0.0f;
	private float move_y = 0.0f;
	private float scaleSize = 1.0f;
	// touch start point and touch mode
	private PointF start = new PointF();
	/**
	 * NONE, DRAG or ZOOM; only DRAG makes move events update the pan.
	 */
	private int mode = NONE;
	private float oldDist = 1f;
	
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private PanAndZoomListener panAndZoomListener;
	
	public void setScaleSize(float scale)
	{
		this.scaleSize = scale;
	}
	
	public MyOpenGlBackGroundEnum getMyOpenGlBackGroundEnum() {
		return myOpenGlBackGroundEnum;
	}

	public void setMyOpenGlBackGroundEnum(
			MyOpenGlBackGroundEnum myOpenGlBackGroundEnum) {
		this.myOpenGlBackGroundEnum = myOpenGlBackGroundEnum;
	}

	public SmallMapView(Context context) {
		super(context);
	    
	}

	public SmallMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMeasure = measureWidth(widthMeasureSpec);
		int heightMeasure = measureHeight(heightMeasureSpec);
		setMeasuredDimension(widthMeasure, heightMeasure);
		
	}

	/**
	 * Every branch returns the spec size, so the view always takes the width it is offered;
	 * measureHeight does the same for height.
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;

		int widthMode = MeasureSpec.getMode(measureSpec);
		int widthSize = MeasureSpec.getSize(measureSpec);

		if (widthMode == MeasureSpec.EXACTLY) {
			result = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			result = widthSize;
			result = Math.min(result, widthSize);
		} else {
			result = widthSize;
		}

		return result;
	}

	private int measureHeight(int measureSpec) {
		int result = 0;

		int heightMode = MeasureSpec.getMode(measureSpec);
		int heightSize = MeasureSpec.getSize(measureSpec);

		if (heightMode == MeasureSpec.EXACTLY) {
			result = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			result = heightSize;
			result = Math.min(result, heightSize);
		} else {
			result = heightSize;
		}

		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint pain = new Paint();
		float with = this.getWidth();
		float height = this.getHeight();
		pain.setColor(Color.WHITE);
		if(this.myOpenGlBackGroundEnum!=null)
		{
			if(MyOpenGlBackGroundEnum.BLACK.equals(myOpenGlBackGroundEnum))
			{
				pain.setColor(Color.WHITE);
			}
			else if(MyOpenGlBackGroundEnum.WHITE.equals(myOpenGlBackGroundEnum))
			{
				pain.setColor(Color.BLACK);
			}
		}
		
		pain.setStyle(Style.STROKE);
		pain.setStrokeWidth(5);
		
		RectF rf = new RectF(0, 0, 0 + with, 0 + height); // 指定矩形
		canvas.drawRect(rf, pain); // 繪出外框長方形
		
		// 大地圖有縮放時，小方格改用黃色
		RectF rf2 = new RectF(0+ this.move_x, 0+ this.move_y, 0 +this.move_x+ (with/this.currentZoom), 0 + (height/this.currentZoom) +this.move_y); // 指定矩形
		if(this.currentZoom!=1){
			pain.setColor(Color.YELLOW);
		}
		pain.setStyle(Style.STROKE);
		canvas.drawRect(rf2, pain); // 繪出內框長方形
	}
	
	//source大地圖
	public void setVisionZone(float zoom, PointF pan){
		this.currentZoom = zoom;
		float wid = this.getWidth();
		float height = this.getHeight();
		// Centres the box and shifts it by the scaled pan: width 200, zoom 2, scaleSize 0.2 and
		// pan.x 0 give move_x 50 (box 50..150); pan.x -100 adds 100*0.2/2 = 10, giving 60.
		this.move_x = -pan.x*this.scaleSize/this.currentZoom+(wid - wid/this.currentZoom)/2;
		this.move_y = -pan.y*this.scaleSize/this.currentZoom+(height - height/this.currentZoom)/2;
		// invalidate schedules onDraw so the box is redrawn at the new offset.
		this.invalidate();
	}
	
	//source smallmap
	//set render pan and zoom
	public void setPanAndZoomListener(PanAndZoomListener l) {
		this.panAndZoomListener = l;
	}
	
	// Touch Event 判斷雙指觸控 可採用此方式  
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    switch (event.getAction() & MotionEvent.ACTION_MASK) {
	    	//user press the pane	     
		    case MotionEvent.ACTION_DOWN:
		    	start.set(event.getX(), event.getY());
		        Log.d(TAG, "mode=DRAG startpoint:"+start.x+","+start.y );
		        mode = DRAG;
		        break;
		    case MotionEvent.ACTION_POINTER_DOWN:
		        oldDist = spacing(event);
		        Log.d(TAG, "oldDist=" + oldDist);
		        // A second finger more than 10 px away switches to ZOOM, which stops drag updates;
		        // a closer second finger leaves the mode unchanged.
		        if (oldDist > 10f) {
		            mode = ZOOM;
		            Log.d(TAG, "mode=ZOOM" );
		        }
		        break;	      
		    case MotionEvent.ACTION_UP:	    	
	        case MotionEvent.ACTION_POINTER_UP:
	            // Lifting any finger ends the gesture; dragging resumes only after a new
	            // ACTION_DOWN.
	            mode = NONE;
	            Log.d(TAG, "mode=NONE" );
	            break;
		        
		    case MotionEvent.ACTION_MOVE:
	            if (mode == DRAG) {
	            	//原本尺寸
	            	//使用者觸碰位置減半後代表觸碰位置在圖片上的哪一格
	            	float move_x = (this.getWidth()-(this.getWidth()/this.currentZoom))/2;
	            	float move_y = (this.getHeight()-(this.getHeight()/this.currentZoom))/2;
		            
		            // Inverts setVisionZone so the touch point becomes the box centre: width 200,
		            // zoom 2, scaleSize 0.2 and touch x 110 give move_x 50 and panX
		            // -(110-50-50)/0.2*2 = -100, which setVisionZone turns back into a box at
		            // 60..160, centred on 110.
		            float panX = -(event.getX()-this.getWidth()/this.currentZoom/2-move_x)/this.scaleSize*this.currentZoom;
		            float panY = -(event.getY()-this.getHeight()/this.currentZoom/2-move_y)/this.scaleSize*this.currentZoom;
		            
		            PointF newPan = new PointF(panX, panY);
		            //reset render
		            if(this.panAndZoomListener!=null)
		            {
		            	this.panAndZoomListener.setCurrentPan(newPan);
		            }
		            start.set(event.getX(), event.getY());
	            }
	            break;
		}
		// Returning true consumes every event, so the view keeps receiving the move and up events
		// of the gesture.
		return true;
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(x * x + y * y);
	}

}
