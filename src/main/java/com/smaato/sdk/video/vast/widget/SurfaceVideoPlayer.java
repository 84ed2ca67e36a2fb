/*
 * Video presenter that draws on a plain SurfaceView, wrapped in a SurfaceViewWidget so that
 * surface lifecycle events reach it through the VideoSurface listener interface.
 */
package com.smaato.sdk.video.vast.widget;

import android.content.Context;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.vast.player.VideoPresenter;

public final class SurfaceVideoPlayer extends VideoPresenter {

    public SurfaceVideoPlayer(@NonNull final Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected final VideoSurface createSurface(@NonNull final Context context) {
        final SurfaceView surfaceView = new SurfaceView(context);
        return new SurfaceViewWidget(surfaceView);
    }
}
