/*
 * Abstracts a video drawing surface. getView gives the view to place in a layout, and three
 * optional listeners, each of which may be set to null, receive the Surface when it is created,
 * resized or destroyed. The created and changed callbacks also pass the surface's width and
 * height.
 */
package com.smaato.sdk.video.vast.widget;

import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface VideoSurface {

    interface SurfaceCreatedListener {
        void onSurfaceCreated(@NonNull Surface surface, int width, int height);
    }

    interface SurfaceChangedListener {
        void onSurfaceChanged(@NonNull Surface surface, int width, int height);
    }

    interface SurfaceDestroyedListener {
        void onSurfaceDestroyed(@NonNull Surface surface);
    }

    @NonNull
    View getView();

    void setSurfaceCreatedListener(@Nullable SurfaceCreatedListener surfaceCreatedListener);

    void setSurfaceChangedListener(@Nullable SurfaceChangedListener surfaceChangedListener);

    void setSurfaceDestroyedListener(@Nullable SurfaceDestroyedListener surfaceDestroyedListener);
}
