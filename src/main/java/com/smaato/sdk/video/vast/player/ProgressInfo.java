package com.smaato.sdk.video.vast.player;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.smaato.sdk.video.vast.model.MediaFile;

/**
 * Holds a media file's size, a limit and whether the media may be skipped
 */
public final class ProgressInfo {

    /**
     * Taken from the media file's size field, and never derived from the limit.
     */
    @IntRange(from = 0)
    final long mediaSize;

    @IntRange(from = 0)
    final long limit;

    final boolean skippable;

    private ProgressInfo(@IntRange(from = 0) long mediaSize, @IntRange(from = 0) long limit, boolean skippable) {
        this.mediaSize = mediaSize;
        this.limit = limit;
        this.skippable = skippable;
    }

    @NonNull
    public static ProgressInfo create(
            @NonNull final MediaFile mediaFile,
            @IntRange(from = 0) final long limit,
            @IntRange(from = 0) final long mediaSizeSkipThreshold,
            final boolean mayBeSkippable) {
        final long mediaSize = mediaFile.size;

        // The media is skippable only if both conditions hold. For example, a size of 2000 with a
        // threshold of 1000 and mayBeSkippable true gives true, while a size of exactly 1000 gives
        // false because the comparison is strict, and mayBeSkippable false always gives false.
        return new ProgressInfo(mediaSize, limit, mediaSize > mediaSizeSkipThreshold && mayBeSkippable);
    }
}
