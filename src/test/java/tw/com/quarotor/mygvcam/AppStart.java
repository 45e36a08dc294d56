/*
 * The loop holds only the newest screen; earlier activities are never finished or visited again.
 * print writes the screen's class name, its visible texts gathered by collect, and the latest
 * toast to standard output. The run makes no assertions.
 */
package tw.com.quarotor.mygvcam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (README's start command), not a test: Robolectric starts MainApplication and the
 * launcher SplashActivity against the stand-ins, and the app goes on by itself. Every screen it
 * reaches is printed ("== ActivityName") with the texts it shows. On the sign-in screen the
 * stand-in cloud's demo account is typed in and sign in is pressed, as a user would. The run ends
 * when no new screen comes for about 10 s.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * How long the run waits for a next screen before it ends.
     */
    private static final long QUIET_MILLIS = 10000;
    /**
     * The time each new screen gets to load before its texts are printed, so data fetched on other
     * threads is shown.
     */
    private static final long SETTLE_MILLIS = 2000;

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (screen != null) {
            AppDriver.idleFor(SETTLE_MILLIS);
            print(screen);
            if (screen instanceof LoginActivity) {
                System.out.println("   (types " + AppDriver.USER + " and presses sign in)");
                // Signing in only sends the request; the screen that follows is picked up by
                // nextStartedActivity below.
                AppDriver.signIn(screen, AppDriver.USER, AppDriver.PASSWORD);
            }
            Intent next = AppDriver.nextStartedActivity(QUIET_MILLIS);
            // A null intent ends the loop.
            screen = next == null ? null : AppDriver.launch(next);
        }
        System.out.println("== (no new screen for " + QUIET_MILLIS / 1000 + " s)");
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // The latest toast is kept for the whole run, so the same toast can be printed again under
        // later screens.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   [toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Texts of the shown views, depth first: toolbar titles, text views, buttons, fields, list items. */
    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden
        // subtrees are skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof Toolbar && ((Toolbar) view).getTitle() != null) {
            texts.add("[title] " + ((Toolbar) view).getTitle());
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            // Empty fields print their hint instead, so the sign-in form shows what it asks for.
            if (view instanceof EditText && text.length() == 0 && textView.getHint() != null) {
                texts.add("[field] " + textView.getHint());
            } else if (text.length() > 0 && !texts.contains("[title] " + text)) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in layout order, which gives the depth-first order of the
            // output.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
