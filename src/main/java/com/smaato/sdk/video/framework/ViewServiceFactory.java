/*
 * Provides one shared DI class factory that forwards each lookup's DiConstructor to a static
 * VideoModuleInterface helper and returns its result.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class ViewServiceFactory implements ClassFactory<Object> {
        private static final ViewServiceFactory INSTANCE = new ViewServiceFactory();

        private ViewServiceFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // Passing diConstructor through lets the helper build its result from other bindings
            // in the same container.
            return VideoModuleInterface.access$11900(diConstructor);
        }
    }
