/*
 * Raw-typed DI factory whose single shared instance delegates to
 * VideoModuleInterface.provideVideoEventTrackersContainerFactory.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VideoEventTrackersContainerFactoryClassFactory implements ClassFactory {
    private static final VideoEventTrackersContainerFactoryClassFactory instance = new VideoEventTrackersContainerFactoryClassFactory();

    private VideoEventTrackersContainerFactoryClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is passed through unchanged, and the result reaches callers as an
        // untyped Object.
        return VideoModuleInterface.provideVideoEventTrackersContainerFactory(diConstructor);
    }
}
