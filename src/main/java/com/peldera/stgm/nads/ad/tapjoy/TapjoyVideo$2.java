package com.peldera.stgm.nads.ad.tapjoy;

import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;

/**
 * Video callbacks: start is ignored, while errors and completion go to adsListener.
 */
class TapjoyVideo$2 implements TJPlacementVideoListener {
    final TapjoyVideo video;

    TapjoyVideo$2(TapjoyVideo tapjoyVideo) {
        this.video = tapjoyVideo;
    }

    @Override
    public void onVideoStart(TJPlacement placement) {
    }

    @Override
    public void onVideoError(TJPlacement placement, String error) {
        // The SDK error string is passed on as is, without a throwable.
        this.video.adsListener.onAdError(this.video.adData, error, null);
    }

    @Override
    public void onVideoComplete(TJPlacement placement) {
        // Completion is reported as view end; the reward is reported separately on dismiss.
        this.video.adsListener.onAdViewEnd(this.video.adData);
    }
}
