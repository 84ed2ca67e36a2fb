/*
 * DI factory that builds a BidResponseParser and takes its SeatBidParser from the DiConstructor.
 * The SeatBidParser factory must therefore be registered wherever this factory is resolved, as
 * PrebidDiRegistrar does.
 */
package com.smaato.sdk.ub.prebid.api.model.response;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class BidResponseParserFactory implements ClassFactory<BidResponseParser> {

    private static final ClassFactory<BidResponseParser> instance = new BidResponseParserFactory();

    private BidResponseParserFactory() {
    }

    public static ClassFactory<BidResponseParser> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final BidResponseParser get(@NonNull DiConstructor diConstructor) {
        return new BidResponseParser(diConstructor.get(SeatBidParser.class));
    }
}
