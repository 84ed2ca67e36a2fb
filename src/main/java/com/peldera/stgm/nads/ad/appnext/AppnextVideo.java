/*
 * Drives an Appnext rewarded video. loadAd builds the SDK object once against the current
 * activity, attaches one AppnextListener to all six callbacks, and asks it to load. show displays
 * the video, and readiness comes straight from the SDK's isAdLoaded rather than from a flag. The
 * listener forwards SDK events to adsListener and, on close, grants the reward first when
 * needRewarded is set. onDestroy drops the SDK object so the next loadAd builds a new one.
 */
package com.peldera.stgm.nads.ad.appnext;

import android.app.Activity;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.peldera.stgm.nads.ad.VideoAdAdapter;
import com.peldera.stgm.plugin.BaseAgent;
import com.peldera.stgm.utils.DLog;

public class AppnextVideo extends VideoAdAdapter {

    private RewardedVideo rewardedVideo;

     public AppnextListener createAdListener() {
        return new AppnextListener() {

            // The reward is reported before the close, and only when needRewarded is true at the
            // moment of closing.
            public void onAdClosed() {
                if (needRewarded) {
                    adsListener.onRewarded(adData);
                }
                adsListener.onAdClosed(adData);
            }

            // Only loading is tracked here; readiness is read from the SDK in isReady.
            public void adError(String s) {
                loading = false;
                adsListener.onAdError(adData, s, null);
            }

            public void adClicked() {
                adsListener.onAdClicked(adData);
            }

            public void adLoaded() {
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            public void adLoaded(String bannerId) {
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

    /**
     * Asks the SDK directly; false when no object exists or the call throws.
     */
    @Override
    public boolean isReady() {
        try {
            if (rewardedVideo!=null) {
                return rewardedVideo.isAdLoaded();
            }
        } catch (Exception e) {
            DLog.e("ready error", e);
        }
        return false;
    }


    @Override
    public void loadAd() {
        Activity activity = BaseAgent.currentActivity;
        // The SDK object is created once and needs a current activity; with no activity and no
        // earlier object, the load fails so that a later one can try again.
        if (rewardedVideo ==null && activity!=null) {
            try {
                rewardedVideo = new RewardedVideo(activity, adData.adId);
                AppnextListener adListener = createAdListener();
                rewardedVideo.setOnAdLoadedCallback(adListener);
                rewardedVideo.setOnAdOpenedCallback(adListener);
                rewardedVideo.setOnAdClickedCallback(adListener);
                rewardedVideo.setOnAdClosedCallback(adListener);
                rewardedVideo.setOnAdErrorCallback(adListener);
                rewardedVideo.setOnVideoEndedCallback(adListener);
            } catch (Exception e) {
                DLog.e("initAd error", e);
            }
        }
        // onAdStartLoad is reported even when no object could be built, and is followed at once by
        // a "no activity" error.
        adsListener.onAdStartLoad(adData);
        if (rewardedVideo == null) {
            adsListener.onAdError(adData, "no activity", null);
            return;
        }
        rewardedVideo.loadAd();
    }

    /**
     * Nulling the field after destroy lets the next loadAd create a new object with whatever
     * activity is current then.
     */
    @Override
    public void onDestroy() {
        try {
            if (rewardedVideo!=null) {
                rewardedVideo.destroy();
                rewardedVideo = null;
            }
        } catch (Exception e) {
            DLog.e("destroy error", e);
        }
    }

    @Override
    public void show(String page) {
        try {
            // Does nothing until loadAd has built the object; the page is recorded only when a
            // display is attempted.
            if (rewardedVideo!=null) {
                adData.page = page;
                rewardedVideo.showAd();
            }
        } catch (Exception e ) {
            DLog.e("show error", e);
        }
    }
}
