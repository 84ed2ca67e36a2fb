/*
 * Takes the outcome of resolving a wrapper ad's target VAST and merges it back into the parent
 * tree. On success, the wrapper ad in the parent is replaced by a copy whose Wrapper carries the
 * resolved tree. Otherwise the parent tree is passed on unchanged with code 303 added. Errors from
 * the inner result are always carried into the result given to the outer callback.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.collections.Lists;
import com.smaato.sdk.video.fi.Callback;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class WrapperMergeCallback implements Callback<ProcessingResult<VastTree>> {
    private final WrapperResolver resolver;
    private final Callback<ProcessingResult<VastTree>> callback;
    private final VastTree ad;
    /**
     * Its ad must be among the parent tree's ads; accept throws when it is not and a value is
     * present.
     */
    private final AdContainer wrapperAdContainer;

    private WrapperMergeCallback(final WrapperResolver resolver, final Callback<ProcessingResult<VastTree>> callback, final VastTree ad, final AdContainer wrapperAdContainer) {
        this.resolver = resolver;
        this.callback = callback;
        this.ad = ad;
        this.wrapperAdContainer = wrapperAdContainer;
    }

    public static Callback<ProcessingResult<VastTree>> create(WrapperResolver resolver, Callback<ProcessingResult<VastTree>> callback, VastTree ad, AdContainer wrapperAdContainer) {
        return new WrapperMergeCallback(resolver, callback, ad, wrapperAdContainer);
    }

    @Override
    public final void accept(@NonNull ProcessingResult<VastTree> innerParseResult) {
        final ProcessingResult.Builder<VastTree> parsedResultBuilder = new ProcessingResult.Builder<>();
        // Copying into a new HashSet lets 303 be added without changing the inner result's error
        // collection.
        final Set<Integer> resultSet = new HashSet<>(innerParseResult.errors);
        parsedResultBuilder.setErrors(resultSet);
        if (innerParseResult.value == null) {
            resultSet.add(303);
            parsedResultBuilder.setValue(ad);
        } else {
            // Checked before anything is built, so a mismatched container fails loudly; otherwise
            // AdReplacer would find no match and the tree would be left as it was.
            if (!ad.ads.contains(wrapperAdContainer.ad)) {
                throw new IllegalArgumentException("parentVastTree parameter should contains same ad that passed in parentWrapperContainer. Wrong argument passed for WrapperMergeUtilsTest::mergeParsedResultWithParents");
            }

            // replace wrapper ad with result
            final Ad wrapperAd = this.wrapperAdContainer.ad;
            // The resolved tree is stored on a copy of the wrapper; the original Wrapper and Ad
            // objects are not modified.
            final Wrapper mergedWrapper = new Wrapper.Builder((Wrapper) this.wrapperAdContainer.model).setVastTree((VastTree) innerParseResult.value).build();
            final Ad mergedWrapperAd = new Ad.Builder(this.wrapperAdContainer.ad).setWrapper(mergedWrapper).build();
            // Maps over all parent ads and replaces only the wrapper ad instance, so other ads
            // keep their positions and identity.
            List<Ad> mergedAdList = Lists.map(
                    ad.ads,
                    AdReplacer.of(wrapperAd, mergedWrapperAd)
            );

            parsedResultBuilder.setValue(new VastTree.Builder(ad)
                    .setAds(mergedAdList)
                    .build()
            );
        }
        callback.accept(parsedResultBuilder.build());
    }
}
