/*
 * Stateless Consumer that calls c() on each BannerView it gets; a() returns the single shared
 * instance.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class at implements Consumer<BannerView> {

    private static final at a = new at();

    private at() {
    }

    @Override
    public final void accept(BannerView bannerView) {
        bannerView.c();
    }

    public static Consumer<BannerView> a() {
        return a;
    }
}
