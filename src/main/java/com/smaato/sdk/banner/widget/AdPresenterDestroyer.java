/*
 * A single shared Consumer that casts its argument to AdPresenter and calls destroy on it.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.util.fi.Consumer;

final class AdPresenterDestroyer implements Consumer {
    private static final AdPresenterDestroyer instance = new AdPresenterDestroyer();

    private AdPresenterDestroyer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    /**
     * Any argument that is not an AdPresenter throws ClassCastException here.
     */
    @Override
    public final void accept(Object presenter) {
        ((AdPresenter) presenter).destroy();
    }
}
