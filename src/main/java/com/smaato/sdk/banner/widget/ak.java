/*
 * Runnable that holds a t$1 and an AdLoaderException; running it hands both to t$1.access$6400.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.AdLoaderException;

final class ak implements Runnable {
    private final t$1 a;
    private final AdLoaderException b;

    private ak(t$1 loaderListener, AdLoaderException adLoaderException) {
        this.a = loaderListener;
        this.b = adLoaderException;
    }

    @Override
    public final void run() {
        t$1.access$6400(a, b);
    }

    /**
     * Each call creates a new instance that holds its own exception.
     */
    public static Runnable a(t$1 loaderListener, AdLoaderException adLoaderException) {
        return new ak(loaderListener, adLoaderException);
    }
}
