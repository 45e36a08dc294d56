/*
 * Declares the callbacks a live-view screen receives: grid item clicks for connected and
 * unconnected devices, list and multi-view refreshes, and highlighting of a device by id and UUID.
 */
package tw.com.quarotor.module.liveview.myview.listener;

import java.util.UUID;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;

public interface LiveViewFunctionListener {
	
	void gridViewItemOnClick_connected(int activityResult , int selectedPosition);
	void gridViewItemOnClick_notConnected(int activityResult, int selectedPosition);
	void refreshListView();
	void refresMultiLiveView(MyDeviceInfoBean selectedMyDeviceInfoBean);
	void highLightAddressbookItemByDeviceId(long mDeviceId, UUID mUuid);
	

}
