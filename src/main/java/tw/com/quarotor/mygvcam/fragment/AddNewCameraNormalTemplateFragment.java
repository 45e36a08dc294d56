/*
 * Renders one page of the add-camera flow from a LayoutTypeManagement object passed in the
 * fragment arguments, and wires that page's buttons to the host AddNewCameraActivity.
 * onActivityCreated drives the setup: it looks up the views, applies the layout data (texts,
 * image, button visibility, toolbar flags and step), attaches click listeners, then configures the
 * toolbar. The flags set while applying layout data are read later by setToolBar and
 * onCreateOptionsMenu to choose the back arrow and the single cancel or add menu item. On a failed
 * result page, an optional error code from the arguments selects a red message, and the
 * trouble-shooting button opens a help page for that code when the device is online.
 */
package tw.com.quarotor.mygvcam.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import tw.com.quarotor.mygvcam.AddNewCameraActivity;
import tw.com.quarotor.mygvcam.PairingConfirmActivity;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.common.LayoutTypeManagement;
import tw.com.quarotor.mygvcam.utils.WifiUtil;

public class AddNewCameraNormalTemplateFragment extends Fragment {

    /**
     * Uses the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG                    = this.getClass().getSimpleName();

    private TextView tv_contentTitle;
    private TextView tv_content;
    private TextView tv_nextPage;
    private TextView tv_troubleShooting;
    private TextView tv_finish;
    private RelativeLayout vg_nextPage;
    private RelativeLayout vg_finish;
    private RelativeLayout vg_troubleShooting;
    private TextView tv_content2;
    private ImageView iv_introduce;
    private TextView tv_content_error_code;

    /**
     * Item ids added in onCreateOptionsMenu and matched in onMenuItemClick; the two must stay
     * distinct.
     */
    private final int ACTIONBAR_MENU_ITEM_APPLY = 1;
    private final int ACTIONBAR_MENU_ITEM_APPLY_2 = 2;
    
    private Boolean isShowBackBtn = false;
    private Boolean isShowFinishBtn = false;
    /**
     * Has no default and stays null until setLayoutContent assigns it, just before its only read.
     */
    private Boolean isShowCancelBtn;
    /**
     * Read by the finish-button listener; it stays null when no layout data was applied, and that
     * case falls through to backMainActivity.
     */
    private LayoutTypeManagement.Step stepStatus;
    public static final String BUNDLE_DATA_IS_ADD_CAMERA_CONNECT_TO_CAMERA_FRAGMENT = "tw.quarotor.com.is.add.camera.connect.to.camera.fragment";

