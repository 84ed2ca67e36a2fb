/*
 * A Consumer that casts each received view to BannerView and passes it, with the host captured at
 * creation, to BannerAdHost.bindView.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class BannerViewBinder implements Consumer {
    private final BannerAdHost widget;

    private BannerViewBinder(BannerAdHost widget) {
        this.widget = widget;
    }

    public static Consumer create(BannerAdHost widget) {
        return new BannerViewBinder(widget);
    }

    @Override
    public final void accept(Object view) {
        BannerAdHost.bindView(this.widget, (BannerView) view);
    }
}
