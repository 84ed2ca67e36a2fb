/*
 * State machine listener that forwards each state change to VastPlayerController.onPlayerAction
 * for one controller.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.util.Metadata;
import com.smaato.sdk.core.util.StateMachine;

final class PlayerStateListener implements StateMachine.Listener {

    private final VastPlayerController player;

    private PlayerStateListener(VastPlayerController player) {
        this.player = player;
    }

    public static StateMachine.Listener create(VastPlayerController player) {
        return new PlayerStateListener(player);
    }

    @Override
    public final void onStateChanged(Object o, Object playerAction, Metadata metadata) {
        // Only the second argument is used, cast to PlayerAction; the first argument and the
        // metadata are ignored.
        VastPlayerController.onPlayerAction(player, (PlayerAction) playerAction);
    }
}
