/*
 * Lets the user pick a Wi-Fi network from a fresh scan and, depending on a launch extra, either
 * returns the chosen SSID to the caller or pairs a camera through that network. A WifiReceiver
 * registered in initWifiReceiverAndStartScan fills two parallel SSID and BSSID lists; the list
 * adapter and the row click handler both read them. In the camera flow, a background
 * ChangeApRouter task moves the phone onto the clicked camera network. Its onPostExecute then asks
 * the geo library to push the Wi-Fi credentials and starts a countdown that keeps requesting the
 * camera list. Results come back through geoLibCallBackHandler: message 36 carries the setup
 * outcome, and message 30 carries a device list, where a MAC match ends the activity with a
 * success bundle. The camera-flow exits set RESULT_OK and report the outcome in the "code",
 * "setup_wifi_result_code" and "requestResult" extras.
 */
package tw.com.quarotor.mygvcam;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.CloudDeviceInfoBean;
import tw.com.quarotor.mygvcam.adapter.WifiListAdapter;
import tw.com.quarotor.mygvcam.bean.AccountTableBean;
import tw.com.quarotor.mygvcam.fragment.AddNewCameraSelectWifiFragment;
import tw.com.quarotor.mygvcam.utils.AccountDelegate;
import tw.com.quarotor.mygvcam.utils.AppUtil;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;
import tw.com.quarotor.mygvcam.utils.DbUtil;
import tw.com.quarotor.mygvcam.utils.EncryptionUtil;
import tw.com.quarotor.mygvcam.utils.WifiUtil;

