/*
 * Runnable that holds a controller and a consumer so that the call
 * VastPlayerController.processTaskWith(player, consumer) can be deferred and run wherever a
 * Runnable is accepted.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;

final class PlayerConsumerRunnable implements Runnable {

    private final VastPlayerController player;
    private final Consumer consumer;

    private PlayerConsumerRunnable(VastPlayerController player, Consumer consumer) {
        this.player = player;
        this.consumer = consumer;
    }

    public static Runnable create(VastPlayerController player, Consumer consumer) {
        return new PlayerConsumerRunnable(player, consumer);
    }

    @Override
    public final void run() {
        // Both values are fixed at creation, so every run repeats the same call with them.
        VastPlayerController.processTaskWith(player, consumer);
    }
}
