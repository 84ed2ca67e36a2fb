/*
 * Runnable that makes the owning view's companion view visible and then asks it to take focus. The
 * order matters because a view that is not visible cannot take focus.
 */
package com.smaato.sdk.video.vast.widget;

import android.view.View;

final class ShowCompanionRunnable implements Runnable {

    private final VastVideoView owner;

    private ShowCompanionRunnable(VastVideoView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.companionView.setVisibility(View.VISIBLE);
        owner.companionView.requestFocus();
    }

    public static Runnable create(VastVideoView owner) {
        return new ShowCompanionRunnable(owner);
    }
}
