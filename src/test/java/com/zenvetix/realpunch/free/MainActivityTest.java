/*
 * Checks MainActivity's bridge to the game and to the platform. It covers what start-up keeps in
 * static fields, the PushNotification service that a pause starts and a return stops, and the
 * notices that service posts after a day and after a long time. It also covers the exit dialog's
 * answers and the level, event, Adjust, toast and store-page calls. Game messages are read from
 * UnityPlayer.messages, log lines from ShadowLog, and started or stopped services and activities
 * from the shadow application.
 */
package com.zenvetix.realpunch.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Log;

import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.plugin.BaseAgent;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Application app;

    @Before
    public void start() {
        // Cleared because the static list would otherwise keep messages from earlier tests.
        UnityPlayer.messages.clear();
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Matches the whole message under the given tag.
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startKeepsTheAppTheActivityTheSettingsAndTheScreenSize() {
        assertTrue(app instanceof GameApplication);
        assertSame(app, AppStart.mApp);
        assertSame(activity, BaseAgent.currentActivity);
        assertSame(activity, UnityPlayer.currentActivity);
        // showRate is a ctrl switch that the settings loaded at start-up turn on.
        assertTrue(activity.CheckCtrl("showRate"));
        assertTrue(activity.screenWidth > 0 && activity.screenHeight > 0);
    }

    /** Lists the running services as the phone does once it has started or stopped them. */
    private void running(ComponentName... services) {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<ActivityManager.RunningServiceInfo>();
        for (ComponentName service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = service;
            running.add(info);
        }
        // Robolectric's ActivityManager reports only the services set here, so the tests set the
        // list by hand after each start or stop.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    @Test
    public void aPauseStartsTheNotificationServiceAndAReturnStopsIt() {
        controller.pause();
        // Without SetNotificationText the pause passes the default title and one-day text.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushNotification.class.getName(), service.getComponent().getClassName());
        assertEquals("测试", service.getStringExtra(Debug.TitleKey));
        assertEquals("Leval Game One Day", service.getStringExtra(Debug.LeaveGameForOneDayKey));

        running(service.getComponent());
        // With the service listed as running, a resume stops it.
        controller.resume();
        assertEquals(PushNotification.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The list is emptied so that the next pause sees no running service and starts it again.
        running();
        // The three texts go into the title, long-time and one-day extras, in that order.
        activity.SetNotificationText("Punch", "long away", "one day");
        controller.pause();
        service = shadowOf(app).getNextStartedService();
        assertEquals("Punch", service.getStringExtra(Debug.TitleKey));
        assertEquals("long away", service.getStringExtra(Debug.LeaveGameForLongTimeKey));
        assertEquals("one day", service.getStringExtra(Debug.LeaveGameForOneDayKey));
    }

    @Test
    public void aPauseWhileTheServiceRunsStartsItNoMore() {
        activity.ShowExit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushNotification.class.getName(), service.getComponent().getClassName());
        running(service.getComponent());
        controller.pause();
        // No second start is queued because the running list already holds the service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theServicePostsTheComeBackNotificationsWhenTheirTimeComes() {
        Intent intent = new Intent(app, PushNotification.class)
                .putExtra(Debug.TitleKey, "Punch")
                .putExtra(Debug.LeaveGameForLongTimeKey, "long away")
                .putExtra(Debug.LeaveGameForOneDayKey, "one day");
        // startCommand with flags 0 and start id 1 runs the service's handling of the intent.
        Robolectric.buildService(PushNotification.class, intent).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PushNotification.ONE_DAY_MILLIS - 1000));
        // One second before ONE_DAY_MILLIS nothing has been posted.
        assertEquals(0, shadowOf(manager).size());
        // The next second brings the one-day notice with the title and the one-day text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals("Punch", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("one day", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        // After a further LONG_TIME_MILLIS the last posted notice carries the long-time text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PushNotification.LONG_TIME_MILLIS));
        posted = shadowOf(manager).getAllNotifications();
        assertEquals("long away", posted.get(posted.size() - 1).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void exitAnswersOneForYesAndZeroForNoOrBack() {
        activity.ShowExit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.ShowExit();
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.ShowExit();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Global.ExitCallback(0)", "Global.ExitCallback(0)", "Global.ExitCallback(1)"),
                UnityPlayer.messages);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void levelCtrlEventsAndAdjustReachTheSdk() {
        activity.SetLevel(7);
        // An unknown switch answers false.
        assertFalse(activity.CheckCtrl("noSuchSwitch"));
        // TrackEvent's second and third arguments are logged as coin=120 and time=35 in the event
        // map.
        activity.TrackEvent("win", "120", "35");
        activity.TrackAdjustEvent("tok42");
        assertTrue(logged("PelderaSDK", "level 7"));
        assertTrue(logged("PelderaSDK", "trackEvent win {time=35, coin=120}"));
        assertTrue(logged("Adjust", "trackEvent tok42"));
    }

    @Test
    public void toastShowsTheText() {
        MainActivity.ShowToast("hello");
        // The main looper is idled before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void evaluatePageOpensTheStoreOrElseTheWebPage() {
        // With no activity check, any started intent is recorded, so the market link is the one
        // opened.
        activity.ShowGoogleEvaluatePage();
        assertEquals("market://details?id=com.zenvetix.realpunch.free",
                shadowOf(app).getNextStartedActivity().getData().toString());

        // checkActivities(true) makes a start with no matching activity fail, so with only an
        // https viewer registered the call falls back to the store's web page.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("com.android.browser", "Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        activity.ShowGoogleEvaluatePage();
        assertEquals("https://play.google.com/store/apps/details?id=com.zenvetix.realpunch.free",
                shadowOf(app).getNextStartedActivity().getData().toString());
    }
}
