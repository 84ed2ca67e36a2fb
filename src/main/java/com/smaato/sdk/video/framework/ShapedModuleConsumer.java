/*
 * Captures a VideoModuleInterface and an AdPresenterNameShaper in a registry callback, so each
 * accept passes both, together with the DiRegistry it receives, to a static VideoModuleInterface
 * helper. Unlike the single-module consumers, it carries a second value that is fixed when the
 * consumer is created.
 */
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class ShapedModuleConsumer implements Consumer<DiRegistry> {
        private final VideoModuleInterface module;
        /**
         * Stored as given and reused on every accept call, so one shaper serves all registrations
         * made through this consumer.
         */
        private final AdPresenterNameShaper nameShaper;

        private ShapedModuleConsumer(VideoModuleInterface module, AdPresenterNameShaper nameShaper) {
            this.module = module;
            this.nameShaper = nameShaper;
        }

        public static Consumer<DiRegistry> forModuleAndShaper(VideoModuleInterface module, AdPresenterNameShaper nameShaper) {
            return new ShapedModuleConsumer(module, nameShaper);
        }

        @Override
        public final void accept(DiRegistry diRegistry) {
            // Arguments reach the helper in the order module, name shaper, registry; reordering
            // them would break the helper's signature.
            VideoModuleInterface.access$14800(module, nameShaper, diRegistry);
        }
    }
