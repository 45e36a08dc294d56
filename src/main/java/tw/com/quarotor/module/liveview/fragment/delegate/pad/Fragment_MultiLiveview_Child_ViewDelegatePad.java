/*
 * Tablet variant of the view delegate: it sets the drop-camera icon and forwards grid clicks to
 * the listener only for cells that hold a device, tagged with the stored page index.
 */
package tw.com.quarotor.module.liveview.fragment.delegate.pad;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.R;
import tw.com.quarotor.module.liveview.fragment.Fragment_MultiLiveview_Child;
import tw.com.quarotor.module.liveview.fragment.delegate.Fragment_MultiLiveview_Child_ViewDelegateBase;
import tw.com.quarotor.module.liveview.myview.listener.LiveViewFunctionListener;

public class Fragment_MultiLiveview_Child_ViewDelegatePad extends Fragment_MultiLiveview_Child_ViewDelegateBase {

    private final String TAG = this.getClass().getSimpleName();

    public Fragment_MultiLiveview_Child_ViewDelegatePad(Fragment_MultiLiveview_Child fragment) {
        super(fragment);
        addCameraIcon = R.drawable.ic_dropcamera;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    @Override
    public void gridViewOnItemClick(int position, LiveViewFunctionListener liveViewFunctionListener, MyDeviceInfoBean connectedList) {
        // A click on an empty cell (null device) is ignored here, unlike the phone delegate, which
        // reports it through the not-connected callback.
        if (connectedList != null){
            liveViewFunctionListener.gridViewItemOnClick_connected(nowPage, position);
        }
    }
}
