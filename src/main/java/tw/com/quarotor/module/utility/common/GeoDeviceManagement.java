/*
 * Keeps one process-wide list of camera device beans and is where each entry is registered with
 * the MyGeoUtilityLib singleton, edited, looked up and removed. setDeviceList and
 * appendDeviceListFromMyDeviceInfoBean turn each bean's string ports and camera index into
 * numbers. They pick a live-view and a playback create call from the uid and connect type, and
 * store the returned ids on the bean. The update and find methods then locate entries by live
 * device id, by uid or by page and grid placement, and the find methods hand out clones that must
 * be written back with a set or modify method to change the store. License expiry is enforced by
 * per-device Android CountDownTimers kept in a shared list: startCountDownTimerByDeviceId arms one
 * only for an already expired device, and when it finishes it marks the stored entry as license
 * expired and disconnects it.
 */
package tw.com.quarotor.module.utility.common;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import tw.com.quarotor.android.GeoUtilityLib;
import tw.com.quarotor.android.GeolibFisheyeObjectKey;
import tw.com.quarotor.android.GeolibObjectKey;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.DeviceConnectResultBean;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PageLayoutBean;

/**
 * All fields and methods are static, so every caller shares one device list, one timer list and
 * one listener.
 */
public class GeoDeviceManagement {
	
	private final static String TAG = GeoDeviceManagement.class.getSimpleName();
	
	/**
	 * Holds the beans themselves, not copies; setDeviceList replaces this reference with the
	 * caller's list, so later changes made through either reference show in both.
	 */
	private static List<MyDeviceInfoBean> deviceList = new ArrayList<MyDeviceInfoBean>();
	
	/**
	 * Every registration, modify and disconnect call in this class goes through this one library
	 * instance.
	 */
	private static final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
	
	/**
	 * Returned by getGridViewMaxPage and changeable through setGridViewMaxPage, while the grid
	 * count below has no setter.
	 */
	static private int DEFAULT_MAX_PAGE = 6;
	static private int DEFAULT_MAX_GRID_NUM_IN_PAGE = 16;
	//倒數結束後, 將device狀態設為license過期並斷線
	private static int LICENSE_EXPIRED_COUNT_DOWN_TIMER_SECOND = 60;// 60秒
	/**
	 * Timers still counting down, at most one per device id, because startCountDownTimerByDeviceId
	 * adds one only when none exists for that id; a timer leaves the list when it finishes or when
	 * cancelCountDownTimerByDeviceId removes it.
	 */
	private final static List<DisconnectCountDownTimer> mDisconnectCountDownTimerList = new ArrayList<DisconnectCountDownTimer>();
	
	/**
	 * Counts down for one live device id and, on finish, marks that device license expired and
	 * disconnects it, unless that status was already set.
	 */
	private static class DisconnectCountDownTimer extends CountDownTimer{
		private long tryToDisconnectDeviceId;
		
		public DisconnectCountDownTimer(long millisInFuture, long countDownInterval, long deviceId) {
			super(millisInFuture, countDownInterval);
			this.tryToDisconnectDeviceId = deviceId;
		}
		
		public long getTryToDisconnectDeviceId() {
			return tryToDisconnectDeviceId;
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			Log.d(TAG, "licenseExpireTime_onTick() "+millisUntilFinished);
			
		}

		@Override
		public void onFinish() {
			
			// The device is looked up again at finish time rather than held from the start, so a
			// device removed or re-registered under another id during the countdown is simply
			// skipped.
			MyDeviceInfoBean deviceInfoBean = findDeviceByDeviceId(tryToDisconnectDeviceId);
			
			if(deviceInfoBean != null){
				
				// The check reads a clone of the stored bean, which still reflects the stored
				// status at this moment; if another path already set LICENSE_EXPIRE, no second
				// disconnect is sent.
				if(!Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE.equals(deviceInfoBean.getConnectStatus())){
					Log.d(TAG, "licenseExpireTime_time done!!!!,斷線&變更狀態為license 過期 ");
					UpdateDeviceConnectStatusByDeviceId(tryToDisconnectDeviceId, Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE);
					// The device is fetched again after the status update so the clone handed to
					// disconnectDevice already carries the license-expired status, which the
					// earlier clone does not.
					lib.disconnectDevice(findDeviceByDeviceId(tryToDisconnectDeviceId),false);
				}else{
					
					Log.i(TAG, "licenseExpireTime_time done!!!!已經被變更為 license 過期,所以不做任何動作");
				}
				
				
			}
			// Runs whether or not the device was found; leaving the list lets a later
			// startCountDownTimerByDeviceId for the same id arm a fresh timer.
			mDisconnectCountDownTimerList.remove(this);
		}
		
	}


