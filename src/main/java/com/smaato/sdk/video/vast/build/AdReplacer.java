/*
 * A mapping function that swaps one specific Ad for another and leaves every other Ad unchanged,
 * for use when mapping a list of ads.
 */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.util.fi.NullableFunction;
import com.smaato.sdk.video.vast.model.Ad;

final class AdReplacer implements NullableFunction {
    private final Ad target;
    private final Ad replacement;

    private AdReplacer(Ad target, Ad replacement) {
        this.target = target;
        this.replacement = replacement;
    }

    public static NullableFunction of(Ad target, Ad replacement) {
        return new AdReplacer(target, replacement);
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    public final Object apply(Object item) {
        final Ad targetAd = target;
        final Ad replacementAd = replacement;
        // Mapping any item that is not an Ad throws ClassCastException here.
        final Ad ad = (Ad) item;
        // The comparison is by reference, so only the exact target instance is replaced; an equal
        // but distinct Ad passes through unchanged.
        return ad == targetAd ? replacementAd : ad;
    }

}
