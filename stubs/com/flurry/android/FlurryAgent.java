// Stand-in for com.flurry.android.FlurryAgent (Flurry analytics, a service not reachable here):
// sessions and events are written to the log; a timed event logs its duration when it ends.
package com.flurry.android;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";
    private static final Map<String, Long> sTimedEvents = new HashMap<String, Long>();

    private FlurryAgent() {
    }

    /**
     * The API key is ignored and nothing leaves the device, unlike the real agent, which sends
     * sessions and events to Flurry.
     */
    public static void init(Context context, String apiKey) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "session start " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session end " + context.getClass().getSimpleName());
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, "event " + eventId + " " + parameters);
    }

    public static synchronized void logEvent(String eventId, boolean timed) {
        if (timed) {
            sTimedEvents.put(eventId, SystemClock.elapsedRealtime());
        }
        Log.i(TAG, "event " + eventId + (timed ? " (timed)" : ""));
    }

    public static synchronized void endTimedEvent(String eventId) {
        Long start = sTimedEvents.remove(eventId);
        if (start != null) {
            Log.i(TAG, "event " + eventId + " ended after " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
