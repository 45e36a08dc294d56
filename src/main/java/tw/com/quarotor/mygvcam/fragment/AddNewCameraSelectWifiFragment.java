/*
 * Runs the Wi-Fi step of adding a camera: the user chooses a home network SSID and password, which
 * are saved for the steps that follow. The SSID field is prefilled from the current Wi-Fi
 * connection, or filled from the SSID that WifiResultActivity returns. Views and the toolbar are
 * looked up through the host activity, so the order matters: onCreateView installs the toolbar,
 * then onActivityCreated finds the views, wires the listeners and applies the layout texts.
 * Tapping next stores the SSID and password in shared preferences and asks the
 * AddNewCameraActivity host to move to the next page.
 */
package tw.com.quarotor.mygvcam.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import tw.com.quarotor.mygvcam.AddNewCameraActivity;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.WifiResultActivity;
import tw.com.quarotor.mygvcam.common.LayoutTypeManagement;
import tw.com.quarotor.mygvcam.utils.WifiUtil;

public class AddNewCameraSelectWifiFragment extends Fragment {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Item id of the single toolbar action added in onCreateOptionsMenu; despite the name, the
     * item is labelled and drawn as cancel.
     */
    private final int ACTIONBAR_MENU_ITEM_APPLY = 1;

    /**
     * Taken once when the fragment is constructed and read in onActivityCreated and onStart.
     */
    private WifiManager mWifiManager = WifiUtil.getInstance().getWifiManager();

    private RelativeLayout vg_btnWifiOtherContainer;
    private EditText et_wifiPassword;
    private EditText et_wifissid;
    private TextView tv_nextPage, tv_showPasswordTips, tv_showPasswordTipsFocusTag, btn_wifiOther;
    private TextView tv_contentTitle, tv_content;
    private ImageView iv_wifi, iv_showPassword;
    private RelativeLayout vg_showPasswordContainer, vg_next;

    /**
     * Non-null only while the wait dialog is showing, from the launch of the SSID picker until the
     * next onStart.
     */
    private ProgressDialog progressDialog;

    /**
     * True means the password is shown as plain text, which is the starting state set in
     * findViews.
     */
    private boolean isCheckedShowPassword = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never invokes onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView ");

