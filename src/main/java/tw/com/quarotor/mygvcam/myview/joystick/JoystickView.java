package tw.com.quarotor.mygvcam.myview.joystick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On-screen joystick: the handle follows the finger inside the base, and its offset from the
 * centre is reported in steps from -SENSITIVITY to SENSITIVITY on each axis. Lifting the finger
 * reports the release, puts the handle back in the centre and reports that too.
 */
public class JoystickView extends View {
    public static final int CONSTRAIN_BOX = 0;
    public static final int CONSTRAIN_CIRCLE = 1;
    /**
     * Number of reported steps from the centre to the edge of the base.
     */
    private static final int SENSITIVITY = 10;

    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int movementConstraint = CONSTRAIN_BOX;
    private JoystickMovedListener moveListener;
    private float handleX = 0;
    private float handleY = 0;
    private int lastReportedX = 0;
    private int lastReportedY = 0;

    public JoystickView(Context context) {
        super(context);
        init();
    }

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        basePaint.setColor(Color.GRAY);
        basePaint.setAlpha(0x80);
        handlePaint.setColor(Color.DKGRAY);
    }

    public void setMovementConstraint(int movementConstraint) {
        this.movementConstraint = movementConstraint;
    }

    public void setOnJostickMovedListener(JoystickMovedListener listener) {
        this.moveListener = listener;
    }

    private float getMovementRadius() {
        return Math.min(getWidth(), getHeight()) / 2f - getHandleRadius();
    }

    private float getHandleRadius() {
        return Math.min(getWidth(), getHeight()) / 6f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawCircle(centerX, centerY, Math.min(getWidth(), getHeight()) / 2f, basePaint);
        canvas.drawCircle(centerX + handleX, centerY + handleY, getHandleRadius(), handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = getMovementRadius();
        if (radius <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX() - getWidth() / 2f;
                float y = event.getY() - getHeight() / 2f;
                if (movementConstraint == CONSTRAIN_CIRCLE) {
                    double distance = Math.hypot(x, y);
                    if (distance > radius) {
                        x = (float) (x * radius / distance);
                        y = (float) (y * radius / distance);
                    }
                } else {
                    x = Math.max(-radius, Math.min(radius, x));
                    y = Math.max(-radius, Math.min(radius, y));
                }
                handleX = x;
                handleY = y;
                invalidate();
                int reportX = Math.round(x / radius * SENSITIVITY);
                int reportY = Math.round(y / radius * SENSITIVITY);
                // Only a change of step is reported, so holding the handle still sends nothing.
                if (reportX != lastReportedX || reportY != lastReportedY) {
                    lastReportedX = reportX;
                    lastReportedY = reportY;
                    if (moveListener != null) {
                        moveListener.OnMoved(reportX, reportY);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moveListener != null) {
                    moveListener.OnReleased();
                }
                handleX = 0;
                handleY = 0;
                lastReportedX = 0;
                lastReportedY = 0;
                invalidate();
                if (moveListener != null) {
                    moveListener.OnReturnedToCenter();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
