/*
 * Shows a camera snapshot under a 16-by-16 mask overlay and lets the user switch cells on and off
 * by tapping, or by holding and dragging to cover a rectangle of cells. onCreate reads the
 * starting mask cell indices and the device id from the intent, gets a snapshot URL for that id,
 * and then builds the views. findViews downloads the bitmap in an AsyncTask; when it arrives, a
 * RectMaskView sized to the fitted image is placed over it, the stored cells are restored, and a
 * touch listener is attached. The mask state lives in paintLists, 256 entries indexed col + row *
 * 16, which the touch handler, the Clear menu item and the reset helpers rewrite in place before
 * redrawing through rectMaskView.onDrawRect. setListener separately sizes a GridLayout of
 * MaskGridView cells to the same fitted image area.
 */
package tw.com.quarotor.mygvcam;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.mygvcam.myview.MaskGridView;
import tw.com.quarotor.mygvcam.myview.RectMaskView;
import tw.com.quarotor.mygvcam.myview.RectMaskView.PaintStatus;
import tw.com.quarotor.mygvcam.myview.ZoomView;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;

public class PrivateMaskActivity extends AppCompatActivity implements MaskGridView.OnToggledListener {

    /**
     * Built from the runtime class's simple name, so every log line from this activity shares one
     * tag.
     */
    private final String TAG = getClass().getSimpleName();
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
    /**
     * The touch listener compares privateMaskState against DELETE_PRIVATE_MASK to decide whether a
     * gesture clears cells; recognizeMode produces either ADD_PRIVATE_MASK or DELETE_PRIVATE_MASK.
     */
    private static final String ADD_PRIVATE_MASK = "add";
    private static final String DELETE_PRIVATE_MASK = "delete";
    private static final String CLEAR_ALL_PRIVATE_MASK = "clear all";
    private static final String MOVE_ZOOM_VIEW = "zoom";
    private static final String GET_DRAWABLE_COLOR = "color";

    private ArrayList<Integer> selectedViewsArray = new ArrayList<Integer>();

    // parameter from last activity
    private Long deviceId = null;
    private Boolean isZoomAble = true;
    //Lists
    private ArrayList<Position> selectedListShow = new ArrayList<>();
    /**
     * Holds the mask cell indices (col + row * 16) taken from the "cloudDeviceConfigInfoBean"
     * extra. It stays null if the extras are missing or the cast fails, and then no cells are
     * restored.
     */
    private ArrayList<Integer> motionAreaUnDetectList = null;//還原回去的Mask
    private ArrayList<Integer> selectedViewToServer1024 = null;

    private ArrayList<Position> selectPositionList1024 = new ArrayList<>();

    // view layout
    private GridLayout gridLayoutViewContainer;
    private LinearLayout vg_container;
    private MaskGridView[] myViews;
    private RelativeLayout vg_snapshotContainer;
    private Toolbar toolbar;
    private RectMaskView rectMaskView;


    // Imageview
    private ImageView iv_snapShot;
    /**
     * Stays empty unless deviceId was read, and in that case the later download yields no bitmap.
     */
    private String snapShotUrl = "";
    private int bitMapHigh = 0;
    private int bitMapWidth = 0;
    /**
     * The container space left over after fit-center scaling, in pixels. Half of each value is the
     * offset of the image from the container's left or top edge.
     */
    private float calculateRemoveImageWidth = 0;
    private float calculateRemoveImageHeight = 0;

    /**
     * The on-screen size of the snapshot after fit-center scaling. It is written both by the
     * download callback and by the grid layout listener.
     */
    private float imageScaledWidth = 0;
    private float imageScaledHeight = 0;
    /**
     * The mask state: one PaintStatus per cell of the 16-by-16 grid, indexed col + row * 16. It is
     * filled in findViews and is always rebuilt in place, so every holder of this list sees the
     * same object.
     */
    private ArrayList<PaintStatus> paintLists = new ArrayList<>();

    /**
     * A preview copy of paintLists with the current drag rectangle marked TRIGGER. It is drawn
     * while dragging so paintLists keeps the real state until ACTION_UP.
     */
    private ArrayList<PaintStatus> paintTriggerLists = new ArrayList<>();
    private ArrayList<PaintStatus> paintTriggerLastTimeLists = new ArrayList<>();
    private ZoomView zoomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(this, R.layout.private_mask_grid_activity, null);
        // Any failure while reading the extras is swallowed. Bundle.getLong returns 0 for a
        // missing key, so deviceId becomes 0L rather than null whenever the extras bundle itself
        // exists.
        try {
            Bundle bundle = getIntent().getExtras();
            motionAreaUnDetectList = (ArrayList<Integer>) bundle
                    .getSerializable("cloudDeviceConfigInfoBean");

            deviceId = bundle.getLong("deviceId");


        } catch (Exception e) {
            e.printStackTrace();
        }
        zoomView = new ZoomView(PrivateMaskActivity.this);
        zoomView.disableZoomView(false);
        // The content view must be set before findViews, setListener and setToolbar, because all
        // three look up views by id.
        this.setContentView(rootView);

