/*
 * Consumer of t that passes its captured AutoReloadInterval first, then the t it receives, to
 * BannerView.access$6500; each a() call builds a new one.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.core.util.fi.Consumer;

final class m implements Consumer<t> {
    private final AutoReloadInterval a;

    private m(AutoReloadInterval interval) {
        this.a = interval;
    }

    @Override
    public final void accept(t instance) {
        BannerView.access$6500(a, instance);
    }

    public static Consumer<t> a(AutoReloadInterval interval) {
        return new m(interval);
    }
}
