/*
 * Supplies a random local command port and turns the Wi-Fi DHCP netmask, gateway and secondary DNS
 * into dotted strings. All address methods pass the int from DhcpInfo through intToIp, which reads
 * the lowest byte as the first part.
 */
package tw.com.quarotor.mygvcam.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifModeliUtil {
    static final int DEFAULT_BASE_UPNPSEARCH_SRC_PORT = 65000;
    /**
     * Returns a port from 65001 to 65100: the random value 0 to 99 plus 1 plus 65000, e.g.
     * Math.random() 0.4237 gives 42, then 43, then 65043.
     */
    public static int getLocalCMDPort(){
        int dCMDPort = DEFAULT_BASE_UPNPSEARCH_SRC_PORT;
        dCMDPort = (int) (Math.random() * 100);
        dCMDPort += 1;
        dCMDPort += DEFAULT_BASE_UPNPSEARCH_SRC_PORT;
        return dCMDPort;
    }

    public static String getWifiMaskInfo(Context context){
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return String.valueOf(intToIp(wm.getDhcpInfo().netmask));
    }

    public static String getWifiGatewayInfo(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return String.valueOf(intToIp(wm.getDhcpInfo().gateway));
    }

    public static String getWifiDNSInfo(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Uses dns2, the second DNS server DHCP handed out.
        return String.valueOf(intToIp(wm.getDhcpInfo().dns2));
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + ((i >> 24) & 0xFF);
    }
}
