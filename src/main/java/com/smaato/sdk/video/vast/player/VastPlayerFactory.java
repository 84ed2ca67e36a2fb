/*
 * Builds the AdTrackingController for one ad: createPlayer makes a ClickHandler for the ad's video
 * URL, a VastTrackingBeacons from the injected VastTrackingFactory and a VastEventTracker from the
 * injected VastTrackingProcessor. It then passes these, with the logger, ad, error tracker and
 * silence flag, into a new controller. The link resolver and both tracking sources are shared
 * across calls, while each call creates new per-ad objects.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.deeplink.LinkResolver;
import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.VastAd;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.VastTrackingBeacons;
import com.smaato.sdk.video.vast.tracking.VastTrackingFactory;
import com.smaato.sdk.video.vast.tracking.VastTrackingProcessor;

class VastPlayerFactory {

    @NonNull
    private final LinkResolver linkResolver;

    @NonNull
    private final VastTrackingProcessor progressTracker;

    @NonNull
    private final VastTrackingFactory viewabilityTracker;

    /**
     * All three collaborators are null-checked once here and reused for every ad.
     */
    VastPlayerFactory(@NonNull LinkResolver linkResolver,
                      @NonNull VastTrackingProcessor progressTracker,
                      @NonNull VastTrackingFactory viewabilityTracker) {
        this.linkResolver = Objects.requireNonNull(linkResolver);
        this.progressTracker = Objects.requireNonNull(progressTracker);
        this.viewabilityTracker = Objects.requireNonNull(viewabilityTracker);
    }

    @NonNull
    final AdTrackingController createPlayer(@NonNull Logger logger,
                                            @NonNull VastAd vastModel,
                                            @NonNull SomaApiContext somaApiContext,
                                            @NonNull VastErrorTracker errorTracker,
                                            boolean isVideoSilent) {
        // The click handler is tied to vastModel.video.url, so an ad without a video element
        // throws NullPointerException here, before any tracker is built.
        final ClickHandler clickHandler = new ClickHandler(logger, somaApiContext, linkResolver, vastModel.video.url);
        final VastTrackingBeacons viewabilityManager = viewabilityTracker.create(vastModel, somaApiContext);
        final VastEventTracker progressManager = progressTracker.process(vastModel, somaApiContext);
        return new AdTrackingController(
                logger,
                vastModel,
                errorTracker,
                progressManager,
                viewabilityManager,
                clickHandler,
                isVideoSilent
        );
    }
}
