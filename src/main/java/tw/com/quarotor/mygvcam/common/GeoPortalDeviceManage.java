package tw.com.quarotor.mygvcam.common;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.bean.OneServerHostBean;
import tw.com.quarotor.mygvcam.utils.DbUtil;

/**
 * Process-wide holder of the portal device list; all state is static and shared.
 */
public class GeoPortalDeviceManage {
    private static final String TAG = GeoDeviceManagement.class.getSimpleName();

    private static List<OneServerHostBean> deviceList = new ArrayList<>();

    /**
     * Clears the current list before adopting the caller's list by reference, so later edits here
     * change the caller's list too.
     */
    public static void setDeviceList(List<OneServerHostBean> deviceList) {
        GeoPortalDeviceManage.deviceList.clear();
        GeoPortalDeviceManage.deviceList = deviceList;
    }

    /**
     * Returns clones, so changes to the result never reach the stored list; a null list yields an
     * empty copy.
     */
    public static List<OneServerHostBean> getDeviceList() {
        List<OneServerHostBean> cloneList = new ArrayList<>();
        if (null != deviceList) {
            for (OneServerHostBean oneServerHostBean : deviceList) {
                cloneList.add(oneServerHostBean.clone());
            }
        }
        return cloneList;
    }

    public static void clearDeviceList() {
        GeoPortalDeviceManage.deviceList.clear();
    }

    /**
     * True only after setDeviceList was given null; clearDeviceList leaves an empty list, not
     * null.
     */
    public static boolean isNotInitList() {
        return deviceList == null;
    }

    /**
     * Appends the beans themselves, not copies; a null list argument throws.
     */
    public static void appendDeviceListFromMyDeviceInfoBean(List<OneServerHostBean> list) {
        for (OneServerHostBean mdf : list) {
            deviceList.add(mdf);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the list.
     */
    public static OneServerHostBean removeDeviceByIndex(int index) {
        return deviceList.remove(index);
    }

    //modify this device from cloud device list
    public static void modifyCloudDeviceListByIndex(int index, OneServerHostBean newOneServerHostBean) {
        MyDeviceInfoBean modifiyMyDeviceInfoBean = newOneServerHostBean.getDeviceInfoBean();
        String tmpRelay_server = modifiyMyDeviceInfoBean.getRelay_server();
        String tmpCommandPort = modifiyMyDeviceInfoBean.getCommandPort();
        String tmpPassword = modifiyMyDeviceInfoBean.getPassword();
        String tmpUsername = modifiyMyDeviceInfoBean.getUsername();
        String tmpCameraIndex = modifiyMyDeviceInfoBean.getCameraIndex();
        String tmpEm = modifiyMyDeviceInfoBean.getEm();
        String tmpEu = modifiyMyDeviceInfoBean.getEu();
        long tmpLicenseExpireTime = modifiyMyDeviceInfoBean.getLicenseExpireTime();

        // Throws IndexOutOfBoundsException for a bad index; the replacement happens only when the
        // stored entry is non-null.
        OneServerHostBean originalOneServerHostBean = deviceList.get(index);
        if (null != originalOneServerHostBean) {
            MyDeviceInfoBean originalMyDeviceInfoBean = originalOneServerHostBean.getDeviceInfoBean();
            String origTmpRelay_server = originalMyDeviceInfoBean.getRelay_server();
            String origTmpCommandPort = originalMyDeviceInfoBean.getCommandPort();
            String origTmpPassword = originalMyDeviceInfoBean.getPassword();
            String origTmpUsername = originalMyDeviceInfoBean.getUsername();
            String origTmpCameraIndex = originalMyDeviceInfoBean.getCameraIndex();
            String origTmpEm = originalMyDeviceInfoBean.getEm();
            String origTmpEu = originalMyDeviceInfoBean.getEu();
            deviceList.set(index, newOneServerHostBean);
        }
    }

    //re-merge MyDeviceInfoBean to OneServerHostBean
    public static void reMergeGeoDevice() {
        List<MyDeviceInfoBean> mdfList = GeoDeviceManagement.getDeviceList();
        if (deviceList == null) {
            return;
        }
        // A size mismatch is only logged; merging still runs and unmatched entries keep their old
        // device info.
        if (deviceList.size() != mdfList.size()) {
            Log.e(TAG, "怪異!!! GeoDeviceManagement 和  GeoPortalDeviceManage 的list數量不一致!!,不過還是會執行merge動作!!");
        }

        // Matches by uid and takes the first match; an entry with a null device info or uid throws
        // here.
        for (OneServerHostBean oneServerHostBean : deviceList) {
            MyDeviceInfoBean myDeviceInfoBean = oneServerHostBean.getDeviceInfoBean();
            for (MyDeviceInfoBean matchMyDeviceInfoBean : mdfList) {
                if (matchMyDeviceInfoBean.getUid().equals(myDeviceInfoBean.getUid())) {
                    oneServerHostBean.setDeviceInfoBean(matchMyDeviceInfoBean);
                    break;
                }
            }
        }
    }

    public static void reSetUnreadCounter() {
        if (deviceList != null) {
            for (OneServerHostBean oneServerHostBean : deviceList) {
                MyDeviceInfoBean myDeviceInfoBean = oneServerHostBean.getDeviceInfoBean();
                if (null != myDeviceInfoBean) {
                    // Unread counts are looked up by user id and MAC and stored as a decimal
                    // string; entries without device info are skipped.
                    String deviceId = myDeviceInfoBean.getMac();
                    long result = DbUtil.getUnReadNotifyEventCount(oneServerHostBean.getUser_Id(), deviceId);
                    oneServerHostBean.setUnread_count("" + result);
                    Log.d(TAG, oneServerHostBean.getName() + ",Unread_count:" + result);
                }
            }
        }
    }
}
