/*
 * Builds a new StateMachine over VideoEvent and PlayerAction for each ad, starting from an
 * injected initial action. ERROR, CLICKED and CLOSE_BUTTON_CLICKED lead from both SHOW_VIDEO and
 * SHOW_COMPANION to CLOSE_PLAYER. VIDEO_COMPLETED and VIDEO_SKIPPED lead from SHOW_VIDEO to
 * SHOW_COMPANION when the ad has a companion, and to CLOSE_PLAYER otherwise. No transition out of
 * CLOSE_PLAYER is registered.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.video.vast.model.VastAd;
import com.smaato.sdk.video.vast.model.VastCompanion;

import java.util.Arrays;

public class PlayerStateMachineFactory {

    @NonNull
    private final PlayerAction initialState;

    PlayerStateMachineFactory(@NonNull PlayerAction initialState) {
        this.initialState = Objects.requireNonNull(initialState);
    }

    @NonNull
    public final StateMachine<VideoEvent, PlayerAction> createStateMachine(@NonNull VastAd vastModel) {
        // The companion is checked once per build, so the machine's end-of-video target is fixed
        // for this ad. Example: for an ad with a companion, VIDEO_COMPLETED moves SHOW_VIDEO to
        // SHOW_COMPANION; for an ad without one, the same event moves it to CLOSE_PLAYER.
        final VastCompanion companion = vastModel.companion;
        // Each list names the action the event applies in, then the action it leads to; the same
        // event is registered once per starting action.
        return new StateMachine.Builder<VideoEvent, PlayerAction>()
                .setInitialState(initialState)
                .addTransition(
                        VideoEvent.ERROR,
                        Arrays.asList(PlayerAction.SHOW_VIDEO, PlayerAction.CLOSE_PLAYER))
                .addTransition(
                        VideoEvent.ERROR,
                        Arrays.asList(PlayerAction.SHOW_COMPANION, PlayerAction.CLOSE_PLAYER))
                .addTransition(
                        VideoEvent.CLICKED,
                        Arrays.asList(PlayerAction.SHOW_VIDEO, PlayerAction.CLOSE_PLAYER))
                .addTransition(
                        VideoEvent.CLICKED,
                        Arrays.asList(PlayerAction.SHOW_COMPANION, PlayerAction.CLOSE_PLAYER))
                .addTransition(
                        VideoEvent.VIDEO_COMPLETED,
                        Arrays.asList(PlayerAction.SHOW_VIDEO, (companion == null)
                                ? PlayerAction.CLOSE_PLAYER
                                : PlayerAction.SHOW_COMPANION))
                .addTransition(
                        VideoEvent.VIDEO_SKIPPED,
                        Arrays.asList(PlayerAction.SHOW_VIDEO, (companion == null)
                                ? PlayerAction.CLOSE_PLAYER
                                : PlayerAction.SHOW_COMPANION))
                .addTransition(
                        VideoEvent.CLOSE_BUTTON_CLICKED,
                        Arrays.asList(PlayerAction.SHOW_VIDEO, PlayerAction.CLOSE_PLAYER))
                .addTransition(
                        VideoEvent.CLOSE_BUTTON_CLICKED,
                        Arrays.asList(PlayerAction.SHOW_COMPANION, PlayerAction.CLOSE_PLAYER))
                .build();
    }
}
