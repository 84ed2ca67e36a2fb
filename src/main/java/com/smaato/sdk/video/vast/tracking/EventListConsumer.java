/*
 * Adapts a list of tracking events to VastEventTracker.trackEvents, binding the playback position
 * given at creation so every list it accepts is reported with that same position.
 */
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.TrackingEvent;

import java.util.List;

final class EventListConsumer implements Consumer<List<TrackingEvent>> {
    private final VastEventTracker tracker;
    private final long currentPositionMillis;

    private EventListConsumer(VastEventTracker tracker, long currentPositionMillis) {
        this.tracker = tracker;
        this.currentPositionMillis = currentPositionMillis;
    }

    public static Consumer<List<TrackingEvent>> create(VastEventTracker tracker, long currentPositionMillis) {
        return new EventListConsumer(tracker, currentPositionMillis);
    }

    @Override
    public final void accept(List<TrackingEvent> trackingEvents) {
        // trackEvents drops one-time types that already fired, so accepting the same list again
        // does not resend those.
        tracker.trackEvents(trackingEvents, currentPositionMillis);
    }
}
