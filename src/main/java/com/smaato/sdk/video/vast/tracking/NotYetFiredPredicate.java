package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.model.TrackingEvent;

/**
 * Filters out one-time events whose type has already fired.
 */
final class NotYetFiredPredicate implements Predicate<TrackingEvent> {

    private final VastEventTracker tracker;

    private NotYetFiredPredicate(VastEventTracker tracker) {
        this.tracker = tracker;
    }

    public static Predicate<TrackingEvent> create(VastEventTracker tracker) {
        return new NotYetFiredPredicate(tracker);
    }

    // Events of one-time types pass only while no event of their type has fired.
    @Override
    public final boolean test(TrackingEvent event) {
        return !event.eventType.oneTime
                || !tracker.firedEventTypes.contains(event.eventType);
    }
}
