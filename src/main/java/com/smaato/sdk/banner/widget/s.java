/*
 * Consumer of t that captures four ints and, on accept, passes them in order, followed by the t it
 * receives, to the static BannerView$1.access$6000.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class s implements Consumer<t> {
    private final int a;
    private final int b;
    private final int c;
    private final int d;

    private s(int first, int second, int third, int fourth) {
        this.a = first;
        this.b = second;
        this.c = third;
        this.d = fourth;
    }

    @Override
    public final void accept(t controller) {
        BannerView$1.access$6000(a, b, c, d, controller);
    }

    /**
     * Order is kept: first to fourth are stored as a to d and forwarded as a, b, c, d ahead of the
     * t.
     */
    public static Consumer<t> a(int first, int second, int third, int fourth) {
        return new s(first, second, third, fourth);
    }
}