        View view = inflater.inflate(R.layout.add_new_camera_select_wifi_fragment, container, false);
        // The toolbar lives in the activity layout, and it must be the support action bar before
        // setLayoutContent later sets its title.
        setToolbar();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // findViews has to run first because setListener and setLayoutContent use the fields it
        // fills.
        findViews();
        setListener();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the arguments lack this entry, a null reaches setLayoutContent, which then
            // returns without changing the texts.
            LayoutTypeManagement layoutTypeManagement = (LayoutTypeManagement) bundle.getSerializable(
                    "tw.quarotor.com.addCameraMap");
            setLayoutContent(layoutTypeManagement);
        }

        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID().toString())) {
            String wifiInfo_SSID = wifiInfo.getSSID().toString();
            try {
                // Strip the surrounding quotes; 5 GHz networks are not offered
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // getFrequency is in MHz, so values below 5000 are 2.4 GHz networks; other
                    // bands leave the field empty for the user to fill.
                    if (wifiInfo.getFrequency() < 5000) {
                        // indexOf("") is always 0, so the start index is 1 and the end is the last
                        // quote: "\"HomeNet\"" (length 9) gives substring(1, 8) = HomeNet.
                        et_wifissid.setText(wifiInfo_SSID.substring(wifiInfo_SSID.indexOf("") + 1, wifiInfo_SSID.lastIndexOf("\"")));
                        Log.d(TAG, "wifiInfo SSID : " + wifiInfo_SSID.substring(wifiInfo_SSID.indexOf("") + 1, wifiInfo_SSID.lastIndexOf("\"")));
                    } else {
                        et_wifissid.setText("");
                    }
                } else {
                    et_wifissid.setText(wifiInfo_SSID.substring(wifiInfo_SSID.indexOf("") + 1, wifiInfo_SSID.lastIndexOf("\"")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                et_wifissid.setText("");
            }
        }

        // checkGpsEnable is only run on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkGpsEnable();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // A network id of -1 means Wi-Fi is on but not joined to any network; the alert only
        // informs, since its OK handler does nothing.
        if (!mWifiManager.isWifiEnabled() || mWifiManager.getConnectionInfo().getNetworkId() == -1) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setMessage(getResources().getString(R.string.add_camera_error_Wifi_is_not_enable));
            dialog.setCancelable(false);
            dialog.setPositiveButton(getResources().getString(R.string.g_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            dialog.show();
        }
        // onStart runs again when WifiResultActivity returns, so this closes the wait dialog
        // opened before that launch; otherwise it does nothing.
        closeProgressDialog();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves the cancel action as the only item, whatever the activity added.
        menu.clear();
        MenuItem apply = menu.add(0, ACTIONBAR_MENU_ITEM_APPLY, 0, getString(R.string.g_cancel));

        apply.setIcon(R.drawable.nav_cancel);
        apply.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the WifiResultActivity launch in setListener; code 1 is ignored.
        switch (requestCode) {
            case 1:
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "aaa_fragment_onActivityResult");
                    // The returned "SSID" extra replaces whatever SSID was prefilled from the
                    // current connection.
                    Bundle bundle = data.getExtras();
                    String SSID = bundle.getString("SSID");
                    et_wifissid.setText(SSID);
                }
                break;
        }
    }

    private void findViews() {
        vg_btnWifiOtherContainer = (RelativeLayout) getActivity().findViewById(R.id.vg_btn_wifi_other_container);

        et_wifiPassword = (EditText) getActivity().findViewById(R.id.et_enter_wifi_pwd);
        et_wifissid = (EditText) getActivity().findViewById(R.id.et_ssid);

        tv_nextPage = (TextView) getActivity().findViewById(R.id.tv_next);

        tv_contentTitle = (TextView) getActivity().findViewById(R.id.tv_title);
        tv_content = (TextView) getActivity().findViewById(R.id.tv_content);

        iv_wifi = (ImageView) getActivity().findViewById(R.id.iv_wifi);

        vg_showPasswordContainer = (RelativeLayout) getActivity().findViewById(R.id.vg_show_pwd_container);

        iv_showPassword = (ImageView) getActivity().findViewById(R.id.iv_show_password);
        iv_showPassword.setImageResource(R.drawable.ic_installer_show);
        isCheckedShowPassword = true;
        // HideReturnsTransformationMethod shows the characters, matching the "show" icon and the
        // true flag set just above.
        et_wifiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        tv_showPasswordTips = (TextView) getActivity().findViewById(R.id.tv_show_passowrd_tips);
        tv_showPasswordTips.setText("★" + getString(R.string.home_wifi_page_show_password_tips));

        tv_showPasswordTipsFocusTag = (TextView) getActivity().findViewById(R.id.tv_show_passowrd_tips_focus_tag);

        btn_wifiOther = (TextView) getActivity().findViewById(R.id.btn_wifi_other);

        vg_next = (RelativeLayout) getActivity().findViewById(R.id.vg_next);
    }

    /**
     * Routes toolbar item clicks by id; it returns true for every item, so all clicks count as
     * handled.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case ACTIONBAR_MENU_ITEM_APPLY:
                    ((AddNewCameraActivity) getActivity()).backMainActivity();
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    private void setToolbar() {
        // Found through the activity rather than the inflated fragment view, so the activity
        // layout must contain R.id.toolbar.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setOnMenuItemClickListener(onMenuItemClick);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow uses the activity's normal back handling instead of the cancel
                // path.
                getActivity().onBackPressed();
            }
        });
    }

    private void setListener() {
        vg_btnWifiOtherContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the permission check fails it opens the settings page and the tap is
                // dropped; the user must tap again after granting.
                if (checkHasWriteSettingPermission()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WifiResultActivity.class);

                    Bundle bundle = new Bundle();
                    // WifiResultActivity reads this flag; false is passed from this screen.
                    bundle.putBoolean("tw.quarotor.com.is.add.camera.connect.to.camera.fragment", false);
                    intent.putExtras(bundle);

                    startActivityForResult(intent, 2);
                    // The dialog is opened after the launch and stays until onStart runs on
                    // return.
                    openProgressDialog();
                }
            }
        });

        vg_showPasswordContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between plain text and masked input and swaps the icon to match.
                if (!isCheckedShowPassword) {
                    isCheckedShowPassword = true;
                    et_wifiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_showPassword.setImageResource(R.drawable.ic_installer_show);
                } else {
                    isCheckedShowPassword = false;
                    et_wifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_showPassword.setImageResource(R.drawable.ic_installer_hide);
                }
            }
        });

        vg_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkHasWriteSettingPermission()) {
                    String password = et_wifiPassword.getText().toString();
                    String SSID = et_wifissid.getText().toString();
                    // Only the SSID is checked; an empty password is accepted and saved.
                    if (TextUtils.isEmpty(SSID)) {
                        Toast.makeText(getActivity(), getString(R.string.dialog_android_ssid_is_empty_msg), Toast.LENGTH_LONG).show();
                    } else {
                        SharedPreferences sharedPreferences = getActivity().
                                getSharedPreferences("installer_sharepreference", Context.MODE_PRIVATE);
                        // commit writes synchronously, so both values are stored before
                        // nextStepFragmentPage moves the flow on.
                        sharedPreferences.edit()
                                .putString("tw.quarotor.cam_app.which.ssid", SSID)
                                .putString("tw.quarotor.cam_app.which.wifi.password", password)
                                .commit();
                        ((AddNewCameraActivity) getActivity()).nextStepFragmentPage();
                    }
                }
            }
        });
    }

    private void openProgressDialog() {
        // The null check stops repeated taps from stacking several dialogs.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.dialog_please_wait));
        }
    }

    private void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the reference lets the next openProgressDialog create a fresh dialog.
            progressDialog = null;
        }
    }

    private void setLayoutContent(LayoutTypeManagement layoutTypeManagement) {
        // Only a missing toolbar title stops the update; content title, text and button text are
        // used as given.
        if (layoutTypeManagement == null || layoutTypeManagement.getToolBarTitle() == null) {
            return;
        }

        String toolBarTitle = layoutTypeManagement.getToolBarTitle();
        String contextTitle = layoutTypeManagement.getContentTitle();
        String contextText = layoutTypeManagement.getContentText();
        String buttonText = layoutTypeManagement.getButtonText();
        Integer getImageResourceId = layoutTypeManagement.getImageResourceId();

        // Html.fromHtml renders markup in the supplied strings, such as bold or line breaks.
        tv_contentTitle.setText(Html.fromHtml(contextTitle));
        tv_content.setText(Html.fromHtml(contextText));
        // With no image id the icon is set to GONE, so it also takes up no layout space.
        if (getImageResourceId != null) {
            iv_wifi.setImageResource(getImageResourceId);
            iv_wifi.setVisibility(View.VISIBLE);
        } else {
            iv_wifi.setVisibility(View.GONE);
        }

        // After the button text, the action bar title is set; this depends on setToolbar having
        // installed the toolbar as the support action bar.
        tv_nextPage.setText(buttonText);

        ((AppCompatActivity) (getActivity())).getSupportActionBar().setTitle(toolBarTitle);
    }

    private boolean checkHasWriteSettingPermission() {
        // The check runs only on API 23 exactly; every other version returns true at once.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getActivity())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // The package URI opens the write-settings page for this app rather than the
                // general list.
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
                return false;
            }
        }
        return true;
    }

    private void checkGpsEnable() {
        // gps check
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Each provider is then queried in its own try block, so an exception leaves that flag
        // false without skipping the other query.
        if (locationManager != null) {
            boolean gpsOn = false;
            boolean networkOn = false;
            try {
                gpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                networkOn = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The prompt appears only when both providers are off; its single button opens the
            // system location settings.
            if (!gpsOn && !networkOn) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.gps_network_not_enabled)
                        .setPositiveButton(R.string.open_location_settings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(viewIntent);
                            }
                        }).show();
            }
        }
    }
}
