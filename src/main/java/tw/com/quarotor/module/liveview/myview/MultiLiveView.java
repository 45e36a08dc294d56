/*
 * Hosts a paged grid of live views: a ViewPager over Fragment_MultiLiveview_Child pages (one per
 * page layout, with CirclePageIndicator dots), and above it a rebuilt row/column grid of empty
 * cells that act as drag-and-drop targets, plus a trashcan target. Both constructors look up the
 * parent fragment by tag, build the child fragment list, then inflate the layout and wire the
 * adapter. Page changes flow through updateView, which sets mCurrentPosition, sends the page to
 * the native map on a pool thread and reports it to the callback. Most work reaches the pages by
 * looping over the parent fragment's attached children and comparing each child's
 * "thisFragmentPageNum" argument with mCurrentPosition. Display settings live in static fields, so
 * every instance shares them.
 */
package tw.com.quarotor.module.liveview.myview;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;
import java.util.Vector;

import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PageLayoutBean;
import tw.com.quarotor.module.liveview.R;
import tw.com.quarotor.module.liveview.fragment.Fragment_MultiLiveview_Child;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyOpenGlBackGroundEnum;
import tw.com.quarotor.module.liveview.utils.ThreadPoolUtil;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;

/**
 * 多頁的 live view grid: 每頁由一個 Fragment_MultiLiveview_Child 負責繪製,
 * 以 ViewPager + CirclePageIndicator 切換頁面, 並支援拖曳 grid item 到其他格或垃圾桶.
 */
public class MultiLiveView extends FrameLayout {

    /**
     * Default column count in portrait; setGridSize uses it as the row count in landscape.
     */
    public final static int DEFAULT_GRIDVIEW_X_IN_PORTRAIT = 2;
    /**
     * Default row count in portrait; setGridSize uses it as the column count in landscape.
     */
    public final static int DEFAULT_GRIDVIEW_Y_IN_PORTRAIT = 3;
    /**
     * The parent fragment must be added to the activity's support fragment manager under this tag
     * before the view is built; otherwise initialization is skipped and no layout is inflated.
     */
    public final static String PARENT_FRAGMENT_TAG_ID = "ParentFragmentTag0102030405";

    /**
     * Used only inside the pool task in updateView, so its page-change call runs off the UI
     * thread.
     */
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    private Fragment mFragment;

    //view
    private TextView article;
    /**
     * Shows one Fragment_MultiLiveview_Child per page; the grid cells in gridviewParent are built
     * separately by createGridView.
     */
    private CustomViewPager mViewPager;
    private PagerAdapter mViewPagerAdapter;
    private CirclePageIndicator mIndicator;
    private ImageView trashcan;
    /**
     * Container whose children createGridView removes and replaces on every rebuild.
     */
    private FrameLayout gridviewParent;


    // data
    public static List<PageLayoutBean> mPageLayoutBeanList;
    /**
     * -1 means no page chosen yet; startDrawingByIndex turns it into page 0 through updateView.
     */
    private int mCurrentPosition = -1;
    private MultiLiveViewCallBackFunction mCallBackFunction;
    /**
     * Null means no cap; it is read only when the fragment list is rebuilt.
     */
    private Integer visiblePageLimit = null;
    /**
     * The same list object is handed to PagerAdapter, so clearing and refilling it in
     * createFragmentCountAndSetArguments changes what the adapter sees.
     */
    private final List<Fragment> childFragments = new Vector<>();  //讓java 的 List是thread-safe,才能多個thread去訪問同個list.
    /**
     * X is passed to createGridView as the column count and Y as the row count.
     */
    private int mGridViewSizeX = DEFAULT_GRIDVIEW_X_IN_PORTRAIT;
    private int mGridViewSizeY = DEFAULT_GRIDVIEW_Y_IN_PORTRAIT;

     /*------------------------------------------------
        liveview parameter
        ------------------------------------------------    */
    private final static boolean DEFAULT_IS_HOME_VERSION = false;
    private final static boolean DEFAULT_IS_SHOW_CONNECTION_STATUS_INFO = false;
    private final static boolean DEFAULT_IS_SHOW_DEVICE_NAME = true;
    private final static boolean DEFAULT_IS_SHOW_DEVICE_TIME = true;
    private final static boolean DEFAULT_IS_SHOW_DEBUG_INFO = false;
    private final static boolean DEFAULT_IS_KEEP_RATIO = true;
    @DrawableRes
    public static Integer mGridItemEmptyIconResId = null;  //grid item empty 要顯示的圖片
    public static MyOpenGlBackGroundEnum mOpenGlBackGroundEnum = null;  //opengl Background Image
    /**
     * This and the next five flags are written together by setLiveViewParameter.
     */
    public static boolean mIsShowConnectionStatusInfo = DEFAULT_IS_SHOW_CONNECTION_STATUS_INFO;
    public static boolean mIsShowDeviceName = DEFAULT_IS_SHOW_DEVICE_NAME;
    public static boolean mIsShowDeviceTime = DEFAULT_IS_SHOW_DEVICE_TIME;
    public static boolean mIsShowDebugInfo = DEFAULT_IS_SHOW_DEBUG_INFO;
    public static boolean mIsKeepRatio = DEFAULT_IS_KEEP_RATIO;
    public static boolean mIsEnableAvBuffering = false;
    public static boolean mIsEnableGridItemLongClick = true;

