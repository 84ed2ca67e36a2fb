/*
 * Offer wall adapters record each show's page on their settings entry.
 */
package com.peldera.stgm.nads.ad;

public abstract class OfferWallAdapter extends AdAdapter {

    public void show(String page) {
        adData.page = page;
    }
}
