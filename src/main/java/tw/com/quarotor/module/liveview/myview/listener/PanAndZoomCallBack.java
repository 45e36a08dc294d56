/*
 * Receives the zoom factor and pan offset after each change, and plain clicks.
 */
package tw.com.quarotor.module.liveview.myview.listener;

import android.graphics.PointF;

public interface PanAndZoomCallBack {

	void OnChange(float zoom , PointF Pan);
	void OnClick();
	
}
