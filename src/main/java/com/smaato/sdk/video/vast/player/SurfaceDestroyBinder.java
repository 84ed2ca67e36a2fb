/*
 * Forwards surface-destroyed callbacks from the video surface holder, with the surface involved,
 * to the presenter's handler.
 */
package com.smaato.sdk.video.vast.player;

import android.view.Surface;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.vast.widget.VideoSurfaceHolder.SurfaceDestroyedListener;

final class SurfaceDestroyBinder
        implements
        SurfaceDestroyedListener {

    private final VideoPresenter player;

    private SurfaceDestroyBinder(VideoPresenter player) {
        this.player = player;
    }

    @NonNull
    public static SurfaceDestroyedListener create(VideoPresenter player) {
        return new SurfaceDestroyBinder(player);
    }

    @Override
    public final void onSurfaceDestroyed(Surface surface) {
        // The surface is passed along so the presenter can decide what to do with it.
        player.handleSurfaceDestroyed(surface);
    }
}
