/*
 * Turns a DiConstructor into a NullableFunction keyed by name: each apply call sends the captured
 * constructor and the given factoryName to a static VideoModuleInterface helper and returns the
 * helper's result unchanged.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.util.fi.NullableFunction;

final class NamedLookupFunction implements NullableFunction<String, Object> {
        private final DiConstructor constructor;

        private NamedLookupFunction(DiConstructor diConstructor) {
            this.constructor = diConstructor;
        }

        /**
         * Builds a new function per call, so lookups always use the constructor passed here rather
         * than any other container.
         */
        public static NullableFunction<String, Object> forConstructor(DiConstructor diConstructor) {
            return new NamedLookupFunction(diConstructor);
        }

        @Override
        public final Object apply(String factoryName) {
            return VideoModuleInterface.access$14500(constructor, factoryName);
        }
    }
