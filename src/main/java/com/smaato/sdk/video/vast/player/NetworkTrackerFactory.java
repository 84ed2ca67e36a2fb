/*
 * Builds a VastTrackingFactory from the container's logger, beacon tracker, macro injector and
 * networking executor.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.network.DiNetworkLayer;
import com.smaato.sdk.video.vast.tracking.MacroInjector;
import com.smaato.sdk.video.vast.tracking.VastTrackingFactory;

final class NetworkTrackerFactory
        implements
        ClassFactory<VastTrackingFactory> {

    private static final NetworkTrackerFactory instance = new NetworkTrackerFactory();

    private NetworkTrackerFactory() {
    }

    @NonNull
    public static ClassFactory<VastTrackingFactory> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final VastTrackingFactory get(@NonNull DiConstructor diConstructor) {
        // The argument list matches BeaconTrackerFactory's exactly, so the two tracking types
        // built from one container end up sharing the same kinds of collaborators and differ only
        // in the class that is constructed.
        return new VastTrackingFactory(
                DiLogLayer.getLoggerFrom(diConstructor),
                DiNetworkLayer.getBeaconTrackerFrom(diConstructor),
                diConstructor.get(MacroInjector.class),
                DiNetworkLayer.getNetworkingExecutorServiceFrom(diConstructor)
        );
    }
}
