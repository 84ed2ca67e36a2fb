/*
 * Carries a Surface and hands it to each listener through the static VideoPresenter.attachSurface
 * helper.
 */
package com.smaato.sdk.video.vast.player;

import android.view.Surface;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;

final class SurfaceAttachConsumer
        implements
        Consumer<PlayerEventListener> {

    private final Surface surface;

    private SurfaceAttachConsumer(Surface surface) {
        this.surface = surface;
    }

    @NonNull
    public static Consumer<PlayerEventListener> create(Surface surface) {
        return new SurfaceAttachConsumer(surface);
    }

    @Override
    public final void accept(PlayerEventListener listener) {
        // Calls the static helper, so no presenter instance is involved and only the surface and
        // the listener affect the result.
        VideoPresenter.attachSurface(surface, listener);
    }
}
