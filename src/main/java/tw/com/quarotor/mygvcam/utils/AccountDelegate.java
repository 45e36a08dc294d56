/*
 * Chooses one of two login strategies from an integer login type when constructed, then forwards
 * each account operation to it: manual login, camera-list refresh, camera removal, group-list
 * queries, account database writes and sign-out. One strategy works with a username and password
 * and the other with a Google ID token. Both strategies send cloud requests through the shared
 * MyGeoUtilityLib singleton and read or write account rows through DbUtil. They report
 * asynchronous outcomes through the two listener fields on the outer object, so set those
 * listeners before the calls that use them. The Google strategy first refreshes an ID token
 * through GoogleUtil and then either issues its request inside the token callback or, in the
 * blocking variants, waits for the token on a MyFuture.
 */
package tw.com.quarotor.mygvcam.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import tw.com.quarotor.android.GeoUtilityLib;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.myfuture.MyFuture;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.AccountTableBean;
import tw.com.quarotor.mygvcam.bean.RemoveCameraBean;
import tw.com.quarotor.mygvcam.service.CamAppService;

public class AccountDelegate {
    private final static String TAG = AccountDelegate.class.getSimpleName();

    /**
     * Static, so every instance shares it and each constructor call overwrites it; getLoginType
     * and the inner classes' log lines report the type of the most recently constructed delegate.
     */
    private static int LOGIN_TYPE;


    /**
     * Cloud request entry point shared by both inner strategies; removeCamera takes its own
     * GeoUtilityLib parameter, which shadows this field inside those methods.
     */
    private MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();

    /**
     * Strategy picked in the constructor; because the constructor throws for an unrecognised type,
     * any instance that finishes construction holds a non-null strategy here.
     */
    private IAutoLoginAction loginAction;

    /**
     * Only the non-blocking sendCommandToUpdateCameraList paths call this listener; while it is
     * null, their state updates are dropped and only logged.
     */
    private SendCommandUpdateCameraListCallBackFunction sendCommandUpdateCameraListCallBackFunction;
    /**
     * Both signOut implementations report here; if it is null, the sign-out still runs but nobody
     * is told the outcome.
     */
    private LogoutCallBackFunction logoutCallBackFunction;

    public interface LogoutCallBackFunction {
        /**
         * Receives true when the sign-out is accepted and false when it fails or cannot start.
         */
        void getLogoutState(boolean IsSuccess);
    }

    public interface SendCommandUpdateCameraListCallBackFunction {
        /**
         * Called with the query id returned by the cloud call, or -1 on failure, together with the
         * step the caller should take for that request.
         */
        void getUpdateCameraListState(long queryId, SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE state);
    }

    public void setLogoutCallBackFunction(LogoutCallBackFunction logoutCallBackFunction) {
        this.logoutCallBackFunction = logoutCallBackFunction;
    }

    /**
     * Must be set before sendCommandToUpdateCameraList to receive its NOTIFY_FINISH, RECONNECT,
     * UPDATE_DEVICE_INFO or FAIL states.
     */
    public void setSendCommandUpdateCameraListCallBackFunction(
            SendCommandUpdateCameraListCallBackFunction sendCommandUpdateCameraListCallBackFunction) {
        this.sendCommandUpdateCameraListCallBackFunction = sendCommandUpdateCameraListCallBackFunction;
    }

    /**
     * Each constant carries an explicit int value that is independent of its ordinal; UNKNOWN
     * carries -1 and is the fallback for any unmatched number.
     */
    public enum SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE {
        RECONNECT(0),
        NOTIFY_FINISH_CLOSE_PROGRESS(1),
        UPDATE_DEVICE_INFO(2),
        SEND_COMMAND_FAIL_CLOSE_PROGRESS(3),
        UNKNOWN(-1);
        private final int mValue;

        SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Linear scan over all constants by stored value: getEnum(2) gives UPDATE_DEVICE_INFO, and
         * getEnum(7) matches nothing and gives UNKNOWN.
         */
        public static SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE getEnum(int value) {
            for (final SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE type : SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.values()) {
                if (value == type.getValue()) {
                    return type;
                }
            }
            return UNKNOWN;
        }


