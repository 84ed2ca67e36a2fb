/*
 * Wraps a Tapjoy placement as a video ad source and reports its lifecycle to the adsListener
 * inherited from VideoAdAdapter. loadAd checks the Tapjoy connection and takes the placement name
 * from the ad id. loadVideo then creates the placement once and requests content.
 * PlacementListener and VideoListener end the load and forward show, close, reward, completion and
 * playback-error events. The loading flag is cleared when a load fails, finds no ad, or its
 * content becomes ready.
 */
package com.peldera.stgm.nads.ad.tapjoy;

import android.text.TextUtils;

import com.peldera.stgm.nads.ad.VideoAdAdapter;
import com.peldera.stgm.plugin.BaseAgent;
import com.peldera.stgm.utils.DLog;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

public class TapjoyVideo extends VideoAdAdapter {

    /**
     * Stays empty when the ad id has no second "||"-separated segment; the empty name is then
     * passed to Tapjoy.getPlacement as it is.
     */
    private String placementName = "";
    /**
     * Created by the first loadVideo that gets past setActivity and reused by later requests, so
     * the listeners and placement name from that first creation stay attached.
     */
    private TJPlacement placement;

    @Override
    public String getName() {
        return "tapjoy";
    }

    @Override
    public boolean isReady() {
        return placement != null && placement.isContentReady();
    }

    @Override
    public void loadAd() {
        // The load is reported as failed right away while initialization is started through
        // TapjoySDK.initAd, so this call never waits for the connection.
        if (!Tapjoy.isConnected()) {
            adsListener.onAdError(adData, "TapjoySDK not init", null);
            TapjoySDK.initAd();
            loading = false;
            return;
        }
        adId = adData.adId;
        if (!TextUtils.isEmpty(adId)) {
            // The id is split on the literal "||". For example, "app||video_place" yields
            // placementName "video_place", while an id without the separator leaves the previous
            // placementName unchanged.
            String[] adIdStrings = adId.split("\\|\\|");
            if (adIdStrings.length >= 2) {
                placementName = adIdStrings[1];
            }
            loadVideo();
        } else {
            loading = false;
            adsListener.onAdError(adData, "TapjoyVideo adData.adId is empty", null);
        }
    }

    private void loadVideo() {
        if (DLog.isDebug()) {
            DLog.d("TapjoyVideo loadVideo - Tapjoy.getPlacement --" + this.placementName);
        }
        try {
            // Tapjoy is given the current activity before a placement request; any exception here
            // ends the load as an error before a placement is created.
            Tapjoy.setActivity(BaseAgent.currentActivity);
        } catch (Exception error) {
            loading = false;
            adsListener.onAdError(adData, "TapjoyVideo load ad Error!", error);
            return;
        }
        // Later loads reuse the existing placement even if the ad id now names another placement.
        if (placement == null) {
            try {
                placement = Tapjoy.getPlacement(placementName, createPlacementListener());
                placement.setVideoListener(createVideoListener());
            } catch (Exception error) {
                loading = false;
                adsListener.onAdError(adData, "TapjoyVideo create Placement error!", error);
                return;
            }
        }
        try {
            placement.requestContent();
            // onAdStartLoad is reported only after requestContent returns without throwing; the
            // outcome arrives later through PlacementListener.
            adsListener.onAdStartLoad(adData);
        } catch (Exception error) {
            loading = false;
            adsListener.onAdError(adData, "TapjoyVideo create Placement error!", error);
        }
    }

    private TJPlacementListener createPlacementListener() {
        return new PlacementListener();
    }

    private TJPlacementVideoListener createVideoListener() {
        return new VideoListener();
    }

    @Override
    public void onPause() {
        try {
            Tapjoy.onActivityStop(BaseAgent.currentActivity);
        } catch (Exception error) {
            DLog.e(error);
        }
    }

    @Override
    public void onResume() {
        try {
            Tapjoy.onActivityStart(BaseAgent.currentActivity);
        } catch (Exception error) {
            DLog.e(error);
        }
    }

    @Override
    public void show(String adPlace) {
        // Without a placement nothing is shown and no listener event is raised, only a log entry.
        if (placement == null) {
            DLog.e("Tapjoy video show error! page = " + adPlace);
        } else {
            super.show(adPlace);
            try {
                placement.showContent();
            } catch (Exception error) {
                adsListener.onAdError(adData, "show error!", error);
            }
            if (DLog.isDebug()) {
                DLog.d("TapjoyVideo show");
            }
        }
    }

    class PlacementListener implements TJPlacementListener {
        @Override
        public void onRequestSuccess(TJPlacement placement) {
            // A request with content reports nothing to adsListener; loading stays true until
            // onContentReady. One without content ends the load as not found.
            if (placement.isContentAvailable()) {
                if (DLog.isDebug()) {
                    DLog.d("TapjoyVideo has ad but not download finished!");
                }
            } else {
                if (DLog.isDebug()) {
                    DLog.d("TapjoyVideo has no ad!");
                }
                loading = false;
                adsListener.onAdNoFound(adData);
            }
        }

        @Override
        public void onRequestFailure(TJPlacement placement, TJError error) {
            if (DLog.isDebug()) {
                DLog.d("TapjoyVideo onRequestFailure!");
            }
            loading = false;
            if (error != null) {
                adsListener.onAdError(adData, "error code =" + error.code + ",msg=" + error.message, null);
            } else {
                adsListener.onAdError(adData, "error", null);
            }
        }

        @Override
        public void onContentReady(TJPlacement placement) {
            // Loading ends here whether or not the content is ready; when it is not, this load
            // reports neither success nor error.
            loading = false;
            if (placement.isContentReady()) {
                if (DLog.isDebug()) {
                    DLog.d("TapjoyVideo ad download finished!!");
                }
                adsListener.onAdLoadSucceeded(adData);
            } else if (DLog.isDebug()) {
                DLog.d("TapjoyVideo ad not download finished!!");
            }
        }

        @Override
        public void onContentShow(TJPlacement placement) {
            adsListener.onAdShow(adData);
        }

        @Override
        public void onContentDismiss(TJPlacement placement) {
            // On dismissal the ad is marked not ready, and onRewarded fires before onAdClosed
            // whenever needRewarded is set.
            ready = false;
            if (needRewarded) {
                adsListener.onRewarded(adData);
            }
            adsListener.onAdClosed(adData);
        }

        @Override
        public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
        }

        @Override
        public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
        }
    }

    class VideoListener implements TJPlacementVideoListener {
        @Override
        public void onVideoStart(TJPlacement placement) {
        }

        @Override
        public void onVideoError(TJPlacement placement, String error) {
            // A playback error goes to onAdError without touching the loading flag.
            adsListener.onAdError(adData, error, null);
        }

        @Override
        public void onVideoComplete(TJPlacement placement) {
            adsListener.onAdViewEnd(adData);
        }
    }
}
