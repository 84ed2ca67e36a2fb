package com.peldera.stgm.nads.ad.tapjoy;

import com.peldera.stgm.utils.DLog;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

/**
 * Forwards placement callbacks from Tapjoy to the owning adapter's adsListener.
 */
class TapjoyVideo$1 implements TJPlacementListener {
    final TapjoyVideo video;

    TapjoyVideo$1(TapjoyVideo tapjoyVideo) {
        this.video = tapjoyVideo;
    }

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
            this.video.loading = false;
            this.video.adsListener.onAdNoFound(this.video.adData);
        }
    }

    @Override
    public void onRequestFailure(TJPlacement placement, TJError error) {
        if (DLog.isDebug()) {
            DLog.d("TapjoyVideo onRequestFailure!");
        }
        // loading is cleared before the error is reported, so the listener can start a new load.
        this.video.loading = false;
        // The error may be null; otherwise the message reads "error code =<code>,msg=<message>".
        if (error != null) {
            this.video.adsListener.onAdError(this.video.adData, "error code =" + error.code + ",msg=" + error.message, null);
        } else {
            this.video.adsListener.onAdError(this.video.adData, "error", null);
        }
    }

    @Override
    public void onContentReady(TJPlacement placement) {
        // loading is cleared even when the content is not ready, and in that case neither success
        // nor error is reported.
        this.video.loading = false;
        if (placement.isContentReady()) {
            if (DLog.isDebug()) {
                DLog.d("TapjoyVideo ad download finished!!");
            }
            this.video.adsListener.onAdLoadSucceeded(this.video.adData);
        } else if (DLog.isDebug()) {
            DLog.d("TapjoyVideo ad not download finished!!");
        }
    }

    @Override
    public void onContentShow(TJPlacement placement) {
        this.video.adsListener.onAdShow(this.video.adData);
    }

    @Override
    public void onContentDismiss(TJPlacement placement) {
        // On dismiss, the reward, if earned, is reported before the close.
        this.video.ready = false;
        if (this.video.needRewarded) {
            this.video.adsListener.onRewarded(this.video.adData);
        }
        this.video.adsListener.onAdClosed(this.video.adData);
    }

    /**
     * Purchase and reward requests are ignored; rewarding relies only on needRewarded at dismiss.
     */
    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
    }

    @Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
    }
}
