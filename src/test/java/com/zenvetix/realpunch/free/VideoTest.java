/*
 * Robolectric tests that drive MainActivity's video and offer-wall calls and check the messages it
 * sends to UnityPlayer and the logs of the ad code. Ad loads and closes run as tasks on the main
 * looper, so after each call a test runs the looper with idle() before it asserts anything.
 * start() runs before each test and clears UnityPlayer.messages, and close() taps the latest
 * dialog's close button. logged() finds a log's position, so a test can check that one log came
 * before another.
 */
package com.zenvetix.realpunch.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldera.stgm.nads.AdManager;
import com.peldera.stgm.nads.model.AdsData;
import com.peldera.stgm.nads.service.AdConfigService;
import com.peldera.stgm.plugin.BaseAgent;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // messages is static, so clearing it keeps an earlier test's messages out of this test's
        // assertions.
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs every task already due on the main looper, so loads posted during setup have
        // answered before a test begins.
        idle(0);
    }

    /**
     * Moves the main looper's clock forward by millis and runs each task due in that span; idle(0)
     * runs only tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void close() {
        // The idle that follows lets the close callbacks reach UnityPlayer.messages before the
        // test asserts.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        idle(0);
    }

    /** The index of the SDK's first log that holds the text, or -1. */
    private static int logged(String text) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PelderaSDK");
        for (int i = 0; i < logs.size(); i++) {
            if (logs.get(i).msg.contains(text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aVideoWatchedToItsEndRewardsTheLevel() {
        assertTrue(activity.HasVideo("main"));
        activity.ShowVideo(3, "main");
        // The video's end falls after 4000 ms and by 5000 ms, as this test and the next show, so
        // only this test earns the reward.
        idle(5000);
        close();
        // The close message carries 1000 plus the level: level 3 gives 1003, and level 2 below
        // gives 1002.
        assertEquals(List.of("Global.VedioPlayedCallback(3)", "Global.InterstitialClosed(1003)"), UnityPlayer.messages);
        // Still true after the show, so a video is ready again once one has been shown.
        assertTrue(activity.HasVideo("main"));
    }

    @Test
    public void aVideoClosedBeforeItsEndOnlyCloses() {
        activity.ShowVideo(3, "main");
        idle(4000);
        close();
        assertEquals(List.of("Global.InterstitialClosed(1003)"), UnityPlayer.messages);
    }

    /** The texts of the network's ad dialog. */
    private static String texts(Dialog dialog) {
        // Reads the texts from the close button's siblings, so each child of that layout must be a
        // TextView or the cast throws.
        ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.closeButton).getParent();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            texts.append(((TextView) layout.getChildAt(i)).getText()).append(' ');
        }
        return texts.toString();
    }

    @Test
    public void theAppnextVideoRewardsOnlyAfterItsEndToo() {
        // The first video entry gets an empty id, then the ads are set up and cached again, so the
        // show falls to the Appnext entry, as the dialog text shows.
        AdConfigService.getInstance().allAdDatas.get(AdManager.VIDEO).get(0).adId = "";
        AdManager.getInstance().init();
        AdManager.getInstance().cacheAll();
        idle(0);
        activity.ShowVideo(2, "main");
        idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Appnext ad appnext_rewarded_video Close ", texts(dialog));
        // Closing with back before the video ends gives the first InterstitialClosed(1002) with no
        // reward.
        dialog.onBackPressed();
        idle(0);
        activity.ShowVideo(2, "main");
        idle(5000);
        close();
        assertEquals(List.of("Global.InterstitialClosed(1002)", "Global.VedioPlayedCallback(2)", "Global.InterstitialClosed(1002)"),
                UnityPlayer.messages);
    }

    @Test
    public void anAppnextVideoAskedForWithNoActivityFailsAndLoadsOnceThereIsOne() {
        // With no current activity the Appnext load fails and logs "no activity"; the second
        // cache, made once an activity is set, makes entry 1 ready.
        BaseAgent.currentActivity = null;
        AdManager.getInstance().init();
        AdManager.getInstance().cache(AdManager.VIDEO, "appnext");
        idle(0);
        assertTrue(logged("onAdError net=appnext type=video page=null no activity") >= 0);
        BaseAgent.currentActivity = activity;
        AdManager.getInstance().cache(AdManager.VIDEO, "appnext");
        idle(0);
        assertTrue(AdManager.getInstance().getCreatedAdAdapter(
                AdConfigService.getInstance().allAdDatas.get(AdManager.VIDEO).get(1)).isReady());
    }

    @Test
    public void theOfferWallShowsAndCloses() {
        assertTrue(activity.HasMore("main"));
        activity.ShowMore("main");
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        close();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("Global.InterstitialClosed(-1)"), UnityPlayer.messages);
    }

    @Test
    public void pauseAndResumeReachTapjoy() {
        // Clears the log so only Tapjoy logs from this pause and resume are counted: three stops,
        // then three starts.
        ShadowLog.clear();
        controller.pause();
        controller.resume();
        List<String> tapjoy = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tapjoy")) {
            tapjoy.add(item.msg);
        }
        assertEquals(List.of("onActivityStop MainActivity", "onActivityStop MainActivity", "onActivityStop MainActivity",
                "onActivityStart MainActivity", "onActivityStart MainActivity", "onActivityStart MainActivity"), tapjoy);
    }

    @Test
    public void theTapjoyPlacementIsTheIdsPartAfterTheBars() {
        List<AdsData> videos = AdConfigService.getInstance().allAdDatas.get(AdManager.VIDEO);
        // With id "key||video_b||more" the placement is "video_b", the part between the bars; the
        // second entry is emptied so that Tapjoy supplies the video.
        videos.get(0).adId = "key||video_b||more";
        videos.get(1).adId = "";
        AdManager.getInstance().init();
        AdManager.getInstance().cacheAll();
        idle(0);
        activity.ShowVideo(1, "main");
        idle(0);
        assertEquals("Tapjoy ad video_b Close ", texts(ShadowDialog.getLatestDialog()));
        close();

        // An id with no bars gives no placement name, so the load fails and HasVideo returns
        // false.
        videos.get(0).adId = "no_bars";
        AdManager.getInstance().init();
        AdManager.getInstance().cacheAll();
        idle(0);
        assertFalse(activity.HasVideo("main"));
        assertTrue(logged("onAdError net=tapjoy type=video page=main error code =-1,msg=placement has no name") >= 0);
    }

    @Test
    @Config(instrumentedPackages = "com.tapjoy")
    public void aVideoAskedForBeforeTapjoyConnectsFailsThenLoadsOnceConnected() {
        // Both logs come from startup; the error's index must be lower than the load's, so the
        // failure came first.
        int error = logged("onAdError net=tapjoy type=video page=null TapjoySDK not init");
        int loaded = logged("onAdLoadSucceeded net=tapjoy type=video");
        assertTrue(error >= 0 && loaded > error);
        assertTrue(activity.HasVideo("main"));
    }
}
