package com.smaato.sdk.banner.widget;

final class r implements Runnable {

    private final BannerView a;
    private final BannerError b;

    private r(BannerView bannerView, BannerError error) {
        this.a = bannerView;
        this.b = error;
    }

    public final void run() {
        BannerView.access$7300(a, b);
    }

    public static Runnable a(BannerView bannerView, BannerError error) {
        return new r(bannerView, error);
    }

}