        // setListener must run after findViews, since it uses gridLayoutViewContainer and myViews,
        // which findViews creates.
        if(deviceId != null)
            snapShotUrl = lib.sendFavorDevicesGetDataRequest_getSnapshotUrl(deviceId);
        //Find the views
        findViews();
        //set the listener
        setListener();
        //自訂的Toolbar
        setToolbar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The keep-screen-on flag is re-evaluated each time the activity becomes visible, so a
        // changed preference takes effect when the user returns to this screen.
        if (ConfigSharedPreferencesUtil.isWakelock(PrivateMaskActivity.this, PreferenceManager.getDefaultSharedPreferences(PrivateMaskActivity.this)))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come first, or getSupportActionBar would have no toolbar-backed
        // action bar to configure.
        setSupportActionBar(toolbar);
        //設定是否有帶回上一頁的功能
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //設定要不要之Home鍵
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    //設定選單內容，利用privatemask_items.xml檔案為選單內容
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.privatemask_items, menu);
        return true;
    }

    //當選單在手機螢幕被選取後所會被執行的動作
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only Clear changes anything; the other known items consume the selection and return true
        // without acting.
        switch (item.getItemId()) {

            case R.id.getbackgroundcolor:
                return true;
            case R.id.delete:
                return true;
            case R.id.add:

                return true;
            case R.id.clear:
                // Clear resets the colours of the grid cell views, and also paintLists and the
                // overlay once it exists.
                for (int i = 0; i < myViews.length; i++) {
                    MaskGridView maskGridView = myViews[i];
                    //直接變成normal.
                    maskGridView.changeViewColor("normal", maskGridView);
                }
                // rectMaskView exists only after the snapshot has downloaded and been laid out,
                // and clearView dereferences it.
                if (rectMaskView != null) {
                    clearView();
                }
                return true;
            case R.id.move:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void findViews() {
        // Image
        vg_snapshotContainer = (RelativeLayout) findViewById(R.id.vg_snapshot_container);
        // Layout
        vg_container = (LinearLayout) findViewById(R.id.vg_container);
        iv_snapShot = (ImageView) findViewById(R.id.iv_snap_shot);

        // All 256 cells start as UNSELECT. The list must be full before onPostExecute restores
        // cells with set(), and that callback cannot run before this loop finishes.
        for (int i = 0; i < 256; i++) {
            paintLists.add(PaintStatus.UNSELECT);
            Log.d(TAG,"paintLists : "+i+" "+ paintLists.get(i));
        }

        // An empty URL is only logged. The task still runs, and new URL("") throws
        // MalformedURLException, an IOException, so getBitmapFromURL returns null.
        if(TextUtils.isEmpty(snapShotUrl)) {
            Log.e(TAG, "AAA_snapShotUrl is empty");
        }

        // doInBackground runs off the UI thread and onPostExecute runs on it, so every view change
        // is made in onPostExecute. doInBackground reads the snapShotUrl field and ignores the
        // argument passed to execute.
        AsyncTask<String, Void, Bitmap> bitMapTask = new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... str) {
                return getBitmapFromURL(snapShotUrl);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {

                // A null bitmap, from a failed download or decode, means no overlay and no touch
                // handling are ever set up.
                if (bitmap != null) {
                    iv_snapShot.setImageBitmap(bitmap);
                    iv_snapShot.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Log.d(TAG, "AAA_Bitmap h: " + bitmap.getHeight() + " w: " + bitmap.getWidth());

                    bitMapHigh = bitmap.getHeight();
                    bitMapWidth = bitmap.getWidth();

                    // The container size is read at the moment the download finishes. If the
                    // container has not been laid out yet, w and h are 0, imageScaledWidth becomes
                    // 0 and no overlay is created. For example, a 1080x800 container and a
                    // 1920x1080 bitmap give a scale of min(0.741, 0.5625) = 0.5625, an image of
                    // 1080x607.5, and leftover space of 0 wide and 192.5 high.
                    int w = vg_snapshotContainer.getWidth();
                    int h = vg_snapshotContainer.getHeight();

                    //計算Bitmap進來 之後圖片本身的長寬為何?
                    if (bitMapHigh != 0 && bitMapWidth != 0) {

                        float widthScaleFactor = (float) w / bitMapWidth;
                        float higthScaleFactor = (float) h / bitMapHigh;

                        float scaleFactor = Math.min(higthScaleFactor, widthScaleFactor);

                        imageScaledWidth = bitMapWidth * scaleFactor;
                        imageScaledHeight = bitMapHigh * scaleFactor;

                            calculateRemoveImageHeight = h - imageScaledHeight;
                            calculateRemoveImageWidth = w - imageScaledWidth;
                        Log.d(TAG, "AAA_imageScaledWidth :" + imageScaledWidth + ",imageScaledHeight:" + imageScaledHeight);
                    }
                    // The overlay is created only once and sized to the scaled image, so its own
                    // width and height are the area that calculateWhichView divides into cells.
                    if (imageScaledWidth != 0 && rectMaskView == null) {
                        rectMaskView = new RectMaskView(PrivateMaskActivity.this);

                        rectMaskView.setPaintColor(Color.RED, Color.YELLOW, Color.BLUE);
                        RelativeLayout.LayoutParams rectMaskView_parames = new RelativeLayout.LayoutParams((int) imageScaledWidth, (int) imageScaledHeight);
                        vg_snapshotContainer.addView(rectMaskView, rectMaskView_parames);
                    }

                    //Mask in the Rect by diff paint.
                    if (rectMaskView != null) {
                        // This centres the overlay over the image, allowing for rounding to whole
                        // multiples of 16. With the 1080x607.5 example, 607.5/16 rounds to 38,
                        // giving 608 and a diff of -0.5, so the top margin is round(96.25 - 0.25)
                        // = 96. Likewise 1080/16 = 67.5 rounds to 68, giving 1088 and a diff of
                        // -8, so the left margin is round(0 - 4) = -4.
                        float imageScaledWidth_int = imageScaledWidth / 16;
                        float imageScaledHeight_int = imageScaledHeight / 16;
                        int w_diff = Math.round(imageScaledWidth_int) * 16;
                        int h_diff = Math.round(imageScaledHeight_int) * 16;

                        float drawImageWidth_diff = imageScaledWidth - w_diff;
                        float drawImageHeigh_diff = imageScaledHeight - h_diff;
                        int calculateRemoveImageWidth_int = Math.round(calculateRemoveImageWidth / 2 + drawImageWidth_diff / 2);
                        int calculateRemoveImageHeight_int = Math.round(calculateRemoveImageHeight / 2 + drawImageHeigh_diff / 2);
                        // The overlay was added with RelativeLayout.LayoutParams, a
                        // MarginLayoutParams subclass, so the margins apply and requestLayout
                        // moves it.
                        if (rectMaskView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                            ((ViewGroup.MarginLayoutParams) rectMaskView.getLayoutParams()).setMargins(calculateRemoveImageWidth_int, calculateRemoveImageHeight_int, 0, 0);
                            rectMaskView.requestLayout();
                        }
                        // Existing masks are restored from the cell indices held in
                        // motionAreaUnDetectList. An index outside 0..255 would throw
                        // IndexOutOfBoundsException.
                        if(paintLists!=null && motionAreaUnDetectList != null){
                            for (int i = 0; i < motionAreaUnDetectList.size(); i++) {
                                paintLists.set(motionAreaUnDetectList.get(i), PaintStatus.SELECT);
                            }

                        }

                        // This first draw shows the restored mask before any touch.
                        rectMaskView.onDrawRect(paintLists);
                        // The listener keeps state in its own fields across the events of one
                        // gesture. DOWN toggles the touched cell. MOVE, once at least
                        // MIN_CLICK_DURATION has passed since DOWN, previews a rectangle. UP
                        // applies the mode chosen at DOWN to every cell in that rectangle.
                        rectMaskView.setOnTouchListener(new View.OnTouchListener() {
                            private long startClickTime;
                            // This is the hold time in milliseconds, measured from ACTION_DOWN,
                            // before move events start building a rectangle.
                            private static final int MIN_CLICK_DURATION = 1000;
                            ArrayList<PaintStatus> selectPainListBackUp = new ArrayList<>();
                            private boolean longClickActive = false;
                            private ArrayList<Position> selectPositionList = new ArrayList<>();
                            private ArrayList<Integer> triggerSelectResultForActionUpDrawRedList = new ArrayList<>();
                            private ArrayList<Integer> actionMoveRectList = new ArrayList<>();
                            // This is set at ACTION_DOWN from the touched cell's state before it
                            // is toggled, and ACTION_UP reuses it. Starting on a SELECT cell
                            // therefore puts the whole drag in delete mode, and every rectangle
                            // cell becomes UNSELECT.
                            String privateMaskState = "";

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                int x = (int) event.getX();
                                int y = (int) event.getY();

                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:

                                        Log.d(TAG, "aaa_ACTION_DOWN getX: " + x + " getY: " + y);
                                        // longClickActive is set on every DOWN and reset only in
                                        // the ACTION_UP branch, so a second DOWN during an active
                                        // gesture is ignored.
                                        if (!longClickActive) {
                                            longClickActive = true;
                                            this.startClickTime = Calendar.getInstance().getTimeInMillis();
                                            //計算在哪一格打的點
                                            Position newClickPosistion = calculateWhichView(x, y, 0f, true);

                                            //對應到data index
                                            int index = newClickPosistion.xSelectPosition + newClickPosistion.ySelectPosition * 16;
                                            //Paint mask by data index.
                                            if (paintLists != null && index >= 0 && index < 256) {
                                                // The mode is read before the cell is written, so
                                                // the same tap both decides the mode and flips the
                                                // cell: SELECT becomes UNSELECT, and anything else
                                                // becomes SELECT.
                                                if(paintLists.size() == 256) { //判斷當初的mask是什麼顏色，去繪製他原本的顏色。
                                                    privateMaskState = recognizeMode(index);
                                                    if (privateMaskState.equals(DELETE_PRIVATE_MASK)) {
                                                        paintLists.set(index, PaintStatus.UNSELECT);
                                                    } else {
                                                        paintLists.set(index, PaintStatus.SELECT);
                                                    }
                                                    rectMaskView.onDrawRect(paintLists);
                                                }
                                            }
                                        }
                                        break;

                                    case MotionEvent.ACTION_MOVE:
                                        Log.d(TAG, "aaa_ACTION_MOVE getX: " + x + " getY: " + y);
                                        // Moves within the first 1000 ms after DOWN are ignored,
                                        // so a quick swipe changes only the cell touched at DOWN.
                                        if (longClickActive && (Calendar.getInstance().getTimeInMillis() - this.startClickTime) >= MIN_CLICK_DURATION) {
                                            Log.d(TAG, "aaa_ACTION_MOVE LongClick ");
                                            Position newClickPosistion = calculateWhichView(x, y, 0f, true);

                                            // Every qualifying move position is appended. The
                                            // first entry becomes one corner of the rectangle and
                                            // the newest entry the opposite corner. The first
                                            // entry is the first move after the hold time, not the
                                            // DOWN position.
                                            selectPositionList.add(newClickPosistion);
                                            // 使用我點的位置，計算我現在要長按的位置
                                            int index_Long_Click = newClickPosistion.xSelectPosition + newClickPosistion.ySelectPosition * 16;
                                            //longclick 的時候畫粉紅色;
                                            if (paintLists != null && index_Long_Click > 0 && index_Long_Click < 256) {
                                                // A fresh copy is taken on each move, so cells that
                                                // leave the rectangle fall back to their real
                                                // paintLists state in the preview.
                                                paintTriggerLists = new ArrayList<>(paintLists);
                                                paintTriggerLists.set(index_Long_Click, PaintStatus.TRIGGER);
                                                if(paintTriggerLists != null){
                                                    rectMaskView.onDrawRect(paintTriggerLists);
                                                }
                                            }
                                            //從原本的paintlist 算出來我要粉紅色繪製幾個點的資訊。
                                            ArrayList<Integer> triggerSelectResultList;
                                            // The rectangle is recomputed from the whole position
                                            // list on every move, and the result is kept so
                                            // ACTION_UP can apply it.
                                            triggerSelectResultList = findWhichPartYouSelectMakeASquare(selectPositionList, true);
                                            triggerSelectResultForActionUpDrawRedList = triggerSelectResultList;

                                             if(paintTriggerLists != null){
                                                 for (int i = 0; i < triggerSelectResultList.size(); i++) {
                                                     int indexTrigger = triggerSelectResultList.get(i);
                                                     if(indexTrigger > 0 && indexTrigger < 256) {
                                                         paintTriggerLists.set(indexTrigger, PaintStatus.TRIGGER);
                                                     }
                                                 }
                                                 rectMaskView.onDrawRect(paintTriggerLists);
                                             }

                                            //範圍改變時才更新記錄的範圍。
                                            if(actionMoveRectList!=null) {
                                                if (actionMoveRectList.size() >= 0 && !isTwoArrayListSame(actionMoveRectList, triggerSelectResultList)) {
                                                    Log.d(TAG, "AAA_isTwoArrayListSame not same ");
                                                    actionMoveRectList = triggerSelectResultList;
                                                }
                                            }
                                        }
                                        // The move event is consumed here so the overlay keeps
                                        // receiving the rest of the gesture.
                                        return true;
                                    case MotionEvent.ACTION_UP:
                                        Log.d(TAG, "aaa_ACTION_UP getX: " + x + " getY: " + y);
                                        // A plain tap also reaches this branch, but its rectangle
                                        // list is empty, so only the toggle made at DOWN remains.
                                        if(longClickActive) {

                                            longClickActive = false;
                                            if(triggerSelectResultForActionUpDrawRedList != null && triggerSelectResultForActionUpDrawRedList.size()>0 && paintLists != null) {
                                                //change the paintlist color.
                                                for (int i = 0; i < triggerSelectResultForActionUpDrawRedList.size(); i++) {
                                                    int mask_index = triggerSelectResultForActionUpDrawRedList.get(i);
                                                    if (mask_index > 0 && mask_index < 256) {
                                                        if (privateMaskState.equals(DELETE_PRIVATE_MASK)) {
                                                            paintLists.set(mask_index, PaintStatus.UNSELECT);

                                                        } else {
                                                            paintLists.set(mask_index, PaintStatus.SELECT);
                                                        }
                                                    }
                                                }
                                                rectMaskView.onDrawRect(paintLists);
                                            }
                                        }
                                        // The per-gesture lists are emptied so the next gesture
                                        // starts a new rectangle. The rectangle lists may share
                                        // one object after a move, which clear handles.
                                        selectPositionList.clear();

                                        triggerSelectResultForActionUpDrawRedList.clear();
                                        actionMoveRectList.clear();

                                        paintTriggerLists.clear();
                                        break;
                                    default:
                                        break;
                                }
                                // Returning true for every action keeps the overlay as the target
                                // of the whole touch sequence.
                                return true;
                            }
                        });
                    }
                }
                super.onPostExecute(bitmap);
            }
        };
        bitMapTask.execute(snapShotUrl);

        // The column and row counts come from the layout resource. Cell views are stored at col +
        // row * columnCount, and that same index is kept as the view tag; setListener relies on
        // this order.
        gridLayoutViewContainer = (GridLayout) findViewById(R.id.grid_layout_view_container);
        gridLayoutViewContainer.removeAllViews();

        int columnCount = gridLayoutViewContainer.getColumnCount();
        int rowCount = gridLayoutViewContainer.getRowCount();

        myViews = new MaskGridView[columnCount * rowCount];
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                MaskGridView motionAreaGridView = new MaskGridView(this, col, row);
                motionAreaGridView.setOnToggledListener(this);
                motionAreaGridView.setBackground(getResources().getDrawable(R.drawable.mask_grid_shape));
                int index = col + (row * columnCount);
                myViews[index] = motionAreaGridView;
                motionAreaGridView.setTag(index);
                gridLayoutViewContainer.addView(motionAreaGridView);
            }
        }
    }

    /**
     * rectMaskView display different part of the mask -->in diff color paintLists:
     * In this list is 256
     */

    private void SelectAllView() {

        if(paintLists !=null) {
            paintLists.clear();
            for (int i = 0; i < 256; i++) {
                paintLists.add(PaintStatus.SELECT);
            }
        }
        rectMaskView.onDrawRect(paintLists);
    }

    /**
     * Same as SelectAllView but with every cell UNSELECT. The Clear menu item calls it only once
     * the overlay exists.
     */
    private void clearView() {
        if(paintLists!=null) {
            paintLists.clear();
            for (int i = 0; i < 256; i++) {
                paintLists.add(PaintStatus.UNSELECT);
            }
        }
        rectMaskView.onDrawRect(paintLists);
    }

    /**
     * This returns the mask to the cells received from the intent, dropping any edits. An index
     * outside 0..255 in motionAreaUnDetectList would throw on set.
     */
    private void resetView() {
        //清空paintLists 後，將他們塗色成全部都透明
        if(paintLists != null){
            paintLists.clear();
            for (int i = 0; i < 256; i++) {
                paintLists.add(PaintStatus.UNSELECT);
            }
        }

        //原本有值的部分塗成 SELECT
        if(motionAreaUnDetectList != null){
            for (int i = 0; i < motionAreaUnDetectList.size(); i++) {
                paintLists.set(motionAreaUnDetectList.get(i), PaintStatus.SELECT);
            }
        }
        rectMaskView.onDrawRect(paintLists);
    }

    /**
     * Lists of equal size are reported as the same without their contents being compared. For
     * different sizes, the result is false only when exactly one list contains all of the other.
     * For example, [1,2] against [1,2,3] gives false, while [1,2] against [3,4,5] gives true.
     */
    private Boolean isTwoArrayListSame(ArrayList<Integer> old1, ArrayList<Integer> new2){

        boolean resultList = true;

        int listSize_1 = old1.size();
        int listSize_2 = new2.size();
        if(listSize_1 != listSize_2){
            ArrayList<Integer> paintLists_new = new ArrayList<>(old1);
            ArrayList<Integer> shouldPaintLists_new = new ArrayList<>(new2);
            List<Integer> paintLists_clone_a = new ArrayList<>(paintLists_new);
            List<Integer> paintLists_clone_b = new ArrayList<>(shouldPaintLists_new);
            if(paintLists_clone_a.containsAll(paintLists_clone_b) != paintLists_clone_b.containsAll(paintLists_clone_a)){
                resultList = false;
            }

        }
        Log.d(TAG,"AAA_resultList : "+resultList);
        return resultList;

    }
    /**
     * This blocks on the network, so it is called only from doInBackground. Any IOException,
     * including a malformed or empty URL, returns null, and BitmapFactory.decodeStream also
     * returns null when the data cannot be decoded.
     */
    private static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);

            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * the mask view is grid 16 * 16
     **/
    private Position calculateWhichView(int x, int y, float calculateRemoveImageWidth, boolean is16DrawDiff) {
        Position newPositionAndStatus = new Position();
        int grid_view_count = 16;
        if (!is16DrawDiff) {
            grid_view_count = 32;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int gridLayoutHeight = rectMaskView.getHeight();
        int gridLayoutWidth = rectMaskView.getWidth();

        //扣掉圖片左右留白的寬度
        gridLayoutWidth = gridLayoutWidth - Math.round(calculateRemoveImageWidth);
        //算出每個grid的格子寬跟高
        int oneGridWidth = gridLayoutWidth / grid_view_count;
        int oneGridHeight = gridLayoutHeight / grid_view_count;
        Log.d(TAG, "AAA_now x :" + x / (oneGridWidth) + " y : " + y / (oneGridHeight));

        // Half of the offset is subtracted because the leftover width is split evenly on both
        // sides of the image.
        int xPosition = (x - Math.round(calculateRemoveImageWidth) / 2) / (oneGridWidth);
        int yPosition = y / (oneGridHeight);

        //算出點選的位置。
        newPositionAndStatus.xSelectPosition = xPosition;
        newPositionAndStatus.ySelectPosition = yPosition;
        // Clamping keeps a touch on the overlay's edge, or a rounding remainder, inside the
        // 16-by-16 grid, so col + row * 16 stays within 0..255.
        if (newPositionAndStatus.xSelectPosition >= 16) {
            newPositionAndStatus.xSelectPosition = 15;
        } else if (newPositionAndStatus.xSelectPosition < 0) {
            newPositionAndStatus.xSelectPosition = 0;
        }
        if (newPositionAndStatus.ySelectPosition >= 16) {
            newPositionAndStatus.ySelectPosition = 15;
        } else if (newPositionAndStatus.ySelectPosition < 0) {
            newPositionAndStatus.ySelectPosition = 0;
        }
        return newPositionAndStatus;
    }


    /**
     * The global layout callback runs on every layout pass of the grid container. It recomputes
     * the fitted image size from the container's own size and sizes each MaskGridView cell to
     * match. Until the bitmap arrives, bitMapHigh and bitMapWidth are 0, so the previous image
     * values are reused; these start at 0.
     */
    private void setListener() {

        //版面改變時，依圖片比例重新計算每個格子的大小與位置
        gridLayoutViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int width = gridLayoutViewContainer.getWidth();
                        int height = gridLayoutViewContainer.getHeight();

                        int col = gridLayoutViewContainer.getColumnCount();
                        int row = gridLayoutViewContainer.getRowCount();

                        if (bitMapHigh != 0 && bitMapWidth != 0) {
                            float widthScaleFactor = (float) width / bitMapWidth;
                            float higthScaleFactor = (float) height / bitMapHigh;

                            float scaleFactor = Math.min(higthScaleFactor, widthScaleFactor);

                            // These writes share the fields used by the download callback, so
                            // whichever of the two runs last sets the values seen elsewhere.
                            imageScaledWidth = bitMapWidth * scaleFactor;
                            imageScaledHeight = bitMapHigh * scaleFactor;

                            calculateRemoveImageHeight = height - imageScaledHeight;
                            calculateRemoveImageWidth = width - imageScaledWidth;
                        }
                        // For example, 1080 / 16 = 67.5 rounds to 68 pixels per cell, so 16 cells
                        // take 1088 pixels.
                        int gridItemWidth = Math.round(imageScaledWidth / col);
                        int gridItemHeight = Math.round(imageScaledHeight / row);

                        for (int r = 0; r < row; r++) {
                            for (int c = 0; c < col; c++) {
                                int i = c + (r * col);
                                // The index matches the order of creation in findViews, which
                                // holds as long as the column and row counts are unchanged.
                                GridLayout.LayoutParams params = (GridLayout.LayoutParams) myViews[i].getLayoutParams();

                                params.width = gridItemWidth;
                                params.height = gridItemHeight;
                                params.setMargins(0, 0, 0, 0);

                                myViews[i].setLayoutParams(params);

                            }
                        }

                        // This is the total rounding error across the row. For example, (67.5 -
                        // 68) * 16 = -8, so the left padding is round(0 / 2 - 8 / 2) = -4. The
                        // height uses the column count as well.
                        float drawImageWidth_diff = (imageScaledWidth / col - Math.round(imageScaledWidth / col)) * col;
                        float drawImageHeigh_diff = (imageScaledHeight / col - Math.round(imageScaledHeight / col)) * col;

                        int calculateRemoveImageWidth_int = Math.round(calculateRemoveImageWidth / 2 + drawImageWidth_diff / 2);
                        int calculateRemoveImageHeight_int = Math.round(calculateRemoveImageHeight / 2 + drawImageHeigh_diff / 2);

                        //盡量不要 set 在margin上，直接Padding上去
                        gridLayoutViewContainer.setPadding(calculateRemoveImageWidth_int, calculateRemoveImageHeight_int, 0, 0);

                    }
                }
        );

    }

    /**
     * Toggles from the grid cells are received but have no effect on paintLists or the overlay.
     */
    public void OnToggled(MaskGridView view, boolean on) {
    }

    /**
     * SELECT maps to delete mode and UNSELECT to add mode. Any other state, such as TRIGGER,
     * yields an empty string, which the touch listener treats as add.
     */
    private String recognizeMode(int index) {
        String modeResult = "";
        PaintStatus g = paintLists.get(index);

        if(PaintStatus.SELECT.equals(g)){
            modeResult = DELETE_PRIVATE_MASK;
        }else if(PaintStatus.UNSELECT.equals(g)){
            modeResult = ADD_PRIVATE_MASK;
        }
        return modeResult;

    }
    /**
     * @param triggerFindAreaArray longClick 的過程會經過點
     * @param redPartArrayBefore   之前的點
     * @param redPartAfterArray    要重畫的列表
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private ArrayList<PaintStatus> filterTheMaskWhichIsSelect(ArrayList<Integer> triggerFindAreaArray, String mode, ArrayList<Integer> redPartArrayBefore, ArrayList<PaintStatus> redPartAfterArray) {
        ArrayList<PaintStatus> redPartLists = new ArrayList<PaintStatus>();
        Set<Integer> triggerUnionRedPart = new HashSet();
        Set<Integer> diffSet = new HashSet();
        Set<Integer> redPartBeforeSet = new HashSet();
        Set<Integer> findTriggerSet = new HashSet();
        Set<Integer> redPartSet = new HashSet();

        if(paintLists != null) {
            for (int i = 0; i < paintLists.size(); i++) {
                PaintStatus g = paintLists.get(i);

                if (PaintStatus.SELECT.equals(g)) {
                    redPartSet.add(i);
                    Log.d(TAG, "AAA_選取的 redPartSet " + i);

                }
            }
        }
        if(triggerFindAreaArray != null) {
            for (int i = 0; i < triggerFindAreaArray.size(); i++) {
                findTriggerSet.add(triggerFindAreaArray.get(i).intValue());
                Log.d(TAG, "AAA_選取的 paintTriggerLists " + i);
            }
        }

        if(redPartArrayBefore !=null) {
            for (int i = 0; i < redPartArrayBefore.size(); i++) {
                redPartBeforeSet.add(redPartArrayBefore.get(i).intValue());
                Log.d(TAG, "AAA_選取的 pinkBeforeList " + redPartArrayBefore.get(i));
            }
        }

        //聯集
        triggerUnionRedPart.clear();
        triggerUnionRedPart.addAll(redPartBeforeSet);
        triggerUnionRedPart.addAll(findTriggerSet);

        // 聯集 - 粉紅色 = 差異的部分
        diffSet.clear();
        diffSet.addAll(triggerUnionRedPart);
        diffSet.removeAll(findTriggerSet);

        Set<Integer> finalRedPart = new HashSet();
        finalRedPart.clear();
        finalRedPart.addAll(redPartSet);
        // finalRedPart holds the previously SELECT cells that just left the rectangle.
        finalRedPart.retainAll(diffSet);
        ArrayList<Integer> finalRedPart_ok = new ArrayList<>(finalRedPart);

        ArrayList<Integer> list_a1;
        ArrayList<Integer> list_b1;
        list_a1 = new ArrayList<Integer>(diffSet);
        list_b1 = new ArrayList<Integer>(redPartSet);

        //抓出他們交集的點，決定要回復成原本的顏色
        for (int i = 0; i < list_a1.size(); i++) {
            int x = list_a1.get(i);
            if (x > 0 && x < 256) {

                Log.d(TAG, "AAA_原本紅色的格子 : +  " + x + " " + paintLists.get(x));
                for (int j = 0; j < list_b1.size(); j++) {

                    int y = list_b1.get(j);

                    if (y == x) {
                        redPartAfterArray.set(x, PaintStatus.SELECT);
                    }
                }
                // The check scans every entry but writes only cell x. Cell x therefore becomes
                // UNSELECT whenever any entry of redPartAfterArray is not SELECT, including after
                // the loop above set x to SELECT.
                for (int index = 0; index < redPartAfterArray.size(); index++) {

                    if (!redPartAfterArray.get(index).equals(PaintStatus.SELECT)) {
                        redPartAfterArray.set(x, PaintStatus.UNSELECT);
                        Log.d(TAG, "AAA_要塗回來 : " + x);
                    }
                }

            }
        }

        if (redPartAfterArray != null) {

            rectMaskView.onDrawRect(redPartAfterArray);
        }

        return redPartLists;

    }


    /**
     * 根據我點的xy 畫出一個矩形區塊 ,並回傳
     *
     * @param selectPositionList point list
     * @param is16DrawDiff       view Mask
     */
    private ArrayList<Integer> findWhichPartYouSelectMakeASquare(ArrayList<Position> selectPositionList, Boolean is16DrawDiff) {
        // Only the first and last positions matter: the loop simply ends with the first entry as
        // the start and the last as the end. Equal columns give a vertical run and equal rows a
        // horizontal run; otherwise the rectangle spans from min to max on both axes. For example,
        // (2,3) to (4,1) covers x 2..4 and y 1..3, nine cells starting at index 18. A null list
        // gives an empty result. An empty list leaves all four corners at 0 and so returns [0].
        ArrayList<Integer> findWhichPartIsSelect = new ArrayList<>();
        int xStart = 0;
        int xEnd = 0;
        int yStart = 0;
        int yEnd = 0;

        int grid_view_count = 16;
        if (!is16DrawDiff) {
            grid_view_count = 32;
        }
        Log.d(TAG, "AAA_now is calling " + grid_view_count + "*" + grid_view_count);
        if (selectPositionList != null) {
            for (int i = 0; i < selectPositionList.size(); i++) {
                //存取xy軸。
                xStart = selectPositionList.get(0).xSelectPosition;
                yStart = selectPositionList.get(0).ySelectPosition;

                xEnd = selectPositionList.get(i).xSelectPosition;
                yEnd = selectPositionList.get(i).ySelectPosition;
            }

            // The equal-coordinate cases are tested first, so the four rectangle branches below
            // always see nonzero differences on both axes.
            if (xStart == xEnd) {
                if (yStart < yEnd) {
                    for (int j = yStart; j <= yEnd; j++) {
                        findWhichPartIsSelect.add(xStart + j * grid_view_count);
                        Log.d(TAG, "AAA_xStart : " + xStart + " xEnd :" + xEnd);
                    }
                } else {
                    for (int j = yEnd; j <= yStart; j++) {
                        findWhichPartIsSelect.add(xStart + j * grid_view_count);
                        Log.d(TAG, "AAA_xStart : " + xStart + " xEnd :" + xEnd);
                    }
                }
            } else if (yStart == yEnd) {
                if (xStart < xEnd) {
                    for (int j = xStart; j <= xEnd; j++) {
                        findWhichPartIsSelect.add(j + yStart * grid_view_count);
                        Log.d(TAG, "AAA_xStart : " + xStart + " xEnd :" + xEnd);
                    }
                } else {
                    for (int j = xEnd; j <= xStart; j++) {
                        findWhichPartIsSelect.add(j + yStart * grid_view_count);
                        Log.d(TAG, "AAA_xEnd :" + xEnd + " xStart : " + xStart);
                    }
                }

            } else if (xEnd - xStart > 0 && yEnd - yStart > 0) {
                for (int xIndex = xStart; xIndex <= xEnd; xIndex = xIndex + 1) {
                    for (int yIndex = yStart; yIndex <= yEnd; yIndex = yIndex + 1) {
                        findWhichPartIsSelect.add(xIndex + yIndex * grid_view_count);
                    }
                }
            } else if (xEnd - xStart > 0 && yEnd - yStart < 0) {
                for (int xIndex = xStart; xIndex <= xEnd; xIndex = xIndex + 1) {
                    for (int yIndex = yEnd; yIndex <= yStart; yIndex = yIndex + 1) {
                        findWhichPartIsSelect.add(xIndex + yIndex * grid_view_count);
                    }
                }
            } else if (xEnd - xStart < 0 && yEnd - yStart < 0) {
                for (int xIndex = xEnd; xIndex <= xStart; xIndex = xIndex + 1) {
                    for (int yIndex = yEnd; yIndex <= yStart; yIndex = yIndex + 1) {
                        findWhichPartIsSelect.add(xIndex + yIndex * grid_view_count);
                    }
                }
            } else if (xEnd - xStart < 0 && yEnd - yStart > 0) {
                for (int xIndex = xEnd; xIndex <= xStart; xIndex = xIndex + 1) {
                    for (int yIndex = yStart; yIndex <= yEnd; yIndex = yIndex + 1) {
                        findWhichPartIsSelect.add(xIndex + yIndex * grid_view_count);
                    }
                }
            }
        }
        return findWhichPartIsSelect;
    }

    /**
     * A mutable holder for a cell's column and row, as produced by calculateWhichView. It is an
     * inner class, so instances belong to an activity instance.
     */
    public class Position {
        public int xSelectPosition;

        public int ySelectPosition;
    }
}
