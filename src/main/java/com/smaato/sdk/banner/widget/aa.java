/*
 * Runnable that keeps a t and calls its c() when run; instances come only from the static a().
 */
package com.smaato.sdk.banner.widget;

final class aa implements Runnable {
    private final t a;

    private aa(t bannerAdHost) {
        this.a = bannerAdHost;
    }

    @Override
    public final void run() {
        a.c();
    }

    public static Runnable a(t bannerAdHost) {
        return new aa(bannerAdHost);
    }
}
