/*
 * Keeps the signed-in account's cloud camera list in sync in the background and reports every
 * change to the UI as an app broadcast. Two polling threads wake every 30 seconds: one asks
 * AccountDelegate to request the camera list, and the other asks the lib for each device's online
 * status. Results come back as Messages on MyHandler, which onCreate registers with the lib, and
 * are routed by their what code to handleGetCameraListResult or straight to a broadcast. Each
 * query id returned by a request is filed into one of three lists, and that list decides what the
 * matching result triggers: a forced em/eu update, a refresh broadcast, or snapshot downloads with
 * a finish broadcast. refreshDeviceList compares the cloud list with the one held by
 * GeoDeviceManagement, then updates the database, both in-memory lists and the page layouts. Bound
 * clients reach the service through CamAppServiceBinder and drive it with the start, stop and
 * manual methods.
 */
package tw.com.quarotor.mygvcam.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tw.com.quarotor.android.GeolibObjectKey;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.CloudCamGroupInfoBean;
import tw.com.quarotor.android.bean.CloudDeviceExtraStatusBean;
import tw.com.quarotor.android.bean.CloudDeviceInfoBean;
import tw.com.quarotor.android.bean.CloudDeviceOnlineStatusBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PageLayoutBean;
import tw.com.quarotor.eventmapping.asynctask.EventMappingAsyncTask;
import tw.com.quarotor.eventmapping.bean.EventMappingXMLBean;
import tw.com.quarotor.eventmapping.database.EventMappingDBManager;
import tw.com.quarotor.module.liveview.utils.ImageUtil;
import tw.com.quarotor.module.utility.common.Constants;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.AccountTableBean;
import tw.com.quarotor.mygvcam.bean.OneServerHostBean;
import tw.com.quarotor.mygvcam.common.GeoPortalDeviceManage;
import tw.com.quarotor.mygvcam.utils.AccountDelegate;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;
import tw.com.quarotor.mygvcam.utils.DbUtil;
import tw.com.quarotor.mygvcam.utils.EncryptionUtil;
import tw.com.quarotor.mygvcam.utils.WifiUtil;

public class CamAppService extends Service {

    private static final String TAG = CamAppService.class.getSimpleName();
    /**
     * Caps concurrent snapshot downloads at five; any further tasks wait in the pool's queue until
     * a thread is free.
     */
    private final int THREAD_POOL_MAX_SIZE = 5; // get pic from cloud 的thread pool大小
    /**
     * Not final, because stopToRunGetAllDeviceSnapshotDrawable shuts this pool down and replaces
     * it; a pool that has been shut down rejects new tasks.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(THREAD_POOL_MAX_SIZE);
    /**
     * Poll interval in seconds for both loops; each multiplies it by 1000 for sleep, giving 30000
     * ms between requests.
     */
    private final int GET_DEVICE_INFO_THREAD_SLEEP_TIME_SECOND = 30;
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
    /**
     * Handed to every bound client by onBind; the same instance serves all binds.
     */
    private CamAppServiceBinder mBinder = new CamAppServiceBinder();
    /**
     * Ids of list queries whose result must fetch all snapshots and send the manual-refresh-finish
     * broadcast; ids are added by the callback in sendCommandToUpdateCameraList and removed by
     * handleGetCameraListResult.
     */
    private ArrayList<Long> queryIdForNotifyFinish = new ArrayList<Long>();
    /**
     * Ids of list queries whose result must overwrite em/eu on matching devices and then broadcast
     * MY_BROADCAST_ACTION_REFRESH_GET_CAMERALIST.
     */
    private ArrayList<Long> queryIdForForceReconnect = new ArrayList<Long>();
    /**
     * Ids of list queries that need no follow-up; handleGetCameraListResult only removes them.
     */
    private ArrayList<Long> queryIdForUpdateDeviceInfo = new ArrayList<Long>();
    /**
     * Only the most recently started list-polling thread is kept; starting a new one first stops
     * the one held here.
     */
    private GetCameraList_Thread getCameraList_Thread;
    private GetConnectionStatus_Thread getConnectionStatusThread;

    /**
     * Shared across restarts of the list thread, so only the very first poll after the service is
     * created asks for a forced refresh with a version change.
     */
    private boolean isFirstOpenApp = true;
    /**
     * Set as soon as the list thread is told to stop; while it is true, arriving device lists are
     * not applied by refreshDeviceList, though the id bookkeeping still runs.
     */
    private boolean isStopGetCameraList = false;
    /**
     * While true, online-status messages (what 35) are dropped without a broadcast.
     */
    private boolean isStopGetCameraConnectionStatus = false;
    /**
     * Created in onCreate, which runs on the main thread, so its messages and posted Toasts run
     * there; removed from the lib's handler list in onDestroy.
     */
    private MyHandler myHandler;

    /* google signin */
    private static GoogleApiClient googleApiClient;
    /**
     * The activity the cached client was built with; getGoogleApiClient checks whether it has been
     * destroyed to decide whether to build a new client.
     */
    private static AppCompatActivity googleApiClientActivity;

    /**
     * Actions broadcast to the UI, except the force-refresh action, which this service also
     * receives through mBroadcast; receivers must register for these exact strings.
     */
    public static final String MY_BROADCAST_ACTION_FORCE_REFRESH_CAMERA_LIST = "tw.com.quarotor.camapp.service.forceFreshCameraList";
    public static final String MY_BROADCAST_ACTION_REFRESH_GET_CAMERALIST = "tw.com.quarotor.camapp.service.refreshGetCameraList";
    public static final String MY_BROADCAST_ACTION_CAMERA_LIST_EXTRA_STATUS_CHANGE = "tw.com.quarotor.camapp.service.cameraListExtraStatusChange";
    public static final String MY_BROADCAST_ACTION_CAMERA_LIST_CHANGE = "tw.com.quarotor.camapp.service.cameraListChange";
    public static final String MY_BROADCAST_ACTION_GET_CAMERA_LIST_IS_EMPTY = "tw.com.quarotor.camapp.service.getCameraListIsEmpty";
    public static final String MY_BROADCAST_ACTION_GET_CAMERA_LIST_IS_FAIL = "tw.com.quarotor.camapp.service.getCameraListFail";
    public static final String MY_BROADCAST_ACTION_CAMERA_MANUAL_REFRESH_LIST_FINISH = "tw.com.quarotor.camapp.service.cameraManualRefreshListFinish";
    public static final String MY_BROADCAST_ACTION_CAMERA_CONNECTION_STATUS = "tw.com.quarotor.camapp.service.cameraConnectionStatus";
    public static final String MY_BROADCAST_ACTION_ACCOUNT_LOGIN_FAIL = "tw.com.quarotor.camapp.service.AccountLoginFail";
    public static final String MY_BROADCAST_ACTION_CAMERA_HAS_REMOVED_FROM_PAGE = "tw.com.quarotor.camapp.service.CameraHasRemovedFromPage";
    public static final String MY_BROADCAST_ACTION_CAMERA_HAS_ADD_FROM_PAGE = "tw.com.quarotor.camapp.service.CameraHasAddFromPage";
    public static final String MY_BROADCAST_ACTION_CAMERA_HAS_CHANGE = "tw.com.quarotor.camapp.service.cameraHasChange";
    public static final String MY_BROADCAST_ACTION_GET_GROUP_LIST = "tw.com.quarotor.camapp.service.getGroupList";
    /**
     * Bundle keys under which the broadcasts above carry their payloads; receivers read extras
     * with the same keys.
     */
    public static final String MY_BROADCAST_MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_ONLINE_STATUS_BEAN = "onlineStatusBean";
    public static final String MY_BROADCAST_MESSAGE_BUNDLE_DATA_KEY_HTTP_REQUEST_RESULT_IS_SUCCESS = "httpRequestResult";
    public static final String MY_BROADCAST_MESSAGE_BUNDLE_DATA_KEY_GROUP_LIST_BEAN = "groupListData";
    public static final String MY_BROADCAST_MESSAGE_BUNDLE_DATA_KEY_DEVICE_BEAN = "DeviceBean";
    public static final String MY_BROADCAST_MESSAGE_BUNDLE_DATA_KEY_REMOVED_DEVICE_BEAN = "removieDeviceBean";
    public static final String MY_BROADCAST_MESSAGE_BUNDLE_DATA_KEY_ADDED_DEVICE_BEAN = "addedDeviceBean";

