/*
 * Converts one monitoring schedule entry between the camera config's half-hour counts and the
 * whole hours shown in the schedule list. The MonitorScheInfo constructor halves the start and end
 * counts, and toMonitorScheInfo doubles them back. getWeekDays maps each preset Week choice to its
 * days, and getWeekStatus runs that mapping in reverse to classify the stored day list. After
 * construction, only the run status can change.
 */
package tw.com.quarotor.mygvcam.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean;

/**
 * One row of the monitoring schedule list, in whole hours. It is built from and turned back into
 * the camera's CloudDeviceConfigInfoBean.MonitorScheInfo, which counts half hours.
 */
public class ScheduleClockBean implements Serializable {

    public enum Week {
        EVERYDAY,
        WEEDKDAY,
        WEEKEND,
        /**
         * Any other set of days; getWeekLists() names them.
         */
        CUSTOM
    }

    public enum Schedule {
        RUN,
        STOP
    }

    /**
     * In whole hours; toMonitorScheInfo doubles it to get a half-hour count.
     */
    private int startTime;
    private int endTime;
    /**
     * The chosen days. getWeekStatus needs this list to be non-null, and the MonitorScheInfo
     * constructor ensures that by putting an empty list in place of null.
     */
    private ArrayList<CloudDeviceConfigInfoBean.WEEK_DAY> weekLists;
    private Schedule scheduleStatus;

    public ScheduleClockBean(int startTime, int endTime, ArrayList<CloudDeviceConfigInfoBean.WEEK_DAY> weekLists,
                             Schedule scheduleStatus) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.weekLists = weekLists;
        this.scheduleStatus = scheduleStatus;
    }

    public ScheduleClockBean(CloudDeviceConfigInfoBean.MonitorScheInfo monitorScheInfo) {
        // Integer division drops a trailing half hour. For example, a start of 17 half hours
        // (8:30) becomes 8, and toMonitorScheInfo then writes back 16 (8:00).
        this(monitorScheInfo.getStartHalfHour() / 2, monitorScheInfo.getEndHalfHour() / 2,
                monitorScheInfo.getWeekDayList() != null ? monitorScheInfo.getWeekDayList() : new ArrayList<CloudDeviceConfigInfoBean.WEEK_DAY>(),
                monitorScheInfo.isEnable() ? Schedule.RUN : Schedule.STOP);
    }

    public CloudDeviceConfigInfoBean.MonitorScheInfo toMonitorScheInfo() {
        CloudDeviceConfigInfoBean.MonitorScheInfo monitorScheInfo = new CloudDeviceConfigInfoBean.MonitorScheInfo();
        // Only RUN enables the schedule. STOP or a null status gives false, because equals is
        // called on the constant and not on the field.
        monitorScheInfo.setEnable(Schedule.RUN.equals(scheduleStatus));
        monitorScheInfo.setWeekDayList(weekLists);
        monitorScheInfo.setStartHalfHour(startTime * 2);
        monitorScheInfo.setEndHalfHour(endTime * 2);
        return monitorScheInfo;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public List<CloudDeviceConfigInfoBean.WEEK_DAY> getWeekLists() {
        return weekLists;
    }

    /**
     * The days a Week choice stands for; CUSTOM has none of its own.
     */
    public static ArrayList<CloudDeviceConfigInfoBean.WEEK_DAY> getWeekDays(Week week) {
        ArrayList<CloudDeviceConfigInfoBean.WEEK_DAY> days = new ArrayList<>();
        // SUN is added first and SAT last, so EVERYDAY lists Sunday through Saturday in order.
        // WEEKEND gets just these two days, and CUSTOM matches no branch, so it gets an empty
        // list.
        if (Week.EVERYDAY.equals(week) || Week.WEEKEND.equals(week)) {
            days.add(CloudDeviceConfigInfoBean.WEEK_DAY.SUN);
        }
        if (Week.EVERYDAY.equals(week) || Week.WEEDKDAY.equals(week)) {
            days.addAll(Arrays.asList(CloudDeviceConfigInfoBean.WEEK_DAY.MON, CloudDeviceConfigInfoBean.WEEK_DAY.TUE,
                    CloudDeviceConfigInfoBean.WEEK_DAY.WED, CloudDeviceConfigInfoBean.WEEK_DAY.THU,
                    CloudDeviceConfigInfoBean.WEEK_DAY.FRI));
        }
        if (Week.EVERYDAY.equals(week) || Week.WEEKEND.equals(week)) {
            days.add(CloudDeviceConfigInfoBean.WEEK_DAY.SAT);
        }
        return days;
    }

    /**
     * Derived from the day list: EVERYDAY, WEEDKDAY or WEEKEND when it holds exactly those days,
     * otherwise CUSTOM.
     */
    public Week getWeekStatus() {
        // Comparing as sets ignores order and repeats, so [SAT, SUN, SAT] becomes {SUN, SAT} and
        // matches WEEKEND.
        Set<CloudDeviceConfigInfoBean.WEEK_DAY> days = new HashSet<>(weekLists);
        // CUSTOM is left out because its day list is empty. An empty stored list therefore matches
        // none of these three and falls through to CUSTOM.
        for (Week week : new Week[]{Week.EVERYDAY, Week.WEEDKDAY, Week.WEEKEND}) {
            if (days.equals(new HashSet<>(getWeekDays(week)))) {
                return week;
            }
        }
        return Week.CUSTOM;
    }

    public Schedule getScheduleStatus() {
        return scheduleStatus;
    }

    public void setScheduleStatus(Schedule scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }
}
