/*
 * Decodes an H.264 or MPEG-4 elementary stream with MediaCodec and renders each frame straight
 * onto a Surface. init picks the codec from the queue's codec-type string, arms a DecodeTimeout on
 * the UI thread and starts a thread running doDecode. doDecode starts the codec, spawns a second
 * thread for inputSamplingTask and then drains output. The two worker threads share the codec and
 * coordinate through the volatile flags isDeleteThisThread, inputBufferFull and endOfStream.
 * stop(), a timeout or a failure sets the first flag, and the codec is released once end of stream
 * is also seen, with results reaching the caller through CallbackListener.
 */
package tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.decorder.example;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.DecodeQueue;

@SuppressLint("NewApi")
public class MyHardwareDecoder_thread {
	
	private final String TAG = this.getClass().getSimpleName();
	private final boolean DEBUG_FLG = true;
	
	/**
	 * Set by stop(), a timeout or a decode failure. It ends the input loop, and together with
	 * endOfStream it ends the output loop; the UI thread, the decode thread and the input thread
	 * all touch it.
	 */
	private volatile boolean isDeleteThisThread = false;
	boolean isInitSuccess = false;
    /**
     * Written by the input thread when no input slot is free; doDecode polls output only while
     * this or endOfStream is set.
     */
    volatile boolean inputBufferFull = false;
    /**
     * Set by inputSamplingTask on its way out, so doDecode can finish once isDeleteThisThread is
     * also set.
     */
    volatile boolean endOfStream     = false;
	
    private Context mContext;
    private MediaCodec mSCodec;	
    private Surface mSurface ;
    private DecodeQueue mDataQueue;
    
    
    /**
     * Set after a frame is rendered and read by DecodeTimeout.onFinish to tell a stalled stream
     * from a working one.
     */
    private boolean decode_success;
    private boolean decodeError;
    private boolean decodeTimeOutError;
    /**
     * Created and started inside runOnUiThread, so the CountDownTimer runs on the UI thread's
     * looper; stop() and the decode-failure path cancel it and clear the field.
     */
    private DecodeTimeout decodectimer;
    private boolean snapshot;
    
    
    public MyHardwareDecoder_thread() {
		
        isDeleteThisThread = false;
        snapshot = false;
	}
    
    public boolean isInit() {
		return isInitSuccess;
	}
    
