/*
 * Provides one shared DI class factory that sends each lookup's DiConstructor to a static
 * VideoModuleInterface helper and returns its result.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class PlayerServiceFactory implements ClassFactory<Object> {
        private static final PlayerServiceFactory INSTANCE = new PlayerServiceFactory();

        private PlayerServiceFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // The container is forwarded intact, so the helper can pull further bindings from it
            // while it builds its result.
            return VideoModuleInterface.access$11800(diConstructor);
        }
    }
