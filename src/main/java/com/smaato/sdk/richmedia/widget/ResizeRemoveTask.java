package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.ViewUtils;

/**
 * Runnable which removes the closable layout of `owner` from its parent
 */
final class ResizeRemoveTask implements Runnable {

    private final ResizableViewController owner;

    private ResizeRemoveTask(ResizableViewController owner) {
        this.owner = owner;
    }

    /**
     * Detaches the owner's closable layout. RichMediaAdView posts it to the next UI frame.
     */
    public static Runnable create(ResizableViewController owner) {
        return new ResizeRemoveTask(owner);
    }

    @Override
    public void run() {
        ViewUtils.removeFromParent(this.owner.closableLayout);
    }
}
