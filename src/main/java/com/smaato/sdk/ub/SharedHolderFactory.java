/*
 * Supplies a new, empty SharedKeyValuePairsHolder; RegistryConsumer registers it as a singleton
 * named "UnifiedBidding" for the bid request managers.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.ad.SharedKeyValuePairsHolder;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class SharedHolderFactory implements ClassFactory {

    private final static SharedHolderFactory instance = new SharedHolderFactory();

    private SharedHolderFactory() {
    }

    public static ClassFactory getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public SharedKeyValuePairsHolder get(@NonNull DiConstructor diConstructor) {
        // Takes nothing from diConstructor; the singleton registration, not this method, decides
        // how many holders exist.
        return new SharedKeyValuePairsHolder();
    }
}
