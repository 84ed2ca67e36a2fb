/*
 * Adapts RichMediaEnvironment.appendInteger to a Consumer bound to a single StringBuilder, so
 * repeated accepts append in call order.
 */
package com.smaato.sdk.richmedia.util;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;

final class IntegerAppendConsumer implements Consumer<Integer> {

    private final StringBuilder builder;

    private IntegerAppendConsumer(StringBuilder builder) {
        this.builder = builder;
    }

    @NonNull
    public static Consumer<Integer> create(StringBuilder builder) {
        return new IntegerAppendConsumer(builder);
    }

    @Override
    public void accept(Integer aInteger) {
        // A boxed Integer is passed through unchanged, so null handling rests with appendInteger.
        RichMediaEnvironment.appendInteger(builder, aInteger);
    }

}
