/*
 * Raw-typed DI factory whose single shared instance returns the result of
 * VideoModuleInterface.provideSyncExecutor.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class SyncExecutorClassFactory implements ClassFactory {
    private static final SyncExecutorClassFactory instance = new SyncExecutorClassFactory();

    private SyncExecutorClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is unused here, and the result comes back as Object.
        return VideoModuleInterface.provideSyncExecutor();
    }
}