    /**
     * The context must be a FragmentActivity because it is cast directly. The static flags keep
     * whatever values they already hold.
     */
    public MultiLiveView(Context context) {
        super(context,null);
        Log.d(TAG, "MultiLiveView_create(Context context)");

        FragmentActivity fatAct = (FragmentActivity) context;
        Fragment fragment = fatAct.getSupportFragmentManager().findFragmentByTag(PARENT_FRAGMENT_TAG_ID);
        if(fragment!=null){
            initMultiLiveView(context, fragment);
        }else{
            Log.e(TAG,"[Error]Can't find Fragment's tag id is "+PARENT_FRAGMENT_TAG_ID);
        }
    }

    /**
     * Reads three XML attributes into the shared static flags before initialization, so inflating
     * one instance changes the settings for every instance.
     */
    public MultiLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attrArray = context.obtainStyledAttributes(attrs,R.styleable.MultiLiveView,0,0);
        mIsKeepRatio = attrArray.getBoolean(R.styleable.MultiLiveView_isKeepRatio,DEFAULT_IS_KEEP_RATIO);
        mIsShowDeviceName = attrArray.getBoolean(R.styleable.MultiLiveView_isShowDeviceName,DEFAULT_IS_SHOW_DEVICE_NAME);
        mIsShowDeviceTime = attrArray.getBoolean(R.styleable.MultiLiveView_isShowDeviceTime,DEFAULT_IS_SHOW_DEVICE_TIME);
        attrArray.recycle();

        Log.d(TAG, "MultiLiveView_create(Context context, AttributeSet attrs)");

