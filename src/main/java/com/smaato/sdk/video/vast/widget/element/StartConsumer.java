/*
 * Shared stateless Consumer that calls prepare on the VastElement passed to accept;
 * BaseVastElement's own prepare does nothing.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

final class StartConsumer implements Consumer {

    private static final StartConsumer INSTANCE = new StartConsumer();

    private StartConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) {
        ((VastElement) obj).prepare();
    }
}
