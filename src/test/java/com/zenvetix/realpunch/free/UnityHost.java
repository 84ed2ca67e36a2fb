/*
 * A single JUnit test that runs a script of game calls and player actions against MainActivity
 * under Robolectric and prints what each one causes. play() registers a browser, builds the
 * activity, then tokenizes each script line and hands it to step(), which either acts as the
 * player or reflectively calls an activity method and then drains the main looper. report()
 * follows every step. It turns newly started activities and services into running controllers and
 * prints only what is new since the last report, using the counters logs and toasts and the lists
 * windows, dialogs, views and notifications. The opened list and the away flag record which
 * activity is on top, which back() and openActivity() both rely on.
 */
package com.zenvetix.realpunch.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start. Plays Unity's part: starts MainActivity with GameApplication as the manifest declares,
 * then reads the calls file (system property "calls"), one a line. "ShowVideo 3 main" calls the
 * activity's method of that name with those arguments, as Unity's AndroidJavaObject.Call does.
 * The player's part: "click id" taps the view of that id in the top window, "tap id" the button of
 * that id in a web page there, "back" presses back, "wait seconds" lets time pass, "home" sends the
 * game to the background and "return" brings it back, "install package" installs an app, and
 * "offline" and "online" take the phone off the network and back. After each line it prints the
 * return value, the logs of the SDK and the game, and what appeared. The phone has a browser and
 * no store app; the game's own activities open over the game, another app's take the player away
 * from it until "back".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi", instrumentedPackages = "com.peldera.stgm")
public class UnityHost {
    /**
     * A quoted run becomes one word without its quotes, and any other run of non-spaces is a word:
     * ShowVideo 3 "main menu" gives ShowVideo, 3 and main menu, and "" gives an empty word.
     */
    private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");
    /**
     * Only log entries with one of these tags are printed.
     */
    private static final List<String> TAGS = Arrays.asList("PelderaSDK", "Unity android", "Adjust", "Tapjoy", "Appnext");

    private Application app;
    private ActivityController<MainActivity> controller;
    /** The game's own activities open over it, the top last. */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();
    /**
     * True while an activity outside the game is taken to be on screen; the next back clears it
     * and resumes the game's top activity.
     */
    private boolean away;
    /**
     * How many log entries and toasts have been printed so far, so each report starts after them.
     */
    private int logs, toasts;
    private final List<Notification> notifications = new ArrayList<Notification>();
    /**
     * Dialogs reported as shown and not yet reported as closed.
     */
    private final List<Dialog> dialogs = new ArrayList<Dialog>();
    /**
     * Every window root already reported; the game's own decor view is added at start so it never
     * counts as a new window.
     */
    private final List<View> windows = new ArrayList<View>();
    /**
     * Running services keyed by class name, so a second start reuses the same controller.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
    /**
     * Children of the game's content view already reported as shown.
     */
    private final List<View> views = new ArrayList<View>();

    @Test
    public void play() throws Exception {
        // The default path is resolved against the working directory.
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")));
        System.out.println("> start");
        app = RuntimeEnvironment.getApplication();
        // With this set, a started intent that no activity resolves throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(app).checkActivities(true);
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("http");
        browser.addDataScheme("https");
        ComponentName browserName = new ComponentName("com.android.browser", "com.android.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browserName);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browserName, browser);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        windows.add(controller.get().getWindow().getDecorView());
        // The first report prints what the activity's startup produced, before any script line
        // runs.
        report();
        for (String line : lines) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped; every remaining line has at least
            // one word, so words[0] always exists.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            List<String> words = new ArrayList<String>();
            Matcher matcher = WORD.matcher(line);
            while (matcher.find()) {
                words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
            }
            // A command given without its argument throws ArrayIndexOutOfBoundsException and ends
            // the run.
            step(words.toArray(new String[0]));
            report();
        }
    }

