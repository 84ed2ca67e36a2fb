/*
 * Shared stateless Consumer that takes a view-callbacks object and calls its onViewPaused method;
 * the single instance comes from getInstance.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;

final class PauseEventConsumer implements Consumer {

    private static final PauseEventConsumer INSTANCE = new PauseEventConsumer();

    private PauseEventConsumer() {
    }

    public static Consumer getInstance() {
        return PauseEventConsumer.INSTANCE;
    }

    /**
     * Any argument that is not an AdContentViewFactory.ViewCallbacks fails with
     * ClassCastException.
     */
    @Override
    public final void accept(Object object) {
        ((AdContentViewFactory.ViewCallbacks) object).onViewPaused();
    }
}
