/*
 * Provides one shared DI class factory that passes each lookup's DiConstructor to a static
 * VideoModuleInterface helper and returns that helper's result.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class CacheServiceFactory implements ClassFactory<Object> {
        private static final CacheServiceFactory INSTANCE = new CacheServiceFactory();

        private CacheServiceFactory() {}

        /**
         * Returns the one INSTANCE every time, so all registrations of this factory share a single
         * object.
         */
        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            return VideoModuleInterface.access$12300(diConstructor);
        }
    }
