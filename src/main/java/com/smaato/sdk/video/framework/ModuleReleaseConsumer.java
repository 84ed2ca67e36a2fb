/*
 * Binds a VideoModuleInterface to a registry callback whose accept passes the module and the
 * received DiRegistry to a static VideoModuleInterface helper.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class ModuleReleaseConsumer implements Consumer<DiRegistry> {
        private final VideoModuleInterface module;

        private ModuleReleaseConsumer(VideoModuleInterface module) {
            this.module = module;
        }

        /**
         * Every call returns a separate consumer that holds the given module unchanged, null
         * included.
         */
        public static Consumer<DiRegistry> forModule(VideoModuleInterface module) {
            return new ModuleReleaseConsumer(module);
        }

        @Override
        public final void accept(DiRegistry diRegistry) {
            VideoModuleInterface.access$14600(module, diRegistry);
        }
    }
