/*
 * Reads a whole text asset into one String. It decodes the asset as UTF-8 line by line and ends
 * each line with a newline. On a read error it logs the failure and returns whatever was read so
 * far, which may be empty. In every case it closes the reader through ReaderCloser.
 */
package com.smaato.sdk.richmedia.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

final class AssetReader {

    @NonNull
    static String readAsset(@NonNull Context context, @NonNull Logger logger, @NonNull String fileName) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(logger);
        Objects.requireNonNull(fileName);
        final StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                // A newline is added after every line, including the last, so a file without a
                // trailing newline gains one.
                stringBuilder.append("\n");
            }
        } catch (IOException e) {
            // The error is logged rather than thrown, so callers get a partial or empty string
            // instead of an exception.
            logger.error(LogDomain.RICH_MEDIA, String.format("Could not read '%s' file from assets", fileName), e);
        } finally {
            // The reader stays null if opening the asset fails, and onNotNull guards the close
            // against that case.
            Objects.onNotNull(reader, ReaderCloser.create(logger));
        }
        return stringBuilder.toString();
    }
}
