/*
 * Captures a VideoModuleInterface in a registry callback, so each accept hands that module and the
 * supplied DiRegistry to a static VideoModuleInterface helper.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class ModuleRegistrarConsumer implements Consumer<DiRegistry> {
        private final VideoModuleInterface module;

        private ModuleRegistrarConsumer(VideoModuleInterface module) {
            this.module = module;
        }

        /**
         * A new consumer is created on every call, and its module field is fixed for that
         * consumer's lifetime.
         */
        public static Consumer<DiRegistry> forModule(VideoModuleInterface module) {
            return new ModuleRegistrarConsumer(module);
        }

        @Override
        public final void accept(DiRegistry diRegistry) {
            VideoModuleInterface.access$11500(module, diRegistry);
        }
    }
