/*
 * Shared stateless Consumer that calls show on the VastElement passed to accept, with one instance
 * reused for every call.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

final class ShowConsumer implements Consumer {

    private static final ShowConsumer INSTANCE = new ShowConsumer();

    private ShowConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) {
        ((VastElement) obj).show();
    }
}
