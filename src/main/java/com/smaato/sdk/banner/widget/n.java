/*
 * Stateless Consumer that calls c() on each t it receives; a() returns one shared instance.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

final class n implements Consumer<t> {

    private static final n a = new n();

    private n() {
    }

    @Override
    public final void accept(t instance) {
        instance.c();
    }

    public static Consumer<t> a() {
        return a;
    }
}
