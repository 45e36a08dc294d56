/*
 * Holds the reply to an auth-token check: the user account, a user token id, an auth token id and
 * the token's expiry time, as plain fields with accessors. The strings are null and the expiry is
 * 0 until set.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

/**
 * The type Verify auth token response info bean.
 *
 */
public class VerifyAuthTokenResponseInfoBean implements Serializable
{
    private static final long serialVersionUID = -4845757068750189420L;
    private String user_account; // User Account
    private String user_token_id; // User Token ID
    private String auth_token_id; // Auth Token ID
    /**
     * A long with no unit fixed in this class. Comparing it with a clock requires the producer's
     * unit: seconds and milliseconds since the epoch differ by a factor of 1000.
     */
    private long auth_token_expired_time; // Auth Token Expired Time

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public String getUser_token_id() {
        return user_token_id;
    }

    public void setUser_token_id(String user_token_id) {
        this.user_token_id = user_token_id;
    }

    public String getAuth_token_id() {
        return auth_token_id;
    }

    public void setAuth_token_id(String auth_token_id) {
        this.auth_token_id = auth_token_id;
    }

    public long getAuth_token_expired_time() {
        return auth_token_expired_time;
    }

    public void setAuth_token_expired_time(long auth_token_expired_time) {
        this.auth_token_expired_time = auth_token_expired_time;
    }
}
