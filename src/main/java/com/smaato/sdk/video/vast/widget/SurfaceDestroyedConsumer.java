/*
 * Delivers a surface-destroyed callback to a listener with the holder's current surface, and skips
 * the call when the holder returns no surface. Only the holder is stored, so the surface is
 * fetched at delivery rather than at creation.
 */
package com.smaato.sdk.video.vast.widget;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.util.fi.Consumer;

final class SurfaceDestroyedConsumer implements Consumer<VideoSurface.SurfaceDestroyedListener> {

    private final SurfaceHolder holder;

    private SurfaceDestroyedConsumer(SurfaceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(VideoSurface.SurfaceDestroyedListener listener) {
        final Surface surface = holder.getSurface();
        if (surface != null) {
            listener.onSurfaceDestroyed(surface);
        }
    }

    public static Consumer<VideoSurface.SurfaceDestroyedListener> create(SurfaceHolder holder) {
        return new SurfaceDestroyedConsumer(holder);
    }
}
