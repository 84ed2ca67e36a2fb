/*
 * Wraps a Consumer that expects a Context: each accepted object is taken as a VastVideoView, and
 * its getContext() result is passed on.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.VastVideoView;

final class WidgetContextConsumer implements Consumer {

    private final Consumer consumer;

    private WidgetContextConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new WidgetContextConsumer(consumer);
    }

    @Override
    public final void accept(Object o) {
        // Anything other than a VastVideoView throws ClassCastException here, before the wrapped
        // consumer runs.
        consumer.accept(((VastVideoView) o).getContext());
    }
}
