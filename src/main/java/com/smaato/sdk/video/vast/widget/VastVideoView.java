/*
 * Ad view that lays out the VAST player, icon and companion views. The constructor injects a
 * player factory, inflates the layout, puts the factory-made player into the player container and
 * looks up the icon and companion views. showCompanionView and hidePlayer pass runnables to
 * Threads.runOnUi, and those runnables read this view's player and companion fields when they run.
 */
package com.smaato.sdk.video.vast.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.AndroidsInjector;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.diinjection.Inject;
import com.smaato.sdk.video.R;
import com.smaato.sdk.video.vast.player.VideoPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class VastVideoView extends AdContentView {

    @NonNull
    VastElementView companionView;
    @NonNull
    VideoPresenter player;
    @NonNull
    private VastElementView iconView;

    @Inject
    @NonNull
    private VideoPlayerFactory playerFactory;

    public VastVideoView(@NonNull final Context context) {
        super(context);
        // playerFactory is assigned nowhere in this class, so this injection must fill it in
        // before createPlayer runs below.
        AndroidsInjector.inject(this);

        inflate(context, R.layout.smaato_sdk_video_vast_video_player_view, this);

        player = playerFactory.createPlayer(context);
        player.setId(R.id.smaato_sdk_video_video_player_view_id);
        final FrameLayout videoPlayerLayout = (FrameLayout) findViewById(R.id.smaato_sdk_video_player_layout);
        // Any views the layout placed in the container are removed first, so the factory-made
        // player is the container's only child.
        videoPlayerLayout.removeAllViews();
        videoPlayerLayout.addView(player, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        iconView = (VastElementView) findViewById(R.id.smaato_sdk_video_icon_view_id);
        companionView = (VastElementView) findViewById(R.id.smaato_sdk_video_companion_view_id);
    }

    @NonNull
    public final VastElementView getIconView() {
        return iconView;
    }

    @NonNull
    public final VastElementView getCompanionView() {
        return companionView;
    }

    @NonNull
    public final VideoPresenter getPlayer() {
        return player;
    }

    public final void showCompanionView() {
        Threads.runOnUi(ShowCompanionRunnable.create(this));
    }

    public final void hidePlayer() {
        Threads.runOnUi(HidePlayerRunnable.create(this));
    }
}
