/*
 * Holds statistics for one host: a host id, a QueryStatisticsDataType, and a list of
 * StatisticsDataInfo, one per device index. Each StatisticsDataInfo holds its own list of
 * StatisticsInfo records, giving a host-to-device-to-record tree. A record carries time fields
 * plus both transaction fields (count, amount) and counter fields (in, out). The enum's comments
 * pair types 0 and 1 with POS records and types 2 and 3 with people counts. Both lists are
 * declared as ArrayList and start null.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The type Query statistics data info bean.
 *
 */
public class QueryStatisticsDataInfoBean implements Serializable
{
    private static final long serialVersionUID = -5541761214857251595L;

    private String host_id; // Host ID
    /**
     * Java serialization writes an enum constant by its name, not by getValue, so renaming a
     * constant stops older serialized data from being read back.
     */
    private QueryStatisticsDataType statistics_data_type; // 數據類型
    private ArrayList<StatisticsDataInfo> statistics_data_list; // 數據列表

    public String getHost_id() {
        return host_id;
    }

    public void setHost_id(String host_id) {
        this.host_id = host_id;
    }

    public ArrayList<StatisticsDataInfo> getStatistics_data_list() {
        return statistics_data_list;
    }

    public void setStatistics_data_list(ArrayList<StatisticsDataInfo> statistics_data_list) {
        this.statistics_data_list = statistics_data_list;
    }

    public QueryStatisticsDataType getStatistics_data_type() {
        return statistics_data_type;
    }

    public void setStatistics_data_type(QueryStatisticsDataType statistics_data_type) {
        this.statistics_data_type = statistics_data_type;
    }

    /**
     * The enum Query statistics data type.
     *
     */
    public enum QueryStatisticsDataType {
        QueryStatisticsDataTypePosTransLogHour(0), // 表示POS機 以小時為單位
        QueryStatisticsDataTypePosTransLogDay(1), // 表示POS機 以天為單位
        QueryStatisticsDataTypeCounterLogHour(2), // 表示人流 以小時為單位
        QueryStatisticsDataTypeCounterLogDay(3); // 表示人流 以天為單位

        /**
         * Each constant passes its code through the constructor, and getValue returns it. The
         * codes 0 to 3 match ordinal() today, but reordering the constants would change only
         * ordinal(), so getValue is the stable number.
         */
        private int v;

        /**
         * Enum constructors are implicitly private, so only the four constants above exist.
         */
        QueryStatisticsDataType(int v) {
            this.v = v;
        }

        public int getValue() {
            return this.v;
        }
    }

    /**
     * The type Statistics data info.
     *
     */
    public static class StatisticsDataInfo implements Serializable {
        private static final long serialVersionUID = -5285903293710977878L;

        /**
         * Identifies the device within the host given by the outer bean's host_id.
         */
        private int device_index; // Device index
        private ArrayList<StatisticsInfo> statistics_info_list; // 數據列表

        public int getDevice_index() {
            return device_index;
        }

        public void setDevice_index(int device_index) {
            this.device_index = device_index;
        }

        public ArrayList<StatisticsInfo> getStatistics_info_list() {
            return statistics_info_list;
        }

        public void setStatistics_info_list(ArrayList<StatisticsInfo> statistics_info_list) {
            this.statistics_info_list = statistics_info_list;
        }

        /**
         * The type Statistics info.
         *
         */
        public static class StatisticsInfo implements Serializable {
            private static final long serialVersionUID = 2646786490321545668L;

            /**
             * All times are long, and this class fixes no unit or epoch for them.
             */
            private long event_time; // 事件時間
            private long local_time; // 本地時間
            private long start_time; // 開始時間
            private long trans_count; // 交易次數
            /**
             * Only the amount is floating-point; every other numeric field in a record is a long.
             */
            private double trans_amount; // 交易總額
            /**
             * A record has both transaction and counter fields; whichever pair a data type does
             * not use keeps the default 0 unless set.
             */
            private long counter_in; // 流量進入累計
            private long counter_out; // 流量內出累計

            public long getEvent_time() {
                return event_time;
            }

            public void setEvent_time(long event_time) {
                this.event_time = event_time;
            }

            public long getLocal_time() {
                return local_time;
            }

            public void setLocal_time(long local_time) {
                this.local_time = local_time;
            }

            public long getStart_time() {
                return start_time;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public long getTrans_count() {
                return trans_count;
            }

            public void setTrans_count(long trans_count) {
                this.trans_count = trans_count;
            }

            public double getTrans_amount() {
                return trans_amount;
            }

            public void setTrans_amount(double trans_amount) {
                this.trans_amount = trans_amount;
            }

            public long getCounter_in() {
                return counter_in;
            }

            public void setCounter_in(long counter_in) {
                this.counter_in = counter_in;
            }

            public long getCounter_out() {
                return counter_out;
            }

            public void setCounter_out(long counter_out) {
                this.counter_out = counter_out;
            }
        }
    }
}
