/*
 * Connects the Tapjoy SDK with the app key from AdConfigService and the consent settings from
 * Constant. After the connection succeeds, it asks AdManager to cache each configured ad type that
 * has a created tapjoy adapter. The static initialized flag blocks repeated connects. It is
 * cleared when the key is missing, the connect fails or a call throws, so a later initAd call
 * tries again.
 */
package com.peldera.stgm.nads.ad.tapjoy;

import android.text.TextUtils;

import com.peldera.stgm.nads.AdManager;
import com.peldera.stgm.nads.model.AdsData;
import com.peldera.stgm.nads.service.AdConfigService;
import com.peldera.stgm.plugin.BaseAgent;
import com.peldera.stgm.plugin.Constant;
import com.peldera.stgm.utils.DLog;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.Hashtable;

public class TapjoySDK {
    protected static boolean initialized;

    public static void initAd() {
        if (initialized) return;
        // The flag is set before connecting, so calls made while a connect is in progress return
        // at once.
        initialized = true;

        // Consent "1" with subjectToGDPR(true) is sent only when the user both agreed to the
        // policy and confirmed GDPR; otherwise consent "0" is sent with subjectToGDPR(false).
        String userConsent = "0";
        boolean isgdprs = true;
        if (Constant.agreePolicy && Constant.confirm_gdpr) {
            userConsent = "1";
        } else {
            isgdprs = false;
        }
        try {
            Tapjoy.setUserConsent(userConsent);
            Tapjoy.subjectToGDPR(isgdprs);

            if (TextUtils.isEmpty(AdConfigService.getInstance().tapjoyAppKey)) {
                if (DLog.isDebug()) {
                    DLog.d("NGAds_TapjoySDK tapjoyAppKey is null!");
                }
                initialized = false;
                return;
            }
            // An existing connection keeps initialized true without reconnecting, and no caching
            // pass runs.
            if (Tapjoy.isConnected()) {
                return;
            }

            Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
            // SDK logging follows the app's debug flag.
            if (DLog.isDebug()) {
                connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
            } else {
                connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
            }

            Tapjoy.connect(
                    BaseAgent.currentActivity,
                    AdConfigService.getInstance().tapjoyAppKey,
                    connectFlags,
                    new TJConnectListener() {
                        @Override
                        public void onConnectSuccess() {
                            if (DLog.isDebug()) {
                                DLog.d("NGAds_TapjoySDK onConnectSuccess --");
                            }
                            cacheTapjoyAdapters();
                        }

                        @Override
                        public void onConnectFailure() {
                            if (DLog.isDebug()) {
                                DLog.d("NGAds_TapjoySDK onConnectFailure --");
                            }
                            initialized = false;
                        }
                    }
            );
        } catch (Exception e) {
            DLog.e(e);
            initialized = false;
        }
    }

    static void cacheTapjoyAdapters() {
        if (AdConfigService.getInstance().allAdDatas == null) return;
        int size = AdConfigService.getInstance().allAdDatas.size();
        if (size <= 0) return;

        // Each list in allAdDatas yields at most one cache call, made with the type of its first
        // tapjoy entry that has a created adapter. A list with two such entries still causes a
        // single call.
        for (int i = 0; i < size; i++) {
            ArrayList<AdsData> adsData = AdConfigService.getInstance().allAdDatas.valueAt(i);
            if (adsData == null) continue;
            int adsDataCount = adsData.size();
            if (adsDataCount <= 0) continue;

            for (int j = 0; j < adsDataCount; j++) {
                AdsData adData = adsData.get(j);
                if ("tapjoy".equals(adData.name) && AdManager.getInstance().getCreatedAdAdapter(adData) != null) {
                    AdManager.getInstance().cache(adData.type, "tapjoy");
                    break;
                }
            }
        }
    }
}
