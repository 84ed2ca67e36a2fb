/*
 * Raw-typed DI factory whose single shared instance delegates to
 * VideoModuleInterface.provideVideoFullscreenDisplay.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VideoFullscreenDisplayClassFactory implements ClassFactory {
    private static final VideoFullscreenDisplayClassFactory instance = new VideoFullscreenDisplayClassFactory();

    private VideoFullscreenDisplayClassFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is forwarded unchanged, and the result is returned as Object because
        // ClassFactory is raw.
        return VideoModuleInterface.provideVideoFullscreenDisplay(diConstructor);
    }
}
