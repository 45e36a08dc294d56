/*
 * Data for one camera card: a title, a thumbnail URL, an address book entry, device info, whether
 * the card is for one live view or several, and a pre-player flag, each set and read through plain
 * accessors.
 */
package tw.com.quarotor.mygvcam.bean;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.mygvcam.adapter.AddressBookListItem;

public class CameraCardViewItem {

    /**
     * The title and view type start as null and thumbnailUrl starts as an empty string, so readers
     * must handle values that were never set.
     */
    private String title = null;
    private String thumbnailUrl = "";
    private AddressBookListItem addressbookListItem;
    private MyDeviceInfoBean deviceInfoBean;
    private VIEW_TYPE viewType = null;
    private boolean isPrePlayerRun = false;


    public enum VIEW_TYPE {
        ONE_LIVE_VIEW,
        MULTI_LIVE_VIEW
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(final String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public AddressBookListItem getAddressbookListItem() {
        return addressbookListItem;
    }

    public void setAddressbookListItem(AddressBookListItem addressbookListItem) {
        this.addressbookListItem = addressbookListItem;
    }

    public MyDeviceInfoBean getDeviceInfoBean() {
        return deviceInfoBean;
    }

    public void setDeviceInfoBean(MyDeviceInfoBean deviceInfoBean) {
        this.deviceInfoBean = deviceInfoBean;
    }

    public VIEW_TYPE getViewType() {
        return viewType;
    }

    public void setViewType(VIEW_TYPE viewType) {
        this.viewType = viewType;
    }

    /**
     * Read through getIsPrePlayerRun but written through setPrePlayerRun; false until set.
     */
    public boolean getIsPrePlayerRun() {return this.isPrePlayerRun; }

    public void setPrePlayerRun(boolean isPrePlayerRun) {
        this.isPrePlayerRun = isPrePlayerRun;
    }
}
