/*
 * Registry consumer that passes the DiRegistry to
 * VideoModuleInterface.registerAdTypeHandlerFactories.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class AdTypeHandlerRegistrar implements Consumer<DiRegistry> {
    /**
     * Holds no state, so the one shared instance can be applied to any registry.
     */
    private static final AdTypeHandlerRegistrar instance = new AdTypeHandlerRegistrar();

    private AdTypeHandlerRegistrar() {
    }

    public static Consumer<DiRegistry> getInstance() {
        return instance;
    }

    @Override
    public final void accept(DiRegistry diRegistry) {
        VideoModuleInterface.registerAdTypeHandlerFactories(diRegistry);
    }
}
