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
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
 * "click id" taps the view of that id in the top window, "back" presses back, "wait seconds" lets
 * time pass, "home" sends the game to the background and "return" brings it back. After each line
 * it prints the return value, the logs of the SDK and the game, and what appeared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi", instrumentedPackages = "com.peldera.stgm")
public class UnityHost {
    private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");
    private static final List<String> TAGS = Arrays.asList("PelderaSDK", "Unity android", "Adjust", "Tapjoy", "Appnext");

    private ActivityController<MainActivity> controller;
    private int logs, toasts;
    private final List<Notification> notifications = new ArrayList<Notification>();
    private final List<Dialog> seenDialogs = new ArrayList<Dialog>();
    private final List<Dialog> dialogs = new ArrayList<Dialog>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
    private final List<View> views = new ArrayList<View>();

    @Test
    public void play() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")));
        System.out.println("> start");
        // The phone has a browser for web links, and no store app.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("http");
        browser.addDataScheme("https");
        ComponentName browserName = new ComponentName("com.android.browser", "com.android.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browserName);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browserName, browser);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        report();
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            List<String> words = new ArrayList<String>();
            Matcher matcher = WORD.matcher(line);
            while (matcher.find()) {
                words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
            }
            step(words.toArray(new String[0]));
            report();
        }
    }

    private void step(String[] words) throws Exception {
        MainActivity activity = controller.get();
        switch (words[0]) {
            case "click":
                View view = findView(topWindow(), words[1]);
                if (view == null) {
                    System.out.println("no view " + words[1]);
                } else {
                    view.performClick();
                }
                break;
            case "back":
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    activity.onBackPressed();
                }
                break;
            case "wait":
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000)));
                break;
            case "home":
                controller.pause().stop();
                break;
            case "return":
                controller.restart().resume();
                break;
            default:
                call(activity, words);
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the activity's public method of that name and argument count, converting each word. */
    private void call(MainActivity activity, String[] words) throws Exception {
        for (Method method : MainActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(words[0]) || types.length != words.length - 1) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String word = words[i + 1];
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
            Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : activity, args);
            if (method.getReturnType() != void.class) {
                System.out.println("= " + result);
            }
            return;
        }
        System.out.println("no method " + words[0] + " with " + (words.length - 1) + " arguments");
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View topWindow() {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : controller.get().getWindow().getDecorView();
    }

    private static View findView(View root, String idName) {
        Context context = root.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(idName, "id", "android");
        }
        return id == 0 ? null : root.findViewById(id);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return view.getVisibility() == View.VISIBLE && text.length() > 0 ? " [" + text + "]" : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Runs a started service of the game as the phone does, and lists it as running. */
    @SuppressWarnings("unchecked")
    private void runService(Application app, Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        if (service == null) {
            try {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, service);
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = intent.getComponent();
            List<ActivityManager.RunningServiceInfo> running = new ArrayList<ActivityManager.RunningServiceInfo>(
                    ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE));
            running.add(info);
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
        }
        service.withIntent(intent).startCommand(0, services.size());
    }

    /** Prints what happened since the last report. */
    private void report() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        for (; logs < items.size(); logs++) {
            ShadowLog.LogItem item = items.get(logs);
            if (TAGS.contains(item.tag)) {
                System.out.println("log " + item.tag + ": " + item.msg);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        List<Toast> shownToasts = shadowOf(app).getShownToasts();
        for (; toasts < shownToasts.size(); toasts++) {
            System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!seenDialogs.contains(dialog)) {
                seenDialogs.add(dialog);
                dialogs.add(dialog);
                System.out.println("dialog " + dialog.getClass().getSimpleName() + ":" + texts(dialog.getWindow().getDecorView()));
            }
        }
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!dialogs.get(i).isShowing()) {
                System.out.println("dialog " + dialogs.get(i).getClass().getSimpleName() + " closed");
                dialogs.remove(i);
            }
        }
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (Notification n : posted) {
            if (notifications.contains(n)) {
                continue;
            }
            notifications.add(n);
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("activity started: " + intent + (intent.getData() != null ? " " + intent.getData() : ""));
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("service started: " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
            runService(app, intent);
        }
        Activity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            if (!views.contains(view)) {
                views.add(view);
                System.out.println("view shown:" + texts(view));
            }
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).getParent() != content) {
                System.out.println("view removed:" + texts(views.get(i)));
                views.remove(i);
            }
        }
    }
}
