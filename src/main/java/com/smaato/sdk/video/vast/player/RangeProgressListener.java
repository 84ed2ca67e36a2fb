/*
 * Acts on progress only inside a window, posting a StateRunnable for the presenter to the UI
 * thread.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Threads;

public final class RangeProgressListener extends ProgressListener {

    private final long start;
    private final long end;

    RangeProgressListener(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    final void onProgress(long progressInMillis, @NonNull VideoPresenter stateListener) {
        // Start is inclusive and end exclusive: with 5000 and 10000, 5000 fires and 10000 does
        // not. It fires again on every update that falls inside the window.
        if (progressInMillis >= start && progressInMillis < end) {
            Threads.runOnUi(StateRunnable.create(stateListener));
        }
    }
}
