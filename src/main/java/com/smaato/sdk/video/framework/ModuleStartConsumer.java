/*
 * Holds a VideoModuleInterface in a registry callback; each accept forwards that module and the
 * DiRegistry passed in to a static VideoModuleInterface helper.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class ModuleStartConsumer implements Consumer<DiRegistry> {
        private final VideoModuleInterface module;

        private ModuleStartConsumer(VideoModuleInterface module) {
            this.module = module;
        }

        /**
         * Each call creates a new consumer, so distinct modules get distinct callbacks.
         */
        public static Consumer<DiRegistry> forModule(VideoModuleInterface module) {
            return new ModuleStartConsumer(module);
        }

        @Override
        public final void accept(DiRegistry diRegistry) {
            VideoModuleInterface.access$6800(module, diRegistry);
        }
    }
