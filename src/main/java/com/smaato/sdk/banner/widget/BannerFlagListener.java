/*
 * Adapts a change notifier listener to the host: each emitted value is cast to Boolean and
 * forwarded, with the host given at creation, to BannerAdHost.onBannerVisibilityChanged.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.notifier.ChangeNotifier;

final class BannerFlagListener implements ChangeNotifier.Listener {
    private final BannerAdHost widget;

    private BannerFlagListener(BannerAdHost widget) {
        this.widget = widget;
    }

    public static ChangeNotifier.Listener create(BannerAdHost widget) {
        return new BannerFlagListener(widget);
    }

    @Override
    public final void onNextValue(Object value) {
        BannerAdHost.onBannerVisibilityChanged(widget, (Boolean) value);
    }
}
