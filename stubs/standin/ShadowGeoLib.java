// Stand-in for the maker's closed native libraries geolib and geolib_adapter behind
// tw.com.quarotor.android.GeoLib: a Robolectric shadow that skips the library loading and hands the
// natives the app reaches to StandInCloud (the stand-in cameras and cloud).
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tw.com.quarotor.android.GeoLib;
import tw.com.quarotor.android.bean.MobileNotifyConfig;

@Implements(GeoLib.class)
public class ShadowGeoLib {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void libInit(String userPath) { StandInCloud.libInit(userPath); }

    @Implementation
    protected void writeJniDebugLogs() { StandInCloud.debugLogs = true; }

    @Implementation
    protected void setOpenglMaxTextureSize(int size) { StandInCloud.openglMaxTextureSize = size; }

    @Implementation
    protected long createFavorDevice(String deviceInfo) { return StandInCloud.createDevice(deviceInfo, false); }

    @Implementation
    protected long createPlaybackDevice(String host) { return StandInCloud.createDevice(host, true); }

    @Implementation
    protected boolean modifyPlaybackDevice(long handle, String info) { return StandInCloud.modifyDevice(handle, info); }

    @Implementation
    protected boolean modifyDeviceAttributes(long handle, String info) { return StandInCloud.modifyDevice(handle, info); }

    @Implementation
    protected void connect(long handle, String host) { StandInCloud.connect(handle, host); }

    @Implementation
    protected boolean disconnect(long handle) { return StandInCloud.disconnect(handle); }

    @Implementation
    protected void setVisibleLiveView(long[] handle) { StandInCloud.setVisible(handle); }

    @Implementation
    protected boolean sendDeviceCommmand(long handle, String deviceCommand) { return StandInCloud.deviceCommand(handle, deviceCommand); }

    @Implementation
    protected boolean sendAudioData(long handle, int codecType, byte[] data, long dataSize) { return StandInCloud.sendAudio(handle, codecType, data, dataSize); }

    @Implementation
    protected boolean sendFavorDevicesPlaybackRequest(long handle, String playbackInfo) { return StandInCloud.playbackRequest(handle, playbackInfo); }

    @Implementation
    protected String sendFavorDevicesGetDataRequest(long handle, String getDataInfo) { return StandInCloud.getData(handle, getDataInfo); }

    @Implementation
    protected long sendDeviceHttpCommmand(long handle, String httpCommand) { return StandInCloud.httpCommand(handle, httpCommand); }

    /**
     * The V2 form carries no handle and is served as handle 0, which no session ever gets (ids
     * start at 1). The camera commands update_fw, get_update_fw_progress and set_cloudcam_config
     * therefore answer -1 here, while the account-level commands still get a request id.
     */
    @Implementation
    protected long sendDeviceHttpCommmandV2(String httpCommand) { return StandInCloud.httpCommand(0, httpCommand); }

    @Implementation
    protected long getCloudCamConfigInfo(long handle) { return StandInCloud.getConfig(handle); }

    @Implementation
    protected long modifyCloudCamConfigInfo(long handle, String cameraName, Boolean irLed, Boolean alarmLed,
                                            Boolean monitor, Boolean mobileNotify, MobileNotifyConfig config,
                                            Integer timeZone, Integer orientation, Integer resolution) {
        return StandInCloud.modifyConfig(handle, cameraName, irLed, alarmLed, monitor, mobileNotify, config,
                timeZone, orientation, resolution);
    }

    @Implementation
    protected long getOnlineStatus(long handle) { return StandInCloud.onlineStatus(handle); }

    @Implementation
    protected long mobileNotifyManager(long handle, String mobileToken, String mobileApName, String mobileName, boolean enable) { return StandInCloud.mobileNotify(handle, mobileToken, mobileApName, mobileName, enable); }

    /**
     * bindIpv4 is passed on as StandInCloud.loginCloud's third argument, which is never read. The
     * login is decided only by the in-memory account and password, and no socket is opened.
     */
    @Implementation
    protected String loginMyGVcloud(String account, String password, String bindIpv4) { return StandInCloud.loginCloud(account, password, bindIpv4); }

    @Implementation
    protected String logoutMyGVcloud(String userName, String password) { return StandInCloud.logout(userName, password); }
}
