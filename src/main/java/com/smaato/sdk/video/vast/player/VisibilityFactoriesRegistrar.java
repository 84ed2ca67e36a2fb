/*
 * Registers the visibility setup for VAST elements. The VisibilityPrivateConfig and
 * VisibilityTrackerCreator factories are both bound under the name VAST_ELEMENT_VISIBILITY,
 * sharing the name and told apart by type. The registrar is a stateless shared singleton, applied
 * through accept.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.VisibilityPrivateConfig;
import com.smaato.sdk.core.tracker.VisibilityTrackerCreator;
import com.smaato.sdk.core.util.fi.Consumer;

final class VisibilityFactoriesRegistrar implements Consumer<DiRegistry> {

    private static final VisibilityFactoriesRegistrar INSTANCE = new VisibilityFactoriesRegistrar();

    private VisibilityFactoriesRegistrar() {
    }

    @NonNull
    public static Consumer<DiRegistry> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(@NonNull DiRegistry registry) {
        registry.registerFactory("VAST_ELEMENT_VISIBILITY",
                VisibilityPrivateConfig.class, VisibilityConfigFactory.getInstance());
        registry.registerFactory("VAST_ELEMENT_VISIBILITY",
                VisibilityTrackerCreator.class, VisibilityTrackerFactory.getInstance());
    }
}
