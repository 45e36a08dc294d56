/*
 * Keeps the MultiLiveViewFragment it serves and supplies default menu and title behaviour that
 * subclasses may override. The defaults add no menu items and set the title on the host's support
 * action bar.
 */
package tw.com.quarotor.mygvcam.delegate;

import android.view.Menu;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import tw.com.quarotor.mygvcam.fragment.MultiLiveViewFragment;

/**
 * Shared behaviour of the multi live view delegates; the pad and phone variants pick one by screen
 * size and keep the menu and title handling defined here.
 */
public class MultiLiveViewFragmentDelegateBase {
	protected MultiLiveViewFragment fragment;

	public MultiLiveViewFragmentDelegateBase(MultiLiveViewFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The grid adds no action bar items of its own.
	 */
	public void setActionBarItem(Menu menu) {

	}

	/**
	 * Sets the host's support action bar title; a null title clears it. Hosts without a support
	 * action bar are left unchanged.
	 */
	public void setActionBarTitle(FragmentActivity activity, String title) {
		// The check lets hosts that are plain FragmentActivity instances pass without a cast
		// failure.
		if (activity instanceof AppCompatActivity) {
			ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
			// getSupportActionBar returns null when the theme has no action bar, so the title call
			// is skipped.
			if (actionBar != null) {
				actionBar.setTitle(title);
			}
		}
	}
}
