/*
 * Defines the contract between NotifyHostListFragment and its pad or phone delegate. The fragment
 * holds one delegate and routes list clicks, long clicks, menu setup and the title through it.
 */
package tw.com.quarotor.mygvcam.delegate;

import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import tw.com.quarotor.mygvcam.callback.NotifyListFunctionListener;
import tw.com.quarotor.mygvcam.fragment.NotifyHostListFragment;

/**
 * What the host list fragment leaves to its pad or phone delegate: row clicks, the menu and the
 * title.
 */
public abstract class NotifyHostListFragmentDelegateBase {
	protected NotifyHostListFragment fragment;

	public NotifyHostListFragmentDelegateBase(NotifyHostListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The callback is handed in so the implementation can pass the chosen row on instead of
	 * holding its own listener.
	 */
	public abstract void listViewOnItemClickListener(AdapterView<?> parent, View view, int position, long id,
			NotifyListFunctionListener callback);

	public abstract void listViewOnItemLongClickListener(AdapterView<?> parent, View view, int position, long id);

	public abstract void setActionBarItem(Menu menu);

	/**
	 * Called after each reload with the number of devices listed, not counting the "all devices"
	 * row.
	 */
	public abstract void setActionBarTitleByListCount(int count);
}
