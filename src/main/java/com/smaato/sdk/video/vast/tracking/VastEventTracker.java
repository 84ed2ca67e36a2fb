/*
 * Sends VAST tracking events for one ad session, either those tied to an event type or those that
 * fall due as playback progresses. Both paths go through trackEvents, which drops one-time event
 * types that already fired and records what it keeps in ProgressTrackingIndex and firedEventTypes.
 * It then queues a TrackEventsTask on the executor to do the network work. TrackEventsTask and
 * NotYetFiredPredicate read the package-private fields directly.
 */
package com.smaato.sdk.video.vast.tracking;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.trackers.BeaconTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Sets;
import com.smaato.sdk.video.vast.model.TrackingEvent;
import com.smaato.sdk.video.vast.model.TrackingEventType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class VastEventTracker {

    @NonNull
    final Set<TrackingEventType> firedEventTypes = Collections.synchronizedSet(new HashSet<TrackingEventType>());
    @NonNull
    final String sessionId;
    @NonNull
    final Logger logger;
    @NonNull
    final BeaconTracker beaconTracker;
    @NonNull
    final MacroInjector macroInjector;
    @NonNull
    final SomaApiContext apiContext;
    @NonNull
    private final Map<TrackingEventType, List<TrackingEvent>> eventsMap;
    @NonNull
    private final ProgressTrackingIndex progressIndex;
    @NonNull
    private final ExecutorService executor;

    VastEventTracker(
            @NonNull Logger logger,
            @NonNull BeaconTracker beaconTracker,
            @NonNull Map<TrackingEventType, List<TrackingEvent>> eventsMap,
            @NonNull ProgressTrackingIndex progressIndex,
            @NonNull MacroInjector macroInjector,
            @NonNull SomaApiContext apiContext,
            @NonNull ExecutorService delegateExecutor,
            @NonNull String sessionId) {
        this.logger = Objects.requireNonNull(logger);
        this.beaconTracker = Objects.requireNonNull(beaconTracker);
        this.macroInjector = Objects.requireNonNull(macroInjector);
        this.apiContext = Objects.requireNonNull(apiContext);
        this.eventsMap = Objects.requireNonNull(eventsMap);
        this.executor = Objects.requireNonNull(delegateExecutor);
        this.progressIndex = Objects.requireNonNull(progressIndex);
        this.sessionId = Objects.requireNonNull(sessionId);
    }

    public final void trackProgress(long currentPositionMillis, long totalDuration) {

        // Returns only unsent events at or below the reached percentage, so calling this on every
        // position update sends each progress event at most once.
        final Set<TrackingEvent> events =
                progressIndex.getEventsForProgress(currentPositionMillis, totalDuration);

        Objects.onNotNull(events, ProgressEventsConsumer.create(this, currentPositionMillis));

    }

    public final void trackEventType(@NonNull TrackingEventType trackingEventType, long currentPositionMillis) {
        Objects.onNotNull(eventsMap.get(trackingEventType), EventListConsumer.create(this, currentPositionMillis));
    }

    void trackEvents(@NonNull Collection<TrackingEvent> events, long currentTimePositionMillis) {
        // Filtering finishes before any type is recorded below, so several events of the same
        // one-time type in one call all pass. An event type whose oneTime flag is false passes on
        // every call.
        final Set<TrackingEvent> filteredSet =
                Sets.retainToSet(events, NotYetFiredPredicate.create(this));

        if (filteredSet.isEmpty()) {
            return;
        }

        // These events are recorded on the calling thread before the task is queued, so a call
        // that arrives before the network requests run already sees them as sent.
        for (TrackingEvent e : filteredSet) {
            progressIndex.markTracked(e);
            firedEventTypes.add(e.eventType);
        }

        executor.execute(TrackEventsTask.create(this, filteredSet, currentTimePositionMillis));
    }
}
