/*
 * Handles the notification host list in the phone package. A tap reports the position to the
 * listener as a device selection and checks that row. The activity title shows the list count,
 * while long clicks and action bar items are left empty.
 */
package tw.com.quarotor.mygvcam.delegate.phone;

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

public class NofityHostListFragmentDelegatePhone extends NotifyHostListFragmentDelegateBase {
	private final String TAG = getClass().getSimpleName(); 

	public NofityHostListFragmentDelegatePhone(NotifyHostListFragment mlvFragment) {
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
		// Unlike the pad delegate, no refresh request follows, so only the selection is reported
		// to the listener.
		callback.onDeviceSelected(position);
		lv.setItemChecked(position, true);
	}

	@Override
	public void listViewOnItemLongClickListener(AdapterView<?> parent,
			View view, int position, long id) {
		
	}

	@Override
	public void setActionBarItem(Menu menu) {
		
	}
    @Override
    public void setActionBarTitleByListCount(int count) {
            // The title is the list title string followed by the count in brackets; for example,
            // count 5 appends "(5)". The base class field fragment must be attached to an activity
            // when this runs.
            fragment.getActivity().setTitle(fragment.getString(R.string.actionbar_title_list) + "(" + String.valueOf(count) + ")");

    }
}
