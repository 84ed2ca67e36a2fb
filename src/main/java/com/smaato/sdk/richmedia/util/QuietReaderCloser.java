/*
 * A Consumer that closes a BufferedReader. An IOException from close is logged under the rich
 * media domain and not rethrown, so the caller goes on as if the close succeeded.
 */
package com.smaato.sdk.richmedia.util;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.fi.Consumer;

import java.io.BufferedReader;
import java.io.IOException;

final class QuietReaderCloser implements Consumer<BufferedReader> {

    private final Logger logger;

    private QuietReaderCloser(Logger logger) {
        this.logger = logger;
    }

    @NonNull
    public static Consumer<BufferedReader> create(Logger logger) {
        return new QuietReaderCloser(logger);
    }

    @Override
    public void accept(BufferedReader reader) {
        try {
            reader.close();
        } catch (IOException e) {
            // The exception goes to the logger with the message, so the failure stays traceable
            // even though it is swallowed.
            logger.error(LogDomain.RICH_MEDIA, "Could not close BufferedReader", e);
        }
    }
}
