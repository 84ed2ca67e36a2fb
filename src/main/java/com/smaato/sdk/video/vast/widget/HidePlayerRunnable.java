/*
 * Runnable that reads the owning view's player when it runs, not when it is created, and passes it
 * with the shared hide consumer to Objects.onNotNull.
 */
package com.smaato.sdk.video.vast.widget;

import com.smaato.sdk.core.util.Objects;

final class HidePlayerRunnable implements Runnable {

    private final VastVideoView owner;

    private HidePlayerRunnable(VastVideoView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Objects.onNotNull(owner.player, HidePlayerConsumer.getInstance());
    }

    public static Runnable create(VastVideoView owner) {
        return new HidePlayerRunnable(owner);
    }
}
