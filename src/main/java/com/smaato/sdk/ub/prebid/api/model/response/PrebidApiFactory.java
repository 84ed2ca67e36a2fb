package com.smaato.sdk.ub.prebid.api.model.response;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.api.ExpirationTimestampFactory;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.util.CurrentTimeProvider;
import com.smaato.sdk.core.util.HeaderUtils;
import com.smaato.sdk.ub.prebid.api.PrebidApi;

final class PrebidApiFactory implements ClassFactory<PrebidApi> {

    private static final ClassFactory<PrebidApi> instance = new PrebidApiFactory();

    private PrebidApiFactory() {
    }

    public static ClassFactory<PrebidApi> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final PrebidApi get(@NonNull DiConstructor diConstructor) {
        // Every dependency is fetched from the same DiConstructor on each call, and the arguments
        // follow the order of the PrebidApi constructor. BidResponseParser comes through
        // BidResponseParserFactory, which in turn resolves SeatBidParser, so both must be
        // registered next to this factory.
        return new PrebidApi(
                DiLogLayer.getLoggerFrom(diConstructor),
                diConstructor.get(HeaderUtils.class),
                diConstructor.get(ExpirationTimestampFactory.class),
                diConstructor.get(BidResponseParser.class),
                diConstructor.get(CurrentTimeProvider.class)
        );
    }
}
