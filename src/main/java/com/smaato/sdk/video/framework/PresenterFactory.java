/*
 * Provides one shared DI class factory that passes each lookup's DiConstructor to a static
 * VideoModuleInterface helper and returns the result.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class PresenterFactory implements ClassFactory<Object> {
        private static final PresenterFactory INSTANCE = new PresenterFactory();

        private PresenterFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // Forwarding the DiConstructor lets the helper resolve the objects it needs from the
            // container.
            return VideoModuleInterface.access$15100(diConstructor);
        }
    }
