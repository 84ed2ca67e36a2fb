/*
 * Supplies the video presenter that VastVideoView puts into its player container.
 */
package com.smaato.sdk.video.vast.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.vast.player.VideoPresenter;

public interface VideoPlayerFactory {
    @NonNull
    VideoPresenter createPlayer(@NonNull Context context);
}
