/*
 * Turns a click on a view into a call to the presenter's view-click handler, passing along the
 * view that was clicked.
 */
package com.smaato.sdk.video.vast.player;

import android.view.View;

import androidx.annotation.NonNull;

final class ViewClickListener
        implements
        View.OnClickListener {

    private final VideoPresenter player;

    private ViewClickListener(VideoPresenter player) {
        this.player = player;
    }

    @NonNull
    public static View.OnClickListener create(VideoPresenter player) {
        return new ViewClickListener(player);
    }

    @Override
    public final void onClick(View view) {
        // Unlike ActionClickListener and ControlClickListener, this listener passes the view on,
        // so the presenter can react differently depending on which view was clicked.
        player.handleViewClick(view);
    }
}
