/*
 * Parses every occurrence of one child element into a list, collecting results and errors for each
 * element instead of stopping at the first failure. The work is handed to XmlParser.parseTags with
 * a parse consumer and an error consumer, and both write into the two lists created for that call.
 */
package com.smaato.sdk.video.vast.parser;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class ElementListParser<Result> implements XmlElementParser<List<Result>> {

    @NonNull
    final String parentName;

    @NonNull
    final String elementName;

    public ElementListParser(@NonNull String parentName, @NonNull String elementName) {
        this.parentName = parentName;
        this.elementName = elementName;
    }

    @NonNull
    @Override
    public final ParseResult<List<Result>> parse(@NonNull XmlParser finder) {
        // The lists are made fresh on each call, so repeated or nested parses never share results
        // or errors.
        final List<Result> resultElements = new ArrayList<>();
        final List<ParseError> errors = new ArrayList<>();

        finder.parseTags(new String[]{elementName},
                ElementParseConsumer.of(this, finder, resultElements, errors),
                ElementErrorConsumer.of(this, errors));

        return new ParseResult.Builder<List<Result>>()
                .setResult(resultElements)
                .setErrors(errors)
                .build();
    }
}
