/*
 * Consumer forwarding each VastElementException it receives to the owner's reportError; pause
 * gives one to the controller when it hands over the view again.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

final class ErrorReportConsumer implements Consumer {

    private final BaseVastElement owner;

    private ErrorReportConsumer(BaseVastElement owner) {
        this.owner = owner;
    }

    public static Consumer create(BaseVastElement owner) {
        return new ErrorReportConsumer(owner);
    }

    @Override
    public final void accept(Object obj) {
        owner.reportError((VastElementException) obj);
    }
}
