/*
 * Player factory that builds a new SurfaceVideoPlayer from the given context on every call and
 * keeps no state.
 */
package com.smaato.sdk.video.vast.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.vast.player.VideoPresenter;

public final class SurfaceVideoPlayerFactory implements VideoPlayerFactory {

    @NonNull
    @Override
    public final VideoPresenter createPlayer(@NonNull Context context) {
        return new SurfaceVideoPlayer(context);
    }
}
