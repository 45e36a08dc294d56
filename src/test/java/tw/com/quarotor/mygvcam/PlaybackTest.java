/*
 * Drives the recorded-playback screens through Robolectric against the StandInCloud camera, from
 * the playback button on the home card, through the events screen, to the player. openEvents,
 * openCalendar, pickDay and hourItem walk the events screen in that order. A day must be picked
 * before the hour strip and grid reflect recordings, and an hour must be tapped before the grid
 * fills. The player tests launch OneRpbPlayerActivity and check its controls in two ways: they
 * read the JSON requests that StandInCloud records for the camera, and they read the seek bar and
 * time labels. playFor keeps the emulated clock in step with real time, which the player needs in
 * order to advance.
 */
package tw.com.quarotor.mygvcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.StandInCloud;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PlaybackListInfoBean;
import tw.com.quarotor.module.liveview.myview.OneRpbView;
import tw.com.quarotor.mygvcam.bean.RpbEventDataBean;

/**
 * Recorded playback: the events screen (calendar, hour strip, event grid) and the player, against
 * the stand-in camera "Front Door", which records at 8, 12 and 18 o'clock, minutes 5 and 35, 30 s each.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * Camera uid; it finds the card through the camera's StandInCloud name and reads the commands
     * recorded for the camera.
     */
    private static final String FRONT_DOOR = "QRC00A1B2C3";

    @Before
    public void setUp() {
        // Resets StandInCloud so that recordings and recorded commands start fresh in each test.
        StandInCloud.reset();
        // the library object outlives a test, while each test's emulated clock starts anew: its
        // last progress time would hold back this test's download progress
        ReflectionHelpers.setField(MyGeoUtilityLib.getInstance(), "mLastTimeRpbEventCallback_downloadProgress", 0L);
    }

    @Test
    public void calendarPicksDayWithWeekendsHighlighted() {
        RpbEventActivity events = openEvents(FRONT_DOOR);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Commands are cleared once the events screen is open, so the search below sees only
        // requests sent because a day was picked.
        StandInCloud.camera(FRONT_DOOR).commands.clear();

        MaterialCalendarView calendar = openCalendar(events);
        List<View> days = dayViews(calendar);
        // Only shown day cells are collected, so an empty list means the dialog's calendar never
        // drew.
        assertFalse(days.isEmpty());
        for (View day : days) {
            // Each cell's date sets the expectation: Saturday and Sunday cells must have a
            // customBackground, and the other days none.
            CalendarDay date = ReflectionHelpers.callInstanceMethod(day, "getDate");
            int weekDay = date.getCalendar().get(Calendar.DAY_OF_WEEK);
            boolean weekend = weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY;
            assertEquals(date.toString(), weekend, ReflectionHelpers.getField(day, "customBackground") != null);
        }
        pickDay(events, calendar, yesterday);

        // The label shows year/month/day with no zero padding, and the month gets +1 because
        // Calendar months start at 0; e.g. 5 March 2024 shows as 2024/3/5.
        assertEquals(yesterday.get(Calendar.YEAR) + "/" + (yesterday.get(Calendar.MONTH) + 1) + "/" + yesterday.get(Calendar.DAY_OF_MONTH),
                ((TextView) events.findViewById(R.id.tv_calendar)).getText().toString());
        // The request is expected for the top of yesterday's current hour: yesterday keeps the
        // current hour, and minutes, seconds and millis are cleared before the POSIX seconds are
        // searched for in the raw JSON text.
        Calendar hourStart = (Calendar) yesterday.clone();
        hourStart.set(Calendar.MINUTE, 0); hourStart.set(Calendar.SECOND, 0); hourStart.set(Calendar.MILLISECOND, 0);
        boolean asked = false;
        // One command carrying that posix_time is enough; if none does, the failure message prints
        // the whole list.
        for (String c : StandInCloud.camera(FRONT_DOOR).commands) {
            asked |= c.contains("\"posix_time\":" + hourStart.getTimeInMillis() / 1000);
        }
        assertTrue(StandInCloud.camera(FRONT_DOOR).commands.toString(), asked);
    }

    @Test
    public void hourStripMarksHoursWithRecordings() {
        RpbEventActivity events = openEvents(FRONT_DOOR);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDay(events, openCalendar(events), yesterday);

        // Each strip item is labelled with its hour; only 8, 12 and 18 hold recordings, so only
        // those show the mark, and the rest are INVISIBLE rather than GONE.
        for (int hour = 0; hour < 24; hour++) {
            View item = hourItem(events, hour);
            assertEquals("" + hour, ((TextView) item.findViewById(R.id.tv_hour_selector)).getText().toString());
            boolean recorded = hour == 8 || hour == 12 || hour == 18;
            assertEquals("hour " + hour, recorded ? View.VISIBLE : View.INVISIBLE,
                    item.findViewById(R.id.iv_rpb_event_mark).getVisibility());
        }
    }

    @Test
    public void hourListsItsRecordingsWithPreviewStartAndLength() {
        RpbEventActivity events = openEvents(FRONT_DOOR);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDay(events, openCalendar(events), yesterday);

        hourItem(events, 8).performClick();
        // 1.5 s lets the hour's list and its previews load before the grid is read.
        AppDriver.idleFor(1500);

        RecyclerView grid = events.findViewById(R.id.recycler_view_grid_container);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, events.findViewById(R.id.iv_rpb_no_data).getVisibility());
        // Hour 8 has two recordings, at minutes 5 and 35.
        assertEquals(2, grid.getAdapter().getItemCount());
        String[] starts = {"08:35:00", "08:05:00"}; // newest first
        for (int i = 0; i < 2; i++) {
            View cell = grid.getLayoutManager().findViewByPosition(i);
            assertEquals(starts[i], ((TextView) cell.findViewById(R.id.tv_rpb_start_time)).getText().toString());
            // Each recording lasts 30 s, shown as mm:ss.
            assertEquals("00:30", ((TextView) cell.findViewById(R.id.tv_rpb_length_time)).getText().toString());
            Drawable preview = ((ImageView) cell.findViewById(R.id.iv_rpb_grid_view)).getDrawable();
            // The preview must have been set as a Glide bitmap drawable.
            assertTrue("preview of " + starts[i] + ": " + preview, preview instanceof GlideBitmapDrawable);
        }
    }

    @Test
    public void dayWithoutRecordingsShowsNoDataImage() {
        RpbEventActivity events = openEvents(FRONT_DOOR);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow has no recordings, so the no-data image replaces the grid and no hour is
        // marked.
        pickDay(events, openCalendar(events), tomorrow);

        assertEquals(View.VISIBLE, events.findViewById(R.id.iv_rpb_no_data).getVisibility());
        assertEquals(View.GONE, events.findViewById(R.id.recycler_view_grid_container).getVisibility());
        for (int hour = 0; hour < 24; hour++) {
            assertEquals(View.INVISIBLE, hourItem(events, hour).findViewById(R.id.iv_rpb_event_mark).getVisibility());
        }
    }

    @Test
    public void tappedRecordingPlaysInPlayer() {
        // Position 0 is the 08:35 recording, because the grid lists newest first.
        OneRpbPlayerActivity player = playYesterdayAt8(0);
        OneRpbView view = player.findViewById(R.id.oneRpbView);
        SeekBar seek = view.findViewById(R.id.seekBar);
        TextView time = view.findViewById(R.id.textView_time);

        // the frames that reached the view are the 08:35 recording's (the newest of the hour, listed first)
        DeviceVideoInfoBaseBean frame = ReflectionHelpers.getField(view, "lastImg");
        Calendar clip = Calendar.getInstance();
        clip.add(Calendar.DAY_OF_MONTH, -1);
        clip.set(Calendar.HOUR_OF_DAY, 8); clip.set(Calendar.MINUTE, 35); clip.set(Calendar.SECOND, 0); clip.set(Calendar.MILLISECOND, 0);
        long intoClip = frame.getDataTimestamp() - clip.getTimeInMillis();
        assertTrue("" + intoClip, intoClip > 0 && intoClip < 30000);
        assertEquals(OneRpbView.PLAYER_STATUS.PLAYING, view.getPlayerStatus());
        int progress = seek.getProgress();
        String shown = time.getText().toString();
        assertTrue(progress > 0);
        // After 800 ms of play, both the seek bar and the time label must have moved.
        playFor(800);
        assertTrue(seek.getProgress() > progress);
        assertNotEquals(shown, time.getText().toString());
    }

    @Test
    public void playerControlsReachTheCameraAndTheViewFollows() {
        OneRpbPlayerActivity player = playYesterdayAt8(0);
        OneRpbView view = player.findViewById(R.id.oneRpbView);
        SeekBar seek = view.findViewById(R.id.seekBar);
        // The live list of commands the camera received; later assertions read new entries from
        // it.
        List<String> commands = StandInCloud.camera(FRONT_DOOR).commands;

        // btn_play toggles; pressing it while playing pauses and sends playback_control_pause.
        view.findViewById(R.id.btn_play).performClick();
        playFor(400);
        assertEquals(OneRpbView.PLAYER_STATUS.PAUSE, view.getPlayerStatus());
        assertTrue(last(commands, "playback_control_pause") != null);
        int paused = seek.getProgress();
        playFor(600);
        // While paused, the seek bar must not move.
        assertEquals(paused, seek.getProgress());

        view.findViewById(R.id.btn_play).performClick();
        playFor(600);
        assertEquals(OneRpbView.PLAYER_STATUS.PLAYING, view.getPlayerStatus());
        assertTrue(last(commands, "playback_control_resume") != null);
        assertTrue(seek.getProgress() > paused);

        view.findViewById(R.id.btn_increaseSpeed).performClick();
        playFor(100);
        AlertDialog speeds = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(speeds).clickOnItem(3); // 2x
        playFor(300);
        // The speed is sent as download_player_speed 2.0, and the button's background switches to
        // the 2x selector.
        assertEquals(2.0, last(commands, "playback_control_speed").optDouble("download_player_speed"), 0.001);
        assertEquals(R.drawable.btn_speed_2x_selector, shadowOf(view.findViewById(R.id.btn_increaseSpeed).getBackground()).getCreatedFromResId());
        long played = playedMillis(view), wall = System.currentTimeMillis();
        playFor(1000);
        // At 2x, played time must grow by more than 1.5 times the wall time, e.g. over 1500 ms
        // shown for 1000 ms elapsed, which leaves room for timer jitter.
        assertTrue((playedMillis(view) - played) > 1.5 * (System.currentTimeMillis() - wall));

        // Marks where the drag's commands begin in the list.
        int sent = commands.size();
        // Replays the drag through the bar's own listener: start, move to 5000, stop, in the order
        // a finger would produce them.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        seek.setProgress(5000);
        drag.onProgressChanged(seek, 5000, true);
        drag.onStopTrackingTouch(seek);
        playFor(600);
        // Progress 5000 is sent as position 50.0, a factor of 100 between bar progress and
        // download_player_position.
        assertEquals(50.0, last(commands, "playback_control_position").optDouble("download_player_position"), 0.01);
        // The drag must produce exactly these four player actions, in this order: a pause, two
        // positions, then a speed.
        assertEquals("[playback_control_pause, playback_control_position, playback_control_position, playback_control_speed]",
                playerActions(commands.subList(sent, commands.size())).toString());
        assertEquals(OneRpbView.PLAYER_STATUS.PLAYING, view.getPlayerStatus());
        // After 600 ms of play from 5000, progress must be past 5000 and below 6500.
        assertTrue("" + seek.getProgress(), seek.getProgress() > 5000 && seek.getProgress() < 6500);

        // Stop leaves the view in PAUSE rather than a state of its own, and the bar then stays
        // put.
        view.findViewById(R.id.btn_stop).performClick();
        playFor(400);
        assertTrue(last(commands, "playback_control_stop") != null);
        assertEquals(OneRpbView.PLAYER_STATUS.PAUSE, view.getPlayerStatus());
        int stopped = seek.getProgress();
        playFor(600);
        assertEquals(stopped, seek.getProgress());
    }

    @Test
    public void playerStepsBetweenEventsAndFrames() {
        RpbEventActivity events = openEvents(FRONT_DOOR);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDay(events, openCalendar(events), yesterday);
        hourItem(events, 8).performClick();
        playFor(1000);
        ArrayList<PlaybackListInfoBean.RpbEventListData> hour = new ArrayList<>();
        // Copies the hour's events from the events screen's rpbEventLists in its own order, newest
        // first, to build the player intent.
        for (RpbEventDataBean b : ReflectionHelpers.<List<RpbEventDataBean>>getField(events, "rpbEventLists")) hour.add(b.getRpbEventData());
        MyDeviceInfoBean bean = ReflectionHelpers.getField(events, "deviceInfoBean");
        // the list of events as the notification list hands it to the player
        OneRpbPlayerActivity player = AppDriver.launch(OneRpbPlayerActivity.newIntent(events, bean, hour, true));
        playFor(1000);
        OneRpbView view = player.findViewById(R.id.oneRpbView);
        TextView deviceTime = view.findViewById(R.id.textView_deviceTime);
        List<String> commands = StandInCloud.camera(FRONT_DOOR).commands;
        // Playback starts on the first event, 08:35; being first, it has no previous event.
        assertTrue(deviceTime.getText().toString(), deviceTime.getText().toString().contains(" 08:35:"));
        assertFalse(view.findViewById(R.id.btn_pre_event).isEnabled());
        assertTrue(view.findViewById(R.id.btn_next_event).isEnabled());

        // Next closes the current playback and opens 08:05, the last in the list, which disables
        // next.
        view.findViewById(R.id.btn_next_event).performClick();
        playFor(1000);
        assertTrue(last(commands, "close_playback") != null);
        assertTrue(deviceTime.getText().toString(), deviceTime.getText().toString().contains(" 08:05:"));
        assertTrue(view.findViewById(R.id.btn_pre_event).isEnabled());
        assertFalse(view.findViewById(R.id.btn_next_event).isEnabled());

        view.findViewById(R.id.btn_pre_event).performClick();
        playFor(1000);
        assertTrue(deviceTime.getText().toString(), deviceTime.getText().toString().contains(" 08:35:"));

        // Frame stepping is checked while paused, so btn_play pauses first.
        view.findViewById(R.id.btn_play).performClick();
        playFor(400);
        long at = playedMillis(view);
        view.findViewById(R.id.btn_next_frame).performClick();
        playFor(400);
        assertTrue(last(commands, "playback_control_next_frame") != null);
        // One next frame adds exactly 200 ms to the shown played time, and one previous frame
        // takes it back off.
        assertEquals(at + 200, playedMillis(view));
        view.findViewById(R.id.btn_pre_frame).performClick();
        playFor(400);
        assertTrue(last(commands, "playback_control_pre_frame") != null);
        assertEquals(at, playedMillis(view));
    }

    @Test
    public void downloadProgressShowsAndEnds() {
        OneRpbPlayerActivity player = playYesterdayAt8(0);
        OneRpbView view = player.findViewById(R.id.oneRpbView);
        SeekBar seek = view.findViewById(R.id.seekBar);
        // Secondary progress is the downloaded part; it is already above zero shortly after play
        // starts.
        int early = seek.getSecondaryProgress();
        assertTrue("" + early, early > 0);

        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        // Seeks close to the end, at 9500. The loop then plays in 200 ms steps, at most 50 times
        // (about 10 s), until the download passes 9500 and the player reports PAUSE.
        seek.setProgress(9500);
        drag.onProgressChanged(seek, 9500, true);
        drag.onStopTrackingTouch(seek);
        for (int i = 0; i < 50 && (seek.getSecondaryProgress() <= 9500 || view.getPlayerStatus() != OneRpbView.PLAYER_STATUS.PAUSE); i++) {
            playFor(200);
        }

        assertTrue("" + seek.getSecondaryProgress(), seek.getSecondaryProgress() > 9500);
        assertEquals(OneRpbView.PLAYER_STATUS.PAUSE, view.getPlayerStatus());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Lets the player run for about the given time. Unlike AppDriver.idleFor, the emulated clock
     * moves with the real one, as the library's time checks (tw.com.quarotor.android runs
     * instrumented) read it: its download progress is passed on at most every 100 ms.
     */
    private static void playFor(long millis) {
        // Each pass sleeps about 20 ms of real time, then advances the main looper by exactly the
        // real time that passed, so emulated and real time stay close; at least one pass runs even
        // for 0 ms.
        long end = System.currentTimeMillis() + millis;
        do {
            long from = System.currentTimeMillis();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and carries on; the loop still ends by wall time.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - from));
        } while (System.currentTimeMillis() < end);
    }

    /** The last request of that name (request or player action) that reached the camera, or null. */
    private static JSONObject last(List<String> commands, String name) {
        // found is overwritten on each match, so the latest match in list order wins; a name may
        // match either the request field or the download_player_action field, and non-JSON
        // commands are skipped.
        JSONObject found = null;
        for (String c : commands) {
            try {
                JSONObject o = new JSONObject(c);
                if (name.equals(o.optString("request")) || name.equals(o.optString("download_player_action"))) found = o;
            } catch (org.json.JSONException ignored) {
            }
        }
        return found;
    }

    /** The player actions among the requests, in the order they reached the camera. */
    private static List<String> playerActions(List<String> commands) {
        List<String> actions = new ArrayList<>();
        for (String c : commands) {
            try {
                // optString gives an empty string when the key is absent, so requests without an
                // action are left out.
                String action = new JSONObject(c).optString("download_player_action");
                if (!action.isEmpty()) actions.add(action);
            } catch (org.json.JSONException ignored) {
            }
        }
        return actions;
    }

    /** The played time the player shows beside its bar, in milliseconds. */
    private static long playedMillis(OneRpbView view) {
        // Splits the label on ':' and '.' and reads it as h:m:s.ms; e.g. "00:01:02.400" gives
        // ((0*60+1)*60+2)*1000+400 = 62400.
        String[] t = ((TextView) view.findViewById(R.id.textView_time)).getText().toString().split("[:.]");
        return ((Long.parseLong(t[0]) * 60 + Long.parseLong(t[1])) * 60 + Long.parseLong(t[2])) * 1000 + Long.parseLong(t[3]);
    }

    /** Signs in from the launcher and taps the playback button on the camera's card on the home screen. */
    private static RpbEventActivity openEvents(String uid) {
        MainActivity home = AppDriver.startSignedIn();
        RecyclerView cards = home.findViewById(R.id.recycler_view_select_hour);
        View card = null;
        // Scrolls card by card because only bound cards have views; the loop stops at the first
        // card whose title equals the camera's StandInCloud name.
        for (int p = 0; card == null && p < cards.getAdapter().getItemCount(); p++) {
            cards.scrollToPosition(p);
            AppDriver.idleFor(50);
            View c = cards.getLayoutManager().findViewByPosition(p);
            TextView title = c == null ? null : c.findViewById(R.id.imageview_ipcam_title);
            if (title != null && StandInCloud.camera(uid).name.contentEquals(title.getText())) card = c;
        }
        assertNotNull("no card for " + uid, card);
        // The card's playback button starts the events screen; its intent is captured first and
        // then launched.
        card.findViewById(R.id.imageview_ipcam_rpb).performClick();
        Intent intent = AppDriver.nextStartedActivity(2000);
        assertNotNull(intent);
        RpbEventActivity events = AppDriver.launch(intent);
        AppDriver.idleFor(500);
        return events;
    }

    private static MaterialCalendarView openCalendar(RpbEventActivity events) {
        // The calendar is a DialogFragment tagged test-simple-calendar; the 200 ms idle lets it
        // show before its dialog is searched.
        events.findViewById(R.id.vg_calendar_selector).performClick();
        AppDriver.idleFor(200);
        DialogFragment f = (DialogFragment) events.getSupportFragmentManager().findFragmentByTag("test-simple-calendar");
        return f.getDialog().findViewById(R.id.calendarView);
    }

    /** Taps the day in the calendar (moving to its month first) and presses OK. */
    private static void pickDay(RpbEventActivity events, MaterialCalendarView calendar, Calendar day) {
        CalendarDay target = CalendarDay.from(day);
        // Moving to the day's month first, without animation, makes its cell exist. Among cells
        // with that date, only shown ones count, and the last one shown is tapped.
        calendar.setCurrentDate(target, false);
        AppDriver.idleFor(200);
        View tap = null;
        for (View v : dayViews(calendar)) {
            if (target.equals(ReflectionHelpers.callInstanceMethod(v, "getDate")) && v.isShown()) tap = v;
        }
        assertNotNull("day " + target + " in the calendar", tap);
        // The tap only selects the day; the choice takes effect when the dialog's positive button
        // is pressed, followed by a 600 ms idle.
        tap.performClick();
        DialogFragment f = (DialogFragment) events.getSupportFragmentManager().findFragmentByTag("test-simple-calendar");
        ((AlertDialog) f.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idleFor(600);
    }

    /** The day cells of the month the calendar shows. */
    private static List<View> dayViews(MaterialCalendarView calendar) {
        List<View> out = new ArrayList<>();
        collectDays(calendar, out);
        return out;
    }

    private static void collectDays(View v, List<View> out) {
        // Day cells are matched by the simple class name DayView; hidden cells are dropped, and a
        // DayView's children are not searched.
        if (v.getClass().getSimpleName().equals("DayView")) {
            if (v.isShown()) out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectDays(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The hour strip's item for the hour, scrolled into view. */
    private static View hourItem(RpbEventActivity events, int hour) {
        RecyclerView strip = events.findViewById(R.id.recycler_view_select_hour);
        // Scrolling first binds a holder for that position; without it, hours outside the visible
        // part have no holder and the assert fails.
        strip.scrollToPosition(hour);
        AppDriver.idleFor(50);
        RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(hour);
        assertNotNull("hour " + hour + " in the strip", holder);
        return holder.itemView;
    }

    /** Opens yesterday's 8 o'clock list and taps the recording at the position; returns the started player. */
    private OneRpbPlayerActivity playYesterdayAt8(int position) {
        RpbEventActivity events = openEvents(FRONT_DOOR);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDay(events, openCalendar(events), yesterday);
        hourItem(events, 8).performClick();
        AppDriver.idleFor(600);
        RecyclerView grid = events.findViewById(R.id.recycler_view_grid_container);
        // findViewByPosition needs the cell to be laid out, so a position off screen gives null
        // here.
        grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.iv_rpb_grid_view).performClick();
        Intent intent = AppDriver.nextStartedActivity(2000);
        assertNotNull(intent);
        assertEquals(OneRpbPlayerActivity.class.getName(), intent.getComponent().getClassName());
        OneRpbPlayerActivity player = AppDriver.launch(intent);
        // 1200 ms of synchronized play lets frames and download progress reach the view before the
        // caller reads them.
        playFor(1200);
        return player;
    }
}
