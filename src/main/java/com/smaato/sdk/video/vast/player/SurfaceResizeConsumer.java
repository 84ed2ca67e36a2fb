/*
 * Carries a Surface together with a width and a height, and applies all three to each listener
 * through the static VideoPresenter.applySurfaceSize helper.
 */
package com.smaato.sdk.video.vast.player;

import android.view.Surface;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;

final class SurfaceResizeConsumer
        implements
        Consumer<PlayerEventListener> {

    private final Surface surface;
    private final int width;
    private final int height;

    private SurfaceResizeConsumer(Surface surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
    }

    @NonNull
    public static Consumer<PlayerEventListener> create(Surface surface, int width, int height) {
        return new SurfaceResizeConsumer(surface, width, height);
    }

    @Override
    public final void accept(PlayerEventListener listener) {
        // The captured size is fixed when the consumer is created, so a surface that changes size
        // later needs a new consumer.
        VideoPresenter.applySurfaceSize(surface, width, height, listener);
    }
}
