/*
 * Combines two CreativeDetails into one, keeping the left id and merging items, extraItems and
 * otherItems with ListUtils.merge.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.Nullable;

import com.smaato.sdk.video.ad.ListUtils;
import com.smaato.sdk.video.vast.model.CreativeDetails;

public class CreativeMerger {
    @Nullable
    public static CreativeDetails mergeCreative(@Nullable CreativeDetails left,
                                                @Nullable CreativeDetails right) {

        // A null on either side returns the other unchanged, so merging with nothing builds no new
        // object and two nulls give null.
        if (left == null) {
            return right;
        } else if (right == null) {
            return left;
        } else {
            return new CreativeDetails.Builder()
                    .setId(left.id)
                    .setItems(ListUtils.merge(left.items, right.items))
                    .setExtraItems(ListUtils.merge(left.extraItems, right.extraItems))
                    .setOtherItems(ListUtils.merge(left.otherItems, right.otherItems))
                    .build();
        }
    }
}