    /**
     * errorCodeUrl is this base with the numeric code appended at click time, so code 2 becomes
     * the base followed by "2".
     */
    private String ERROR_CODE_URL = "https://cloud.example/support/camapp/pairing_error.php?id=";
    /**
     * Kept when the arguments carry no "setup_wifi_result_code"; 9999 is one of the four codes
     * that setLayoutContent maps to a message.
     */
    private int errorCode = 9999;
    private String errorCodeUrl = ERROR_CODE_URL;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //这个方法会决定 Fragment 在 Activity 中的生命周期，只有调用过该方法后，该 Fragment 才可以通过 Fragment 的回调方法来修改 ActionBar 中的内容，以及响应 ActionBar 中按钮的点击事件。
        //这个没调用过，就不会调用Fragment中的 onCreateOptionsMenu 方法
        setHasOptionsMenu(true);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.add_new_camera_normal_template_fragment, container, false);
        Log.d(TAG, "onCreateView ");

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated ");

        // Must run first: setLayoutContent and setListener both dereference the view fields it
        // fills, and it looks them up through the activity, where this fragment's view is attached
        // by now.
        findViews();

        Bundle args = getArguments();

        if(args != null){
            //主要呼叫去設定目前頁面的layout
            LayoutTypeManagement layoutTypeManagement = (LayoutTypeManagement) args.getSerializable("tw.quarotor.com.addCameraMap");

            // Checked first so a missing key keeps the default code instead of being replaced by
            // getInt's fallback.
            if (args.containsKey("setup_wifi_result_code")) {
                errorCode = args.getInt("setup_wifi_result_code");
            }

            setLayoutContent(layoutTypeManagement);
        }

        // Runs even without arguments, so the buttons get listeners whether or not layout data was
        // applied.
        setListener();

        // isShowBackBtn is only assigned inside setLayoutContent; if that returned early it
        // keeps its default of false.
        setToolBar();
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause ");
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items left by the activity or an earlier page so the toolbar shows at most the
        // one item chosen below.
        menu.clear();

        //依據是否須顯示返回按鈕來決定是否新增Menu item
        if (isShowBackBtn) {
            // The back flag decides the cancel item, and it wins over the finish flag: a page with
            // both shows only cancel. Both flags default to false when no layout data was applied.
            MenuItem menu_apply_cancel = menu.add(0, ACTIONBAR_MENU_ITEM_APPLY, 0, getString(R.string.g_cancel));
            menu_apply_cancel.setIcon(R.drawable.nav_cancel);
            menu_apply_cancel.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }else if (isShowFinishBtn) {
            MenuItem menu_apply_finish = menu.add(0, ACTIONBAR_MENU_ITEM_APPLY_2, 0, getString(R.string.g_add));
            menu_apply_finish.setIcon(R.drawable.nav_add);
            menu_apply_finish.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }


    /**
     * The ids added above are not matched here; their clicks are handled by onMenuItemClick, which
     * setToolBar registers on the toolbar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    private void setToolBar(){
        // The toolbar belongs to the activity layout. The listener is set after
        // setSupportActionBar because that call installs its own menu listener on the toolbar,
        // which this one replaces.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();

        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        if (isShowBackBtn) {
            //左方actionbar 回上頁按鈕
            actionBar.setDisplayHomeAsUpEnabled(true);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delegates to the activity so the arrow behaves exactly like the system back
                    // key.
                    getActivity().onBackPressed();
                }
            });
        }else {
            //左方actionbar 回上頁按鈕
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }


    /**
     * All lookups search the whole activity hierarchy, so these ids must be unique there; a
     * missing id leaves a null field that setListener would dereference.
     */
    private void findViews(){
        tv_contentTitle = (TextView) getActivity().findViewById(R.id.tv_content_title);
        tv_content = (TextView) getActivity().findViewById(R.id.tv_content);
        iv_introduce = (ImageView) getActivity().findViewById(R.id.iv_introduce);

        vg_nextPage = (RelativeLayout) getActivity().findViewById(R.id.vg_next);
        tv_nextPage = (TextView) getActivity().findViewById(R.id.tv_next);
        vg_finish = (RelativeLayout) getActivity().findViewById(R.id.vg_finish);
        tv_finish = (TextView) getActivity().findViewById(R.id.tv_finish);
        tv_content2 = (TextView) getActivity().findViewById(R.id.tv_content2);
        tv_content_error_code = (TextView) getActivity().findViewById(R.id.tv_content_error_code);

        vg_troubleShooting = (RelativeLayout) getActivity().findViewById(R.id.vg_trouble_shooting);
        tv_troubleShooting = (TextView) getActivity().findViewById(R.id.tv_trouble_shooting);
    }


    private void setListener() {
        // Both this and the finish listener cast the host to AddNewCameraActivity, so the fragment
        // only works inside that activity.
        vg_nextPage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((AddNewCameraActivity)getActivity()).nextStepFragmentPage();
            }
        });

        vg_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a PAIRING page the finish button is labelled with add_camera_no and opens the
                // pairing confirmation screen; on any other step, such as COMPLETE, it returns to
                // the main screen.
                if (LayoutTypeManagement.Step.PAIRING.equals(stepStatus)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PairingConfirmActivity.class);
                    startActivity(intent);
                } else {
                    ((AddNewCameraActivity)getActivity()).backMainActivity();
                }
            }
        });

        vg_troubleShooting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online, it opens a browser at errorCodeUrl plus the current code, for example
                // the base followed by "9998". Offline, it shows a non-cancelable dialog instead.
                if (WifiUtil.getInstance().getIsConnectInternet()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(errorCodeUrl + String.valueOf(errorCode)));
                    startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getString(R.string.add_camera_error_code_not_internet));
                    builder.setCancelable(false);//显示原因為不讓用戶像返回鍵一樣按螢幕其他位置後，沒有click事件而取消dialog
                    builder.setPositiveButton(getString(R.string.g_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog closes on its own when the button is pressed, so the
                            // handler needs no work.
                            return;
                        }
                    });
                    builder.show();
                }
            }
        });
    }


    /**
     * Picks a result page when both the finish and cancel flags are true, otherwise a normal page,
     * then refines by step. Steps not named in a branch keep the visibility set in the layout XML,
     * but still get their title, content and image below.
     */
    private void setLayoutContent(LayoutTypeManagement layoutTypeManagement) {

        if(layoutTypeManagement != null){
            final String toolBarTitle;
            final String contentText;
            final String contentTitle;
            final String buttonText;
            final Integer imageId;
            final String contentText2;


            // A null toolbar title counts as no usable data: the method returns before the texts
            // are set, and the flags keep their defaults.
            if(layoutTypeManagement!=null && layoutTypeManagement.getToolBarTitle() != null){
                toolBarTitle = layoutTypeManagement.getToolBarTitle();
                contentText = layoutTypeManagement.getContentText();
                contentTitle = layoutTypeManagement.getContentTitle();
                buttonText = layoutTypeManagement.getButtonText();
                imageId = layoutTypeManagement.getImageResourceId();
                contentText2 = layoutTypeManagement.getContentText2();
                isShowFinishBtn = layoutTypeManagement.getShowFinishBtn();
                isShowCancelBtn = layoutTypeManagement.getShowCancelBtn();
                isShowBackBtn = layoutTypeManagement.getShowBackPressBtn();
                stepStatus = layoutTypeManagement.getStepStatus();

                //结果页
                if (isShowFinishBtn && isShowCancelBtn) {
                    vg_nextPage.setVisibility(View.GONE);
                    tv_nextPage.setVisibility(View.GONE);
                    tv_content2.setVisibility(View.GONE);

                    if (LayoutTypeManagement.Step.COMPLETE.equals(stepStatus)) {
                        tv_finish.setVisibility(View.VISIBLE);
                        tv_finish.setText(buttonText);
                        vg_troubleShooting.setVisibility(View.GONE);
                        tv_troubleShooting.setVisibility(View.GONE);
                    } else if (LayoutTypeManagement.Step.FAILED.equals(stepStatus)) {
                        tv_content_error_code.setVisibility(View.VISIBLE);

                        // Codes other than 1, 2, 9998 and 9999 leave the view visible with its XML
                        // text, still coloured red below.
                        if (errorCode == 1) {
                            tv_content_error_code.setText(getString(R.string.add_camera_error_code_1));
                        } else if (errorCode == 2) {
                            tv_content_error_code.setText(getString(R.string.add_camera_error_code_2));
                        } else if (errorCode == 9998) {
                            tv_content_error_code.setText(getString(R.string.add_camera_error_code_9998));
                        } else if (errorCode == 9999) {
                            tv_content_error_code.setText(getString(R.string.add_camera_error_code_9999));
                        }

                        tv_content_error_code.setTextColor(Color.RED);

                        vg_finish.setVisibility(View.GONE);
                        tv_finish.setVisibility(View.GONE);

                        vg_troubleShooting.setVisibility(View.VISIBLE);
                        tv_troubleShooting.setVisibility(View.VISIBLE);
                    }
                } else {
                    //一般页
                    if (LayoutTypeManagement.Step.STARTING.equals(stepStatus)) {
                        vg_nextPage.setVisibility(View.VISIBLE);
                        tv_nextPage.setVisibility(View.VISIBLE);
                        tv_nextPage.setText(buttonText);
                        vg_troubleShooting.setVisibility(View.GONE);
                        tv_troubleShooting.setVisibility(View.GONE);
                        tv_content2.setVisibility(View.GONE);
                        vg_finish.setVisibility(View.GONE);
                        tv_finish.setVisibility(View.GONE);

                    } else if (LayoutTypeManagement.Step.PAIRING.equals(stepStatus)) {
                        vg_nextPage.setVisibility(View.VISIBLE);
                        tv_nextPage.setVisibility(View.VISIBLE);
                        tv_nextPage.setText(buttonText);
                        // Only the pairing page shows the second content line and both the next
                        // and finish buttons together.
                        tv_content2.setVisibility(View.VISIBLE);
                        vg_finish.setVisibility(View.VISIBLE);
                        tv_finish.setVisibility(View.VISIBLE);
                        tv_finish.setText(getString(R.string.add_camera_no));
                        vg_troubleShooting.setVisibility(View.GONE);
                        tv_troubleShooting.setVisibility(View.GONE);
                    }
                }
            }else{
                return;
            }

            // fromHtml lets the title and content strings carry markup. These lines, and the
            // toolbar title set next, apply to every page that passed the title check.
            tv_contentTitle.setText(Html.fromHtml(contentTitle));
            tv_content.setText(Html.fromHtml(contentText));
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(toolBarTitle);

            // A null id hides the image so that no empty space remains for it.
            if(imageId != null){
                iv_introduce.setImageResource(imageId);
                iv_introduce.setVisibility(View.VISIBLE);
            }else{
                iv_introduce.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Built at construction and registered on the toolbar by setToolBar.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                // Cancel abandons the flow and returns to the main screen.
                case ACTIONBAR_MENU_ITEM_APPLY:
                    //跳回主頁
                    ((AddNewCameraActivity)getActivity()).backMainActivity();
                    break;

                case ACTIONBAR_MENU_ITEM_APPLY_2:
                    // Activity清除 Multi Back Stack
                    Intent intent = new Intent();
                    // With CLEAR_TOP, an AddNewCameraActivity already in the task is brought
                    // forward and every activity above it is finished, so the flow restarts
                    // without stacking copies.
                    intent.setClass(getActivity(), AddNewCameraActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
            }

            // Returns true for every id, so the click counts as handled even when nothing matched.
            return true;
        }
    };

}
