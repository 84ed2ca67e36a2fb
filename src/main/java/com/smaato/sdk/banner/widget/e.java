/*
 * Runnable that calls BannerView.access$8100 on its captured BannerView; create it through a().
 */
package com.smaato.sdk.banner.widget;

final class e implements Runnable {
    private final BannerView a;

    private e(BannerView bannerView) {
        this.a = bannerView;
    }

    @Override
    public final void run() {
        BannerView.access$8100(a);
    }

    public static Runnable a(BannerView bannerView) {
        return new e(bannerView);
    }
}
