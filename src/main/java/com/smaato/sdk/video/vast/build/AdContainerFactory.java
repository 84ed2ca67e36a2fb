/*
 * Picks the wrapper ad that resolution should follow from a list of ads and pairs it with its
 * Wrapper in an AdContainer, or returns null when no ad qualifies.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

public class AdContainerFactory {

    @Nullable
    static AdContainer<Wrapper> createContainer(@NonNull List<Ad> ads) {
        // A lone ad is taken if it has a wrapper, whatever its sequence. With several ads (or
        // none) the first wrapper without a sequence wins, and an empty list yields null.
        if(ads.size() == 1) {
            Ad ad = ads.get(0);
            if(ad.wrapper != null) {
                return new AdContainer<>(ad, ad.wrapper);
            }
        } else {
            for (Ad ad : ads) {
                if (ad.wrapper != null && ad.sequence == null) {
                    return new AdContainer<>(ad, ad.wrapper);
                }
            }
        }
        return null;
    }
}
