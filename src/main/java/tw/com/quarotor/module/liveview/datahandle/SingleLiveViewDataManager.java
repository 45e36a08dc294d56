/*
 * Drives one device's live view. onResume looks up the device and registers a handler with the
 * shared library. It then hands the library a chain of commands that selects the stream, the
 * decoder, the device-id notification and audio, connecting first when the device is unconnected
 * or disconnected and resuming it otherwise. Video frames arrive through a frame callback
 * installed on that handler and, like the handler's audio, connection, event and disconnect
 * messages, are filtered to the current deviceId and forwarded to a
 * SingleViewDataManagerCallBackFunction. Most runtime commands are queued on a one-thread executor
 * so they run one at a time in call order; some return a random request id at once and later
 * report their outcome on the UI thread under that id. onPause pauses the device with audio off
 * and unregisters the handler, and onDestroy queues audio off and shuts the executor down.
 */
package tw.com.quarotor.module.liveview.datahandle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tw.com.quarotor.android.GeoUtilityLib;
import tw.com.quarotor.android.GeolibObjectKey;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.DeviceAudioInfoBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.utils.GpuInfoUtil;
import tw.com.quarotor.module.liveview.utils.IpCamUtil;
import tw.com.quarotor.module.liveview.utils.threadpoolutil.DeviceCommandRunnable.COMMAND_DECODE_TYPE;
import tw.com.quarotor.module.liveview.utils.threadpoolutil.DeviceCommandRunnable.COMMAND_STREAM;
import tw.com.quarotor.module.utility.common.Constants;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;

public class SingleLiveViewDataManager {
    private final String TAG = getClass().getSimpleName();
    /**
     * Cast to Activity wherever results are posted to the UI thread, so it must be an Activity.
     * The monitor, CV2, email and alarm-speaker tasks cast it without a null check, so it must
     * also be non-null while those tasks run.
     */
    private Context context;
    /**
     * Library singleton through which every device command, connect, resume, pause and handler
     * registration passes.
     */
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
    /**
     * Device this manager serves, set by onResume. Executor tasks, frame callbacks and handler
     * messages all read it when they run, and frames or messages for any other device are dropped.
     */
    private long deviceId;
    /**
     * Refreshed from GeoDeviceManagement in onResume and onPause. isTegra2AndNeedResize reads it,
     * so it must be assigned before the stream is chosen.
     */
    private MyDeviceInfoBean deviceInfoBean;
    /**
     * Timestamp of the last accepted frame; setDeviceTime fires only when a frame's positive
     * timestamp differs from it.
     */
    private long lastDeviceTime = 0;
    /**
     * Last YUV frame per device id. Because frames for other devices are dropped first, it only
     * gains entries for deviceId values this manager has served.
     */
    private Map<Long, DeviceVideoInfoYUVDataBean> lastImgMap = new HashMap<>();
    /**
     * Single worker thread, so queued commands run strictly one after another in submission order.
     * After onDestroy shuts it down it accepts no new tasks, so the queued command methods must
     * not be called afterwards.
     */
    private ExecutorService threadPoolExecutorSendCommand = Executors.newFixedThreadPool(1);
    /**
     * May be null; every call site checks it before invoking.
     */
    private SingleViewDataManagerCallBackFunction callBackFunction;
    /**
     * Set on each onResume. It makes the YUV decoder switch use the MediaCodec variant, both in
     * the resume chain and in sendChangeDecoderCommand_YUV.
     */
    private boolean isUseFfmpegWithMediacodec;
    /**
     * Created once in the constructor and carries the frame callback. onResume adds it to the
     * library's handler list and onPause removes it.
     */
    private MyHandler myHandler;

    /**
     * Receiver of everything this manager produces: frames, audio, device time, diagnostic text,
     * connection state, events and command results. Command results are posted through
     * runOnUiThread, while frame and handler-message callbacks are called directly on the thread
     * that delivered them.
     */
    public interface SingleViewDataManagerCallBackFunction {
        void setDeviceName(String deviceName);
        void setImageDate(DeviceVideoInfoBaseBean baseInfo);
        void setAudioDate(DeviceAudioInfoBean audioInfoBean);
        void setDeviceTime(long timeInMillis);
        void setConnectionInfoText(String connectionInfoText);
        void hasEventHappen(int eventType, long timeUTC, String jsonString);
        void showConnectionSatus(MyDeviceInfoBean myDeviceInfoBean);
        /**
         * Each result callback carries the request id that the matching command method returned,
         * together with the send outcome.
         */
        void changeStreamCommandCallback(int requestId , boolean isStream1, boolean sendCommandReslut);
        void changeDecoderCommandCallback(int requestId , boolean isYuv, boolean sendCommandReslut);
        void changeMonitorStatusCommandCallback(int requestId, boolean sendCommandResult);
        void getMonitorStatusCommandCallback(int requestId, boolean sendCommandReslut);
        void changeTwoWayAudioTriggerCommandCallback(int requestId,boolean isOn, boolean isSuccess);
        void changeAlarmSpeakerCommandCallback(final int requestId,boolean isEnable, boolean isSuccess);
        void changeCV2StatusCommandCallback(final int requestId,boolean isEnable, boolean isSuccess);
        void getCV2StatusCommandCallback(final int requestId,boolean isEnable);
        void changeEmailStatusCommandCallback(final int requestId,boolean isEnable, boolean isSuccess);
        void getEmailStatusCommandCallback(final int requestId,boolean isEnable);
        void linceseExpired();
        void setTextOverlapInfos(final List<DeviceVideoInfoBaseBean.TextOverlapInfo> textOverlapInfos);
    }

