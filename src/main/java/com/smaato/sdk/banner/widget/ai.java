/*
 * Runnable that captures a t plus four ints and passes them to t.access$10000 when run.
 */
package com.smaato.sdk.banner.widget;

final class ai implements Runnable {
    private final t a;
    private final int b;
    private final int c;
    private final int d;
    private final int e;

    /**
     * Order is kept: first to fourth are stored as b to e and forwarded as b, c, d, e.
     */
    private ai(t bannerAdHost, int first, int second, int third, int fourth) {
        this.a = bannerAdHost;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
    }

    @Override
    public final void run() {
        t.access$10000(a, b, c, d, e);
    }

    public static Runnable a(t bannerAdHost, int first, int second, int third, int fourth) {
        return new ai(bannerAdHost, first, second, third, fourth);
    }
}
