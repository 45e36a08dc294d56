/*
 * Test helpers that run the app under Robolectric by pumping the main looper while real time
 * passes, catching the intents the app fires and building those activities. The helpers keep no
 * state of their own; they read and drive Robolectric's main looper and application shadow.
 * nextStartedActivity, launch and follow form the chain that moves from one screen to the next.
 * startSignedIn strings them together with StandInCloud.reset and signIn, so every test can start
 * from the same signed-in home screen.
 */
package tw.com.quarotor.mygvcam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import standin.StandInCloud;

/**
 * Drives the app as a user would under Robolectric: lets the main looper and the stand-in cloud's
 * threads run, follows the activities that the app starts, and signs in through LoginActivity.
 */
public final class AppDriver {

    /**
     * The account that startSignedIn and AppStart type on the sign-in screen.
     */
    public static final String USER = "demo@example.com";
    public static final String PASSWORD = "demo1234";

    private AppDriver() {
    }

    /** Runs the main looper for about the given time, so that replies from other threads land. */
    public static void idleFor(long millis) {
        // The wait is measured in wall-clock time, not Robolectric's clock. idle() only runs tasks
        // already queued, so the loop sleeps between passes to let other threads post their
        // replies. With millis 0 the body still runs once.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        // A last pass runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app starts an activity, and returns its intent (null after the timeout). */
    public static Intent nextStartedActivity(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each started
            // activity is returned only once.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The queue is polled before the clock is checked, so an intent that arrives right at
            // the timeout is still returned.
            if (intent != null || System.currentTimeMillis() > end) {
                return intent;
            }
            sleep(20);
        }
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name an explicit component, since only its class name is used to
            // load the class.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, post-create, resume and visible.
            // The cast to T is unchecked, so a wrong type fails only where the caller assigns the
            // result.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows the next activity that the app starts, or fails when none comes in time. */
    public static <T extends Activity> T follow(long timeoutMillis) {
        Intent intent = nextStartedActivity(timeoutMillis);
        if (intent == null) {
            // A missing screen fails the test here rather than handing null to the caller.
            throw new AssertionError("no activity was started");
        }
        return launch(intent);
    }

    /** Types the account into LoginActivity and presses sign in. */
    public static void signIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_login_account)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        ((Button) login.findViewById(R.id.btn_login)).performClick();
    }

    /** Starts the app from its launcher, with the stand-in cloud in its start state, and signs in with its demo account. */
    public static MainActivity startSignedIn() {
        // The reset comes first, so every run begins with the same account and cameras.
        StandInCloud.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(10000); // MainActivity: no account yet, so it opens LoginActivity
        // The second screen is LoginActivity, which is returned so it can be filled in.
        Activity login = follow(10000);
        signIn(login, USER, PASSWORD);
        // Sign-in waits for a reply from StandInCloud's threads, so it gets the longest wait.
        MainActivity home = follow(20000);
        // The home screen needs extra time to fill its camera list after it is up.
        idleFor(1500);
        return home;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored instead of swallowed, and the caller's loop carries
            // on.
            Thread.currentThread().interrupt();
        }
    }
}
