/*
 * Stateless Consumer that, for each t, hands an ah wrapping that t to Threads.runOnUiBlocking; a()
 * returns the shared instance.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Consumer;

final class o implements Consumer<t> {

    private static final o a = new o();

    @Override
    public final void accept(t controller) {
        Threads.runOnUiBlocking(ah.a(controller));
    }

    private o() {
    }

    public static Consumer<t> a() {
        return a;
    }
}