    public CamAppService() {
    }
        /**
         * Returns the running service object itself, so a bound client in the same process calls
         * its public methods directly.
         */
        public class CamAppServiceBinder extends Binder {
            public CamAppService getService() {
                return CamAppService.this;
            }
        }

    /**
     * Static and holding only a weak reference, so messages still queued from the lib do not keep
     * a destroyed service in memory; once the service is collected, messages are ignored.
     */
    static class MyHandler extends Handler {
        //持有弱引用CamAppService,GC回收時会被回收掉.
        private WeakReference<CamAppService> weakReference;

        MyHandler(CamAppService weakReference) {
            this.weakReference = new WeakReference<>(weakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the service has been garbage-collected; the message is then dropped.
            CamAppService service = this.weakReference.get();
            if (service != null)
                service.myHandleMessage(msg);
        }
    }

    /**
     * Routes lib results by what code; any other code falls through the switch and is ignored.
     */
    private void myHandleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // Skips the message when the handling thread's interrupt flag is set.
        if(Thread.currentThread().isInterrupted()) {
            return;
        } else {
            switch (msg.what) {
                // Group list result: the success and auth flags are combined in
                // sendGroupListBroadcast before the list is broadcast.
                case 90:
                    long groupId = bundle.getLong("requestId");
                    boolean groupResult = bundle.getBoolean("requestResult");
                    boolean authGroupSuccess = bundle.getBoolean("isAuthSuccess");
                    final ArrayList<CloudCamGroupInfoBean> groupList = (ArrayList<CloudCamGroupInfoBean>) bundle.getSerializable("GroupListInfo");
                    sendGroupListBroadcast(groupResult, authGroupSuccess, groupList);
                    break;
                // Camera list result: the fields are read here only for logging, and
                // handleGetCameraListResult reads them again from the same bundle.
                case 30:

                    long queryId = bundle.getLong("requestId");
                    boolean requestResult = bundle.getBoolean("requestResult");
                    boolean isAuthSuccess = bundle.getBoolean("isAuthSuccess");
                    long cloudCamListVersion = bundle.getLong("CloudCamListVersion");

                    Log.d(TAG, "sendCommandToUpdateCameraList:" + requestResult + ",authSuccess :" + isAuthSuccess + ", version:" + cloudCamListVersion + ",requestId:" + queryId);

                    handleGetCameraListResult(bundle);
                    break;
                // Online-status result from the lib, forwarded unchanged unless status polling has
                // been stopped.
                case 35:
                    //取得連線資訊
                    if (isStopGetCameraConnectionStatus) {
                        //不接收訊息
                        break;
                    }
                    boolean requestResult2 = bundle.getBoolean("requestResult");
                    CloudDeviceOnlineStatusBean onlineStatusBean = (CloudDeviceOnlineStatusBean) bundle.getSerializable("onlineStatusBean");
                    sendConnectionStatusBroadcast(requestResult2, onlineStatusBean);
                    break;
            }
        }
    }

