/*
 * Declares the callbacks that notification fragments use to make their host refresh the list,
 * handle a device row tap, select a device by product ID, or renew the camera list.
 */
package tw.com.quarotor.mygvcam.callback;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;

/**
 * Calls from the notification fragments to the activity that hosts them. Position 0 is the "all
 * devices" row and position p stands for device p - 1 of the portal device list.
 */
public interface NotifyListFunctionListener {

    void refreshListView();

    void notifyListViewByDeviceOnClick(int position);

    void onDeviceSelected(Integer deviceProductID);

    /**
     * Asks for a new camera list, used when the stored login is too old to query recordings.
     */
    void forceRefreshCameraList(MyDeviceInfoBean bean);
}
