/*
 * Gives the dependency container a new SurfaceVideoPlayerFactory on each get call.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.widget.SurfaceVideoPlayerFactory;

final class WidgetFactory
        implements
        ClassFactory<SurfaceVideoPlayerFactory> {

    private static final WidgetFactory instance = new WidgetFactory();

    private WidgetFactory() {
    }

    @NonNull
    public static ClassFactory<SurfaceVideoPlayerFactory> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final SurfaceVideoPlayerFactory get(@NonNull DiConstructor diConstructor) {
        // It takes no dependencies from the container, so this factory never depends on the order
        // in which other entries are registered.
        return new SurfaceVideoPlayerFactory();
    }
}
