/*
 * Raw-typed DI factory whose single shared instance returns the result of
 * VideoModuleInterface.provideVastModel.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VastModelClassFactory implements ClassFactory {
    private static final VastModelClassFactory instance = new VastModelClassFactory();

    private VastModelClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is not forwarded, and the result reaches callers as Object.
        return VideoModuleInterface.provideVastModel();
    }
}
