/*
 * The closer AssetReader runs in its finally block. It closes the reader and logs any IOException
 * under the rich media domain instead of throwing, so a failed close cannot replace the read
 * result.
 */
package com.smaato.sdk.richmedia.util;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.fi.Consumer;

import java.io.BufferedReader;
import java.io.IOException;

final class ReaderCloser implements Consumer<BufferedReader> {

    private final Logger logger;

    private ReaderCloser(Logger logger) {
        this.logger = logger;
    }

    @NonNull
    public static Consumer<BufferedReader> create(Logger logger) {
        return new ReaderCloser(logger);
    }

    @Override
    public final void accept(BufferedReader bufferedReader) {
        try {
            // A null reader would throw NullPointerException, which is why AssetReader only calls
            // this through onNotNull.
            bufferedReader.close();
        } catch (IOException e) {
            logger.error(LogDomain.RICH_MEDIA, "Could not close BufferedReader", e);
        }
    }

}
