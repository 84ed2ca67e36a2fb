/*
 * Provides one shared DI class factory whose get returns the result of a static
 * VideoModuleInterface helper that takes no arguments.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class NoArgServiceFactory implements ClassFactory<Object> {
        private static final NoArgServiceFactory INSTANCE = new NoArgServiceFactory();

        private NoArgServiceFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // diConstructor is ignored here, so the result does not come from container bindings.
            return VideoModuleInterface.access$15200();
        }
    }
