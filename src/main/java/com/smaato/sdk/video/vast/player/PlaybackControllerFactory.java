/*
 * Builds a PlaybackController from the VAST data source, the visibility creator registered as
 * "VideoModuleInterface" and the playback command factory, together with three fixed arguments.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.tracker.VisibilityTrackerCreator;

final class PlaybackControllerFactory
        implements
        ClassFactory<PlaybackController> {

    private static final PlaybackControllerFactory instance = new PlaybackControllerFactory();

    private PlaybackControllerFactory() {
    }

    @NonNull
    public static ClassFactory<PlaybackController> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final PlaybackController get(@NonNull DiConstructor diConstructor) {
        // The values true, 5000 and 15000 are hard-coded, so changing any of them affects every
        // controller this factory builds.
        return new PlaybackController(diConstructor.get(VastDataSource.class),
                diConstructor.get("VideoModuleInterface", VisibilityTrackerCreator.class),
                diConstructor.get(PlaybackCommandFactory.class),
                true,
                5000,
                15000);
    }
}
