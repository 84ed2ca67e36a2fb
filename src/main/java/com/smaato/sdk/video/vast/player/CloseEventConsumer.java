/*
 * Shared stateless Consumer that takes a view-callbacks object and calls its onViewResumed method;
 * the single instance comes from getInstance.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;

final class CloseEventConsumer implements Consumer {

    private static final CloseEventConsumer INSTANCE = new CloseEventConsumer();

    private CloseEventConsumer() {
    }

    public static Consumer getInstance() {
        return CloseEventConsumer.INSTANCE;
    }

    /**
     * Any argument that is not an AdContentViewFactory.ViewCallbacks fails with ClassCastException
     * before the call.
     */
    @Override
    public final void accept(Object object) {
        ((AdContentViewFactory.ViewCallbacks) object).onViewResumed();
    }
}
