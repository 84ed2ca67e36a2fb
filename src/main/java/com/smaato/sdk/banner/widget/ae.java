/*
 * NullableSupplier whose get() returns whatever t.access$9000 yields for the captured t, calling
 * it again on every get.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.NullableSupplier;

final class ae implements NullableSupplier {
    private final t a;

    private ae(t bannerAdHost) {
        this.a = bannerAdHost;
    }

    @Override
    public final Object get() {
        return t.access$9000(a);
    }

    public static NullableSupplier a(t bannerAdHost) {
        return new ae(bannerAdHost);
    }
}
