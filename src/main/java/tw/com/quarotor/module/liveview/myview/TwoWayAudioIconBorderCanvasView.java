/*
 * Draws a round indicator: a translucent white disc filling the view and, when a non-zero degree
 * is set, two blue wedges spreading from the top of the circle in both directions. onMeasure
 * stores the measured size, onLayout builds the bounding rectangle and both paints from it, and
 * onDraw paints them. onDraw calls invalidate at its end, so the view redraws every frame and a
 * degree from setArcDegree shows on the next one.
 */
package tw.com.quarotor.module.liveview.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

public class TwoWayAudioIconBorderCanvasView extends View {

    private final String TAG = TwoWayAudioIconBorderCanvasView.class.getSimpleName();

    @ColorInt
    private int paintBlue_color = Color.rgb(07, 53, 249);
    /**
     * Kept from onMeasure because setInit runs in onLayout and sizes the drawing rectangle from
     * these values.
     */
    private int measuredWidth;
    private int measuredHeight;
    private Context context;
    private android.graphics.RectF rect4;
    private Paint paintBlue;
    /**
     * Sweep in degrees for each blue wedge; 0 draws only the gray disc.
     */
    private int degree = 0;
    private Paint paintGray;


    public TwoWayAudioIconBorderCanvasView(Context context) {
        super(context);
        this.context = context;
    }

    public TwoWayAudioIconBorderCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TwoWayAudioIconBorderCanvasView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        this.measuredWidth = width;
        this.measuredHeight = height;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        setInit();
    }

    /**
     * Paints are rebuilt on every layout, so a colour passed to setPaintBlueColor takes effect
     * only at the next layout.
     */
    private void setInit() {
        rect4 = new android.graphics.RectF(0, 0, measuredWidth, measuredHeight);
        paintBlue = new Paint();
        paintBlue.setColor(paintBlue_color);
        paintBlue.setAntiAlias(true);
        paintBlue.setStyle(Paint.Style.FILL);
        paintBlue.setStrokeWidth(1);

        paintGray = new Paint();
        int parentColor1 = 255;
        int parentColor2 = 255;
        int parentColor3 = 255;
        // White with alpha 60 of 255, so the disc is mostly transparent.
        paintGray.setColor(Color.argb(60, parentColor1, parentColor2, parentColor3));
        paintGray.setAntiAlias(true);
        paintGray.setStyle(Paint.Style.FILL);
        paintGray.setStrokeWidth(1);
    }

    private int measureHeight(int heightMeasureSpec) {
        int measuredHeight = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY)// match_parent。
        {
            measuredHeight = size;
        } else {
            if (mode == MeasureSpec.AT_MOST)// wrap_content
            {
                // Math.min(0, size) is 0, so a wrap_content height measures 0 and an unspecified
                // mode also leaves 0; only an exact spec gives a visible size.
                measuredHeight = Math.min(0, size);

            }
        }
        return measuredHeight;
    }

    private int measureWidth(int widthMeasureSpec) {
        int measuredWidth = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY)// match_parent。
        {
            measuredWidth = size;
        } else {
            if (mode == MeasureSpec.AT_MOST)// wrap_content
            {
                measuredWidth = Math.min(0, size);

            }
        }
        return measuredWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 380-degree sweep exceeds a full turn, so the whole oval is filled.
        canvas.drawArc(rect4, 0, 380, true, paintGray);
        if (degree != 0) {
            // Angles start at three o'clock and grow clockwise, so 270 is the top; the wedges
            // start one degree either side of it, e.g. degree 90 covers 269..359 and 271..181,
            // filling the upper half.
            canvas.drawArc(rect4, 269, degree, true, paintBlue);
            canvas.drawArc(rect4, 271, -degree, true, paintBlue);
        }
        invalidate();
    }

    public void setArcDegree(int value) {
        this.degree = value;
    }

    public void setPaintBlueColor(@ColorInt int color) {
        this.paintBlue_color = color;
    }
}
