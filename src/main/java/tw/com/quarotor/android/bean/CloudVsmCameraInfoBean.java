/*
 * Models a cloud video-server response as nested serializable records. The top level holds an
 * online flag, two timestamps and two lists: one of storage pools, each listing its drives, and
 * one of cameras. Nothing is computed here; each accessor stores or returns its field directly.
 * Both list fields stay null until their setters run, so callers must null-check before iterating.
 * The Boolean fields can also be null, meaning the value was not supplied.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable along with both nested classes and their elements, so a whole tree of storage
 * pools, drives and cameras can travel as one serialized object.
 */
public class CloudVsmCameraInfoBean implements Serializable {

    private static final long serialVersionUID = 7470953849832122881L;
    /**
     * Wrapper type: null when not supplied, and unboxing it in a condition then throws
     * NullPointerException.
     */
    private Boolean online;
    /**
     * The list reference is kept and handed back without copying, so edits made through
     * getStorageInfo change this bean.
     */
    private ArrayList<CloudVsmStorageInfo> storageInfo;
    // UTC 時間為1970/1/1 至今秒數
    private long vipExpireTime;
    // UTC 時間為1970/1/1 至今秒數
    private long cameraLastUpdateTime;
    /**
     * Follows the same sharing rule as storageInfo: getCameraInfo returns the stored list itself,
     * or null if never set.
     */
    private ArrayList<CloudVsmCameraInfo> cameraInfo;

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public long getCameraLastUpdateTime() {
        return cameraLastUpdateTime;
    }

    public void setCameraLastUpdateTime(long cameraLastUpdateTime) {
        this.cameraLastUpdateTime = cameraLastUpdateTime;
    }

    public ArrayList<CloudVsmCameraInfo> getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(ArrayList<CloudVsmCameraInfo> cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public ArrayList<CloudVsmStorageInfo> getStorageInfo() {
        return storageInfo;
    }

    public void setStorageInfo(ArrayList<CloudVsmStorageInfo> storageInfo) {
        this.storageInfo = storageInfo;
    }

    /**
     * One storage pool with its recycle settings and a list of drive records.
     */
    public static class CloudVsmStorageInfo implements Serializable {
        private static final long serialVersionUID = -514510910435672389L;
        private int storageIndex;
        private String storageName;
        /**
         * Nullable Boolean; null means the recycle setting was not supplied, which is distinct
         * from false.
         */
        private Boolean recycelEnabled;
        /**
         * Held as a long, so thresholds above the int limit of 2,147,483,647 still fit.
         */
        private long recycleThresholdKB;
        /**
         * Day count as an int; reads 0 until set.
         */
        private int recycleKeepday;
        /**
         * Null until setDrives is called; the getter returns the stored list itself.
         */
        private ArrayList<CloudVsmStorageDrivesInfo> drives;

        public int getStorageIndex() {
            return storageIndex;
        }

        public void setStorageIndex(int storageIndex) {
            this.storageIndex = storageIndex;
        }

        public String getStorageName() {
            return storageName;
        }

        public void setStorageName(String storageName) {
            this.storageName = storageName;
        }

        public Boolean getRecycelEnabled() {
            return recycelEnabled;
        }

        public void setRecycelEnabled(Boolean recycelEnabled) {
            this.recycelEnabled = recycelEnabled;
        }

        public long getRecycleThresholdKB() {
            return recycleThresholdKB;
        }

        public void setRecycleThresholdKB(long recycleThresholdKB) {
            this.recycleThresholdKB = recycleThresholdKB;
        }

        public int getRecycleKeepday() {
            return recycleKeepday;
        }

        public void setRecycleKeepday(int recycleKeepday) {
            this.recycleKeepday = recycleKeepday;
        }

        public ArrayList<CloudVsmStorageDrivesInfo> getDrives() {
            return drives;
        }

        public void setDrives(ArrayList<CloudVsmStorageDrivesInfo> drives) {
            this.drives = drives;
        }

        /**
         * One drive inside a storage pool, with its type, path and two size values.
         */
        public static class CloudVsmStorageDrivesInfo implements Serializable {
            private static final long serialVersionUID = -146682641959001890L;

            private String drivesType;
            private String path;
            /**
             * Both size fields are longs, and the bean does no arithmetic on them. Derived figures
             * such as used space (total minus free, e.g. 1,000,000 - 250,000 = 750,000) are left
             * to callers.
             */
            private long totalSizeKB;
            private long freeSizeKb;

            public String getDrivesType() {
                return drivesType;
            }

            public void setDrivesType(String drivesType) {
                this.drivesType = drivesType;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public long getTotalSizeKB() {
                return totalSizeKB;
            }

            public void setTotalSizeKB(long totalSizeKB) {
                this.totalSizeKB = totalSizeKB;
            }

            public long getFreeSizeKb() {
                return freeSizeKb;
            }

            public void setFreeSizeKb(long freeSizeKb) {
                this.freeSizeKb = freeSizeKb;
            }
        }
    }

    /**
     * One camera entry. isConnected and monitorEnabled are nullable Booleans, so null means not
     * reported and must be checked before unboxing.
     */
    public static class CloudVsmCameraInfo implements Serializable {
        private static final long serialVersionUID = 4858159830190590134L;
        private int cameraIndex;
        private String cameraName;
        private Boolean isConnected;
        private Boolean monitorEnabled;
        /**
         * Free-form string; this class enforces no set of allowed values.
         */
        private String monitorType;

        public int getCameraIndex() {
            return cameraIndex;
        }

        public void setCameraIndex(int cameraIndex) {
            this.cameraIndex = cameraIndex;
        }

        public String getCameraName() {
            return cameraName;
        }

        public void setCameraName(String cameraName) {
            this.cameraName = cameraName;
        }

        public Boolean getIsConnected() {
            return isConnected;
        }

        public void setIsConnected(Boolean connected) {
            isConnected = connected;
        }

        public Boolean getMonitorEnabled() {
            return monitorEnabled;
        }

        public void setMonitorEnabled(Boolean monitorEnabled) {
            this.monitorEnabled = monitorEnabled;
        }

        public String getMonitorType() {
            return monitorType;
        }

        public void setMonitorType(String monitorType) {
            this.monitorType = monitorType;
        }
    }
}
