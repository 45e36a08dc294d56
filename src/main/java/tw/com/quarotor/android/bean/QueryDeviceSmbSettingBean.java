/*
 * Holds the SMB setting returned for a query: a query id, an int result, and path, username and
 * password strings. These are plain fields with accessors and no nested types. The strings are
 * null until set, and nothing validates them.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

/**
 * The type Query device smb setting bean.
 *
 */
public class QueryDeviceSmbSettingBean implements Cloneable, Serializable
{
    private static final long serialVersionUID = -3959253667824292328L;

    private long queryId; // query id
    /**
     * The class does not tie this result to whether the path, username and password fields are
     * filled.
     */
    private int smb_setting_result; // Result
    private String smb_setting_path;//設定的SMB 路徑
    private String smb_setting_username;//設定的SMB 帳號
    /**
     * The field is not transient, so default Java serialization writes it along with the other
     * fields.
     */
    private String smb_setting_password;//設定的SMB 密碼

    public long getQueryId() {
        return queryId;
    }

    public void setQueryId(long queryId) {
        this.queryId = queryId;
    }

    public int getSmb_setting_result() {
        return smb_setting_result;
    }

    public void setSmb_setting_result(int smb_setting_result) {
        this.smb_setting_result = smb_setting_result;
    }

    public String getSmb_setting_path() {
        return smb_setting_path;
    }

    public void setSmb_setting_path(String smb_setting_path) {
        this.smb_setting_path = smb_setting_path;
    }

    public String getSmb_setting_username() {
        return smb_setting_username;
    }

    public void setSmb_setting_username(String smb_setting_username) {
        this.smb_setting_username = smb_setting_username;
    }

    public String getSmb_setting_password() {
        return smb_setting_password;
    }

    public void setSmb_setting_password(String smb_setting_password) {
        this.smb_setting_password = smb_setting_password;
    }
}
