/*
 * Runnable that calls t.access$9900 on its captured t; o passes one to Threads.runOnUiBlocking.
 */
package com.smaato.sdk.banner.widget;

final class ah implements Runnable {
    private final t a;

    private ah(t bannerAdHost) {
        this.a = bannerAdHost;
    }

    @Override
    public final void run() {
        t.access$9900(a);
    }

    public static Runnable a(t bannerAdHost) {
        return new ah(bannerAdHost);
    }
}
