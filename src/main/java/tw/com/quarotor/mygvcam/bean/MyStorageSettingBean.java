/*
 * Serializable settings for one storage target: a key id, a display name, and the host, path, user
 * name and password of an SMB share, each with a plain getter and setter.
 */
package tw.com.quarotor.mygvcam.bean;

import java.io.Serializable;

public class MyStorageSettingBean implements Serializable {

    /**
     * Fixed, so instances serialized earlier still deserialize after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -4868702508458126910L;
    /**
     * A boxed Long, so null means no key has been set.
     */
    private Long keyId;
    private String smb_hostname;
    private String smb_password;
    private String smb_path;
    private String smb_username;
    private String storage_name;

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getSmb_hostname() {
        return smb_hostname;
    }

    public void setSmb_hostname(String smb_hostname) {
        this.smb_hostname = smb_hostname;
    }

    public String getSmb_path() {
        return smb_path;
    }

    public void setSmb_path(String smb_path) {
        this.smb_path = smb_path;
    }

    public String getSmb_username() {
        return smb_username;
    }

    public void setSmb_username(String smb_username) {
        this.smb_username = smb_username;
    }

    public String getSmb_password() {
        return smb_password;
    }

    public void setSmb_password(String smb_password) {
        this.smb_password = smb_password;
    }

    public String getStorage_name() {
        return storage_name;
    }

    public void setStorage_name(String storage_name) {
        this.storage_name = storage_name;
    }
}
