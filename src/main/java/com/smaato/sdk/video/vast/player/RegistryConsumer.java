/*
 * Uses PlayerModule.registerDependencies to register the player module's dependencies into any
 * DiRegistry it is applied to.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class RegistryConsumer
        implements
        Consumer<DiRegistry> {

    private static final RegistryConsumer instance = new RegistryConsumer();

    private RegistryConsumer() {
    }

    @NonNull
    public static Consumer<DiRegistry> getInstance() {
        return instance;
    }

    @Override
    public final void accept(DiRegistry registry) {
        // All of the registration logic lives in PlayerModule, and this consumer adds nothing
        // beyond handing the registry over.
        PlayerModule.registerDependencies(registry);
    }
}
