package tw.com.quarotor.mygvcam.myview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container meant to let its content be zoomed; it only keeps whether zooming is switched off.
 */
public class ZoomView extends FrameLayout {
    private boolean isZoomDisabled = false;

    public ZoomView(Context context) {
        super(context);
    }

    public void disableZoomView(boolean isDisabled) {
        this.isZoomDisabled = isDisabled;
    }
}
