/*
 * Converts dp to pixels and classifies screen size from the context's resources.
 */
package com.peldera.stgm.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 and
        // becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A large or extra-large screen. */
    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Size classes are ordered, so both large and extra-large pass.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
