/*
 * Shows a single Appnext native ad as a full-screen interstitial inside a dialog. loadAd builds an
 * AppnextAPI and requests one ad, and the listener from createNativeListener stores the returned
 * list and updates the ready and loading flags inherited from the adapter. show picks a close
 * delay, then builds the view from the first ad through updateAdView, which also reports the
 * impression. It then wires the clicks through refreshAction and opens an ANDialog on the current
 * activity. Every close goes through closeAd, either straight from the close button or through the
 * back key, which closeClick holds back until the delay has passed.
 */
package com.peldera.stgm.nads.ad.appnext;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.peldera.stgm.R;
import com.peldera.stgm.ads.common.AdSize;
import com.peldera.stgm.nads.ad.InterstitialAdAdapter;
import com.peldera.stgm.nads.service.AdConfigService;
import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.plugin.BaseAgent;
import com.peldera.stgm.utils.DLog;
import com.peldera.stgm.utils.ImgLoader;
import com.peldera.stgm.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ANInterstitial extends InterstitialAdAdapter {
    /**
     * Root of the inflated layout, kept so dismissAd can detach it and show can put it in the
     * dialog.
     */
    private ViewGroup adView;
    private ANDialog dialog;
    private AppnextAPI api;
    /**
     * Time in ms that must pass after display before a back press may close the ad; chosen in
     * show.
     */
    private int delayMillis;
    /**
     * Wall-clock time stamped in show after the view is built; isDelayOver measures from here.
     */
    private long shownAtMillis;

    /**
     * Ad on screen, set by updateAdView; the click listeners read it when a click happens, not
     * when they are attached.
     */
    AppnextAd currentAd;
    /**
     * Ads from the last successful load; only the first is ever displayed.
     */
    List<AppnextAd> ads;

    private AppnextNativeListener createNativeListener() {
        return new AppnextNativeListener() {
            @Override
            public void onAdsLoaded(ArrayList<AppnextAd> list) {
                // A null or empty list counts as no fill and is reported as a "no fill" error with
                // ready cleared.
                if (list != null && list.size()>0) {
                    DLog.d("annative interstiti size: "+list.size());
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

    /**
     * Null when nothing has loaded or the list is empty; the request asks for a single ad.
     */
    private AppnextAd getFirstAd () {
        return ads==null||ads.size()==0?null:ads.get(0);
    }

    /**
     * Views kept from updateAdView so refreshAction and the bind methods can attach listeners to
     * them afterwards.
     */
    private ImageView iconView, mediaView;
    private View buttonLayout, closeButton;
    private TextView closeView;

    /**
     * Builds adView from the first ad and reports its impression. It returns early, leaving adView
     * as it was, when no ad is loaded or no inflater is available. Any exception is logged and
     * ends the build partway.
     */
    private void updateAdView() {
        try {
            currentAd = getFirstAd();
            if (currentAd == null) {
                return;
            }

            final boolean pad = SystemUtils.isPad();
            LayoutInflater inflater = (LayoutInflater) AppStart.mApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                return;
            }

            // Landscape uses one layout; portrait picks a tablet or phone layout, and
            // setImageWidth is applied only to the portrait layouts.
            int dir = AdSize.getOrientation();
            if (dir==Configuration.ORIENTATION_LANDSCAPE) {
                adView = (ViewGroup) inflater.inflate(R.layout.peldera_interstitial_l_fb, null);
            } else if (dir==Configuration.ORIENTATION_PORTRAIT) {
                if (pad) {
                    adView = (ViewGroup) inflater.inflate(R.layout.peldera_interstitial_p_fb_4, null);
                } else {
                    adView = (ViewGroup) inflater.inflate(R.layout.peldera_interstitial_p_fb_2, null);
                }
                setImageWidth(adView);
            }

            closeButton = adView.findViewById(R.id.peldera_closeBtn);
            closeView = (TextView) adView.findViewById(R.id.peldera_nativeAdClose);

            iconView = (ImageView) adView.findViewById(R.id.peldera_nativeAdIcon);

            TextView adTitle = (TextView) adView.findViewById(R.id.peldera_nativeAdTitle);

            TextView adDesc = (TextView) adView.findViewById(R.id.peldera_nativeAdDesc);

            mediaView = (ImageView) adView.findViewById(R.id.peldera_nativeAdMedia);
            ImageView bigImg = (ImageView) adView.findViewById(R.id.peldera_nativeAdMediaBig);
            buttonLayout = adView.findViewById(R.id.peldera_buttonLayout);

            // The local named icon holds the ad title text, not an image URL.
            String icon = currentAd.getAdTitle();
            String desc = currentAd.getAdDescription();
            String largeImageUrl = currentAd.getWideImageURL();
            String iconUrl = currentAd.getImageURL();

            adTitle.setText(icon);
            adDesc.setText(desc);
            // The image views are optional per layout, so each image is loaded only if its view
            // exists.
            if (iconView != null) {
                ImgLoader.getInstance().loadImg(iconUrl, iconView);
            }
            if (mediaView != null) {
                ImgLoader.getInstance().loadImg(largeImageUrl, mediaView);
            }
            if (bigImg != null) {
                ImgLoader.getInstance().loadImg(largeImageUrl, bigImg);
            }

            // The impression and onAdShow are reported here while the view is built, before show
            // opens the dialog.
            adImpression(currentAd);

        } catch (Exception e ) {
            DLog.e("updateAdView error", e);
        }
    }

    /**
     * Back never runs the default dialog cancel. When backpressed_ctrl is not above -1, back does
     * nothing; otherwise it goes through closeClick and its delay check.
     */
    public class ANDialog extends Dialog
    {
        public ANDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void onBackPressed()
        {
            if(AdConfigService.backpressed_ctrl > -1)
            {
                closeClick();
            }
        }
    }

    /**
     * Tears the ad down first, then reports onAdClosed; used by the close button directly and by
     * closeClick once the delay is over.
     */
    final void closeAd() {
        dismissAd();
        adsListener.onAdClosed(adData);
    }

    /**
     * Detaches adView from its parent, then dismisses the dialog if it is still showing. A failing
     * dismiss is only logged, so closeAd still goes on to report the close.
     */
    private void dismissAd() {
        if (adView!=null && adView.getParent()!=null) {
            ((ViewGroup)adView.getParent()).removeView(adView);
        }

        try {
            if (dialog!=null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            DLog.e("finish error", e);
        }

    }

    /**
     * True only once strictly more than delayMillis ms have passed. With a 3000 ms delay, a back
     * press at 2500 ms is ignored and one at 3100 ms closes the ad.
     */
    private boolean isDelayOver() {
        return (System.currentTimeMillis() - shownAtMillis) > delayMillis;
    }

    /**
     * Each bind method does nothing when there is no ad or the layout lacks that view; all three
     * send clicks to adClick.
     */
    private void bindButtonAction() {
        if (currentAd==null || buttonLayout==null) {
            return;
        }
        try {
            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentAd!=null) {
                        adClick(currentAd);
                    }
                }
            });
        } catch (Exception e) {
            DLog.e("refreshAction error", e);
        }
    }

    private void bindMediaAction() {
        if (currentAd==null || mediaView==null) {
            return;
        }
        try {
            mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentAd!=null) {
                        adClick(currentAd);
                    }
                }
            });
        } catch (Exception e) {
            DLog.e("refreshAction error", e);
        }
    }

    private void bindIconAction() {
        if (currentAd==null || iconView==null) {
            return;
        }
        try {
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentAd!=null) {
                        adClick(currentAd);
                    }
                }
            });
        } catch (Exception e) {
            DLog.e("refreshAction error", e);
        }
    }

    /**
     * Tells the SDK about the click, then reports onAdClicked; with no api nothing is reported,
     * and exceptions are logged.
     */
    public void adClick(AppnextAd ad) {
        try {
            if (api == null) {
                return;
            }
            api.adClicked(ad);
            adsListener.onAdClicked(adData);
        } catch (Exception e) {
            DLog.e("adClick error", e);
        }
    }

    /**
     * Same pattern as adClick, for the SDK impression and onAdShow.
     */
    public void adImpression(AppnextAd ad) {
        try {
            if (api == null) {
                return;
            }
            api.adImpression(ad);
            adsListener.onAdShow(adData);
        } catch (Exception e) {
            DLog.e("adImpression error", e);
        }
    }

    /**
     * Reached from the back key; before the delay has passed it only logs, when debug logging is
     * on, and the ad stays open.
     */
    public void closeClick() {
        if(isDelayOver()) {
            closeAd();
        }
        else
        {
            if(DLog.isDebug()) {
                DLog.d("ANInterstitial", "closeClick", getName(), "interstitial", adData.page, "delay no close");
            }
        }
    }

    @Override
    public String getName() {
        return "annative";
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * Creates a fresh AppnextAPI and listener on every load and asks for one ad. Results arrive
     * through the listener, and onAdStartLoad is reported after the request is sent.
     */
    @Override
    public void loadAd() {
        try {
            adsListener.onAdInit(adData);
            api = new AppnextAPI(AppStart.mApp, adData.adId);
            api.setAdListener(createNativeListener());
            AppnextAdRequest request = new AppnextAdRequest();
            request.setCount(1);
            api.loadAds(request);
            adsListener.onAdStartLoad(adData);
        } catch (Exception e ) {
            DLog.e("loadAd error", e);
        }
    }

    /**
     * Removes the ad without reporting onAdClosed.
     */
    @Override
    public void onDestroy() {
        try {
            dismissAd();
        } catch (Exception e) {
            DLog.e("onDestroy error", e);
        }

    }

    /**
     * Relies on updateAdView having set the view fields. The close button closes at once with no
     * delay check, while the text close view is hidden.
     */
    public void refreshAction() {
        bindMediaAction();
        bindIconAction();
        bindButtonAction();

        closeButton.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener()    {
            public void onClick(View view) { closeAd(); }
        });
    }

    /**
     * Order matters: delay first, then the view, then the display stamp, then the dialog on
     * BaseAgent.currentActivity. An exception is logged and skips the later steps, including
     * clearing ready.
     */
    @Override
    public void show(String page) {
        try {
            adData.page = page;

            // A positive backpressed_ctrl counts as seconds, so 3 gives 3000 ms; otherwise the
            // delay is a random 0 to 1999 ms.
            if(AdConfigService.backpressed_ctrl > 0)
                delayMillis = AdConfigService.backpressed_ctrl * 1000;
            else
                delayMillis = new Random().nextInt(2000);

            updateAdView();
            // Stamped after the view is built, so the delay counts from when the dialog is about
            // to open.
            shownAtMillis = System.currentTimeMillis();

            // Without a built view no dialog opens, yet ready is still cleared below.
            if (adView!=null) {
                refreshAction();
                dialog = new ANDialog(BaseAgent.currentActivity, R.style.peldera_dialog);
                dialog.setContentView(adView);
                dialog.show();
            }

            // This show uses up the loaded ad, so isReady stays false until a new load succeeds.
            ready = false;

        } catch (Exception e ) {
            DLog.e("show error", e);
        }
    }
}
