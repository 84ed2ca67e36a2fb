/*
 * Visibility listener whose onVisibilityHappen callback does nothing; create wraps an
 * AdTrackingController in it.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.tracker.VisibilityTrackerListener;

final class NoOpVisibilityListener implements VisibilityTrackerListener {

    private final AdTrackingController player;

    private NoOpVisibilityListener(AdTrackingController controller) {
        this.player = controller;
    }

    public static VisibilityTrackerListener create(AdTrackingController controller) {
        return new NoOpVisibilityListener(controller);
    }

    /**
     * Visibility events are swallowed here: no call reaches the stored controller.
     */
    @Override
    public final void onVisibilityHappen() {
    }
}
