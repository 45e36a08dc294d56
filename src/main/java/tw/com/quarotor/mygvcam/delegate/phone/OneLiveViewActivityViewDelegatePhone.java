/*
 * Gives the one live view its display size in the phone package: the base width, and the base
 * height minus both the action bar and the system status bar.
 */
package tw.com.quarotor.mygvcam.delegate.phone;

import tw.com.quarotor.mygvcam.OneLiveViewActivity;
import tw.com.quarotor.mygvcam.delegate.OneLiveViewActivityViewDelegateBase;

public class OneLiveViewActivityViewDelegatePhone extends OneLiveViewActivityViewDelegateBase {

	private final String TAG = getClass().getSimpleName(); 
	public OneLiveViewActivityViewDelegatePhone(OneLiveViewActivity oneLiveViewActivity) {
		super(oneLiveViewActivity);
	}

	@Override
	public int getDisplaySize_width() {
		return super.getDisplaySize_width();
	}
	@Override
	public int getDisplaySize_height() {
		// For example, a 1920 base height minus a 168 action bar minus a 72 status bar gives 1680.
		return super.getDisplaySize_height() - super.getActionBarHeight() - super.getSystemStatusBarHeight();
	}
}
