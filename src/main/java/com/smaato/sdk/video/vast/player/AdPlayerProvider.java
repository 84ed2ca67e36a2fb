/*
 * Builds a VAST video player and reports it to a callback as either an AdContentViewFactory or an
 * Exception. providePlayer first has the player factory create an AdTrackingController for the ad,
 * then passes it to the PlayerInitializer. The initializer's outcome goes through ResultForwarder,
 * which pairs a ready player with this provider's viewFactory. When the callback runs depends on
 * the initializer, not on this method.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.VastAd;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;

import static com.smaato.sdk.core.util.Objects.requireNonNull;

public class AdPlayerProvider {
    @NonNull
    private final VastPlayerFactory playerFactory;

    /**
     * Package-visible because ResultForwarder reads it to build each AdContentViewFactory.
     */
    @NonNull
    final PlayerViewFactory viewFactory;

    @NonNull
    private final PlayerInitializer initializer;

    AdPlayerProvider(@NonNull PlayerViewFactory playerViewFactory,
                     @NonNull VastPlayerFactory playerFactory,
                     @NonNull PlayerInitializer initializer) {
        this.viewFactory = requireNonNull(playerViewFactory);
        this.playerFactory = requireNonNull(playerFactory);
        this.initializer = requireNonNull(initializer);
    }

    public final void providePlayer(@NonNull Logger logger,
                                    @NonNull SomaApiContext apiContext,
                                    @NonNull VastAd vastAd,
                                    @NonNull VastErrorTracker errorTracker,
                                    @NonNull NonNullConsumer<Either<AdContentViewFactory, Exception>> callback,
                                    boolean videoStartOnPlayerReady,
                                    boolean isClickable) {
        requireNonNull(logger);
        requireNonNull(apiContext);
        requireNonNull(vastAd);
        requireNonNull(errorTracker);
        requireNonNull(callback);

        // The isClickable flag is fixed into the controller here, while videoStartOnPlayerReady
        // goes only to the initializer.
        final AdTrackingController controller = playerFactory
                .createPlayer(logger, vastAd, apiContext, errorTracker, isClickable);

        initializer.start(logger, apiContext, vastAd, controller, errorTracker,
                ResultForwarder.of(this, logger, callback),
                videoStartOnPlayerReady);
    }
}
