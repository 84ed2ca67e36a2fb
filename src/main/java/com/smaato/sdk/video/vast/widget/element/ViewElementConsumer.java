/*
 * Consumer holding a VastElementView; for each VastElement it accepts, it calls
 * VastElementView.access$7200 with the view and then the element.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

final class ViewElementConsumer implements Consumer {

    private final VastElementView view;

    private ViewElementConsumer(VastElementView view) {
        this.view = view;
    }

    public static Consumer create(VastElementView view) {
        return new ViewElementConsumer(view);
    }

    @Override
    public final void accept(Object obj) {
        VastElementView.access$7200(view, (VastElement) obj);
    }
}
