/*
 * Loads a Facebook native banner ad and turns it into an Android view that callers fetch through
 * getBannerView. loadAd creates a NativeBannerAd with the shared listener. When the ad loads, the
 * listener runs updateAdView, which inflates the banner layout, fills it with the ad's texts, adds
 * the AdChoices view, registers clicks and sets ready, and only then reports success.
 * getBannerView hands the view out and clears ready, so each loaded view counts as used once it is
 * taken. Load outcomes and clicks are forwarded to adsListener together with adData.
 */
package com.peldera.stgm.nads.ad.facebook;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.peldera.stgm.R;
import com.peldera.stgm.ads.common.AdSize;
import com.peldera.stgm.ads.common.BannerParam;
import com.peldera.stgm.ads.common.Constant;
import com.peldera.stgm.nads.ad.BannerAdAdapter;
import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.utils.DLog;
import com.peldera.stgm.utils.SystemUtils;

import java.util.ArrayList;

public class FBBanner extends BannerAdAdapter {
    private ViewGroup bannerView;
    private NativeBannerAd nativeBannerAd;
    /**
     * Created on the first loadAd and reused by later loads; updateAdView then sets a freshly
     * created listener on the ad.
     */
    private NativeAdListener adListener=null;

    private NativeAdListener createAdListener() {
        return new NativeAdListener() {
            @Override
            public void onAdClicked(Ad arg0) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onAdLoaded(Ad arg0) {

                loading = false;
                // The view is built before onAdLoadSucceeded, so isReady is already true when the
                // success callback runs.
                updateAdView();
                adsListener.onAdLoadSucceeded(adData);

            }

            @Override
            public void onError(Ad arg0, AdError error) {
                ready = false;
                loading = false;
                // The error code and message are joined by a space, e.g. code 2000 with message
                // "x" gives "2000 x".
                adsListener.onAdError(adData, String.valueOf(error.getErrorCode()) + " " + error.getErrorMessage(), null);

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        };
    }

    @Override
    public View getBannerView() {
        // Handing out the view consumes it: isReady stays false until the next load builds a new
        // one.
        ready = false;
        return bannerView;
    }

    @Override
    public String getName() {
        return "fbnative";
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        try {
            if (!TextUtils.isEmpty(Constant.fbTestId))
                AdSettings.addTestDevice(Constant.fbTestId);

            if (Constant.childDirected)
                AdSettings.setIsChildDirected(true);

            adsListener.onAdInit(adData);

            // Each call makes a new ad object that replaces the previous one.
            nativeBannerAd = new NativeBannerAd(AppStart.mApp, adData.adId);

            if(adListener==null) {
                adListener = createAdListener();
            }

            nativeBannerAd.setAdListener(adListener);

            nativeBannerAd.loadAd();

            adsListener.onAdStartLoad(adData);

        } catch (Exception e) {
            // Any failure while setting up or starting the load is reported with a fixed message
            // and the exception.
            adsListener.onAdError(adData, "init facebook native ads manager error!", e);
        }
    }

    public void updateAdView() {
        if (nativeBannerAd == null)
            return;

        // Detaches the views registered for the ad before a new layout is inflated and registered
        // below.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = (LayoutInflater) AppStart.mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater == null) return;

        bannerView = (ViewGroup) inflater.inflate(R.layout.peldera_banner_fb2, null);

        View adLayout = bannerView.findViewById(R.id.peldera_adLayout);

        AdIconView iconView = (AdIconView) bannerView.findViewById(R.id.peldera_adIconImageView);
        TextView title = (TextView) bannerView.findViewById(R.id.peldera_adTitleTextView);
        TextView desc = (TextView) bannerView.findViewById(R.id.peldera_adDescTextView);
        TextView callToAction = (TextView) bannerView.findViewById(R.id.peldera_installBtn);
        TextView adTag = (TextView) bannerView.findViewById(R.id.peldera_adTag);

        try {
            adTag.setVisibility(View.VISIBLE);


            BannerParam param = new BannerParam();
            // BannerParam.setParam receives the icon's layout params and the two text views;
            // whatever it leaves in paramIcon is set back on the icon, and param.params sizes the
            // root view.
            param.paramIcon = iconView.getLayoutParams();
            param.adTitleTextView = title;
            param.adDescTextView = desc;
            BannerParam.setParam(param);
            iconView.setLayoutParams(param.paramIcon);

            bannerView.setLayoutParams(param.params);

            adTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            //add choice;
            try {
                // The AdChoices view is 52 dp wide and aligned to the banner's bottom; a failure
                // here is only logged, so the texts and click registration still run.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (52f * AdSize.density), ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                AdChoicesView adChoicesView = new AdChoicesView(AppStart.mApp, nativeBannerAd, true);

                bannerView.addView(adChoicesView, lp);

            } catch (Exception e) {
                DLog.e(e);
            }

            String callToActionText = nativeBannerAd.getAdCallToAction();

            String titleText = nativeBannerAd.getAdvertiserName();
            String descText = nativeBannerAd.getAdSocialContext();
            nativeBannerAd.getAdIcon();

            callToAction.setText(callToActionText);
            title.setText(titleText);
            desc.setText(descText);

            if (SystemUtils.isPad()) {
                // On tablets the call-to-action view is widened to 6 ems.
                callToAction.setEms(6);
            }

            ArrayList<View> list = new ArrayList<View>(2);
            list.add(adLayout);
            list.add(callToAction);
            // Only the ad layout and the call-to-action view are passed as clickable; the icon is
            // passed as the ad's icon view.
            nativeBannerAd.registerViewForInteraction(bannerView, iconView, list);

            nativeBannerAd.setAdListener(createAdListener());
            
        }catch (Exception e){
            DLog.e("updateAdView error",e);
        }
        loading = false;
        // ready is set here rather than in onAdLoaded, so isReady turns true only after a view has
        // been built.
        ready = true;
    }

}
