/*
 * Raw-typed DI factory whose single shared instance delegates to
 * VideoModuleInterface.provideVastTracking.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VastTrackingClassFactory implements ClassFactory {
    private static final VastTrackingClassFactory instance = new VastTrackingClassFactory();

    private VastTrackingClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is passed through unchanged, and the result reaches callers as Object.
        return VideoModuleInterface.provideVastTracking(diConstructor);
    }
}
