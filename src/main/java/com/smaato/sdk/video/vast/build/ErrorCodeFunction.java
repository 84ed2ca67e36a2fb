/*
 * Maps a ParseError to an integer error code based on the type of its exception, for use with
 * Lists.map over parse errors. It holds no state, so one shared instance is exposed.
 */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.util.fi.NullableFunction;
import com.smaato.sdk.video.vast.exceptions.wrapper.GeneralWrapperException;
import com.smaato.sdk.video.vast.exceptions.wrapper.NetworkWrapperException;
import com.smaato.sdk.video.vast.parser.ParseError;

final class ErrorCodeFunction implements NullableFunction {
    private static final ErrorCodeFunction INSTANCE = new ErrorCodeFunction();

    private ErrorCodeFunction() {
    }

    public static NullableFunction instance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object item) {
        ParseError parseResult = (ParseError) item;
        Exception cause;
        if (parseResult == null) {
            cause = null;
        } else {
            cause = parseResult.exception;
        }
        // A GeneralWrapperException gives 300 and a NetworkWrapperException gives 301. A null
        // error, a null cause or any other exception yields null, which callers must filter out.
        if (cause instanceof GeneralWrapperException) {
            return 300;
        } else if (cause instanceof NetworkWrapperException) {
            return 301;
        } else {
            return null;
        }
    }
}
