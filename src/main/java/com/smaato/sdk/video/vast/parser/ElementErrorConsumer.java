/*
 * Records a failure to read a list of child elements as a ParseError. The element and parent names
 * come from the ElementListParser this consumer was built with, and the error goes into that parse
 * call's error list.
 */
package com.smaato.sdk.video.vast.parser;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

final class ElementErrorConsumer implements Consumer<Object> {

    private final ElementListParser parser;

    private final List errors;

    private ElementErrorConsumer(ElementListParser parser, List errors) {
        this.parser = parser;
        this.errors = errors;
    }

    public static Consumer<Object> of(ElementListParser parser, List errors) {
        return new ElementErrorConsumer(parser, errors);
    }

    @Override
    public final void accept(@NonNull Object err) {
        // The cast requires the reported error to be an Exception; any other type throws
        // ClassCastException here.
        errors.add(ParseError.create(parser.parentName, new Exception(
                "Unable to parse " + parser.elementName + " elements in " + parser.parentName,
                (Exception) err)));
    }
}
