package tw.com.quarotor.mygvcam.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

/**
 * Overlay that draws a square mask grid over a snapshot. The list given to onDrawRect holds one
 * status per cell, row by row, so a list of 256 entries is a 16 x 16 grid and 1024 entries a 32 x
 * 32 grid; cell x, y is entry x + y * N.
 */
public class RectMaskView extends View {
    private final String TAG = getClass().getSimpleName();

    /**
     * SELECT is a masked cell, TRIGGER a cell inside the rectangle being dragged, UNSELECT is left
     * transparent.
     */
    public enum PaintStatus {
        SELECT,
        UNSELECT,
        TRIGGER
    }

    /**
     * Cells are filled half transparent so the snapshot stays visible under the mask.
     */
    private static final int FILL_ALPHA = 0x80;

    private final Paint selectPaint = new Paint();
    private final Paint triggerPaint = new Paint();
    private final Paint gridPaint = new Paint();
    private final ArrayList<PaintStatus> paintLists = new ArrayList<>();

    public RectMaskView(Context context) {
        super(context);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        setPaintColor(Color.RED, Color.YELLOW, Color.BLUE);
    }

    /**
     * @param selectColor  colour of SELECT cells
     * @param triggerColor colour of TRIGGER cells
     * @param gridColor    colour of the grid lines
     */
    public void setPaintColor(int selectColor, int triggerColor, int gridColor) {
        selectPaint.setColor(selectColor);
        selectPaint.setAlpha(FILL_ALPHA);
        triggerPaint.setColor(triggerColor);
        triggerPaint.setAlpha(FILL_ALPHA);
        gridPaint.setColor(gridColor);
        invalidate();
    }

    /**
     * The statuses are copied, so the caller may keep changing its own list.
     */
    public void onDrawRect(ArrayList<PaintStatus> paintStatusList) {
        paintLists.clear();
        if (paintStatusList != null) {
            paintLists.addAll(paintStatusList);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = (int) Math.round(Math.sqrt(paintLists.size()));
        if (count == 0) {
            return;
        }
        float cellWidth = (float) getWidth() / count;
        float cellHeight = (float) getHeight() / count;
        for (int index = 0; index < count * count && index < paintLists.size(); index++) {
            float left = (index % count) * cellWidth;
            float top = (index / count) * cellHeight;
            PaintStatus status = paintLists.get(index);
            if (PaintStatus.SELECT.equals(status)) {
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, selectPaint);
            } else if (PaintStatus.TRIGGER.equals(status)) {
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, triggerPaint);
            }
        }
        for (int line = 0; line <= count; line++) {
            canvas.drawLine(line * cellWidth, 0, line * cellWidth, getHeight(), gridPaint);
            canvas.drawLine(0, line * cellHeight, getWidth(), line * cellHeight, gridPaint);
        }
    }
}
