/*
 * Raw-typed DI factory whose single shared instance returns the result of
 * VideoModuleInterface.provideCloseButtonVisibilityManager.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class CloseButtonVisibilityManagerClassFactory implements ClassFactory {
    private static final CloseButtonVisibilityManagerClassFactory instance = new CloseButtonVisibilityManagerClassFactory();

    private CloseButtonVisibilityManagerClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is not forwarded here, and callers receive an untyped Object.
        return VideoModuleInterface.provideCloseButtonVisibilityManager();
    }
}
