/*
 * Raw-typed DI factory whose single shared instance delegates to
 * VideoModuleInterface.provideFullScreenAdProvider.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class FullScreenAdProviderClassFactory implements ClassFactory {
    private static final FullScreenAdProviderClassFactory instance = new FullScreenAdProviderClassFactory();

    private FullScreenAdProviderClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is passed through unchanged, and the result is returned as Object.
        return VideoModuleInterface.provideFullScreenAdProvider(diConstructor);
    }
}
