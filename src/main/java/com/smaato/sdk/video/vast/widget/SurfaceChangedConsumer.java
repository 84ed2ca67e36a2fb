/*
 * Delivers a surface-changed callback to a listener, with the width and height captured when the
 * consumer was made. The surface is read from the holder only at delivery, and the listener is not
 * called while the holder returns no surface.
 */
package com.smaato.sdk.video.vast.widget;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.util.fi.Consumer;

final class SurfaceChangedConsumer implements Consumer<VideoSurface.SurfaceChangedListener> {

    private final SurfaceHolder holder;
    private final int width;
    private final int height;

    private SurfaceChangedConsumer(SurfaceHolder holder, int width, int height) {
        this.holder = holder;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void accept(VideoSurface.SurfaceChangedListener listener) {
        final Surface surface = holder.getSurface();
        if (surface != null) {
            listener.onSurfaceChanged(surface, width, height);
        }
    }

    public static Consumer<VideoSurface.SurfaceChangedListener> create(SurfaceHolder holder, int width, int height) {
        return new SurfaceChangedConsumer(holder, width, height);
    }
}
