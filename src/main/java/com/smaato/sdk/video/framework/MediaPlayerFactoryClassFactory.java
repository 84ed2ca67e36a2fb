/*
 * Raw-typed DI factory whose single shared instance returns the result of
 * VideoModuleInterface.provideMediaPlayerFactory.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class MediaPlayerFactoryClassFactory implements ClassFactory {
    private static final MediaPlayerFactoryClassFactory instance = new MediaPlayerFactoryClassFactory();

    private MediaPlayerFactoryClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is not forwarded, and callers get an untyped Object.
        return VideoModuleInterface.provideMediaPlayerFactory();
    }
}
