package com.smaato.sdk.richmedia.ad.tracker;

/**
 * Receives the tracker's firing event.
 */
public interface TrackerListener {
    /**
     * Called when the tracker fires.
     */
    void onTrigger();
}
