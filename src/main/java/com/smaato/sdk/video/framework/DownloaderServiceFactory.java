/*
 * Provides one shared DI class factory that forwards each lookup's DiConstructor to a static
 * VideoModuleInterface helper and returns its result.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class DownloaderServiceFactory implements ClassFactory<Object> {
        private static final DownloaderServiceFactory INSTANCE = new DownloaderServiceFactory();

        private DownloaderServiceFactory() {}

        public static ClassFactory<Object> getInstance() {
            return INSTANCE;
        }

        @Override
        public final Object get(DiConstructor diConstructor) {
            // The whole DiConstructor is passed along, so any binding it holds is reachable by the
            // helper.
            return VideoModuleInterface.access$12200(diConstructor);
        }
    }