    /**
     * Applies one camera list result. The bundle carries either a full device list
     * ("CloudDeviceBean") or extra status data ("CloudDeviceStatusBean"). A full list refreshes
     * the devices, extra data patches power, battery, wifi and online fields, and an empty list
     * clears everything. Afterwards, whatever the request's outcome, the query id is looked up in
     * the three id lists to decide the follow-up broadcasts and is removed from them.
     */
    public void handleGetCameraListResult(Bundle bundle) {
        long queryId = bundle.getLong("requestId");
        boolean requestResult = bundle.getBoolean("requestResult");
        boolean isAuthSuccess = bundle.getBoolean("isAuthSuccess");
        long cloudCamListVersion = bundle.getLong("CloudCamListVersion");

        boolean hasDoAnythingToCallBroadcast = false;
        if (requestResult) {
            if (isAuthSuccess) {
                // The stored credentials are read again here both to cache the new list version
                // and to find the account row whose user id keys the cached cameras.
                SharedPreferences sharedPreferences_login = PreferenceManager.getDefaultSharedPreferences(this);
                String userName = ConfigSharedPreferencesUtil.getUserName(this, sharedPreferences_login);
                String password = ConfigSharedPreferencesUtil.getPassword(this, sharedPreferences_login);
                int loginType = ConfigSharedPreferencesUtil.getLoginType(this, sharedPreferences_login);
                AccountDelegate accountDelegate = new AccountDelegate(loginType);
                accountDelegate.insertAccountDbByList(this, cloudCamListVersion, userName, password);//只要緩存version就可以了

                //define password encrypt
                String encryptPassword = null;
                // The account row is looked up by the encrypted form of the password; if
                // encryption throws, the lookup runs with a null password and may return null.
                try {
                    encryptPassword = EncryptionUtil.encrypt(password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Null when no stored account matches; the empty-list branches below then skip
                // clearing the database.
                AccountTableBean accountTableBean = DbUtil.getAccountDataByAccountAndPasswordSelector(userName, encryptPassword, loginType);

                if (bundle.containsKey("CloudDeviceBean")) {
                    //有新的camera list data
                    ArrayList<CloudDeviceInfoBean> cloudDeviceBeans = (ArrayList<CloudDeviceInfoBean>) bundle.getSerializable("CloudDeviceBean");
                    if (cloudDeviceBeans != null && !cloudDeviceBeans.isEmpty()) {

                        //如果是從手動模式, 不要在更新全部
                        if (!isStopGetCameraList) {
                            boolean isForceChangeEmAndEu = false;
                            // Both reconnect queries and manual-refresh queries force em/eu to be
                            // overwritten. For example, a query id found in queryIdForNotifyFinish
                            // makes refreshDeviceList treat every matching device as changed.
                            if (queryIdForForceReconnect.contains(queryId) || queryIdForNotifyFinish.contains(queryId)) {
                                isForceChangeEmAndEu = true;
                                Log.d(TAG, "query_result_需要強制重新連線, 通常是發生鎖頭時,才要 (" + queryId + ")");
                            }
                            refreshDeviceList(cloudDeviceBeans, isForceChangeEmAndEu);
                        }

                    } else {
                        // An empty cloud list wipes this account's cached cameras, both in-memory
                        // device lists and the pending finish id, then broadcasts the empty state.
                        Log.d(TAG, "Camera list is empty(Camera lists).");

                        if (accountTableBean != null) {
                            if (!DbUtil.isCamerasEmpty(accountTableBean.getUser_id())) {
                                DbUtil.clearCameraInfo();
                            }
                        }

                        if (!GeoPortalDeviceManage.getDeviceList().isEmpty()) {
                            //Clear camera list
                            GeoPortalDeviceManage.clearDeviceList();
                        }

                        if (!GeoDeviceManagement.getDeviceList().isEmpty()) {
                            //Clear camera list
                            GeoDeviceManagement.clearDeviceList();
                        }
                        // queryId is a primitive long, so it is boxed and removed by value, not by
                        // index. Because it is removed here, the notify-finish step below does not
                        // run for this query.
                        queryIdForNotifyFinish.remove(queryId);

                        sendGetCameraListIsEmpty();
                    }
                } else if (bundle.containsKey("CloudDeviceStatusBean")) {
                    //extra data callback
                    ArrayList<CloudDeviceExtraStatusBean> cloudDeviceExtraStatusBeans = (ArrayList<CloudDeviceExtraStatusBean>) bundle.getSerializable("CloudDeviceStatusBean");
                    // Devices are matched to status entries by MAC in nested loops, so n cameras
                    // and m entries cost n × m comparisons; devices with no matching entry are
                    // left untouched.
                    if (!cloudDeviceExtraStatusBeans.isEmpty()) {
                        List<OneServerHostBean> cameraListData = DbUtil.getCamerasData(Long.valueOf(accountTableBean.getUser_id()));
                        List<OneServerHostBean> cameraGroupData = GeoPortalDeviceManage.getDeviceList();
                        for (int index = 0; index < cameraListData.size(); index++) {
                            for (int index2 = 0; index2 < cloudDeviceExtraStatusBeans.size(); index2++) {
                                if (cameraListData.get(index).getDeviceInfoBean().getMac().equals(cloudDeviceExtraStatusBeans.get(index2).getMac())) {
                                    // For a device reporting as opal, the power status index is
                                    // converted through OPAL_PWR_STATUS and battery and wifi are
                                    // copied; for any other device all three are reset to 0.
                                    if (cloudDeviceExtraStatusBeans.get(index2).getStatus().getOpal()) {
                                        cameraListData.get(index).setIs_opal(true);
                                        cameraListData.get(index).setPower_status(GeolibObjectKey.OPAL_PWR_STATUS.getIndexEnum(cloudDeviceExtraStatusBeans.get(index2).getStatus().getPwrStatus()));
                                        cameraListData.get(index).setBattery_cap(cloudDeviceExtraStatusBeans.get(index2).getStatus().getBatCap());
                                        cameraListData.get(index).setWifi_quality(cloudDeviceExtraStatusBeans.get(index2).getStatus().getWifiQuality());

                                    } else {
                                        cameraListData.get(index).setIs_opal(false);
                                        cameraListData.get(index).setPower_status(0);
                                        cameraListData.get(index).setBattery_cap(0);
                                        cameraListData.get(index).setWifi_quality(0);

                                    }
                                    // Online state is copied for every matched device, whether or
                                    // not it is opal.
                                    cameraListData.get(index).setOnline(cloudDeviceExtraStatusBeans.get(index2).getStatus().getOnline());
                                }
                            }
                        }

                        // The same patch is applied to the portal list held in memory, because it
                        // is a separate list from the database rows loaded above.
                        for (int index = 0; index < cameraGroupData.size(); index++) {
                            for (int index2 = 0; index2 < cloudDeviceExtraStatusBeans.size(); index2++) {

                                if (cameraGroupData.get(index).getDeviceInfoBean().getMac().equals(cloudDeviceExtraStatusBeans.get(index2).getMac())) {
                                    if (cloudDeviceExtraStatusBeans.get(index2).getStatus().getOpal()) {
                                        cameraGroupData.get(index).setIs_opal(true);
                                        cameraGroupData.get(index).setPower_status(GeolibObjectKey.OPAL_PWR_STATUS.getIndexEnum(cloudDeviceExtraStatusBeans.get(index2).getStatus().getPwrStatus()));
                                        cameraGroupData.get(index).setBattery_cap(cloudDeviceExtraStatusBeans.get(index2).getStatus().getBatCap());
                                        cameraGroupData.get(index).setWifi_quality(cloudDeviceExtraStatusBeans.get(index2).getStatus().getWifiQuality());

                                    } else {
                                        cameraGroupData.get(index).setIs_opal(false);
                                        cameraGroupData.get(index).setPower_status(0);
                                        cameraGroupData.get(index).setBattery_cap(0);
                                        cameraGroupData.get(index).setWifi_quality(0);

                                    }
                                    cameraGroupData.get(index).setOnline(cloudDeviceExtraStatusBeans.get(index2).getStatus().getOnline());
                                }
                            }
                        }

                        // Both lists are written back before the broadcast, so receivers that
                        // reload on MY_BROADCAST_ACTION_CAMERA_LIST_EXTRA_STATUS_CHANGE see the
                        // new values.
                        GeoPortalDeviceManage.setDeviceList(cameraGroupData);
                        DbUtil.saveCameraInfo(cameraListData);
                        sendRefreshCameraExtraStatusList();
                    } else {
                        // Same clearing as the empty device-list branch: database rows, both
                        // device lists, the finish id, then the empty broadcast.
                        Log.d(TAG, "Camera list is empty(Extra data->STA).");
                        if (accountTableBean != null) {
                            if (!DbUtil.isCamerasEmpty(accountTableBean.getUser_id())) {
                                DbUtil.clearCameraInfo();
                            }
                        }
                        if (!GeoPortalDeviceManage.getDeviceList().isEmpty()) {
                            //Clear camera list
                            GeoPortalDeviceManage.clearDeviceList();
                        }

                        if (!GeoDeviceManagement.getDeviceList().isEmpty()) {
                            //Clear camera list
                            GeoDeviceManagement.clearDeviceList();
                        }
                        queryIdForNotifyFinish.remove(queryId);

                        sendGetCameraListIsEmpty();
                    }
                } else {
                    Log.e(TAG, "MESSAGE_WHAT_CALL_BACK_GET_CAMERALIST_FROM_MYGVCLOUD bundle is Error!!!");
                }
            } else {//帳號/密碼有錯, 登入失敗了
                // A request that succeeded but failed authentication only broadcasts the login
                // failure; no camera data is changed.
                sendLoginFail();
                Log.e(TAG, "query_result_帳號密碼錯誤，登入失敗!! (" + queryId + ")");
            }
        }

        // This bookkeeping runs for failed requests too, so every query id is cleared from the
        // lists when its result arrives.
        if (queryIdForForceReconnect.contains(queryId)) {
            //Some camera lock and unlock camera need to reconnect
            queryIdForForceReconnect.remove(queryId);
            Log.d(TAG, "query_result_mQueryIdForForceReconnect! (" + queryId + ")");
            hasDoAnythingToCallBroadcast = true;
            //some device lock or unlock, need to refresh camera list!
            sendRefreshCameraListToNotifyList();
        }

        // Ids of this kind only need removing; no broadcast follows.
        if (queryIdForUpdateDeviceInfo.contains(queryId)) {
            queryIdForUpdateDeviceInfo.remove(queryId);
            Log.d(TAG, "query_result_mQueryIdForUpdateDeviceInfo! (" + queryId + ")");
            hasDoAnythingToCallBroadcast = true;
        }

        // Snapshots are requested before the finish broadcast, but the downloads run in the pool,
        // so the broadcast usually goes out before any image is saved.
        if (queryIdForNotifyFinish.contains(queryId)) {
            hasDoAnythingToCallBroadcast = true;
            //get all device snap shot!!!
            getAllDeviceSnapshotDrawable();
            sendManualGetCameraListFinish();
            queryIdForNotifyFinish.remove(queryId);
            Log.d(TAG, "query_result_關閉轉轉轉! (" + queryId + ")");
        }
        // Reached when the id is in none of the lists, for example a notify-finish id already
        // removed by an empty-list branch.
        if (!hasDoAnythingToCallBroadcast) {
            Log.e(TAG, "query_result_發生奇怪的狀況!! map有 這個queryId, 但是 list沒有!! (" + queryId + ")");
        }
    }

    /**
     * Stops any running status loop before starting a new one, so only one loop polls at a time;
     * the stop flag is cleared afterwards so the new loop's results are accepted.
     */
    public void startToRunGetCameraConnectionStatus() {
        Log.d(TAG, "[CamAppServiceBinder]startToRunGetCameraConnectionStatus() executed");
        if (getConnectionStatusThread != null) {
            getConnectionStatusThread.stopThisThread();
        }
        isStopGetCameraConnectionStatus = false;
        getConnectionStatusThread = new GetConnectionStatus_Thread();
        getConnectionStatusThread.start();
    }

    /**
     * Stopping only clears startFlag and does not interrupt, so a stopped loop can still be asleep
     * for up to 30 seconds before it exits; its results are ignored at once through the
     * service-level flag.
     */
    private class GetConnectionStatus_Thread extends Thread {

        private boolean startFlag = true;

        public void stopThisThread() {
            isStopGetCameraConnectionStatus = true;
            startFlag = false;
        }

        @Override
        public void run() {
            while (startFlag) {
                Log.d(TAG, "[CamAppService]GetConnectionStatus_Thread_run thread, threadId:" + Thread.currentThread().getId());

                // The check runs before the first sleep, so a new loop reports right after it
                // starts rather than 30 seconds later.
                sendCommandToGetConnectionStatus();

                try {
                    sleep(GET_DEVICE_INFO_THREAD_SLEEP_TIME_SECOND * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Sets the flags only; the thread exits when its current sleep ends.
     */
    public void stopToRunGetCameraConnectionStatus() {
        Log.d(TAG, "[CamAppServiceBinder]stopToRunGetCameraConnectionStatus() executed");
        if (getConnectionStatusThread != null) {
            getConnectionStatusThread.stopThisThread();
        }
    }

    /**
     * Runs one check on the caller's thread, independent of the polling loop and its stop flag.
     */
    public void manualGetCameraConnectionStatus() {
        Log.d(TAG, "[CamAppServiceBinder]manualGetCameraConnectionStatus() executed");
        sendCommandToGetConnectionStatus();
    }

    /**
     * Same restart pattern as the status loop: the old thread is flagged to stop, the flag is
     * cleared, and a fresh thread starts.
     */
    public void startToRunUpdateCameraList() {
        Log.d(TAG, "[CamAppServiceBinder]startToRunUpdateCameraList() executed");
        if (getCameraList_Thread != null) {
            getCameraList_Thread.stopThisThread();
        }
        Log.d(TAG, "[CamAppServiceBinder]startToRunUpdateCameraList() GetCameraList_Thread");

        isStopGetCameraList = false;
        getCameraList_Thread = new GetCameraList_Thread();
        getCameraList_Thread.start();
    }

    public void stopToRunGetCameraList() {
        Log.d(TAG, "[CamAppServiceBinder]stopToRunGetCameraList() executed");
        if (getCameraList_Thread != null) {
            getCameraList_Thread.stopThisThread();
        }
    }

    public void manualUpdateCameraList() {
        Log.d(TAG, "[CamAppServiceBinder]manualUpdateCameraList() executed");
        // A manual refresh forces the request, does not accept a cached version and updates the
        // stored version.
        sendCommandToUpdateCameraList(true, false, true);
    }

    /**
     * Triggered by the force-refresh broadcasts; unlike a manual refresh it does not force the
     * request, and it may use the cached version.
     */
    private void updateExpiredCameraList() {
        Log.d(TAG, "[CamAppServiceBinder]UpdateExpiredCameraList() executed");
        //指更新 expired camera list
        sendCommandToUpdateCameraList(false, true, true);
    }

    /* 專門用來取得全部THUMBNAIL的 */
    public void getAllDeviceSnapshotDrawable() {
        // Queues one task per device in GeoDeviceManagement. Each task asks the lib for a snapshot
        // URL, downloads the bitmap and saves it as <uid>.jpg under the screen_cache external
        // files folder. Every device gets a change broadcast once its task ends, even when no
        // image was saved.
        Log.v(TAG, "[CamAppServiceBinder]getAllDeviceSnapshotDrawable()_start!");
        final List<MyDeviceInfoBean> deviceBeans = GeoDeviceManagement.getDeviceList();

        for (final MyDeviceInfoBean myDeviceInfoBean : deviceBeans) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    String cameraName = myDeviceInfoBean.getHostname();
                    String sn = myDeviceInfoBean.getUid();
                    if (null != lib) {
                        String url = lib.sendFavorDevicesGetDataRequest_getSnapshotUrl(myDeviceInfoBean.getDeviceId());
                        boolean saveResult = false;
                        String imgName = sn + ".jpg";
                        String path = getExternalFilesDir("screen_cache").getAbsolutePath();
                        try {
                            if (!TextUtils.isEmpty(url)) {
                                Bitmap bitmap = ImageUtil.getBitmapFromURL(url);
                                if (bitmap != null) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    int imgSize = bitmap.getByteCount();
                                    Log.d(TAG, "imgSize:" + imgSize + ",width:" + width + ",height:" + height);
                                    // A bitmap of exactly 320 × 240 is not saved: the log
                                    // describes it as the black image the server returns when
                                    // em/eu are wrong. Any file saved earlier for that uid is left
                                    // in place.
                                    if (width == 320 && height == 240) {
                                        Log.e(TAG, "sendFavorDevicesGetDataRequest_getSnapshotUrl_表示em/eu 錯誤,所以server 會回傳一張 320 240 的黑圖!" + "imgSize:" + imgSize + ",width:" + width + ",height:" + height);
                                    } else {
                                        saveResult = ImageUtil.saveToSdCardByBitmap(path, imgName, bitmap);
                                    }
                                }
                                Log.v(TAG, "get_Snapshot.cameraName:" + cameraName + " saveResult=" + saveResult + "  url:" + url);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Sent for every device, including when the URL is empty or the download
                        // failed, so receivers get one update per device per pass.
                        sendBroadcast_dataHasChange(myDeviceInfoBean);
                    }
                }
            };

            // With five threads, for example, twelve devices start five downloads at once, and the
            // other seven wait in the queue.
            mExecutorService.execute(task);
        }
    }

    /* 專門用來 "取消" 取得全部THUMBNAIL的 */
    public void stopToRunGetAllDeviceSnapshotDrawable() {
        // shutdown stops the old pool from accepting tasks, but tasks already queued or running
        // still finish; a new pool takes later snapshot requests.
        Log.v(TAG, "[CamAppServiceBinder]getAllDeviceSnapshotDrawable()_stop!");
        if (mExecutorService != null) {
            //Clear thread pool
            mExecutorService.shutdown();
            mExecutorService = Executors.newFixedThreadPool(THREAD_POOL_MAX_SIZE);
        }
    }

    /**
     * Carries the device bean under MY_BROADCAST_MESSAGE_BUNDLE_DATA_KEY_DEVICE_BEAN so a receiver
     * can update that one camera.
     */
    private void sendBroadcast_dataHasChange(MyDeviceInfoBean myDeviceInfoBean) {
        Log.v(TAG, "[CamAppService]sendBroadcast_dataHasChange()");
        Bundle bundle = new Bundle();
        bundle.putSerializable(MY_BROADCAST_MESSAGE_BUNDLE_DATA_KEY_DEVICE_BEAN, myDeviceInfoBean);
        Intent broadcast = new Intent(MY_BROADCAST_ACTION_CAMERA_HAS_CHANGE);
        broadcast.putExtras(bundle);
        sendBroadcast(broadcast);
    }

    /**
     * Downloads the event mapping XML into the eventMapping folder of the app's external files; a
     * null result or a failed download leaves the event database unchanged.
     */
    public void eventSystemTypeXMLDownload() {
        //Camera XML download
        EventMappingAsyncTask eventMappingAsyncTask = new EventMappingAsyncTask(getExternalFilesDir("eventMapping/").getAbsolutePath());
        eventMappingAsyncTask.setEventMappingXMLCallBackFunction(new EventMappingAsyncTask.EventMappingXMLCallBackFunction() {
            @Override
            public void taskOnFinish(EventMappingXMLBean result) {
                //更新資料庫
                Log.d(TAG, "taskOnFinish:" + Thread.currentThread().getId());
                if (result == null) {
                    return;
                }
                // The image loader is initialized only on the first successful download, and only
                // if it has not been initialized before.
                initImageLoader(CamAppService.this);
                EventMappingDBManager eventMappingDBManager = EventMappingDBManager.getInstance(CamAppService.this, getExternalFilesDir(null).getAbsolutePath());
                eventMappingDBManager.isUpdateEventMappingDB(result);
            }

            @Override
            public void taskDownloadFail() {
            }
        });
        eventMappingAsyncTask.execute();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "[CamAppService]_onCreate() executed");
        // The handler must exist before it is added to the lib's handler list, or results that
        // arrive early would have no receiver.
        myHandler = new MyHandler(CamAppService.this);
        lib.addToHandlerList(myHandler);

        //註冊廣播
        final IntentFilter filter = new IntentFilter();
        filter.addAction(MY_BROADCAST_ACTION_FORCE_REFRESH_CAMERA_LIST);
        filter.addAction("tw.com.quarotor.camapp.service.forceFreshCameraList_from_live_module");
        // Not exported, so only broadcasts sent by this app reach the receiver; both accepted
        // actions lead to updateExpiredCameraList.
        ContextCompat.registerReceiver(this, mBroadcast, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "[CamAppService]_onStartCommand() executed");
        // Adds nothing to the default start behaviour; the service is driven through binding.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "[CamAppService]_onDestroy() executed");
        // Both removals mirror onCreate, so a destroyed service no longer gets lib results or
        // force-refresh broadcasts.
        lib.removeFromHandlerList(myHandler);
        unregisterReceiver(mBroadcast);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "[CamAppService]_onBind() executed");
        return mBinder;
    }

    /**
     * Each pass asks for the camera list and then sleeps 30 seconds; stopping clears startFlag and
     * sets the service-level flag right away.
     */
    private class GetCameraList_Thread extends Thread {
        private boolean startFlag = true;
        public void stopThisThread() {
            isStopGetCameraList = true;
            startFlag = false;
        }

        @Override
        public void run() {
            while (startFlag) {
                Log.d(TAG, "[CamAppService]GetCameraList_Thread_run thread, threadId:" + Thread.currentThread().getId());
                boolean forceRefresh = false;
                boolean isChangeVersion = false;
                // The first pass after the service is created forces a refresh with a version
                // change; every later pass does neither.
                if (isFirstOpenApp) {
                    Log.d(TAG, "isFirstOpenApp: " + isFirstOpenApp);
                    forceRefresh = true;
                    isChangeVersion = true;
                } else {
                    Log.d(TAG, "isFirstOpenApp: " + isFirstOpenApp);
                    forceRefresh = false;
                    isChangeVersion = false;
                }
                sendCommandToUpdateCameraList(forceRefresh, false, isChangeVersion);

                try {
                    sleep(GET_DEVICE_INFO_THREAD_SLEEP_TIME_SECOND * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Cleared only after the first sleep, so a restart during that first sleep would
                // make the new thread force again too.
                isFirstOpenApp = false;
            }
        }
    }

    /**
     * Asks the lib for each device's online status, keyed by device id. Only a status of 0 or
     * below produces a broadcast: an offline bean with the uid as qrcode and a failed request
     * flag. Positive statuses send nothing from here.
     */
    private void sendCommandToGetConnectionStatus() {
        try {
            List<MyDeviceInfoBean> deviceList = GeoDeviceManagement.getDeviceList();

            // An empty or missing list ends the check without any broadcast.
            if (deviceList == null || deviceList.size() == 0) {
                return;
            }

            for (int i = 0; i < deviceList.size(); i++) {
                MyDeviceInfoBean deviceBean = deviceList.get(i);
                if (deviceBean != null) {
                    long deviceId = deviceBean.getDeviceId();
                    long status = lib.getOnlineStatus(deviceId);

                    if (status <= 0) {

                        CloudDeviceOnlineStatusBean bean = new CloudDeviceOnlineStatusBean();
                        bean.setOnline(false);
                        bean.setQrcode(deviceBean.getUid());
                        sendConnectionStatusBroadcast(false, bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            final String message = "Exception from CamAppService(1): " + e.toString();
            // Posted through the handler because this may run on a polling thread, while the Toast
            // must be shown from the main looper.
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /*
    param:
    isChangeVersion:要直接更新cloudCamVersion的缓存值
     */
    private void sendCommandToUpdateCameraList(boolean forceRefresh, boolean couldUseCacheVersionToGetList, boolean isChangeVersion) {

        // Registers the query-id callback before sending, because the delegate reports the id
        // through it. An id above 0 is filed into one of the three lists according to the returned
        // state, and handleGetCameraListResult acts on that list later. An id of 0 or below means
        // the lib call failed; only SEND_COMMAND_FAIL_CLOSE_PROGRESS then sends the finish
        // broadcast, so a progress indicator can close.
        final SharedPreferences sharedPreferences_login = PreferenceManager.getDefaultSharedPreferences(this);
        int loginType = ConfigSharedPreferencesUtil.getLoginType(CamAppService.this, sharedPreferences_login);
        final AccountDelegate accountDelegate = new AccountDelegate(loginType);
        accountDelegate.setSendCommandUpdateCameraListCallBackFunction(new AccountDelegate.SendCommandUpdateCameraListCallBackFunction() {
            @Override
            public void getUpdateCameraListState(long queryId, AccountDelegate.SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE state) {
                if (queryId > 0) {//大於0表示成功呼叫 geolib,然後得到queryId
                    if (state.equals(AccountDelegate.SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.NOTIFY_FINISH_CLOSE_PROGRESS)) {
                        queryIdForNotifyFinish.add(queryId);
                        Log.d(TAG, "query_add_queryIdForNotifyFinish(" + queryId + "),isChangeVersion:" + isChangeVersion);
                    } else if (state.equals(AccountDelegate.SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.RECONNECT)) {
                        queryIdForForceReconnect.add(queryId);
                        Log.d(TAG, "query_add_RECONNECT(" + queryId + "),isChangeVersion:" + isChangeVersion);
                    } else if (state.equals(AccountDelegate.SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.UPDATE_DEVICE_INFO)) {
                        queryIdForUpdateDeviceInfo.add(queryId);
                        Log.d(TAG, "query_add_queryIdForUpdateDeviceInfo(" + queryId + "),isChangeVersion:" + isChangeVersion);
                    } else {
                        // An unknown state files the id nowhere, so the finish broadcast is sent
                        // right away instead of when the result arrives.
                        Log.e(TAG, "aaa_getUpdateCameraListState unknown query_add_queryIdForUpdateDeviceInfo(" + queryId + "),isChangeVersion:" + isChangeVersion);
                        sendManualGetCameraListFinish();
                    }
                } else {//否則表示 呼叫 geolib 失敗
                    if (state.equals(AccountDelegate.SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.SEND_COMMAND_FAIL_CLOSE_PROGRESS)) {
                        sendManualGetCameraListFinish();
                    }
                }
            }
        });

        // Without an internet connection no request is made, no callback fires, and only the fail
        // broadcast is sent.
        if (WifiUtil.getInstance().getIsConnectInternet()) {
            //do realy work, 送給geolib更新 camera list!了
            accountDelegate.sendCommandToUpdateCameraList(forceRefresh, couldUseCacheVersionToGetList, isChangeVersion, sharedPreferences_login, CamAppService.this);
        } else {
            Log.d(TAG, "No Internet...");
            sendGetCameraListFail();
        }
    }

    /* UI資料有囉 */
    private void refreshDeviceList(@NonNull ArrayList<CloudDeviceInfoBean> deviceListCloud, boolean isForceChangeEmAndEu) {
        // Merges the cloud list into local state in order: the database first, then existing
        // devices are updated or removed, new ones are added, and finally device ids are copied
        // into the merged list and layouts are rebuilt. Devices are matched by uid, and entries
        // with an empty uid are skipped on both sides. If the account cannot be found, or the
        // database save fails, the in-memory lists are left unchanged.
        Log.d(TAG, "refreshDeviceList func isForceChangeEmAndEu value : " + isForceChangeEmAndEu);
        SharedPreferences sharedPreferences_login = PreferenceManager.getDefaultSharedPreferences(this);
        String userName = ConfigSharedPreferencesUtil.getUserName(this, sharedPreferences_login);
        String password = ConfigSharedPreferencesUtil.getPassword(this, sharedPreferences_login);
        int loginType = ConfigSharedPreferencesUtil.getLoginType(this, sharedPreferences_login);
        ConfigSharedPreferencesUtil.getGoogleIdToken(this, sharedPreferences_login);

        //define password encrypt
        String encryptPassword = null;
        try {
            encryptPassword = EncryptionUtil.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AccountTableBean accountTableBean = DbUtil.getAccountDataByAccountAndPasswordSelector(userName, encryptPassword, loginType);
        if (accountTableBean != null) {

            // The merged list is saved before any in-memory change, so a failed save returns with
            // GeoDeviceManagement still in its old state.
            ArrayList<OneServerHostBean> mergeDataList = OneServerHostBean.mergeData(deviceListCloud, DbUtil.getCamerasData(Long.valueOf(accountTableBean.getUser_id())), accountTableBean.getUser_id());

            Log.d(TAG, "refreshDeviceList mergeDataList: " + mergeDataList.size());

            boolean saveCameraInfo = DbUtil.saveCameraInfo(mergeDataList);
            if (!saveCameraInfo) {
                Log.e(TAG, "DbUtil.saveCameraInfo()失敗!!");
                return;
            }
            //用UID先找之前有沒有資料,有的話要進行資料更新
            List<MyDeviceInfoBean> deviceInfoBeanList = GeoDeviceManagement.getDeviceList();

            // Flags set by the diff below; if any is set, or some device is updated, snapshots are
            // fetched and a list change broadcast is sent.
            boolean hasRemoveCamera = false;
            boolean hasAddNewCamera = false;
            ArrayList<MyDeviceInfoBean> cameraNeedToUpdate = new ArrayList<MyDeviceInfoBean>();
            ArrayList<String> cameraHasRemoveUidList = new ArrayList<String>();

            //先找要update哪幾筆, 哪幾筆被消滅了
            for (int index = 0; index < deviceInfoBeanList.size(); index++) {
                // A known device with no cloud entry for its uid is marked for removal; a device
                // with an empty uid is never removed by this pass.
                boolean findKeyId = false;
                MyDeviceInfoBean deviceInfoBean_tmp = deviceInfoBeanList.get(index);
                if (TextUtils.isEmpty(deviceInfoBean_tmp.getUid())) {
                    continue;
                }
                for (int index2 = 0; index2 < deviceListCloud.size(); index2++) {
                    CloudDeviceInfoBean CloudDeviceInfoBean = deviceListCloud.get(index2);
                    if (TextUtils.isEmpty(CloudDeviceInfoBean.getUid())) {
                        continue;
                    }
                    if (deviceInfoBean_tmp.getUid().equals(CloudDeviceInfoBean.getUid())) {
                        //資料有更新了, 要update起來 myDeviceInfoBean
                        if (isForceChangeEmAndEu
                                //hostname 有沒有改 name
                                || (!deviceInfoBean_tmp.getHostname().equals(CloudDeviceInfoBean.getDisplayname()))
                                //device channel有沒有改
                                || (!deviceInfoBean_tmp.getCameraIndex().equals("" + CloudDeviceInfoBean.getCamindex()))
                                //有沒有換 relay server
                                || (!deviceInfoBean_tmp.getRelay_server().equals(CloudDeviceInfoBean.getRelay_server()))
                                //授權時間
                                || (deviceInfoBean_tmp.getLicenseExpireTime() != CloudDeviceInfoBean.getLicense_expire_time())
                                ) {
                            deviceInfoBean_tmp.setCameraIndex("" + CloudDeviceInfoBean.getCamindex());
                            deviceInfoBean_tmp.setRelay_server(CloudDeviceInfoBean.getRelay_server());
                            deviceInfoBean_tmp.setHostname(CloudDeviceInfoBean.getDisplayname());
                            deviceInfoBean_tmp.setLicenseExpireTime(CloudDeviceInfoBean.getLicense_expire_time());

                            //用在 更換lock時, em eu 就會有變, 要即更新
                            if (isForceChangeEmAndEu) {
                                deviceInfoBean_tmp.setEm(CloudDeviceInfoBean.getEm());
                                deviceInfoBean_tmp.setEu(CloudDeviceInfoBean.getEu());
                                deviceInfoBean_tmp.setUsername(CloudDeviceInfoBean.getEm());
                                deviceInfoBean_tmp.setPassword(CloudDeviceInfoBean.getEu());
                            }

                            //update myDeviceInfoBean
                            GeoDeviceManagement.modifyCloudDeviceListByIndex(index, deviceInfoBean_tmp);
                            //需要update
                            cameraNeedToUpdate.add(deviceInfoBean_tmp);
                        }
                        findKeyId = true;
                    }
                }
                //已經找不到UID記錄,代表要移除這筆之前的記憶
                if (!findKeyId) {
                    cameraHasRemoveUidList.add(deviceInfoBean_tmp.getUid());
                    hasRemoveCamera = true;
                }
            }

            //remove倒著移除
            if (cameraHasRemoveUidList.size() > 0) {
                // Walks the uid list from the end, looking up each device's current index by uid,
                // so earlier removals cannot make it point at the wrong device. After each
                // removal, every remaining device is written back at its new position so stored
                // indexes match the list.
                for (int ii = cameraHasRemoveUidList.size() - 1; ii >= 0; ii--) {
                    Log.d(TAG, "camera_remove, uid=" + cameraHasRemoveUidList.get(ii));
                    MyDeviceInfoBean device = GeoDeviceManagement.removeDeviceByIndex(GeoDeviceManagement.findIndexInDeviceListByUid(cameraHasRemoveUidList.get(ii)));
                    //查詢位置 是 listview 都重新刷新,不然 位置摳掉了, 會指到錯誤的地方
                    int index1 = 0;
                    for (MyDeviceInfoBean device1 : GeoDeviceManagement.getDeviceList()) {
                        GeoDeviceManagement.modifyCloudDeviceListByIndex(index1, device1);
                        index1++;
                    }

                    //通知功能收到, 都要remove
                    sendCameraHasRemoveFromPage(device);
                    // Removing from the end keeps the lower, still unprocessed indexes of this
                    // list valid.
                    cameraHasRemoveUidList.remove(ii);
                }
            }

            //找出新的datas
            ArrayList<CloudDeviceInfoBean> cameraHasAddList = new ArrayList<CloudDeviceInfoBean>();
            // A cloud entry is new only if no known device with a non-empty uid shares its uid.
            for (int index = 0; index < deviceListCloud.size(); index++) {
                //最新的資料裡，是否在之前的存在
                boolean isNewData = true;

                CloudDeviceInfoBean CloudDeviceInfoBean = deviceListCloud.get(index);

                if (TextUtils.isEmpty(CloudDeviceInfoBean.getUid())) {
                    continue;
                }

                for (int index2 = 0; index2 < deviceInfoBeanList.size(); index2++) {
                    MyDeviceInfoBean deviceInfoBean_temp = deviceInfoBeanList.get(index2);
                    if (TextUtils.isEmpty(deviceInfoBean_temp.getUid())) {
                        continue;
                    }

                    if (CloudDeviceInfoBean.getUid().equals(deviceInfoBean_temp.getUid())) {
                        isNewData = false;
                    }
                }

                if (isNewData) {
                    cameraHasAddList.add(CloudDeviceInfoBean);
                    hasAddNewCamera = true;
                }

            }

            //有新的資料要加入geolib
            ArrayList<MyDeviceInfoBean> cameraHasAddListAfterTranslate = new ArrayList<MyDeviceInfoBean>();
            if (!cameraHasAddList.isEmpty()) {
                for (CloudDeviceInfoBean cloudDeviceInfoBean : cameraHasAddList) {
                    // Numeric cloud fields (camera index, command port, model id, web port) are
                    // stored as strings, and every new device is marked as a cloud-cam connection.
                    MyDeviceInfoBean myDeviceInfoBean = new MyDeviceInfoBean();
                    myDeviceInfoBean.setCameraIndex("" + cloudDeviceInfoBean.getCamindex());
                    myDeviceInfoBean.setCommandPort("" + cloudDeviceInfoBean.getCmdport());
                    myDeviceInfoBean.setEm(cloudDeviceInfoBean.getEm());
                    myDeviceInfoBean.setEu(cloudDeviceInfoBean.getEu());
                    myDeviceInfoBean.setEx_cmdport(cloudDeviceInfoBean.getEx_cmdport());
                    myDeviceInfoBean.setEx_ip(cloudDeviceInfoBean.getEx_ip());
                    myDeviceInfoBean.setHostname(cloudDeviceInfoBean.getDisplayname());
                    myDeviceInfoBean.setMac(cloudDeviceInfoBean.getMac());
                    myDeviceInfoBean.setModelID("" + cloudDeviceInfoBean.getModelId());
                    myDeviceInfoBean.setIp(cloudDeviceInfoBean.getIp());
                    myDeviceInfoBean.setRelay_server(cloudDeviceInfoBean.getRelay_server());
                    myDeviceInfoBean.setUid(cloudDeviceInfoBean.getUid());
                    myDeviceInfoBean.setWebPort("" + cloudDeviceInfoBean.getWebport());
                    myDeviceInfoBean.setLicenseExpireTime(cloudDeviceInfoBean.getLicense_expire_time());
                    myDeviceInfoBean.setConnectType(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CAM);
                    cameraHasAddListAfterTranslate.add(myDeviceInfoBean);
                    //通知功能, 需要track有哪些device已經加入
                    sendCameraHasNewFromPage(myDeviceInfoBean);
                }
                // Appended as one batch, then every device is written back at its index, as after
                // removals.
                GeoDeviceManagement.appendDeviceListFromMyDeviceInfoBean(cameraHasAddListAfterTranslate);
                //geolib變更列表後,要重新刷一次list
                int index1 = 0;
                for (MyDeviceInfoBean device1 : GeoDeviceManagement.getDeviceList()) {
                    GeoDeviceManagement.modifyCloudDeviceListByIndex(index1, device1);
                    index1++;
                }
            }

            //確保之前說這兩個list會一樣
            List<MyDeviceInfoBean> geodeviceList = GeoDeviceManagement.getDeviceList();
            // When the sizes match, each merged entry takes the device id and connection status of
            // the device with the same uid; on a mismatch only an error is logged and no ids are
            // copied.
            if (geodeviceList.size() != mergeDataList.size()) {
                Log.e(TAG, "詭異了!!! 理論上應該要一樣才對!!!! 有bug喔!!!");
            } else {
                for (OneServerHostBean oneServerHostBean : mergeDataList) {
                    for (MyDeviceInfoBean geoDeviceDb : geodeviceList) {
                        if (oneServerHostBean.getDeviceInfoBean().getUid().equals(geoDeviceDb.getUid())) {
                            oneServerHostBean.getDeviceInfoBean().setDeviceId(geoDeviceDb.getDeviceId());
                            oneServerHostBean.getDeviceInfoBean().setConnectStatus(geoDeviceDb.getConnectStatus());
                            break;
                        }
                    }
                }
            }

            // The merged list must be in place before createFakeData, which reads group membership
            // from it when assigning page slots.
            GeoPortalDeviceManage.setDeviceList(mergeDataList);
            //TODO 此方法是為了填寫測試資料
            CamAppService.createFakeData();

            // For example, a single renamed camera adds one entry to cameraNeedToUpdate, which is
            // enough to refetch all snapshots and broadcast the list change.
            if (cameraNeedToUpdate.size() > 0 || hasRemoveCamera || hasAddNewCamera) {
                getAllDeviceSnapshotDrawable();
                sendRefreshCameraList();
            }
        }
    }

    /**
     * The result flag and the bean travel together, so receivers can tell a failed request from an
     * offline device.
     */
    private void sendConnectionStatusBroadcast(boolean httpRequestResult, CloudDeviceOnlineStatusBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MY_BROADCAST_MESSAGE_BUNDLE_DATA_KEY_CLOUD_DEVICE_ONLINE_STATUS_BEAN, bean);
        bundle.putBoolean(MY_BROADCAST_MESSAGE_BUNDLE_DATA_KEY_HTTP_REQUEST_RESULT_IS_SUCCESS, httpRequestResult);
        Intent broadcast = new Intent();
        broadcast.setAction(MY_BROADCAST_ACTION_CAMERA_CONNECTION_STATUS);
        broadcast.putExtras(bundle);
        sendBroadcast(broadcast);
    }

    private void sendGroupListBroadcast(boolean httpRequestResult, boolean isAuthSuccess,
                                        ArrayList<CloudCamGroupInfoBean> groupList) {
        //isAuthSuccess
        boolean hasLoginSuccess = isAuthSuccess && httpRequestResult;
        Bundle bundle = new Bundle();
        bundle.putSerializable(MY_BROADCAST_MESSAGE_BUNDLE_DATA_KEY_GROUP_LIST_BEAN, groupList);
        bundle.putBoolean(MY_BROADCAST_MESSAGE_BUNDLE_DATA_KEY_HTTP_REQUEST_RESULT_IS_SUCCESS, hasLoginSuccess);

        Intent broadcast = new Intent();
        broadcast.setAction(MY_BROADCAST_ACTION_GET_GROUP_LIST);
        broadcast.putExtras(bundle);
        sendBroadcast(broadcast);
    }

    private void sendRefreshCameraList() {
        Intent broadcast = new Intent(MY_BROADCAST_ACTION_CAMERA_LIST_CHANGE);
        sendBroadcast(broadcast);
    }

    private void sendRefreshCameraExtraStatusList() {
        Intent broadcast = new Intent(MY_BROADCAST_ACTION_CAMERA_LIST_EXTRA_STATUS_CHANGE);
        sendBroadcast(broadcast);
    }

    private void sendGetCameraListFail() {
        Intent broadcast = new Intent(MY_BROADCAST_ACTION_GET_CAMERA_LIST_IS_FAIL);
        sendBroadcast(broadcast);
    }

    private void sendGetCameraListIsEmpty() {
        Intent broadcast = new Intent(MY_BROADCAST_ACTION_GET_CAMERA_LIST_IS_EMPTY);
        sendBroadcast(broadcast);
    }

    /**
     * Public so a caller can close a refresh indicator directly; also sent here for unknown or
     * failed query states.
     */
    public void sendManualGetCameraListFinish() {
        Intent broadcast = new Intent(MY_BROADCAST_ACTION_CAMERA_MANUAL_REFRESH_LIST_FINISH);
        sendBroadcast(broadcast);
    }

    private void sendLoginFail() {
        Log.e(TAG, "登入失敗!! sendbroadcast:MY_BROADCAST_ACTION_ACCOUNT_LOGIN_FAIL!!");
        Intent broadcast = new Intent(MY_BROADCAST_ACTION_ACCOUNT_LOGIN_FAIL);
        sendBroadcast(broadcast);
    }

    private void sendCameraHasRemoveFromPage(MyDeviceInfoBean myDeviceInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MY_BROADCAST_MESSAGE_BUNDLE_DATA_KEY_REMOVED_DEVICE_BEAN, myDeviceInfoBean);
        Intent broadcast = new Intent();
        broadcast.setAction(MY_BROADCAST_ACTION_CAMERA_HAS_REMOVED_FROM_PAGE);
        broadcast.putExtras(bundle);
        sendBroadcast(broadcast);
    }

    private void sendCameraHasNewFromPage(MyDeviceInfoBean myDeviceInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MY_BROADCAST_MESSAGE_BUNDLE_DATA_KEY_ADDED_DEVICE_BEAN, myDeviceInfoBean);
        Intent broadcast = new Intent();
        broadcast.setAction(MY_BROADCAST_ACTION_CAMERA_HAS_ADD_FROM_PAGE);
        broadcast.putExtras(bundle);
        sendBroadcast(broadcast);
    }

    /**
     * Sent only after a reconnect-type query completes, so other components can refetch the list.
     */
    private void sendRefreshCameraListToNotifyList() {
        Intent broadcast = new Intent(MY_BROADCAST_ACTION_REFRESH_GET_CAMERALIST);
        sendBroadcast(broadcast);
    }

    /**
     * An intent with no extras is ignored even when its action matches, so senders must attach at
     * least one extra for the refresh to happen.
     */
    private BroadcastReceiver mBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            } else {
                if (MY_BROADCAST_ACTION_FORCE_REFRESH_CAMERA_LIST.equals(intent.getAction())) {
                    Log.d(TAG, "收到boradcast:MY_BROADCAST_ACTION_FORCE_REFRESH_CAMERA_LIST," + "需要強制重新取得新的cameralist");
                    updateExpiredCameraList();
                } else if ("tw.com.quarotor.camapp.service.forceFreshCameraList_from_live_module".equals(intent.getAction())) {
                    Log.d(TAG, "收到boradcast:MY_BROADCAST_ACTION_FORCE_REFRESH_CAMERA_LIST_FROM_LIVE_MODULE," + "需要強制重新取得新的cameralist");
                    updateExpiredCameraList();
                }
            }
        }
    };

    private void initImageLoader(Context context) {
        // Thread priority NORM_PRIORITY - 2 is 3. Disk cache files are named by MD5 hash and
        // capped at 30 MiB, and LIFO order serves the newest request first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(30 * 1024 * 1024) // 30 MiB
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // Initialize ImageLoader with configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(config);
        }
    }

    //TODO  此方法是為了填寫測試資料
    /*-----------------------------fake data-----------------------------*/
    public static void createFakeData() {
        // Gives each device at most one grid slot, filling pages in order. grids is columns × rows
        // of the current page, and a device's keyId is grids × page index + grid index. For
        // example, on 2 × 2 pages the third device placed gets page 0, grid 2 and keyId 2. Devices
        // left out get an empty layout list, and each result is pushed to GeoDeviceManagement by
        // device id.
        Log.d(TAG, "createFakeData()");
        List<MyDeviceInfoBean> deviceInfoBeans = GeoDeviceManagement.getDeviceList();
        List<OneServerHostBean> cloudDeviceList = GeoPortalDeviceManage.getDeviceList();
        // The portal list may be null; only a null device list stops the method.
        if (deviceInfoBeans == null) {
            return;
        }

        int visableLayoutDataSize = DbUtil.getVisableLayoutData().size();
        PageLayoutBean pageLayoutBean = DbUtil.getPageLayoutBeanByPageIndex(0);//頁面所有資料
        int currentPageIndex = 0;
        int currentGridIndex = 0;
        for (MyDeviceInfoBean deviceInfoBean : deviceInfoBeans) {

            boolean isExitGroup = true;
            // With no group selected, or no portal list, every device is placed. With a group
            // selected, a device is placed only if its portal entry, matched by keyId, lists that
            // group id.
            if (cloudDeviceList != null && MainApplication.getGroupId() != null) {
                isExitGroup = false;
                for (OneServerHostBean oneServerHostBean : cloudDeviceList) {

                    if (oneServerHostBean.getDeviceInfoBean().getKeyId().equals(deviceInfoBean.getKeyId())) {

                        if (oneServerHostBean.getGroups() != null) {

                            int groupsList[] = oneServerHostBean.getGroups();

                            for (int group_sn : groupsList) {
                                if (group_sn == MainApplication.getGroupId().intValue()) {
                                    isExitGroup = true;
                                    break;
                                }
                            }
                        }
                        // The first keyId match ends the search, whether or not that entry belongs
                        // to the group.
                        break;
                    }
                }
            }

            if (isExitGroup) {
                int grids = pageLayoutBean.getColum_num()*pageLayoutBean.getRow_num();

                // A full page moves on to the next visible layout; for example, the fifth device
                // on 2 × 2 pages resets the grid to 0 and loads page 1.
                if(grids <= currentGridIndex) {
                    currentGridIndex = 0;
                    // For example, with two visible pages of four grids, the ninth placed device
                    // pushes the page index to 2 and ends the method; it and all later devices
                    // keep their previous layouts.
                    if(++currentPageIndex >= visableLayoutDataSize) {
                        Log.w(TAG, "超過 page 上限 size喽~~所以不顯示camera了~~");
                        return;
                    }
                    pageLayoutBean = DbUtil.getPageLayoutBeanByPageIndex(currentPageIndex);
                }

                MyDeviceInfoBean.CameraLayoutBean cameraLayoutBean = new MyDeviceInfoBean.CameraLayoutBean();
                cameraLayoutBean.setGrid_index(currentGridIndex);
                cameraLayoutBean.setKeyId((long) (grids * currentPageIndex + currentGridIndex));
                cameraLayoutBean.setVisable(true);
                cameraLayoutBean.setPageLayoutObject(pageLayoutBean);
                ArrayList<MyDeviceInfoBean.CameraLayoutBean> cameraLayoutBeans = new ArrayList<MyDeviceInfoBean.CameraLayoutBean>();
                cameraLayoutBeans.add(cameraLayoutBean);

                deviceInfoBean.setCameraLayout(cameraLayoutBeans);

                currentGridIndex++;
            } else {
                // An empty layout list shows the device on no page.
                deviceInfoBean.setCameraLayout(new ArrayList<MyDeviceInfoBean.CameraLayoutBean>());
            }



            GeoDeviceManagement.updateDevicePageInfoByDeviceId(deviceInfoBean.getDeviceId(), deviceInfoBean.getCameraLayout());

        }
    }
    /*-----------------------------fake data-----------------------------*/

    /* google signin */
    public static GoogleApiClient getGoogleApiClient(AppCompatActivity appCompatActivity) {
        // The client is auto-managed by the activity it was built for. Once that activity is
        // destroyed the client is disconnected for good, so the next caller gets a new one.
        if ((googleApiClient == null || googleApiClientActivity.isDestroyed()) && appCompatActivity != null) {
            // A new client is built only when a non-null activity is given and there is no client
            // yet or its activity has been destroyed; otherwise the cached client is returned,
            // which may be null.
            googleApiClientActivity = appCompatActivity;

            // Requests an ID token for the server_client_id string resource, plus the account
            // email, through the default sign-in options.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(appCompatActivity.getString(R.string.server_client_id))
                    .requestEmail()
                    .build();

            googleApiClient = new GoogleApiClient.Builder(appCompatActivity)
                    .enableAutoManage(appCompatActivity, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                            // An unresolvable error has occurred and Google APIs (including Sign-In) will not
                            // be available.
                        }
                    })
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        }

        // Shared through a static field, so every caller between rebuilds gets the same client
        // instance.
        return googleApiClient;
    }
}
