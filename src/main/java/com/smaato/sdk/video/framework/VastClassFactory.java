/*
 * Raw-typed DI factory that holds a VideoModuleInterface. Unlike the shared-instance factories,
 * create builds a new factory for each module interface it is given.
 */
package com.smaato.sdk.video.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VastClassFactory implements ClassFactory {
    private final VideoModuleInterface moduleInterface;

    private VastClassFactory(VideoModuleInterface moduleInterface) {
        this.moduleInterface = moduleInterface;
    }

    public static ClassFactory create(VideoModuleInterface moduleInterface) {
        return new VastClassFactory(moduleInterface);
    }

    @NonNull
    @Override
    public final Object get(@NonNull DiConstructor diConstructor) {
        // Both the stored module interface and the DiConstructor go to the static provideVast, so
        // the result can differ between factories created with different interfaces.
        return VideoModuleInterface.provideVast(moduleInterface, diConstructor);
    }
}
