/*
 * Base for 360-degree live-view delegates, adding an inner picture-in-picture dial that shows the
 * current viewing direction. MyPipView draws a white ring over a translucent disc, a triangle
 * marker above the ring's top, a grey wedge and a center dot. The wedge is centered on angle
 * positionX and is arcAngle wide. Callers push new angles from any thread; the view stores them
 * and posts invalidate through the inherited activity, so redraws happen on the UI thread.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

public abstract class AbstractLiveViewDelegate360View extends AbstractLiveViewDelegateBase {
    private final String TAG = this.getClass().getSimpleName();

    protected MyPipView myPipView;

    public abstract void setPanoInteractiveMode(boolean doTouchEvent);
    public abstract void setPanoDisPlayMode(boolean setPanoMode);


    /**
     * MyPipView is an inner class, not static, so it can reach the outer delegate's activity to
     * post redraws; create it through a delegate instance.
     */
    public class MyPipView extends View {
        /**
         * This is the gap in pixels between the view edge and the ring: the radius is half the
         * shorter side minus this value.
         */
        private final int VIEW_PADDING = 30;

        private Paint outerCircleStrokePaint = new Paint();
        private Paint outerCircleBackGroudPaint = new Paint();
        private Paint trianglePaint = new Paint();
        private Path trianglePath = new Path();
        private Paint arcPaint = new Paint();
        private Paint dotCirclePaint = new Paint();
        private Paint circleBackgroundPaint=new Paint();

        //  目前視角
        private float arcAngle= 0.0f;
        private float scale= 1.0f;
        //  旋轉角度
        private float positionX = -90;

        public MyPipView(Context context) {
            super(context);

            outerCircleStrokePaint.setStyle(Paint.Style.STROKE);
            outerCircleStrokePaint.setStrokeWidth(5);
            outerCircleStrokePaint.setAntiAlias(true);
            outerCircleStrokePaint.setColor(Color.parseColor("#FFFFFF"));

            outerCircleBackGroudPaint.setStyle(Paint.Style.FILL);
            outerCircleBackGroudPaint.setAntiAlias(true);
            outerCircleBackGroudPaint.setColor(Color.parseColor("#88555555"));

            trianglePaint.setStyle(Paint.Style.FILL);
            trianglePaint.setAntiAlias(true);
            trianglePaint.setColor(Color.parseColor("#FFFFFF"));

            dotCirclePaint.setStyle(Paint.Style.FILL);
            dotCirclePaint.setAntiAlias(true);
            dotCirclePaint.setColor(Color.parseColor("#FFFFFF"));

            arcPaint.setStyle(Paint.Style.FILL);
            arcPaint.setAntiAlias(true);
            arcPaint.setColor(Color.parseColor("#b7b7b7"));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A wrap_content axis becomes 150 px, match_parent takes the size the parent offers,
            // and a fixed size is used as given. The spec's mode is otherwise ignored, and
            // getLayoutParams() must be non-null here.
            int defaultDimension = 150; // default measurement for an axis set to wrap_content

            int calculatedWidth;
            int calculatedHeight;

            // Calculate what the View's width and height will be based on its layout params
            switch (this.getLayoutParams().width) {
                case LayoutParams.WRAP_CONTENT:
                    calculatedWidth = defaultDimension;
                    break;
                case LayoutParams.MATCH_PARENT:
                    calculatedWidth = MeasureSpec.getSize(widthMeasureSpec);
                    break;
                default:
                    calculatedWidth = this.getLayoutParams().width;
            }
            switch (this.getLayoutParams().height) {
                case LayoutParams.WRAP_CONTENT:
                    calculatedHeight = defaultDimension;
                    break;
                case LayoutParams.MATCH_PARENT:
                    calculatedHeight = MeasureSpec.getSize(heightMeasureSpec);
                    break;
                default:
                    calculatedHeight = this.getLayoutParams().height;
            }

            // Mark both values as EXACTLY measured
            int measureSpecWidth = MeasureSpec.EXACTLY | calculatedWidth;
            int measureSpecHeight = MeasureSpec.EXACTLY | calculatedHeight;

            this.setMeasuredDimension(measureSpecWidth, measureSpecHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            int width = this.getWidth();
            int height = this.getHeight();
            // Example: a 150 x 150 view gives radius 75 - 30 = 45 around the center (75, 75).
            int radius = Math.min(width, height) / 2 - VIEW_PADDING;
            int centerX = width / 2;
            int centerY = height / 2;
            canvas.drawCircle(centerX, centerY, radius, outerCircleStrokePaint);

            canvas.drawCircle(centerX, centerY, radius, outerCircleBackGroudPaint);

            //  Draw Triangle
            int diffX = 10;
            int height2 = 10;

            // In that example the triangle's base spans x 65 to 85 at y 20, and its apex is at
            // (75, 10). It points up, 10 px above the ring's top at y 30.
            this.trianglePath.moveTo(centerX - diffX, centerY - height2 - radius);
            this.trianglePath.lineTo(centerX, centerY -  diffX - height2 - radius);
            this.trianglePath.lineTo(centerX + diffX, centerY - height2 - radius);
            this.trianglePath.lineTo(centerX - diffX, centerY - height2 - radius);

            canvas.drawPath(trianglePath, this.trianglePaint);

            //  Draw Arc
            RectF oval = new RectF();
            // The wedge's bounds sit 10 px inside the ring, which gives radius 35 in the example.
            int arcDiffRadius = 10;
            oval.left = centerX - (radius - arcDiffRadius);
            oval.top = centerY - (radius - arcDiffRadius);
            oval.right = centerX + (radius - arcDiffRadius);
            oval.bottom = centerY + (radius - arcDiffRadius);

            // Canvas angles run clockwise from 3 o'clock, so the default positionX of -90 centers
            // the wedge at 12 o'clock, under the triangle. An arcAngle of 60 sweeps from -120 to
            // -60. useCenter true draws a pie slice rather than a bare arc.
            canvas.drawArc(oval, this.positionX - this.arcAngle / 2.0f, this.arcAngle, true, this.arcPaint);

            int dotCircle = 8;
            canvas.drawCircle(centerX, centerY, dotCircle, dotCirclePaint);
        }

        /**
         * Stores the wedge width and always asks for a redraw. invalidate is posted to the UI
         * thread, so this may be called off it. With a null activity the value is kept but only
         * shows at the next redraw.
         */
        public void updateCurrentXDegree(float angle) {
            this.arcAngle = angle;

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                });
            }
        }

        public void updatePositionX(float positionX) {
            // Redraws only when the angle moves more than 0.1 from the stored value; for example,
            // -90 to -90.05 is stored without a redraw. The new value is stored either way.
            boolean changed = Math.abs(this.positionX - positionX) > 0.1 ? true : false;
            this.positionX = positionX;

            if (changed && activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                });
            }
        }

        public float getArcAngle() {
            return arcAngle;
        }

        /**
         * Unlike the update methods, these setters store the value without asking for a redraw.
         */
        public void setArcAngle(float arcAngle) {
            this.arcAngle = arcAngle;
        }

        public float getPositionX() {
            return positionX;
        }

        public void setPositionX(float positionX) {
            this.positionX = positionX;
        }
    }//    _______________________  end  MyPipView  __________________________
}
