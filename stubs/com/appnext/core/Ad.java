// Stand-in for Appnext (the ad network is not rebuilt): the base of its
// full-screen ads. A load answers on the main looper, with the error "No Ads" for an empty
// placement id or "Internet error" offline; a loaded ad shows once, as a plain dialog naming the network and the placement.
package com.appnext.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

import standin.AdScreen;
import standin.Network;

public abstract class Ad {
    private final Context context;
    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private boolean loaded;
    private boolean destroyed;

    protected Ad(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        AdScreen.track(context);
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    /**
     * The callback is ignored, so no click ever reaches it in this stub, unlike Appnext, which
     * calls it when the ad is tapped.
     */
    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (Network.offline(context)) {
                    onAdError.adError("Internet error");
                } else if (TextUtils.isEmpty(placementId)) {
                    onAdError.adError("No Ads");
                } else {
                    loaded = true;
                    onAdLoaded.adLoaded(placementId);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    /** Called when the shown ad's video has played to its end. */
    protected void onVideoEnded() {
    }

    public void showAd() {
        if (!isAdLoaded()) {
            onAdError.adError("Ad not ready");
            return;
        }
        loaded = false;
        AdScreen.show(context, "Appnext", placementId, new AdScreen.Listener() {
            @Override
            public void onShown() {
                onAdOpened.adOpened();
            }

            @Override
            public void onVideoEnded() {
                Ad.this.onVideoEnded();
            }

            @Override
            public void onClosed() {
                onAdClosed.onAdClosed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
