/*
 * Sends one already-filtered batch of tracking events on the VastEventTracker's executor thread.
 * For each event it builds MacroParams from the tracker's session id and the stored playback
 * position, and fills the event's URL through the MacroInjector. It then passes each URL
 * separately to BeaconTracker, with its own listener that logs success or failure by event type.
 */
package com.smaato.sdk.video.vast.tracking;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.Task;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.video.vast.model.TrackingEvent;

import java.util.Set;

final class TrackEventsTask implements Runnable {
    private final VastEventTracker tracker;
    private final Set<TrackingEvent> events;
    private final long currentPositionMillis;

    private TrackEventsTask(VastEventTracker tracker, Set<TrackingEvent> events, long currentPositionMillis) {
        this.tracker = tracker;
        this.events = events;
        this.currentPositionMillis = currentPositionMillis;
    }

    public static Runnable create(VastEventTracker tracker, Set<TrackingEvent> events, long currentPositionMillis) {
        return new TrackEventsTask(tracker, events, currentPositionMillis);
    }

    @Override
    public final void run() {
        for (TrackingEvent trackingEvent : events) {
            Threads.ensureNotMainThread();
            final String url =
                    tracker.macroInjector.injectEventMacros(trackingEvent, new MacroParams(tracker.sessionId, currentPositionMillis));
            tracker.beaconTracker.trackBeaconUrl(url, tracker.apiContext, new Task.Listener() {
                @Override
                public void onSuccess(@NonNull Task task, @NonNull Object output) {
                    tracker.logger.info(LogDomain.VAST, "Vast event was tracked successfully %s", trackingEvent.eventType);
                }

                @Override
                public void onFailure(@NonNull Task task, @NonNull Object error) {
                    tracker.logger.error(LogDomain.VAST, (Exception) error, "Tracking Vast event failed with exception: %s", trackingEvent.eventType);
                }
            });
        }
    }
}
