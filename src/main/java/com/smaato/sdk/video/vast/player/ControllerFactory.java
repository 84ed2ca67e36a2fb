/*
 * Builds a PlayerInitializer from the playback controller, the companion and icon widgets, a
 * visibility tracker creator and the state machine factory, all fetched from the container.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.tracker.VisibilityTrackerCreator;
import com.smaato.sdk.video.vast.widget.companion.CompanionWidget;
import com.smaato.sdk.video.vast.widget.icon.IconWidget;

final class ControllerFactory
        implements
        ClassFactory<PlayerInitializer> {

    private static final ControllerFactory instance = new ControllerFactory();

    private ControllerFactory() {
    }

    @NonNull
    public static ClassFactory<PlayerInitializer> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final PlayerInitializer get(@NonNull DiConstructor diConstructor) {
        // Here the visibility creator is fetched by the name "VideoModuleInterface", not the
        // "VAST_ELEMENT_VISIBILITY" name the widgets use, so the initializer and the widgets can
        // be given different creators.
        return new PlayerInitializer(diConstructor.get(PlaybackController.class),
                diConstructor.get(CompanionWidget.class),
                diConstructor.get(IconWidget.class),
                diConstructor.get("VideoModuleInterface", VisibilityTrackerCreator.class),
                diConstructor.get(PlayerStateMachineFactory.class));
    }
}
