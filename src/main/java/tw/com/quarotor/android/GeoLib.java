/*
 * Connects Java code to two native libraries, loaded when the class is first used. Instance native
 * methods send requests into the libraries. Public static methods named as callbacks carry results
 * back to Java. Each callback checks one process-wide listener and, if it is set, passes its
 * arguments on in the same order. The query-device family instead adds an enum tag.
 * httpResponse_callBack_jni parses the request JSON and picks a listener method from its uri,
 * content and type. Results that arrive while no listener is set are dropped, not queued, so
 * register the listener with setGeoLibCallbacklistener before starting work whose results matter.
 */
package tw.com.quarotor.android;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.quarotor.android.bean.MobileNotifyConfig;
import tw.com.quarotor.android.bean.QueryStatisticDataSelectedDeviceBean;
import tw.com.quarotor.android.bean.UpnpSearchResultBean;

/**
 * The class holds no instance state: its only fields are the static TAG and the static listener.
 * The native methods are instance methods, so a caller needs a GeoLib object to call them. The
 * callback routing is static, so every GeoLib object shares the same listener.
 */
public class GeoLib {
    /**
     * Used only by httpResponse_callBack_jni: once for its entry log, and again for the errors it
     * logs when a TotalConfig or v1/mobile request matches no route.
     */
    private static final String TAG = "GeoLib[Java]";

    static {
        // Runs once, during class initialization. If a library cannot be found or linked,
        // loadLibrary throws UnsatisfiedLinkError and class initialization fails. Any later use of
        // GeoLib in the same process then fails with NoClassDefFoundError.
        System.loadLibrary("geolib");
        // Reached only if the first load succeeded, because a throw from the line above ends the
        // static block before this line runs.
        System.loadLibrary("geolib_adapter");
    }

    /**
     * Tags which of the six static query*_callBack_jni entry points fired, so one listener method,
     * queryDevice_callBack_jni, can serve all six. In the shown code each constant is used by
     * exactly one entry point.
     */
    public enum QUERY_DEVICE_METHOD_TYPE {
        QUERY_NORMAL,
        QUERY_HDD,
        QUERY_SMB_HOSTS,
        QUERY_SMB_PATH_HOSTS,
        QUERY_GET_SMB_SETTING,
        QUERY_SET_SMB_SETTING;
    }

    /**
     * The native code receives every argument as it is. The Java side does no parsing or checking
     * of the host, port, credentials, timeout or bind address, and the same holds for every native
     * method in this class.
     */
    public native long startSearch(String group_host, int group_port, String user_name, String password, int live_timeout, String bind_ipv4);
    /**
     * Returns void, so a caller learns nothing from this call about whether stopping succeeded.
     */
    public native void stopSearch(long handle);

    /**
     * All the create methods below return a long, and many other methods take a long handle. The
     * Java side never inspects or checks these values, so any long is passed straight to the
     * native code.
     */
    public native long createFavorCloudCenterDevice(String host, int port, int account_type, String user_name, String password, int select_index, String info);
    public native long createFavorMyGVcloudDevice(String user_name, String info);
    public native long createPlaybackDevice(String host);
    /**
     * Unlike createPlaybackDevice, which returns a long, this method and modifyPlaybackDevice
     * report a boolean result.
     */
    public native boolean removePlaybackDevice(long handle);
    public native boolean modifyPlaybackDevice(long handle, String info);

    /**
     * Takes both a handle and a host string. Both are passed unchanged to the native code.
     */
    public native long getCameraList(long handle, String host);
    public native boolean changeDeviceHostName(String host, int port, String user_name, String password, String new_name, String info);
    public native boolean changeDeviceIp(String host, int port, String user_name, String password, String ip, String mask, String gateway, String dns1, String dns2);
    /**
     * Returns a long directly. Six static entry points further down forward query results to the
     * listener, each tagged with a QUERY_DEVICE_METHOD_TYPE constant.
     */
    public native long queryDevice(String host, String info);

    public native boolean modifyDeviceBehavior(long handle, String info);
    public native boolean modifyDeviceAttributes(long handle, String info);

    /**
     * Returns void. Unlike disconnect, which returns a boolean, this call gives the caller no
     * direct result.
     */
    public native void connect(long handle, String host);
    public native boolean disconnect(long handle);
    public native void addVisibleLiveView(long handle);
    public native void removeVisibleLiveView(long handle);
    /**
     * Takes an array of longs. addVisibleLiveView and removeVisibleLiveView take a single long
     * each.
     */
    public native void setVisibleLiveView(long[] handle);

    /**
     * Takes only a path string. This class does not enforce any ordering between libInit and the
     * other native methods; the native side alone decides what happens if they are called first.
     */
    public native void libInit(String user_path);
    public native void shutdown();
    public native void setOpenglMaxTextureSize(int size);

    public native void writeJniDebugLogs();
    public native void setMaxTotalImageLength(int size);

    /**
     * The parameters are spread over several lines but the method is one ordinary native call: a
     * handle, three strings and an enable flag.
     */
    public native long mobileNotifyManager(long handle,
                                           String file_path,
                                           String language_code,
                                           String mobile_token,
                                           boolean enable);

