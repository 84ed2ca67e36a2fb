/*
 * Adapts a set of due progress events to VastEventTracker.trackEvents, carrying the playback
 * position fixed at creation. VastEventTracker.trackProgress builds one of these on each call.
 */
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.TrackingEvent;

import java.util.Set;

final class ProgressEventsConsumer implements Consumer<Set<TrackingEvent>> {
    private final VastEventTracker tracker;
    private final long currentPositionMillis;

    private ProgressEventsConsumer(VastEventTracker tracker, long currentPositionMillis) {
        this.tracker = tracker;
        this.currentPositionMillis = currentPositionMillis;
    }

    public static Consumer<Set<TrackingEvent>> create(VastEventTracker tracker, long currentPositionMillis) {
        return new ProgressEventsConsumer(tracker, currentPositionMillis);
    }

    @Override
    public final void accept(Set<TrackingEvent> trackingEvents) {
        // trackEvents filters again by fired one-time types, so some of these events may still be
        // skipped.
        tracker.trackEvents(trackingEvents, currentPositionMillis);
    }
}
