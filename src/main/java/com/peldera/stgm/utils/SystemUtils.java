package com.peldera.stgm.utils;

import com.peldera.stgm.plugin.AppStart;

public class SystemUtils {

    /** A large or extra-large screen. */
    public static boolean isPad() {
        // AppStart.mApp must be set before the first call.
        return DeviceUtil.isPad(AppStart.mApp);
    }
}
