/*
 * Checks the typed credentials, sends a cloud login, and waits for its reply on a handler
 * registered with the shared library; it then sends a push registration and waits for that reply
 * too. The two request id fields make the handler act only on replies to this screen's own
 * requests, and each reply clears its id so a duplicate is ignored. Every failing step ends in
 * connectFailed or a toast, which closes the progress dialog. Success ends in loginSuccess, which
 * starts MainActivity on a new task.
 */
package tw.com.quarotor.mygvcam;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ResultCallback;

import java.io.File;

import tw.com.quarotor.android.GeoUtilityLib;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.AccountTableBean;
import tw.com.quarotor.mygvcam.service.CamAppService;
import tw.com.quarotor.mygvcam.utils.AccountDelegate;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;
import tw.com.quarotor.mygvcam.utils.DbUtil;
import tw.com.quarotor.mygvcam.utils.DeviceModelUtil;

/**
 * Sign-in form for a cloud account. A login asks the cloud for the camera list (message 30), then
 * registers this phone for push notifications (message 33), and only then stores the account in
 * the preferences and the database, which is what MainActivity checks before it shows the home
 * screen.
 */
public class LoginActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
    private AccountDelegate accountDelegate;
    private EditText et_account;
    private EditText et_password;
    private ProgressDialog progressDialog;
    /**
     * Kept from login() so the push registration and loginSuccess can reuse the credentials after
     * the reply arrives.
     */
    private String username;
    private String password;
    /**
     * Filled from the message 30 reply and used only when the account is stored.
     */
    private long cloudCamListVersion;
    /**
     * Ids of the requests this screen waits for; replies to other requests are ignored.
     */
    private long loginRequestId = -1;
    /**
     * Both ids are -1 while nothing is pending, and any id kept after sending is positive, so a
     * stray reply never matches.
     */
    private long notifyRequestId = -1;

    /**
     * Created on the main thread without a looper argument, so it runs on that thread's looper and
     * may touch views and fields directly.
     */
    private Handler geoLibCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // camera list reply of the login request
                case 30:
                    if (bundle.getLong("requestId") != loginRequestId) {
                        break;
                    }
                    // Cleared before anything else, so a repeated reply with the same id falls
                    // through the check above.
                    loginRequestId = -1;
                    boolean requestResult = bundle.getBoolean("requestResult");
                    boolean isAuthSuccess = bundle.getBoolean("isAuthSuccess");
                    // Read before the result checks, so it is set even when the login fails; only
                    // loginSuccess uses it.
                    cloudCamListVersion = bundle.getLong("CloudCamListVersion");
                    Log.d(TAG, "login result:" + requestResult + ",authSuccess:" + isAuthSuccess);
                    // There are three outcomes: both flags true continues the chain, an answer
                    // without auth stops with a login toast, and no answer at all counts as a
                    // connection failure.
                    if (requestResult && isAuthSuccess) {
                        registerPushNotification();
                    } else if (requestResult) {
                        // The server answered but refused the account or password.
                        closeLoadingProgressDialog();
                        Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                    } else {
                        connectFailed();
                    }
                    break;
                // push registration reply
                case 33:
                    if (bundle.getLong("requestId") != notifyRequestId) {
                        break;
                    }
                    // Cleared first, as with the login id, so only one reply can complete the
                    // login.
                    notifyRequestId = -1;
                    if (bundle.getBoolean("requestResult")) {
                        // Only here is the account stored, so a login whose push registration
                        // fails leaves nothing saved.
                        loginSuccess();
                    } else {
                        connectFailed();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // CamAppService builds the Google client for this activity, so it must be registered as
        // the current main activity.
        MainApplication.setMainActivity(this);
        // The database may already be open from an earlier screen; it is opened only once, in the
        // app's external files folder.
        if (!DbUtil.isInit()) {
            DbUtil.init(this, new File(getExternalFilesDir(null), "camApp.db"));
        }
        // Set up for the ORIGINAL login type, matching what loginSuccess writes to the
        // preferences.
        accountDelegate = new AccountDelegate(AccountTableBean.LoginTypeValue.ORIGINAL.getValue());
        // Paired with the removal in onDestroy.
        lib.addToHandlerList(geoLibCallBackHandler);

        et_account = (EditText) findViewById(R.id.et_login_account);
        et_password = (EditText) findViewById(R.id.et_login_password);
        Button btn_signIn = (Button) findViewById(R.id.btn_login);
        Button btn_register = (Button) findViewById(R.id.btn_register);
        Button btn_googleSignIn = (Button) findViewById(R.id.btn_google_sign_in);

        btn_signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration is a separate screen; this one stays below it in the back stack.
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
        btn_googleSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Google sign-in through the client CamAppService builds for this activity.
                Auth.GoogleSignInApi.silentSignIn(CamAppService.getGoogleApiClient(LoginActivity.this)).setResultCallback(new ResultCallback<GoogleSignInResult>() {
                    @Override
                    public void onResult(GoogleSignInResult result) {
                        // Only a missing account is reported; a signed-in result does nothing
                        // further on this screen.
                        if (result.getSignInAccount() == null) {
                            Toast.makeText(LoginActivity.this, R.string.login_google_not_signed_in, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops replies from reaching a destroyed screen, and closing the dialog
        // keeps its window from outliving the activity.
        lib.removeFromHandlerList(geoLibCallBackHandler);
        closeLoadingProgressDialog();
    }

    private void login() {
        // The preferences keep the user name in lower case, so the database row written after
        // the login uses the same form, or MainActivity would not find it.
        username = et_account.getText().toString().trim().toLowerCase();
        // The password is not trimmed, so spaces are part of it.
        password = et_password.getText().toString();
        // Both fields are required; empty input returns before any dialog or request.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_empty_account_or_password, Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown before sending, and every outcome of the request path closes it
        // again.
        showLoadingProgressDialog();
        loginRequestId = accountDelegate.manualLoginCommand(username, password, "");
        // A non-positive id means nothing was sent, so no reply will close the dialog.
        if (loginRequestId <= 0) {
            connectFailed();
        }
    }

    /**
     * Mirrors the logout in MainActivity: the cloud login gives the handle that the push
     * registration is sent through.
     */
    private void registerPushNotification() {
        // The certificate bundle is read as a file in the app's external files folder, and its
        // path goes to loginMyGVcloud.
        String certFilePath = new File(getExternalFilesDir(null), "ca-certificates.crt").getAbsolutePath();
        // Unlike the request in login(), this call returns its result at once instead of through
        // the handler.
        GeoUtilityLib.LoginResultBean loginResultBean = lib.loginMyGVcloud(username, password, certFilePath);
        if (loginResultBean == null || loginResultBean.getDeviceId() <= 0) {
            connectFailed();
            return;
        }
        // Sends the FCM token together with this phone's UUID and name; the reply comes back as
        // message 33.
        notifyRequestId = lib.mobileNotifyManager(loginResultBean.getDeviceId(),
                ConfigSharedPreferencesUtil.getFcmToken(),
                DeviceModelUtil.getDeviceUUID(MainApplication.getAppContext()),
                DeviceModelUtil.getDeviceName(),
                true);
        if (notifyRequestId <= 0) {
            connectFailed();
        }
    }

    private void loginSuccess() {
        closeLoadingProgressDialog();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Writes the user name, password, login type and app version that MainActivity compares.
        ConfigSharedPreferencesUtil.setAccountInfoSelector(this, sp, username, password, AccountTableBean.LoginTypeValue.ORIGINAL);
        // The camera list version becomes the row's timestamp; the password is stored encrypted.
        accountDelegate.insertAccountDB(cloudCamListVersion, username, password, "");

        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen and everything below it, so back from
        // MainActivity does not return to the login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Used for every failure other than a refused password; it closes the dialog before showing
     * the toast.
     */
    private void connectFailed() {
        closeLoadingProgressDialog();
        Toast.makeText(this, getString(R.string.dialog_connection_msg) + " "
                + getString(R.string.dialog_please_try_again), Toast.LENGTH_SHORT).show();
    }

    private void showLoadingProgressDialog() {
        // At most one dialog is kept, and this field is the only reference used to close it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, getString(R.string.sign_in), getString(R.string.dialog_please_wait), true);
        }
    }

    /**
     * The field is null after closing, so a second call, such as the one from onDestroy, does
     * nothing.
     */
    private void closeLoadingProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
