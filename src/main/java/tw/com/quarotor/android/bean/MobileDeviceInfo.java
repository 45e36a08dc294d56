/*
 * Serializable record of one mobile device entry. It holds eight String fields that are read and
 * written only through plain getters and setters, with no validation or derived values.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

public class MobileDeviceInfo implements Serializable {
    private static final long serialVersionUID = 8296945932284952984L;

    /**
     * All eight fields share one declaration and start as null. create_time is kept as a String,
     * so no date parsing or format checking happens here.
     */
    private String mobile_model, mobile_id,
    app_id,mobile_name,mobile_token,endpoint_arn,user_id,create_time;

    public String getMobile_model() {
        return mobile_model;
    }

    public void setMobile_model(String mobile_model) {
        this.mobile_model = mobile_model;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getMobile_name() {
        return mobile_name;
    }

    public void setMobile_name(String mobile_name) {
        this.mobile_name = mobile_name;
    }

    public String getMobile_token() {
        return mobile_token;
    }

    /**
     * The token is stored verbatim; nothing here trims, checks or encodes it.
     */
    public void setMobile_token(String mobile_token) {
        this.mobile_token = mobile_token;
    }

    public String getEndpoint_arn() {
        return endpoint_arn;
    }

    public void setEndpoint_arn(String endpoint_arn) {
        this.endpoint_arn = endpoint_arn;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
