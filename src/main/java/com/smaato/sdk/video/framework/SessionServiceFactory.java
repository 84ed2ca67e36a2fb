/*
 * Provides one shared DI class factory whose get returns the result of a static
 * VideoModuleInterface helper that takes no arguments.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class SessionServiceFactory implements ClassFactory<Object> {
        private static final SessionServiceFactory INSTANCE = new SessionServiceFactory();

        private SessionServiceFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // The DiConstructor argument goes unused, so nothing from it reaches the helper.
            return VideoModuleInterface.access$13500();
        }
    }
