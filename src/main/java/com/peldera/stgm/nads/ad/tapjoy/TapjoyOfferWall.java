/*
 * Loads and shows a Tapjoy offer wall placement once the Tapjoy SDK is connected, taking the
 * placement name from the part of adData.adId after "||". loadAd checks the connection and the id.
 * loadOfferWall then sets the activity, creates the TJPlacement once with its listeners and
 * requests content. isReady reads readiness from the placement itself, so the ready field cleared
 * on dismissal does not affect it. show passes the page to the parent adapter's show before
 * displaying the content.
 */
package com.peldera.stgm.nads.ad.tapjoy;

import android.text.TextUtils;

import com.peldera.stgm.nads.ad.OfferWallAdapter;
import com.peldera.stgm.plugin.BaseAgent;
import com.peldera.stgm.utils.DLog;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

public class TapjoyOfferWall extends OfferWallAdapter {

    private TJPlacement placement;

    private String placementName = "";

    @Override
    public String getName() {
        return "tapjoy";
    }

    @Override
    public boolean isReady() {
        // Readiness comes from the placement's content state rather than from the ready field.
        return placement != null && placement.isContentReady();
    }

    private void loadOfferWall() {

        if (DLog.isDebug()) {
            DLog.d("TapjoyOfferWall loadOfferWall - Tapjoy.getPlacement --" + placementName);
        }
        try {
            // If setting the activity throws, the load ends before onAdStartLoad, so listeners see
            // only the error.
            Tapjoy.setActivity(BaseAgent.currentActivity);
        } catch (Exception e) {
            loading = false;
            adsListener.onAdError(adData, "TapjoyOfferWall load ad Error!", e);
            return;
        }

        // The start event is sent before the placement is created or content is requested, so a
        // creation failure arrives after a start event.
        adsListener.onAdStartLoad(adData);
        // The placement and its listeners are made once and reused, so placementName only matters
        // on this first creation.
        if (null == placement) {
            try {
                placement = Tapjoy.getPlacement(placementName, createPlacementListener());
                placement.setVideoListener(createVideoListener());
            } catch (Exception e) {
                loading = false;
                adsListener.onAdError(adData, "TapjoyOfferWall create Placement error!", e);
                return;
            }
        }

        try {
            placement.requestContent();
        } catch (Exception e) {
            loading = false;
            adsListener.onAdError(adData, "TapjoyOfferWall create Placement error!", e);
        }
    }

    private TJPlacementListener createPlacementListener() {
        return new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement tjPlacement) {
                // Content that is available but not ready leaves loading true, and onContentReady
                // finishes the load later.
                if (tjPlacement.isContentAvailable()) {
                    if (DLog.isDebug()) {
                        DLog.d("TapjoyOfferWall has ad but not download finished!");
                    }
                } else {
                    if (DLog.isDebug()) {
                        DLog.d("TapjoyOfferWall has no ad!");
                    }
                    loading = false;
                    adsListener.onAdNoFound(adData);
                }
            }

            @Override
            public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                //请求失败
                if (DLog.isDebug()) {
                    DLog.d("TapjoyOfferWall onRequestFailure!");
                }
                loading = false;
                if (tjError != null) {
                    adsListener.onAdError(adData, "error code =" + tjError.code + ",msg=" + tjError.message, null);
                } else {
                    adsListener.onAdError(adData, "error", null);
                }
            }

            @Override
            public void onContentReady(TJPlacement tjPlacement) {
                loading = false;
                // Success is reported only when the content is ready; otherwise loading is cleared
                // and no event is sent.
                if (tjPlacement.isContentReady()) {
                    // ad download complete, content is ready to display
                    if (DLog.isDebug()) {
                        DLog.d("TapjoyOfferWall ad download finished!!");
                    }
                    adsListener.onAdLoadSucceeded(adData);
                } else {
                    if (DLog.isDebug()) {
                        DLog.d("TapjoyOfferWall ad not download finished!!");
                    }
                }

            }

            @Override
            public void onContentShow(TJPlacement tjPlacement) {
                adsListener.onAdShow(adData);
            }

            @Override
            public void onContentDismiss(TJPlacement tjPlacement) {
                ready = false;
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {

            }
        };
    }

    private TJPlacementVideoListener createVideoListener() {
        return new TJPlacementVideoListener() {
            @Override
            public void onVideoStart(TJPlacement tjPlacement) {

            }

            @Override
            public void onVideoError(TJPlacement tjPlacement, String error) {
                adsListener.onAdError(adData, error, null);
            }

            @Override
            public void onVideoComplete(TJPlacement tjPlacement) {
                adsListener.onAdViewEnd(adData);
            }
        };
    }

    @Override
    public void loadAd() {
        // When not connected, the load fails and a connection starts. If that connection succeeds,
        // TapjoySDK.cacheTapjoyAdapters asks AdManager to cache tapjoy ads again.
        if (!Tapjoy.isConnected()) {
            adsListener.onAdError(adData, "TapjoySDK not init", null);
            TapjoySDK.initAd();
            loading = false;
            return;
        }
        adId = adData.adId;
        if (!TextUtils.isEmpty(adId)) {
            // "abc||wall" gives the placement name "wall", while an id without "||" keeps the
            // previous name.
            String[] arr = adId.split("\\|\\|");
            if (arr.length >= 2) {
                placementName = arr[1];
            }
            loadOfferWall();
        } else {
            loading = false;
            adsListener.onAdError(adData, "TapjoyOfferWall adData.adId is empty", null);
        }
    }

    @Override
    public void onPause() {
        try {
            Tapjoy.onActivityStop(BaseAgent.currentActivity);
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    @Override
    public void onResume() {
        try {
            Tapjoy.onActivityStart(BaseAgent.currentActivity);
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    @Override
    public void show(String page) {
        // Without a placement nothing is shown, a log entry is the only trace, and listeners hear
        // nothing.
        if (placement == null) {
            DLog.e("TapjoyOfferWall show error! page = " + page);
            return;
        }
        // The parent's show runs first, then the content is shown. A failure to show is reported
        // as an error after the parent has handled the page.
        super.show(page);
        try {
            placement.showContent();
        } catch (Exception e) {
            adsListener.onAdError(adData, "show error!", e);
        }
        if (DLog.isDebug()) {
            DLog.d("TapjoyOfferWall show");
        }
    }
}
