/*
 * Wraps the Appnext SDK interstitial. loadAd creates the SDK object, attaches one AppnextListener
 * to its load, open, click, close and error callbacks, and starts loading, while show asks the SDK
 * to display it. The listener turns SDK events into adsListener reports and keeps the inherited
 * ready and loading flags in step: ready is set on load and cleared on error or close.
 */
package com.peldera.stgm.nads.ad.appnext;

import com.appnext.ads.interstitial.Interstitial;
import com.peldera.stgm.nads.ad.InterstitialAdAdapter;
import com.peldera.stgm.plugin.AppStart;
import com.peldera.stgm.utils.DLog;

public class AppnextInterstitial extends InterstitialAdAdapter {

    Interstitial interstitial;

     public AppnextListener createAdListener() {
        return new AppnextListener() {

            // Closing ends this ad. ready is cleared and the SDK object destroyed before
            // onAdClosed is reported, so a new loadAd is needed before the next show.
            public void onAdClosed() {
                ready = false;

                try {
                    if (interstitial != null) {
                        interstitial.destroy();
                    }
                } catch (Exception e) {
                    DLog.e("destroy error", e);
                }

                adsListener.onAdClosed(adData);
            }

            public void adError(String s) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, s, null);
            }

            public void adClicked() {
                adsListener.onAdClicked(adData);
            }

            // Both adLoaded overloads act the same; the banner id is ignored.
            public void adLoaded() {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            public void adLoaded(String bannerId) {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            public void adOpened() {
                adsListener.onAdShow(adData);
            }

            public void videoEnded() {
                adsListener.onAdViewEnd(adData);
            }
        };
    }

    @Override
    public String getName() {
        return "appnext";
    }

    @Override
    public boolean isReady() {
        return ready;
    }


    @Override
    public void loadAd() {
        try {
            adsListener.onAdInit(adData);
            // A new SDK object is built on each load, replacing any earlier one, which is destroyed.
            if (interstitial != null) {
                interstitial.destroy();
            }
            interstitial = new Interstitial(AppStart.mApp, adData.adId);
            AppnextListener adListener = createAdListener();
            interstitial.setOnAdLoadedCallback(adListener);
            interstitial.setOnAdOpenedCallback(adListener);
            interstitial.setOnAdClickedCallback(adListener);
            interstitial.setOnAdClosedCallback(adListener);
            interstitial.setOnAdErrorCallback(adListener);
            interstitial.loadAd();
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            DLog.e("initAd error", e);
        }
    }

    @Override
    public void show(String page) {
        try {
			// Does nothing before the first loadAd; the page is recorded only when the SDK object
			// exists.
			if (interstitial!=null) {
                adData.page = page;
				interstitial.showAd();
			}
        } catch (Exception e) {
            DLog.e("show error", e);
		}
    }

}
