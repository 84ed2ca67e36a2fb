/*
 * Builds the playback state machine for the VAST media player and returns it from
 * ClassFactory.get. Each addTransition call pairs one MediaPlayerAction with the list of
 * PlayerState values the StateMachineBuilder is to associate with that action. build() turns the
 * accumulated pairs into the returned machine.
 */
package com.smaato.sdk.video.vast.player.system;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.utils.statemachine.StateMachineBuilder;
import com.smaato.sdk.video.vast.player.MediaPlayerAction;
import com.smaato.sdk.video.vast.player.PlayerState;

import java.util.Arrays;
import java.util.Collections;

/**
 * Holds no fields, so a new builder, and with it a new machine, is made on every get call.
 */
public final class PlayerStateMachineFactory implements ClassFactory {

    @NonNull
    @Override
    public Object get(@NonNull DiConstructor diConstructor) {
        // START is paired with PREPARED, PAUSED and PLAYBACK_COMPLETED but not with STARTED or
        // RESUMED, while PAUSE and ON_COMPLETE are paired only with STARTED and RESUMED. RELEASE
        // lists all ten states named in this factory, IDLE and ERROR included, and RESET lists the
        // same states minus IDLE. These two are the only actions paired with ERROR.
        return new StateMachineBuilder<MediaPlayerAction, PlayerState>()
                .addTransition(
                        MediaPlayerAction.SET_DATA_SOURCE,
                        Collections.singletonList(PlayerState.IDLE)
                )
                .addTransition(
                        MediaPlayerAction.PREPARE_ASYNC,
                        Arrays.asList(PlayerState.INITIALIZED, PlayerState.STOPPED)
                )
                .addTransition(
                        MediaPlayerAction.ON_PREPARED,
                        Collections.singletonList(PlayerState.PREPARING)
                )
                .addTransition(
                        MediaPlayerAction.PAUSE,
                        Arrays.asList(PlayerState.STARTED, PlayerState.RESUMED)
                )
                .addTransition(
                        MediaPlayerAction.START,
                        Arrays.asList(
                                PlayerState.PREPARED,
                                PlayerState.PAUSED,
                                PlayerState.PLAYBACK_COMPLETED
                        )
                )
                .addTransition(
                        MediaPlayerAction.STOP,
                        Arrays.asList(
                                PlayerState.PREPARED,
                                PlayerState.STARTED,
                                PlayerState.RESUMED,
                                PlayerState.PAUSED,
                                PlayerState.PLAYBACK_COMPLETED
                        )
                )
                .addTransition(
                        MediaPlayerAction.ON_COMPLETE,
                        Arrays.asList(
                                PlayerState.STARTED,
                                PlayerState.RESUMED
                        )
                )
                .addTransition(
                        MediaPlayerAction.RELEASE,
                        Arrays.asList(PlayerState.IDLE, PlayerState.INITIALIZED, PlayerState.PREPARING, PlayerState.PREPARED,
                                PlayerState.STARTED, PlayerState.RESUMED, PlayerState.PAUSED, PlayerState.STOPPED,
                                PlayerState.PLAYBACK_COMPLETED, PlayerState.ERROR)
                )
                .addTransition(
                        MediaPlayerAction.RESET,
                        Arrays.asList(PlayerState.INITIALIZED, PlayerState.PREPARING, PlayerState.PREPARED, PlayerState.STARTED,
                                PlayerState.RESUMED, PlayerState.PAUSED, PlayerState.STOPPED,
                                PlayerState.PLAYBACK_COMPLETED, PlayerState.ERROR)
                )
                .build();
    }
}
