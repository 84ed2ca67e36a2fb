/*
 * Drives MainActivity's interstitial and gift calls in landscape and checks the dialogs they show
 * and the messages UnityPlayer.messages holds after each close. Each test clears the messages,
 * sets up the activity and idles the main looper. Helpers return the latest dialog only while it
 * is still showing, and the ready interstitial adapter for a mode. The tests cover the value
 * reported on close, reloading after a show, the adapter each mode picks, the back-press delay,
 * the home interstitial on return, and a failed load falling back to a task dialog.
 */
package com.zenvetix.realpunch.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.peldera.stgm.nads.AdManager;
import com.peldera.stgm.nads.ad.AdAdapter;
import com.peldera.stgm.nads.ad.appnext.ANInterstitial;
import com.peldera.stgm.nads.ad.appnext.AppnextInterstitial;
import com.peldera.stgm.nads.ad.facebook.FBInterstitial;
import com.peldera.stgm.nads.ad.tapjoy.TapjoyInterstitial;
import com.peldera.stgm.nads.model.AdsData;
import com.peldera.stgm.nads.service.AdConfigService;
import com.peldera.stgm.task.manager.TaskManager;
import com.peldera.stgm.task.view.TaskPopWindow;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land", instrumentedPackages = "com.peldera.stgm")
public class InterstitialTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // messages is static, so without clearing it would still hold entries from an earlier
        // test.
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(0);
    }

    /** A task dialog left on the screen would outlive the test's activity. */
    @After
    public void closeTaskDialog() {
        TaskManager.getInstance().clearShowDialog();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one in ShadowDialog, so isShowing is checked to
        // return only a visible dialog.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static AdAdapter ready(int mode) {
        return AdManager.getInstance().getReadyAdapter(AdManager.INTERSTITIAL, mode);
    }

    @Test
    public void aShownInterstitialReportsItsValueOnCloseAndTheNextOneLoads() {
        assertTrue(activity.HasInterstitial("main"));
        activity.ShowInterstitial("main", 3, 7);
        idle(0);
        shown().findViewById(com.peldera.stgm.R.id.peldera_closeBtn).performClick();
        idle(0);
        // The last argument, 7, is the value both callbacks report on close.
        assertEquals(List.of("Global.InterstitialPlayedCallback(7)", "Global.InterstitialClosed(7)"), UnityPlayer.messages);
        assertNull(shown());
        assertTrue(activity.HasInterstitial("main"));
        // After the close an interstitial is ready again, and the pick is an FBInterstitial.
        assertTrue(ready(AdManager.MODE_ANY) instanceof FBInterstitial);
    }

    @Test
    public void aShownFacebookAdIsNotShownASecondTime() {
        FBInterstitial adapter = (FBInterstitial) ready(AdManager.MODE_ANY);
        adapter.show("main");
        shown().findViewById(com.peldera.stgm.R.id.peldera_closeBtn).performClick();
        adapter.show("main");
        // Calling show again on the same FBInterstitial after its close shows no dialog.
        assertNull(shown());
    }

    @Test
    public void aGiftReportsItsValueOnClose() {
        assertTrue(activity.HasInterstitialGift("main"));
        activity.ShowGift("main", 5);
        idle(0);
        shown().findViewById(com.peldera.stgm.R.id.peldera_closeBtn).performClick();
        idle(0);
        // The gift's value 5 goes to GiftPlayedCallback, while the close reports 2005.
        assertEquals(List.of("Global.GiftPlayedCallback(5)", "Global.InterstitialClosed(2005)"), UnityPlayer.messages);
    }

    @Test
    public void anInterstitialWithoutAValueAfterAGiftReportsNoGift() {
        activity.ShowGift("main", 5);
        idle(0);
        shown().findViewById(com.peldera.stgm.R.id.peldera_closeBtn).performClick();
        idle(0);
        activity.ShowInterstitial("main", 3);
        idle(0);
        shown().findViewById(com.peldera.stgm.R.id.peldera_closeBtn).performClick();
        // Called without a value, the interstitial reports -1 in both callbacks, and subList(2, 4)
        // skips the two gift messages before them.
        assertEquals(List.of("Global.InterstitialPlayedCallback(-1)", "Global.InterstitialClosed(-1)"),
                UnityPlayer.messages.subList(2, 4));
    }

    @Test
    public void theModePicksTheSdksDialogsOrTheNetworksFullScreenAds() {
        // MODE_NATIVE_STYLE picks dialog adapters, FBInterstitial and then ANInterstitial.
        // MODE_FULL_SCREEN picks AppnextInterstitial and then TapjoyInterstitial. Marking the
        // current pick not ready moves each mode to its next adapter.
        assertTrue(ready(AdManager.MODE_ANY) instanceof FBInterstitial);
        assertTrue(ready(AdManager.MODE_NATIVE_STYLE) instanceof FBInterstitial);
        assertTrue(ready(AdManager.MODE_FULL_SCREEN) instanceof AppnextInterstitial);
        ready(AdManager.MODE_NATIVE_STYLE).ready = false;
        assertTrue(ready(AdManager.MODE_NATIVE_STYLE) instanceof ANInterstitial);
        ready(AdManager.MODE_FULL_SCREEN).ready = false;
        assertTrue(ready(AdManager.MODE_FULL_SCREEN) instanceof TapjoyInterstitial);

        // true takes the native-style path, whose ANDialog closes through peldera_closeBtn, and
        // false takes the full-screen path, which closes through the platform closeButton id.
        activity.ShowSpecialInterstitial(true, "main", 1, 4);
        idle(0);
        assertTrue(shown() instanceof ANInterstitial.ANDialog);
        shown().findViewById(com.peldera.stgm.R.id.peldera_closeBtn).performClick();
        activity.ShowSpecialInterstitial(false, "main", 1, 4);
        idle(0);
        shown().findViewById(android.R.id.closeButton).performClick();
        idle(0);
        assertEquals(List.of("Global.InterstitialPlayedCallback(4)", "Global.InterstitialClosed(4)",
                "Global.InterstitialPlayedCallback(4)", "Global.InterstitialClosed(4)"), UnityPlayer.messages);
        // Index 3 is the fourth interstitial entry, and its adapter recorded the page passed to
        // the show.
        assertEquals("main", AdManager.getInstance().getCreatedAdAdapter(
                AdConfigService.getInstance().allAdDatas.get(AdManager.INTERSTITIAL).get(3)).adData.page);
    }

    @Test
    public void backClosesTheDialogOnlyAfterTheSettingsDelay() {
        activity.ShowInterstitial();
        idle(0);
        Dialog dialog = shown();
        dialog.onBackPressed();
        idle(2000);
        // A back pressed right after the show is ignored, and the dialog is still up 2000 ms
        // later.
        assertTrue(dialog.isShowing());
        idle(1500);
        dialog.onBackPressed();
        // A back pressed at 3500 ms closes the dialog.
        assertFalse(dialog.isShowing());
        // Index 1 is the close callback, which follows the played one.
        assertEquals("Global.InterstitialClosed(-1)", UnityPlayer.messages.get(1));
    }

    @Test
    public void backNeverClosesTheDialogWhenTheSettingsDisableIt() {
        // A value of -1 turns back off, so even 60 seconds later the FBDialog stays on screen.
        AdConfigService.backpressed_ctrl = -1;
        activity.ShowInterstitial();
        idle(60000);
        shown().onBackPressed();
        assertTrue(shown() instanceof FBInterstitial.FBDialog);
    }

    @Test
    public void theHomeInterstitialShowsOnlyWhenSetAndTheGameComesBack() {
        controller.pause().stop().restart().resume();
        idle(0);
        // Returning to the game with the home interstitial off shows nothing.
        assertNull(shown());
        activity.SetShowHomeInterstitial(true);
        controller.pause().stop().restart().resume();
        idle(0);
        // With it set, the return shows an FBDialog and sets the first entry's page to home.
        assertTrue(shown() instanceof FBInterstitial.FBDialog);
        assertEquals("home", AdConfigService.getInstance().allAdDatas.get(AdManager.INTERSTITIAL).get(0).page);
        activity.SetShowHomeInterstitial(false);
    }

    @Test
    public void anInterstitialThatFailsToLoadLeavesHasFalse() {
        for (AdsData adData : AdConfigService.getInstance().allAdDatas.get(AdManager.INTERSTITIAL)) {
            adData.adId = "";
        }
        // Every interstitial entry now has an empty adId, and the adapters are rebuilt and cached,
        // so none of them loads.
        AdManager.getInstance().init();
        AdManager.getInstance().cacheAll();
        idle(0);
        assertFalse(activity.HasInterstitial("main"));
        activity.ShowInterstitial();
        idle(0);
        // ShowInterstitial then shows a TaskPopWindow instead and sends no message to the game.
        assertTrue(shown() instanceof TaskPopWindow);
        assertTrue(UnityPlayer.messages.isEmpty());
    }
}
