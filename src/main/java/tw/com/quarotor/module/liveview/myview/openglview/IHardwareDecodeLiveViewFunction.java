/*
 * Extends the shared live-view controls with a setData that takes a DeviceVideoInfoRawDataBean
 * frame.
 */
package tw.com.quarotor.module.liveview.myview.openglview;

import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;

public interface IHardwareDecodeLiveViewFunction extends IBaseLiveViewFunction{
    public abstract void setData(DeviceVideoInfoRawDataBean deviceVideoInfoRawDataBean);
}
