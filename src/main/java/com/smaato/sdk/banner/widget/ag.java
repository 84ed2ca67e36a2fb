/*
 * Runnable that calls the static t.access$9300 on its captured t; instances come from a().
 */
package com.smaato.sdk.banner.widget;

final class ag implements Runnable {
    private final t a;

    private ag(t bannerAdHost) {
        this.a = bannerAdHost;
    }

    @Override
    public final void run() {
        t.access$9300(a);
    }

    public static Runnable a(t bannerAdHost) {
        return new ag(bannerAdHost);
    }
}