    /**
     * Returns a request id from 1 to 10000: nextInt(10000) yields 0 to 9999, plus one. A new
     * Random is created per call.
     */
    private int getRandomValue(){
        Random r = new Random();
        return r.nextInt(10000) + 1;
    }

    public void setCallBackFunction(SingleViewDataManagerCallBackFunction callBackFunction){
        this.callBackFunction = callBackFunction;
    }
    /**
     * Installs the frame callback on the handler right away, but the handler is added to the
     * library's handler list only in onResume.
     */
    public SingleLiveViewDataManager(Context context) {
        this.context = context;
        myHandler = new MyHandler(this);
        setGeoHandlerCallback(myHandler);
    }

    /**
     * Same as the five-argument onResume with the MediaCodec path turned off.
     */
    public void onResume(long deviceId, Boolean isStream1, Boolean isRawData, Boolean enableAudio){
        onResume(deviceId,isStream1,isRawData,enableAudio,false);
    }

    /**
     * Each Boolean argument may be null, which leaves that setting untouched: the matching link in
     * the command chain only logs and passes on.
     */
    public void onResume(long deviceId, Boolean isStream1, Boolean isRawData, Boolean enableAudio, boolean isUseFfmpegWithMediacodec) {
        this.deviceId = deviceId;
        this.deviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
        this.isUseFfmpegWithMediacodec = isUseFfmpegWithMediacodec;
        // Without a known device nothing is registered or sent, and deviceInfoBean stays null.
        if (deviceInfoBean == null){
            Log.e(TAG,"發生嚴重error!!找不到此DeviceInfoBean,deviceId:"+deviceId);
            return;
        }
        // Registered before any command below is issued. This also happens in the license-expired
        // case, which sends nothing; onPause removes it.
        lib.addToHandlerList(myHandler);

        // Stream choice: a Tegra2 GPU with a device type that needs resizing forces stream 2.
        // Otherwise true picks stream 1, false picks stream 2, and null skips the stream step.
        // Example: isStream1 = true on such a Tegra2 device still yields COMMAND_STREAM_2.
        COMMAND_STREAM commandStream = isTegra2AndNeedResize() ? COMMAND_STREAM.COMMAND_STREAM_2 : isStream1 != null ? isStream1 ? COMMAND_STREAM.COMMAND_STREAM_1 : COMMAND_STREAM.COMMAND_STREAM_2 : null;
        // Decoder choice: true gives raw data. False gives MediaCodec YUV when
        // isUseFfmpegWithMediacodec is set and plain YUV otherwise. Null skips the decoder step.
        COMMAND_DECODE_TYPE commandDecodeType = isRawData != null ? isRawData ? COMMAND_DECODE_TYPE.COMMAND_DECODE_TYPE_RAW : isUseFfmpegWithMediacodec ? COMMAND_DECODE_TYPE.COMMAND_DECODE_TYPE_MEDIACODEC_YUV : COMMAND_DECODE_TYPE.COMMAND_DECODE_TYPE_YUV : null;
        // The chain is built back to front so it executes stream, then decoder, then device-id
        // notification, then audio, ending at a plain MyCommand; each link runs its own step and
        // then calls the next.
        MyGeoUtilityLib.MyCommand lastCommand = new MyGeoUtilityLib.MyCommand();
        ChangeAudioCommand changeAudioCommand = new ChangeAudioCommand(enableAudio,lastCommand);
        ChangeShowDeviceIdCommand changeShowDeviceIdCommand = new ChangeShowDeviceIdCommand(changeAudioCommand);
        ChangeDecoderCommand changeDecoderCommand = new ChangeDecoderCommand(commandDecodeType,changeShowDeviceIdCommand);
        ChangeStreamingCommand changeStreamingCommand = new ChangeStreamingCommand(commandStream,changeDecoderCommand);
        // The chain is not run here but handed to the library together with the connect or resume
        // request.
        if(Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_NONE.equals(deviceInfoBean.getConnectStatus())||
                Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_DISCONNECTED.equals(deviceInfoBean.getConnectStatus())){
            lib.connectDeviceInBackGround(this.deviceId, 0, 2, changeStreamingCommand);
            Log.d(TAG,"ccc_ConnectDeviceRunnable");
        }else if (Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE.equals(deviceInfoBean.getConnectStatus())){
            Log.i(TAG,"[About Connection]因為狀態是license過期,所以不做任何command deviceId:"+deviceInfoBean.getDeviceId());
        }else {
            // Any other connect status resumes the device with the same chain.
            lib.resumeDeviceInBackGround(this.deviceId,changeStreamingCommand);
            Log.d(TAG,"ccc_ResumeDeviceRunnable");
        }
    }

