/*
 * Writes each string it receives into an AdSystem.Builder as the version. StringConsumer works the
 * same way on the same builder type but sets the server name instead.
 */
package com.smaato.sdk.video.vast.parser;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.AdSystem;

final class StringValueConsumer implements Consumer<String> {

    private final AdSystem.Builder target;

    private StringValueConsumer(AdSystem.Builder target) {
        this.target = target;
    }

    public static Consumer<String> of(AdSystem.Builder target) {
        return new StringValueConsumer(target);
    }

    @Override
    public final void accept(@NonNull String value) {
        target.setVersion(value);
    }
}
