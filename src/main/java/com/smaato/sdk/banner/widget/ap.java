/*
 * Stateless Consumer that calls d() on every BannerView passed to it; a() always returns the same
 * shared instance.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class ap implements Consumer<BannerView> {

    private static final ap a = new ap();

    private ap() {
    }

    @Override
    public final void accept(BannerView bannerView) {
        bannerView.d();
    }

    public static Consumer<BannerView> a() {
        return a;
    }
}