    private void step(String[] words) throws Exception {
        switch (words[0]) {
            case "click":
                View view = findView(topWindow(), words[1]);
                if (view == null) {
                    System.out.println("no view " + words[1]);
                } else {
                    view.performClick();
                }
                break;
            case "tap":
                tap(topWindow(), words[1]);
                break;
            case "back":
                back();
                break;
            case "wait":
                Thread.sleep(300);
                // Seconds may be fractional: "wait 1.5" advances the looper by 1500 ms, and the
                // cast drops anything below a millisecond.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000)));
                break;
            case "home":
                // Only the game's activity is paused and stopped, not activities opened over it.
                controller.pause().stop();
                break;
            case "return":
                controller.restart().resume();
                break;
            case "offline":
            case "online":
                ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Online installs a connected Wi-Fi network info; offline leaves no active network
                // at all.
                shadowOf(connectivity).setActiveNetworkInfo("online".equals(words[0])
                        ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                        : null);
                break;
            case "install":
                PackageInfo info = new PackageInfo();
                info.packageName = words[1];
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = words[1];
                shadowOf(app.getPackageManager()).installPackage(info);
                // The broadcast lets receivers registered for ACTION_PACKAGE_ADDED learn of the
                // install.
                app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + words[1])));
                break;
            default:
                // Any other first word is taken as the name of a MainActivity method.
                call(controller.get(), words);
        }
        Thread.sleep(50);
        // After every step, whatever is now due on the main looper runs before report() looks at
        // the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity on top: the last of the game's own opened over it, or the game. */
    private ActivityController<? extends Activity> top() {
        return opened.isEmpty() ? controller : opened.get(opened.size() - 1);
    }

    /** Back goes to the top window; from another app it returns to the activity left. */
    private void back() {
        if (away) {
            away = false;
            // Returning from another app resumes whichever game activity was on top when the
            // player left.
            top().restart().resume();
            return;
        }
        View window = topWindow();
        // A down and then an up event, as one real key press delivers.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ActivityController<? extends Activity> closed = top();
        // An activity is torn down only if the back press made it finish; if the game itself
        // finishes, opened is empty, so nothing is resumed after it.
        if (closed.get().isFinishing()) {
            closed.pause().stop().destroy();
            System.out.println("activity closed: " + closed.get().getClass().getSimpleName());
            if (!opened.isEmpty()) {
                // The closed activity leaves the stack before the new top is resumed.
                opened.remove(closed);
                top().restart().resume();
            }
        }
    }

    /** Calls the activity's public method of that name and argument count, converting each word. */
    private void call(MainActivity activity, String[] words) throws Exception {
        // getMethods includes public inherited and static methods; the first whose name and
        // parameter count match is called, so which of two such overloads wins follows getMethods
        // order, which Java leaves unspecified.
        for (Method method : MainActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(words[0]) || types.length != words.length - 1) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String word = words[i + 1];
                // Words for int and float go through parseInt and parseFloat, which throw on text
                // that is not a number; parseBoolean gives true only for "true" in any case, and
                // any other type receives the raw String.
                if (types[i] == int.class) {
                    args[i] = Integer.parseInt(word);
                } else if (types[i] == float.class) {
                    args[i] = Float.parseFloat(word);
                } else if (types[i] == boolean.class) {
                    args[i] = Boolean.parseBoolean(word);
                } else {
                    args[i] = word;
                }
            }
            // Static methods are invoked with a null receiver.
            Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : activity, args);
            // Methods returning void print nothing.
            if (method.getReturnType() != void.class) {
                System.out.println("= " + result);
            }
            return;
        }
        System.out.println("no method " + words[0] + " with " + (words.length - 1) + " arguments");
    }

    /** The windows on the screen, the top last. */
    private static List<View> shownWindows() {
        // Roots come in WindowManagerGlobal's order, the top last; roots that are not visible are
        // left out.
        List<View> shown = new ArrayList<View>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.getVisibility() == View.VISIBLE) {
                shown.add(root);
            }
        }
        return shown;
    }

    private static View topWindow() {
        List<View> shown = shownWindows();
        // Throws if no window is shown.
        return shown.get(shown.size() - 1);
    }

    private static View findView(View root, String idName) {
        Context context = root.getContext();
        // The id is looked up among the app's ids first and then the framework's, so a name such
        // as content resolves; 0 means no such id, and null is returned.
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(idName, "id", "android");
        }
        return id == 0 ? null : root.findViewById(id);
    }

    /**
     * Collects every WebView, depth-first in child order.
     */
    private static List<WebView> webViews(View view, List<WebView> found) {
        if (view instanceof WebView) {
            found.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Taps the page's button of that id, as the page's onclick "peldera.method('argument')" does. */
    private static void tap(View root, String id) throws Exception {
        // The id attribute must come before an onclick of the form name.method('arg') inside the
        // same tag: id="go" onclick="bridge.start('x')" gives bridge, start and x. The [^>]* stops
        // the match at the end of the tag.
        Pattern button = Pattern.compile("id=\"" + Pattern.quote(id) + "\"[^>]*onclick=\"(\\w+)\\.(\\w+)\\('([^']*)'\\)\"");
        for (WebView webView : webViews(root, new ArrayList<WebView>())) {
            ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
            // A WebView with no loaded data is matched against the empty string, so it never
            // matches.
            Matcher matcher = button.matcher(page == null ? "" : page.data);
            if (matcher.find()) {
                Object bridge = shadowOf(webView).getJavascriptInterface(matcher.group(1));
                // The named bridge method must take a single String.
                Method method = bridge.getClass().getMethod(matcher.group(2), String.class);
                method.setAccessible(true);
                method.invoke(bridge, matcher.group(3));
                return;
            }
        }
        System.out.println("no web button " + id);
    }

    private static String texts(View view) {
        // Views that are not visible, together with all their children, add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            // The head is removed so that title, style and script text is not printed, and
            // fromHtml drops the tags; with no loaded data, the last loaded URL is shown instead.
            String text = page != null ? Html.fromHtml(page.data.replaceAll("(?s)<head>.*</head>", ""), 0).toString()
                    : shadowOf((WebView) view).getLastLoadedUrl();
            return text == null ? "" : " [web: " + text.replaceAll("\\s+", " ").trim() + "]";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Each non-empty text appears in its own brackets; empty texts add nothing.
            return text.length() > 0 ? " [" + text + "]" : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Runs a started service of the game as the phone does, and lists it as running. */
    @SuppressWarnings("unchecked")
    private void runService(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        if (service == null) {
            // Only the first start creates the service and lists it as running; later starts
            // deliver another start command to the same controller.
            service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            services.put(name, service);
            listRunning(intent.getComponent(), true);
        }
        // The start id passed is the number of services currently running.
        service.withIntent(intent).startCommand(0, services.size());
    }

    /** Stops a running service of the game as the phone does: it is destroyed and listed no more. */
    private void stopService(Intent intent) {
        // Stopping a service that is not running does nothing.
        ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
        if (service != null) {
            service.destroy();
            System.out.println("service stopped: " + intent.getComponent().getShortClassName());
            listRunning(intent.getComponent(), false);
        }
    }

    /** Lists a service as running, or lists it no more, as the phone does once it starts or stops it. */
    private void listRunning(ComponentName name, boolean running) {
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<ActivityManager.RunningServiceInfo>(
                manager.getRunningServices(Integer.MAX_VALUE));
        list.removeIf(info -> info.service.equals(name));
        if (running) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = name;
            list.add(info);
        }
        // The shadow's list of running services is replaced as a whole.
        shadowOf(manager).setServices(list);
    }

    /** Opens a started activity: the game's own over the game, another app's away from it. */
    @SuppressWarnings("unchecked")
    private void openActivity(Intent intent) throws ClassNotFoundException {
        // Whatever was on top is paused and stopped in both cases.
        top().pause().stop();
        // Only an explicit intent for a class in the game's package is built here; an implicit
        // intent or another app's class counts as leaving the game.
        if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
            ActivityController<? extends Activity> activity = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            opened.add(activity);
            windows.add(activity.get().getWindow().getDecorView());
            System.out.println("activity shown: " + activity.get().getClass().getSimpleName() + ":"
                    + texts(activity.get().getWindow().getDecorView()));
        } else {
            away = true;
            System.out.println("activity started: " + intent.getAction() + " " + intent.getData());
        }
    }

    /** Prints what happened since the last report. */
    private void report() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            openActivity(intent);
            // Opening one activity can start another, so the looper runs after each one and the
            // loop drains the queue.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Services are handled after activities, and stops after starts, so a service started and
        // stopped in the same step is created and then destroyed.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("service started: " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
            runService(intent);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            stopService(intent);
        }
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        // The counter carries over between reports, so each log entry is printed at most once.
        for (; logs < items.size(); logs++) {
            ShadowLog.LogItem item = items.get(logs);
            if (TAGS.contains(item.tag)) {
                System.out.println("log " + item.tag + ": " + item.msg);
            }
        }
        List<Toast> shownToasts = shadowOf(app).getShownToasts();
        for (; toasts < shownToasts.size(); toasts++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs are identified by their decor view, which also goes into windows, so the
            // window loop below does not report it a second time.
            if (!windows.contains(dialog.getWindow().getDecorView())) {
                windows.add(dialog.getWindow().getDecorView());
                dialogs.add(dialog);
                System.out.println("dialog " + dialog.getClass().getSimpleName() + ":" + texts(dialog.getWindow().getDecorView()));
            }
        }
        // Iterating backwards lets entries be removed without skipping the one after.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!dialogs.get(i).isShowing()) {
                System.out.println("dialog " + dialogs.get(i).getClass().getSimpleName() + " closed");
                dialogs.remove(i);
            }
        }
        // Catches other windows, such as popup menus, that are neither activities nor dialogs.
        for (View window : shownWindows()) {
            if (!windows.contains(window)) {
                windows.add(window);
                System.out.println("window shown:" + texts(window));
            }
        }
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (Notification n : posted) {
            // contains compares with equals, so a notification already printed is not printed
            // again.
            if (!notifications.contains(n)) {
                notifications.add(n);
                System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                        + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        // Only views added directly under the game's content view are tracked.
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            if (!views.contains(view)) {
                views.add(view);
                System.out.println("view shown:" + texts(view));
            }
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            // A tracked view whose parent is no longer the content view is reported removed,
            // backwards so removal skips nothing.
            if (views.get(i).getParent() != content) {
                System.out.println("view removed:" + texts(views.get(i)));
                views.remove(i);
            }
        }
    }
}
