/*
 * A shared Consumer that casts its argument to BannerView and hands it to
 * BannerAdHost.cleanBannerView; getInstance always returns the same instance.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class BannerViewCleaner implements Consumer {
    private static final BannerViewCleaner instance = new BannerViewCleaner();

    private BannerViewCleaner() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(Object view) {
        BannerAdHost.cleanBannerView((BannerView) view);
    }
}
