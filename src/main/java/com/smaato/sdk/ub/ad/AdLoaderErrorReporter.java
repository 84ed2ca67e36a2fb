/*
 * Turns ad loader failures into error reports. report maps each AdLoader.Error onto an
 * AdErrorCode, has AdEventReporter build a report from that code, the API context and the received
 * time, and hands the report to ErrorReportSender. ErrorReportingFactory builds this class from
 * the DI container.
 */
package com.smaato.sdk.ub.ad;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.ErrorReporting;
import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.ub.errorreporter.ErrorReportSender;

final class AdLoaderErrorReporter implements ErrorReporting {

    @NonNull
    private final ErrorReportSender errorReporter;

    @NonNull
    private final AdEventReporter eventReporter;

    AdLoaderErrorReporter(@NonNull ErrorReportSender errorReporter,
                          @NonNull AdEventReporter eventReporter) {
        this.errorReporter = Objects.requireNonNull(errorReporter);
        this.eventReporter = eventReporter;
    }

    @Override
    public void report(@NonNull SomaApiContext context, @NonNull AdLoader.Error error, long receivedTime) {
        final AdErrorCode errorCode;

        // Several loader errors collapse onto one code. For example, NO_AD and API both become
        // AD_DAMAGED_CREATIVE, and BAD_REQUEST becomes AD_WRONG_TYPE.
        switch (error) {
            case NO_AD:
            case PRESENTER_BUILDER_GENERIC:
            case INVALID_RESPONSE:
            case API:
                errorCode = AdErrorCode.AD_DAMAGED_CREATIVE;
                break;
            case CONFIGURATION_ERROR:
            case BAD_REQUEST:
                errorCode = AdErrorCode.AD_WRONG_TYPE;
                break;
            case CREATIVE_RESOURCE_EXPIRED:
                errorCode = AdErrorCode.AD_FAILED_CACHE_ACCESS;
                break;
            case TTL_EXPIRED:
                errorCode = AdErrorCode.AD_EXPIRED_CACHE;
                break;
            // Any error not listed here is dropped: no report is built or sent.
            default:
                return;
        }

        errorReporter.send(eventReporter.createErrorReport(errorCode, context, receivedTime));
    }
}
