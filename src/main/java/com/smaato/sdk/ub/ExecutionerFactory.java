/*
 * Builds the HTTP task executioner used by the unified-bidding network client. It combines the
 * shared logger, the NetworkActions registered under "ub_network_client" and the core networking
 * executor service. The factory is a stateless singleton, so the registry always receives the same
 * factory object.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.network.DiNetworkLayer;
import com.smaato.sdk.core.network.execution.ErrorMapper;
import com.smaato.sdk.core.network.execution.Executioner;
import com.smaato.sdk.core.network.execution.HttpTasksExecutioner;
import com.smaato.sdk.core.network.execution.NetworkActions;

final class ExecutionerFactory implements ClassFactory {
    private final static ExecutionerFactory instance = new ExecutionerFactory();

    private ExecutionerFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public Executioner get(@NonNull DiConstructor diConstructor) {
        // Network-layer exceptions are mapped with ErrorMapper.NETWORK_LAYER_EXCEPTION;
        // NetworkActions is resolved under the same name, so the executioner uses the actions
        // built with the HTTPS-only policy.
        return new HttpTasksExecutioner(

                DiLogLayer.getLoggerFrom(diConstructor),
                diConstructor.get("ub_network_client", NetworkActions.class),
                DiNetworkLayer.getNetworkingExecutorServiceFrom(diConstructor),
                ErrorMapper.NETWORK_LAYER_EXCEPTION

        );
    }
}
