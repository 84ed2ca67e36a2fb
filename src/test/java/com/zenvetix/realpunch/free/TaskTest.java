/*
 * Robolectric tests of the task offers the SDK shows in place of ads when the phone has no
 * network, driven through MainActivity's ShowInterstitial, ShowBanner and ShowNative as the game
 * calls them. start() runs before each test: it clears the recorded Unity messages, cuts the
 * network, builds the activity, registers a listener that collects rewards, and drains the main
 * looper. Tests then inspect the task dialog, the views added under android.R.id.content, rewards
 * and the Unity messages. To press a page button, a test finds the dialog's WebView and calls the
 * JavaScript bridge method that the button's onclick names.
 */
package com.zenvetix.realpunch.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldera.stgm.R;
import com.peldera.stgm.SDKAgent;
import com.peldera.stgm.TaskActiveListener;
import com.peldera.stgm.nads.service.AdConfigService;
import com.peldera.stgm.task.manager.TaskManager;
import com.peldera.stgm.task.model.TaskDataImpl;
import com.peldera.stgm.task.view.TaskBrowser;
import com.peldera.stgm.task.view.TaskNative;
import com.peldera.stgm.task.view.TaskPopWindow;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The task offers, on a phone without network, so no ad is ready. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.peldera.stgm")
public class TaskTest {
    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private final List<Integer> rewards = new ArrayList<Integer>();

