/*
 * Keeps the tracking URLs for each beacon event and a record of which events have fired, so
 * getUrls hands out an event's URLs only until markFired is called for it. The map itself is
 * copied at construction, and the fired set is synchronized.
 */
package com.smaato.sdk.video.vast.tracking;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.BeaconEvent;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * TrackingUrlStore stores the urls of each {@link BeaconEvent} and remembers which events have been fired.
 */
final class TrackingUrlStore {
    @NonNull
    private final Map<BeaconEvent, Collection<String>> trackingUrls;
    @NonNull
    private final Set<BeaconEvent> firedTrackers = Collections.synchronizedSet(new HashSet<BeaconEvent>());

    TrackingUrlStore(@NonNull Map<BeaconEvent, Collection<String>> trackingUrls) {
        // Shallow copy: later changes to the caller's map do not alter lookups, but the URL
        // collections inside are shared.
        this.trackingUrls = new HashMap<>(Objects.requireNonNull(trackingUrls));
    }

    @NonNull
    final Set<String> getUrls(@NonNull BeaconEvent beaconEvent) {

        if (firedTrackers.contains(beaconEvent)) {
            // prevent tracking the same event multiple times
            return Collections.emptySet();
        }

        // An event with no entry and an event mapped to null both yield an empty set.
        if (!trackingUrls.containsKey(beaconEvent)) {
            return Collections.emptySet();
        }
        final Collection<String> urls = trackingUrls.get(beaconEvent);

        if (urls != null) {
            // Duplicate URLs collapse into one, and the caller gets a read-only copy.
            return Collections.unmodifiableSet(new HashSet<String>(urls));
        } else {
            return Collections.emptySet();
        }
    }

    /**
     * getUrls never marks an event itself, so callers must call this after firing or the same URLs
     * are returned again.
     */
    final void markFired(@NonNull BeaconEvent beaconEvent) {
        firedTrackers.add(beaconEvent);
    }

    final boolean isFired(@NonNull BeaconEvent beaconEvent) {
        return firedTrackers.contains(beaconEvent);
    }
}
