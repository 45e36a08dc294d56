/*
 * Drives the wizard from one field, currentStep, which records the page shown in the container.
 * showStep describes the page in a LayoutTypeManagement, passes it to the page fragment as an
 * argument and swaps that fragment in. The page's next button calls nextStepFragmentPage, which
 * advances the step or, from the pairing page, starts WifiResultActivity and waits in
 * onActivityResult for the answer. After back or a restart, the step is read from the arguments of
 * the fragment then in the container, so those arguments are its only lasting copy.
 */
package tw.com.quarotor.mygvcam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import tw.com.quarotor.mygvcam.common.LayoutTypeManagement;
import tw.com.quarotor.mygvcam.fragment.AddNewCameraNormalTemplateFragment;
import tw.com.quarotor.mygvcam.fragment.AddNewCameraSelectWifiFragment;

/**
 * The add-camera wizard: introduction, home Wi-Fi, pairing, then the result. One page is shown at
 * a time in the container, because the page fragments look their views up through the activity.
 * Pairing itself runs in WifiResultActivity, which joins the camera's access point, hands it the
 * home Wi-Fi and waits for the camera to appear in the cloud list.
 */
public class AddNewCameraActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();
    /**
     * Argument key under which every page fragment carries its LayoutTypeManagement; onCreate and
     * onBackPressed read the step back through it.
     */
    private static final String BUNDLE_KEY_LAYOUT = "tw.quarotor.com.addCameraMap";
    /**
     * Argument key for the setup result code, present only on the FAILED page.
     */
    private static final String BUNDLE_KEY_SETUP_WIFI_RESULT_CODE = "setup_wifi_result_code";
    private static final int REQUEST_CODE_PAIRING = 1;
    /**
     * Null until the first page is shown; showStep uses that to keep the first page off the back
     * stack.
     */
    private LayoutTypeManagement.Step currentStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_camera_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The page fragments set the title themselves; the step survives only in its fragment.
        if (savedInstanceState == null) {
            // On recreation the fragment manager has already restored the page, so only
            // currentStep is rebuilt below.
            showStep(LayoutTypeManagement.Step.STARTING, null);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.vg_fragment_container);
            if (fragment != null && fragment.getArguments() != null) {
                // The cast relies on every page fragment having been made by showStep, which
                // always puts a LayoutTypeManagement under this key.
                currentStep = ((LayoutTypeManagement) fragment.getArguments().getSerializable(BUNDLE_KEY_LAYOUT)).getStepStatus();
            }
        }
    }

    /**
     * Called by the page's "next" button.
     */
    public void nextStepFragmentPage() {
        // On COMPLETE, FAILED or a null step, nothing happens here.
        if (LayoutTypeManagement.Step.STARTING.equals(currentStep)) {
            showStep(LayoutTypeManagement.Step.HOMEWIFI, null);
        } else if (LayoutTypeManagement.Step.HOMEWIFI.equals(currentStep)) {
            showStep(LayoutTypeManagement.Step.PAIRING, null);
        } else if (LayoutTypeManagement.Step.PAIRING.equals(currentStep)) {
            Intent intent = new Intent();
            intent.setClass(this, WifiResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean(AddNewCameraNormalTemplateFragment.BUNDLE_DATA_IS_ADD_CAMERA_CONNECT_TO_CAMERA_FRAGMENT, true);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_PAIRING);
        }
    }

    /**
     * Leaves the wizard. MainActivity is asked to reload the camera list, so a camera just added
     * shows up.
     */
    public void backMainActivity() {
        startActivity(MainActivity.newIntent(this, true));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the pairing screen without a result keeps the pairing page.
        if (requestCode == REQUEST_CODE_PAIRING && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            // A true "requestResult" leads to COMPLETE. False or absent leads to FAILED with the
            // setup code, or 9999 when none was sent.
            if (bundle.getBoolean("requestResult")) {
                showStep(LayoutTypeManagement.Step.COMPLETE, null);
            } else {
                showStep(LayoutTypeManagement.Step.FAILED, bundle.getInt(BUNDLE_KEY_SETUP_WIFI_RESULT_CODE, 9999));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The leaving page's views go first, so the page coming back finds only its own.
        ((ViewGroup) findViewById(R.id.vg_fragment_container)).removeAllViews();
        // super pops one back-stack entry, or finishes the activity when the stack is empty, as on
        // the first page or a result page.
        super.onBackPressed();
        // After the pop, the restored page is in the container: back from HOMEWIFI finds the
        // STARTING fragment and sets currentStep to STARTING.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.vg_fragment_container);
        if (fragment != null && fragment.getArguments() != null) {
            currentStep = ((LayoutTypeManagement) fragment.getArguments().getSerializable(BUNDLE_KEY_LAYOUT)).getStepStatus();
        }
    }

    /**
     * Steps before the result are kept on the back stack, so back returns to the previous page.
     * A result page clears it: back from there leaves the wizard.
     */
    private void showStep(LayoutTypeManagement.Step step, Integer setupWifiResultCode) {
        LayoutTypeManagement layout = new LayoutTypeManagement();
        layout.setStepStatus(step);
        layout.setToolBarTitle(getString(R.string.add_camera_title));
        layout.setShowFinishBtn(false);
        layout.setShowCancelBtn(false);
        layout.setShowBackPressBtn(true);
        Fragment fragment = new AddNewCameraNormalTemplateFragment();
        // Every step uses the normal template except HOMEWIFI, which uses the Wi-Fi selection
        // page; default covers FAILED.
        switch (step) {
            case STARTING:
                layout.setContentTitle(getString(R.string.add_camera_starting_content_title));
                layout.setContentText(getString(R.string.add_camera_starting_content));
                layout.setButtonText(getString(R.string.add_camera_next));
                break;
            case HOMEWIFI:
                layout.setContentTitle(getString(R.string.add_camera_home_wifi_content_title));
                layout.setContentText(getString(R.string.add_camera_home_wifi_content));
                layout.setButtonText(getString(R.string.add_camera_next));
                fragment = new AddNewCameraSelectWifiFragment();
                break;
            case PAIRING:
                layout.setContentTitle(getString(R.string.add_camera_pairing_content_title));
                layout.setContentText(getString(R.string.add_camera_pairing_content));
                layout.setContentText2(getString(R.string.add_camera_pairing_content2));
                layout.setButtonText(getString(R.string.add_camera_yes));
                break;
            case COMPLETE:
                layout.setContentTitle(getString(R.string.add_camera_complete_content_title));
                layout.setContentText(getString(R.string.add_camera_complete_content));
                layout.setButtonText(getString(R.string.add_camera_finish));
                break;
            default:
                layout.setContentTitle(getString(R.string.add_camera_failed_content_title));
                layout.setContentText(getString(R.string.add_camera_failed_content));
                layout.setButtonText(getString(R.string.add_camera_finish));
                break;
        }
        // Only COMPLETE and FAILED count as result pages.
        boolean isResultPage = LayoutTypeManagement.Step.COMPLETE.equals(step) || LayoutTypeManagement.Step.FAILED.equals(step);
        if (isResultPage) {
            // Result pages show finish and cancel, and offer "add" instead of going back.
            layout.setShowFinishBtn(true);
            layout.setShowCancelBtn(true);
            layout.setShowBackPressBtn(false);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_LAYOUT, layout);
        if (setupWifiResultCode != null) {
            bundle.putInt(BUNDLE_KEY_SETUP_WIFI_RESULT_CODE, setupWifiResultCode);
        }
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        if (isResultPage) {
            // A null name with INCLUSIVE empties the whole stack. After STARTING, HOMEWIFI and
            // PAIRING (two entries), STARTING is back in the container, and the replace below
            // swaps it for the result page.
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // The fragment manager keeps the leaving page's views until the new page has been set up;
        // they go now, so the new page's lookups through the activity find its own views.
        ((ViewGroup) findViewById(R.id.vg_fragment_container)).removeAllViews();
        FragmentTransaction ft = fm.beginTransaction()
                .replace(R.id.vg_fragment_container, fragment, step.name());
        // The first page and the result pages are not added, so back from them has no entry to pop
        // and leaves the activity.
        if (currentStep != null && !isResultPage) {
            ft.addToBackStack(step.name());
        }
        ft.commit();
        // commit only schedules the transaction, so for a moment currentStep can name a page whose
        // fragment is not attached yet.
        currentStep = step;
    }
}