	/**
	 * Returns true once decoding has been started on a background thread, and false for a null
	 * argument, an empty codec type or a codec that was not created. mContext must be an Activity,
	 * since it is cast for runOnUiThread. Only the exact string "H.264" selects AVC; any other
	 * non-empty type falls back to MPEG-4.
	 */
	@SuppressWarnings("deprecation")
	public boolean init(Context mContext, Surface mSurface, DecodeQueue mDataQueue) 
	{
	    isInitSuccess = false;
		if (mContext == null || mSurface == null || mDataQueue == null) {
			return isInitSuccess;
		}
		
		this.mContext = mContext;
		this.mSurface = mSurface;		
		this.mDataQueue = mDataQueue;

		if (mDataQueue != null && !TextUtils.isEmpty(mDataQueue.getCodecType()) ) {
			String tmpString = mDataQueue.getCodecType();
			if (tmpString.equals("H.264")) { 
				createH264Decoder(mSurface);
				if (DEBUG_FLG) {
					Log.d(TAG, "createH264Decoder()");
				}
			} else {
				createMPEG4Decoder(mSurface);
				if (DEBUG_FLG) {
					Log.d(TAG, "createMPEG4Decoder()");
				}
			}
		} else {
			((Activity) mContext).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// With no codec type the timer runs only 200 ms, so the caller gets a timeout
					// callback soon after the failed init unless decode_success was already set.
					if (decodectimer == null) {
						decodectimer = new DecodeTimeout(200, 100);
						decodectimer.start();
					}

				}
			});
			isInitSuccess = false;					
			return isInitSuccess;
		}
		// A decoder that could not be created leaves mSCodec null, and init reports the failure.
		if (mSCodec == null) {
			return isInitSuccess;
		}
		
		((Activity) mContext).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// A working stream gets 10 s to decode its first frame before onFinish flags a
				// timeout and stops the input loop.
				if (decodectimer == null) {
					decodectimer = new DecodeTimeout(10000, 1000);
					decodectimer.start();
				}

			}
		});
		
		
		// Decoding runs off the calling thread. If doDecode throws, the input loop is told to stop,
		// and the codec is stopped and released while holding its monitor, and the field is cleared.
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
					isDeleteThisThread = true;
					if (mSCodec != null) {
	    				synchronized (mSCodec) {
	    					if (DEBUG_FLG) {
	    						Log.d(TAG,"Hardware_Decode_release()333!!!");
	    					}						
		      				mSCodec.stop();
	    					mSCodec.release();
	    					mSCodec = null;
						}
	  				}
				}
			}
		}).start();
		
		isInitSuccess = true;
		
		return isInitSuccess;
		
	}
	
	/**
	 * Configures an AVC decoder at 1920x1080 that renders to mSurface. On IOException the trace is
	 * printed and mSCodec is not assigned.
	 */
	private void createH264Decoder(Surface mSurface) {
		MediaFormat tmpMediaFormat = MediaFormat.createVideoFormat(
				MediaFormat.MIMETYPE_VIDEO_AVC, 
				1920, // videoWidth_HI 
				1080 // videoHeight_HI
				);
		try {

			mSCodec = MediaCodec.createDecoderByType(tmpMediaFormat
					.getString(MediaFormat.KEY_MIME));
			mSCodec.configure(tmpMediaFormat, mSurface, null, 0);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void createMPEG4Decoder(Surface mSurface) {
		MediaFormat tmpMediaFormat = MediaFormat.createVideoFormat(
				MediaFormat.MIMETYPE_VIDEO_MPEG4, 
				640, // videoWidth_HI 
				480 // videoHeight_HI
				);
		// Asks the codec for input buffers that can hold 307,200 bytes (1024 * 300), so large
		// MPEG-4 samples fit.
		tmpMediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024 * 300);
		try {

			mSCodec = MediaCodec.createDecoderByType(tmpMediaFormat
					.getString(MediaFormat.KEY_MIME));
			mSCodec.configure(tmpMediaFormat, mSurface, null, 0);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the thread started by init. It renders output until isDeleteThisThread and
	 * endOfStream are both set, or returns early after an end-of-stream frame once it has stopped
	 * and released the codec. Exceptions propagate to init's worker, which releases the codec.
	 */
	private void doDecode() throws Exception {
		if (mSCodec == null) {
			return;
		}
		// The codec must be started before the input thread runs, because inputSamplingTask
		// dequeues input buffers straight away.
		mSCodec.start();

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

		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		int outIndex = -1;
		long timeStart = System.currentTimeMillis();

		do {
			// Drain output only once the input is backed up or the stream has ended
			if (inputBufferFull || endOfStream) {
			
				// A zero timeout makes dequeueOutputBuffer return at once, giving
				// INFO_TRY_AGAIN_LATER when nothing is ready.
				int TIMEOUT_US = 0;
				
				
				Log.d(TAG, "ddd_eee_777");
				try {
					outIndex = mSCodec.dequeueOutputBuffer(info, TIMEOUT_US);
				} 
				
				catch (Exception e) {
					e.printStackTrace();
					// In a do-while, continue jumps to the loop condition, so a failed dequeue is
					// retried unless shutdown has completed.
					continue;
				}

				switch (outIndex) 
				{
				case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:// -3
					if (DEBUG_FLG) {
						Log.d(TAG, "Output buffer is changed (deprecated) ");
					}
					break;
				case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:// -2
					if (DEBUG_FLG) {
						Log.d(TAG, "Output buffer format is changed  "
								+ mSCodec.getOutputFormat());
					}

					break;
				case MediaCodec.INFO_TRY_AGAIN_LATER:// -1
					if (DEBUG_FLG) {
						Log.d(TAG, "Output buffer is not ready (" + outIndex
								+ "), try again");
					}

					break;
				default:
						if (outIndex < 0) {
							Log.d(TAG, "Other output buffer error (" + outIndex + ")");
							break;
						}

						// Passing true renders the buffer onto the configured Surface and returns
						// it to the codec; no bytes are read here.
						mSCodec.releaseOutputBuffer(outIndex, true);
						
	 					// Runs for every rendered frame, so notifyDecodeSuccess fires once per
	 					// frame, on the decode thread.
	 					setDecode_success(true);

						Log.d(TAG, "ddd_eee_888");
						// Compared with == rather than as a bit test, so this branch is taken only
						// when end-of-stream is the sole flag set.
						if (info.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
							if (DEBUG_FLG) {
								Log.v(TAG, "Last frame");
							}
							if (mSCodec != null) {
								if (DEBUG_FLG) {
									Log.d(TAG,"Hardware_Decode_release()111_aaa!!!");
								}								
								mSCodec.stop();
								if (DEBUG_FLG) {
									Log.d(TAG, "Hardware_Decode_release()111_bbbb!!!");
								}								
								mSCodec.release();
								if (DEBUG_FLG) {
									Log.d(TAG, "Hardware_Decode_release()111_bbbb!!!");
								}								
							}
							return;

						}
				}
			}
		} while (!(isDeleteThisThread && endOfStream));

		// stop() or a timeout ended the input loop without an end-of-stream frame. The input
		// thread has left the codec, so it is stopped and released here.
		mSCodec.stop();
		mSCodec.release();
	}

	/**
	 * Runs on its own thread: pulls samples from mDataQueue, copies each into a free codec input
	 * buffer and queues it with the sample's timestamp. It ends on isDeleteThisThread or a
	 * negative sample size.
	 */
	private void inputSamplingTask() throws IOException {

		endOfStream = false;
		// Fetched once; the index returned by dequeueInputBuffer selects a buffer from this array.
		ByteBuffer[] mInputBuffers = mSCodec.getInputBuffers();
		ByteBuffer[] mOutputBuffers = mSCodec.getOutputBuffers();
		DeviceVideoInfoRawDataBean mInputData = null;
		long presentationTimeUs = 0;
		
		while (!isDeleteThisThread) {		
									
			mInputData = mDataQueue.popData();
			// An empty queue is polled again at once, with no sleep.
			if (mInputData == null) {
				continue;
			}
			if (DEBUG_FLG) 
			{						
				Log.d(TAG, "ddd_111");							
			}
			int inputIndex = -1;
			try 
			{
				inputIndex = mSCodec.dequeueInputBuffer(0);
				
			} catch (Exception e) 
			{
				e.printStackTrace();
				continue;
			}
			if (DEBUG_FLG) 
			{
				Log.d(TAG, "ddd_222");
			}						


			if (inputIndex < 0) 
			{
				inputBufferFull = true;
				Log.e(TAG, "ddd_inputBufferFull");
				// 3000/100 is 30 ms. The sample popped in this pass is not retried.
				SystemClock.sleep(3000/100);
			} 
			else 
			{
				inputBufferFull = false;
				if(DEBUG_FLG)
				{
					Log.d(TAG, "ddd_333");
				}
				
				ByteBuffer buf = mInputBuffers[inputIndex];
				if (buf == null) {
					continue;
				}
				
				// The size is narrowed to int, and put copies that many bytes from the start of
				// data_raw.
				int sampleSize = (int) mInputData.getRawdata_size();

				
				presentationTimeUs = mInputData.getDataTimestamp();
				byte [] data_raw = mInputData.getData_raw();								

				try 
				{
					((Buffer) buf).clear();
					buf.put(data_raw, 0, (int) sampleSize);					
				} catch (Exception e) 
				{
					e.printStackTrace();
					// A sample that does not fit is dropped, and the buffer goes back empty. A
					// negative size still ends the stream below.
					sampleSize = Math.min(sampleSize, 0);
				}
				// A stop request and a negative size both take the end-of-stream branch, so the
				// codec gets an empty EOS buffer before the input thread exits. For example, a
				// size of -1 queues EOS and breaks.
				if (!isDeleteThisThread && sampleSize >= 0) 
				{
					if(DEBUG_FLG)
					{
						Log.d(TAG, "ddd_444");
					}					
					mSCodec.queueInputBuffer(inputIndex, 0,
							(int) sampleSize, presentationTimeUs, 0);

				} 
				else {

					if (mSCodec != null) 
					{
						mSCodec.queueInputBuffer(inputIndex, 0, 0, 0,
								MediaCodec.BUFFER_FLAG_END_OF_STREAM);
						endOfStream = true;
						break;
					}

				}
			}
		}

		if (DEBUG_FLG) {
			Log.d(TAG, "ddd_End-Of-Stream");
		}

		// Also covers leaving through the while condition without the break, so doDecode's exit
		// condition can be met.
		endOfStream = true;
	}

	
	
	
	/**
	 * Only signals shutdown: the input loop exits and sets endOfStream, and doDecode then stops
	 * and releases the codec on its own thread. It returns without waiting for that.
	 */
	public void stop()
	{
		if (decodectimer != null) {
			decodectimer.cancel();
			decodectimer = null;
		}				
		isDeleteThisThread = true;
		Log.e(TAG,"Hardware_Decode_called stop!!!");			
	}
	
	private CallbackListener mCallbackListener;
	
	/**
	 * Each method runs on the thread that triggers it: success on the decode thread, timeout on
	 * the UI thread's timer, and error on init's worker thread.
	 */
	public interface CallbackListener {

		void notifyDecodeSuccess();
		void notifyDecodeError();
		void notifyDecodeTimeOutError();
	}
	
	/**
	 * Stores the flag and notifies the listener whatever value is passed.
	 */
	public void setDecodeError(boolean decodeError) {
		this.decodeError = decodeError;
		if (mCallbackListener != null) {
			mCallbackListener.notifyDecodeError();
		}
	}
	
	public void setDecodeTimeOutError(boolean decodeTimeOutError) {
		this.decodeTimeOutError = decodeTimeOutError;
		if (mCallbackListener != null) {
			mCallbackListener.notifyDecodeTimeOutError();
		}
	}
	
	public void setDecode_success(boolean decode_success) {
		this.decode_success = decode_success;
		if (mCallbackListener != null) {
			mCallbackListener.notifyDecodeSuccess();
		}
	}
	
	/**
	 * Only events raised after this is set are delivered.
	 */
	public void setCallbackListener(CallbackListener callbackListener) {
		this.mCallbackListener = callbackListener;
	}
	
	public class DecodeTimeout extends CountDownTimer {

		public DecodeTimeout(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * If no frame has been rendered, it reports a timeout and stops the input loop, which lets
		 * the decode thread release the codec; otherwise it only cancels.
		 */
		@Override
		public void onFinish() {
			if (!decode_success) {
				setDecodeTimeOutError(true);
				isDeleteThisThread = true;				
			} else {
				this.cancel();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			
		}

		
	}
	

}