        /**
         * Returns the stored value of data by scanning for the constant equal to it, so
         * UPDATE_DEVICE_INFO gives 2 and UNKNOWN gives -1; a null argument matches no constant and
         * also gives -1.
         */
        public static int getIndexEnum(SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE data) {
            for (final SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE type : SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.values()) {
                if (getEnum(type.getValue()).equals(data)) {
                    return type.getValue();
                }
            }
            return -1;
        }
    }


    /**
     * Compares the number against AccountTableBean.LoginTypeValue ORIGINAL and GOOGLE; any other
     * value has already been stored in the static field before the RuntimeException aborts
     * construction.
     */
    public AccountDelegate(int loginType) {
        Log.d(TAG,"AAA_loginType : "+loginType);
        LOGIN_TYPE=loginType;
        if (LOGIN_TYPE == AccountTableBean.LoginTypeValue.ORIGINAL.getValue()) {
            loginAction = new OriginalAutoLoginAction();
        } else if(LOGIN_TYPE == AccountTableBean.LoginTypeValue.GOOGLE.getValue()){
            loginAction = new GoogleTokenLoginAction();
        }else{
            loginAction=null;
            throw new RuntimeException("沒有設定login type!!");
        }
    }

    /**
     * Reads the shared static field, so it reflects the last constructor call on any instance and
     * returns 0 if none has run yet.
     */
    public static Integer getLoginType() {
        return LOGIN_TYPE;
    }

    /**
     * Returns the query id of the strategy's camera-list request; the throw can only be reached
     * when no strategy is set.
     */
    public long manualLoginCommand(String username, String password,String token) {
        if (loginAction != null) {
           return loginAction.manualLoginCommand(username, password,token);
        }
        throw new RuntimeException();
    }

    /**
     * Returns at once; the result arrives later through logoutCallBackFunction, synchronously for
     * the original strategy and after a Google API connection for the Google strategy.
     */
    public void signOutToken() {
        if (loginAction != null) {
            loginAction.signOut();
        }
    }


    /**
     * Returns nothing; the outcome is reported only through
     * sendCommandUpdateCameraListCallBackFunction, and for the Google strategy only after its
     * token refresh calls back.
     */
    public void sendCommandToUpdateCameraList(
            boolean isNeedToNotifyFinish, boolean isForceReconnect, boolean isChangeVersion,
            SharedPreferences serviceSharedPref, Context context) {

        if (loginAction != null) {
            loginAction.sendCommandToUpdateCameraList(isNeedToNotifyFinish, isForceReconnect, isChangeVersion, serviceSharedPref, context);
        }


    }


    /**
     * Blocks the calling thread on the cloud response, and for the Google strategy also on the
     * token refresh; it returns null when no matching account row exists or no strategy is set.
     */
    public Bundle sendCommandToUpdateCameraListWithBlocking(
            boolean isChangeVersion, SharedPreferences serviceSharedPref, Context context) throws InterruptedException, ExecutionException, TimeoutException {
        if (loginAction != null) {
           return loginAction.sendCommandToUpdateCameraListWithBlocking(isChangeVersion,serviceSharedPref,context);
        }
        return null;
    }

    /**
     * 透過目前的登入方式刪除攝影機
     *
     * @param deviceId
     * @param deviceMac
     * @param serviceSharedPref
     */
    public RemoveCameraBean removeCamera(Context context, final SharedPreferences serviceSharedPref, final GeoUtilityLib lib, final long deviceId, final String deviceMac, String username, String password) {
        // For the Google strategy the request id is written from the token callback, so the
        // returned bean may not yet carry an id when this method returns.
        RemoveCameraBean removeCameraBean = null;

        if (loginAction != null) {
            removeCameraBean  = loginAction.removeCamera( context,  serviceSharedPref,  lib,  deviceId,  deviceMac,  username,  password);
        }

        return removeCameraBean;
    }

    /**
     * 將帳號資訊存入資料庫
     *
     * @param timeStamp
     * @param username
     * @param password
     * @param token
     * @return
     */