    /**
     * Marking a parameter final on a native method has no effect on callers: final only restricts
     * a Java method body, and native methods have none.
     */
    public native long setCloudCamConfigInfo(long handle, final String mobile_token);

    public native long getCloudCamConfigInfo(long handle);
    public native long getOnlineStatus(long handle);

    public native long getRelayServerIP(long handle,
                                        final String file_path);

    /**
     * The flags and numbers here use the boxed types Boolean and Integer, so a caller can pass
     * null for any of them, which the primitive types elsewhere in this class do not allow. The
     * native code decides how null is handled.
     */
    public native long modifyCloudCamConfigInfo(long handle,
                                                final String mobile_token,
                                                Boolean motion_enable,
                                                Boolean sound_enable,
                                                Boolean online_enable,
                                                Boolean lcdpowersaving_enable,
                                                MobileNotifyConfig config,
                                                Integer sound_sensitivity,
                                                Integer motion_sensitivity_mode,
                                                Integer motion_sensitivity_number);

    /**
     * Returns a boolean, while stopHttpServer returns void.
     */
    public native boolean startHttpServer(String ip, int port);
    public native void stopHttpServer();

    public native long createFavorDevice(String device_info);

    /**
     * The V2 variant takes only the command string and no handle. Both variants return a long.
     */
    public native long sendDeviceHttpCommmand(long handle, String httpCommand);
    public native long sendDeviceHttpCommmandV2(String httpCommand);

    /**
     * The byte array and data_size are passed separately. Java does not check that data_size
     * matches the array length, so the two must be kept consistent by the caller.
     */
    public native boolean sendAudioData(long handle, int codecType, byte[] yuv_data, long data_size);

    /**
     * Declared to return Object, so callers must cast the result themselves. freeNativeBuffer
     * takes an Object of the same declared type.
     */
    public native Object allocNativeBuffer(long data_size);
    public native void freeNativeBuffer(Object byteBuffer);

    /**
     * Returns a boolean, unlike the sendDeviceHttpCommmand methods, which return a long.
     */
    public native boolean sendDeviceCommmand(long handle, final String deviceCommand);

    public native boolean sendFavorDevicesPlaybackRequest(long handle, final String playbackInfo);
    /**
     * Returns its result as a String directly, while the playback request method above returns
     * only a boolean.
     */
    public native String sendFavorDevicesGetDataRequest(long handle, final String getDataInfo);

    /**
     * An account_type int is passed here and again to unregisterMobileDeviceToGvMsgServer. Java
     * does not check the value in either place.
     */
    public native long createGvMsgFavorDevice(String ip,
                                              String user_name,
                                              String password,
                                              String access_token,
                                              String uuid,
                                              int account_type,
                                              String name);

    public native long registerMobileDeviceToGvMsgServer(long handle);

    public native long unregisterMobileDeviceToGvMsgServer(long handle, int account_type);

    public native long getNotificationUnreadInfoFromGvMsgServer(long handle);

    public native long getMobileDeviceInfoFromGvMsgServer(long handle);

    /**
     * Takes a bean object, a start and end time as longs, and two ints. The units of these values
     * are decided by the native code, since Java does no conversion.
     */
    public native long queryStatisticsDataFromGvMsgServer(long handle, QueryStatisticDataSelectedDeviceBean bean, long start_time, long end_time, int time_period, int bar_drawn_count);

    public native long queryStatisticsDataFromGvMsgServer_v2(long handle, String period_unit);

    public native long getPurchasableProductInfoFromGvVSMServer(long handle);

    /**
     * is_sandbox is a boxed Boolean, so a caller may pass null.
     */
    public native long sendReceiptDataToGvVSMServer(long handle, String receipt_data, String product_id, String transaction_id, String app_id, Boolean is_sandbox);
    /**
     * Returns a String result synchronously, unlike most server calls here, which return a long.
     */
    public native String loginMyGVcloud(String account, String password, String bindIpv4);
    public native String logoutMyGVcloud(String user_name, String bindIpv4);

    public native long verifyAuthTokenToGvVSMServer(long handle, final String token);
    /**
     * Takes an array of host ids. updateNotificationStatusToReadToGvVSMServer takes an array of
     * notification ids in the same way.
     */
    public native long getHostStatusFromGvVSMServer(long handle, final String[] host_id_array);
    public native long getHostListFromGvVSMServer(long handle, boolean withStatus, int limit_size);
    public native long getCameraListFromGvVSMServer(long handle, final String host_id);
    public native long queryEventListFromGvVSMServer(long handle, final String jsonString);
    public native long updateNotificationStatusToReadToGvVSMServer(long handle, final String[] notification_ids);
    public native long getNotificationStatusToGvVSMServer(long handle);
    public native long createGvVSMFavorDevice(String host_id, String name);
    public native long getAuthServerAccountToken(long handle);

    /**
     * Receives every result the static entry points forward. An implementation must provide every
     * method. Each method runs on the thread that called the matching static method, because
     * nothing in this class moves a call to another thread, so slow work here holds up that
     * caller.
     */
    public interface GeoLibCallbacklistener {
        void exampleCallFromJni(int type, final String user_name, final UpnpSearchResultBean bean);
        void exampleCallFromJni(final byte[] data);

