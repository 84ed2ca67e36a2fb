/*
 * Sends error beacons for a VAST ad: for a given error event, MacroInjector fills the error macros
 * in each stored URL and passes the result to BeaconTracker. trackError submits straight from the
 * calling thread, without an executor or a listener. Nothing records past errors, so every call
 * sends again.
 */
package com.smaato.sdk.video.vast.tracking;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.trackers.BeaconTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.build.VastErrorEvent;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class VastErrorTracker {

    @NonNull
    private final Set<String> beaconUrls;
    @NonNull
    private final MacroInjector macroInjector;
    @NonNull
    private final Logger logger;
    @NonNull
    private final SomaApiContext apiContext;
    @NonNull
    private final BeaconTracker beaconTracker;

    public VastErrorTracker(@NonNull Logger logger,
                            @NonNull BeaconTracker beaconTracker,
                            @NonNull SomaApiContext apiContext,
                            @NonNull MacroInjector macroInjector,
                            @NonNull Collection<String> vastBeaconUrls) {
        this.logger = Objects.requireNonNull(logger);
        this.beaconTracker = Objects.requireNonNull(beaconTracker);
        this.apiContext = Objects.requireNonNull(apiContext);
        this.macroInjector = Objects.requireNonNull(macroInjector);
        // The URLs are copied into a HashSet, so each duplicate is sent once per error and later
        // changes to the caller's collection have no effect. Send order follows HashSet iteration.
        this.beaconUrls = new HashSet<>(Objects.requireNonNull(vastBeaconUrls));
    }

    public final void trackError(@NonNull VastErrorEvent errorEvent) {

        if (beaconUrls.isEmpty()) {
            logger.info(LogDomain.VAST, "Wanted to track VastError [%d], but no beacon URLs available",
                    errorEvent.type);
            return;
        }

        logger.info(LogDomain.VAST, "Tracking VastError [%d]", errorEvent.type);

        String processedUrl;
        for (String url : beaconUrls) {
            // TextUtils.isEmpty is true for null and for zero-length strings, so both are skipped
            // while the remaining URLs still go out.
            if (!TextUtils.isEmpty(url)) {
                processedUrl = macroInjector.injectErrorMacros(url, errorEvent);
                beaconTracker.trackBeaconUrl(processedUrl, apiContext);
            }
        }
    }
}
