/*
 * Base view delegate for a multi-liveview child fragment: it holds the fragment, the current page
 * index and the add-camera drawable. Its two click hooks do nothing, so a subclass must override
 * them to react to grid clicks.
 */
package tw.com.quarotor.module.liveview.fragment.delegate;

import androidx.annotation.DrawableRes;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.fragment.Fragment_MultiLiveview_Child;
import tw.com.quarotor.module.liveview.myview.listener.LiveViewFunctionListener;

public class Fragment_MultiLiveview_Child_ViewDelegateBase {

    protected Fragment_MultiLiveview_Child fragment;
    /**
     * Stays -1 until setNowPage is called; subclasses pass it to the listener as the page of a
     * clicked cell.
     */
    protected int nowPage = -1;
    @DrawableRes
    protected int addCameraIcon;

    public Fragment_MultiLiveview_Child_ViewDelegateBase(Fragment_MultiLiveview_Child fragment) {
        this.fragment = fragment;
    }

    public int getNowPage() {
        return nowPage;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    @DrawableRes
    public int getAddIcon() {
        return addCameraIcon;
    }

    public void setAddIcon(@DrawableRes int addCameraIcon) {
        this.addCameraIcon = addCameraIcon;
    }

    public void setGotoAddressPosition(LiveViewFunctionListener liveViewFunctionListener, int row, int col) {

    }
    public void gridViewOnItemClick( int position, LiveViewFunctionListener liveViewFunctionListener, MyDeviceInfoBean connectedList) {

    }
}
