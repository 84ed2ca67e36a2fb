/*
 * Provides one shared, stateless registry callback whose accept forwards only the received
 * DiRegistry to a static VideoModuleInterface helper.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class StaticRegistrarConsumer implements Consumer<DiRegistry> {
        private static final StaticRegistrarConsumer INSTANCE = new StaticRegistrarConsumer();

        private StaticRegistrarConsumer() {}

        /**
         * Returns the same INSTANCE on every call, since the consumer has no fields to vary.
         */
        public static Consumer<DiRegistry> getInstance() {
            return INSTANCE;
        }

        @Override
        public final void accept(DiRegistry diRegistry) {
            VideoModuleInterface.access$12000(diRegistry);
        }
    }
