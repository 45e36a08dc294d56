/*
 * Plain holder for one mobile notification setting: type, token and app name as Strings plus an
 * enable flag, with no logic beyond getters and setters.
 */
package tw.com.quarotor.android.bean;

/**
 * Unlike the other beans in this package, it does not implement Serializable, so it cannot be
 * written through Java object streams.
 */
public class MobileNotifyConfig {
    private String mobile_type;
    private String mobile_token;
    private String mobile_ap_name;
    /**
     * Primitive boolean, so a new config reads as disabled until setMobile_enable(true) is called,
     * while the String fields start as null.
     */
    private boolean mobile_enable;

    public String getMobile_type() {
        return mobile_type;
    }

    public void setMobile_type(String mobile_type) {
        this.mobile_type = mobile_type;
    }

    public String getMobile_token() {
        return mobile_token;
    }

    public void setMobile_token(String mobile_token) {
        this.mobile_token = mobile_token;
    }

    public String getMobile_ap_name() {
        return mobile_ap_name;
    }

    public void setMobile_ap_name(String mobile_ap_name) {
        this.mobile_ap_name = mobile_ap_name;
    }

    public boolean isMobile_enable() {
        return mobile_enable;
    }

    public void setMobile_enable(boolean mobile_enable) {
        this.mobile_enable = mobile_enable;
    }
}
