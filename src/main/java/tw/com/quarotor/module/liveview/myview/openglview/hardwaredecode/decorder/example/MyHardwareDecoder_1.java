/*
 * Decodes compressed video frames taken from a DecodeQueue with an Android MediaCodec that renders
 * straight onto a Surface. init chooses an AVC or MPEG-4 decoder from the queue's codec type
 * string. It then starts a countdown timer on the UI thread and a worker thread that runs
 * doDecode, which pops frames, fills input buffers and releases decoded output to the Surface. The
 * worker, stop() and the timer's onFinish all share mSCodec and isDeleteThisThread, and any of
 * them may stop and release the codec under a lock on it. Results reach a CallbackListener:
 * success per rendered frame, error on a codec exception, or timeout when the timer ends before
 * any frame was decoded.
 */
package tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.decorder.example;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.DecodeQueue;

/**
 * Description: 硬解碼 — feeds frames from a DecodeQueue into a MediaCodec rendering to a Surface.
 * Note: video encoding format is H.264 or MPEG4
 **/
@SuppressLint("NewApi")
public class MyHardwareDecoder_1 {
    private final String TAG = this.getClass().getSimpleName();

    private MediaCodec mSCodec;
    private Surface mSurface;
    private Context mContext;
    private DecodeQueue mDataQueue;
    /**
     * Written by stop() and by the timer on the UI thread, read by the worker loop; volatile so
     * the worker sees the change without a lock.
     */
    private volatile boolean isDeleteThisThread=false;
    private CallbackListener mCallbackListener;
    /**
     * Read by DecodeTimeout.onFinish to choose between reporting a timeout and simply cancelling.
     */
    private boolean decode_success;
    private boolean decodeError;
    private boolean decodeTimeOutError;
    private DecodeTimeout decodectimer;
    boolean isInitSuccess=false;
    private boolean snapshot=false;

    public MyHardwareDecoder_1() {
        isDeleteThisThread=false;
        snapshot=false;
    }

    public boolean isInit() {
        return isInitSuccess;
    }

