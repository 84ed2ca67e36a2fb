/*
 * Binds PlaybackCommandFactory in a DiRegistry to the factory from UiHandlerFactory.getInstance().
 * The registrar is a stateless shared singleton, applied by passing a registry to accept.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class HandlerFactoryRegistrar implements Consumer<DiRegistry> {

    private static final HandlerFactoryRegistrar INSTANCE = new HandlerFactoryRegistrar();

    private HandlerFactoryRegistrar() {
    }

    @NonNull
    public static Consumer<DiRegistry> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(@NonNull DiRegistry registry) {
        registry.registerFactory(PlaybackCommandFactory.class, UiHandlerFactory.getInstance());
    }
}
