/*
 * Writes each string it receives into an AdSystem.Builder as the ad server name, so a parser can
 * pass it anywhere a text value is delivered.
 */
package com.smaato.sdk.video.vast.parser;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.AdSystem;

final class StringConsumer implements Consumer<String> {

    private final AdSystem.Builder target;

    private StringConsumer(AdSystem.Builder target) {
        this.target = target;
    }

    public static Consumer<String> of(AdSystem.Builder target) {
        return new StringConsumer(target);
    }

    @Override
    public final void accept(@NonNull String value) {
        target.setAdServerName(value);
    }
}
