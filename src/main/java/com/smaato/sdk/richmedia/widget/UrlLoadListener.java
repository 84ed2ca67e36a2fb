/*
 * Listens to the separate web view that loads an expand url. It remembers whether that load
 * reported an error. Once loading finishes, it either tells the presenter the expand failed or
 * shows that web view in the expand dialog.
 */
package com.smaato.sdk.richmedia.widget;

import androidx.annotation.NonNull;

/**
 * WebView listener to handle the result of url load for `RichMediaAdView`
 */
final class UrlLoadListener extends ListenerAdapter {

    private RichMediaAdView view;
    /**
     * Set by onWebViewError and never cleared, so one error makes every later load completion
     * count as failed.
     */
    private boolean hasError;
    private boolean showCloseButton;

    UrlLoadListener(RichMediaAdView view, boolean showCloseButton) {
        this.view = view;
        this.showCloseButton = true;
    }

    @Override
    public void onWebViewLoaded() {
        if (hasError) {
            this.view.presenter.handleExpandFailed();
        } else {
            // The showCloseButton field is passed as the closable flag, then the expand web view
            // is reported as the active one.
            this.view.showExpandDialog(this.view.expandWebView, this.showCloseButton);
            this.view.listener.onActiveWebViewChanged(this.view.expandWebView);
        }
    }

    @Override
    public void onWebViewError(@NonNull String url, @NonNull String action) {
        // The error is recorded before the ad listener hears of it, so the load completion that
        // follows reports a failed expand.
        hasError = true;
        this.view.listener.onAdError(url, action);
    }
}
