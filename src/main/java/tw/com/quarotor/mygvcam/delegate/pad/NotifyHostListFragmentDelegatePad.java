/*
 * Handles notification host list clicks in the pad package. A tap reports the position to the
 * listener twice, first as a device selection and then as a list refresh request, and then marks
 * that row checked. Long clicks, action bar items and list-count titles do nothing here.
 */
package tw.com.quarotor.mygvcam.delegate.pad;

import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.adapter.AddressBookListItem;
import tw.com.quarotor.mygvcam.callback.NotifyListFunctionListener;
import tw.com.quarotor.mygvcam.delegate.NotifyHostListFragmentDelegateBase;
import tw.com.quarotor.mygvcam.fragment.NotifyHostListFragment;

public class NotifyHostListFragmentDelegatePad extends NotifyHostListFragmentDelegateBase {
	private final String TAG = getClass().getSimpleName(); 

	public NotifyHostListFragmentDelegatePad(NotifyHostListFragment mlvFragment) {
		super(mlvFragment);
	}

	@Override
	public void listViewOnItemClickListener(
			AdapterView<?> parent, View view, int position, long id, 
			NotifyListFunctionListener callback) {
        Log.d(TAG, "listViewOnItemClickListener position: " + position);
		ListView lv = (ListView)parent;
		AddressBookListItem temp = (AddressBookListItem) lv.getItemAtPosition(position);
		TextView tvName = (TextView)view.findViewById(R.id.tv_name);
		// The selection is reported before the refresh request, and both carry the same position.
		callback.onDeviceSelected(position);
		callback.notifyListViewByDeviceOnClick(position);
		// The tapped row is marked checked only after both listener calls have returned.
		lv.setItemChecked(position, true);
	}

	/**
	 * Long presses are ignored in this layout.
	 */
	@Override
	public void listViewOnItemLongClickListener(AdapterView<?> parent,
			View view, int position, long id) {
		
	}

	@Override
	public void setActionBarItem(Menu menu) {

	}

    /**
     * The title is not updated with the list count here, unlike the phone delegate.
     */
    @Override
    public void setActionBarTitleByListCount(int count) {

    }

}
