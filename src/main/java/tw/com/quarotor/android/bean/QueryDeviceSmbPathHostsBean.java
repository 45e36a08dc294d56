/*
 * Same shape as the SMB hosts bean with an added int result: a query id, the result and a list of
 * SmbPathHosts name/path pairs. All fields are plain, unchecked and null or 0 until set.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The type Query device smb path hosts bean.
 *
 */
public class QueryDeviceSmbPathHostsBean implements Cloneable, Serializable
{
    private static final long serialVersionUID = 7379441780892931670L;

    private long queryId; // query id
    /**
     * Stored as given; nothing here interprets it or ties it to whether the list is filled.
     */
    private int smb_path_hosts_result; // Result
    /**
     * The field name starts with a capital letter, and its accessors are getSmbPathHostsList and
     * setSmbPathHostsList, unlike the snake-case names of the other members. Any name-based mapper
     * filling this bean has to use these names.
     */
    private List<SmbPathHosts> SmbPathHostsList; // List

    public long getQueryId() {
        return queryId;
    }

    public void setQueryId(long queryId) {
        this.queryId = queryId;
    }

    public List<SmbPathHosts> getSmbPathHostsList() {
        return SmbPathHostsList;
    }

    public void setSmbPathHostsList(List<SmbPathHosts> smbPathHostsList) {
        this.SmbPathHostsList = smbPathHostsList;
    }

    public int getSmb_path_hosts_result() {
        return smb_path_hosts_result;
    }

    public void setSmb_path_hosts_result(int smb_path_hosts_result) {
        this.smb_path_hosts_result = smb_path_hosts_result;
    }

    /**
     * The type Smb path hosts.
     *
     */
    public static class SmbPathHosts implements Serializable {
        private static final long serialVersionUID = 6672090805883991144L;

        private String smb_host_name; //SMB 路徑名稱
        private String smb_host_path; //SMB 路徑IP

        public String getSmb_host_name() {
            return smb_host_name;
        }

        public void setSmb_host_name(String smb_host_name) {
            this.smb_host_name = smb_host_name;
        }

        public String getSmb_host_path() {
            return smb_host_path;
        }

        public void setSmb_host_path(String smb_host_path) {
            this.smb_host_path = smb_host_path;
        }
    }
}
