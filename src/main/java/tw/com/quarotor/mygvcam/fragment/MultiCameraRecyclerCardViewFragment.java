/*
 * Shows the user's cameras as a vertical list of cards and keeps that list in step with broadcasts
 * about camera-list changes. The list is rebuilt into multiCameraList, which the adapter displays.
 * It comes either from the in-memory device list or from the local database via the stored login,
 * and can be narrowed to one group passed in the arguments. multiCameraListTemp holds a snapshot
 * of the previous list. Each rebuild uses it to carry over each card's pre-player state, and the
 * status receiver uses it to redraw only changed rows. onStart binds views, creates and registers
 * the receivers and may show a wait dialog. onStop unregisters the receivers, and onPause pauses
 * devices that are connected or connecting.
 */
package tw.com.quarotor.mygvcam.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import tw.com.quarotor.android.GeolibObjectKey;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.utility.common.Constants;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.OneLiveViewActivity;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.RpbEventActivity;
import tw.com.quarotor.mygvcam.adapter.AddressBookListItem;
import tw.com.quarotor.mygvcam.adapter.MultiCameraRecyclerViewAdapter;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.CameraCardViewItem;
import tw.com.quarotor.mygvcam.bean.OneServerHostBean;
import tw.com.quarotor.mygvcam.callback.MainActivityFunctionListener;
import tw.com.quarotor.mygvcam.common.DeviceType;
import tw.com.quarotor.mygvcam.common.GeoPortalDeviceManage;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;
import tw.com.quarotor.mygvcam.utils.DbUtil;
import tw.com.quarotor.mygvcam.utils.EncryptionUtil;

/**
 * Card taps open live view or event playback. Pull-to-refresh asks the host activity to fetch the
 * list again, and the matching broadcasts end the refresh.
 */
public class MultiCameraRecyclerCardViewFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();
    private MainActivityFunctionListener mainActivityCallback;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so every adapter
     * created in findViews sees the same instance.
     */
    private final List<CameraCardViewItem> multiCameraList = new ArrayList<>();
    private MultiCameraRecyclerViewAdapter multiRecyclerViewAdapter;
    /**
     * Snapshot of the cards before the last rebuild; used to copy pre-player state forward and to
     * detect online, Wi-Fi, battery and power changes per camera.
     */
    private final List<CameraCardViewItem> multiCameraListTemp = new ArrayList<>();

    /**
     * Root container returned from onCreateView; its child layout is swapped on configuration
     * changes while the fragment's root view stays the same.
     */
    private FrameLayout frameLayout;
    private RecyclerView recyclerView;
    private LinearLayout vgNoCamera;
    private ImageView iv_NoCamera;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True while a pull-to-refresh started here is in flight; blocks further refresh requests
     * until dismissRefreshLayout clears it.
     */
    private boolean manualRefresh = false;

    private BroadcastReceiver manualRefreshDeviceListFinishBroadcastReceiver;
    private BroadcastReceiver changeCameraListBroadcastReceiver;
    private BroadcastReceiver getCameraListFailBroadcastReceiver;
    private BroadcastReceiver getCameraListIsEmptyBroadcastReceiver;
    private BroadcastReceiver changeCameraListExtraStatusBroadcastReceiver;
    private BroadcastReceiver changeCameraListImageViewBroadcastReceiver;

    /**
     * Non-null only while the wait dialog is showing, so start and dismiss can each be called
     * repeatedly without stacking dialogs.
     */
    private ProgressDialog getCameraDataProgressDialog = null;
    /**
     * Stays true until the wait dialog is dismissed once, so every onStart before the first list
     * broadcast shows the dialog again.
     */
    private boolean isFirstStartCamapp = true;

    public static MultiCameraRecyclerCardViewFragment newInstance() {
        MultiCameraRecyclerCardViewFragment fragment = new MultiCameraRecyclerCardViewFragment();
        // A retained instance keeps its fields, including the lists and flags, when the host
        // activity is recreated.
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * 為降低耦合性，调用外部接口，必须透过宿主（Activity）传递;
     * 在onAttach(Context context)方法中获取宿主，该方法意味着Fragment和Activity形成关联。
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 确保宿主实现了回到接口，有些情况下可能没有继承 or 没有实例化接口-->拋ClassCastException
        try {
            // Fails fast if the host cannot take the callbacks used for manual refresh and for
            // reporting that the card view is ready.
            mainActivityCallback = (MainActivityFunctionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    /**
     * Runs only when the host handles configuration changes itself; the layout is inflated afresh
     * into the same container and views are looked up again because the old references point to
     * removed views.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");

        // Removing the old child first ensures the view ids found by findViews belong to the new
        // layout only.
        frameLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.camera_recycler_view_fragment, null);
        frameLayout.addView(view);

        findViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wrapping the inflated layout in a FrameLayout lets onConfigurationChanged replace the
        // content without replacing the fragment's root view.
        frameLayout = new FrameLayout(getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.camera_recycler_view_fragment, null);
        frameLayout.addView(view);

        return frameLayout;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Applies the keep-screen-on setting on every start, setting or clearing the window flag
        // so a changed preference takes effect on return.
        SharedPreferences swSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean isWakeLock = ConfigSharedPreferencesUtil.isWakelock(getActivity(), swSharedPreferences);
        if (isWakeLock) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Views are found here rather than in onCreateView because findViews searches through the
        // activity, so the fragment's view must already be attached.
        findViews();
        // Receivers must be created before the registrations below; fresh instances are built on
        // every start and the same instances are unregistered in onStop.
        setCallbackReceiver();

        // RECEIVER_NOT_EXPORTED limits these receivers to broadcasts sent from within the app.
        ContextCompat.registerReceiver(getActivity(), manualRefreshDeviceListFinishBroadcastReceiver,
                new IntentFilter("tw.com.quarotor.camapp.service.cameraManualRefreshListFinish"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), changeCameraListBroadcastReceiver,
                new IntentFilter("tw.com.quarotor.camapp.service.cameraListChange"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), getCameraListFailBroadcastReceiver,
                new IntentFilter("tw.com.quarotor.camapp.service.getCameraListFail"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), getCameraListIsEmptyBroadcastReceiver,
                new IntentFilter("tw.com.quarotor.camapp.service.getCameraListIsEmpty"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), changeCameraListExtraStatusBroadcastReceiver,
                new IntentFilter("tw.com.quarotor.camapp.service.cameraListExtraStatusChange"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), changeCameraListImageViewBroadcastReceiver,
                new IntentFilter("tw.com.quarotor.camapp.service.cameraHasChange"), ContextCompat.RECEIVER_NOT_EXPORTED);

        // The dialog is dismissed by the changed, failed, empty or extra-status broadcasts, so it
        // stays up until the first list result arrives.
        if (isFirstStartCamapp) {
            startGetCameraDataProgressDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops background work for connected and connecting devices whenever the screen loses
        // focus.
        pauseAllDevice();
    }

    @Override
    public void onStop() {
        super.onStop();

        // isAdded guards getActivity from returning null while unregistering the receivers
        // registered in onStart.
        if (isAdded()) {
            getActivity().unregisterReceiver(changeCameraListBroadcastReceiver);
            getActivity().unregisterReceiver(manualRefreshDeviceListFinishBroadcastReceiver);
            getActivity().unregisterReceiver(getCameraListFailBroadcastReceiver);
            getActivity().unregisterReceiver(getCameraListIsEmptyBroadcastReceiver);
            getActivity().unregisterReceiver(changeCameraListExtraStatusBroadcastReceiver);
            getActivity().unregisterReceiver(changeCameraListImageViewBroadcastReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up the list views, builds a new adapter over multiCameraList, and wires the live-view
     * tap, event-playback tap and pull-to-refresh handlers; it runs again after each re-inflate.
     */
    private void findViews() {
        swipeRefreshLayout = getActivity().findViewById(R.id.layout_swipe_refresh);
        recyclerView = getActivity().findViewById(R.id.recycler_view_select_hour);
        vgNoCamera = getActivity().findViewById(R.id.vg_no_camera);
        // The empty-state view starts hidden; isShowAddCameraPrompt decides later, once a list
        // result arrives.
        vgNoCamera.setVisibility(View.GONE);
        iv_NoCamera = getActivity().findViewById(R.id.iv_no_camera);

        //  Create a vertical linear layout manager for our recycler view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        //  Bind adapter to recycler view object
        multiRecyclerViewAdapter = new MultiCameraRecyclerViewAdapter(getActivity().getApplicationContext(), multiCameraList);
        recyclerView.setAdapter(multiRecyclerViewAdapter);

        multiRecyclerViewAdapter.setOnItemClickListener(new MultiCameraRecyclerViewAdapter.OnCameraItemClickListener() {

            //  Defining an item click listener for the recycler view items
            @Override
            public void onItemClick(CameraCardViewItem item) {
                // Only cards of the live-view type open OneLiveViewActivity; other card types
                // ignore the tap.
                if (CameraCardViewItem.VIEW_TYPE.ONE_LIVE_VIEW.equals(item.getViewType())) {
                    for (int i = 0; i < multiCameraList.size(); i++) {
                        // A card matches when its device id equals the list entry's and its title
                        // is not the multi-view label, so a card titled with that label never
                        // opens a single live view.
                        if (item.getDeviceInfoBean().getDeviceId() ==
                           multiCameraList.get(i).getDeviceInfoBean().getDeviceId() &&
                                !(item.getTitle()).equals(getResources().getString(R.string.card_view_to_multi_view))) {
                            // The bean is read from the list entry's server host data rather than
                            // from the tapped card, so it reflects the last rebuild.
                            MyDeviceInfoBean deviceInfoBean = multiCameraList.get(i).getAddressbookListItem().deviceInfoBean.getDeviceInfoBean();
                            // For a device whose license has expired, a non-cancelable dialog must
                            // be acknowledged before the live view opens.
                            if (deviceInfoBean != null &&
                                Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE.equals(deviceInfoBean.getConnectStatus())) {
                                String licenseExpireDialogMsg = getString(R.string.dialog_license_expired);
                                AlertDialog.Builder clickItemDialog = new AlertDialog.Builder(getActivity());
                                clickItemDialog.setMessage(licenseExpireDialogMsg);
                                clickItemDialog.setCancelable(false);
                                clickItemDialog.setPositiveButton(R.string.g_ok, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // On OK the stored connect status is reset to none and the
                                        // device is looked up again, so the live view gets the
                                        // updated bean.
                                        GeoDeviceManagement.UpdateDeviceConnectStatusByDeviceId(deviceInfoBean.getDeviceId(),
                                                Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_NONE);
                                        MyDeviceInfoBean dibNew = GeoDeviceManagement.findDeviceByDeviceId(deviceInfoBean.getDeviceId());
                                        Intent intentToOneLiveViewActivity = OneLiveViewActivity.newIntent(getActivity(),dibNew);
                                        // newIntent may return null, and then nothing is launched.
                                        if(null!=intentToOneLiveViewActivity){
                                            startActivity(intentToOneLiveViewActivity);
                                        }
                                    }

                                });
                                clickItemDialog.show();
                            } else {
                                Intent intentToOneLiveViewActivity = OneLiveViewActivity.newIntent(getActivity(),deviceInfoBean);
                                if(null!=intentToOneLiveViewActivity){
                                    startActivity(intentToOneLiveViewActivity);
                                }
                            }
                        }
                    }
                }
            }
        });

        // Event-playback taps open RpbEventActivity for the first list entry with the same device
        // id, using a freshly looked-up device bean.
        multiRecyclerViewAdapter.setOnItemClickListenerForRpb(new MultiCameraRecyclerViewAdapter.OnCameraItemClickListener() {
            @Override
            public void onItemClick(CameraCardViewItem item) {
                Log.d(TAG, "Touch card name: " + item.getTitle());
                for(int i = 0; i < multiCameraList.size(); i++){
                    if(item.getDeviceInfoBean().getDeviceId() ==
                            multiCameraList.get(i).getDeviceInfoBean().getDeviceId()){

                        MyDeviceInfoBean dibNew = GeoDeviceManagement.findDeviceByDeviceId(item.getDeviceInfoBean().getDeviceId());
                        Intent intentToRpbEventActivity = RpbEventActivity.newIntent(MainApplication.getAppContext(),dibNew);
                        intentToRpbEventActivity.setClass(MainApplication.getAppContext(), RpbEventActivity.class);
                        startActivity(intentToRpbEventActivity);

                        // Stopping at the first match launches the activity once even if several
                        // entries share the id.
                        break;
                    }
                }
            }
        });

        //  set a refresh listener on the swipe view
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores swipes while a manual refresh is pending; if the host reports it did not
                // start a fetch, the spinner is stopped at once.
                if(!manualRefresh){
                    Log.d(TAG, "setOnRefreshListener...");
                    manualRefresh = mainActivityCallback.notifyCamAppServiceToManualGetCameraList();
                    if (!manualRefresh) swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Creates the six receivers registered in onStart; each decides how much to rebuild, whether
     * to close the dialog or spinner, and whether to show the empty-state view.
     */
    private void setCallbackReceiver() {
            manualRefreshDeviceListFinishBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // End of a manual refresh: clear the spinner, rebuild from scratch without a
                    // snapshot (pre-player state resets to false) and redraw everything.
                    dismissRefreshLayout();
                    Log.d(TAG, "manualRefreshDeviceListFinishBroadcastReceiver");
                    getDataFromDB(true, false);
                    isShowAddCameraPrompt();
                }
            };

            changeCameraListBroadcastReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.d(TAG, "changeCameraListBroadcastReceiver");
                    // Rebuilds with a snapshot so pre-player state carries over, redraws all rows,
                    // and tells the host the card view has finished its first load.
                    getDataFromDB(true, true);
                    dismissGetCameraDataProgressDialog();
                    isShowAddCameraPrompt();
                    if (mainActivityCallback != null) {
                        mainActivityCallback.cardViewTaskDone();
                    }
                }
            };

            getCameraListFailBroadcastReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.d(TAG, "getCameraListFailBroadcastReceiver");
                    dismissGetCameraDataProgressDialog();
                    dismissRefreshLayout();
                    // On failure the list is still rebuilt from the in-memory or stored data, so
                    // previously known cameras remain visible alongside the error toast.
                    getDataFromDB(true, true);
                    String msg = getString(R.string.dialog_connection_msg) + " " + getString(R.string.dialog_please_try_again);
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    isShowAddCameraPrompt();
                }
            };

            getCameraListIsEmptyBroadcastReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.d(TAG, "getCameraListIsEmptyBroadcastReceiver");
                    dismissGetCameraDataProgressDialog();
                    dismissRefreshLayout();
                    // An empty result clears both lists; the adapter is not notified here, and the
                    // empty-state view replaces the list.
                    multiCameraListTemp.clear();
                    multiCameraList.clear();
                    isShowAddCameraPrompt();
                }
            };

            // Redraws only the rows whose visible status changed, comparing each new card with the
            // snapshot entry that has the same qrcode (device uid).
            changeCameraListExtraStatusBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.d(TAG, "changeCameraListExtraStatusBroadcastReceiver");
                    // updateRecyclerView is false so no full redraw happens; isCopyFromPreCard is
                    // true so the snapshot holds the previous cards for comparison.
                    getDataFromDB(false, true);
                    for (int i = 0; i < multiCameraList.size(); i++) {
                        for (int j = 0; j < multiCameraListTemp.size(); j++) {
                            if (multiCameraList.get(i).getAddressbookListItem().qrcode.equals(
                                    multiCameraListTemp.get(j).getAddressbookListItem().qrcode)) {
                                boolean isNotify = false;

                                // An online or offline change triggers a redraw for any camera
                                // type.
                                if (multiCameraList.get(i).getAddressbookListItem().deviceInfoBean.isOnline() !=
                                        multiCameraListTemp.get(j).getAddressbookListItem().deviceInfoBean.isOnline()) {
                                    isNotify = true;
                                    Log.d(TAG, "changeCameraListExtraStatusBroadcastReceiver : online offline status change.");
                                }

                                // Wi-Fi, battery and power-source checks apply only to devices
                                // flagged as opal.
                                if (multiCameraList.get(i).getAddressbookListItem().deviceInfoBean.getIs_opal()) {
                                    // Values are compared as levels, not raw numbers: Wi-Fi 80
                                    // against 76 is level 1 both times and causes no redraw, while
                                    // 76 against 74 is level 1 against 2 and does.
                                    if (wifiOrBatteryValueTransToLevel(multiCameraList.get(i).getAddressbookListItem().deviceInfoBean.getWifi_quality()) !=
                                            wifiOrBatteryValueTransToLevel(multiCameraListTemp.get(j).getAddressbookListItem().deviceInfoBean.getWifi_quality())) {
                                        isNotify = true;
                                        Log.d(TAG, "changeCameraListExtraStatusBroadcastReceiver : wifi value change.");
                                    }
                                    if (wifiOrBatteryValueTransToLevel(multiCameraList.get(i).getAddressbookListItem().deviceInfoBean.getBattery_cap()) !=
                                            wifiOrBatteryValueTransToLevel(multiCameraListTemp.get(j).getAddressbookListItem().deviceInfoBean.getBattery_cap())) {
                                        isNotify = true;
                                        Log.d(TAG, "changeCameraListExtraStatusBroadcastReceiver : battery value change.");
                                    }

                                    // Power status codes are compared after mapping them to the
                                    // OPAL_PWR_STATUS enum, so only a change of that mapped status
                                    // triggers a redraw.
                                    if (!GeolibObjectKey.OPAL_PWR_STATUS.getEnum(multiCameraList.get(i).getAddressbookListItem().deviceInfoBean.getPower_status()).equals(
                                            GeolibObjectKey.OPAL_PWR_STATUS.getEnum(multiCameraListTemp.get(j).getAddressbookListItem().deviceInfoBean.getPower_status()))) {
                                        isNotify = true;
                                        Log.d(TAG, "changeCameraListExtraStatusBroadcastReceiver : battery status(AC,DC) change.");
                                    }
                                }
                                // notifyItemChanged uses index i of the new list, so the row
                                // position follows the rebuilt order.
                                if (isNotify) {
                                    multiRecyclerViewAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                    dismissGetCameraDataProgressDialog();
                    isShowAddCameraPrompt();
                }
            };

            // Redraws the card of the device named in the "DeviceBean" extra, but only while that
            // card's pre-player is not running.
            changeCameraListImageViewBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.d(TAG, "changeCameraListImageViewBroadcastReceiver");
                    Bundle bData = intent.getExtras();
                    MyDeviceInfoBean deviceInfoBean = (MyDeviceInfoBean) bData.getSerializable("DeviceBean");

                    if (deviceInfoBean != null) {
                        for (int i = 0; i < multiCameraList.size(); i++) {
                            CameraCardViewItem cameraCardViewItem = (CameraCardViewItem) multiCameraList.get(i);
                            if (null != cameraCardViewItem && null != cameraCardViewItem.getDeviceInfoBean()) {
                                if (cameraCardViewItem.getDeviceInfoBean().getDeviceId() == deviceInfoBean.getDeviceId() &&
                                        cameraCardViewItem.getIsPrePlayerRun() == false) {
                                    multiRecyclerViewAdapter.notifyItemChanged(i);
                                    Log.d(TAG, "Update image view.");
                                }
                            }
                        }
                    }
                }
            };
    }

    /**
     * Shows the list when it has any card, otherwise hides it and shows the no-camera image,
     * loaded by Picasso at 808 by 625 pixels.
     */
    private void isShowAddCameraPrompt() {
        if (multiCameraList.size() > 0) {
            vgNoCamera.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            vgNoCamera.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            Picasso.with(MainApplication.getAppContext())
                    .load(R.drawable.cardview_nocamera)
                    .resize(808, 625)
                    .into(iv_NoCamera);
        }
    }

    /**
     * Stops the pull-to-refresh spinner only if a manual refresh is pending, and clears the flag
     * so a new swipe is accepted.
     */
    private void dismissRefreshLayout(){
        if (manualRefresh) {
            manualRefresh = false;
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void startGetCameraDataProgressDialog() {
        if (getCameraDataProgressDialog == null) {
            String message = getString(R.string.dialog_please_wait);
            getCameraDataProgressDialog = ProgressDialog.show(getActivity(), "", message);
        }
    }

    private void dismissGetCameraDataProgressDialog() {
        if (getCameraDataProgressDialog != null) {
            getCameraDataProgressDialog.dismiss();
            getCameraDataProgressDialog = null;
            // Clearing the first-start flag here means later onStart calls skip the wait dialog
            // once any list result has dismissed it.
            isFirstStartCamapp = false;
        }
    }

    /**
     * Rebuilds multiCameraList from the current device source. updateRecyclerView pauses devices
     * and redraws all rows; isCopyFromPreCard first keeps the old cards in multiCameraListTemp.
     */
    private void getDataFromDB(boolean updateRecyclerView, boolean isCopyFromPreCard) {
        // A null groupId means no group filter; it is set only when the fragment arguments carry
        // BUNDLE_DATA_GROUP_ID.
        Integer groupId = null;
        if (getArguments() != null && getArguments().containsKey("BUNDLE_DATA_GROUP_ID")) {
            groupId = getArguments().getInt("BUNDLE_DATA_GROUP_ID");
        }

        // Without isCopyFromPreCard the snapshot stays empty, so every new card keeps a pre-player
        // state of false.
        multiCameraListTemp.clear();
        if (isCopyFromPreCard && multiCameraList.size() > 0) {
            multiCameraListTemp.addAll(multiCameraList);
        }
        multiCameraList.clear();

        if (getActivity() != null) {
            SharedPreferences swSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String userName = ConfigSharedPreferencesUtil.getUserName(getActivity(), swSharedPreferences);
            String password = ConfigSharedPreferencesUtil.getPassword(getActivity(), swSharedPreferences);
            int loginType = ConfigSharedPreferencesUtil.getLoginType(getActivity(), swSharedPreferences);
            List<OneServerHostBean> deviceList;
            // The in-memory device list is preferred; otherwise the stored password is encrypted,
            // the account is found by user name, encrypted password and login type, and its user
            // id selects the stored cameras.
            if (GeoPortalDeviceManage.getDeviceList() != null) {
                deviceList = GeoPortalDeviceManage.getDeviceList();
            } else {
                // If encryption throws, the lookup goes ahead with a null password.
                String cameraPassword = null;
                try {
                    cameraPassword = EncryptionUtil.encrypt(password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deviceList = DbUtil.getCamerasData(Long.valueOf(DbUtil.getAccountDataByAccountAndPasswordSelector(userName,
                        cameraPassword, loginType).getUser_id()));
            }

            // Any exception while building the list is printed and shown as a short toast; cards
            // added before the failure remain in the list.
            try {
                if (deviceList.size() != 0) {
                    for (int i = 0; i < deviceList.size(); i++) {
                        OneServerHostBean oneServerHostBean = deviceList.get(i);
                        MyDeviceInfoBean deviceInfoBean = oneServerHostBean.getDeviceInfoBean();

                        // load IPCAM preview image
                        Bitmap bp = null;
                        // The preview image is chosen from the device model ID; a non-numeric ID
                        // or an unknown model raises an exception and falls back to the default
                        // image.
                        DeviceType deviceTypeTool = new DeviceType(getActivity());
                        try {
                            Integer tempImgId = deviceTypeTool.getDrawable(Integer.valueOf(deviceInfoBean.getModelID()));
                            bp = BitmapFactory.decodeResource(getResources(), tempImgId);
                        } catch (Exception e) {
                            Log.d(TAG, "用modelID找不到對應的圖片,所以用default的圖." +
                                    "CameraName:" + deviceInfoBean.getHostname() +
                                    ",modelID:" + deviceInfoBean.getModelID());
                            e.printStackTrace();
                            bp = BitmapFactory.decodeResource(getResources(), R.drawable.sta_ini);

                        }

                        //  Create a bean object for each member.
                        AddressBookListItem addressBookListItem = new AddressBookListItem();
                        // The uid stored as qrcode is the key the extra-status receiver uses to
                        // pair new cards with the snapshot.
                        addressBookListItem.qrcode = deviceInfoBean.getUid();
                        addressBookListItem.image = bp;
                        addressBookListItem.name = deviceInfoBean.getHostname();
                        addressBookListItem.comment = deviceInfoBean.getMac();
                        addressBookListItem.unreadCount = oneServerHostBean.getUnread_count();
                        // The unread badge shows for any count other than null or "0", for example
                        // "3" makes it visible and "0" hides it.
                        if (addressBookListItem.unreadCount != null && !addressBookListItem.unreadCount.equals("0")) {
                            addressBookListItem.unread_visibility = View.VISIBLE;
                        } else {
                            addressBookListItem.unread_visibility = View.GONE;
                        }
                        addressBookListItem.isShowConnectionStatus = true;
                        addressBookListItem.isConnected = null;
                        addressBookListItem.deviceInfoBean = oneServerHostBean;

                        CameraCardViewItem cardViewItem = new CameraCardViewItem();
                        cardViewItem.setTitle(deviceInfoBean.getHostname());
                        cardViewItem.setAddressbookListItem(addressBookListItem);
                        cardViewItem.setViewType(CameraCardViewItem.VIEW_TYPE.ONE_LIVE_VIEW);
                        cardViewItem.setThumbnailUrl("");
                        cardViewItem.setDeviceInfoBean(deviceInfoBean);
                        cardViewItem.setPrePlayerRun(false);

                        // Carries the pre-player state forward from the snapshot card with the
                        // same device id, taking the first match only.
                        for (int j = 0 ; j < multiCameraListTemp.size() ;j++) {
                            if (multiCameraListTemp.get(j).getDeviceInfoBean().getDeviceId() ==
                                    deviceInfoBean.getDeviceId()) {
                                cardViewItem.setPrePlayerRun(multiCameraListTemp.get(j).getIsPrePlayerRun());
                                break;
                            }
                        }

                        // With a group filter, a device is added when any of its group ids equals
                        // it; for example group 3 keeps a device in groups 1 and 3, and a device
                        // with no groups is left out.
                        if (groupId == null) {
                            multiCameraList.add(cardViewItem);
                        } else if (oneServerHostBean.getGroups() != null) {
                            for (int groupIdInServer : oneServerHostBean.getGroups()) {
                                if (groupIdInServer == groupId) {
                                    multiCameraList.add(cardViewItem);
                                    break;
                                }
                            }
                        }
                    }
                }

                if (updateRecyclerView) {
                    // Connected and connecting devices are paused before the full redraw.
                    pauseAllDevice();
                    multiRecyclerViewAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Get Camera list issue: " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Walks the full managed device list, not just the shown cards, and pauses in the background
     * every device that is connected or trying to connect; other statuses are left alone.
     */
    private void pauseAllDevice() {
        List<MyDeviceInfoBean> allDeviceList = GeoDeviceManagement.getDeviceList();
        for (MyDeviceInfoBean deviceInfoBean : allDeviceList) {
            if (Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED == deviceInfoBean.getConnectStatus() ||
                    Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_TRY_TO_CONNECTING == deviceInfoBean.getConnectStatus()) {
                MyGeoUtilityLib.getInstance().pauseDeviceInBackGround(deviceInfoBean.getDeviceId(), null);
            }
        }
    }

    /**
     * Maps a 0 to 100 style reading to a level where higher readings give smaller numbers, using
     * strict greater-than: 80 gives 1, 60 gives 2, 30 gives 3, and 25 or 0 gives 4.
     */
    private int wifiOrBatteryValueTransToLevel(int value) {
        if (value > LEVEL_ONE) {
            return 1;
        } else if (value > LEVEL_TWO) {
            return 2;
        } else if (value > LEVEL_THREE) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Level thresholds for wifiOrBatteryValueTransToLevel; a value equal to a threshold falls into
     * the next, lower level.
     */
    public static final int LEVEL_ONE = 75;
    public static final int LEVEL_TWO = 50;
    public static final int LEVEL_THREE = 25;

}
