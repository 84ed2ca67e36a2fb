/*
 * Registry consumer that passes the DiRegistry to
 * VideoModuleInterface.registerVastScenarioCreativeFactories.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class VastScenarioCreativeRegistrar implements Consumer<DiRegistry> {
    /**
     * Holds no state, so the one shared instance can be applied to any registry.
     */
    private static final VastScenarioCreativeRegistrar instance = new VastScenarioCreativeRegistrar();

    private VastScenarioCreativeRegistrar() {
    }

    public static Consumer<DiRegistry> getInstance() {
        return instance;
    }

    @Override
    public final void accept(DiRegistry diRegistry) {
        VideoModuleInterface.registerVastScenarioCreativeFactories(diRegistry);
    }
}
