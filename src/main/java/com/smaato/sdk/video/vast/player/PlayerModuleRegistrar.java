/*
 * Registers the player system in a DiRegistry under two names chosen by the caller. Those names
 * key the playback and player StateMachine factories, and the same names go to the
 * PlayerSystemFactory bound to VastConfig, so it looks up exactly those two machines.
 * PlayerStateHolder is registered by type.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.utils.StateMachine;
import com.smaato.sdk.video.vast.player.system.PlaybackStateMachineFactory;
import com.smaato.sdk.video.vast.player.system.PlayerStateHolder;
import com.smaato.sdk.video.vast.player.system.PlayerStateMachineFactory;

final class PlayerModuleRegistrar implements Consumer<DiRegistry> {

    @NonNull
    private final String stateName;

    @NonNull
    private final String machineName;

    @NonNull
    public static Consumer<DiRegistry> of(@NonNull String stateName, @NonNull String machineName) {
        return new PlayerModuleRegistrar(stateName, machineName);
    }

    private PlayerModuleRegistrar(@NonNull String stateName, @NonNull String machineName) {
        this.stateName = stateName;
        this.machineName = machineName;
    }

    @Override
    public void accept(@NonNull DiRegistry registry) {
        final String stateName = this.stateName;
        final String machineName = this.machineName;
        // The names passed here must match the ones used for the two StateMachine registrations
        // below, or PlayerSystemFactory would look up names that are not registered here.
        registry.registerFactory(VastConfig.class, PlayerSystemFactory.of(stateName, machineName));
        registry.registerFactory(PlayerStateHolder.class, PlayerStateFactory.getInstance());
        registry.registerFactory(stateName, StateMachine.class, new PlaybackStateMachineFactory());
        registry.registerFactory(machineName, StateMachine.class, new PlayerStateMachineFactory());
    }
}
