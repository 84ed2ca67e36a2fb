/*
 * Gives the dependency container a PlayerStateMachineFactory configured with
 * PlayerAction.SHOW_VIDEO, which ControllerFactory then passes into PlayerInitializer.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class VideoDisplayStateFactory
        implements
        ClassFactory<PlayerStateMachineFactory> {

    private static final VideoDisplayStateFactory instance = new VideoDisplayStateFactory();

    private VideoDisplayStateFactory() {
    }

    @NonNull
    public static ClassFactory<PlayerStateMachineFactory> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final PlayerStateMachineFactory get(@NonNull DiConstructor diConstructor) {
        // The action is fixed here, so changing it affects every state machine factory this class
        // builds.
        return new PlayerStateMachineFactory(PlayerAction.SHOW_VIDEO);
    }
}
