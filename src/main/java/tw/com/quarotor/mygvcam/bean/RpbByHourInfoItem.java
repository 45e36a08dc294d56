/*
 * Holds the state of one hour slot in the playback calendar: its hour number, whether that hour
 * has playback events, and whether it is the selected slot. The fields start at 0 and false until
 * set.
 */
package tw.com.quarotor.mygvcam.bean;

public class RpbByHourInfoItem {
	private int hour;// 小時
	private boolean isHaveRpbEvent;// 是否有rpb事件,目前 calender hour item 是否有 rpb事件

	private boolean isSelectPosition;// 目前點選的item為何

	public boolean getIsHaveRpbEvent() {
		return isHaveRpbEvent;
	}

	public void setHaveRpbEvent(boolean isHaveRpbEvent) {
		this.isHaveRpbEvent = isHaveRpbEvent;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public boolean getIsSelectPosition() {
		return isSelectPosition;
	}

	public void setSelectPosition(boolean isSelectPosition) {
		this.isSelectPosition = isSelectPosition;
	}

}
