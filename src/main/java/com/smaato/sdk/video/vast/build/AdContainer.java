/*
 * Pairs a VAST Ad with a model taken from it, such as its Wrapper. The constructor rejects null
 * for either value, so readers of the two public fields need no null checks.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.Ad;

class AdContainer<VastModel> {
    
    @NonNull
    public final Ad ad;
    
    @NonNull
    public final VastModel model;

    AdContainer(Ad ad, VastModel model) {
        Objects.requireNonNull(ad, "Parameter ad cannot be null for AdContainer::new");
        Objects.requireNonNull(model, "Parameter model cannot be null for AdContainer::new");
        this.ad = ad;
        this.model = model;
    }
}
