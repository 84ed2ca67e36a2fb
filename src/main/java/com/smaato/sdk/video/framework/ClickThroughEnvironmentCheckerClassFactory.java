/*
 * Raw-typed DI factory whose single shared instance returns the result of
 * VideoModuleInterface.provideClickThroughEnvironmentChecker.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class ClickThroughEnvironmentCheckerClassFactory implements ClassFactory {
    private static final ClickThroughEnvironmentCheckerClassFactory instance = new ClickThroughEnvironmentCheckerClassFactory();

    private ClickThroughEnvironmentCheckerClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is not forwarded, and the raw ClassFactory type makes the result a
        // plain Object for callers.
        return VideoModuleInterface.provideClickThroughEnvironmentChecker();
    }
}
