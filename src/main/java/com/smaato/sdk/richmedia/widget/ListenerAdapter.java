/*
 * No-op MraidWebView.WebViewListener. Subclasses may override onWebViewLoaded and onWebViewError,
 * while onUrlClicked, onUrlLoading and onAdViewClicked are final and ignore their calls.
 */
package com.smaato.sdk.richmedia.widget;

import androidx.annotation.NonNull;

public class ListenerAdapter implements MraidWebView.WebViewListener {
    @Override
    public void onWebViewLoaded() {

    }

    @Override
    public final void onUrlClicked(@NonNull String url) {

    }

    @Override
    public void onWebViewError(@NonNull String url, @NonNull String message) {

    }

    @Override
    public final void onUrlLoading(@NonNull String targetUrl, boolean forceOpenUrlInApp) {

    }

    @Override
    public final void onAdViewClicked() {

    }
}
