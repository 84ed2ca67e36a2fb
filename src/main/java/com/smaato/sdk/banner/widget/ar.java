/*
 * Consumer of t.b values that forwards each one to a(t.b) on the captured t; each a() call makes a
 * new wrapper.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class ar implements Consumer<t.b> {
    private final t a;

    private ar(t controller) {
        this.a = controller;
    }

    @Override
    public final void accept(t.b event) {
        a.a(event);
    }

    public static Consumer<t.b> a(t controller) {
        return new ar(controller);
    }
}