        //for search
        void upnpSearchFoundDevice_callBack_jni(long handle, final String json_device_data);
        /**
         * Reached only through the static upnpSearchStopSearch_callBack_jni method, which passes
         * the handle unchanged.
         */
        void upnpSearchStopSearch_callBack_jni(long handle);

        //for connect
        void showImageDataUsage_callBack_jni(int i_total_length, int i_used_length);
        /**
         * The static method of the same name forwards only the handle, with no usage figures.
         */
        void imageDataUsageIsFull_callBack_jni(long handle);

        /**
         * Receives the three planes as separate byte arrays, each with its own stride. The static
         * forwarder passes the same array objects it was given without copying them, so keeping
         * one past the call keeps that exact array.
         */
        void deviceVideoInfo_callBack_jni_yuvData(long handle,
                                                  long channel_number,
                                                  long account_type,
                                                  long encryption_key,
                                                  long H264StartCode,
                                                  int i_width,
                                                  int i_height,
                                                  int Y_Stride,
                                                  int U_Stride,
                                                  int V_Stride,
                                                  byte [] yuv_Y_data,
                                                  byte [] yuv_U_data,
                                                  byte [] yuv_V_data,
                                                  double i_ext_double1,
                                                  boolean is_covered,
                                                  float pan,
                                                  float tilt,
                                                  float zoom,
                                                  int i_ext_int,
                                                  final String favor_name,
                                                  final String camera_name,
                                                  final String device_name,
                                                  int device_migration_flag,
                                                  int codecType,
                                                  boolean check_update_is_finished,
                                                  int acc_flag);


        /**
         * The five leading long arguments reach the listener as plain numbers. Java cannot use
         * them except by passing them back to native code.
         */
        void deviceVideoInfo_callBack_jni_rawData(long devicePtr,
                                                  long fVideoEncoderOptionsPtr,
                                                  long fCongestionDetectorPtr,
                                                  long fMonthlyTrafficPtr,
                                                  long fLiveFrameHelperPtr,
                                                  float frame_rate,
                                                  int width,
                                                  int height,
                                                  int codecType,
                                                  int image_type,
                                                  int falg,
                                                  long avFrameBufferLen,
                                                  final byte[] avFrameBuffer,
                                                  double ptsF,
                                                  int user_type_flag,
                                                  final String favor_name,
                                                  final String camera_name,
                                                  final String device_name);

        /**
         * The audio length arrives as a long next to the byte array. Nothing here checks that the
         * two agree.
         */
        void deviceAudioInfo_callBack_jni(long handle,
                                          int channel_number,
                                          int account_type,
                                          int encryption_key,
                                          int codecType,
                                          long audio_data_len,
                                          byte[] encoded_audio_data);
        void deviceConnectResult_callBack_jni(long handle, final String user_name);

        /**
         * Shared by six static entry points; the type argument tells which one fired. For example,
         * queryDeviceHdd_callBack_jni arrives here with QUERY_HDD, and
         * queryDeviceInfo_callBack_jni arrives with QUERY_NORMAL.
         */
        void queryDevice_callBack_jni(QUERY_DEVICE_METHOD_TYPE type, long handle, final String user_name);

        void deviceDisconnectResult_callBack_jni(long handle, boolean is_disconnect_finish);
        /**
         * The event data arrives as a JSON string and is forwarded without being parsed.
         */
        void deviceEventInfoCallback_callBack_jni(long handle, final String json_event_data);

        //for playback
        void playbackRequest_callBack_jni_playList(long oemaxon_playback_handle, final String msg_response_playlist);

        /**
         * This carries the most arguments of any method here. The static forwarder passes every
         * one of them in the same order, so a change to this signature must be matched in the
         * static method and in every implementation.
         */
        void playbackRequest_callBack_jni_yuvData(long oemaxon_playback_handle,
                                                  final String msg_start_playback,
                                                  long device_handle,
                                                  long rtp_stream_time,
                                                  long rtp_realsequence_number,
                                                  long rtp_markbit,
                                                  int i_width,
                                                  int i_height,
                                                  int Y_Stride,
                                                  int U_Stride,
                                                  int V_Stride,
                                                  byte [] yuv_Y_data,
                                                  byte [] yuv_U_data,
                                                  byte [] yuv_V_data,
                                                  double istemporalid,
                                                  boolean method,
                                                  float isisdstream,
                                                  float position,
                                                  float timestamp24,
                                                  int i_ext_int,
                                                  boolean boolean_result,
                                                  boolean isExtEnable,
                                                  final String strExt,
                                                  final String device_name,
                                                  final String user_name,
                                                  int device_migration_flag,
                                                  int codecType,
                                                  boolean is_encrypt,
                                                  int playback_type);


        /**
         * The device handle here is an int, while the YUV playback variant uses a long.
         */
        void playbackRequest_callBack_jni_rawData(long oemaxon_playback_handle,
                                                  final String msg_start_playback,
                                                  int device_handle,
                                                  int frame_rtp_time,
                                                  int pts_offset,
                                                  int pts_div,
                                                  long pts,
                                                  final byte[] avFrameBuffer,
                                                  double dtTime,
                                                  int m_dwBitrate,
                                                  int m_iFrameRateExpect,
                                                  final String pExtCrypto,
                                                  final String m_pStrSid,
                                                  final String m_pStrSafeCode);


