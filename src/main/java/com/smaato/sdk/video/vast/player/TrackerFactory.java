/*
 * Builds the MacroInjector that BeaconTrackerFactory and NetworkTrackerFactory fetch from the
 * container.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.vast.parser.RandomUtils;
import com.smaato.sdk.video.vast.tracking.MacroInjector;

final class TrackerFactory
        implements
        ClassFactory<MacroInjector> {

    private static final TrackerFactory instance = new TrackerFactory();

    private TrackerFactory() {
    }

    @NonNull
    public static ClassFactory<MacroInjector> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final MacroInjector get(@NonNull DiConstructor diConstructor) {
        // All three collaborators are created here with new rather than fetched from the
        // container, so every get call yields an injector with its own PlayerModule, date
        // formatter and random source.
        return new MacroInjector(
                new PlayerModule(),
                new DateFormatUtils(),
                new RandomUtils()
        );
    }
}
