/*
 * Turns a failure while reading the AdSystem server name into a ParseError tagged "AdSystem",
 * wrapping the cause in a fixed message, and appends it to the caller's list.
 */
package com.smaato.sdk.video.vast.parser;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

final class AdSystemErrorConsumer implements Consumer<Exception> {

    /**
     * This is the caller's own list, changed in place, so added errors are visible to whoever
     * created this consumer.
     */
    private final List errors;

    @Override
    public final void accept(@NonNull Exception error) {
        errors.add(ParseError.create("AdSystem", new Exception("Unable to parse AdServer name value", error)));
    }

    private AdSystemErrorConsumer(List errors) {
        this.errors = errors;
    }

    public static Consumer<Exception> of(List errors) {
        return new AdSystemErrorConsumer(errors);
    }
}
