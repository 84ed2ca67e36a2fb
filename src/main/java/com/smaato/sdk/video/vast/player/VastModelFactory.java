/*
 * Gives the dependency container a new PlayerViewFactory on each get call, which
 * VastPresenterFactory then passes into AdPlayerProvider.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VastModelFactory
        implements
        ClassFactory<PlayerViewFactory> {

    private static final VastModelFactory instance = new VastModelFactory();

    private VastModelFactory() {
    }

    @NonNull
    public static ClassFactory<PlayerViewFactory> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final PlayerViewFactory get(@NonNull DiConstructor diConstructor) {
        return new PlayerViewFactory();
    }
}
