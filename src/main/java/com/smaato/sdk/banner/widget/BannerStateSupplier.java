/*
 * Returns the host's state field each time get is called, so it reads the current value rather
 * than one captured at creation; the result may be null.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.NullableSupplier;

final class BannerStateSupplier implements NullableSupplier {
    private final BannerAdHost widget;

    private BannerStateSupplier(BannerAdHost widget) {
        this.widget = widget;
    }

    public static NullableSupplier create(BannerAdHost widget) {
        return new BannerStateSupplier(widget);
    }

    @Override
    public final Object get() {
        return widget.state;
    }
}
