/*
 * Says whether a numeric device type belongs to a fixed list of camera models, so a caller can
 * choose the second stream on a weak GPU.
 */
package tw.com.quarotor.module.liveview.utils;

import tw.com.quarotor.android.GeolibDeviceType;

/**
 * Device-type rules for drawing on weak GPUs.
 */
public class IpCamUtil {

    /**
     * The 5-megapixel cameras (the *520 models), whose main stream (2592 wide) is larger than the
     * 2048 texture limit of a Tegra 2 GPU, so their second stream has to be used there.
     */
    private static final GeolibDeviceType[] RESIZE_DEVICE_TYPES = {
            GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM365_BX520,
            GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_MFD520,
            GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_BL520,
            GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_FE520,
            GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_VD520,
            GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_PT520,
            GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_PTZ520,
            GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_FD520,
            GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_CB520,
            GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_MDR520,
            GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_FER520,
    };

    /**
     * Compares deviceType with each constant's value(). Any number not in the list, including an
     * unknown type, gives false; the scan runs linearly over the eleven entries.
     */
    public static boolean isNeedResizeByDeviceType(int deviceType) {
        for (GeolibDeviceType type : RESIZE_DEVICE_TYPES) {
            if (type.value() == deviceType) {
                return true;
            }
        }
        return false;
    }
}
