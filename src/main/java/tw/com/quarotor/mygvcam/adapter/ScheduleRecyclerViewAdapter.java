/*
 * Drives a swipeable schedule list built on the swipe library's RecyclerSwipeAdapter. Each row
 * shows a ScheduleClockBean as a zero-padded hour range, a weekday label and an on/off switch, and
 * swiping reveals a delete button. Row taps, delete taps and switch taps each go to their own
 * OnScheduleItemClickListener, and each must be set before its view is tapped. A row tap also
 * records its position in row_index and rebinds every row, so only that row uses the selected
 * background until resetBackground clears it.
 */
package tw.com.quarotor.mygvcam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.ScheduleClockBean;

public class ScheduleRecyclerViewAdapter extends RecyclerSwipeAdapter<ScheduleRecyclerViewAdapter.SimpleViewHolder> {

    private final String TAG = this.getClass().getSimpleName();

    private Context mContext;
    private ArrayList<ScheduleClockBean> mDataset;
    private List<View> customViewHolderList = new ArrayList<View>();
    /**
     * Position of the selected row; -1 means none, so every row gets the normal background.
     */
    private int row_index = -1;

    public interface OnScheduleItemClickListener {
        void onItemClick(ScheduleClockBean item);
    }

    /**
     * Three separate callbacks for delete, row selection and switch taps, each receiving the
     * tapped row's bean.
     */
    private OnScheduleItemClickListener onItemClickListenerForDeletePositionData;
    private OnScheduleItemClickListener onItemClickListenerForSelectPositionData;
    private OnScheduleItemClickListener onItemClickListenerForSwitchPositionData;

    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        SwipeLayout swipeLayout;

        TextView textViewTime, textViewWeekDay, textViewDelete;

        Switch switchSchedule;