    /**
     * Returns false with no side effects if any argument is null; context must be an Activity
     * because it is cast for runOnUiThread. Returns true once a decoder was attempted and the
     * worker started, even if codec creation only logged an IOException, in which case doDecode
     * returns at once and the timer later reports a timeout.
     */
    public boolean init(Context context, Surface surface, DecodeQueue dataQueue) {
        isInitSuccess=false;
        if (context == null || surface == null || dataQueue ==null) {
            return isInitSuccess;
        }
        mContext=context;
        mSurface=surface;
        mDataQueue=dataQueue;

        // Only the exact string "H.264" selects AVC; any other non-empty codec type falls to the
        // MPEG-4 decoder.
        if (mDataQueue != null && !TextUtils.isEmpty(mDataQueue.getCodecType())) {
            if (mDataQueue.getCodecType().equals("H.264")) {
                createH264Decoder(surface);
            } else {
                createMPEG4Decoder(surface);
            }
            //开启一个时长为10 s的倒计时
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Created on the UI thread so the timer's callbacks run there; the null check
                    // keeps a repeated init from starting a second timer.
                    if (decodectimer==null) {
                        decodectimer = new DecodeTimeout(10000, 1000);
                        decodectimer.start();
                    }
                }
            });

            new Thread(new Runnable(){
                @Override
                public void run(){
                    try {
                         doDecode();
                    } catch (Exception e) {
                        // Cancelling the timer first keeps a timeout report from following the
                        // error report.
                        e.printStackTrace();
                        if (decodectimer!=null) {
                            decodectimer.cancel();
                            decodectimer = null;
                        }
                        setDecodeError(true);
                        // Copied to a local so a concurrent stop() that nulls mSCodec cannot cause
                        // a null dereference between the check and the calls.
                        MediaCodec codec = mSCodec;
                        if (codec != null) {
                            try {
                                codec.stop();
                                codec.release();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        mSCodec = null;
                    }
                }
            }).start();
            isInitSuccess=true;
        } else {
            //开启一个时长为200 ms的倒计时
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With no decoder started, decode_success stays false, so about 200 ms later
                    // onFinish reports a timeout to the listener.
                    if (decodectimer==null) {
                        decodectimer = new DecodeTimeout(200, 100);
                        decodectimer.start();
                    }
                }
            });
            isInitSuccess=false;
        }
        return isInitSuccess;
    }


    /**
     * Max input size is width times height, 1200 * 1280 = 1,536,000 bytes; a frame larger than
     * that makes the put in doDecode throw, which is logged there.
     */
    private void createH264Decoder(Surface surface) {
        int height = 1280;
        int widht = 1200;

        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, height, widht);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, widht * height);
        mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, height);

        try {
            mSCodec = MediaCodec.createDecoderByType(mediaFormat.getString("mime"));
            mSCodec.configure(mediaFormat, surface, null, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Max input size here is 480 * 640 = 307,200 bytes per input buffer.
     */
    private void createMPEG4Decoder(Surface surface) {
        int height = 640;
        int widht = 480;

        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_MPEG4, height, widht);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, widht * height);
        mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, height);

        try {
            mSCodec = MediaCodec.createDecoderByType(mediaFormat.getString("mime"));
            mSCodec.configure(mediaFormat, surface, null, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each loop pass takes one input buffer (waiting up to 3 s), fills it with one queued frame,
     * queues it, then drains at most one output result (waiting up to 100 ms). The loop ends on
     * the stop flag, a null codec or context, or an output buffer flagged end-of-stream.
     */
    private void doDecode() throws Exception{
        if (mSCodec == null)
            return;

        ByteBuffer[] inputBuffers;
        // Start and buffer fetch run under the codec lock so stop() cannot release the codec
        // halfway through.
        synchronized (mSCodec) {
            Log.e(TAG, "mSCodec.start();");
            mSCodec.start();
            // The input array is fetched once and indexed by every later dequeueInputBuffer
            // result; output goes to the Surface, so the output array is not kept.
            inputBuffers = mSCodec.getInputBuffers();
            mSCodec.getOutputBuffers();
        }

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // Wall-clock origin used to pace rendering against each output buffer's presentation time.
        long start = System.currentTimeMillis();

        int inIndex =0;

        while (true) {
            if (isDeleteThisThread)
                break;

            if (mSCodec==null || mContext==null)
                break;

            if (mSCodec != null) {
                synchronized (mSCodec) {
                    try {
                        // Timeout is in microseconds: 3,000,000 µs = 3 s; a negative result means
                        // no buffer was free in that time.
                        inIndex = mSCodec.dequeueInputBuffer(3000000);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (decodectimer!=null) {
                            decodectimer.cancel();
                            decodectimer=null;
                        }
                        setDecodeError(true);
                        mSCodec.stop();
                        mSCodec.release();
                        mSCodec = null;
                    }
                }
            }

            // No input buffer this pass means neither input nor output is handled; the loop
            // retries.
            if (inIndex >=0) {
                ByteBuffer buffer = inputBuffers[inIndex];
                if (null != buffer) {
                    synchronized (buffer) {
                        DeviceVideoInfoRawDataBean videoData = mDataQueue.popData();
                        // The dequeued buffer is held until a frame arrives or the decoder stops.
                        while (videoData == null && !isDeleteThisThread) {
                            Thread.sleep(10);
                            videoData = mDataQueue.popData();
                        }
                        if (videoData == null)
                            continue;
                        // The frame's size is narrowed from long to int; only the first sampleSize
                        // bytes of the raw array are copied.
                        int  sampleSize = (int) videoData.getRawdata_size();
                        byte[]  frame_raw_data = videoData.getData_raw();

                        // After the put, flip sets position 0 and limit sampleSize, so the codec
                        // reads exactly the copied bytes.
                        try {
                            //清除剩余的数据，然后推入新的数据
                            buffer.clear();
                            buffer.put(frame_raw_data, 0, sampleSize);
                            //标记压入数据的末尾
                            buffer.flip();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A negative size acts as the end-of-stream marker: an empty buffer is
                        // queued with the end-of-stream flag.
                        if (sampleSize <0 ){
                            if (mSCodec != null) {
                                synchronized (mSCodec) {
                                    //数据压入解码器，填充数据结束后告知解码器
                                    mSCodec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                }
                            }
                        } else {
                            // Frames are queued with presentation time 0 and no flags.
                            if (mSCodec != null) {
                                synchronized (mSCodec) {
                                    try {
                                        //压入数据到解码器
                                        mSCodec.queueInputBuffer(inIndex, 0, sampleSize, 0, 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }

                if (mSCodec != null) {
                    synchronized (mSCodec) {
                        try {
                            // Timeout 100,000 µs = 100 ms; the info codes below are handled
                            // without rendering anything.
                            int outIndex = mSCodec.dequeueOutputBuffer(bufferInfo, 100000);
                            switch (outIndex) {
                                //当进行解码后，解码器的输出缓存buffer和格式都可能会发生变化，与Encoder定义的意义相同，这是需要做相应的调整。
                                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                                    Log.d(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                                    mSCodec.getOutputBuffers();
                                    break;
                                //这个是在format发生变化时出现的
                                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                                    Log.d(TAG, "New format " + mSCodec.getOutputFormat());
                                    break;
                                //超时处理
                                case MediaCodec.INFO_TRY_AGAIN_LATER:
                                    Log.d(TAG, "dequeueOutputBuffer timed out!");
                                    break;
                                default:
                                    // Reported for every rendered frame, so the listener is called
                                    // once per frame, not only once.
                                    setDecode_success(true);
                                    // Waits in 10 ms steps until elapsed wall time reaches the
                                    // frame's time; e.g. a frame at 2,000,000 µs seen 1500 ms
                                    // after start waits about 500 ms.
                                    while (bufferInfo.presentationTimeUs / 1000 > System.currentTimeMillis() - start) {
                                        try {
                                            Thread.sleep(10);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            break;
                                        }
                                    }
                                    // Passing true renders the buffer to the configured Surface as
                                    // it is returned to the codec.
                                    mSCodec.releaseOutputBuffer(outIndex, true);

                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (decodectimer!=null) {
                                decodectimer.cancel();
                                decodectimer=null;
                            }
                            setDecodeError(true);
                            mSCodec.stop();
                            mSCodec.release();
                            mSCodec = null;
                        }
                    }
                }
            }

            // bufferInfo is filled only by dequeueOutputBuffer, so the loop ends once the decoder
            // hands back the end-of-stream buffer.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                break;
        }

        if (mSCodec != null) {
            synchronized (mSCodec) {
                mSCodec.stop();
                mSCodec.release();
            }
        }
    }

    /**
     * Cancels the timer before anything else so a deliberate stop is not reported as a timeout;
     * the field is checked again inside the lock because another thread may have released and
     * nulled it meanwhile.
     */
    public void stop() {
        if (decodectimer!=null) {
            decodectimer.cancel();
            decodectimer=null;
        }
        isDeleteThisThread=true;

        try {
            if (mSCodec != null) {
                synchronized (mSCodec) {
                    if (mSCodec != null) {
                        mSCodec.stop();
                        mSCodec.release();
                        mSCodec=null;
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three setters notify the listener whatever value is passed.
     */
    public void setDecodeError(boolean error) {
        this.decodeError = error;
        if (mCallbackListener!=null) {
            mCallbackListener.notifyDecodeError();
        }
    }

    public void setDecodeTimeOutError(boolean timeOutError) {
        this.decodeTimeOutError = timeOutError;
        if (mCallbackListener!=null) {
            mCallbackListener.notifyDecodeTimeOutError();
        }
    }

    public void setDecode_success(boolean success) {
        this.decode_success = success;
        if (mCallbackListener!=null) {
            mCallbackListener.notifyDecodeSuccess();
        }
    }

    /**
     * Only onFinish acts; onTick is empty, so the tick interval has no effect beyond the timer's
     * own scheduling.
     */
    public class DecodeTimeout extends CountDownTimer {
        //在 CountDownTimer 源码中，根据我们设置的时间（毫秒），
        // 不停地每隔一个固定时间(countDownInterval)执行一次 onTick 方法，
        // 直到 millisUntilFinished 为 0 时执行 onFinish 方法，
        // 所以关于倒计时要做的一些操作就是重写这两个方法，其中参数 millisUntilFinished 是剩余时间
        public DecodeTimeout(long millisInFuture, long countDownInterval) {
            // 第一个参数代表总时间，第二个参数代表间隔时间，都以毫秒为单位
            super(millisInFuture, countDownInterval);
        }

        // 每隔一个固定的时间调用一次
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Runs on the UI thread; if no frame has rendered by now it reports the timeout, flags
            // the worker to stop and releases the codec itself.
            if (!decode_success) {
                //解碼做時間到都還沒成功
                setDecodeTimeOutError(true);
                isDeleteThisThread=true;

                try {
                    if (mSCodec != null) {
                        synchronized (mSCodec) {
                            if (mSCodec != null) {
                                mSCodec.stop();
                                mSCodec.release();
                                mSCodec=null;
                            }
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A frame was decoded in time, so nothing is reported.
                cancel();
            }
        }
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.mCallbackListener = callbackListener;
    }

    /**
     * notifyDecodeSuccess and notifyDecodeError come from the worker thread,
     * notifyDecodeTimeOutError from the UI thread, so implementations must handle both.
     */
    public interface CallbackListener {
        void notifyDecodeSuccess();
        void notifyDecodeError();
        void notifyDecodeTimeOutError();
    }
}
