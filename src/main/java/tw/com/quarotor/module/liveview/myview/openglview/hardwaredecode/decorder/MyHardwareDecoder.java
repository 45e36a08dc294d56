/*
 * Decodes compressed video frames pulled from a DecodeQueue with an Android MediaCodec. Frames are
 * either rendered to a SurfaceTexture that a RenderCallbackListener supplies or, when none is
 * supplied, copied out as I420 bytes to a DecodedCallbackListener. init picks an H.264, H.265 or
 * MPEG-4 format from the queue's codec string, arms a DecodeTimeout on the UI thread and starts a
 * worker thread that configures the codec and runs doDecode. doDecode loops until the shared
 * isDeleteThisThread flag is set by stop(), the timeout, an error or end of stream, then releases
 * the renderer and the codec. Outcomes reach DecodeResultCallbackListener, and listeners should be
 * set before init because the worker reads them as soon as it starts.
 */
package tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.decorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.DecodeQueue;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.OutputImageFormat;
import tw.com.quarotor.module.liveview.myview.openglview.utils.YuvUtils;

/**
 * 硬體解碼
 */

@SuppressLint("NewApi")
public class MyHardwareDecoder {

    private final String TAG = this.getClass().getSimpleName();
    private final boolean DEBUG_FLG = false;

    /**
     * Created and configured on the worker thread that init starts; doDecode starts it and, on
     * exit, stops and releases it.
     */
    private MediaCodec mSCodec;
    /**
     * Shared stop flag, set by stop(), the timeout, a failed input buffer wait, a decode exception
     * or end of stream, and checked at the top of each decode loop pass.
     */
    private boolean isDeleteThisThread = false;
    /**
     * True once init has found a codec type and built a format; it does not mean the codec itself
     * was created or started.
     */
    boolean isInitSuccess = false;

    // 解碼時間
    private DecodeTimeout decodectimer;
    /**
     * Set by the first decoded frame; DecodeTimeout checks it when its countdown ends to decide
     * whether to report a timeout.
     */
    private boolean decode_success;

    /**
     * Stored by the setDecode... methods; the callbacks those methods trigger fire whatever value
     * is passed.
     */
    private boolean decodeError;
    private boolean decodeTimeOutError;
    private boolean decodeCrateBufferError;

    /**
     * Reports the result of the last init call, not whether decoding is running.
     */
    public boolean isInit() {
        return isInitSuccess;
    }

    public MyHardwareDecoder() {
        isDeleteThisThread = false;
    }

    /**
     * Kept from init; the decode loop stops if it is null, and it must be an Activity because init
     * casts it to post the timer on the UI thread.
     */
    private Context mContext;
    /**
     * Source of encoded frames; doDecode polls it with popData, and it also supplies the codec
     * string and size used to build the format.
     */
    private DecodeQueue mDataQueue;

