/*
 * Holds an event name together with a position and a duration, and when run it hands all three to
 * the presenter's delayed-event handler.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

final class DelayedEventRunnable
        implements
        Runnable {

    private final VideoPresenter player;
    /**
     * The values are fixed at creation, so a run that happens later reports the position as it was
     * when the runnable was made, not the current one.
     */
    private final long position;
    private final long duration;
    private final String name;

    private DelayedEventRunnable(
            VideoPresenter player,
            long position,
            long duration,
            String name) {
        this.player = player;
        this.position = position;
        this.duration = duration;
        this.name = name;
    }

    @NonNull
    public static Runnable create(
            VideoPresenter player,
            long position,
            long duration,
            String name) {
        return new DelayedEventRunnable(player, position, duration, name);
    }

    @Override
    public final void run() {
        player.handleDelayedEvent(position, duration, name);
    }
}
