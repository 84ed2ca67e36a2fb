// Stand-in for Facebook Audience Network (the ad network is not rebuilt): a native ad drawn with
// a media view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
                                           List<View> clickableViews) {
        register(view, clickableViews, mediaView, adIconView);
    }
}
