/*
 * Lets the user browse a camera's recorded playback events one hour at a time: a horizontal strip
 * of 24 hour cells picks the hour, a grid shows that hour's events, and a calendar dialog picks
 * the day. Every query goes through queryRpbEventsListByHour, which turns the chosen day and hour
 * into a start and end time in epoch seconds and asks RpbDataManager for the list. Results come
 * back through callbacks registered in setListener, which rebuild the grid list, set the per-hour
 * markers and close the progress dialog. The shared state is callbackSelectDate (the day being
 * viewed) and rpbByHourInfoList (one item per hour, index equal to hour). setListener must run
 * before any query, because it is where rpbDataManager is created and queries are skipped while it
 * is null.
 */
package tw.com.quarotor.mygvcam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PlaybackListInfoBean;
import tw.com.quarotor.module.liveview.datahandle.RpbDataManager;
import tw.com.quarotor.mygvcam.adapter.RpbGridViewAdapter;
import tw.com.quarotor.mygvcam.adapter.RpbSelectHourAdapter;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.RpbByHourInfoItem;
import tw.com.quarotor.mygvcam.bean.RpbEventDataBean;
import tw.com.quarotor.mygvcam.utils.AppUtil;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;
import tw.com.quarotor.mygvcam.utils.EventDecorator;
import tw.com.quarotor.mygvcam.utils.HighlightWeekendsDecorator;
import tw.com.quarotor.mygvcam.utils.MySelectorDecorator;
import tw.com.quarotor.mygvcam.utils.OneDayDecorator;

/**
 * Host screen for the hour strip, the event grid and the nested calendar dialog; it also receives
 * the dialog's chosen date through onActivityResult.
 */
