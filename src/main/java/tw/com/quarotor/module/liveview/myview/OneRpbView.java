/*
 * Hosts one video renderer, a device info overlay, a playback control bar and a streaming audio
 * track inside one inflated layout. setLiveViewImplement destroys any previous delegate and builds
 * a hardware-decode, fisheye, 360 or plain renderer. Frames pushed through setImageDate go to that
 * renderer and are kept for snapshots. Button, seek bar and speed dialog input becomes calls on a
 * host-supplied PlayerControllerCallBackFunction, while playerStatus, playerSpeed and the
 * AudioTrack are kept in step. The host calls onCreate with the device bean before onResume and
 * before choosing the fisheye renderer, whose parameters are saved to and restored from
 * GeoDeviceManagement.
 */
package tw.com.quarotor.module.liveview.myview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tw.com.quarotor.android.GeolibFisheyeObjectKey;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.R;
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

public class OneRpbView extends FrameLayout {

    /**
     * TAG is the runtime simple class name, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Created by the first audioPlayer call; the control buttons, seek bar, status icon logic and
     * lifecycle methods all check it for null before pausing, flushing or playing it.
     */
    private AudioTrack audioPlayer;

    /**
     * Set only when initOneLiveView receives a non-null context; later code casts it to Activity
     * for runOnUiThread and for the delegates, so the view must be created with an Activity
     * context.
     */
    private Context context;
    /**
     * Container handed to each delegate's initAndStartDraw, which places its drawing surface
     * inside it.
     */
    private ViewGroup viewGroupLayout;

    private ViewGroup vg_rootContainer;
    private TextView txt_deviceName;            //顯示裝置名稱
    private TextView txt_connectionInfo;        //顯示連線資訊
    private ImageView img_motion_status;        //顯示 motion 狀態
    private ImageView img_relay_stream;         //顯示中繼狀態
    private TextView txt_deviceTime;            //顯示裝置時間
    private TextView txt_trial_version;         //顯示試用模式

    /**
     * Parent of the playback bar; setPlayerController shows or hides it as a whole.
     */
    private ViewGroup container_playerController;
    private SeekBar playerControllerSeekBar;
    private TextView playerControllerTxtTime;
    private Button playerControllerResumeOrPause;
    private Button playerControllerStop;
    private Button playerControllerIncreaseSpeed;
    private Button playerControllerPreEvent;
    private Button playerControllerNextEvent;
    private Button playerControllerNextFrame;
    private Button playerControllerPreFrame;

    /**
     * Optional custom icons; when null, setPlayerStatusIconByStatus falls back to the play and
     * pause selector resources.
     */
    private Drawable resumeDrawable;
    private Drawable pauseDrawable;

    /**
     * Labels shown in the speed dialog; the chosen item index selects a label here and, through
     * speedMaps, its rate.
     */
    private static final String[] speedValues = {//定義一個String型別陣列
            "1/4x",
            "1/2x",
            "1x",
            "2x",
            "4x"
    };
    /**
     * Maps each label in speedValues to its playback rate, e.g. "1/2x" to 0.5 and "4x" to 4.0; it
     * is filled by an instance initializer on an anonymous HashMap subclass, and each key must
     * match a speedValues entry exactly or get returns null.
     */
    private static final Map<String, Float> speedMaps = new HashMap<String, Float>() {
        {
            put(speedValues[0], .25f);
            put(speedValues[1], .5f);
            put(speedValues[2], 1f);
            put(speedValues[3], 2f);
            put(speedValues[4], 4f);

        }
    };

    /**
     * The active renderer, replaced by setLiveViewImplement; most public setters check its runtime
     * type and act only when it implements the matching delegate interface or extends the matching
     * abstract class.
     */
    private ILiveViewDelegateBase liveViewDelegate;

    /************以下參數外部可設定***************/
    private final boolean DEFAULT_IS_SHOW_DEVICE_NAME = true;
    /**
     * These defaults feed the field initializers below and serve as fallbacks for the XML
     * attributes read in the two-argument constructor.
     */
    private final boolean DEFAULT_IS_SHOW_DEVICE_TIME = false;
    private final boolean DEFAULT_IS_KEEP_RATIO = true;
    private final boolean DEFAULT_IS_SHOW_DEBUG_INFO = false;
    private final boolean DEFAULT_IS_SHOW_CONNECTION_STATUS_INFO = false;

    private boolean isShowConnectionStatusInfo = DEFAULT_IS_SHOW_CONNECTION_STATUS_INFO;      //顯示連線狀態
    private boolean isShowDeviceName = DEFAULT_IS_SHOW_DEVICE_NAME;                           //顯示裝置名稱
    private boolean isShowDeviceTime = DEFAULT_IS_SHOW_DEVICE_TIME;                           //是否要顯示裝置時間(預設不顯示)
    private boolean isShowDebugInfo = DEFAULT_IS_SHOW_DEBUG_INFO;                             //是否顯示Debug info(預設不顯示)
    private boolean isKeepRatio = DEFAULT_IS_KEEP_RATIO;                                      //是否要保持影像比例
    /**
     * Read only when the plain YUV renderer is built: true picks the TextureView-based delegate on
     * API 14 and later, false the GLSurfaceView one.
     */
    private boolean isUseTextureViewRender = true;                                            //畫面繪製方式
    /**
     * Reset to false at the start of setLiveViewImplement and set to true only after a
     * hardware-decode delegate is built.
     */
    private boolean isHDecode = false;                                                        //解碼方式(硬解 or 軟解)
    /************以上參數外部可設定***************/

    private MyDeviceInfoBean deviceInfoBean;

    /**
     * Shared library instance that onCreate and onResume use to notify native code about this
     * device id.
     */
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
    /**
     * Copied from the bean in onCreate and sent as a one-element array to
     * notifyJNIMapChangeByDeviceIdArray.
     */
    private long rpbDeviceId;

    /**
     * The stored callback receives single taps relayed from the 360 and fisheye delegates and from
     * initOpenCloseBottomDockPanelCallBack; each relay checks for null before calling, so it may
     * stay unset.
     */
    public void setOpenCloseDockPanelCallBack(SingleClickCallBackFunction singleClickCallBackFunction) {
        this.singleClickCallBackFunction = singleClickCallBackFunction;
    }

    //鏡頭的顯示狀態(是否為Panoramic模式)
    public void setPanoDisPlayMode(boolean isPanoMode) {
        // Takes effect only for 360 delegates; for any other renderer, or none, the call is
        // ignored silently.
        if (liveViewDelegate != null && liveViewDelegate instanceof AbstractLiveViewDelegate360View) {
            ((AbstractLiveViewDelegate360View) liveViewDelegate).setPanoDisPlayMode(isPanoMode);
        }
    }

    public void setPanoInteractiveMode(boolean isInteractiveMode) {
        if (liveViewDelegate != null && liveViewDelegate instanceof AbstractLiveViewDelegate360View) {
            ((AbstractLiveViewDelegate360View) liveViewDelegate).setPanoInteractiveMode(isInteractiveMode);
        }
    }

