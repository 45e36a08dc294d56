/*
 * Delegate for the multi live view fragment in the pad package; it hands the fragment to the base
 * class and keeps the base action bar item setup unchanged.
 */
package tw.com.quarotor.mygvcam.delegate.pad;

import android.view.Menu;

import tw.com.quarotor.mygvcam.delegate.MultiLiveViewFragmentDelegateBase;
import tw.com.quarotor.mygvcam.fragment.MultiLiveViewFragment;

public class MultiLiveViewFragmentDelegatePad extends MultiLiveViewFragmentDelegateBase {
    private final String TAG = getClass().getSimpleName();

    public MultiLiveViewFragmentDelegatePad(MultiLiveViewFragment mlvFragment) {
        super(mlvFragment);
    }

    @Override
    public void setActionBarItem(Menu menu) {
        super.setActionBarItem(menu);
    }
}
