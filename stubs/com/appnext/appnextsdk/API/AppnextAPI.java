// Stand-in for Appnext (the ad network is not rebuilt): its native ads API. A
// load answers on the main looper through the listener with the requested number of ads, with the
// error "No Ads" for an empty placement id, or "Internet error" offline; impressions and clicks are
// logged.
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import standin.Network;

public class AppnextAPI {

    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList<AppnextAd> ads);

        void onError(String error);
    }

    private final Context context;
    private final String placementId;
    private AppnextAdListener listener;

    public AppnextAPI(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(final AppnextAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (Network.offline(context)) {
                    listener.onError("Internet error");
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError("No Ads");
                    return;
                }
                ArrayList<AppnextAd> ads = new ArrayList<AppnextAd>();
                for (int i = 0; i < request.count; i++) {
                    ads.add(new AppnextAd(placementId, i));
                }
                listener.onAdsLoaded(ads);
            }
        });
    }

    public void adImpression(AppnextAd ad) {
        Log.i("Appnext", "impression " + ad.getAdTitle());
    }

    public void adClicked(AppnextAd ad) {
        Log.i("Appnext", "click " + ad.getAdTitle());
    }
}
