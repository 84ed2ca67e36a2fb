/*
 * Runnable holding one VastElementView and, when run, calling VastElementView.access$7500 with it;
 * create builds a new instance on each call.
 */
package com.smaato.sdk.video.vast.widget.element;

final class ElementViewRunnable implements Runnable {

    private final VastElementView view;

    private ElementViewRunnable(VastElementView view) {
        this.view = view;
    }

    public static Runnable create(VastElementView view) {
        return new ElementViewRunnable(view);
    }

    @Override
    public final void run() {
        VastElementView.access$7500(view);
    }
}
