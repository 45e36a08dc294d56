/*
 * Gives the one live view its display size: the base class width, and the base height minus the
 * action bar height.
 */
package tw.com.quarotor.mygvcam.delegate.pad;

import tw.com.quarotor.mygvcam.OneLiveViewActivity;
import tw.com.quarotor.mygvcam.delegate.OneLiveViewActivityViewDelegateBase;

public class OneLiveViewActivityViewDelegatePad extends OneLiveViewActivityViewDelegateBase {
	private final String TAG = getClass().getSimpleName(); 
	public OneLiveViewActivityViewDelegatePad(OneLiveViewActivity oneLiveViewActivity) {
		super(oneLiveViewActivity);
	}
	
	@Override
	public int getDisplaySize_width() {
		return super.getDisplaySize_width();
	}
	@Override
	public int getDisplaySize_height() {
		// For example, a 1200-pixel base height with a 56-pixel action bar gives 1144.
		return super.getDisplaySize_height() - super.getActionBarHeight();
	}

}
