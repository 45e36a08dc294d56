package tw.com.quarotor.mygvcam.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.adapter.AddressBookListItem;
import tw.com.quarotor.mygvcam.adapter.AddressBookListItemAdapter;
import tw.com.quarotor.mygvcam.bean.OneServerHostBean;
import tw.com.quarotor.mygvcam.callback.NotifyListFunctionListener;
import tw.com.quarotor.mygvcam.common.GeoPortalDeviceManage;
import tw.com.quarotor.mygvcam.delegate.NotifyHostListFragmentDelegateBase;
import tw.com.quarotor.mygvcam.delegate.pad.NotifyHostListFragmentDelegatePad;
import tw.com.quarotor.mygvcam.delegate.phone.NofityHostListFragmentDelegatePhone;

/**
 * Lists the notification hosts: row 0 is "all devices" and row p is device p - 1 of the portal
 * device list, each with its unread count. Row clicks go to the host activity, which must
 * implement NotifyListFunctionListener.
 */
public class NotifyHostListFragment extends Fragment {
    private final String TAG = getClass().getSimpleName();
    private NotifyListFunctionListener callback;
    private NotifyHostListFragmentDelegateBase viewDelegateBase;
    private ListView lv_hostList;
    private AddressBookListItemAdapter hostListAdapter;
    private final List<AddressBookListItem> hostList = new ArrayList<>();

    // A notification was read or received: the counts are read again from the database.
    private final BroadcastReceiver unreadMsgChangeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            GeoPortalDeviceManage.reSetUnreadCounter();
            refreshHostList();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (NotifyListFunctionListener) context;

        // Same split as the other screens: LARGE and XLARGE screens get the pad delegate.
        int screenType = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenType >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            viewDelegateBase = new NotifyHostListFragmentDelegatePad(this);
        } else {
            viewDelegateBase = new NofityHostListFragmentDelegatePhone(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.notify_host_list_fragment, container, false);
        lv_hostList = viewRoot.findViewById(R.id.lv_host_list);
        lv_hostList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        hostListAdapter = new AddressBookListItemAdapter(getActivity(), 0, hostList);
        lv_hostList.setAdapter(hostListAdapter);
        lv_hostList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hostListAdapter.selectionNotifyItemIndex(position);
                viewDelegateBase.listViewOnItemClickListener(parent, view, position, id, callback);
            }
        });
        lv_hostList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                viewDelegateBase.listViewOnItemLongClickListener(parent, view, position, id);
                return true;
            }
        });
        return viewRoot;
    }

    @Override
    public void onStart() {
        super.onStart();
        ContextCompat.registerReceiver(getActivity(), unreadMsgChangeBroadcastReceiver,
                new IntentFilter("tw.com.quarotor.camapp.service.unreadMsgChange"), ContextCompat.RECEIVER_NOT_EXPORTED);
        GeoPortalDeviceManage.reSetUnreadCounter();
        refreshHostList();
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(unreadMsgChangeBroadcastReceiver);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        viewDelegateBase.setActionBarItem(menu);
    }

    /**
     * Rebuilds the rows from the portal device list. Does nothing before the view exists.
     */
    public void refreshHostList() {
        if (hostListAdapter == null || !isAdded()) {
            return;
        }
        hostList.clear();
        AddressBookListItem allDeviceItem = new AddressBookListItem();
        allDeviceItem.name = getString(R.string.notify_list_all_device);
        allDeviceItem.comment = "";
        allDeviceItem.unread_visibility = View.GONE;
        hostList.add(allDeviceItem);

        List<OneServerHostBean> deviceList = GeoPortalDeviceManage.getDeviceList();
        for (OneServerHostBean oneServerHostBean : deviceList) {
            AddressBookListItem item = new AddressBookListItem();
            item.name = oneServerHostBean.getDeviceInfoBean().getHostname();
            item.comment = oneServerHostBean.getDeviceInfoBean().getMac();
            item.qrcode = oneServerHostBean.getDeviceInfoBean().getUid();
            item.unreadCount = oneServerHostBean.getUnread_count();
            // As on the home cards, a null or "0" count hides the badge.
            if (item.unreadCount != null && !item.unreadCount.equals("0")) {
                item.unread_visibility = View.VISIBLE;
            } else {
                item.unread_visibility = View.GONE;
            }
            item.deviceInfoBean = oneServerHostBean;
            hostList.add(item);
        }
        hostListAdapter.notifyDataSetChanged();
        viewDelegateBase.setActionBarTitleByListCount(deviceList.size());
    }
}
