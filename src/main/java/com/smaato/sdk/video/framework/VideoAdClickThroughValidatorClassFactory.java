/*
 * Raw-typed DI factory whose single shared instance delegates to
 * VideoModuleInterface.provideVideoAdClickThroughValidator.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VideoAdClickThroughValidatorClassFactory implements ClassFactory {
    private static final VideoAdClickThroughValidatorClassFactory instance = new VideoAdClickThroughValidatorClassFactory();

    private VideoAdClickThroughValidatorClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is forwarded unchanged, and the raw ClassFactory type makes the result
        // a plain Object.
        return VideoModuleInterface.provideVideoAdClickThroughValidator(diConstructor);
    }
}
