/*
 * Holds a boxed Long request id, which stays null until set.
 */
package tw.com.quarotor.mygvcam.bean;

public class RemoveCameraBean {
	Long requestId;

	public Long getRequestId() {
		return requestId;
	}

	public void setRequestId(Long requestId) {
		this.requestId = requestId;
	}
	

}
