/*
 * Shared stateless Consumer that calls pause on the VastElement passed to accept; any other object
 * fails the cast.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

final class PauseConsumer implements Consumer {

    private static final PauseConsumer INSTANCE = new PauseConsumer();

    private PauseConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) {
        ((VastElement) obj).pause();
    }
}
