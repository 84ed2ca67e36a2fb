/*
 * Shared stateless Consumer that calls onDone on the ElementCallback it is given;
 * VisibilityHappenListener uses it when onVisibilityHappen fires.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

final class CallbackDismissConsumer implements Consumer {

    private static final CallbackDismissConsumer INSTANCE = new CallbackDismissConsumer();

    private CallbackDismissConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) {
        ((VastElement.ElementCallback) obj).onDone();
    }
}
