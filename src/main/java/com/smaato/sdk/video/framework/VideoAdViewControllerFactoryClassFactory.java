/*
 * Raw-typed DI factory whose single shared instance returns the result of
 * VideoModuleInterface.provideVideoAdViewControllerFactory.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VideoAdViewControllerFactoryClassFactory implements ClassFactory {
    private static final VideoAdViewControllerFactoryClassFactory instance = new VideoAdViewControllerFactoryClassFactory();

    private VideoAdViewControllerFactoryClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(DiConstructor diConstructor) {
        // The DiConstructor argument is ignored, and callers get the result as an untyped Object.
        return VideoModuleInterface.provideVideoAdViewControllerFactory();
    }
}