public class RpbEventActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();
    public static final String BUNDLE_KEY_DEVICE_INFO_BEAN = "deviceInfoBean";
    /**
     * Device whose recordings are listed; read from the launch extras and passed to RpbDataManager
     * and to the player screen.
     */
    private MyDeviceInfoBean deviceInfoBean;

    private final List<PlaybackListInfoBean.RpbEventListData> rpbEventListData = new ArrayList<>();
    public static final int LIMIT_SELECT_HOUR = 23;
    private Toolbar toolbar;
    private RecyclerView recyclerView_selectHour; //date select
    private RecyclerView recyclerView_rpbGridContainer; //list
    private ImageView iv_rpbNoData;

    private TextView tv_calendar;
    private LinearLayout vg_calendarSelector;

    private ProgressDialog progressDialog_getRPBList;

    /**
     * Passed as the last numeric argument of every getRpbPlayList call; 60 * 60 gives 3600.
     */
    private final int MAX_QUERY_RPB_LIST_LIMIT = 60 * 60;

    /**
     * Rebuilt by updateRpbByHourInfoItem to exactly 24 items with hour i at index i, so loops here
     * can use the list index as the hour.
     */
    private List<RpbByHourInfoItem> rpbByHourInfoList = new ArrayList<>();

    private RpbSelectHourAdapter selectHourAdapter;

    private RpbDataManager rpbDataManager;

    private RpbGridViewAdapter rpbGridViewAdapter;
    /**
     * Backing list of the event grid; each RpbEventDataBean wraps one event from the last
     * successful list query.
     */
    private List<RpbEventDataBean> rpbEventLists = new ArrayList<>();
    /**
     * Day currently being viewed; set to today in onCreate and to the picked day in
     * onActivityResult, and reused when an hour cell is tapped.
     */
    private CalendarDay callbackSelectDate = null;
    private static final DateFormat FORMATTER = SimpleDateFormat.getDateInstance();
    /**
     * Captured once when the activity object is created, so its HOUR_OF_DAY is the hour at that
     * moment, not the current hour when it is read later.
     */
    private Calendar calendarClass = Calendar.getInstance();
    /**
     * A single dialog instance is reused for every tap on the calendar selector.
     */
    private SimpleCalendarDialogFragment simpleCalendarDialogFragment = new SimpleCalendarDialogFragment();
    private RecyclerView.LayoutManager dateSelectLayoutManager = null;
    private long dstTime = 60 * 60;//one hour
    /**
     * Builds the launch intent with the device bean stored as a Serializable under
     * BUNDLE_KEY_DEVICE_INFO_BEAN, the key onCreate reads it back with.
     */
    public static Intent newIntent(Context packageContext, MyDeviceInfoBean mdib) {
        Intent intent = new Intent(packageContext, RpbEventActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_DEVICE_INFO_BEAN, mdib);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Also called directly by the calendar dialog's OK button, which passes its target request
     * code (0 when no target is set) and RESULT_OK with the picked CalendarDay in the "SelectDate"
     * extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackSelectDate = data.getParcelableExtra("SelectDate");
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (callbackSelectDate == null) {
                Log.d(TAG, "Select date is null");
            } else {
                Log.d(TAG, "year: " + callbackSelectDate.getYear() + " month: " + callbackSelectDate.getMonth() + " day: " + callbackSelectDate.getDay());
                // The month is treated as zero-based, like Calendar.MONTH, so one is added for
                // display; a date of day 5 in month index 2 shows as year/3/5.
                tv_calendar.setText(callbackSelectDate.getYear() + "/" + (callbackSelectDate.getMonth() + 1) + "/" + (callbackSelectDate.getDay()));
                // Moves the highlight back to the hour held in calendarClass, so picking a new day
                // resets the strip to that hour instead of keeping the hour tapped last.
                for(int i = 0 ; i < rpbByHourInfoList.size() ; i++){
                    if(calendarClass.get(Calendar.HOUR_OF_DAY)==i){
                        rpbByHourInfoList.get(i).setSelectPosition(true);
                    }else{
                        rpbByHourInfoList.get(i).setSelectPosition(false);
                    }
                }
                //call scrollToPosition
                if(dateSelectLayoutManager!=null){
                    dateSelectLayoutManager.scrollToPosition(calendarClass.get(Calendar.HOUR_OF_DAY));
                }
                if (selectHourAdapter != null) {
                    selectHourAdapter.notifyDataSetChanged(); //init hour List for red point
                }
                // Passes true so the per-hour counts for the new day are requested along with that
                // hour's events.
                queryRpbEventsListByHour(callbackSelectDate,calendarClass.get(Calendar.HOUR_OF_DAY),true);
                //init hour have Rpb List
                for(int i = 0 ; i < rpbByHourInfoList.size() ; i++){
                    rpbByHourInfoList.get(i).setHaveRpbEvent(false);
                }
                // update red point
                if (selectHourAdapter != null) {
                    selectHourAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpb_event_activity);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceInfoBean = (MyDeviceInfoBean) bundle.getSerializable(BUNDLE_KEY_DEVICE_INFO_BEAN);
            Log.d(TAG, "MyDeviceInfoBean: " + deviceInfoBean);
        }
        setToolbar();
        findView();

        dateSelectLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView_selectHour.setLayoutManager(dateSelectLayoutManager);

        selectHourAdapter = new RpbSelectHourAdapter(rpbByHourInfoList);
        rpbGridViewAdapter = new RpbGridViewAdapter(getApplicationContext(), rpbEventLists);

        // Picks the grid's column count from the orientation the activity starts in.
        detectOrientationAndDynamicSetGridLayout(getResources().getConfiguration());
        updateRpbByHourInfoItem();
        recyclerView_selectHour.setAdapter(selectHourAdapter);
        recyclerView_rpbGridContainer.setAdapter(rpbGridViewAdapter);
        setListener();
        //call scrollToPosition
        dateSelectLayoutManager.scrollToPosition(calendarClass.get(Calendar.HOUR_OF_DAY));
        // This check holds once setListener has run on the line above, since that is where
        // rpbDataManager is assigned.
        if (rpbDataManager != null) {
            rpbDataManager.onCreate(deviceInfoBean);
            Log.d(TAG, "MyDeviceInfoBean: " + deviceInfoBean);
        }
        //get list
        if(rpbEventListData.isEmpty()){
            // The first query is for today at the hour stored in calendarClass, with hour counts
            // requested so the strip markers are filled.
            callbackSelectDate = CalendarDay.from(Calendar.getInstance());
            queryRpbEventsListByHour(callbackSelectDate,calendarClass.get(Calendar.HOUR_OF_DAY),true);
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        if(ConfigSharedPreferencesUtil.isWakelock(this, PreferenceManager.getDefaultSharedPreferences(this))){
            getWindow().setFlags(

                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rpbDataManager != null) {
            rpbDataManager.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");
        detectOrientationAndDynamicSetGridLayout(newConfig);
    }
    /**
     * Landscape gives a three-column grid and portrait a two-column grid; any other orientation
     * value leaves gridLayout null, and that null is what gets set as the layout manager.
     */
    private void detectOrientationAndDynamicSetGridLayout(Configuration newConfig) {
        GridLayoutManager gridLayout = null;
        int mCurrentOrientation = 0;
        mCurrentOrientation = newConfig.orientation;

        if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayout = new GridLayoutManager(getApplicationContext(), 3); // (Context context, int spanCount)
        } else if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            gridLayout = new GridLayoutManager(getApplicationContext(), 2);
        }
        recyclerView_rpbGridContainer.setLayoutManager(gridLayout);
        // On the first call from onCreate the adapter is already built; the refresh makes existing
        // cells lay out again in the new column count.
        if (rpbGridViewAdapter != null) {
            rpbGridViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the calendar label to today's date before any query has run, matching the date onCreate
     * first queries.
     */
    private void findView() {
        recyclerView_selectHour = findViewById(R.id.recycler_view_select_hour);
        recyclerView_rpbGridContainer = findViewById(R.id.recycler_view_grid_container);
        tv_calendar = findViewById(R.id.tv_calendar);
        vg_calendarSelector = findViewById(R.id.vg_calendar_selector);
        // set the real date on calendar text
        tv_calendar.setText(getNowDate());
        iv_rpbNoData = findViewById(R.id.iv_rpb_no_data);

        initGetRPBListProgressDialog();
    }

    /**
     * Returns today as year/month/day with the month made one-based; for example, Calendar.MONTH
     * of 11 (December) gives "12".
     */
    private String getNowDate() {
        Calendar calendarInit = Calendar.getInstance();
        int year = calendarInit.get(Calendar.YEAR);
        int month = calendarInit.get(Calendar.MONTH);
        int day = calendarInit.get(Calendar.DAY_OF_MONTH);
        Log.d(TAG, "year: " + Calendar.YEAR + " month: " + Calendar.MONTH + " day: " + Calendar.DAY_OF_MONTH);
        return (year + "/" + (month + 1) + "/" + (day));
    }

    /**
     * Wires the hour strip, grid, calendar selector and data manager, and creates rpbDataManager;
     * callers must run this before queryRpbEventsListByHour, which does nothing while
     * rpbDataManager is null.
     */
    private void setListener() {
        selectHourAdapter.setOnItemClickListener(new RpbSelectHourAdapter.OnItemClickListenerForSelectHour() {
            @Override
            public void onItemClick(RpbByHourInfoItem targetItem) {
                // Exactly one hour cell ends up selected, the one whose hour equals the tapped
                // item's hour.
                for (int i = 0; i < rpbByHourInfoList.size(); i++) {
                    //find the selected hour number
                    if (rpbByHourInfoList.get(i).getHour() == targetItem.getHour()) {
                        rpbByHourInfoList.get(i).setSelectPosition(true);
                    } else {
                        rpbByHourInfoList.get(i).setSelectPosition(false);
                    }
                }
                Log.d(TAG, "AAA_select hour " + targetItem.getHour());
                // Queries the tapped hour on the day already being viewed, with false so the
                // per-hour counts are not fetched again for the same day.
                queryRpbEventsListByHour(callbackSelectDate, targetItem.getHour(), false);
                if (selectHourAdapter != null) {
                    selectHourAdapter.notifyDataSetChanged(); //init hour List for red point
                }
            }
        });

        rpbGridViewAdapter.setOnItemClickListenerForRpbPlayer(new RpbGridViewAdapter.OnRpbItemClickListener() {
            @Override
            public void onItemClick(RpbEventDataBean rpbEventDataBean) {
                Log.d(TAG, "rpbGridViewAdapter setOnItemClickListenerForRpbPlayer Start Time: " + rpbEventDataBean.getRpbEventData().getStartTime());
                // The player receives a list holding just the tapped event, so one tap plays one
                // recording.
                ArrayList<PlaybackListInfoBean.RpbEventListData> playList = new ArrayList<>();
                playList.add(rpbEventDataBean.getRpbEventData());
                if (!playList.isEmpty()) {
                    Log.d(TAG, "playList size: " + playList.size());
                    Intent intent = OneRpbPlayerActivity.newIntent(RpbEventActivity.this, deviceInfoBean, playList, false);
                    intent.setClass(RpbEventActivity.this, OneRpbPlayerActivity.class);
                    startActivity(intent);
                } else {
                    Log.e(TAG, "播放清單是空的!! 不允許到player頁面");
                }
            }
        });

        vg_calendarSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same fragment instance is reused, and adding it to the fragment manager
                // while it is already added would throw, so repeated taps while it is open are
                // ignored.
                if (!simpleCalendarDialogFragment.isAdded()) {
                    simpleCalendarDialogFragment.show(getSupportFragmentManager(), "test-simple-calendar");
                }
            }
        });
        rpbDataManager = new RpbDataManager(RpbEventActivity.this);
        rpbDataManager.setRpbGetEventListCallBackFunction(new RpbDataManager.RpbGetEventListCallBackFunction() {
            @Override
            public void getEventListSuccess(long target_id, boolean query_status, List<PlaybackListInfoBean.RpbEventListData> rpbEventListData, int total_event_count) {
                Log.d(TAG, "getEventListSuccess");
                getRPBListProgressDialogIsCancel();
                if (rpbEventLists != null) {
                    rpbEventLists.clear();
                }
                for (int i = 0; i < rpbEventListData.size(); i++) {
                    RpbEventDataBean rpbEventDataBean = new RpbEventDataBean();
                    rpbEventDataBean.setRpbEventData(rpbEventListData.get(i));
                    rpbEventLists.add(rpbEventDataBean);
                }
                // An empty result shows the no-data image and hides the grid; any event at all
                // does the opposite.
                if (rpbEventListData.size() == 0) {
                    iv_rpbNoData.setVisibility(View.VISIBLE);
                    recyclerView_rpbGridContainer.setVisibility(View.GONE);
                } else {
                    iv_rpbNoData.setVisibility(View.GONE);
                    recyclerView_rpbGridContainer.setVisibility(View.VISIBLE);
                }
                rpbGridViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void getEventListFailed(long target_id) {
                Log.d(TAG, getResources().getString(R.string.dialog_rpb_getlist_error));
                getRPBListProgressDialogIsCancel();
                if (rpbGridViewAdapter != null) {
                    iv_rpbNoData.setVisibility(View.VISIBLE);
                    recyclerView_rpbGridContainer.setVisibility(View.GONE);
                    rpbGridViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void getEventHourCountList(long target_id, boolean query_status, String response_json_string) {
                if (query_status) {
                    Log.d(TAG, "responseJsonString: " + response_json_string);
                    try {
                        JSONObject rootDate = new JSONObject(response_json_string);
                        JSONObject dateInfo = rootDate.getJSONObject("date_info");
                        JSONObject hourCountObj = dateInfo.getJSONObject("hour_count_data");
                        JSONArray hourCountList = hourCountObj.getJSONArray("hour_count");
                        Log.d(TAG, hourCountList + "");

                        // Index i of the JSON array is read as the count for hour i. If the array
                        // is shorter than 24, getInt throws, the exception is printed, and only
                        // the hours before that index are updated; the adapter is then not
                        // refreshed.
                        for (int i = 0; i < rpbByHourInfoList.size(); i++) {
                            if (hourCountList.getInt(i) > 0) {
                                rpbByHourInfoList.get(i).setHaveRpbEvent(true);
                            } else {
                                rpbByHourInfoList.get(i).setHaveRpbEvent(false);
                            }

                        }

                        if (selectHourAdapter != null) {
                            selectHourAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        // Only the URL error has a visible effect, a long toast; the play and preview URL
        // callbacks only log.
        rpbDataManager.setRpbVideoUrlCallBackFunction(new RpbDataManager.RpbVideoUrlCallBackFunction() {
            @Override
            public void returnUrlError() {
                Toast.makeText(RpbEventActivity.this, getResources().getString(R.string.dialog_rpb_getimage_error), Toast.LENGTH_LONG).show();
            }

            @Override
            public void returnPlayUrl(long l, String s, String s1) {
                Log.d(TAG, "intput_playId:" + l + ",input_filePath:" + s);
            }

            @Override
            public void returnPreviewImageUrl(long playId, String fullPath, String preview_url) {
                Log.d(TAG, "aaa playid:" + playId + " rpb url " + preview_url);
            }
        });
    }

    /**
     * New ToolBar
     */
    private void setToolbar() {
        // Find the toolbar view inside the activity layout
        toolbar = findViewById(R.id.toolbar);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        setSupportActionBar(toolbar);
        // Shows the up arrow; onOptionsItemSelected finishes the activity when it is tapped.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AppUtil.setStatusBarColor(this, this.getResources().getColor(R.color.colorPrimaryDark));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d(TAG, "onCreateOptionsMenu");
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Log.d(TAG, "onPrepareOptionsMenu");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected");
        if (item.getItemId() == android.R.id.home) {
            Log.d(TAG, "Finish RpbEvent activity.");
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates 24 fresh items for hours 0 to 23, none with an event marker and only the hour in
     * calendarClass selected; clearing first keeps the list at 24 even if it is called again.
     */
    private void updateRpbByHourInfoItem() {
        if (rpbByHourInfoList != null) {
            rpbByHourInfoList.clear();
        }
        for (int i = 0; i < 24; i++) {
            RpbByHourInfoItem rpbByHourInfoItem = new RpbByHourInfoItem();
            rpbByHourInfoItem.setHour(i);
            rpbByHourInfoItem.setHaveRpbEvent(false);
            if(calendarClass.get(Calendar.HOUR_OF_DAY)==i){
                rpbByHourInfoItem.setSelectPosition(true);
            }else{
                rpbByHourInfoItem.setSelectPosition(false);
            }
            rpbByHourInfoList.add(rpbByHourInfoItem);
        }
    }

    /**
     * Turns the day and hour into a one-hour window in the device time zone: for hour 14,
     * start_time is 14:00:00 and end_time is 15:00:00 that day, in epoch seconds, normally 3600
     * apart. For hour 23 the added hour rolls the end into 00:00 of the next day.
     */
    private void queryRpbEventsListByHour(CalendarDay calendarDay, int hour, boolean isNeedQueryHavePlaybackHourList) {
        int year = calendarDay.getYear();
        int month = calendarDay.getMonth();
        int day = calendarDay.getDay();
        Log.d(TAG, "year: " + year + " month: " + month + " day: " + day + " hour: " + hour);
        if (rpbDataManager != null) {
            // The dialog cannot be dismissed by the user, so only the success or failure callback
            // closes it.
            getRPBListProgressDialogIsShow();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            // The month from CalendarDay is set directly into Calendar.MONTH, which is zero-based.
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long start_time = calendar.getTimeInMillis() / 1000;
            //including day  light saving
            long end_time = 0;
            Calendar hour_calendar = Calendar.getInstance();
            String systemTimeZone = hour_calendar.getTimeZone().getDisplayName();
            hour_calendar.set(Calendar.YEAR, year);
            hour_calendar.set(Calendar.MONTH, month);
            hour_calendar.set(Calendar.DAY_OF_MONTH, day);
            //hour
            hour_calendar.set(Calendar.HOUR_OF_DAY, hour);
            hour_calendar.add(Calendar.HOUR_OF_DAY, 1);
            hour_calendar.set(Calendar.MINUTE, 0);
            hour_calendar.set(Calendar.SECOND, 0);
            hour_calendar.set(Calendar.MILLISECOND, 0);
            end_time = hour_calendar.getTimeInMillis() / 1000;
            Calendar calendar_real_time = Calendar.getInstance();
            // real_time is in milliseconds while start_time and end_time are in seconds.
            long real_time = calendar_real_time.getTimeInMillis();
            rpbDataManager.getRpbPlayList(real_time, start_time, end_time, MAX_QUERY_RPB_LIST_LIMIT);
            // Only onCreate and date picks pass true; hour taps pass false. The extra call passes
            // start_time as both bounds and true as its fifth argument.
            if (isNeedQueryHavePlaybackHourList) {
                rpbDataManager.getRpbPlayList(real_time, start_time, start_time, MAX_QUERY_RPB_LIST_LIMIT, true);
            }
            Log.d(TAG, "start_time: " + start_time + " end_time: " + end_time);
        }
    }

    /**
     * Builds the query progress dialog once; it is indeterminate and cannot be cancelled by the
     * user.
     */
    private void initGetRPBListProgressDialog() {
        // this progress dolog will need cancel.
        progressDialog_getRPBList = new ProgressDialog(RpbEventActivity.this);
        progressDialog_getRPBList.setTitle("");
        progressDialog_getRPBList.setMessage(getResources().getString(R.string.dialog_connecting_msg));
        progressDialog_getRPBList.setIndeterminate(true);
        progressDialog_getRPBList.setCancelable(false);

    }


    /**
     * The isShowing check keeps back-to-back queries, such as the list and hour-count requests,
     * from showing the dialog twice.
     */
    private void getRPBListProgressDialogIsShow() {
        if (progressDialog_getRPBList != null) {
            if (!progressDialog_getRPBList.isShowing()) {
                progressDialog_getRPBList.show();
            }
        }
    }


    /**
     * Safe to call when the dialog is already closed, which happens when both the list and the
     * failure callbacks reach it.
     */
    private void getRPBListProgressDialogIsCancel() {
        if (progressDialog_getRPBList != null) {
            if (progressDialog_getRPBList.isShowing()) {
                progressDialog_getRPBList.cancel();
                progressDialog_getRPBList.dismiss();
            }
        }
    }

    /**
     * Calendar dialog shown from the date selector; it is a static nested class, and it sends the
     * chosen day to the host activity by calling the host's onActivityResult.
     */
    public static class SimpleCalendarDialogFragment extends AppCompatDialogFragment implements OnDateSelectedListener, OnMonthChangedListener {

        private final String TAG = RpbEventActivity.class.getSimpleName();

        MaterialCalendarView widget;

        /**
         * Marks one chosen day on the calendar; onDateSelected moves it to each newly picked date.
         */
        private final OneDayDecorator oneDayDecorator = new OneDayDecorator();
        private static final DateFormat FORMATTER = SimpleDateFormat.getDateInstance();

        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            Log.d(TAG, "onConfigurationChanged");
            // Resizes the calendar tiles for the new orientation.
            detectOrientationAndDynamicSetCalendar(newConfig);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final View dialog_view = getActivity().getLayoutInflater().inflate(R.layout.calendar_dailog_fragment, null);
            widget = dialog_view.findViewById(R.id.calendarView);
            widget.setOnMonthChangedListener(this);
            widget.setOnDateChangedListener(this);
            widget.setShowOtherDates(MaterialCalendarView.SHOW_NONE);
            Calendar adapterCalendar = Calendar.getInstance();
            widget.setSelectedDate(adapterCalendar.getTime());
            detectOrientationAndDynamicSetCalendar(getResources().getConfiguration());
            // Commits the calendar's state editor with no changes made, so the current state is
            // applied before decorators are added.
            widget.state().edit().commit();
            widget.addDecorators(new MySelectorDecorator(this), new HighlightWeekendsDecorator(), oneDayDecorator);
            // Each dialog creation runs the task on a new single-thread executor.
            new ApiSimulator().executeOnExecutor(Executors.newSingleThreadExecutor());
            return new AlertDialog.Builder(getActivity())
                    .setView(dialog_view)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Context context = new RpbEventActivity();
                            // Nothing is sent when no date is selected; otherwise the CalendarDay
                            // is stored on the host activity's own launch intent under
                            // "SelectDate" and that intent is passed to onActivityResult.
                            if (getSelectedDatesString() != null) {
                                ((RpbEventActivity) getActivity()).onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                                        getActivity().getIntent().putExtra("SelectDate", getSelectedDatesString()));
                            }
                        }
                    }).create();
        }

        /**
         * Simulate an API call to show how to add decorators
         */
        private class ApiSimulator extends AsyncTask<Void, Void, List<CalendarDay>> {

            /**
             * Runs off the main thread: waits two seconds, then builds 30 CalendarDay entries
             * starting from today's date two months back.
             */
            @Override
            protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, -2);

                ArrayList<CalendarDay> dates = new ArrayList<>();
                for (int i = 0; i < 30; i++) {
                    CalendarDay day = CalendarDay.from(calendar);
                    dates.add(day);
                    calendar.add(Calendar.DATE, 0);
                }
                return dates;
            }

            /**
             * Runs on the main thread after the wait and adds the returned days to the calendar as
             * an EventDecorator in the app's blue color.
             */
            @Override
            protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
                super.onPostExecute(calendarDays);

                widget.addDecorator(new EventDecorator(ContextCompat.getColor(MainApplication.getAppContext(), R.color.home_camapp_blue_color), calendarDays));
            }
        }

        @Override
        public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
            oneDayDecorator.setDate(date.getDate());
            widget.invalidateDecorators();
        }

        @Override
        public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

        }

        /**
         * Returns the selected CalendarDay, or null when nothing is selected, and logs it in the
         * default date format.
         */
        private CalendarDay getSelectedDatesString() {
            CalendarDay date = widget.getSelectedDate();
            if (date == null) {
                return null;
            }
            Log.d(TAG, "  " + FORMATTER.format(date.getDate()));

            return date;
        }

        /**
         * In landscape the tile size is set to MATCH_PARENT; in portrait the tile height is fixed
         * at 44 dp.
         */
        private void detectOrientationAndDynamicSetCalendar(Configuration newConfig) {
            int mCurrentOrientation = newConfig.orientation;
            if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                widget.setTileSize(ViewGroup.LayoutParams.MATCH_PARENT);
            } else if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                widget.setTileHeightDp(44);
            }
        }
    }

}
