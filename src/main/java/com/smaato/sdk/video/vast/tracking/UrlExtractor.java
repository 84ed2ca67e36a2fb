/*
 * Maps a VastTrackingUrl to its url string. Since it holds no state, one shared instance serves
 * all of VastTrackingFactory's Iterables.map calls.
 */
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.video.vast.model.VastTrackingUrl;

final class UrlExtractor implements Function<VastTrackingUrl, String> {

    private static final UrlExtractor INSTANCE = new UrlExtractor();

    private UrlExtractor() {
    }

    public static Function<VastTrackingUrl, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public final String apply(VastTrackingUrl vastTrackingUrl) {
        return vastTrackingUrl.url;
    }
}
