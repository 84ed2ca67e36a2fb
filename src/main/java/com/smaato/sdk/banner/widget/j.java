/*
 * Consumer of BannerView.EventListener that forwards the captured BannerView and BannerError, then
 * the listener it receives, to BannerView.access$7500, in that order.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class j implements Consumer<BannerView.EventListener> {
    private final BannerView a;
    private final BannerError b;

    private j(BannerView bannerView, BannerError error) {
        this.a = bannerView;
        this.b = error;
    }

    @Override
    public final void accept(BannerView.EventListener listener) {
        BannerView.access$7500(a, b, listener);
    }

    public static Consumer<BannerView.EventListener> a(BannerView bannerView, BannerError error) {
        return new j(bannerView, error);
    }
}
