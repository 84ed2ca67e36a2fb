/*
 * Called by XmlParser.parseTags for each matching tag. It ignores the value it receives and asks
 * the same XmlParser to parse the current element by name, sending results and errors into the
 * caller's lists through a ResultCollector.
 */
package com.smaato.sdk.video.vast.parser;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

final class ElementParseConsumer implements Consumer<Object> {

    private final ElementListParser parser;

    private final XmlParser finder;

    private final List elements;

    private final List errors;

    private ElementParseConsumer(ElementListParser parser, XmlParser finder, List elements, List errors) {
        this.parser = parser;
        this.finder = finder;
        this.elements = elements;
        this.errors = errors;
    }

    public static Consumer<Object> of(ElementListParser parser, XmlParser finder, List elements, List errors) {
        return new ElementParseConsumer(parser, finder, elements, errors);
    }

    @Override
    public final void accept(@NonNull Object o) {
        // Every tag gets its own ResultCollector.of call over the same two lists, so the results
        // of all tags end up together in one list.
        finder.parseElement(parser.elementName, ResultCollector.of(elements, errors));
    }
}
