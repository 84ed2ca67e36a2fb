/*
 * Runnable that captures a t, a t.b value and a KeyValuePairs, then passes all three unchanged to
 * t.access$8500 when run.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.KeyValuePairs;

final class ad implements Runnable {
    private final t a;
    private final t.b b;
    private final KeyValuePairs c;

    private ad(t bannerAdHost, t.b event, KeyValuePairs keyValuePairs) {
        this.a = bannerAdHost;
        this.b = event;
        this.c = keyValuePairs;
    }

    @Override
    public final void run() {
        t.access$8500(a, b, c);
    }

    /**
     * Each call builds a new instance; nothing is cached or shared.
     */
    public static Runnable a(t bannerAdHost, t.b event, KeyValuePairs keyValuePairs) {
        return new ad(bannerAdHost, event, keyValuePairs);
    }
}
