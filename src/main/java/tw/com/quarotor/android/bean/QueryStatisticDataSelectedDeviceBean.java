package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type Query statistic data selected device bean.
 *
 */
public class QueryStatisticDataSelectedDeviceBean implements Cloneable, Serializable
{
    private static final long serialVersionUID = -4779491194668874624L;

    // key和是host id , value是對應該的device list
    private Map<String, List<Integer>> selected_device_info_map;

    /**
     * Instantiates a new Query statistic data selected device bean.
     */
    public QueryStatisticDataSelectedDeviceBean() {
        // 初始化資料
        selected_device_info_map = new HashMap<>();
    }

    /**
     * Add device info.
     *
     * @param host_id     the host id
     * @param device_list the device list
     */
    public void add_device_info(String host_id, List<Integer> device_list) {
        // A repeated host_id replaces the earlier list rather than merging it; a null key or list
        // is accepted.
        selected_device_info_map.put(host_id, device_list);
    }

    /**
     * Get all of host id list list.
     *
     * @return the list
     */
    public List<String> get_all_of_host_id_list() {
        // 取得所有內容的 主機id
        List<String> host_id_list = new ArrayList<>();
        for (String host_id : selected_device_info_map.keySet()) {
            host_id_list.add(host_id);
        }

        return host_id_list;
    }

    /**
     * Get device indexes by host id list.
     *
     * @param host_id the host id
     * @return the list
     */
    public List<Integer> get_device_indexes_by_host_id(String host_id) {
        // Scans keys with equals, so the result matches a direct get; a null host_id throws
        // NullPointerException here.
        for (String device_host_id : selected_device_info_map.keySet()) {
            if (host_id.equals(device_host_id)) {
                return selected_device_info_map.get(host_id);
            }
        }

        // Null both when the host is absent and when it was added with a null list.
        return null;
    }
}
