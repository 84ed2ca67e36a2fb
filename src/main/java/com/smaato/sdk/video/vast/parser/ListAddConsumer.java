/*
 * Adapts a list to a Consumer of ParseError: each accepted error is appended to the list given at
 * creation, in arrival order, with duplicates kept.
 */
package com.smaato.sdk.video.vast.parser;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

final class ListAddConsumer implements Consumer<ParseError> {

    private final List list;

    private ListAddConsumer(List list) {
        this.list = list;
    }

    public static Consumer<ParseError> of(List list) {
        return new ListAddConsumer(list);
    }

    @Override
    public final void accept(@NonNull ParseError el) {
        list.add(el);
    }
}
