/*
 * Raw-typed DI factory whose single shared instance returns the result of
 * VideoModuleInterface.provideVideoAdLoaderFactory.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VideoAdLoaderFactoryClassFactory implements ClassFactory {
    private static final VideoAdLoaderFactoryClassFactory instance = new VideoAdLoaderFactoryClassFactory();

    private VideoAdLoaderFactoryClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is not forwarded, and the result reaches callers as Object.
        return VideoModuleInterface.provideVideoAdLoaderFactory();
    }
}
