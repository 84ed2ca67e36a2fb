/*
 * Consumer that casts what it receives to VastElementException and hands it to the owner's
 * reportError; attach gives one to the controller as its error sink.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

final class ErrorConsumer implements Consumer {

    private final BaseVastElement owner;

    private ErrorConsumer(BaseVastElement owner) {
        this.owner = owner;
    }

    public static Consumer create(BaseVastElement owner) {
        return new ErrorConsumer(owner);
    }

    @Override
    public final void accept(Object obj) {
        owner.reportError((VastElementException) obj);
    }
}
