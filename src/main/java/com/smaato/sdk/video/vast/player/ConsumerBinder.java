/*
 * Click callback bound to one VastPlayerController: when the click handler resolves a consumer, it
 * hands both the player and that consumer to VastPlayerController.onClickResolved.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;

final class ConsumerBinder implements ClickHandler.ClickCallback {

    private final VastPlayerController player;

    private ConsumerBinder(VastPlayerController player) {
        this.player = player;
    }

    public static ClickHandler.ClickCallback create(VastPlayerController player) {
        return new ConsumerBinder(player);
    }

    @Override
    public final void onResolved(Consumer consumer) {
        // A static call with the captured player, so each binder serves exactly one controller.
        VastPlayerController.onClickResolved(player, consumer);
    }
}
