/*
 * Registry consumer that passes the DiRegistry to VideoModuleInterface.registerVideoFactories.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class VideoFactoriesRegistrar implements Consumer<DiRegistry> {
    /**
     * Holds no state, so the one shared instance can be applied to any registry.
     */
    private static final VideoFactoriesRegistrar instance = new VideoFactoriesRegistrar();

    private VideoFactoriesRegistrar() {
    }

    public static Consumer<DiRegistry> getInstance() {
        return instance;
    }

    @Override
    public final void accept(DiRegistry diRegistry) {
        VideoModuleInterface.registerVideoFactories(diRegistry);
    }
}
