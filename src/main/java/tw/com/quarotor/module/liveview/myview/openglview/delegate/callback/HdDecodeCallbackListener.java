/*
 * Lets a decoder report how a hardware decode attempt ended.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate.callback;

public interface HdDecodeCallbackListener
{
    void decodeCreateBufferFailed();

    void decodeSuccess();

    void decodeError();

    void decodeTimeout();
}
