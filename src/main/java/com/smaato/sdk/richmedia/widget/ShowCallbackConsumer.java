/*
 * Single shared Consumer whose accept casts its argument to MraidWebView.WebViewListener and calls
 * its onAdViewClicked method.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Singleton instance of Consumer which call `WebViewListener#onAdViewClicked`
 */
final class ShowCallbackConsumer implements Consumer {

    private static final ShowCallbackConsumer INSTANCE = new ShowCallbackConsumer();

    private ShowCallbackConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    /**
     * Other argument types throw ClassCastException, and a null argument throws
     * NullPointerException.
     */
    @Override
    public void accept(Object value) {
        ((MraidWebView.WebViewListener) value).onAdViewClicked();
    }
}
