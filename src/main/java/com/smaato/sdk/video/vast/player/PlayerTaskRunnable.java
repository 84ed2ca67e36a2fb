/*
 * Runnable that defers VastPlayerController.processTask for one controller, fixed at creation;
 * each run makes the same call.
 */
package com.smaato.sdk.video.vast.player;

final class PlayerTaskRunnable implements Runnable {

    private final VastPlayerController player;

    private PlayerTaskRunnable(VastPlayerController player) {
        this.player = player;
    }

    public static Runnable create(VastPlayerController player) {
        return new PlayerTaskRunnable(player);
    }

    @Override
    public final void run() {
        VastPlayerController.processTask(player);
    }
}
