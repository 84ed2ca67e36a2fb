/*
 * Provides one shared DI class factory that returns the result of a static VideoModuleInterface
 * helper that takes no arguments.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class SimpleServiceFactory implements ClassFactory<Object> {
        private static final SimpleServiceFactory INSTANCE = new SimpleServiceFactory();

        private SimpleServiceFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // The DiConstructor is ignored, so the helper gets nothing from the container.
            return VideoModuleInterface.access$13000();
        }
    }
