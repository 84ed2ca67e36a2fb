/*
 * Stateless Consumer handed out through get; with no fields, the single instance can be shared by
 * all callers.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Singleton instance of Consumer which passes the listener to `ListenerNotifier#notifyResize`
 */
final class ResizeCallbackConsumer implements Consumer {

    private static final ResizeCallbackConsumer INSTANCE = new ResizeCallbackConsumer();

    private ResizeCallbackConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    /**
     * The argument is cast to MraidWebView.WebViewListener, so any other type throws
     * ClassCastException before ListenerNotifier runs.
     */
    @Override
    public void accept(Object value) {
        ListenerNotifier.notifyResize((MraidWebView.WebViewListener) value);
    }
}
