/*
 * Consumer of t that passes a captured boolean first, then the t it receives, to
 * BannerView.access$8500; each a() call makes a new instance.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class f implements Consumer<t> {
    private final boolean a;

    private f(boolean autoRefreshEnabled) {
        this.a = autoRefreshEnabled;
    }

    @Override
    public final void accept(t controller) {
        BannerView.access$8500(a, controller);
    }

    public static Consumer<t> a(boolean autoRefreshEnabled) {
        return new f(autoRefreshEnabled);
    }
}
