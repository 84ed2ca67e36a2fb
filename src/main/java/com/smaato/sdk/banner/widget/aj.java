/*
 * Runnable that holds a t$1 and a BannerAdPresenter and, when run, passes both to the static
 * t$1.access$6000; the private constructor leaves a() as the only way to build one.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.BannerAdPresenter;

final class aj implements Runnable {
    private final t$1 a;
    private final BannerAdPresenter b;

    private aj(t$1 loaderListener, BannerAdPresenter adPresenter) {
        this.a = loaderListener;
        this.b = adPresenter;
    }

    @Override
    public final void run() {
        t$1.access$6000(a, b);
    }

    public static Runnable a(t$1 loaderListener, BannerAdPresenter adPresenter) {
        return new aj(loaderListener, adPresenter);
    }
}
