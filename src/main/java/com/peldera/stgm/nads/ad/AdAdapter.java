package com.peldera.stgm.nads.ad;

import com.peldera.stgm.nads.AdsListener;
import com.peldera.stgm.nads.model.AdsData;

/**
 * The shared base of the network adapters: one settings entry, its listener and its load state.
 */
public abstract class AdAdapter {
    public AdsListener adsListener;
    public AdsData adData;
    public boolean ready;
    /**
     * Set by AdManager before loadAd and cleared by AdsListener on each load result; while it is
     * set, no new load starts.
     */
    public boolean loading;
    /** The placement id as the adapter last read it. */
    public String adId;

    /** The network's name, as the settings name it. */
    public abstract String getName();

    /**
     * AdManager asks this, not the ready field, both when choosing an ad and before loading.
     */
    public abstract boolean isReady();

    public abstract void loadAd();

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
