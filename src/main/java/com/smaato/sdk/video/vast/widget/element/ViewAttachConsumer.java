/*
 * Consumer used by pause: it passes the VastElementView it receives back to the owner's
 * controller, with an ErrorReportConsumer so failures reach reportError.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

final class ViewAttachConsumer implements Consumer {

    private final BaseVastElement owner;

    private ViewAttachConsumer(BaseVastElement owner) {
        this.owner = owner;
    }

    public static Consumer create(BaseVastElement owner) {
        return new ViewAttachConsumer(owner);
    }

    @Override
    public final void accept(Object obj) {
        owner.controller.attachView((VastElementView) obj, ErrorReportConsumer.create(owner));
    }
}
