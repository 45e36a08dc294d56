/*
 * Shows the notification list for the inbox activity. On setup and on each device selection, it
 * pops the top back-stack entry if that entry is named after NotifyListFragment. It then puts a
 * new NotifyListFragment, carrying the chosen position, into the main container.
 */
package tw.com.quarotor.mygvcam.delegate.pad;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import tw.com.quarotor.mygvcam.NotificationInboxActivity;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.delegate.NotificationInboxViewDelegateBase;
import tw.com.quarotor.mygvcam.fragment.NotifyListFragment;

public class NotificationInboxActivityViewDelegatePad extends NotificationInboxViewDelegateBase {
	private final String TAG = getClass().getSimpleName(); 

	public NotificationInboxActivityViewDelegatePad(NotificationInboxActivity mainActivity) {
		super(mainActivity);
	}
	
	@Override
	public void setContentLayoutFragment() {
		// The first content is the list for position 0, built by the same path as a user
		// selection.
		this.onDeviceSelected(0);
	}

	@Override
    public void onDeviceSelected(int position) {
		// Only the topmost entry is checked, so a NotifyListFragment entry lower in the stack is
		// left in place.
		if (mActivity.getSupportFragmentManager().getBackStackEntryCount() != 0) {
            FragmentManager.BackStackEntry entry = mActivity.getSupportFragmentManager().
                    getBackStackEntryAt(mActivity.getSupportFragmentManager().getBackStackEntryCount() - 1);
            if (entry.getName().equals(NotifyListFragment.class.getSimpleName()))
                mActivity.getSupportFragmentManager().popBackStack();
        }

        Fragment fragment = new NotifyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
        // The fragment is tagged with its simple class name, and commit is asynchronous, so the
        // fragment is not yet attached when this method returns.
        fragmentTransaction.replace(R.id.vg_main_fragment_container, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

}
