/*
 * Decodes video into a Surface with MediaCodec. When the DecodeQueue reports "H.264" it plays a
 * fixed sample file through MediaExtractor; otherwise it configures an MPEG-4 decoder with no
 * extractor. init starts a 10 s timeout timer on the UI thread and a worker running doDecode.
 * doDecode starts the codec and a second thread, inputSamplingTask, which copies extractor samples
 * into input buffers while the worker renders output buffers to the Surface. The threads
 * coordinate through the volatile flags inputBufferFull, endOfStream and isDeleteThisThread, and
 * results reach a CallbackListener as success per rendered frame, error on a codec exception, or
 * timeout.
 */
package tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.decorder.example;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.DecodeQueue;

/**
 * Description: 硬解碼 — decodes a local sample video file (or an MPEG4 stream) into a Surface with MediaCodec.
 * Note: video encoding format is H.264 or MPEG4
 **/
@SuppressLint("NewApi")
public class MyHardwareDecoder_file {
    private final String TAG = this.getClass().getSimpleName();
    private final boolean DEBUG_FLG = true;

    private MediaCodec mSCodec;
    private Surface mSurface;
    private Context mContext;
    private DecodeQueue mDataQueue;
    private volatile boolean isDeleteThisThread = false;
    private CallbackListener mCallbackListener;
    private boolean decode_success;
    private boolean decodeError;
    private boolean decodeTimeOutError;
    private DecodeTimeout decodectimer;
    /**
     * Set only by createSampleDecoder; on the MPEG-4 path it stays null, so the sampling thread
     * queues end-of-stream on its first free buffer.
     */
    MediaExtractor extractor;
    boolean isInitSuccess = false;
    /**
     * Set by the sampling thread when no input buffer is free and cleared when one is; the output
     * loop waits on it.
     */
    volatile boolean inputBufferFull = false;
    /**
     * Set by the sampling thread after it queues the end-of-stream buffer, letting the output loop
     * keep draining.
     */
    volatile boolean endOfStream = false;
    private boolean snapshot = false;

    public MyHardwareDecoder_file() {
        isDeleteThisThread = false;
        snapshot = false;
    }

    public boolean isInit() {
        return isInitSuccess;
    }

