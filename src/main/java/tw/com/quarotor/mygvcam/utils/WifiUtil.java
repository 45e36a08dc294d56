/*
 * Wraps the Wi-Fi and connectivity system services to answer whether Wi-Fi, mobile data or any
 * internet link is up, and to read the current SSID, network id, IP and gateway. A single shared
 * instance is built lazily from the application context by getInstance; the constructor captures
 * the managers once, while the per-connection getters re-read the connection info on every call so
 * they reflect the current network. getWifiLocalIpAdress works without the instance and may switch
 * Wi-Fi on as a side effect.
 */
package tw.com.quarotor.mygvcam.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import tw.com.quarotor.mygvcam.application.MainApplication;

public class WifiUtil {
    private static final String TAG = WifiUtil.class.getSimpleName();

    private WifiInfo mWifiInfo = null;
    private WifiManager mWifiManager = null;
    private ConnectivityManager mConnectivityManager = null;
    private static final int BUILD_VERSION_JELLYBEAN = 17;
    private static WifiUtil sWifiManager;

    public WifiUtil(Context context) {
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        mWifiInfo = mWifiManager.getConnectionInfo();
        mConnectivityManager  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Creates the instance on first use with the application context, so it does not hold on to an
     * activity; the method is synchronized, so only one instance is ever built.
     */
    public static synchronized WifiUtil getInstance() {

        if (sWifiManager == null) {
            synchronized (WifiUtil.class) {
                if (sWifiManager == null) {
                    sWifiManager = new WifiUtil(MainApplication.getAppContext());
                }
            }
        }
        return sWifiManager;
    }


    public WifiManager getWifiManager() {
        return mWifiManager;
    }

    public String getActionPickWIFINerwork() {
        return "android.net.wifi.PICK_WIFI_NETWORK";
    }

    public boolean getIsConnectWIFIStatus() {
        if( mConnectivityManager == null )
            return false;
        return mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
    }

    public boolean getIsConnect3rdGenerationStatus() {
        if( mConnectivityManager == null )
            return false;
        NetworkInfo mobileInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobileInfo != null && mobileInfo.isConnectedOrConnecting();
    }


    /**
     * True only when the active network is Wi-Fi or mobile and connected or connecting; any other
     * network type counts as offline.
     */
    public boolean getIsConnectInternet() {
        if( mConnectivityManager == null )
            return false;
        NetworkInfo network = mConnectivityManager.getActiveNetworkInfo();
        if ((network != null)) {
            if (network.getType() == ConnectivityManager.TYPE_WIFI || network.getType() == ConnectivityManager.TYPE_MOBILE){
                if (network.isConnectedOrConnecting()) {
                    return true;
                }
            }

        }
        return false;
    }

    //Use wifi get IP. (int)
    public int getCurrentIpAddressConnectedInt() {
        mWifiInfo = mWifiManager.getConnectionInfo();
        return mWifiInfo.getIpAddress();
    }

    public String getCurrentSSID() {
        mWifiInfo = mWifiManager.getConnectionInfo();
        return removeSSIDQuotes(mWifiInfo.getSSID());
    }
    public int getNetworkId() {
        mWifiInfo = mWifiManager.getConnectionInfo();
        return mWifiInfo.getNetworkId();
    }

    /**
     * Strips one pair of surrounding double quotes on API 17 and later, e.g. "\"Home\"" becomes
     * "Home"; names without both quotes are returned as they are.
     */
    private static String removeSSIDQuotes(String ssid) {
        // Android API 17 or higher quotes SSIDs - prior OS versions don't so quotes are removed in this situation.
        if (android.os.Build.VERSION.SDK_INT >= BUILD_VERSION_JELLYBEAN) {
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                return ssid.substring(1, ssid.length() - 1);
            }
        }

        return ssid;
    }

    /**
     * Formats the DHCP gateway with its lowest byte first, as intToIp does; returns the text "Not
     * found SSID" when no WifiManager is held.
     */
    public String getShowGatewayIpAddress() {
        if(mWifiManager != null) {
            int ipAddress = mWifiManager.getDhcpInfo().gateway;
            return
                    String.format("%d.%d.%d.%d",
                            (ipAddress & 0xff),
                            (ipAddress >> 8 & 0xff),
                            (ipAddress >> 16 & 0xff),
                            (ipAddress >> 24 & 0xff));
        }
        else
            return "Not found SSID";
    }

    public static String getWifiLocalIpAdress() {
        WifiManager wifiManager = (WifiManager) MainApplication.getAppContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        String ip = formatIpAddress(ipAddress);
        return ip;
    }
    private static String formatIpAddress(int ipAddress) {
        return (ipAddress&0xFF) + "." + ((ipAddress>>8)&0xFF) + "." + ((ipAddress>>16)&0xFF) + "."
                + (ipAddress>>24 &0xFF);
    }
}