    /**
     * Returns true when the active delegate supports dewarping and received the toggle, and false
     * with an error log otherwise, including when no delegate exists.
     */
    public boolean setFisheyeDewrapToggle(boolean isToggle) {

        if (liveViewDelegate != null && liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView) {
            ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).setDeWrapToggle(isToggle);
            return true;
        } else {
            Log.e(TAG, "[about_liveViewDelegate]setFisheyeDewrapToggle is failed, maybe liveViewDelegate is not instanceof ILiveViewDelegateFishEyeDeWrapView");
            return false;
        }
    }

    public boolean setFisheyesetViewMode(GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE geo_fisheye_view_mode) {
        // No separate null check is needed because instanceof yields false for null, which takes
        // the logged false path.
        if (liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView) {
            ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).setViewMode(geo_fisheye_view_mode);
            return true;
        } else {
            Log.e(TAG, "[about_liveViewDelegate]setFisheyesetViewMode is failed, maybe liveViewDelegate is not instanceof ILiveViewDelegateFishEyeDeWrapView");
            return false;
        }
    }

    public boolean setFisheyesetMountType(GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE geo_fisheye_mount_type) {
        if (liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView) {
            ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).setMountType(geo_fisheye_mount_type);
            return true;
        } else {
            Log.e(TAG, "[about_liveViewDelegate]setFisheyesetMountType is failed, maybe liveViewDelegate is not instanceof ILiveViewDelegateFishEyeDeWrapView");
            return false;
        }
    }


    /**
     * Picture-in-picture applies only to delegates extending AbstractLiveViewDelegateOriginalView;
     * the boolean tells the caller whether the request was delivered.
     */
    public boolean setLiveViewPIPVisible(boolean isVisible) {
        if (liveViewDelegate != null && liveViewDelegate instanceof AbstractLiveViewDelegateOriginalView) {
            ((AbstractLiveViewDelegateOriginalView) liveViewDelegate).setPIPVisible(isVisible);
            return true;
        } else {
            Log.e(TAG, "[about_liveViewDelegate]setLiveViewPIPVisible is failed, maybe liveViewDelegate is not instanceof ILiveViewDelegateOriginalView");
            return false;
        }
    }

    /**
     * Passes the new width and height to the delegate's PIP and pan/zoom setup; returns false when
     * the delegate is of another kind.
     */
    public boolean resetLiveViewPIPViewSize(int width, int height) {
        if (liveViewDelegate != null && liveViewDelegate instanceof AbstractLiveViewDelegateOriginalView) {
            ((AbstractLiveViewDelegateOriginalView) liveViewDelegate).setPIPViewAndPanZoomListener(width, height);
            return true;
        } else {
            Log.e(TAG, "[about_liveViewDelegate]setPIPViewAndPanZoomListener is failed, maybe liveViewDelegate is not instanceof ILiveViewDelegateOriginalView or AbstartLiveViewDelegateHardWareDecode");
            return false;
        }
    }

    /**
     * Ignored silently for delegates not implementing ILiveViewDelegateOriginalView.
     */
    public void setManualRotate() {
        if (liveViewDelegate != null && liveViewDelegate instanceof ILiveViewDelegateOriginalView) {
            ((ILiveViewDelegateOriginalView) liveViewDelegate).setManualRotate();
        }
    }

    /**
     * Installs the bottom toolbar listener on original-view delegates and relays their single
     * click to singleClickCallBackFunction, read at click time, so a callback set later still
     * receives taps. Returns false on either path.
     */
    public boolean initOpenCloseBottomDockPanelCallBack() {

        if (liveViewDelegate != null && (liveViewDelegate instanceof AbstractLiveViewDelegateOriginalView)) {
            Log.e(TAG, "AAA_initOpenCloseBottomToolBarCallBack");
            ((AbstractLiveViewDelegateOriginalView) liveViewDelegate).setOpenCloseBottomToolBarListener();
            ((AbstractLiveViewDelegateOriginalView) liveViewDelegate).setSingleClickCallBack(new AbstractLiveViewDelegateOriginalView.SingleClickCallBackFunction() {
                @Override
                public void getSingleClickCallBackFunction() {
                    Log.e(TAG, "AAA_getSingleClickCallBackFunction");
                    // The outer callback may still be unset when the tap arrives, so the relay
                    // checks it on every click.
                    if (singleClickCallBackFunction != null) {
                        singleClickCallBackFunction.getSingleClickCallBackFunction();
                    }
                }
            });

        } else {
            Log.e(TAG, "[about_liveViewDelegate]initOpenCloseBottomDockPanelCallBack is failed, maybe liveViewDelegate is not instanceof AbstractLiveViewDelegateOriginalView or AbstartLiveViewDelegateHardWareDecode");
        }
        return false;
    }

    /**
     * Used when inflated from XML: isKeepRatio, isShowDeviceName and isShowDeviceTime come from
     * the OneRpbView styleable, falling back to the DEFAULT constants, while connection info,
     * debug and render settings keep their field defaults.
     */
    public OneRpbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.OneRpbView, 0, 0);
        isKeepRatio = t.getBoolean(R.styleable.OneRpbView_isKeepRatio, DEFAULT_IS_KEEP_RATIO);           // 是否要固定裝置影像比例
        isShowDeviceName = t.getBoolean(R.styleable.OneRpbView_isShowDeviceName, DEFAULT_IS_SHOW_DEVICE_NAME);// 是否顯示裝置名稱
        isShowDeviceTime = t.getBoolean(R.styleable.OneRpbView_isShowDeviceTime, DEFAULT_IS_SHOW_DEVICE_TIME);// 是否要顯示裝置時間(顯示區域為txt_deviceTime)
        // The attributes are read and the TypedArray recycled before initOneLiveView, because
        // initOneLiveView applies these flags through setView.
        t.recycle();

        initOneLiveView(context);
    }

    /**
     * Programmatic construction: every flag keeps its default until setLiveViewParameter is
     * called.
     */
    public OneRpbView(Context context) {
        super(context, null);
        initOneLiveView(context);
    }

    /**
     * Clears any background color choice, so setView leaves the root container's background
     * unchanged; setView runs once inside the six-argument overload and once more here.
     */
    public void setLiveViewParameter(boolean isShowConnectionStatusInfo, boolean isShowDeviceName, boolean isShowDeviceTime, boolean isShowDebugInfo, boolean isKeepRatio) {
        myOpenGlBackGroundEnum = null;
        setLiveViewParameter(isShowConnectionStatusInfo, isShowDeviceName, isShowDeviceTime, isShowDebugInfo, isKeepRatio, myOpenGlBackGroundEnum);
        setView();
    }

    /**
     * Stores the five display flags and the background color and applies them to the overlay at
     * once; the new isKeepRatio and background only reach a renderer built by a later
     * setLiveViewImplement call, which passes them during setup.
     */
    public void setLiveViewParameter(boolean isShowConnectionStatusInfo, boolean isShowDeviceName, boolean isShowDeviceTime, boolean isShowDebugInfo, boolean isKeepRatio, MyOpenGlBackGroundEnum myOpenGlBackGroundEnum) {
        this.isShowConnectionStatusInfo = isShowConnectionStatusInfo;           //顯示連線狀態
        this.isShowDeviceName = isShowDeviceName;                               //顯示裝置名稱
        this.isShowDeviceTime = isShowDeviceTime;                               //是否要顯示裝置時間
        this.isShowDebugInfo = isShowDebugInfo;                                 //是否顯示Debug info
        this.isKeepRatio = isKeepRatio;                                         //是否要保持影像比例
        this.myOpenGlBackGroundEnum = myOpenGlBackGroundEnum;                   //畫面背景顏色設定
        setView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "OneRpbView_onDetachedFromWindow");
    }

    /**
     * Runs from each constructor: inflates the layout and wires listeners, applies the display
     * flags, then builds the default YUV renderer. With a null context it stops after logging and
     * leaves every view field null.
     */
    private void initOneLiveView(Context context) {
        if (context == null) {
            Log.e(TAG, "[Error]Parameter:context  is null");
            return;
        }
        this.context = context;

        findViews();
        setView();
        // ORDINNARY never reads deviceInfoBean, so this default renderer can be built before
        // onCreate supplies the bean.
        setLiveViewImplement(LIVE_VIEW_DRAWING_TYPE.ORDINNARY);
    }

    private void findViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this FrameLayout makes inflate return this view itself, so the lookups
        // below search the inflated children.
        View myView = inflater.inflate(R.layout.one_rpbview_layout, this, true);

        vg_rootContainer = (ViewGroup) myView.findViewById(R.id.vg_root_container);                      //根本的container

        txt_deviceName = (TextView) myView.findViewById(R.id.tv_is_show_device_name);                //取出TextView(for Device Name)
        txt_connectionInfo = (TextView) myView.findViewById(R.id.textView2);                          //取出TextView(for Connection)
        txt_deviceTime = (TextView) myView.findViewById(R.id.textView_deviceTime);                    //取出TextView(for Device Time)
        img_motion_status = (ImageView) myView.findViewById(R.id.imageView_motion);                   //取出ImageView(for motion)
        img_relay_stream = (ImageView) myView.findViewById(R.id.iv_relay_stream);                      //中繼狀態

        viewGroupLayout = (ViewGroup) myView.findViewById(R.id.liveviewLayout);                      //取出GlSurfaceView or TextureView

        txt_trial_version = (TextView) myView.findViewById(R.id.txt_trial_version);                   //顯示試用狀態的TextView

        container_playerController = (ViewGroup) myView.findViewById(R.id.container_player_controller);     //播放控制列
        playerControllerSeekBar = (SeekBar) myView.findViewById(R.id.seekBar);
        playerControllerResumeOrPause = (Button) myView.findViewById(R.id.btn_play);
        playerControllerStop = (Button) myView.findViewById(R.id.btn_stop);
        playerControllerIncreaseSpeed = (Button) myView.findViewById(R.id.btn_increaseSpeed);
        playerControllerTxtTime = (TextView) myView.findViewById(R.id.textView_time);
        playerControllerPreEvent = (Button) myView.findViewById(R.id.btn_pre_event);
        playerControllerNextEvent = (Button) myView.findViewById(R.id.btn_next_event);
        playerControllerNextFrame = (Button) myView.findViewById(R.id.btn_next_frame);
        playerControllerPreFrame = (Button) myView.findViewById(R.id.btn_pre_frame);
        // Gives the seek bar 10000 steps, matching SEEKBAR_MAX_VALUE, so setPlayerProgress can map
        // a 0–1 fraction with four decimal places.
        playerControllerSeekBar.setMax(10000);

        // Shown while the first image is awaited; cancelling it, including the cancel() inside
        // setLoadingViewClose, asks the host to refresh its dock panel.
        progressDialog_imageLoading = new ProgressDialog(context);
        progressDialog_imageLoading.setTitle("");
        progressDialog_imageLoading.setMessage(context.getResources().getString(R.string.dialog_please_wait));
        progressDialog_imageLoading.setIndeterminate(true);
        progressDialog_imageLoading.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mOneRpbViewCallBackFunction != null) {
                    mOneRpbViewCallBackFunction.reFreshDockPanelFunction();
                }
            }
        });

        // Cannot be dismissed by the user, so it closes only through
        // setLoadingView_for_getRPBList(false).
        progressDialog_getRPBList = new ProgressDialog(context);
        progressDialog_getRPBList.setTitle("");
        progressDialog_getRPBList.setMessage(context.getResources().getString(R.string.dialog_connecting_msg));
        progressDialog_getRPBList.setIndeterminate(true);
        progressDialog_getRPBList.setCancelable(false); // 不可手動關閉dialog


        playerControllerResumeOrPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any status other than PLAYING (NONE, PAUSE or STOP) is treated as paused, so the
                // first press after a stop resumes. The status changes even without a controller
                // callback, and setPlayerStatusIconByStatus then brings the audio track and icon
                // in line.
                if (PLAYER_STATUS.PLAYING.equals(playerStatus)) {      //若正在播放,則按下此鍵,應改為暫停狀態
                    if (playerControllerCallBackFunction != null) {
                        playerControllerCallBackFunction.pause();
                    }
                    playerStatus = PLAYER_STATUS.PAUSE;
                } else {                                                //若為暫停或停止狀態下,按下此鍵,應改為繼續
                    if (playerControllerCallBackFunction != null) {
                        playerControllerCallBackFunction.resume();
                    }
                    playerStatus = PLAYER_STATUS.PLAYING;
                }
                setPlayerStatusIconByStatus();
            }
        });
        playerControllerStop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop tells the host and clears audio but leaves playerStatus and the button icon
                // as they were; the host changes them through setPlayerStatusToPause or
                // resetPlayerController.
                if (playerControllerCallBackFunction != null) {
                    playerControllerCallBackFunction.stop();
                }
                // The speed button's icon keeps showing the last choice; resetPlayerController is
                // what sets it back to 1x.
                playerSpeed = 1f;       //重新設定播放速度
                if (audioPlayer != null) {
                    // A playing track is paused first, then its queued samples are discarded so
                    // old sound does not play when audio resumes.
                    if (PLAYER_STATUS.PLAYING.equals(playerStatus)) {      //若正在播放,則按下此鍵
                        audioPlayer.pause();
                    }
                    audioPlayer.flush();                //清空audioPlayer緩衝區
                }
            }
        });
        playerControllerIncreaseSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSpeedAlertDialog();

            }
        });
        playerControllerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Updates from setPlayerProgress and resetPlayerController arrive with fromUser
                // false, so they do not send a seek back to the host.
                if (fromUser) {
                    if (playerControllerCallBackFunction != null) {
                        // The 0–10000 position is divided by 100.0, so 2500 becomes 25.0.
                        playerControllerCallBackFunction.seek(progress / (double) 100);
                    }
                    if (audioPlayer != null) {
                        // Audio restarts from an empty buffer: pause if playing, drop queued
                        // samples, then play so the track accepts data for the new position.
                        if (PLAYER_STATUS.PLAYING.equals(playerStatus)) {
                            audioPlayer.pause();
                        }
                        audioPlayer.flush();                //清空audioPlayer緩衝區
                        audioPlayer.play();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback is paused for the whole drag so the host does not advance while the
                // thumb moves.
                if (playerControllerCallBackFunction != null) {
                    playerControllerCallBackFunction.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (playerControllerCallBackFunction != null) {
                    // On release the final position goes to the host; if the view's status is
                    // still PLAYING the stored playerSpeed is sent again, since the drag began
                    // with a pause call.
                    playerControllerCallBackFunction.seek(seekBar.getProgress() / 100);
                    if (PLAYER_STATUS.PLAYING.equals(playerStatus)) {
                        playerControllerCallBackFunction.changeSpeed(playerSpeed);
                    }
                }
            }
        });
        // The event and frame buttons only forward to the host callback and change no local state.
        playerControllerNextEvent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerControllerCallBackFunction != null) {
                    playerControllerCallBackFunction.playNextEvent();
                }
            }
        });
        playerControllerPreEvent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerControllerCallBackFunction != null) {
                    playerControllerCallBackFunction.playPreEvent();
                }
            }
        });
        playerControllerNextFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerControllerCallBackFunction != null) {
                    playerControllerCallBackFunction.playNextFrame();
                }
            }
        });
        playerControllerPreFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerControllerCallBackFunction != null) {
                    playerControllerCallBackFunction.playPreFrame();
                }
            }
        });
    }

    /**
     * Shows a list dialog of the five speedValues labels. Choosing index 3, for example, sends 2.0
     * to changeSpeed, stores it in playerSpeed and shows the 2x icon; dismissing without a choice
     * only refreshes the dock panel.
     */
    private void selectSpeedAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        //    设置一个下拉的列表选择项
        builder.setItems(speedValues, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (playerControllerCallBackFunction != null) {
                    playerControllerCallBackFunction.changeSpeed(speedMaps.get(speedValues[which]));
                    // playerSpeed follows the choice only when a controller callback exists;
                    // without one it keeps its old value while the icon still changes.
                    playerSpeed = speedMaps.get(speedValues[which]);
                }
                // The icon is chosen by the same index as speedValues; an index without its own
                // case shows the 1x icon.
                switch (which) {
                    case 0:
                        playerControllerIncreaseSpeed.setBackgroundResource(R.drawable.btn_speed_1_4x_selector);
                        break;
                    case 1:
                        playerControllerIncreaseSpeed.setBackgroundResource(R.drawable.btn_speed_1_2x_selector);
                        break;
                    case 2:
                        playerControllerIncreaseSpeed.setBackgroundResource(R.drawable.btn_speed_1x_selector);
                        break;
                    case 3:
                        playerControllerIncreaseSpeed.setBackgroundResource(R.drawable.btn_speed_2x_selector);
                        break;
                    case 4:
                        playerControllerIncreaseSpeed.setBackgroundResource(R.drawable.btn_speed_4x_selector);
                        break;
                    case 5:
                        playerControllerIncreaseSpeed.setBackgroundResource(R.drawable.btn_speed_6x_selector);
                        break;
                    default:
                        playerControllerIncreaseSpeed.setBackgroundResource(R.drawable.btn_speed_1x_selector);
                        break;
                }
                // Runs after every choice so the host can redraw its dock panel.
                if (mOneRpbViewCallBackFunction != null) {
                    mOneRpbViewCallBackFunction.reFreshDockPanelFunction();
                }
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mOneRpbViewCallBackFunction != null) {
                    mOneRpbViewCallBackFunction.reFreshDockPanelFunction();
                }
            }
        });
        builder.show();
    }

    /**
     * Scale used by setPlayerProgress: a fraction of 0.25 becomes 2500 on the 0–10000 seek bar.
     */
    private final int SEEKBAR_MAX_VALUE = 10000;
    private final int SEEKBAR_MAX_VALUE_WITH_100_RATIO = 100;

    //依據設定,顯示對應的文字或圖示
    private void setView() {

        // Each flag maps to VISIBLE or GONE, so hidden labels take no layout space.
        if (isShowConnectionStatusInfo) {
            txt_connectionInfo.setVisibility(View.VISIBLE);
        } else {
            txt_connectionInfo.setVisibility(View.GONE);
        }
        if (isShowDeviceName) {
            txt_deviceName.setVisibility(View.VISIBLE);
        } else {
            txt_deviceName.setVisibility(View.GONE);
        }
        if (isShowDeviceTime) {
            txt_deviceTime.setVisibility(View.VISIBLE);
        } else {
            txt_deviceTime.setVisibility(View.GONE);
        }
        // A null background enum leaves the current background; only BLACK and WHITE change it.
        if (myOpenGlBackGroundEnum != null) {
            if (MyOpenGlBackGroundEnum.BLACK.equals(myOpenGlBackGroundEnum)) {
                vg_rootContainer.setBackgroundResource(R.color.liveview_background);
            } else if (MyOpenGlBackGroundEnum.WHITE.equals(myOpenGlBackGroundEnum)) {
                vg_rootContainer.setBackgroundResource(R.color.white);
            }
        }
    }

    /**
     * Cleared by setLiveViewImplement and onResume.
     */
    private boolean isResetSurface = false;

    /**
     * Local playback state that drives the play/pause button and audio handling; STOP also makes
     * setImageDate, setPlayerProgress and setPlayerControllerTime ignore their input.
     */
    public enum PLAYER_STATUS {
        NONE,       // 尚未開始播放
        PAUSE,
        PLAYING,
        STOP,
    }

    private final float PLAYER_DEFAULT_SPEED = 1f;
    private float playerSpeed = PLAYER_DEFAULT_SPEED;
    /**
     * Starts as NONE, which the play button treats like a pause.
     */
    private PLAYER_STATUS playerStatus = PLAYER_STATUS.NONE;
    private MyOpenGlBackGroundEnum myOpenGlBackGroundEnum;

    /**
     * Selects which delegate setLiveViewImplement builds; the three HARD_WARE_DECODE values need
     * an API level above 14 and otherwise fall back to the YUV branches.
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
     * Replaces the active renderer with the one for drawing_type, wiring tap callbacks, the
     * background color and, for hardware decode, decoder callbacks, then resumes it on a new
     * thread. FISHEYE needs deviceInfoBean from onCreate, because it reloads the device's stored
     * fisheye settings.
     */
    public void setLiveViewImplement(LIVE_VIEW_DRAWING_TYPE drawing_type) {
        isHDecode = false;
        isResetSurface = false;

        if (liveViewDelegate != null) {
            // Before the old fisheye delegate is destroyed, its current parameters are requested;
            // they arrive on GeoLibFisheyeCallBackHandler, which writes them to
            // GeoDeviceManagement for a later FISHEYE rebuild.
            if (liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView) {
                ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).getFishEyeControllerInfo(GeoLibFisheyeCallBackHandler);
            }
            // The previous delegate is destroyed and cleared before the new one is created.
            liveViewDelegate.onDestroy();       //清空之前的liveViewDelegate
            liveViewDelegate = null;
        }
        //------依據不同drawing_type,產生不同的繪圖Delegate------
        if ((drawing_type.equals(LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE) || drawing_type.equals(LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE_WITH_FISHEYE) || drawing_type.equals(LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE_WITH_360_PLAYER))
                && Build.VERSION.SDK_INT > 14) {

            // Taps on the hardware 360 player are relayed to singleClickCallBackFunction, as with
            // the YUV 360 and fisheye delegates.
            if (drawing_type.equals(LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE_WITH_360_PLAYER)) {
                liveViewDelegate = new My360PlayerViewH264();
                if (liveViewDelegate != null && liveViewDelegate instanceof My360PlayerViewH264) {
                    ((My360PlayerViewH264) liveViewDelegate).setMy360PlayerViewH264SingleTapPanAndZoomListenerCallBack(new My360PlayerViewH264.SingleTapCallBackFunction() {
                        @Override
                        public void getMy360PlayerViewH264SingleTapCallBackFunction(boolean isTap) {
                            Log.e(TAG, "AAA_isTap");
                            if (singleClickCallBackFunction != null) {
                                singleClickCallBackFunction.getSingleClickCallBackFunction();
                            }
                        }
                    });
                }
            } else if (drawing_type.equals(LIVE_VIEW_DRAWING_TYPE.HARD_WARE_DECODE_WITH_FISHEYE)) {
                liveViewDelegate = new MyFishEyeDeWrapViewH264();
            } else {
                liveViewDelegate = new MyOriginalViewH264();
            }
            // The background color is applied only when set, only to delegates implementing
            // ILiveViewDelegateOriginalView, and before initAndStartDraw.
            if (myOpenGlBackGroundEnum != null) {
                if (liveViewDelegate instanceof ILiveViewDelegateOriginalView) {
                    ((ILiveViewDelegateOriginalView) liveViewDelegate).setMyOpenGlBackGroundEnum(myOpenGlBackGroundEnum);
                }
            }
            // The hardware branch passes false, false where the plain YUV branches pass true,
            // true; context must be an Activity or this cast throws, and the cast that follows
            // expects each of the three H264 delegates to implement ILiveViewDelegateHDecode.
            liveViewDelegate.initAndStartDraw((Activity) context, viewGroupLayout, 1, 1, false, false, isKeepRatio);
            ((ILiveViewDelegateHDecode) liveViewDelegate).setHardwareDecodeCallbackListener(new HdDecodeCallbackListener() {
                // Decoder events may arrive off the UI thread, so each handler posts to the
                // Activity's UI thread before closing the loading dialog and reporting to the
                // host.
                @Override
                public void decodeTimeout() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingViewClose(progressDialog_imageLoading);
                            if (mOneRpbViewCallBackFunction != null) {
                                mOneRpbViewCallBackFunction.hdFailed_decodeTimeout();
                            }
                        }
                    });
                }

                @Override
                public void decodeError() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingViewClose(progressDialog_imageLoading);
                            if (mOneRpbViewCallBackFunction != null) {
                                mOneRpbViewCallBackFunction.hdFailed_decodeError();
                            }
                        }
                    });
                }

                // Success only closes the image-loading dialog, which in turn refreshes the host's
                // dock panel.
                @Override
                public void decodeSuccess() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingViewClose(progressDialog_imageLoading);
                        }
                    });
                }

                // A buffer creation failure is not passed on to the host.
                @Override
                public void decodeCreateBufferFailed() {

                }
            });
            Log.d(TAG, "Create liveViewDelegate: new MyHDecodeSurfaceViewDelegate()");
            // Marks that the hardware path was taken.
            isHDecode = true;
        } else {
            // Reached by the non-hardware types, and by every type when SDK_INT is 14 or less.
            // HARD_WARE_DECODE_WITH_FISHEYE on API 14, for example, matches neither FISHEYE nor
            // ORDINNARY_WITH_360_PLAYER and ends in the final else, building MyOriginalViewYuv.
            if (drawing_type.equals(LIVE_VIEW_DRAWING_TYPE.FISHEYE)) {
                liveViewDelegate = new MyFishEyeDeWrapViewYuv();
                ((MyFishEyeDeWrapViewYuv) liveViewDelegate).setSingleTapPanAndZoomListenerCallBack(new MyFishEyeDeWrapViewYuv.SingleTapCallBackFunction() {
                    @Override
                    public void getSingleTapCallBackFunction(boolean isTap) {
                        Log.e(TAG, "aaa_isTap_isTap_isTap");
                        if (singleClickCallBackFunction != null) {
                            singleClickCallBackFunction.getSingleClickCallBackFunction();
                        }
                    }
                });

                // The fisheye delegate starts drawing before dewarping is switched on and the
                // saved parameters are applied.
                liveViewDelegate.initAndStartDraw((Activity) context, viewGroupLayout, 1, 1, false, false, isKeepRatio);
                Log.d(TAG, "Create liveViewDelegate: new MyFishEyeDeWrapViewYuv()");

                //------設定魚眼畫面的顯示狀態------
                if (liveViewDelegate != null && liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView) {
                    ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).setDeWrapToggle(true);
                }
                //設定為原始紀錄的魚眼參數
                deviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(deviceInfoBean.getDeviceId());
                // deviceInfoBean has just been reloaded from GeoDeviceManagement by device id,
                // which needs onCreate to have set it first, so this reads the fisheye settings
                // last saved by GeoLibFisheyeCallBackHandler.
                FisheyeControllerInfoBean fisheyeControllerInfoBean = deviceInfoBean.getFisheyeControllerInfo();
                // With no saved settings the delegate keeps its own defaults and only an error is
                // logged.
                if (fisheyeControllerInfoBean != null) {
                    GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE view_mode = fisheyeControllerInfoBean.getView_mode();
                    GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE mount_type = fisheyeControllerInfoBean.getMount_type();

                    // The saved bean is applied first, then mount type, then view mode.
                    if (liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView) {
                        ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).setFishEyeControllerInfo(fisheyeControllerInfoBean);
                        ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).setMountType(mount_type);
                        ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).setViewMode(view_mode);
                        // Reports the restored mode and mount type to the host;
                        // nothing is reported while mOneRpbViewCallBackFunction is unset.
                        if (mOneRpbViewCallBackFunction != null) {
                            mOneRpbViewCallBackFunction.fisheye_changeStatus(view_mode, mount_type);//changeFisheyeView by ViewMode
                        }
                    }
                } else {
                    Log.e(TAG, "fisheyeControllerInfo is null");
                }
            } else if (drawing_type.equals(LIVE_VIEW_DRAWING_TYPE.ORDINNARY_WITH_360_PLAYER)) {
                // The YUV 360 delegate starts drawing before its tap callback is attached.
                liveViewDelegate = new My360PlayerViewYuv();
                liveViewDelegate.initAndStartDraw((Activity) context, viewGroupLayout, 1, 1, false, false, isKeepRatio);
                Log.d(TAG, "Create liveViewDelegate: new My360PlayerViewYuv()");

                if (liveViewDelegate != null && liveViewDelegate instanceof My360PlayerViewYuv) {
                    Log.d(TAG, "Create liveViewDelegate: new My360PlayerViewYuv()  22222222");
                    ((My360PlayerViewYuv) liveViewDelegate).setMy360PlayerViewYuvSingleTapPanAndZoomListenerCallBack(new My360PlayerViewYuv.SingleTapCallBackFunction() {
                        @Override
                        public void getMy360PlayerViewYuvSingleTapCallBackFunction(boolean isTap) {
                            Log.e(TAG, "aaa_isTap_isTap_isTap");
                            if (singleClickCallBackFunction != null) {
                                singleClickCallBackFunction.getSingleClickCallBackFunction();
                            }
                        }

                        // Surface availability needs no action here.
                        @Override
                        public void getOnSurfaceTextureAvailable() {

                        }
                    });
                }
            } else {
                // TextureView rendering is used when enabled and the API level is 14 or later;
                // otherwise the GLSurfaceView delegate is built.
                if (isUseTextureViewRender && Build.VERSION.SDK_INT >= 14) {
                    liveViewDelegate = new MyOriginalViewYuv();
                    if (myOpenGlBackGroundEnum != null) {
                        if (liveViewDelegate instanceof ILiveViewDelegateOriginalView) {
                            ((ILiveViewDelegateOriginalView) liveViewDelegate).setMyOpenGlBackGroundEnum(myOpenGlBackGroundEnum);
                        }
                    }
                    liveViewDelegate.initAndStartDraw((Activity) context, viewGroupLayout, 1, 1, true, true, isKeepRatio);
                    Log.d(TAG, "Create liveViewDelegate: new MyTextureViewDelegate()");
                } else {
                    liveViewDelegate = new MyOriginalViewYuvWithGLSurfaceView();
                    if (myOpenGlBackGroundEnum != null) {
                        if (liveViewDelegate instanceof ILiveViewDelegateOriginalView) {
                            ((ILiveViewDelegateOriginalView) liveViewDelegate).setMyOpenGlBackGroundEnum(myOpenGlBackGroundEnum);
                        }
                    }
                    liveViewDelegate.initAndStartDraw((Activity) context, viewGroupLayout, 1, 1, true, true, isKeepRatio);
                    Log.d(TAG, "Create liveViewDelegate: new MyGLSurfaceViewDelegate()");
                }
            }
        }
        // The delegate's onResume runs on a new thread, so it may still be running when this
        // method returns.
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
     * Frames are dropped while STOP; otherwise the frame is kept for snapShotAndSaveToSdCard and
     * handed to the delegate, which must exist (the constructors build one unless context was
     * null).
     */
    public void setImageDate(DeviceVideoInfoBaseBean img) {
        if ((!PLAYER_STATUS.STOP.equals(playerStatus))) {
            lastImg = img;
            liveViewDelegate.setData(img);
        }
    }


    /**
     * Written by setImageDate; the snapshot method does nothing until it is set.
     */
    private DeviceVideoInfoBaseBean lastImg;

    private ProgressDialog progressDialog_imageLoading = null;      //影像載入中
    private ProgressDialog progressDialog_getRPBList = null;       //取得 Device RPB List 資訊


    /**
     * Both loading methods also ask the host to refresh its dock panel, even when the dialog's
     * state does not change.
     */
    public void setLoadingView_for_imageLoading(boolean isShow) {
        if (isShow) {
            setLoadingViewOpen(progressDialog_imageLoading);
        } else {
            setLoadingViewClose(progressDialog_imageLoading);
        }
    }

    public void setLoadingView_for_getRPBList(boolean isShow) {
        if (isShow) {
            setLoadingViewOpen(progressDialog_getRPBList);
        } else {
            setLoadingViewClose(progressDialog_getRPBList);
        }
    }

    /**
     * One worker thread runs the audio write tasks one at a time in submission order, which keeps
     * sample chunks in sequence and keeps blocking writes off the caller's thread.
     */
    private Executor threadPoolExecutor_snedAudioData = Executors.newFixedThreadPool(1);

    //建立audio player相關屬性,並回傳audiotrack
    private AudioTrack audioPlayerInit(int sample_rate, int bytes_per_sample, int channelMode) {

        // Builds a streaming 16-bit PCM track sized to the platform minimum buffer; channelMode 1
        // gives mono, 2 stereo, any other value returns null, as does any exception.
        // bytes_per_sample is checked only for a log message; the encoding is always 16-bit.
        int internal_channelMode;
        AudioTrack audioTrack = null;
        try {
            if (2 != bytes_per_sample && 16 != bytes_per_sample) {
                Log.d(TAG, "bytes_per_sample 不如預期的值,所以強制設定為 16bits" + ".bytes_per_sample:" + bytes_per_sample);
            }
            switch (channelMode) {
                case 1:
                    internal_channelMode = AudioFormat.CHANNEL_CONFIGURATION_MONO;
                    break;
                case 2:
                    internal_channelMode = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
                    break;
                default:
                    Log.e(TAG, "channelConfiguration 錯誤~!!");
                    return null;
            }
            // The smallest buffer the platform accepts for these parameters is used directly as
            // the track's buffer size.
            int playBufSize = AudioTrack.getMinBufferSize(sample_rate, internal_channelMode, AudioFormat.ENCODING_PCM_16BIT);
            Log.e(TAG, "播放緩衝區大小:" + playBufSize);
            //	 Creates a new AudioTrack
            audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC
                    , sample_rate
                    , internal_channelMode, AudioFormat.ENCODING_PCM_16BIT, playBufSize,
                    AudioTrack.MODE_STREAM);

            // Both channels at full gain.
            audioTrack.setStereoVolume(1.0f, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return audioTrack;
    }

    /**
     * Stops playback before releasing the native resources; a null track is ignored.
     */
    private void audioPlayerDestory(AudioTrack audioTrack) {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
        }
    }

    /**
     * cancel() runs the dialog's OnCancelListener, which for the image-loading dialog refreshes
     * the dock panel, and dismiss() follows; the host refresh at the end runs even when the dialog
     * was null or already hidden.
     */
    private void setLoadingViewClose(ProgressDialog progressDialog_imageLoading) {
        if (progressDialog_imageLoading != null) {
            if (progressDialog_imageLoading.isShowing()) {
                progressDialog_imageLoading.cancel();
                progressDialog_imageLoading.dismiss();
            }
        }
        if (mOneRpbViewCallBackFunction != null) {
            mOneRpbViewCallBackFunction.reFreshDockPanelFunction();
        }
    }

    /**
     * Shows the dialog only if it is not already showing, so repeated calls do not stack; the host
     * refresh still runs every time.
     */
    private void setLoadingViewOpen(ProgressDialog progressDialog_imageLoading) {
        if (progressDialog_imageLoading != null) {
            if (!progressDialog_imageLoading.isShowing()) {
                progressDialog_imageLoading.show();
            }
        }
        if (mOneRpbViewCallBackFunction != null) {
            mOneRpbViewCallBackFunction.reFreshDockPanelFunction();
        }
    }

    /**
     * The first call only creates the track from this chunk's format and starts it; its data is
     * not queued, so samples reach the track from the second call on, and later format arguments
     * are ignored. If creation fails, the next call tries again.
     */
    public void audioPlayer(byte[] data, long data_length, int sample_rate, int bytes_per_sample, int channelMode) {
        if (audioPlayer == null) {
            audioPlayer = audioPlayerInit(sample_rate, bytes_per_sample, channelMode);
            if (audioPlayer != null) {
                Log.i(TAG, String.format("AudioPlayerInit success---- sample_rate=%d,bytes_per_sample=%d, channelMode=%d ", sample_rate, bytes_per_sample, channelMode));
                audioPlayer.play();
            } else {
                Log.e(TAG, String.format("AudioPlayerInit failed---- sample_rate=%d,bytes_per_sample=%d, channelMode=%d ", sample_rate, bytes_per_sample, channelMode));
            }
        } else {
            // data is copied up to data_length so the queued task works on its own bytes,
            // independent of later changes to the caller's array; data_length is narrowed to int.
            final byte[] cloneAudioData = new byte[(int) data_length];
            System.arraycopy(data, 0, cloneAudioData, 0, (int) (data_length));

            threadPoolExecutor_snedAudioData.execute(new Runnable() {
                @Override
                public void run() {
                    int write_length = cloneAudioData.length;
                    // Writes until the chunk is used up or the track leaves the playing state, so
                    // paused or stopped audio drops the rest. A 4096-byte chunk with a first write
                    // of 3000 leaves 1096, and the next write starts at offset 3000.
                    while (audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && write_length > 0) {//音訊資料交給驅動程式播放
                        int write_done_length = audioPlayer.write(cloneAudioData, cloneAudioData.length - write_length, write_length);
                        write_length -= (write_done_length);
                    }
                }
            });
        }
    }

    //讓player進入播放狀態
    public void setPlayerStatusToPlaying() {
        // Called by the host to sync state; it also starts the audio track and shows the pause
        // icon.
        playerStatus = PLAYER_STATUS.PLAYING;
        setPlayerStatusIconByStatus();
    }

    //讓player進入暫停狀態
    public void setPlayerStatusToPause() {
        // It also pauses and flushes the audio and shows the play icon.
        playerStatus = PLAYER_STATUS.PAUSE;
        setPlayerStatusIconByStatus();
    }

    public PLAYER_STATUS getPlayerStatus() {
        return playerStatus;
    }

    //依據playerStatus調整播放控制列圖式
    private void setPlayerStatusIconByStatus() {
        // PLAYING starts the track and shows the pause icon; every other status pauses a playing
        // track, discards buffered samples and shows the play icon.
        if (PLAYER_STATUS.PLAYING.equals(playerStatus)) {                      //PLAYER_STATUS.PLAYING
            if (audioPlayer != null) {
                audioPlayer.play();
            }
            if (pauseDrawable != null) {
                // Custom drawables are set with setBackgroundDrawable; otherwise the selector
                // resources are used.
                playerControllerResumeOrPause.setBackgroundDrawable(pauseDrawable);
            } else {
                playerControllerResumeOrPause.setBackgroundResource(R.drawable.btn_video_pause_selector);
            }
        } else {                                                                //PLAYER_STATUS.PAUSE or STOP
            if (audioPlayer != null) {
                if (audioPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    audioPlayer.pause();
                }
                audioPlayer.flush();            //清空audioPlayer緩衝區
            }
            if (resumeDrawable != null) {
                playerControllerResumeOrPause.setBackgroundDrawable(resumeDrawable);
            } else {
                playerControllerResumeOrPause.setBackgroundResource(R.drawable.btn_video_play_selector);
            }
        }
    }

    //設定裝置名稱
    public void setLableDeviceName(String deviceName) {
        txt_deviceName.setText(deviceName);
    }


    public ImageView getImg_motion_status() {
        return img_motion_status;
    }

    /**
     * Does nothing before the first frame arrives; the Uri is passed on as its string form, and
     * the delegate reports through callback.
     */
    public void snapShotAndSaveToSdCard(@NonNull final Uri saveImageFileCreatorUri, @NonNull Handler callback) {
        if (lastImg != null) {
            liveViewDelegate.snapShotAndSaveToSdCard(saveImageFileCreatorUri.toString(), lastImg, callback);
        }
    }


    /****************************************************************/

    private OneRpbViewCallBackFunction mOneRpbViewCallBackFunction;
    private SingleClickCallBackFunction singleClickCallBackFunction;

    public void setOneRpbViewCallBackFunction(OneRpbViewCallBackFunction oneRpbViewCallBackFunction) {
        this.mOneRpbViewCallBackFunction = oneRpbViewCallBackFunction;
    }

    /**
     * Host hooks: decoder failures arrive on the UI thread, fisheye_changeStatus follows a FISHEYE
     * renderer restoring saved settings, and reFreshDockPanelFunction follows loading dialog
     * changes and the speed dialog closing.
     */
    public interface OneRpbViewCallBackFunction {
        void hdFailed_decodeError();

        void hdFailed_decodeTimeout();

        void fisheye_changeStatus(GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE geo_fisheye_view_mode, GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE geo_fisheye_mount_type);

        void reFreshDockPanelFunction();
    }

    public interface SingleClickCallBackFunction {
        void getSingleClickCallBackFunction();
    }

    public void setConnectionInfoText(String text) {
        txt_connectionInfo.setText(text);
    }

    public void setDeviceTime(String time) {
        txt_deviceTime.setText(time);
    }

    public void setDeviceTimeVisibility(boolean isShow) {
        if (isShow) {
            txt_deviceTime.setVisibility(View.VISIBLE);
        } else {
            txt_deviceTime.setVisibility(View.GONE);
        }
    }

    //更新試用模式的資訊
    @UiThread
    public void setTrialVersionTxtVisibility(final boolean isShow) {

        // Posts to the UI thread only when the requested state differs from the current one; the
        // runnable reads the final isShow captured here.
        if ((txt_trial_version.getVisibility() == View.VISIBLE) != isShow) {
            Log.d(TAG, "change trialVersionTxtVisibility!!!,isShow:" + isShow);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShow) {
                        txt_trial_version.setVisibility(View.VISIBLE);
                    } else {
                        txt_trial_version.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Clears the device time text and, for original-view delegates, empties grid index 0; other
     * renderer kinds keep their last frame.
     */
    public void clearScreen() {
        txt_deviceTime.setText("");
        if (liveViewDelegate instanceof ILiveViewDelegateOriginalView) {
            ((ILiveViewDelegateOriginalView) liveViewDelegate).setEmptyDataByGridIndex(0);
        }
    }

    /**
     * The device time label is hidden in both branches.
     */
    public void setPlayerController(boolean isVisible) {
        if (isVisible) {
            container_playerController.setVisibility(View.VISIBLE);
            playerControllerPreEvent.setVisibility(VISIBLE);
            playerControllerNextEvent.setVisibility(VISIBLE);
            txt_deviceTime.setVisibility(GONE);
        } else {
            container_playerController.setVisibility(View.GONE);
            playerControllerPreEvent.setVisibility(GONE);
            playerControllerNextEvent.setVisibility(GONE);
            txt_deviceTime.setVisibility(GONE);
        }
    }

    /**
     * Scales by 100 onto the 0–10000 bar, so percentValue 42.5 gives a secondary progress of 4250.
     */
    public void setDownloadProgress(double percentValue) {
        playerControllerSeekBar.setSecondaryProgress((int) (percentValue * 100));
    }

    /**
     * Ignored while STOP. progress is a fraction: 0.25 × 10000 gives 2500. The update is posted to
     * the UI thread, so a worker thread may call this.
     */
    public void setPlayerProgress(double progress) {
        if (!PLAYER_STATUS.STOP.equals(playerStatus)) {
            final int progress_1000 = (int) (progress * SEEKBAR_MAX_VALUE);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    playerControllerSeekBar.setProgress(progress_1000);
                }
            });

        }
    }

    /**
     * Ignored while STOP; the text is set directly, so this must be called on the UI thread.
     */
    public void setPlayerControllerTime(String time) {
        if (!PLAYER_STATUS.STOP.equals(playerStatus)) {
            playerControllerTxtTime.setText(time);
        }
    }

    /**
     * Only PLAYING becomes STOP, while PAUSE and NONE stay as they are. Both progress bars, the
     * speed (1x) and the time text reset, the host is told to seek to 0, the screen is cleared,
     * and audio and icon follow the resulting non-playing status.
     */
    public void resetPlayerController() {
        if (PLAYER_STATUS.PLAYING.equals(playerStatus)) {
            playerStatus = PLAYER_STATUS.STOP;
        }
        playerControllerSeekBar.setProgress(0);
        playerControllerSeekBar.setSecondaryProgress(0);
        if (playerControllerCallBackFunction != null) {
            playerControllerCallBackFunction.seek(0);
        }
        playerControllerIncreaseSpeed.setBackgroundResource(R.drawable.btn_speed_1x_selector);
        playerSpeed = 1f;
        playerControllerTxtTime.setText("00:00:00.000");
        clearScreen();
        setPlayerStatusIconByStatus();
    }

    public void setPlayerController_nextEventIsEnable(boolean isEnable) {
        playerControllerNextEvent.setEnabled(isEnable);
    }

    public void setPlayerController_preEventIsEnable(boolean isEnable) {
        playerControllerPreEvent.setEnabled(isEnable);
    }

    public void setPlayerController_changeSpeedIsVisible(boolean isEnable) {
        if (isEnable) {
            playerControllerIncreaseSpeed.setVisibility(VISIBLE);
        } else {
            playerControllerIncreaseSpeed.setVisibility(GONE);
        }
    }


    /***
     * 啟動LiveView資源
     */
    public void onResume() {
        isResetSurface = false;
        // Audio restarts from an empty buffer whatever playerStatus is.
        if (audioPlayer != null) {
            audioPlayer.flush();            //清空audioPlayer緩衝區
            audioPlayer.play();
        }

        // Needs onCreate first; without a bean the native side is not notified and only a warning
        // is logged.
        if (deviceInfoBean != null) {
            ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    long[] deviceIdArray = new long[1];
                    deviceIdArray[0] = rpbDeviceId;
                    lib.notifyJNIMapChangeByDeviceIdArray(deviceIdArray);
                }
            });
        } else {
            Log.d(TAG, "[warring]not execute onCreate(). ");
        }

        // The relay icon shows only for RELAY_BINDING_ACCOUNT_AND_HAVE_REMAINING_DATA, and a null
        // bean hides it; getRelayStatusType must not return null, because equals is called on it.
        if (deviceInfoBean != null && deviceInfoBean.getRelayStatusType().equals(Constants.RELAY_STATUS_TYPE.RELAY_BINDING_ACCOUNT_AND_HAVE_REMAINING_DATA)) {
            img_relay_stream.setVisibility(VISIBLE);
        } else {
            img_relay_stream.setVisibility(GONE);
        }
    }

    //暫停播放動作
    public void onPause() {
        // Fisheye parameters are requested for saving before pausing; the delegate's onPause then
        // runs on a new thread.
        if (liveViewDelegate != null) {
            if (liveViewDelegate instanceof ILiveViewDelegateFishEyeDeWrapView) {
                ((ILiveViewDelegateFishEyeDeWrapView) liveViewDelegate).getFishEyeControllerInfo(GeoLibFisheyeCallBackHandler);
                Log.d(TAG, "GeoLibFisheyeCallBackHandler_call()");
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    liveViewDelegate.onPause();
                }
            }).start();
        }
        // The track is paused only if the view thinks it is playing, and is flushed in every case.
        if (audioPlayer != null) {
            if (PLAYER_STATUS.PLAYING.equals(playerStatus)) {
                audioPlayer.pause();
            }
            audioPlayer.flush();                //清空audioPlayer緩衝區
        }
    }


    /***
     * 結束LiveView資源，並釋放所有記憶體
     */
    public void onDestroy() {
        // Releases the audio track and destroys the active delegate.
        if (audioPlayer != null) {
            audioPlayerDestory(audioPlayer);
        }
        if (liveViewDelegate != null) {
            liveViewDelegate.onDestroy();
        }
    }

    //判斷是否為Tegra2且需要調整大小的裝置類型
    public boolean isTegra2AndNeedResize() {
        // True only when the GPU check reports Tegra 2 and IpCamUtil marks the connected device's
        // type for resizing; a missing bean or connect result gives false.
        if (deviceInfoBean != null && deviceInfoBean.getDeviceConnectResultBean() != null) {
            int device_type = deviceInfoBean.getDeviceConnectResultBean().getDevice_device_type();
            if (GpuInfoUtil.isTegra2() && IpCamUtil.isNeedResizeByDeviceType(device_type)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Must run before onResume sends its native notification and before a FISHEYE renderer is
     * built; a null bean throws on the next line.
     */
    public void onCreate(MyDeviceInfoBean deviceInfoBean) {
        this.deviceInfoBean = deviceInfoBean;
        rpbDeviceId = this.deviceInfoBean.getRpbDeviceId();

        // The native notification runs on the shared thread pool, off the calling thread.
        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                long[] deviceIdArray = new long[1];
                deviceIdArray[0] = rpbDeviceId;
                lib.notifyJNIMapChangeByDeviceIdArray(deviceIdArray);
            }
        });
    }


    //fisheye_state
    private Handler GeoLibFisheyeCallBackHandler = new Handler() {
        // The handler comes from the no-argument Handler constructor, so it is bound to the Looper
        // of the thread that builds this view. Message code 1 carries a serialized
        // FisheyeControllerInfoBean under "fisheyeControllerInfo"; other codes are ignored.
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 1:
                        Bundle data = msg.getData();
                        if (data != null) {
                            Serializable fisheyeState = data.getSerializable("fisheyeControllerInfo");
                            if (fisheyeState != null) {
                                FisheyeControllerInfoBean fisheyeControllerInfoBean = (FisheyeControllerInfoBean) fisheyeState;
                                Log.i(TAG, "GeoLibFisheyeCallBackHandler : cirlceCenter_x:" + fisheyeControllerInfoBean.getSource_filter().getCenter_x() + ",cirlceCenter_y:" + fisheyeControllerInfoBean.getSource_filter().getCenter_y() + ",cirlceRadius:" + fisheyeControllerInfoBean.getSource_filter().getRadius());
                                //寫入fisheyeParameter

                                fisheyeControllerInfoBean.setKey(deviceInfoBean.getKeyId());
                                // The bean is tagged with the device's key id and stored under its
                                // device id; it is what the FISHEYE branch of setLiveViewImplement
                                // reloads, and deviceInfoBean must be set when the message
                                // arrives.
                                GeoDeviceManagement.updateFisheyeControllerInfoBeanByDeviceId(deviceInfoBean.getDeviceId(), fisheyeControllerInfoBean);

                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Receives every control bar action; while it is null the buttons still update local status
     * and audio, but nothing reaches the host.
     */
    private PlayerControllerCallBackFunction playerControllerCallBackFunction;

    public void setPlayerControllerCallBackFunction(PlayerControllerCallBackFunction mPlayerControllerCallBackFunction) {
        this.playerControllerCallBackFunction = mPlayerControllerCallBackFunction;
    }

    /**
     * Implemented by the host to drive playback; seek receives the seek bar position divided by
     * 100.
     */
    public interface PlayerControllerCallBackFunction {
        void resume();

        void pause();

        void stop();

        void changeSpeed(float speed);

        void playPreEvent();

        void playNextEvent();

        void playPreFrame();

        void playNextFrame();

        void seek(double totalTime);
    }
}
