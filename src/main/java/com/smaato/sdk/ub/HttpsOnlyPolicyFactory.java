/*
 * Creates the HTTPS-only policy for the unified-bidding network actions from the logger, the four
 * server URLs in ServerUrls, the core URL creator and the optional network security policy.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.network.DiNetworkLayer;
import com.smaato.sdk.core.network.execution.HttpsOnlyPolicy;
import com.smaato.sdk.core.util.collections.Lists;

final class HttpsOnlyPolicyFactory implements ClassFactory {
    private final static HttpsOnlyPolicyFactory instance = new HttpsOnlyPolicyFactory();

    private HttpsOnlyPolicyFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public HttpsOnlyPolicy get(@NonNull DiConstructor di) {
        // The bid, config, config log and event URLs are listed here; ServerUrls sets them in its
        // static initialiser, which runs before these fields are read.
        return new HttpsOnlyPolicy(
                DiLogLayer.getLoggerFrom(di),
                Lists.of(
                        ServerUrls.bidUrl,
                        ServerUrls.configUrl,
                        ServerUrls.configLogUrl,
                        ServerUrls.eventUrl
                ),
                DiNetworkLayer.getUrlCreatorFrom(di),
                DiNetworkLayer.getNetworkSecurityPolicyOptional(di)
        );
    }
}
