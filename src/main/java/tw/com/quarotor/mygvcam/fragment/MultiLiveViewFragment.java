/*
 * Shows live video from several devices in a paged grid held by a MultiLiveView. onAttach picks a
 * pad or phone delegate by screen size, and that delegate later sets the action bar title and menu
 * items. onCreateView inflates the layout, and findViews configures the grid from shared
 * preferences, the device list and the visible layouts, then scrolls to the last watched page.
 * Resume and pause are forwarded to the grid, and a configuration change resizes and rebuilds it.
 */
package tw.com.quarotor.mygvcam.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PageLayoutBean;
import tw.com.quarotor.module.liveview.myview.MultiLiveView;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyOpenGlBackGroundEnum;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.delegate.MultiLiveViewFragmentDelegateBase;
import tw.com.quarotor.mygvcam.delegate.pad.MultiLiveViewFragmentDelegatePad;
import tw.com.quarotor.mygvcam.delegate.phone.MultiLiveViewFragmentDelegatePhone;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;
import tw.com.quarotor.mygvcam.utils.DbUtil;

/**
 * 此類別之主要功用為提供多台設備之影像播放功能
 */
public class MultiLiveViewFragment extends Fragment {
    private final String TAG = getClass().getSimpleName();
    private MultiLiveView multiLiveView;
    private MultiLiveViewFragmentDelegateBase viewDelegateBase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewRoot = inflater.inflate(R.layout.multi_liveview_fragment, container, false);
        findViews(viewRoot);
        return viewRoot;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);//覆寫OnCreateOptionsMenu與onOptionsItemSelected(MenuItem item)方法能正常執行之設定
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Masking screenLayout yields the size class: LARGE and XLARGE count as pad, while SMALL,
        // NORMAL and UNDEFINED fall to the phone delegate. onAttach runs before onCreate, the menu
        // callback and onStop, so the delegate exists when they use it.
        int screenType = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenType >= Configuration.SCREENLAYOUT_SIZE_LARGE) {//pad
            viewDelegateBase = new MultiLiveViewFragmentDelegatePad(this);
        } else {//phone
            viewDelegateBase = new MultiLiveViewFragmentDelegatePhone(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // multiLiveView is set only in findViews, so these forwards are skipped until the view has
        // been created.
        if (multiLiveView != null) {
            multiLiveView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (multiLiveView != null) {
            multiLiveView.onPause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 清除目前頁面顯示的標題。
        viewDelegateBase.setActionBarTitle(getActivity(), null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        viewDelegateBase.setActionBarItem(menu);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change that arrives before the view exists only logs.
        if (null == multiLiveView) {
            Log.e(TAG, "multiLiveView don't init()");
            return;
        }

        // Cell size is recomputed first so that createGridView builds the grid with the new
        // dimensions.
        reSetMultiLiveViewLayout();
        multiLiveView.createGridView();
    }

    private void findViews(View viewRoot) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean showConnectionStatusInfo = ConfigSharedPreferencesUtil.isShowConnectionStatusInfo(getActivity(), sharedPreferences);
        boolean showDeviceName = ConfigSharedPreferencesUtil.isShowDeviceName(getActivity(), sharedPreferences);
        boolean showDeviceTime = ConfigSharedPreferencesUtil.isShowDeviceTime(getActivity(), sharedPreferences);
        boolean showDebugInfo = ConfigSharedPreferencesUtil.isShowDebugInfo(getActivity(), sharedPreferences);
        boolean isNotDistorting = ConfigSharedPreferencesUtil.isKeepRatio(getActivity(), sharedPreferences);
        boolean isAvBuffering = ConfigSharedPreferencesUtil.isEnableAvBuffering(getActivity(), sharedPreferences);
        multiLiveView = viewRoot.findViewById(R.id.multiLiveView);
        multiLiveView.setPageIndicatorBackGroundColor(R.color.colorAccent);
        multiLiveView.setPageIndicatorCircleNormalColor(ContextCompat.getColor(getActivity(), R.color.home_camapp_login_hint));
        
        //不允許使用長按事件開啟選單
        multiLiveView.setEnableGridItemLongClick(false);
        //NO Device的icon
        multiLiveView.setGridItemEmptyIconResId(R.drawable.transparent);
        multiLiveView.setGridItemEmptyIconResId(MyOpenGlBackGroundEnum.WHITE);
        multiLiveView.setCallBackFunction(new MultiLiveView.MultiLiveViewCallBackFunction() {
            @Override
            public void changePage(PageLayoutBean pageLayoutBean) {
                //多畫面有換頁的時候
            }
        });

        // 讀取總設備數量，以決定最大的可滑動頁面數。
        // 可滑動頁面數為【總設備數/6】無條件進位
        List<MyDeviceInfoBean> infoBeanList = GeoDeviceManagement.getDeviceList();
        // If the device list is null the page limit is left unset.
        if (null != infoBeanList) {
            int deviceCount = 0;
            for (MyDeviceInfoBean infoBean : infoBeanList) {
                // Devices that are null or have no camera layout text are not counted.
                if (null == infoBean || null == infoBean.getCameraLayout() || infoBean.getCameraLayout().isEmpty())
                    continue;

                deviceCount++;
            }
            // For example 13 counted devices give ceil(13 / 6.0) = 3 pages, 6 give 1 and 0 give 0;
            // the 6.0 forces floating division, since 13 / 6 in ints would be 2.
            int maximumOfPages = ((int) Math.ceil((deviceCount / 6.0)));
            multiLiveView.setVisiblePageLimit(maximumOfPages);
        }

        // The six display flags read from preferences above are applied together here.
        multiLiveView.setLiveViewParameter(showConnectionStatusInfo, showDeviceName, showDeviceTime, showDebugInfo, isNotDistorting, isAvBuffering);

        List<PageLayoutBean> layoutBeanList = DbUtil.getVisableLayoutData();
        if (null != layoutBeanList) {
            for (PageLayoutBean layoutBean : layoutBeanList) {
                // Page titles are blanked before the list reaches the view.
                layoutBean.setTitle("");
            }
            // Layouts must be set before sizing and scrolling, which act on these pages; the saved
            // page is restored only when a layout list exists.
            multiLiveView.setLayoutDataList(layoutBeanList);
            reSetMultiLiveViewLayout();
            //上次看的最後一個頁面
            int lastWatchPageIndex = ConfigSharedPreferencesUtil.getLastWatchPageIndex(getActivity(), sharedPreferences);
            scrollToByPageIndex(lastWatchPageIndex);
            Log.d(TAG, "打開上一次開啟APP時 所看的頁面:" + lastWatchPageIndex);
        }
    }

    /**
     *  重新設定多畫面的格子大小
     */
    private void reSetMultiLiveViewLayout() {
        if (null == multiLiveView) {
            Log.e(TAG, "multiLiveView don't init()");
            return;
        }

        multiLiveView.setGridSize();
    }

    /**
     * Public entry for callers to redraw the pages that show this device; it does nothing before
     * the view is created.
     */
    public void refreshMultiLiveView(@NonNull MyDeviceInfoBean myDeviceInfoBean) {
        if (null != multiLiveView) {
            multiLiveView.refreshPage(myDeviceInfoBean);
        }
    }

    /*
     *  指定某个 Page
     *      进行影像播放  */
    private void scrollToByPageIndex(int index) {
        if (null == multiLiveView) {
            Log.e(TAG, "multiLiveView don't init()");
            return;
        }
        // When called from findViews, index is the last watched page read from preferences.
        multiLiveView.scrollToByPage(index);
    }
}
