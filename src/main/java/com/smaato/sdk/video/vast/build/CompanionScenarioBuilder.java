/*
 * Converts a parsed Companion and its enclosing Creative into a VastCompanion, copying the
 * companion's attributes, click and tracking data across. Resources are first collected into a
 * CompanionResources, then the VastCompanion builder assembles the final object with those
 * resources and the creative. A VastBuildException from either builder is logged and turned into a
 * null result, so callers must handle null.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.exceptions.VastBuildException;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.CompanionResources;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.VastCompanion;

public class CompanionScenarioBuilder {

    @Nullable
    public static VastCompanion build(@NonNull Logger logger,
                                      @NonNull Companion companion,
                                      @NonNull Creative creative) {
        // Only the logger is null-checked up front because the catch block needs it; a null
        // companion instead fails with a NullPointerException on its first field access.
        Objects.requireNonNull(logger);
        try {
            // Only the first entry of each resource list is used. An empty list yields null for
            // that resource type, and any further entries are ignored.
            final CompanionResources resources = new CompanionResources.Builder()
                    .setStaticResource(companion.staticResources.isEmpty() ? null : companion.staticResources.get(0))
                    .setHtmlResource(companion.htmlResources.isEmpty() ? null : companion.htmlResources.get(0))
                    .setIFrameResource(companion.iFrameResources.isEmpty() ? null : companion.iFrameResources.get(0))
                    .build();

            return new VastCompanion.Builder()
                    .setResources(resources)
                    .setCreative(creative)
                    .setCompanionClickTrackings(companion.companionClickTrackings)
                    .setCompanionClickThrough(companion.companionClickThrough)
                    .setId(companion.id)
                    .setAdSlotId(companion.adSlotId)
                    .setApiFramework(companion.apiFramework)
                    .setWidth(companion.width)
                    .setHeight(companion.height)
                    .setAssetHeight(companion.assetHeight)
                    .setAssetWidth(companion.assetWidth)
                    .setExpandedHeight(companion.expandedHeight)
                    .setExpandedWidth(companion.expandedWidth)
                    .setPxRatio(companion.pxRatio)
                    .setAdParameters(companion.adParameters)
                    .setTrackingEvents(companion.trackingEvents)
                    .setAltText(companion.altText)
                    .build();
        } catch (VastBuildException vastParseException) {
            // The exception is logged rather than rethrown, so a build failure reaches the caller
            // only as a null return.
            logger.error(LogDomain.VAST, vastParseException, "Cannot build VastCompanionScenario");
        }
        // Reached only after a VastBuildException, because the try block returns on success.
        return null;
    }
}
