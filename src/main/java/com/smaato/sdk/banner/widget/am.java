/*
 * Stateless Consumer that calls a() on each BannerView it receives; a() hands out one shared
 * instance.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class am implements Consumer<BannerView> {

    private static final am a = new am();

    private am() {
    }

    @Override
    public final void accept(BannerView bannerView) {
        bannerView.a();
    }

    public static Consumer<BannerView> a() {
        return a;
    }
}
