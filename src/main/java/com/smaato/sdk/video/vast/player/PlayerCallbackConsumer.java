/*
 * Consumer that ignores the value it receives and calls VastPlayerController.onPlayerCallback for
 * the player it was created with.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;

final class PlayerCallbackConsumer implements Consumer {

    private final VastPlayerController player;

    private PlayerCallbackConsumer(VastPlayerController player) {
        this.player = player;
    }

    public static Consumer create(VastPlayerController player) {
        return new PlayerCallbackConsumer(player);
    }

    @Override
    public final void accept(Object ad) {
        // The argument is never read; only the captured player matters.
        VastPlayerController.onPlayerCallback(player);
    }
}
