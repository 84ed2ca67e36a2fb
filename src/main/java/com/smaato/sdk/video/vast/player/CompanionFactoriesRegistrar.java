/*
 * Registers the DI factories for companion ads, binding CompanionModel and CompanionWidget to
 * their factory singletons when a DiRegistry is passed to accept. The registrar holds no state, so
 * one shared instance can be applied to any registry.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.companion.CompanionModel;
import com.smaato.sdk.video.vast.widget.companion.CompanionWidget;

final class CompanionFactoriesRegistrar implements Consumer<DiRegistry> {

    private static final CompanionFactoriesRegistrar INSTANCE = new CompanionFactoriesRegistrar();

    private CompanionFactoriesRegistrar() {
    }

    @NonNull
    public static Consumer<DiRegistry> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(@NonNull DiRegistry registry) {
        registry.registerFactory(CompanionModel.class, CompanionFactory.getInstance());
        registry.registerFactory(CompanionWidget.class, CompanionWidgetFactory.getInstance());
    }
}
