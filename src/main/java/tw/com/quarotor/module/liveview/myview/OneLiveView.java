/*
 * Displays one camera's live stream inside a FrameLayout, together with overlay labels, status
 * icons, and press-to-talk microphone and siren buttons. A SingleLiveViewDataManager feeds video
 * frames, audio packets and device events through a callback. Frames go to a renderer delegate
 * chosen by setLiveViewImplement, and audio goes to a lazily created AudioTrack on a one-thread
 * executor. Events become messages to viewHandler, which redraws the overlays from the device
 * record in GeoDeviceManagement. Microphone audio is captured on RecordPlayThread, encoded, and
 * sent back through the data manager. Callers choose the renderer and parameters, call onResume
 * with a device, and later call onPause and onDestroy.
 */
package tw.com.quarotor.module.liveview.myview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tw.com.quarotor.android.GeoUtilityLib;
import tw.com.quarotor.android.GeolibFisheyeObjectKey;
import tw.com.quarotor.android.GeolibObjectKey;
import tw.com.quarotor.android.audiocodec.GeoAACAudioCodec;
import tw.com.quarotor.android.audiocodec.GeoG711uAudioCodec;
import tw.com.quarotor.android.audiocodec.IGeoAudioCodec;
import tw.com.quarotor.android.bean.DeviceAudioInfoBean;
import tw.com.quarotor.android.bean.DeviceConnectResultBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.R;
import tw.com.quarotor.module.liveview.datahandle.SingleLiveViewDataManager;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.AbstractLiveViewDelegate360View;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.AbstractLiveViewDelegateOriginalView;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.ILiveViewDelegateBase;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.ILiveViewDelegateFishEyeDeWrapView;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.ILiveViewDelegateHDecode;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.ILiveViewDelegateOriginalView;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.My360PlayerViewH264;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.My360PlayerViewYuv;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.MyFishEyeDeWrapViewH264;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.MyFishEyeDeWrapViewYuv;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.MyOriginalViewH264;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.MyOriginalViewYuv;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.MyOriginalViewYuvWithGLSurfaceView;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.callback.HdDecodeCallbackListener;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyOpenGlBackGroundEnum;
import tw.com.quarotor.module.liveview.utils.GpuInfoUtil;
import tw.com.quarotor.module.liveview.utils.IpCamUtil;
import tw.com.quarotor.module.liveview.utils.ThreadPoolUtil;
import tw.com.quarotor.module.utility.common.Constants;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;

/**
 * 自訂義控制項
 * <p/>
 * 1. setLiveViewParameter 可以設置設定參數
 */
public class OneLiveView extends FrameLayout {
    /**
     * Uses the runtime class's simple name, so a subclass logs under its own tag.
     */
    private final String TAG = this.getClass().getSimpleName();


    // Handler Parameter
    private static final int VIEW_HANDLER_MESSAGE_WHAT_CAM_RECORD_STATUS_CHANGE = 0x00000001;
    private static final int VIEW_HANDLER_MESSAGE_WHAT_CAM_MONITOR_STATUS_CHANGE = 0x00000002;
    private static final int VIEW_HANDLER_MESSAGE_WHAT_CAM_CONNECTION_LOST = 0x00000003;
    private static final int VIEW_HANDLER_MESSAGE_WHAT_CAM_VIDEO_LOST = 0x00000004;
    private static final int VIEW_HANDLER_MESSAGE_WHAT_SHOW_CONNECTION_STATUS = 0x00000005;
    private static final int VIEW_HANDLER_MESSAGE_WHAT_SHOW_FPS = 0x00000006;
    private static final int VIEW_HANDLER_MESSAGE_WHAT_CAM_WIFI_BATCAP_STATUS_CHANGE = 0x00000007;
    /**
     * Every status message carries the device id under this key, but viewHandler looks the device
     * up by the current mdeviceId field instead. The fps key is the only bundle value the handler
     * reads back.
     */
    private static final String BUNDLE_DATA_KEY_DEVICEID = "deviceid";
    private static final String BUNDLE_DATA_KEY_FPS = "fps";


    //Default value
    private final boolean DEFAULT_IS_SHOW_DEVICE_NAME = true;
    private final boolean DEFAULT_IS_SHOW_DEVICE_TIME = true;
    private final boolean DEFAULT_IS_KEEP_RATIO = true;
    private final boolean DEFAULT_IS_SHOW_DEBUG_INFO = false;
    private final boolean DEFAULT_IS_SHOW_CONNECTION_STATUS_INFO = false;
    private final boolean DEFAULT_IS_SHOW_PIP = false;

    private final boolean DEFAULT_IS_SHOW_STATUS =false;

    // set Parameter
    private boolean isShowConnectionStatusInfo = DEFAULT_IS_SHOW_CONNECTION_STATUS_INFO;
    private boolean isShowDeviceName = DEFAULT_IS_SHOW_DEVICE_NAME;
    private boolean isShowDeviceTime = DEFAULT_IS_SHOW_DEVICE_TIME;
    private boolean isShowDebugInfo = DEFAULT_IS_SHOW_DEBUG_INFO;
    private boolean isKeepRatio = DEFAULT_IS_KEEP_RATIO;
    private boolean isShowPIP = DEFAULT_IS_SHOW_PIP;
    private boolean isUseTextureViewRender = true;
    /**
     * Set from the data manager's two-way audio reply, and only when that reply reports success.
     * setView reads it to show or hide the microphone button, and onDestroy reads it to decide
     * whether to send a turn-off command.
     */
    private boolean isTwoWayAudioTootgle = false;
    /**
     * Set only by triggerAlarmSpeaker. It controls whether the siren button container is visible,
     * not whether the siren is sounding.
     */
    private boolean isAlarmSpeakerTootgle = false;
    private boolean isShowWifiStatusIcon=false;
    private boolean isShowBatteryStatusIcon=false;
    private boolean isShowRecStatusIcon=false;
    private boolean isShowHumidityStatusIcon=false;
    private boolean isShowTemperStatusIcon=false;
    private boolean isShowPmStatusIcon=false;

    private boolean isOpenPip=true;
    /**
     * Starts true, and setLiveViewImgMotionAndFpsParameter can only clear it. Once false, the fps
     * label stops being updated but keeps its last text and visibility.
     */
    private boolean isShowFpsFlag=true;
    /**
     * Device record looked up from GeoDeviceManagement by mdeviceId in onResume,
     * refreshMyDeviceInfoBean, fisheye setup and the connection-status message. Audio capture, the
     * opal-status event and the fisheye info handler dereference it directly, so a device must be
     * bound with onResume before those paths run.
     */
    private MyDeviceInfoBean mDeviceInfoBean;
    /**
     * Decides which frame type setImageDate accepts, which decoder onResume requests from the data
     * manager, and whether the fps label is shown. setLiveViewImplement clears it first and sets
     * it true only after a hardware delegate is in place; the decoder-change reply also overwrites
     * it.
     */
    private boolean isHDecode = false;

    private ViewGroup viewGroupLayout;
    private Context context;
    private long mdeviceId;

    private SingleLiveViewDataManager dataManager;
    private OneViewCallBackFunction oneViewCallBackFunction;

    /**
     * A single worker thread, so audio packets are written to the AudioTrack in arrival order and
     * never from two tasks at once.
     */
    private Executor threadPoolExecutor_playAudioData = Executors.newFixedThreadPool(1);

    private ILiveViewDelegateBase liveViewDelegate;
    private ImageView iv_motionStatus,iv_relay_stream;
    private ImageView iv_wifiStatus,iv_batteryStatus,iv_recStatus,iv_humidityStatus,iv_temperStatus,iv_pmStatus,iv_pmDot;
    private TextView tv_fps,tv_recTextView,tv_batteryValue,tv_humidityValue,tv_temperValue,tv_pmValue;
    private TextView tv_deviceName, tv_connectionInfo, tv_deviceTime;
    private ViewGroup vg_connectionStatusContainer;
    private ViewGroup vg_pm;
    private ImageView iv_connectionStatus;
    private ProgressBar progressBar_connectionLoading;
    private ViewGroup vg_audioRecorderIconContainer;
    private ViewGroup vg_alarmSpeakerIconContainer;
    private ImageView iv_audioRecorderIconTootgleButton;
    private ImageView iv_alarmSpeakerIconTootggleButton;
    private TwoWayAudioIconBorderCanvasView v_audioRecorderIconBorderView;
    /**
     * Arrival times in milliseconds of accepted software-decoded frames. The list is capped at 200
     * entries by dropping the oldest, and the fps timer counts how many fall within the last
     * second.
     */
    private ArrayList<Long> videoTimeList = new ArrayList<>();
    private Timer fpsTimer;
    /**
     * Non-null while a motion-icon countdown is running; its onFinish clears it.
     */
    private motionCount motionTimer;

    /**
     * 是否是全雙工
     **/
    private boolean isFullDuplex = false;

    /**
     * Thresholds shared by the wifi-quality and battery-capacity icons, each compared with a
     * strict greater-than. A value of 80 picks the top icon, exactly 75 the second, 30 the third,
     * and 25 or less the lowest.
     */
    private final int LEVEL_ONE = 75;
    private final int LEVEL_TWO = 50;
    private final int LEVEL_THREE = 25;

    /**
     * Optional custom images for the microphone button, set together by
     * setAudioRecoderIconAndColor. When the active image is non-null, the touch handler uses both
     * custom images instead of the built-in ones.
     */
    private Drawable drawableBtnAudioActive=null;
    private Drawable drawableBtnAudioNormal=null;

    private boolean isResetSurface = false;

    /**
     * 是否要將聲音送給Cam給Cam撥放
     **/
    private boolean mIsSendAudioToCam;
    /**
     * Pressed state of the siren button. It ensures repeated down or up events send only one
     * enable and one disable command per press.
     */
    private boolean mIsAlarmSpeaker;
    /**
     * 是否要將記錄聲音給存取到file給大家聽
     **/
    boolean isSaveRecordDataToFile=true;
    /**
     * When isSaveRecordDataToFile is true, pressing the microphone button opens this stream on a
     * file in the app's external temp directory. RecordPlayThread then appends every encoded chunk
     * it sends, and releasing the button flushes and closes the stream.
     */
    private FileOutputStream audioRecordFop;

    // audio instance
    private AudioRecord audioRecord;
    /**
     * 第一次設置都不會有值
     **/

    private int recBufSize;
    /**
     * Created on the first incoming audio packet, from that packet's sample rate and sample size.
     * onResume plays it and onPause pauses it.
     */
    private AudioTrack audioPlayer;

    /**
     * 控制通訊音訊傳送的thread
     **/
    private RecordPlayThread mRecordPlayThread;
    /**
     * Encoder chosen by audioRecordInit from the device's mic codec. It stays null for an
     * unsupported codec, and then the thread captures but sends nothing.
     */
    private IGeoAudioCodec mAudioCodec = null;
    /**
     * Data type sent with every chunk and used to pick the saved file's extension. It keeps its
     * previous value when the codec is unsupported.
     */
    private GeolibObjectKey.GEO_DEVICE_AUDIO_DATA_TYPE mMicAudioType;
    /**
     * Loop condition for RecordPlayThread: set true just before the thread starts, cleared by
     * stopSendAudioData and audioRecordDestory. Incoming audio plays while this is false, or at
     * any time in full duplex.
     */
    private boolean mAudioIsRecordingThreadFlag = false;
    /**
     * Bounds for turning microphone loudness into the 0 to 180 degree arc; RecordPlayThread shows
     * the mapping with worked numbers.
     */
    private final double MAX_AUDIO_SPL = 3500;
    private final double MIN_AUDIO_SPL=2000;
    /**
     * Receives taps forwarded from the fisheye, 360 and original-view delegates. It is read at tap
     * time, so it may be set after the delegate is created.
     */
    private SingleClickCallBackFunction singleClickCallBackFunction;
    /**
     * Background choice for the status container and for original-view delegates created
     * afterwards. Null leaves both at their current setting.
     */
    private MyOpenGlBackGroundEnum myOpenGlBackGroundEnum;


    /**
     * Code-created instance, so every flag keeps its default.
     */
    public OneLiveView(Context context) {
        super(context, null);
        initOneLiveView(context);

    }

