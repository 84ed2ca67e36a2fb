/*
 * A stateless shared consumer that calls onViewHidden on the ViewCallbacks it receives;
 * AdTrackingController.onViewHidden passes it in to forward that event.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;

final class ViewDetachConsumer implements Consumer<AdContentViewFactory.ViewCallbacks> {

    private static final ViewDetachConsumer INSTANCE = new ViewDetachConsumer();

    private ViewDetachConsumer() {
    }

    @NonNull
    public static Consumer<AdContentViewFactory.ViewCallbacks> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(@NonNull AdContentViewFactory.ViewCallbacks viewCallbacks) {
        viewCallbacks.onViewHidden();
    }
}
