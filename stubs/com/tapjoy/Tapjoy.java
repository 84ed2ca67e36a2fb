// Stand-in for Tapjoy (the ad network is not rebuilt): the connection. connect
// answers on the main looper: an empty key fails, any other connects. The consent settings are
// kept; the activity's start and stop are logged under the tag "Tapjoy".
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Hashtable;

public class Tapjoy {
    static Activity activity;
    static String userConsent;
    static boolean subjectToGDPR;
    private static boolean connected;

    public static void setUserConsent(String consent) {
        userConsent = consent;
    }

    public static void subjectToGDPR(boolean gdprApplicable) {
        subjectToGDPR = gdprApplicable;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void connect(Context context, final String sdkKey, Hashtable<String, Object> flags,
                               final TJConnectListener listener) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only an empty key fails in this stub; the real Tapjoy connect reaches Tapjoy's
                // servers before answering.
                connected = !TextUtils.isEmpty(sdkKey);
                if (connected) {
                    listener.onConnectSuccess();
                } else {
                    listener.onConnectFailure();
                }
            }
        });
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    public static void onActivityStart(Activity current) {
        Log.i("Tapjoy", "onActivityStart " + current.getClass().getSimpleName());
    }

    public static void onActivityStop(Activity current) {
        Log.i("Tapjoy", "onActivityStop " + current.getClass().getSimpleName());
    }
}
