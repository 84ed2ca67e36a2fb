/*
 * Shared stateless Consumer whose accept casts its argument to MraidWebView.WebViewListener and
 * calls its onWebViewLoaded method.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Singleton instance of Consumer which call `WebViewListener#onWebViewLoaded`
 */
final class CloseCallbackConsumer implements Consumer {

    private static final CloseCallbackConsumer INSTANCE = new CloseCallbackConsumer();

    private CloseCallbackConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    /**
     * Any other argument type throws ClassCastException, and a null argument throws
     * NullPointerException.
     */
    @Override
    public void accept(Object value) {
        ((MraidWebView.WebViewListener) value).onWebViewLoaded();
    }
}
