/*
 * Indexes progress tracking events by the playback percentage at which they fall due, and
 * remembers which ones have been sent. create fills the index once from the progress event types
 * of a tracking map. getEventsForProgress then returns, for a given position, every indexed event
 * at or below the reached percentage that markTracked has not recorded.
 */
package com.smaato.sdk.video.vast.tracking;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Sets;
import com.smaato.sdk.video.vast.model.TrackingEventType;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProgressTrackingIndex {
    // Keys are playback progress percentages.
    @NonNull
    private final SparseArray<Set<com.smaato.sdk.video.vast.model.TrackingEvent>> eventsByOffset;
    /**
     * Written by markTracked from VastEventTracker.trackEvents and read by TrackedEventPredicate.
     * Entries are never removed, so a marked event is excluded for the life of the index.
     */
    @NonNull
    final Set<com.smaato.sdk.video.vast.model.TrackingEvent> trackedEvents = Collections.synchronizedSet(new HashSet<>());

    private ProgressTrackingIndex(@NonNull SparseArray<Set<com.smaato.sdk.video.vast.model.TrackingEvent>> eventsByOffset) {
        this.eventsByOffset = eventsByOffset;
    }

    @NonNull
    static ProgressTrackingIndex create(@NonNull Map<TrackingEventType, List<com.smaato.sdk.video.vast.model.TrackingEvent>> trackingMap,
                                        long durationMillis,
                                        @NonNull Logger logger) {
        final SparseArray<Set<com.smaato.sdk.video.vast.model.TrackingEvent>> eventsByOffset = new SparseArray<>();
        for (TrackingEventType trackEventType : TrackingEventType.PROGRESS_EVENT_TYPES) {
            Objects.onNotNull(trackingMap.get(trackEventType),
                    OffsetIndexConsumer.create(durationMillis, logger, eventsByOffset));
        }
        return new ProgressTrackingIndex(eventsByOffset);
    }

    @NonNull
    final Set<com.smaato.sdk.video.vast.model.TrackingEvent> getEventsForProgress(long currentPositionMillis, long durationMillis) {
        Set<com.smaato.sdk.video.vast.model.TrackingEvent> trackingEvents = new HashSet<>();
        for (int i = 0; i < eventsByOffset.size(); i++) {
            final int offset = eventsByOffset.keyAt(i);
            // The percentage is an integer and is truncated: 7,500 ms of 30,000 gives 25, so
            // buckets 0 and 25 are returned and bucket 50 is not. Because every lower bucket
            // qualifies, seeking past several thresholds returns all their unsent events at once.
            // A durationMillis of zero makes this long division throw ArithmeticException.
            final long currentPositionPercent = currentPositionMillis * 100 / durationMillis;
            if (offset <= currentPositionPercent) {
                final Set<com.smaato.sdk.video.vast.model.TrackingEvent> events = eventsByOffset.valueAt(i);
                trackingEvents.addAll(Sets.retainToSet(events, TrackedEventPredicate.create(this)));
            }
        }
        return trackingEvents;
    }

    final void markTracked(@NonNull com.smaato.sdk.video.vast.model.TrackingEvent trackingEvent) {
        trackedEvents.add(trackingEvent);
    }
}
