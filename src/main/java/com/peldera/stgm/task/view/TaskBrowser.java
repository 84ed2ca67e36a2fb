package com.peldera.stgm.task.view;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.peldera.stgm.task.presenter.TaskBrowserImpl;

/**
 * The browser of web tasks: the page of the extra "webUrlKey", under an action bar with back and
 * a menu.
 */
public class TaskBrowser extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskBrowserImpl browser = TaskBrowserImpl.getInstance();
        // The order matters: the content comes first, its action bar goes into it, and the web
        // view is given the bar.
        RelativeLayout content = browser.initContentView(this, null);
        ActionBar actionBar = browser.showActionBar(this, content, null);
        webView = browser.initWebView(this, null, actionBar);
        // A missing extra passes null as the URL.
        browser.showContentView(this, content, webView, getIntent().getStringExtra("webUrlKey"));
    }

    public WebView getWebView() {
        return webView;
    }
}
