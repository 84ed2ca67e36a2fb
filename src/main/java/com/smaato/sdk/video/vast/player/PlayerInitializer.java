/*
 * Starts building a VastPlayerController for one ad: start checks its inputs, asks the
 * PlaybackController to load the ad's video, and hands over a PlayerInitCallback that finishes the
 * build with the widgets and factories held here. The caller's callback receives its result,
 * either a controller or an Exception, only through that PlayerInitCallback. The initializer holds
 * no per-ad state, so one instance can start several ads.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.tracker.VisibilityTrackerCreator;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.fi.ResultCallback;
import com.smaato.sdk.video.vast.model.VastAd;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.widget.companion.CompanionWidget;
import com.smaato.sdk.video.vast.widget.icon.IconWidget;

class PlayerInitializer {

    @NonNull
    private final PlaybackController videoDataProvider;

    /**
     * Package-visible together with the next three fields because PlayerInitCallback reads them
     * directly once loading succeeds.
     */
    @NonNull
    final CompanionWidget companionViewCreator;

    @NonNull
    final IconWidget iconViewCreator;

    @NonNull
    final VisibilityTrackerCreator visibilityTrackerCreator;

    @NonNull
    final PlayerStateMachineFactory stateMachineFactory;

    /**
     * Every dependency is null-checked once here, so later code reads the fields without further
     * checks.
     */
    PlayerInitializer(@NonNull PlaybackController videoDataProvider,
                      @NonNull CompanionWidget companionViewCreator,
                      @NonNull IconWidget iconViewCreator,
                      @NonNull VisibilityTrackerCreator visibilityTrackerCreator,
                      @NonNull PlayerStateMachineFactory stateMachineFactory) {
        this.videoDataProvider = Objects.requireNonNull(videoDataProvider);
        this.companionViewCreator = Objects.requireNonNull(companionViewCreator);
        this.iconViewCreator = Objects.requireNonNull(iconViewCreator);
        this.visibilityTrackerCreator = Objects.requireNonNull(visibilityTrackerCreator);
        this.stateMachineFactory = Objects.requireNonNull(stateMachineFactory);
    }

    final void start(@NonNull Logger logger,
                     @NonNull SomaApiContext somaApiContext,
                     @NonNull VastAd vastModel,
                     @NonNull AdTrackingController adTrackingController,
                     @NonNull VastErrorTracker errorTracker,
                     @NonNull ResultCallback<Either<VastPlayerController, Exception>> callback,
                     boolean isVideoSilent) {
        // These four arguments fail fast before any loading begins; vastModel is dereferenced for
        // its video below, so a null ad also fails before the loader is called.
        Objects.requireNonNull(logger);
        Objects.requireNonNull(somaApiContext);
        Objects.requireNonNull(adTrackingController);
        Objects.requireNonNull(callback);
        // isVideoSilent goes only to the loader; the callback receives this initializer so it can
        // reach the widget creators and the state machine factory.
        videoDataProvider.loadVideoData(
                logger,
                vastModel.video,
                errorTracker,
                PlayerInitCallback.create(
                        this,
                        logger,
                        somaApiContext,
                        vastModel,
                        adTrackingController,
                        callback
                ),
                isVideoSilent
        );
    }
}
