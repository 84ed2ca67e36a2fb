/*
 * Singleton DI factory that builds an AdEventReporter from the container's logger, DataCollector
 * and BidConfig; AdDiRegistrar registers it.
 */
package com.smaato.sdk.ub.ad;

import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.ub.config.BidConfig;

final class AdEventReporterFactory implements ClassFactory<AdEventReporter> {

    private static final AdEventReporterFactory instance = new AdEventReporterFactory();

    public static ClassFactory<AdEventReporter> getInstance() {
        return instance;
    }

    private AdEventReporterFactory() {
    }

    @Override
    public AdEventReporter get(DiConstructor diConstructor) {
        // Each get call constructs a new reporter. The logger comes through DiLogLayer, not a
        // direct container lookup.
        return new AdEventReporter(
                DiLogLayer.getLoggerFrom(diConstructor),
                diConstructor.get(DataCollector.class),
                diConstructor.get(BidConfig.class)
        );
    }

}
