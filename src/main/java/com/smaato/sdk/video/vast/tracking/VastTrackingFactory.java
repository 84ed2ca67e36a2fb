/*
 * Builds a VastTrackingBeacons for one VAST ad by collecting the ad's beacon URLs into a map keyed
 * by BeaconEvent and wrapping that map in a new TrackingUrlStore. Every instance create returns
 * shares the logger, BeaconTracker, MacroInjector and executor given to the constructor. Each
 * returned instance has its own store, and so its own fired state.
 */
package com.smaato.sdk.video.vast.tracking;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.trackers.BeaconTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Iterables;
import com.smaato.sdk.core.util.collections.Sets;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.video.vast.model.BeaconEvent;
import com.smaato.sdk.video.vast.model.VastAd;
import com.smaato.sdk.video.vast.model.VastCompanion;
import com.smaato.sdk.video.vast.model.VastIcon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastTrackingUrl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public class VastTrackingFactory {

    private static void addEvent(@NonNull Map<BeaconEvent, Set<String>> result, @NonNull BeaconEvent key,
                                 @NonNull Iterable<String> urls) {

        // Each BeaconEvent may be added only once. create adds its six distinct keys at most once
        // each, so this guard cannot trip from there.
        if (result.containsKey(key)) {
            throw new IllegalArgumentException(
                    String.format("beaconsEventsMap already contains %s event", key));
        }

        // Sets.toSet collapses the URL list into a set, which is wrapped as unmodifiable so the
        // stored value cannot be changed through the map.
        result.put(key, Collections.unmodifiableSet(Sets.toSet(urls)));
    }

    @NonNull
    private final BeaconTracker beaconTracker;
    @NonNull
    private final MacroInjector macroInjector;
    @NonNull
    private final Logger logger;
    @NonNull
    private final ExecutorService executor;
    @NonNull
    private final Function<VastTrackingUrl, String> urlExtractor = UrlExtractor.getInstance();

    public VastTrackingFactory(
            @NonNull Logger logger,
            @NonNull BeaconTracker beaconTracker,
            @NonNull MacroInjector macroInjector,
            @NonNull ExecutorService executor) {
        this.logger = Objects.requireNonNull(logger);
        this.beaconTracker = Objects.requireNonNull(beaconTracker);
        this.macroInjector = Objects.requireNonNull(macroInjector);
        this.executor = Objects.requireNonNull(executor);
    }

    @NonNull
    public final VastTrackingBeacons create(@NonNull VastAd vastAd, @NonNull SomaApiContext somaApiContext) {
        final Map<BeaconEvent, Set<String>> beaconsEventsMap = new HashMap<>();

        // Impressions are always added, so this key is present even when the list is empty. The
        // other keys appear only when their parts of the ad are non-null.
        addEvent(beaconsEventsMap, BeaconEvent.SMAATO_IMPRESSION,
                Iterables.map(vastAd.impressions, urlExtractor));

        if (vastAd.viewableImpression != null) {
            addEvent(beaconsEventsMap, BeaconEvent.SMAATO_VIEWABLE_IMPRESSION,
                    vastAd.viewableImpression.viewableUrls);
        }

        // mediaFile is dereferenced without a check, so vastAd.mediaFile must be non-null.
        final MediaFile mediaFile = vastAd.mediaFile;
        if (mediaFile.videoClicks != null) {
            addEvent(beaconsEventsMap, BeaconEvent.SMAATO_VIDEO_CLICK_TRACKING,
                    Iterables.map(mediaFile.videoClicks.clickTrackings, urlExtractor));
        }

        final VastIcon icon = mediaFile.icon;
        if (icon != null) {
            if (icon.iconClicks != null) {
                addEvent(beaconsEventsMap, BeaconEvent.SMAATO_ICON_CLICK_TRACKING,
                        Iterables.map(icon.iconClicks.clickTrackings, urlExtractor));
            }
            // View trackings are added whenever an icon exists, even when iconClicks is null.
            addEvent(beaconsEventsMap, BeaconEvent.SMAATO_ICON_VIEW_TRACKING,
                    icon.iconViewTrackings);
        }

        final VastCompanion vastCompanion = vastAd.companion;
        if (vastCompanion != null) {
            addEvent(beaconsEventsMap, BeaconEvent.SMAATO_COMPANION_CLICK_TRACKING,
                    Iterables.map(vastCompanion.companionClickTrackings, urlExtractor));
        }

        // unmodifiableMap accepts a map with narrower value types, which widens Set<String> to the
        // Collection<String> that the store's constructor takes.
        final Map<BeaconEvent, Collection<String>> beaconsEventsUnmodifiableMap =
                Collections
                        .unmodifiableMap(beaconsEventsMap);

        final TrackingUrlStore trackingUrlStore = new TrackingUrlStore(beaconsEventsUnmodifiableMap);

        return new VastTrackingBeacons(logger,
                somaApiContext,
                beaconTracker,
                macroInjector,
                trackingUrlStore,
                executor);
    }
}
