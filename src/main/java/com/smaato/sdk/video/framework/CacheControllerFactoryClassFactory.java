/*
 * Raw-typed DI factory whose single shared instance returns whatever
 * VideoModuleInterface.provideCacheControllerFactory yields.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class CacheControllerFactoryClassFactory implements ClassFactory {
    private static final CacheControllerFactoryClassFactory instance = new CacheControllerFactoryClassFactory();

    private CacheControllerFactoryClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // get returns Object because ClassFactory is used raw, and the DiConstructor is not passed
        // on.
        return VideoModuleInterface.provideCacheControllerFactory();
    }
}
