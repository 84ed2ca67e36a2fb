/*
 * A new instance is made per url through create. The url stays fixed for the instance's life and
 * is reused on every accept call.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Consumer which passes the url and the listener to `UrlLoader#notifyError`
 */
final class ErrorCallbackConsumer implements Consumer {

    private final String url;

    private ErrorCallbackConsumer(String url) {
        this.url = url;
    }

    public static Consumer create(String url) {
        return new ErrorCallbackConsumer(url);
    }

    /**
     * The argument must be a MraidWebView.WebViewListener, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void accept(Object webViewListener) {
        UrlLoader.notifyError(this.url, (MraidWebView.WebViewListener) webViewListener);
    }
}
