/*
 * Despite its name, this binder forwards surface-created callbacks, including the new surface and
 * its initial width and height, to the presenter's handleSurfaceCreated method.
 */
package com.smaato.sdk.video.vast.player;

import android.view.Surface;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.vast.widget.VideoSurfaceHolder.SurfaceCreatedListener;

final class SurfaceSizeBinder
        implements
        SurfaceCreatedListener {

    private final VideoPresenter player;

    private SurfaceSizeBinder(VideoPresenter player) {
        this.player = player;
    }

    @NonNull
    public static SurfaceCreatedListener create(VideoPresenter player) {
        return new SurfaceSizeBinder(player);
    }

    @Override
    public final void onSurfaceCreated(Surface surface, int width, int height) {
        // This is the creation counterpart of SurfaceChangedBinder and SurfaceDestroyBinder.
        player.handleSurfaceCreated(surface, width, height);
    }
}
