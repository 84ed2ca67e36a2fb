/*
 * Fires the impression, click, icon and companion beacons of one ad, whose URLs sit in a
 * TrackingUrlStore built by VastTrackingFactory. trackEvent skips events the store reports as
 * fired and otherwise queues a TrackBeaconTask. That task fills the macros, marks the event fired
 * and sends the URLs, reading the package-private fields directly.
 */
package com.smaato.sdk.video.vast.tracking;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.trackers.BeaconTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.BeaconEvent;

import java.util.concurrent.ExecutorService;

public final class VastTrackingBeacons {

    @NonNull
    final Logger logger;
    @NonNull
    final BeaconTracker beaconTracker;
    @NonNull
    final TrackingUrlStore eventRegistry;
    @NonNull
    final SomaApiContext apiContext;
    @NonNull
    final MacroInjector macroInjector;
    @NonNull
    private final ExecutorService executor;

    VastTrackingBeacons(@NonNull Logger logger,
                        @NonNull SomaApiContext somaApiContext,
                        @NonNull BeaconTracker beaconTracker,
                        @NonNull MacroInjector macroInjector,
                        @NonNull TrackingUrlStore eventRegistry,
                        @NonNull ExecutorService delegateExecutor) {
        this.logger = Objects.requireNonNull(logger);
        this.beaconTracker = Objects.requireNonNull(beaconTracker);
        this.macroInjector = Objects.requireNonNull(macroInjector);
        this.eventRegistry = Objects.requireNonNull(eventRegistry);
        this.apiContext = Objects.requireNonNull(somaApiContext);
        this.executor = Objects.requireNonNull(delegateExecutor);
    }

    public final void trackEvent(@NonNull BeaconEvent beaconEvent, @NonNull MacroParams macroParams) {
        // The fired flag is set inside TrackBeaconTask.run on the executor thread, not here, so
        // this check only sees events whose task has already reached markFired.
        if (eventRegistry.isFired(beaconEvent)) {
            return;
        }

        // On a shut-down executor the event is logged as an error and dropped without being marked
        // fired.
        if (executor.isShutdown()) {
            logger.error(LogDomain.VAST,
                    "Attempt to trigger event: %s on a already shutdown beacon tracker",
                    beaconEvent);
        } else {
            executor.execute(TrackBeaconTask.create(this, beaconEvent, macroParams));
        }
    }
}
