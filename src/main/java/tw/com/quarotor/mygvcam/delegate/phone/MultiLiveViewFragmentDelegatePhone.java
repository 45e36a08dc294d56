/*
 * Delegate for the multi live view fragment in the phone package; it passes the fragment to the
 * base class and leaves action bar items to the base implementation.
 */
package tw.com.quarotor.mygvcam.delegate.phone;

import android.view.Menu;

import tw.com.quarotor.mygvcam.delegate.MultiLiveViewFragmentDelegateBase;
import tw.com.quarotor.mygvcam.fragment.MultiLiveViewFragment;

public class MultiLiveViewFragmentDelegatePhone extends MultiLiveViewFragmentDelegateBase {
	private final String TAG = getClass().getSimpleName(); 

	public MultiLiveViewFragmentDelegatePhone(MultiLiveViewFragment mlvFragment) {
		super(mlvFragment);
	}

	@Override
	public void setActionBarItem(Menu menu) {
		super.setActionBarItem(menu);
	}
	

}
