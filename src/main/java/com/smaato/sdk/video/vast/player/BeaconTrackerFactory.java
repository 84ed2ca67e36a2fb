/*
 * Builds a VastTrackingProcessor by fetching its logger, beacon tracker, macro injector and
 * networking executor from the dependency container at each get call.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.network.DiNetworkLayer;
import com.smaato.sdk.video.vast.tracking.MacroInjector;
import com.smaato.sdk.video.vast.tracking.VastTrackingProcessor;

final class BeaconTrackerFactory
        implements
        ClassFactory<VastTrackingProcessor> {

    private static final BeaconTrackerFactory instance = new BeaconTrackerFactory();

    private BeaconTrackerFactory() {
    }

    @NonNull
    public static ClassFactory<VastTrackingProcessor> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final VastTrackingProcessor get(@NonNull DiConstructor diConstructor) {
        // The macro injector is looked up by class, which TrackingRegistrar maps to
        // TrackerFactory, and NetworkTrackerFactory passes the same four dependencies, in the same
        // order, to VastTrackingFactory.
        return new VastTrackingProcessor(
                DiLogLayer.getLoggerFrom(diConstructor),
                DiNetworkLayer.getBeaconTrackerFrom(diConstructor),
                diConstructor.get(MacroInjector.class),
                DiNetworkLayer.getNetworkingExecutorServiceFrom(diConstructor)
        );
    }
}
