/*
 * Click callback bound to one VastPlayerController; a resolved consumer is passed with that player
 * to VastPlayerController.onClickResolvedFallback.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;

final class SecondaryConsumerBinder implements ClickHandler.ClickCallback {

    private final VastPlayerController player;

    private SecondaryConsumerBinder(VastPlayerController player) {
        this.player = player;
    }

    public static ClickHandler.ClickCallback create(VastPlayerController player) {
        return new SecondaryConsumerBinder(player);
    }

    @Override
    public final void onResolved(Consumer consumer) {
        // The player is the one given to create; the consumer comes from the click handler.
        VastPlayerController.onClickResolvedFallback(player, consumer);
    }
}
