package com.peldera.stgm.nads.ad;

public abstract class VideoAdAdapter extends AdAdapter {
    /** Set once the shown video has reported its end; the close then rewards it. */
    public boolean needRewarded;

    /**
     * Only records the page on the settings entry.
     */
    public void show(String page) {
        adData.page = page;
    }
}
