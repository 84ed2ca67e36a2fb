/*
 * Fills VAST macro placeholders in tracking URLs: error URLs get an error code, playhead,
 * timestamp, cache buster and asset URI, and event URLs get the same minus the error code. Every
 * inserted value is URL-encoded through PlayerModule.urlEncode, and String.replace swaps every
 * occurrence of a placeholder. The timestamp and cache buster are drawn from the injected
 * DateFormatUtils and RandomUtils on each call.
 */
package com.smaato.sdk.video.vast.tracking;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.vast.build.VastErrorEvent;
import com.smaato.sdk.video.vast.parser.RandomUtils;
import com.smaato.sdk.video.vast.player.PlayerModule;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class MacroInjector {

    @NonNull
    private final PlayerModule uriUtils;
    @NonNull
    private final DateFormatUtils dateFormatUtils;
    @NonNull
    private final RandomUtils randomUtils;

    public MacroInjector(@NonNull PlayerModule uriUtils,
                         @NonNull DateFormatUtils dateFormatUtils,
                         @NonNull RandomUtils randomUtils) {
        this.uriUtils = Objects.requireNonNull(uriUtils,
                "Parameter uriUtils cannot be null for MacroInjector");
        this.dateFormatUtils = Objects.requireNonNull(dateFormatUtils,
                "Parameter dateFormatUtils cannot be null for MacroInjector");
        this.randomUtils = Objects.requireNonNull(randomUtils,
                "Parameter randomUtils cannot be null for MacroInjector");
    }

    @NonNull
    final String injectErrorMacros(@NonNull String url, @NonNull VastErrorEvent errorEvent) {
        return url.replace("[ERRORCODE]", PlayerModule.urlEncode(String.valueOf(errorEvent.type)))
                .replace("[CONTENTPLAYHEAD]",
                        PlayerModule.urlEncode(DateFormatUtils.formatContentPlayhead(errorEvent.timeMillis)))
                .replace("[TIMESTAMP]", PlayerModule.urlEncode(dateFormatUtils.currentTimestamp()))
                .replace("[CACHEBUSTING]", PlayerModule.urlEncode(randomUtils.generateCacheBuster()))
                .replace("[ASSETURI]", errorEvent.message != null ? PlayerModule.urlEncode(errorEvent.message) : "");
    }

    @NonNull
    final String injectEventMacros(@NonNull com.smaato.sdk.video.vast.model.TrackingEvent trackingEvent,
                                   @NonNull MacroParams macroParams) {
        // [ERRORCODE] is not handled here, so an event URL that carries it keeps the raw
        // placeholder.
        return trackingEvent.url
                .replace("[CONTENTPLAYHEAD]",
                        PlayerModule.urlEncode(DateFormatUtils.formatContentPlayhead(macroParams.contentPlayhead)))
                .replace("[TIMESTAMP]", PlayerModule.urlEncode(dateFormatUtils.currentTimestamp()))
                .replace("[CACHEBUSTING]", PlayerModule.urlEncode(randomUtils.generateCacheBuster()))
                .replace("[ASSETURI]", PlayerModule.urlEncode(macroParams.assetUri));
    }

    @NonNull
    final Set<String> injectEventMacrosToSet(@NonNull Collection<String> urls, @NonNull MacroParams macroParams) {
        // Results go into a HashSet, so inputs whose filled-in forms are equal collapse into one
        // entry, for example duplicate URLs with no [CACHEBUSTING] or [TIMESTAMP] slot.
        final Set<String> injectedUrls = new HashSet<>(urls.size());
        for (String url : urls) {
            // The timestamp and cache buster are computed anew for each URL, so URLs in one batch
            // can carry different values.
            injectedUrls.add(url.replace("[CONTENTPLAYHEAD]",
                    PlayerModule.urlEncode(DateFormatUtils.formatContentPlayhead(macroParams.contentPlayhead)))
                    .replace("[TIMESTAMP]", PlayerModule.urlEncode(dateFormatUtils.currentTimestamp()))
                    .replace("[CACHEBUSTING]", PlayerModule.urlEncode(randomUtils.generateCacheBuster()))
                    .replace("[ASSETURI]", PlayerModule.urlEncode(macroParams.assetUri)));
        }
        return injectedUrls;
    }
}
