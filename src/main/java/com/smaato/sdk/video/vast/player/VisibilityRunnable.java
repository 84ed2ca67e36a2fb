/*
 * Holds a presenter and a boolean flag, and when run it applies that flag through the presenter's
 * applyVisibility method.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

final class VisibilityRunnable
        implements
        Runnable {

    private final VideoPresenter player;
    private final boolean enabled;

    private VisibilityRunnable(VideoPresenter player, boolean enabled) {
        this.player = player;
        this.enabled = enabled;
    }

    @NonNull
    public static Runnable create(VideoPresenter player, boolean enabled) {
        return new VisibilityRunnable(player, enabled);
    }

    @Override
    public final void run() {
        // The flag is fixed when the runnable is created, so showing and hiding each need their
        // own runnable.
        player.applyVisibility(enabled);
    }
}
