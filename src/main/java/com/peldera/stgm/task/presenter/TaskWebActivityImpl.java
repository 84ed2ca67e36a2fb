package com.peldera.stgm.task.presenter;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.peldera.stgm.plugin.BaseAgent;

/**
 * Sets up the web views of the task offers and the browser.
 */
public class TaskWebActivityImpl {
    private static final TaskWebActivityImpl instance = new TaskWebActivityImpl();

    private Activity activity;
    private WebView webView;

    public static TaskWebActivityImpl getInstance() {
        return instance;
    }

    /** A browser's pages open in the view itself, and their titles go to the title view. */
    public void initWebView(Activity activity, WebView webView, boolean browser, final TextView titleView) {
        // Only the view set up last is kept, and registerJsModule binds to it.
        this.activity = activity;
        this.webView = webView;
        // The task pages need JavaScript to reach the peldera bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        if (browser) {
            // Without a client, links would leave the view for an outside browser.
            webView.setWebViewClient(new WebViewClient());
        }
        if (titleView != null) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    titleView.setText(title);
                }
            });
        }
    }

    /** Lets the page of the view set up last start its task: peldera.start(taskId). */
    public void registerJsModule() {
        // Must follow initWebView, since webView is null before it. The bridge is seen by pages
        // loaded after this call.
        webView.addJavascriptInterface(new TaskJsModule(activity), "peldera");
    }

    /** What a task page may call; the page's calls arrive off the main thread. */
    public static class TaskJsModule {
        private final Activity activity;

        TaskJsModule(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void start(final String taskId) {
            // The start is handed to BaseAgent.HANDLER instead of running on the bridge thread.
            BaseAgent.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // The page "task" applies only when the task has no place yet.
                    OfferModule.executeTask(activity, taskId, "task");
                }
            });
        }
    }
}