        FragmentActivity fatAct = (FragmentActivity) context;
        Fragment fragment = fatAct.getSupportFragmentManager().findFragmentByTag(PARENT_FRAGMENT_TAG_ID);
        if(fragment!=null){
            initMultiLiveView(context, fragment);
        }else{
            Log.e(TAG,"[Error]Can't find Fragment's tag id is "+PARENT_FRAGMENT_TAG_ID);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Leaving the window stops drawing in every attached child, whatever page it shows.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG,"MultiLiveView_onDetachedFromWindow");
        notifyChildFragmentToStopAllDrawing();
    }

    /**
     * Fragments are created before findViews because the PagerAdapter is built over
     * childFragments. A null context or fragment leaves the view uninflated, and later calls that
     * touch the views would then fail.
     */
    private void initMultiLiveView(Context context, Fragment fragment){

        if(context==null){
            Log.e(TAG,"[Error]Parameter:context  is null");
            return;
        }

        if(fragment==null){
            Log.e(TAG,"[Error]Parameter:fragment is null");
            return;
        }


        this.mContext = context;
        this.mFragment = fragment;
        createFragmentCountAndSetArguments();
        findViews();
    }

    /**
     * For a start index of -1, updateView(0) sets mCurrentPosition to 0, so notifyPageChange then
     * takes its page-0 branch.
     */
    private void startDrawingByIndex(int pageIndex){

        this.mCurrentPosition = pageIndex;
        int mShouldDrawPosition = mCurrentPosition;
        if(mShouldDrawPosition==-1){
            updateView(0);
        }else{
            updateView(mShouldDrawPosition);
        }
        mIndicator.invalidate();
        notifyPageChange();
    }

    /**
     * Inflating with attachToRoot true adds the layout as a child of this FrameLayout; the lookups
     * below must follow that step.
     */
    private void findViews(){

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mCusLayout = inflater.inflate(R.layout.multi_liveview_layout,this,true);
        article = (TextView) mCusLayout.findViewById(R.id.tv_debug_msg);
        mViewPager = (CustomViewPager)mCusLayout.findViewById(R.id.viewpager);
        mIndicator = (CirclePageIndicator)mCusLayout.findViewById(R.id.indicator);
        trashcan = (ImageView) mCusLayout.findViewById(R.id.trashcan);
        gridviewParent = (FrameLayout) mCusLayout.findViewById(R.id.liveGrid);

        //
        trashcan.setOnDragListener(onDragListener_trashcan);

        //
        mViewPagerAdapter = new PagerAdapter(mFragment,childFragments);
        mViewPager.setAdapter(mViewPagerAdapter);

        //
        mIndicator = (CirclePageIndicator) mCusLayout.findViewById(R.id.indicator);
        mIndicator.setViewPager(mViewPager);
        mIndicator.setOnPageChangeListener(onPageChangeListener);

        // ViewPager keeps two pages on each side of the current one, so several child fragments
        // are alive at once; this is why the loops compare each child's page number with
        // mCurrentPosition.
        mViewPager.setOffscreenPageLimit(2);

    }

    /**
     * Registered through the indicator, which forwards pager events to it; notifyPageChange also
     * calls onPageSelected directly when the pager will not fire it.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Runs first so mCurrentPosition already holds the new page when the children are told
            // to start drawing below.
            updateView(position);
            Log.d(TAG,"onPageSelected:" +position+" mCurrentPosition:"+mCurrentPosition);
            // 手動觸發startOpenGLDrawing()
            if ((mFragment!=null)&&(mFragment.isAdded())) {
                // 考慮到pageViewAdapter可能會產生新的Fragment,所以startDrawing一司要兩個頁都要啟動
                List<Fragment> f = mFragment.getChildFragmentManager().getFragments(); // 如果Fragment是空的,根本不會觸發
                // Every attached child, not only the visible one, receives start=true together
                // with the current page number.
                if (f != null) {
                    for (Fragment frag : f) {
                        ((Fragment_MultiLiveview_Child) frag).setLiveViewStartOrStopDraw(true, mCurrentPosition);
                    }
                }


                // remake gridView
                setGridSize();
                // The grid is rebuilt because the new page can have a different row and column
                // count; setGridSize must run first so the new sizes are used.
                createGridView();
                setActionBarTitleByLayout();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            /*
            state=0 :毫無任何操作，閒置中
            state=1 :正在用手滑動
            state=2 :viewpager自動滾到適當位置
            */
        }
    };

    /**
     * Waits off the UI thread (300 ms, plus 1000 ms more if the device list is still empty after
     * that; checked only once), then selects the page on the UI thread. There are three branches:
     * page 0 always gets a manual onPageSelected(0); a different page relies on setCurrentItem
     * firing the listener; the same page needs a manual call because setCurrentItem fires nothing.
     */
    private void notifyPageChange() {
        Log.d(TAG,"notifyPageChange!!!!!" );
        new Thread(new Runnable() {
            public void run() {
                // sleep這件事,一定要在non UI thread才行
                // 等device connection 建立好, 才有資料回傳
                try {
                    Thread.sleep(300);
                    if(GeoDeviceManagement.getDeviceList().isEmpty()){
                        Log.e(TAG,"bbb_發現還是沒有任何device,所以再繼續睡一下吧!!");
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {e.printStackTrace();}

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page-0 branch calls onPageSelected manually even when
                        // setCurrentItem(0) also fires it, so page 0 is initialized even if the
                        // pager already shows it.
                        if ((mCurrentPosition==0)) {
                            mViewPager.setCurrentItem(0);
                            onPageChangeListener.onPageSelected(0); //為了初始化第0頁的
                            Log.i(TAG,"notifyPageChange()_mCurrentPosition==0 ,故需要手動執行onPageSelected(0)");
                        }else if(mViewPager.getCurrentItem()!=mCurrentPosition){
                            mViewPager.setCurrentItem(mCurrentPosition);  //為了初始化第mCurrentPosition頁的
                            Log.i(TAG,"notifyPageChange()_mCurrentPosition!=0 mCurrentPosition:"+mCurrentPosition+
                                    " ,mViewPager.getCurrentItem()!= mCurrentPosition ,所以直接setCurrentItem()");
                        }else {
                            // 頁面沒有改變, setCurrentItem()不會觸發onPageSelected(), 所以手動呼叫
                            mViewPager.setCurrentItem(mCurrentPosition);  //為了初始化第mCurrentPosition頁的
                            onPageChangeListener.onPageSelected(mCurrentPosition); //為了初始化第mCurrentPosition頁的
                            Log.i(TAG,"notifyPageChange()_mCurrentPosition!=0 mCurrentPosition:"+mCurrentPosition+
                                    " ,mViewPager.getCurrentItem()== mCurrentPosition ,所以要手動執行onPageSelected");
                        }
                        mIndicator.invalidate();
                    }
                });
            }
        }).start();
    }


    /**
     * Passes the changed device to setGridEmpty on every attached child; each child must be a
     * Fragment_MultiLiveview_Child for the cast to succeed.
     */
    public void refreshPage(MyDeviceInfoBean changedBean){
        if ((mFragment!=null) &&(mFragment.isAdded())) {
            List<Fragment> f = mFragment.getChildFragmentManager().getFragments();
            if (f != null) {
                for (Fragment frag : f) {
                    ((Fragment_MultiLiveview_Child) frag).setGridEmpty(changedBean);
                }
            }
        }
    }
    /**
     * Forwards the start or stop flag and the current page to every attached child.
     */
    public void refreshPage(boolean isStartDrawing){
        if ((mFragment!=null) &&(mFragment.isAdded())) {
            List<Fragment> f = mFragment.getChildFragmentManager().getFragments();
            if (f != null) {
                for (Fragment frag : f) {
                    ((Fragment_MultiLiveview_Child) frag).setRelayLiveViewStartOrStopDraw(isStartDrawing,mCurrentPosition);
                }
            }
        }
    }


    /**
     * Only the child whose page argument equals mCurrentPosition is marked disconnected and then
     * reconnected. If no device has this id, the lookup result is passed on as is.
     */
    public void reExcuteConnection(long dev_Oid){

        MyDeviceInfoBean touchDevice = GeoDeviceManagement.findDeviceByDeviceId(dev_Oid);  // touch device
        List<Fragment> frags = mFragment.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment frag : frags) {
                Fragment_MultiLiveview_Child childFrag = ((Fragment_MultiLiveview_Child) frag);
                int thisFragPage = frag.getArguments().getInt("thisFragmentPageNum");
                if(thisFragPage==mCurrentPosition) {
                    childFrag.setIsConnected(false);
                    childFrag.reExcuteConnect(touchDevice);
                }
            }
        }
    }

    /*------------------------------------------------
        GridView slide Related
       -------------------------------------------------*/

    private void gotoNextPage(){
        // Moves forward only while below GeoDeviceManagement.getGridViewMaxPage(). For example,
        // with a max of 3 and a current page of 2, nextPage is 3, which is not below 3, so nothing
        // happens.
        int nextPage = mCurrentPosition+1;

        int gridLastPageIndex = GeoDeviceManagement.getGridViewMaxPage();
        if(nextPage<gridLastPageIndex){
            updateView(nextPage);
            notifyPageChange();
        }
    }
    private void gotoPrePage(){
            // Works out to current minus one: current 2 gives 3, then 1. Current 0 gives -1, which
            // fails the check, so the page stays.
            int prevPage = mCurrentPosition+1;
            prevPage = prevPage - 2 ;
            if(prevPage>-1){
                updateView(prevPage);
                notifyPageChange();
            }
    }

    /**
     * An index at or beyond the list size falls back to page 0; for example, a size of 4 and a
     * page of 5 give 0. The pool task reads mCurrentPosition when it runs, not when it is queued.
     * The callback runs synchronously on the calling thread.
     */
    private void updateView(int page) {

        if ( page >= mPageLayoutBeanList.size() ){
            mCurrentPosition = 0;
            Log.e(TAG,"發生 index out of bound 的exception,強制切到第1頁");
        }else{
            mCurrentPosition = page;
        }


        ThreadPoolUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                PageLayoutBean pageObj = mPageLayoutBeanList.get(mCurrentPosition);
                lib.notifyJNIMapChangeByPage(pageObj);
            }
        });

        // notify fragment(out side)
        if(mCallBackFunction!=null){
            PageLayoutBean pageObj = mPageLayoutBeanList.get(mCurrentPosition);
            mCallBackFunction.changePage(pageObj);
        }
    }

    /**
     * Linear search on page_index; returns null when the list is null or no bean matches, and
     * setGridSize then uses the defaults.
     */
    private PageLayoutBean getLayoutSettingByPageIndex(int pageIndex) {
        if (mPageLayoutBeanList != null) {
            for (PageLayoutBean pageObj : mPageLayoutBeanList) {
                if (pageIndex == pageObj.getPage_index()) {
                    return pageObj;
                }
            }
        }
        return null;
    }

    /**
     * 切換到指定的頁面; 若ViewPager目前不在該頁才呼叫setCurrentItem().
     *
     * @param pageIndex 0 base page index
     */

    public void scrollToByPage(int pageIndex) {
         // updateView may clamp the index, so the comparison uses the clamped mCurrentPosition;
         // the animated setCurrentItem then fires onPageSelected through the listener.
         updateView(pageIndex);
         if (mViewPager.getCurrentItem() != mCurrentPosition) {
             mViewPager.setCurrentItem(mCurrentPosition,true);
             Log.i(TAG,"scrollToByPage()_mCurrentPosition!=0 mCurrentPosition:"+mCurrentPosition+
                     " ,mViewPager.getCurrentItem()!= mCurrentPosition ,所以直接setCurrentItem()");
        } else {
            Log.i(TAG, "scrollToByPage()_mCurrentPosition==highlight_page 目前是在同一頁,所以不需要做任何動作!!");
        }
    }

    /**
     * Unknown camera ids do nothing. For each layout entry of the camera, only entries whose page
     * key_id matches the current page's key_id send their grid index to every attached child.
     */
    public void highlightGrid(long cameraId) {
        MyDeviceInfoBean changedCamera = GeoDeviceManagement.findDeviceByDeviceId(cameraId);
        if(changedCamera!=null) {
            for (MyDeviceInfoBean.CameraLayoutBean cameraLayoutBean : changedCamera.getCameraLayout()) {

                int gridIndex = cameraLayoutBean.getGrid_index();
                PageLayoutBean pageLayoutBean = cameraLayoutBean.getPageLayoutObject();
                if(mPageLayoutBeanList.get(mCurrentPosition).getKey_id().equals(pageLayoutBean.getKey_id())){  //在同一頁
                    if ((mFragment!=null)&&(mFragment.isAdded())) {
                        List<Fragment> f = mFragment.getChildFragmentManager().getFragments();
                        if (f != null) {
                            for (Fragment frag : f) {
                                ((Fragment_MultiLiveview_Child) frag).highlightGridPostition(gridIndex);
                            }
                        }
                    }
                }  //whether in the same page?

            }
        }
    }

    /*------------------------------------------------
        Life Cycle call by "Fragment"
       -------------------------------------------------*/
    public void onResume() {
        // Order matters: size from the current page, then grid, then drawing. On the first resume
        // mCurrentPosition is -1, so no bean matches unless one has page_index -1, and the default
        // size is used.
        Log.d(TAG, "multi-view onResume");
        setGridSize();
        createGridView();
        startDrawingByIndex(mCurrentPosition);
    }

    /**
     * Stops drawing in every attached child; the matching start comes from onResume through
     * startDrawingByIndex.
     */
    public void onPause(){
            Log.d(TAG, "multi-view onPause");
            //對所有Fragment 都要STOP......
            if ((mFragment!=null)&&(mFragment.isAdded())) {
                List<Fragment> f = mFragment.getChildFragmentManager().getFragments();
                if (f != null) {
                    for (Fragment frag : f) {
                        ((Fragment_MultiLiveview_Child) frag).setLiveViewStartOrStopDraw(false, mCurrentPosition);
                    }
                }
            }
    }

    /**
     * Only updates the shared static flags; nothing is redrawn here.
     */
    public void setLiveViewParameter(boolean isShowConnectInfo,
                                     boolean isShowDeviceName,boolean isShowDeviceTime,
                                     boolean isShowDebugInfo,boolean isKeepRatio,boolean isEnableAvBuffer){
        mIsShowConnectionStatusInfo = isShowConnectInfo;
        mIsShowDeviceName = isShowDeviceName;
        mIsShowDeviceTime = isShowDeviceTime;
        mIsShowDebugInfo = isShowDebugInfo;
        mIsKeepRatio = isKeepRatio;
        mIsEnableAvBuffering = isEnableAvBuffer;
    }

    public void createGridView(){
        // The adapter is refreshed before the cells are rebuilt with the stored columns (X) and
        // rows (Y).
        mViewPagerAdapter.notifyDataSetChanged();
        createGridView(mGridViewSizeX,mGridViewSizeY);
    }

    /**
     * 在onResume時觸發,將會先setGridSize()->createGridView()
     * 1. portrait-oriented: default: row=3, colum=2.
     * 2. landscape-oriented: default: row=2,colum=3.
     */
    public void setGridSize(){
        // Landscape swaps the bean's values: a bean with colum_num 2 and row_num 3 gives X=2, Y=3
        // in portrait but X=3, Y=2 in landscape, and the defaults swap the same way.
        PageLayoutBean pageLayoutBean = getLayoutSettingByPageIndex(mCurrentPosition);
        if(pageLayoutBean!=null){
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mGridViewSizeY = pageLayoutBean.getColum_num();
                mGridViewSizeX = pageLayoutBean.getRow_num();
            }else {
                mGridViewSizeX = pageLayoutBean.getColum_num();
                mGridViewSizeY = pageLayoutBean.getRow_num();
            }
        }else { // 防呆機制:如果pageLayoutBean為空, 則使用預設大小
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mGridViewSizeY = DEFAULT_GRIDVIEW_X_IN_PORTRAIT;
                mGridViewSizeX = DEFAULT_GRIDVIEW_Y_IN_PORTRAIT;
            }else {
                mGridViewSizeX = DEFAULT_GRIDVIEW_X_IN_PORTRAIT;
                mGridViewSizeY = DEFAULT_GRIDVIEW_Y_IN_PORTRAIT;
            }
        }
        Log.d(TAG,"setGridSize ("+mGridViewSizeX+","+mGridViewSizeY+")");
    }


    /**
     * findViews must have run, because the adapter is used right after the list is replaced.
     * Fragments are rebuilt only if the computed page count changed.
     */
    public void setLayoutDataList(List<PageLayoutBean> pageLayoutList){
        mPageLayoutBeanList = pageLayoutList;
        createFragmentCountAndSetArguments();
        mViewPagerAdapter.notifyDataSetChanged();
    }

    public void setCallBackFunction(MultiLiveViewCallBackFunction callBackFunction){
        this.mCallBackFunction  = callBackFunction;
    }

    public Integer getVisiblePageLimit() {
        return visiblePageLimit;
    }

    /**
     * Takes effect only at the next fragment rebuild, such as in setLayoutDataList.
     */
    public void setVisiblePageLimit(Integer visiblePageLimit) {
        this.visiblePageLimit = visiblePageLimit;
    }

    /**
     * This setter and those below it need the inflated views, so they only work after
     * initialization succeeded.
     */
    public void setPageIndicatorBackGroundColor(@ColorRes int colorResId){
        mIndicator.setBackgroundResource(colorResId);
    }
    public void setPageIndicatorCircleNormalColor(@ColorInt int color){
        mIndicator.setPageColor(color);
    }
    public void setPageIndicatorCircleSelectedColor(@ColorInt int color){
        mIndicator.setFillColor(color);
    }
    public void setEnableGridItemLongClick(boolean isEnable) {
        mIsEnableGridItemLongClick = isEnable;
    }
    public void setGridItemEmptyIconResId(@DrawableRes Integer resId){
        mGridItemEmptyIconResId = resId;
    }
    /**
     * Despite sharing the name of the overload above, this one stores the OpenGL background enum
     * rather than an icon resource.
     */
    public void setGridItemEmptyIconResId(MyOpenGlBackGroundEnum openGlBackGroundEnum){
        mOpenGlBackGroundEnum = openGlBackGroundEnum;
    }

    public void setTrashcanItemDrawable(Drawable trashcanImageDrawable){
        // A null drawable leaves the current trashcan image in place.
        if(trashcanImageDrawable!=null) {
            trashcan.setImageDrawable(trashcanImageDrawable);
        }
    }

    /*------------------------------------------------
         * Interface
         *------------------------------------------------*/
    public interface MultiLiveViewCallBackFunction {
        /**
         * Called from updateView and after a successful drop on a grid cell or the trashcan.
         */
        void changePage(PageLayoutBean pageObj);
    }


     /*------------------------------------------------
        drag & drop
       -------------------------------------------------*/
    private View.OnDragListener onDragListener_gridviewItem = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Read for every event, but used only on drop; the cast expects the Integer tag set in
            // createGridView.
            Integer dragGridGlobalIndex = (Integer) v.getTag();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:  // when fragment creator call "startDrag(return true)" ,this section occur
                    // Every cell receives DRAG_STARTED, so this runs once per cell; the trashcan
                    // listener moves it into view at the same time.
                    trashcan.setVisibility(View.VISIBLE);
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:  //使用者施放動作
                    if ((mFragment!=null)&&(mFragment.isAdded())) {
                        // 考慮到pageViewAdapter可能會產生新的Fragment,所以startDrawing一司要兩個頁都要啟動
                        List<Fragment> f = mFragment.getChildFragmentManager().getFragments(); // 如果Fragment是空的,根本不會觸發
                        if (f != null) {
                            for (Fragment frag : f) {
                                Fragment_MultiLiveview_Child childFrag = ((Fragment_MultiLiveview_Child) frag);
                                int thisFragPage = frag.getArguments().getInt("thisFragmentPageNum");
                                if(thisFragPage==mCurrentPosition) {
                                    // notify fragment刷新address book
                                    childFrag.itemDropForGridView(dragGridGlobalIndex,event.getClipData().getItemAt(0),event.getClipData().getItemAt(1));
                                    if(mCallBackFunction!=null){
                                        PageLayoutBean pageObj = mPageLayoutBeanList.get(mCurrentPosition);
                                        mCallBackFunction.changePage(pageObj);
                                    }
                                }
                                else{
                                    childFrag.itemNotDropForGridView(event.getClipData().getItemAt(1));
                                }

                            }
                        }
                    }
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                    // Every cell that accepted the drag receives ENDED, so clearing the highlights
                    // (grid index -1) runs once per cell, and only for the current page's child.
                    if ((mFragment!=null)&&(mFragment.isAdded()))
                    {
                        // 考慮到pageViewAdapter可能會產生新的Fragment,所以startDrawing一司要兩個頁都要啟動

                        List<Fragment> f = mFragment.getChildFragmentManager().getFragments(); // 如果Fragment是空的,根本不會觸發
                        if (f != null)
                        {
                            for (Fragment frag : f)
                            {
                                Fragment_MultiLiveview_Child childFrag = ((Fragment_MultiLiveview_Child) frag);
                                int thisFragPage = frag.getArguments().getInt("thisFragmentPageNum");
                                if(thisFragPage==mCurrentPosition) {
                                    childFrag.cancleHighLight_AddressbookItem();
                                    childFrag.highlightGridPostition(-1);
                                }
                            }

                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };

     /**
      * The trashcan stays hidden off-screen and slides in only during a drag.
      */
     private View.OnDragListener onDragListener_trashcan = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // 移到父視圖的最底部
                    int bottomY = ((View) trashcan.getParent()).getHeight()-trashcan.getHeight();
                    trashcan.setY(bottomY);
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:  // 拖曳進入垃圾桶時震動
                    // Vibrates for 100 ms on entry; this needs the platform vibrate permission.
                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                case DragEvent.ACTION_DROP:
                    if ((mFragment!=null)&&(mFragment.isAdded())) {
                        // 考慮到pageViewAdapter可能會產生新的Fragment,所以startDrawing一司要兩個頁都要啟動
                        List<Fragment> f = mFragment.getChildFragmentManager().getFragments(); // 如果Fragment是空的,根本不會觸發
                        if (f != null) {
                            for (Fragment frag : f) {
                                Fragment_MultiLiveview_Child childFrag = ((Fragment_MultiLiveview_Child) frag);
                                int thisFragPage = frag.getArguments().getInt("thisFragmentPageNum");
                                if(thisFragPage==mCurrentPosition) {
                                    // notify fragment刷新address book
                                    childFrag.itemDropForTrancan(event.getClipData().getItemAt(0), event.getClipData().getItemAt(1));
                                    if(mCallBackFunction!=null){
                                        PageLayoutBean pageObj = mPageLayoutBeanList.get(mCurrentPosition);
                                        mCallBackFunction.changePage(pageObj);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // 移出畫面外
                    int parentSize = Math.max(((View) trashcan.getParent()).getHeight(),((View) trashcan.getParent()).getWidth());
                    trashcan.setY(-parentSize);
                    break;
                 default: break;
            }

            return true;
        }
    };

    /**
     * makes grid items.
     */
    private void createGridView(int columns, int rows) {
        /**
         * customGridItem layout:
         * ┌─────┬─────┐ ─
         * │grid │grid │ │
         * │item │item │ │
         * │(0) │(1) │ y
         * ├─────┼─────┤ │
         * │grid │grid │ │
         * │item │item │ │
         * │(2) │(3) │ ─
         * └─────┴─────┘
         * │ x │
         */
        RelativeLayout[] customGridItems = new RelativeLayout[rows * columns];
        // 先清空grid view item
        gridviewParent.removeAllViews();
        // One vertical LinearLayout holds one horizontal row per grid row.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        for (int y = 0; y < rows; y++) {
            LinearLayout horizonLinearLayout = new LinearLayout(mContext);
            // Height 0 with weight 1 makes every row take an equal share of the height; cells
            // below do the same with width.
            horizonLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            horizonLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int x = 0; x < columns; x++) {
                // Row-major index: with 2 columns, x=1, y=2 gives 1 + 2*2 = 5.
                int globalIndex = x + y * columns;
                customGridItems[globalIndex] = new RelativeLayout(mContext);
                customGridItems[globalIndex].setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1));
                // The id and tag both equal the index, and each rebuild reuses the ids starting
                // from 0. The drag listener reads the tag.
                customGridItems[globalIndex].setId(globalIndex);
                customGridItems[globalIndex].setTag(globalIndex); // 拖曳時以tag取得grid index
                customGridItems[globalIndex].setBackgroundResource(R.drawable.border_liveview_grid_item);
                customGridItems[globalIndex].setOnDragListener(onDragListener_gridviewItem);
                horizonLinearLayout.addView(customGridItems[globalIndex]);
            }
            linearLayout.addView(horizonLinearLayout);
        }
        gridviewParent.addView(linearLayout);
    }

    /**
     * 依照頁數產生childFragment (同一個Class但為不同的Fragment instance),
     * 並對每個Fragment設定它的page number.
     */
    private void createFragmentCountAndSetArguments(){
            // With no page list yet, nothing is built; setLayoutDataList calls this again once a
            // list arrives.
            if(mPageLayoutBeanList ==null){
                Log.d(TAG,"mPageLayoutBeanList==null,所以setChildFragmentArguments 失敗");
                return;
            }
            int originalSize = childFragments.size();  //原本加入viewPager 的Fragment數目

            // Page count is the smaller of the device-management max page and the list size,
            // capped further by visiblePageLimit. For example, max 5, list 4 and limit 2 give 2.
            int maxCountPage = Math.min(GeoDeviceManagement.getGridViewMaxPage(), mPageLayoutBeanList.size());
            if(visiblePageLimit!=null && visiblePageLimit<maxCountPage){
                maxCountPage = visiblePageLimit;
            }

            // Only the count is compared: an unchanged count keeps the old fragments and arguments
            // even if the list contents changed.
            if(originalSize==maxCountPage){
                Log.d(TAG,"頁數不變,所以不需要createFragmentCountAndSetArguments()");
                return;
            }
            // A changed count discards every old fragment and creates new instances, including for
            // pages that already existed.
            childFragments.clear();
            for(int i=0;i<maxCountPage;i++){  //產生對應的第幾頁的index
                childFragments.add(Fragment.instantiate(mContext,Fragment_MultiLiveview_Child.class.getName())); //instantialize a class fragment obj
            }
            for(int fragPageNum=0;fragPageNum<childFragments.size();fragPageNum++){
                Fragment frag = childFragments.get(fragPageNum);
                Bundle bundle = new Bundle();
                // Pages are numbered 0 to n-1 in list order; the drop and reconnect loops compare
                // this argument with mCurrentPosition.
                bundle.putInt("thisFragmentPageNum",fragPageNum);
                frag.setArguments(bundle);
            }
    }

    private void notifyChildFragmentToStopAllDrawing(){
        // 通知所有Fragment_MultiLiveview_Child停止繪製
        if ((mFragment!=null)&&(mFragment.isAdded())) {
            // Same loop as onPause, run here when the view leaves the window.
            List<Fragment> f = mFragment.getChildFragmentManager().getFragments();
            if (f != null) {
                for (Fragment frag : f) {
                    ((Fragment_MultiLiveview_Child) frag).setLiveViewStartOrStopDraw(false, mCurrentPosition);
                }
            }
        }
    }

    /**
     * Walks the list in order, clearing the title for each bean before the match and setting the
     * matching bean's title. For example, with a current page of 2 and beans indexed 0, 1, 2, the
     * title is cleared twice and then set. If nothing matches, the title ends empty. Only
     * AppCompat activities with a support action bar are touched.
     */
    private void setActionBarTitleByLayout(){
        if(mContext!=null){
            FragmentActivity fragAct = (FragmentActivity) mContext;
            if(mPageLayoutBeanList!=null)
            for(PageLayoutBean pageObj:mPageLayoutBeanList) {
                    if (mCurrentPosition == pageObj.getPage_index()) {
                        if(fragAct instanceof AppCompatActivity){   // activity-ui has action bar
                            AppCompatActivity appCompatAct = ((AppCompatActivity) fragAct);
                            if(appCompatAct.getSupportActionBar()!=null){
                                appCompatAct.getSupportActionBar().setTitle(pageObj.getTitle());
                            }
                        }
                        break;
                    }
                    else {
                        if(fragAct instanceof AppCompatActivity){   // activity-ui has action bar
                            AppCompatActivity appCompatAct = ((AppCompatActivity) fragAct);
                            if(appCompatAct.getSupportActionBar()!=null){
                                appCompatAct.getSupportActionBar().setTitle("");
                            }
                        }
                    }
            }
        }
    }

    private void reSetActionBarTitleByLayout(){
        if((mFragment!=null) &&(mFragment.isAdded())){
            // Uses the platform action bar, not the support action bar used above.
            ActionBar actionBar = mFragment.getActivity().getActionBar();
            actionBar.setTitle("");
        }
    }

}
