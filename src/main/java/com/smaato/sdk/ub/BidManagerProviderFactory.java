/*
 * Supplies the dependency container with a factory that builds a BidRequestManager for a given
 * string. Each manager gets the logger, the formats each presenter supports, the Prebid requester,
 * the bid config, the shared key-value holder registered as "UnifiedBidding" and the user info
 * supplier. The module map given at creation is kept by reference and read again each time a
 * manager is built.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.SharedKeyValuePairsHolder;
import com.smaato.sdk.core.ad.UserInfoSupplier;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.framework.ModuleInterface;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.ub.config.BidConfig;
import com.smaato.sdk.ub.prebid.PrebidBidRequester;

import java.util.HashMap;
import java.util.Map;

final class BidManagerProviderFactory implements ClassFactory {

    private final Map<Class<? extends AdPresenter>, ModuleInterface> modules;

    private BidManagerProviderFactory(Map<Class<? extends AdPresenter>, ModuleInterface> modules) {
        this.modules = modules;
    }

    public static ClassFactory of(Map<Class<? extends AdPresenter>, ModuleInterface> modules) {
        return new BidManagerProviderFactory(modules);
    }

    @NonNull
    @Override
    public BidRequestManager.BidRequestManagerFactory get(@NonNull DiConstructor diConstructor) {
        // Nothing is resolved at this point; every lookup sits inside apply, so dependencies come
        // from diConstructor each time a manager is built.
        return new BidRequestManager.BidRequestManagerFactory() {
            @Override
            @NonNull
            public BidRequestManager apply(@NonNull String s) {
                // Each apply call gives the new manager its own empty HashMap and recomputes the
                // supported formats from the stored module map.
                return new BidRequestManager(
                        s,
                        DiLogLayer.getLoggerFrom(diConstructor),
                        UnifiedBiddingModule.collectSupportedFormats(DiLogLayer.getLoggerFrom(diConstructor), modules),
                        diConstructor.get(PrebidBidRequester.class),
                        diConstructor.get(BidConfig.class),
                        new HashMap<>(),
                        diConstructor.get("UnifiedBidding", SharedKeyValuePairsHolder.class),
                        diConstructor.get(UserInfoSupplier.class)
                );
            }
        };
    }
}
