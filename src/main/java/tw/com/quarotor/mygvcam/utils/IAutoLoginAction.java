/*
 * Declares the login and camera-list operations an auto-login implementation must provide: storing
 * account rows, fetching the group list, manual login, sign-out, refreshing the camera list and
 * removing a camera. Several calls come in pairs, one returning a long or nothing and a
 * WithBlocking twin returning a Bundle, which declares the checked exceptions of a timed wait on a
 * java.util.concurrent result.
 */
package tw.com.quarotor.mygvcam.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import tw.com.quarotor.android.GeoUtilityLib;
import tw.com.quarotor.mygvcam.bean.RemoveCameraBean;

interface IAutoLoginAction {
    boolean insertAccountInfoToDb(long userId, String username, String password, String devicetoken);
    long getGroupList(final String deviceID, final String serviceUrl, final String authToken);
    /**
     * Callers must handle interruption, a failed computation and a timeout, all three declared
     * here.
     */
    Bundle getGroupListWithBlocking(final String deviceID, final String serviceUrl, final String authToken) throws InterruptedException, ExecutionException, TimeoutException;
    void signOut();
    long manualLoginCommand(String userName, String password, String token);
    void insertAccountDbByList(Context context, final long id, String userName, String tokenId);
    void sendCommandToUpdateCameraList(final boolean that, final boolean isFastVersion, final boolean boolean_getThreadMesg, final SharedPreferences mSharedPreferences, Context context);
    Bundle sendCommandToUpdateCameraListWithBlocking(final boolean that, final SharedPreferences mSharedPreferences, Context context) throws InterruptedException, ExecutionException, TimeoutException;
    RemoveCameraBean removeCamera(final Context context, final SharedPreferences mSharedPreferences, final GeoUtilityLib mGeoUtilityLib, final long camera_id, final String loginUserMail, final String EMAIL_TYPE, final String idToken);
}
