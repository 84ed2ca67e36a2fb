/*
 * Builds a VastEventTracker for one VAST ad. process groups by type the tracking events of the
 * ad's media file and, if there is one, its companion. It makes that grouping read-only and passes
 * it, with the logger, beacon tracker, macro injector and executor, to the new tracker. The same
 * grouping also feeds a ProgressTrackingIndex built from the media file's duration. Each call gets
 * a fresh map and tracker, while the constructor's collaborators are shared by all of them.
 */
package com.smaato.sdk.video.vast.tracking;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.trackers.BeaconTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.TrackingEvent;
import com.smaato.sdk.video.vast.model.TrackingEventType;
import com.smaato.sdk.video.vast.model.VastAd;
import com.smaato.sdk.video.vast.model.VastCompanion;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class VastTrackingProcessor {

    @NonNull
    private final Logger logger;
    @NonNull
    private final BeaconTracker beaconTracker;
    @NonNull
    private final MacroInjector eventHandler;
    @NonNull
    private final ExecutorService executorService;

    public VastTrackingProcessor(@NonNull Logger logger,
                                 @NonNull BeaconTracker beaconTracker,
                                 @NonNull MacroInjector eventHandler,
                                 @NonNull ExecutorService executorService) {

        this.logger = Objects.requireNonNull(logger);
        this.beaconTracker = Objects.requireNonNull(beaconTracker);
        this.eventHandler = Objects.requireNonNull(eventHandler);
        this.executorService = Objects.requireNonNull(executorService);
    }

    @NonNull
    public final VastEventTracker process(@NonNull final VastAd vastAd,
                                          @NonNull final SomaApiContext somaApiContext) {
        final Map<TrackingEventType, LinkedList<TrackingEvent>> map = new HashMap<>();
        // Media file events go in first, so in each type's list they come before any companion
        // events of that type.
        addTrackingEvents(map, vastAd.mediaFileScenario.trackingEvents);
        final VastCompanion companion = vastAd.companion;
        if (companion != null) {
            addTrackingEvents(map, companion.trackingEvents);
        }
        // Only the outer map is read-only; the per-type lists inside it are still mutable
        // LinkedLists.
        final Map<TrackingEventType, LinkedList<TrackingEvent>> trackingEvents =
                Collections.unmodifiableMap(map);


        return new VastEventTracker(logger,
                beaconTracker,
                trackingEvents,
                ProgressTrackingIndex.create(trackingEvents, vastAd.mediaFileScenario.duration, logger),
                eventHandler,
                somaApiContext,
                executorService,
                vastAd.mediaFileScenario.mediaFile.url);
    }

    /**
     * Appends each event to the list for its type and creates that list the first time the type
     * appears. Events keep their input order, and duplicate events are all kept.
     */
    private static void addTrackingEvents(@NonNull final Map<TrackingEventType, LinkedList<TrackingEvent>> map,
                                          @NonNull List<TrackingEvent> trackingEventSet) {
        for (TrackingEvent trackingEvent : trackingEventSet) {
            if (!map.containsKey(trackingEvent.type)) {
                map.put(trackingEvent.type, new LinkedList<TrackingEvent>());
            }
            Objects.onNotNull(map.get(trackingEvent.type), TrackingEventConsumer.create(trackingEvent));
        }
    }
}
