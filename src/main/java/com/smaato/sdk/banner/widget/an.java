/*
 * Consumer of BannerView that passes its captured BannerAdPresenter and the view it receives to
 * t$1.access$6100; each a() call makes a new instance.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.util.fi.Consumer;

final class an implements Consumer<BannerView> {
    private final BannerAdPresenter a;

    private an(BannerAdPresenter adPresenter) {
        this.a = adPresenter;
    }

    @Override
    public final void accept(BannerView bannerView) {
        t$1.access$6100(a, bannerView);
    }

    public static Consumer<BannerView> a(BannerAdPresenter adPresenter) {
        return new an(adPresenter);
    }

}
