/*
 * Stateless Consumer shared through get. Because it holds no fields, the one instance can serve
 * every caller.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Singleton instance of Consumer which passes the listener to `ListenerNotifier#notifyError`
 */
final class ErrorNotifyConsumer implements Consumer {

    private static final ErrorNotifyConsumer INSTANCE = new ErrorNotifyConsumer();

    private ErrorNotifyConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    /**
     * The cast to MraidWebView.WebViewListener throws ClassCastException for any other type before
     * ListenerNotifier is reached.
     */
    @Override
    public void accept(Object value) {
        ListenerNotifier.notifyError((MraidWebView.WebViewListener) value);
    }
}
