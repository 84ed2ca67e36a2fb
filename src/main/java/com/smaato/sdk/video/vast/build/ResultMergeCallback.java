/*
 * Receives the result of resolving a nested wrapper's VAST tree and completes a result that
 * WrapperResolveCallback started. Errors from the deeper level are added to the shared error set.
 * The value falls back to the wrapper's own parse result when the deeper value is null, and the
 * built result is then forwarded.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.fi.Callback;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.Set;

final class ResultMergeCallback implements Callback<ProcessingResult<VastTree>> {

    /**
     * This is the same mutable set already given to the builder, so adding to it here changes the
     * errors of the result built below.
     */
    private final Set resultSet;
    private final ProcessingResult.Builder builder;
    private final ParseResult parseResult;
    private final Callback<ProcessingResult<VastTree>> callback;

    private ResultMergeCallback(Set resultSet, ProcessingResult.Builder builder,
                                ParseResult parseResult, Callback<ProcessingResult<VastTree>> callback) {
        this.resultSet = resultSet;
        this.builder = builder;
        this.parseResult = parseResult;
        this.callback = callback;
    }

    public static Callback<ProcessingResult<VastTree>> create(Set resultSet, ProcessingResult.Builder builder,
                                                              ParseResult parseResult, Callback<ProcessingResult<VastTree>> callback) {
        return new ResultMergeCallback(resultSet, builder, parseResult, callback);
    }

    @Override
    public final void accept(@NonNull ProcessingResult<VastTree> depthParsedResult) {
        resultSet.addAll(depthParsedResult.errors);
        if (depthParsedResult.value != null) {
            builder.setValue(depthParsedResult.value);
        } else {
            // Falls back to the unresolved tree so the next callback still receives the wrapper's
            // own response when deeper resolution produced no value.
            builder.setValue(parseResult.value);
        }
        callback.accept(builder.build());
    }
}
