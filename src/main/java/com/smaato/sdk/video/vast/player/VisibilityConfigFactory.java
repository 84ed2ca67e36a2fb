/*
 * Gives the dependency container a VisibilityPrivateConfig with a visibility ratio of 1 and a
 * visibility time of 100.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.framework.VisibilityPrivateConfig;

final class VisibilityConfigFactory
        implements
        ClassFactory<VisibilityPrivateConfig> {

    private static final VisibilityConfigFactory instance = new VisibilityConfigFactory();

    private VisibilityConfigFactory() {
    }

    public static ClassFactory<VisibilityPrivateConfig> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final VisibilityPrivateConfig get(@NonNull DiConstructor diConstructor) {
        // VisibilityTrackerFactory reads these two values back by fetching a config by the name
        // "VAST_ELEMENT_VISIBILITY", so changing them changes every creator that factory builds.
        return new VisibilityPrivateConfig.Builder()
                .visibilityRatio(1)
                .visibilityTimeMillis(100)
                .build();
    }
}
