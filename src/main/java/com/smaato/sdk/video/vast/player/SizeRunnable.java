/*
 * Runs on the UI thread, where AspectRatioFitter posts it through Threads.runOnUi, and pushes the
 * fitted width and height into the presenter.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

final class SizeRunnable
        implements
        Runnable {

    private final VideoPresenter player;
    private final int width;
    private final int height;

    private SizeRunnable(VideoPresenter player, int width, int height) {
        this.player = player;
        this.width = width;
        this.height = height;
    }

    @NonNull
    public static Runnable create(VideoPresenter player, int width, int height) {
        return new SizeRunnable(player, width, height);
    }

    @Override
    public final void run() {
        // The size is fixed when the runnable is created, so it applies the values computed in
        // fitVideo, not the current ones.
        player.updateSize(width, height);
    }
}
