package com.peldera.stgm.ads.model;

/**
 * One ad slot: the network's placement id, and the page it was last shown on.
 */
public class AdBase {
    public String adId;
    /**
     * Set when an ad is shown, so later callbacks can report which page it was on.
     */
    public String page;
}
