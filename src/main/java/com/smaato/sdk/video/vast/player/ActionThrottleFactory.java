/*
 * Gives the dependency container an ActionThrottle built with the fixed argument 300.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.utils.ActionThrottle;

final class ActionThrottleFactory
        implements
        ClassFactory<ActionThrottle> {

    /**
     * A single shared factory instance is enough because it holds no state, yet every get call
     * builds a new throttle, so callers do not share one.
     */
    private static final ActionThrottleFactory instance = new ActionThrottleFactory();

    private ActionThrottleFactory() {
    }

    @NonNull
    public static ClassFactory<ActionThrottle> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final ActionThrottle get(@NonNull DiConstructor diConstructor) {
        return new ActionThrottle(300L);
    }
}
