/*
 * Singleton DI factory that provides ErrorReporting as an AdLoaderErrorReporter. It combines the
 * sender obtained from ErrorReporterFactory with the container's AdEventReporter.
 */
package com.smaato.sdk.ub.ad;

import com.smaato.sdk.core.ErrorReporting;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

final class ErrorReportingFactory implements ClassFactory<ErrorReporting> {
    private static final ErrorReportingFactory instance = new ErrorReportingFactory();

    public static ClassFactory<ErrorReporting> getInstance() {
        return instance;
    }

    private ErrorReportingFactory() {
    }

    @Override
    public ErrorReporting get(DiConstructor diConstructor) {
        // Resolving AdEventReporter here requires its factory to be registered in the same
        // container.
        return new AdLoaderErrorReporter(
                com.smaato.sdk.ub.errorreporter.ErrorReporterFactory.getErrorReporterFrom(diConstructor),
                diConstructor.get(AdEventReporter.class)
        );
    }
}
