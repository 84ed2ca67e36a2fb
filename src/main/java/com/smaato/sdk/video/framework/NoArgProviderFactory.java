/*
 * Provides one shared DI class factory that returns the result of a static VideoModuleInterface
 * helper that takes no arguments.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class NoArgProviderFactory implements ClassFactory<Object> {
        private static final NoArgProviderFactory INSTANCE = new NoArgProviderFactory();

        private NoArgProviderFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // The DiConstructor parameter is not forwarded, so the helper has no view of the
            // container.
            return VideoModuleInterface.access$14700();
        }
    }
