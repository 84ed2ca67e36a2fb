/*
 * SDKAgent shows interstitial adapters once AdManager finds them ready. setImageWidth skips any
 * image the layout lacks and sizes each one it finds. Example: on a screen 1080 px wide, each
 * image becomes 1080 by 565 px.
 */
package com.peldera.stgm.nads.ad;

import android.view.View;
import android.view.ViewGroup;

import com.peldera.stgm.R;
import com.peldera.stgm.ads.common.AdSize;

public abstract class InterstitialAdAdapter extends AdAdapter {

    public abstract void show(String page);

    /** Sizes the images of a portrait layout to the screen's width, at the wide image's 1.91:1. */
    public void setImageWidth(View adView) {
        int width = AdSize.getWidthPixels();
        for (int id : new int[]{R.id.peldera_nativeAdMedia, R.id.peldera_nativeAdMediaBig}) {
            View image = adView.findViewById(id);
            if (image != null) {
                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.width = width;
                params.height = (int) (width / 1.91f);
                image.setLayoutParams(params);
            }
        }
    }
}
