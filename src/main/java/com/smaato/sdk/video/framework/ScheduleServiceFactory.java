/*
 * Provides one shared DI class factory that returns the result of a static VideoModuleInterface
 * helper that takes no arguments.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class ScheduleServiceFactory implements ClassFactory<Object> {
        private static final ScheduleServiceFactory INSTANCE = new ScheduleServiceFactory();

        private ScheduleServiceFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // diConstructor is not passed on, so the helper's result does not depend on this
            // container.
            return VideoModuleInterface.access$12500();
        }
    }
