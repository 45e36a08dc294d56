/*
 * Phone variant of the view delegate: it sets the add-camera icon and reports every grid click to
 * the listener, choosing the connected or not-connected callback by whether the cell holds a
 * device.
 */
package tw.com.quarotor.module.liveview.fragment.delegate.phone;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.R;
import tw.com.quarotor.module.liveview.fragment.Fragment_MultiLiveview_Child;
import tw.com.quarotor.module.liveview.fragment.delegate.Fragment_MultiLiveview_Child_ViewDelegateBase;
import tw.com.quarotor.module.liveview.myview.listener.LiveViewFunctionListener;

public class Fragment_MultiLiveview_Child_ViewDelegatePhone extends Fragment_MultiLiveview_Child_ViewDelegateBase {

    private final String TAG = this.getClass().getSimpleName();

    public Fragment_MultiLiveview_Child_ViewDelegatePhone(Fragment_MultiLiveview_Child fragment) {
        super(fragment);
        // icon
        addCameraIcon = R.drawable.ic_addcamera_96x96;
    }

    @Override
    public void gridViewOnItemClick(int position, LiveViewFunctionListener liveViewFunctionListener, MyDeviceInfoBean connectedList) {
        // The page passed is nowPage, which is -1 if setNowPage was never called, so set the page
        // before clicks arrive.
        if (connectedList != null) {
            liveViewFunctionListener.gridViewItemOnClick_connected(nowPage, position);
        } else {
            liveViewFunctionListener.gridViewItemOnClick_notConnected(nowPage, position);
        }
    }
}
