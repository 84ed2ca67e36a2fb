/*
 * Consumer that turns an element error into a callback message. When given an ElementCallback, it
 * maps the stored exception with the owner's errorMapper and passes the result to onMessage.
 * reportError creates one per error.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

final class ErrorCallbackConsumer implements Consumer {

    private final BaseVastElement owner;
    private final VastElementException error;

    private ErrorCallbackConsumer(BaseVastElement owner, VastElementException error) {
        this.owner = owner;
        this.error = error;
    }

    public static Consumer create(BaseVastElement owner, VastElementException error) {
        return new ErrorCallbackConsumer(owner, error);
    }

    @Override
    public final void accept(Object obj) {
        ((VastElement.ElementCallback) obj).onMessage(owner.errorMapper.map(error));
    }
}
