/*
 * Stateless DI factory, exposed as one shared instance, that returns a new SeatBidParser on each
 * call.
 */
package com.smaato.sdk.ub.prebid.api.model.response;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class SeatBidParserFactory implements ClassFactory<SeatBidParser> {

    private static final ClassFactory<SeatBidParser> instance = new SeatBidParserFactory();

    private SeatBidParserFactory() {
    }

    public static ClassFactory<SeatBidParser> getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public final SeatBidParser get(@NonNull DiConstructor diConstructor) {
        // The BidParser is created here and not taken from the DiConstructor, so a different
        // BidParser registration has no effect on parsers built by this factory.
        return new SeatBidParser(new BidParser());
    }
}
