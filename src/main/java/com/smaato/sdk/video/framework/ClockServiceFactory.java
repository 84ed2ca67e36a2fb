/*
 * Provides one shared DI class factory that returns the result of a static VideoModuleInterface
 * helper that takes no arguments.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class ClockServiceFactory implements ClassFactory<Object> {
        private static final ClockServiceFactory INSTANCE = new ClockServiceFactory();

        private ClockServiceFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // The DiConstructor argument is not passed on, so nothing from the container reaches
            // the helper.
            return VideoModuleInterface.access$12400();
        }
    }
