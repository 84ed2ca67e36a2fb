/*
 * Builds a VisibilityTrackerCreator from a named visibility config, the container's logger and the
 * app background detector.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.appbgdetection.AppBackgroundDetector;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.framework.VisibilityPrivateConfig;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.tracker.VisibilityTrackerCreator;

final class VisibilityTrackerFactory
        implements
        ClassFactory<VisibilityTrackerCreator> {

    private static final VisibilityTrackerFactory instance = new VisibilityTrackerFactory();

    private VisibilityTrackerFactory() {
    }

    public static ClassFactory<VisibilityTrackerCreator> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final VisibilityTrackerCreator get(@NonNull DiConstructor constructor) {
        // The config is fetched by the same name that is later passed to the creator, so the
        // config lookup and the creator's name stay together, and renaming only one of them would
        // separate the two.
        final VisibilityPrivateConfig config = constructor.get("VAST_ELEMENT_VISIBILITY",
                VisibilityPrivateConfig.class);
        // Only the ratio and the time are read from the config, and each get call creates a new
        // creator from whatever config the container returns.
        return new VisibilityTrackerCreator(
                DiLogLayer.getLoggerFrom(constructor),
                config.getVisibilityRatio(),
                config.getVisibilityTimeMillis(),
                constructor.get(AppBackgroundDetector.class),
                "VAST_ELEMENT_VISIBILITY"
        );
    }
}
