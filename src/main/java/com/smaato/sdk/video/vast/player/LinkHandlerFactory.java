/*
 * Builds a VastPlayerFactory from a link resolver and the two tracking types that
 * TrackingRegistrar registers, and it resolves all three from the container at each call.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.deeplink.LinkResolver;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.tracking.VastTrackingFactory;
import com.smaato.sdk.video.vast.tracking.VastTrackingProcessor;

final class LinkHandlerFactory
        implements
        ClassFactory<VastPlayerFactory> {

    private static final LinkHandlerFactory instance = new LinkHandlerFactory();

    private LinkHandlerFactory() {
    }

    @NonNull
    public static ClassFactory<VastPlayerFactory> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final VastPlayerFactory get(@NonNull DiConstructor diConstructor) {
        // VastTrackingProcessor comes from BeaconTrackerFactory and VastTrackingFactory from
        // NetworkTrackerFactory, so both of them must be registered before this get call runs.
        return new VastPlayerFactory(diConstructor.get(LinkResolver.class),
                diConstructor.get(VastTrackingProcessor.class),
                diConstructor.get(VastTrackingFactory.class));
    }
}
