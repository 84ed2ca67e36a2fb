/*
 * Runnable that stores a t and an int and forwards both to t.access$9200 when run; build it with
 * a().
 */
package com.smaato.sdk.banner.widget;

final class af implements Runnable {
    private final t a;
    private final int b;

    private af(t bannerAdHost, int value) {
        this.a = bannerAdHost;
        this.b = value;
    }

    @Override
    public final void run() {
        t.access$9200(a, b);
    }

    public static Runnable a(t bannerAdHost, int value) {
        return new af(bannerAdHost, value);
    }

}
