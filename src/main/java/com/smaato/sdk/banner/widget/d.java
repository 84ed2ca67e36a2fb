/*
 * Runnable that calls BannerView.access$7600 on its captured BannerView; create it through a().
 */
package com.smaato.sdk.banner.widget;

final class d implements Runnable {
    private final BannerView a;

    private d(BannerView bannerView) {
        this.a = bannerView;
    }

    @Override
    public final void run() {
        BannerView.access$7600(a);
    }

    public static Runnable a(BannerView bannerView) {
        return new d(bannerView);
    }
}
