/*
 * Produces the NetworkHttpClient that BidRequestHandler.getNetworkClient returns, which sits at
 * the top of the "ub_network_client" chain.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.network.NetworkHttpClient;
import com.smaato.sdk.core.network.execution.Executioner;

final class NetworkHttpClientFactory implements ClassFactory {
    private final static NetworkHttpClientFactory instance = new NetworkHttpClientFactory();

    private NetworkHttpClientFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public NetworkHttpClient get(@NonNull DiConstructor diConstructor) {
        // Resolving the Executioner calls ExecutionerFactory, which in turn pulls NetworkActions
        // and the HTTPS policy, so one call here builds the whole stack.
        return new NetworkHttpClient(
                DiLogLayer.getLoggerFrom(diConstructor),
                diConstructor.get("ub_network_client", Executioner.class)
        );
    }
}
