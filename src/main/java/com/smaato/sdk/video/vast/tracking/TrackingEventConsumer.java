/*
 * Wraps a single tracking event as a consumer that appends that event to whatever linked list it
 * is given, so the event can be added through a consumer callback instead of a direct call.
 */
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.TrackingEvent;

import java.util.LinkedList;

final class TrackingEventConsumer implements Consumer<LinkedList<TrackingEvent>> {

    private final TrackingEvent trackingEvent;

    private TrackingEventConsumer(TrackingEvent trackingEvent) {
        this.trackingEvent = trackingEvent;
    }

    @Override
    public final void accept(LinkedList<TrackingEvent> trackingEvents) {
        trackingEvents.add(trackingEvent);
    }

    public static Consumer<LinkedList<TrackingEvent>> create(TrackingEvent trackingEvent) {
        return new TrackingEventConsumer(trackingEvent);
    }
}
