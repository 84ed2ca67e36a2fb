/*
 * Loads one Facebook native ad per loadAd call and, once it arrives, builds a view for it from a
 * fixed layout inside adLayout. loadAd creates a fresh NativeAd with a listener from
 * createAdListener, and that listener turns SDK callbacks into the shared ready and loading flags
 * and into adsListener events. bindView is meant to follow a successful load. It fills the
 * inflated layout from the current nativeAd, attaches the options view and an ad tag, registers
 * the clickable views and reports a show. isReady returns only the ready flag, and a show clears
 * that flag again.
 */
package com.peldera.stgm.nads.ad.facebook;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.peldera.stgm.R;
import com.peldera.stgm.ads.common.Constant;
import com.peldera.stgm.nads.ad.NativeAdAdapter;
import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.utils.DLog;

import java.util.ArrayList;

public class FacebookNative extends NativeAdAdapter {

    NativeAd nativeAd;
    private AdOptionsView adOptionsView;

    /**
     * Each load gets its own listener, and every callback reads the adapter's fields when it runs,
     * so it acts on whatever adData and nativeAd hold at that moment.
     */
    private NativeAdListener createAdListener() {
        return new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                if (DLog.isDebug()) {
                    DLog.d("FacebookNative ad finished downloading all assets.");
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Clearing both flags lets the caller start another load. The reported message is
                // the error code and the error message joined by one space.
                ready = false;
                loading = false;
                adsListener.onAdError(adData, error.getErrorCode() + " " + error.getErrorMessage(), null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                // An ad with no advertiser name or no body text counts as no fill rather than as
                // success, because bindView shows those two fields as the title and the
                // description.
                if (nativeAd == null || TextUtils.isEmpty(nativeAd.getAdvertiserName()) || TextUtils.isEmpty(nativeAd.getAdBodyText())) {
                    ready = false;
                    adsListener.onAdNoFound(adData);
                } else {
                    ready = true;
                    adsListener.onAdLoadSucceeded(adData);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }
        };
    }

    @Override
    public String getName() {
        // Identifies this network to the shared adapter code.
        return "facebook";
    }

    @Override
    public View getNativeView() {
        // adLayout is the container that bindView fills, so it shows no ad until a bind has run.
        return adLayout;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        // Any exception here is logged and reported as a load error.
        try {
            // Set a test device to receive test ads
            if (!TextUtils.isEmpty(Constant.fbTestId)) {
                AdSettings.addTestDevice(Constant.fbTestId);
            }

            // The flag can only switch child-directed treatment on; a false value sends nothing to
            // AdSettings.
            if (Constant.childDirected) {
                AdSettings.setIsChildDirected(true);
            }

            // A new NativeAd replaces the previous one on every load, so a view bound earlier
            // keeps the old instance. The options view belongs to the old ad, so the next bind
            // makes a new one.
            nativeAd = new NativeAd(AppStart.mApp, adData.adId);
            adOptionsView = null;

            nativeAd.setAdListener(createAdListener());

            // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media as part of the load.
            nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

            // The start event is sent only after the load call returns without throwing; results
            // then arrive through the listener.
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            DLog.e("loadAd error", e);
            adsListener.onAdError(adData, "loadAd error", e);
        }
    }

    @Override
    public void bindView(String page) {
        try {
            // The page is recorded even when nothing can be bound, so later events carry the page
            // that asked.
            if (adData != null) {
                adData.page = page;
            }

            // Without a loaded ad there is nothing to bind, and adLayout keeps whatever it showed
            // before.
            if (nativeAd == null) return;

            LayoutInflater inflater = (LayoutInflater) AppStart.mApp.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) return;

            // Inflate the Ad view.
            ViewGroup nativeAdView = (ViewGroup) inflater.inflate(R.layout.peldera_native_mediaview,
                    null);
            // The ad view is given the design width and height and is centered in its parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    designWidth,
                    designHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            nativeAdView.setLayoutParams(params);

            NativeAdLayout nativeAdLayout = nativeAdView.findViewById(R.id.peldera_adLayout);
            LinearLayout adTagLayout = nativeAdView.findViewById(R.id.peldera_adTagLayout);

            // Create native UI using the ad metadata.
            AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.peldera_nativeAdIcon);
            TextView nativeAdTitle = nativeAdView.findViewById(R.id.peldera_nativeAdTitle);
            TextView nativeAdBody = nativeAdView.findViewById(R.id.peldera_nativeAdDesc);
            MediaView nativeAdMedia = nativeAdView.findViewById(R.id.peldera_nativeAdMedia);
            TextView nativeAdCallToAction = nativeAdView.findViewById(R.id.peldera_nativeAdCallToAction);

            // Add adOptionsView
            if (adOptionsView == null) {
                try {
                    adOptionsView = new AdOptionsView(AppStart.mApp, nativeAd, nativeAdLayout);
                } catch (Exception e) {
                    adsListener.onAdError(adData, "add adChoicesView error!", e);
                }
            }

            // Set the Text.
            String btnStr = nativeAd.getAdCallToAction();
            String titleStr = nativeAd.getAdvertiserName();
            String bodyStr = nativeAd.getAdBodyText();

            nativeAdCallToAction.setText(btnStr);
            nativeAdTitle.setText(titleStr);
            nativeAdBody.setText(bodyStr);

            // The ad tag label consumes every touch by returning true, so a tap on it never
            // reaches the ad's click handling.
            TextView nativeAdText = new TextView(AppStart.mApp);
            nativeAdText.setTextSize(12);
            nativeAdText.setTextColor(Color.GRAY);
            nativeAdText.setText(R.string.peldera_adTag);
            nativeAdText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            adTagLayout.addView(nativeAdText);

            if (adOptionsView != null) {
                // A reused options view still sits in the layout of the previous bind, and Android
                // refuses to add a view that already has a parent, so it is detached first.
                if (adOptionsView.getParent() != null) {
                    ((ViewGroup) adOptionsView.getParent()).removeView(adOptionsView);
                }
                // UNSPECIFIED specs let the options view report its natural size before it is laid
                // out, so its measured height is available for the layout params.
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                adOptionsView.measure(width, height);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adOptionsView.getMeasuredHeight(), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adTagLayout.addView(adOptionsView, layoutParams);
            }

            // The icon, media, button and whole NativeAdLayout become the ad's clickable views.
            ArrayList<View> views = new ArrayList<>(1);
            views.add(nativeAdIcon);
            views.add(nativeAdMedia);
            views.add(nativeAdCallToAction);
            views.add(nativeAdLayout);

            // Old content is removed so that each bind leaves exactly one ad view in adLayout.
            // Views are registered only when they are actually placed in the container.
            if (adLayout != null) {
                adLayout.removeAllViews();
                adLayout.addView(nativeAdView);
                // Register the clickable views with the native ad instance.
                nativeAd.registerViewForInteraction(nativeAdLayout, nativeAdMedia, nativeAdIcon, views);
            }

            if (adLayout != null) {
                adLayout.setBackgroundColor(Color.TRANSPARENT);
            }

            // A shown ad is used up: ready drops to false, so isReady asks for a fresh load.
            // onAdShow fires only when a container exists.
            loading = false;
            if (adLayout != null) {
                ready = false;
                adsListener.onAdShow(adData);
            }

        } catch (Exception e) {
            // Binding errors are only logged; adsListener gets no error event from here.
            DLog.e("bindView error", e);
        }
    }
}
