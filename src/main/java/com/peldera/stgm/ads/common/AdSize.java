/*
 * Reads screen metrics for sizing ads. density is taken once from the system resources when the
 * class loads, while orientation and pixel sizes are read from AppStart.mApp on each call, so they
 * follow rotation.
 */
package com.peldera.stgm.ads.common;

import android.content.res.Resources;

import com.peldera.stgm.plugin.AppStart;

/**
 * The screen's size, density and orientation.
 */
public class AdSize {
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    public static int getOrientation() {
        return AppStart.mApp.getResources().getConfiguration().orientation;
    }

    public static int getWidthPixels() {
        return AppStart.mApp.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels() {
        return AppStart.mApp.getResources().getDisplayMetrics().heightPixels;
    }
}
