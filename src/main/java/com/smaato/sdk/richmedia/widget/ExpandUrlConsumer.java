/*
 * Each instance carries one url chosen at creation, and every accept call reuses that same url
 * with the listener it is given.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Consumer which passes the url and the listener to `UrlLoader#notifyExpandUrl`
 */
final class ExpandUrlConsumer implements Consumer {

    private final String url;
    private ExpandUrlConsumer(String url) {
        this.url = url;
    }

    public static Consumer create(String url) {
        return new ExpandUrlConsumer(url);
    }

    /**
     * The listener arrives as Object; anything but a MraidWebView.WebViewListener makes the cast
     * throw ClassCastException.
     */
    @Override
    public void accept(Object listener) {
        UrlLoader.notifyExpandUrl(this.url, (MraidWebView.WebViewListener) listener);
    }
}
