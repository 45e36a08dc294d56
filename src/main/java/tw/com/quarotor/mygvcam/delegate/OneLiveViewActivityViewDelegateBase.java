/*
 * Reads the display's pixel size, the theme's action bar height and the system status bar height
 * from the OneLiveViewActivity it holds. Subclasses combine these values to size the live view.
 */
package tw.com.quarotor.mygvcam.delegate;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import tw.com.quarotor.mygvcam.OneLiveViewActivity;

/**
 * Screen measures for sizing the live view; the pad and phone variants subtract the bars they
 * show.
 */
public class OneLiveViewActivityViewDelegateBase {
	protected OneLiveViewActivity activity;

	public OneLiveViewActivityViewDelegateBase(OneLiveViewActivity activity) {
		this.activity = activity;
	}

	public int getDisplaySize_width() {
		DisplayMetrics metrics = new DisplayMetrics();
		// The metrics are read fresh on each call, so the values follow the current orientation.
		// For example, width and height swap after a rotation.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	public int getDisplaySize_height() {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * 0 when the theme gives no action bar size.
	 */
	public int getActionBarHeight() {
		TypedValue typedValue = new TypedValue();
		if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
			// The attribute is a complex dimension, and this converts it to whole pixels for the
			// current screen density.
			return TypedValue.complexToDimensionPixelSize(typedValue.data, activity.getResources().getDisplayMetrics());
		}
		return 0;
	}

	public int getSystemStatusBarHeight() {
		// Looks up the platform dimension by name. getIdentifier returns 0 when no such resource
		// exists, and the method then returns 0.
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
	}
}
