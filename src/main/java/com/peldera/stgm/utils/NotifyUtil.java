/*
 * Posts notifications through one reusable NotificationCompat.Builder. On Android 8.0 and later,
 * the constructor first registers the "default" channel the builder posts to. Each send method
 * reapplies the full set of options through applyBuilderOptions and may add a big-picture style;
 * notifyNow then builds and posts the result. Because the builder is shared, anything a
 * notification needs must be set again on every call, which applyBuilderOptions does.
 */
package com.peldera.stgm.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotifyUtil {

    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    public static final String PRIMARY_CHANNEL = "default";

    public NotifyUtil(Context context) {
        notificationManager = (NotificationManager) context
                .getSystemService(context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering an id that already exists creates no second channel, so each new
            // NotifyUtil reuses the same one.
            NotificationChannel notificationChannel = new NotificationChannel(PRIMARY_CHANNEL,
                    PRIMARY_CHANNEL, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(context, PRIMARY_CHANNEL);
        } else {
            // Before Android 8.0 channels do not exist, so no channel id is given.
            builder = new NotificationCompat.Builder(context, null);
        }
    }

    private void notifyNow() {
        try {
            Notification notification = builder.build();
            int notify_id;
            // The id is the current time in seconds, so two notifications posted within the same
            // second share an id and the second replaces the first, while later ones appear
            // alongside.
            notify_id = (int) (System.currentTimeMillis() / 1000);
            notificationManager.notify(notify_id, notification);
        } catch (Exception e) {
            DLog.e("notify error", e);
        }
    }

    private void applyBuilderOptions(PendingIntent intent, int smallIcon, Bitmap largeIcon,
                                     String ticker, String title, String content, boolean doSound, boolean doVibrate, boolean doLight) {
        builder.setContentIntent(intent);
        builder.setLargeIcon(largeIcon);
        builder.setSmallIcon(smallIcon);
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        // Clearing the style stops a big picture from an earlier sendMessageBigPic from carrying
        // over to a later plain message.
        builder.setStyle(null);
        // On Android 8.0 and later the channel's importance governs sound, vibration and
        // prominence, so this priority and the defaults below take effect only on older versions.
        builder.setPriority(Notification.PRIORITY_MAX);
        // Defaults are bit flags ORed together, e.g. sound and lights give DEFAULT_SOUND |
        // DEFAULT_LIGHTS; all false gives 0, meaning no defaults.
        int flag = 0;
        if (doSound) flag |= Notification.DEFAULT_SOUND;
        if (doVibrate) flag |= Notification.DEFAULT_VIBRATE;
        if (doLight) flag |= Notification.DEFAULT_LIGHTS;
        builder.setDefaults(flag);
    }

    /**
     * Cancels every notification this app has posted, not only those from this instance.
     */
    public void clear() {
        notificationManager.cancelAll();
    }

    public void notifyProgress(PendingIntent intent, int smallIcon, Bitmap largeIcon,
                               String ticker, String title, String content, boolean doSound, boolean doVibrate, boolean doLight) {
        applyBuilderOptions(intent, smallIcon, largeIcon, ticker, title, content, doSound, doVibrate, doLight);
    }

    public void sendMessage(PendingIntent intent, int smallIcon, Bitmap largeIcon,
                            String ticker, String title, String content, boolean doSound, boolean doVibrate, boolean doLight) {
        applyBuilderOptions(intent, smallIcon, largeIcon, ticker, title, content, doSound, doVibrate, doLight);
        notifyNow();
    }

    public void sendMessageBigPic(PendingIntent intent, int smallIcon, Bitmap largeIcon, Bitmap bigPic,
                                  String ticker, String title, String content, boolean doSound, boolean doVibrate, boolean doLight) {
        applyBuilderOptions(intent, smallIcon, largeIcon, ticker, title, content, doSound, doVibrate, doLight);
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inSampleSize = 2;
        // Expanded, the notification shows bigPic with largeIcon, the title and content as
        // summary; collapsed, it shows the title and content set above.
        style.bigPicture(bigPic);
        style.bigLargeIcon(largeIcon);
        style.setBigContentTitle(title);
        style.setSummaryText(content);
        builder.setStyle(style);
        notifyNow();
    }
}
