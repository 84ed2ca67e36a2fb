/*
 * Raw-typed DI factory whose single shared instance delegates to
 * VideoModuleInterface.provideVideoRendererFactory.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VideoRendererFactoryClassFactory implements ClassFactory {
    private static final VideoRendererFactoryClassFactory instance = new VideoRendererFactoryClassFactory();

    private VideoRendererFactoryClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is forwarded unchanged, and the result reaches callers as Object.
        return VideoModuleInterface.provideVideoRendererFactory(diConstructor);
    }
}
