/*
 * Raw-typed DI factory whose single shared instance returns the result of
 * VideoModuleInterface.provideVideoVastDurationOffsetChecker.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VideoVastDurationOffsetCheckerClassFactory implements ClassFactory {
    private static final VideoVastDurationOffsetCheckerClassFactory instance = new VideoVastDurationOffsetCheckerClassFactory();

    private VideoVastDurationOffsetCheckerClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is not forwarded, and the raw ClassFactory type makes the result a
        // plain Object.
        return VideoModuleInterface.provideVideoVastDurationOffsetChecker();
    }
}
