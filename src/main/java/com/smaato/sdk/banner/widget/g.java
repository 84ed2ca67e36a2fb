/*
 * Runnable that captures a BannerView and an AdPresenter and hands both to BannerView.access$8400
 * when run; each a() call makes a new instance.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.AdPresenter;

final class g implements Runnable {
    private final BannerView a;
    private final AdPresenter b;

    private g(BannerView bannerView, AdPresenter adPresenter) {
        this.a = bannerView;
        this.b = adPresenter;
    }

    @Override
    public final void run() {
        BannerView.access$8400(a, b);
    }

    public static Runnable a(BannerView bannerView, AdPresenter adPresenter) {
        return new g(bannerView, adPresenter);
    }

}
