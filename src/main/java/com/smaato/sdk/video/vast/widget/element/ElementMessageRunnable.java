/*
 * Runnable that holds a VastElementView and a message and, when run, passes both to
 * VastElementView.access$7600; both values are fixed at creation, not read at run time.
 */
package com.smaato.sdk.video.vast.widget.element;

final class ElementMessageRunnable implements Runnable {

    private final VastElementView view;
    private final String message;

    private ElementMessageRunnable(VastElementView view, String message) {
        this.view = view;
        this.message = message;
    }

    public static Runnable create(VastElementView view, String message) {
        return new ElementMessageRunnable(view, message);
    }

    @Override
    public final void run() {
        VastElementView.access$7600(view, message);
    }
}
