/*
 * Raw-typed DI factory whose single shared instance returns the result of
 * VideoModuleInterface.provideVideoAdDisplayErrorMapper.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VideoAdDisplayErrorMapperClassFactory implements ClassFactory {
    private static final VideoAdDisplayErrorMapperClassFactory instance = new VideoAdDisplayErrorMapperClassFactory();

    private VideoAdDisplayErrorMapperClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is not forwarded, and callers receive the result as Object.
        return VideoModuleInterface.provideVideoAdDisplayErrorMapper();
    }
}
