/*
 * Runnable that captures a t and a boolean and hands both to t.access$8400 when run, built via
 * a().
 */
package com.smaato.sdk.banner.widget;

final class ac implements Runnable {
    private final t a;
    private final boolean b;

    private ac(t bannerAdHost, boolean flag) {
        this.a = bannerAdHost;
        this.b = flag;
    }

    @Override
    public final void run() {
        t.access$8400(a, b);
    }

    public static Runnable a(t bannerAdHost, boolean flag) {
        return new ac(bannerAdHost, flag);
    }
}
