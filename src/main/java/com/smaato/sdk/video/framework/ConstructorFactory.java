/*
 * Provides one shared DI class factory that passes each lookup's DiConstructor to a static
 * VideoModuleInterface helper and returns the result.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class ConstructorFactory implements ClassFactory<Object> {
        private static final ConstructorFactory INSTANCE = new ConstructorFactory();

        private ConstructorFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // The container goes to the helper as given, so the helper can resolve its own
            // dependencies from it.
            return VideoModuleInterface.access$14400(diConstructor);
        }
    }
