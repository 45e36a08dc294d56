/*
 * Opens the settings for one camera. newIntent packs the device bean into the extras, and onCreate
 * passes those extras to a new CameraConfigPreferenceFragment as its arguments. Back presses go
 * through the fragment, so pending changes can be saved before the screen closes.
 */
package tw.com.quarotor.mygvcam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.mygvcam.fragment.CameraConfigPreferenceFragment;

/**
 * Hosts one camera's settings. The fragment takes over the toolbar and its up button, and leaves
 * the screen by calling onBackPressed here.
 */
public class CameraConfigPreferenceActivity extends AppCompatActivity {

    /**
     * Set in both branches of onCreate. It stays null only if no fragment was found under the tag
     * after a restore, which onBackPressed checks for.
     */
    private CameraConfigPreferenceFragment cameraConfigPreferenceFragment;

    /**
     * The bean goes in under the fragment's own key, so the fragment can read it straight from the
     * arguments it receives.
     */
    public static Intent newIntent(Context context, MyDeviceInfoBean deviceInfoBean) {
        Intent intent = new Intent(context, CameraConfigPreferenceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CameraConfigPreferenceFragment.DEVISION_INFO_BEAN, deviceInfoBean);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_config_preference_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // On a restore the fragment manager has already re-added the fragment, so no second one is
        // created and the field is only re-linked to it by tag.
        if (savedInstanceState == null) {
            cameraConfigPreferenceFragment = new CameraConfigPreferenceFragment();
            // The fragment reads the bean without a null check, so the extras are passed on as
            // its arguments.
            cameraConfigPreferenceFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.vg_fragment_container, cameraConfigPreferenceFragment,
                            CameraConfigPreferenceFragment.class.getSimpleName())
                    .commit();
        } else {
            cameraConfigPreferenceFragment = (CameraConfigPreferenceFragment) getSupportFragmentManager()
                    .findFragmentByTag(CameraConfigPreferenceFragment.class.getSimpleName());
        }
    }

    /**
     * Unsaved changes are offered for saving first. The fragment calls this method again once
     * nothing is left to save, and only then does the screen close.
     */
    @Override
    public void onBackPressed() {
        if (cameraConfigPreferenceFragment != null && cameraConfigPreferenceFragment.checkIsNeedSaveToServer()) {
            cameraConfigPreferenceFragment.isCameraAllowConfig();
        } else {
            super.onBackPressed();
        }
    }
}
