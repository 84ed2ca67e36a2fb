/*
 * Builds a VastDataSource from the VastConfig held in the container, so a VastConfig has to be
 * available there before this factory is used.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VastDataSourceFactory
        implements
        ClassFactory<VastDataSource> {

    private static final VastDataSourceFactory instance = new VastDataSourceFactory();

    private VastDataSourceFactory() {
    }

    @NonNull
    public static ClassFactory<VastDataSource> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final VastDataSource get(@NonNull DiConstructor diConstructor) {
        return new VastDataSource(diConstructor.get(VastConfig.class));
    }
}
