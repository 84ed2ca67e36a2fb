// Stand-in for Appnext (the ad network is not rebuilt): its native ad object, which tells the
// SDK's version.
package com.appnext.appnextsdk.API;

import android.content.Context;

public class Native {

    public Native(Context context, String placementId) {
    }

    public String getVID() {
        return "standin";
    }
}