    public boolean insertAccountDB(long timeStamp, String username, String password, String token) {
        // The strategies throw RuntimeException when given the other login kind's credential (a
        // Google token for ORIGINAL, a password for GOOGLE) or when no FCM token is stored.
        if (loginAction != null) {
            return loginAction.insertAccountInfoToDb(timeStamp, username, password, token);
        }

        throw new RuntimeException();
    }

    /**
     * 更新當前已登入的帳號資訊
     *
     * @param timeStamp
     * @param nowUserName
     */
    public void insertAccountDbByList(Context context,long timeStamp, String nowUserName,String password) {
        // Refreshes the login time and camera-list timestamp of the matching row and writes the
        // current FCM token into every stored account row.
        if (loginAction != null) {
             loginAction.insertAccountDbByList(context,timeStamp, nowUserName,password);
        }
    }



    public boolean getGroupList(String username, String password,String googleToken) {
        // Starts at -100 so that a missing strategy yields false; the result is true only for a
        // positive query id.
        long queryId = -100;
        if (loginAction != null) {
            queryId = loginAction.getGroupList(username, password,googleToken);
        }
        return queryId > 0;
    }

    /**
     * Returns null when no strategy is set; the Google variant also returns null when no GOOGLE
     * row exists for the username.
     */
    public Bundle getGroupListWithBlocking(String username, String password, String googleToken) throws InterruptedException, ExecutionException, TimeoutException {
        Bundle bundle=null;
        if(loginAction!=null){
            bundle=loginAction.getGroupListWithBlocking( username,  password,  googleToken);
        }
        return bundle ;
    }



    /**
     * Inner (non-static) class, so it reads the outer lib and listener fields directly; it sends
     * the username and password on every cloud call.
     */
    class OriginalAutoLoginAction implements IAutoLoginAction {
        private final String TAG = getClass().getSimpleName();


        @Override
        public long manualLoginCommand(String username, String password,String token) {
            // The token argument is ignored; the three empty strings and the null fill the
            // remaining request parameters of the username/password overload.
            return lib.getCloudCameraListV2(username, password, "", "","",null);
        }

