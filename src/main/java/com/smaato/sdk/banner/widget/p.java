/*
 * Runnable that calls BannerView.access$6600 on its captured BannerView; create it through a().
 */
package com.smaato.sdk.banner.widget;

final class p implements Runnable {
    private final BannerView a;

    private p(BannerView bannerView) {
        this.a = bannerView;
    }

    @Override
    public final void run() {
        BannerView.access$6600(a);
    }

    public static Runnable a(BannerView bannerView) {
        return new p(bannerView);
    }
}