    /**
     * Same contract as the stream decoder: false for any null argument, true once a decoder was
     * attempted and the worker started; context must be an Activity.
     */
    public boolean init(Context context, Surface surface, DecodeQueue dataQueue) {
        isInitSuccess = false;
        if (context == null || surface == null || dataQueue == null) {
            return isInitSuccess;
        }
        mContext = context;
        mSurface = surface;
        mDataQueue = dataQueue;

        // "H.264" selects the file-backed sample decoder; any other non-empty type selects MPEG-4.
        if (mDataQueue != null && !TextUtils.isEmpty(mDataQueue.getCodecType())) {
            if (mDataQueue.getCodecType().equals("H.264")) {
                createSampleDecoder(surface);
                Log.d(TAG, "createH264Decoder()");
            } else {
                createMPEG4Decoder(surface);
                Log.d(TAG, "createMPEG4Decoder()");
            }
            //开启一个时长为10 s的倒计时
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (decodectimer == null) {
                        decodectimer = new DecodeTimeout(10000, 1000);
                        decodectimer.start();
                    }
                }
            });

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        doDecode();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (decodectimer != null) {
                            decodectimer.cancel();
                            decodectimer = null;
                        }
                        setDecodeError(true);
                        // Release on failure happens under the codec lock so stop paths on other
                        // threads do not race it.
                        if (mSCodec != null) {
                            synchronized (mSCodec) {
                                Log.d(TAG, "Hardware_Decode_release()333!!!");
                                mSCodec.stop();
                                mSCodec.release();
                                mSCodec = null;
                            }
                        }
                    }
                }
            }).start();
            isInitSuccess = true;
        } else {
            //开启一个时长为200 ms的倒计时
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (decodectimer == null) {
                        // No decoder is started here, so onFinish reports a timeout about 200 ms
                        // later.
                        decodectimer = new DecodeTimeout(200, 100);
                        decodectimer.start();
                    }
                }
            });
            isInitSuccess = false;
        }
        return isInitSuccess;
    }

    private void createH264Decoder(Surface surface) {
        //参数创建码流格式
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        try {
            mSCodec = MediaCodec.createDecoderByType(mediaFormat.getString("mime"));
            mSCodec.configure(mediaFormat, surface, null, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Max input size is 480 * 640 = 307,200 bytes per input buffer.
     */
    private void createMPEG4Decoder(Surface surface) {
        int height = 640;
        int widht = 480;

        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_MPEG4, height, widht);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, widht * height);

        try {
            mSCodec = MediaCodec.createDecoderByType(mediaFormat.getString("mime"));
            mSCodec.configure(mediaFormat, surface, null, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans tracks in order and uses the first whose MIME starts with "video/". Selecting it makes
     * readSampleData return only that track's samples, and the decoder is configured from the
     * track's own format rather than fixed dimensions.
     */
    private void createSampleDecoder(Surface surface) {
        extractor = new MediaExtractor();
        try {
            extractor.setDataSource(Environment.getExternalStorageDirectory() + "/temp/test_video/big_buck_bunny_1080p_H264_AAC_25fps_7200K.mp4");
        } catch (IOException e) {
            e.printStackTrace();
        }
        //从目标文件中获取所有轨道信息
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            long duration = format.getLong(MediaFormat.KEY_DURATION);
            String mime = format.getString(MediaFormat.KEY_MIME);
            Log.e(TAG, "mime:" + mime);
            if (mime.startsWith("video/")) {
                int height = format.getInteger(MediaFormat.KEY_HEIGHT);
                int width = format.getInteger(MediaFormat.KEY_WIDTH);

                //调用此方法,只主需要在container(整个文件)中找到我想要的轨道，也可以使用index
                extractor.selectTrack(i);

                try {
                    mSCodec = MediaCodec.createDecoderByType(mime);
                    //配置解码器
                    mSCodec.configure(format, surface, null, 0);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only the first video track is used; later tracks are not examined.
                break;
            }
        }
    }

    private void doDecode() throws Exception {
        if (mSCodec == null)
            return;

        // Start runs under the codec lock so a concurrent release cannot interleave with it.
        synchronized (mSCodec) {
            mSCodec.start();
            mSCodec.getInputBuffers();
            mSCodec.getOutputBuffers();
        }

        //启动取流子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    inputSamplingTask();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // One BufferInfo is reused for every output dequeue; its flags decide when the loop ends.
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

        while (true) {
            // Spins without sleeping until the sampling thread has filled every input buffer or
            // reached end of stream; only then is output drained.
            if (!inputBufferFull && !endOfStream) {
                continue;
            }
            Log.d(TAG, "111");

            if (mContext == null || mSCodec == null) {
                break;
            }

                int outIndex = 0;
                try {
                    Log.d(TAG, "777");
                    // Timeout -1 blocks until the codec returns an output buffer or an info code.
                    outIndex = mSCodec.dequeueOutputBuffer(bufferInfo, -1);
                    Log.d(TAG, "888");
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
                            // Reported once per rendered frame.
                            setDecode_success(true);
                            mSCodec.releaseOutputBuffer(outIndex, true);
                            break;
                    }
                    Log.d(TAG, "999");
                } catch (Exception e) {
                    e.printStackTrace();
                    if (decodectimer != null) {
                        decodectimer.cancel();
                        decodectimer = null;
                    }
                    setDecodeError(true);
                    // Also tells the sampling thread to stop.
                    isDeleteThisThread = true;
                    break;
                }


            // End of stream also sets the stop flag so the sampling thread, if still running,
            // queues no more samples.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                isDeleteThisThread = true;
                break;
            }

            try {
                // A fixed 30 ms pause per pass caps rendering near 33 frames per second regardless
                // of the file's timestamps.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }

        // The extractor is released together with the codec, inside the same lock.
        if (mSCodec != null) {
            synchronized (mSCodec) {
                Log.d(TAG, "Hardware_Decode_release()111_aaa!!!");
                mSCodec.stop();
                Log.d(TAG, "Hardware_Decode_release()111_bbbb!!!");
                mSCodec.release();
                Log.d(TAG, "Hardware_Decode_release()111_bbbb!!!");
                mSCodec = null;
                Log.d(TAG, "Hardware_Decode_release()111_cccc!!!");
                if (extractor != null) {
                    extractor.release();
                }
            }
        }


    }

    /**
     * Dequeues input without waiting (timeout 0). When none is free it marks inputBufferFull and
     * sleeps 100 ms. It returns after queuing one end-of-stream buffer, which happens when the
     * extractor runs out, is null, or the stop flag is set.
     */
    private void inputSamplingTask() throws IOException {
        endOfStream = false;
        ByteBuffer[] inputBuffers = mSCodec.getInputBuffers();
        mSCodec.getOutputBuffers();
        while (true) {
            int index = mSCodec.dequeueInputBuffer(0 );
            if (index >= 0) {
                inputBufferFull = false;
                //填充数据相关操作...
                ByteBuffer buffer = inputBuffers[index];
                // A null extractor gives -1, which sends this buffer down the end-of-stream
                // branch.
                int sampleSize = extractor != null ? extractor.readSampleData(buffer, 0) : -1;
                // Once the stop flag is set, the next free buffer carries end-of-stream instead of
                // a sample; this is how stop() and the timeout end decoding.
                if (!isDeleteThisThread && sampleSize > 0) {
                    // The file's own sample time is passed through as the buffer's presentation
                    // time.
                    long presentationTimeUs = extractor.getSampleTime();
                    //数据压入解码器缓存...移动到下一帧
                    boolean isadvance = true;

                    mSCodec.queueInputBuffer(index, 0, sampleSize, presentationTimeUs, 0);

                    // advance() returns false after the last sample; the next readSampleData then
                    // returns a negative size.
                    isadvance = extractor.advance();

                    if (isadvance) {
                        Log.d(TAG, "aaaa");
                        continue;
                    }
                    // No more samples: the next free buffer carries the end-of-stream marker.
                    continue;
                } else {
                    //填充结束后标志
                    mSCodec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    Log.d(TAG, "BUFFER_FLAG_END_OF_STREAM~~BUFFER_FLAG_END_OF_STREAM~~");
                }

                Log.d(TAG, "End-Of-Stream");
                // Lets the output loop keep running after input has finished, since
                // inputBufferFull will no longer be set.
                endOfStream = true;
                return;
            } else {
                inputBufferFull = true;
                SystemClock.sleep(100);
            }
        }
    }

    /**
     * Only cancels the timer and raises the stop flag; the sampling thread then queues
     * end-of-stream, and doDecode releases the codec when that buffer comes out.
     */
    public void stop() {
        if (decodectimer != null) {
            decodectimer.cancel();
            decodectimer = null;
        }
        isDeleteThisThread = true;
        Log.e(TAG, "Hardware_Decode_called stop!!!");
    }

    public void setDecodeError(boolean error) {
        this.decodeError = error;
        if (mCallbackListener != null) {
            mCallbackListener.notifyDecodeError();
        }
    }

    public void setDecodeTimeOutError(boolean timeOutError) {
        this.decodeTimeOutError = timeOutError;
        if (mCallbackListener != null) {
            mCallbackListener.notifyDecodeTimeOutError();
        }
    }

    public void setDecode_success(boolean success) {
        this.decode_success = success;
        if (mCallbackListener != null) {
            mCallbackListener.notifyDecodeSuccess();
        }
    }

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
            // Runs on the UI thread; with no frame rendered yet it reports the timeout and raises
            // the stop flag, leaving release to the end-of-stream path in doDecode.
            if (!decode_success) {
                //解碼做時間到都還沒成功
                setDecodeTimeOutError(true);
                isDeleteThisThread = true;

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
     * Success and error callbacks come from the worker thread, the timeout from the UI thread, so
     * implementations must handle both.
     */
    public interface CallbackListener {
        void notifyDecodeSuccess();

        void notifyDecodeError();

        void notifyDecodeTimeOutError();
    }

}
