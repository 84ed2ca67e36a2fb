/*
 * Turns a map of presenter classes to their modules into a DiRegistry for unified bidding, and
 * works out which of the image, rich media and video formats each module supports. createRegistry
 * leaves all registration to RegistryConsumer. BidManagerProviderFactory calls
 * collectSupportedFormats each time it builds a bid request manager.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.ModuleInterface;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.collections.Lists;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The class for creating container of dependencies for Unified Bidding module.
 * To create dependencies you must call one of the methods.
 */
public final class UnifiedBiddingModule {

    /**
     * Only these three formats are checked, so a format outside this list never appears in any
     * presenter's set.
     */
    @NonNull
    private static final List<AdFormat> supportedFormats = Lists.toImmutableListOf(
            AdFormat.STATIC_IMAGE,
            AdFormat.RICH_MEDIA,
            AdFormat.VIDEO
    );

    @NonNull
    public static DiRegistry createRegistry(
            @NonNull Map<Class<? extends AdPresenter>, ModuleInterface> modules
    ) {
        // A null map fails here, when the registry is created, instead of later when the first
        // manager is built.
        Objects.requireNonNull(modules);
        return DiRegistry.of(RegistryConsumer.of(modules));
    }

    // Maps every presenter class to the ad formats its module reports as supported.
    static Map<Class<? extends AdPresenter>, Set<AdFormat>> collectSupportedFormats(
            Logger logger,
            Map<Class<? extends AdPresenter>, ModuleInterface> modules
    ) {
        final Map<Class<? extends AdPresenter>, Set<AdFormat>> formatsByPresenter = new HashMap<>();
        for (Map.Entry<Class<? extends AdPresenter>, ModuleInterface> entry : modules.entrySet()) {
            // Every presenter gets an entry even when its module supports none of the formats; a
            // module supporting only VIDEO maps to {VIDEO}, and one supporting none maps to an
            // empty set.
            final Set<AdFormat> formats = new HashSet<>();
            for (AdFormat format : supportedFormats) {
                // Each module is asked once per format with the caller's logger, so there are
                // three calls per module.
                if (entry.getValue().isFormatSupported(format, logger)) {
                    formats.add(format);
                }
            }
            formatsByPresenter.put(entry.getKey(), formats);
        }
        return formatsByPresenter;
    }
}
