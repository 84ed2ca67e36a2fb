/*
 * Builds the in-app web page for a task, with the TaskBrowser activity as the host. showActionBar
 * inflates a custom action bar with back and more buttons. The more button opens a popup offering
 * refresh, copy link and open in the system browser. Copy and open both read the page URL from the
 * intent extra "webUrlKey". initWebView reads the title view out of the action bar's custom view,
 * so the action bar must already be set up. initContentView and showContentView then load the URL
 * and attach the WebView inside a transparent RelativeLayout.
 */
package com.peldera.stgm.task.presenter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldera.stgm.R;
import com.peldera.stgm.task.manager.TaskLanguageManager;
import com.peldera.stgm.task.util.TaskTools;
import com.peldera.stgm.task.view.TaskBrowser;
import com.peldera.stgm.task.view.TaskShowMsg;
import com.peldera.stgm.utils.DLog;

/**
 * 在webview中打开任务
 *
 */
public class TaskBrowserImpl {


    private static final TaskBrowserImpl instance = new TaskBrowserImpl();

    private TaskBrowserImpl() {
    }

    /**
     * 创建PopupWindow
     * @param activity
     * @param view
     * @return
     */
    private PopupWindow createPopupWindow(Activity activity, View view) {
        // The popup wraps its content and takes focus (last argument true). It dismisses on
        // outside touches, and an empty BitmapDrawable gives it a non-null, transparent
        // background.
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setAnimationStyle(android.R.style.Animation_Dialog);
        popup.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        return popup;
    }

    /**
     * 初始化ActionBar
     * @param activity
     * @param actionBar
     */
    private void setupActionBar(Activity activity, ActionBar actionBar) {
        actionBar.setIcon(R.mipmap.peldera_task_white_back);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) {
            return;
        }
        // The layout is inflated without a parent and handed to the action bar, then read back
        // with getCustomView. If no inflater is available the method returns early, and
        // bindActionBarListeners later finds no custom view and binds nothing.
        View customView = layoutInflater.inflate(R.layout.peldera_task_actionbar_view, null);
        actionBar.setCustomView(customView, layoutParams);
        customView = actionBar.getCustomView();
        // setDisplayOptions(int) replaces every display flag, so only the custom view is shown and
        // the default title and home areas are hidden.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        customView.findViewById(R.id.peldera_task_actionbar_more);
        customView.findViewById(R.id.peldera_task_actionbar_title);

