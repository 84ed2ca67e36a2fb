/*
 * Loads one Appnext native ad through AppnextAPI and renders it into the adapter's adLayout.
 * loadAd creates the API and its listener once, then requests a single ad on each call, and the
 * listener stores the result and sets ready. bindView inflates the native layout from the first ad
 * and sizes it to designWidth by designHeight. It then reports the impression, which clears ready,
 * and makes the whole view clickable. getNativeView returns adLayout, which holds the built view
 * after bindView.
 */
package com.peldera.stgm.nads.ad.appnext;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.appnext.appnextsdk.API.Native;
import com.peldera.stgm.R;
import com.peldera.stgm.nads.ad.NativeAdAdapter;
import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.utils.DLog;
import com.peldera.stgm.utils.ImgLoader;

import java.util.ArrayList;
import java.util.List;

public class AppnextNative extends NativeAdAdapter {

    /**
     * Created on the first loadAd and reused by every later one, so the same listener stays
     * attached.
     */
    private AppnextAPI api;

    AppnextAd currentAd;
    List<AppnextAd> ads;

    /**
     * Builds a Native object only to read its getVID value for a debug log; a failure is logged
     * and the adapter is still constructed.
     */
    public AppnextNative() {
        try {
            Native n = new Native(AppStart.mApp, "");
            String version = n.getVID();
            if (DLog.isDebug()) {
                DLog.d("AppnextNative", "AppnextNative", "appnext", "interstitial", null, "=========APPNEXT Version=======" + version);
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    private AppnextNativeListener createNativeListener() {
        return new AppnextNativeListener() {
            @Override
            public void onAdsLoaded(ArrayList<AppnextAd> list) {
                // A null or empty list is treated as no fill.
                if (list != null && list.size()>0) {
                    DLog.d("appnext native size: "+list.size());
                    ready = true;
                    loading = false;
                    ads = list;
                    adsListener.onAdLoadSucceeded(adData);
                } else {
                    ready = false;
                    loading = false;
                    adsListener.onAdError(adData, "no fill", null);
                }
            }

            @Override
            public void onError(String s) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, s, null);
            }
        };
    }

    private AppnextAd getFirstAd () {
        return ads==null||ads.size()==0?null:ads.get(0);
    }

    /**
     * Reports the click to the SDK and then to adsListener; any exception is logged and skips the
     * onAdClicked report.
     */
    public void adClick(AppnextAd ad) {
        try {
            api.adClicked(ad);
            adsListener.onAdClicked(adData);
        } catch (Exception e) {
            DLog.e("adClick error", e);
        }
    }

    /**
     * Clearing ready marks the single loaded ad as used, so isReady stays false until the next
     * load succeeds.
     */
    public void adImpression(AppnextAd ad) {
        try {
            api.adImpression(ad);
            ready = false;
            adsListener.onAdShow(adData);
        } catch (Exception e) {
            DLog.e("adImpression error", e);
        }
    }

    /**
     * Returns without changes when no ad has loaded; every call uses the same first ad until a new
     * load replaces the list.
     */
    @Override
    public void bindView(String startPage) {
        try {
            adData.page = startPage;
            currentAd = getFirstAd();
            if (currentAd == null) {
                return;
            }
            LayoutInflater inflater = (LayoutInflater) AppStart.mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                return;
            }

            ViewGroup adView = (ViewGroup) inflater.inflate(com.peldera.stgm.R.layout.peldera_native_2, null);;
            // The view gets the fixed design size and is centred in a RelativeLayout parent; for
            // example, 300 by 250 gives a 300×250 box in the middle.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(designWidth, designHeight);

            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            adView.setLayoutParams(params);

            ImageView adIcon = (ImageView) adView.findViewById(com.peldera.stgm.R.id.peldera_nativeAdIcon);

            ImageView adImage = (ImageView) adView.findViewById(com.peldera.stgm.R.id.peldera_nativeAdMedia);

            TextView adTitle = (TextView) adView.findViewById(com.peldera.stgm.R.id.peldera_nativeAdTitle);

            TextView adDesc = (TextView) adView.findViewById(com.peldera.stgm.R.id.peldera_nativeAdDesc);

            TextView adButton = (TextView) adView.findViewById(R.id.peldera_nativeAdCallToAction);

            String icon = currentAd.getAdTitle();
            String desc = currentAd.getAdDescription();
            String imgLarge = currentAd.getWideImageURL();
            String imgIcon = currentAd.getImageURL();
            String buttonText = currentAd.getButtonText();
            adTitle.setText(icon);
            adDesc.setText(desc);
            adButton.setText(buttonText);
            ImgLoader.getInstance().loadImg(imgIcon, adIcon);
            ImgLoader.getInstance().loadImg(imgLarge, adImage);

            // The impression is reported only when there is a layout to hold the view, and before
            // the view is added to it.
            if (adLayout != null) {
                adImpression(currentAd);
            }

            adView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentAd!=null) {
                        adClick(currentAd);
                    }
                }
            });
            // Any earlier content of adLayout is replaced by this view.
            if (adLayout!=null) {
                adLayout.removeAllViews();
                adLayout.addView(adView);
            }
        } catch (Exception e)	{
            DLog.e("bindView error", e);
        }
    }


    @Override
    public String getName() {
        return "appnext";
    }

    @Override
    public View getNativeView() {
        return adLayout;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * onAdInit is reported only when the API is first created. onAdStartLoad comes before the
     * request is sent, and each request asks for one ad.
     */
    @Override
    public void loadAd() {
        try {
            if (api ==null) {
                api = new AppnextAPI(AppStart.mApp, adData.adId);
                api.setAdListener(createNativeListener());
                adsListener.onAdInit(adData);
            }
            AppnextAdRequest request = new AppnextAdRequest();
            request.setCount(1);
            adsListener.onAdStartLoad(adData);
            api.loadAds(request);
        } catch (Exception e ) {
            DLog.e("loadAd error", e);
        }
    }


}
