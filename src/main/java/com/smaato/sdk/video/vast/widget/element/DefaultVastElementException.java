/*
 * Exception with no message, reported by BaseVastElement.validateUrl for a rejected URL.
 */
package com.smaato.sdk.video.vast.widget.element;

public final class DefaultVastElementException extends VastElementException {

    public DefaultVastElementException() {
        super();
    }
}
