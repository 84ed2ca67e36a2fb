/*
 * Registers the factories for ErrorReporting and AdEventReporter in a DI registry, which
 * PublisherBundleJson.createRegistry builds from this singleton. ErrorReportingFactory resolves
 * AdEventReporter from the same container, so the two registrations depend on each other.
 */
package com.smaato.sdk.ub.ad;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.ErrorReporting;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

final class AdDiRegistrar implements Consumer<DiRegistry> {

    private static final AdDiRegistrar instance = new AdDiRegistrar();

    private AdDiRegistrar() {
    }

    public static Consumer<DiRegistry> getInstance() {
        return instance;
    }

    @Override
    public void accept(@NonNull DiRegistry registry) {
        registry.registerFactory(ErrorReporting.class, ErrorReportingFactory.getInstance());
        registry.registerFactory(AdEventReporter.class, AdEventReporterFactory.getInstance());
    }
}
