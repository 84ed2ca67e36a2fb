package com.peldera.stgm.nads;

import com.peldera.stgm.AdListener;
import com.peldera.stgm.nads.ad.AdAdapter;
import com.peldera.stgm.nads.ad.appnext.ANInterstitial;
import com.peldera.stgm.nads.ad.appnext.AppnextInterstitial;
import com.peldera.stgm.nads.ad.appnext.AppnextNative;
import com.peldera.stgm.nads.ad.appnext.AppnextVideo;
import com.peldera.stgm.nads.ad.facebook.FBBanner;
import com.peldera.stgm.nads.ad.facebook.FBInterstitial;
import com.peldera.stgm.nads.ad.facebook.FacebookNative;
import com.peldera.stgm.nads.ad.tapjoy.TapjoyInterstitial;
import com.peldera.stgm.nads.ad.tapjoy.TapjoyOfferWall;
import com.peldera.stgm.nads.ad.tapjoy.TapjoyVideo;
import com.peldera.stgm.nads.model.AdsData;
import com.peldera.stgm.nads.service.AdConfigService;
import com.peldera.stgm.utils.DLog;

import java.util.ArrayList;

/**
 * Creates the adapter of each settings entry, loads them, and answers which one is ready for an ad
 * type.
 */
public class AdManager {
    public static final String INTERSTITIAL = "interstitial";
    public static final String VIDEO = "video";
    public static final String NATIVE = "native";
    public static final String BANNER = "banner";
    public static final String OFFER = "offer";

    /** Any ready interstitial; only the SDK's own dialogs; only the networks' full-screen ones. */
    public static final int MODE_ANY = 0;
    public static final int MODE_NATIVE_STYLE = 1;
    public static final int MODE_FULL_SCREEN = 2;

    /**
     * Created eagerly; every call in the SDK shares this one list of adapters.
     */
    private static final AdManager instance = new AdManager();

    /** The game's listener, which hears every adapter's callbacks. */
    public AdListener adListener;
    /**
     * Within one type, adapters keep the settings' order, which getReadyAdapter follows.
     */
    private final ArrayList<AdAdapter> adapters = new ArrayList<AdAdapter>();

    public static AdManager getInstance() {
        return instance;
    }

    /** The adapter classes that can serve an ad type. */
    private static Class<?>[] adapterClasses(String type) {
        if (INTERSTITIAL.equals(type)) {
            return new Class<?>[]{FBInterstitial.class, ANInterstitial.class, AppnextInterstitial.class,
                    TapjoyInterstitial.class};
        }
        if (VIDEO.equals(type)) {
            return new Class<?>[]{AppnextVideo.class, TapjoyVideo.class};
        }
        if (NATIVE.equals(type)) {
            return new Class<?>[]{FacebookNative.class, AppnextNative.class};
        }
        if (BANNER.equals(type)) {
            return new Class<?>[]{FBBanner.class};
        }
        if (OFFER.equals(type)) {
            return new Class<?>[]{TapjoyOfferWall.class};
        }
        // An unknown type has no classes, so its entries never get an adapter.
        return new Class<?>[0];
    }

    /** Whether an interstitial adapter draws the ad in the SDK's own dialog. */
    private static boolean isNativeStyle(AdAdapter adapter) {
        // Only interstitials named fbnative or annative count as the dialog style; every other
        // counts as full-screen.
        return "fbnative".equals(adapter.getName()) || "annative".equals(adapter.getName());
    }

    /** Creates, for each settings entry, the adapter of its type whose name is the entry's network. */
    public void init() {
        // Calling init again replaces every adapter, and load state starts over.
        adapters.clear();
        for (int i = 0; i < AdConfigService.getInstance().allAdDatas.size(); i++) {
            for (AdsData adData : AdConfigService.getInstance().allAdDatas.valueAt(i)) {
                AdAdapter adapter = createAdapter(adData);
                // An entry whose network matches no class of its type is logged and skipped.
                if (adapter == null) {
                    DLog.d("AdManager no adapter for " + adData.type + " " + adData.name);
                } else {
                    adapters.add(adapter);
                }
            }
        }
    }

    private AdAdapter createAdapter(AdsData adData) {
        for (Class<?> adapterClass : adapterClasses(adData.type)) {
            try {
                // Each candidate is created just to read its name, so each needs a public
                // no-argument constructor; one that fails is logged and the next is tried.
                AdAdapter adapter = (AdAdapter) adapterClass.newInstance();
                // The first class whose name matches exactly wins; a null network in the settings
                // never matches.
                if (adapter.getName().equals(adData.name)) {
                    adapter.adData = adData;
                    // Each adapter gets its own listener, which keeps its shown state apart from
                    // the others'.
                    adapter.adsListener = new AdsListener(adapter);
                    return adapter;
                }
            } catch (Exception e) {
                DLog.e("create adapter error", e);
            }
        }
        return null;
    }

    public AdAdapter getCreatedAdAdapter(AdsData adData) {
        for (AdAdapter adapter : adapters) {
            // Matches by identity, so only the very AdsData objects read from the settings are
            // found, not equal copies.
            if (adapter.adData == adData) {
                return adapter;
            }
        }
        return null;
    }

    /** Loads the adapters of the type from that network that are neither loading nor ready. */
    public void cache(String type, String network) {
        for (AdAdapter adapter : adapters) {
            if (adapter.adData.type.equals(type) && adapter.getName().equals(network)) {
                cache(adapter);
            }
        }
    }

    /** Loads every adapter of the type that is neither loading nor ready. */
    public void cache(String type) {
        for (AdAdapter adapter : adapters) {
            if (adapter.adData.type.equals(type)) {
                cache(adapter);
            }
        }
    }

    public void cacheAll() {
        for (AdAdapter adapter : adapters) {
            cache(adapter);
        }
    }

    void cache(AdAdapter adapter) {
        // Prevents a second load while one is in flight; loading is cleared only by AdsListener's
        // load-result callbacks.
        if (adapter.loading || adapter.isReady()) {
            return;
        }
        // Set before loadAd, so a result that arrives during loadAd clears it instead of being
        // overwritten.
        adapter.loading = true;
        adapter.loadAd();
    }

    /** The first ready adapter of the type in the settings' order, or null. */
    public AdAdapter getReadyAdapter(String type, int mode) {
        for (AdAdapter adapter : adapters) {
            // Mode values other than 1 and 2 filter nothing, like MODE_ANY.
            if (!adapter.adData.type.equals(type)
                    || (mode == MODE_NATIVE_STYLE && !isNativeStyle(adapter))
                    || (mode == MODE_FULL_SCREEN && isNativeStyle(adapter))) {
                continue;
            }
            // Adapters that are not ready are passed over: if the first is not ready and the
            // second is, the second is returned.
            if (adapter.isReady()) {
                return adapter;
            }
        }
        return null;
    }

    public boolean hasAd(String type) {
        // Starts no load.
        return getReadyAdapter(type, MODE_ANY) != null;
    }

    public void onPause() {
        for (AdAdapter adapter : adapters) {
            adapter.onPause();
        }
    }

    public void onResume() {
        for (AdAdapter adapter : adapters) {
            adapter.onResume();
        }
    }

    public void onDestroy() {
        for (AdAdapter adapter : adapters) {
            adapter.onDestroy();
        }
    }
}
