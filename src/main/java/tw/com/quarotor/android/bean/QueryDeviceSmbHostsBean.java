/*
 * Carries the SMB host list returned for a query: a query id plus a list of SmbHosts, each holding
 * a name string and a path string. The fields are plain and unchecked. The list starts null, and
 * its getter returns the stored reference itself.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The type Query device smb hosts bean.
 *
 */
public class QueryDeviceSmbHostsBean implements Cloneable, Serializable
{
    private static final long serialVersionUID = 7515754280573939136L;

    private long queryId; // query id
    /**
     * Unlike QueryDeviceSmbPathHostsBean, this bean has no result field, so callers can only
     * inspect this list, which stays null until set.
     */
    private List<SmbHosts> smb_hosts_list; // List

    public long getQueryId() {
        return queryId;
    }

    public void setQueryId(long queryId) {
        this.queryId = queryId;
    }

    public List<SmbHosts> getSmb_hosts_list() {
        return smb_hosts_list;
    }

    public void setSmb_hosts_list(List<SmbHosts> smb_hosts_list) {
        this.smb_hosts_list = smb_hosts_list;
    }

    /**
     * The type Smb hosts.
     *
     */
    public static class SmbHosts implements Serializable {
        private static final long serialVersionUID = 2086405390323779807L;

        /**
         * Both strings are null until their setters run.
         */
        private String smb_host_name; //smb hosts名稱
        private String smb_host_path; //smb hosts路徑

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
