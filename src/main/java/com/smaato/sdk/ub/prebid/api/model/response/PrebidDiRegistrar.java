/*
 * Adds the four Prebid factories to a DiRegistry. RegsPayload.createRegistry passes the single
 * shared instance to DiRegistry.of.
 */
package com.smaato.sdk.ub.prebid.api.model.response;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.ub.prebid.api.PrebidApi;

final class PrebidDiRegistrar implements Consumer<DiRegistry> {

    private static final PrebidDiRegistrar instance = new PrebidDiRegistrar();

    private PrebidDiRegistrar() {
    }

    public static Consumer<DiRegistry> getInstance() {
        return instance;
    }

    @Override
    public final void accept(DiRegistry diRegistry) {
        // PrebidApiFactory resolves BidResponseParser, which resolves SeatBidParser, so both of
        // those registrations are needed for PrebidApi's dependencies. SeatBidParserFactory
        // creates its own BidParser, so the BidParser entry only serves direct lookups.
        diRegistry.registerFactory(PrebidApi.class, PrebidApiFactory.getInstance());
        diRegistry.registerFactory(BidResponseParser.class, BidResponseParserFactory.getInstance());
        diRegistry.registerFactory(SeatBidParser.class, SeatBidParserFactory.getInstance());
        diRegistry.registerFactory(BidParser.class, BidParserFactory.getInstance());
    }
}
