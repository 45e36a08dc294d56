/*
 * Holds one start angle (240) and one end angle (540) as static fields, so every caller in the
 * process reads and writes the same shared pair rather than a per-object copy.
 */
package tw.com.quarotor.mygvcam.myview.scheduleclock;

public class ClockTwoDotBean {
    private static double startAngle = 240;
    private static double endAngle = 540;

    public static double getStartAngle() {
        return startAngle;
    }

    public static void setStartAngle(double startAngle) {
        ClockTwoDotBean.startAngle = startAngle;
    }

    public static double getEndAngle() {
        return endAngle;
    }

    public static void setEndAngle(double endAngle) {
        ClockTwoDotBean.endAngle = endAngle;
    }




}
