/*
 * Pairs one UrlLoader with one url at creation; every accept call reuses both with whatever
 * listener it is given.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Consumer which execute `loadUrlInternal(String, WebViewListener)` on provided instance of UrlLoader
 */
final class UrlLoadConsumer implements Consumer {

    private final UrlLoader urlLoader;
    private final String url;

    private UrlLoadConsumer(UrlLoader urlLoader, String url) {
        this.urlLoader = urlLoader;
        this.url = url;
    }

    public static Consumer create(UrlLoader urlLoader, String url) {
        return new UrlLoadConsumer(urlLoader, url);
    }

    @Override
    public void accept(Object value) {
        // The listener arrives as Object and is cast to MraidWebView.WebViewListener, so any other
        // type throws ClassCastException.
        urlLoader.loadUrlInternal(url, (MraidWebView.WebViewListener) value);
    }
}
