/*
 * Robolectric tests of the single live view. A camera is opened either by tapping its card on the
 * home screen (open) or by a deep link (openLink). Each test then checks both the screen and what
 * the StandInCloud camera recorded: commands as JSON text, frames sent, audio bytes received and
 * pan, tilt and zoom values. Time moves only through AppDriver.idleFor, so a count taken before an
 * idle and compared after it shows whether streaming is still going on. Static listeners on the
 * shadow classes are installed per test and, where they would outlive it, removed in finally.
 */
package tw.com.quarotor.mygvcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

import standin.StandInCloud;
import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.liveview.myview.OneLiveView;
import tw.com.quarotor.module.liveview.myview.openglview.GLView_fisheye;
import tw.com.quarotor.module.utility.common.Constants;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.service.CamAppService;

/**
 * The single live view (OneLiveViewActivity, DirectOneLiveViewActivity) against the stand-in
 * cameras: what the screen shows and what reached the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {

    /**
     * UIDs of the three cameras used here: PLAIN is titled "Front Door", and PTZ and FISHEYE are
     * the cameras the PTZ and fisheye tests rely on.
     */
    private static final String PLAIN = "QRC00A1B2C3", PTZ = "QRC00D4E5F6", FISHEYE = "QRC00F7A8B9";

    @Before
    public void setUp() {
        StandInCloud.reset();
    }

    /** Signs in from the launcher and taps the camera's card on the home screen. */
    private static ActivityController<OneLiveViewActivity> open(String uid) {
        MainActivity home = AppDriver.startSignedIn();
        RecyclerView cards = home.findViewById(R.id.recycler_view_select_hour);
        View card = null;
        // The loop stops at the first card whose title matches, or when every position has been
        // tried.
        for (int p = 0; card == null && p < cards.getAdapter().getItemCount(); p++) {
            cards.scrollToPosition(p);
            // The list is measured and laid out by hand right after each scroll, so
            // findViewByPosition sees the scrolled-to row at once instead of after a frame. A row
            // that is still not laid out gives null and is skipped.
            cards.measure(View.MeasureSpec.makeMeasureSpec(cards.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cards.getHeight(), View.MeasureSpec.EXACTLY));
            cards.layout(cards.getLeft(), cards.getTop(), cards.getRight(), cards.getBottom());
            View c = cards.getLayoutManager().findViewByPosition(p);
            TextView title = c == null ? null : c.findViewById(R.id.imageview_ipcam_title);
            // contentEquals compares the camera's name with the title's CharSequence text
            // directly, without converting it first.
            if (title != null && StandInCloud.camera(uid).name.contentEquals(title.getText())) card = c;
        }
        assertNotNull("no card for " + uid, card);
        // Robolectric records the activity that the click starts but never launches it. So the
        // intent is taken from AppDriver and OneLiveViewActivity is built with it, and the 1.5 s
        // idle lets it connect.
        card.findViewById(R.id.parentView).performClick();
        Intent intent = AppDriver.nextStartedActivity(2000);
        ActivityController<OneLiveViewActivity> ctl = Robolectric.buildActivity(OneLiveViewActivity.class, intent).setup();
        AppDriver.idleFor(1500);
        return ctl;
    }

    private static MyDeviceInfoBean device(String uid) {
        // An unknown UID gives index -1, and get then throws rather than returning null.
        return GeoDeviceManagement.getDeviceList().get(GeoDeviceManagement.findIndexInDeviceListByUid(uid));
    }

    /**
     * Keeps only the command records that carry a "ptz" key and reduces each one to its
     * ptz_command value. For example, a record containing "ptz_command":"up_left" becomes
     * "up_left". A record whose value has characters outside a–z and _ does not match, and
     * replaceAll then returns the whole record unchanged.
     */
    private static List<String> ptzCommands(String uid) {
        List<String> out = new ArrayList<>();
        for (String c : StandInCloud.camera(uid).commands) {
            if (c.contains("\"ptz\"")) out.add(c.replaceAll(".*\"ptz_command\":\"([a-z_]+)\".*", "$1"));
        }
        return out;
    }

    /**
     * Both the command and the action must appear in the same record, matched as exact quoted JSON
     * pairs. A start and a stop recorded separately therefore never count as each other.
     */
    private static boolean sent(String uid, String command, String action) {
        for (String c : StandInCloud.camera(uid).commands) {
            if (c.contains("\"command\":\"" + command + "\"") && c.contains("\"action\":\"" + action + "\"")) return true;
        }
        return false;
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are the same instant and the meta state is 0, so each call is a
        // fresh single event rather than part of a gesture.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void hold(View v, long millis) {
        // Presses, keeps the press down while the looper runs for millis, then releases. The final
        // 200 ms lets any stop command sent on release go out.
        touch(v, MotionEvent.ACTION_DOWN, 1, 1);
        AppDriver.idleFor(millis);
        touch(v, MotionEvent.ACTION_UP, 1, 1);
        AppDriver.idleFor(200);
    }

    private static boolean overlayShown(OneLiveViewActivity a) {
        // The connection status container is shown while the picture is not playing, so VISIBLE
        // here means no live video.
        return ((OneLiveView) a.findViewById(R.id.oneLiveView)).getConnection_status_container().getVisibility() == View.VISIBLE;
    }

    @Test
    public void openingACameraConnectsAndShowsItsLiveVideo() {
        OneLiveViewActivity a = open(PLAIN).get();
        StandInCloud.Camera cam = StandInCloud.camera(PLAIN);
        // The frame count is taken after opening and must grow during the next 600 ms. This proves
        // frames keep arriving, not just that the stream was started once.
        long frames = cam.framesSent;
        AppDriver.idleFor(600);

        assertTrue(sent(PLAIN, "streaming_video", "start"));
        assertTrue(cam.framesSent > frames);
        assertFalse(overlayShown(a));
        assertEquals(Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED, device(PLAIN).getConnectStatus());
        assertEquals("Front Door", a.getSupportActionBar().getTitle());
        String time = ((TextView) a.findViewById(R.id.textView_deviceTime)).getText().toString();
        // The device time must be a four-digit year followed by two-digit month, day, hour, minute
        // and second fields.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void leavingTheAppFromTheLiveViewDisconnectsWhenTheDelayRunsOut() throws Exception {
        ActivityController<OneLiveViewActivity> ctl = open(PLAIN);
        // Pausing and stopping the only activity puts the app in the background, which is what
        // arms the delayed disconnect in MainApplication.
        ctl.pause().stop();
        // MainApplication armed its 15 s java.util.Timer task; run that task instead of waiting.
        Field armed = MainApplication.class.getDeclaredField("mTimerInitDataTask");
        armed.setAccessible(true);
        TimerTask task = (TimerTask) armed.get(RuntimeEnvironment.getApplication());
        // A null task here would mean that leaving the app armed no disconnect at all.
        assertNotNull(task);
        task.run();
        AppDriver.idleFor(500);

        assertEquals(Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_DISCONNECTED, device(PLAIN).getConnectStatus());
        // After the disconnect, the camera's frame count must stay the same over the next 600 ms.
        long frames = StandInCloud.camera(PLAIN).framesSent;
        AppDriver.idleFor(600);
        assertEquals(frames, StandInCloud.camera(PLAIN).framesSent);
    }

    @Test
    public void snapshotSavesTheCurrentFrameWithTheClickSound() {
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Every sound source is given a 300 ms duration so ShadowMediaPlayer can prepare it. The
        // create listener records each player so the test can count the click sounds and check
        // their state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        OneLiveViewActivity a = open(PLAIN).get();
        ShadowContentResolver media = shadowOf(a.getContentResolver());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Robolectric numbers the first MediaStore insert 1.
        media.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), jpeg);

        a.findViewById(R.id.btn_snapshot).performClick();
        AppDriver.idleFor(800);

        // The first MediaStore insert must file the picture under this relative path.
        assertEquals("Pictures/GVCloudEyeSnapshot", media.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        assertNotNull(saved);
        // The bytes must decode to a real image of 64 px width, not just be written.
        assertEquals(64, saved.getWidth());
        assertEquals("Snapshot saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sounds.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(0).getState());
        // The snapshot button must be enabled again once the save has finished.
        assertTrue(a.findViewById(R.id.btn_snapshot).isEnabled());
    }

    @Test
    public void deviceAudioPlaysUntilTurnedOff() {
        AtomicLong played = new AtomicLong();
        // The listener adds up the bytes written to any AudioTrack. It is static, so it is removed
        // in finally; otherwise it would keep counting in later tests.
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> played.addAndGet(data.length);
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            OneLiveViewActivity a = open(PLAIN).get();
            // Device audio is already playing right after the camera opens, without any tap.
            assertTrue(played.get() > 0);

            // The first tap turns audio off: a streaming_audio stop is sent, and after that the
            // byte count must not move.
            a.findViewById(R.id.btn_audio).performClick();
            AppDriver.idleFor(500);
            assertTrue(sent(PLAIN, "streaming_audio", "stop"));
            long off = played.get();
            AppDriver.idleFor(600);
            assertEquals(off, played.get());

            // A second tap turns audio back on, and bytes must flow again past the count saved
            // when it was off.
            a.findViewById(R.id.btn_audio).performClick();
            AppDriver.idleFor(800);
            assertTrue(played.get() > off);
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
    }

    @Test
    public void heldTalkSendsMicrophoneAudioInTheCamerasCodec() {
        // The permission is granted before opening, so the talk tap goes straight to starting
        // two-way audio without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        OneLiveViewActivity a = open(PLAIN).get();
        View talk = a.findViewById(R.id.audio_recoder_icon_btn);
        // The talk button's container stays hidden until two-way audio has started.
        assertEquals(View.GONE, a.findViewById(R.id.audio_recoder_icon_container).getVisibility());

        a.findViewById(R.id.btn_audio_callback).performClick();
        AppDriver.idleFor(500);
        assertTrue(sent(PLAIN, "streaming_two_way_audio", "start"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.audio_recoder_icon_container).getVisibility());

        // Audio is sent only while the button is held. After the release the received count is
        // saved and must stay the same over the next 300 ms.
        hold(talk, 400);
        StandInCloud.Camera cam = StandInCloud.camera(PLAIN);
        assertTrue(cam.audioBytesReceived > 0);
        // the camera reports mic_compress_codec G.711: mu-law, data type ULAW (3)
        assertEquals(3, cam.lastAudioCodecType);
        long received = cam.audioBytesReceived;
        AppDriver.idleFor(300);
        assertEquals(received, cam.audioBytesReceived);
    }

    @Test
    public void talkWithoutMicrophonePermissionIsRefused() {
        OneLiveViewActivity a = open(PLAIN).get();
        a.findViewById(R.id.btn_audio_callback).performClick();
        AppDriver.idleFor(200);
        // the user denies the system's permission request
        int code = shadowOf(a).getLastRequestedPermission().requestCode;
        // The denial is delivered with the same request code the activity used, so it reaches the
        // activity's own handler.
        a.onRequestPermissionsResult(code, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        AppDriver.idleFor(300);

        // After a denial, two-way audio is never started, and the dialog asking for the
        // permissions is shown instead.
        assertFalse(sent(PLAIN, "streaming_two_way_audio", "start"));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Please allow these permissions"));
    }

    @Test
    public void ptzControlsMoveTheCamera() {
        OneLiveViewActivity a = open(PTZ).get();
        StandInCloud.Camera cam = StandInCloud.camera(PTZ);
        View stick = a.findViewById(R.id.joystickview);
        // Touches are placed on a circle at 90% of half the joystick's smaller side, so they stay
        // inside the pad. 0° points up, because screen y grows downward: x = cx + r·sin, y = cy −
        // r·cos. At 90° sin is 1 and cos is about 6e-17, so the touch is straight right. The
        // expected pan sign is then +1 and the tilt sign is signum(round(0.0…·10)) = 0. Rounding
        // ×10 turns that tiny cosine into 0, so no tilt change is expected.
        float cx = stick.getWidth() / 2f, cy = stick.getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        for (int deg = 0; deg < 360; deg += 45) {
            float px = cam.pan, tilt = cam.tilt;
            double rad = Math.toRadians(deg);
            touch(stick, MotionEvent.ACTION_DOWN, cx + (float) (r * Math.sin(rad)), cy - (float) (r * Math.cos(rad)));
            AppDriver.idleFor(300);
            assertEquals("pan at " + deg, Math.signum(Math.round(Math.sin(rad) * 10)), Math.signum(cam.pan - px), 0);
            assertEquals("tilt at " + deg, Math.signum(Math.round(Math.cos(rad) * 10)), Math.signum(cam.tilt - tilt), 0);
            // After the release, the 300 ms idle lets the stop go out. Pan is then saved and must
            // stay the same for another 300 ms, proving the camera stopped moving.
            touch(stick, MotionEvent.ACTION_UP, cx, cy);
            AppDriver.idleFor(300);
            float stopped = cam.pan;
            AppDriver.idleFor(300);
            assertEquals(stopped, cam.pan, 0);
        }
        // One direction command and one stop_slope per step, clockwise from up, in the order the
        // loop touched the pad.
        assertEquals(java.util.Arrays.asList("up", "stop_slope", "up_right", "stop_slope", "right", "stop_slope", "down_right", "stop_slope",
                "down", "stop_slope", "down_left", "stop_slope", "left", "stop_slope", "up_left", "stop_slope"), ptzCommands(PTZ));

        // Home returns both pan and tilt to exactly 0.
        hold(a.findViewById(R.id.btn_go_home), 100);
        assertEquals(0f, cam.pan, 0);
        assertEquals(0f, cam.tilt, 0);

        // The preset list opens on the press itself (ACTION_DOWN), not on a click, and shows 16
        // presets.
        touch(a.findViewById(R.id.btn_preset_go), MotionEvent.ACTION_DOWN, 1, 1);
        AlertDialog presets = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(16, presets.getListView().getAdapter().getCount());
        shadowOf(presets).clickOnItem(0); // "1": the camera's first preset (Gate)
        AppDriver.idleFor(300);
        // Going to the first preset sets the camera's pan to -40 and its zoom to 2.
        assertEquals(-40f, cam.pan, 0);
        assertEquals(2f, cam.zoom, 0);

        // Zoom must rise above the preset's 2 while held, then stay where it was once released.
        hold(a.findViewById(R.id.btn_zoom_in), 600);
        float zoomed = cam.zoom;
        assertTrue(zoomed > 2f);
        AppDriver.idleFor(400);
        assertEquals(zoomed, cam.zoom, 0);
        hold(a.findViewById(R.id.btn_focus_in), 100);
        hold(a.findViewById(R.id.btn_focus_out), 100);
        // The first 16 entries are the joystick commands checked above; the rest must follow in
        // this exact order, each move followed by its stop.
        List<String> rest = ptzCommands(PTZ).subList(16, ptzCommands(PTZ).size());
        assertEquals(java.util.Arrays.asList("home", "preset_go", "zoom_in", "stop_zoom", "focus_in", "stop_focus", "focus_out", "stop_focus"), rest);
    }

    @Test
    public void fisheyeDewarpTurnsOnAndOff() {
        OneLiveViewActivity a = open(FISHEYE).get();
        View dewarp = a.findViewById(R.id.btn_fisheye_dewrap_on_off);
        ViewGroup picture = a.findViewById(R.id.liveviewLayout);
        // The dewarp button is shown for this camera. The picture starts as a TextureView in the
        // first child of the live view layout.
        assertEquals(View.VISIBLE, dewarp.getVisibility());
        assertTrue(picture.getChildAt(0) instanceof TextureView);

        // Turning dewarp on swaps that child for a GLView_fisheye, and turning it off swaps it
        // back. The connection overlay must stay hidden after each swap, so the stream is not
        // lost.
        dewarp.performClick();
        AppDriver.idleFor(800);
        assertTrue(picture.getChildAt(0) instanceof GLView_fisheye);
        assertFalse(overlayShown(a));

        dewarp.performClick();
        AppDriver.idleFor(800);
        assertTrue(picture.getChildAt(0) instanceof TextureView);
        assertFalse(overlayShown(a));
    }

    @Test
    public void playbackMenuOpensTheCamerasEvents() {
        OneLiveViewActivity a = open(PLAIN).get();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The playback item is visible for this camera. Selecting it must start RpbEventActivity
        // with the camera's bean under "deviceInfoBean", identified here by its mac.
        assertTrue(toolbar.getMenu().findItem(R.id.rpb_view).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.rpb_view, 0);
        Intent playback = AppDriver.nextStartedActivity(1000);
        assertEquals(RpbEventActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(StandInCloud.camera(PLAIN).mac, ((MyDeviceInfoBean) playback.getSerializableExtra("deviceInfoBean")).getMac());
    }

    @Test
    public void cameraRemovedOnTheCloudWhileShownLeavesItsLiveViewWithoutACrash() throws Exception {
        ActivityController<OneLiveViewActivity> ctl = open(PLAIN);
        // The camera is removed on the cloud only; the app sees the removal only at its next list
        // poll.
        MyGeoUtilityLib.getInstance().cloudCamRemoveCameraV2(StandInCloud.camera(PLAIN).mac, AppDriver.USER, AppDriver.PASSWORD);
        // the poll loop sleeps 30 s between two list requests; wake it, as its timer would
        Field field = CamAppService.class.getDeclaredField("getCameraList_Thread");
        field.setAccessible(true);
        ((Thread) field.get(ShadowHostContextImpl.service(CamAppService.class))).interrupt();
        AppDriver.idleFor(2000);
        // -1 shows the poll dropped the camera from the device list while its live view is still
        // open.
        assertEquals(-1, GeoDeviceManagement.findIndexInDeviceListByUid(PLAIN));

        // Leaving, returning and then destroying the live view of a camera that is no longer in
        // the list must not throw; the test has no other assertion.
        ctl.pause().stop().restart().resume();
        AppDriver.idleFor(300);
        ctl.pause().stop().destroy();
    }

    private static ActivityController<DirectOneLiveViewActivity> openLink(String mac) {
        // The device list is emptied so the deep-link activity cannot find the camera locally and
        // must fetch it from the cloud.
        GeoDeviceManagement.clearDeviceList();
        // The link carries the camera's mac and the account credentials as query parameters.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/direct?macaddress=" + mac
                + "&account=" + AppDriver.USER + "&password=" + AppDriver.PASSWORD));
        ActivityController<DirectOneLiveViewActivity> ctl = Robolectric.buildActivity(DirectOneLiveViewActivity.class, link).setup();
        AppDriver.idleFor(1500);
        return ctl;
    }

    @Test
    public void deepLinkAsksTheCloudForTheCameraAndShowsItLive() {
        DirectOneLiveViewActivity a = openLink(StandInCloud.camera(PLAIN).mac).get();
        long frames = StandInCloud.camera(PLAIN).framesSent;
        AppDriver.idleFor(600);

        // The camera fetched from the cloud is now in the device list, under its UID and with the
        // same mac.
        assertEquals(StandInCloud.camera(PLAIN).mac, device(PLAIN).getMac());
        assertTrue(StandInCloud.camera(PLAIN).framesSent > frames);
        OneLiveView view = a.findViewById(R.id.oneLiveView);
        // The overlay must be GONE, not merely INVISIBLE, once the picture is live.
        assertEquals(View.GONE, view.getConnection_status_container().getVisibility());
    }

    @Test
    public void deepLinkLiveViewComesBackAfterAnotherScreen() {
        ActivityController<DirectOneLiveViewActivity> ctl = openLink(StandInCloud.camera(PLAIN).mac);
        // The activity goes to the background and comes back. After another 1.5 s, frames must be
        // flowing again within the next 600 ms.
        ctl.pause().stop();
        ctl.restart().resume();
        AppDriver.idleFor(1500);
        long frames = StandInCloud.camera(PLAIN).framesSent;
        AppDriver.idleFor(600);
        assertTrue(StandInCloud.camera(PLAIN).framesSent > frames);
    }
}
