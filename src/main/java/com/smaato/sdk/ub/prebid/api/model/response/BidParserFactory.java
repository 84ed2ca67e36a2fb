/*
 * Stateless DI factory, exposed as one shared instance, that returns a new BidParser on each get
 * call.
 */
package com.smaato.sdk.ub.prebid.api.model.response;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class BidParserFactory implements ClassFactory<BidParser> {

    private static final ClassFactory<BidParser> instance = new BidParserFactory();

    private BidParserFactory() {
    }

    public static ClassFactory<BidParser> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final BidParser get(@NonNull DiConstructor diConstructor) {
        // The DiConstructor is unused because BidParser takes no dependencies.
        return new BidParser();
    }
}
