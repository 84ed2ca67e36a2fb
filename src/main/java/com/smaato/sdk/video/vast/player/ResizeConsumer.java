/*
 * Holds a width and a height together with a presenter, and for each listener it is applied to, it
 * asks the presenter to notify that listener of the resize.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;

final class ResizeConsumer
        implements
        Consumer<PlayerEventListener> {

    private final VideoPresenter player;
    private final int width;
    private final int height;

    private ResizeConsumer(VideoPresenter player, int width, int height) {
        this.player = player;
        this.width = width;
        this.height = height;
    }

    @NonNull
    public static Consumer<PlayerEventListener> create(VideoPresenter player, int width, int height) {
        return new ResizeConsumer(player, width, height);
    }

    @Override
    public final void accept(PlayerEventListener listener) {
        // The same captured size goes to every listener, so one consumer should be created for
        // each resize event.
        player.notifyResized(width, height, listener);
    }
}
