/*
 * Shared stateless Consumer that takes a view-callbacks object and calls its onViewShown method;
 * the single instance comes from getInstance.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;

final class StartEventConsumer implements Consumer {

    private static final StartEventConsumer INSTANCE = new StartEventConsumer();

    private StartEventConsumer() {
    }

    public static Consumer getInstance() {
        return StartEventConsumer.INSTANCE;
    }

    /**
     * Any argument that is not an AdContentViewFactory.ViewCallbacks fails with
     * ClassCastException.
     */
    @Override
    public final void accept(Object object) {
        ((AdContentViewFactory.ViewCallbacks) object).onViewShown();
    }
}
