/*
 * Serializable notification record: an int id, owning user id, status and creation time as
 * Strings, and a nested message object carrying the event details. Both classes are plain holders
 * with getters and setters. Nothing here parses the time strings, checks the status value or
 * converts between the time fields.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

public class NotificationInfoBean implements Serializable {
    private static final long serialVersionUID = -5548773023101638504L;

    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int notification_id;
    private String user_id;
    private String status;
    /**
     * Null until set, so callers of getMessage_text must handle a record that carries no message.
     */
    private NotificationMessageText message_text;
    /**
     * Kept as a String; no format is enforced.
     */
    private String create_time;

    public int getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public NotificationMessageText getMessage_text() {
        return message_text;
    }

    public void setMessage_text(NotificationMessageText message_text) {
        this.message_text = message_text;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Nested message payload that is serialized along with its parent. The numeric fields are
     * primitive longs that read 0 when unset, while the String fields read null.
     */
    public static class NotificationMessageText implements Serializable {
        private static final long serialVersionUID = 9059192823413195281L;
        private long i1;
        private long i2;
        private long i3;
        /**
         * s_type, h_type and e_type are kept as raw longs, with no mapping to named constants in
         * this class.
         */
        private long s_type;
        private long h_type;
        /**
         * object_id and h_id are Strings, unlike e_id, which is a long.
         */
        private String object_id;
        private String h_name;
        private String h_id;
        /**
         * e_time and utc_time are separate raw longs. The class applies no time zone,
         * daylight-saving or unit conversion between them.
         */
        private long e_time;
        private long utc_time;
        /**
         * Boxed Boolean, so besides true and false it can be null, which keeps an absent value
         * distinct from false.
         */
        private Boolean is_dst_rollback;
        /**
         * Stored as given; nothing here checks that it names a real time zone.
         */
        private String time_zone_id;
        private long e_type;
        private long e_id;
        private String dev_name;

        public long getS_type() {
            return s_type;
        }

        public void setS_type(long s_type) {
            this.s_type = s_type;
        }

        public long getH_type() {
            return h_type;
        }

        public void setH_type(long h_type) {
            this.h_type = h_type;
        }

        public String getH_id() {
            return h_id;
        }

        public void setH_id(String h_id) {
            this.h_id = h_id;
        }

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public String getH_name() {
            return h_name;
        }

        public void setH_name(String h_name) {
            this.h_name = h_name;
        }

        public long getE_time() {
            return e_time;
        }

        public void setE_time(long e_time) {
            this.e_time = e_time;
        }

        public long getUtc_time() {
            return utc_time;
        }

        public void setUtc_time(long utc_time) {
            this.utc_time = utc_time;
        }

        public Boolean getIs_dst_rollback() {
            return is_dst_rollback;
        }

        public void setIs_dst_rollback(Boolean is_dst_rollback) {
            this.is_dst_rollback = is_dst_rollback;
        }

        public String getTime_zone_id() {
            return time_zone_id;
        }

        public void setTime_zone_id(String time_zone_id) {
            this.time_zone_id = time_zone_id;
        }

        public long getE_type() {
            return e_type;
        }

        public void setE_type(long e_type) {
            this.e_type = e_type;
        }

        public long getE_id() {
            return e_id;
        }

        public void setE_id(long e_id) {
            this.e_id = e_id;
        }

        public long getI1() {
            return i1;
        }

        public void setI1(long i1) {
            this.i1 = i1;
        }

        public long getI2() {
            return i2;
        }

        public void setI2(long i2) {
            this.i2 = i2;
        }

        public long getI3() {
            return i3;
        }

        public void setI3(long i3) {
            this.i3 = i3;
        }

        public String getDev_name() {
            return dev_name;
        }

        public void setDev_name(String dev_name) {
            this.dev_name = dev_name;
        }
    }

}
