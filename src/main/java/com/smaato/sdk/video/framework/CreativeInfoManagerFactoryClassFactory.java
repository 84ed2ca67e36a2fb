/*
 * Raw-typed DI factory whose single shared instance delegates to
 * VideoModuleInterface.provideCreativeInfoManagerFactory.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class CreativeInfoManagerFactoryClassFactory implements ClassFactory {
    private static final CreativeInfoManagerFactoryClassFactory instance = new CreativeInfoManagerFactoryClassFactory();

    private CreativeInfoManagerFactoryClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is forwarded unchanged, so the provider can read the same container.
        return VideoModuleInterface.provideCreativeInfoManagerFactory(diConstructor);
    }
}
