package com.peldera.stgm.utils;

import android.content.res.Configuration;

import com.peldera.stgm.plugin.AppStart;

public class SystemUtils {

    /** A large or extra-large screen. */
    public static boolean isPad() {
        int size = AppStart.mApp.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
