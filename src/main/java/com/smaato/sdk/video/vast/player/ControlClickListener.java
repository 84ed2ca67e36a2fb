/*
 * Turns a click on a view into a call to the presenter's control-click handler, without passing on
 * which view was clicked.
 */
package com.smaato.sdk.video.vast.player;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Has the same shape as ActionClickListener and differs only in the presenter method it calls.
 */
final class ControlClickListener
        implements
        View.OnClickListener {

    private final VideoPresenter player;

    private ControlClickListener(VideoPresenter player) {
        this.player = player;
    }

    @NonNull
    public static View.OnClickListener create(VideoPresenter player) {
        return new ControlClickListener(player);
    }

    @Override
    public final void onClick(View view) {
        player.onControlClicked();
    }
}
