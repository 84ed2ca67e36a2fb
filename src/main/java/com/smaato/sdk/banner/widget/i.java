/*
 * Consumer of BannerView.EventListener that passes its captured BannerView and the listener it
 * receives to BannerView.access$7700; each a() call makes a new instance.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class i implements Consumer<BannerView.EventListener> {
    private final BannerView a;

    private i(BannerView bannerView) {
        this.a = bannerView;
    }

    @Override
    public final void accept(BannerView.EventListener listener) {
        BannerView.access$7700(a, listener);
    }

    public static Consumer<BannerView.EventListener> a(BannerView bannerView) {
        return new i(bannerView);
    }
}
