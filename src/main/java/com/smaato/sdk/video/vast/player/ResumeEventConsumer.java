/*
 * Shared stateless Consumer that takes a view-callbacks object and calls its onViewDetached
 * method; the single instance comes from getInstance.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;

final class ResumeEventConsumer implements Consumer {

    private static final ResumeEventConsumer INSTANCE = new ResumeEventConsumer();

    private ResumeEventConsumer() {
    }

    public static Consumer getInstance() {
        return ResumeEventConsumer.INSTANCE;
    }

    /**
     * Any argument that is not an AdContentViewFactory.ViewCallbacks fails with
     * ClassCastException.
     */
    @Override
    public final void accept(Object object) {
        ((AdContentViewFactory.ViewCallbacks) object).onViewDetached();
    }
}
