/*
 * Consumer holding a name; for each VastElement it receives, it calls VastElementView.access$7700
 * with the name first and the element second.
 */
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;

final class ElementNameConsumer implements Consumer {

    private final String name;

    private ElementNameConsumer(String name) {
        this.name = name;
    }

    public static Consumer create(String name) {
        return new ElementNameConsumer(name);
    }

    @Override
    public final void accept(Object obj) {
        VastElementView.access$7700(name, (VastElement) obj);
    }
}
