/*
 * Runnable that binds a t and a BannerView and, when run, passes both to the static t.access$8300;
 * create it through a().
 */
package com.smaato.sdk.banner.widget;

final class ab implements Runnable {
    private final t a;
    private final BannerView b;

    private ab(t bannerAdHost, BannerView bannerView) {
        this.a = bannerAdHost;
        this.b = bannerView;
    }

    @Override
    public final void run() {
        t.access$8300(a, b);
    }

    public static Runnable a(t bannerAdHost, BannerView bannerView) {
        return new ab(bannerAdHost, bannerView);
    }
}
