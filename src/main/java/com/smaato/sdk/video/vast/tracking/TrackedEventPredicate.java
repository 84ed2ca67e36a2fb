/*
 * Passes only events absent from the index's trackedEvents set, so
 * ProgressTrackingIndex.getEventsForProgress skips progress events that VastEventTracker has
 * already queued for sending.
 */
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.model.TrackingEvent;

final class TrackedEventPredicate implements Predicate<TrackingEvent> {
    private final ProgressTrackingIndex index;

    private TrackedEventPredicate(ProgressTrackingIndex index) {
        this.index = index;
    }

    public static Predicate<TrackingEvent> create(ProgressTrackingIndex index) {
        return new TrackedEventPredicate(index);
    }

    @Override
    public final boolean test(TrackingEvent event) {
        return !index.trackedEvents.contains(event);
    }
}
