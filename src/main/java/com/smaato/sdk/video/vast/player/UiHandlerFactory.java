/*
 * Builds a PlaybackCommandFactory around a new UI-thread Handler, which is created with
 * Threads.newUiHandler.
 */
package com.smaato.sdk.video.vast.player;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.util.Threads;

final class UiHandlerFactory
        implements
        ClassFactory<PlaybackCommandFactory> {

    private static final UiHandlerFactory instance = new UiHandlerFactory();

    private UiHandlerFactory() {
    }

    @NonNull
    public static ClassFactory<PlaybackCommandFactory> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final PlaybackCommandFactory get(@NonNull DiConstructor diConstructor) {
        // Each get call creates its own handler, so command factories built separately do not
        // share one handler.
        final Handler handler = Threads.newUiHandler();
        return new PlaybackCommandFactory(handler);
    }
}
