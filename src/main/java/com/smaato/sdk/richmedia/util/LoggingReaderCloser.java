/*
 * A Consumer that closes a BufferedReader and logs, under the rich media domain, any IOException
 * from closing instead of passing it on.
 */
package com.smaato.sdk.richmedia.util;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.fi.Consumer;

import java.io.BufferedReader;
import java.io.IOException;

final class LoggingReaderCloser implements Consumer<BufferedReader> {

    private final Logger logger;

    private LoggingReaderCloser(Logger logger) {
        this.logger = logger;
    }

    @NonNull
    public static Consumer<BufferedReader> create(Logger logger) {
        return new LoggingReaderCloser(logger);
    }

    @Override
    public final void accept(BufferedReader bufferedReader) {
        try {
            // A null reader would throw NullPointerException here, which the catch does not cover.
            bufferedReader.close();
        } catch (IOException e) {
            // Swallowing the IOException keeps a failed close from hiding the caller's result or
            // its earlier exception.
            logger.error(LogDomain.RICH_MEDIA, "Could not close BufferedReader", e);
        }
    }

}
