/*
 * Provides one shared DI class factory whose get returns the result of a static
 * VideoModuleInterface helper that takes no arguments.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class EventServiceFactory implements ClassFactory<Object> {
        private static final EventServiceFactory INSTANCE = new EventServiceFactory();

        private EventServiceFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // The DiConstructor is ignored, so the helper's result cannot depend on this lookup's
            // container.
            return VideoModuleInterface.access$10800();
        }
    }