        @Override
        public boolean insertAccountInfoToDb(long timeStamp, String username, String password, String googleToken) {
            // A Google token in this strategy means the caller picked the wrong login type, so the
            // call fails instead of saving a mixed row.
            if(!TextUtils.isEmpty(googleToken)){
                throw new RuntimeException();
            }


            // Each saved row carries the device's FCM token, so saving is refused while none is
            // stored.
            String mToken = ConfigSharedPreferencesUtil.getFcmToken();
            if (TextUtils.isEmpty(mToken)) {
                throw new RuntimeException();
            }

            long loginDate = Calendar.getInstance().getTimeInMillis();

            // Kept as the version part of the client name when the package lookup fails.
            String vName = "???";
            try {
                PackageInfo pInfo = MainApplication.getAppContext().getPackageManager().getPackageInfo(MainApplication.getAppContext().getPackageName(), 0);
                vName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // If encryption throws, the row is still saved with an empty password.
            String tempPes="";
            try {
                //密碼以加密後的形式存入資料庫
                tempPes=EncryptionUtil.encrypt(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The client field is the app name, an underscore and the version name; the
            // Google-token slot is empty and the type is ORIGINAL.
            return DbUtil.saveAccountInfo(username, tempPes, mToken, "android",
                    MainApplication.getAppContext().getString(R.string.app_name) + "_" + vName, timeStamp,
                    loginDate,"",AccountTableBean.LoginTypeValue.ORIGINAL.getValue());

        }

        @Override
        public void insertAccountDbByList(Context context,long timeStamp, String username, String password) {
            // Rows are compared with the password exactly as passed, while insertAccountInfoToDb
            // stores the encrypted form, so a match needs the caller to pass the same form the row
            // holds.
            String mToken = ConfigSharedPreferencesUtil.getFcmToken();

            List<AccountTableBean> updateDataBase = DbUtil.getAccountDataList();
            if (updateDataBase != null) {

                for (AccountTableBean temp : updateDataBase) {
                    try {
                        long timeNow = System.currentTimeMillis();
                        int getLoginType=AccountTableBean.LoginTypeValue.getIndexEnum(temp.getLogin_type());
                        //這邊會去判斷 現在到底使用是google 登入還是 原生登入，用來存資料進去
                        Log.d(TAG,"updateAccountData_更新登入時間,原本:"+temp.getLast_login_datetime()+"->"+timeNow);
                        // Only a row that is ORIGINAL and matches both username and password gets
                        // new timestamps; for example a GOOGLE row with the same username keeps
                        // its old times.
                        if(AccountTableBean.LoginTypeValue.ORIGINAL.getValue()==getLoginType&&temp.getUsername().equals(username)&&temp.getPassword().equals(password)){
                            temp.setLast_cameralist_timestamp(timeStamp);
                            //最後登入時間
                            temp.setLast_login_datetime(timeNow);
                        }else{
                            Log.d(TAG,"setLast_cameralist_timestamp and  setLast_login_datetime fail !  LOGIN_TYPE "+LOGIN_TYPE +" username "+username);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Applied to every row, matched or not, so all stored accounts end up with the
                    // current FCM token.
                    temp.setMobile_token(mToken);

                }
                // Writes the whole list back, including rows that were not changed.
                DbUtil.saveAccountInfoByList(updateDataBase);
            }
        }

        @Override
        public void sendCommandToUpdateCameraList(
                boolean isNeedToNotifyFinish, boolean isForceReconnect, boolean isChangeVersion,
                SharedPreferences serviceSharedPref, Context context) {

            // Stays -1 unless a request is sent, which sends control to the failure branch further
            // down.
            long queryId = -1;
            String username = ConfigSharedPreferencesUtil.getUserName(context, serviceSharedPref);
            String password = ConfigSharedPreferencesUtil.getPassword(context, serviceSharedPref);
            String decryPes=null;
            try {
                // The password is encrypted only to match the stored row; the cloud request below
                // sends the plain value read from preferences.
                decryPes=EncryptionUtil.encrypt(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(username)&&!TextUtils.isEmpty(decryPes)) {

                // The lookup keys on username, encrypted password and the ORIGINAL type; when no
                // row matches, no request is sent and queryId stays -1.
                AccountTableBean accountTableBean = DbUtil.getAccountDataByAccountAndPasswordSelector(username, decryPes, AccountTableBean.LoginTypeValue.ORIGINAL.getValue());

                if (accountTableBean != null) {

                    String timestamp = "";
                    // A version change sends an empty timestamp; otherwise the stored timestamp is
                    // sent as text, so a stored 12345 becomes "12345".
                    if (isChangeVersion) {
                        timestamp = "";
                    } else {
                        timestamp = "" + accountTableBean.getLast_cameralist_timestamp();
                    }



                    queryId = lib.getCloudCameraListV2(username, password, timestamp,"","",null);

                }
            }else {
                Log.e(TAG,"AAA_username is empty ,  cant get camera !!!");
            }


            // On success NOTIFY_FINISH_CLOSE_PROGRESS comes first if requested, then exactly one
            // of RECONNECT or UPDATE_DEVICE_INFO; for example notify=true, reconnect=false and id
            // 42 gives two callbacks, both with 42. On failure SEND_COMMAND_FAIL_CLOSE_PROGRESS is
            // sent with -1 only when notify is true.
            if (queryId > 0) {
                if (isNeedToNotifyFinish) {
                    if (sendCommandUpdateCameraListCallBackFunction != null) {
                        sendCommandUpdateCameraListCallBackFunction.getUpdateCameraListState(queryId, SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.NOTIFY_FINISH_CLOSE_PROGRESS);
                    }
                    Log.d(TAG, "query_add_mQueryIdForNotifyFinish(" + queryId + "),isChangeVersion:" + isChangeVersion);
                }
                if (isForceReconnect) {
                    if (sendCommandUpdateCameraListCallBackFunction != null) {
                        sendCommandUpdateCameraListCallBackFunction.getUpdateCameraListState(queryId, SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.RECONNECT);
                    }
                    Log.d(TAG, "query_add_RECONNECT(" + queryId + "),isChangeVersion:" + isChangeVersion);
                } else {
                    if (sendCommandUpdateCameraListCallBackFunction != null) {
                        sendCommandUpdateCameraListCallBackFunction.getUpdateCameraListState(queryId, SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.UPDATE_DEVICE_INFO);
                    }
                    Log.d(TAG, "query_add_mQueryIdForUpdateDeviceInfo(" + queryId + "),isChangeVersion:" + isChangeVersion);
                }
            } else if (isNeedToNotifyFinish) {
                if (sendCommandUpdateCameraListCallBackFunction != null) {
                    sendCommandUpdateCameraListCallBackFunction.getUpdateCameraListState(queryId, SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.SEND_COMMAND_FAIL_CLOSE_PROGRESS);
                }
            }


        }

        @Override
        public Bundle sendCommandToUpdateCameraListWithBlocking(boolean isChangeVersion, SharedPreferences serviceSharedPref, Context context) throws InterruptedException, ExecutionException, TimeoutException {
            // Same lookup and timestamp rule as the non-blocking version, but it returns the cloud
            // response Bundle and null when the credentials are empty or no row matches.
            Bundle bundle=null;
            String username = ConfigSharedPreferencesUtil.getUserName(context, serviceSharedPref);
            String password = ConfigSharedPreferencesUtil.getPassword(context, serviceSharedPref);
            String decryPes=null;
            try {
                decryPes=EncryptionUtil.encrypt(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(username)&&!TextUtils.isEmpty(decryPes)) {
                AccountTableBean accountTableBean = DbUtil.getAccountDataByAccountAndPasswordSelector(username, decryPes, AccountTableBean.LoginTypeValue.ORIGINAL.getValue());
                if (accountTableBean != null) {
                    String timestamp = "";
                    if (isChangeVersion) {
                        timestamp = "";
                    } else {
                        timestamp = "" + accountTableBean.getLast_cameralist_timestamp();
                    }
                    bundle = lib.getCloudCameraListV2WithBlocking(username, password, timestamp,"","",null);
                }
            }else {
                Log.e(TAG,"AAA_username is empty ,  cant get camera !!!");
            }

            return bundle;
        }

        @Override
        public RemoveCameraBean removeCamera(Context context, SharedPreferences serviceSharedPref, GeoUtilityLib lib, long deviceId, String deviceMac, String username, String password) {
            // Uses the lib parameter, not the outer field, and fills the bean synchronously with
            // the returned query id.
            RemoveCameraBean removeCameraBean = new RemoveCameraBean();
            long queryId = lib.cloudCamRemoveCamera(deviceId, deviceMac, username, password);
            removeCameraBean.setRequestId(queryId);
            return removeCameraBean;
        }

        @Override
        public long getGroupList(String username, String password,String token) {

            // The token is not used; an empty string goes in its place.
            return lib.getCloudGroupList(username, password,"");
        }

        @Override
        public Bundle getGroupListWithBlocking(String username, String password, String googleToken) throws InterruptedException, ExecutionException, TimeoutException {
            // Unlike getGroupList, this forwards the googleToken argument unchanged.
            return lib.getCloudGroupListWithBlocking( username,  password,  googleToken) ;
        }

        @Override
        public void signOut() {
            //原本的登入方式要登出不需要做事，只是用來確定沒有token資訊，回呼給app是允許的
            if (logoutCallBackFunction != null) {
                logoutCallBackFunction.getLogoutState(true);
            }

        }
    }

    /**
     * Authenticates with a Google ID token; stored rows of this type have an empty password, and
     * lookups match on username and type only.
     */
    class GoogleTokenLoginAction implements IAutoLoginAction {

        private final String TAG = getClass().getSimpleName();

        @Override
        public long manualLoginCommand(String username, String password,String token) {
            // Only the token is sent; the username and password are ignored.
            return lib.getCloudCameraListV2(token, "", "","");
        }

        @Override
        public boolean insertAccountInfoToDb(long timeStamp, String username, String password, String googleToken) {
            // A password here means the caller picked the wrong login type, so the call fails
            // instead of saving a mixed row.
            if(!TextUtils.isEmpty(password)){
                throw new RuntimeException();
            }

            String mToken = ConfigSharedPreferencesUtil.getFcmToken();
            if (TextUtils.isEmpty(mToken)) {
                throw new RuntimeException();
            }

            long loginDate = Calendar.getInstance().getTimeInMillis();

            String vName = "???";
            try {
                PackageInfo pInfo = MainApplication.getAppContext().getPackageManager().getPackageInfo(MainApplication.getAppContext().getPackageName(), 0);
                vName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Saves an empty password, the Google token and the GOOGLE type; the other fields
            // follow the same rules as the original strategy.
            return DbUtil.saveAccountInfo(username, "", mToken, "android",
                    MainApplication.getAppContext().getString(R.string.app_name) + "_" + vName, timeStamp,
                    loginDate,googleToken,AccountTableBean.LoginTypeValue.GOOGLE.getValue());

        }

        @Override
        public void insertAccountDbByList(Context context,long timeStamp, String username,String password) {
            // Matches rows on the GOOGLE type and the username only, with the password ignored;
            // every row still receives the current FCM token, and the full list is written back.
            String mToken = ConfigSharedPreferencesUtil.getFcmToken();
            List<AccountTableBean> updateDataBase = DbUtil.getAccountDataList();
            if (updateDataBase != null) {

                for (AccountTableBean temp : updateDataBase) {
                    try {
                        long timeNow = System.currentTimeMillis();
                        int getLoginType=AccountTableBean.LoginTypeValue.getIndexEnum(temp.getLogin_type());

                        Log.d(TAG,"updateAccountData_更新登入時間,原本:"+temp.getLast_login_datetime()+"->"+timeNow);

                        //如果目前的tempLoginType中等於改LoginType，且username 相等才會存
                        if(AccountTableBean.LoginTypeValue.GOOGLE.getValue()==getLoginType&&temp.getUsername().equals(username)){
                            temp.setLast_cameralist_timestamp(timeStamp);
                            //最後登入時間
                            temp.setLast_login_datetime(timeNow);
                        }else{
                            Log.d(TAG,"setLast_cameralist_timestamp and  setLast_login_datetime fail !  LOGIN_TYPE "+LOGIN_TYPE +" username "+username);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    temp.setMobile_token(mToken);

                }
                DbUtil.saveAccountInfoByList(updateDataBase);
            }
        }

        @Override
        public void sendCommandToUpdateCameraList(boolean isNeedToNotifyFinish, boolean isForceReconnect, boolean isChangeVersion, SharedPreferences serviceSharedPref, Context context) {
            String username = ConfigSharedPreferencesUtil.getUserName(context, serviceSharedPref);



            // The empty password matches how Google rows are saved by insertAccountInfoToDb.
            final AccountTableBean accountTable = DbUtil.getAccountDataByAccountAndPasswordSelector(username, "", AccountTableBean.LoginTypeValue.GOOGLE.getValue());
            if (accountTable != null) {
                // The cloud request is sent only from inside the token callback, so nothing is
                // sent and no state is reported if the refresh never calls back.
                GoogleUtil googleUtil = new GoogleUtil();
                googleUtil.setGoogleIdTokenCallBackFunction(new GoogleUtil.GoogleIdTokenCallBackFunction() {
                    @Override
                    public void refreshResult(String googleToken) {
                        long queryId = -1;
                        String timeStampStr="";
                        if(isChangeVersion){
                            timeStampStr= "";
                        }else{
                            timeStampStr = "" + accountTable.getLast_cameralist_timestamp();
                        }

                        // The token overload takes the fresh token, the timestamp text, an empty
                        // string and null.
                        queryId = lib.getCloudCameraListV2(googleToken, timeStampStr, "",null);
                        // Same dispatch order as the original strategy: optional NOTIFY_FINISH,
                        // then RECONNECT or UPDATE_DEVICE_INFO, or the FAIL state with -1 when
                        // notify is requested.
                        if (queryId > 0) {
                            if (isNeedToNotifyFinish) {
                                if (sendCommandUpdateCameraListCallBackFunction != null) {
                                    sendCommandUpdateCameraListCallBackFunction.getUpdateCameraListState(queryId, SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.NOTIFY_FINISH_CLOSE_PROGRESS);
                                }
                                Log.d(TAG, "query_add_mQueryIdForNotifyFinish(" + queryId + "),isChangeVersion:" + isChangeVersion);
                            }
                            if (isForceReconnect) {
                                if (sendCommandUpdateCameraListCallBackFunction != null) {
                                    sendCommandUpdateCameraListCallBackFunction.getUpdateCameraListState(queryId, SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.RECONNECT);
                                    Log.d(TAG, "query_add_RECONNECT(" + queryId + "),isChangeVersion:" + isChangeVersion);
                                }
                            } else {
                                if (sendCommandUpdateCameraListCallBackFunction != null) {
                                    sendCommandUpdateCameraListCallBackFunction.getUpdateCameraListState(queryId, SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.UPDATE_DEVICE_INFO);
                                    Log.d(TAG, "query_add_mQueryIdForUpdateDeviceInfo(" + queryId + "),isChangeVersion:" + isChangeVersion);
                                }

                            }
                        }else if(isNeedToNotifyFinish){
                            if (sendCommandUpdateCameraListCallBackFunction != null) {
                                sendCommandUpdateCameraListCallBackFunction.getUpdateCameraListState(queryId, SEND_COMMAND_TO_UPDATE_CAMERA_LIST_STATE.SEND_COMMAND_FAIL_CLOSE_PROGRESS);
                            }
                        }
                    }
                });
                // The API client is tied to the main activity that MainApplication holds.
                GoogleApiClient mGoogleApiClient = CamAppService.getGoogleApiClient(MainApplication.getMainActivity());
                googleUtil.refreshGoogleIdToken(mGoogleApiClient, context, serviceSharedPref,username);
            }else {
                Log.e(TAG,"AAA_username is empty ,  cant get camera !!!");
            }
        }

        @Override
        public Bundle sendCommandToUpdateCameraListWithBlocking(boolean isChangeVersion, SharedPreferences serviceSharedPref, Context context) throws InterruptedException, ExecutionException, TimeoutException {
            String username = ConfigSharedPreferencesUtil.getUserName(context, serviceSharedPref);
            Bundle bundle = null;
            final AccountTableBean accountTable = DbUtil.getAccountDataByAccountAndPasswordSelector(username, "", AccountTableBean.LoginTypeValue.GOOGLE.getValue());
            if (accountTable != null) {
                // Bridges the token callback to this thread: done() stores the token, and get()
                // below returns it.
                final MyFuture<String> myFuture = new MyFuture<>();
                GoogleUtil googleUtil = new GoogleUtil();
                googleUtil.setGoogleIdTokenCallBackFunction(new GoogleUtil.GoogleIdTokenCallBackFunction() {
                    @Override
                    public void refreshResult(String googleToken) {
                        myFuture.done(googleToken);
                    }
                });
                GoogleApiClient mGoogleApiClient = CamAppService.getGoogleApiClient(MainApplication.getMainActivity());
                googleUtil.refreshGoogleIdToken(mGoogleApiClient, context, serviceSharedPref, username);
                // Blocks until the refresh callback calls done, so the cloud request below always
                // uses the refreshed token.
                String googleToken = myFuture.get();
                String timeStampStr = "";
                if (isChangeVersion) {
                    timeStampStr = "";
                } else {
                    timeStampStr = "" + accountTable.getLast_cameralist_timestamp();
                }
                // Same timestamp rule as the non-blocking path; an empty string means a version
                // change.
                bundle = lib.getCloudCameraListV2WithBlocking(googleToken, timeStampStr, "", null);


            } else {
                Log.e(TAG,"AAA_username is empty ,  cant get camera !!!");
            }
            return bundle;
        }

        @Override
        public RemoveCameraBean removeCamera(Context context, final SharedPreferences serviceSharedPref, final GeoUtilityLib lib, final long deviceId, final String deviceMac, String username, String password) {
            // The bean is returned right away; its request id is set only when the token callback
            // runs.
            final RemoveCameraBean removeCameraBean = new RemoveCameraBean();
            GoogleUtil googleUtil = new GoogleUtil();
            googleUtil.setGoogleIdTokenCallBackFunction(new GoogleUtil.GoogleIdTokenCallBackFunction() {
                @Override
                public void refreshResult(String googleToken) {
                    long queryId = lib.cloudCamRemoveCamera(deviceId, deviceMac, googleToken);
                    removeCameraBean.setRequestId(queryId);
                }
            });
            GoogleApiClient mGoogleApiClient = CamAppService.getGoogleApiClient(MainApplication.getMainActivity());
            // With no API client, the refresh is skipped and the bean comes back without a request
            // id.
            if (mGoogleApiClient != null) {
                googleUtil.refreshGoogleIdToken(mGoogleApiClient, context, serviceSharedPref, username);
            }
            return removeCameraBean;
        }

        @Override
        public long getGroupList(String username, String password,String googleToken) {
            // Uses the passed googleToken directly, with an empty second argument.
            return lib.getCloudGroupList(googleToken,"");
        }

        @Override
        public Bundle getGroupListWithBlocking(String username, String password,final String googleToken) throws InterruptedException, ExecutionException, TimeoutException {
            // Reads default shared preferences from the application context instead of taking them
            // from the caller. It sends the refreshed token as the first argument and the caller's
            // googleToken as the second, and returns null when no GOOGLE row exists for the
            // username.
            Bundle bundle = null;
            Context context = MainApplication.getAppContext();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            final AccountTableBean accountTable = DbUtil.getAccountDataByAccountAndPasswordSelector(username, "", AccountTableBean.LoginTypeValue.GOOGLE.getValue());
            if (accountTable != null) {
                final MyFuture<String> myFuture = new MyFuture<>();
                GoogleUtil googleUtil = new GoogleUtil();
                googleUtil.setGoogleIdTokenCallBackFunction(new GoogleUtil.GoogleIdTokenCallBackFunction() {
                    @Override
                    public void refreshResult(String googleToken) {
                        myFuture.done(googleToken);
                    }
                });
                GoogleApiClient mGoogleApiClient = CamAppService.getGoogleApiClient(MainApplication.getMainActivity());
                googleUtil.refreshGoogleIdToken(mGoogleApiClient, context, sharedPref, username);
                // Blocks until the token callback completes the future.
                String api_token = myFuture.get();
                bundle=lib.getCloudGroupListWithBlocking(api_token,googleToken);

            }
            return bundle;
        }

        @Override
        public void signOut() {
            // Sign-out needs a Google API client built from the main activity; without one,
            // failure is reported at once and nothing else is attempted.
            final AppCompatActivity loginActivity = MainApplication.getMainActivity();

            final GoogleApiClient googleApiClient = CamAppService.getGoogleApiClient(loginActivity);

            if (googleApiClient == null) {
                Log.e(TAG,"AAA_logout fail__googleApiClient is null loginActivity : "+loginActivity);
                if (logoutCallBackFunction != null) {
                    logoutCallBackFunction.getLogoutState(false);
                }
                return;
            }

            // The sign-out itself runs only from onConnected, after the client reports a
            // connection.
            googleApiClient.connect();
            googleApiClient.registerConnectionCallbacks(
                    new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            // When the client is not connected or the activity is missing, only a
                            // log line is written and the logout listener is not called.
                            if (googleApiClient != null && loginActivity != null) {
                                if (googleApiClient.isConnected()) {
                                    Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                                            new ResultCallback<Status>() {
                                                @Override
                                                public void onResult(@NonNull Status status) {

                                                    Log.d(TAG, "AAA_GOOGLE SIGN OUT :" + status.getStatusCode());

                                                    if (logoutCallBackFunction != null) {
                                                        // A status code of zero or below counts as success,
                                                        // so 0 reports true and any positive code reports
                                                        // false.
                                                        if (status.getStatusCode() <= 0) {
                                                            logoutCallBackFunction.getLogoutState(true);
                                                        } else {
                                                            logoutCallBackFunction.getLogoutState(false);
                                                        }
                                                    }


                                                }
                                            });
                                } else {
                                    Log.e(TAG,"AAA_logout fail_is_connect_fail_googleApiClient : "+googleApiClient+" loginActivity : "+loginActivity);
                                }
                            } else {
                                Log.e(TAG,"AAA_logout fail__googleApiClient : "+googleApiClient+" loginActivity is null");
                            }
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            logoutCallBackFunction.getLogoutState(false);
                            Log.d(TAG, "Google API Client Connection Suspended");
                        }
                    }
            );
        }
    }
}