        /**
         * Reached only through the static playbackRequest_callBack_jni_closePlayback method, which
         * forwards both arguments unchanged.
         */
        void playbackRequest_callBack_jni_closePlayback(long oemaxon_playback_handle, final String msg_response_playlist);
        void playbackRequest_callBack_jni_errorResponse(long oemaxon_playback_handle, final String msg_errorResponse);
        void playbackRequest_callBack_jni_returnHttpUrl(long oemaxon_playback_handle, final String msg_returnHttpUrl);
        void playbackRequest_callBack_jni_eventCallback(long oemaxon_playback_handle,final String msg_eventResponse);
        void playbackRequest_callBack_jni_queryHeatMapResponse(long oemaxon_playback_handle,final String msg_queryHeatMapResponse);

        //mygvcloud
        void getCloudCameraList_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        /**
         * This method and the other methods in this group are never called by a same-named static
         * method. They are reached only through the uri routing in the static
         * httpResponse_callBack_jni, which passes the request and response JSON strings unchanged.
         */
        void getCloudDeviceConfig_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void modifyCloudDeviceConfig_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void cloudCamWifiSetup_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void cloudCamUpdateFw_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void cloudCamGetUpdateFwProgress_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void mobileNotifyManager_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void getRelayServerIP_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void getOnlineStatus_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void getCloudCamFWVersion_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void cloudCamRemoveCamera_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void registerMyGVcloudAccount_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void getCloudGroupList_callBack_jni(long handle, final String request_json_string, final String response_json_string);


        /**
         * Like the group above, the methods from here down to
         * getAuthServerAccountToken_callBack_jni are reached only through the routing in
         * httpResponse_callBack_jni. Some methods share one uri and are told apart by the request
         * type.
         */
        void registerMobileDeviceToGvMsgServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void unregisterMobileDeviceToGvMsgServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void getNotificationUnreadInfoFromGvMsgServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void getMobileDeviceInfoFromGvMsgServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void queryStatisticsDataFromGvMsgServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void batchUpdateNotificationStatusToReadInGvMsgServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void updateNotificationStatusToReadInGvMsgServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void getPurchasableProductInfoFromGvVSMServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void sendReceiptDataToGvVSMServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);

        void verifyAuthTokenToGvVSMServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void getHostStatusFromGvVSMServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void getHostListFromGvVSMServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        /**
         * Chosen over getHostListFromGvVSMServer_callBack_jni only when the uri contains
         * with_host_status=1.
         */
        void getHostListWithDetailFromGvVSMServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void getCameraListFromGvVSMServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void queryEventListFromGvVSMServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void updateNotificationStatusToReadToGvVSMServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void getNotificationStatusToGvVSMServer_callBack_jni(long handle, final String request_json_string, final String response_json_string);
        void getAuthServerAccountToken_callBack_jni(long handle, final String request_json_string, final String response_json_string);

