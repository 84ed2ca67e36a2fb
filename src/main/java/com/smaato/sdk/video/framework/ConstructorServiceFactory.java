/*
 * Provides one shared DI class factory that hands the DiConstructor of each lookup to a static
 * VideoModuleInterface helper and returns its result.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class ConstructorServiceFactory implements ClassFactory<Object> {
        private static final ConstructorServiceFactory INSTANCE = new ConstructorServiceFactory();

        private ConstructorServiceFactory() {}

        /**
         * The private constructor stops other classes from creating instances, so callers receive
         * INSTANCE from here.
         */
        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            return VideoModuleInterface.access$13300(diConstructor);
        }
    }
