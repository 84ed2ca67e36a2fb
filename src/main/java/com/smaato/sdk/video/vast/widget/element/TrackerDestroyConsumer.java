/*
 * Shared stateless Consumer that calls destroy on the VisibilityTracker it receives; detach
 * applies it to the tracker that show created.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.tracker.VisibilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;

final class TrackerDestroyConsumer implements Consumer {

    private static final TrackerDestroyConsumer INSTANCE = new TrackerDestroyConsumer();

    private TrackerDestroyConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) {
        ((VisibilityTracker) obj).destroy();
    }
}
