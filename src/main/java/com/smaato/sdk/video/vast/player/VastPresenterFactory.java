/*
 * Builds an AdPlayerProvider from three container lookups: the view factory built by
 * VastModelFactory, the VastPlayerFactory built by LinkHandlerFactory and the PlayerInitializer
 * built by ControllerFactory.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VastPresenterFactory
        implements
        ClassFactory<AdPlayerProvider> {

    private static final VastPresenterFactory instance = new VastPresenterFactory();

    private VastPresenterFactory() {
    }

    @NonNull
    public static ClassFactory<AdPlayerProvider> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final AdPlayerProvider get(@NonNull DiConstructor diConstructor) {
        // The three arguments are positional and of different types, so their order has to match
        // the AdPlayerProvider constructor.
        return new AdPlayerProvider(diConstructor.get(PlayerViewFactory.class),
                diConstructor.get(VastPlayerFactory.class),
                diConstructor.get(PlayerInitializer.class));
    }
}
