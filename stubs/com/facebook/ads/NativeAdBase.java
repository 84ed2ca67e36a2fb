// Stand-in for Facebook Audience Network (the ad network is not rebuilt): a native ad. A load
// answers on the main looper through the registered listener, with texts made from the placement
// id; an empty placement id answers the network's no-fill error, and offline its network error. The registered view logs one
// impression when it reaches the screen, and its clickable views report clicks.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import standin.AdServer;
import standin.Network;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        ALL
    }

    final Context context;
    final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private View registered;
    private View.OnAttachStateChangeListener impression;

    NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(MediaCacheFlag.ALL);
    }

    public void loadAd(MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (Network.offline(context)) {
                    listener.onError(NativeAdBase.this, new AdError(AdError.NETWORK_ERROR_CODE, "Network Error"));
                } else if (TextUtils.isEmpty(placementId)) {
                    listener.onError(NativeAdBase.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    public String getAdvertiserName() {
        return loaded ? "Advertiser " + placementId : null;
    }

    public String getAdBodyText() {
        return loaded ? "An ad for placement " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Sponsored by " + placementId : null;
    }

    /** The icon's url; the stand-in draws the icon as a plain colour. */
    public String getAdIcon() {
        return loaded ? AdServer.url(placementId + "-icon") : null;
    }

    void register(View view, List<View> clickableViews, View... assetViews) {
        unregisterView();
        for (View asset : assetViews) {
            if (asset != null) {
                asset.setBackgroundColor(Color.rgb(66, 103, 178));
            }
        }
        for (View clickable : clickableViews) {
            if (clickable != null) {
                clickable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(NativeAdBase.this);
                    }
                });
            }
        }
        registered = view;
        impression = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onLoggingImpression(NativeAdBase.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        if (view.isAttachedToWindow()) {
            impression.onViewAttachedToWindow(view);
        } else {
            view.addOnAttachStateChangeListener(impression);
        }
    }

    public void unregisterView() {
        if (registered != null) {
            registered.removeOnAttachStateChangeListener(impression);
            registered = null;
        }
    }
}
