/*
 * A service that schedules two notifications on the main looper from each start intent, due one
 * day and three days later. Each start cancels the pending ones first, so only the latest intent's
 * texts are posted. Destroying the service cancels them too. A posted notification opens
 * MainActivity.
 */
package com.zenvetix.realpunch.free;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.peldera.stgm.utils.NotifyUtil;

/**
 * Posts the come-back notifications while the player is away: one a day after the service starts,
 * one after a long time away. The title and both texts come with the start intent.
 */
public class PushNotification extends Service {
    static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * Three days.
     */
    static final long LONG_TIME_MILLIS = 3 * ONE_DAY_MILLIS;

    /**
     * Runs the notifications on the main thread; the delays live only in memory, so they last only
     * while this process lives.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String title = intent.getStringExtra(Debug.TitleKey);
            // Clears both earlier delays, so a repeated start resets the clocks instead of adding
            // duplicates.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(notification(title, intent.getStringExtra(Debug.LeaveGameForOneDayKey)), ONE_DAY_MILLIS);
            handler.postDelayed(notification(title, intent.getStringExtra(Debug.LeaveGameForLongTimeKey)), LONG_TIME_MILLIS);
        }
        // After the system kills the service it restarts it with the last intent, so the schedule
        // is set again, counting from the restart.
        return START_REDELIVER_INTENT;
    }

    private Runnable notification(final String title, final String text) {
        return new Runnable() {
            @Override
            public void run() {
                Debug.Log("notify " + title + ": " + text);
                Intent open = new Intent(PushNotification.this, MainActivity.class);
                // Request code 0 each time, so both notifications share one PendingIntent. Apps
                // targeting Android 12 or later must state mutability, here FLAG_IMMUTABLE.
                PendingIntent intent = PendingIntent.getActivity(PushNotification.this, 0, open,
                        PendingIntent.FLAG_IMMUTABLE);
                new NotifyUtil(PushNotification.this).sendMessage(intent, android.R.drawable.sym_def_app_icon,
                        null, text, title, text, true, true, true);
            }
        };
    }

    @Override
    public void onDestroy() {
        // Cancels whatever notifications are still waiting.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
