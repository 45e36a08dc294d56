/*
 * Holds one playback-list result: a result code, a type string, a device id, an optional YUV data
 * bean, a file-based flag and a list of RpbEventListData entries. Each entry describes one
 * recorded event by its start time, preview image URL, storage location, path and optional length.
 * All state sits in plain fields read and written through accessors, with no checks and no
 * required order of calls. The whole object graph is Serializable, which works only if the
 * referenced DeviceVideoInfoYUVDataBean is serializable as well.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlaybackListInfoBean implements Serializable
{
    private static final long serialVersionUID = 1868198821176631663L;

    /**
     * Starts at -1 rather than Java's default 0, so getCode on a fresh bean returns -1 until
     * setCode is called.
     */
    private int code = -1;
    /**
     * Defaults to an empty string, so getType on a fresh bean is non-null unless setType(null) is
     * called.
     */
    private String type = "";
    private long deviceId;//0:設備 >0:devidce_id
    private DeviceVideoInfoYUVDataBean deviceVideoInfoYUVDataBean;
    private boolean fileBase;
    /**
     * Starts as an empty ArrayList, so a fresh bean never returns null here. The getter hands out
     * this same list, so adding to it changes the bean. The setter replaces the reference and
     * accepts null.
     */
    private List<RpbEventListData> eventListData = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceVideoInfoYUVDataBean getDeviceVideoInfoYUVDataBean() {
        return deviceVideoInfoYUVDataBean;
    }

    public void setDeviceVideoInfoYUVDataBean(DeviceVideoInfoYUVDataBean deviceVideoInfoYUVDataBean) {
        this.deviceVideoInfoYUVDataBean = deviceVideoInfoYUVDataBean;
    }

    public boolean isFileBase() {
        return fileBase;
    }

    public void setFileBase(boolean fileBase) {
        this.fileBase = fileBase;
    }

    public List<RpbEventListData> getEventListData() {
        return eventListData;
    }

    public void setEventListData(List<RpbEventListData> eventListData) {
        this.eventListData = eventListData;
    }

    public static class RpbEventListData implements Serializable{
        private static final long serialVersionUID = 9120609241286657857L;

        /**
         * startTime defaults to 0, while isDstRollbackEvent and videoLengthSec default to null.
         * Auto-unboxing those two to boolean or int throws NullPointerException until they are
         * set, so callers must check for null first.
         */
        private Integer startTime = 0;
        private String preViewImageUrl = "";
        private Boolean isDstRollbackEvent = null;
        private String fileLoc = "";
        private String filePath = "";
        private Integer videoLengthSec = null;

        public Integer getStartTime() {
            return startTime;
        }

        public void setStartTime(Integer startTime) {
            this.startTime = startTime;
        }

        public String getPreViewImageUrl() {
            return preViewImageUrl;
        }

        public void setPreViewImageUrl(String preViewImageUrl) {
            this.preViewImageUrl = preViewImageUrl;
        }

        public Boolean getIsDstRollbackEvent() {
            return isDstRollbackEvent;
        }

        public void setIsDstRollbackEvent(Boolean dstRollbackEvent) {
            isDstRollbackEvent = dstRollbackEvent;
        }

        public String getFileLoc() {
            return fileLoc;
        }

        public void setFileLoc(String fileLoc) {
            this.fileLoc = fileLoc;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public Integer getVideoLengthSec() {
            return videoLengthSec;
        }

        public void setVideoLengthSec(Integer videoLengthSec) {
            this.videoLengthSec = videoLengthSec;
        }
    }
}
