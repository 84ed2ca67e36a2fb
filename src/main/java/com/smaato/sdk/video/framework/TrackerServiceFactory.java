/*
 * Provides one shared DI class factory that passes each lookup's DiConstructor to a static
 * VideoModuleInterface helper and returns the result.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class TrackerServiceFactory implements ClassFactory<Object> {
        private static final TrackerServiceFactory INSTANCE = new TrackerServiceFactory();

        private TrackerServiceFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // The whole container is handed over, so the helper can look up any binding it needs.
            return VideoModuleInterface.access$13800(diConstructor);
        }
    }
