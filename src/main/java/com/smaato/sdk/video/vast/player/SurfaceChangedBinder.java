/*
 * Forwards surface-changed callbacks from the video surface holder, with the new surface and its
 * width and height, to the presenter's handler.
 */
package com.smaato.sdk.video.vast.player;

import android.view.Surface;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.vast.widget.VideoSurfaceHolder.SurfaceChangedListener;

final class SurfaceChangedBinder
        implements
        SurfaceChangedListener {

    private final VideoPresenter player;

    private SurfaceChangedBinder(VideoPresenter player) {
        this.player = player;
    }

    @NonNull
    public static SurfaceChangedListener create(VideoPresenter player) {
        return new SurfaceChangedBinder(player);
    }

    @Override
    public final void onSurfaceChanged(Surface surface, int width, int height) {
        // All three values are passed through unchanged, and any checks on them are left to the
        // presenter.
        player.handleSurfaceChanged(surface, width, height);
    }
}
