/*
 * Runnable that calls BannerView.access$7100 on its captured BannerView; create it through a().
 */
package com.smaato.sdk.banner.widget;

final class q implements Runnable {
    private final BannerView a;

    private q(BannerView bannerView) {
        this.a = bannerView;
    }

    @Override
    public final void run() {
        BannerView.access$7100(a);
    }

    public static Runnable a(BannerView bannerView) {
        return new q(bannerView);
    }
}
