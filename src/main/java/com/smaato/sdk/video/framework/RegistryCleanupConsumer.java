/*
 * Provides one shared registry callback whose accept passes the received DiRegistry, and nothing
 * else, to a static VideoModuleInterface helper.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class RegistryCleanupConsumer implements Consumer<DiRegistry> {
        private static final RegistryCleanupConsumer INSTANCE = new RegistryCleanupConsumer();

        private RegistryCleanupConsumer() {}

        /**
         * The consumer holds no state, so one INSTANCE can serve every registration.
         */
        public static Consumer<DiRegistry> getInstance() {
            return INSTANCE;
        }

        @Override
        public final void accept(DiRegistry diRegistry) {
            VideoModuleInterface.access$6400(diRegistry);
        }
    }
