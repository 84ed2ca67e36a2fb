/*
 * Stateless Consumer with one shared instance from get; it holds no fields, so callers can reuse
 * it freely.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Singleton instance of Consumer which passes the listener to `ListenerNotifier#notifyReady`
 */
final class ReadyCallbackConsumer implements Consumer {

    private static final ReadyCallbackConsumer INSTANCE = new ReadyCallbackConsumer();

    private ReadyCallbackConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    /**
     * Anything other than a MraidWebView.WebViewListener makes the cast throw ClassCastException
     * before ListenerNotifier is called.
     */
    @Override
    public void accept(Object value) {
        ListenerNotifier.notifyReady((MraidWebView.WebViewListener) value);
    }
}
