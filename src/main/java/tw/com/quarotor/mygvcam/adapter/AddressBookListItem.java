/*
 * Mutable holder for one address-book row: thumbnail, labels, unread badge, linked host bean and
 * connection status. isConnected starts as null, which is distinct from false.
 */
package tw.com.quarotor.mygvcam.adapter;

import android.graphics.Bitmap;

import tw.com.quarotor.mygvcam.bean.OneServerHostBean;

public class AddressBookListItem
{
    public Bitmap image;
    public String name;
    public String comment;
    public String positionInGrid = "";
    public String qrcode;
    public int unread_visibility;
    public String unreadCount;
    public OneServerHostBean deviceInfoBean;
    public int image_status_visibility;
    public boolean isShowConnectionStatus = false;
    public Boolean isConnected = null;
}
