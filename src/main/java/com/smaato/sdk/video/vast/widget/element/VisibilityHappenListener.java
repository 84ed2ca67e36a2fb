/*
 * Visibility listener created with each tracker in show. When onVisibilityHappen fires, it calls
 * onDone on the owner's callback, reading the field at that moment. A listener set or cleared
 * after show therefore still applies.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.tracker.VisibilityTrackerListener;
import com.smaato.sdk.core.util.Objects;

final class VisibilityHappenListener implements VisibilityTrackerListener {

    private final BaseVastElement owner;

    private VisibilityHappenListener(BaseVastElement owner) {
        this.owner = owner;
    }

    public static VisibilityTrackerListener create(BaseVastElement owner) {
        return new VisibilityHappenListener(owner);
    }

    @Override
    public final void onVisibilityHappen() {
        Objects.onNotNull(owner.callback, CallbackDismissConsumer.getInstance());
    }
}
