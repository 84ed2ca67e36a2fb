/*
 * Ties a particular VideoModuleInterface instance to a DI class factory, so each lookup passes
 * that module together with the DiConstructor to a static VideoModuleInterface helper.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class ModuleBoundFactory implements ClassFactory<Object> {
        private final VideoModuleInterface module;

        private ModuleBoundFactory(VideoModuleInterface module) {
            this.module = module;
        }

        /**
         * Unlike the singleton factories, each call creates a new factory holding the given
         * module, with no null check.
         */
        public static ClassFactory<Object> forModule(VideoModuleInterface module) {
            return new ModuleBoundFactory(module);
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            return VideoModuleInterface.access$12900(module, diConstructor);
        }
    }