        actionBar.show();
    }

    /**
     * 返回上一页面或finish
     *
     * @param activity
     * @param mWebView
     */
    private void goBackOrFinish(Activity activity, WebView mWebView) {
        if (mWebView == null) {
            return;
        }
        // Back steps through the WebView's own history first. The activity is finished only when
        // there is no earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }

    /**
     * 刷新
     *
     * @param mBrowser
     */
    private void reloadWebView(TaskBrowser mBrowser) {
        WebView mWebView = mBrowser.getWebView();
        if (mWebView == null) {
            return;
        }
        mWebView.reload();
    }

    /**
     * 处理菜单点击事件
     *
     * @param mBrowser
     * @param view
     */
    private void handleMenuClick(TaskBrowser mBrowser, View view) {
        if (view == null || mBrowser == null) {
            return;
        }

        // Dispatches on the clicked view's id. The popup is already dismissed by the caller, and
        // any other id falls through with no action.
        if (view.getId() == R.id.peldera_task_refresh) {// 刷新
            DLog.d("task browser click more menu refresh");
            reloadWebView(mBrowser);

        } else if (view.getId() == R.id.peldera_task_copy) {//复制链接
            this.copyLink(mBrowser);

        } else if (view.getId() == R.id.peldera_task_default_browser) {// 在浏览器中打开
            openInDefaultBrowser(mBrowser);
        }
    }

    /**
     * actionbar监听
     * @param mBrowser
     * @param popup
     * @param actionBar
     */
    private void bindActionBarListeners(TaskBrowser mBrowser, View popup, ActionBar actionBar) {
        final View customView = actionBar.getCustomView();
        if (customView == null) {
            return;
        }

        final ImageView backView = (ImageView) customView.findViewById(R.id.peldera_task_actionbar_back);
        final ImageView moreView = (ImageView) customView.findViewById(R.id.peldera_task_actionbar_more);

        // One listener serves both buttons and tells them apart by identity with the views found
        // above. The popup argument here is the content view passed from showActionBar, and it
        // becomes the anchor for showMoreMenu.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((view == backView) && (mBrowser != null)) {// 返回上一页或finish
                    goBackOrFinish(mBrowser, mBrowser.getWebView());

                } else if (view == moreView) {// 点击更多
                    TaskBrowserImpl.this.showMoreMenu(mBrowser, popup, actionBar);
                }
            }
        };

        backView.setOnClickListener(listener);
        moreView.setOnClickListener(listener);
    }


    /**
     * 初始化更多菜单
     * @param mBrowser
     * @param morePopup
     * @param popupWindow
     */
    private void initMoreMenu(TaskBrowser mBrowser, View morePopup, PopupWindow popupWindow) {
        if (morePopup == null) {
            return;
        }
        TextView refreshView = (TextView) morePopup.findViewById(R.id.peldera_task_refresh);
        TextView copyView = (TextView) morePopup.findViewById(R.id.peldera_task_copy);
        TextView cleanView = (TextView) morePopup.findViewById(R.id.peldera_task_default_clean);
        TextView browserView = (TextView) morePopup.findViewById(R.id.peldera_task_default_browser);

        refreshView.setText(TaskLanguageManager.getInstance().matchRefreshLangMsg());
        copyView.setText(TaskLanguageManager.getInstance().matchCopyLinkLangMsg());
        browserView.setText(TaskLanguageManager.getInstance().matchOpenByBrowserLangMsg());

        // Each menu item dismisses the popup before its action runs. A new popup is built on every
        // tap of the more button, so this popup is never reused.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DLog.d("task browser click more menu");
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                handleMenuClick(mBrowser, view);
            }
        };

        refreshView.setOnClickListener(listener);
        copyView.setOnClickListener(listener);
        cleanView.setOnClickListener(listener);
        browserView.setOnClickListener(listener);
    }


    /**
     * 复制链接
     * @param mBrowser
     */
    private void copyLink(TaskBrowser mBrowser) {
        // The URL comes from the launching intent. It may be null if the extra is absent, and it
        // is copied as is before the localized success message is shown.
        Intent intent = mBrowser.getIntent();
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("webUrlKey");
        TaskTools.setCopyText(mBrowser, url);

        String taskCopyMsg = TaskLanguageManager.getInstance().matchCopyMsgLang();
        TaskShowMsg.getInstance().showCopySuccessMsg(mBrowser, taskCopyMsg);
    }

    /**
     * 显示更多菜单
     * @param mBrowser
     * @param mainView
     * @param actionBar
     */
    final void showMoreMenu(TaskBrowser mBrowser, View mainView, ActionBar actionBar) {
        // Places the popup just below the action bar. For example, a status bar of 24 px and an
        // action bar of 56 px give a top offset of 80 px. With TOP | END gravity, the x offset is
        // measured in from the end edge of the window.
        int marginTop = TaskTools.getStateHeight(mBrowser) + actionBar.getHeight();
        int marginRight = TaskTools.dpToPx(mBrowser);

        LayoutInflater layoutInflater = mBrowser.getLayoutInflater();
        View morePopup = layoutInflater.inflate(R.layout.peldera_task_actionbar_more_view, null);

        PopupWindow popup = createPopupWindow(mBrowser, morePopup);
        initMoreMenu(mBrowser, morePopup, popup);

        if (popup != null) {//右上角对齐
            popup.showAtLocation(mainView, Gravity.TOP | Gravity.END, marginRight, marginTop);

        }
    }


    /**
     * 在浏览器中打开
     * @param mBrowser
     */
    private void openInDefaultBrowser(TaskBrowser mBrowser) {
        Intent intent = mBrowser.getIntent();
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("webUrlKey");
        // Uri.parse throws on a null URL, and startActivity throws when no app handles
        // ACTION_VIEW. Both cases are printed and swallowed, so the tap simply does nothing.
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.VIEW");
        try {
            Uri webUri = Uri.parse(url);
            sendIntent.setData(webUri);
            mBrowser.startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TaskBrowserImpl getInstance() {
        return instance;
    }


    /**
     * 初始化内容View
     * @param activity
     * @param mContentView
     * @return
     */
    public RelativeLayout initContentView(Activity activity, RelativeLayout mContentView) {
        // A passed-in layout is reused; a new one is created only when none is given. In both
        // cases the background is made transparent.
        if (mContentView == null) {
            mContentView = new RelativeLayout(activity);
        }
        mContentView.setBackgroundColor(Color.TRANSPARENT);

        return mContentView;
    }

    /**
     * 初始化WebView
     * @param activity
     * @param mWebView
     * @param actionBar
     * @return
     */
    public WebView initWebView(Activity activity, WebView mWebView, ActionBar actionBar) {
        if (mWebView == null) {
            mWebView = new WebView(activity);
        }

        // The action bar must already carry the custom view, or this lookup fails. The title view
        // is handed to TaskWebActivityImpl along with the WebView before the JS modules are
        // registered.
        View customView = actionBar.getCustomView();
        TextView titleView = (TextView) customView.findViewById(R.id.peldera_task_actionbar_title);
        TaskWebActivityImpl.getInstance().initWebView(activity, mWebView, true, titleView);
        TaskWebActivityImpl.getInstance().registerJsModule();
        // Match-parent params make the WebView fill the RelativeLayout it is added to in
        // showContentView.
        mWebView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return mWebView;
    }

    /**
     * 初始化actionBar
     * @param mBrowser
     * @param mContentView
     * @param actionBar
     * @return
     */
    public ActionBar showActionBar(TaskBrowser mBrowser, View mContentView, ActionBar actionBar) {
        if (mBrowser == null) {
            return null;
        }

        // Setup and listener binding run only when the caller passes no action bar. Passing back
        // the returned one leaves it untouched, so the listeners are bound once. The result is
        // null when the activity has no action bar.
        if (actionBar == null) {
            actionBar = mBrowser.getActionBar();
            if (actionBar != null) {
                setupActionBar(mBrowser, actionBar);
                bindActionBarListeners(mBrowser, mContentView, actionBar);
            }
        }

        return actionBar;
    }

    /**
     * 显示contentView，加载WebView，并加载url
     * @param activity
     * @param contentView
     * @param mWebView
     * @param url
     */
    public void showContentView(Activity activity, RelativeLayout contentView, WebView mWebView, String url) {
        if (activity == null || mWebView == null || contentView == null) {
            return;
        }
        // Loading starts before the views are attached. The WebView and layout must not already
        // have parents, so this is meant to run once per pair; addContentView places the layout
        // over the activity's existing content.
        mWebView.loadUrl(url);

        contentView.addView(mWebView);
        activity.addContentView(contentView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }



}
