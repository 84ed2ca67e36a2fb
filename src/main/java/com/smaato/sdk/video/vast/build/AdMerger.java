/*
 * Combines two AdDetails into one, keeping the left id and merging both item lists with
 * ListUtils.merge.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.Nullable;

import com.smaato.sdk.video.ad.ListUtils;
import com.smaato.sdk.video.vast.model.AdDetails;

public class AdMerger {

    @Nullable
    public static AdDetails mergeAd(@Nullable AdDetails left,
                                    @Nullable AdDetails right) {
        // If either side is null the other is returned as it is, so two nulls give null and no new
        // object is built.
        if (left == null) {
            return right;
        } else if (right == null) {
            return left;
        } else {
            return new AdDetails.Builder()
                    .setId(left.id)
                    .setItems(ListUtils.merge(left.items, right.items))
                    .setExtraItems(ListUtils.merge(left.extraItems, right.extraItems))
                    .build();
        }
    }
}