    /**
     * Layout-created instance. It reads keep-ratio and name/time visibility from XML attributes
     * and recycles the TypedArray before the views are built with those values.
     */
    public OneLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OneLiveView, 0, 0);
        this.isKeepRatio = a.getBoolean(R.styleable.OneLiveView_isKeepRatio, DEFAULT_IS_KEEP_RATIO);
        this.isShowDeviceName = a.getBoolean(R.styleable.OneLiveView_isShowDeviceName, DEFAULT_IS_SHOW_DEVICE_NAME);
        this.isShowDeviceTime = a.getBoolean(R.styleable.OneLiveView_isShowDeviceTime, DEFAULT_IS_SHOW_DEVICE_TIME);
        a.recycle();

        initOneLiveView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Detaching only logs. The stream, timers, audio and renderer stay active until the owner
     * calls onPause and onDestroy.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "OneLiveView_onDetachedFromWindow");
    }

    /**
     * With a null context nothing is built, yet every other method assumes the inflated views
     * exist. Otherwise the order matters: create the data manager with its callback, inflate the
     * layout, apply the flags with setView, then install a plain software renderer. That last step
     * means YUV frames can be drawn even if setLiveViewImplement is never called.
     */
    private void initOneLiveView(Context context) {
        if (context == null) {
            Log.e(TAG, "[Error]Parameter:context  is null");
        } else {
            this.context = context;
            this.dataManager = new SingleLiveViewDataManager(context);

            // Bridge from the data manager to this view. Most methods just forward to
            // oneViewCallBackFunction when one is registered; frames, audio, events and two-way
            // replies also change local state.
            this.dataManager.setCallBackFunction(new SingleLiveViewDataManager.SingleViewDataManagerCallBackFunction() {
                @Override
                public void changeMonitorStatusCommandCallback(int cmdId, boolean success) {
                    if(oneViewCallBackFunction!=null){
                        oneViewCallBackFunction.changeMonitorStatusCommandCallback(cmdId,success);
                    }
                }

                @Override
                public void getMonitorStatusCommandCallback(int cmdId, boolean success) {
                    if(oneViewCallBackFunction!=null){
                        oneViewCallBackFunction.getMonitorStatusCommandCallback(cmdId,success);
                    }
                }

                @Override
                public void changeStreamCommandCallback(int cmdId, boolean success , boolean enabled){
                    if(oneViewCallBackFunction!=null){
                        oneViewCallBackFunction.changeStreamCommandCallback(cmdId,success,enabled);
                    }
                }

                @Override
                public void changeCV2StatusCommandCallback(int cmdId, boolean success , boolean enabled){
                    if(oneViewCallBackFunction!=null){
                        oneViewCallBackFunction.changeCV2StatusCommandCallback(cmdId,success,enabled);
                    }
                }

                @Override
                public void changeEmailStatusCommandCallback(int cmdId, boolean success , boolean enabled){
                    if(oneViewCallBackFunction!=null){
                        oneViewCallBackFunction.changeEmailStatusCommandCallback(cmdId,success,enabled);
                    }
                }
                @Override
                public void getEmailStatusCommandCallback(int cmdId,boolean success){
                    if(oneViewCallBackFunction!=null){
                        oneViewCallBackFunction.getEmailStatusCommandCallback(cmdId,success);
                    }
                }

                @Override
                public void getCV2StatusCommandCallback(int cmdId,boolean success){
                    if(oneViewCallBackFunction!=null){
                        oneViewCallBackFunction.getCV2StatusCommandCallback(cmdId,success);
                    }
                }

                @Override
                public void changeTwoWayAudioTriggerCommandCallback(int cmdId, boolean enabled , boolean success){
                    // Only a successful reply changes the toggle and the microphone button's
                    // visibility, but the registered callback hears about every reply.
                    if(success){
                        isTwoWayAudioTootgle=enabled;
                        setView();
                    }
                    if(oneViewCallBackFunction!=null){
                        oneViewCallBackFunction.twoWayAudioCommandCallback(cmdId,enabled,success);

                    }
                }

                @Override
                public void changeAlarmSpeakerCommandCallback(int cmdId, boolean success , boolean enabled){
                    if(oneViewCallBackFunction!=null){
                        oneViewCallBackFunction.alarmSpeakerCommandCallback(cmdId,success,enabled);
                    }
                }

                @Override
                public void linceseExpired() {
                    // The connection-status refresh and the expiry report both happen only when a
                    // callback is registered; without one, nothing happens on expiry.
                    if (oneViewCallBackFunction != null) {
                        showConnectionSatus(GeoDeviceManagement.findDeviceByDeviceId(mdeviceId));
                        oneViewCallBackFunction.linceseExpired();
                    }
                }

                // Accepts a frame only when its data type matches the installed renderer. For
                // example, a YUV frame still in flight after switching to HARD_WARE_DECODE is
                // dropped. Accepted software frames close the loading overlay and are time-stamped
                // for the fps count. In hardware mode, the decoder's callbacks close the overlay
                // instead.
                @Override
                public void setImageDate(DeviceVideoInfoBaseBean videoFrame) {
                    // data type 2: raw data (hardware decode), 1: yuv (software decode)
                    if ((OneLiveView.this.isHDecode) && videoFrame.getDataType() != 2) {
                        return;
                    } else if (!OneLiveView.this.isHDecode && videoFrame.getDataType() != 1) {
                        return;
                    }
                    if (OneLiveView.this.isHDecode == false) {
                        setLoadingViewClose();

                        long tmpTime = System.currentTimeMillis();
                        if (videoTimeList.size() >= 200)
                            videoTimeList.remove(0);
                        videoTimeList.add(tmpTime);
                    }
                    // Reads the field once, because setLiveViewImplement may null and replace it
                    // between the check and the call.
                    ILiveViewDelegateBase currentDelegate = liveViewDelegate;
                    if (currentDelegate != null)
                        currentDelegate.setData(videoFrame);
                    // Only logs the mismatch; the frame has already been handed to the delegate.
                    if(videoFrame.getDataType()==2 && liveViewDelegate!=null && !(liveViewDelegate instanceof ILiveViewDelegateHDecode)){
                        Log.w(TAG,"很怪耶~怎麼會有影像資料是raw data,但是我的drawer 是yuv的??怪!!");
                    }
                }

                // When no player exists, the arriving packet creates and starts one but is not
                // itself played. If creation fails, the next packet tries again. Later packets are
                // copied using data_size rather than the array length, so the queued task owns its
                // bytes after this callback returns.
                @Override
                public void setAudioDate(DeviceAudioInfoBean _deviceAudioInfoBean) {
                    byte[] audioCallBackData = _deviceAudioInfoBean.getData();
                    long audioCallbackDataSize=_deviceAudioInfoBean.getData_size();
                    _deviceAudioInfoBean.getData_type();
                    _deviceAudioInfoBean.getDeviceId();
                    int bytesPerSample = _deviceAudioInfoBean.getBytes_per_sample();
                    int sampleRate = _deviceAudioInfoBean.getSample_rate();
                    int channelMode = _deviceAudioInfoBean.getChannel_mode();
                    if (audioPlayer == null) {
                        audioPlayer = audioPlayerInit(sampleRate, bytesPerSample, channelMode);
                        if (audioPlayer == null) {
                            Log.e(TAG, String.format("AudioPlayerInit failed---- sample_rate=%d,bytes_per_sample=%d, channelMode=%d ", sampleRate, bytesPerSample, channelMode));
                        } else {
                            Log.i(TAG, String.format("AudioPlayerInit success---- sample_rate=%d,bytes_per_sample=%d, channelMode=%d ", sampleRate, bytesPerSample, channelMode));
                            audioPlayer.play();
                        }
                    } else {
                        int mAudioCallbackCloneDataSize = (int)audioCallbackDataSize;
                        final byte[] mAudioCallbackCloneData = new byte[mAudioCallbackCloneDataSize];
                        System.arraycopy(audioCallBackData, 0, mAudioCallbackCloneData, 0, mAudioCallbackCloneDataSize);
                        threadPoolExecutor_playAudioData.execute(new Runnable() {
                            @Override
                            public void run() {
                                // In half duplex, incoming packets are dropped for as long as the
                                // microphone thread runs. In full duplex they play regardless.
                                if((isFullDuplex == true) || (mAudioIsRecordingThreadFlag == false)){
                                    int audioCallBackDataSize = mAudioCallbackCloneData.length;
                                    // AudioTrack.write may accept fewer bytes than asked, so each
                                    // pass resumes at offset length minus remaining. For example,
                                    // a 640-byte packet written as 400 then 240 bytes finishes in
                                    // two passes. The loop also stops when the track leaves the
                                    // playing state, so after onPause the unwritten bytes of a
                                    // packet are not played.
                                    while (audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && audioCallBackDataSize > 0) {
                                        audioCallBackDataSize -= audioPlayer.write(mAudioCallbackCloneData, mAudioCallbackCloneData.length - audioCallBackDataSize, audioCallBackDataSize);
                                    }
                                }else{
                                    if(!isFullDuplex){
                                        Log.d(TAG,"現在auido模式是半雙工,所以不做播放audio的行為");
                                    }
                                }



                            }
                        });
                    }
                }

                @Override
                public void setDeviceName(String name) {
                    // These UI hops cast the context to Activity, so the view must be created with
                    // an Activity context.
                    if (context != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tv_deviceName != null) {
                                    tv_deviceName.setText(name);
                                }
                            }
                        });
                    }
                }

                @Override
                public void setConnectionInfoText(String text) {
                    final String myTextString = text;
                    if (context != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tv_connectionInfo != null) {
                                    tv_connectionInfo.setText(myTextString);
                                }
                            }
                        });
                    }
                }

                @Override
                public void setDeviceTime(long nowTime) {
                    final long myNowTime = nowTime;
                    if (context != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (oneViewCallBackFunction != null) {
                                    oneViewCallBackFunction.changeDeviceTime(myNowTime);
                                }
                            }
                        });
                    }
                }

                // Event types are matched against enum ordinals. Motion shows the icon and starts
                // a two-second countdown only when none is running, so further motion within that
                // window does not extend it. IO events go straight to the callback. The status
                // events are posted to viewHandler, which rereads the device record before
                // updating the screen.
                @Override
                public void hasEventHappen(int deviceEventType, long eventParam, String eventInfo) {

                    if (deviceEventType == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_MOTION_DETECTED.ordinal()) {
                        iv_motionStatus.setVisibility(VISIBLE);
                        if (motionTimer == null) {
                            motionTimer = new motionCount(2000, 1000);
                            motionTimer.start();
                        }
                    }
                    if (deviceEventType == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_IO.ordinal()) {
                        if (oneViewCallBackFunction != null) {
                            oneViewCallBackFunction.getIoTriggerCallback();
                        }
                    }
                    if (deviceEventType == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_RECORDING_STATUS.ordinal()) {
                        Message msg = new Message();
                        Bundle myBundle = new Bundle();
                        myBundle.putLong(OneLiveView.BUNDLE_DATA_KEY_DEVICEID, mdeviceId);
                        msg.what = OneLiveView.VIEW_HANDLER_MESSAGE_WHAT_CAM_RECORD_STATUS_CHANGE;
                        msg.setData(myBundle);
                        viewHandler.sendMessage(msg);
                    }
                    if (deviceEventType == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_MONITORING_CHANGED.ordinal()) {
                        Message msg = new Message();
                        Bundle myBundle = new Bundle();
                        myBundle.putLong(OneLiveView.BUNDLE_DATA_KEY_DEVICEID, mdeviceId);
                        msg.what = OneLiveView.VIEW_HANDLER_MESSAGE_WHAT_CAM_MONITOR_STATUS_CHANGE;
                        msg.setData(myBundle);
                        viewHandler.sendMessage(msg);
                    }

                    if (deviceEventType == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_CONNECTION_LOST.ordinal()) {
                        Message msg = new Message();
                        Bundle myBundle = new Bundle();
                        myBundle.putLong(OneLiveView.BUNDLE_DATA_KEY_DEVICEID, mdeviceId);
                        msg.what = OneLiveView.VIEW_HANDLER_MESSAGE_WHAT_CAM_CONNECTION_LOST;
                        msg.setData(myBundle);
                        viewHandler.sendMessage(msg);
                    }
                    if (deviceEventType == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_VIDEO_LOST.ordinal()) {
                        Message msg = new Message();
                        Bundle myBundle = new Bundle();
                        myBundle.putLong(OneLiveView.BUNDLE_DATA_KEY_DEVICEID, mdeviceId);
                        msg.what = OneLiveView.VIEW_HANDLER_MESSAGE_WHAT_CAM_VIDEO_LOST;
                        msg.setData(myBundle);
                        viewHandler.sendMessage(msg);
                    }

                    if (deviceEventType == GeolibObjectKey.GEO_DEVICE_EVENT_TYPE.K_GEO_DEVICE_EVENT_TYPE_OPAL_STATUS.ordinal()) {
                        // Wifi and battery are refreshed only while the bound device reports that
                        // it is connected, which requires mDeviceInfoBean to be set.
                        if(Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED.equals(mDeviceInfoBean.getConnectStatus())){
                            Message msg = new Message();
                            Bundle myBundle = new Bundle();
                            myBundle.putLong(OneLiveView.BUNDLE_DATA_KEY_DEVICEID, mdeviceId);
                            msg.what = OneLiveView.VIEW_HANDLER_MESSAGE_WHAT_CAM_WIFI_BATCAP_STATUS_CHANGE;
                            msg.setData(myBundle);
                            viewHandler.sendMessage(msg);
                        }

                    }
                }

                @Override
                public void setTextOverlapInfos(final List<DeviceVideoInfoBaseBean.TextOverlapInfo> textOverlapInfos) {
                    if (oneViewCallBackFunction != null)
                        oneViewCallBackFunction.showTextOverlapInfos(textOverlapInfos);
                }

                @Override
                public void changeDecoderCommandCallback(int cmdId, boolean isSoftwareDecode , boolean success) {
                    // isHDecode follows the reported decoder whether or not success is true, so
                    // the frame filter in setImageDate changes at once. The renderer itself is not
                    // replaced here.
                    isHDecode = !isSoftwareDecode;

                    if (oneViewCallBackFunction != null)
                        oneViewCallBackFunction.changeDecoderCommandCallback(cmdId, isSoftwareDecode, success);
                }

                @Override
                public void showConnectionSatus(final MyDeviceInfoBean myDeviceInfoBean) {
                    // The handler ignores the passed record and rereads the device by mdeviceId.
                    // The record is used only to report its connect status to the callback.
                    Message msg = new Message();
                    Bundle myBundle = new Bundle();
                    myBundle.putLong(OneLiveView.BUNDLE_DATA_KEY_DEVICEID, mdeviceId);
                    msg.what = OneLiveView.VIEW_HANDLER_MESSAGE_WHAT_SHOW_CONNECTION_STATUS;
                    msg.setData(myBundle);
                    viewHandler.sendMessage(msg);

                    if(oneViewCallBackFunction != null && myDeviceInfoBean != null){
                        oneViewCallBackFunction.showConnectResult(myDeviceInfoBean.getConnectStatus());
                    }

                }
            });
            findViews();
            setView();
            setLiveViewImplement(LIVE_VIEW_DRAWING_TYPE.ORDINNARY);


        }


    }


    private void findViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout directly into this FrameLayout with attachToRoot true. The returned
        // view is therefore this view, and both lookup styles below search the same tree.
        View view = inflater.inflate(R.layout.one_liveview_layout, this, true);
        //label device name
        this.tv_deviceName = (TextView) view.findViewById(R.id.tv_is_show_device_name);
        this.tv_connectionInfo = (TextView) view.findViewById(R.id.textView2);
        this.tv_deviceTime = (TextView) view.findViewById(R.id.textView_deviceTime);
        this.iv_motionStatus = (ImageView) view.findViewById(R.id.imageView_motion);
        this.vg_connectionStatusContainer = (ViewGroup) view.findViewById(R.id.vg_connection_status_container);
        this.iv_connectionStatus = (ImageView) view.findViewById(R.id.iv_connection_status);
        this.progressBar_connectionLoading = (ProgressBar) view.findViewById(R.id.progressBar_connection_loading);
        viewGroupLayout = (ViewGroup) view.findViewById(R.id.liveviewLayout);
        this.tv_recTextView = (TextView) view.findViewById(R.id.recTextView);
        this.tv_fps=(TextView)view.findViewById(R.id.txt_fps);
        this.iv_relay_stream=(ImageView)view.findViewById(R.id.iv_relay_stream);

        this.tv_batteryValue=(TextView)view.findViewById(R.id.tv_ipcam_battery_value);
        this.tv_humidityValue=(TextView)view.findViewById(R.id.tv_ipcam_humidity_value);
        this.tv_temperValue=(TextView)view.findViewById(R.id.tv_ipcam_temper_value);
        this.tv_pmValue=(TextView)view.findViewById(R.id.tv_ipcam_pm_value);

        this.iv_wifiStatus=(ImageView)view.findViewById(R.id.imageview_ipcam_wifi_status);
        this.iv_batteryStatus=(ImageView)view.findViewById(R.id.imageview_ipcam_battery);
        this.iv_recStatus=(ImageView)view.findViewById(R.id.imageview_ipcam_motion);
        this.iv_humidityStatus=(ImageView)view.findViewById(R.id.imageview_ipcam_humidity);
        this.iv_temperStatus=(ImageView)view.findViewById(R.id.imageview_ipcam_temper);
        this.iv_pmStatus=(ImageView)view.findViewById(R.id.imageview_ipcam_pm);
        this.iv_pmDot=(ImageView)view.findViewById(R.id.iv_pm_dot);
        vg_pm=(ViewGroup)view.findViewById(R.id.vg_pm);

        //雙工設置
        vg_audioRecorderIconContainer = (ViewGroup) findViewById(R.id.audio_recoder_icon_container);
        iv_audioRecorderIconTootgleButton = (ImageView) view.findViewById(R.id.audio_recoder_icon_btn);
        v_audioRecorderIconBorderView = (TwoWayAudioIconBorderCanvasView) findViewById(R.id.audio_recoder_icon_borderView);
        // Press-to-talk. ACTION_DOWN starts capture and, when saving is on, opens the dump file;
        // ACTION_UP or ACTION_CANCEL stops capture and closes the file. The mIsSendAudioToCam
        // check stops repeated downs from starting a second thread. Returning false leaves the
        // event to the ImageView's own handling, and the later up event reaches this listener only
        // if that handling consumes the down, as a clickable view does.
        iv_audioRecorderIconTootgleButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mIsSendAudioToCam==false) {
                        mIsSendAudioToCam = true;
                        startSendAudioData();

                        if(isSaveRecordDataToFile==true) {
                            try {
                                // mMicAudioType was just set by audioRecordInit inside
                                // startSendAudioData, so the extension matches the current
                                // device's codec. If no capture format was recognised, it holds an
                                // older value or null, and the generic extension is used.
                                String tmpFormat = "";
                                if (GeolibObjectKey.GEO_DEVICE_AUDIO_DATA_TYPE.K_GEO_EVICE_AUDIO_DATA_TYPE_ULAW.equals(mMicAudioType)) {
                                    tmpFormat = ".g711";
                                } else if (GeolibObjectKey.GEO_DEVICE_AUDIO_DATA_TYPE.K_GEO_EVICE_AUDIO_DATA_TYPE_AAC.equals(mMicAudioType)) {
                                    tmpFormat = ".aac";
                                } else {
                                    tmpFormat = ".audio";
                                }
                                File file = new File(context.getExternalFilesDir("temp"), "recordAudioData" + tmpFormat);
                                Log.i(TAG,"saveRecordDataToFile_Write File:"+file);
                                // FileOutputStream creates or truncates the file, so each press
                                // replaces the previous recording.
                                audioRecordFop = new FileOutputStream(file);
                                if (!file.exists()) {
                                    file.createNewFile();
                                }

                            } catch (IOException e) {
                                Log.i(TAG,"saveRecordDataToFile_error:"+e.toString());
                                e.printStackTrace();
                            }
                        }
                    }
                    // The pressed image is shown whether or not capture actually started.
                    if(drawableBtnAudioActive!=null){
                        ((ImageView) v).setImageDrawable(drawableBtnAudioActive);
                    }else{
                        ((ImageView) v).setImageResource(R.drawable.btn_audio_active);

                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (mIsSendAudioToCam==true) {
                        mIsSendAudioToCam = false;
                        stopSendAudioData();
                        // stopSendAudioData has already joined the capture thread, so no chunk can
                        // be written after the stream is closed.
                        if(isSaveRecordDataToFile && audioRecordFop!=null){
                            try {
                                audioRecordFop.flush();
                                audioRecordFop.close();
                                Log.i(TAG,"saveRecordDataToFile_file close");

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Both custom images are set together, so a non-null active image means the
                    // normal custom image is set as well.
                    if(drawableBtnAudioActive!=null){
                        ((ImageView) v).setImageDrawable(drawableBtnAudioNormal);
                    }else{
                        ((ImageView) v).setImageResource(R.drawable.btn_audio_normal);

                    }
                }
                return false;
            }
        });
        vg_alarmSpeakerIconContainer = (ViewGroup) findViewById(R.id.alarm_speaker_icon_container);
        iv_alarmSpeakerIconTootggleButton = (ImageView) view.findViewById(R.id.alarm_speaker_icon_btn);
        // Siren button: each press sends one enable command and each release one disable command.
        // Both run on the shared thread pool, so the touch handler does not wait for the command.
        iv_alarmSpeakerIconTootggleButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mIsAlarmSpeaker==false) {
                        ((ImageView) v).setImageResource(R.drawable.btn_siren_show_active);
                        mIsAlarmSpeaker = true;
                        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                if(dataManager!=null){
                                    dataManager.sendCommandSetAlarmSpeakerEnable(true);
                                }
                            }
                        });
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (mIsAlarmSpeaker==true) {
                        ((ImageView) v).setImageResource(R.drawable.btn_siren_show_normal);
                        mIsAlarmSpeaker = false;
                        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                if(dataManager!=null){
                                    dataManager.sendCommandSetAlarmSpeakerEnable(false);
                                }
                            }
                        });

                    }
                }
                return false;
            }
        });
    }


    /**
     * Turns the display flags into visibility. It is called at start-up, by setLiveViewParameter,
     * after a successful two-way reply, and by triggerAlarmSpeaker. A null background choice
     * leaves the container's background unchanged.
     */
    private void setView() {
        if (this.isShowConnectionStatusInfo) {
            this.tv_connectionInfo.setVisibility(VISIBLE);
        } else {
            this.tv_connectionInfo.setVisibility(GONE);
        }

        if (this.isShowDeviceName) {
            this.tv_deviceName.setVisibility(VISIBLE);
        } else {
            this.tv_deviceName.setVisibility(GONE);
        }

        if (this.isShowDeviceTime) {
            this.tv_deviceTime.setVisibility(VISIBLE);
        } else {
            this.tv_deviceTime.setVisibility(GONE);
        }
        if (this.isTwoWayAudioTootgle) {
            this.vg_audioRecorderIconContainer.setVisibility(VISIBLE);
        } else {
            this.vg_audioRecorderIconContainer.setVisibility(GONE);
        }
        if (this.isAlarmSpeakerTootgle) {
            this.vg_alarmSpeakerIconContainer.setVisibility(VISIBLE);
        } else {
            this.vg_alarmSpeakerIconContainer.setVisibility(GONE);
        }

        if(myOpenGlBackGroundEnum != null){
            if(MyOpenGlBackGroundEnum.BLACK.equals(myOpenGlBackGroundEnum)){
                this.vg_connectionStatusContainer.setBackgroundResource(R.color.liveview_background);
            }else if(MyOpenGlBackGroundEnum.WHITE.equals(myOpenGlBackGroundEnum)){
                this.vg_connectionStatusContainer.setBackgroundResource(R.color.white);
            }
        }
    }

    /**
     * Only shows views: a flag passed as false does not hide an icon that is already shown. The
     * battery percentage stays hidden until setWifiBatCapStatus has a power status to display.
     */
    private void setWifiBatteryRecHumidityTemperView(){
        if (this.isShowWifiStatusIcon) {
            this.iv_wifiStatus.setVisibility(VISIBLE);
        }
        if (this.isShowBatteryStatusIcon) {
            this.tv_batteryValue.setVisibility(GONE);
            this.iv_batteryStatus.setVisibility(VISIBLE);
        }
        if (this.isShowRecStatusIcon) {
            this.iv_recStatus.setVisibility(VISIBLE);

        }
        if (this.isShowHumidityStatusIcon) {
            this.tv_humidityValue.setVisibility(VISIBLE);
            this.iv_humidityStatus.setVisibility(VISIBLE);
        }
        if (this.isShowTemperStatusIcon) {
            this.tv_temperValue.setVisibility(VISIBLE);
            this.iv_temperStatus.setVisibility(VISIBLE);
        }
        if (this.isShowPmStatusIcon) {
            this.tv_pmValue.setVisibility(VISIBLE);
            this.iv_pmStatus.setVisibility(VISIBLE);
            this.iv_pmDot.setVisibility(VISIBLE);
            this.vg_pm.setVisibility(VISIBLE);
        }

    }


    /**
     * Renderer choices for setLiveViewImplement. The three HARD_WARE_DECODE types use the H264
     * delegates and need SDK above 14. The rest, and any hardware type on older SDKs, use YUV
     * delegates.
     */
    public enum LIVE_VIEW_DRAWING_TYPE {

        ORDINNARY,
        HARD_WARE_DECODE,
        FISHEYE,
        HARD_WARE_DECODE_WITH_FISHEYE,
        HARD_WARE_DECODE_WITH_360_PLAYER,
        ORDINNARY_WITH_360_PLAYER,
    }



    /**
     * Replaces the renderer. The old delegate is destroyed first, so frames delivered in between
     * are dropped by the null check in the frame callback. The new delegate is created,
     * configured, attached to viewGroupLayout and started, and its onResume runs on a new thread.
     * Call this before onResume, because onResume passes the resulting isHDecode to the data
     * manager.
     */
    public void setLiveViewImplement(LIVE_VIEW_DRAWING_TYPE imageShowType) {
        // Both flags start false, so a software choice never keeps the previous decoder mode.
        isHDecode = false;
        isResetSurface = false;
        //釋放原本渲染引擎
        if (liveViewDelegate != null) {
            // Before a fisheye delegate is destroyed, it is asked for its controller info. The
            // reply reaches GeoLibFisheyeCallBackHandler, which stores it for the device so a
            // later FISHEYE setup restores the same view.
            if(liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView){
                ((ILiveViewDelegateFishEyeDeWrapView)liveViewDelegate).getFishEyeControllerInfo(GeoLibFisheyeCallBackHandler);
            }
            liveViewDelegate.onDestroy();
            liveViewDelegate = null;
        }

        // On SDK 14 or lower, a hardware type falls to the software branch. There,
        // HARD_WARE_DECODE_WITH_FISHEYE matches neither FISHEYE nor ORDINNARY_WITH_360_PLAYER, so
        // it gets the plain YUV renderer with isHDecode false.
        if (((imageShowType.equals(LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE)) ||
                (imageShowType.equals(LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE_WITH_FISHEYE)) ||
                (imageShowType.equals(LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE_WITH_360_PLAYER)))
                && Build.VERSION.SDK_INT > 14) {

            // In this branch only the 360 delegate forwards single taps; the hardware fisheye and
            // plain hardware delegates get no tap listener.
            if (imageShowType.equals(LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE_WITH_360_PLAYER)) {
                liveViewDelegate = new My360PlayerViewH264();
                if (liveViewDelegate != null && (liveViewDelegate instanceof My360PlayerViewH264)) {
                    ((My360PlayerViewH264) liveViewDelegate).setMy360PlayerViewH264SingleTapPanAndZoomListenerCallBack(new My360PlayerViewH264.SingleTapCallBackFunction() {
                        @Override
                        public void getMy360PlayerViewH264SingleTapCallBackFunction(boolean isSingleTpa) {
                            Log.e(TAG, "AAA_isTap");
                            if (singleClickCallBackFunction != null) {
                                singleClickCallBackFunction.getSingleClickCallBackFunction();
                            }
                        }
                    });
                }
            } else if (imageShowType.equals(LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE_WITH_FISHEYE)) {
                liveViewDelegate = new MyFishEyeDeWrapViewH264();

            } else {
                liveViewDelegate = new MyOriginalViewH264();
            }
            // The background choice is set before initAndStartDraw so the delegate starts with it.
            if(myOpenGlBackGroundEnum != null){
                if(liveViewDelegate instanceof  ILiveViewDelegateOriginalView){
                    ((ILiveViewDelegateOriginalView)liveViewDelegate).setMyOpenGlBackGroundEnum(myOpenGlBackGroundEnum);
                }
            }
            // Hardware delegates honour isShowPIP. The cast that follows assumes each H264
            // delegate implements ILiveViewDelegateHDecode. Each decoder callback hops to the UI
            // thread, closes the loading overlay and reports failures to the callback.
            liveViewDelegate.initAndStartDraw((Activity) context, viewGroupLayout, 1, 1, false , isShowPIP , isKeepRatio);
            ((ILiveViewDelegateHDecode) liveViewDelegate).setHardwareDecodeCallbackListener(new HdDecodeCallbackListener() {
                @Override
                public void decodeTimeout() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingViewClose();
                            if (oneViewCallBackFunction != null) {
                                oneViewCallBackFunction.hdFailed_decodeTimeout();
                            }
                        }
                    });
                }

                @Override
                public void decodeError() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingViewClose();
                            if (oneViewCallBackFunction != null) {
                                oneViewCallBackFunction.hdFailed_decodeError();
                            }
                        }
                    });
                }

                @Override
                public void decodeSuccess() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingViewClose();
                        }
                    });
                }

                @Override
                public void decodeCreateBufferFailed() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingViewClose();
                            if (oneViewCallBackFunction != null) {
                                oneViewCallBackFunction.hdFailed_decodeCreateBufferError();
                            }
                        }
                    });
                }
            });
            android.util.Log.d(TAG, "Create liveViewDelegate: " + "new MyHDecodeSurfaceViewDelegate()");
            // Set only after the delegate is initialised and its decode listener attached.
            isHDecode = true;
        } else {
            // Software fisheye setup: attach the tap listener, start without PIP, and turn
            // dewarping on. It then restores the stored controller info, so the mount type and
            // view mode match the device's last saved state and the callback learns them.
            if (imageShowType.equals(LIVE_VIEW_DRAWING_TYPE.FISHEYE)) {
                liveViewDelegate = new MyFishEyeDeWrapViewYuv();

                if (liveViewDelegate != null && (liveViewDelegate instanceof MyFishEyeDeWrapViewYuv)) {
                    ((MyFishEyeDeWrapViewYuv) liveViewDelegate).setSingleTapPanAndZoomListenerCallBack(new MyFishEyeDeWrapViewYuv.SingleTapCallBackFunction() {
                        @Override
                        public void getSingleTapCallBackFunction(boolean isSingleTpa) {
                            Log.e(TAG, "aaa_isTap_isTap_isTap");
                            if (singleClickCallBackFunction != null) {
                                singleClickCallBackFunction.getSingleClickCallBackFunction();
                            }
                        }
                    });
                }
                liveViewDelegate.initAndStartDraw((Activity) context, viewGroupLayout, 1, 1, false , false , isKeepRatio);
                Log.d(TAG, "Create liveViewDelegate: " + "new MyFishEyeDeWrapViewYuv()");

                if (liveViewDelegate != null && (liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView)) {
                    ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).setDeWrapToggle(true);
                }


                // Needs mdeviceId already bound by onResume or refreshMyDeviceInfoBean, since the
                // returned record is dereferenced directly.
                mDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(mdeviceId);
                FisheyeControllerInfoBean fisheyeControllerInfoBean = mDeviceInfoBean.getFisheyeControllerInfo();
                if (fisheyeControllerInfoBean != null) {
                    GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE viewMode = fisheyeControllerInfoBean.getView_mode();
                    GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE mountType = fisheyeControllerInfoBean.getMount_type();
                    if (liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView) {
                        ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).setFishEyeControllerInfo(fisheyeControllerInfoBean);
                        ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).setMountType(mountType);
                        ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).setViewMode(viewMode);
                        if (oneViewCallBackFunction != null)
                            oneViewCallBackFunction.fisheye_changeStatus(viewMode, mountType);
                    }
                } else {
                    Log.e(TAG, "fisheyeControllerInfo is null");
                }
            } else if(imageShowType.equals(LIVE_VIEW_DRAWING_TYPE.ORDINNARY_WITH_360_PLAYER)){
                // 360 software renderer: no PIP, an empty surface-available callback, and single
                // taps forwarded to singleClickCallBackFunction.
                liveViewDelegate = new My360PlayerViewYuv();
                liveViewDelegate.initAndStartDraw((Activity) context, viewGroupLayout, 1, 1, false , false , isKeepRatio);
                Log.d(TAG, "Create liveViewDelegate: " + "new My360PlayerViewYuv()");

                if (liveViewDelegate != null && (liveViewDelegate instanceof My360PlayerViewYuv)) {
                    Log.d(TAG, "Create liveViewDelegate: " + "new My360PlayerViewYuv()  22222222");
                    ((My360PlayerViewYuv) liveViewDelegate).setMy360PlayerViewYuvSingleTapPanAndZoomListenerCallBack(new My360PlayerViewYuv.SingleTapCallBackFunction() {
                        @Override
                        public void getOnSurfaceTextureAvailable() {

                        }

                        @Override
                        public void getMy360PlayerViewYuvSingleTapCallBackFunction(boolean isSingleTap) {
                            Log.e(TAG, "aaa_isTap_isTap_isTap");
                            if (singleClickCallBackFunction != null) {
                                singleClickCallBackFunction.getSingleClickCallBackFunction();
                            }
                        }
                    });


                }

            }
            else {
                // isUseTextureViewRender starts true and nothing here changes it. So on SDK 14 and
                // above MyOriginalViewYuv is used, and MyOriginalViewYuvWithGLSurfaceView only on
                // older SDKs.
                if (isUseTextureViewRender == true && Build.VERSION.SDK_INT >= 14) {
                    liveViewDelegate = new MyOriginalViewYuv();
                    if (myOpenGlBackGroundEnum != null) {
                        if (liveViewDelegate instanceof ILiveViewDelegateOriginalView) {
                            ((ILiveViewDelegateOriginalView) liveViewDelegate).setMyOpenGlBackGroundEnum(myOpenGlBackGroundEnum);
                        }
                    }
                    liveViewDelegate.initAndStartDraw((Activity) context, viewGroupLayout, 1, 1, false , isShowPIP , isKeepRatio);
                    Log.d(TAG, "Create liveViewDelegate: " + "new MyTextureViewDelegate()");
                } else {
                    liveViewDelegate = new MyOriginalViewYuvWithGLSurfaceView();
                    if (myOpenGlBackGroundEnum != null) {
                        if (liveViewDelegate instanceof ILiveViewDelegateOriginalView) {
                            ((ILiveViewDelegateOriginalView) liveViewDelegate).setMyOpenGlBackGroundEnum(myOpenGlBackGroundEnum);
                        }
                    }
                    liveViewDelegate.initAndStartDraw((Activity) context, viewGroupLayout, 1, 1, false , isShowPIP , isKeepRatio);
                    Log.d(TAG, "Create liveViewDelegate: " + "new MyGLSurfaceViewDelegate()");
                }
            }

        }

        // Resuming on a separate thread means the caller does not wait for renderer start-up;
        // frames may arrive before it finishes.
        if (liveViewDelegate != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    liveViewDelegate.onResume();
                }
            }).start();
        }
    }

    /**
     * Six-argument form. It clears any stored background choice, so the container and later
     * delegates keep their current or built-in look.
     */
    public void setLiveViewParameter(boolean showConnectionInfo, boolean showDeviceName, boolean showDeviceTime, boolean showDebugInfo, boolean isKeepRatio, boolean isShowPIP) {
        this.myOpenGlBackGroundEnum=null;
        this.setLiveViewParameter(showConnectionInfo, showDeviceName, showDeviceTime, showDebugInfo, isKeepRatio, isShowPIP,myOpenGlBackGroundEnum);
    }
    /**
     * Stores every display flag and reapplies visibility at once. Keep-ratio, PIP and background
     * reach a renderer only on the next setLiveViewImplement, which passes them to the new
     * delegate.
     */
    public void setLiveViewParameter(boolean showConnectionInfo, boolean showDeviceName, boolean showDeviceTime, boolean showDebugInfo, boolean isKeepRatio, boolean isShowPIP,MyOpenGlBackGroundEnum myOpenGlBackGroundEnum) {
        this.isShowConnectionStatusInfo = showConnectionInfo;
        this.isShowDeviceName = showDeviceName;
        this.isShowDeviceTime = showDeviceTime;
        this.isShowDebugInfo = showDebugInfo;
        this.isKeepRatio = isKeepRatio;
        this.isShowPIP = isShowPIP;
        this.myOpenGlBackGroundEnum=myOpenGlBackGroundEnum;
        setView();
    }
    /**
     * Stores which status icons may appear and shows them. The status handler fills the wifi and
     * battery icons only when both of those flags are true.
     */
    public void setCameraWifiBatteryRecHumidityTemperSatatusParameter(boolean showwwifi,
                                                                      boolean showBattery,
                                                                      boolean showRec,
                                                                      boolean showHumidity,
                                                                      boolean showTemper,
                                                                      boolean showPM) {
        this.isShowWifiStatusIcon = showwwifi;
        this.isShowBatteryStatusIcon = showBattery;
        this.isShowRecStatusIcon = showRec;
        this.isShowHumidityStatusIcon=showHumidity;
        this.isShowTemperStatusIcon = showTemper;
        this.isShowPmStatusIcon = showPM;
        setWifiBatteryRecHumidityTemperView();
    }
    /**
     * Can only switch things off: false hides the motion icon or stops fps updates, while true
     * changes nothing.
     */
    public void setLiveViewImgMotionAndFpsParameter(boolean isShowMotion,boolean isShowFps){
        if(!isShowMotion){
            this.iv_motionStatus.setVisibility(GONE);
            this.iv_motionStatus.setImageBitmap(null);
        }
        if(!isShowFps){
            this.isShowFpsFlag=false;
        }
    }


    /**
     * Builds a mono streaming AudioTrack with the minimum buffer for the given rate. A sample size
     * of 1 means 8-bit PCM and 2 means 16-bit; anything else returns null. A construction
     * exception also returns null, which leaves audioPlayer null so the next packet retries.
     */
    private AudioTrack audioPlayerInit(int sample_rate, int bytesPerSample, int channelMode) {
        int audioFormat = 0;
        if (bytesPerSample == 1)
            audioFormat = AudioFormat.ENCODING_PCM_8BIT;
        else if (bytesPerSample == 2)
            audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        else {
            Log.e(TAG, "audioFormat 錯誤~!!");
            return null;
        }
        try {
            int bufferSizeInBytes = AudioTrack.getMinBufferSize(sample_rate, AudioFormat.CHANNEL_CONFIGURATION_MONO, audioFormat);
            Log.e(TAG, "播放緩衝區大小:" + bufferSizeInBytes);
            AudioTrack audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    sample_rate,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    audioFormat,
                    bufferSizeInBytes,
                    AudioTrack.MODE_STREAM
            );
            audioTrack.setStereoVolume(1.0f, 1.0f);
            return audioTrack;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Stops playback before releasing the track's resources.
     */
    private void audioPlayerDestory(AudioTrack audioTrack) {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
        }
    }


    /**
     * 音訊發出端啟動
     **/
    private void audioRecordInit(int sampleRate, int audioFormat, int channelConfig) {
        // Rebuilds the recorder and codec. The buffer is the platform minimum, raised to 4096
        // bytes when that minimum is 2048 or less: a reported 1280 becomes 4096, while 3000 is
        // kept. G.711 mic compression uses GeoG711uAudioCodec with ULAW data, and AAC uses
        // GeoAACAudioCodec. Any other codec leaves mAudioCodec null after the teardown.
        if (audioRecord != null)
            audioRecordDestory();
        this.recBufSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        if (this.recBufSize <= 2048) {
            Log.d(TAG, "AudioRecord.getMinBufferSize()<=2048,所以要*2");
            this.recBufSize = 4096;
        }
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, recBufSize);
        // Dereferences mDeviceInfoBean, which startSendAudioData has already required to be bound.
        DeviceConnectResultBean deviceConnectResultBean = mDeviceInfoBean.getDeviceConnectResultBean();
        if (deviceConnectResultBean != null) {
            DeviceConnectResultBean.AudioCodecInfo audioCodecInfo = deviceConnectResultBean.getAudioCodecInfo();
            if (audioCodecInfo != null) {
                GeolibObjectKey.GEO_DEVICE_AUDIO_COMPRESS_CODEC mic_audio_codec = audioCodecInfo.getMicCompressCodec();
                if (GeolibObjectKey.GEO_DEVICE_AUDIO_COMPRESS_CODEC.K_GEO_DEVICE_EN_AC_G711.equals(mic_audio_codec)) {
                    mAudioCodec = new GeoG711uAudioCodec();
                    mMicAudioType = GeolibObjectKey.GEO_DEVICE_AUDIO_DATA_TYPE.K_GEO_EVICE_AUDIO_DATA_TYPE_ULAW;
                    Log.e(TAG, "[mic_audio_codec]mic audio codec is g711");
                } else if (GeolibObjectKey.GEO_DEVICE_AUDIO_COMPRESS_CODEC.K_GEO_DEVICE_EN_AC_MP4_AAC.equals(mic_audio_codec)) {
                    mAudioCodec = new GeoAACAudioCodec();
                    mMicAudioType = GeolibObjectKey.GEO_DEVICE_AUDIO_DATA_TYPE.K_GEO_EVICE_AUDIO_DATA_TYPE_AAC;
                    Log.e(TAG, "[mic_audio_codec]mic audio codec is AAC");
                } else {
                    Log.e(TAG, "[mic_audio_codec]not implement this mic_audio codec : " + mic_audio_codec);
                }
            }
        }
    }


    /**
     * Clears the loop flag before releasing the recorder. stopSendAudioData joins the thread
     * before calling this, so the release does not overlap a read in progress.
     */
    private void audioRecordDestory() {
        recBufSize = 0;
        mAudioIsRecordingThreadFlag = false;
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (mAudioCodec != null) {
            mAudioCodec.destory();
            mAudioCodec = null;
        }
    }

    /**
     * Feeds the current renderer directly, with no data-type check, loading-overlay handling or
     * fps bookkeeping. A renderer must be installed.
     */
    public void setImageDate(DeviceVideoInfoBaseBean videoFrame) {
        liveViewDelegate.setData(videoFrame);
    }

    /**
     * Does nothing unless the overlay is showing, so calling it for every frame costs only a
     * visibility check after the first. The hide runnable is posted before the status messages,
     * and viewHandler belongs to the thread that built the view, normally the UI thread. So the
     * hide runs first, and the handlers move the REC icon, the name colours and, for opal devices,
     * wifi and battery out of their loading look.
     */
    public void setLoadingViewClose() {
        if (vg_connectionStatusContainer.getVisibility() == VISIBLE) {
            if (context != null) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vg_connectionStatusContainer.setVisibility(GONE);
                        progressBar_connectionLoading.setVisibility(GONE);
                        iv_connectionStatus.setVisibility(GONE);
                        if (oneViewCallBackFunction != null) {
                            oneViewCallBackFunction.reFreshDockPanelFunction();
                        }
                    }
                });
            }
            Message msg = new Message();
            Bundle myBundle = new Bundle();
            myBundle.putLong(OneLiveView.BUNDLE_DATA_KEY_DEVICEID, mdeviceId);
            msg.what = OneLiveView.VIEW_HANDLER_MESSAGE_WHAT_CAM_RECORD_STATUS_CHANGE;
            msg.setData(myBundle);
            viewHandler.sendMessage(msg);

            MyDeviceInfoBean myDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(mdeviceId);
            if (myDeviceInfoBean != null && myDeviceInfoBean.is_opal()) {
                Message msg_wifi = new Message();
                Bundle bundle_wifi = new Bundle();
                bundle_wifi.putLong(OneLiveView.BUNDLE_DATA_KEY_DEVICEID, mdeviceId);
                msg_wifi.what = OneLiveView.VIEW_HANDLER_MESSAGE_WHAT_CAM_WIFI_BATCAP_STATUS_CHANGE;
                msg_wifi.setData(bundle_wifi);
                viewHandler.sendMessage(msg_wifi);
            }
        }
    }

    /**
     * Shows the spinner and posts a record-status refresh, which greys the REC icon and name
     * colours while the overlay is up. The device time is cleared directly, so this must be called
     * on the UI thread.
     */
    public void setLoadingViewOpen() {
        if(context!=null){
            ((Activity)
                    context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vg_connectionStatusContainer.setVisibility(VISIBLE);
                    progressBar_connectionLoading.setVisibility(VISIBLE);
                    iv_connectionStatus.setVisibility(GONE);
                    if (oneViewCallBackFunction != null) {
                        oneViewCallBackFunction.reFreshDockPanelFunction();
                    }
                }
            });
        }

        Message msg = new Message();
        Bundle myBundle = new Bundle();
        myBundle.putLong(OneLiveView.BUNDLE_DATA_KEY_DEVICEID, mdeviceId);
        msg.what = OneLiveView.VIEW_HANDLER_MESSAGE_WHAT_CAM_RECORD_STATUS_CHANGE;
        msg.setData(myBundle);
        viewHandler.sendMessage(msg);

        tv_deviceTime.setText("");
    }

    public void setLableDeviceName(String deviceName) {
        tv_deviceName.setText(deviceName);
    }

    public void setDeviceTime(String deviceTime) {
        tv_deviceTime.setText(deviceTime);
    }

    public ImageView getIv_motionStatus() {
        return iv_motionStatus;
    }

    public ViewGroup getVg_connectionStatusContainer() {
        return vg_connectionStatusContainer;
    }

    public ViewGroup getConnection_status_container() {
        return this.getVg_connectionStatusContainer();
    }

    /**
     * Pairs the data manager's last YUV frame with the target URI string; the delegate reports
     * through the given handler. Needs an installed renderer.
     */
    public void snapShotAndSaveToSdCard(@NonNull Uri oriBmpFilePath, @NonNull Handler _mHandler) {
        if (dataManager != null) {
            DeviceVideoInfoYUVDataBean deviceVideoInfoYUVDataBean = dataManager.getLastImageData();
            liveViewDelegate.snapShotAndSaveToSdCard(oriBmpFilePath.toString(), deviceVideoInfoYUVDataBean, _mHandler);
        }
    }

    /**
     * Notifications to the owner of this view, which arrive on different threads.
     * changeDeviceTime, reFreshDockPanelFunction and the hdFailed callbacks run on the UI thread;
     * twoWayAudioCommandArcDegreeCallback runs on the capture thread. Command replies arrive on
     * whatever thread the data manager uses.
     */
    public interface OneViewCallBackFunction {

        void changeDeviceTime(long _nowTime);

        void changeMonitorStatusCommandCallback(int cmdId,boolean success);

        /**
         * Also called by the monitor-status handler, with cmdId -1 and the device's current
         * monitoring state as success.
         */
        void getMonitorStatusCommandCallback(int cmdId,boolean success);

        void changeStreamCommandCallback(int cmdId,boolean success , boolean enabled);

        void changeCV2StatusCommandCallback(int cmdId,boolean success , boolean enabled);

        void getCV2StatusCommandCallback(int cmdId , boolean enabled);

        void changeEmailStatusCommandCallback(int cmdId,boolean success , boolean enabled);

        void getEmailStatusCommandCallback(int cmdId , boolean enabled);

        void linceseExpired();

        void hdFailed_decodeTimeout();

        void hdFailed_decodeError();

        void hdFailed_decodeCreateBufferError();

        void   fisheye_changeStatus(GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE viewMode, GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE mountType);

        void getIoTriggerCallback();

        /**
         * Microphone level as 0 to 180 degrees, sent once per buffer read while audio is being
         * sent.
         */
        void twoWayAudioCommandArcDegreeCallback(int value);

        void twoWayAudioCommandCallback( int cmdId, boolean enabled, boolean success);

        void alarmSpeakerCommandCallback(int cmdId , boolean success ,  boolean enabled);

        /**
         * Called on the UI thread after the loading overlay or the connection status changes.
         */
        void reFreshDockPanelFunction();

        void changeDecoderCommandCallback(int cmdId, boolean isSoftwareDecode, boolean success);

        void showTextOverlapInfos(List<DeviceVideoInfoBaseBean.TextOverlapInfo> textOverlapInfos);

        /**
         * Receives the connect status of the record passed to showConnectionSatus, when that
         * record is non-null.
         */
        void showConnectResult(Constants.DEVICE_CONNECT_STATUS resultStatus);
    }

    /**
     * Single tap on the renderer, forwarded from whichever delegate supports taps.
     */
    public interface SingleClickCallBackFunction {
        void getSingleClickCallBackFunction();
    }

    public void setOneViewCallBackFunction(OneViewCallBackFunction _oneViewCallBackFunction) {
        oneViewCallBackFunction = _oneViewCallBackFunction;
    }


    /**
     * true hides the name and fps labels with INVISIBLE, keeping their layout space, and only if
     * they are currently visible. false forces both visible regardless of the display flags.
     */
    public void fullScreenModeHideDeviceName(boolean isShowFullScreenModeHideDeviceName) {
        if (isShowFullScreenModeHideDeviceName) {
            if (tv_deviceName.getVisibility() == VISIBLE) {
                tv_deviceName.setVisibility(View.INVISIBLE);
            }
            if( tv_fps.getVisibility()==VISIBLE){
                tv_fps.setVisibility(View.INVISIBLE);
            }

        } else {
            tv_deviceName.setVisibility(VISIBLE);
            tv_fps.setVisibility(VISIBLE);
        }
    }

    /**
     * The fisheye setters apply only to a fisheye delegate, returning true in that case and
     * logging and returning false otherwise.
     */
    public boolean setFisheyeDewrapToggle(boolean isDewrapToggle) {
        boolean result = false;
        if (liveViewDelegate != null && (liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView)) {
            ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).setDeWrapToggle(isDewrapToggle);
            result = true;
        } else {
            Log.e(TAG, "[about_liveViewDelegate]" + "setFisheyeDewrapToggle is failed, maybe liveViewDelegate is not instanceof ILiveViewDelegateFishEyeDeWrapView");
        }

        return result;
    }

    public boolean setFisheyesetViewMode(GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE geoFisheyeViewMode) {
        boolean result = false;
        if (liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView) {
            ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).setViewMode(geoFisheyeViewMode);
            result = true;
        } else {
            Log.e(TAG, "[about_liveViewDelegate]" + "setFisheyesetViewMode is failed, maybe liveViewDelegate is not instanceof ILiveViewDelegateFishEyeDeWrapView");
        }

        return result;
    }

    public boolean setFisheyesetMountType(GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE geoFisheyeMountType) {
        boolean result = false;
        if (liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView) {
            ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).setMountType(geoFisheyeMountType);
            result = true;
        } else {
            Log.e(TAG, "[about_liveViewDelegate]" + "setFisheyesetMountType is failed, maybe liveViewDelegate is not instanceof ILiveViewDelegateFishEyeDeWrapView");
        }

        return result;
    }

    /**
     * 設定PIP是否顯示
     */
    public boolean setLiveViewPIPVisible(boolean isOpenPip) {
        // Returns true, and remembers the choice, only when the renderer is an original-view
        // delegate with PIP support.
        boolean result = false;
        if (liveViewDelegate != null && (liveViewDelegate instanceof AbstractLiveViewDelegateOriginalView)) {
            this.isOpenPip=isOpenPip;
            ((AbstractLiveViewDelegateOriginalView) liveViewDelegate).setPIPVisible(isOpenPip);
            result = true;
        } else {
            Log.e(TAG, "[about_liveViewDelegate]" + "setLiveViewPIPVisible is failed, maybe liveViewDelegate is not instanceof AbstractLiveViewDelegateOriginalView");
        }

        return result;
    }
    /**
     * PIP之大小
     */
    public boolean resetLiveViewPIPViewSize(int _view_width, int _view_height){
        // Passes the view size to an original-view delegate for its PIP and pan-zoom handling;
        // returns true when it applied.
        boolean result = false;
        if (liveViewDelegate != null && (liveViewDelegate instanceof AbstractLiveViewDelegateOriginalView)) {
            ((AbstractLiveViewDelegateOriginalView) liveViewDelegate).setPIPViewAndPanZoomListener(_view_width,_view_height);
            result = true;
        } else {
            Log.e(TAG, "[about_liveViewDelegate]" + "setPIPViewAndPanZoomListener is failed, maybe liveViewDelegate is not instanceof AbstractLiveViewDelegateOriginalView or AbstartLiveViewDelegateHardWareDecode");
        }

        return result;
    }
    /**
     * Registers the delegate's toolbar listener and forwards its taps to
     * singleClickCallBackFunction, read at tap time. It works only for original-view delegates, so
     * call it after setLiveViewImplement has installed one.
     */
    public boolean initOpenCloseBottomDockPanelCallBack(){
        boolean result = false;
        if (liveViewDelegate != null && (liveViewDelegate instanceof AbstractLiveViewDelegateOriginalView)) {
            Log.e(TAG,"AAA_initOpenCloseBottomToolBarCallBack");
            ((AbstractLiveViewDelegateOriginalView)liveViewDelegate).setOpenCloseBottomToolBarListener();
            ((AbstractLiveViewDelegateOriginalView)liveViewDelegate).setSingleClickCallBack(new AbstractLiveViewDelegateOriginalView.SingleClickCallBackFunction() {
                @Override
                public void getSingleClickCallBackFunction() {
                    Log.e(TAG,"AAA_getSingleClickCallBackFunction");
                    if(singleClickCallBackFunction!=null){
                        singleClickCallBackFunction.getSingleClickCallBackFunction();
                    }
                }
            });
        } else {
            Log.e(TAG, "[about_liveViewDelegate]" + "initOpenCloseBottomDockPanelCallBack is failed, maybe liveViewDelegate is not instanceof AbstractLiveViewDelegateOriginalView or AbstartLiveViewDelegateHardWareDecode");
        }

        return result;
    }

    /**
     * Also receives taps from the fisheye and 360 delegates.
     */
    public void setOpenCloseDockPanelCallBack(SingleClickCallBackFunction _singleClickCallBack){
        singleClickCallBackFunction=_singleClickCallBack;
    }



    /**
     * Pan and zoom requests are ignored unless a fisheye delegate is installed.
     */
    public void doFisheyeDewarpPanTilt(float x, float y, float elevation, float azimuth, float focalLength, float imgPV_zoom, float animationTime, float pv_multiple) {
        if (liveViewDelegate != null && liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView) {
            ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).doPanTilt(x, y, elevation, azimuth, focalLength, imgPV_zoom, animationTime, pv_multiple);
        }
    }

    public void doFisheyeDewarpZoom(float start_pv_zoom, float end_pv_zoom, float pv_zoom_multiple, float animation_time, float movement_angle) {
        if (liveViewDelegate != null && liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView) {
            ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).doZoom(start_pv_zoom, end_pv_zoom, pv_zoom_multiple, animation_time, movement_angle);
        }
    }

    /**
     * Binds without asking the data manager to create a channel.
     */
    public void onResume(MyDeviceInfoBean myDeviceInfoBean, boolean isOpenMonitor, boolean isOpenAudio) {
        onResume(myDeviceInfoBean, isOpenMonitor, isOpenAudio, false);

    }

    /**
     * Binds the view to a device and starts streaming. The record comes from GeoDeviceManagement
     * by the passed id, so the device must be registered there; apart from the id, only the relay
     * status is read from the passed object. The data manager resumes with the current isHDecode.
     * Then the player restarts, licence expiry is reported, status messages refresh the overlays,
     * and the fps timer restarts.
     */
    public void onResume(MyDeviceInfoBean deviceInfoBean, boolean isOpenMonitor, boolean isOpenAudio, boolean isCreateChannelInDataManager) {

        if (deviceInfoBean == null) {
            Log.d(TAG, "onResume()_deviceInfoBean is null!!!");
            return;
        }
        mdeviceId = deviceInfoBean.getDeviceId();

        mDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(mdeviceId);
        String deviceName = mDeviceInfoBean.getHostname();
        if (this.dataManager != null) {
            this.dataManager.onResume(mdeviceId, isOpenMonitor, isHDecode, isOpenAudio, isCreateChannelInDataManager);
        }
        isResetSurface = false;
        if (isHDecode) {
            if (isShowDebugInfo) {
                tv_deviceName.setText(deviceName + ":" + mdeviceId + " 已連線(showView:HardwareDecode)");
            }
        } else {
            if (isShowDebugInfo) {
                tv_deviceName.setText(deviceName + ":" + mdeviceId + " 已連線(showView:SoftwareDecode)");
            }
        }

        // Restarts a player paused by onPause; a player exists only once audio has arrived.
        if (audioPlayer != null) {
            audioPlayer.play();
        }

        MyDeviceInfoBean myDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(mdeviceId);
        // Licence expiry is reported only to a registered callback.
        if (myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE) {
            if (oneViewCallBackFunction != null) {
                oneViewCallBackFunction.linceseExpired();
                Log.d(TAG, "licenseExpireTime_a_發生在singleView,直接back回上一頁 ");
            }
        }
        Message msg = new Message();
        Bundle myBundle = new Bundle();
        myBundle.putLong(OneLiveView.BUNDLE_DATA_KEY_DEVICEID, mdeviceId);
        msg.what = OneLiveView.VIEW_HANDLER_MESSAGE_WHAT_CAM_RECORD_STATUS_CHANGE;
        msg.setData(myBundle);
        viewHandler.sendMessage(msg);

        Message msgMonitor = new Message();
        Bundle myBundleMonitor = new Bundle();
        myBundleMonitor.putLong(OneLiveView.BUNDLE_DATA_KEY_DEVICEID, mdeviceId);
        msgMonitor.what = OneLiveView.VIEW_HANDLER_MESSAGE_WHAT_CAM_MONITOR_STATUS_CHANGE;
        msgMonitor.setData(myBundle);
        viewHandler.sendMessage(msgMonitor);
        if (myDeviceInfoBean != null && myDeviceInfoBean.is_opal()) {
            Message msg_wifi_bat_cap = new Message();
            Bundle bundle_wifi_bat_cap= new Bundle();
            bundle_wifi_bat_cap.putLong(OneLiveView.BUNDLE_DATA_KEY_DEVICEID, mdeviceId);
            msg_wifi_bat_cap.what = OneLiveView.VIEW_HANDLER_MESSAGE_WHAT_CAM_WIFI_BATCAP_STATUS_CHANGE;
            msg_wifi_bat_cap.setData(bundle_wifi_bat_cap);
            viewHandler.sendMessage(msg_wifi_bat_cap);
        }
        // Cancels any previous timer, so repeated onResume calls never run two counters.
        if (fpsTimer != null) {
            fpsTimer.cancel();
        }
        fpsTimer = new Timer();
        fpsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // Runs every second after a 100 ms delay. The list is cloned and reversed so
                    // the newest entries come first, and entries within 1000 ms of now are counted
                    // until the first older one. Frames at now minus 50, 300, 900 and 1200 ms give
                    // fps 3. An empty list posts nothing, leaving the label unchanged.
                    ArrayList<Long> videoTimeListclone = (ArrayList<Long>) videoTimeList.clone();
                    Collections.reverse(videoTimeListclone);
                    if (videoTimeListclone.isEmpty())
                        return;

                    long nowTime = System.currentTimeMillis();
                    int fps = 0;
                    for (Long tempTime : videoTimeListclone) {
                        if (Math.abs(tempTime - nowTime) <= 1000) {
                            fps++;
                        } else {
                            break;
                        }
                    }
                    Message msg1 = new Message();
                    Bundle myBundle = new Bundle();
                    myBundle.putLong(OneLiveView.BUNDLE_DATA_KEY_DEVICEID, mdeviceId);
                    myBundle.putInt(OneLiveView.BUNDLE_DATA_KEY_FPS, fps);
                    msg1.what = OneLiveView.VIEW_HANDLER_MESSAGE_WHAT_SHOW_FPS;
                    msg1.setData(myBundle);
                    viewHandler.sendMessage(msg1);

                    long oldestTime = videoTimeListclone.get(0);
                } catch (Exception e) {
                    Log.e(TAG, "fpsTimer() has exception!!");
                    e.printStackTrace();
                }
            }
        }, 100, 1000);
        // The relay icon shows only for the binding-with-remaining-data relay status of the passed
        // record.
        if(deviceInfoBean.getRelayStatusType().equals(Constants.RELAY_STATUS_TYPE.RELAY_BINDING_ACCOUNT_AND_HAVE_REMAINING_DATA)){
            iv_relay_stream.setVisibility(VISIBLE);
        }else{
            iv_relay_stream.setVisibility(GONE);
        }
    }

    public void refreshMyDeviceInfoBean(MyDeviceInfoBean myDeviceInfoBean) {

        mdeviceId = myDeviceInfoBean.getDeviceId();

        mDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(mdeviceId);


    }


    /**
     * Stops the stream, asks a fisheye delegate to save its controller info, pauses the renderer
     * on a new thread, pauses playback, and stops the fps timer. Microphone capture is left
     * running; stopping it is up to the caller or onDestroy.
     */
    public void onPause() {

        if (dataManager != null)
            dataManager.onPause();
        if (liveViewDelegate != null) {
            if(liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView){
                ((ILiveViewDelegateFishEyeDeWrapView)liveViewDelegate).getFishEyeControllerInfo(GeoLibFisheyeCallBackHandler);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    liveViewDelegate.onPause();
                }
            }).start();

        }
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
        if (fpsTimer != null) {
            fpsTimer.cancel();
            fpsTimer = null;
        }


    }


    /**
     * Teardown order: playback, two-way audio off, capture thread joined, dump file closed, then
     * the data manager, renderer and fps timer.
     */
    public void onDestroy() {
        if (audioPlayer != null)
            audioPlayerDestory(audioPlayer);
        if (isTwoWayAudioTootgle) {
            triggerTwoWayAudio(false);
            // The flag is cleared locally without waiting for the reply, and setView is not
            // called, so the button's visibility is left as is.
            isTwoWayAudioTootgle = !isTwoWayAudioTootgle;
        }
        stopSendAudioData();
        if (audioRecordFop != null) {
            try {
                audioRecordFop.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            audioRecordFop = null;
        }
        // The data manager shuts its command thread down, so it goes after the two-way audio
        // command above.
        if (dataManager != null)
            dataManager.onDestroy();
        if (liveViewDelegate != null) {
            liveViewDelegate.onDestroy();
        }
        if (fpsTimer != null) {
            fpsTimer.cancel();
            fpsTimer = null;
        }
    }

    /**
     * Sends the two-way audio command; the reply arrives in
     * changeTwoWayAudioTriggerCommandCallback. Returns the data manager's result, or -1 when there
     * is no data manager.
     */
    public int triggerTwoWayAudio(boolean enable) {
        if (dataManager != null) {
            return dataManager.sendTwoWayAudioTriggerCommand(enable);
        }
        return -1;
    }

    /**
     * Only shows or hides the siren button. The siren itself is driven by the button or by
     * sendCommandToChangeAlarmSpeaker.
     */
    public void triggerAlarmSpeaker(boolean enable) {
        this.isAlarmSpeakerTootgle = enable;
        setView();

    }

    /**
     * Hides the microphone container, button and level border together.
     */
    public void initGVAccessViewGroupAndView() {
        this.vg_audioRecorderIconContainer.setVisibility(GONE);
        this.iv_audioRecorderIconTootgleButton.setVisibility(GONE);
        this.v_audioRecorderIconBorderView.setVisibility(GONE);
    }

    /**
     * Programmatic press-to-talk; unlike the button, it does not open a new dump file.
     */
    public void beginStartSendAudioData(){
        mIsSendAudioToCam = true;
        startSendAudioData();
    }

    public void releaseStopSendAudioData(){
        mIsSendAudioToCam = false;
        stopSendAudioData();
    }

    /**
     * Picks capture settings from the device's mic format and starts the thread only for the five
     * recognised formats. Capture is 16-bit PCM in every case; the format sets only the rate and
     * channels. So K_GEO_DEVICE_AF_16K_16B_2H gives 16000 Hz stereo, and the 8-bit formats still
     * record 16-bit samples. mDeviceInfoBean must be bound.
     */
    private void startSendAudioData() {
        int sampleRate = 8000;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        boolean successFlag = false;
        DeviceConnectResultBean deviceConnectResultBean = mDeviceInfoBean.getDeviceConnectResultBean();
        if (deviceConnectResultBean != null) {
            DeviceConnectResultBean.AudioCodecInfo audioCodecInfo = deviceConnectResultBean.getAudioCodecInfo();
            if (audioCodecInfo != null) {
                GeolibObjectKey.GEO_DEVICE_AUDIO_FORMAT_ENUM mic_format = audioCodecInfo.getMicFormat();
                switch (mic_format) {
                    case K_GEO_DEVICE_AF_8K_8B://(PCM, 8000Hz, 8 Bit)
                        successFlag = true;
                        sampleRate = 8000;
                        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                        channelConfig = AudioFormat.CHANNEL_IN_MONO;
                        break;
                    case K_GEO_DEVICE_AF_8K_8B_2H://(PCM, 8000Hz, 8 Bit, 2Channel)
                        successFlag = true;
                        sampleRate = 8000;
                        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                        channelConfig = AudioFormat.CHANNEL_IN_STEREO;
                        break;
                    case K_GEO_DEVICE_AF_16K_16B://(PCM, 16000Hz, 16 Bit)
                        successFlag = true;
                        sampleRate = 16000;
                        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                        channelConfig = AudioFormat.CHANNEL_IN_MONO;
                        break;
                    case K_GEO_DEVICE_AF_16K_16B_2H://(PCM, 16000Hz, 16 Bit, 2Channel)
                        successFlag = true;
                        sampleRate = 16000;
                        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                        channelConfig = AudioFormat.CHANNEL_IN_STEREO;
                        break;
                    case K_GEO_DEVICE_AF_24K_16B://(PCM, 24000Hz, 16 Bit)
                        successFlag = true;
                        sampleRate = 24000;
                        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                        channelConfig = AudioFormat.CHANNEL_IN_MONO;
                        break;
                    default:
                        Log.e(TAG, "[mic_audio_codec]setting sampleRate and channelMode occur error!!!");
                        break;
                }
            }
        }
        // Without a recognised format nothing starts, and the flag and button image set by the
        // caller remain as they are.
        if (successFlag) {
            audioRecordInit(sampleRate, audioFormat, channelConfig);
            mAudioIsRecordingThreadFlag = true;
            mRecordPlayThread = new RecordPlayThread();
            mRecordPlayThread.start();
        } else {
            Log.e(TAG, "[mic_audio_codec]audioRecordInit() don't succeed");
        }
    }

    /**
     * 停止錄音thread並釋放錄音資源
     **/
    private void stopSendAudioData() {
        // Clearing the flag ends the loop after its current read. join waits for that, blocking
        // the caller, and only then is the recorder released. A finished or never-started thread
        // returns from join at once.
        mAudioIsRecordingThreadFlag = false;
        try {
            if(mRecordPlayThread != null)
                mRecordPlayThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        audioRecordDestory();
    }

    /**
     * This and the following command wrappers return the data manager's result, or -1 when there
     * is no data manager. Replies arrive through the matching callback.
     */
    public int sendCommandToChangeCv2Status(boolean enable) {
        if (dataManager != null) {
            return dataManager.sendCommandToChangeCv2Status(enable);
        }
        return -1;
    }

    public int sendCommandToGetCv2Status() {
        if (dataManager != null) {
            return dataManager.sendCommandToGetCv2Status();
        }
        return -1;
    }

    public int sendCommandToChangeEmailStatus(boolean enable) {
        if (dataManager != null) {
            return dataManager.sendCommandToChangeEmailStatus(enable);
        }
        return -1;
    }

    public int sendCommandToGetEmailStatus() {
        if (dataManager != null) {
            return dataManager.sendCommandToGetEmailStatus();
        }
        return -1;
    }

    public int sendCommandToChangeAlarmSpeaker(boolean enable) {
        if (dataManager != null) {
            return dataManager.sendCommandSetAlarmSpeakerEnable(enable);
        }
        return -1;
    }

    /**
     * Returns -1 when there is no data manager, otherwise the data manager's value.
     */
    public int getMonitorStatus() {
        if (dataManager != null) {
            return dataManager.getMonitorStatus();
        }
        return -1;
    }

    public void disconnectDevice() {
        if (dataManager != null) {
            dataManager.disconnectDevice();
        }
    }

    public int changeToStreaming2() {
        if (dataManager != null) {
            return dataManager.changeToStreaming2();
        }
        return -1;
    }

    public int changeToStreaming1() {
        if (dataManager != null) {
            return dataManager.changeToStreaming1();
        }
        return -1;
    }

    public int sendTriggerAudioCommand_off() {
        if (dataManager != null) {
            return dataManager.sendTriggerAudioCommand_off();
        }
        return -1;
    }

    public int sendTriggerAudioCommand_on() {
        if (dataManager != null) {
            return dataManager.sendTriggerAudioCommand_on();
        }
        return -1;
    }

    /**
     * The playback task reads this for each packet, so a change applies from the next packet.
     */
    public void setIsFullDuplex(boolean isFullDuplex) {
        this.isFullDuplex = isFullDuplex;
    }

    /**
     * The normal image is applied at once when the active image is non-null, and the colour goes
     * to the level border.
     */
    public void setAudioRecoderIconAndColor(Drawable drawableBtnAudioActive, Drawable drawableBtnAudioNormal, @ColorInt int color) {
        this.drawableBtnAudioActive = drawableBtnAudioActive;
        this.drawableBtnAudioNormal = drawableBtnAudioNormal;
        if (this.drawableBtnAudioActive != null) {
            iv_audioRecorderIconTootgleButton.setImageDrawable(this.drawableBtnAudioNormal);
        }
        if (v_audioRecorderIconBorderView != null) {
            v_audioRecorderIconBorderView.setPaintBlueColor(color);
        }
    }

    /**
     * Decoder replies only update isHDecode. Call setLiveViewImplement with a matching type to
     * swap the renderer as well.
     */
    public int sendChangeDecoderCommand_YUV() {
        if (dataManager != null) {
            return dataManager.sendChangeDecoderCommand_YUV();
        }
        return -1;
    }

    public int sendChangeDecoderCommand_RawData() {
        if (dataManager != null) {
            return dataManager.sendChangeDecoderCommand_RawData();
        }
        return -1;
    }

    public int sendChangeAvBufferingCommand(boolean enable) {
        if (dataManager != null) {
            return dataManager.sendChangeAvBufferingCommand(enable);
        }
        return -1;
    }

    public int sendChangeIsOnlyProcessKeyFrameCommand(boolean enable) {
        if (dataManager != null) {
            return dataManager.sendChangeIsOnlyProcessKeyFrameCommand(enable);
        }
        return -1;
    }

    public int sendMonitorCommand(boolean enable) {
        if (dataManager != null) {
            return dataManager.sendMonitorCommand(enable);
        }
        return -1;
    }

    public int sendTriggerOutputCommand(int deviceNumber, int pinNumber, boolean enable) {
        if (dataManager != null) {
            return dataManager.sendTriggerOutputCommand(deviceNumber, pinNumber, enable);
        }
        return -1;
    }

    /**
     * The PTZ wrappers do nothing when there is no data manager and report no result.
     */
    public void sendPtzCommandAutoFocus() {
        if (dataManager != null) {
            dataManager.sendPtzCommandAutoFocus();
        }
    }

    public void sendPtzCommandMove(GeoUtilityLib.PTZ_CONTROL_MOVE move, GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED speed) {
        if (dataManager != null) {
            dataManager.sendPtzCommandMove(move, speed);
        }
    }

    public void sendPtzCommandStopSlope() {
        if (dataManager != null) {
            dataManager.sendPtzCommandStopSlope();
        }
    }

    public void sendPtzCommandGoHome() {
        if (dataManager != null) {
            dataManager.sendPtzCommandGoHome();
        }
    }

    public void sendPtzCommandZoomIn(GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED speed) {
        if (dataManager != null) {
            dataManager.sendPtzCommandZoomIn(speed);
        }
    }

    public void sendPtzCommandZoomOut(GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED speed) {
        if (dataManager != null) {
            dataManager.sendPtzCommandZoomOut(speed);
        }
    }

    public void sendPtzCommandStopZoom() {
        if (dataManager != null) {
            dataManager.sendPtzCommandStopZoom();
        }
    }

    public void sendPtzCommandFocusIn(GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED speed) {
        if (dataManager != null) {
            dataManager.sendPtzCommandFocusIn(speed);
        }
    }

    public void sendPtzCommandFocusOut(GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED speed) {
        if (dataManager != null) {
            dataManager.sendPtzCommandFocusOut(speed);
        }
    }

    public void sendPtzCommandStopFocus() {
        if (dataManager != null) {
            dataManager.sendPtzCommandStopFocus();
        }
    }

    public void sendPtzCommandPresetGo(int presetIndex) {
        if (dataManager != null) {
            dataManager.sendPtzCommandPresetGo(presetIndex);
        }
    }

    /**
     * Boolean form of begin and release: true starts capture, false stops capture and joins the
     * thread.
     */
    public void startSendAudioData(boolean enable) {
        if (enable) {
            mIsSendAudioToCam = true;
            startSendAudioData();
        } else {
            mIsSendAudioToCam = false;
            stopSendAudioData();
        }
    }

    /**
     * Digital zoom and pan apply only to original-view delegates and are ignored otherwise.
     */
    public void setDigitalPtz(float zoomSize, float x, float y) {
        if (liveViewDelegate != null && liveViewDelegate instanceof ILiveViewDelegateOriginalView) {
            PointF position = new PointF();
            position.set(x, y);
            ((ILiveViewDelegateOriginalView) liveViewDelegate).setZoomSizeAndPosition(zoomSize, position);
        }
    }

    public void setDeltaPan(float panX, float panY, float viewWidth, float viewHeight) {
        if (liveViewDelegate != null && liveViewDelegate instanceof ILiveViewDelegateOriginalView) {
            ((ILiveViewDelegateOriginalView) liveViewDelegate).setDeltaPan(panX, panY, viewWidth, viewHeight);
        }
    }

    public void setDeltaZoom(float scale, float focusX, float focusY) {
        if (liveViewDelegate != null && liveViewDelegate instanceof ILiveViewDelegateOriginalView) {
            ((ILiveViewDelegateOriginalView) liveViewDelegate).setDeltaZoom(scale, focusX, focusY);
        }
    }

    /**
     * The panorama modes apply only to 360 delegates.
     */
    public void setPanoDisPlayMode(boolean mode) {
        if (liveViewDelegate != null && liveViewDelegate instanceof AbstractLiveViewDelegate360View) {
            ((AbstractLiveViewDelegate360View) liveViewDelegate).setPanoDisPlayMode(mode);
        }
    }

    public void setPanoInteractiveMode(boolean mode) {
        if (liveViewDelegate != null && liveViewDelegate instanceof AbstractLiveViewDelegate360View) {
            ((AbstractLiveViewDelegate360View) liveViewDelegate).setPanoInteractiveMode(mode);
        }
    }

    /**
     * Capture loop that reads up to recBufSize bytes per pass. While sending, it encodes them into
     * an equal-size buffer and sends the result in 1024-byte chunks, appending each to the dump
     * file; it then turns the level into the arc. While not sending, it zeroes the arc and reads
     * again. Any Throwable ends the thread with one log line, leaving the recorder for
     * stopSendAudioData to release.
     */
    class RecordPlayThread extends Thread {
        public void run() {
            try {
                //從麥克風取得的原始聲音資料
                byte[] micSourceAudioData = new byte[recBufSize];
                // The encode buffer is the same size as the raw one, so the encoder's output must
                // fit in recBufSize bytes.
                byte[] audioEncodeData = new byte[recBufSize];
                // Stays 0 when there is no codec, which skips sending.
                long encodedSize=0;
                audioRecord.startRecording();
                while (mAudioIsRecordingThreadFlag) {
                    int bufferReadResult = audioRecord.read(micSourceAudioData, 0, recBufSize);
                    if (mIsSendAudioToCam){

                        if (mAudioCodec != null) {
                            encodedSize = mAudioCodec.encode(micSourceAudioData, audioEncodeData, bufferReadResult);
                            Log.e(TAG, "[mic_audio_codec]" + String.valueOf(mMicAudioType) + ",bufferReadResult:" + bufferReadResult + ",recBufSize:" + recBufSize + ", encode size:" + encodedSize);
                        }
                        if(encodedSize>0){
                            if(dataManager!=null){
                                //分批次送資料
                                int perByteSize=1024;
                                // Sends chunks of at most 1024 bytes: an encoded size of 2600 goes
                                // out as 1024, 1024 and 552.
                                ByteBuffer data = ByteBuffer.wrap(audioEncodeData,0,(int) encodedSize);
                                int i=0;
                                while (data.hasRemaining()) {
                                    byte[] temp;

                                    if (data.remaining() >= perByteSize) {
                                        temp = new byte[perByteSize];
                                    } else {
                                        temp = new byte[data.remaining()];
                                    }

                                    data.get(temp, 0, temp.length);

                                    Log.d(TAG,"sendAudioAudioCallBackData("+i+")_position:"+data.position()+" , limit:"+data.limit()+", capacity:"+data.capacity());
                                    dataManager.sendAudioAudioCallBackData(mMicAudioType, temp,temp.length);
                                    if(isSaveRecordDataToFile && audioRecordFop!=null) {
                                        try {
                                            audioRecordFop.write(temp);
                                        } catch (IOException e) {
                                            Log.i(TAG,"saveRecordDataToFile_error:"+e.toString());
                                            e.printStackTrace();
                                        }
                                    }
                                    i++;
                                }


                            }
                        }
                    }else{
                        // continue skips the level calculation, so the arc stays at zero while
                        // audio is not being sent.
                        v_audioRecorderIconBorderView.setArcDegree(0);
                        continue;
                    }

                    // 計算收音分貝
                    double sum = 0;
                    // Level: square the signed bytes over the whole buffer, divide by the bytes
                    // read, subtract 2000, take the absolute value, cap at 3500, and scale to 0 to
                    // 180. A mean of 5500 or more gives 180. A mean of 3500 gives 1500/3500 of
                    // 180, truncated to 77, and because of the absolute value a mean of 500 also
                    // gives 77.
                    for (int i = 0; i < micSourceAudioData.length; i++) {
                        sum += micSourceAudioData[i] * micSourceAudioData[i];
                    }
                    double temp_splvol = Math.abs(sum / (float)bufferReadResult - MIN_AUDIO_SPL);
                    temp_splvol = temp_splvol > MAX_AUDIO_SPL ? MAX_AUDIO_SPL : temp_splvol;
                    double myFloat=temp_splvol/MAX_AUDIO_SPL;
                    int arcDegree=(int)(180*myFloat);
                    Log.d(TAG,"arc degree:"+arcDegree+",splValue:"+myFloat);
                    v_audioRecorderIconBorderView.setArcDegree(arcDegree);
                    if(oneViewCallBackFunction != null){
                        oneViewCallBackFunction.twoWayAudioCommandArcDegreeCallback(arcDegree);
                    }

                }
                v_audioRecorderIconBorderView.setArcDegree(0);
                audioRecord.stop();
            } catch (Throwable x) {
                Log.d(TAG,"RecordPlayThread Exception!!!");
            }
        }
    }


    // view handler
    private Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Runs on the looper of the thread that built the view. The device is looked up again
            // by the current mdeviceId, and most cases do nothing when it is missing. A message
            // queued for an earlier device therefore applies to whichever device is bound now.
            if(Thread.currentThread().isInterrupted()==false){
                long myResultDeviceId = mdeviceId;
                MyDeviceInfoBean myDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(myResultDeviceId);
                switch (msg.what) {

                    case VIEW_HANDLER_MESSAGE_WHAT_CAM_VIDEO_LOST: {
                        if (myDeviceInfoBean != null) {
                            setLoadingViewOpen();
                        }
                        break;
                    }
                    // Lost connection: show the loading overlay, set unknown wifi and battery
                    // icons for opal devices that show both icons, and raise a toast. The
                    // visibility toggle ends with the percentage hidden in either case.
                    case VIEW_HANDLER_MESSAGE_WHAT_CAM_CONNECTION_LOST: {
                        if (myDeviceInfoBean != null) {
                            setLoadingViewOpen();
                            if(mDeviceInfoBean.is_opal() && isShowWifiStatusIcon && isShowBatteryStatusIcon){
                                if( tv_batteryValue.getVisibility()==GONE){
                                    tv_batteryValue.setVisibility(VISIBLE);
                                }
                                tv_batteryValue.setVisibility(GONE);
                                iv_wifiStatus.setImageResource(R.drawable.sta_wifi_unknow);
                                iv_batteryStatus.setImageResource(R.drawable.sta_battery_unknow);
                            }
                            Toast.makeText(context, "Camera Disconnected", Toast.LENGTH_LONG).show();
                        }

                        break;
                    }
                    // Updates the REC icon first, then the name colours; both grey out while the
                    // loading overlay is visible.
                    case VIEW_HANDLER_MESSAGE_WHAT_CAM_RECORD_STATUS_CHANGE: {
                        if (myDeviceInfoBean != null) {
                            setRecordingStatus(myDeviceInfoBean);
                            setMonitoringAndRecordingStatus(myDeviceInfoBean);
                        }
                        break;
                    }
                    // Reports the monitoring state with cmdId -1, recolours the name and, for opal
                    // devices, queues a wifi and battery refresh.
                    case VIEW_HANDLER_MESSAGE_WHAT_CAM_MONITOR_STATUS_CHANGE: {
                        if (myDeviceInfoBean != null) {
                           boolean isMonitor= myDeviceInfoBean.isMonitoring();
                            if(oneViewCallBackFunction != null){
                                oneViewCallBackFunction.getMonitorStatusCommandCallback(-1,isMonitor);
                            }
                            setMonitoringAndRecordingStatus(myDeviceInfoBean);
                            if (myDeviceInfoBean.is_opal()) {
                                Message msg_wifi = new Message();
                                Bundle bundle_wifi = new Bundle();
                                bundle_wifi.putLong(OneLiveView.BUNDLE_DATA_KEY_DEVICEID,  mdeviceId);
                                msg_wifi.what = OneLiveView.VIEW_HANDLER_MESSAGE_WHAT_CAM_WIFI_BATCAP_STATUS_CHANGE;
                                msg_wifi.setData(bundle_wifi);
                                viewHandler.sendMessage(msg_wifi);
                            }
                        }
                        break;
                    }
                    // Writes the device name with a status word and shows the overlay with an icon
                    // or spinner, depending on the connect status. The status words survive only
                    // when isShowConnectionStatusInfo is true, because otherwise the name is
                    // overwritten with the bare hostname. A record-status refresh follows so the
                    // REC icon and colours match the overlay.
                    case VIEW_HANDLER_MESSAGE_WHAT_SHOW_CONNECTION_STATUS: {
                        if (myDeviceInfoBean != null) {
                            if (tv_deviceName != null) {
                                        String myCurrentTip = "";
                                        if (isShowConnectionStatusInfo) {
                                            myCurrentTip = ":" + myDeviceInfoBean.getDeviceId();
                                        }
                                        if (myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTION_LOST) {
                                            if (isShowConnectionStatusInfo) {
                                                tv_deviceName.setText(myDeviceInfoBean.getHostname() + myCurrentTip + " 重新連線中");
                                            }
                                            vg_connectionStatusContainer.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setImageResource(R.drawable.ic_connectionlost_light_150x150);
                                            progressBar_connectionLoading.setVisibility(View.GONE);
                                        } else if (myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_VIDEO_LOST) {
                                            tv_deviceName.setText(myDeviceInfoBean.getHostname() + myCurrentTip + " 沒有畫面");
                                            vg_connectionStatusContainer.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setImageResource(R.drawable.ic_videolost);
                                            progressBar_connectionLoading.setVisibility(View.GONE);
                                        } else if (myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_USER_PSW_ERROR) {
                                            tv_deviceName.setText(myDeviceInfoBean.getHostname() + myCurrentTip + " 帳號密碼錯誤");
                                            vg_connectionStatusContainer.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setImageResource(R.drawable.ic_passworderror);
                                            progressBar_connectionLoading.setVisibility(View.GONE);
                                        } else if (myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_TOO_MANY_USER_ERROR) {
                                            tv_deviceName.setText(myDeviceInfoBean.getHostname() + myCurrentTip + " 太多使用者");
                                            vg_connectionStatusContainer.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setImageResource(R.drawable.ic_overload);
                                            progressBar_connectionLoading.setVisibility(View.GONE);
                                        } else if (myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECT_FAILS) {
                                            tv_deviceName.setText(myDeviceInfoBean.getHostname() + myCurrentTip + " 連線失敗");
                                            vg_connectionStatusContainer.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setImageResource(R.drawable.ic_connectionlost_light_150x150);
                                            progressBar_connectionLoading.setVisibility(View.GONE);
                                        } else if (myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED) {
                                            // Connected still shows the spinner. The overlay
                                            // closes when a software frame or a hardware decoder
                                            // callback calls setLoadingViewClose.
                                            tv_deviceName.setText(myDeviceInfoBean.getHostname() + myCurrentTip + " 已連線");
                                            vg_connectionStatusContainer.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setVisibility(View.GONE);
                                            iv_connectionStatus.setImageBitmap(null);
                                            progressBar_connectionLoading.setVisibility(View.VISIBLE);
                                        } else if (myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_DISCONNECTED) {
                                            tv_deviceName.setText(myDeviceInfoBean.getHostname() + myCurrentTip + " 連線失敗(not support)");
                                            vg_connectionStatusContainer.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setImageResource(R.drawable.ic_connectionlost_light_150x150);
                                            progressBar_connectionLoading.setVisibility(View.GONE);
                                        } else if (myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_TRY_TO_CONNECTING) {
                                            tv_deviceName.setText(myDeviceInfoBean.getHostname() + myCurrentTip + " 準備連線");
                                            vg_connectionStatusContainer.setVisibility(View.VISIBLE);
                                            progressBar_connectionLoading.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setVisibility(View.GONE);
                                        } else if (myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_TRY_TO_DISCONNECTING) {
                                            // Disconnecting only changes the text and leaves the
                                            // overlay as it was.
                                            tv_deviceName.setText(myDeviceInfoBean.getHostname() + myCurrentTip + " 準備斷線");
                                        } else if (myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_NONE) {
                                            tv_deviceName.setText(myDeviceInfoBean.getHostname() + myCurrentTip + " ");
                                            vg_connectionStatusContainer.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setVisibility(View.GONE);
                                            progressBar_connectionLoading.setVisibility(View.VISIBLE);
                                        } else if (myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE) {
                                            tv_deviceName.setText(myDeviceInfoBean.getHostname() + myCurrentTip + " 沒繳錢");
                                            vg_connectionStatusContainer.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setVisibility(View.VISIBLE);
                                            iv_connectionStatus.setImageResource(R.drawable.btn_connect_reload_selector);
                                            progressBar_connectionLoading.setVisibility(View.GONE);
                                        }
                                        if (!isShowConnectionStatusInfo) {
                                            tv_deviceName.setText(" " + myDeviceInfoBean.getHostname() + " ");
                                        }
                                        // The record is attached as obj, but the record-status
                                        // case reads only what and looks the device up itself.
                                        Message msg1 = new Message();
                                        msg1 = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_CAM_RECORD_STATUS_CHANGE, myDeviceInfoBean);
                                        viewHandler.sendMessage(msg1);

                            }
                            // Connection info and device time are blanked on every status change.
                            if (tv_connectionInfo != null) {
                                tv_connectionInfo.setText("");
                            }
                            if (tv_deviceTime != null) {
                                tv_deviceTime.setText("");
                            }

                            mDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(mdeviceId);

                            if(context != null){
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(oneViewCallBackFunction != null){
                                            oneViewCallBackFunction.reFreshDockPanelFunction();
                                        }
                                    }
                                });
                            }

                        }

                        break;
                    }
                    case VIEW_HANDLER_MESSAGE_WHAT_SHOW_FPS: {
                        final Bundle data = msg.getData();
                        if (data != null) {
                            final String fpsStr = data.getInt(OneLiveView.BUNDLE_DATA_KEY_FPS) + "";
                            if(context!=null){
                                ((Activity)(Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Hardware frames are not time-stamped, so in that mode
                                        // the fps label is hidden rather than showing a count.
                                        if (isHDecode) {
                                            if (tv_fps != null && tv_fps.getVisibility() == VISIBLE) {
                                                tv_fps.setVisibility(GONE);
                                            }
                                        } else if(isShowFpsFlag && tv_fps!=null){
                                            if (tv_fps.getVisibility() == View.GONE) {
                                                tv_fps.setVisibility(View.VISIBLE);
                                            }
                                            tv_fps.setText("fps:" + fpsStr);
                                        }
                                    }
                                });
                            }


                        }
                        break;
                    }
                    case VIEW_HANDLER_MESSAGE_WHAT_CAM_WIFI_BATCAP_STATUS_CHANGE: {
                        if(myDeviceInfoBean!=null){

                            // Filled only when both the wifi and battery icons were enabled.
                            if(isShowWifiStatusIcon && isShowBatteryStatusIcon){
                                setWifiBatCapStatus(myDeviceInfoBean);

                            }
                        }


                        break;
                    }
                }
            }

        }


    };
    /**
     * Receives the controller info requested when a fisheye delegate is torn down or paused. what
     * 1 carries it as a Serializable under the fisheyeControllerInfo key.
     */
    private Handler GeoLibFisheyeCallBackHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if(Thread.currentThread().isInterrupted() == false){
                switch (msg.what) {
                    case 1:

                        Bundle bundleData = msg.getData();
                        if(bundleData != null){
                            FisheyeControllerInfoBean fisheyeControllerInfoBean=(FisheyeControllerInfoBean)bundleData.getSerializable("fisheyeControllerInfo");
                            if (fisheyeControllerInfoBean != null) {
                                Log.i(TAG,"GeoLibFisheyeCallBackHandler : cirlceCenter_x:"
                                        +fisheyeControllerInfoBean.getSource_filter().getCenter_x()
                                        +",cirlceCenter_y:"
                                        +fisheyeControllerInfoBean.getSource_filter().getCenter_y()
                                        +",cirlceRadius:"
                                        +fisheyeControllerInfoBean.getSource_filter().getRadius());
                                // Tags the info with the bound device's key and stores it by
                                // device id, where FISHEYE setup reads it back. It uses
                                // mDeviceInfoBean at delivery time, so a reply arriving after
                                // another device is bound is stored under that device.
                                fisheyeControllerInfoBean.setKey(mDeviceInfoBean.getKeyId());
                                GeoDeviceManagement.updateFisheyeControllerInfoBeanByDeviceId(mDeviceInfoBean.getDeviceId(), fisheyeControllerInfoBean);
                            }
                        }
                        break;
                }
            }
        }
    };
    /**
     * Two-second countdown with one-second ticks; only onFinish does anything.
     */
    private class motionCount extends CountDownTimer {
        public motionCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // INVISIBLE keeps the icon's layout space. Clearing motionTimer lets the next motion
            // event start a new countdown.
            iv_motionStatus.setVisibility(INVISIBLE);
            motionTimer = null;
        }
    }
    /**
     * Returns true only when a device with a connect result is bound, GpuInfoUtil's check passes,
     * and IpCamUtil says that device type needs resizing.
     */
    public boolean isTegra2AndNeedResize(){
        boolean result = false;
        if(mDeviceInfoBean != null && mDeviceInfoBean.getDeviceConnectResultBean() != null){
            int deviceType = mDeviceInfoBean.getDeviceConnectResultBean().getDevice_device_type();
            if(GpuInfoUtil.isTegra2() && IpCamUtil.isNeedResizeByDeviceType(deviceType)){
                result = true;
            }
        }

        return result ;
    }
    /**
     * Shows the grey REC icon while the loading overlay is up or the device is not recording. The
     * sta_rec icon appears only when the device is recording and the overlay is hidden.
     */
    private void setRecordingStatus(MyDeviceInfoBean _myDeviceInfoBean){
        if(_myDeviceInfoBean!=null){
            boolean isLoadingViewOpen=false;
            if (vg_connectionStatusContainer.getVisibility()==VISIBLE){
                isLoadingViewOpen=true;
            }
             boolean isRecoding = _myDeviceInfoBean.isRecording();
            if (isLoadingViewOpen) {
                iv_recStatus.setImageResource(R.drawable.sta_rec_gray);

            } else if (isRecoding) {
                iv_recStatus.setImageResource(R.drawable.sta_rec);
            } else {
                iv_recStatus.setImageResource(R.drawable.sta_rec_gray);
            }
        }

    }
    /**
     * Name colours: default while loading or when not monitoring. When monitoring and recording,
     * white text on the recording background; when monitoring only, default text on the monitoring
     * background.
     */
    private void setMonitoringAndRecordingStatus(MyDeviceInfoBean myDeviceInfoBean){
        if (myDeviceInfoBean != null) {
            boolean isLoadingViewOpen = false;
            if (vg_connectionStatusContainer.getVisibility() == VISIBLE) {
                isLoadingViewOpen = true;
            }
            boolean isRecoding = myDeviceInfoBean.isRecording();
            boolean isMonitoring = myDeviceInfoBean.isMonitoring();

            if(isLoadingViewOpen){
                tv_deviceName.setTextColor(context.getResources().getColor(R.color.liveview_devicename_txt));
                tv_deviceName.setBackgroundColor(context.getResources().getColor(R.color.liveview_devicename_bg));
            }else if(isMonitoring){
                if(isRecoding){
                    tv_deviceName.setTextColor(Color.WHITE);
                    tv_deviceName.setBackgroundColor(context.getResources().getColor(R.color.liveview_devicename_recording_enable_bg));
                }else{
                    tv_deviceName.setTextColor(context.getResources().getColor(R.color.liveview_devicename_txt));
                    tv_deviceName.setBackgroundColor(context.getResources().getColor(R.color.liveview_devicename_monitor_enable_bg));
                }

            } else {
                tv_deviceName.setTextColor(context.getResources().getColor(R.color.liveview_devicename_txt));
                tv_deviceName.setBackgroundColor(context.getResources().getColor(R.color.liveview_devicename_bg));
            }
        }
    }
    /**
     * Reads wifi quality and battery from the device's opal status, but only while the overlay is
     * hidden. Wifi picks one of four icons by the shared thresholds. AC and BAT power pick battery
     * icons from the _c set and the plain set and show the percentage; DC shows sta_ac_only and
     * hides it. While loading, or with no record, unknown icons are shown instead.
     */
    private void setWifiBatCapStatus(MyDeviceInfoBean _myDeviceInfoBean){
        boolean isLoadingViewOpen=false;
        if (vg_connectionStatusContainer.getVisibility()==VISIBLE){
            isLoadingViewOpen=true;
        }
        if(_myDeviceInfoBean!=null && isLoadingViewOpen==false){

            if (_myDeviceInfoBean.getOpalStatus().getWifi_quality() > LEVEL_ONE ) {
                iv_wifiStatus.setImageResource(R.drawable.sta_wifi_4);
            }else if(_myDeviceInfoBean.getOpalStatus().getWifi_quality()> LEVEL_TWO){
                iv_wifiStatus.setImageResource(R.drawable.sta_wifi_3);
            }else if(_myDeviceInfoBean.getOpalStatus().getWifi_quality()> LEVEL_THREE){
                iv_wifiStatus.setImageResource(R.drawable.sta_wifi_2);
            }else{
                iv_wifiStatus.setImageResource(R.drawable.sta_wifi_1);
            }
            Log.d(TAG,"Power_status: " +_myDeviceInfoBean.getOpalStatus().getPower_status());

//            Battery: (0-25)(25-50)(50-75)(75-100)
            if (GeolibObjectKey.OPAL_PWR_STATUS.OPAL_PWR_AC.equals(_myDeviceInfoBean.getOpalStatus().getPower_status())) {
                // Battery icon numbers run opposite to the level. On AC, 90 shows sta_battery_1c
                // with 90% and 20 shows sta_battery_4c with 20%.
                if (_myDeviceInfoBean.getOpalStatus().getBattery_cap() > LEVEL_ONE) {
                    iv_batteryStatus.setImageResource(R.drawable.sta_battery_1c);

                }else if(_myDeviceInfoBean.getOpalStatus().getBattery_cap()> LEVEL_TWO) {
                    iv_batteryStatus.setImageResource(R.drawable.sta_battery_2c);
                }else if(_myDeviceInfoBean.getOpalStatus().getBattery_cap()> LEVEL_THREE) {
                    iv_batteryStatus.setImageResource(R.drawable.sta_battery_3c);
                }else {
                    iv_batteryStatus.setImageResource(R.drawable.sta_battery_4c);

                }
                tv_batteryValue.setVisibility(VISIBLE);
                tv_batteryValue.setText(_myDeviceInfoBean.getOpalStatus().getBattery_cap() +"%");
            }else if (GeolibObjectKey.OPAL_PWR_STATUS.OPAL_PWR_BAT.equals(_myDeviceInfoBean.getOpalStatus().getPower_status())) {

                // Battery power uses the same thresholds with the plain icons, so 60 shows
                // sta_battery_2 and 60%.
                if (_myDeviceInfoBean.getOpalStatus().getBattery_cap() > LEVEL_ONE) {
                    iv_batteryStatus.setImageResource(R.drawable.sta_battery_1);
                }else if(_myDeviceInfoBean.getOpalStatus().getBattery_cap()> LEVEL_TWO) {
                    iv_batteryStatus.setImageResource(R.drawable.sta_battery_2);
                }else if(_myDeviceInfoBean.getOpalStatus().getBattery_cap()> LEVEL_THREE) {
                    iv_batteryStatus.setImageResource(R.drawable.sta_battery_3);
                }else {
                    iv_batteryStatus.setImageResource(R.drawable.sta_battery_4);
                }
                tv_batteryValue.setVisibility(VISIBLE);
                tv_batteryValue.setText(_myDeviceInfoBean.getOpalStatus().getBattery_cap() + "%");

            }else if (GeolibObjectKey.OPAL_PWR_STATUS.OPAL_PWR_DC.equals(_myDeviceInfoBean.getOpalStatus().getPower_status())) {
                tv_batteryValue.setVisibility(GONE);
                iv_batteryStatus.setImageResource(R.drawable.sta_ac_only);
            }

        }else{

            if( tv_batteryValue.getVisibility()==GONE){
                tv_batteryValue.setVisibility(VISIBLE);
            }
            tv_batteryValue.setVisibility(GONE);
            iv_wifiStatus.setImageResource(R.drawable.sta_wifi_unknow);
            iv_batteryStatus.setImageResource(R.drawable.sta_battery_unknow);
        }

    }

}
