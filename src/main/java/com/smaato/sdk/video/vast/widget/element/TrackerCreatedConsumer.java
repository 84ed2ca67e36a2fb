/*
 * Consumer used by show. Given the attached VastElementView, it asks the owner's trackerCreator
 * for a tracker whose listener is a new VisibilityHappenListener, and stores that tracker in the
 * owner's visibilityTracker field.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

final class TrackerCreatedConsumer implements Consumer {

    private final BaseVastElement owner;

    private TrackerCreatedConsumer(BaseVastElement owner) {
        this.owner = owner;
    }

    public static Consumer create(BaseVastElement owner) {
        return new TrackerCreatedConsumer(owner);
    }

    @Override
    public final void accept(Object obj) {
        owner.visibilityTracker = owner.trackerCreator.createTracker((VastElementView) obj,
                VisibilityHappenListener.create(owner));
    }
}
