/*
 * Handles the parsed response fetched for a wrapper ad and continues resolution one level deeper.
 * Parse errors are converted to integer codes through ErrorCodeFunction. With no parsed value, the
 * result goes straight to WrapperMergeCallback. Otherwise WrapperResolver resolves the parsed tree
 * recursively, and a ResultMergeCallback joins the two levels' errors before WrapperMergeCallback
 * merges the outcome into the parent tree.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.collections.Lists;
import com.smaato.sdk.video.fi.Callback;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.HashSet;
import java.util.Set;

final class WrapperResolveCallback implements Callback<ParseResult> {
    private final WrapperResolver resolver;
    private final Logger logger;
    private final SomaApiContext context;
    private final AdContainer container;
    /**
     * Depth of the wrapper being loaded. The nested resolve runs at depth + 1 so that
     * WrapperResolver's limit check sees the chain length.
     */
    private final int depth;
    private final Callback<ProcessingResult<VastTree>> callback;
    private final VastTree ad;

    private WrapperResolveCallback(WrapperResolver resolver, Logger logger, SomaApiContext context, AdContainer container, int depth, Callback<ProcessingResult<VastTree>> callback, VastTree ad) {
        this.resolver = resolver;
        this.logger = logger;
        this.context = context;
        this.container = container;
        this.depth = depth;
        this.callback = callback;
        this.ad = ad;
    }

    public static Callback<ParseResult> create(WrapperResolver resolver, Logger logger, SomaApiContext context, AdContainer container, int depth, Callback<ProcessingResult<VastTree>> callback, VastTree ad) {
        return new WrapperResolveCallback(resolver, logger, context, container, depth, callback, ad);
    }

    @Override
    public final void accept(@NonNull ParseResult wrapperAdParseResult) {
        final Callback<ProcessingResult<VastTree>> wrapperMergeCallback = WrapperMergeCallback.create(resolver, callback, ad, container);
        final ProcessingResult.Builder<VastTree> parsedResultBuilder = new ProcessingResult.Builder<>();
        // This set is shared with the builder and later handed to ResultMergeCallback, so codes
        // added there end up in the same result.
        final Set<Integer> resultSet = new HashSet<>();
        parsedResultBuilder.setErrors(resultSet);
        if (!wrapperAdParseResult.errors.isEmpty()) {
            resultSet.addAll(
                    Lists.map(
                            wrapperAdParseResult.errors,
                            ErrorCodeFunction.instance()
                    )
            );
            // ErrorCodeFunction returns null for unmapped causes, so nulls are removed. For
            // example, errors mapping to [300, null] leave only {300}.
            resultSet.remove(null);
        }
        if (wrapperAdParseResult.value == null) {
            if (!wrapperAdParseResult.errors.isEmpty()) {
                // Code 100 is added only when there is no value and the parse reported errors. A
                // null value with no errors passes on an empty set, and WrapperMergeCallback then
                // adds 303.
                resultSet.add(100);
            }
            wrapperMergeCallback.accept(parsedResultBuilder.build());
            return;
        }

        resolver.resolve(
                logger,
                context,
                (VastTree) wrapperAdParseResult.value,
                ((Wrapper) container.model).followAdditionalWrappers,
                depth + 1,
                ResultMergeCallback.create(
                        resultSet,
                        parsedResultBuilder,
                        wrapperAdParseResult,
                        wrapperMergeCallback
                )
        );
    }
}
