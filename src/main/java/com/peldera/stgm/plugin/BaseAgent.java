package com.peldera.stgm.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class BaseAgent {
    /** The game's activity, refreshed on each create and resume. */
    public static Activity currentActivity;
    /**
     * Posts work to the main thread, where views and dialogs must be touched.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
}
