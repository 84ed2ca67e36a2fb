/*
 * Holds one shared log tag used by three static helpers that log at info, warning and error level,
 * plus string keys; the last three name the extras MainActivity puts on the notification service
 * intent.
 */
package com.zenvetix.realpunch.free;

import android.util.Log;

public class Debug
{
    public static final String TAG = "Unity android";
    public static void Log(String log)
    {
        Log.i(TAG, log);
    }

    public static void Warning(String log)
    {
        Log.w(TAG, log);
    }

    public static void Error(String log)
    {
        Log.e(TAG, log);
    }


    public static final String PowerStrengthPs = "PowerStrengthPs";

    public static final String PhysicalKey = "PowerStrength";

    public static final String TitleKey = "GameTitle";
    public static final String LeaveGameForLongTimeKey = "LeaveGameForLongTimeKey";
    public static final String LeaveGameForOneDayKey = "LeaveGameForOneDayKey";
}