/**
 * Description:
 *      load and show CAM's wifi list.
 * */

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class WifiResultActivity extends AppCompatActivity {

    /**
     * Log tag taken from the runtime class's simple name.
     */
    private final String TAG  = this.getClass().getSimpleName();
    /**
     * Extra key under which the clicked SSID is returned to the caller on the non-camera path.
     */
    public final static String START_FOR_RESULT_SSID= "SSID";

    /**
     * Read from the launch bundle in onCreate. True selects the camera flow, which keeps only
     * "GVCAM_" names in the scan and runs ChangeApRouter on a click. A missing key or a null
     * extras bundle leaves it false.
     */
    private  Boolean isFromConnectCamera= false;
    /**
     * Hold the SSID and BSSID of the last clicked row. ChangeApRouter returns false while
     * ssidNumber is empty, and bssidNumber pins a newly added configuration to that access point.
     */
    private  String ssidNumber = "";
    private  String bssidNumber = "";

    /**
     * Taken from the WifiUtil singleton when the activity object is constructed, before onCreate
     * runs.
     */
    private  WifiManager wifiManager = WifiUtil.getInstance().getWifiManager();
    private List<ScanResult> wifiList;

    /**
     * Created by startGetCameraDataProgressDialog when a camera row is clicked, and dismissed on
     * each camera-flow exit.
     */
    private ProgressDialog getCameraDataProgressDialog = null;

    /**
     * This activity's handler is registered with the singleton in onCreate and removed in
     * onDestroy, so callbacks 30 and 36 only reach it between those two calls.
     */
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
    /**
     * Non-null only while registered. unregisterWifiReceiver nulls it, so a later call from onStop
     * after onReceive already unregistered does nothing.
     */
    private WifiReceiver wifiReceiver; // 監聽wifi req 回傳 scored
    /**
     * Started only after cloudCamWifiSetup returns a positive id; cancelled by stopTimerTask when
     * the paired MAC shows up in message 30.
     */
    private CountDownTimer timer;

    //for receiver const exist wifi lists
    private ArrayList<String> wifiSsIdLists = new ArrayList<>();
    /**
     * Kept parallel to wifiSsIdLists: the receiver clears both and adds to both in the same step,
     * so a row position also indexes the matching BSSID in the click handler.
     */
    private ArrayList<String> wifiBssIdLists = new ArrayList<>();

    //------------------------- layout view ------------------------------------//
    private AlertDialog alertDialog;
    private ListView lv_wifiList;
    private SwipeRefreshLayout srl_wifiList;
    /**
     * Created once in findView around wifiSsIdLists itself, so clearing and refilling that list
     * and then calling notifyDataSetChanged redraws the rows.
     */
    private WifiListAdapter wifiListAdapter;
    //-------------------------------------------------------------------//

    //for opal
    private String pairedDeviceMacCode = "";
    /**
     * Set only when ChangeApRouter confirms the phone joined the camera network after a switch,
     * and stays -1 otherwise. Message 36 passes it to removeNetwork.
     */
    private int pairedCurrentNetworkId = -1;
    /**
     * Filled by message 36 and reused by message 30 as "code" and "setup_wifi_result_code" in the
     * success bundle. They hold 0 if message 36 never arrived.
     */
    private int opalCommandResponseCode;
    private int opalCommandResponseMsgId;
    private boolean opalCommandResponseStatus;
    //-----------------------------------------------------------------//

    //for network
    private static ConnectivityManager connectivityManager;
    private NetworkRequest request;
    /**
     * Held as Object and cast to ConnectivityManager.NetworkCallback at each use. A new instance
     * is created on every onStart on API 23 and above.
     */
    private Object networkCallback;

    /**
     * start timer task.
     *
     * */
    private void startTimerTask() {
        // Runs for 45 s and ticks roughly every 5 s. Each tick requests a fresh camera list, and
        // onFinish reports failure if no matching device was seen in that window.
        timer = new CountDownTimer(45 * 1000, 5 * 1000) {

            int count = 0;

            @Override
            public void onTick(long millisUntilFinished) {
                Log.d(TAG,"CountDownTimer onTick.");

                Log.d(TAG,"CountDownTimer onTick send command get camera lists.");

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(WifiResultActivity.this);
                // The login type is read again on each tick, so a changed preference affects the
                // next request.
                int login_Type = ConfigSharedPreferencesUtil.getLoginType(WifiResultActivity.this, preferences);

                AccountDelegate accountDelegate = new AccountDelegate(login_Type);
                accountDelegate.setSendCommandUpdateCameraListCallBackFunction(new AccountDelegate.SendCommandUpdateCameraListCallBackFunction() {
                    @Override
                    public void getUpdateCameraListState(long requestID, AccountDelegate.SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE sendCommandResult) {
                        // A positive requestID counts as a sent command; the result is only logged
                        // here. The camera list that reaches this activity is handled by message
                        // 30 in geoLibCallBackHandler.
                        if(requestID > 0){
                            if(sendCommandResult.equals(AccountDelegate.SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.NOTIFY_FINISH_CLOSE_PROGRESS)){
                            } else if(sendCommandResult.equals(AccountDelegate.SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.RECONNECT)){
                            } else if(sendCommandResult.equals(AccountDelegate.SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.UPDATE_DEVICE_INFO)){
                            }
                            Log.d(TAG, "send command success.");
                        }else{
                            Log.d(TAG, "send command fail.");
                        }
                    }
                });
                accountDelegate.sendCommandToUpdateCameraList(true, false,true, preferences, WifiResultActivity.this);
            }

            @Override
            public void onFinish() {
                Log.d(TAG,"CountDownTimer onFinish.");
                //主動通知 AddNewCameraSelectWifiFragment dialog dismiss.
                dismissGetCameraDataProgressDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("code",  0);
                // 9999 in "setup_wifi_result_code" with requestResult false marks the timeout
                // exit; the other failure exits use 9998.
                bundle.putInt("setup_wifi_result_code",  9999);
                bundle.putBoolean("requestResult", false);

                Intent returnIntent = new Intent();
                returnIntent.putExtras(bundle);
                // RESULT_OK is used on failure as well, so the caller must read requestResult to
                // tell the outcomes apart.
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        }.start();
    }

    private void stopTimerTask() {
        // Does nothing when no timer has been started yet, for example when the setup request was
        // never accepted.
        if(timer != null){
            timer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_wifi_result_activity);

        Bundle bundle = this.getIntent().getExtras();
        try{
            // A missing key yields false; a null extras bundle throws, and the exception is
            // caught, which also leaves the flag false.
            isFromConnectCamera = bundle.getBoolean("tw.quarotor.com.is.add.camera.connect.to.camera.fragment");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Registered before any flow can start, so the callbacks for messages 30 and 36 have a
        // target; it is paired with the removal in onDestroy.
        lib.addToHandlerList(this.geoLibCallBackHandler);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            // Asks for a Wi-Fi transport with internet capability; onStart passes this request to
            // requestNetwork.
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            request = builder.build();
        }

        // findView has to run before setListener, because setListener uses srl_wifiList and
        // lv_wifiList, which findView assigns.
        findView();
        setToolbar();
        setListener();
    }

    @Override
    protected void onStart() {
        // With Wi-Fi off, only the prompt is shown and no receiver is registered. Scanning starts
        // on a later onStart or from the retry and refresh paths.
        if(!wifiManager.isWifiEnabled()){
            showEnableWifiAlertDialog();
        }else{
            initWifiReceiverAndStartScan();
        }

        super.onStart();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The keep-screen-on flag follows the preference and is applied again on every onStart, so
        // a changed setting takes effect when the screen is shown next.
        if(ConfigSharedPreferencesUtil.isWakelock(this, settings)){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The same guard is used in onStop, so each callback registered here is unregistered
            // there.
            if (connectivityManager != null && request != null) {
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        Log.i("MainActivity", "已根据功能和传输类型找到合适的网络");

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Binds the whole process to the matched network, so new connections
                            // made by this app go over that Wi-Fi network.
                            connectivityManager.bindProcessToNetwork(network);
                        } else {
                            Log.d(TAG, "SDK_INT < 23.");
                        }
                    }
                };

                // The callback is registered once, through the request. onStop unregisters it,
                // which releases the request.
                connectivityManager.requestNetwork(request, (ConnectivityManager.NetworkCallback) networkCallback);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Balances the registration made in onStart, or in a refresh, when the receiver has not
        // yet unregistered itself after its broadcast.
        unregisterWifiReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager != null && request != null) {
                connectivityManager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback) networkCallback);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if( this.lib != null ) {
            // Without this removal the singleton would keep delivering messages 30 and 36 to a
            // handler whose activity is finished.
            this.lib.removeFromHandlerList(this.geoLibCallBackHandler);
        }
        super.onDestroy();
    }

    /**
     * init WifiReceiver
     * */
    public void initWifiReceiverAndStartScan(){
        // A new receiver is created and registered on every call, including each pull-to-refresh.
        // It unregisters itself after handling its first non-sticky broadcast.
        wifiReceiver = new WifiReceiver();
        Log.d(TAG, "initWifiReceiverAndStartScan");

        // The supplicant, network-state and RSSI actions are registered alongside scan results.
        // Whichever of them arrives first makes onReceive rebuild the list from getScanResults.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        this.registerReceiver(wifiReceiver, filter);

        // The scan runs asynchronously; the results are read later in WifiReceiver.onReceive, not
        // from this call.
        wifiManager.startScan();
    }

    private void unregisterWifiReceiver() {
        if(wifiReceiver !=null) {
            this.unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
    }
    /**
     * check AccessPiont(Install flow router) isExsits ,if exsit return this networkConfig
     * */
    public WifiConfiguration IsExsits(String SSID) {
        WifiConfiguration existingConfig = null;
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        for( WifiConfiguration existingConfigp : existingConfigs ) {
            // Saved configurations store the SSID wrapped in double quotes, so the plain name is
            // quoted before comparing. For example, GVCAM_1A2B is compared against "GVCAM_1A2B"
            // with the quotes. The first match wins, and null means the network is not saved.
            if( existingConfigp.SSID.equals("\""+SSID+"\"") ) {
                existingConfig = existingConfigp;
                break;
            }
        }
        return existingConfig;
    }


    /**
     * Returns a network id for ssid. An already saved entry returns its id unchanged. Otherwise an
     * open network with no key management is added and pinned to the clicked BSSID. A result of -1
     * means adding failed twice.
     */
    private int getWifiConfigurationWPA(String ssid) {
        Log.d(TAG, "SSID: " + ssid);

        WifiConfiguration existingConfig = IsExsits(ssid);
        WifiConfiguration newConfigure = new WifiConfiguration();
        int networkId = -1;

        // if is not exsit
        if( existingConfig == null ) {
            // WifiConfiguration expects a quoted SSID, in the same form that IsExsits compares
            // against.
            newConfigure.SSID = "\"" + ssid + "\"";
            // Pins the configuration to the specific access point that was clicked, not just to
            // any access point with this name.
            newConfigure.BSSID = bssidNumber;

            newConfigure.allowedAuthAlgorithms.clear();
            newConfigure.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);

            newConfigure.allowedKeyManagement.clear();
            // KeyMgmt NONE makes this an open network with no passphrase; the camera network is
            // joined without a key.
            newConfigure.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

            newConfigure.status = WifiConfiguration.Status.ENABLED;

            networkId = wifiManager.addNetwork(newConfigure);
            // A single retry: -1 after the second attempt makes ChangeApRouter skip the switch and
            // return false.
            if (networkId == -1) {
                networkId = wifiManager.addNetwork(newConfigure);
            }

        }else{
            //if exsit
            networkId = existingConfig.networkId;
        }
        return networkId;
    }

    private void recoveryWifiNetwork(int recoveryNetworkId){
        Log.d(TAG, "recoveryNetworkId: " + recoveryNetworkId);
        // Every valid id, 0 included, is re-enabled. For -1 nothing is restored.
        if( recoveryNetworkId >= 0 ){
            // Enabling with true disables the other saved networks, so the network given here is
            // preferred. The configuration is then saved and a reconnect is triggered.
            wifiManager.enableNetwork(recoveryNetworkId, true);
            wifiManager.saveConfiguration();
            wifiManager.reconnect();
        }
    }

    /**
     * wifi can not scored will alert
     * */
    public void noWifiResultListAlert() {
        // Keeps a second alert from stacking when another broadcast also produces an empty list
        // while the first alert is still open.
        if (alertDialog != null && alertDialog.isShowing()) return;
        //alert with button and listener
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dialog_please_try_again));
        // The alert is not cancelable, so the user has to choose between retrying and leaving.
        builder.setCancelable(false);

        builder.setPositiveButton(getString(R.string.g_ok), new DialogInterface.OnClickListener() {
            //alert OK
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry repeats the check from onStart: it prompts again if Wi-Fi was switched
                // off, and otherwise rescans with the spinner shown.
                if(!wifiManager.isWifiEnabled()){
                    showEnableWifiAlertDialog();
                }else{
                    initWifiReceiverAndStartScan();
                    srl_wifiList.setRefreshing(true);
                }
            }

        }).setNegativeButton(R.string.g_cancel, new DialogInterface.OnClickListener() {
            //alert Cancel
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No result has been set on this path, so the caller receives the default
                // cancelled result.
                onBackPressed();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void findView() {
        lv_wifiList = (ListView) findViewById(R.id.lv_wifi_list);
        srl_wifiList = (SwipeRefreshLayout) findViewById(R.id.srl_wifi_list);

        // The adapter is created only once; later calls just refresh it.
        if(wifiListAdapter == null){
            wifiListAdapter = new WifiListAdapter(getApplicationContext(), isFromConnectCamera, wifiSsIdLists);
            lv_wifiList.setAdapter(wifiListAdapter);
        }
        //update listView view
        wifiListAdapter.notifyDataSetChanged();

    }

    private  void setListener() {
        srl_wifiList.setRefreshing(false);
        srl_wifiList.setColorSchemeResources(android.R.color.holo_blue_bright,
                        android.R.color.holo_green_light,
                        android.R.color.holo_orange_light,
                        android.R.color.holo_red_light);

        // Pull-to-refresh registers a new receiver and rescans. The spinner stays on until
        // WifiReceiver handles a broadcast.
        srl_wifiList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initWifiReceiverAndStartScan();
                srl_wifiList.setRefreshing(true);
            }
        });

        //wifi item list OnClick listener
        lv_wifiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same position indexes both parallel lists, which the receiver fills
                // together.
                ssidNumber = wifiSsIdLists.get(position);
                bssidNumber = wifiBssIdLists.get(position);

                Toast.makeText(WifiResultActivity.this, "SSID: " + ssidNumber + " BSSID: " + bssidNumber, Toast.LENGTH_SHORT).show();
                Log.d(TAG,
                        "isFromConnectCamera: " + String.valueOf(isFromConnectCamera)+
                        " ssidNumber(opal device): " +ssidNumber
                );

                if(isFromConnectCamera) {
                    // The clicked camera SSID is saved to a private preference file before pairing
                    // starts.
                    SharedPreferences sharedPreferences = getSharedPreferences("tw.quarotor.cam_app.which.camera_name", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("tw.quarotor.cam_app.which.camera_name" , ssidNumber);
                    editor.apply();

                    FlurryAgent.logEvent("opal_click_paired");

                    // Splits on underscores and takes the second piece as the MAC that message 30
                    // matches against getMac(). For example, "GVCAM_1A2B3C" gives "1A2B3C", and
                    // "GVCAM_AB_CD" gives only "AB".
                    String[] splitString = ssidNumber.split("_");
                    pairedDeviceMacCode = splitString[1];
                    Log.d(TAG,
                            "pairedDeviceMacCode: " + pairedDeviceMacCode +
                            " ssidNumber(opal device): " + ssidNumber
                    );
                    Log.d(TAG, "Page 3.");
                    // The progress dialog goes up first. The task runs off the main thread because
                    // it waits about 15 s while switching networks.
                    startGetCameraDataProgressDialog();
                    new ChangeApRouter().execute();
                }else {
                    Intent intent = new Intent();
                    intent.setClass(WifiResultActivity.this, AddNewCameraSelectWifiFragment.class);

                    Bundle bundle = new Bundle();
                    // Only the SSID goes back on this path; the BSSID is not returned.
                    bundle.putString(START_FOR_RESULT_SSID, ssidNumber);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.add_camera_search_result));
        setSupportActionBar(toolbar);
        // Shows the up arrow; a tap on it arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        AppUtil.setStatusBarColor(WifiResultActivity.this,((WifiResultActivity.this).getResources().getColor(R.color.colorPrimaryDark)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with an empty menu shows a toolbar with no action items.
        menu.clear();
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected");
        int id = item.getItemId();

        if(id == android.R.id.home){
            Log.d(TAG, "Finish WifiResultActivity activity.");
            // The up arrow goes through onBackPressed, the same path as the back key, so no result
            // is set.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void backWifiDataToAddCameraFrag() {
        String connectWifiSSID = wifiManager.getConnectionInfo().getSSID().toString();

        Intent intent = new Intent();
        intent.setClass(WifiResultActivity.this, AddNewCameraSelectWifiFragment.class);
        Bundle bundle = new Bundle();

        int indexLocate = -1;
        indexLocate = connectWifiSSID.indexOf("")+1;
        int lastLocate = -1;
        lastLocate = connectWifiSSID.lastIndexOf("\"");

        connectWifiSSID = connectWifiSSID.substring( indexLocate , lastLocate);

        bundle.putString(START_FOR_RESULT_SSID, connectWifiSSID);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     *  wifi receiver : wifi manager get call back
     *
     * **/
    private final class WifiReceiver extends BroadcastReceiver
    {
        /**
         * Handles the first non-sticky broadcast after registration, rebuilds both lists from the
         * latest scan results, and then unregisters itself.
         */
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The sticky network state delivered at registration predates the scan, so it is
            // skipped. Any later broadcast of the four registered actions ends the
            // pull-to-refresh spinner, not only scan results.
            if (isInitialStickyBroadcast()) return;
            srl_wifiList.setRefreshing(false);
            try {
                // Both lists are cleared together so their indices stay aligned for the click
                // handler.
                wifiSsIdLists.clear();
                wifiBssIdLists.clear();

                Log.d(TAG, "AAA_WifiReceiver " + wifiManager.getScanResults().size() +" isFromConnectCamera: " + isFromConnectCamera);
                for( int i =  0 ; i< wifiManager.getScanResults().size() ; i ++){
                    String carmeraSSID = wifiManager.getScanResults().get(i).SSID;
                    String bSSID = wifiManager.getScanResults().get(i).BSSID;
                    // Entries with an empty SSID, such as hidden networks, are left out of the
                    // list.
                    if(TextUtils.isEmpty(carmeraSSID)){
                        continue;
                    }
                    if(isFromConnectCamera){    //Opal case.
                        // In the camera flow, only names containing "GVCAM_" anywhere are listed,
                        // so the split in the click handler finds an underscore.
                        if (carmeraSSID.contains("GVCAM_")){
                            wifiSsIdLists.add(carmeraSSID);
                            wifiBssIdLists.add(bSSID);
                        }
                    }else{

                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ //Skip over 5G
                            // Frequencies are in MHz, so only 2.4 GHz networks pass. For example,
                            // 2437 is kept and 5180 is dropped.
                            if(wifiManager.getScanResults().get(i).frequency < 5000) {
                                wifiSsIdLists.add(carmeraSSID);
                                wifiBssIdLists.add(bSSID);
                            }
                        }else{
                            wifiSsIdLists.add(carmeraSSID);
                            wifiBssIdLists.add(bSSID);
                        }
                    }
                }

                wifiListAdapter.notifyDataSetChanged();

                Log.d(TAG, "wifiIdList size: " + wifiSsIdLists.size() + " wifiBssIdLists size: " + wifiBssIdLists.size());
                // An empty list, whether from filtering or from no results, opens the retry alert.
                if(wifiSsIdLists.size() == 0) {
                    noWifiResultListAlert();
                }
                // The receiver is one-shot, so later broadcasts do not rebuild the list until a
                // refresh registers a new one. If an exception is thrown before this line, the
                // receiver stays registered.
                unregisterWifiReceiver();
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the network switch on a background thread. It returns true only when the phone ends up
     * on the camera network, and onPostExecute then continues or ends the flow on the main thread.
     */
    private class ChangeApRouter extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            Log.v(TAG, "Start ChangeApRouter...");

            // With no row clicked yet, the task skips every step and returns false.
            if(!ssidNumber.equals("")) {
                Log.d(TAG, "Connect SSID: " + ssidNumber);

                int networkId = getWifiConfigurationWPA(ssidNumber);
                Log.d(TAG, "After need change networkId: " + networkId);

                int currentNetworkId;
                // A -1 id means no configuration could be found or added, so the task falls
                // through to return false.
                if(networkId !=-1) { //if setting wifi configureNetwork successful(not -1)
                    //prepare connect other networkId and befor connect networkId not understantd(not -1)
                    if(WifiUtil.getInstance().getNetworkId() != -1 && WifiUtil.getInstance().getNetworkId() != networkId){
                        int recoverNetworkId = WifiUtil.getInstance().getNetworkId(); //for recover original wifi, unvisible camera current networkId

                        // unvisible camera network , for change the other.
                        wifiManager.disableNetwork(WifiUtil.getInstance().getNetworkId());
                        // Disabling the current network before disconnecting keeps the phone from
                        // rejoining it during the wait.
                        wifiManager.disconnect();

                        // Waits 5 s after disconnecting before enabling the camera network.
                        delay(5000); //5s
                        //change the camera network
                        boolean success = wifiManager.enableNetwork(networkId, true);

                        if (success) {
                            wifiManager.saveConfiguration();
                            wifiManager.reconnect();
                            // About 15 s pass in total before the connection is checked, which
                            // gives the phone time to associate with the camera.
                            delay(1000 * 10); //10秒
                            Log.v(TAG, "ChangeApRouter Stop(onFinish)!!!");

                            //get current networkId to compare
                            currentNetworkId = wifiManager.getConnectionInfo().getNetworkId();
                            Log.e(TAG, "Current networkId: " + currentNetworkId);

                            //current networkid
                            if (currentNetworkId != -1 && currentNetworkId == networkId) {
                                pairedCurrentNetworkId = currentNetworkId;
                                return true;
                            } else {
                                recoveryWifiNetwork(recoverNetworkId);
                                return false;
                            }
                        } else {
                            Log.d(TAG, "Change wifi is fail.");
                            // enableNetwork refused the camera id, so the phone is returned to the
                            // network it was on.
                            recoveryWifiNetwork(recoverNetworkId);
                            return false;
                        }
                    }else if(WifiUtil.getInstance().getNetworkId() != -1 && WifiUtil.getInstance().getNetworkId() == networkId){
                        // The phone is already on the camera network, so no switch is needed.
                        // pairedCurrentNetworkId is not set on this path, so case 36 removes no
                        // network.
                        return true;
                    }else {
                        // Reached when WifiUtil reports -1 for the current network; the task does
                        // not switch without a network to return to.
                        Log.d(TAG,
                                "Connect networkId is fail , current networkId : " + WifiUtil.getInstance().getNetworkId() +
                                        " need connect networkId : " + networkId);
                        return false;
                    }
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if(result) {
                // Runs on the main thread once the phone is on the camera network. The stored
                // login and the installer's Wi-Fi SSID and password are read from preferences.
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(WifiResultActivity.this);
                String username = ConfigSharedPreferencesUtil.getUserName(WifiResultActivity.this, settings);
                String password = ConfigSharedPreferencesUtil.getPassword(WifiResultActivity.this, settings);
                SharedPreferences sharedPreferences = getSharedPreferences("installer_sharepreference", Context.MODE_PRIVATE);
                String wifissid = sharedPreferences.getString("tw.quarotor.cam_app.which.ssid", "");
                String wifipw   = sharedPreferences.getString("tw.quarotor.cam_app.which.wifi.password", "");

                // The account row is looked up as the user signed in: encrypted password and login type.
                String encryptPassword = null;
                try {
                    // If encryption throws, encryptPassword stays null and the lookup below runs
                    // with a null password.
                    encryptPassword = EncryptionUtil.encrypt(password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AccountTableBean accountTableBeanTemp = DbUtil.getAccountDataByAccountAndPasswordSelector(username, encryptPassword,
                        ConfigSharedPreferencesUtil.getLoginType(WifiResultActivity.this, settings));
                String mobile_token = accountTableBeanTemp.getMobile_token();
                String mobileType = accountTableBeanTemp.getMobile_type();
                String mobile_ap_name = accountTableBeanTemp.getMobile_ap_name();

                Log.d(TAG, "wifissid: " + wifissid + " username: " + username);

                // Returns a request id; a positive id is treated as accepted, and the setup
                // outcome arrives later as message 36.
                long checkCloudCamWifiSetup = lib.cloudCamWifiSetup(
                        wifissid, wifipw, username, mobile_token,
                        mobileType, mobile_ap_name
                );

                // A rejected request ends the flow with 9998, the same code used when the network
                // switch fails.
                if(checkCloudCamWifiSetup <= 0){
                    Log.e(TAG, "Lib cloudCamWifiSetup func requestId <= 0!!!");
                    Bundle bundle = new Bundle();
                    bundle.putInt("code",  0);
                    bundle.putInt("setup_wifi_result_code",  9998);
                    bundle.putBoolean("requestResult", false);

                    dismissGetCameraDataProgressDialog();

                    Intent returnIntent = new Intent();
                    returnIntent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }else{
                    Log.d(TAG, "startTimerTask()");
                    // The countdown then polls the camera list until message 30 reports the paired
                    // MAC or 45 s pass.
                    startTimerTask();
                }

                Log.d(TAG, "ChangeApRouter Success!!!");
            }else{
                Log.e(TAG, "ChangeApRouter Fail!!!");

                dismissGetCameraDataProgressDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("code",  0);
                bundle.putInt("setup_wifi_result_code",  9998);
                bundle.putBoolean("requestResult", false);

                Intent returnIntent = new Intent();
                returnIntent.putExtras(bundle);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        }

        /**
         * Waits on the task's own monitor. Nothing in this code calls notify on it, so each call
         * waits the full time unless the thread is interrupted.
         */
        private void delay(int delay) {
            synchronized(this) {
                try {
                    wait(delay);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //------------------------------------  dialog  ------------------------------------------//

    private void startGetCameraDataProgressDialog(){
        // Created only while the field is null. The reference is kept after dismissal, so later
        // calls do not create a new dialog.
        if(getCameraDataProgressDialog == null) {
            getCameraDataProgressDialog = ProgressDialog.show(
                    WifiResultActivity.this,
                    "",
                    getString(R.string.dialog_please_wait)
            );
        }
    }

    private void dismissGetCameraDataProgressDialog(){
        // Dismisses only a dialog that is showing; the field keeps its reference afterwards.
        if(getCameraDataProgressDialog != null && getCameraDataProgressDialog.isShowing()) {
            getCameraDataProgressDialog.dismiss();
        }
    }

    private void showEnableWifiAlertDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.add_camera_error_Wifi_is_not_enable);
        builder.setCancelable(false);

        // OK only closes the prompt. No scan starts from here, so scanning waits for a later
        // onStart, a refresh or a retry.
        builder.setPositiveButton(getString(R.string.g_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }


    // ------------------------------------  call back Handler -------------------------------- //
    private Handler geoLibCallBackHandler = new Handler() {
        // The Handler is created with the no-argument constructor during construction, so it uses
        // that thread's Looper, the main thread.
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                Bundle bundle = msg.getData();
                switch (msg.what) {
                    case 30: // camera list from MyGVCloud
                        Log.d(TAG, "MESSAGE_WHAT_CALL_BACK_GET_CAMERALIST_FROM_MYGVCLOUD");
                        boolean requestResult = bundle.getBoolean("requestResult");
                        boolean isAuthSuccess = bundle.getBoolean("isAuthSuccess");
                        ArrayList<CloudDeviceInfoBean> cloudDeviceInfoBeanList;
                        // A list is used only when the request succeeded and authentication
                        // passed.
                        if( requestResult && isAuthSuccess  ) {
                            if( bundle.containsKey("CloudDeviceBean")) {
                                cloudDeviceInfoBeanList = (ArrayList<CloudDeviceInfoBean>) bundle.getSerializable("CloudDeviceBean");
                                Log.d(TAG,  "cloudDeviceInfoBeanList size: "+cloudDeviceInfoBeanList.isEmpty());
                                if (cloudDeviceInfoBeanList != null && !cloudDeviceInfoBeanList.isEmpty()) {
                                        for( int i = 0 ; i < cloudDeviceInfoBeanList.size(); i++) {
                                            // Device MACs are compared to the code taken from the
                                            // clicked SSID with an exact, case-sensitive equals.
                                            // For example, "1A2B3C" matches only "1A2B3C".
                                            if( cloudDeviceInfoBeanList.get(i).getMac().equals(
                                                    pairedDeviceMacCode
                                            )){
                                                Log.d(TAG, "Add camera(opal) will success at camera lists.");
                                                //通知 AddNewCameraSelectWifiFragment

                                                //Received Opal call back , stop timer task.
                                                stopTimerTask();

                                                dismissGetCameraDataProgressDialog();
                                                Bundle simpleBundle = new Bundle();
                                                // Returns the code and message id stored by message
                                                // 36, not values from this device list.
                                                simpleBundle.putInt("code",  opalCommandResponseCode);
                                                simpleBundle.putInt("setup_wifi_result_code",  opalCommandResponseMsgId);
                                                simpleBundle.putBoolean("requestResult", true);

                                                Intent returnIntent = new Intent();
                                                returnIntent.putExtras(simpleBundle);
                                                setResult(Activity.RESULT_OK, returnIntent);
                                                finish();
                                            }
                                        }
                                }
                            }
                        }
                        break;
                    case 36: // cloud cam wifi setup result
                        Log.d(TAG, "cloudCamWifiSetup_callBack_jni");

                        Bundle cloudCamWifiSetupbundle = msg.getData();
                        // The values are kept in fields so that a later message 30 can repeat them
                        // in its success bundle.
                        opalCommandResponseCode = cloudCamWifiSetupbundle.getInt("code");
                        opalCommandResponseMsgId = cloudCamWifiSetupbundle.getInt("setup_wifi_result_code");
                        opalCommandResponseStatus = cloudCamWifiSetupbundle.getBoolean("requestResult");

                        Log.d(TAG, "cloudCamWifiSetup_callBack_jni:" + opalCommandResponseCode
                                + " success:"+ opalCommandResponseStatus + ",msgId:"+ opalCommandResponseMsgId);

                        // Removes the camera network that ChangeApRouter joined, saves the
                        // configuration, and restarts Wi-Fi so the phone reconnects without the
                        // camera entry.
                        wifiManager.removeNetwork(pairedCurrentNetworkId);
                        wifiManager.saveConfiguration();

                        wifiManager.setWifiEnabled(false);
                        wifiManager.setWifiEnabled(true);

                        // On failure the library's bundle is returned unchanged. On success the
                        // timer keeps running, and the activity waits for message 30 to report the
                        // camera.
                        if(!opalCommandResponseStatus) {
                            //主動通知 AddNewCameraSelectWifiFragment dialog dismiss.
                            dismissGetCameraDataProgressDialog();

                            Intent returnIntent = new Intent();
                            returnIntent.putExtras(cloudCamWifiSetupbundle);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }else{
                            Log.d(TAG, "cloudCamWifiSetup_callBack_jni success");
                        //Send command will success , waiting opal camera will notify mqtt , then get this call back.
                        }

                        break;
                }
            }
            // Passed to the base Handler after this class has handled the message.
            super.handleMessage(msg);
        }
    };

}
