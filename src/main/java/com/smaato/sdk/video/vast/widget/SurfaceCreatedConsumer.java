/*
 * Delivers a surface-created callback to a listener, taking both the surface and its frame size
 * from the holder at delivery time. If the holder returns no surface, the listener is not called.
 */
package com.smaato.sdk.video.vast.widget;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.util.fi.Consumer;

final class SurfaceCreatedConsumer implements Consumer<VideoSurface.SurfaceCreatedListener> {

    private final SurfaceHolder holder;

    private SurfaceCreatedConsumer(SurfaceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(VideoSurface.SurfaceCreatedListener listener) {
        final Surface surface = holder.getSurface();
        if (surface != null) {
            // The holder's frame supplies the size, because the creation callback itself carries
            // no dimensions.
            final Rect frame = holder.getSurfaceFrame();
            listener.onSurfaceCreated(surface, frame.width(), frame.height());
        }
    }

    public static Consumer<VideoSurface.SurfaceCreatedListener> create(SurfaceHolder holder) {
        return new SurfaceCreatedConsumer(holder);
    }
}
