/*
 * Builds a PlayerSystem from the DI container using the Application, the PlayerStateHolder and two
 * StateMachine instances looked up by the names given at creation. The state name supplies the
 * third constructor argument and the machine name the fourth, so swapping the names at the call
 * site swaps the machines.
 */
package com.smaato.sdk.video.vast.player;

import android.app.Application;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.utils.StateMachine;
import com.smaato.sdk.video.vast.player.system.PlayerStateHolder;
import com.smaato.sdk.video.vast.player.system.PlayerSystem;

final class PlayerSystemFactory implements ClassFactory<PlayerSystem> {

    @NonNull
    private final String stateName;

    @NonNull
    private final String machineName;

    @NonNull
    public static ClassFactory of(@NonNull String stateName, @NonNull String machineName) {
        return new PlayerSystemFactory(stateName, machineName);
    }

    private PlayerSystemFactory(@NonNull String stateName, @NonNull String machineName) {
        this.stateName = stateName;
        this.machineName = machineName;
    }

    @Override
    public PlayerSystem get(@NonNull DiConstructor diCon) {
        final String stateName = this.stateName;
        final String machineName = this.machineName;
        return new PlayerSystem(
                diCon.get(Application.class),
                diCon.get(PlayerStateHolder.class),
                diCon.get(stateName, StateMachine.class),
                diCon.get(machineName, StateMachine.class));
    }
}
