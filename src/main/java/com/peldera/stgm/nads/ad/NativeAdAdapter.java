package com.peldera.stgm.nads.ad;

import android.view.View;
import android.view.ViewGroup;

public abstract class NativeAdAdapter extends AdAdapter {
    /** The layout the SDK places on the screen; bindView draws the ad into it. */
    public ViewGroup adLayout;
    /**
     * The pixel size the view gets on screen, set before bindView runs.
     */
    public int designWidth;
    public int designHeight;

    public abstract View getNativeView();

    public abstract void bindView(String page);
}
