/*
 * Wraps a prepared VastVideoPlayer and hands out views for it. createView builds a VastVideoView
 * whose window attach and detach events bind it to the player and unbind it. View callbacks are
 * routed to the player's tracking controller, and release frees the player.
 */
package com.smaato.sdk.video.vast.player;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.video.vast.widget.VastVideoView;

import static com.smaato.sdk.core.util.Objects.requireNonNull;

public final class AdContentViewFactory {

    @NonNull
    private final VastVideoPlayer player;

    @NonNull
    private final PlayerViewFactory viewFactory;

    AdContentViewFactory(@NonNull VastVideoPlayer player, @NonNull PlayerViewFactory viewFactory) {
        this.player = requireNonNull(player);
        this.viewFactory = requireNonNull(viewFactory);
    }

    @NonNull
    public final AdContentView createView(@NonNull Context context) {
        requireNonNull(context);
        final VastVideoView view = PlayerViewFactory.createWidget(context);
        // Each attach binds the view to the player. The first detach also removes this listener,
        // so if the view is added to a window again later, it is no longer attached to the player.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewAttachedToWindow(@NonNull View v) {
                player.attachView(view);
            }

            @Override
            public final void onViewDetachedFromWindow(@NonNull View v) {
                v.removeOnAttachStateChangeListener(this);
                player.detachView();
            }
        });
        return view;
    }

    public final void setViewCallbacks(@NonNull ViewCallbacks viewCallbackProcessor) {
        // Stored in the controller, which forwards shown, hidden, paused, resumed and detached
        // events to these callbacks.
        player.getController().setViewCallbacks(viewCallbackProcessor);
    }

    public final void release() {
        player.release();
    }

    public interface ViewCallbacks {

        void onViewShown();

        void onViewHidden();

        void onViewAttached();

        void onViewDetached();

        void onViewPaused();

        void onViewResumed();
    }
}