    /**
     * 開始 方法, 要在其他方法被呼叫前 先 調到 構造子 之後
     */
    public boolean init(Context context, DecodeQueue dataQueue) {

        // Reset first so a failed call reports false even if an earlier call succeeded.
        isInitSuccess = false;

        // Returns before anything is posted or started, so no timer or worker thread exists after
        // this failure.
        if (context == null || dataQueue == null) {
            return isInitSuccess;
        }

        this.mContext = context;
        this.mDataQueue = dataQueue;

        final MediaFormat myMediaCodec;
        // Only an exact "H.264" or "H.265" selects those decoders; any other non-empty string
        // falls through to MPEG-4, so "h264" would get an MPEG-4 decoder.
        if (dataQueue != null && !TextUtils.isEmpty(dataQueue.getCodecType())) {
            if (dataQueue.getCodecType().equals("H.264")) {
                myMediaCodec = createH264Decoder(dataQueue.getWidth(), dataQueue.getHeight());
                Log.d(TAG, "myMediaCodec_createH264Decoder() ");
            } else if (dataQueue.getCodecType().equals("H.265")) {
                myMediaCodec = createH265Decoder(dataQueue.getWidth(), dataQueue.getHeight());
                Log.d(TAG, "myMediaCodec_createH265Decoder() ");
            } else {
                myMediaCodec = createMPEG4Decoder(dataQueue.getWidth(), dataQueue.getHeight());
                Log.d(TAG, "myMediaCodec_createMPEG4Decoder()");
            }
            isInitSuccess = true;
        } else {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                public void run() {
                    if (decodectimer == null) {
                        decodectimer = new DecodeTimeout(200, 100);
                        decodectimer.start();
                    }
                }
            });
            // With no codec type the worker returns at once, so the 200 ms timer posted just above
            // finishes with no decoded frame and reports a timeout about 0.2 s after init.
            myMediaCodec = null;
            isInitSuccess = false;
        }

        ((Activity) mContext).runOnUiThread(new Runnable() {
            // Arms the 10 s watchdog only if no timer exists yet; it is posted after the 200 ms
            // one, so in the empty-codec case the short timer wins and this one is skipped.
            public void run() {
                if (decodectimer == null) {
                    decodectimer = new DecodeTimeout(10 * 1000, 1000);
                    decodectimer.start();
                }
            }
        });

        /**
         * hardware decode
         */
        final MediaFormat finalMediaFormat = myMediaCodec;
        // Configures and runs the codec off the calling thread, so init returns before decoding
        // starts and the worker's failures arrive only through the callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (finalMediaFormat == null) {
                    return;
                }
                Log.d(TAG, "myMediaCodec_Runnable()1");
                SurfaceTexture surfaceTexture = null;
                // The renderer decides the mode: a returned SurfaceTexture means frames are drawn
                // through it, and null means frames are copied out as bytes.
                if (renderCallbackListener != null) {
                    surfaceTexture = renderCallbackListener.doInitRender();
                }

                if (surfaceTexture != null) {
                    Log.d(TAG, "myMediaCodec_configure(),surfaceTexture!=null");
                } else {
                    Log.d(TAG, "myMediaCodec_configure(),surfaceTexture==null");
                }
                try {
                    // The MIME type set by the create...Decoder helpers picks the codec, e.g.
                    // "video/avc" for H.264.
                    mSCodec = MediaCodec.createDecoderByType(finalMediaFormat.getString(MediaFormat.KEY_MIME));
                    if (surfaceTexture != null) {
                        isOnlyExecuteDecode = false;//需要 render 到 surface view
                        mSCodec.configure(finalMediaFormat, new Surface(surfaceTexture), null, 0);
                    } else {
                        isOnlyExecuteDecode = true;
                        mSCodec.configure(finalMediaFormat, null, null, 0);
                    }

                } catch (IOException e) {
                    // If creation throws here, mSCodec stays null and doDecode returns at once.
                    e.printStackTrace();
                }
                try {
                    doDecode();
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception escaping doDecode, e.g. from start(), cancels the watchdog so
                    // it cannot also report a timeout, then reports an error and stops and
                    // releases the codec here.
                    if (decodectimer != null) {
                        decodectimer.cancel();
                        decodectimer = null;
                    }
                    setDecodeError(true);
                    if (mSCodec != null) {
                        Log.d(TAG, "Hardware_Decode_release()333!!!");
                        mSCodec.stop();
                        mSCodec.release();
                    }
                }
            }
        }).start();
        // Reflects only the format choice; codec creation and decoding happen later on the worker
        // thread.
        return isInitSuccess;
    }

    /**
     * The format size comes from FIX_DECODER_WIDTH and FIX_DECODER_HEIGHT, 1920x1080, not from the
     * arguments.
     */
    private MediaFormat createH264Decoder(int width, int height) {
        MediaFormat myMediaCodec = MediaFormat.createVideoFormat("video/avc", FIX_DECODER_WIDTH, FIX_DECODER_HEIGHT);
        return myMediaCodec;
    }

    /**
     * Sets max-input-size to width*height bytes, e.g. 1280x720 gives 921600, a value the codec
     * uses when sizing its input buffers.
     */
    private MediaFormat createMPEG4Decoder(int width, int height) {
        MediaFormat myMediaCodec = MediaFormat.createVideoFormat("video/mp4v-es", FIX_DECODER_WIDTH, FIX_DECODER_HEIGHT);
        myMediaCodec.setInteger("max-input-size", width * height);
        return myMediaCodec;
    }

    /**
     * Same as the MPEG-4 helper but with the HEVC MIME type.
     */
    private MediaFormat createH265Decoder(int width, int height) {
        MediaFormat myMediaCodec = MediaFormat.createVideoFormat("video/hevc", FIX_DECODER_WIDTH, FIX_DECODER_HEIGHT);
        myMediaCodec.setInteger("max-input-size", width * height);
        return myMediaCodec;
    }

    /**
     * Waits for a free input buffer up to five times with growing timeouts in microseconds: 10000,
     * then 15000, 20000, 25000 and 30000, about 100 ms in all. Returns the first non-negative
     * index; after the fifth miss it reports a buffer failure, sets the stop flag and returns the
     * negative value, which doDecode skips.
     */
    private int dequeueInputBufferIndexId() {
        long totalResultTime = 5000;
        long loopResultTime = 5000;
        int resultIndex1 = mSCodec.dequeueInputBuffer(10000);
        if (resultIndex1 >= 0) {
            Log.d(TAG, "Init dequeueInputBufferIndexId func 1.");
            return resultIndex1;
        } else {
            // totalResultTime grows by 5000 before each retry and the call adds another 5000, e.g.
            // 10000 + 5000 = 15000 on this second try.
            totalResultTime += loopResultTime;
            int resultIndex2 = mSCodec.dequeueInputBuffer(totalResultTime + loopResultTime);
            if (resultIndex2 >= 0) {
                Log.d(TAG, "Retry dequeueInputBufferIndexId func 2.");
                return resultIndex2;
            } else {
                totalResultTime += loopResultTime;
                int resultIndex3 = mSCodec.dequeueInputBuffer(totalResultTime + loopResultTime);
                if (resultIndex3 >= 0) {
                    Log.d(TAG, "Retry dequeueInputBufferIndexId func 3.");
                    return resultIndex3;
                } else {
                    totalResultTime += loopResultTime;
                    int resultIndex4 = mSCodec.dequeueInputBuffer(totalResultTime + loopResultTime);
                    if (resultIndex4 >= 0) {
                        Log.d(TAG, "Retry dequeueInputBufferIndexId func 4.");
                        return resultIndex4;
                    } else {
                        totalResultTime += loopResultTime;
                        int resultIndex5 = mSCodec.dequeueInputBuffer(totalResultTime + loopResultTime);
                        if (resultIndex5 >= 0) {
                            Log.d(TAG, "Retry dequeueInputBufferIndexId func 5.");
                            return resultIndex5;
                        } else {
                            setDecodeCreateBufferFail(true);
                            isDeleteThisThread = true;
                            return resultIndex5;
                        }
                    }
                }
            }
        }
    }

    /**
     * 解碼 主要方法
     */
    private void doDecode() throws Exception {
        // Reached when codec creation failed in the worker.
        if (mSCodec == null) {
            return;
        }

        // The codec must be started before the buffer arrays are fetched; those arrays are indexed
        // by the ids that dequeueInputBuffer returns.
        mSCodec.start();
        // Frames are dropped until one with keyframe == 1 arrives, since the decoder cannot start
        // from a dependent frame.
        boolean waitkeyframe = true;

        ByteBuffer[] inputBuffers = mSCodec.getInputBuffers();
        ByteBuffer[] outputBuffers = mSCodec.getOutputBuffers();

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        DeviceVideoInfoRawDataBean nvRawDataInfo = null;

        long startms = System.currentTimeMillis();
        //記錄跳幀
        int lastSerialNo = 0;
        // Each pass feeds at most one queued frame and then waits up to 10 ms for one output, so
        // input and output stay roughly one-for-one.
        while (true && isDeleteThisThread == false) {
            if (mContext == null) {
                break;
            }
            if (mSCodec == null || isDeleteThisThread) {
                break;
            }
            try {
                nvRawDataInfo = mDataQueue.popData();
                // Null means no frame is ready; the loop calls doDraw and polls again without
                // waiting.
                if (nvRawDataInfo == null) {
                    if (renderCallbackListener != null) {
                        renderCallbackListener.doDraw();//不重寫圖面
                    }
                    continue;
                }

                if (waitkeyframe) {
                    if (nvRawDataInfo.getKeyframe() != 1) {
                        Log.d(TAG, "Wait for key_frame!");
                        continue;
                    }
                    waitkeyframe = false;
                }

                int inputIndex;

                //手機預覽跳幀問題
                if (lastSerialNo != nvRawDataInfo.getSerial_no() - 1) {
                    Log.d(TAG, "decoded()_occur_skip_frame!! lastNo:" + lastSerialNo
                            + ", now:" + nvRawDataInfo.getSerial_no());
                }
                // A gap is logged when serial numbers are not consecutive. lastSerialNo starts at
                // 0, so a stream whose first key frame is serial 1 logs nothing, while one
                // starting at 50 logs one gap; the frame is decoded either way.
                lastSerialNo = nvRawDataInfo.getSerial_no();

                // input
                long time = System.currentTimeMillis();
                inputIndex = dequeueInputBufferIndexId();
                if (DEBUG_FLG)
                    Log.d(TAG, "input_dequeueInputBufferIndexId time:" + (System.currentTimeMillis() - time));
                time = System.currentTimeMillis();
                // A negative index after the retries skips input for this pass, but the output
                // step below still runs.
                if (inputIndex >= 0) {
                    ByteBuffer inputBuffer = inputBuffers[inputIndex];
                    if (inputBuffer != null) {
                        if (nvRawDataInfo != null) {
                            // The size gives the count of valid bytes in the raw array; a negative
                            // size acts as the end-of-stream marker.
                            int sample_size = (int) nvRawDataInfo.getRawdata_size();
                            long timeStamp = System.currentTimeMillis();
                            byte[] dat = nvRawDataInfo.getData_raw();
                            try {
                                // clear resets position and limit so put writes from offset 0; a
                                // put that throws is only logged, and the buffer is still queued
                                // with sample_size bytes.
                                inputBuffer.clear();
                                inputBuffer.put(dat, 0, sample_size);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // End of stream is queued with no data; the loop ends once the decoder
                            // echoes the flag on an output buffer.
                            if (sample_size < 0) {
                                mSCodec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                endOfStream = true;
                            } else {
                                if (DEBUG_FLG)
                                    Log.d(TAG, "input_queueInputBuffer nvRawDataInfo.getSerial_no():" + nvRawDataInfo.getSerial_no() + " sample_size:" + sample_size);
                                time = System.currentTimeMillis();
                                // The presentation time is the wall-clock time in ms at queueing,
                                // not a stream timestamp.
                                mSCodec.queueInputBuffer(inputIndex, 0, sample_size, timeStamp, 0);
                                if (DEBUG_FLG)
                                    Log.d(TAG, "input_queueInputBuffer time:" + (System.currentTimeMillis() - time));
                            }
                        }
                    }
                }

                // output
                int outIndex = mSCodec.dequeueOutputBuffer(info, 10000);
                // outIndex >= 0 is a decoded frame; negative values are the MediaCodec status
                // codes handled in the branches below.
                if (outIndex >= 0) {

                    // Byte-copy mode, chosen when doInitRender returned no SurfaceTexture.
                    if (isOnlyExecuteDecode) {
                        byte[] i420 = null;
                        // getOutputImage needs API 21; below that no bytes are produced, the frame
                        // is just released and no success is reported.
                        if (android.os.Build.VERSION.SDK_INT >= 21) {
                            Image image = mSCodec.getOutputImage(outIndex);
                            // The switch is on the constant I420, so only the first branch runs
                            // and getDataFromImage is called with 1.
                            switch (OutputImageFormat.I420) {//手機 decode產出 I420
                                case I420:
                                    i420 = YuvUtils.getDataFromImage(image, 1);
                                    break;
                                case NV21:
                                    i420 = YuvUtils.getDataFromImage(image, 2);
                                    break;
                            }
                            // The Image is closed before its buffer is released back to the codec.
                            image.close();

                        } else {
                            Log.d(TAG, "手機設備需要>5.0 才能取得yuv");
                        }

                        mSCodec.releaseOutputBuffer(outIndex, true);

                        // Width and height come from the frame most recently fed in this pass.
                        if (i420 != null) {
                            setDecode_success(true);
                            if (decodedCallbackListener != null) {
                                decodedCallbackListener.returnDecodedData(i420, nvRawDataInfo.getWidth(), nvRawDataInfo.getHeight());
                            }
                        }
                    } else {

                        int previousSize = info.size;

                        // Releasing with render true sends the frame to the SurfaceTexture; the
                        // renderer then waits for it to arrive and draws it.
                        mSCodec.releaseOutputBuffer(outIndex, true);

                        if (DEBUG_FLG) {
                            Log.d(TAG, "Hardware_output_available! info.size:" + + previousSize);
                        }

                        // A RuntimeException from the renderer is only logged, so one failed draw
                        // does not stop decoding, though success is not reported for that frame.
                        try {
                            if (renderCallbackListener != null) {
                                renderCallbackListener.doAwaitNewImage();
                                renderCallbackListener.doDraw();
                            }
                            setDecode_success(true);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }

                    }


                } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    Log.d(TAG, "output_INFO_OUTPUT_BUFFERS_CHANGED");
                    outputBuffers = mSCodec.getOutputBuffers();

                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Crop values are passed on only when all four crop keys and slice-height are
                    // present; the height passed is the format's height key.
                    MediaFormat newFormat = mSCodec.getOutputFormat();
                    Log.d(TAG, "output_New format " + mSCodec.getOutputFormat());

                    if (newFormat.containsKey("crop-left") && newFormat.containsKey("crop-right") && newFormat.containsKey("crop-top") && newFormat.containsKey("crop-bottom") && newFormat.containsKey("slice-height")) {
                        int left = newFormat.getInteger("crop-left");
                        int right = newFormat.getInteger("crop-right");
                        int top = newFormat.getInteger("crop-top");
                        int bottom = newFormat.getInteger("crop-bottom");
                        int height = newFormat.getInteger("height");
                        if (renderCallbackListener != null) {
                            // Arguments go in the order top, bottom, left, right, height.
                            renderCallbackListener.doSetImageCropInfoChange(top, bottom, left, right, height);
                        }
                        if (DEBUG_FLG)
                            Log.d(TAG, "output_left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom + " height:" + height);
                    }
                } else if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // No output within 10 ms is expected while the codec holds frames; the loop
                    // simply continues.
                    Log.d(TAG, "output_dequeueOutputBuffer timed out!");
                } else {
                    Log.d(TAG, "output_outIndex code is unknow");
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception inside one pass ends the loop: the watchdog is cancelled, an error
                // is reported and the stop flag is set, then the cleanup after the loop runs.
                if (decodectimer != null) {
                    decodectimer.cancel();
                    decodectimer = null;
                }
                setDecodeError(true);
                isDeleteThisThread = true;
            }

            //release
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                // info.flags is only updated by dequeueOutputBuffer, so this sees end of stream
                // once the decoder outputs the flagged buffer.
                if (DEBUG_FLG) Log.i(TAG, "end of stream");
                isDeleteThisThread = true;
                break;
            }

            long stopTime = System.currentTimeMillis();
            long durationMs = stopTime - startms;
        }//end while

        // Cleanup order: the renderer first, then a fixed one-second pause, then the codec is
        // stopped and released while holding its own lock.
        if (renderCallbackListener != null) {
            renderCallbackListener.doRelease();
        }

        Log.d(TAG, "Hardware_Decode_release()_sleep_1");
        SystemClock.sleep(1000);
        Log.d(TAG, "Hardware_Decode_release()_sleep_2");

        if (mSCodec != null) {
            synchronized (mSCodec) {
                try {
                    Log.d(TAG, "Hardware_Decode_release()111_aaa!!!");
                    mSCodec.stop();
                    Log.d(TAG, "Hardware_Decode_release()111_bbbb!!!");
                    mSCodec.release();
                    Log.d(TAG, "Hardware_Decode_release()111_cccc!!!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each setter stores its flag and forwards the event on whichever thread called it: the decode
     * thread or, for timeouts, the UI thread.
     */
    private void setDecodeError(boolean decode_error) {
        Log.d(TAG, "retry_setDecodeError");
        this.decodeError = decode_error;
        if (mDecoderResultCallBack != null) {
            mDecoderResultCallBack.notifyDecodeError();
        }
    }

    private void setDecodeTimeOutError(boolean decodeTimeOutError) {
        Log.d(TAG, "retry_setDecodeTimeOutError");
        this.decodeTimeOutError = decodeTimeOutError;
        if (mDecoderResultCallBack != null) {
            mDecoderResultCallBack.notifyDecodeTimeOutError();
        }

    }

    /**
     * Called on every decoded frame, so notifyDecodeSuccess fires once per frame, not once per
     * session.
     */
    private void setDecode_success(boolean decode_success) {
        this.decode_success = decode_success;
        if (mDecoderResultCallBack != null) {
            mDecoderResultCallBack.notifyDecodeSuccess();
        }
    }

    private void setDecodeCreateBufferFail(boolean decodeCrateBufferError) {
        this.decodeCrateBufferError = decodeCrateBufferError;
        if (mDecoderResultCallBack != null) {
            mDecoderResultCallBack.notifyDecodeCreateBufferFailed();
        }
    }

    /**
     * Only requests shutdown: the decode thread sees the flag on its next pass and does the
     * release itself, so the codec may still be live when this returns.
     */
    public void stop() {
        if (decodectimer != null) {
            decodectimer.cancel();
            decodectimer = null;
        }
        isDeleteThisThread = true;
        Log.e(TAG, "Hardware_Decode_called stop!!!");
    }

//----------------------------------------------
    //timer start
    public class DecodeTimeout extends CountDownTimer {

        /**
         * Constructed and started on the UI thread through runOnUiThread, so onFinish runs there;
         * onTick does nothing.
         */
        public DecodeTimeout(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // If no frame has decoded when the countdown ends, reports a timeout and asks the
            // decode loop to stop; otherwise nothing is reported.
            if (!decode_success) {
                setDecodeTimeOutError(true);
                isDeleteThisThread = true;
            } else {
                cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
    //timer end

    public interface DecodeResultCallbackListener {
        void notifyDecodeError();

        void notifyDecodeTimeOutError();

        void notifyDecodeSuccess();

        void notifyDecodeCreateBufferFailed();
    }

    private DecodeResultCallbackListener mDecoderResultCallBack;

    /**
     * May be null; every setter checks it before notifying.
     */
    public void setDecodeResultCallbackListener(DecodeResultCallbackListener callBack) {
        this.mDecoderResultCallBack = callBack;
    }

//----------------------------------------------
    //同步渲染的控制物件
    private Object frameSyncObject = new Object();

    public Object getFrameSyncObject() {
        return frameSyncObject;
    }
//----------------------------------------------

    //renderer相關
    boolean isOnlyExecuteDecode = false;

    private RenderCallbackListener renderCallbackListener;
    /**
     * Read by the worker once at start-up to get the SurfaceTexture; if it is not set before init,
     * decoding runs in byte-copy mode.
     */
    public void setRenderCallbackListener(RenderCallbackListener renderCallbackListener) {
        this.renderCallbackListener = renderCallbackListener;
    }
    /**
     * Called from the decode thread: doInitRender once before configuring, doAwaitNewImage and
     * doDraw for each rendered frame, doDraw also when the queue is empty,
     * doSetImageCropInfoChange on format changes, and doRelease once after the loop ends.
     */
    public interface RenderCallbackListener {
        SurfaceTexture doInitRender();
        //wait start new frame
        void doAwaitNewImage();
        //decoded_data_callback
        void doDraw();
        void doRelease();
        // 變更影像裁切資訊
        void doSetImageCropInfoChange(int N, int M, int n, int m, int height);
    }

    //decoded callback
    private DecodedCallbackListener decodedCallbackListener;
    public void setDecodedCallbackListener(DecodedCallbackListener callbackI420Data) {
        this.decodedCallbackListener = callbackI420Data;
    }
    /**
     * Receives each decoded frame as I420 bytes on the decode thread, in byte-copy mode only.
     */
    public interface DecodedCallbackListener {
        void returnDecodedData(byte[] i420, int width, int height);
    }

//----------------------------------------------

    //相關變數
    int FIX_DECODER_WIDTH = 1920;
    /**
     * Every format is created at this fixed 1920x1080 size, whatever the queue's dimensions.
     */
    int FIX_DECODER_HEIGHT = 1080;

    int counter = 0;
    /**
     * Set when an end-of-stream input is queued; the loop itself stops on the output flag instead.
     */
    boolean endOfStream = false;

    private boolean snapshot = false;

}
