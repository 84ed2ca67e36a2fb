/*
 * Consumer holding one message, possibly null, that it passes to onMessage of the ElementCallback
 * it receives; dispatchMessage creates one per call.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

final class CallbackMessageConsumer implements Consumer {

    private final String value;

    @Override
    public final void accept(Object obj) {
        ((VastElement.ElementCallback) obj).onMessage(value);
    }

    private CallbackMessageConsumer(String value) {
        this.value = value;
    }

    public static Consumer create(String value) {
        return new CallbackMessageConsumer(value);
    }
}
