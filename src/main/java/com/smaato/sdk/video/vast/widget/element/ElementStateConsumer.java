/*
 * Consumer holding a name and passing it, together with each VastElement it accepts, to
 * VastElementView.access$8100; the element is cast, so other objects fail.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

final class ElementStateConsumer implements Consumer {

    private final String name;

    private ElementStateConsumer(String name) {
        this.name = name;
    }

    public static Consumer create(String name) {
        return new ElementStateConsumer(name);
    }

    @Override
    public final void accept(Object obj) {
        VastElementView.access$8100(name, (VastElement) obj);
    }
}
