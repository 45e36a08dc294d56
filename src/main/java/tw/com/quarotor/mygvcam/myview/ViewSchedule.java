/*
 * A TextView cell for a schedule grid that records its column and row. A tap marks it as touched,
 * and a long press starts a drag that carries the view itself. It also measures to the full size
 * its parent offers.
 */
package tw.com.quarotor.mygvcam.myview;

import android.content.ClipData;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class ViewSchedule extends TextView {
    private final String TAG = getClass().getSimpleName();
    boolean mDownTouch = false;

    int idX = 0;
    int idY = 0;
    boolean touchOn;
    private OnToggledListener toggledListener;


    public ViewSchedule(Context context) {
        super(context);
        init();
    }

    public ViewSchedule(Context context, int idX, int idY) {
        super(context);
        this.idX = idX;
        this.idY = idY;

        init();
    }

    public ViewSchedule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewSchedule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        touchOn = false;
        // Only the first click sets touchOn and redraws; later clicks just log the tag, because no
        // click path sets touchOn back to false.
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Log.d(TAG, "onClick tag: "+v.getTag());

                if (!touchOn) {
                    touchOn = true;
                    invalidate();
                }
            }
        });
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The clip is plain text labelled "from" with empty content. The view is passed as
                // local state, so a drop handler in the same app can get the source cell from
                // DragEvent.getLocalState().
                ClipData clip = ClipData.newPlainText("from", "");
                View.DragShadowBuilder dragShadow2 = new View.DragShadowBuilder(view);
                view.startDrag(clip, dragShadow2, view, 0);
                // Returning false reports the long click as not consumed, even though the drag has
                // already started.
                return false;
            }
        });

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As in MaskGridView, the spec mode is ignored and the cell takes the full offered size
        // whatever its text needs.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }



    public interface OnToggledListener {
        void OnToggled(MaskGridView view, boolean touchOn);
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        toggledListener = onToggledListener;
    }

    public int getIdX(){
        return idX;
    }

    public int getIdY(){
        return idY;
    }



}
