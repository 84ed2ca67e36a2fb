/*
 * Writes the SDK's log lines to the Android log under one tag, and tells whether the host app is
 * debuggable.
 */
package com.peldera.stgm.utils;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.peldera.stgm.plugin.AppStart;

/**
 * The SDK's log. isDebug is true in a debuggable build of the game, where callers add their detail
 * logs.
 */
public class DLog {
    /**
     * Tests find the SDK's log lines by this tag.
     */
    public static final String TAG = "PelderaSDK";

    public static boolean isDebug() {
        // False until AppStart.mApp is set.
        return AppStart.mApp != null
                && (AppStart.mApp.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String cls, String method, String net, String adType, String page, String msg) {
        // Example: d("A", "load", "facebook", "native", "main", "ok") logs "A.load net=facebook
        // type=native page=main ok".
        d(cls + "." + method + " net=" + net + " type=" + adType + " page=" + page + " " + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable e) {
        // String.valueOf turns a null exception message into "null".
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
