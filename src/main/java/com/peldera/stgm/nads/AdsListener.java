/*
 * Each adapter that AdManager creates gets its own instance. The instance logs every callback and
 * forwards load results, errors, rewards and closes to whichever AdListener AdManager holds at
 * that moment. Load outcomes clear the adapter's loading flag so AdManager.cache can load it
 * again. onAdShow and onAdViewEnd record state that onAdClosed reads to decide on a reward; the
 * close then resets that state and queues the next load.
 */
package com.peldera.stgm.nads;

import com.peldera.stgm.AdListener;
import com.peldera.stgm.ads.model.AdBase;
import com.peldera.stgm.nads.ad.AdAdapter;
import com.peldera.stgm.nads.ad.InterstitialAdAdapter;
import com.peldera.stgm.nads.ad.VideoAdAdapter;
import com.peldera.stgm.utils.DLog;

/**
 * One adapter's callbacks, carried to the game's AdListener. An interstitial that closes after it
 * showed is reported as rewarded, since no network rewards interstitials; a video is rewarded only
 * once it has reported its end. A closed ad is followed by the load of the next one.
 */
public class AdsListener {
    private final AdAdapter adapter;
    /**
     * Set by onAdShow and cleared on every close, so an interstitial closed without having shown
     * earns no reward.
     */
    private boolean shown;

    public AdsListener(AdAdapter adapter) {
        this.adapter = adapter;
    }

    private void log(String event, String msg) {
        DLog.d("AdsListener", event, adapter.getName(), adapter.adData.type, adapter.adData.page, msg);
    }

    private AdListener game() {
        return AdManager.getInstance().adListener;
    }

    public void onAdInit(AdBase ad) {
        log("onAdInit", "");
    }

    public void onAdStartLoad(AdBase ad) {
        log("onAdStartLoad", "");
    }

    public void onAdLoadSucceeded(AdBase ad) {
        // Cleared on every load outcome; without this, cache would skip the adapter for good.
        adapter.loading = false;
        log("onAdLoadSucceeded", "");
        if (game() != null) {
            game().onAdLoadSucceeded(ad);
        }
    }

    public void onAdNoFound(AdBase ad) {
        adapter.loading = false;
        log("onAdNoFound", "");
        if (game() != null) {
            game().onAdNoFound(ad);
        }
    }

    public void onAdError(AdBase ad, String msg, Exception e) {
        adapter.loading = false;
        log("onAdError", msg);
        if (game() != null) {
            game().onAdError(ad, msg, e);
        }
    }

    public void onAdClicked(AdBase ad) {
        log("onAdClicked", "");
    }

    public void onAdShow(AdBase ad) {
        shown = true;
        log("onAdShow", "");
    }

    public void onAdViewEnd(AdBase ad) {
        log("onAdViewEnd", "");
        // Only videos track their end; for other adapters this only logs.
        if (adapter instanceof VideoAdAdapter) {
            ((VideoAdAdapter) adapter).needRewarded = true;
        }
    }

    public void onRewarded(AdBase ad) {
        log("onRewarded", "");
        if (game() != null) {
            game().onRewarded(ad);
        }
    }

    public void onAdClosed(AdBase ad) {
        log("onAdClosed", "");
        if (shown && adapter instanceof InterstitialAdAdapter) {
            onRewarded(ad);
        }
        shown = false;
        if (adapter instanceof VideoAdAdapter) {
            ((VideoAdAdapter) adapter).needRewarded = false;
        }
        if (game() != null) {
            game().onAdClosed(ad);
        }
        // cache starts a new load unless the adapter is still loading or still reports ready.
        AdManager.getInstance().cache(adapter);
    }
}
