/*
 * Abstract base of the element errors that reportError accepts, with or without a detail message.
 */
package com.smaato.sdk.video.vast.widget.element;

import androidx.annotation.NonNull;

public abstract class VastElementException extends Exception {

    public VastElementException() {
    }

    public VastElementException(@NonNull String detailMessage) {
        super(detailMessage);
    }
}
