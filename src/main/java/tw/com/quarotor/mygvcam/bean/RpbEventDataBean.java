/*
 * Wraps one playback event list record, held by reference and null until setRpbEventData is
 * called.
 */
package tw.com.quarotor.mygvcam.bean;

import tw.com.quarotor.android.bean.PlaybackListInfoBean;

public class RpbEventDataBean {
	private PlaybackListInfoBean.RpbEventListData rpbEventData;

	public PlaybackListInfoBean.RpbEventListData getRpbEventData() {
		return rpbEventData;
	}

	public void setRpbEventData(PlaybackListInfoBean.RpbEventListData rsp) {
		this.rpbEventData = rsp;
	}

}
