/*
 * Provides one shared DI class factory whose get method returns the result of a static
 * VideoModuleInterface helper that takes no arguments.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class ConfigServiceFactory implements ClassFactory<Object> {
        private static final ConfigServiceFactory INSTANCE = new ConfigServiceFactory();

        private ConfigServiceFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // The diConstructor parameter goes unused here, so the helper gets no access to the
            // container.
            return VideoModuleInterface.access$13400();
        }
    }
