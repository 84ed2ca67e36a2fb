package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Size;
import com.smaato.sdk.core.util.Threads;

/**
 * Resizes video to fit the frame keeping its aspect ratio
 */
public final class AspectRatioFitter {

    @NonNull
    private final Size size;

    AspectRatioFitter(@NonNull Size size) {
        this.size = size;
    }

    /**
     * Keeps one frame dimension and scales the other from the video size. If the video height is
     * zero, the ratio becomes infinite or NaN.
     */
    public final void fitVideo(@NonNull final VideoPresenter player, int maxWidth, int maxHeight) {

        float videoRatio = (float) size.width / (float) size.height;
        float frameRatio = (float) maxWidth / (float) maxHeight;

        if (frameRatio > videoRatio) {
            // the frame has wider aspect ratio than the video.
            // This means that the frame height is determining video height
            float scale = (float) maxHeight / (float) size.height;
            // Example: a 1600x900 video in a 1000x400 frame gives scale 400/900 ≈ 0.444, so the
            // width becomes round(711.1) = 711.
            maxWidth = Math.round(size.width * scale);
        } else {
            // ... and if the frame has shorter/narrower aspect ratio,
            // than video does, then the frame width is determining video width.
            float scale = (float) maxWidth / (float) size.width;
            maxHeight = Math.round(size.height * scale);
        }

        // The size is applied on the UI thread, so this method may be called from another thread.
        Threads.runOnUi(SizeRunnable.create(player, maxWidth, maxHeight));
    }

}
