/*
 * Gives the dependency container a player state holder that always starts in the IDLE state.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.player.system.PlayerStateHolder;

final class PlayerStateFactory
        implements
        ClassFactory<PlayerStateHolder> {

    private static final PlayerStateFactory instance = new PlayerStateFactory();

    private PlayerStateFactory() {
    }

    public static ClassFactory<PlayerStateHolder> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final PlayerStateHolder get(@NonNull DiConstructor diConstructor) {
        // Every get call creates a new holder, so players built through separate lookups do not
        // share their state unless the container caches the result.
        return new PlayerStateHolder(PlayerState.IDLE);
    }
}
