/*
 * Adapts RichMediaEnvironment.appendBoolean to a Consumer, fixed to one StringBuilder that every
 * accept call writes into.
 */
package com.smaato.sdk.richmedia.util;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;

final class BooleanAppendConsumer implements Consumer<Boolean> {

    private final StringBuilder builder;

    private BooleanAppendConsumer(StringBuilder builder) {
        this.builder = builder;
    }

    @NonNull
    public static Consumer<Boolean> create(StringBuilder builder) {
        return new BooleanAppendConsumer(builder);
    }

    @Override
    public void accept(Boolean aBoolean) {
        // Null handling and formatting are left entirely to appendBoolean.
        RichMediaEnvironment.appendBoolean(builder, aBoolean);
    }

}
