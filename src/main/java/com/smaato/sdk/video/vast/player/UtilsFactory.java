/*
 * Gives the dependency container a VastUtils instance, which the companion and icon widget
 * factories fetch as their first constructor argument.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.utils.VastUtils;

final class UtilsFactory
        implements
        ClassFactory<VastUtils> {

    private static final UtilsFactory instance = new UtilsFactory();

    private UtilsFactory() {
    }

    @NonNull
    public static ClassFactory<VastUtils> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final VastUtils get(@NonNull DiConstructor diConstructor) {
        return new VastUtils();
    }
}
