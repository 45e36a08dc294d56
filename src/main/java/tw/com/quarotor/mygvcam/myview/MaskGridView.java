/*
 * A grid cell view for a privacy-mask screen, identified by the column and row passed to its
 * constructor. It keeps a short text tag ("pink", "red", "nothing" or the initial "default")
 * beside the background it shows. changeViewColor sets both background and tag, and setViewColor
 * sets only the tag. getBackGroundColor turns the tag back into a color resource id. onDraw paints
 * over the background depending on touchOn, and measurement simply takes whatever size the parent
 * offers.
 */
package tw.com.quarotor.mygvcam.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;

import tw.com.quarotor.mygvcam.PrivateMaskActivity;
import tw.com.quarotor.mygvcam.R;

public class MaskGridView extends View {
    private final String TAG = getClass().getSimpleName();
    public final String CHANGE_VIEW_COLOR_TO_SELECT_MODE_BORDER_PINK = "select";
    public final String CHANGE_VIEW_COLOR_TO_FULL_OF_RED = "red";
    public final String CHANGE_VIEW_COLOR_TO_NORMAL_GRAY = "normal";
    public final String GET_VIEW_BACK_GROUND_COLOR = "color";

    private final String COLOR_RED = "red";
    private final String COLOR_SELECT_PINK = "pink";
    private final String COLOR_NOTHING = "nothing";

    /**
     * These field initializers run after super(context) returns, so getResources() is already
     * usable, and each cell loads its own copies of both drawables.
     */
    final Drawable pink = getResources().getDrawable(R.drawable.mask_grid_select_mode);
    final Drawable normal = getResources().getDrawable(R.drawable.mask_grid_shape);

    /**
     * Stays "default" until changeViewColor or setViewColor replaces it; getBackGroundColor reads
     * only this tag, never the real background.
     */
    String color = "default";
    boolean mDownTouch = false;

    int idX = 0;
    int idY = 0;
    boolean touchOn;
    private OnToggledListener toggledListener;

    private int onDragStartX = -1, onDragStartY = -1;

    private ArrayList<PrivateMaskActivity.Position> dragPositionList;


    public MaskGridView(Context context) {
        super(context);
        init();
    }

    /**
     * idX and idY are only stored here and read back through getIdX and getIdY.
     */
    public MaskGridView(Context context, int idX, int idY) {
        super(context);
        this.idX = idX;
        this.idY = idY;

        init();
    }

    private void setColor(String color){
        this.color = color;
    }

    private String getColor(){
        return this.color;
    }




    public MaskGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        touchOn = false;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode is ignored, so wrap_content under an AT_MOST spec of 300px still measures 300,
        // filling all offered space.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When touchOn is true an opaque red fill hides the background; otherwise the fully
        // transparent fill leaves the background from changeViewColor visible.
        if (touchOn) {
            canvas.drawColor(0xffff0000);
        } else {
            canvas.drawColor(0x00000000);
        }
    }

    @Override
    public boolean performClick() {
        // super runs any click listener and sends the accessibility event, and the click is then
        // always reported as handled.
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

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void changeViewColor(String color, MaskGridView maskGridView){
        if(color.equals(CHANGE_VIEW_COLOR_TO_SELECT_MODE_BORDER_PINK)){
            maskGridView.setBackground(pink);
            maskGridView.setColor(COLOR_SELECT_PINK);
        }
        else if (color.equals(CHANGE_VIEW_COLOR_TO_FULL_OF_RED)){
            maskGridView.setBackgroundColor(Color.RED);
            maskGridView.setColor(COLOR_RED);
        }
        else if(color.equals("normal")){
            maskGridView.setBackground(normal);
            maskGridView.setColor(COLOR_NOTHING);
        }
    }

    /**
     * Only the tag moves and the background stays as it was, so getBackGroundColor can then report
     * a state that is not on screen.
     */
    public void setViewColor(String color, MaskGridView maskGridView){
        if(color.equals(CHANGE_VIEW_COLOR_TO_SELECT_MODE_BORDER_PINK)){
            maskGridView.setColor(COLOR_SELECT_PINK);
        }
        else if (color.equals(CHANGE_VIEW_COLOR_TO_FULL_OF_RED)){
            maskGridView.setColor(COLOR_RED);
        }
        else if(color.equals("normal")){
            maskGridView.setColor(COLOR_NOTHING);
        }
    }

    /**
     * This returns a color resource id, not an ARGB value. With colorId "color", the tag "red"
     * gives R.color.red and "pink" gives R.color.pink, while "nothing" or "default" give 9999. Any
     * other colorId, or an empty tag, gives -1.
     */
    public Integer getBackGroundColor(String colorId,MaskGridView maskGridView){
        int intColor = -1;
        if(colorId.equals(this.GET_VIEW_BACK_GROUND_COLOR)){
            String currentBackGroundColor = maskGridView.getColor();
            if(!TextUtils.isEmpty(currentBackGroundColor)){
                if(currentBackGroundColor.equals(COLOR_RED)){
                    intColor = R.color.red;
                    return intColor;
                }
                else if (currentBackGroundColor.equals(COLOR_SELECT_PINK)){
                    intColor = R.color.pink;
                    return intColor;
                }
                else
                    return 9999;
            }
        }
        return intColor;
    }


}
