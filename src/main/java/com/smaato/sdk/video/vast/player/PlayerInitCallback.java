/*
 * Completes player setup once video data has loaded: a failed load is passed straight to the outer
 * callback, while a successful one yields a PlayerEventListener that is combined with freshly
 * built icon and companion views and a new state machine into a VastPlayerController. The widget
 * creators, visibility tracker creator and state machine factory are read from the
 * PlayerInitializer that created this callback. Each onResult call delivers exactly one Either to
 * the outer callback, holding either the controller or the exception.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.video.fi.ResultCallback;
import com.smaato.sdk.video.vast.model.VastAd;
import com.smaato.sdk.video.vast.widget.element.VastElement;

final class PlayerInitCallback implements ResultCallback {

    private final PlayerInitializer playerInitializer;
    private final Logger logger;
    private final SomaApiContext context;
    private final VastAd vastModel;
    private final AdTrackingController player;
    private final ResultCallback callback;

    private PlayerInitCallback(PlayerInitializer playerInitializer,
                               Logger logger,
                               SomaApiContext context,
                               VastAd vastModel,
                               AdTrackingController player,
                               ResultCallback callback) {
        this.playerInitializer = playerInitializer;
        this.logger = logger;
        this.context = context;
        this.vastModel = vastModel;
        this.player = player;
        this.callback = callback;
    }

    public static ResultCallback create(PlayerInitializer playerInitializer,
                                        Logger logger,
                                        SomaApiContext context,
                                        VastAd vastModel,
                                        AdTrackingController player,
                                        ResultCallback callback) {
        return new PlayerInitCallback(playerInitializer, logger, context, vastModel, player, callback);
    }

    @Override
    public final void onResult(Object videoDataResult) {
        // The cast is unchecked, so the payload's element types are only verified when its left or
        // right value is used.
        final Either<PlayerEventListener, Exception> value = (Either<PlayerEventListener, Exception>) videoDataResult;
        final Exception exception = value.right();
        // The error path wins: view creation and the state machine below are skipped entirely when
        // an exception is present.
        if (exception != null) {
            callback.onResult(Either.right(exception));
            return;
        }

        // With no exception the left value must be present; a null here throws instead of building
        // a controller.
        final PlayerEventListener controller = Objects.requireNonNull(value.left());
        // The icon view is built from the ad's video element, the companion view from the whole
        // ad.
        final VastElement iconView = playerInitializer.iconViewCreator.createView(logger, vastModel.video, context);
        final VastElement companionView = playerInitializer.companionViewCreator.createView(logger, vastModel, context);

        // A new state machine per ad, so its companion-dependent transitions match this vastModel.
        final StateMachine<VideoEvent, PlayerAction> stateMachine = playerInitializer.stateMachineFactory.createStateMachine(vastModel);
        // The controller shares the AdTrackingController passed in at creation and the
        // initializer's visibility tracker creator.
        callback.onResult(Either.left(new VastPlayerController(
                logger,
                player,
                playerInitializer.visibilityTrackerCreator,
                companionView,
                iconView,
                controller,
                stateMachine
        )));
    }
}
