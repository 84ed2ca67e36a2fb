/*
 * Click callback held for a VastPlayerController.InnerListener; a resolved consumer is routed to
 * VastPlayerController.onInnerClickResolved together with that listener's outer controller.
 */
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;

final class InnerConsumerBinder implements ClickHandler.ClickCallback {

    private final VastPlayerController.InnerListener parent;

    private InnerConsumerBinder(VastPlayerController.InnerListener parent) {
        this.parent = parent;
    }

    public static ClickHandler.ClickCallback create(VastPlayerController.InnerListener parent) {
        return new InnerConsumerBinder(parent);
    }

    @Override
    public final void onResolved(Consumer consumer) {
        // parent.outer is read when the click resolves, not when the binder is created, so it uses
        // whatever that field holds at that moment.
        VastPlayerController.onInnerClickResolved(parent.outer, consumer);
    }
}
