/*
 * Loads the camera's schedule entries from the intent into an in-memory list of ScheduleClockBean
 * rows, which the recycler adapter shares. Adding, editing, deleting and switching rows change
 * only that list. Nothing reaches the camera until save converts every row back to MonitorScheInfo
 * and sends one config change through the library. The reply arrives on a handler registered with
 * the library; it matches the stored request id, closes the wait dialog, and then either finishes
 * with RESULT_OK or stays for another try.
 */
package tw.com.quarotor.mygvcam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.CloudDeviceConfigInfoBean;
import tw.com.quarotor.mygvcam.adapter.ScheduleRecyclerViewAdapter;
import tw.com.quarotor.mygvcam.bean.ScheduleClockBean;

/**
 * Edits a camera's monitoring schedule: a list of hour ranges with their days, each one switched
 * on or off. Rows are added from the menu, edited by a tap and deleted by swiping. Saving sends
 * the whole list to the camera and returns RESULT_OK, so the settings page reloads the config.
 */
public class ScheduleSettingClockAndListsActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();
    private static final String BUNDLE_KEY_DEVICE_ID = "deviceId";
    private static final String BUNDLE_KEY_MONITOR_SCHEDULE_LIST = "monitorScheList";
    private static final int ACTIONBAR_MENU_ITEM_ADD = 1;
    private static final int ACTIONBAR_MENU_ITEM_SAVE = 2;
    /**
     * Shared library instance. It sends the config change and also posts replies to the handlers
     * registered with it.
     */
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
    /**
     * The adapter holds this same list, so every change here needs a notifyDataSetChanged before
     * it shows.
     */
    private final ArrayList<ScheduleClockBean> scheduleList = new ArrayList<>();
    private ScheduleRecyclerViewAdapter scheduleAdapter;
    private long deviceId;
    private ProgressDialog progressDialog;
    /**
     * Stays -1 until a save is sent, so no reply matches before then. A later save replaces the
     * id, and replies to earlier requests are then ignored.
     */
    private long modifyRequestId = -1;

    /**
     * Built on the thread that creates the activity, so replies are handled on the UI thread,
     * where the dialog and toasts are used.
     */
    private Handler geoLibCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 32 is the reply to the config change sent by saveSchedule.
            if (msg.what == 32 && msg.getData().getLong("requestId") == modifyRequestId) {
                closeProgressDialog();
                // On failure the dialog closes but the screen and its list remain, so saving can
                // be tried again.
                if (msg.getData().getBoolean("requestResult")) {
                    Toast.makeText(ScheduleSettingClockAndListsActivity.this, R.string.dialog_message_success_change_info, Toast.LENGTH_SHORT).show();
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(ScheduleSettingClockAndListsActivity.this, getString(R.string.dialog_connection_msg) + " "
                            + getString(R.string.dialog_please_try_again), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Returns null without a context. The schedule list may be null; the screen then starts
     * empty.
     */
    public static Intent newIntent(Context context, long deviceId, ArrayList<CloudDeviceConfigInfoBean.MonitorScheInfo> monitorScheList) {
        if (context == null) {
            return null;
        }
        // The list goes into the extras as a Serializable ArrayList.
        Intent intent = new Intent(context, ScheduleSettingClockAndListsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_DEVICE_ID, deviceId);
        bundle.putSerializable(BUNDLE_KEY_MONITOR_SCHEDULE_LIST, monitorScheList);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_setting_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.schedule_title);

        Bundle bundle = getIntent().getExtras();
        // If the extras hold no device id, this reads 0.
        deviceId = bundle.getLong(BUNDLE_KEY_DEVICE_ID);
        ArrayList<CloudDeviceConfigInfoBean.MonitorScheInfo> monitorScheList =
                (ArrayList<CloudDeviceConfigInfoBean.MonitorScheInfo>) bundle.getSerializable(BUNDLE_KEY_MONITOR_SCHEDULE_LIST);
        // Each config entry becomes one row, in the same order.
        if (monitorScheList != null) {
            for (CloudDeviceConfigInfoBean.MonitorScheInfo monitorScheInfo : monitorScheList) {
                scheduleList.add(new ScheduleClockBean(monitorScheInfo));
            }
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_schedule_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scheduleAdapter = new ScheduleRecyclerViewAdapter(this, scheduleList);
        // The adapter calls all three listeners without a null check.
        scheduleAdapter.setOnItemClickListenerForSelectPositionData(new ScheduleRecyclerViewAdapter.OnScheduleItemClickListener() {
            @Override
            public void onItemClick(ScheduleClockBean item) {
                showScheduleDialog(item);
            }
        });
        scheduleAdapter.setOnItemClickListenerForDeletePositionData(new ScheduleRecyclerViewAdapter.OnScheduleItemClickListener() {
            @Override
            public void onItemClick(ScheduleClockBean item) {
                // Removal goes by the row object, so the first equal row is the one taken out.
                scheduleList.remove(item);
                scheduleAdapter.resetBackground();
                scheduleAdapter.notifyDataSetChanged();
            }
        });
        scheduleAdapter.setOnItemClickListenerForSwitchPositionData(new ScheduleRecyclerViewAdapter.OnScheduleItemClickListener() {
            @Override
            public void onItemClick(ScheduleClockBean item) {
                // RUN becomes STOP, and any other state becomes RUN. The change stays local until
                // the schedule is saved.
                item.setScheduleStatus(ScheduleClockBean.Schedule.RUN.equals(item.getScheduleStatus())
                        ? ScheduleClockBean.Schedule.STOP : ScheduleClockBean.Schedule.RUN);
                scheduleAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(scheduleAdapter);

        // Registered once the views exist and removed in onDestroy, so replies stop reaching a
        // destroyed screen.
        lib.addToHandlerList(geoLibCallBackHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lib.removeFromHandlerList(geoLibCallBackHandler);
        // The wait dialog is dismissed along with the screen if no reply came.
        closeProgressDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both actions always show in the toolbar. Their ids, 1 and 2, are the values tested in
        // onOptionsItemSelected.
        menu.add(Menu.NONE, ACTIONBAR_MENU_ITEM_ADD, Menu.NONE, getString(R.string.schedule_add))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, ACTIONBAR_MENU_ITEM_SAVE, Menu.NONE, getString(R.string.schedule_save))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case ACTIONBAR_MENU_ITEM_ADD:
                showScheduleDialog(null);
                return true;
            case ACTIONBAR_MENU_ITEM_SAVE:
                saveSchedule();
                return true;
            case android.R.id.home:
                // Leaving without saving keeps the camera's schedule unchanged.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Asks for the start hour, the end hour and the days. A null item adds a new running
     * schedule; otherwise the item is replaced in place and keeps its on/off state.
     */
    private void showScheduleDialog(final ScheduleClockBean item) {
        final NumberPicker startPicker = new NumberPicker(this);
        // Start hours run from 0 to 23 and end hours from 1 to 24, so a range can reach the end of
        // the day. A new row starts as 0 to 24.
        startPicker.setMinValue(0);
        startPicker.setMaxValue(23);
        final NumberPicker endPicker = new NumberPicker(this);
        endPicker.setMinValue(1);
        endPicker.setMaxValue(24);
        endPicker.setValue(24);
        final ScheduleClockBean.Week[] weeks = {ScheduleClockBean.Week.EVERYDAY, ScheduleClockBean.Week.WEEDKDAY, ScheduleClockBean.Week.WEEKEND};
        final String[] weekNames = {getString(R.string.schedule_Everyday), getString(R.string.schedule_Weekday), getString(R.string.schedule_Weekend)};
        // A one-element array lets the day listener below change the choice from inside its
        // anonymous class.
        final int[] selectedWeek = {0};
        if (item != null) {
            startPicker.setValue(item.getStartTime());
            // An end hour below 1 would fall outside the picker's range, so it is raised to 1.
            endPicker.setValue(Math.max(1, item.getEndTime()));
            for (int i = 0; i < weeks.length; i++) {
                // If no preset matches the row's days, the dialog falls back to Everyday at index
                // 0.
                if (weeks[i].equals(item.getWeekStatus())) {
                    selectedWeek[0] = i;
                }
            }
        }

        LinearLayout pickerContainer = new LinearLayout(this);
        pickerContainer.setOrientation(LinearLayout.HORIZONTAL);
        TextView tv_startTime = new TextView(this);
        tv_startTime.setText(R.string.schedule_start_time);
        TextView tv_endTime = new TextView(this);
        tv_endTime.setText(R.string.schedule_end_time);
        pickerContainer.addView(tv_startTime);
        pickerContainer.addView(startPicker);
        pickerContainer.addView(tv_endTime);
        pickerContainer.addView(endPicker);

        new AlertDialog.Builder(this)
                .setTitle(R.string.schedule_title)
                .setView(pickerContainer)
                .setSingleChoiceItems(weekNames, selectedWeek[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedWeek[0] = which;
                    }
                })
                .setPositiveButton(R.string.g_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The end must be later than the start: 8 to 17 is kept, while 22 to 8 or
                        // 9 to 9 shows the error and stores nothing.
                        if (endPicker.getValue() <= startPicker.getValue()) {
                            Toast.makeText(ScheduleSettingClockAndListsActivity.this, R.string.schedule_time_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // getWeekDays turns the chosen preset into the row's days.
                        ScheduleClockBean newItem = new ScheduleClockBean(startPicker.getValue(), endPicker.getValue(),
                                ScheduleClockBean.getWeekDays(weeks[selectedWeek[0]]),
                                item != null ? item.getScheduleStatus() : ScheduleClockBean.Schedule.RUN);
                        // For a new row, item is null, and indexOf never finds null because the
                        // list holds no null rows, so the row is appended. An edited row that was
                        // deleted in the meantime is appended too.
                        int index = scheduleList.indexOf(item);
                        if (index >= 0) {
                            scheduleList.set(index, newItem);
                        } else {
                            scheduleList.add(newItem);
                        }
                        scheduleAdapter.resetBackground();
                        scheduleAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton(R.string.g_cancel, null)
                .show();
    }

    private void saveSchedule() {
        // Every row is converted in list order. An empty list sends an empty schedule.
        ArrayList<CloudDeviceConfigInfoBean.MonitorScheInfo> monitorScheInfos = new ArrayList<>();
        for (ScheduleClockBean scheduleClockBean : scheduleList) {
            monitorScheInfos.add(scheduleClockBean.toMonitorScheInfo());
        }
        // The dialog is shown before the request so the reply has a dialog to close. The reply is
        // handled on this same thread after this method returns, so modifyRequestId is already set
        // by then.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.dialog_please_wait));
        modifyRequestId = lib.modifyCloudCamConfigInfoForMonitorSchedule(deviceId, monitorScheInfos);
        // A non-positive id means nothing was sent, so no reply will close the dialog.
        if (modifyRequestId <= 0) {
            closeProgressDialog();
            Toast.makeText(this, getString(R.string.dialog_connection_msg) + " "
                    + getString(R.string.dialog_please_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    private void closeProgressDialog() {
        // The field is cleared after the cancel, so a later call finds null and does nothing,
        // whichever of the handler, the failed send or onDestroy comes first.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
