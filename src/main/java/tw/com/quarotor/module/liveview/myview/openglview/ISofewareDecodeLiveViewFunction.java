/*
 * Extends the shared live-view controls with a setData that takes a DeviceVideoInfoYUVDataBean
 * frame.
 */
package tw.com.quarotor.module.liveview.myview.openglview;

import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;

public interface ISofewareDecodeLiveViewFunction extends IBaseLiveViewFunction{
    public void setData(final DeviceVideoInfoYUVDataBean deviceVideoInfoBean);
}
