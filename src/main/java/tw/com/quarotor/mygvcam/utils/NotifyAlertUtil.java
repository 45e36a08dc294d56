/*
 * Posts and clears one app notification. sendNotification first registers channel "1" on API 26+
 * through addChannel, then builds the notification and posts it under a fixed ID.
 * cancelNotification removes it by that same ID.
 */
package tw.com.quarotor.mygvcam.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import tw.com.quarotor.mygvcam.R;

public class NotifyAlertUtil {
    private static final String TAG = NotifyAlertUtil.class.getSimpleName();
    /**
     * Shared by notify and cancel, so only one of these notifications shows at a time and each new
     * send replaces the last.
     */
    private static final int NOTIFICATION_ID = 999999;

    private NotifyAlertUtil() {
        // To prevent from being instantiated
    }

    /**
     * The builder and addChannel must use the same id, since on API 26+ a notification whose
     * channel is not registered is not shown.
     */
    private static final String CHANNEL_ID = "1";
    public static void sendNotification(Context context, PendingIntent pendingIntent, String cameraListDetail, String task, final String ip) {
        // NotificationChannel only exists from API 26 (O), so older devices skip registration.
        if (Build.VERSION.SDK_INT >= 26) {
            addChannel(context);
        }

        Log.d(TAG, "SendNotification func...");
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_stat_cloud_queue)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(cameraListDetail + ":" + task)
                        .setContentText("(" + ip + ")")
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true);
        if(nm!=null)
            nm.notify(NOTIFICATION_ID, mBuilder.build());
    }

    public static void cancelNotification(Context context) {
        Log.d(TAG, "cancelNotification...");
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(NOTIFICATION_ID);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void addChannel(@NonNull Context context) {
        String id = CHANNEL_ID;
        String description = "Notification";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Re-creating an existing channel id keeps the user's settings, so later changes to lights
        // or importance here don't reach existing installs.
        NotificationChannel channel = new NotificationChannel(id, description, importance);
        channel.enableLights(true);
        channel.setLightColor(Color.GREEN);
        channel.setShowBadge(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
    }

}
