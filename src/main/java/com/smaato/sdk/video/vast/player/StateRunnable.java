/*
 * Wraps the presenter's state-change handler as a Runnable, so it can be passed to code that runs
 * Runnables.
 */
package com.smaato.sdk.video.vast.player;

final class StateRunnable
        implements
        Runnable {

    private final VideoPresenter player;

    private StateRunnable(VideoPresenter player) {
        this.player = player;
    }

    public static Runnable create(VideoPresenter player) {
        return new StateRunnable(player);
    }

    @Override
    public final void run() {
        player.handleStateChange();
    }
}
