// Stand-in for Adjust's tracker (the Adjust analytics service is not rebuilt): a tracked event is
// logged under the tag "Adjust" instead of being sent to Adjust's servers.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "trackEvent " + event.eventToken);
    }
}
