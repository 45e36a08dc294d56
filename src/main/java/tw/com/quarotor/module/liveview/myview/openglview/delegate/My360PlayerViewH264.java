/*
 * Runs a 360-degree panoramic live view. It places a TextureView and a small picture-in-picture
 * map in the parent, and once the view's surface exists it creates a decode queue and a hardware
 * decoder. The decoder's render callbacks lazily build a panoramic renderer on that surface. Raw
 * frames pushed through setData feed the queue, start the decoder on the first call after it
 * exists, and later forward orientation, size and mask settings to the renderer. Drawing is paced
 * by a frameAvailable handshake under frameSyncObject, while touch gestures pan and zoom the
 * renderer and keep the map in step.
 */
package tw.com.quarotor.module.liveview.myview.openglview.delegate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.List;

import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;
import tw.com.quarotor.module.liveview.common.ImageOrientationEnum;
import tw.com.quarotor.module.liveview.common.converter.EnumConverter;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.callback.HdDecodeCallbackListener;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.DecodeQueue;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.decorder.MyHardwareDecoder;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render.HardwareDecodeRender360;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render.player360.PanoMode;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render.player360.TouchHelper;
import tw.com.quarotor.module.liveview.utils.ImageUtil;

public class My360PlayerViewH264 extends AbstractLiveViewDelegate360View implements ILiveViewDelegateHDecode {

	private final String TAG = this.getClass().getSimpleName();

	/**
	 * Created only in onSurfaceTextureAvailable and nulled in onDestroy, so setData stops early
	 * before the surface exists and after teardown.
	 */
	private MyHardwareDecoder myMediaCodec;
	/**
	 * Created once on the first surface event; setData queues frames only when it exists, so
	 * frames arriving earlier are dropped.
	 */
	private DecodeQueue myDataQueue;
	
	//設定預設值1x1
	private int gridViewNum_x = 1;
	/**
	 * The grid size is read only by getSnapShotBitmap to locate a cell.
	 */
	private int gridViewNum_y = 1;
	private	boolean isShowBorderFlag = true;
	private HardwareDecodeRender360 render;   

	/**
	 * Wraps the renderer's texture; it is handed to the decoder from doInitRender, and
	 * doAwaitNewImage latches frames from it.
	 */
	private SurfaceTexture surfaceTexture_for_render;
	/**
	 * The TextureView's own surface, used as the renderer's output target.
	 */
	private SurfaceTexture surfaceTexture_for_create;
	
	private TextureView textureView;
	private int surfaceViewSizeWidth;
	private int surfaceViewSizeHeight;

	/**
	 * Stored by snapShotAndSaveToSdCard together with the path and read later in snapShotResult; a
	 * second request before the first result overwrites both.
	 */
	private Handler snapShotCallbackHandler;
	private String snapShotFilePath;
	
	private HdDecodeCallbackListener mHdDecodeCallbacklistener;
	private boolean resumeOrPause=false;
	
	private long[] data_now_timestamp;
	private boolean isKeepRatio;
	/**
	 * Passed to the renderer through setIsShowPip when the renderer is built and on each setData.
	 */
	private boolean isShowSmallMap=false;//預設不顯示小地圖

	private SingleTapCallBackFunction singleTapCallBackFunction;
	
	private Object frameSyncObject = new Object();     // guards frameAvailable
	/**
	 * Set by the frame listener and cleared by doAwaitNewImage; the listener throws if a second
	 * frame arrives before the first is consumed.
	 */
	private boolean frameAvailable;//多執行緒控同步

	// 是否採用近拍單螢幕
	private boolean isUseSingleScreen = true;
	// 是否採用觸摸互動
	private boolean isUseTouch = true;
	
