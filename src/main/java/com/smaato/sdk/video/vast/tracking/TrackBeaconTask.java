/*
 * Sends the beacon URLs registered for one beacon event, running on the executor of a
 * VastTrackingBeacons whose registry, macro injector, tracker and logger it reads. It fills the
 * macros in each URL, marks the event fired in the registry, then hands the whole set to
 * BeaconTracker with a listener that only logs the outcome.
 */
package com.smaato.sdk.video.vast.tracking;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.Task;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.video.vast.model.BeaconEvent;

import java.util.Collections;
import java.util.Set;

final class TrackBeaconTask implements Runnable {

    private final VastTrackingBeacons beaconTrackers;
    private final BeaconEvent event;
    private final MacroParams macroParams;

    private TrackBeaconTask(VastTrackingBeacons beaconTrackers, BeaconEvent event, MacroParams macroParams) {
        this.beaconTrackers = beaconTrackers;
        this.event = event;
        this.macroParams = macroParams;
    }

    public static Runnable create(VastTrackingBeacons beaconTrackers, BeaconEvent event, MacroParams macroParams) {
        return new TrackBeaconTask(beaconTrackers, event, macroParams);
    }

    @Override
    public final void run() {
        final Set<String> urls = beaconTrackers.eventRegistry.getUrls(event);
        final Set<String> processedUrls;
        processedUrls = urls.isEmpty() ? Collections.<String>emptySet() : Collections.unmodifiableSet(beaconTrackers.macroInjector.injectEventMacrosToSet(urls, macroParams));

        // Only an event with no registered URLs returns here, before markFired, so it stays
        // unfired and isFired does not stop later calls for it.
        if (processedUrls.isEmpty()) {
            return;
        }

        // The event is marked before the requests complete, so a failed send is logged but this
        // code never retries it.
        beaconTrackers.eventRegistry.markFired(event);

        beaconTrackers.beaconTracker.trackBeaconUrls(processedUrls, beaconTrackers.apiContext, new Task.Listener() {
            @Override
            public void onSuccess(@NonNull Task task, @NonNull Object output) {
                beaconTrackers.logger.info(LogDomain.VAST, "Vast beacon was tracked successfully %s", event);
            }

            @Override
            public void onFailure(@NonNull Task task, @NonNull Object error) {
                beaconTrackers.logger.error(LogDomain.VAST, (Exception) error, "Tracking Vast beacon failed with exception: %s", event);
            }
        });
    }
}