    /**
     * Re-reads the device so a status change since onResume is respected. Unless the license has
     * expired, it pauses the device with a chain whose only step turns audio off. The handler is
     * removed whether or not the device is still found.
     */
    public void onPause() {
        deviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
        if (deviceInfoBean != null) {
            if (Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE.equals(deviceInfoBean.getConnectStatus())) {
                Log.i(TAG,"[About Connection]因為狀態是license過期,所以不做任何command deviceId:"+deviceInfoBean.getDeviceId());
            }else {
                MyGeoUtilityLib.MyCommand lastCommand = new MyGeoUtilityLib.MyCommand();
                ChangeAudioCommand changeAudioCommand = new ChangeAudioCommand(false, lastCommand);
                lib.pauseDeviceInBackGround(deviceId, changeAudioCommand);
            }
        }
        lib.removeFromHandlerList(myHandler);
    }

    /**
     * Queues audio off behind any pending commands, then shuts the executor down. Shutdown still
     * runs tasks already queued, including this one, but rejects new ones.
     */
    public void onDestroy() {
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                sendTriggerAudioCommand_off();
            }
        });
        threadPoolExecutorSendCommand.shutdown();
    }

    /**
     * Only the YUV frame callback stores frames here, so this is null until a YUV frame for the
     * current deviceId has arrived.
     */
    public DeviceVideoInfoYUVDataBean getLastImageData(){
        return lastImgMap.get(deviceId);
    }

    /**
     * Runs synchronously on the caller's thread, unlike the queued commands. The returned id is
     * not passed to any callback, and -1 is returned only when lib is null.
     */
    public int sendTriggerAudioCommand_off() {
        if (lib != null) {
            lib.sendTriggerAudioCommand_off(deviceId);
            return getRandomValue();
        }
        return -1;
    }

    /**
     * Synchronous counterpart of sendTriggerAudioCommand_off; ChangeAudioCommand calls it when the
     * resume chain enables audio.
     */
    public int sendTriggerAudioCommand_on() {
        if (lib != null) {
            lib.sendTriggerAudioCommand_on(deviceId);
            return getRandomValue();
        }
        return -1;
    }

    /**
     * Disconnects immediately on the calling thread, without going through the executor.
     */
    public void disconnectDevice(){
        lib.disconnectDevice(deviceId);
    }

    /**
     * Returns the request id at once. The queued task sends the switch only if the device is still
     * known, then reports isStream1 = false with the send result on the UI thread. If the device
     * is gone, no callback fires for this id.
     */
    public int changeToStreaming2() {
        final int requestId = getRandomValue();
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                // The device is looked up when the task runs, not when it was queued.
                MyDeviceInfoBean result = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
                if (result != null) {
                    final boolean sendCommandReslut = lib.sendChangeStreamingCommand_toStream2(deviceId);
                    // The post is skipped when context is null, so no result arrives for this id.
                    if (context!=null)
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callBackFunction != null){
                                    callBackFunction.changeStreamCommandCallback(requestId, false,sendCommandReslut);
                                }
                            }
                        });
                }
            }
        });
        return requestId;
    }

    /**
     * Mirror of changeToStreaming2 that switches to stream 1 and reports isStream1 = true.
     */
    public int changeToStreaming1() {
        final int requestId = getRandomValue();
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                MyDeviceInfoBean result = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
                if (result != null) {
                    final boolean sendCommandReslut = lib.sendChangeStreamingCommand_toStream1(deviceId);
                    if (context!=null)
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callBackFunction != null){
                                    callBackFunction.changeStreamCommandCallback(requestId, true,sendCommandReslut);
                                }
                            }
                        });
                }
            }
        });
        return requestId;
    }

    /**
     * Reports isYuv = true whichever YUV variant was sent; the variant follows
     * isUseFfmpegWithMediacodec from the latest onResume.
     */
    public int sendChangeDecoderCommand_YUV() {
        final int requestId = getRandomValue();
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                MyDeviceInfoBean result = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
                if (result != null) {
                    final boolean sendCommandReslut = isUseFfmpegWithMediacodec ? lib.sendChangeDecoderCommand_MediacodecYUV(deviceId) : lib.sendChangeDecoderCommand_YUV(deviceId);
                    if (context!=null)
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callBackFunction != null){
                                    callBackFunction.changeDecoderCommandCallback(requestId,true,sendCommandReslut);
                                }
                            }
                        });
                }
            }
        });
        return requestId;
    }

    /**
     * Reports isYuv = false. As with the YUV switch, nothing is reported when the device is no
     * longer known.
     */
    public int sendChangeDecoderCommand_RawData() {
        final int requestId = getRandomValue();
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                MyDeviceInfoBean result = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
                if (result != null) {
                    final boolean sendCommandReslut = lib.sendChangeDecoderCommand_RawData(deviceId);
                    if (context!=null)
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callBackFunction != null){
                                    callBackFunction.changeDecoderCommandCallback(requestId,false,sendCommandReslut);
                                }
                            }
                        });
                }
            }
        });
        return requestId;
    }

    /**
     * The returned id is never passed to a callback, and the command is sent only if the device is
     * still known when the task runs.
     */
    public int sendChangeAvBufferingCommand(final boolean isEnable) {
        final int requestId = getRandomValue();
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                MyDeviceInfoBean result = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
                if (result != null) {
                    lib.sendChangeAvBufferingCommand(deviceId, isEnable);
                }
            }
        });
        return requestId;
    }

    /**
     * Same pattern as sendChangeAvBufferingCommand: queued, sent only for a known device, and no
     * result callback.
     */
    public int sendChangeIsOnlyProcessKeyFrameCommand(final boolean isEnable) {
        final int requestId = getRandomValue();
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                MyDeviceInfoBean result = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
                if (result != null) {
                    lib.sendChangeOnlyProcessKeyFrameCommand(deviceId,isEnable);
                }
            }
        });
        return requestId;
    }

    /**
     * PTZ commands skip the device lookup and return nothing. Sharing the one-thread executor
     * keeps their order, so a command queued first reaches the library first.
     */
    public void sendPtzCommandAutoFocus() {
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                lib.sendPtzCommandAutoFocus(deviceId);
            }
        });

    }

    /**
     * Direction and speed go to the library unchanged.
     */
    public void sendPtzCommandMove(final GeoUtilityLib.PTZ_CONTROL_MOVE moveEnum, final GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED ptzSpeedEnum) {
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                lib.sendPtzCommandMove(deviceId, moveEnum, ptzSpeedEnum);
            }
        });

    }

    public void sendPtzCommandStopSlope() {
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                lib.sendPtzCommandStopSlope(deviceId);
            }
        });

    }

    public void sendPtzCommandGoHome() {
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                lib.sendPtzCommandGoHome(deviceId);
            }
        });

    }

    public void sendPtzCommandZoomIn(final GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED ptzSpeedEnum) {
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                lib.sendPtzCommandZoomIn(deviceId, ptzSpeedEnum);
            }
        });
    }

    public void sendPtzCommandZoomOut(final GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED ptzSpeedEnum) {
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                lib.sendPtzCommandZoomOut(deviceId, ptzSpeedEnum);
            }
        });

    }

    public void sendPtzCommandStopZoom() {
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                lib.sendPtzCommandStopZoom(deviceId);
            }
        });
    }

    public void sendPtzCommandFocusIn(final GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED ptzSpeedEnum) {
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                lib.sendPtzCommandFocusIn(deviceId, ptzSpeedEnum);
            }
        });
    }

    public void sendPtzCommandFocusOut(final GeoUtilityLib.PTZ_CONTROL_MOVE_SPEED ptzSpeedEnum) {
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                lib.sendPtzCommandFocusOut(deviceId, ptzSpeedEnum);
            }
        });

    }

    public void sendPtzCommandStopFocus() {
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                lib.sendPtzCommandStopFocus(deviceId);
            }
        });

    }

    /**
     * item is handed to the library as is; no range check happens here.
     */
    public void sendPtzCommandPresetGo(final int item) {
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                lib.sendPtzCommandPresetGo(deviceId, item);
            }
        });

    }

    /**
     * The id is drawn after queuing and is not given to the task or to any callback.
     */
    public int sendTriggerOutputCommand(final int moduleIndex, final int outputIndex, final boolean status) {
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                lib.sendTriggerOutputCommand(deviceId, moduleIndex, outputIndex, status);
            }
        });

        return getRandomValue();
    }

    /**
     * Execute the command of send get IO detail
     *
     * @return Request Id
     */
    public int sendGetIoDetailCommand() {
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                lib.sendGetIoDetailCommand(deviceId);
            }
        });

        // As in sendTriggerOutputCommand, the returned id is not linked to any callback.
        return getRandomValue();
    }

    /**
     * Execute the command of send monitor command to device
     * <p>
     * Using MyDeviceInfoBean, the information of the device
     *
     * @param isEnable Monitor is enable, then put it as true
     * @return Request Id
     */
    public int sendMonitorCommand(final boolean isEnable) {
        // isEnable picks the enable or disable command. The callback carries only the request id
        // and the send result, not which of the two commands was sent.
        final int requestId = getRandomValue();
       threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                MyDeviceInfoBean result = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
                if (result != null) {
                    final boolean sendCommandResult;
                    if (isEnable) {
                        sendCommandResult = lib.sendCommandMonitorEnable(deviceId);
                    } else {
                        sendCommandResult = lib.sendCommandMonitorDisable(deviceId);
                    }
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callBackFunction != null)
                                callBackFunction.changeMonitorStatusCommandCallback(requestId,sendCommandResult);
                        }
                    });
                }
            }
        });

        return requestId;
    }

    /**
     * The boolean forwarded to getMonitorStatusCommandCallback is exactly what
     * sendCommandGetMonitorStatus returns; nothing is reported when the device is unknown.
     */
    public int getMonitorStatus() {
        final int requestId = getRandomValue();
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                MyDeviceInfoBean result = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
                if (result != null) {
                    if (lib != null) {
                        final boolean sendCommandReslut = lib.sendCommandGetMonitorStatus(deviceId);
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(callBackFunction != null)
                                    callBackFunction.getMonitorStatusCommandCallback(requestId,sendCommandReslut);
                                Log.d(TAG,"[aaa]getMonitorStatusCommandCallback:sendCommandReslut:"+sendCommandReslut);
                            }
                        });
                    }
                }
            }
        });

        return requestId;
    }

    /**
     * The callback echoes isOn alongside the send result, and nothing is reported for an unknown
     * device.
     */
    public int sendTwoWayAudioTriggerCommand(final boolean isOn) {
        final int requestId = getRandomValue();
       threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                MyDeviceInfoBean result = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
                if (result != null) {
                    final boolean sendCommandReslut = lib.sendCommandStartTwoWayAudio(deviceId, isOn);
                    if (context!=null)
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(callBackFunction != null)
                                    callBackFunction.changeTwoWayAudioTriggerCommandCallback(requestId,isOn,sendCommandReslut);
                            }
                        });
                }
            }
        });

        return requestId;
    }

    /**
     * The CV2, email and alarm-speaker setters and getters send without looking the device up
     * first, so a result is posted for every call once its task runs.
     */
    public int sendCommandToChangeCv2Status(final boolean isEnable) {
        final int requestId = getRandomValue();
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                final boolean isSuccess = lib.sendCommandSetCV2Enable(deviceId,isEnable);
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callBackFunction != null)
                            callBackFunction.changeCV2StatusCommandCallback(requestId,isEnable,isSuccess);
                    }
                });
            }
        });
        return requestId;
    }

    /**
     * The getter's boolean is forwarded as isEnable, taken directly from what
     * sendCommandGetCV2status returns.
     */
    public int sendCommandToGetCv2Status() {
        final int requestId = getRandomValue();
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                final boolean isEnable = lib.sendCommandGetCV2status(deviceId);
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callBackFunction != null)
                            callBackFunction.getCV2StatusCommandCallback(requestId,isEnable);
                    }
                });
            }
        });
        return requestId;
    }

    /**
     * Mirrors the CV2 setter: isEnable is echoed with the library's success flag.
     */
    public int sendCommandToChangeEmailStatus(final boolean isEnable) {
        final int requestId = getRandomValue();
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                final boolean isSuccess = lib.sendCommandSetEmailEnable(deviceId,isEnable);
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callBackFunction != null)
                            callBackFunction.changeEmailStatusCommandCallback(requestId,isEnable,isSuccess);
                    }
                });
            }
        });
        return requestId;
    }

    /**
     * Reports the library's returned boolean as the email enabled state.
     */
    public int sendCommandToGetEmailStatus() {
        final int requestId = getRandomValue();
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                final boolean isEnable = lib.sendCommandGetEmailStatus(deviceId);
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callBackFunction != null)
                            callBackFunction.getEmailStatusCommandCallback(requestId,isEnable);
                    }
                });
            }
        });
        return requestId;
    }

    /**
     * Echoes isEnable with the success flag through changeAlarmSpeakerCommandCallback.
     */
    public int sendCommandSetAlarmSpeakerEnable(final boolean isEnable) {
        final int requestId = getRandomValue();
        threadPoolExecutorSendCommand.execute(new Runnable() {
            @Override
            public void run() {
                final boolean isSuccess = lib.sendCommandSetAlarmSpeakerEnable(deviceId,isEnable);
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callBackFunction != null)
                            callBackFunction.changeAlarmSpeakerCommandCallback(requestId,isEnable,isSuccess);
                    }
                });
            }
        });
        return requestId;
    }

    /**
     * Passes outgoing audio straight to the library on the caller's thread, tagged with the
     * current deviceId.
     */
    public void sendAudioAudioCallBackData(GeolibObjectKey.GEO_DEVICE_AUDIO_DATA_TYPE dataType,byte[] sendBytes,long dataSize){
        lib.sendAudioData(deviceId,dataType,sendBytes,dataSize);
    }

    /**
     * True only when device info with a connect result is present, GpuInfoUtil reports Tegra2, and
     * IpCamUtil says the device type needs resizing. Missing info gives false, so stream 2 is not
     * forced.
     */
    private boolean isTegra2AndNeedResize() {
        if (deviceInfoBean != null && deviceInfoBean.getDeviceConnectResultBean() != null) {
            final int deviceType = deviceInfoBean.getDeviceConnectResultBean().getDevice_device_type();

            final boolean result;
            if (GpuInfoUtil.isTegra2()&& IpCamUtil.isNeedResizeByDeviceType(deviceType)){
                result = true;}
            else{
                result = false;}
            return result;
        }
        return false;
    }

    /**
     * A null handler leaves no frame callback installed; otherwise frames from the library reach
     * the two methods registered below.
     */
    private void setGeoHandlerCallback(GeoUtilityLib.GeoHandler handler) {
        if (handler == null)
            return;
        handler.setLiveDataCallBackFunction(new GeoUtilityLib.GeoHandler.LiveDataCallBackFunction() {
            @Override
            public void liveVideoYuvData_callBack(DeviceVideoInfoYUVDataBean bean) {
                // data type 1 is YUV
                if (bean == null || bean.getDataType() != 1) {
                    Log.d(TAG, "liveVideoYuvData_callBack()_error!!");
                    return;
                }
                // Frames for other devices return here, before any diagnostic text, device time or
                // stored frame changes.
                if (deviceId != bean.getDeviceId())
                    return;
                long beanDeviceId = bean.getDeviceId();
                long dataTimestamp = bean.getDataTimestamp();
                // Failures while building diagnostics are swallowed, so a frame with bad metadata
                // is still delivered below.
                try {
                    GeolibObjectKey.GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE sourceType = bean.getSourceType();
                    String codecType = "";
                    // Codec label by enum ordinal: null gives Unknow, and ordinals 0 to 4 give
                    // ERR, H264, MJPG, MP4 and H265. Any other ordinal leaves the label empty.
                    if (sourceType == null) {
                        codecType = "Unknow";
                    } else if (sourceType.ordinal() == 0) {
                        codecType = "ERR";
                    } else if (sourceType.ordinal() == 1) {
                        codecType = "H264";
                    } else if (sourceType.ordinal() == 2) {
                        codecType = "MJPG";
                    } else if (sourceType.ordinal() == 3) {
                        codecType = "MP4";
                    } else if (sourceType.ordinal() == 4) {
                        codecType = "H265";
                    }
                    // One multi-line text with size, resize flag, receive, decode and render
                    // timings, codec and the hardware-acceleration flag, shown through
                    // setConnectionInfoText.
                    String connectionInfoText = "deviceId:" + beanDeviceId + ", resized:" + bean.isResized()
                            + "\nh:" + bean.getHeight_y() + " w:" + bean.getWidth_y()
                            + "\nreceive:" + bean.getReceive_milli_secs()
                            + "\nwait_for_decode:" + bean.getWait_for_decode_milli_secs()
                            + "\ndecode:" + bean.getDecode_milli_secs()
                            + "\nwait_for_render:" + bean.getWait_for_render_milli_secs()
                            + "\ncodecType:" + codecType
                            + "\nisUseMediacodec:" + bean.isUseHardwareAcceleration() + "\n";
                    if (callBackFunction != null) {
                        callBackFunction.setConnectionInfoText(connectionInfoText);
                        callBackFunction.setTextOverlapInfos(bean.getTextOverlapInfo());
                    }
                    // Example: with lastDeviceTime 0, timestamps 1000, 1000, 1040 trigger
                    // setDeviceTime for 1000 and 1040 only. A zero or negative timestamp never
                    // triggers it.
                    if (dataTimestamp > 0 && lastDeviceTime != dataTimestamp && callBackFunction != null) {
                        callBackFunction.setDeviceTime(dataTimestamp);
                    }
                } catch (Exception ex) {
                }
                // Delivery is guarded separately, so an exception in the receiver does not stop
                // the frame from being stored or the timer from restarting.
                try {
                    bean.setGridView(0);
                    if (callBackFunction != null)
                        callBackFunction.setImageDate(bean);
                } catch (Exception ex) {
                }
                // The frame is stored and its timestamp recorded even when no callback is set, so
                // getLastImageData and the device-time check work without a receiver.
                lastImgMap.put(beanDeviceId, bean);
                lastDeviceTime = dataTimestamp;
                // Every accepted frame restarts this device's countdown timer through
                // GeoDeviceManagement, on the UI thread.
                if (context != null)
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GeoDeviceManagement.startCountDownTimerByDeviceId(deviceId);
                        }
                    });
            }

            @Override
            public void liveVideoRawData_callBack(DeviceVideoInfoRawDataBean bean) {
                // data type 2 is raw data
                if (bean == null || bean.getDataType() != 2) {
                    Log.d(TAG, "liveVideoRawData_callBack()_error!!");
                    return;
                }
                // Same device filter as the YUV path; foreign frames change nothing.
                if (deviceId != bean.getDeviceId())
                    return;
                long dataTimestamp = bean.getDataTimestamp();
                // Raw frames get shorter diagnostics. A null source type throws inside this try,
                // so the text and device time are skipped but the frame is still delivered.
                try {
                    GeolibObjectKey.GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE sourceType = bean.getSourceType();
                    String codecType = "";
                    // Only ordinals 0 to 3 are labelled here; others leave codecType empty.
                    if (sourceType.ordinal() == 0) {
                        codecType = "ERR";
                    } else if (sourceType.ordinal() == 1) {
                        codecType = "H264";
                    } else if (sourceType.ordinal() == 2) {
                        codecType = "MJPG";
                    } else if (sourceType.ordinal() == 3) {
                        codecType = "MP4";
                    }
                    String connectionInfoText = "deviceId:" + bean.getDeviceId()
                            + "\nh:" + bean.getHeight() + " w:" + bean.getWidth()
                            + "\nkeyframe:" + bean.getKeyframe()
                            + "\nserial_no:" + bean.getSerial_no()
                            + "\nrawdata_size:" + bean.getRawdata_size()
                            + "\ncodecType:" + codecType
                            + "\nreceive:" + bean.getReceive_milli_secs() + "\n";
                    if (callBackFunction != null) {
                        callBackFunction.setConnectionInfoText(connectionInfoText);
                    }
                    if (dataTimestamp > 0 && lastDeviceTime != dataTimestamp && callBackFunction != null) {
                        callBackFunction.setDeviceTime(dataTimestamp);
                    }
                } catch (Exception ex) {
                }
                // Raw frames are delivered but never stored in lastImgMap, so getLastImageData
                // does not return them.
                bean.setGridView(0);
                if (callBackFunction != null)
                    callBackFunction.setImageDate(bean);
                // Updated for every accepted raw frame, as on the YUV path, so the next frame's
                // device-time check compares against it.
                lastDeviceTime = dataTimestamp;
                if (context != null)
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GeoDeviceManagement.startCountDownTimerByDeviceId(deviceId);
                        }
                    });
            }
        });
    }

    /**
     * Chain link that sends the library a one-element array holding the current deviceId, then
     * continues to nextCommand; onResume places it between the decoder and audio steps.
     */
    class ChangeShowDeviceIdCommand extends MyGeoUtilityLib.CondimentExecuteCommand{
        MyGeoUtilityLib.BaseExecuteCommand nextCommand;

        ChangeShowDeviceIdCommand( MyGeoUtilityLib.BaseExecuteCommand nextCommand){
            this.nextCommand = nextCommand;
        }

        @Override
        public void execute() {
            Log.d(TAG,"eee_ChangeShowDeviceId");
            // deviceId is read when the chain executes, not when it was built.
            long[] deviceIds = new long[]{deviceId};
            lib.notifyJNIMapChangeByDeviceIdArray(deviceIds);
            if (nextCommand!=null)
                nextCommand.execute();
        }

    }

    /**
     * Chain link that turns audio on or off through the synchronous trigger methods, while null
     * sends nothing. onResume builds it from enableAudio and onPause builds it with false.
     */
    class ChangeAudioCommand extends MyGeoUtilityLib.CondimentExecuteCommand{
        MyGeoUtilityLib.BaseExecuteCommand nextCommand;
        Boolean isEnableAudio;

        ChangeAudioCommand(Boolean isEnableAudio, MyGeoUtilityLib.BaseExecuteCommand nextCommand){
            this.nextCommand = nextCommand;
            this.isEnableAudio = isEnableAudio;
        }

        @Override
        public void execute() {
            Log.d(TAG,"eee_ChangeAudio");
            if (isEnableAudio != null){
                if (isEnableAudio){
                    sendTriggerAudioCommand_on();
                }else {
                    sendTriggerAudioCommand_off();}
            }
            else {
                Log.d(TAG, "onResume()_enableAudio == null, 沒有sendAudio nextCommand!");
            }
            if (nextCommand!=null)
                nextCommand.execute();

        }
    }

    /**
     * Chain link for the decoder: YUV and MediaCodec YUV map to their own commands, and any other
     * non-null type sends raw data. Null sends nothing.
     */
    class ChangeDecoderCommand extends MyGeoUtilityLib.CondimentExecuteCommand{
        MyGeoUtilityLib.BaseExecuteCommand nextCommand;
        COMMAND_DECODE_TYPE commandDecodeType;
        ChangeDecoderCommand(COMMAND_DECODE_TYPE commandDecodeType, MyGeoUtilityLib.BaseExecuteCommand nextCommand){
            this.nextCommand = nextCommand;
            this.commandDecodeType = commandDecodeType;
        }

        @Override
        public void execute() {
            Log.d(TAG,"eee_切換decoder");
            if (commandDecodeType != null){
                if (COMMAND_DECODE_TYPE.COMMAND_DECODE_TYPE_YUV == commandDecodeType){
                    lib.sendChangeDecoderCommand_YUV(deviceId);
                } else if (COMMAND_DECODE_TYPE.COMMAND_DECODE_TYPE_MEDIACODEC_YUV == commandDecodeType) {
                    lib.sendChangeDecoderCommand_MediacodecYUV(deviceId);
                } else{
                    lib.sendChangeDecoderCommand_RawData(deviceId);}
            }
            else {
                Log.d(TAG, "onResume()_isHDecode == null, 沒有send 切換decode nextCommand!");
            }
            if (nextCommand!=null)
                nextCommand.execute();

        }
    }

    /**
     * Chain head built in onResume: STREAM_1 switches to stream 1 and any other non-null value
     * switches to stream 2. Null sends nothing before passing on to the decoder step.
     */
    class ChangeStreamingCommand extends MyGeoUtilityLib.CondimentExecuteCommand{
        MyGeoUtilityLib.BaseExecuteCommand nextCommand;
        COMMAND_STREAM commandStream;

        ChangeStreamingCommand(COMMAND_STREAM commandStream,MyGeoUtilityLib.BaseExecuteCommand nextCommand){
            this.nextCommand = nextCommand;
            this.commandStream = commandStream;
        }

        @Override
        public void execute() {
            Log.d(TAG,"eee_切換stream");
            if (commandStream != null){
                if (COMMAND_STREAM.COMMAND_STREAM_1 == commandStream)
                    lib.sendChangeStreamingCommand_toStream1(deviceId);
                else {
                    lib.sendChangeStreamingCommand_toStream2(deviceId);}
            }
            else {
                Log.d(TAG, "onResume()_isStream1 == null, 沒有send 切換stream nextCommand!");
            }
            if (nextCommand!=null)
                nextCommand.execute();
        }
    }

    /**
     * Static and holding the manager only through a WeakReference, so the handler does not keep
     * the manager reachable. Once the manager is collected, messages are dropped.
     */
    static class MyHandler extends GeoUtilityLib.GeoHandler {

        private WeakReference<SingleLiveViewDataManager> weakReference;

        MyHandler(SingleLiveViewDataManager dataManager){
            this.weakReference = new WeakReference<>(dataManager);
        }

        @Override
        public void handleMessage(Message msg) {
            // The base class handles the message first; the manager's own handling runs after it.
            super.handleMessage(msg);
            SingleLiveViewDataManager dataManager = weakReference.get();
            if (dataManager != null){
                dataManager.myHandleMessage(msg);
            }

        }
    }

    /**
     * Routes library messages by their what code, each filtered to the current deviceId. Nothing
     * is handled while the current thread is interrupted, and unlisted codes are ignored.
     */
    public void myHandleMessage(Message msg){
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                // audio data
                case 11:
                    Bundle bundle_audio = msg.getData();
                    // The bean is read from the bundle without a null check, so this message must
                    // carry it under this key.
                    DeviceAudioInfoBean deviceAudioInfoBean = (DeviceAudioInfoBean) bundle_audio.getSerializable("deviceAudioInfoBean");
                    long deviceId_audio = deviceAudioInfoBean.getDeviceId();
                    if (SingleLiveViewDataManager.this.deviceId == deviceId_audio) {
                        if(callBackFunction!=null){
                            callBackFunction.setAudioDate(deviceAudioInfoBean);
                        }
                    }
                    break;
                // connection status
                case 4: {
                    Bundle data = msg.getData();
                    long deviceId = data.getLong("deviceId");
                    // Looks the device up before comparing ids; an unknown device ends handling
                    // with no status callback.
                    MyDeviceInfoBean deviceInfoBean1 = GeoDeviceManagement.findDeviceByDeviceId(deviceId);
                    if (deviceInfoBean1 ==null)
                        return;
                    if (SingleLiveViewDataManager.this.deviceId == deviceId) {
                        try{
                            // A device with an empty uid whose connect result reports video-portal
                            // support is disconnected at once. Exceptions here are swallowed so
                            // the status callback below still runs.
                            if (deviceInfoBean1.getUid()!=null&&
                                    deviceInfoBean1.getUid().equals("")&&
                                    deviceInfoBean1.getDeviceConnectResultBean()!=null&&
                                    deviceInfoBean1.getDeviceConnectResultBean().isDevice_support_video_portal()){

                                lib.disconnectDevice(deviceInfoBean1);
                                Log.d(TAG,"force_disconnect:連線時,發現是 home版設備!!斷線!!!");
                            }}catch (Exception ex){

                        }

                        // The status callback gets the looked-up bean, even right after the forced
                        // disconnect above.
                        if (callBackFunction != null)
                            callBackFunction.showConnectionSatus(deviceInfoBean1);
                    }
                    break;
                }
                // event
                case 8: {
                    // Event type, UTC time and JSON text are forwarded unchanged for the current
                    // device.
                    Bundle bundle = msg.getData();
                    long deviceId = bundle.getLong("deviceId");
                    int deviceEventInfoEventType = bundle.getInt("deviceEventInfoEventType");
                    long deviceEventInfoTimeUTC = bundle.getLong("deviceEventInfoTimeUTC");
                    String jsonString = bundle.getString("jsonString");
                    if (SingleLiveViewDataManager.this.deviceId == deviceId) {
                        if (callBackFunction != null) {
                            callBackFunction.hasEventHappen(deviceEventInfoEventType, deviceEventInfoTimeUTC, jsonString);
                        }
                    }
                    break;
                }
                // device disconnected
                case 7: {
                    Bundle bundle = msg.getData();
                    long deviceId = bundle.getLong("deviceId");
                    long thisDeviceId = SingleLiveViewDataManager.this.deviceId;
                    if (thisDeviceId == deviceId) {
                        // Only a license-expired device reacts here: its countdown timer is
                        // cancelled and linceseExpired is called. Any other disconnect produces no
                        // callback from this case.
                        MyDeviceInfoBean deviceInfoBean1 = GeoDeviceManagement.findDeviceByDeviceId(thisDeviceId);
                        if (deviceInfoBean1== null){
                            return;
                        }
                        if (deviceInfoBean1.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE) {
                            GeoDeviceManagement.cancelCountDownTimerByDeviceId(deviceInfoBean1.getDeviceId());
                            if (callBackFunction != null) {
                                callBackFunction.linceseExpired();
                                Log.d(TAG,"licenseExpireTime_b_發生在singleView,直接back回上一頁 ");
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
