/*
 * Consumer of t that passes its captured t.b first, then the t it receives, to the static
 * BannerView.access$6400.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class c implements Consumer<t> {
    private final t.b a;

    private c(t.b event) {
        this.a = event;
    }

    @Override
    public final void accept(t controller) {
        BannerView.access$6400(a, controller);
    }

    public static Consumer<t> a(t.b event) {
        return new c(event);
    }

}
