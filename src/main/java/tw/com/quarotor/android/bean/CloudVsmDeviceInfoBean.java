/*
 * Describes a host device reached through a cloud service, together with sharing details, as a
 * serializable record of strings and one long. Each accessor reads or writes its field directly
 * without checks. Any string field may therefore be null, and share_start_time stays 0 until set.
 * The nested Permission class groups four nullable capability flags as its own serializable type.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

public class CloudVsmDeviceInfoBean implements Serializable {
    private static final long serialVersionUID = -7816565583418950501L;
    /**
     * Identifier strings are kept verbatim. The bean never checks their format or whether host_id
     * and device_id relate to each other.
     */
    private String host_id;
    private String host_name;
    private String host_type;
    private String service_id;
    private String device_id;
    // FF
    private String share_original_user_name;
    // FF Online Id
    private String share_original_uid;
    // FF Exclusive Id
    private String share_original_hid;
    /**
     * Stored as given, with no format check.
     */
    private String share_original_user_email;
    /**
     * Primitive long, so 0 stands for never set; this class fixes no unit for it.
     */
    private long share_start_time;
    public String getHost_id() {
        return host_id;
    }

    public void setHost_id(String host_id) {
        this.host_id = host_id;
    }

    public String getHost_name() {
        return host_name;
    }

    public void setHost_name(String host_name) {
        this.host_name = host_name;
    }

    public String getHost_type() {
        return host_type;
    }

    public void setHost_type(String host_type) {
        this.host_type = host_type;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getShare_original_user_name() {
        return share_original_user_name;
    }

    public void setShare_original_user_name(String share_original_user_name) {
        this.share_original_user_name = share_original_user_name;
    }

    public String getShare_original_uid() {
        return share_original_uid;
    }

    public void setShare_original_uid(String share_original_uid) {
        this.share_original_uid = share_original_uid;
    }

    public String getShare_original_hid() {
        return share_original_hid;
    }

    public void setShare_original_hid(String share_original_hid) {
        this.share_original_hid = share_original_hid;
    }

    public String getShare_original_user_email() {
        return share_original_user_email;
    }

    public void setShare_original_user_email(String share_original_user_email) {
        this.share_original_user_email = share_original_user_email;
    }

    public long getShare_start_time() {
        return share_start_time;
    }

    public void setShare_start_time(long share_start_time) {
        this.share_start_time = share_start_time;
    }

    /**
     * Holds four wrapper Booleans, where null means the permission was not reported, distinct from
     * false. Unboxing a null, as in if (p.getSupportLive()), throws NullPointerException; use
     * Boolean.TRUE.equals(...) where an unreported flag should count as not granted.
     */
    public static class Permission implements Serializable {
        private Boolean isSupportLive;
        private Boolean isSupportRpb;
        private Boolean isSupportNotification;
        private Boolean isSupportQueryEvent;

        public Boolean getSupportLive() {
            return isSupportLive;
        }

        public void setSupportLive(Boolean supportLive) {
            isSupportLive = supportLive;
        }

        public Boolean getSupportRpb() {
            return isSupportRpb;
        }

        public void setSupportRpb(Boolean supportRpb) {
            isSupportRpb = supportRpb;
        }

        public Boolean getSupportNotification() {
            return isSupportNotification;
        }

        public void setSupportNotification(Boolean supportNotification) {
            isSupportNotification = supportNotification;
        }

        public Boolean getSupportQueryEvent() {
            return isSupportQueryEvent;
        }

        public void setSupportQueryEvent(Boolean supportQueryEvent) {
            isSupportQueryEvent = supportQueryEvent;
        }
    }
}
