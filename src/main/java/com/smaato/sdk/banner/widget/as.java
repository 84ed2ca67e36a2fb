/*
 * Stateless Consumer that calls b() on each BannerView it gets; a() returns the single shared
 * instance.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class as implements Consumer<BannerView> {

    private static final as a = new as();

    private as() {
    }

    @Override
    public final void accept(BannerView bannerView) {
        bannerView.b();
    }

    public static Consumer<BannerView> a() {
        return a;
    }
}
