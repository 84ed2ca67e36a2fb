/*
 * Consumer of BannerView that passes the captured BannerError, together with the view it receives,
 * to the static t$1.access$6500.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class al implements Consumer<BannerView> {
    private final BannerError a;

    private al(BannerError error) {
        this.a = error;
    }

    @Override
    public final void accept(BannerView bannerView) {
        t$1.access$6500(a, bannerView);
    }

    public static Consumer<BannerView> a(BannerError error) {
        return new al(error);
    }

}