        /**
         * Gets no handle, because httpServerResponse_callBack_jni drops its int handle before
         * forwarding.
         */
        void httpServerEequest_callBack_jni(final String request_json_string, final String response_json_string);
        /**
         * The fallback: called only when httpResponse_callBack_jni parsed the request but its uri
         * matched none of the listed patterns.
         */
        void httpResponse_callBack_jni(long handle, final String request_json_string, final String response_json_string);

    }

    /**
     * Only one listener is held, process-wide. Setting a new one replaces the old one. While it is
     * null, every callback is discarded; only httpResponse_callBack_jni still logs the call.
     */
    private static GeoLibCallbacklistener mGeoLibCallbacklistener = null;

    /**
     * This is the pattern for most entry points below: if no listener is set the call is dropped,
     * otherwise the arguments are forwarded unchanged and in the same order.
     */
    public static void showImageDataUsage_callBack_jni(int i_total_length, int i_used_length) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.showImageDataUsage_callBack_jni(i_total_length, i_used_length);
        }
    }

    public static void imageDataUsageIsFull_callBack_jni(long handle) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.imageDataUsageIsFull_callBack_jni(handle);
        }
    }

    /**
     * There are two overloads of this method, one taking an int, a string and a bean, the other
     * taking a byte array. Java picks the one to call from the argument types.
     */
    public static void exampleCallFromJni(int type, final String user_name, final UpnpSearchResultBean bean) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.exampleCallFromJni(type, user_name, bean);
        }
    }

    public static void exampleCallFromJni(final byte[] data) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.exampleCallFromJni(data);
        }
    }

    /**
     * The device data is forwarded as a raw JSON string. Parsing it is left to the listener.
     */
    public static void upnpSearchFoundDevice_callBack_jni(long handle, final String json_device_data) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.upnpSearchFoundDevice_callBack_jni(handle, json_device_data);
        }
    }

    public static void upnpSearchStopSearch_callBack_jni(long handle) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.upnpSearchStopSearch_callBack_jni(handle);
        }
    }

    public static void deviceVideoInfo_callBack_jni_yuvData(long handle,
                                                 long channel_number,
                                                 long account_type,
                                                 long encryption_key,
                                                 long H264StartCode,
                                                 int i_width,
                                                 int i_height,
                                                 int Y_Stride,
                                                 int U_Stride,
                                                 int V_Stride,
                                                 byte [] yuv_Y_data,
                                                 byte [] yuv_U_data,
                                                 byte [] yuv_V_data,
                                                 double i_ext_double1,
                                                 boolean is_covered,
                                                 float pan,
                                                 float tilt,
                                                 float zoom,
                                                 int i_ext_int,
                                                 final String favor_name,
                                                 final String camera_name,
                                                 final String device_name,
                                                 int device_migration_flag,
                                                 int codecType,
                                                 boolean check_update_is_finished,
                                                 int acc_flag) {
        // The arrays are handed on as they were received, not copied, so the listener and the
        // caller see the same array objects.
        if(mGeoLibCallbacklistener != null) {

            mGeoLibCallbacklistener.deviceVideoInfo_callBack_jni_yuvData(handle,
                                                               channel_number,
                                                               account_type,
                                                               encryption_key,
                                                               H264StartCode,
                                                               i_width,
                                                               i_height,
                                                               Y_Stride,
                                                               U_Stride,
                                                               V_Stride,
                                                               yuv_Y_data,
                                                               yuv_U_data,
                                                               yuv_V_data,
                                                               i_ext_double1,
                                                               is_covered,
                                                               pan,
                                                               tilt,
                                                               zoom,
                                                               i_ext_int,
                                                               favor_name,
                                                               camera_name,
                                                               device_name,
                                                    device_migration_flag,
                                                    codecType,
                                                    check_update_is_finished,
                                                               acc_flag
                                                               );
        }
    }

    /**
     * The parameter named flag here is passed in the eleventh position, which is the same position
     * it takes in the listener's method. Positions, not names, decide how each value is matched.
     */
    public static void deviceVideoInfo_callBack_jni_rawData(long devicePtr,
                                                            long fVideoEncoderOptionsPtr,
                                                            long fCongestionDetectorPtr,
                                                            long fMonthlyTrafficPtr,
                                                            long fLiveFrameHelperPtr,
                                                            float frame_rate,
                                                            int width,
                                                            int height,
                                                            int codecType,
                                                            int image_type,
                                                            int flag,
                                                            long avFrameBufferLen,
                                                            final byte[] avFrameBuffer,
                                                            double ptsF,
                                                            int user_type_flag,
                                                            final String favor_name,
                                                            final String camera_name,
                                                            final String device_name) {
        // Like the YUV variant, this passes the frame byte array and its separate length on
        // without checking that they agree.
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.deviceVideoInfo_callBack_jni_rawData(devicePtr,
                                                               fVideoEncoderOptionsPtr,
                                                               fCongestionDetectorPtr,
                                                               fMonthlyTrafficPtr,
                                                               fLiveFrameHelperPtr,
                                                               frame_rate,
                                                               width,
                                                               height,
                                                               codecType,
                                                               image_type,
                                                               flag,
                                                               avFrameBufferLen,
                                                               avFrameBuffer,
                                                               ptsF,
                                                               user_type_flag,
                                                               favor_name,
                                                               camera_name,
                                                               device_name);
        }
    }

    public static void deviceAudioInfo_callBack_jni(long handle,
                                        int channel_number,
                                        int account_type,
                                        int encryption_key,
                                        int codecType,
                                        long audio_data_len,
                                        byte[] encoded_audio_data)
    {
        // Forwards the encoded audio array itself, with its length passed as a separate long.
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.deviceAudioInfo_callBack_jni(handle,
                                                       channel_number,
                                                       account_type,
                                                       encryption_key,
                                                       codecType,
                                                       audio_data_len,
                                                       encoded_audio_data);
        }
    }

    /**
     * The connect result reaches the listener only through this method. connect itself returns
     * void.
     */
    public static void deviceConnectResult_callBack_jni(long handle, final String user_name) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.deviceConnectResult_callBack_jni(handle, user_name);
        }
    }

    public static void queryDeviceInfo_callBack_jni(long handle, final String user_name) {
        // The six query entry points differ only in this constant. To add a query kind, add an
        // enum value, a static method like this one, and handling for it in the listener.
        QUERY_DEVICE_METHOD_TYPE queryType = QUERY_DEVICE_METHOD_TYPE.QUERY_NORMAL;
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.queryDevice_callBack_jni(queryType, handle, user_name);
        }
    }

    public static void queryDeviceHdd_callBack_jni(long handle, final String user_name) {
        // QUERY_HDD is the tag that lets queryDevice_callBack_jni tell this result apart from the
        // other five.
        QUERY_DEVICE_METHOD_TYPE queryType = QUERY_DEVICE_METHOD_TYPE.QUERY_HDD;
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.queryDevice_callBack_jni(queryType, handle, user_name);
        }
    }

    public static void queryDeviceSmbHosts_callBack_jni(long handle, final String user_name) {
        // Sends QUERY_SMB_HOSTS. The next method sends QUERY_SMB_PATH_HOSTS, so the tags must stay
        // distinct even when the names are close.
        QUERY_DEVICE_METHOD_TYPE queryType = QUERY_DEVICE_METHOD_TYPE.QUERY_SMB_HOSTS;
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.queryDevice_callBack_jni(queryType, handle, user_name);
        }
    }

    public static void queryDeviceSmbPathHosts_callBack_jni(long handle, final String user_name) {
        QUERY_DEVICE_METHOD_TYPE queryType = QUERY_DEVICE_METHOD_TYPE.QUERY_SMB_PATH_HOSTS;
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.queryDevice_callBack_jni(queryType, handle, user_name);
        }
    }

    public static void queryDeviceGetSmbSetting_callBack_jni(long handle, final String user_name) {
        // The GET_SMB_SETTING and SET_SMB_SETTING results arrive through the same listener method
        // and differ only in this tag.
        QUERY_DEVICE_METHOD_TYPE queryType = QUERY_DEVICE_METHOD_TYPE.QUERY_GET_SMB_SETTING;
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.queryDevice_callBack_jni(queryType, handle, user_name);
        }
    }

    public static void queryDeviceSetSmbSetting_callBack_jni(long handle, final String user_name) {
        QUERY_DEVICE_METHOD_TYPE queryType = QUERY_DEVICE_METHOD_TYPE.QUERY_SET_SMB_SETTING;
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.queryDevice_callBack_jni(queryType, handle, user_name);
        }
    }

    /**
     * The boolean is passed on as it is, so the listener receives calls with true and with false
     * alike.
     */
    public static void deviceDisconnectResult_callBack_jni(long handle, boolean is_disconnect_finish) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.deviceDisconnectResult_callBack_jni(handle, is_disconnect_finish);
        }
    }

    public static void deviceEventInfoCallback_callBack_jni(long handle, final String json_event_data) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.deviceEventInfoCallback_callBack_jni(handle, json_event_data);
        }
    }

    /**
     * Playback results come through these playbackRequest methods, each forwarding its playback
     * handle and message string unchanged.
     */
    public static void playbackRequest_callBack_jni_playList(long oemaxon_playback_handle, final String msg_response_playlist) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.playbackRequest_callBack_jni_playList(oemaxon_playback_handle, msg_response_playlist);
            }
    }

    public static void playbackRequest_callBack_jni_yuvData(long oemaxon_playback_handle,
                                                 final String msg_start_playback,
                                                 long device_handle,
                                                 long rtp_stream_time,
                                                 long rtp_realsequence_number,
                                                 long rtp_markbit,
                                                 int i_width,
                                                 int i_height,
                                                 int Y_Stride,
                                                 int U_Stride,
                                                 int V_Stride,
                                                 byte [] yuv_Y_data,
                                                 byte [] yuv_U_data,
                                                 byte [] yuv_V_data,
                                                 double istemporalid,
                                                 boolean method,
                                                 float isisdstream,
                                                 float position,
                                                 float timestamp24,
                                                 int i_ext_int,
                                                 boolean boolean_result,
                                                 boolean isExtEnable,
                                                 final String strExt,
                                                 final String device_name,
                                                 final String user_name,
                                                 int device_migration_flag,
                                                 int codecType,
                                                 boolean is_encrypt,
                                                 int playback_type) {
        // Every argument, including the three plane arrays and the string fields, goes on in
        // declared order, with no checks and no copies.
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.playbackRequest_callBack_jni_yuvData(oemaxon_playback_handle,
                                                               msg_start_playback,
                                                               device_handle,
                                                               rtp_stream_time,
                                                               rtp_realsequence_number,
                                                               rtp_markbit,
                                                               i_width,
                                                               i_height,
                                                               Y_Stride,
                                                               U_Stride,
                                                               V_Stride,
                                                               yuv_Y_data,
                                                               yuv_U_data,
                                                               yuv_V_data,
                                                               istemporalid,
                                                               method,
                                                               isisdstream,
                                                               position,
                                                               timestamp24,
                                                               i_ext_int,
                                                               boolean_result,
                                                               isExtEnable,
                                                               strExt,
                                                               device_name,
                                                               user_name,
                                                               device_migration_flag,
                                                               codecType,
                                                               is_encrypt,
                                                               playback_type
                                                               );
        }
    }

    public static void playbackRequest_callBack_jni_rawData(long oemaxon_playback_handle,
                                                 final String msg_start_playback,
                                                 int device_handle,
                                                 int frame_rtp_time,
                                                 int pts_offset,
                                                 int pts_div,
                                                 long pts,
                                                 final byte[] avFrameBuffer,
                                                 double dtTime,
                                                 int m_dwBitrate,
                                                 int m_iFrameRateExpect,
                                                 final String pExtCrypto,
                                                 final String m_pStrSid,
                                                 final String m_pStrSafeCode) {
        // The device handle is an int here, and it reaches the listener's int parameter unchanged.
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.playbackRequest_callBack_jni_rawData(oemaxon_playback_handle,
                                                               msg_start_playback,
                                                               device_handle,
                                                               frame_rtp_time,
                                                               pts_offset,
                                                               pts_div,
                                                               pts,
                                                               avFrameBuffer,
                                                               dtTime,
                                                               m_dwBitrate,
                                                               m_iFrameRateExpect,
                                                               pExtCrypto,
                                                               m_pStrSid,
                                                               m_pStrSafeCode
                                                               );
        }
    }

    public static void playbackRequest_callBack_jni_closePlayback(long oemaxon_playback_handle, final String msg_response_playlist) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.playbackRequest_callBack_jni_closePlayback(oemaxon_playback_handle, msg_response_playlist);
        }
    }

    /**
     * Error responses are forwarded as raw strings. This class does not inspect or log them.
     */
    public static void playbackRequest_callBack_jni_errorResponse(long oemaxon_playback_handle, final String msg_errorResponse) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.playbackRequest_callBack_jni_errorResponse(oemaxon_playback_handle, msg_errorResponse);
        }
    }

    public static void playbackRequest_callBack_jni_returnHttpUrl(long oemaxon_playback_handle, final String msg_returnHttpUrl) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.playbackRequest_callBack_jni_returnHttpUrl(oemaxon_playback_handle, msg_returnHttpUrl);
        }
    }

    public static void playbackRequest_callBack_jni_eventCallback(long oemaxon_playback_handle, final String msg_eventResponse) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.playbackRequest_callBack_jni_eventCallback(oemaxon_playback_handle, msg_eventResponse);
        }
    }

    /**
     * Forwards the heat-map response string untouched, just like the close, error, URL and event
     * forwarders above it.
     */
    public static void playbackRequest_callBack_jni_queryHeatMapResponse(long oemaxon_playback_handle, final String msg_queryHeatMapResponse) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.playbackRequest_callBack_jni_queryHeatMapResponse(oemaxon_playback_handle, msg_queryHeatMapResponse);
        }
    }

    public static void httpResponse_callBack_jni(long oemaxon_handle, final String request_json_string, final String response_json_string) {
        // This log line runs even when no listener is set. It records only the call, not the
        // request JSON.
        Log.i(TAG, "httpResponse_callBack_jni");
        // Without a listener this method stops after the entry log, and the request JSON is never
        // parsed.
        if(mGeoLibCallbacklistener != null) {
            try {
                // If the JSON cannot be parsed, or a type, uri or content key is missing, a
                // JSONException is thrown. The catch below prints it and no listener method runs,
                // not even the fallback. getInt also throws when type cannot be read as a number.
                JSONObject jsonObject = new JSONObject(request_json_string);
                // type is read for every request but used only by the v1/mobile and
                // v1/notification branches, to pick among handlers that share a uri.
                int type = jsonObject.getInt("type");
                String httpUri = jsonObject.getString("uri");

                // content is checked only inside the TotalConfig branch. All other routes decide
                // from the uri, or from the uri and type.
                String httpContent = jsonObject.getString("content");

                // The branches are tested from top to bottom with substring matches, and the first
                // match wins. When a uri contains two patterns, the earlier branch takes it, so
                // where a new route is inserted matters as much as its pattern.
                if((httpUri != null) && (httpUri.contains("get_camera_list.php"))) {
                    mGeoLibCallbacklistener.getCloudCameraList_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("cloudcam/list"))) {
                    mGeoLibCallbacklistener.getCloudCameraList_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("TotalConfig.cgi") || httpUri.contains("total_config"))) {
                    // The pattern includes the ampersand. So content such as method=get_ota_status
                    // does not match here and falls through to the last check. Content of just
                    // method=get, with nothing after it, matches no check at all and is logged.
                    if((httpContent != null) && (httpContent.contains("method=get&"))) {
                        mGeoLibCallbacklistener.getCloudDeviceConfig_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                    }
                    else if((httpContent != null) && (httpContent.contains("method=set"))) {
                        mGeoLibCallbacklistener.modifyCloudDeviceConfig_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                    }
                    else if((httpUri != null) && (httpUri.contains("method=setup"))) {
                        mGeoLibCallbacklistener.cloudCamWifiSetup_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                    }
                    else if((httpContent != null) && (httpContent.contains("method=execute_ota"))) {
                        // Tested before get_ota_status, but the two strings do not overlap, so
                        // their order does not change the result.
                        mGeoLibCallbacklistener.cloudCamUpdateFw_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                    }
                    else if((httpContent != null) && (httpContent.contains("method=get_ota_status"))) {
                        mGeoLibCallbacklistener.cloudCamGetUpdateFwProgress_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                    }
                    else {
                        // The whole request JSON is written to the error log here, but no listener
                        // method is called.
                        Log.e(TAG, "未知的httpcommand Callback!!!" + request_json_string);
                    }
                }
                else if((httpUri != null) && (httpUri.contains("mobile_register.php"))) {
                    // From here on, each branch is a single substring test on the uri leading to
                    // one callback, until v1/mobile.
                    mGeoLibCallbacklistener.mobileNotifyManager_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("CamApp/get_relay_server.php"))) {
                    mGeoLibCallbacklistener.getRelayServerIP_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("images/default/s.gif"))) {
                    // A uri containing images/default/s.gif is sent to the online-status callback.
                    // Nothing else about the request is checked.
                    mGeoLibCallbacklistener.getOnlineStatus_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("ota/lastest_version"))) {
                    mGeoLibCallbacklistener.getCloudCamFWVersion_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("cloudcam/remove"))) {
                    mGeoLibCallbacklistener.cloudCamRemoveCamera_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("account/create"))) {
                    mGeoLibCallbacklistener.registerMyGVcloudAccount_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("cloudcam/groups"))) {
                    mGeoLibCallbacklistener.getCloudGroupList_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("v1/tokens"))) {
                    // v1/tokens is tested before v1/mobile and the v1/hosts routes, but shares no
                    // substring with them, so this order does not decide any match.
                    mGeoLibCallbacklistener.getAuthServerAccountToken_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("v1/mobile"))) {
                    // One uri with three outcomes, chosen by the type read above: secure DELETE,
                    // secure GET and secure POST each have their own callback. Any other type is
                    // logged as an error and gets no callback.
                    if (GeolibObjectKey.K_HTTP_REQUEST_TYPE.K_HTTP_REQUEST_TYPE_SECURE_DELETE.value() == type) {
                        mGeoLibCallbacklistener.unregisterMobileDeviceToGvMsgServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                    }
                    else if(GeolibObjectKey.K_HTTP_REQUEST_TYPE.K_HTTP_REQUEST_TYPE_SECURE_GET.value() == type) {
                        mGeoLibCallbacklistener.getMobileDeviceInfoFromGvMsgServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                    }
                    else if(GeolibObjectKey.K_HTTP_REQUEST_TYPE.K_HTTP_REQUEST_TYPE_SECURE_POST.value() == type) {
                        mGeoLibCallbacklistener.registerMobileDeviceToGvMsgServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                    }
                    else {
                        Log.e(TAG, "api/mobile,未知的httpcommand Callback!!!");
                    }
                }
                else if((httpUri != null) && (httpUri.contains("v1/hosts/batch_get/status"))) {
                    mGeoLibCallbacklistener.getHostStatusFromGvVSMServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("v1/hosts"))) {
                    // If the uri contains with_host_status=1 anywhere, the detailed list callback
                    // is chosen; otherwise the plain list callback. For example,
                    // v1/hosts?with_host_status=1 goes to the detailed callback and v1/hosts goes
                    // to the plain one.
                    if (httpUri.contains("with_host_status=1")) {
                        mGeoLibCallbacklistener.getHostListWithDetailFromGvVSMServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);

                    }
                    else {
                        mGeoLibCallbacklistener.getHostListFromGvVSMServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                    }
                }
                else if((httpUri != null) && (httpUri.contains("v1/notifications"))) {
                    mGeoLibCallbacklistener.batchUpdateNotificationStatusToReadInGvMsgServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("v1/notification"))) {
                    if(GeolibObjectKey.K_HTTP_REQUEST_TYPE.K_HTTP_REQUEST_TYPE_SECURE_GET.value() == type) {
                        mGeoLibCallbacklistener.getNotificationUnreadInfoFromGvMsgServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                    }
                    else if(GeolibObjectKey.K_HTTP_REQUEST_TYPE.K_HTTP_REQUEST_TYPE_SECURE_PUT.value() == type) {
                        mGeoLibCallbacklistener.updateNotificationStatusToReadInGvMsgServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                    }
                }
                else if((httpUri != null) && (httpUri.contains("v2/events"))) {
                    mGeoLibCallbacklistener.queryEventListFromGvVSMServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("/status"))) {
                    mGeoLibCallbacklistener.getCameraListFromGvVSMServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("host/product_id/all"))) {
                    // Matches host/product_id/all. It comes before v1/host/purchase, but neither
                    // string contains the other, so their order here does not matter.
                    mGeoLibCallbacklistener.getPurchasableProductInfoFromGvVSMServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("v1/host/purchase"))) {
                    mGeoLibCallbacklistener.sendReceiptDataToGvVSMServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && ( (httpUri.contains("/v1/pos-trans-logs")) ||
                        (httpUri.contains("/v1/pos-trans-by-day-logs")) ||
                        (httpUri.contains("/v1/counter-logs")) ||
                        (httpUri.contains("/v1/counter-by-day-logs")))) {
                    mGeoLibCallbacklistener.queryStatisticsDataFromGvMsgServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("v1/auth_token/info"))) {
                    mGeoLibCallbacklistener.verifyAuthTokenToGvVSMServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }
                else if((httpUri != null) && (httpUri.contains("notification_status"))) {
                    // The longer update path is checked first. Every other uri containing
                    // notification_status goes to the status-getter callback.
                    if((httpUri != null) && (httpUri.contains("notification_status/update/last_read_time"))) {
                        mGeoLibCallbacklistener.updateNotificationStatusToReadToGvVSMServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                    }
                    else {
                        mGeoLibCallbacklistener.getNotificationStatusToGvVSMServer_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                    }
                }
                else {
                    // The generic fallback gets the original strings. It runs only when parsing
                    // succeeded and no pattern above matched.
                    mGeoLibCallbacklistener.httpResponse_callBack_jni(oemaxon_handle, request_json_string, response_json_string);
                }



            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The int handle is accepted but not passed on. The listener receives only the request and
     * response strings.
     */
    public static void httpServerResponse_callBack_jni(int oemaxon_localhttpserver_handle, final String request_json_string, final String response_json_string) {
        if(mGeoLibCallbacklistener != null) {
            mGeoLibCallbacklistener.httpServerEequest_callBack_jni(request_json_string, response_json_string);
        }
    }

    /**
     * Replaces the listener rather than adding another. Passing null turns off all forwarding. The
     * reference is static and is never cleared here, so the listener and anything it holds stay
     * reachable until this method is called again.
     */
    public static void setGeoLibCallbacklistener(GeoLibCallbacklistener listener) {
        mGeoLibCallbacklistener = listener;
    }
}
