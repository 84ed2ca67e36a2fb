/*
 * Turns a click on a view into a call to the presenter's action-click handler.
 */
package com.smaato.sdk.video.vast.player;

import android.view.View;

import androidx.annotation.NonNull;

final class ActionClickListener
        implements
        View.OnClickListener {

    private final VideoPresenter player;

    private ActionClickListener(VideoPresenter player) {
        this.player = player;
    }

    @NonNull
    public static View.OnClickListener create(VideoPresenter player) {
        return new ActionClickListener(player);
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is dropped, so this listener does the same thing whichever view it is
        // attached to.
        player.onActionClicked();
    }
}
