/*
 * Gives the dependency container an empty CompanionModel, which CompanionWidgetFactory then
 * fetches as the model for its widget.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.widget.companion.CompanionModel;

final class CompanionFactory
        implements
        ClassFactory<CompanionModel> {

    private static final CompanionFactory instance = new CompanionFactory();

    private CompanionFactory() {
    }

    @NonNull
    public static ClassFactory<CompanionModel> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final CompanionModel get(@NonNull DiConstructor diConstructor) {
        // Every get call returns a new model, with no constructor arguments.
        return new CompanionModel();
    }
}
