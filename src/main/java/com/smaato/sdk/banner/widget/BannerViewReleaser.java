/*
 * A shared Consumer that casts its argument to BannerView and hands it to
 * BannerAdHost.releaseBannerView; getInstance always returns the same instance.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class BannerViewReleaser implements Consumer {
    private static final BannerViewReleaser instance = new BannerViewReleaser();

    private BannerViewReleaser() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(Object view) {
        BannerAdHost.releaseBannerView((BannerView) view);
    }
}