	@Override
	public void initAndStartDraw(Activity activity, 
			ViewGroup parentView, 
			int gridViewNum_x, 
			int gridViewNum_y, 
			boolean isShowBorderFlag,
			boolean isSimplifiedChineseFlag,
			boolean isKeepRatio) {
		
		this.parentView = parentView;
		this.activity = activity;
		this.gridViewNum_x = gridViewNum_x;
		this.gridViewNum_y = gridViewNum_y;
		this.isKeepRatio = isKeepRatio;
		this.isShowBorderFlag = isShowBorderFlag;
		
		// Clears the parent first so that repeated calls do not stack views.
		this.parentView.removeAllViews();
		textureView = new TextureView(this.activity);
		
		textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

			@Override
			public void onSurfaceTextureAvailable(SurfaceTexture surface,
					int width, int height) {

				My360PlayerViewH264.this.surfaceViewSizeWidth = width;
				My360PlayerViewH264.this.surfaceViewSizeHeight = height;
				// Kept so that doInitRender can build the renderer on this surface later.
				surfaceTexture_for_create = surface;

				// A repeated availability event reuses the existing queue and decoder.
				if(myDataQueue==null){
					myDataQueue = new DecodeQueue();
				}
				
				if (myMediaCodec == null) {

					myMediaCodec = new MyHardwareDecoder();
					// Relays decoder outcomes to the listener; each relay does nothing when no
					// listener is set.
					myMediaCodec.setDecodeResultCallbackListener(new MyHardwareDecoder.DecodeResultCallbackListener() {

						@Override
						public void notifyDecodeError() {
							if (mHdDecodeCallbacklistener!=null) {
								mHdDecodeCallbacklistener.decodeError();
							}
						}

						@Override
						public void notifyDecodeTimeOutError() {
							if (mHdDecodeCallbacklistener!=null) {
								mHdDecodeCallbacklistener.decodeTimeout();
							}
						}

						@Override
						public void notifyDecodeSuccess() {
							if (mHdDecodeCallbacklistener!=null) {
								mHdDecodeCallbacklistener.decodeSuccess();
							}
						}

						@Override
						public void notifyDecodeCreateBufferFailed() {
							if (mHdDecodeCallbacklistener!=null) {
								mHdDecodeCallbacklistener.decodeCreateBufferFailed();
							}
						}
					});
					
					myMediaCodec.setRenderCallbackListener(new MyHardwareDecoder.RenderCallbackListener() {

						@Override
						public SurfaceTexture doInitRender() {

							if(surfaceTexture_for_create == null){

								Log.d(TAG, "myMediaCodec_surfaceTexture_for_create == null");
								return null;
							}

							if(render==null) {

								Log.d(TAG, "myMediaCodec_initRender()");
								render = new HardwareDecodeRender360(activity,surfaceTexture_for_create);

								// Reapplies the stored modes now that render is non-null; before
								// this, those setters only recorded the flags.
								setPanoDisPlayMode(isUseSingleScreen);
								setPanoInteractiveMode(isUseTouch);
								render.setSensorCallbackListener(new HardwareDecodeRender360.CallbackListener() {
									
									@Override
									public void snapShotResult(Bitmap bitmap) {
										boolean isSuccess=false;
										if (snapShotFilePath!=null && snapShotCallbackHandler!=null) {
											try {
												ImageUtil.snapShotAndSaveToSdCardByBitmap(
														textureView.getContext(), 
														snapShotFilePath,
														bitmap);
												isSuccess = true;
											} catch (IOException e) {
												e.printStackTrace();
											}

											Message msg = snapShotCallbackHandler.obtainMessage();
											msg.getData().putBoolean("snapShotResult", isSuccess);
											msg.getData().putString("snapShotFilePath", snapShotFilePath);
											snapShotCallbackHandler.sendMessage(msg);										

										}else {
											Log.d(TAG, "notifySnapShotResult doesn't callback ,因為 snapShotFilePath==null || snapShotCallbackHandler==null");
										}
									}
									
									@Override
									public void updateMagneticHeading(float magneticHeading) {
										if (myMediaCodec != null && render != null) {
											if (PanoMode.MOTION.equals(render.getPanoInteractiveMode())) {
												if (myPipView!=null) {
													myPipView.updatePositionX(magneticHeading);
												}
											}
										}
									}
								});
								
								// Resolution, ratio and map visibility are set before init_1 and
								// init_2 run.
								render.setResolution(surfaceViewSizeWidth, surfaceViewSizeHeight);
								render.setIsKeepRatio(My360PlayerViewH264.this.isKeepRatio);
								render.setIsShowPip(My360PlayerViewH264.this.isShowSmallMap);
								render.init_1();
								render.init_2();
								// Binds a SurfaceTexture to the renderer's texture handle, so
								// decoded frames land in the texture the renderer draws.
								surfaceTexture_for_render = new SurfaceTexture(render.getTextureHandle());
								surfaceTexture_for_render.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
									public void onFrameAvailable(SurfaceTexture surfaceTexture) {
										synchronized (frameSyncObject) {
											if (frameAvailable) {
												throw new RuntimeException("frameAvailable already set, frame could be dropped");
											}
											frameAvailable = true;
											frameSyncObject.notifyAll();
										}
									}
								});
								
								//piP控制項初始化
								if (myPipView!=null) {
									// In dual-screen mode the map gets half the degree, e.g. 120
									// is sent as 60.
									float currentXDegree = render.getCurrentXDegree();
									float deltaX = render.getDeltaX();
									if (PanoMode.DUAL_SCREEN.equals(render.getPanoDisPlayMode())) {
										currentXDegree = currentXDegree / 2;
									}
									myPipView.updateCurrentXDegree(currentXDegree);
									myPipView.updatePositionX(deltaX);
								}
								return surfaceTexture_for_render;
							}else {
								return null;
							}
						}

						@Override
						public void doDraw() {
							if (render!=null) {
								try {
									render.checkCurrent();
									render.draw();
								}catch (Exception e) {
									e.printStackTrace();
								}
							}
						}

						@Override
						public void doAwaitNewImage() {
							synchronized (frameSyncObject) {
								while (!frameAvailable) {
									try {
										// Wait for onFrameAvailable() to signal us.  Use a timeout to avoid
										// stalling if it doesn't arrive.
										frameSyncObject.wait(2500);
										if (!frameAvailable) {
											// TODO: if "spurious wakeup", continue while loop
											throw new RuntimeException("frame wait timed out");
										}
									} catch (InterruptedException ie) {
										// shouldn't happen
										throw new RuntimeException(ie);
									}
								}
								// Clearing under the lock lets the listener signal the next frame
								// without tripping its already-set check.
								frameAvailable = false;
							}
							
							// Latch the data.
							if (render!=null) {
								render.checkGlError("before updateTexImage");
							}
							
							if (surfaceTexture_for_render!=null) {
								surfaceTexture_for_render.updateTexImage();
							}
						}

						@Override
						public void doSetImageCropInfoChange(int oriX, int oriY, int cutW, int cutH, int oriRotation) {
							if (render!=null) {
								render.setImageCropInfoChange(oriX, oriY, cutW, cutH, oriRotation);
							}
						}

						@Override
						public void doRelease() {
							if (render!=null) {
								render.release();
								render = null;
							}
						}
					});
				}
			}

			@Override
			public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
					int width, int height) {
				// The size is recorded even before a renderer exists, so doInitRender picks it up.
				My360PlayerViewH264.this.surfaceViewSizeWidth = width;
				My360PlayerViewH264.this.surfaceViewSizeHeight = height;
				if(render!=null){
					render.setResolution(width, height);
				}
			}

			@Override
			public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
				// Returning false means the view does not release the SurfaceTexture itself.
				return false;
			}

			@Override
			public void onSurfaceTextureUpdated(SurfaceTexture surface) {
			}
		});

		// Index 0 keeps the video below the map view added at index 1.
		parentView.addView(textureView, 0);
		
		TouchHelper touchHelper = new TouchHelper(activity);
		touchHelper.setGestureDetectorCallBack(new TouchHelper.GestureDetectorCallBack() {
			
			@Override
			public void onTapConfirmed() {
				if (singleTapCallBackFunction!=null) {
					singleTapCallBackFunction.getMy360PlayerViewH264SingleTapCallBackFunction(true);
				}
			}

			@Override
			public void onScale(float scaleFactor) {
				// Zooming changes the current X degree, so the map is refreshed after updateScale
				// and halved in dual-screen mode.
				if (myMediaCodec != null && render != null) {
					render.updateScale(scaleFactor);
					// 小地圖同步置換
					if (myPipView!=null) {
						float currentXDegree = render.getCurrentXDegree();
						if (PanoMode.DUAL_SCREEN.equals(render.getPanoDisPlayMode())) {
							currentXDegree = currentXDegree / 2;
						}
						myPipView.updateCurrentXDegree(currentXDegree);
					}
				}
			}

			@Override
			public void onScroll(float distanceX, float distanceY) {
				if (myMediaCodec != null && render != null) {
					// 觸摸操作
					if (PanoMode.TOUCH.equals(render.getPanoInteractiveMode())) {
						render.updateDeltaX(distanceX);
						render.updateDeltaY(distanceY);
						// 小地圖同步置換
						if (myPipView!=null) {
							float deltaX = render.getDeltaX();
							myPipView.updatePositionX(deltaX);
						}
					}
				}
			}
		});
		parentView.setOnTouchListener(touchHelper);
		
		// The map is created after the listeners are installed, which is why every callback checks
		// myPipView for null.
		myPipView = new MyPipView(this.activity);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
		parentView.addView(myPipView, 1, layoutParams);
	}

	@Override
	public void onPause() {
		// Pausing tears everything down through onDestroy.
		resumeOrPause = false;
		//追加支援pauseResume
		onDestroy();
	}

	@Override
	public void onResume() {
		resumeOrPause = true;
	}

	@Override
	public void onDestroy() {
		
		// View removal is posted to the UI thread, while the decoder stop below runs at once on
		// the calling thread, so the stop can come before the removal.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(parentView != null && textureView != null){
					Log.e(TAG, "removeView111!!!!!!");
					parentView.removeView(textureView);
					Log.e(TAG, "removeView222!!!!!!");
				}
			}
		});
		
		if (myMediaCodec!=null) {
			myMediaCodec.stop();
			myMediaCodec=null;
		}
		
		if(myDataQueue!=null){
			// The queue is flagged but kept; this method does not reset the flag.
			myDataQueue.setForceStopWait(true);
		}
	}

	@Override
	public void setData(DeviceVideoInfoBaseBean deviceVideoInfoBaseBean) {
		
		if(deviceVideoInfoBaseBean instanceof DeviceVideoInfoRawDataBean){
			
			DeviceVideoInfoRawDataBean deviceVideoInfoRawDataBean = (DeviceVideoInfoRawDataBean)deviceVideoInfoBaseBean;
			long deviceId = deviceVideoInfoRawDataBean.getDeviceId();
			int gridView = deviceVideoInfoRawDataBean.getGridView();
			int width = deviceVideoInfoRawDataBean.getWidth();
			int height = deviceVideoInfoRawDataBean.getHeight();
			int rotation = deviceVideoInfoRawDataBean.getRotation();
			boolean isFlipImage = deviceVideoInfoRawDataBean.isFlipImage();
			List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> blackPrivacyMaskInfo = deviceVideoInfoRawDataBean.getBlackPrivacyMaskInfo();
			List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> brownPrivacyMaskInfo = deviceVideoInfoRawDataBean.getBrownPrivacyMaskInfo();
			
			ImageOrientationEnum.IMAGE_ORIENTATION rotationEnum = EnumConverter.transferImgaeOrientation(rotation, isFlipImage);
			
			if(myDataQueue!=null){
				myDataQueue.setHeight(height);
				myDataQueue.setWidth(width);

				// Source ordinals 1, 3 and 4 choose the codec name; any other ordinal leaves the
				// previous codec type in place.
				if(deviceVideoInfoRawDataBean.getSourceType().ordinal() == 1){
					myDataQueue.setCodecType("H.264");
				}else if(deviceVideoInfoRawDataBean.getSourceType().ordinal() == 3){
					myDataQueue.setCodecType("MPEG4");
				}else if(deviceVideoInfoRawDataBean.getSourceType().ordinal() == 4){
					myDataQueue.setCodecType("H.265");
				}
				deviceVideoInfoRawDataBean.setData_raw(deviceVideoInfoRawDataBean.getData_raw());
				myDataQueue.pushData(deviceVideoInfoRawDataBean);
			}

			// When the decoder is missing, the frame stays queued but is not decoded.
			if (myMediaCodec==null) {
				Log.e(TAG, "myMediaCodec == null");
				return;
			}

			// The first frame after the decoder exists starts it with the queue, and that call
			// does not forward settings to the renderer.
			if(!myMediaCodec.isInit()){
				
				Log.d(TAG, "myMediaCodec_start execute init()");
				boolean isInitResult = myMediaCodec.init(activity , myDataQueue);
				Log.d(TAG, "myMediaCodec_init() 結果為:"+isInitResult);
				
			}else{

				// render stays null until the decoder calls doInitRender, so settings are skipped
				// until then.
				if(render!=null){
					render.setImageOrientation(rotationEnum);
					render.setImageSize(width, height);
					render.setPrivacyMaskInfo(blackPrivacyMaskInfo, brownPrivacyMaskInfo);
					render.setIsKeepRatio(isKeepRatio);
					render.setIsShowPip(isShowSmallMap);
					render.setFlipImage(isFlipImage);
				}
			}
		}
	}

	@Override
	public Bitmap getSnapShotBitmap(DeviceVideoInfoBaseBean deviceVideoInfoBaseBean) {
		int fullWidth = textureView.getWidth()/2;
		int fullHeight = textureView.getHeight()/2;
		float each_single_border_width = ((float)fullWidth)/((float)gridViewNum_x);
		float each_single_border_height = ((float)fullHeight)/((float)gridViewNum_y);
		
		int gridView = deviceVideoInfoBaseBean.getGridView();
		int gridYTemp = gridView/gridViewNum_x;
		int gridXTemp = gridView%gridViewNum_x;
		int gridY = (int)(gridYTemp * each_single_border_height);
		int gridX = (int)(gridXTemp * each_single_border_width);
		Bitmap tempBitmap = Bitmap.createBitmap(fullWidth, fullHeight, Bitmap.Config.ARGB_8888);

		return Bitmap.createBitmap(
				textureView.getBitmap(tempBitmap), 
				gridX, 
				gridY, 
				(int)each_single_border_width, 
				(int)each_single_border_height);
	}
	
	@Override
	public void snapShotAndSaveToSdCard(String snapShotFilePath,DeviceVideoInfoBaseBean deviceVideoInfoBaseBean,Handler snapShotCallbackHandler) {
		
		this.snapShotCallbackHandler = snapShotCallbackHandler;
		this.snapShotFilePath = snapShotFilePath;
		
		boolean doingSnapShot = false;
		
		if(render != null && myMediaCodec!=null){
			render.screenShot();
			doingSnapShot=true;
		}
		
		if(!doingSnapShot){
			Message msg = snapShotCallbackHandler.obtainMessage();
			msg.getData().putBoolean("snapShotResult", false);
			msg.getData().putString("snapShotFilePath", null);
			snapShotCallbackHandler.sendMessage(msg);
		}
	}
	
	@Override
	public void setHardwareDecodeCallbackListener(HdDecodeCallbackListener callbackListener) {
		mHdDecodeCallbacklistener = callbackListener;
	}

	@Override
	public void setPanoDisPlayMode(boolean isUseSingleScreen) {
		
		if (render != null) {
			render.setPanoDisPlayMode(isUseSingleScreen);
			if (isUseSingleScreen) {
				// 小地圖同步置換
				float currentXDegree = render.getCurrentXDegree();  
				float deltaX = render.getDeltaX();
				myPipView.updateCurrentXDegree(currentXDegree);
				myPipView.updatePositionX(deltaX);
			}else {
				// 小地圖同步置換
				float currentXDegree = render.getCurrentXDegree() / 2;
				float deltaX = render.getDeltaX();
				myPipView.updateCurrentXDegree(currentXDegree);
				myPipView.updatePositionX(deltaX);
			}
		}
		
		this.isUseSingleScreen = isUseSingleScreen;
	}
	
	@Override
	public void setPanoInteractiveMode(boolean isUseTouch) {
		
		if (render != null) {
			render.setPanoInteractiveMode(isUseTouch);
		}
		
		this.isUseTouch = isUseTouch;
	}
	
	/**
	 * Invoked with true on each confirmed single tap on the parent view.
	 */
	public interface SingleTapCallBackFunction{
		public void getMy360PlayerViewH264SingleTapCallBackFunction(boolean isTouchTap);
	}
	
	public void setMy360PlayerViewH264SingleTapPanAndZoomListenerCallBack(SingleTapCallBackFunction singleTapCallBackFunction){
		this.singleTapCallBackFunction = singleTapCallBackFunction;
	}
}