    @Before
    public void start() {
        // The message list is static and so outlives each test; clearing it lets assertions
        // compare the exact list a single test produced.
        UnityPlayer.messages.clear();
        app = RuntimeEnvironment.getApplication();
        // The network is taken away before the activity is built, so the activity's startup
        // already sees no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        SDKAgent.setTaskActivedListener(new TaskActiveListener() {
            @Override
            public void onReward(Context context, int reward) {
                // Each reward is recorded in order, so a test that pays one 50-coin task expects
                // exactly List.of(50).
                rewards.add(reward);
            }
        });
        // Runs whatever the activity's setup posted to the main looper, so every test starts with
        // that work done.
        idle(0);
    }

    /** A task dialog left on the screen would outlive the test's activity. */
    @After
    public void closeTaskDialog() {
        TaskManager.getInstance().clearShowDialog();
    }

    private static void idle(long millis) {
        // Robolectric's main looper is paused: this advances its clock by millis and runs each
        // task that falls due, and 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if the tree holds
     * none; a view that is not a ViewGroup ends the loop at once.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the page's start button does: peldera.start(taskId). */
    private static void tapStart(View view, String taskId) throws Exception {
        WebView webView = webView(view);
        // Fails the test unless the page really calls start for this task, so the reflective call
        // below cannot pass for a page that offers a different task.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("peldera.start('" + taskId + "')"));
        Object bridge = shadowOf(webView).getJavascriptInterface("peldera");
        Method start = bridge.getClass().getMethod("start", String.class);
        // Invoking a public method through reflection still fails when the bridge's class is not
        // public, so access is forced.
        start.setAccessible(true);
        start.invoke(bridge, taskId);
        idle(0);
    }

    private Dialog showInterstitialTask() {
        // The last argument, 3, is echoed in the Unity messages, for example
        // Global.InterstitialClosed(3).
        activity.ShowInterstitial("main", 1, 3);
        idle(0);
        // Null if no dialog has been shown.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anInterstitialTaskShowsWithoutAdsAndClosesLikeAnInterstitial() {
        Dialog dialog = showInterstitialTask();
        assertTrue(dialog instanceof TaskPopWindow);
        String page = shadowOf(webView(dialog.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Try Tower Clash") && page.contains("+50 coins"));
        // The close control is taken to be the second child of the WebView's parent.
        View close = ((ViewGroup) webView(dialog.getWindow().getDecorView()).getParent()).getChildAt(1);
        close.performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        // The played callback must arrive before the closed one, the order an interstitial ad
        // reports in.
        assertEquals(List.of("Global.InterstitialPlayedCallback(3)", "Global.InterstitialClosed(3)"), UnityPlayer.messages);
    }

    @Test
    public void aBannerTaskShowsAtTheBottomAndOpensItsOfferOnATap() {
        activity.ShowBanner(1, "main");
        idle(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The view added most recently is the last child of the content view.
        View banner = content.getChildAt(content.getChildCount() - 1);
        // The banner's text joins the offer's title and description with two spaces.
        assertEquals("Try Tower Clash  A tower defence game with daily prizes.",
                ((TextView) ((ViewGroup) banner).getChildAt(0)).getText().toString());
        banner.performClick();
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TaskPopWindow);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNativeTaskShowsInTheNativePlace() {
        activity.ShowNative(400, 300, 0, 0, "main");
        idle(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View shown = content.getChildAt(content.getChildCount() - 1);
        assertTrue(shown instanceof TaskNative);
        assertTrue(shadowOf(webView(shown)).getLastLoadDataWithBaseURL().data.contains("Try Tower Clash"));
        activity.HideNative();
        // HideNative detaches the view at once; there is no idle before this check.
        assertNull(shown.getParent());
    }

    @Test
    public void aNativeTaskCompletedWhileAwayMakesWayForTheNextInPlaceOfTheOld() {
        activity.ShowNative(400, 300, 0, 0, "main");
        idle(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        TaskNative shown = (TaskNative) content.getChildAt(content.getChildCount() - 1);
        // The shown task is marked complete while the view is on screen, standing in for the
        // player finishing it in another app.
        TaskManager.getInstance().completeTask(TaskDataImpl.getInstance().queryTaskList("try_tower_clash"));
        // Becoming visible again is the point where the native view swaps in the next task: one
        // child remains, and it shows the other offer's page.
        shown.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertEquals(1, shown.getChildCount());
        assertTrue(shadowOf(webView(shown)).getLastLoadDataWithBaseURL().data.contains("Boxing tips"));
    }

    @Test
    public void anInstalledAppTaskPaysItsRewardWhenThePlayerComesBackAfterItsTime() throws Exception {
        tapStart(showInterstitialTask().getWindow().getDecorView(), "try_tower_clash");
        assertEquals("market://details?id=com.example.towerclash", shadowOf(app).getNextStartedActivity().getData().toString());
        controller.pause().stop();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.towerclash";
        info.applicationInfo = new ApplicationInfo();
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.towerclash")));
        // 61 s of looper time pass while the game is in the background after the install; the
        // reward is checked only once the game resumes.
        idle(61000);
        controller.restart().resume();
        idle(0);
        assertEquals(List.of(50), rewards);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You earned 50 coins", ((TextView) dialog.findViewById(R.id.peldera_tv_rewards_msg)).getText().toString());
        dialog.findViewById(R.id.peldera_tvButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aWebTaskOpensTheBrowserAndPaysAfterItsTime() throws Exception {
        // The settings are copied through toString before being changed, so a new JSONObject
        // replaces the field instead of the shared object being edited; with showTaskType 2 the
        // page offers the web task.
        AdConfigService.getInstance().taskSettings = new JSONObject(AdConfigService.getInstance().taskSettings.toString())
                .put("showTaskType", 2);
        tapStart(showInterstitialTask().getWindow().getDecorView(), "read_boxing_tips");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskBrowser.class.getName(), intent.getComponent().getClassName());
        controller.pause().stop();
        // Robolectric only records the started intent, so the test builds TaskBrowser from it
        // itself.
        ActivityController<TaskBrowser> browser = Robolectric.buildActivity(TaskBrowser.class, intent).setup();
        assertEquals("https://example.com/boxing-tips", shadowOf(browser.get().getWebView()).getLastLoadedUrl());
        // 31 s of looper time pass on the browser before it is closed and the game resumes; the
        // web task pays 20.
        idle(31000);
        browser.pause().stop().destroy();
        controller.restart().resume();
        idle(0);
        assertEquals(List.of(20), rewards);
    }

    @Test
    public void theBrowserMenuRefreshesCopiesAndOpensTheLink() throws Exception {
        // TaskBrowser takes the page to load from the "webUrlKey" extra.
        Intent intent = new Intent(app, TaskBrowser.class).putExtra("webUrlKey", "https://example.com/tips");
        TaskBrowser browser = Robolectric.buildActivity(TaskBrowser.class, intent).setup().get();
        View bar = browser.getActionBar().getCustomView();
        for (int item : new int[]{R.id.peldera_task_refresh, R.id.peldera_task_copy, R.id.peldera_task_default_browser}) {
            // The more menu is opened anew for each item, and the item is looked up in the newest
            // window, where the menu appears.
            bar.findViewById(R.id.peldera_task_actionbar_more).performClick();
            String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
            WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]).findViewById(item).performClick();
            idle(0);
        }
        // Exactly one reload means the refresh item ran and neither of the other items reloaded.
        assertEquals(1, shadowOf(browser.getWebView()).getReloadInvocations());
        assertEquals("https://example.com/tips",
                ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());
        // Opening in the default browser starts a view intent whose data is the same link.
        assertEquals("https://example.com/tips", shadowOf(app).getNextStartedActivity().getData().toString());
    }

    @Test
    public void withTaskOffersOffNoTaskShows() throws Exception {
        // With "open" set to false, none of the three show calls below may fall back to a task.
        AdConfigService.getInstance().taskSettings = new JSONObject(AdConfigService.getInstance().taskSettings.toString())
                .put("open", false);
        activity.ShowInterstitial("main", 1, 3);
        activity.ShowBanner(1, "main");
        activity.ShowNative(400, 300, 0, 0, "main");
        idle(0);
        assertNull(ShadowDialog.getLatestDialog());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Nothing was added under the content view, so neither a banner nor a native task
        // appeared.
        assertEquals(0, content.getChildCount());
        // No Unity messages either: the interstitial call reports neither played nor closed when
        // nothing is shown.
        assertTrue(UnityPlayer.messages.isEmpty());
    }
}
