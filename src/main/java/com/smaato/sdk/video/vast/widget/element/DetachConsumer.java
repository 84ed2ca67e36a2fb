/*
 * Shared stateless Consumer that calls detach on the VastElement passed to accept; any other
 * object fails the cast.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

final class DetachConsumer implements Consumer {

    private static final DetachConsumer INSTANCE = new DetachConsumer();

    private DetachConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) {
        ((VastElement) obj).detach();
    }
}