	/**
	 * Adopts the given list as the store and registers every entry with the library, writing the
	 * returned live and playback ids back onto each bean and resetting its status to none. A null
	 * or empty list is stored as is and nothing is registered.
	 */
	public static void setDeviceList(List<MyDeviceInfoBean> list) {
		
		deviceList = list;
		
		if(deviceList != null && (deviceList.size()!=0)){
			for(int index = 0; index < deviceList.size(); index++ ){
				MyDeviceInfoBean mMyDeviceInfoBean = deviceList.get(index);

				String ip = mMyDeviceInfoBean.getIp();
				String commandPort = mMyDeviceInfoBean.getCommandPort();
				String httpPort = mMyDeviceInfoBean.getWebPort();
				int lCommandPort = 0;
				int lHttpPort = 0;
				// Ports that are null, empty or not numeric become 0: "8000" gives 8000, "" skips
				// parsing, and "80a" is caught and gives 0.
				if(commandPort!=null && !commandPort.equals(""))
				{
					try{
						lCommandPort = Integer.valueOf(commandPort);
					}
					catch (NumberFormatException nfe){
						lCommandPort = 0;//use default value
					}
				}
				if(httpPort!=null && !httpPort.equals(""))
				{
					try{
						lHttpPort = Integer.valueOf(httpPort);
					}
					catch (NumberFormatException nfe){
						lHttpPort = 0;//use default value
					}
				}



				String username = mMyDeviceInfoBean.getUsername();

				String password = mMyDeviceInfoBean.getPassword();

				String onvifDeviceUri = mMyDeviceInfoBean.getOnvifDeviceUri();

				String cameraIndex = mMyDeviceInfoBean.getCameraIndex();
				int lCameraIndex = 0;
				// Integer.valueOf also throws NumberFormatException for a null string, so a
				// missing camera index lands here too; the bean is then rewritten to "0", matching
				// the number passed to the library.
				try{
					lCameraIndex = Integer.valueOf(cameraIndex);
				}
				catch (NumberFormatException nfe){
					nfe.printStackTrace();
					Log.e(TAG,"cameraIndex NumberFormatException!! use default value = 0");
					mMyDeviceInfoBean.setCameraIndex("0");
					lCameraIndex = 0;//use default value
				}

				String UID = mMyDeviceInfoBean.getUid();

				String relayServer = mMyDeviceInfoBean.getRelay_server();

				mMyDeviceInfoBean.getEx_ip();
				mMyDeviceInfoBean.getEx_cmdport();
				mMyDeviceInfoBean.getEx_webport();
				Constants.DEVICE_CONNECT_TYPE connectType = mMyDeviceInfoBean.getConnectType();           

				long lDeviceID = 0;
				long rpbDeviceID = 0;

				// A non-empty uid selects the cloud path, where a null connect type is handled
				// like a cloud cam; without a uid the device is addressed directly by ip and
				// ports.
				if(UID!=null && !UID.equals("")){//host use uid and server ip
					if((connectType==null || connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CAM))){
						// Cloud cams authenticate with the Em and Eu fields and are reached
						// through the relay server, not through username, password or ip.
						String ID = mMyDeviceInfoBean.getEm();
						String PW = mMyDeviceInfoBean.getEu();
						//create RealPlay or Live device,call geov api
						lDeviceID = lib.createFavorCloudDevice(relayServer, lCommandPort, lHttpPort, lCameraIndex, UID,
								ID, PW,false);
						Log.e(TAG, "deviceID:"+lDeviceID);
					}
					else if(connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CENTER_WITH_ENCRYT_TEXT)){
						// The two cloud-center types differ only in the final argument, 2 here and
						// 3 for plain text; neither passes ip, ports or the relay server.
						lDeviceID = lib.createFavorCloudCenterDevice(false,
								username, password, lCameraIndex, UID,
								false, 2);
					}
					else if(connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CENTER_WITH_PLAIN_TEXT)){
						lDeviceID = lib.createFavorCloudCenterDevice(false,
								username, password, lCameraIndex, UID,
								false, 3);
					}
					// OPAL: no live device is created
					else if(connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_RELAY_ACER_MITOSIS)){
						lDeviceID = 0;
					}
					else{
						// Any other type also leaves the id at 0, which both modify methods read
						// as nothing registered, so they skip their library calls.
						Log.e(TAG,"未知的connectType,所以沒有createFavorDevice()");
						lDeviceID = 0;
					}

				}
				else{
					// Calling equals on the constant lets a null connect type fall through to the
					// plain createFavorDevice call.
					if(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_ONVIF.equals(connectType)) {
						lDeviceID = lib.createFavorDevice(ip, lCommandPort, lHttpPort, username, password, lCameraIndex, onvifDeviceUri);
					} else if (Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_RTSP.equals(connectType)) {
						// RTSP devices get a fixed port 8554 and stream path "/CH001.sdp" instead
						// of values from the bean.
						lDeviceID = lib.createFavorRtspDevice(ip, lCommandPort, lHttpPort, 8554, username, password, lCameraIndex, "/CH001.sdp");
					} else {
						lDeviceID = lib.createFavorDevice(ip, lCommandPort, lHttpPort, username, password, lCameraIndex);
					}
				}
				// Lookups by device id match on this value, so every entry left at 0 answers to an
				// id of 0.
				mMyDeviceInfoBean.setDeviceId(lDeviceID);
				// Every entry starts with status none, whatever status it carried in.
				mMyDeviceInfoBean.setConnectStatus(Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_NONE);
				
				// Playback registration repeats the uid and type split; for the relay-mitosis type
				// no branch matches, so it logs and leaves the playback id at 0.
				if(UID!=null && !UID.equals("")){//host use uid and server ip

					if((connectType==null || connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CAM))){
						String ID = mMyDeviceInfoBean.getEm();
						String PW = mMyDeviceInfoBean.getEu();
						//create playback device,call geov api
						rpbDeviceID = lib.createPlaybackCloudDevice(relayServer, lCommandPort, lHttpPort, ID, PW, Integer.valueOf(lCameraIndex), UID,
								ID, PW);
					}
					else if(connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CENTER_WITH_ENCRYT_TEXT)){
						
						// Maps the stored cloud-center host type to the library's playback host
						// enum; any other value, null included, leaves type null and null is
						// passed on.
						Constants.CLOUD_CENTER_HOST_TYPE cloudcentertype = mMyDeviceInfoBean.getCloudCenter_type();
						GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE type = null;
						if(Constants.CLOUD_CENTER_HOST_TYPE.HTYPE_VMS == cloudcentertype){
							type = GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_VMS_SERVER;
						}
						else if(Constants.CLOUD_CENTER_HOST_TYPE.HTYPE_RECORDING_SVR == cloudcentertype){
							type = GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_RECORDING_SERVER;
						}
						else if(Constants.CLOUD_CENTER_HOST_TYPE.HTYPE_SNVR == cloudcentertype){
							type = GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_SNVR;
						}
						// Encrypted cloud-center playback passes true and the parsed ports, while
						// the plain-text branch below passes false and fixed ports 80 and 80.
						rpbDeviceID = lib.createPlaybackCloudCenterDevice(false,true,
								username, type, password, lCameraIndex,UID, lCommandPort, lHttpPort);
					}
					else if(connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CENTER_WITH_PLAIN_TEXT)){
						
						GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE type = null;
						if(Constants.CLOUD_CENTER_HOST_TYPE.HTYPE_VMS == mMyDeviceInfoBean.getCloudCenter_type()){
							type = GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_VMS_SERVER;
						}
						else if(Constants.CLOUD_CENTER_HOST_TYPE.HTYPE_RECORDING_SVR == mMyDeviceInfoBean.getCloudCenter_type()){
							type = GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_RECORDING_SERVER;
						}
						else if(Constants.CLOUD_CENTER_HOST_TYPE.HTYPE_SNVR == mMyDeviceInfoBean.getCloudCenter_type()){
							type = GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_SNVR;
						}
						rpbDeviceID = lib.createPlaybackCloudCenterDevice(false,false,
								username, type, password, lCameraIndex,UID, 80,
								80);
					}
					else{
						Log.e(TAG,"未知的connectType,所以沒有createFavorDevice()");
					}

				}
				else{
					// Without a uid every connect type, ONVIF and RTSP included, gets the same
					// direct playback device.
					rpbDeviceID = lib.createPlaybackDevice(ip, lCommandPort, lHttpPort, username, password, lCameraIndex);
				}


				mMyDeviceInfoBean.setRpbDeviceId(rpbDeviceID);
			}
		}
	}
	
	/**
	 * Builds a new list of clones on each call, so adding to or removing from the returned list
	 * does not touch the store.
	 */
	public static List<MyDeviceInfoBean> getDeviceList() {
		
		List<MyDeviceInfoBean> copyList = new ArrayList<MyDeviceInfoBean>();
		for(MyDeviceInfoBean bean : deviceList){
			copyList.add(bean.clone());
		}
		return copyList;
		
	}
	

	/**
	 * The entry is read first, so an out-of-range index throws before any disconnect; the return
	 * value is the stored bean itself, not a clone.
	 */
	public static MyDeviceInfoBean removeDeviceByIndex(int index) {
		
		MyDeviceInfoBean targetDevice = deviceList.get(index);
		lib.disconnectDevice(targetDevice);
		
		deviceList.remove(index);
		
		return targetDevice;
	}
	

	/**
	 * Every entry is sent a disconnect, demo sites included, but only non-demo entries are then
	 * removed, so demo sites stay in the list.
	 */
	public static void clearDeviceList() {
		
		//disconnect all device
		for(MyDeviceInfoBean mMyDeviceInfoBean:deviceList){
			lib.disconnectDevice(mMyDeviceInfoBean);
		}
		//remove all devices except demo sites
		Iterator<MyDeviceInfoBean> iterator = deviceList.iterator();
		while (iterator.hasNext()) {
			MyDeviceInfoBean nextInterface = iterator.next();
			// A null demo flag counts as not a demo site, so that entry is removed.
			if(nextInterface.getIsDemoSite()!=null && nextInterface.getIsDemoSite()==true){
				continue;
			}
			iterator.remove();
		}

	}

	/**
	 * Adds each bean to the current store before registering it as setDeviceList does. There is no
	 * RTSP branch here, so RTSP beans use the plain createFavorDevice call, and plain-text
	 * cloud-center playback uses the parsed ports instead of 80. The list argument must not be
	 * null.
	 */
	public static void appendDeviceListFromMyDeviceInfoBean(List<MyDeviceInfoBean> list) {

		for(MyDeviceInfoBean mMyDeviceInfoBean: list){
			deviceList.add(mMyDeviceInfoBean);

			String ip = mMyDeviceInfoBean.getIp();
			String commandPort = mMyDeviceInfoBean.getCommandPort();
			String httpPort = mMyDeviceInfoBean.getWebPort();

			int lCommandPort = 0;
			int lHttpPort = 0;
			// As in setDeviceList, an empty, missing or non-numeric port becomes 0.
			if(commandPort!=null && !commandPort.equals(""))
			{
				try{
					lCommandPort = Integer.valueOf(commandPort);
				}
				catch (NumberFormatException nfe){
					lCommandPort = 0;//use default value
				}
			}
			if(httpPort!=null && !httpPort.equals(""))
			{
				try{
					lHttpPort = Integer.valueOf(httpPort);
				}
				catch (NumberFormatException nfe){
					lHttpPort = 0;//use default value
				}
			}



			String username = mMyDeviceInfoBean.getUsername();

			String password = mMyDeviceInfoBean.getPassword();

			String onvifDeviceUri = mMyDeviceInfoBean.getOnvifDeviceUri();

			String cameraIndex = mMyDeviceInfoBean.getCameraIndex();
			int lCameraIndex = 0;
			// A null or non-numeric camera index is passed to the library as 0 but, unlike
			// setDeviceList, is left unchanged on the bean.
			try{
				lCameraIndex = Integer.valueOf(cameraIndex);
			}
			catch (NumberFormatException nfe){
				nfe.printStackTrace();
				Log.e(TAG,"cameraIndex NumberFormatException!! use default value = 0");
				lCameraIndex = 0;//use default value
			}

			String UID = mMyDeviceInfoBean.getUid();

			String relayServer = mMyDeviceInfoBean.getRelay_server();

			mMyDeviceInfoBean.getEx_ip();
			mMyDeviceInfoBean.getEx_cmdport();
			mMyDeviceInfoBean.getEx_webport();
			Constants.DEVICE_CONNECT_TYPE connectType = mMyDeviceInfoBean.getConnectType();

			long lDeviceID = 0;
			long rpbDeviceID = 0;

			if(UID!=null && !UID.equals("")){//host use uid and server ip
				if((connectType==null || connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CAM))){
					String ID = mMyDeviceInfoBean.getEm();
					String PW = mMyDeviceInfoBean.getEu();
					//create RealPlay or Live device,call geov api
					lDeviceID = lib.createFavorCloudDevice(relayServer, lCommandPort, lHttpPort, lCameraIndex, UID,
							ID, PW, false);
				}
				else if(connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CENTER_WITH_ENCRYT_TEXT)){
					lDeviceID = lib.createFavorCloudCenterDevice(false,
							username, password, lCameraIndex, UID,
							false, 2);
				}
				else if(connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CENTER_WITH_PLAIN_TEXT)){
					lDeviceID = lib.createFavorCloudCenterDevice(false,
							username, password, lCameraIndex, UID,
							false, 3);
				}
				// OPAL: no live device is created
				else if(connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_RELAY_ACER_MITOSIS)){
					lDeviceID = 0;
				}
				else{
					Log.e(TAG,"未知的connectType,所以沒有createFavorDevice()");
					lDeviceID = 0;
				}
			}
			else{
				// As in setDeviceList, a null connect type reaches the plain createFavorDevice
				// call.
				if(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_ONVIF.equals(connectType)) {
					lDeviceID = lib.createFavorDevice(ip, lCommandPort, lHttpPort, username, password, lCameraIndex, onvifDeviceUri);
				} else {
					lDeviceID = lib.createFavorDevice(ip, lCommandPort, lHttpPort, username, password, lCameraIndex);
				}
			}
			mMyDeviceInfoBean.setDeviceId(lDeviceID);
			mMyDeviceInfoBean.setConnectStatus(Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_NONE);

			if(UID!=null && !UID.equals("")){//host use uid and server ip

				if((connectType==null || connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CAM))){
					String ID = mMyDeviceInfoBean.getEm();
					String PW = mMyDeviceInfoBean.getEu();
					//create playback device,call geov api
					rpbDeviceID = lib.createPlaybackCloudDevice(relayServer, lCommandPort, lHttpPort, ID, PW, Integer.valueOf(lCameraIndex), UID,
							ID, PW);
				}
				else if(connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CENTER_WITH_ENCRYT_TEXT)){


					GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE type = null;
					Constants.CLOUD_CENTER_HOST_TYPE cloudCenter_type = mMyDeviceInfoBean.getCloudCenter_type();
					if(Constants.CLOUD_CENTER_HOST_TYPE.HTYPE_VMS == cloudCenter_type){
						type = GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_VMS_SERVER;
					}
					else if(Constants.CLOUD_CENTER_HOST_TYPE.HTYPE_RECORDING_SVR == cloudCenter_type){
						type = GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_RECORDING_SERVER;
					}
					else if(Constants.CLOUD_CENTER_HOST_TYPE.HTYPE_SNVR == cloudCenter_type){
						type = GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_SNVR;
					}
					// Encrypted and plain-text playback here differ only in the second flag, and
					// both pass the parsed ports.
					rpbDeviceID = lib.createPlaybackCloudCenterDevice(false,
							true, username,
							type, password, lCameraIndex,UID, lCommandPort, lHttpPort);
				}
				else if(connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CENTER_WITH_PLAIN_TEXT)){
					GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE type = null;
					Constants.CLOUD_CENTER_HOST_TYPE cloudCenter_type = mMyDeviceInfoBean.getCloudCenter_type();
					if(Constants.CLOUD_CENTER_HOST_TYPE.HTYPE_VMS == cloudCenter_type){
						type = GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_VMS_SERVER;
					}
					else if(Constants.CLOUD_CENTER_HOST_TYPE.HTYPE_RECORDING_SVR == cloudCenter_type){
						type = GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_RECORDING_SERVER;
					}
					else if(Constants.CLOUD_CENTER_HOST_TYPE.HTYPE_SNVR == cloudCenter_type){
						type = GeoUtilityLib.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE.CLOUD_CENTER_DEVICE_INFO_RPB_HOST_TYPE_SNVR;
					}
					rpbDeviceID = lib.createPlaybackCloudCenterDevice(false,
							false, username,
							type, password, lCameraIndex,UID, lCommandPort,
							lHttpPort);
				}
				else{
					Log.e(TAG,"未知的connectType,所以沒有createFavorDevice()");
				}

			}
			else{
				rpbDeviceID = lib.createPlaybackDevice(ip, lCommandPort, lHttpPort, username, password, lCameraIndex);
			}

			mMyDeviceInfoBean.setRpbDeviceId(rpbDeviceID);
		}

	}
	
	
	/**
	 * Replaces the output list on the first entry whose live id matches; a null or empty store
	 * only logs, and an unknown id changes nothing.
	 */
	public static void updateOutputBeanList(long deviceId, ArrayList<MyDeviceInfoBean.OutputBean> list) {
		
		if(deviceList == null || deviceList.isEmpty()){
			if(deviceList == null){
				Log.e(TAG, "updateOutputBeanList()_有錯誤!! deviceList is null");
			}
			else{
				Log.e(TAG, "updateOutputBeanList()_有錯誤!! deviceId:"+deviceId+",deviceList size:"+deviceList.size());
			}
			
			return ;
		}
		
		for(int index = 0; index < deviceList.size(); index++ ){
			if(deviceList.get(index).getDeviceId() == deviceId){
				deviceList.get(index).setOutputBeanList(list);
				break;
			}
		}
		
	}
	
	/**
	 * Same first-match rule as updateOutputBeanList, applied to the fisheye dewarp flag.
	 */
	public static void updateEnableFisheyeDewrap(long deviceId, boolean isEnableFisheyeDewrap) {
		
		if(deviceList == null || deviceList.isEmpty()){
			if(deviceList == null){
				Log.e(TAG, "updateEnableFisheyeDewrap()_有錯誤!! deviceList is null");
			}
			else{
				Log.e(TAG, "updateEnableFisheyeDewrap()_有錯誤!! deviceId:"+deviceId+",deviceList size:"+deviceList.size());
			}
			
			return ;
		}
		
		for(int index = 0; index < deviceList.size(); index++ ){
			if(deviceList.get(index).getDeviceId() == deviceId){
				deviceList.get(index).setEnableFisheyeDewrap(isEnableFisheyeDewrap);
				break;
			}
		}
		
	}
	
	/**
	 * Swaps in the given bean without any library call, so the ids it carries are stored as they
	 * are. The guard only rejects indexes past the end: with 3 entries, index 3 returns early and
	 * index 2 is replaced.
	 */
	public static void modifyRelayDeviceListByIndex(int index , MyDeviceInfoBean myDeviceInfoBean){
		
		if(deviceList == null || (deviceList.size()-1) < (index)){
			if(deviceList == null){
				Log.e(TAG, "modifyRelayDeviceListByIndex()_有錯誤!! deviceList is null");
			}
			else{
				Log.e(TAG, "modifyRelayDeviceListByIndex()_有錯誤!! index:"+index+",deviceList size:"+deviceList.size());
			}
			
			return ;
		}
		deviceList.set(index, myDeviceInfoBean);
	}

	/**
	 * Replaces the entry at index with an edited bean, pushes connection changes to the library
	 * when compared fields differ, keeps the original fisheye settings and notifies the listener.
	 * It uses the same end-of-list guard as modifyRelayDeviceListByIndex.
	 */
	public static void modifyDeviceListByIndex(int index , MyDeviceInfoBean changeDevice){
		
		if(deviceList == null || (deviceList.size()-1) < (index)){
			if(deviceList == null){
				Log.e(TAG, "modifyDeviceListByIndex()_有錯誤!! deviceList is null");
			}
			else{
				Log.e(TAG, "modifyDeviceListByIndex()_有錯誤!! index:"+index+",deviceList size:"+deviceList.size());
			}
			
			return ;
		}

		String editIp = changeDevice.getIp();
		String editCommandPort = changeDevice.getCommandPort();
		String editHttpPort = changeDevice.getWebPort();
		String editPassword = changeDevice.getPassword();
		String editUsername = changeDevice.getUsername();
		String editCameraIndex = changeDevice.getCameraIndex();
		Constants.DEVICE_CONNECT_TYPE editConnectType = changeDevice.getConnectType();
		String editUid = changeDevice.getUid();
		String editOnvifDeviceUri = changeDevice.getOnvifDeviceUri();
		
		// Starts true and stays true when the edited layout list is empty, so a device with no
		// layout entries counts as fully hidden.
		boolean isAllGridHide = true;
		for(MyDeviceInfoBean.CameraLayoutBean mCameraLayoutBean:changeDevice.getCameraLayout()){
			if( mCameraLayoutBean.isVisable()){
				isAllGridHide = false;
				break;
			}
		}
		
		MyDeviceInfoBean originalDevice = deviceList.get(index);
		if(originalDevice!=null){
			String ip = originalDevice.getIp();
			String commandPort = originalDevice.getCommandPort();
			String httpPort = originalDevice.getWebPort();
			String password = originalDevice.getPassword();
			String username = originalDevice.getUsername();
			String cameraIndex = originalDevice.getCameraIndex();
			Constants.DEVICE_CONNECT_TYPE connectType = originalDevice.getConnectType();
			originalDevice.getUid();
			
			// When no grid shows the device it is disconnected, and the edited bean takes the
			// original's current status instead of whatever it carried.
			if(isAllGridHide){
				lib.disconnectDevice(originalDevice, true);
				changeDevice.setConnectStatus(originalDevice.getConnectStatus());
			}
			
			// Equality is called on the edited values, so a null field in changeDevice, other
			// than the connect type, throws here. Uid and the onvif uri are not compared, so
			// changing only those sends nothing to the library.
			if(!(	(editIp.equals(ip)) &&
					(editCommandPort.equals(commandPort)) && 
					(editHttpPort.equals(httpPort)) && 
					(editPassword.equals(password)) && 
					(editUsername.equals(username)) &&
					(editCameraIndex.equals(cameraIndex)) &&
					(editConnectType == null ? connectType == null : editConnectType.equals(connectType)) )){
					
				
				// Ids come from the edited bean, not the original, so the bean passed in must
				// carry the ids from registration.
				long deviceId = changeDevice.getDeviceId();
				long rpbDeviceId = changeDevice.getRpbDeviceId();
				//只有 deviceId 不為 0 才做 modify的動作
				if(deviceId != 0L){
					
					int iCommandPort = 0;
					int iHttpPort = 0;
					int iCameraIndex = 0;

					// Parse failures fall back to 0 as in registration, so "abc" or "" both send
					// port 0.
					try{
						iCommandPort = Integer.valueOf(editCommandPort);
					}catch(Exception e){
						Log.e(TAG, "commandPort NumberFormatException!! use default value = 0");
						e.printStackTrace();
						iCommandPort = 0;
					}

					try{
						iHttpPort = Integer.valueOf(editHttpPort);
					}catch(Exception e){
						Log.e(TAG, "httpPort NumberFormatException!! use default value = 0");
						e.printStackTrace();
						iHttpPort = 0;
					}
					
					try{
						iCameraIndex = Integer.valueOf(editCameraIndex);
					}
					catch (NumberFormatException nfe){
						nfe.printStackTrace();
						Log.e(TAG,"cameraIndex NumberFormatException!! use default value = 0");
						iCameraIndex = 0;//use default value
					}
						
					// With a uid, cloud cams are not changed here and only a hint is logged;
					// cloud-center types update credentials and camera index only, passing null
					// for host and ports.
					if(!(editUid==null || editUid.equals(""))){
						if(	(editConnectType==null || editConnectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CAM))){
							Log.d(TAG, "變更失敗!!!,建議call modifyCloudDeviceListByIndex() ");
						}
						else if(editConnectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CENTER_WITH_ENCRYT_TEXT)){
							
							lib.modifyCloudDeviceAttributes(deviceId, null, null, null, editUsername, editPassword, iCameraIndex,null,null);
							if(rpbDeviceId != 0L){
								lib.modifyPlaybackDevice(rpbDeviceId, null,null,null,
										editUsername, editPassword, iCameraIndex);
							}
						}
						else if(editConnectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CENTER_WITH_PLAIN_TEXT)){
							
							lib.modifyCloudDeviceAttributes(deviceId, null, null, null, editUsername, editPassword, iCameraIndex,null,null);
							if(rpbDeviceId != 0L){
								lib.modifyPlaybackDevice(rpbDeviceId, null,null,null,
										editUsername, editPassword, iCameraIndex);
							}
						}
					}
					else{

						// Direct devices get every edited field, with the ONVIF uri added only for
						// ONVIF; a registered playback device gets the same values without the
						// uri.
						if(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_ONVIF.equals(editConnectType)) {
							lib.modifyDeviceAttributes(deviceId, editIp, iCommandPort, iHttpPort, editUsername, editPassword, iCameraIndex, editOnvifDeviceUri);
						} else {
							lib.modifyDeviceAttributes(deviceId, editIp, iCommandPort, iHttpPort, editUsername, editPassword, iCameraIndex);
						}

						if(rpbDeviceId != 0L){

							lib.modifyPlaybackDevice(rpbDeviceId, editIp, iCommandPort, iHttpPort, editUsername, editPassword, iCameraIndex);
						}
					}

				}
			}

			//keep the fisheye controller info of the original device
			FisheyeControllerInfoBean originalFisheyeInfo = originalDevice.getFisheyeControllerInfo();
			FisheyeControllerInfoBean newDevicefisheyeControllerInfoBean = changeDevice.getFisheyeControllerInfo();
			// The edited bean's own fisheye info is dropped;
			// updateFisheyeControllerInfoBeanByDeviceId is the method in this class that changes
			// it.
			changeDevice.setFisheyeControllerInfo(originalFisheyeInfo);
			
			// The edited bean object itself becomes the stored entry, so later changes the caller
			// makes to it show in the store.
			deviceList.set(index, changeDevice);
			
			//for tmp check
			if(changeDevice.getFisheyeControllerInfo() != null){
				long deviceId = changeDevice.getDeviceId();
				Boolean enableFisheyeDewrap = changeDevice.isEnableFisheyeDewrap();
				GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE viewMode = changeDevice.getFisheyeControllerInfo().getView_mode();
				GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE mountType = changeDevice.getFisheyeControllerInfo().getMount_type(); 
				
				Log.d(TAG, "modifyDeviceListByIndex()_deviceId:"+deviceId+",isEnableFisheyeDewrap:"+enableFisheyeDewrap+",viewMode:"+viewMode+",mountType:"+mountType);
			}
			
			// Only this modify method notifies the listener, and it sends a clone rather than the
			// stored bean.
			if(callbackListener!=null){
				callbackListener.deviceInfoBeanDataChange(changeDevice.clone());
			}
	
		}
	}

	/**
	 * Cloud-cam counterpart of modifyDeviceListByIndex. It compares relay server, command port,
	 * camera index and the Em and Eu pair, pushes changes with Em and Eu as credentials, keeps the
	 * original fisheye info and stores the edited bean without notifying the listener. Only a
	 * negative index is rejected up front; an index past the end throws from get.
	 */
	public static void modifyCloudDeviceListByIndex(int index , MyDeviceInfoBean myDeviceInfoBean){
		
		if(index<0){
			Log.d(TAG, "modifyCloudDeviceListByIndex 失敗!,因為index <0, index="+index);
			return ;
		}
		
		String editRelay_server = myDeviceInfoBean.getRelay_server();       
		String editCommandPort = myDeviceInfoBean.getCommandPort();
		String editHttpPort = myDeviceInfoBean.getWebPort();
		String editPassword = myDeviceInfoBean.getPassword();
		String editUsername = myDeviceInfoBean.getUsername();		             
		String editCameraIndex = myDeviceInfoBean.getCameraIndex();		  
		String editEm = myDeviceInfoBean.getEm();                    
		String editEu = myDeviceInfoBean.getEu();	
		Constants.DEVICE_CONNECT_TYPE connectType = myDeviceInfoBean.getConnectType();
		myDeviceInfoBean.getUid();
		myDeviceInfoBean.getLicenseExpireTime();
		
		boolean isAllGridHide = true;
		for(MyDeviceInfoBean.CameraLayoutBean mCameraLayoutBean:myDeviceInfoBean.getCameraLayout()){
			if( mCameraLayoutBean.isVisable()){
				isAllGridHide = false;
				break;
			}
		}
		
		MyDeviceInfoBean originalDevice = deviceList.get(index);
		if(originalDevice!=null){
			String originalRelay_server = originalDevice.getRelay_server();       
			String originalCommandPort = originalDevice.getCommandPort();
			originalDevice.getPassword();
			originalDevice.getUsername();		             
			String originalCameraIndex = originalDevice.getCameraIndex();		  
			String originalEm = originalDevice.getEm();                    
			String originalEu = originalDevice.getEu();	
			
			// Unlike modifyDeviceListByIndex, the disconnect here passes no extra flag, and the
			// edited bean keeps its own connect status.
			if(isAllGridHide){
				lib.disconnectDevice(originalDevice);
			}
			
			// Http port, username and password are not compared, so changing only those sends
			// nothing to the library.
			if(!(	(editRelay_server.equals(originalRelay_server)) &&
					(editCommandPort.equals(originalCommandPort)) && 
					(editCameraIndex.equals(originalCameraIndex)) && 
					(editEm.equals(originalEm)) &&
					(editEu.equals(originalEu)) )){
					
				
				long deviceId = myDeviceInfoBean.getDeviceId();
				long rpbDeviceId = myDeviceInfoBean.getRpbDeviceId();
				//只有 deviceId 不為 0 才做 modify的動作
				if(deviceId != 0L){
					
					int iCommandPort = 0;
					int iHttpPort = 0;
					int iCameraIndex = 0;
					
					try{
						iCommandPort = Integer.valueOf(editCommandPort);
					}catch(Exception e){
						Log.e(TAG, "commandPort NumberFormatException!! use default value = 0");
						iCommandPort = 0;
					}

					try{
						iHttpPort = Integer.valueOf(editHttpPort);
					}catch(Exception e){
						Log.e(TAG, "httpPort NumberFormatException!! use default value = 0");
						e.printStackTrace();
						iHttpPort = 0;
					}
					
					try{
						iCameraIndex = Integer.valueOf(editCameraIndex);
					}
					catch (NumberFormatException nfe){
						nfe.printStackTrace();
						Log.e(TAG,"cameraIndex NumberFormatException!! use default value = 0");
						iCameraIndex = 0;//use default value
					}
						
						
					Log.d(TAG,"####modifyCloudDeviceListByIndex, name:"+myDeviceInfoBean.getHostname()+"############");
					
					if(	(connectType==null || connectType.equals(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CAM))){
						// Em and Eu are passed both as the credential pair and again as the last
						// two arguments.
						lib.modifyCloudDeviceAttributes(deviceId, editRelay_server, iCommandPort, iHttpPort, 
								editEm,editEu, iCameraIndex, editEm, editEu);
						
						if(rpbDeviceId != 0L){
							
							lib.modifyPlaybackDevice(rpbDeviceId, editRelay_server, iCommandPort, iHttpPort, editEm, editEu,iCameraIndex);
						}
					}
					else{
						// Any other connect type with a changed field and a nonzero id throws an
						// unchecked exception here, leaving the stored entry unchanged.
						throw new RuntimeException();
					}

				}
			}
	
			//keep the fisheye controller info of the original device
			FisheyeControllerInfoBean originalFisheyeInfo = originalDevice.getFisheyeControllerInfo();
			FisheyeControllerInfoBean newDevicefisheyeControllerInfoBean = myDeviceInfoBean.getFisheyeControllerInfo();
			myDeviceInfoBean.setFisheyeControllerInfo(originalFisheyeInfo);
			
			deviceList.set(index, myDeviceInfoBean);
	
		}
	}
	
	/**
	 * findDeviceByDeviceId returns a clone, so the new fisheye info is set on that clone and the
	 * clone is written back over the stored entry at its index.
	 */
	public static void updateFisheyeControllerInfoBeanByDeviceId(long modifyDeviceId,FisheyeControllerInfoBean newFisheyeControllerInfo){
		
		MyDeviceInfoBean myDeviceInfoBean = findDeviceByDeviceId(modifyDeviceId);
		
		if(myDeviceInfoBean == null){
			Log.d(TAG, "modifyDeviceListByIndex_updateFisheyeControllerInfoBeanByDeviceId()失敗.myDeviceInfoBean == null");
			return;
		}
		
		myDeviceInfoBean.setFisheyeControllerInfo(newFisheyeControllerInfo);
		
		int index = findIndexInDeviceListByDeviceId(modifyDeviceId);
		deviceList.set(index, myDeviceInfoBean);
		
		//for Debug
		GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE viewMode = myDeviceInfoBean.getFisheyeControllerInfo().getView_mode();
		GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE mountType = myDeviceInfoBean.getFisheyeControllerInfo().getMount_type();
		Log.d(TAG, "modifyDeviceListByIndex_update_fisheyeControllerInfo()_deviceId:"+modifyDeviceId+",viewMode:"+viewMode+",mountType:"+mountType);
		
	}
	
	
	/**
	 * Sets the status on the first entry with this live id; because unregistered entries all have
	 * id 0, a call with 0 changes the first of them.
	 */
	public static void UpdateDeviceConnectStatusByDeviceId(long deviceId, Constants.DEVICE_CONNECT_STATUS status) {
		
		
		for(MyDeviceInfoBean mMyDeviceInfoBean:deviceList){
			if(mMyDeviceInfoBean.getDeviceId()==deviceId){
				mMyDeviceInfoBean.setConnectStatus(status);
				break;
			}
		}
		
	}
	
	/**
	 * Updates every entry with the id, not just the first. An empty mac or a type of -1 is logged
	 * but still stored, and the model id becomes the type as text, so type 7 gives "7".
	 */
	public static void UpdateDeviceConnectResultBeanByDeviceId(long deviceId, DeviceConnectResultBean resultBean) {
		
		for(MyDeviceInfoBean mMyDeviceInfoBean:deviceList){
			if(mMyDeviceInfoBean.getDeviceId()==deviceId){
				
				if(resultBean.getDevice_mac().equals("") || resultBean.getDevice_device_type()==-1)
				{//錯誤檢查，必須是要有mac才對
					Log.e(TAG,"bbb_Error!!! mac or deviceType value error!!!!");
				}
				mMyDeviceInfoBean.setDeviceConnectResultBean(resultBean);
				mMyDeviceInfoBean.setMac(resultBean.getDevice_mac());
				mMyDeviceInfoBean.setModelID(resultBean.getDevice_device_type()+"");
			}
		}
		
	}
	
	
	/**
	 * Walks the whole list and sets every match, as the result update does.
	 */
	public static void updateDeviceMonitorStatusByDeviceId(long deviceId, boolean status) {
		
		for(MyDeviceInfoBean mMyDeviceInfoBean:deviceList){
			if(mMyDeviceInfoBean.getDeviceId()==deviceId){
				mMyDeviceInfoBean.setMonitoring(status);
			}
		}
		
	}

	public static void updateDeviceWifiBatteryPowerMaskStatusByDeviceId(long deviceId,int WifiStatus,int BatteryStatus, int powermaskStatus) {
		Log.i(TAG,"updateDeviceWifiBatteryPowerMaskStatusByDeviceId: "+deviceId+" wifiValue: "+WifiStatus+" batValue: "+BatteryStatus+" pwrMaskValue: "+powermaskStatus);
		for(MyDeviceInfoBean mMyDeviceInfoBean:deviceList){
			if(mMyDeviceInfoBean.getDeviceId()==deviceId){

				GeolibObjectKey.OPAL_PWR_STATUS opalPowerStatus = null;
				// Statuses are tried in enum declaration order, so with several matching bits the
				// earliest declared wins; a mask with no matching bit leaves the power status
				// null.
				for (GeolibObjectKey.OPAL_PWR_STATUS status : GeolibObjectKey.OPAL_PWR_STATUS.values()) {
					// take the first status whose bit is set in the mask
					if ((status.getValue() & powermaskStatus) >= 1L) {
						opalPowerStatus = status;
						break;
					}
				}
				mMyDeviceInfoBean.getOpalStatus().setWifi_quality(WifiStatus);
				mMyDeviceInfoBean.getOpalStatus().setBattery_cap(BatteryStatus);
				mMyDeviceInfoBean.getOpalStatus().setPower_status(opalPowerStatus);
				// Any call that finds the device sets the is_opal flag, even when the power status
				// is null.
				mMyDeviceInfoBean.setIs_opal(true);

				break;
			}
		}

	}


	/**
	 * No break, so every entry with this id is updated.
	 */
	public static void updateDeviceRocordStatusByDeviceId(long deviceId, boolean status) {

		for(MyDeviceInfoBean mMyDeviceInfoBean:deviceList){
			if(mMyDeviceInfoBean.getDeviceId()==deviceId){
				mMyDeviceInfoBean.setRecording(status);
			}
		}

	}
	
	/**
	 * A null list leaves that side's current values in place, so inputs or outputs can be updated
	 * alone.
	 */
	public static void updateDeviceIOStatusByDeviceId(long deviceId, ArrayList<Boolean> inValueList, ArrayList<Boolean> outValueList) {
		
		for(MyDeviceInfoBean mMyDeviceInfoBean:deviceList){
			if(mMyDeviceInfoBean.getDeviceId()==deviceId){
				if(outValueList!=null){
					mMyDeviceInfoBean.setOutputTriggerValueList(outValueList);
				}
				if(inValueList!=null){
					mMyDeviceInfoBean.setInputTriggerValueList(inValueList);
				}
			}
		}
		
	}

	/**
	 * Only the first entry with this live id receives the new layout list.
	 */
	public static void updateDevicePageInfoByDeviceId(long deviceId,
			ArrayList<MyDeviceInfoBean.CameraLayoutBean> pageInfoList) {
		for(MyDeviceInfoBean mMyDeviceInfoBean:deviceList){
			if(mMyDeviceInfoBean.getDeviceId()==deviceId){
				mMyDeviceInfoBean.setCameraLayout(pageInfoList);
				break;
			}
		}
		
	}

	//回傳找到的device的複本
	public static MyDeviceInfoBean findDeviceByDeviceId(long deviceId){
		// Matches on the live id, not the playback id; the first match wins and null means none.
		for(MyDeviceInfoBean mMyDeviceInfoBean: deviceList){
			if(mMyDeviceInfoBean.getDeviceId()==deviceId){
				return mMyDeviceInfoBean.clone();
			}
		}
		
		return null;
	}
	
	//取得index for  deviceId
	public static int findIndexInDeviceListByDeviceId(long deviceId){
		
		// Returns the position counting from 0, or -1, and is used to write clones back with set.
		int index = 0;
		for(MyDeviceInfoBean mMyDeviceInfoBean: deviceList){
			if(mMyDeviceInfoBean.getDeviceId()==deviceId){
				return index;
			}
			index++;
		}
		
		return -1;
	}
	public static int findIndexInDeviceListByUid(String uid){
		
		// A null or empty uid returns -1 at once, and entries without a uid are skipped rather
		// than compared.
		if (TextUtils.isEmpty(uid))
			return -1;
		
		int index = 0;
		for(MyDeviceInfoBean mMyDeviceInfoBean: deviceList){
			if(!TextUtils.isEmpty(mMyDeviceInfoBean.getUid()) && mMyDeviceInfoBean.getUid().equals(uid)){
				return index;
			}
			index++;
		}
		
		return -1;
	}
	
	//pageObject 裡的key_id確認畫面執行幾個device
	public static List<MyDeviceInfoBean> findDeviceListByPage(PageLayoutBean page){

		// A device is added once per visible layout entry on the page, so a device visible in two
		// grids of one page appears twice; layout entries with no page object are skipped.
		List<MyDeviceInfoBean> targetDeviceList = new ArrayList<MyDeviceInfoBean>();
		
		if(page == null){
			return targetDeviceList;
		}
		
		for(MyDeviceInfoBean mMyDeviceInfoBean: deviceList){
			
			for(MyDeviceInfoBean.CameraLayoutBean cameraLayoutBean : mMyDeviceInfoBean.getCameraLayout()){
				PageLayoutBean myPageLayoutBean = cameraLayoutBean.getPageLayoutObject();
				
				if(myPageLayoutBean != null && myPageLayoutBean.getKey_id().longValue() == page.getKey_id().longValue()){
					if(cameraLayoutBean.isVisable()){
						targetDeviceList.add(mMyDeviceInfoBean.clone());
					}
				}
			}
		}
		
		return targetDeviceList;
	}

	//指向指定page and 指定 grid index 找到指定的device
	public static Integer findDeviceIndexByPageAndGridIndex(MyDeviceInfoBean.CameraLayoutBean myCameraLayoutBean){
		
		// Returns the first device in list order with a layout entry on the same page key and grid
		// index; unlike findDeviceListByPage, visibility is not checked.
		Integer targetIndex = -1;
		
		if(myCameraLayoutBean == null){
			return targetIndex;
		}
		
		for(int index = 0 ; index < deviceList.size() ; index++){
			
			MyDeviceInfoBean mMyDeviceInfoBean = deviceList.get(index);
			
			for(MyDeviceInfoBean.CameraLayoutBean cameraLayoutBean : mMyDeviceInfoBean.getCameraLayout()){
				
				PageLayoutBean myPageLayoutBean = cameraLayoutBean.getPageLayoutObject();
				int myGridIndex = cameraLayoutBean.getGrid_index();
								
				PageLayoutBean targetPageLayoutBean = myCameraLayoutBean.getPageLayoutObject();
				int targetGridIndex = myCameraLayoutBean.getGrid_index();

				if(myPageLayoutBean.getKey_id().longValue()==targetPageLayoutBean.getKey_id().longValue()){
					
					if(myGridIndex == targetGridIndex){
						targetIndex = index;
						return targetIndex;
					}
				}
			}
			
		}
		
		return targetIndex;
	}
	
	
	/**
	 * Compares in seconds, since now is milliseconds divided by 1000, and a negative expire time
	 * means no expiry. With an expire time of 1000, now 1001 gives true and now 1000 gives false;
	 * unknown ids give false.
	 */
	public static boolean isLicenseExpire(long deviceId){
		
		MyDeviceInfoBean deviceInfoBean = findDeviceByDeviceId(deviceId);
		if(deviceInfoBean!=null){
			long expireTime = deviceInfoBean.getLicenseExpireTime(); 
			if(expireTime<0){
				return false;
			}
		
			long now = (Calendar.getInstance().getTimeInMillis())/1000;
			if(now > expireTime){
				return true;
			}
		}
		
		return false;
	}
	
	//用pageId  and gridID 反查詢資訊
	public static MyDeviceInfoBean findDeviceByPageAndGridIndex(MyDeviceInfoBean.CameraLayoutBean cameraLayoutBean){
		
		// An unmatched layout yields -1 and so null; a found device is returned as a clone.
		Integer index = findDeviceIndexByPageAndGridIndex(cameraLayoutBean);
		
		if(index >= 0)//只要 index >=0 就找到了
		{
			return deviceList.get(index).clone();
		}
		else
		{
			return null;
		}
		
	}
	
	public static int getGridViewMaxPage() {
		return DEFAULT_MAX_PAGE;
	}


	/**
	 * The value is not checked; it only changes what getGridViewMaxPage reports.
	 */
	public static void setGridViewMaxPage(int maxPage) {
		DEFAULT_MAX_PAGE = maxPage;
	}
	
	public static int getMaxGridInPage() {
		return DEFAULT_MAX_GRID_NUM_IN_PAGE;
	}
	
	/**
	 * Only the first timer with this id is cancelled and removed; the break right after the remove
	 * matters because the list is changed inside its own for-each loop, and iterating on could
	 * throw ConcurrentModificationException.
	 */
	public static void cancelCountDownTimerByDeviceId(long deviceId){
		for(DisconnectCountDownTimer mDisconnectCountDownTimer :mDisconnectCountDownTimerList){
			if(mDisconnectCountDownTimer.getTryToDisconnectDeviceId() == deviceId){
				Log.d(TAG,"licenseExpireTime_cancel countDownTimer(from drop)!deviceId:"+deviceId);
				mDisconnectCountDownTimer.cancel();
				mDisconnectCountDownTimerList.remove(mDisconnectCountDownTimer);
				break;
			}
		}
	}
	
	/**
	 * Does nothing for a device that is not yet expired or already has a timer. Otherwise it
	 * starts a 60 000 ms countdown with 1 000 ms ticks, so onTick logs about once a second before
	 * onFinish disconnects.
	 */
	public static void startCountDownTimerByDeviceId(long deviceId){

		boolean isLicenseExpire = isLicenseExpire(deviceId);
		if(isLicenseExpire){
			boolean isAlreadyExist = false;
			for(DisconnectCountDownTimer mDisconnectCountDownTimer :mDisconnectCountDownTimerList){
				if(mDisconnectCountDownTimer.getTryToDisconnectDeviceId() == deviceId){
					isAlreadyExist = true;
					break;
				}
			}
			
			if(isAlreadyExist == false){
				Log.d(TAG, "licenseExpireTime_result:"+isLicenseExpire+"deviceId:"+deviceId);
				DisconnectCountDownTimer countDownTimer = new DisconnectCountDownTimer(LICENSE_EXPIRED_COUNT_DOWN_TIMER_SECOND*1000, 1000,deviceId);
				countDownTimer.start();
				mDisconnectCountDownTimerList.add(countDownTimer);
			}
			
		}
	}
	

	//loose relation using remember callback reference
	private static GeoDeviceManagmentCallbackListener callbackListener = null;
	/**
	 * Single listener slot: setCallbackListener replaces any earlier listener, and passing null
	 * turns notification off.
	 */
	public static  interface GeoDeviceManagmentCallbackListener {
		public void deviceInfoBeanDataChange(MyDeviceInfoBean myDeviceInfoBean);
	}
	
	/**
	 * Only modifyDeviceListByIndex calls the listener, so other updates in this class are not
	 * reported.
	 */
	public static void setCallbackListener(GeoDeviceManagmentCallbackListener listener){
		callbackListener = listener;
	}

}
