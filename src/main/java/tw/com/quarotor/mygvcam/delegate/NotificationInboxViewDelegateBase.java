/*
 * Swaps fragments in the activity's main container. setContentLayoutFragment shows the host list,
 * and onDeviceSelected replaces it with the notification list for the chosen row. The activity is
 * expected to call setContentLayoutFragment first.
 */
package tw.com.quarotor.mygvcam.delegate;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import tw.com.quarotor.mygvcam.NotificationInboxActivity;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.fragment.NotifyHostListFragment;
import tw.com.quarotor.mygvcam.fragment.NotifyListFragment;

/**
 * Phone inbox flow, also the base of the tablet delegate: the host list fills the main container
 * and a chosen row opens its notification list on top of it, so back returns to the host list.
 */
public class NotificationInboxViewDelegateBase {
	protected NotificationInboxActivity mActivity;

	public NotificationInboxViewDelegateBase(NotificationInboxActivity activity) {
		this.mActivity = activity;
	}

	public void setContentLayoutFragment() {
		// Using replace rather than add means a repeat call leaves a single host list. No back
		// stack entry is made, so this is the bottom of the flow.
		mActivity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.vg_main_fragment_container, new NotifyHostListFragment(),
						NotifyHostListFragment.class.getSimpleName())
				.commit();
	}

	/**
	 * The back stack entry is named after NotifyListFragment, the name the tablet delegate looks
	 * for.
	 */
	public void onDeviceSelected(int position) {
		Fragment fragment = new NotifyListFragment();
		Bundle bundle = new Bundle();
		// The row index travels in the fragment arguments under the key "position".
		// NotifyListFragment must read that same key.
		bundle.putInt("position", position);
		fragment.setArguments(bundle);
		mActivity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.vg_main_fragment_container, fragment, NotifyListFragment.class.getSimpleName())
				.addToBackStack(NotifyListFragment.class.getSimpleName())
				.commit();
	}
}
