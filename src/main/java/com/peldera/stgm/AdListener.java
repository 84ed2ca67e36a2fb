package com.peldera.stgm;

import com.peldera.stgm.ads.model.AdBase;

/**
 * What the game hears of the ads: the SDK calls these on the main thread.
 */
public interface AdListener {
    void onAdLoadSucceeded(AdBase ad);

    /**
     * The adapter is no longer loading by now, so a later load request for its type loads it
     * again.
     */
    void onAdNoFound(AdBase ad);

    void onAdClosed(AdBase ad);

    /**
     * An interstitial or gift closed after it showed, or a video closed after it was watched to
     * its end.
     */
    void onRewarded(AdBase ad);

    void onAdError(AdBase ad, String msg, Exception e);
}
