/*
 * Provides one shared DI class factory that returns the result of a static VideoModuleInterface
 * helper that takes no arguments.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class LoggerServiceFactory implements ClassFactory<Object> {
        private static final LoggerServiceFactory INSTANCE = new LoggerServiceFactory();

        private LoggerServiceFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // Nothing from diConstructor is forwarded, so the helper works without access to
            // container bindings.
            return VideoModuleInterface.access$13900();
        }
    }
