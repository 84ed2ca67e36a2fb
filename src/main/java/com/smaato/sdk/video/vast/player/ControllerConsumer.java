/*
 * Adapts a PlayerEventListener to the untyped Consumer interface: each accepted object is cast to
 * VideoPresenter and passed to onPresenterReady.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;

final class ControllerConsumer implements Consumer {

    private final PlayerEventListener controller;

    private ControllerConsumer(PlayerEventListener controller) {
        this.controller = controller;
    }

    public static Consumer create(PlayerEventListener controller) {
        return new ControllerConsumer(controller);
    }

    @Override
    public final void accept(Object presenter) {
        // An argument that is not a VideoPresenter fails here with ClassCastException before the
        // listener is called.
        controller.onPresenterReady((VideoPresenter) presenter);
    }
}
