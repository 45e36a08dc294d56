/*
 * Adds nothing to ViewPager; the two constructors are the ones needed to create it in code and to
 * inflate it from layout XML.
 */
package tw.com.quarotor.module.liveview.myview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the multi live view pages (used by its fully qualified name in
 * multi_liveview_layout).
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
