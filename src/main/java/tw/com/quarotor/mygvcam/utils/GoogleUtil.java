/*
 * Silently refreshes the Google sign-in ID token for an already signed-in user and saves it for
 * the given email. When the silent sign-in result is ready at once, the token is stored in shared
 * preferences and passed to the registered callback; otherwise the same happens later in a result
 * callback, which also writes the token into the local database through DbUtil. The callback must
 * be registered with setGoogleIdTokenCallBackFunction before the refresh to hear the result; a
 * null client or a result without an account ends the refresh without storing anything or calling
 * back.
 */
package tw.com.quarotor.mygvcam.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;

import tw.com.quarotor.mygvcam.bean.AccountTableBean;

public class GoogleUtil {
    private static final String TAG = GoogleUtil.class.getSimpleName();
    /**
     * Read at the moment a result arrives, so on the asynchronous path it is the callback set at
     * that time, not at the call to refreshGoogleIdToken.
     */
    private GoogleIdTokenCallBackFunction googleIdTokenCallBackFunction;

    public void refreshGoogleIdToken(GoogleApiClient mGoogleApiClient, final Context context, final SharedPreferences mSharedPreferences, final String myEmail) {
        if(mGoogleApiClient!=null) {
            OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
            if (opr.isDone()) {
                if (opr.get().getSignInAccount() == null)
                    return;
                String idtoken = opr.get().getSignInAccount().getIdToken();
                Log.d(TAG, "opr.isDone() : " + idtoken);
                // The immediate path updates only shared preferences; unlike the asynchronous path
                // it does not write the token into the database.
                ConfigSharedPreferencesUtil.setAccountInfoSelector(context, mSharedPreferences, myEmail, idtoken, AccountTableBean.LoginTypeValue.GOOGLE);

                if(googleIdTokenCallBackFunction!=null)
                    googleIdTokenCallBackFunction.refreshResult(idtoken);

            } else {
                opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                    @Override
                    public void onResult(@NonNull GoogleSignInResult googleSignInResult) {
                        if (googleSignInResult.getSignInAccount() == null)
                            return;
                        String idToken = googleSignInResult.getSignInAccount().getIdToken();
                        Log.d(TAG, "opr.else : " + idToken);

                        boolean isUpdateOK = false;

                        try {
                            context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The database update runs only for a non-empty email; either way the
                        // token is still saved to preferences and sent to the callback below, with
                        // a failed update only logged.
                        if (!TextUtils.isEmpty(myEmail)) {
                            Log.d(TAG, "AAA_update Token  username : " + myEmail);
                            isUpdateOK = DbUtil.updateDbToken(context, mSharedPreferences, myEmail, idToken);
                        } else {
                            Log.e(TAG, "AAA_update Token in db fail username is null: " + myEmail);
                        }
                        if (!isUpdateOK)
                            Log.d(TAG, "AAA_update Token in db fail");

                        ConfigSharedPreferencesUtil.setAccountInfoSelector(context, mSharedPreferences, myEmail, idToken, AccountTableBean.LoginTypeValue.GOOGLE);

                        if(googleIdTokenCallBackFunction!=null)
                            googleIdTokenCallBackFunction.refreshResult(idToken);
                    }
                });
            }
        }
    }


    /**
     * Receives the new ID token after each successful refresh, on whichever path produced it.
     */
    public interface GoogleIdTokenCallBackFunction {
        public void refreshResult(String googleIdToken);
    }
    public void setGoogleIdTokenCallBackFunction(GoogleIdTokenCallBackFunction googleIdTokenCallBackFunction) {
        this.googleIdTokenCallBackFunction = googleIdTokenCallBackFunction;
    }
}