        View viewSeparateLine;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.gv_sw_schedule);
            textViewTime = (TextView) itemView.findViewById(R.id.tv_start_time_to_end_time);
            textViewWeekDay = (TextView) itemView.findViewById(R.id.tv_week_day);
            textViewDelete = (TextView) itemView.findViewById(R.id.btn_delete);
            switchSchedule = (Switch) itemView.findViewById(R.id.sw_enable_disable);
            viewSeparateLine = (View) itemView.findViewById(R.id.v_separate_line);
        }
    }

    public ScheduleRecyclerViewAdapter(Context context, ArrayList<ScheduleClockBean> dataset) {
        mContext = context;
        mDataset = dataset;

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.d(TAG, "onCreateViewHolder customViewHolderList.size: " + customViewHolderList.size());

        // Inflated without a parent, so the row's root layout parameters are not taken from the
        // RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_recycler_swipe, null);
        SimpleViewHolder simpleViewHolder = new SimpleViewHolder(v);
        return simpleViewHolder;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder viewHolder, final int position) {

        final ScheduleClockBean touchItem = mDataset.get(position);

        // PullOut makes the hidden delete area slide in alongside the surface instead of being
        // uncovered beneath it.
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        viewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
            }
        });

        // The selection callback runs before row_index changes; notifyDataSetChanged then rebinds
        // all rows, repainting the old and new selection in one pass.
        viewHolder.swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "View position : " + position + " customViewHolderList.size: " + customViewHolderList.size());

                onItemClickListenerForSelectPositionData.onItemClick(touchItem);

                row_index = position;
                notifyDataSetChanged();
            }
        });

        // getColor returns an ARGB int that is turned into hex and parsed back; e.g. 0xFF3366CC
        // becomes "#ff3366cc", which parseColor reads as the same color.
        if (row_index == position) {

            viewHolder.swipeLayout.setBackgroundColor(Color.parseColor("#"
                    + Integer.toHexString(MainApplication.getAppContext()
                    .getResources().getColor(R.color.schedule_lists_select_bg))));

        } else {

            viewHolder.swipeLayout.setBackgroundColor(Color.parseColor("#"
                    + Integer.toHexString(MainApplication.getAppContext()
                    .getResources().getColor(R.color.schedule_lists_bg))));

        }

        viewHolder.swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {
            }
        });

        viewHolder.textViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListenerForDeletePositionData.onItemClick(touchItem);
            }
        });

        // A click listener rather than a change listener, so only user taps reach the callback,
        // not the setChecked call made during binding.
        viewHolder.switchSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListenerForSwitchPositionData.onItemClick(touchItem);
            }
        });

        /* Show the weekday text according to the schedule's week setting */
        if (touchItem.getWeekStatus().equals(ScheduleClockBean.Week.EVERYDAY)) {

            // The three fixed week statuses map to string resources and take priority over any day
            // list.
            viewHolder.textViewWeekDay.setText(R.string.schedule_Everyday);
        } else if (touchItem.getWeekStatus().equals(ScheduleClockBean.Week.WEEDKDAY)) {

            viewHolder.textViewWeekDay.setText(R.string.schedule_Weekday);
        } else if (touchItem.getWeekStatus().equals(ScheduleClockBean.Week.WEEKEND)) {

            viewHolder.textViewWeekDay.setText(R.string.schedule_Weekend);
        } else if (touchItem.getWeekLists() != null && touchItem.getWeekLists().size() > 0) {

            // Any other week status lists its days: each entry's string form is followed by a
            // comma, so two entries A and B show "A,B,". A null or empty list shows Error.
            String weekDay = "";

            for (int index = 0; index < touchItem.getWeekLists().size(); index++) {

                weekDay += touchItem.getWeekLists().get(index) + ",";
            }

            viewHolder.textViewWeekDay.setText(weekDay);
        } else {
            viewHolder.textViewWeekDay.setText("Error");
        }

        String start_time = "";
        String end_time = "";

        // Hours are whole numbers padded to two digits, so a start of 7 and an end of 18 show
        // "07:00 > 18:00".
        if (touchItem.getStartTime() < 10) {
            start_time = "0" + touchItem.getStartTime() + ":00";
        } else {
            start_time = touchItem.getStartTime() + ":00";
        }

        if (touchItem.getEndTime() < 10) {
            end_time = "0" + touchItem.getEndTime() + ":00";
        } else {
            end_time = touchItem.getEndTime() + ":00";
        }

        viewHolder.textViewTime.setText(start_time + " > " + end_time);

        // Only the RUN status checks the switch; any other status leaves it off.
        if (touchItem.getScheduleStatus().equals(ScheduleClockBean.Schedule.RUN)) {

            viewHolder.switchSchedule.setChecked(true);

        } else {

            viewHolder.switchSchedule.setChecked(false);
        }

        // Lets the swipe library's item manager track this position's open or closed state, so a
        // recycled row does not stay swiped open for another item.
        mItemManger.bindView(viewHolder.itemView, position);

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void resetBackground() {
        // Only clears the field; the backgrounds change once the rows are rebound, for example
        // after notifyDataSetChanged.
        row_index = -1;
    }

    public OnScheduleItemClickListener getOnItemClickListenerForDeletePositionData() {
        return onItemClickListenerForDeletePositionData;
    }

    public void setOnItemClickListenerForDeletePositionData(
            OnScheduleItemClickListener onItemClickListenerForDeletePositionData) {
        this.onItemClickListenerForDeletePositionData = onItemClickListenerForDeletePositionData;
    }

    public OnScheduleItemClickListener getOnItemClickListenerForSelectPositionData() {
        return onItemClickListenerForSelectPositionData;
    }

    public void setOnItemClickListenerForSelectPositionData(
            OnScheduleItemClickListener onItemClickListenerForSelectPositionData) {
        this.onItemClickListenerForSelectPositionData = onItemClickListenerForSelectPositionData;
    }

    public OnScheduleItemClickListener getOnItemClickListenerForSwitchPositionData() {
        return onItemClickListenerForSwitchPositionData;
    }

    public void setOnItemClickListenerForSwitchPositionData(
            OnScheduleItemClickListener onItemClickListenerForSwitchPositionData) {
        this.onItemClickListenerForSwitchPositionData = onItemClickListenerForSwitchPositionData;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.gv_sw_schedule;
    }
}
