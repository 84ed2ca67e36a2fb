/*
 * Walks a chain of VAST wrapper responses asynchronously, loading each wrapper's target until an
 * inline ad is found, the depth limit is passed or no wrapper can be followed. resolve checks the
 * tree and hands the chosen wrapper to WrapperLoader. WrapperResolveCallback receives the load and
 * calls resolve again at depth + 1, and WrapperMergeCallback stitches each resolved tree back into
 * its parent. Each early exit in resolve reports the unchanged tree with at most one error code.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.video.fi.Callback;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.Collections;
import java.util.List;

public class WrapperResolver {
    /**
     * This is an inclusive limit: a call at depth equal to maxDepth still loads its wrapper, and
     * one beyond it is rejected. With maxDepth 0, only a call at depth 0 loads.
     */
    private final int maxDepth;
    @NonNull
    private final WrapperLoader adLoader;
    @NonNull
    private final AdChecker adChecker;
    @NonNull
    private final AdContainerFactory containerFactory;

    public WrapperResolver(int maxDepth,
                           @NonNull WrapperLoader adLoader,
                           @NonNull AdChecker adChecker,
                           @NonNull AdContainerFactory containerFactory) {


        // Negative limits are rejected, but zero is allowed.
        if (maxDepth < 0) {
            throw new IllegalArgumentException("Cannot construct WrapperResolver: maxDepth can't be negative");
        }

        this.adChecker = adChecker;
        this.containerFactory = containerFactory;
        this.maxDepth = maxDepth;
        this.adLoader = adLoader;
    }

    final void resolve(@NonNull Logger logger,
                       @NonNull SomaApiContext somaApiContext,
                       @NonNull VastTree adResponse,
                       boolean allowWrapper,
                       int currentDepth,
                       @NonNull Callback<ProcessingResult<VastTree>> callback) {

        // Every outcome starts from the unchanged input tree; only the nested path later replaces
        // the value.
        final ProcessingResult.Builder<VastTree> parsedResultBuilder = new ProcessingResult.Builder<VastTree>().setValue(adResponse);

        List<Ad> ads = adResponse.ads;
        if (ads.isEmpty()) {
            // 303: no ads to resolve
            parsedResultBuilder.setErrors(Collections.singleton(303));
            callback.accept(parsedResultBuilder.build());
            return;
        }

        // An inline ad anywhere in the list ends resolution with no error, even when wrappers are
        // present too.
        if (AdChecker.containsInLineAd(ads)) {
            callback.accept(parsedResultBuilder.build());
            return;
        }

        // Wrappers are present but following them is not allowed, so resolution stops with 303.
        if (!allowWrapper) {
            parsedResultBuilder.setErrors(Collections.singleton(303));
            callback.accept(parsedResultBuilder.build());
            return;
        }

        // Null when no wrapper qualifies, for example when several wrappers all carry a sequence.
        final AdContainer wrapperAdContainer = AdContainerFactory.createContainer(ads);
        if (wrapperAdContainer == null) {
            parsedResultBuilder.setErrors(Collections.singleton(303));
            callback.accept(parsedResultBuilder.build());
            return;
        }

        // Checked only after a wrapper to follow has been found. For example, maxDepth 5 with
        // currentDepth 6 reports 302 without loading anything.
        if (currentDepth > maxDepth) {
            // 302: wrapper depth limit exceeded
            parsedResultBuilder.setErrors(Collections.singleton(302));
            callback.accept(parsedResultBuilder.build());
            return;
        }

        // The loader's callback re-enters resolve at currentDepth + 1 through
        // WrapperResolveCallback, which also keeps adResponse as the parent tree to merge into.
        adLoader.loadWrapper(
                logger,
                somaApiContext,
                (Wrapper) wrapperAdContainer.model,
                WrapperResolveCallback.create(
                        this,
                        logger,
                        somaApiContext,
                        wrapperAdContainer,
                        currentDepth,
                        callback,
                        adResponse
                )
        );
    }
}
