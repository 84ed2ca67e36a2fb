/*
 * Runnable that stores a VastElementView with a width and height fixed at creation, and on run
 * passes all three to VastElementView.access$7300 in that order.
 */
package com.smaato.sdk.video.vast.widget.element;

final class ElementSizeRunnable implements Runnable {

    private final VastElementView view;
    private final int width;
    private final int height;

    private ElementSizeRunnable(VastElementView view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    public static Runnable create(VastElementView view, int width, int height) {
        return new ElementSizeRunnable(view, width, height);
    }

    @Override
    public final void run() {
        VastElementView.access$7300(view, width, height);
    }
}
