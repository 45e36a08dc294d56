/*
 * Pairs a device id with an HTTP request id; both are boxed Longs that stay null until set.
 */
package tw.com.quarotor.mygvcam.bean;

public class LoginRequestIdBean {
    private Long geoDeviceId;
    /**
     * Named getHttpRequestId, so its accessors are getGetHttpRequestId and setGetHttpRequestId.
     */
    private Long getHttpRequestId;


    public Long getGeoDeviceId() {
        return geoDeviceId;
    }

    public void setGeoDeviceId(Long geoDeviceId) {
        this.geoDeviceId = geoDeviceId;
    }

    public Long getGetHttpRequestId() {
        return getHttpRequestId;
    }

    public void setGetHttpRequestId(Long getHttpRequestId) {
        this.getHttpRequestId = getHttpRequestId;
    }
}
