/*
 * Registers the unified-bidding network stack under the name "ub_network_client". The client
 * depends on an executioner, the executioner depends on network actions, and the actions depend on
 * an HTTPS-only policy. Each factory looks up its dependency by that same name, so all four
 * registrations must use it unchanged.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.core.network.execution.Executioner;
import com.smaato.sdk.core.network.execution.HttpsOnlyPolicy;
import com.smaato.sdk.core.network.execution.NetworkActions;
import com.smaato.sdk.core.util.fi.Consumer;

final class NetworkDiModule implements Consumer<DiRegistry> {

    private static final NetworkDiModule instance = new NetworkDiModule();

    private NetworkDiModule() {
    }

    public static Consumer<DiRegistry> getInstance() {
        return instance;
    }

    @Override
    public void accept(@NonNull DiRegistry registry) {
        // NetworkClient and Executioner use registerFactory; NetworkActions and HttpsOnlyPolicy
        // use registerSingletonFactory.
        registry.registerFactory("ub_network_client",
                NetworkClient.class,
                NetworkHttpClientFactory.getInstance());

        registry.registerFactory("ub_network_client",
                Executioner.class,
                ExecutionerFactory.getInstance()
        );

        registry.registerSingletonFactory("ub_network_client",
                NetworkActions.class,
                NetworkActionsFactory.getInstance()
        );

        registry.registerSingletonFactory("ub_network_client",
                HttpsOnlyPolicy.class,
                HttpsOnlyPolicyFactory.getInstance()
        );
    }
}
