/*
 * Carries the answer to a disk query: a query id, an integer result and a list of HddInfo. Each
 * HddInfo describes one disk by id, type string, total and free size, and its own list of
 * HddPartitions, giving a bean-to-disk-to-partition tree. Every field is a plain value with
 * getters and setters and no validation. Both lists start as null, and their getters return the
 * stored references themselves.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The type Query device hdd bean.
 *
 */
public class QueryDeviceHddBean implements Cloneable, Serializable
{
    private static final long serialVersionUID = 4121409242642771250L;

    private long queryId; // query id
    /**
     * Kept as a raw int; nothing in this class interprets the value.
     */
    private int hdd_result; // Result
    /**
     * Stays null until setHdd_info_list is called, so callers must check it before iterating.
     */
    private List<HddInfo> hdd_info_list; // List

    public long getQueryId() {
        return queryId;
    }

    public void setQueryId(long queryId) {
        this.queryId = queryId;
    }

    public int getHdd_result() {
        return hdd_result;
    }

    public void setHdd_result(int hdd_result) {
        this.hdd_result = hdd_result;
    }

    public List<HddInfo> getHdd_info_list() {
        return hdd_info_list;
    }

    public void setHdd_info_list(List<HddInfo> hdd_info_list) {
        this.hdd_info_list = hdd_info_list;
    }

    /**
     * The type Hdd partitions.
     *
     */
    public static class HddPartitions implements Serializable {
        private static final long serialVersionUID = 2401715891973007428L;

        private int partition_id; //磁區ID
        /**
         * Partition sizes are int, so a size in MB can reach at most 2,147,483,647 MB, about 2 PB.
         * The class does not check that the free size stays within the total size.
         */
        private int partition_total_size;//磁碟大小MB
        private int partition_total_free_size;//剩餘大小
        private String partition_name;//名稱

        public int getPartition_total_size() {
            return partition_total_size;
        }

        public void setPartition_total_size(int partition_total_size) {
            this.partition_total_size = partition_total_size;
        }

        public String getPartition_name() {
            return partition_name;
        }

        public void setPartition_name(String partition_name) {
            this.partition_name = partition_name;
        }

        public int getPartition_total_free_size() {
            return partition_total_free_size;
        }

        public void setPartition_total_free_size(int partition_total_free_size) {
            this.partition_total_free_size = partition_total_free_size;
        }

        public int getPartition_id() {
            return partition_id;
        }

        public void setPartition_id(int partition_id) {
            this.partition_id = partition_id;
        }
    }

    /**
     * The type Hdd info.
     *
     */
    public static class HddInfo implements Serializable {
        private static final long serialVersionUID = 3281154158834588166L;
        private int disk_id; //DISKID
        private String disk_type; //HDD(SDK)、USB(SDK)
        /**
         * Disk sizes are ints with no unit fixed by this class.
         */
        private int disk_total_size; //磁碟大小
        private int disk_total_free_size; //總剩餘大小
        /**
         * Stays null until setPartitions is called; an empty list and an unset list are different
         * states.
         */
        private List<HddPartitions> partitions; //磁區列表

        public int getDisk_id() {
            return disk_id;
        }

        public void setDisk_id(int disk_id) {
            this.disk_id = disk_id;
        }

        public List<HddPartitions> getPartitions() {
            return partitions;
        }

        public void setPartitions(List<HddPartitions> partitions) {
            this.partitions = partitions;
        }

        public String getDisk_type() {
            return disk_type;
        }

        public void setDisk_type(String disk_type) {
            this.disk_type = disk_type;
        }

        public int getDisk_total_size() {
            return disk_total_size;
        }

        public void setDisk_total_size(int disk_total_size) {
            this.disk_total_size = disk_total_size;
        }

        public int getDisk_total_free_size() {
            return disk_total_free_size;
        }

        public void setDisk_total_free_size(int disk_total_free_size) {
            this.disk_total_free_size = disk_total_free_size;
        }
    }
}
