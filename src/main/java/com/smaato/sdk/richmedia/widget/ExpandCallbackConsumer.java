/*
 * Stateless Consumer reached through get. It keeps no fields, so every caller uses the same single
 * instance without interference.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Singleton instance of Consumer which passes the listener to `ListenerNotifier#notifyExpand`
 */
final class ExpandCallbackConsumer implements Consumer {

    private static final ExpandCallbackConsumer INSTANCE = new ExpandCallbackConsumer();

    private ExpandCallbackConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    /**
     * Casts the argument to MraidWebView.WebViewListener, throwing ClassCastException for other
     * types, before ListenerNotifier is called.
     */
    @Override
    public void accept(Object value) {
        ListenerNotifier.notifyExpand((MraidWebView.WebViewListener) value);
    }
}
