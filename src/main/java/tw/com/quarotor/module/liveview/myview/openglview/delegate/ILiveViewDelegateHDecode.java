/*
 * A single-method contract for registering an HdDecodeCallbackListener on a hardware-decoding
 * delegate.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import tw.com.quarotor.module.liveview.myview.openglview.delegate.callback.HdDecodeCallbackListener;

public interface ILiveViewDelegateHDecode {
    void setHardwareDecodeCallbackListener(final HdDecodeCallbackListener hdDecodeCallbackListener);
}
