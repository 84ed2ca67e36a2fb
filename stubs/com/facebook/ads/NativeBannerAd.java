// Stand-in for Facebook Audience Network (the ad network is not rebuilt): a native banner ad,
// drawn without a media view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, AdIconView adIconView, List<View> clickableViews) {
        register(view, clickableViews, adIconView);
    }
}
