/*
 * Builds the NetworkActions for the unified-bidding network stack from the logger, the URL
 * creator, the network state monitor and the HttpsOnlyPolicy registered under "ub_network_client".
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.network.DiNetworkLayer;
import com.smaato.sdk.core.network.execution.HttpsOnlyPolicy;
import com.smaato.sdk.core.network.execution.NetworkActions;

final class NetworkActionsFactory implements ClassFactory {
    private final static NetworkActionsFactory instance = new NetworkActionsFactory();

    private NetworkActionsFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public NetworkActions get(@NonNull DiConstructor diConstructor) {
        // NetworkDiModule registers this factory and the policy factory as singleton factories,
        // while the Executioner and NetworkClient that depend on them use plain factories.
        return new NetworkActions(
                DiLogLayer.getLoggerFrom(diConstructor),
                DiNetworkLayer.getUrlCreatorFrom(diConstructor),
                DiNetworkLayer.getNetworkStateMonitorFrom(diConstructor),
                diConstructor.get("ub_network_client", HttpsOnlyPolicy.class)
        );
    }
}
