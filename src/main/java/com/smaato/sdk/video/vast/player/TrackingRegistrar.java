/*
 * Registers the three tracking-related factories into any DiRegistry it is applied to, which links
 * the macro injector to the two tracking types that depend on it.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.tracking.MacroInjector;
import com.smaato.sdk.video.vast.tracking.VastTrackingFactory;
import com.smaato.sdk.video.vast.tracking.VastTrackingProcessor;

final class TrackingRegistrar
        implements
        Consumer<DiRegistry> {

    private static final TrackingRegistrar instance = new TrackingRegistrar();

    private TrackingRegistrar() {
    }

    @NonNull
    public static Consumer<DiRegistry> getInstance() {
        return instance;
    }

    @Override
    public final void accept(DiRegistry registry) {
        // This registration is the one that BeaconTrackerFactory and NetworkTrackerFactory resolve
        // when they ask for a MacroInjector, so removing it would leave both of them without one.
        registry.registerFactory(MacroInjector.class, TrackerFactory.getInstance());
        registry.registerFactory(VastTrackingProcessor.class, BeaconTrackerFactory.getInstance());
        // LinkHandlerFactory fetches both VastTrackingProcessor and VastTrackingFactory, so both
        // of these registrations feed the VastPlayerFactory.
        registry.registerFactory(VastTrackingFactory.class, NetworkTrackerFactory.getInstance());
    }
}
