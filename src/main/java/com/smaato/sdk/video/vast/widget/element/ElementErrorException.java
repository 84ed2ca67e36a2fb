/*
 * Element exception that carries a non-null error text as its detail message.
 */
package com.smaato.sdk.video.vast.widget.element;

import androidx.annotation.NonNull;

public final class ElementErrorException extends VastElementException {

    public ElementErrorException(@NonNull String error) {
        super(error);
    }
}
