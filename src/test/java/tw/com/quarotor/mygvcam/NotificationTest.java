/*
 * Each test signs in, waits for the three portal devices to load and empties the stored events and
 * unread counters. It then feeds messages straight into MyFirebaseMessagingService and checks the
 * single posted notification, the event list its tap opens, and the inbox. Messages are built in
 * two payload shapes: flat ipcam keys, and a vsm message carrying a JSON body. Helpers read lists
 * back as compact strings, camera|text|time|read state for events and name|badge for inbox hosts,
 * so one assert compares a whole list.
 */
package tw.com.quarotor.mygvcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.core.app.NotificationCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import standin.StandInCloud;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PlaybackListInfoBean;
import tw.com.quarotor.mygvcam.adapter.MessageEventListItem;
import tw.com.quarotor.mygvcam.common.GeoPortalDeviceManage;
import tw.com.quarotor.mygvcam.fcm.MyFirebaseMessagingService;

/**
 * Push notifications of camera events and the notification inbox, run from the launcher against
 * the stand-in cloud. The phone speaks Traditional Chinese (Taiwan), so event texts come from the
 * event mapping's TC column.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class NotificationTest {

    /**
     * ipcam pushes name the camera by this MAC; vsm pushes carry a host id and the MAC in their
     * JSON body.
     */
    private static final String FRONT_DOOR_MAC = "0013E2A1B2C3";
    private static final String GARDEN_HOST_ID = "host-d4e5f6";

    /**
     * Kept so the inbox test can open the navigation drawer of the signed-in home screen.
     */
    private MainActivity home;

    @Before
    public void signIn() {
        StandInCloud.reset();
        home = AppDriver.startSignedIn();
        // Devices keep loading after sign-in returns; up to 50 idle rounds are allowed for all
        // three to arrive.
        for (int i = 0; i < 50 && GeoPortalDeviceManage.getDeviceList().size() < 3; i++) {
            AppDriver.idleFor(100);
        }
        assertEquals(3, GeoPortalDeviceManage.getDeviceList().size());
        // Empties the event table and unread counters so counts and row lists start from zero in
        // every test.
        clearStoredEvents();
    }

    /**
     * An ipcam push is titled by device name and event text, with the time to the second as body;
     * a vsm push is titled from its event id. Tapping the vsm notification opens
     * NotifyListActivity with both events, newest first, and only the tapped one read.
     */
    @Test
    public void pushOfBothKindsIsNamedStoredNotifiedAndOpensTheListOnThatEvent() {
        // IPCam: flat keys, event type 5 (I/O)
        push(ipcam(FRONT_DOOR_MAC, "Front Door", "5", "2024-03-04 10:20:30.123"));
        Notification ipcamNote = lastNotification();
        assertEquals("Front Door:I/O 已觸發", ipcamNote.extras.getString(NotificationCompat.EXTRA_TITLE));
        // The milliseconds of the trigger time do not appear in the body.
        assertEquals("(2024-03-04 10:20:30)", ipcamNote.extras.getString(NotificationCompat.EXTRA_TEXT));

        // VSM: m_body JSON, named by its event id (100)
        long eTime = 1709600000L;
        push(vsm(GARDEN_HOST_ID, "Garden PTZ", "0013E2D4E5F6", 9, 100, eTime));
        Notification vsmNote = lastNotification();
        assertEquals("Garden PTZ:" + "偵測到入侵", vsmNote.extras.getString(NotificationCompat.EXTRA_TITLE));

        // tapping the VSM notification opens the list on that event: both stored events listed,
        // newest first, and that event now read
        Activity list = AppDriver.launch(shadowOf(vsmNote.contentIntent).getSavedIntent());
        AppDriver.idleFor(500);
        assertTrue(list instanceof NotifyListActivity);
        List<String> rows = rows(list);
        assertEquals(2, rows.size());
        // The vsm time is POSIX seconds, so the expected time text comes from local() in the
        // default zone; its later time puts it first.
        assertEquals("Garden PTZ|偵測到入侵|" + local(eTime) + "|read", rows.get(0));
        assertEquals("Front Door|I/O 已觸發|2024-03-04 10:20:30|unread", rows.get(1));
    }

    @Test
    public void aNotificationTappedWhileTheListIsOpenShowsItsOwnEvent() {
        // The list is built with Robolectric and stays open while the second push arrives.
        push(ipcam(FRONT_DOOR_MAC, "Front Door", "5", "2024-03-04 10:20:30.123"));
        ActivityController<NotifyListActivity> list = Robolectric.buildActivity(NotifyListActivity.class,
                shadowOf(lastNotification().contentIntent).getSavedIntent()).setup();
        AppDriver.idleFor(500);
        long eTime = 1709600000L;
        push(vsm(GARDEN_HOST_ID, "Garden PTZ", "0013E2D4E5F6", 9, 100, eTime));
        // Delivered as a new intent to the running list, as a notification tap with the list on
        // top would be; the list must show and mark this event.
        list.newIntent(shadowOf(lastNotification().contentIntent).getSavedIntent());
        AppDriver.idleFor(500);
        assertEquals("Garden PTZ|偵測到入侵|" + local(eTime) + "|read", rows(list.get()).get(0));
    }

    @Test
    public void tappingAMotionEventPlaysTheRecordingAroundIt() {
        // Front Door records at :05 past 8 o'clock; the motion fired two seconds into yesterday's clip
        Calendar clip = Calendar.getInstance();
        // Yesterday at 08:05:00.000; the motion below is set two seconds later, at 08:05:02.
        clip.add(Calendar.DAY_OF_MONTH, -1);
        clip.set(Calendar.HOUR_OF_DAY, 8);
        clip.set(Calendar.MINUTE, 5);
        clip.set(Calendar.SECOND, 0);
        clip.set(Calendar.MILLISECOND, 0);
        String eventTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(clip.getTimeInMillis() + 2000);
        // ".000" restores the 23-character form that ipcam() cuts back to 19 characters for
        // video_start_time.
        push(ipcam(FRONT_DOOR_MAC, "Front Door", "0", eventTime + ".000"));
        Notification note = lastNotification();
        assertEquals("Front Door:偵測到移動", note.extras.getString(NotificationCompat.EXTRA_TITLE));

        AppDriver.launch(shadowOf(note.contentIntent).getSavedIntent());
        // For a motion event the opened list goes on to start the playback screen; up to 5000 is
        // allowed for it.
        Intent player = AppDriver.nextStartedActivity(5000);
        assertNotNull(player);
        assertEquals(OneRpbPlayerActivity.class.getName(), player.getComponent().getClassName());
        MyDeviceInfoBean device = (MyDeviceInfoBean) player.getSerializableExtra("deviceInfoBean");
        assertEquals(FRONT_DOOR_MAC, device.getMac());
        @SuppressWarnings("unchecked")
        List<PlaybackListInfoBean.RpbEventListData> events = (List<PlaybackListInfoBean.RpbEventListData>)
                player.getSerializableExtra("eventList");
        assertEquals(1, events.size());
        // The one event handed to the player starts at the clip start in POSIX seconds, clip
        // millis / 1000, two seconds before the motion.
        assertEquals(clip.getTimeInMillis() / 1000, (long) events.get(0).getStartTime());
    }

    /**
     * Sorting is by event time across both message kinds, and the last push, also the newest, is
     * the tapped one and reads as read. Two rows are selected and deleted through the contextual
     * action bar and its confirm dialog.
     */
    @Test
    public void listShowsNewestFirstAndDeletesTheSelectedEvents() {
        push(ipcam(FRONT_DOOR_MAC, "Front Door", "5", "2024-03-04 10:00:00.000"));
        push(vsm(GARDEN_HOST_ID, "Garden PTZ", "0013E2D4E5F6", 9, 101, 1709600000L));
        push(ipcam(FRONT_DOOR_MAC, "Front Door", "3", "2024-03-06 10:00:00.000"));
        Activity list = AppDriver.launch(shadowOf(lastNotification().contentIntent).getSavedIntent());
        AppDriver.idleFor(500);
        List<String> rows = rows(list);
        assertEquals(3, rows.size());
        assertEquals("Front Door|影像遺失|2024-03-06 10:00:00|read", rows.get(0));
        assertEquals("Garden PTZ|物件遺失|" + local(1709600000L) + "|unread", rows.get(1));
        assertEquals("Front Door|I/O 已觸發|2024-03-04 10:00:00|unread", rows.get(2));

        // select the first and the last: their pictures turn to the "selected" one
        ListView lv = list.findViewById(R.id.lv_notify_data);
        // Checking rows in the list's choice mode selects them; after idling, their picture URLs
        // point at the selected drawable.
        lv.setItemChecked(0, true);
        lv.setItemChecked(2, true);
        AppDriver.idleFor(200);
        assertEquals("ic_event_selected", picture(lv, 0));
        assertEquals("ic_event", picture(lv, 1));
        assertEquals("ic_event_selected", picture(lv, 2));

        clickActionItem(list, 1); // delete
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, rows 0 and 2 are gone; the remaining row's picture is the unselected
        // one again.
        AppDriver.idleFor(800);
        rows = rows(list);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Garden PTZ|"));
        assertEquals("ic_event", picture(lv, 0));
    }

    /**
     * The inbox lists All devices and then each camera with its unread badge. A push while it is
     * shown raises a count, and reading one of a camera's events lowers it.
     */
    @Test
    public void inboxListsCamerasWithUnreadCountsAndReadingLowersThem() {
        push(ipcam(FRONT_DOOR_MAC, "Front Door", "5", "2024-03-04 10:00:00.000"));
        push(ipcam(FRONT_DOOR_MAC, "Front Door", "3", "2024-03-05 10:00:00.000"));
        push(vsm(GARDEN_HOST_ID, "Garden PTZ", "0013E2D4E5F6", 9, 100, 1709600000L));

        ((NavigationView) home.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.navigation_view_message, 0);
        // The drawer's message item starts the inbox, which is followed and created.
        Activity inbox = AppDriver.follow(3000);
        assertTrue(inbox instanceof NotificationInboxActivity);
        AppDriver.idleFor(300);
        // A hidden badge gives an empty count, as for All devices and for a camera with no unread
        // events.
        assertEquals(List.of("All devices|", "Front Door|2", "Garden PTZ|1", "Hall Fisheye|"), hosts(inbox));

        // a push while the inbox is shown raises the count
        push(vsm(GARDEN_HOST_ID, "Garden PTZ", "0013E2D4E5F6", 9, 101, 1709700000L));
        // The count is updated in place, without reopening the inbox.
        assertEquals(List.of("All devices|", "Front Door|2", "Garden PTZ|2", "Hall Fisheye|"), hosts(inbox));

        // Front Door's events only; reading one lowers its count
        ListView hostList = inbox.findViewById(R.id.lv_host_list);
        // Position 1 is Front Door, after All devices at 0.
        hostList.performItemClick(hostList.getAdapter().getView(1, null, hostList), 1, 1);
        AppDriver.idleFor(500);
        List<String> rows = rows(inbox);
        // Within one camera's events the server name is hidden, so each row starts with an empty
        // camera field.
        assertEquals(List.of("|影像遺失|2024-03-05 10:00:00|unread", "|I/O 已觸發|2024-03-04 10:00:00|unread"), rows);
        ListView lv = inbox.findViewById(R.id.lv_notify_data);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        AppDriver.idleFor(300);
        assertEquals("|影像遺失|2024-03-05 10:00:00|read", rows(inbox).get(0));
        // Back from a camera's events returns to the host list inside the same activity, with
        // Front Door's count lowered by the one event read.
        inbox.onBackPressed();
        AppDriver.idleFor(300);
        assertEquals(List.of("All devices|", "Front Door|1", "Garden PTZ|2", "Hall Fisheye|"), hosts(inbox));
    }

    private static String local(long posixSeconds) {
        // Seconds are multiplied by 1000 for SimpleDateFormat and formatted in the default zone
        // and locale, matching how the list shows vsm times.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(posixSeconds * 1000);
    }

    // ------------------------------------------------------------------ helpers

    private void push(RemoteMessage message) {
        // A new service instance is built and created for each message, and onMessageReceived is
        // called directly instead of through Firebase; the idle lets the storing and notifying
        // finish.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message);
        AppDriver.idleFor(200);
    }

    private static RemoteMessage ipcam(String mac, String name, String eventType, String triggerTime) {
        // video_start_time is the trigger time cut to its first 19 characters, so "yyyy-MM-dd
        // HH:mm:ss.SSS" loses ".SSS"; a trigger time shorter than 19 characters would throw here.
        return new RemoteMessage.Builder("ipcam").addData("ip", "").addData("port", "10000")
                .addData("camera_index", "0").addData("trigger_time", triggerTime)
                .addData("video_start_time", triggerTime.substring(0, 19)).addData("event_type", eventType)
                .addData("FW_Version", "103").addData("mac", mac).addData("device_name", name).build();
    }

    private static RemoteMessage vsm(String hostId, String name, String mac, int eType, int eId, long eTime) {
        // The JSON body is assembled by concatenation with e_time in POSIX seconds; m_guid is
        // derived from e_time, so two vsm pushes with equal e_time get the same guid.
        String body = "{\"i1\":0,\"i2\":0,\"h_id\":\"" + hostId + "\",\"h_type\":\"1\",\"e_time\":" + eTime
                + ",\"e_type\":" + eType + ",\"e_id\":" + eId + ",\"h_name\":\"" + name + "\",\"mac\":\"" + mac + "\"}";
        return new RemoteMessage.Builder("vsm").addData("m_guid", "g-" + eTime).addData("m_body", body).build();
    }

    private static Notification lastNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted even after several pushes, so each push is
        // expected to replace the previous notification.
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** The event rows as the list draws them: camera|text|time|read or unread. */
    private static List<String> rows(Activity activity) {
        ListView lv = activity.findViewById(R.id.lv_notify_data);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            TextView server = row.findViewById(R.id.server_name);
            TextView text = row.findViewById(R.id.event_description);
            TextView time = row.findViewById(R.id.event_time);
            // Read state comes only from the description colour: exactly Color.GRAY is read, and
            // any other colour counts as unread.
            boolean grey = text.getCurrentTextColor() == Color.GRAY;
            // A hidden server name gives an empty first field.
            out.add((server.getVisibility() == View.VISIBLE ? server.getText() : "") + "|" + text.getText() + "|" + time.getText() + "|" + (grey ? "read" : "unread"));
        }
        return out;
    }

    /** The name of the drawable that a row's "drawable://<id>" picture URL names. */
    private static String picture(ListView lv, int position) {
        String url = ((MessageEventListItem) lv.getAdapter().getItem(position)).imageUrl;
        // The URL is the assert message, so a row with another kind of picture fails showing what
        // it had.
        assertTrue(url, url.startsWith("drawable://"));
        return RuntimeEnvironment.getApplication().getResources()
                .getResourceEntryName(Integer.parseInt(url.substring("drawable://".length())));
    }

    /** Host rows of the inbox: name|unread badge (empty when the badge is hidden). */
    private static List<String> hosts(Activity inbox) {
        ListView lv = inbox.findViewById(R.id.lv_host_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            // A hidden badge gives an empty count field.
            TextView badge = row.findViewById(R.id.tv_show_notify_count);
            out.add(((TextView) row.findViewById(R.id.tv_name)).getText() + "|"
                    + (badge.getVisibility() == View.VISIBLE ? badge.getText() : ""));
        }
        return out;
    }

    /** Clicks the item of the contextual action bar that has the given id. */
    private static void clickActionItem(Activity activity, int itemId) {
        ActionMenuItemView item = findActionItem(activity.getWindow().getDecorView(), itemId);
        assertNotNull("no action item " + itemId, item);
        item.performClick();
        AppDriver.idleFor(100);
    }

    private static ActionMenuItemView findActionItem(View view, int itemId) {
        // Depth-first search that returns the first ActionMenuItemView whose menu item has the id;
        // null when none is found, which clickActionItem turns into a failed assert.
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == itemId) {
            return (ActionMenuItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ActionMenuItemView found = findActionItem(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void clearStoredEvents() {
        // Deletes every stored notification row and resets the unread counters, so counts and rows
        // start from nothing.
        tw.com.quarotor.mygvcam.utils.DbUtil.deleteAllNotifyTable();
        GeoPortalDeviceManage.reSetUnreadCounter();
    }
}
