/*
 * Loads and shows a Tapjoy interstitial placement, but only once the Tapjoy SDK is connected. If
 * it is not connected, loadAd reports an error and starts the connection through TapjoySDK.initAd.
 * The placement name comes from the part of adData.adId after "||". requestPlacement creates the
 * TJPlacement once, with listeners that update the ready and loading flags and pass events to
 * adsListener, and it requests content on every load. show displays the cached content, and
 * dismissing it clears ready, so another load is needed.
 */
package com.peldera.stgm.nads.ad.tapjoy;

import android.text.TextUtils;

import com.peldera.stgm.nads.ad.InterstitialAdAdapter;
import com.peldera.stgm.plugin.BaseAgent;
import com.peldera.stgm.utils.DLog;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

public class TapjoyInterstitial extends InterstitialAdAdapter {

    /**
     * Created on the first request and kept for later loads, so a later placement name parsed from
     * a new adId is not applied to it.
     */
    private TJPlacement placement;
    /**
     * Stays empty until loadAd finds at least two parts in adId.
     */
    private String placementName = "";

    @Override
    public String getName() {
        return "tapjoy";
    }

    @Override
    public boolean isReady() {
        // Both checks matter: only onContentReady sets ready, and the placement exists only after
        // a request.
        return placement != null && ready;
    }

    @Override
    public void loadAd() {
        // When not connected, this load fails at once and has to be retried after the connection
        // completes. initAd returns at once if a connection was already started or has succeeded.
        if (!Tapjoy.isConnected()) {
            adsListener.onAdError(adData, "TapjoySDK not init", null);
            TapjoySDK.initAd();
            loading = false;
            return;
        }
        adId = adData.adId;
        if (!TextUtils.isEmpty(adId)) {
            // The id is split on the literal "||", so "abc||video" gives the name "video". An id
            // without "||" leaves placementName as it was, which starts out empty.
            String[] arr = adId.split("\\|\\|");
            if (arr.length >= 2) {
                placementName = arr[1];
            }
            requestPlacement();
        } else {
            loading = false;
            adsListener.onAdError(adData, "TapjoyInterstitial adData.adId is empty", null);
        }
    }

    private void requestPlacement() {
        try {
            // Tapjoy is handed the current activity before each request.
            Tapjoy.setActivity(BaseAgent.currentActivity);

            if (null == placement) {
                if (DLog.isDebug()) {
                    DLog.d("TapjoyInterstitial getPlacement --" + placementName);
                }
                try {
                    placement = Tapjoy.getPlacement(placementName, new TJPlacementListener() {
                        @Override
                        public void onRequestSuccess(TJPlacement tjPlacement) {
                            // Content that is available but not ready means the download is still
                            // running. onContentReady finishes the load later, so loading stays
                            // true here.
                            if (tjPlacement.isContentAvailable()) {
                                if (DLog.isDebug()) {
                                    DLog.d("TapjoyInterstitial has ad but not download finished!");
                                }
                            } else {
                                if (DLog.isDebug()) {
                                    DLog.d("TapjoyInterstitial has no ad!");
                                }
                                loading = false;
                                ready = false;
                                adsListener.onAdNoFound(adData);
                            }
                        }

                        @Override
                        public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                            //请求失败
                            if (DLog.isDebug()) {
                                DLog.d("TapjoyInterstitial onRequestFailure!");
                            }
                            loading = false;
                            ready = false;
                            if (tjError != null) {
                                adsListener.onAdError(adData, "error code =" + tjError.code + ",msg=" + tjError.message, null);
                            } else {
                                adsListener.onAdError(adData, "error", null);
                            }
                        }

                        @Override
                        public void onContentReady(TJPlacement tjPlacement) {
                            // loading is cleared either way, but ready and the success event
                            // follow only when the content is ready; otherwise no event is sent.
                            loading = false;
                            if (tjPlacement.isContentReady()) {
                                // ad download complete, content is ready to display
                                ready = true;
                                if (DLog.isDebug()) {
                                    DLog.d("TapjoyInterstitial ad download finished!!");
                                }
                                adsListener.onAdLoadSucceeded(adData);
                            } else {
                                if (DLog.isDebug()) {
                                    DLog.d("TapjoyInterstitial ad not download finished!!");
                                }
                            }

                        }

                        @Override
                        public void onContentShow(TJPlacement tjPlacement) {
                            adsListener.onAdShow(adData);
                        }

                        @Override
                        public void onContentDismiss(TJPlacement tjPlacement) {
                            // A dismissed interstitial is used up, so isReady stays false until
                            // new content arrives.
                            ready = false;
                            adsListener.onAdClosed(adData);
                        }

                        @Override
                        public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

                        }

                        @Override
                        public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {

                        }
                    });
                } catch (Exception e) {
                    loading = false;
                    ready = false;
                    adsListener.onAdError(adData, "TapjoyInterstitial create Placement error!", e);
                }
                placement.setVideoListener(createVideoListener());
            }
            // Content is requested on every load, reusing the placement that already exists.
            placement.requestContent();
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            loading = false;
            ready = false;
            adsListener.onAdError(adData, "TapjoyInterstitial load ad Error!", e);
        }
    }

    private TJPlacementVideoListener createVideoListener() {
        return new TJPlacementVideoListener() {
            @Override
            public void onVideoStart(TJPlacement tjPlacement) {

            }

            @Override
            public void onVideoError(TJPlacement tjPlacement, String error) {
                // A video error goes through the same onAdError path as load errors, and
                // onVideoComplete reports the end of viewing.
                adsListener.onAdError(adData, error, null);
            }

            @Override
            public void onVideoComplete(TJPlacement tjPlacement) {
                adsListener.onAdViewEnd(adData);
            }
        };
    }

    @Override
    public void onPause() {
        try {
            // Tapjoy's activity stop and start calls follow the host's pause and resume, and any
            // errors are only logged.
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
        try {
            // With no placement, show does nothing and sends no event; the page is stored only
            // when content is asked to show.
            if (placement != null) {
                adData.page = page;
                placement.showContent();
                if (DLog.isDebug()) {
                    DLog.d("TapjoyInterstitial show");
                }
            }
        } catch (Exception e) {
            adsListener.onAdError(adData, "show error!", e);
        }
    }
}
