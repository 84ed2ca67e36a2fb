/*
 * Carries a Surface and applies it to each listener through the static VideoPresenter.applySurface
 * helper.
 */
package com.smaato.sdk.video.vast.player;

import android.view.Surface;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;

final class SurfaceConsumer
        implements
        Consumer<PlayerEventListener> {

    private final Surface surface;

    private SurfaceConsumer(Surface surface) {
        this.surface = surface;
    }

    @NonNull
    public static Consumer<PlayerEventListener> create(Surface surface) {
        return new SurfaceConsumer(surface);
    }

    @Override
    public final void accept(PlayerEventListener listener) {
        // Differs from SurfaceAttachConsumer only in the static helper it calls, so the two must
        // not be swapped.
        VideoPresenter.applySurface(surface, listener);
    }
}
