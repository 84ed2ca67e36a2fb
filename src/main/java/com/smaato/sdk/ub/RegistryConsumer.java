/*
 * Fills a DiRegistry with what the unified-bidding module needs. It adds a singleton factory of
 * BidRequestManager factories built from the presenter module map, and a singleton
 * SharedKeyValuePairsHolder named "UnifiedBidding". It then merges the registries of the network
 * stack, Prebid, config, error reporting and publisher bundle. UnifiedBiddingModule.createRegistry
 * passes in the module map it received.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.SharedKeyValuePairsHolder;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.ModuleInterface;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.ub.ad.PublisherBundleJson;
import com.smaato.sdk.ub.config.ConfigModule;
import com.smaato.sdk.ub.errorreporter.ErrorReporterFactory;
import com.smaato.sdk.ub.prebid.PrebidModule;

import java.util.Map;

final class RegistryConsumer implements Consumer<DiRegistry> {

    private final Map<Class<? extends AdPresenter>, ModuleInterface> modules;

    private RegistryConsumer(Map<Class<? extends AdPresenter>, ModuleInterface> modules) {
        this.modules = modules;
    }

    public static Consumer<DiRegistry> of(Map<Class<? extends AdPresenter>, ModuleInterface> modules) {
        return new RegistryConsumer(modules);
    }

    @Override
    public void accept(@NonNull DiRegistry registry) {
        // The module map goes unchanged into BidManagerProviderFactory, which reads it each time a
        // manager is built.
        registry.registerSingletonFactory(
                BidRequestManager.BidRequestManagerFactory.class,
                BidManagerProviderFactory.of(modules)
        );

        // This name must match the "UnifiedBidding" lookup in BidManagerProviderFactory, or
        // managers cannot resolve their shared holder.
        registry.registerSingletonFactory(
                "UnifiedBidding",
                SharedKeyValuePairsHolder.class,
                SharedHolderFactory.getInstance()
        );

        // NetworkDiModule is only a Consumer, so it is wrapped in its own registry with
        // DiRegistry.of before being merged like the other modules.
        registry.addFrom(DiRegistry.of(NetworkDiModule.getInstance()));
        registry.addFrom(PrebidModule.createRegistry());
        registry.addFrom(ConfigModule.createRegistry());
        registry.addFrom(ErrorReporterFactory.createRegistry());
        registry.addFrom(PublisherBundleJson.createRegistry());
    }
}
