/*
 * Wraps a VideoModuleInterface in a registry callback, so accept passes that module and the
 * DiRegistry it receives to a static VideoModuleInterface helper.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class ModuleInitConsumer implements Consumer<DiRegistry> {
        private final VideoModuleInterface module;

        private ModuleInitConsumer(VideoModuleInterface module) {
            this.module = module;
        }

        /**
         * Each call returns a new consumer; the module captured here is reused on every later
         * accept call.
         */
        public static Consumer<DiRegistry> forModule(VideoModuleInterface module) {
            return new ModuleInitConsumer(module);
        }

        @Override
        public final void accept(DiRegistry diRegistry) {
            VideoModuleInterface.access$14000(module, diRegistry);
        }
    }
