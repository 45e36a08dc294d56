/*
 * Collects an e-mail, a password, its confirmation and a hint, checks them locally, and asks the
 * MyGeoUtilityLib instance to create a cloud account. The request is asynchronous: the sign-in
 * click shows a progress dialog and calls registerMyGVcloudAccount, and the outcome comes back as
 * a Message to geoLibCallBackHandler. The activity registers that handler with the library in
 * onCreate and removes it in onDestroy. The handler closes the dialog and then either leaves the
 * screen on success or shows a toast matched to the returned error enum. progressDialog is the
 * shared state: it is created only while null, and the paths shown here close it and reset it to
 * null.
 */
package tw.com.quarotor.mygvcam;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tw.com.quarotor.android.GeolibObjectKey;
import tw.com.quarotor.android.MyGeoUtilityLib;

public class RegisterActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();
    /**
     * The same library instance both sends the register request and delivers its reply through the
     * handler list.
     */
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
    private EditText et_accountId;
    private EditText et_password;
    private EditText et_confirm_pwd;
    private EditText et_hint;
    private ImageButton btn_signIn;
    private ImageButton btn_back;
    private ImageButton btn_delete;
    private ProgressDialog progressDialog;

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the activity
     * (the main thread). handleMessage therefore runs there, which lets it call Toast and the
     * dialog directly.
     */
    private Handler geoLibCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages are ignored if the receiving thread has been interrupted.
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    // register account callback
                    case 39:
                        Log.d(TAG, "registerMyGVcloudAccount_callBack_jni");

                        // Only requestResult and msg_id_enum decide what the user sees.
                        Bundle bundle = msg.getData();
                        bundle.getInt("code");
                        bundle.getInt("setup_wifi_result_code");
                        boolean requestResult = bundle.getBoolean("requestResult");
                        // Closed before any branch, so the dialog goes away on every reply handled
                        // here, whatever the result.
                        closeLoadingProgressDialog();
                        if (bundle.containsKey("msg_id_enum") == true) {
                            GeolibObjectKey.REGISTER_ACCOUNT_MSG_ID msgEnum = (GeolibObjectKey.REGISTER_ACCOUNT_MSG_ID) bundle.getSerializable("msg_id_enum");

                            // A successful request with ACCOUNT_ERR_OK shows the success and
                            // check-email text and leaves the screen. Any other enum with a
                            // successful request is only logged, leaving the user on the form.
                            if (requestResult == true) {
                                if (msgEnum.equals(GeolibObjectKey.REGISTER_ACCOUNT_MSG_ID.ACCOUNT_ERR_OK) == true) {
                                    String message = getString(R.string.dialog_register_success) + " " + getString(R.string.dialog_register_check_email);
                                    Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                                    onBackPressed();
                                    finish();
                                } else {
                                    Log.e(TAG, "MESSAGE_WHAT_CALL_BACK_REGISTER_MYGVCLOUD TYPE " + msgEnum.getValue() + " UNKNOWN");
                                }
                            } else {
                                // With requestResult false, a null enum counts as a connection
                                // failure, and each known error enum gets its own toast.
                                // ACCOUNT_ERR_UNKNOWN and any enum not listed here show nothing to
                                // the user.
                                if (msgEnum == null) {
                                    connectFailed();
                                    Log.e(TAG, "MESSAGE_WHAT_CALL_BACK_REGISTER_MYGVCLOUD FAIL(msgEnum = null value).");

                                } else if (msgEnum.equals(GeolibObjectKey.REGISTER_ACCOUNT_MSG_ID.ACCOUNT_ERR_INVALID_PARAM) == true) {
                                    String message = getString(R.string.dialog_register_invalid_param);
                                    Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();

                                } else if (msgEnum.equals(GeolibObjectKey.REGISTER_ACCOUNT_MSG_ID.ACCOUNT_ERR_ALREADY_EXIST) == true) {
                                    String message = getString(R.string.dialog_register_account_already_exist);
                                    Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();

                                } else if (msgEnum.equals(GeolibObjectKey.REGISTER_ACCOUNT_MSG_ID.ACCOUNT_ERR_CREATE_FAIL) == true) {
                                    String message = getString(R.string.dialog_register_create_fail);
                                    Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();

                                } else if (msgEnum.equals(GeolibObjectKey.REGISTER_ACCOUNT_MSG_ID.ACCOUNT_ERR_SND_MAIL_FAIL) == true) {
                                    String message = getString(R.string.dialog_register_send_mail_fail);
                                    Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();

                                } else if (msgEnum.equals(GeolibObjectKey.REGISTER_ACCOUNT_MSG_ID.ACCOUNT_ERR_UNKNOWN) == true) {
                                    Log.e(TAG, "MESSAGE_WHAT_CALL_BACK_REGISTER_MYGVCLOUD TYPE " + msgEnum.getValue() + " UNKNOWN");
                                }

                            }
                        } else {
                            // A reply without msg_id_enum is treated like a lost connection.
                            // connectFailed finds the dialog already null after
                            // closeLoadingProgressDialog above, so it only shows the toast.
                            connectFailed();
                            Log.e(TAG, "MESSAGE_WHAT_CALL_BACK_REGISTER_MYGVCLOUD FAIL(Not key value).");
                        }
                        break;

                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Registered before any request can be sent, so a reply to a click on this screen has a
        // handler to reach; the matching removal is in onDestroy.
        lib.addToHandlerList(geoLibCallBackHandler);
        setSupportActionBar(toolbar);

        findView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, so this destroyed activity's handler is no longer
        // in the library's list.
        lib.removeFromHandlerList(geoLibCallBackHandler);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void findView() {
        et_accountId = (EditText) findViewById(R.id.et_account_id);
        et_password = (EditText) findViewById(R.id.et_password_id);
        et_confirm_pwd = (EditText) findViewById(R.id.et_confirm_password_id);
        et_hint = (EditText) findViewById(R.id.et_hint_id);
        btn_signIn = (ImageButton) findViewById(R.id.btn_sign_in);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_delete = (ImageButton) findViewById(R.id.btn_delete_icon);
    }

    private void setListener() {
        // The watcher only logs lengths and positions; it neither validates nor changes the hint.
        et_hint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged " + s.length() + " start " + start + " count " + count + " after " + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChanged " + s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "afterTextChanged ");
            }
        });

        // Clears only the account field; the passwords and the hint keep their text.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_accountId.setText("");
            }
        });

        btn_signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before validation and closed again in the failure branch
                // below, so a rejected form only shows it briefly.
                showLoadingProgressDialog();
                String account = et_accountId.getText().toString();
                String psw = et_password.getText().toString();
                String confirmPsw = et_confirm_pwd.getText().toString();
                String hint = et_hint.getText().toString();

                boolean isEmail = isEmail(account);
                boolean isPasswordSame = isPasswordSame(psw, confirmPsw);
                boolean isPass = isPassword(psw);

                if (isPasswordSame && isPass && isEmail &&
                        !TextUtils.isEmpty(account) && !TextUtils.isEmpty(psw) &&
                        !TextUtils.isEmpty(confirmPsw) && !TextUtils.isEmpty(hint)) {

                    long requestResult = lib.registerMyGVcloudAccount(account, psw, confirmPsw, hint);
                    // A result of zero or less is handled as a failed send: connectFailed closes
                    // the dialog and shows a toast. A positive result leaves the dialog up until
                    // the handler receives the reply.
                    if (requestResult <= 0) {
                        connectFailed();
                    }
                } else {
                    String message;
                    // Only the first failing check is reported, in the order e-mail, password
                    // format, password match. An empty account fails isEmail, and an empty
                    // confirmation fails the match. If all three pass and only the hint is empty,
                    // the else branch just logs, so the user sees no message.
                    if (isEmail == false) {
                        message = getString(R.string.dialog_error_email_format);
                        Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else if (isPass == false) {
                        message = getString(R.string.dialog_error_password_format);
                        Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else if (isPasswordSame == false) {
                        message = getString(R.string.dialog_register_please_check_the_password_and_confirm_password);
                        Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e(TAG, "UNKNOWN ERROR " +
                                "account: " + account +
                                " hint: " + hint);
                    }
                    closeLoadingProgressDialog();
                }

            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }

    /**
     * Used when the request could not be sent or the reply carries no usable enum. It closes any
     * open dialog and shows the connection message followed by the try-again text.
     */
    private void connectFailed() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        String connectMsg = getString(R.string.dialog_connection_msg);
        String tryAgain = getString(R.string.dialog_please_try_again);
        String msg = connectMsg + " " + tryAgain;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void showLoadingProgressDialog() {
        // The null check stops repeated sign-in taps from stacking dialogs; the final true makes
        // the dialog an indeterminate spinner.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(RegisterActivity.this, getString(R.string.sign_in), getString(R.string.dialog_please_wait), true);
        }
    }

    private void closeLoadingProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 是否是郵箱
     */
    public final static boolean isEmail(String string) {
        if (TextUtils.isEmpty(string)) return false;
        return Patterns.EMAIL_ADDRESS.matcher(string).matches();
    }

    private boolean isPassword(String password) {
        if (TextUtils.isEmpty(password)) return false;
        // matches() requires the whole password to fit: 1 to 12 characters from the bracketed
        // class. So "Abc123" passes, while "abc_123" (underscore) or any 13-character string
        // fails.
        Pattern pattern = Pattern.compile("[0-9||a-z||A-Z]{1,12}");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    private boolean isPasswordSame(String password, String password2) {
        // Exact, case-sensitive comparison; both strings come from EditText text via toString and
        // are never null.
        return password.equals(password2);
    }

}
