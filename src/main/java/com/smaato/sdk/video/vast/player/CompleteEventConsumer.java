/*
 * Shared stateless Consumer that takes a view-callbacks object and calls its onViewAttached
 * method; the single instance comes from getInstance.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;

final class CompleteEventConsumer implements Consumer {

    private static final CompleteEventConsumer INSTANCE = new CompleteEventConsumer();

    private CompleteEventConsumer() {
    }

    public static Consumer getInstance() {
        return CompleteEventConsumer.INSTANCE;
    }

    /**
     * Any argument that is not an AdContentViewFactory.ViewCallbacks fails with ClassCastException
     * before the call.
     */
    @Override
    public final void accept(Object object) {
        ((AdContentViewFactory.ViewCallbacks) object).onViewAttached();
    }
}
