/*
 * Adapts a SurfaceView to the VideoSurface interface. A single holder callback, registered in the
 * constructor, forwards each created, changed and destroyed event to whichever listener is set at
 * that moment. Listeners can be set, replaced or cleared with null at any time, and an event that
 * arrives while no listener is set is dropped, not queued.
 */
package com.smaato.sdk.video.vast.widget;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.Objects;

public final class SurfaceViewWidget implements VideoSurface {

    @NonNull
    private final SurfaceView surfaceView;

    @Nullable
    SurfaceCreatedListener surfaceCreatedListener;
    @Nullable
    SurfaceChangedListener surfaceChangedListener;
    @Nullable
    SurfaceDestroyedListener surfaceDestroyedListener;

    SurfaceViewWidget(@NonNull final SurfaceView surfaceView) {
        this.surfaceView = surfaceView;

        // The callback reads the listener fields when each event arrives, so listeners set after
        // construction still get later events.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public final void surfaceCreated(SurfaceHolder holder) {
                Objects.onNotNull(
                        surfaceCreatedListener,
                        SurfaceCreatedConsumer.create(holder));
            }

            @Override
            public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // The pixel format argument is not passed on; only the surface and its new size
                // reach the listener.
                Objects.onNotNull(surfaceChangedListener,
                        SurfaceChangedConsumer.create(holder, width, height));
            }

            @Override
            public final void surfaceDestroyed(SurfaceHolder holder) {
                Objects.onNotNull(
                        surfaceDestroyedListener,
                        SurfaceDestroyedConsumer.create(holder));
            }
        });
    }

    @NonNull
    @Override
    public final View getView() {
        return surfaceView;
    }

    @Override
    public final void setSurfaceCreatedListener(@Nullable SurfaceCreatedListener surfaceCreatedListener) {
        // Each setter keeps one listener per event kind, so setting one replaces the previous
        // listener.
        this.surfaceCreatedListener = surfaceCreatedListener;
    }

    @Override
    public final void setSurfaceChangedListener(@Nullable SurfaceChangedListener surfaceChangedListener) {
        this.surfaceChangedListener = surfaceChangedListener;
    }

    @Override
    public final void setSurfaceDestroyedListener(@Nullable SurfaceDestroyedListener surfaceDestroyedListener) {
        this.surfaceDestroyedListener = surfaceDestroyedListener;
    }
}
