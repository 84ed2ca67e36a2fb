/*
 * A shared Supplier that returns a new Rect on every get call, so no two callers share a Rect
 * through it.
 */
package com.smaato.sdk.richmedia.ad.tracker;

import android.graphics.Rect;

import com.smaato.sdk.core.util.fi.Supplier;

final class RectSupplier implements Supplier {
    private static final RectSupplier instance = new RectSupplier();

    private RectSupplier() {
    }

    public static Supplier getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return new Rect();
    }
}
