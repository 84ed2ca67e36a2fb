/*
 * Adapts RichMediaEnvironment.appendString to a Consumer that appends each accepted value into the
 * same StringBuilder.
 */
package com.smaato.sdk.richmedia.util;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;

final class StringAppendConsumer implements Consumer<String> {

    private final StringBuilder builder;

    private StringAppendConsumer(StringBuilder builder) {
        this.builder = builder;
    }

    @NonNull
    public static Consumer<String> create(StringBuilder builder) {
        return new StringAppendConsumer(builder);
    }

    @Override
    public void accept(String value) {
        // Quoting, escaping and null handling are left to appendString.
        RichMediaEnvironment.appendString(builder, value);
    }
}
