/*
 * Raw-typed DI factory whose single shared instance returns the result of
 * VideoModuleInterface.provideVideoPlayerFactory.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VideoPlayerFactoryClassFactory implements ClassFactory {
    private static final VideoPlayerFactoryClassFactory instance = new VideoPlayerFactoryClassFactory();

    private VideoPlayerFactoryClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is not forwarded, and callers receive an untyped Object.
        return VideoModuleInterface.provideVideoPlayerFactory();
    }
}
