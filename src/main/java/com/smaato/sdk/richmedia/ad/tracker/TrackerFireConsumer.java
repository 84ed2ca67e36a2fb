/*
 * A shared Consumer that casts its argument to TrackerListener and calls onTrigger on it, for use
 * where a Consumer is expected.
 */
package com.smaato.sdk.richmedia.ad.tracker;

import com.smaato.sdk.core.util.fi.Consumer;

final class TrackerFireConsumer implements Consumer {
    private static final TrackerFireConsumer instance = new TrackerFireConsumer();

    private TrackerFireConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(Object listener) {
        ((TrackerListener) listener).onTrigger();
    }
}
