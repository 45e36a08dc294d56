/*
 * One host's part of a statistics request: which host, which device indexes under it, and the time
 * span to query. All values are fixed by the constructor, as there are no setters, except that the
 * index list is stored and returned by reference, so a caller who changes that list changes this
 * bean too. The constructor takes the values as given, with no check of nulls or of the order of
 * start and end times.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One host of a statistics query: its host id, the device indexes under it, and the query time
 * range of that host.
 */
public class QueryStatisticDataSelectedDeviceBean_v2 implements Serializable
{
    private String hostId;
    private long queryStartTime;
    private long queryEndTime;
    // 這是要查詢host底下哪些index array
    private List<Integer> indexArray;

    /**
     * The list argument is kept as is, not copied.
     */
    public QueryStatisticDataSelectedDeviceBean_v2(String hostId, long queryStartTime, long queryEndTime, List<Integer> indexArray) {
        this.hostId = hostId;
        this.queryStartTime = queryStartTime;
        this.queryEndTime = queryEndTime;
        this.indexArray = indexArray;
    }

    public String getHostId() {
        return hostId;
    }

    public long getQueryStartTime() {
        return queryStartTime;
    }

    public long getQueryEndTime() {
        return queryEndTime;
    }

    public List<Integer> getIndexArray() {
        return indexArray;
    }
}
